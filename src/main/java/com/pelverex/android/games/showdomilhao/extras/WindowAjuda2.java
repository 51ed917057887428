/*
 * Builds a pop-up help window for a quiz game that offers four kinds of help, each drawn inside
 * one bordered 770x450 rectangle. A caller first calls show with the help kind, which scales the
 * window in and attaches it to the scene. The caller then calls the matching builder:
 * sorteioCartas, sorteioPlacas, sorteioConvidados or pergunta1Milhao. Each builder attaches its
 * sprites, buttons and text to the rectangle, registers its touch areas with the scene and starts
 * a music track. unshow later uses the stored help kind to pick the teardown, which strips the
 * rectangle back to its background and border and detaches the window.
 */
package com.pelverex.android.games.showdomilhao.extras;

import android.media.MediaPlayer;

import com.pelverex.android.games.showdomilhao.extras.enumerate.ButtonClicked;
import com.pelverex.android.games.showdomilhao.extras.enumerate.EnumAjuda;
import com.pelverex.android.games.showdomilhao.manager.ResourcesManager;
import com.pelverex.android.games.showdomilhao.object.SpriteButtonSmall;
import com.pelverex.android.games.showdomilhao.object.SpriteProgress;
import com.pelverex.android.games.showdomilhao.scene.GameScene;

import java.io.IOException;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Gradient;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;
import org.andengine.util.debug.Debug;

/**
 * The scale modifiers in show act on this entity, so the rectangle and all its content scale
 * together.
 */
public class WindowAjuda2 extends Entity{

	/**
	 * Set by show and read by both the rectangle's touch handler and unshow, so it must match the
	 * builder that was called.
	 */
	private EnumAjuda tipoAjuda;
	
	private Text text;
	private Rectangle rectangle;
	private SpriteButtonSmall botaoFechar;
	private SpriteButtonSmall botaoParar;
	private GameScene scene;
	/**
	 * One source for every draw: the card result, the audience percentages and the guest answers.
	 */
	private Random random = new Random();
	/**
	 * Limits the card help to one card drawn per show; show resets it to false.
	 */
	private boolean cartaSorteada = false;
	
	/**
	 * The card sprites exist only between sorteioCartas and the card teardown, which nulls them.
	 */
	private TiledSprite cartas1;
	private TiledSprite cartas2;
	private TiledSprite cartas3;
	private TiledSprite cartas4;
	private VertexBufferObjectManager vertexBufferObjectManager;
	
	private ITiledTextureRegion textureCartas;
	private ITiledTextureRegion texturePlacas;
	private ITextureRegion convidado1;
	private ITextureRegion convidado2;
	/**
	 * Atlas that holds the card, board and guest textures; each window instance builds and loads
	 * its own.
	 */
	private BuildableBitmapTextureAtlas textureBuildable; 
	
	public WindowAjuda2(float pX, float pY, VertexBufferObjectManager vertexBufferObjectManager, GameScene scene){
		super(pX, pY);
		this.scene = scene;
		this.vertexBufferObjectManager = vertexBufferObjectManager;
		
		// The long initial string sets the size of the Text's character buffer, so later setText
		// calls can use any text up to that length; it is replaced with "Ajuda" right away.
		text = new Text(390, 90, ResourcesManager.getInstance().fontValendo, "0123456789abcdefghijqlmnoprstuvxzw? abcdefghijqlmnoprstuvxzw? abcdefghijqlmnoprstuvxzw?abcdefghijqlmnoprstuvxzw? abcdefghijqlmnoprstuvxzw? abcdefghijqlmnoprstuvxzw?", vertexBufferObjectManager);
		text.setText("Ajuda");
		// Panel that holds all content; its touch handler does work only in card mode, and only
		// sorteioCartas registers it as a touch area.
		rectangle = new Rectangle(0, 0, 770, 450, vertexBufferObjectManager){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(tipoAjuda == EnumAjuda.CARTAS){
					// The first card whose bounds contain the touch is the one drawn; touches
					// outside all four cards do nothing here.
					if(cartas1.contains(pTouchAreaLocalX, pTouchAreaLocalY))
						sorteioCarta(cartas1);
					else if(cartas2.contains(pTouchAreaLocalX, pTouchAreaLocalY))
						sorteioCarta(cartas2);
					else if(cartas3.contains(pTouchAreaLocalX, pTouchAreaLocalY))
						sorteioCarta(cartas3);
					else if(cartas4.contains(pTouchAreaLocalX, pTouchAreaLocalY))
						sorteioCarta(cartas4);
					
				}
				// The event still goes to the default rectangle handling, and its return value is
				// passed on.
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		attachChild(rectangle);
		// The background is added before any help content so that it draws beneath it.
		loadBackgroundRect();
		loadResources();
	}
	
	/**
	 * Adds the gradient and four 6-pixel white border lines to the rectangle; it is called again
	 * after every teardown because detachChildren removes them too.
	 */
	private void loadBackgroundRect(){
		//Gradient Background
		Gradient mGradient = new Gradient(400, 240, 800, 480, vertexBufferObjectManager);
		mGradient.setGradient(0, 0, 0, 0, 10, 200, 1, 0);
		mGradient.setGradientFitToBounds(true);
		mGradient.setGradientDitherEnabled(true);
		
		//Line Top
		final Line lineTop = new Line(0, 450, 770, 450, 6, vertexBufferObjectManager);
		lineTop.setColor(Color.WHITE);
		//Line Bottom
		final Line lineBottom = new Line(0, 0, 770, 0, 6, vertexBufferObjectManager);
		lineBottom.setColor(Color.WHITE);
		//Line Left
		final Line lineLeft = new Line(3, 0, 3, 450, 6, vertexBufferObjectManager);
		lineLeft.setColor(Color.WHITE);
		//Line Right
		final Line lineRight = new Line(767, 0, 767, 450, 6, vertexBufferObjectManager);
		lineRight.setColor(Color.WHITE);
		
		rectangle.attachChild(mGradient);
		rectangle.attachChild(lineTop);
		rectangle.attachChild(lineBottom);
		rectangle.attachChild(lineLeft);
		rectangle.attachChild(lineRight);
	}
	
	private void loadResources(){
		// This is a static setting of the factory, so it also changes the base path for later
		// asset loads elsewhere that rely on it.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
		textureBuildable = new BuildableBitmapTextureAtlas(scene.getActivity().getTextureManager(), 768, 512, TextureOptions.BILINEAR);
		// The card strip has five tiles: tile 0 is set when the cards are laid out, and tiles 1 to
		// 4 show the drawn result.
		textureCartas = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(textureBuildable, scene.getActivity(), "cartas_sorteio.png", 5, 1);
		// Four tiles, one per answer, indexed 0 to 3 for answers 1 to 4.
		texturePlacas = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(textureBuildable, scene.getActivity(), "1234.png", 4, 1);
		convidado1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureBuildable, scene.getActivity(), "convidado1.png");
		convidado2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureBuildable, scene.getActivity(), "convidado2.png");
		try {
			// Packs the regions with one pixel between sources; if packing fails, the error is
			// only logged and the atlas is not loaded.
			textureBuildable.build(new BlackPawnTextureAtlasBuilder<>(0,1,0));
			textureBuildable.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}
	
	/**
	 * Must be called before the builder for the same help kind, since it records the tipoAjuda
	 * that unshow and the touch handler read.
	 */
	public void show(EnumAjuda tipoAjuda){
		this.tipoAjuda = tipoAjuda;
		cartaSorteada = false;
		
		// Pop-in effect: the window scales from 0.5 to 1.1 in 0.05 s, then the chained modifier
		// settles it from 1.1 to 1.0 in another 0.05 s.
		registerEntityModifier(new ScaleModifier(0.05f, 0.5f, 1.1f){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				registerEntityModifier(new ScaleModifier(0.05f, 1.1f, 1.0f));
			}
		});
		
		registerTouchArea();
		scene.attachChild(this);
	}
	public void unshow(){
		// The teardown is posted to the engine's update thread, so the detaching happens between
		// engine updates rather than on the caller's thread.
		scene.getEngine().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if(tipoAjuda == EnumAjuda.PLACAS)
					unshowSorteioPlacas();
				else if(tipoAjuda == EnumAjuda.CARTAS){
					// Resets the heading to "Ajuda", since the card draw replaced it with the
					// result.
					text.setText("Ajuda");
					unshowSorteioCartas();
				}
				else if(tipoAjuda == EnumAjuda.CONVIDADOS)
					unshowSorteioConvidados();
				else if(tipoAjuda == EnumAjuda.PERGUNTA_1_MILHAO)
					unshowPergunta1Milhao();
				
				// Detached after the per-kind teardown, so the window leaves the scene with its
				// rectangle already back to only the background and border.
				scene.detachChild(WindowAjuda2.this);
				unregisterTouchArea();
			}
		});
	}
	
	/**
	 * Lays out four cards, all on tile 0, across the panel. Puts the heading back if an earlier
	 * teardown removed it. Registers the panel so that touches reach sorteioCarta through its
	 * handler.
	 */
	public void sorteioCartas(){
		if(text.getParent() == null)
			rectangle.attachChild(text);
		
		cartas1 = new TiledSprite(120, 250, textureCartas, getVertexBufferObjectManager());
		cartas2 = new TiledSprite(303, 250, textureCartas, getVertexBufferObjectManager());
		cartas3 = new TiledSprite(484, 250, textureCartas, getVertexBufferObjectManager());
		cartas4 = new TiledSprite(666, 250, textureCartas, getVertexBufferObjectManager());
		rectangle.attachChild(cartas1);
		rectangle.attachChild(cartas2);
		rectangle.attachChild(cartas3);
		rectangle.attachChild(cartas4);
		cartas1.setCurrentTileIndex(0);
		cartas2.setCurrentTileIndex(0);
		cartas3.setCurrentTileIndex(0);
		cartas4.setCurrentTileIndex(0);
		
		// Without this registration the panel's touch handler never fires and no card can be
		// drawn.
		scene.registerTouchArea(rectangle);
		loadPlayMusic("cartas01.ogg");
	}
		
	/**
	 * Clears everything, including the heading text; the next sorteioCartas reattaches it.
	 */
	private void unshowSorteioCartas(){
		rectangle.detachChildren();
		loadBackgroundRect();
		scene.unregisterTouchArea(rectangle);
		cartas1 = null;
		cartas2 = null;
		cartas3 = null;
		cartas4 = null;
	}
	
	/**
	 * Draws i from 1 to 4: values 1 to 3 ask the scene to remove that many wrong answers, while 4
	 * removes none. Example: getRandom(5, 1) returns nextInt(4) + 1, so a draw of 2 calls
	 * eliminaRespostasErradas(2), shows tile 2 and sets the text "Elimina 2 respostas".
	 */
	private void sorteioCarta(TiledSprite carta){
		if(cartaSorteada == false){
			cartaSorteada = true;
			int i = getRandom(5, 1);
			if(i != 4){
				scene.eliminaRespostasErradas(i);
				text.setText("Elimina "+i+" respostas");
			}else
				text.setText("N\u00e3o elimina nenhuma");
			
			carta.setCurrentTileIndex(i);
			// An auto-reset timer that unregisters itself on its first tick, so it fires once, 2
			// seconds after the draw, and closes the window.
			scene.registerUpdateHandler(new TimerHandler(2, true, new ITimerCallback() {					
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					scene.unregisterUpdateHandler(pTimerHandler);
					unshow();
				}
			}));
		}
	}
	
	/**
	 * Returns a value from 1 to max through nextInt(max) + 1; max must be positive or nextInt
	 * throws.
	 */
	public int getRandom(int max){
		int i = random.nextInt(max) + 1 ;
		while(i <= -1 && i > max)
			i = random.nextInt(max) + 1;	
		return i;
	}
	
	/**
	 * Returns a value from min to max - 1, since the upper bound is excluded. Example:
	 * getRandom(100, 80) gives 80 to 99. max must be greater than min, or nextInt throws
	 * IllegalArgumentException.
	 */
	public int getRandom(int max, int min){
		return random.nextInt(max-min) + min;
	}
	
	/**
	 * Builds qtde frame durations that start at 1 and then grow by 300 / qtde at each step; a qtde
	 * of 0 makes the integer division throw ArithmeticException.
	 */
	public long[] loadLongsTempoFrame(final int qtde){
		int maxTempoFrame = 300;
		int incremento = maxTempoFrame/(qtde);
		int valorAtual = 0;
		boolean aumenta = false;
		long[] tempos = new long[qtde];
		
		// Trace for qtde 3, with a step of 100: the first pass goes to -100, which turns growth on
		// and is clamped to 1, then 101 and 201 follow, giving 1, 101, 201.
		for (int i = 0; i < qtde; i++) {
			if(aumenta)
				valorAtual = valorAtual + incremento;
			else
				valorAtual = valorAtual - incremento;
			
			// Every value here stays at or below 300, so growth is switched on in the first pass
			// and never switched off.
			if(valorAtual <= maxTempoFrame)
				aumenta = true;
			
			if(valorAtual <= 0)
				valorAtual = 1;
			
			tempos[i] = valorAtual;
		}
		return tempos;
	}
	
	/**
	 * Returns max random frame indices, each from 0 to qtdeFrames - 1, since getRandom(qtdeFrames)
	 * yields 1 to qtdeFrames.
	 */
	public int[] getFrames(int max, int qtdeFrames){
		int[] frames = new int[max]; 
		for (int i = 0; i < max; i++) {
			frames[i] = (getRandom(qtdeFrames)) - 1; // -1 pois o frame da animação comeca de zero
		}
		return frames;
	} 
	
	/**
	 * Audience help. Draws a share for the correct answer from a range set by the question level,
	 * then splits the rest among the three wrong answers so the four shares total 100, and
	 * animates one share on each numbered board. nivelPerguntas must not be null, and
	 * respostaCerta is the 1-based correct answer.
	 */
	public void sorteioPlacas(String nivelPerguntas, final int respostaCerta){
		botaoFechar = new SpriteButtonSmall(390,55, ResourcesManager.getInstance().game_ajuda_bt_small, getVertexBufferObjectManager(), "Fechar", GameScene.CLICK_FECHAR_AJUDA, scene, scene, ButtonClicked.YES_BUTTON);
		rectangle.attachChild(botaoFechar);
		scene.registerTouchArea(botaoFechar);
		
		// The heading is removed here; the window is closed through the Fechar button, whose click
		// the scene handles.
		if(text.getParent() != null)
			rectangle.detachChild(text);
		
		loadPlayMusic("colegas.ogg");
		
		// Numero de acertos dependendo do nivel da pergunt
		int percentualAcertoMax = 100, percentualAcertoMin = 80;
		if(nivelPerguntas.equals("B")){
			percentualAcertoMax = 95;
			percentualAcertoMin = 35;
		}else if(nivelPerguntas.equals("C")){
			percentualAcertoMax = 80;
			percentualAcertoMin = 20;
		}
		
		// Because getRandom excludes its max, the default level gives 80-99, "B" gives 35-94 and
		// "C" gives 20-79. Since the share is at most 99, sobra is always at least 1.
		final int percentualDeCertas = getRandom(percentualAcertoMax, percentualAcertoMin);
		int sobra = (100-percentualDeCertas);
		int percent1 = 0;
		int percent2 = 0;
		int percent3 = 0;
		// Each wrong share is drawn below what remains, so a positive remainder is always left for
		// the last one. Example: a correct share of 90 leaves 10; percent1 of 4 leaves 6; percent2
		// of 2 leaves 4 for percent3, for a total of 100.
		if(sobra > 0){
			percent1 = getRandom(sobra, 0);
			sobra = (100-(percentualDeCertas+percent1));
			if(sobra > 0){
				percent2 = getRandom(sobra, 0);
				sobra = (100-(percentualDeCertas+percent1+percent2));
				if(sobra > 0)
					percent3 = sobra;
			}
		}
		final TiledSprite placas1 = new TiledSprite(150, 365 , texturePlacas, getVertexBufferObjectManager());
		final SpriteProgress labelPlaca1 = new SpriteProgress(200, 363, ResourcesManager.getInstance().game_transp, getVertexBufferObjectManager(), scene);
		
		final TiledSprite placas2 = new TiledSprite(150, 290, texturePlacas, getVertexBufferObjectManager());
		final SpriteProgress labelPlaca2 = new SpriteProgress(200, 288, ResourcesManager.getInstance().game_transp, getVertexBufferObjectManager(), scene);
		
		final TiledSprite placas3 = new TiledSprite(150, 215, texturePlacas, getVertexBufferObjectManager());
		final SpriteProgress labelPlaca3 = new SpriteProgress(200, 213, ResourcesManager.getInstance().game_transp, getVertexBufferObjectManager(), scene);
		
		final TiledSprite placas4 = new TiledSprite(150, 140, texturePlacas, getVertexBufferObjectManager());
		final SpriteProgress labelPlaca4 = new SpriteProgress(200, 138, ResourcesManager.getInstance().game_transp, getVertexBufferObjectManager(), scene);
		
		rectangle.attachChild(placas1);
		rectangle.attachChild(labelPlaca1);
		rectangle.attachChild(placas2);
		rectangle.attachChild(labelPlaca2);
		rectangle.attachChild(placas3);
		rectangle.attachChild(labelPlaca3);
		rectangle.attachChild(placas4);
		rectangle.attachChild(labelPlaca4);
		placas1.setCurrentTileIndex(0);
		placas2.setCurrentTileIndex(1);
		placas3.setCurrentTileIndex(2);
		placas4.setCurrentTileIndex(3);
		
		// Walks boards 1 to 4 and hands out the wrong shares in a fixed preference order, setting
		// each used share to -1 so none is shown twice. -1 works as the marker because every real
		// share is at least 0. Trace with respostaCerta 3: board 1 gets percent2, board 2 falls
		// back to percent1, board 3 gets the correct share and board 4 gets percent3.
		if(respostaCerta == 1)
			labelPlaca1.animeCount(percentualDeCertas);
		else{
			labelPlaca1.animeCount(percent2);
			percent2 = -1;
		}
		if(respostaCerta == 2)
			labelPlaca2.animeCount(percentualDeCertas);
		else{
			if(percent2 != -1){
				labelPlaca2.animeCount(percent2);
				percent2 = -1;
			}else{
				labelPlaca2.animeCount(percent1);
				percent1 = -1;
			}
		}
		if(respostaCerta == 3)
			labelPlaca3.animeCount(percentualDeCertas);
		else{
			if(percent1 != -1){
				labelPlaca3.animeCount(percent1);
				percent1 = -1;
			}else if(percent2 != -1){
				labelPlaca3.animeCount(percent2);
				percent2 = -1;
			}else{
				labelPlaca3.animeCount(percent3);
				percent3 = -1;
			}
		}
		if(respostaCerta == 4)
			labelPlaca4.animeCount(percentualDeCertas);
		else{
			if(percent1 != -1)
				labelPlaca4.animeCount(percent1);
			else if(percent2 != -1)
				labelPlaca4.animeCount(percent2);
			else
				labelPlaca4.animeCount(percent3);
		}
	}
	
	/**
	 * Unregisters the close button before clearing, so the removed button no longer takes touches.
	 */
	private void unshowSorteioPlacas(){
		scene.unregisterTouchArea(botaoFechar);
		botaoFechar = null;
		rectangle.detachChildren();
		loadBackgroundRect();
	}
	
	/**
	 * Guest help: three guests each hold up an answer board. For each guest a value is drawn in
	 * the level's range. At 50 or above, the board shows the correct answer; below 50, it shows
	 * tile 1 to 3 at random, which may or may not be the correct one.
	 */
	public void sorteioConvidados(String nivelPerguntas, int respostaCerta){
		botaoFechar = new SpriteButtonSmall(390,55, ResourcesManager.getInstance().game_ajuda_bt_small, getVertexBufferObjectManager(), "Fechar", GameScene.CLICK_FECHAR_AJUDA, scene, scene, ButtonClicked.YES_BUTTON);
		rectangle.attachChild(botaoFechar);
		scene.registerTouchArea(botaoFechar);
		
		if(text.getParent() != null)
			rectangle.detachChild(text);
		
		loadPlayMusic("convidados.ogg");
		
		Rectangle rectangle2 = new Rectangle(150, 230, 120, 180, vertexBufferObjectManager);
		rectangle.attachChild(rectangle2);
		
		Rectangle rectangle3 = new Rectangle(390, 230, 120, 180, vertexBufferObjectManager);
		rectangle.attachChild(rectangle3);
		
		Rectangle rectangle4 = new Rectangle(630, 230, 120, 180, vertexBufferObjectManager);
		rectangle.attachChild(rectangle4);
		
		Sprite convidado1 = new Sprite(150, 220, this.convidado1, getVertexBufferObjectManager());
		Sprite convidado2 = new Sprite(390, 220, this.convidado2, getVertexBufferObjectManager());
		// The third guest reuses the first guest's image.
		Sprite convidado3 = new Sprite(630, 220, this.convidado1, getVertexBufferObjectManager());
		
		TiledSprite placa1 = new TiledSprite(150, 350, texturePlacas, getVertexBufferObjectManager());
		TiledSprite placa2 = new TiledSprite(390, 350, texturePlacas, getVertexBufferObjectManager());
		TiledSprite placa3 = new TiledSprite(630, 350, texturePlacas, getVertexBufferObjectManager());
		rectangle.attachChild(convidado1);
		rectangle.attachChild(placa1);
		rectangle.attachChild(convidado2);
		rectangle.attachChild(placa2);
		rectangle.attachChild(convidado3);
		rectangle.attachChild(placa3);
		
		// Numero de acertos dependendo do nivel da pergunt
		int percentualAcertoMax = 100, percentualAcertoMin = 45;
		if(nivelPerguntas.equals("B")){
			percentualAcertoMax = 95;
			percentualAcertoMin = 30;
		}else if(nivelPerguntas.equals("C")){
			percentualAcertoMax = 80;
			percentualAcertoMin = 10;
		}
		int random = getRandom(percentualAcertoMax, percentualAcertoMin);
		if(random < 50)
			placa1.setCurrentTileIndex(getRandom(4, 1));
		else
			placa1.setCurrentTileIndex(respostaCerta-1);
			
		
		random = getRandom(percentualAcertoMax, percentualAcertoMin);
		if(random < 50)
			placa2.setCurrentTileIndex(getRandom(4, 1));
		else
			placa2.setCurrentTileIndex(respostaCerta-1);
		
		random = getRandom(percentualAcertoMax, percentualAcertoMin);
		if(random < 50)
			placa3.setCurrentTileIndex(getRandom(4, 1));
		else
			placa3.setCurrentTileIndex(respostaCerta-1);
	}
	
	private void unshowSorteioConvidados(){
		scene.unregisterTouchArea(botaoFechar);
		botaoFechar = null;
		rectangle.detachChildren();
		loadBackgroundRect();
	}
	
	/**
	 * Final-question screen. Plays its track and adds the Arriscar and Parar buttons, which send
	 * different click codes to the scene. Moves the heading up to y 400 and lists the rules below
	 * it.
	 */
	public void pergunta1Milhao(){
		loadPlayMusic("1000000.ogg");
		botaoFechar = new SpriteButtonSmall(200, 55,  ResourcesManager.getInstance().game_ajuda_bt_small, getVertexBufferObjectManager(), "Arriscar", GameScene.CLICK_FECHAR_AJUDA, scene, scene, ButtonClicked.YES_BUTTON);
		rectangle.attachChild(botaoFechar);
		scene.registerTouchArea(botaoFechar);
		
		botaoParar = new SpriteButtonSmall(600, 55, ResourcesManager.getInstance().game_ajuda_bt_small, getVertexBufferObjectManager(), "Parar", GameScene.CLICK_FECHAR_AJUDA_PARAR, scene, scene, ButtonClicked.YES_BUTTON);
		
		rectangle.attachChild(botaoParar);
		
		scene.registerTouchArea(botaoParar);
		
		text.setText("Pergunta valendo 1 milh\u00e3o");
		if(text.getParent() == null)
			rectangle.attachChild(text);
		text.setPosition(text.getX(), 400);
		
		// Each rule Text has room for 250 characters and wraps by letter at 800 pixels.
		final Text text1 = new Text(420, 340, ResourcesManager.getInstance().defaultFont, " - Voc\u00ea ter\u00e1 45 segundos para responder",
							250, new TextOptions(AutoWrap.LETTERS, 800, HorizontalAlign.LEFT, 0), getVertexBufferObjectManager());
		rectangle.attachChild(text1);
		final Text text11 = new Text(420, 300, ResourcesManager.getInstance().defaultFont, " - Voc\u00ea n\u00e3o ter\u00e1 nenhuma ajuda e n\u00e3o poder\u00e1 pular",
				250, new TextOptions(AutoWrap.LETTERS, 800, HorizontalAlign.LEFT, 0), getVertexBufferObjectManager());
		rectangle.attachChild(text11);
		final Text text12 = new Text(420, 260, ResourcesManager.getInstance().defaultFont, " - Se errar ir\u00e1 perder tudo",
				250, new TextOptions(AutoWrap.LETTERS, 800, HorizontalAlign.LEFT, 0), getVertexBufferObjectManager());
		rectangle.attachChild(text12);
		final Text text13 = new Text(420, 220, ResourcesManager.getInstance().defaultFont, " - Clicando no arriscar a pergunta aparecer\u00e1 e o contador \u00e9 iniciado",
				250, new TextOptions(AutoWrap.LETTERS, 800, HorizontalAlign.LEFT, 0), getVertexBufferObjectManager());
		rectangle.attachChild(text13);
		final Text text14 = new Text(420, 180, ResourcesManager.getInstance().defaultFont, " - Responda antes do tempo terminar",
				250, new TextOptions(AutoWrap.LETTERS, 800, HorizontalAlign.LEFT, 0), getVertexBufferObjectManager());
		rectangle.attachChild(text14);
		final Text text15 = new Text(420, 140, ResourcesManager.getInstance().defaultFont, " - Voc\u00ea pode clicar em parar em ganhar 500 mil",
				250, new TextOptions(AutoWrap.LETTERS, 800, HorizontalAlign.LEFT, 0), getVertexBufferObjectManager());
		rectangle.attachChild(text15);
	}
	/**
	 * Besides clearing the panel, puts the heading back at 390,90 and empties it, undoing the move
	 * made in pergunta1Milhao.
	 */
	private void unshowPergunta1Milhao(){
		scene.unregisterTouchArea(botaoFechar);
		scene.unregisterTouchArea(botaoParar);
		botaoFechar = null;
		botaoParar = null;
		rectangle.detachChildren();
		loadBackgroundRect();
		text.setPosition(390, 90);
		text.setText("");
	}
	
	private void registerTouchArea(){
	}
	private void unregisterTouchArea(){
	}
	
	/**
	 * Plays mfx/game/ plus nameFile once, only when audio is on for the activity; load failures
	 * are printed and the window carries on without sound.
	 */
	private void loadPlayMusic(String nameFile){
		//Musica
		if(scene.getActivity().audioOn){
			try {	
				final Music music = MusicFactory.createMusicFromAsset(scene.getEngine().getMusicManager(), scene.getActivity(), "mfx/game/"+nameFile);
				// On completion the player is released and this track is removed from the music
				// manager.
				music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						scene.getEngine().getMusicManager().remove(music);
						System.gc();
					}
				});
				music.play();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}

	/**
	 * This value is read whenever later content and the background are built; entities already
	 * created were built with the earlier value.
	 */
	public void setVertexBufferObjectManager(
			VertexBufferObjectManager vertexBufferObjectManager) {
		this.vertexBufferObjectManager = vertexBufferObjectManager;
	}
}
