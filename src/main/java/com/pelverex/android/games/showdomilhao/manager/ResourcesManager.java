/*
 * Singleton that holds the engine, activity, camera and vertex buffer manager, together with every
 * texture region, font and music track the screens draw from. prepareManager must run first,
 * because each loader reads the activity's texture, font and asset managers and the engine's music
 * manager. Resources come in load and unload pairs for the splash, menu, game and themes screens.
 * The menu atlas is rebuilt on each menu load. The game and themes atlases are built once and
 * later only reloaded, and the game fonts, themes font and game tracks are created once and kept.
 * Each group first sets the factory's asset base path, which is global, so its file names resolve
 * under its own folder.
 */
package com.pelverex.android.games.showdomilhao.manager;

import android.graphics.Color;
import android.graphics.Typeface;

import com.pelverex.android.games.showdomilhao.GameActv;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * Gerenciador de recursos do jogo.
 */
public class ResourcesManager {

	/**
	 * Created eagerly. Its environment fields stay null until prepareManager fills them.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * Assigned only by prepareManager, and every loader depends on them, so no load method may run
	 * before it.
	 */
	public Engine engine;
	public GameActv activity;
	public Camera camera;
	public VertexBufferObjectManager vbom;
	
	
	
	// ---------------------------------------------
	// DIMENSOES DA CAMERA
	// ---------------------------------------------
	public final static int CAMERA_WIDTH = 800;
	/**
	 * Camera size in pixels: 800 wide by 480 high.
	 */
	public final static int CAMERA_HEIGHT = 480; 
	
	// ---------------------------------------------
	// FONTES
	// ---------------------------------------------
	
	public Font defaultFont;
	/**
	 * defaultFont is created with the menu fonts, while defaultFontMin, fontValendo,
	 * fontValendoMin and fontDigital are created once by loadGameFonts.
	 */
	public Font defaultFontMin;
	public Font fontValendo;
	public Font fontValendoMin;
	public Font fontDigital;
	
	// ---------------------------------------------
	// TEXTURAS
	// ---------------------------------------------
	
	//TEXTURA PADRÃO
	private BitmapTextureAtlas defaultTextureAtlas;
	public ITextureRegion default_background;
	
	//TEXTURAS DO SPLASH SCREEN
	private BitmapTextureAtlas splashTextureAtlas;
	/**
	 * Set by loadSplashScreen and set back to null by unloadSplashScreen.
	 */
	public ITextureRegion splash_region;

	//TEXTURAS DO MENU
	public Font font;
	/**
	 * font (48 px) and fontMedium (30 px) are white with a black stroke, drawn from font.ttf.
	 * fontSimple and fontSimpleBlack differ only in color.
	 */
	public Font fontMedium;
	public Font fontSimple;
	public Font fontSimpleBlack;
	
	/**
	 * A new atlas replaces this one on each loadMenuGraphics call.
	 */
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	public ITextureRegion menu_logo;
	public ITextureRegion play_region;
	public ITextureRegion menu_background_region;
	public ITextureRegion menu_placar;
	public ITextureRegion menu_bt_continuar;
	public ITextureRegion menu_bt_small;
	public ITextureRegion menu_bt_add;
	public ITextureRegion menu_transp;
	public ITextureRegion menu_close_info;
	/**
	 * Two tiles side by side, cut from audio.png.
	 */
	public ITiledTextureRegion menu_audio;
	public ITextureRegion menu_menu;
	
	//TEXTURAS DO GAMESCREEN
	public ITextureRegion game_background;
	/**
	 * A non-null atlas here does not mean it was built; textureGameCreated tracks that.
	 */
	public BuildableBitmapTextureAtlas gameTextureAtlas;
	public ITextureRegion game_pergunta;
	public ITextureRegion game_resposta;
	public ITextureRegion game_resposta1;
	public ITextureRegion game_resposta2;
	public ITextureRegion game_resposta3;
	public ITextureRegion game_resposta4;
	public ITextureRegion game_respondido;
	public ITextureRegion game_ouro;
	public ITextureRegion game_window_temcerteza_back;
	public ITextureRegion game_window_temcerteza_button;
	public ITextureRegion game_gold;
	public ITextureRegion game_ajuda;
	public ITextureRegion game_ajuda_cartas;
	public ITextureRegion game_ajuda_placas;
	public ITextureRegion game_ajuda_convidados;
	public ITextureRegion game_ajuda_pular1;
	public ITextureRegion game_ajuda_pular2;
	public ITextureRegion game_ajuda_pular3;
	public ITextureRegion game_ajuda_bt_small;
	public ITextureRegion game_ajuda_X;
	public ITextureRegion game_transp;
	
	public ITextureRegion game_window_valendo_background;
	//TEXTURAS DA TELA DE TEMAS
	public BuildableBitmapTextureAtlas temasTextureAtlas;
	/**
	 * Two tiles side by side, cut from checkuncheck.png.
	 */
	public ITiledTextureRegion temas_check_uncheck;
	public ITextureRegion temas_button;
	public ITextureRegion temas_logo;
	public Font temas_font;
	public ITextureRegion temas_background;
	public ITextureRegion temas_rect;
	
	
	//MUSICAS
	private Music music_comecar;
	/**
	 * unloadMenuAudio, pauseMenu and resumeMenu all test this field before touching either menu
	 * track.
	 */
	private Music music_tema02;
	/**
	 * Created only by loadGameAudio, and only while audio is on; otherwise these stay null.
	 */
	public Music mGame_certa_resposta;
	public Music mGame_voce_tem_certeza1;
	public Music mGame_voce_tem_certeza2;
	public Music mGame_voce_tem_certeza3;
	
	/**
	 * METODO CARREGA A TEXTURA PADRÃO DO AMBIENTE
	 */
	public void loadDefaultTexture() {
		// A null atlas is skipped, so prepareManager can call this without throwing here.
		if(defaultTextureAtlas!=null)
		 defaultTextureAtlas.load();
	}

	public void unloadDefaultTexture() {
		
		
	}
	
	/**
	 * CARREGA TODOS OS RECURSOS PARA EXEBIÇÃO
	 */
	public void loadSplashScreen() { 
		// The base path must be set before createFromAsset, so "pelverex.png" resolves as
		// gfx/pelverex.png.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// A plain atlas, not a buildable one: the region's position is given explicitly as 0,0 and
		// no build step follows.
		splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "pelverex.png", 0,0);
		// Hands the atlas to the texture manager so the region can be drawn.
		splashTextureAtlas.load();
	}
	
	/**
	 * DESCARREGA TODOS OS RECURSOS PARA EXEBIÇÃO
	 */
	public void unloadSplashScreen() {
		// Requires a prior loadSplashScreen; otherwise the atlas is null and this throws
		// NullPointerException.
		splashTextureAtlas.unload();
		splash_region = null;
	}
	
	/**
	 * CARREGA TODOS OS RECURSOS DO MENU
	 */
	public void loadMenuResources() {
		// Audio starts playing before the fonts are created, because of this order.
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}

	/**
	 * CARREGA OS GRAFICOS DO MENU
	 */
	private void loadMenuGraphics() {
		// Every file name below resolves under gfx/menu/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		// On a buildable atlas the regions get no positions until build packs them.
		menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		menu_logo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "show_med.png");
		play_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "play.png");
		menu_placar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "placar.png");
		menu_bt_continuar  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "continuar_jogo.png");
		menu_bt_small  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "bt_small.png");
		menu_bt_add  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "add.png");
		menu_transp  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "transp.png");
		menu_close_info =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "close_info.png");
		// Split into 2 columns and 1 row.
		menu_audio =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTextureAtlas, activity, "audio.png",2,1);
		menu_menu =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu.png");
		
		try {
			// Packs every region created above into the 512 by 512 atlas and only then loads it.
			this.menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
			this.menuTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// If the images do not fit, build throws, load is skipped and the error is only
			// logged.
			Debug.e(e);
		}
	}
	
	/**
	 * CARREGA OS RECURSOS DE AUDIO DO MENU.
	 */
	public void loadMenuAudio(){
		try {
			// Tracks are created and played only while activity.audioOn is true. When it is false
			// the fields keep their earlier values.
			if(activity.audioOn){
				// The opening track plays once, without looping.
				music_comecar = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "mfx/comecar02.ogg");
				music_comecar.play();
			}
			} catch (IllegalStateException e) {
			e.printStackTrace();
			} catch (IOException e) {
			e.printStackTrace();
			}
			
			try {
				if(activity.audioOn){
					music_tema02 = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "mfx/tema02.ogg");
					// Loops until pauseMenu pauses it or unloadMenuAudio stops it.
					music_tema02.setLooping(true);
					music_tema02.play();
				}
				} catch (IllegalStateException e) {
				e.printStackTrace();
				} catch (IOException e) {
				e.printStackTrace();
				}
	}
	
	private void loadMenuFonts() {
		// Sets the font folder for the FromAsset calls. loadGameFonts does not set it and relies
		// on this value still being in place.
		FontFactory.setAssetBasePath("font/");
		// Each stroke font gets its own 512 by 512 texture with premultiplied alpha.
		final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(),512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 48 px, antialiased, white fill with a 2 px black stroke.
		font = FontFactory.createStrokeFromAsset(this.activity.getFontManager(), mainFontTexture, this.activity.getAssets(),"font.ttf", 48, true, Color.WHITE, 2, Color.BLACK);
		font.load();
		
		final ITexture mainFontTexture2 = new BitmapTextureAtlas(activity.getTextureManager(),512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		fontMedium = FontFactory.createStrokeFromAsset(this.activity.getFontManager(), mainFontTexture2, this.activity.getAssets(),"font.ttf", 30, true, Color.WHITE, 2, Color.BLACK);
		fontMedium.load();
		
		// The system default typeface at 22 px. This overload creates its own 512 by 512 texture.
		fontSimple = FontFactory.create(this.activity.getFontManager(),this.activity.getTextureManager(),512, 512, TextureOptions.BILINEAR,
                Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 22, Color.WHITE);
     	fontSimple.load();
     	
     	fontSimpleBlack = FontFactory.create(this.activity.getFontManager(),this.activity.getTextureManager(),512, 512, TextureOptions.BILINEAR,
                Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 22, Color.BLACK);
     	fontSimpleBlack.load();
     	
     	// Bold, 22 px white, on a larger 1024 by 1024 texture.
     	defaultFont = FontFactory.create(this.activity.getFontManager(),this.activity.getTextureManager(),1024, 1024, TextureOptions.BILINEAR, 
     			Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 22, Color.WHITE);
     	defaultFont.load();
		
	}
	
	/**
	 * CARREGA TODAS AS TEXTURAS DA MENUTEXTUREATLAS
	 */
	public void loadMenuTextures() {
		// Reloads the atlas that already exists without rebuilding it, so loadMenuGraphics must
		// have run first.
		menuTextureAtlas.load();

	}
	
	/**
	 * DESCARREGA TODOS OS RECURSOS DO MENU
	 */
	public void unloadMenu() {
		// Fonts are not unloaded here; they stay loaded.
		menuTextureAtlas.unload();
		unloadMenuAudio();
	}
	
	/**
	 * DESCARREGA OS RECURSOS DE AUDIO DO MENU.
	 */
	public void unloadMenuAudio(){
		// When audio was off, both tracks are null and nothing happens.
		if(music_tema02!=null){
			music_tema02.stop();
			music_comecar.stop();		
			// Removed from the engine's music manager before the fields are set to null, so the
			// next loadMenuAudio works with new tracks.
			activity.getEngine().getMusicManager().remove(music_comecar);
			activity.getEngine().getMusicManager().remove(this.music_tema02);
			music_comecar=null;
			music_tema02=null;
		}
	}
	
    public void pauseMenu()
    {
          // Pauses both menu tracks.
          if (music_tema02 != null)
          {
        	  music_tema02.pause();
        	  music_comecar.pause();
          }
    }
    
    public void resumeMenu()
    {
          if (music_tema02 != null)
          {
        	  // Only the looping theme resumes, and the opening track stays paused.
        	  music_tema02.play();
          }
    }
    
	//-----------------------------------GAME RESOURCES
	private boolean textureGameCreated = false;
	/**
	 * Graphics are built once and later only reloaded; fonts and audio are created once and kept.
	 */
	public void loadGameResources() {
		// Can be called each time the game screen opens, because each step checks its own
		// first-time state.
		loadGameGraphics();
		loadGameFonts();
		loadGameAudio();
		
		
	}
	
	private void loadGameGraphics() {
		// After the first call this only reloads an atlas that unloadGameTextures unloaded.
		if(textureGameCreated) gameTextureAtlas.load();
		else{
			// The flag is set before the build, so even if the build fails, later calls go
			// straight to load and never rebuild.
			textureGameCreated = true;
			
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
			// All 21 game regions below are packed into this single 1024 by 900 atlas.
			gameTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 900, TextureOptions.BILINEAR);
			game_pergunta = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "pergunta.png");
			game_resposta = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "resposta.png");
			game_resposta1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "resposta1.png");
			game_resposta2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "resposta2.png");
			game_resposta3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "resposta3.png");
			game_resposta4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "resposta4.png");
			game_respondido = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "respondido.png");
			game_ouro = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "ouro.png");
			game_window_temcerteza_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "window_resposta_background.png");
			game_window_temcerteza_button = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "bt_dialog.png");
			game_gold = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "gold.png");
			game_ajuda = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "ajuda.png");
			game_ajuda_cartas = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "cartas.png");
			game_ajuda_placas = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "placas.png");
			game_ajuda_convidados = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "convidados.png");
			game_ajuda_pular1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "pular1.png");
			game_ajuda_pular2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "pular2.png");
			game_ajuda_pular3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "pular3.png");
			game_ajuda_bt_small = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "bt_small.png");
			game_ajuda_X = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "x.png");
			game_transp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "transp.png");
			
			try {
				// Packs every region and then loads the atlas, as in loadMenuGraphics.
				this.gameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
				this.gameTextureAtlas.load();
			} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
				Debug.e(e);
			}
		}
	}
	
	private void loadGameFonts() {
		// defaultFontMin serves as the created-once flag for all four game fonts, so a second call
		// returns before creating any of them.
		if(defaultFontMin != null) return;
		// Plain, 16 px, white.
		defaultFontMin = FontFactory.create(this.activity.getFontManager(),this.activity.getTextureManager(),512, 512, TextureOptions.BILINEAR,
				Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 16, Color.WHITE);
		defaultFontMin.load();
		
		
		final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(),512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Bold system typeface at 60 px in yellow with a 1 px black stroke, on its own texture.
		fontValendo = FontFactory.createStroke(this.activity.getFontManager(), mainFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD),60, true, Color.YELLOW, 1, Color.BLACK);
		fontValendo.load();
		
		// Bold, 22 px, red.
		fontValendoMin = FontFactory.create(activity.getFontManager(),activity.getTextureManager(),512,512,TextureOptions.BILINEAR,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD),22,Color.RED);
		fontValendoMin.load();
		
		// A 256 by 256 texture for the 80 px font. The file name resolves under the font folder
		// that loadMenuFonts set.
		final ITexture mainFontTexture2 = new BitmapTextureAtlas(activity.getTextureManager(),256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	    fontDigital = FontFactory.createStrokeFromAsset(activity.getFontManager(),mainFontTexture2,activity.getAssets(),"trs-million.ttf",80,true,Color.RED,1,Color.WHITE);
	    fontDigital.load();
	}
	
	private void loadGameAudio(){
		//AUDIO
		try {
			// Each track is only created here, once, never played; fields stay as they were when
			// audio is off.
			if(activity.audioOn && mGame_certa_resposta == null)mGame_certa_resposta = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "mfx/game/certa01.ogg");
		} catch (IllegalStateException e) {
			// The failure is printed and the field stays null, so a later call tries to create it
			// again.
			e.printStackTrace();
			} catch (IOException e) {
			e.printStackTrace();
			}
		
		// Each track has its own try, so one failure does not stop the next track from being
		// attempted.
		try {
			if(activity.audioOn && mGame_voce_tem_certeza1 == null)mGame_voce_tem_certeza1 = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "mfx/game/certeza01.ogg");
		} catch (IllegalStateException e) {
			e.printStackTrace();
			} catch (IOException e) {
			e.printStackTrace();
			}
		
		try {
			if(activity.audioOn && mGame_voce_tem_certeza2 == null)mGame_voce_tem_certeza2 = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "mfx/game/certeza02.ogg");
		} catch (IllegalStateException e) {
			e.printStackTrace();
			} catch (IOException e) {
			e.printStackTrace();
			}
		
		try {
			if(activity.audioOn && mGame_voce_tem_certeza3 == null)mGame_voce_tem_certeza3 = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "mfx/game/certeza03.ogg");
		} catch (IllegalStateException e) {
			e.printStackTrace();
			} catch (IOException e) {
			e.printStackTrace();
			}
	}
	
	public void unloadGameTextures() {
		// The null check allows this call before game resources were ever loaded. The regions stay
		// in place for the next reload.
		if(gameTextureAtlas!=null)
			gameTextureAtlas.unload();
	}
	
	//-------------------------------------TEMAS RESOURCES--------------------------//
	public void loadTemasResources(){
		// Graphics first, then the font. Each step checks its own first-time state.
		loadTemasGraphics();
		loadTemasFont();
	}

	private void loadTemasGraphics() {
		
		// A non-null atlas means it was already built, so it is only reloaded.
		if(temasTextureAtlas!=null)
			temasTextureAtlas.load();
		else{
			// show_med.png here resolves under gfx/temas/, separate from the menu's copy under
			// gfx/menu/.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/temas/");
			temasTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
			temas_check_uncheck = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(temasTextureAtlas, activity, "checkuncheck.png",2,1);
			temas_button = BitmapTextureAtlasTextureRegionFactory.createFromAsset(temasTextureAtlas, activity, "button.png");
			temas_logo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(temasTextureAtlas, activity, "show_med.png");
			
			try {
				// Packs the three regions, then loads them.
				this.temasTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
				this.temasTextureAtlas.load();
			} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
				Debug.e(e);
			}
		}
	}

	private void loadTemasFont() {
		// Created once; the font stays loaded.
		if(temas_font != null) return;
		// Bold system typeface at 50 px, white with a 1 px black stroke, on its own 512 by 512
		// texture.
		final ITexture mainFontTexture2 = new BitmapTextureAtlas(activity.getTextureManager(),512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		temas_font = FontFactory.createStroke(this.activity.getFontManager(), mainFontTexture2, Typeface.create(Typeface.DEFAULT, Typeface.BOLD),50, true, Color.WHITE, 1, Color.BLACK);
		temas_font.load();
		
	}

	public void unloadTemasResources() {
		// Only the atlas is unloaded and temas_font stays loaded. Requires a prior
		// loadTemasResources, or the atlas is null.
		temasTextureAtlas.unload();		
	}
	/**
	 * A classe é singleton, este metodo prepara o gerenciador com os objetos do ambiente.
	 */
	public static void prepareManager(Engine engine, GameActv activity,Camera camera, VertexBufferObjectManager vbom) {
		// Calling this again replaces the environment fields on the one shared instance.
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
		
		// Runs only after the fields are set, since loaders depend on them.
		ResourcesManager.getInstance().loadDefaultTexture();
	}

	/**
	 * A classe é singleton, este metodo retorna a instancia da classe.
	 */
	public static ResourcesManager getInstance() {
		// Returns the same instance on every call.
		return INSTANCE;
	}

}
