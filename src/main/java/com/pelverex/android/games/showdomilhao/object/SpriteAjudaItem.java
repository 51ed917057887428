/*
 * A single help button that shows a wrapped label under its icon. It scales up on touch down,
 * scales back on touch up, and then reports itself to the IfOnClickAjuda listener. Once marked
 * used, it draws an X mark on top and ignores further touches.
 */
package com.pelverex.android.games.showdomilhao.object;

import com.pelverex.android.games.showdomilhao.extras.IfOnClickAjuda;
import com.pelverex.android.games.showdomilhao.extras.enumerate.EnumAjuda;
import com.pelverex.android.games.showdomilhao.manager.ResourcesManager;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class SpriteAjudaItem extends Sprite {
	
	/**
	 * When true, onAreaTouched neither animates nor calls the listener.
	 */
	private boolean used;

	private EnumAjuda tipoAjuda;
	
	private IfOnClickAjuda onClickAjuda;
	
	private Sprite marcaX;
	
	public SpriteAjudaItem(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,EnumAjuda tipoAjuda,
			String label,Font font,IfOnClickAjuda onClickAjuda) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		
		this.used=false;
		
		this.tipoAjuda=tipoAjuda;
		
		this.onClickAjuda=onClickAjuda;
		
		// The label is centred at half the sprite width, 13 units below the sprite's origin. It
		// wraps by letters within the sprite width plus 18, and its capacity of 1000 characters
		// bounds the text it can hold.
		Text descricao = new Text(getWidth()/2,-13,font, label,1000, new TextOptions(AutoWrap.LETTERS, getWidth()+18, HorizontalAlign.CENTER,0f), pVertexBufferObjectManager);
		
		attachChild(descricao);
		
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
		if(used){
			// Each call with true creates and attaches a new X sprite at x width/2, y 35. A call
			// with false detaches the sprite last stored in marcaX.
			marcaX = new Sprite(getWidth()/2,35,ResourcesManager.getInstance().game_ajuda_X, getVertexBufferObjectManager());
			attachChild(marcaX);
		}
		else{
			detachChild(marcaX);
		}
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(!used){
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {            	
				registerEntityModifier(new ScaleModifier(0.03f,1f,1.5f));
			}
			else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				// The scale-back is registered before the listener runs, so the sprite returns to
				// size 1 even if the listener marks it used.
				registerEntityModifier(new ScaleModifier(0.03f,1.5f,1f));
				onClickAjuda.onClickAjuda(this);			
			}
		}
        // The event is passed on to Sprite whether or not the item is used.
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	public EnumAjuda getTipoAjuda() {
		return tipoAjuda;
	}

}
