/*
 * A labelled button sprite that grows to 1.05 over 0.05 s on touch down and shrinks back on touch
 * up. On release it reports its integer code and ButtonClicked value to an optional
 * IfOnClickButton listener.
 */
package com.pelverex.android.games.showdomilhao.object;

import com.pelverex.android.games.showdomilhao.extras.IfOnClickButton;
import com.pelverex.android.games.showdomilhao.extras.enumerate.ButtonClicked;
import com.pelverex.android.games.showdomilhao.manager.ResourcesManager;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class SpriteButton extends Sprite {
	
	private ButtonClicked buttonClicked;
	
	/**
	 * Sent to the listener on each release. setCodeReturn changes what later clicks report.
	 */
	private int codeReturn;
	
	private IfOnClickButton onClickButton;
	
	public SpriteButton(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vbom, String label, int codeReturn,final Scene scene,IfOnClickButton onClickButton,ButtonClicked buttonClicked) {
		super(pX, pY, pTextureRegion, vbom);
		
		this.codeReturn=codeReturn;
		
		this.onClickButton=onClickButton;

		this.buttonClicked=buttonClicked;
		
		// The label is placed at (450, 50) in the sprite's local space. It is left aligned, wraps
		// by letters at 700 units and holds at most 200 characters.
		Text text = new Text(450, 50, ResourcesManager.getInstance().font, label,200,new TextOptions(AutoWrap.LETTERS, 700, HorizontalAlign.LEFT,0f), vbom);
		
		attachChild(text);
		
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {            	
    		registerEntityModifier(new ScaleModifier(0.05f,1f,1.05f));
        }else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
        	registerEntityModifier(new ScaleModifier(0.05f,1.05f,1f));
        	// A null listener is allowed: the press still animates but nothing is reported.
        	if(onClickButton!=null)
        		onClickButton.buttonClicked(codeReturn,buttonClicked);  
        	// Returning true consumes the release, so Sprite's handler is skipped for ACTION_UP.
        	// Other actions fall through below.
        	return true;
		}
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }

	public int getCodeReturn() {
		return codeReturn;
	}

	public void setCodeReturn(int codeReturn) {
		this.codeReturn = codeReturn;
	}

}
