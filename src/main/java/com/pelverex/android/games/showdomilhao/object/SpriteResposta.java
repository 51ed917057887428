/*
 * An answer button: a background sprite with a numbered badge, wrapping text and, once chosen, a
 * marker sprite. A touch release attaches the marker and reports the button through IfResposta,
 * but only while GameScene has no answered item and is on its GAME screen. desmarcaResposta
 * removes the marker again.
 */
package com.pelverex.android.games.showdomilhao.object;

import com.pelverex.android.games.showdomilhao.extras.IfResposta;
import com.pelverex.android.games.showdomilhao.manager.ResourcesManager;
import com.pelverex.android.games.showdomilhao.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class SpriteResposta extends Sprite {

	private Text text;
	private Sprite respondido;
	private int item;
	private IfResposta ifResposta;
	private GameScene gameScene;

	public SpriteResposta(final float pX, final float pY, final float pWidth, final float pHeight,
			final ITextureRegion pTextureRegion, final VertexBufferObjectManager vertexBufferObjectManager,int item, IfResposta ifResposta, GameScene gameScene) {
		
		super(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().game_resposta, vertexBufferObjectManager);

		
		text = new Text(280, 35,  ResourcesManager.getInstance().defaultFont, "0123456789ABCDFGHIJKLMNOPQRSTUVXZW{}[]+-/()<>./?", 1000,new TextOptions(AutoWrap.LETTERS, pWidth - 60,HorizontalAlign.LEFT,0), vertexBufferObjectManager);
		ITextureRegion textureRegion = ResourcesManager.getInstance().game_resposta1;
		
		// Items 2 to 4 pick their own badge; any other value, 1 included, keeps game_resposta1.
		if (item == 2){
			textureRegion = ResourcesManager.getInstance().game_resposta2;
		} else if (item  == 3){
			textureRegion = ResourcesManager.getInstance().game_resposta3;
		} else if (item == 4){
			textureRegion = ResourcesManager.getInstance().game_resposta4;
		}
		
		Sprite sprite = new Sprite(33, 33,
				textureRegion, vertexBufferObjectManager);
		
		
		attachChild(sprite);
				
		attachChild(text);
		
		this.item = item;
		this.ifResposta = ifResposta;
		this.gameScene = gameScene;
		
	}
	
	public void setText(String s){
		text.setText(s);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		// Only ACTION_UP is acted on, yet true is returned for every action, so each touch on the
		// button is consumed.
		switch (pSceneTouchEvent.getAction()){
		case TouchEvent.ACTION_UP:	
			
			if (gameScene.getItemRespondido() == null && gameScene.getGameSceneCurrentScreen() == GameScene.GameSceneCurrentScreen.GAME){
				attachChild(getMarcarSprite());
				
				// The marker is attached even when no listener was given.
				if (this.ifResposta != null){
					this.ifResposta.respostaItem(this);
				}
				
			}
		break;
		}
		
		return true;
	}
	
	/**
	 * Created lazily at (247, 33) and reused, so desmarcaResposta detaches the same instance a
	 * touch attached unless setMarcarSprite replaced it.
	 */
	public Sprite getMarcarSprite(){
		if (this.respondido == null){
			this.respondido = new Sprite(247, 33,
				ResourcesManager.getInstance().game_respondido, getVertexBufferObjectManager());
		}
		
		return this.respondido;
	}
	
	public void setMarcarSprite(Sprite sprite){
		this.respondido = sprite;
	}
	
	public void desmarcaResposta(){
		detachChild(getMarcarSprite());
	}

	public int getItem() {
		return item;
	}
	
}
