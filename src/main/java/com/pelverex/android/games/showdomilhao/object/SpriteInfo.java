/*
 * Builds a one-time help panel over the main menu: a light rectangle that takes touches, a
 * diamond, a heading with four wrapped text lines, and a close icon. Any touch action on the
 * rectangle hides the whole panel and calls MainMenuScene.doClickFechaInfo so the menu is shown
 * again.
 */
package com.pelverex.android.games.showdomilhao.object;

import com.pelverex.android.games.showdomilhao.manager.ResourcesManager;
import com.pelverex.android.games.showdomilhao.scene.MainMenuScene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class SpriteInfo extends Sprite {

	/**
	 * The constructor registers the touch rectangle with this scene, and doClick calls back into
	 * it.
	 */
	private MainMenuScene mainMenuScene;

	public SpriteInfo(float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			MainMenuScene mainMenuScene) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		
		this.mainMenuScene = mainMenuScene;
		// The rectangle is the tap target rather than the sprite itself, and every touch action on
		// it runs doClick before the default handling, whether down, move or up.
		Rectangle rectangle = new Rectangle(30,0,630,200,pVertexBufferObjectManager){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				doClick();			
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		rectangle.setColor(1f,1f,0.88235294117647060784313725490196f);

		// A 50 by 50 square turned 45 degrees below, so it draws as a diamond in the panel colour,
		// with dither enabled as for the menu logo.
		Rectangle rectangle2 = new Rectangle(300, 100, 50, 50, pVertexBufferObjectManager){
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {			
				super.preDraw(pGLState, pCamera);			
				pGLState.enableDither();
			}
		};
		rectangle2.setRotation(45f);
	
		rectangle2.setColor(1f,1f,0.88235294117647060784313725490196f);

		mainMenuScene.registerTouchArea(rectangle);
		attachChild(rectangle);
		
		attachChild(rectangle2);

		Text s = new Text(30, 70, ResourcesManager.getInstance().font, "Envie suas perguntas", pVertexBufferObjectManager);		
		attachChild(s);
		
		// Each line wraps by letters at width 600 and holds up to 200 characters; lines step down
		// by 30 from y 20 to y -70 under the heading at y 70.
		s = new Text(30, 20,
				 ResourcesManager.getInstance().fontSimpleBlack,
				"- Clicando no botão + acima você pode cadastrar perguntas", 200,
				new TextOptions(AutoWrap.LETTERS, 600, HorizontalAlign.LEFT, 0),pVertexBufferObjectManager);	
		attachChild(s);
		
		s = new Text(30, -10,
				 ResourcesManager.getInstance().fontSimpleBlack,
				"- Suas perguntas serão analisadas e compartilhadas", 200,
				new TextOptions(AutoWrap.LETTERS, 600, HorizontalAlign.LEFT, 0),pVertexBufferObjectManager);	
		attachChild(s);
		
		s = new Text(30, -40,
				 ResourcesManager.getInstance().fontSimpleBlack,
				"- Novos temas poderão ser criados conforme sugestões", 200,
				new TextOptions(AutoWrap.LETTERS, 600, HorizontalAlign.LEFT, 0),pVertexBufferObjectManager);	
		attachChild(s);	
		
		s = new Text(30, -70,
				 ResourcesManager.getInstance().fontSimpleBlack,
				"- Ajudem-nos a ficar cada vez mais divertido", 200,
				new TextOptions(AutoWrap.LETTERS, 600, HorizontalAlign.LEFT, 0),pVertexBufferObjectManager);
		attachChild(s);

		// The close icon is only drawn; closing comes from the rectangle's touch area.
		Sprite fecharInfo = new Sprite(-260,75,ResourcesManager.getInstance().menu_close_info,pVertexBufferObjectManager);				
		attachChild(fecharInfo);

	}

	/**
	 * Hides the panel before the scene shows its menu again; the rectangle stays registered as a
	 * touch area.
	 */
	private void doClick() {
		setVisible(false);
		mainMenuScene.doClickFechaInfo();
	}


}
