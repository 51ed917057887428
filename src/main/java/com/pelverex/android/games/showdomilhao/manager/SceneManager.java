/*
 * Keeps one shared instance that owns the game's scenes and switches the engine between them. Each
 * load method first shows the loading scene and releases the resources of the scene being left.
 * After a 0.1 second timer it loads the target's resources and shows the target. setScene records
 * the scene the engine showed before each switch, and the load methods read that record to decide
 * what to unload. onPause and onResume reach ResourcesManager only while the menu scene is
 * current.
 */
package com.pelverex.android.games.showdomilhao.manager;

import com.pelverex.android.games.showdomilhao.scene.BaseScene;
import com.pelverex.android.games.showdomilhao.scene.GameScene;
import com.pelverex.android.games.showdomilhao.scene.LoadingScene;
import com.pelverex.android.games.showdomilhao.scene.MainMenuScene;
import com.pelverex.android.games.showdomilhao.scene.PlacarScene;
import com.pelverex.android.games.showdomilhao.scene.SplashScene;
import com.pelverex.android.games.showdomilhao.scene.TemasScene;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

public class SceneManager {
    //---------------------------------------------
    // SCENES
    //---------------------------------------------
    private BaseScene loadingScene;
    /**
     * Scene the engine showed just before the last setScene call. Right after
     * setScene(loadingScene), it names the scene being left.
     */
    private BaseScene sceneAntLoading;
    private BaseScene splashScene;
    private MainMenuScene menuScene;
    private GameScene gameScene;
    private BaseScene temasScene;
    private PlacarScene placarScene;

    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------
    private static final SceneManager INSTANCE = new SceneManager();
    /**
     * Starts as SCENE_SPLASH because createSplashScene hands the splash to the engine without
     * going through setScene.
     */
    private SceneType currentSceneType = SceneType.SCENE_SPLASH;
    private BaseScene currentScene;
    /**
     * Read once, when INSTANCE is built at class load. ResourcesManager must already hold the
     * engine before SceneManager is first touched, otherwise this field stays null.
     */
    private Engine engine = ResourcesManager.getInstance().engine;
    
    public void setScene(BaseScene scene)
    {
    	// The cast requires the engine's current scene to be a BaseScene. The load methods rely on
    	// this value to know which resources to free.
    	sceneAntLoading= (BaseScene) engine.getScene();
        engine.setScene(scene);
        currentScene = scene;
        currentSceneType = scene.getSceneType();
    }

    public static SceneManager getInstance()
    {
        return INSTANCE;
    }

    public SceneType getCurrentSceneType()
    {
        return currentSceneType;
    }

    public BaseScene getCurrentScene()
    {
        return currentScene;
    }
    
    public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
    {
        // The splash resources are loaded before the scene is constructed. The callback, rather
        // than engine.setScene, hands the scene to AndEngine as its first scene.
        ResourcesManager.getInstance().loadSplashScreen();
        splashScene = new SplashScene();
        currentScene = splashScene;
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }

    private void disposeSplashScene()
    {
        ResourcesManager.getInstance().unloadSplashScreen();
        splashScene.disposeScene();
        splashScene = null;
    }

      
    public void createMenuScene()
    {
        ResourcesManager.getInstance().loadMenuResources();
        menuScene = new MainMenuScene();
        // Built once here and reused by every load method, so createMenuScene must run before any
        // of them.
        loadingScene = new LoadingScene();
        // Switching to the menu before disposing the splash means the engine no longer shows the
        // splash when it is torn down.
        setScene(menuScene);        
        disposeSplashScene();
    }   
    
    public void loadMenuScene(final Engine mEngine)
    {  
        // Showing the loading scene first also sets sceneAntLoading to the scene being left. For
        // example, it holds the game scene when returning from a match, which the check below
        // reads.
        setScene(loadingScene);
        if(sceneAntLoading.getSceneType()==SceneType.SCENE_GAME){
        	gameScene.disposeScene();
        	ResourcesManager.getInstance().unloadGameTextures();
        }
        
        // The 0.1 second delay lets the loading scene be drawn before the loading in the callback
        // runs.
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback()
        {
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
                // Unregistering inside the callback removes this handler from the engine once it
                // has fired.
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourcesManager.getInstance().loadMenuTextures();
                menuScene.checkMenu();
                setScene(menuScene);
            }
        }));
    }
    
    public void loadGameScene(final Engine mEngine)
    {
        setScene(loadingScene);
        // The default texture is released on every entry to the game. The previous scene then
        // decides whether theme or menu resources are released too.
        ResourcesManager.getInstance().unloadDefaultTexture();
        
        if(sceneAntLoading.getSceneType() == SceneType.SCENE_TEMAS)
        	ResourcesManager.getInstance().unloadTemasResources();
        
        if(sceneAntLoading.getSceneType() == SceneType.SCENE_MENU)
        	ResourcesManager.getInstance().unloadMenu();

        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback()
        {
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourcesManager.getInstance().loadGameResources();
                // Built on first use and kept. startGame runs on every entry, after the scene
                // becomes current.
                if(gameScene==null)
                	gameScene = new GameScene();
                setScene(gameScene);
                gameScene.startGame();
            }
        }));
    }
    
    public void loadTemasScene(final Engine mEngine)
    {
        setScene(loadingScene);
        // Menu resources are released whatever scene came before, unlike loadGameScene, which
        // checks sceneAntLoading.
        ResourcesManager.getInstance().unloadMenu();
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback()
        {
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourcesManager.getInstance().loadTemasResources();
                // Built once and reused on later visits.
                if(temasScene==null)
                	temasScene = new TemasScene();
                setScene(temasScene);
            }
        }));
    }
    
    public void loadPlacarScene(final Engine mEngine)
    {
        setScene(loadingScene);
        // No resources are loaded or released for this scene; only the shared loading delay
        // applies.
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback()
        {
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                if(placarScene==null)
                	placarScene = new PlacarScene();
                // startPlacar runs before setScene, so the scene is prepared before it becomes
                // visible.
                placarScene.startPlacar();
                setScene(placarScene);
            }
        }));
    }
    
    public void onPause(){
    	// Compared by identity, so pauseMenu is called only while the menu scene object is
    	// current; other scenes ignore the pause.
    	if(currentScene!=null)
    		if(currentScene == menuScene)
    			ResourcesManager.getInstance().pauseMenu();
    }
    
    public void onResume(){
    	// Mirrors onPause, so resumeMenu is called only when the menu scene is current.
    	if(currentScene!=null)
    	if(currentScene == menuScene){
			ResourcesManager.getInstance().resumeMenu();
    		
    	}
    }

}
