/*
 * Builds the main menu: a gradient background with a logo, a MenuScene child with continue, play
 * and placar items, and an audio toggle. Once the qtJogo preference exceeds 5, it also adds a
 * config button and an add button. Preferences decide what shows: continue appears only when a
 * perguntaId is stored. The first time the add button appears, a SpriteInfo panel opens and the
 * menu stays hidden until the panel calls doClickFechaInfo.
 */
package com.pelverex.android.games.showdomilhao.scene;

import android.content.SharedPreferences;

import com.pelverex.android.games.showdomilhao.extras.WindowValendo2;
import com.pelverex.android.games.showdomilhao.manager.SceneManager;
import com.pelverex.android.games.showdomilhao.manager.SceneType;
import com.pelverex.android.games.showdomilhao.object.SpriteInfo;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Gradient;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class MainMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener
{
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------
     
    private MenuScene menuChildScene;
    private IMenuItem continueMenuItem;
	/**
	 * The IDs 0, 1 and 2 are given to the SpriteMenuItems and matched in onMenuItemClicked.
	 */
	private final int MENU_PLAY = 0;
	private final int MENU_PLACAR = MENU_PLAY+1;
	private final int MENU_CONTINUE = MENU_PLACAR+1;

	/**
	 * checkScreen creates this button at most once per scene, relying on the null check.
	 */
	private Sprite buttonAdd;

	private SpriteInfo info;
     
    //---------------------------------------------
    // METHODS FROM SUPERCLASS
    //---------------------------------------------
     
    @Override
    public void createScene()
    {
        // Order matters: checkMenu uses continueMenuItem and menuChildScene from
        // createMenuChildScene, and all of this runs inside BaseScene's constructor.
        createBackground();
        createMenuChildScene();
        checkMenu();
        createScreen();
    }	
 
    @Override
    public void onBackKeyPressed()
    {
        // Ends the whole process rather than switching scenes.
        System.exit(0);
    }	
 
    @Override
    public SceneType getSceneType()
    {
        return SceneType.SCENE_MENU;
    }	
 
    @Override
    public void disposeScene()
    {
        
    }	

	private void createBackground()
    {
    	
		// Colour clearing is off, so the 800 by 480 gradient centred at (400, 240) supplies the
		// backdrop.
		getBackground().setColorEnabled(false);
		
		final Gradient mGradient = new Gradient(400f, 240f, 800f, 480f, vbom);
		mGradient.setGradient(0f, 0f, 0f,0f, 200f, 1f, 1f, 0f);

		mGradient.setGradientFitToBounds(true);
		mGradient.setGradientDitherEnabled(true);		
		attachChild(mGradient);
		
		Sprite s = new Sprite(120, 420,resourcesManager.menu_logo,vbom){
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {			
				super.preDraw(pGLState, pCamera);			
				pGLState.enableDither();
			}
		};
		attachChild(s);
    }
    
    private void createScreen() {
		TiledSprite s = new TiledSprite(730, 60, resourcesManager.menu_audio,vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// Acts on touch-down only. Tile 0 means audio on and tile 1 off, and each tap
				// flips the tile, activity.audioOn, the saved audio flag and whether menu audio is
				// loaded.
				if (pSceneTouchEvent.isActionDown()){
					
					SharedPreferences.Editor editor = activity.preferences.edit();
					
					if (getCurrentTileIndex() == 0){
						setCurrentTileIndex(1);
						activity.audioOn = false;
						editor.putBoolean("audio", false);
						resourcesManager.unloadMenuAudio();
					} else {
						setCurrentTileIndex(0);
						activity.audioOn = true;
						resourcesManager.loadMenuAudio();
						editor.putBoolean("audio", true);
					}
					
					editor.commit();
					
				}
				
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		
		s.setCurrentTileIndex((activity.audioOn) ? 0:1);
		
		attachChild(s);
		registerTouchArea(s);
     	
		// The config button shows only once qtJogo exceeds 5, which is read as 0 when the key is
		// missing.
		if (this.getActivity().preferences.getInt("qtJogo", 0) > 5){
			Sprite menu = new Sprite(45, 45, resourcesManager.menu_menu, vbom){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					if (pSceneTouchEvent.isActionDown()){
						getActivity().showActvConfig();
					}
					
					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
			};
			
			attachChild(menu);
			registerTouchArea(menu);
		}
		
    }

	private void createMenuChildScene() {
		menuChildScene = new MenuScene(camera);
		menuChildScene.setPosition(0, 0);
                
		final IMenuItem playMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU_PLAY, resourcesManager.play_region,
						vbom), 1.2f, 1);
		final IMenuItem placarMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU_PLACAR, resourcesManager.menu_placar, vbom), 1.2f, 1);               
		continueMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(
				MENU_CONTINUE, resourcesManager.menu_bt_continuar, vbom), 1.2f, 1);

		// After buildAnimations lays the items out, continue's y gains 20 and placar's y loses 30
		// from those positions.
		menuChildScene.addMenuItem(continueMenuItem);
		menuChildScene.addMenuItem(playMenuItem);
		menuChildScene.addMenuItem(placarMenuItem);

		menuChildScene.buildAnimations();
		menuChildScene.setBackgroundEnabled(false);

		continueMenuItem.setPosition(continueMenuItem.getX(),
				continueMenuItem.getY() + 20);
		playMenuItem.setPosition(playMenuItem.getX(), playMenuItem.getY());
		placarMenuItem.setPosition(placarMenuItem.getX(),
				placarMenuItem.getY() - 30);

		menuChildScene.setOnMenuItemClickListener(this);

		setChildScene(menuChildScene);
	}
     
    //---------------------------------------------
    // CLASS LOGIC
    //---------------------------------------------
   
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		
		boolean retorno = false;
		
		// Clicks are ignored while the menu is hidden, as it is while the info panel is open.
		if (menuChildScene.isVisible()) {

			switch (pMenuItem.getID()) {
			case MENU_PLAY:
				activity.loadNewPlayerName();
				retorno = true;
				break;
			case MENU_PLACAR:
				SceneManager.getInstance().loadPlacarScene(engine);
				retorno = true;
				break;
			case MENU_CONTINUE:
				// The continue item's visibility, set by checkMenu, is checked so a click does
				// nothing when no saved game exists.
				if(continueMenuItem.isVisible()) {
					continueGame();
				}
				retorno = true;
				break;
			}
		}
		
		return retorno;
		
	}
	
	private void continueGame(){
		
		// itemValor is an index into WindowValendo2.Valor.values(), so a stored index outside that
		// range throws; missing keys fall back to 0, 1 and 0.
		getActivity().valor = WindowValendo2.Valor.values()[getActivity().preferences.getInt("itemValor", 0)];
		getActivity().valorAtual = getActivity().preferences.getInt("valorAtual", 1);
		getActivity().perguntaId = getActivity().preferences.getInt("perguntaId", 0);
		
		getActivity().materias = new ArrayList<String>();
		
		// A missing key gives "", which split turns into a list holding one empty string; each
		// part is trimmed.
		String materias[] = getActivity().preferences.getString("materias", "").split(",");
		
		for (String s: materias){
			getActivity().materias.add(s.trim());
		}
		
		SceneManager.getInstance().loadGameScene(engine);
				
	}
	
	public void checkMenu(){
		
		// A stored perguntaId other than 0 marks a saved game and makes continue visible.
		if (getActivity().preferences.getInt("perguntaId", 0) != 0){
			continueMenuItem.setVisible(true);
		} else {
			continueMenuItem.setVisible(false);
		}
		
		checkScreen();
		
	}

	private void checkScreen() {
		
		
		// checkMenu may call this again without adding a second button.
		if (buttonAdd == null && getActivity().preferences.getInt("qtJogo", 0) > 5){
			
			buttonAdd = new Sprite(700, 420,resourcesManager.menu_bt_add,vbom){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					// Every touch action closes an open info panel and shows the menu; only the
					// add action is limited to touch-down.
					if (info != null && info.isVisible()){
						info.setVisible(false);
					}	
					
					if (!menuChildScene.isVisible()){
						menuChildScene.setVisible(true);
					}
					
					// Opened on touch-down only, as the config button does; a tap's up would open it again.
					if (pSceneTouchEvent.isActionDown()){
						getActivity().doClickAdd();
					}
					
					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
			};
			
			
			attachChild(buttonAdd);
			registerTouchArea(buttonAdd);
			
			// The info panel is shown only once; the menu stays hidden until it is closed
			if (!getActivity().preferences.getBoolean("show_info_add", false)){
				
				SharedPreferences.Editor editor = getActivity().preferences.edit();
				// The flag is saved before the panel is built, so the panel does not show again on
				// a later run even if this one ends with it open.
				editor.putBoolean("show_info_add", true);
				editor.commit();
				
				info = new SpriteInfo(400, 240, resourcesManager.menu_transp, vbom, this);
				attachChild(info);
				registerTouchArea(info);
				
				menuChildScene.setVisible(false);
				
			}
			
			
		}
		
	}

	/**
	 * SpriteInfo calls this after hiding itself, so menu clicks take effect again.
	 */
	public void doClickFechaInfo() {
		menuChildScene.setVisible(true);
	}
		
}
