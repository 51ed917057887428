/*
 * Runs one round of a quiz game. It shows a question with four answers, asks for confirmation in a
 * dialog, and then moves up a prize step, ends the game or opens a help window. Control arrives
 * through callbacks: answer sprites call respostaItem, dialog buttons call buttonClicked with an
 * integer code, help items call onClickAjuda, and engine timers and sound completion listeners
 * drive the moves between questions and back to the menu. After each step the progress (question
 * id, prize step, level letter, used helps) is written to the default SharedPreferences so
 * startGame can resume it, and showWindowVoceGanhou records the result in the score table and
 * resets those keys. gameSceneCurrentScreen tracks which overlay is open and decides whether the
 * board's touch areas are registered, so createScene must run before startGame.
 */
package com.pelverex.android.games.showdomilhao.scene;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.preference.PreferenceManager;
import android.view.View;

import com.pelverex.android.games.showdomilhao.App;
import com.pelverex.android.games.showdomilhao.data.DataManager;
import com.pelverex.android.games.showdomilhao.data.Pergunta;
import com.pelverex.android.games.showdomilhao.extras.IfOnClickAjuda;
import com.pelverex.android.games.showdomilhao.extras.IfOnClickButton;
import com.pelverex.android.games.showdomilhao.extras.IfResposta;
import com.pelverex.android.games.showdomilhao.extras.WindowAjuda2;
import com.pelverex.android.games.showdomilhao.extras.WindowConfirm;
import com.pelverex.android.games.showdomilhao.extras.WindowValendo2;
import com.pelverex.android.games.showdomilhao.extras.WindowValendo2.Valor;
import com.pelverex.android.games.showdomilhao.extras.enumerate.ButtonClicked;
import com.pelverex.android.games.showdomilhao.extras.enumerate.EnumAjuda;
import com.pelverex.android.games.showdomilhao.manager.ResourcesManager;
import com.pelverex.android.games.showdomilhao.manager.SceneManager;
import com.pelverex.android.games.showdomilhao.manager.SceneType;
import com.pelverex.android.games.showdomilhao.object.SpriteAjuda;
import com.pelverex.android.games.showdomilhao.object.SpriteAjudaItem;
import com.pelverex.android.games.showdomilhao.object.SpriteButtonSmall;
import com.pelverex.android.games.showdomilhao.object.SpriteGold;
import com.pelverex.android.games.showdomilhao.object.SpritePergunta;
import com.pelverex.android.games.showdomilhao.object.SpriteResposta;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Gradient;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

/**
 * Cena do jogo
 */
@SuppressLint("DefaultLocale")
public class GameScene extends BaseScene implements IfResposta, IfOnClickButton,
		IfOnClickAjuda {

	/**
	 * Codes sent by the help window's close buttons and handled in buttonClicked. They must stay
	 * distinct from the private codes 1-7 below, because buttonClicked passes any other YES code
	 * on to ajudaOpcoes.
	 */
	public static final int CLICK_FECHAR_AJUDA = 8;
	public static final int CLICK_FECHAR_AJUDA_PARAR = 9;

	private DataManager dataManager;
	
	/**
	 * Return codes given to the confirm window and the stop button. Each one says which question
	 * the dialog asked, so buttonClicked can route the reply. Codes 4 to 7 reach ajudaOpcoes.
	 */
	private final int TEM_CERTEZA_RESPOSTA = 1, TEM_CERTEZA_PARAR = 2, CLICK_PARAR = 3,
			TEM_CERTEZA_CARTAS = 4, TEM_CERTEZA_PLACAS = 5, TEM_CERTEZA_CONVIDADOS = 6,
			TEM_CERTEZA_PULAR = 7;

	/**
	 * Active overlay. Change it only through setGameSceneCurrentScreen so that touch registration
	 * and the activity view follow it. buttonClicked accepts an answer confirmation only in
	 * CONFIRMA_RESPOSTA.
	 */
	private GameSceneCurrentScreen gameSceneCurrentScreen;
	
	//controle do contador
	private final int TEMPO_MAXIMO_RESPOSTA = 45;
	private Text tempo;
	/**
	 * Seconds left on the countdown. startContador resets it to 45 and the timer lowers it by one
	 * each second.
	 */
	private int tempoResposta = TEMPO_MAXIMO_RESPOSTA;
	private TimerHandler timerHandlerContador;
	/**
	 * Guards startContador so that only one counter Text and one timer exist at a time. startGame
	 * clears it.
	 */
	private boolean tempoStarted = false;
	/**
	 * Level letter from A to D, derived from valorAtual by setNivelPergunta. It selects questions,
	 * feeds the help draws and is saved as "nivelPerguntas".
	 */
	private String nivelPerguntas = "A";
	
	private WindowValendo2 windowValendo;
	private WindowConfirm windowTemCerteza;
	private WindowAjuda2 windowAjuda;
	
	/**
	 * respostaErrada is set by a wrong answer or a timeout. It halves the banked prize and stops
	 * the back key from unmarking an answer. exibindoWindow is true while the help or result
	 * window is up. It keeps the confirm window's unshow from returning to GAME and blocks the
	 * back-key stop.
	 */
	private boolean respostaErrada = false, exibindoWindow = false;
	/**
	 * Set once the million question is answered right. It stops the completion listener and the
	 * timers from loading another question and keeps the countdown from declaring a timeout.
	 */
	private boolean certaPerguntaUmMilhao = false;
	
	/**
	 * Prize of the current question in thousands, as getValorInt returns it. A value of 1 is the
	 * first step and 1000 is the million question.
	 */
	private int valorAtual;
	/**
	 * Current prize step. It moves up one ordinal on each right answer, and its ordinal is saved
	 * under "itemValor" and "ultimaResposta".
	 */
	private WindowValendo2.Valor valor;
	
	/**
	 * Both are created in configsIni. The editor is shared, so put calls made in different methods
	 * pile up until the next commit.
	 */
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	Random random;

	private SpritePergunta pergunta;
	private Pergunta perguntaAtual;
	/**
	 * Answer sprites, each built with a fixed item number from 1 to 4 that responde compares with
	 * respostaCerta.
	 */
	private SpriteResposta resposta1, resposta2, resposta3, resposta4;

	/**
	 * Answer the player picked and has not yet confirmed. It is null when nothing is selected.
	 */
	private SpriteResposta itemRespondido;
	/**
	 * Number from 1 to 4 of the right answer, taken from Pergunta.getCerta in showPergunta.
	 */
	private int respostaCerta;

	private SpriteAjuda ajuda;
	/**
	 * Help used on the current question. nextPergunta clears it. While it is non-null, only the
	 * skip help stays available, and certaResposta saves it to preferences.
	 */
	private EnumAjuda ajudaUtilizada;

	/**
	 * Labels showing what the player leaves with on a wrong answer, on stopping and on a right
	 * answer. updateGold refreshes them.
	 */
	private SpriteGold errar, parar, acertar;
	private SpriteButtonSmall btParar;
	
	/**
	 * Substitution table from one character to another, filled by loadDict and applied to stored
	 * question text by decFrase.
	 */
	private Map<String, String> dicionarioDecript;

	@Override
	public void createScene() {
		dataManager = ((App) getActivity().getApplicationContext()).getDataManager();
		random = new Random();
		
		// Children are drawn in the order they are attached, so the gradient goes first to sit
		// behind the board sprites. createScreen must come before configsIni and the windows,
		// which use the sprites and this scene.
		createBackground();
		createScreen();
		configsIni();
		loadDict();

		// The overrides keep the screen state in step: show blocks the board, and unshow refreshes
		// the prize labels before GAME registers the touch areas again.
		windowValendo = new WindowValendo2(400, 240, vbom, valor, this) {

			@Override
			public void show(Valor valor) {
				setGameSceneCurrentScreen(GameSceneCurrentScreen.VALENDO);
				super.show(valor);
			}

			@Override
			public void unshow() {
				updateGold();
				super.unshow();
				setGameSceneCurrentScreen(GameSceneCurrentScreen.GAME);
			}

		};

		// On unshow, the board returns to GAME only if no other window has taken over. After a
		// wrong answer the touch areas that GAME has just registered are removed again.
		windowTemCerteza = new WindowConfirm(400, 240, ResourcesManager.getInstance().game_window_temcerteza_back, vbom, this,
				"Tem certeza da sua resposta?", "Sim", "Não", TEM_CERTEZA_RESPOSTA, this) {

			@Override
			public void show() {
				setGameSceneCurrentScreen(GameSceneCurrentScreen.CONFIRMA_RESPOSTA);
				super.show();
			}

			@Override
			public void unshow() {
				super.unshow();
				if (exibindoWindow == false)
					setGameSceneCurrentScreen(GameSceneCurrentScreen.GAME);
				if (respostaErrada == true) {
					unregisterTouchGameScene();
				}
			}

		};
		
		// show sets exibindoWindow so that a later unshow of the confirm window does not switch
		// back to GAME underneath the help window.
		windowAjuda = new WindowAjuda2(400, 245, vbom, this) {

			@Override
			public void show(EnumAjuda tipoAjuda) {
				exibindoWindow = true;
				setGameSceneCurrentScreen(GameSceneCurrentScreen.AJUDA);
				super.show(tipoAjuda);
			}

			@Override
			public void unshow() {
				super.unshow();
				exibindoWindow = false;
				setGameSceneCurrentScreen(GameSceneCurrentScreen.GAME);
			}

		};

	}

	/**
	 * Inicia novo jogo
	 */
	public void startGame() {
		// Clears per-game flags, because the scene object is reused from game to game.
		respostaErrada = false;
		exibindoWindow = false;
		certaPerguntaUmMilhao = false;
		tempoStarted = false;
		
		// Saved state is read from the activity. A perguntaId of 0 means a new game, and any other
		// value resumes that question.
		valor = getActivity().valor;
		valorAtual = getActivity().valorAtual;
		int perguntaId = getActivity().perguntaId;
		
		// Must follow the valorAtual assignment, since the level letter is derived from it.
		setNivelPergunta();
		
		// pergunta1Milhao hides these in a previous game, so they are shown again here.
		if (ajuda.isVisible() == false) ajuda.setVisible(true);
		if (btParar.isVisible() == false) btParar.setVisible(true);
		
		configsIni();

		// Opens the prize window, or the million notice, over the board. The new screen state
		// unregisters the board touches until it closes.
		showWindowValendo();
		
		// A resumed game restores the help flags saved by earlier steps, and a new game starts
		// with every help unused.
		if (perguntaId != 0) {
			ajuda.getAjudaCartas().setUsed(preferences.getBoolean("ajuda_cartas", false));
			ajuda.getAjudaPlacas().setUsed(preferences.getBoolean("ajuda_placas", false));
			ajuda.getAjudaConvidados().setUsed(preferences.getBoolean("ajuda_convidados", false));
			ajuda.getAjudaPular1().setUsed(preferences.getBoolean("ajuda_pulo1", false));
			ajuda.getAjudaPular2().setUsed(preferences.getBoolean("ajuda_pulo2", false));
			ajuda.getAjudaPular3().setUsed(preferences.getBoolean("ajuda_pulo3", false));
		} else {
			ajuda.getAjudaCartas().setUsed(false);
			ajuda.getAjudaPlacas().setUsed(false);
			ajuda.getAjudaConvidados().setUsed(false);
			ajuda.getAjudaPular1().setUsed(false);
			ajuda.getAjudaPular2().setUsed(false);
			ajuda.getAjudaPular3().setUsed(false);
		}

		// The million question never resumes a saved id. For example, a saved id 57 at UM_MILHAO
		// becomes 0, and nextPergunta draws a fresh question at level D.
		if (valor == Valor.UM_MILHAO) perguntaId = 0;
		nextPergunta(perguntaId);
		updateGold();

	}

	/**
	 * Ao clicar no botão voltar no aparelho
	 */
	@Override
	public void onBackKeyPressed() {
		// When an answer is marked and not failed, back closes the confirm dialog and unmarks it.
		// Otherwise, with no window open, back asks to stop, except on the million question where
		// stopping is not offered.
		if (itemRespondido != null && respostaErrada == false) {
			windowTemCerteza.unshow();
			desmarcaResposta();
		} else if (exibindoWindow == false && valor != Valor.UM_MILHAO) {
			doClickVaiParar();
		}
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_GAME;
	}

	@Override
	public void disposeScene() {
		// Puts the camera back to plain screen use, centred at 400,240 on the 800x480 layout, and
		// hides the activity view.
		camera.setHUD(null);
		camera.setChaseEntity(null);
		camera.setCenter(400, 240);
		getActivity().setVisibleAdv(View.INVISIBLE);
	}

	/**
	 * Cria o background.
	 */
	private void createBackground() {
		getBackground().setColorEnabled(false);
		Gradient mGradient = new Gradient(400, 240, 800, 480, vbom);
		mGradient.setGradient(0, 0, 0, 0,
				1, 200, 1, 0);
		mGradient.setGradientFitToBounds(true);
		mGradient.setGradientDitherEnabled(true);
		attachChild(mGradient);
	}

	private void createScreen() {
		// Y grows upward: the question at 410 sits above resposta1 at 305, and each answer is 75
		// lower down to resposta4 at 80.
		pergunta = new SpritePergunta(280, 410, 602, 136, resourcesManager.game_pergunta, vbom);
		resposta1 = new SpriteResposta(250, 305, 494, 66, resourcesManager.game_resposta1, vbom, 1, this, this);
		resposta2 = new SpriteResposta(250, 230, 494, 66, resourcesManager.game_resposta2, vbom, 2, this, this);
		resposta3 = new SpriteResposta(250, 155, 494, 66, resourcesManager.game_resposta3, vbom, 3, this, this);
		resposta4 = new SpriteResposta(250, 80, 494, 66, resourcesManager.game_resposta4, vbom, 4, this, this);
		
		attachChild(pergunta);
		attachChild(resposta1);
		attachChild(resposta2);
		attachChild(resposta3);
		attachChild(resposta4);

		// Placeholder values that updateGold replaces when a game starts.
		errar = new SpriteGold(550, 112, ResourcesManager.getInstance().game_gold, vbom, "Errar", "100 MIL");
		parar = new SpriteGold(650, 112, ResourcesManager.getInstance().game_gold, vbom, "Parar", "40 MIL");
		acertar = new SpriteGold(750, 112, ResourcesManager.getInstance().game_gold, vbom, "Acertar", "1 MIL");
		attachChild(errar);
		attachChild(parar);
		attachChild(acertar);

		ajuda = new SpriteAjuda(650, 240, ResourcesManager.getInstance().game_ajuda, vbom, this);
		attachChild(ajuda);

		// The stop button reports CLICK_PARAR, which buttonClicked handles whichever button kind
		// arrives.
		btParar = new SpriteButtonSmall(690, 430, ResourcesManager.getInstance().game_ajuda_bt_small,
				vbom, "Parar", CLICK_PARAR, this, this, ButtonClicked.YES_BUTTON);
		attachChild(btParar);

	}

	private void configsIni() {
		// When the shared right-answer sound ends, the next question is loaded unless the million
		// was just won. The listener exists only with audio on, and certaResposta uses a
		// two-second timer for the same step when audio is off.
		if (activity.audioOn) {
			ResourcesManager.getInstance().mGame_certa_resposta.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					if (certaPerguntaUmMilhao == false) {
						showWindowValendo();
						nextPergunta(0);
					}
				}
			});
		}

		// Fetched again on every call so that each game writes through a fresh editor.
		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		editor = preferences.edit();
	}

	/**
	 * Exibe a pergunta na tela
	 * 
	 * @param perguntaS
	 * @param resposta1S
	 * @param resposta2S
	 * @param resposta3S
	 * @param resposta4S
	 * @param respostaCerta
	 */
	private void showPergunta(String perguntaS, String resposta1S, String resposta2S, String resposta3S, String resposta4S, int respostaCerta) {
		// Each stored string is decoded one character at a time, then upper-cased in the default
		// locale, which is what the class-level SuppressLint covers.
		pergunta.setText(decFrase(perguntaS).toUpperCase());
		resposta1.setText(decFrase(resposta1S).toUpperCase());
		resposta2.setText(decFrase(resposta2S).toUpperCase());
		resposta3.setText(decFrase(resposta3S).toUpperCase());
		resposta4.setText(decFrase(resposta4S).toUpperCase());

		// Stored after the texts. getSpriteRespostaCerta and the help draws read it.
		this.respostaCerta = respostaCerta;
	}
	
	/**
	 * Usuário selecionou uma resposta, chama a workflow para responder
	 */
	@Override
	public void respostaItem(SpriteResposta itemRespondido) {
		// Only marks the pick and asks for confirmation. The answer is judged in responde, after
		// YES arrives in buttonClicked.
		this.itemRespondido = itemRespondido;
		
		if (activity.audioOn) getNextMusicCerteza().play();
		windowTemCerteza.show("Tem certeza da sua resposta?", TEM_CERTEZA_RESPOSTA);
	}

	/**
	 * Exibe a windows com o valor que está jogando
	 */
	private void showWindowValendo() {
		// On the million step the help window shows a notice instead of the prize, and closing it
		// with CLICK_FECHAR_AJUDA starts pergunta1Milhao.
		if (valor == Valor.UM_MILHAO) {
			windowAjuda.show(EnumAjuda.PERGUNTA_1_MILHAO);
			windowAjuda.pergunta1Milhao();
		} else {
			windowValendo.show(valor);
		}
		
		// The previous question's marks are cleared on the update thread, between frames. Its right
		// answer is taken now, before the next question replaces respostaCerta.
		final SpriteResposta spriteRespostaCerta = getSpriteRespostaCerta();
		engine.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				spriteRespostaCerta.getMarcarSprite().unregisterEntityModifier(blinkModifier);
				spriteRespostaCerta.desmarcaResposta();
				// Also clears itemRespondido, so the back key no longer treats an answer as
				// pending.
				desmarcaResposta();
				spriteRespostaCerta.setMarcarSprite(null);
			}
		});
	}

	/**
	 * Inicia o controle para exibir o contador do jogo
	 */
	public void startContador() {
		// Within this class the countdown is started only by pergunta1Milhao, so only the million
		// question is timed.
		if (tempoStarted == false) {
			// An AndEngine Text can hold no more characters than its initial text has, so ten
			// digits give room for "45".
			tempo = new Text(660, 240, ResourcesManager.getInstance().fontDigital, "0123456789", vbom);
			tempo.setText(TEMPO_MAXIMO_RESPOSTA + "");
			attachChild(tempo);
	
			tempoStarted = true;
			tempoResposta = TEMPO_MAXIMO_RESPOSTA;
			tempo.setText(tempoResposta + "");
			// Counting down from 45, the display reads 10 after 35 ticks and starts blinking, and
			// reaches 0 after 45 ticks.
			timerHandlerContador = new TimerHandler(1.0f, true, new ITimerCallback() {
				
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					tempoResposta--;
					tempo.setText(tempoResposta + "");
					
					// At zero the counter is removed. Unless the million was already won, the
					// timeout counts as a wrong answer, which leads to "Você perdeu tudo" in
					// showWindowVoceGanhou.
					if (tempoResposta == 0) {
						stopContador();
						if (certaPerguntaUmMilhao == false) {
							respostaErrada = true;
							tempoAcabou();
							showWindowVoceGanhou();
						}
					}
					if (tempoResposta == 10) {
						// Alpha blending is needed for the fade modifiers to show on the text.
						tempo.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
						tempo.registerEntityModifier(blinkModifier);
					}
					
					pTimerHandler.reset();
				}
			});
			registerUpdateHandler(timerHandlerContador);
		}
	}

	/**
	 * Para e remove o contador
	 */
	private void stopContador() {
		// Requires a running counter, because tempo is dereferenced directly. The Text is detached
		// on the update thread so that the scene's child list does not change while the engine
		// walks it.
		unregisterUpdateHandler(timerHandlerContador);
		tempo.unregisterEntityModifier(blinkModifier);
		engine.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				detachChild(tempo);
				tempo = null;
			}
		});
	}

	/**
	 * Acabou o tempo do jogador selecionar uma resposta
	 */
	private void tempoAcabou() {
		loadPlayMusic("tempo01.ogg");
	}
	
	/**
	 * Retorna a resposta que o usuário selecionou
	 * @return
	 */
	public SpriteResposta getItemRespondido() {
		return itemRespondido;
	}

	/**
	 * Desmarca a resposta que o usuário selecionou
	 */
	private void desmarcaResposta() {
		// Safe to call with nothing selected, and calling it twice has no further effect.
		if (itemRespondido != null) {
			itemRespondido.desmarcaResposta();
			itemRespondido = null;
		}
	}
	
	/**
	 * Controle de quando um botão foi selecionado
	 */
	@Override
	public void buttonClicked(int codeReturn, ButtonClicked buttonClicked) {
		// A confirmation is accepted only while the confirm window is in CONFIRMA_RESPOSTA. NO
		// unmarks the answer and any other button answers.
		if (codeReturn == TEM_CERTEZA_RESPOSTA && gameSceneCurrentScreen == GameSceneCurrentScreen.CONFIRMA_RESPOSTA) {
			if (buttonClicked == ButtonClicked.NO_BUTTON) {
				desmarcaResposta();
			} else {
				responde();
			}
		} else if (codeReturn == CLICK_PARAR) { // parar do jogo
			doClickVaiParar();
		} else if (codeReturn == TEM_CERTEZA_PARAR && buttonClicked == ButtonClicked.YES_BUTTON) { // parar do jogo
			showWindowVoceGanhou();
		} else if (codeReturn == CLICK_FECHAR_AJUDA && buttonClicked == ButtonClicked.YES_BUTTON) {
			windowAjuda.unshow();
			// On the million step, closing the notice starts the countdown and the theme.
			if (valor == Valor.UM_MILHAO) {
				pergunta1Milhao();
			}
		} else if (codeReturn == CLICK_FECHAR_AJUDA_PARAR && buttonClicked == ButtonClicked.YES_BUTTON) {
			windowAjuda.unshow();
			showWindowVoceGanhou();
		} else if (buttonClicked == ButtonClicked.YES_BUTTON) {
			ajudaOpcoes(codeReturn);
		}
	}

	public GameSceneCurrentScreen getGameSceneCurrentScreen() {
		return gameSceneCurrentScreen;
	}

	public void setGameSceneCurrentScreen(GameSceneCurrentScreen gameSceneCurrentScreen) {
		this.gameSceneCurrentScreen = gameSceneCurrentScreen;
		
		// GAME registers the touch areas and shows the activity view. Every other state removes
		// the touch areas, and VALENDO leaves the view as it is.
		if (gameSceneCurrentScreen == GameSceneCurrentScreen.GAME) {
			registerTouchGameScene();
			getActivity().setVisibleAdv(View.VISIBLE);
		} else {
			if (gameSceneCurrentScreen != GameSceneCurrentScreen.VALENDO) {
				getActivity().setVisibleAdv(View.INVISIBLE);
			}
			unregisterTouchGameScene();
		}
	}

	/**
	 * Habilita os botões
	 */
	private void registerTouchGameScene() {
		// Only visible answers are registered, so answers removed by a help stay inert.
		if (resposta1.isVisible()) registerTouchArea(resposta1);
		if (resposta2.isVisible()) registerTouchArea(resposta2);
		if (resposta3.isVisible()) registerTouchArea(resposta3);
		if (resposta4.isVisible()) registerTouchArea(resposta4);

		registerTouchArea(btParar);
		registerTouchArea(ajuda.getAjudaCartas());
		registerTouchArea(ajuda.getAjudaPlacas());
		registerTouchArea(ajuda.getAjudaConvidados());
		registerTouchArea(ajuda.getAjudaPular1());
		registerTouchArea(ajuda.getAjudaPular2());
		registerTouchArea(ajuda.getAjudaPular3());
	}

	/**
	 * Desabilita os botões
	 */
	private void unregisterTouchGameScene() {
		// Everything is removed whether visible or not.
		unregisterTouchArea(resposta1);
		unregisterTouchArea(resposta2);
		unregisterTouchArea(resposta3);
		unregisterTouchArea(resposta4);

		unregisterTouchArea(btParar);
		unregisterTouchArea(ajuda.getAjudaCartas());
		unregisterTouchArea(ajuda.getAjudaPlacas());
		unregisterTouchArea(ajuda.getAjudaConvidados());
		unregisterTouchArea(ajuda.getAjudaPular1());
		unregisterTouchArea(ajuda.getAjudaPular2());
		unregisterTouchArea(ajuda.getAjudaPular3());
	}

	/**
	 * Pisca a resposta certa que é exibida ao jogador
	 */
	private void blinkRespostaCerta() {
		Sprite sprite = getSpriteRespostaCerta().getMarcarSprite();

		// The mark sprite is attached again if it has been detached. It blinks on the right answer
		// after both right and wrong replies.
		if (sprite.getParent() == null) getSpriteRespostaCerta().attachChild(sprite);
		
		sprite.registerEntityModifier(blinkModifier);
	}
	/**
	 * A single looping instance of a 0.2 s fade-out and a 0.2 s fade-in, so one blink takes 0.4 s.
	 * It runs until unregistered and is shared by the countdown text and the answer mark.
	 */
	final LoopEntityModifier blinkModifier = new LoopEntityModifier(
			new SequenceEntityModifier(
					new FadeOutModifier(0.2f), 
					new FadeInModifier(0.2f)));

	/**
	 * Retorna o sprite da resposta certa
	 * @return
	 */
	private SpriteResposta getSpriteRespostaCerta() {
		// Any value other than 1 to 3, including 0 before the first question, maps to resposta4.
		return (respostaCerta == 1) ? 
				resposta1 : (respostaCerta == 2) ? 
						resposta2 : (respostaCerta == 3) ? resposta3 : resposta4;
	}

	/**
	 * Chamado após confirmar se o usuário respondeu a certeza da resposta, assim continua com a workflow do jogo
	 */
	private void responde() {
		// The million countdown stops before the answer is judged, so it cannot time out while the
		// result plays.
		if (valor == Valor.UM_MILHAO) stopContador();
		
		if (itemRespondido.getItem() == respostaCerta) {
			certaResposta();
		} else {
			erradaResposta();
		}
		blinkRespostaCerta();
	}

	/**
	 * Chamado após acertar a resposta
	 */
	private void certaResposta() {
		if (activity.audioOn) {
			ResourcesManager.getInstance().mGame_certa_resposta.play();
		} else {
			registerUpdateHandler(new TimerHandler(2, true, new ITimerCallback() {
				
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					unregisterUpdateHandler(pTimerHandler);
					if (certaPerguntaUmMilhao == false) {
						showWindowValendo();
						nextPergunta(0);
					}
				}
			}) );
			
		}

		// Moves up one step. For example, if the next constant is DEZ_MIL, valorAtual becomes 10
		// and the level goes from A to B.
		if (valor != Valor.UM_MILHAO) {
			valor = Valor.values()[valor.ordinal() + 1];
			valorAtual = getValorInt(valor);
			setNivelPergunta();
			
			// salva no preferences
			editor.putInt("ultimaResposta", valor.ordinal());
			editor.putString("nivelPerguntas", nivelPerguntas);
			if (ajudaUtilizada != null) {
				if (ajudaUtilizada == EnumAjuda.CARTAS) editor.putBoolean("ajuda_cartas", true);
				if (ajudaUtilizada == EnumAjuda.PLACAS) editor.putBoolean("ajuda_placas", true);
				if (ajudaUtilizada == EnumAjuda.CONVIDADOS) editor.putBoolean("ajuda_convidados", true);
				if (ajudaUtilizada == EnumAjuda.PULAR) {
					if (preferences.getBoolean("ajuda_pulo1", false) == false) {
						editor.putBoolean("ajuda_pulo1", true);
					} else if (preferences.getBoolean("ajuda_pulo2", false) == false) {
						editor.putBoolean("ajuda_pulo2", true);
					} else if (preferences.getBoolean("ajuda_pulo3", false) == false) {
						editor.putBoolean("ajuda_pulo3", true);
					}
				}
			}
			editor.commit();
		} else {
			// The flag stops the next question, and the result window records the million.
			certaPerguntaUmMilhao = true;
			showWindowVoceGanhou();
		}
	}

	/**
	 * Chamado após errar uma resposta
	 */
	private void erradaResposta() {
		// Touches go off at once so nothing can be picked during the four-second wait before the
		// result.
		unregisterTouchGameScene();
		respostaErrada = true;

		loadPlayMusic("errou.ogg");
		
		registerUpdateHandler(new TimerHandler(4, true, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				unregisterUpdateHandler(pTimerHandler);
				showWindowVoceGanhou();
			}
		}));
	}

	/**
	 * Exibe o valor ganho pelo jogador.<br>
	 * Se ganhou algum valor também salva no placar.
	 */
	private void showWindowVoceGanhou() {
		// Blocks the back key and any return to GAME from the confirm window while the result is
		// showing.
		exibindoWindow = true;

		int qt;
		// Ordinal 0 means no step has been passed, so nothing is recorded.
		if (valor.ordinal() > 0) {
			if (valor != Valor.UM_MILHAO) {
				// valor already points at the step being played, so the step before it is the
				// banked amount. With 5 banked, stopping records 5000 and a wrong answer records
				// 2500.
				int valorGanho = getValorInt(Valor.values()[valor.ordinal() - 1]); //pega o anterior, pois está na última errada que ele substituiu o valor
				valorGanho *= 1000;
				if (respostaErrada) valorGanho /= 2;
				dataManager.getDatabaseHelper().insertPlacar(preferences.getString("nome", ""), new Date(preferences.getLong("startDate", 0)), new Date(), preferences.getString("materias", ""), preferences.getBoolean("ajuda_cartas", false), preferences.getBoolean("ajuda_placas", false), preferences.getBoolean("ajuda_convidados", false), preferences.getBoolean("ajuda_pulo1", false), preferences.getBoolean("ajuda_pulo2", false), preferences.getBoolean("ajuda_pulo3", false), valorGanho);
				if (respostaErrada) {
					int valorAnterior = getValorInt(Valor.values()[valor.ordinal() - 1]); // Valor errado, se for ímpar exibe o tanto certo
					// Half of an odd number of thousands is not a whole thousand, so it is shown
					// in units: 5 gives "Você ganhou 2500", while 20 gives "10 MIL".
					if (valorAnterior % 2 != 0) {
						windowValendo.setText("Você ganhou " + valorAnterior*1000/2);
					} else {
						windowValendo.setText("Você ganhou " + valorAnterior/2 + " MIL");
					}
				} else {
					int valorInt = getValorInt(Valor.values()[valor.ordinal() - 1]); // Valor Certo, ganhou o anterior
					windowValendo.setText("Você ganhou " + valorInt + " MIL");
				}
			} else {
				// On the million step a wrong answer or timeout records nothing. A win records
				// 1,000,000 and plays a tune two seconds later. Otherwise the player leaves with
				// 500 mil.
				if (respostaErrada) { 
					windowValendo.setText("Você perdeu tudo");
				} else if (certaPerguntaUmMilhao) { 
					windowValendo.setText("Parabéns ganhou 1 milhão");
					
					dataManager.getDatabaseHelper().insertPlacar(preferences.getString("nome", ""), new Date(preferences.getLong("startDate", 0)), new Date(), preferences.getString("materias", ""), preferences.getBoolean("ajuda_cartas", false), preferences.getBoolean("ajuda_placas", false), preferences.getBoolean("ajuda_convidados", false), preferences.getBoolean("ajuda_pulo1", false), preferences.getBoolean("ajuda_pulo2", false), preferences.getBoolean("ajuda_pulo3", false), 1*1000*1000);
					registerUpdateHandler(new TimerHandler(2, true, new ITimerCallback() {
						
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							unregisterUpdateHandler(pTimerHandler);
							loadPlayMusic("ganhoumilhao.ogg");
						}
					}));
				} else { // mais de 500 mil ganhou 500 mil
					windowValendo.setText("Parabéns ganhou 500 mil");
					dataManager.getDatabaseHelper().insertPlacar(preferences.getString("nome", ""), new Date(preferences.getLong("startDate", 0)), new Date(), preferences.getString("materias", ""), preferences.getBoolean("ajuda_cartas", false), preferences.getBoolean("ajuda_placas", false), preferences.getBoolean("ajuda_convidados", false), preferences.getBoolean("ajuda_pulo1", false), preferences.getBoolean("ajuda_pulo2", false), preferences.getBoolean("ajuda_pulo3", false), 500*1000);
				}
			}
			
			// Counts finished games that won something. When the stored count was 3 before this
			// one, the rating dialog opens three seconds later.
			qt = preferences.getInt("qtJogo", 0);
			editor.putInt("qtJogo", qt + 1);
			editor.commit();
			
			if (qt == 3) {
				registerUpdateHandler(new TimerHandler(3, true, new ITimerCallback() {
					
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						unregisterUpdateHandler(pTimerHandler);
						getActivity().showDialogAvalie();
					}
				}));
			}

		} else {
			windowValendo.setText("Você não ganhou nada");
		}
		
		// Reseta no preferences
		editor.putInt("valorAtual", 1);
		editor.putInt("itemValor", 0);
		editor.putInt("perguntaId", 0);
		editor.putInt("ultimaResposta", 0);
		editor.putBoolean("ajuda_cartas", false);
		editor.putBoolean("ajuda_placas", false);
		editor.putBoolean("ajuda_convidados", false);
		editor.putBoolean("ajuda_pulo1", false);
		editor.putBoolean("ajuda_pulo2", false);
		editor.putBoolean("ajuda_pulo3", false);
		editor.putString("nivelPerguntas", nivelPerguntas);
		editor.commit();
		
		// The text was set above, and the overridden show moves the screen to VALENDO.
		windowValendo.show(null);
		
		getSpriteRespostaCerta().getMarcarSprite().unregisterEntityModifier(blinkModifier);
		getSpriteRespostaCerta().desmarcaResposta();
		desmarcaResposta();
		getSpriteRespostaCerta().setMarcarSprite(null);
		
		// After four seconds the window closes and the menu scene loads.
		registerUpdateHandler(new TimerHandler(4, true, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				unregisterUpdateHandler(pTimerHandler);
				windowValendo.unshow();
				SceneManager.getInstance().loadMenuScene(engine);
				
			}
		}));
		
		// Touch areas are removed after the window is shown.
		unregisterTouchGameScene();
	}
	
	/**
	 * Retornar a frase aleatória para ser exibida para confirmar a reposta do usuário
	 * @return musica
	 */
	private Music getNextMusicCerteza() {
		// nextInt(3) + 1 yields 1, 2 or 3, and each value picks one of three prompts.
		int i = random.nextInt(3) + 1;
		while (true) {
			if (i == 1 || i == 2 || i == 3) {
				break;
			} else {
				i = random.nextInt(3) + 1;
			}
		}
		return (i == 1) ? 
				ResourcesManager.getInstance().mGame_voce_tem_certeza1 : (i == 2) ? 
						ResourcesManager.getInstance().mGame_voce_tem_certeza2 : 
							ResourcesManager.getInstance().mGame_voce_tem_certeza3;
	}

	/**
	 * Atualiza o ouro que estão na tela
	 */
	private void updateGold() {
		// On the million step only the win label shows. On the first step nothing is banked, so
		// the stop and wrong labels are hidden.
		if (valorAtual == 1000) {
			parar.setVisible(false);
			errar.setVisible(false);
			acertar.setValor("1 MILHÃO");
		} else {
			acertar.setValor(valorAtual + " MIL");
			if (valorAtual == 1) {
				parar.setVisible(false);
				errar.setVisible(false);
			} else {
				parar.setVisible(true);
				errar.setVisible(true);
				// Needs a step before the current one. With 5 banked, stopping shows "5 MIL" and a
				// wrong answer shows "2500", halved as in showWindowVoceGanhou.
				int valorAnterior = getValorInt(Valor.values()[valor.ordinal() - 1]);
				parar.setValor(valorAnterior + " MIL");
				if (valorAnterior % 2 != 0) {
					errar.setValor(valorAnterior*1000/2 + "");
				} else {
					errar.setValor(valorAnterior/2 + " MIL");
				}
			}
		}
	}
	
	/**
	 * Pega o valor do item em milhares
	 * @param valor
	 * @return Valor em inteiro
	 */
	private int getValorInt(Valor valor) {
		// Returns the prize in thousands. Any constant not listed, and null, gives 1.
		int valorAtual;
		
		if (valor == Valor.DOIS_MIL) {
			valorAtual = 2;
		} else if (valor == Valor.TRES_MIL) {
			valorAtual = 3;
		} else if (valor == Valor.QUATRO_MIL) {
			valorAtual = 4;
		} else if (valor == Valor.CINCO_MIL) {
			valorAtual = 5;
		} else if (valor == Valor.DEZ_MIL) {
			valorAtual = 10;
		} else if (valor == Valor.VINTE_MIL) {
			valorAtual = 20;
		} else if (valor == Valor.TRINTA_MIL) {
			valorAtual = 30;
		} else if (valor == Valor.QUARENTA_MIL) {
			valorAtual = 40;
		} else if (valor == Valor.CINQUENTA_MIL) {
			valorAtual = 50;
		} else if (valor == Valor.CEM_MIL) {
			valorAtual = 100;
		} else if (valor == Valor.DUZENTOS_MIL) {
			valorAtual = 200;
		} else if (valor == Valor.TREZENTOS_MIL) {
			valorAtual = 300;
		} else if (valor == Valor.QUATROCENTOS_MIL) {
			valorAtual = 400;
		} else if (valor == Valor.QUINHENTOS_MIL) {
			valorAtual = 500;
		} else if (valor == Valor.UM_MILHAO) {
			valorAtual = 1000;
		} else {
			valorAtual = 1;
		}
		
		return valorAtual;
	}

	/**
	 * Hides the helps and the stop button so neither can be used on the million question, then
	 * starts the countdown.
	 */
	private void pergunta1Milhao() {
		updateGold();
		ajuda.setVisible(false);
		btParar.setVisible(false);
		startContador();
		loadPlayMusic("boasorte.ogg"); // Tema valendo 1 Milhao 
	}
	
	/**
	 * Seleciona o botão PARAR para o jogo
	 */
	private void doClickVaiParar() {
		windowTemCerteza.show("Tem certeza que deseja parar?", TEM_CERTEZA_PARAR);
		
		loadPlayMusic("vaiparar02.ogg");
	}
	
	/**
	 * Item de ajuda selecionado
	 * @param spriteAjudaItem
	 */
	@Override
	public void onClickAjuda(final SpriteAjudaItem spriteAjudaItem) {
		// The skip help is allowed even after another help on this question. Other helps are
		// allowed only when none has been used. The dialog is opened on the update thread.
		if (ajudaUtilizada == null || spriteAjudaItem.getTipoAjuda() == EnumAjuda.PULAR) { // Só pode uma ajuda por vez
			getEngine().runOnUpdateThread(new Runnable() {
				
				@Override
				public void run() {
					if (spriteAjudaItem.getTipoAjuda() == EnumAjuda.PULAR) {
						windowTemCerteza.show("Deseja pular esta pergunta?", TEM_CERTEZA_PULAR);
						
						loadPlayMusic("vaipular01.ogg");
					} else if (spriteAjudaItem.getTipoAjuda() == EnumAjuda.CARTAS) {
						windowTemCerteza.show("Pede ajuda das cartas?", TEM_CERTEZA_CARTAS);
					} else if (spriteAjudaItem.getTipoAjuda() == EnumAjuda.CONVIDADOS) {
						windowTemCerteza.show("Pede ajuda dos convidados?", TEM_CERTEZA_CONVIDADOS);
					} else {
						windowTemCerteza.show("Pede ajuda das placas?", TEM_CERTEZA_PLACAS);
					}
				}
			});
		}
	}

	/**
	 * Opções do controle para os botões de ajuda
	 * 
	 * @param codeReturn
	 */
	private void ajudaOpcoes(int codeReturn) {
		// Each help opens its window, runs its draw, marks its item as used and records it. The
		// card and guest draws also get the level and the right answer.
		if (codeReturn == TEM_CERTEZA_CARTAS) {
			windowAjuda.show(EnumAjuda.CARTAS);
			windowAjuda.sorteioCartas();
			ajuda.getAjudaCartas().setUsed(true);
			ajudaUtilizada = EnumAjuda.CARTAS;
		} else if (codeReturn == TEM_CERTEZA_PLACAS) {
			windowAjuda.show(EnumAjuda.PLACAS);
			windowAjuda.sorteioPlacas(nivelPerguntas, respostaCerta);
			ajuda.getAjudaPlacas().setUsed(true);
			ajudaUtilizada = EnumAjuda.PLACAS;
		} else if (codeReturn == TEM_CERTEZA_CONVIDADOS) {
			windowAjuda.show(EnumAjuda.CONVIDADOS);
			windowAjuda.sorteioConvidados(nivelPerguntas, respostaCerta);
			ajuda.getAjudaConvidados().setUsed(true);
			ajudaUtilizada = EnumAjuda.CONVIDADOS;
		} else if (codeReturn == TEM_CERTEZA_PULAR) {
			// Skips are used in the order 1, 2, 3. Their flags are put on the shared editor and
			// written by the commit in nextPergunta.
			if (ajuda.getAjudaPular1().isUsed() == false) {
				ajuda.getAjudaPular1().setUsed(true);
				editor.putBoolean("ajuda_pulo1", true);
			} else if (ajuda.getAjudaPular2().isUsed() == false) {
				ajuda.getAjudaPular2().setUsed(true);
				editor.putBoolean("ajuda_pulo2", true);
			} else if (ajuda.getAjudaPular3().isUsed() == false) {
				ajuda.getAjudaPular3().setUsed(true);
				editor.putBoolean("ajuda_pulo3", true);
			}
			
			// Draws a new random question at the same level. The prize step does not change.
			nextPergunta(0);
		}
	}
	
	/**
	 * Elimina a quantidade de respostas erradas para ser exibido na ajuda
	 * @param qtde
	 */
	public void eliminaRespostasErradas(int qtde) {
		// Draws numbers from 1 to 4 until qtde visible wrong answers are hidden and made
		// untouchable. qtde must not exceed the visible wrong answers, at most 3, or the loop
		// never ends. For example, with respostaCerta 3 and qtde 2: a draw of 3 is skipped, 1
		// hides, 1 again is already hidden, and 4 hides.
		int eliminado = 0;
		SpriteResposta spriteResposta = null;
		while (eliminado != qtde) {
			int resposta = getRandom(4);
			if (resposta != respostaCerta) {
				if (resposta == 1) {
					spriteResposta = resposta1;
				} else if (resposta == 2) {
					spriteResposta = resposta2;
				} else if (resposta == 3) {
					spriteResposta = resposta3;
				} else if (resposta == 4) {
					spriteResposta = resposta4;
				}
				if (spriteResposta.isVisible()) {
					eliminado++;
					unregisterTouchArea(spriteResposta);
					spriteResposta.setVisible(false);
				}
			}
		}
	}
	
	/**
	 * Retorna o número aleatório
	 * @param max
	 * @return número
	 */
	public int getRandom(int max) {
		// Returns a value from 1 to max inclusive.
		int i = random.nextInt(max) + 1;
		while (true) {
			if (i > -1 && i <= max) {
				break;
			} else {
				i = random.nextInt(max) + 1;
			}
		}
		return i;
	}

	/**
	 * Retorna o número aleatório com mínimo 
	 * @param max
	 * @param min
	 * @return número
	 */
	public int getRandom(int max, int min) {
		// Returns a value from min to max - 1. nextPergunta passes size + 1 and 1, so 3 subjects
		// give 1 to 3. An empty list gives nextInt(0), which throws IllegalArgumentException.
		return random.nextInt(max - min) + min;
	}

	/**
	 * Buscar a próxima pergunta
	 * @param perguntaId
	 */
	private void nextPergunta(int perguntaId) {
		// Clears the used help and shows all four answers again. Their touch areas come back when
		// the screen returns to GAME.
		ajudaUtilizada = null;
		setVisibleAllRespostas();
		
		// A saved id is tried first.
		if (perguntaId != 0) {
			perguntaAtual = dataManager.getDatabaseHelper().getPergunta(perguntaId);
		}
		// A saved question that an update has deleted gives way to a new one.
		if (perguntaId == 0 || perguntaAtual == null) {
			int materiaRandom = getRandom(getActivity().materias.size() + 1, 1);
			String materia = getActivity().materias.get(materiaRandom - 1);
			perguntaAtual = dataManager.getDatabaseHelper().getPergunta(nivelPerguntas, materia); 
		}
		
		// Saves the question, value and step so that a resumed game reopens this same question.
		editor.putInt("perguntaId", perguntaAtual.getPerguntaId());
		editor.putInt("valorAtual", valorAtual);
		editor.putInt("itemValor", valor.ordinal());
		editor.commit();
		
		showPergunta(perguntaAtual.getPergunta(), perguntaAtual.getResposta1(), perguntaAtual.getResposta2(), perguntaAtual.getResposta3(), perguntaAtual.getResposta4(), perguntaAtual.getCerta());
	}
	
	/**
	 * Seta visbile em todos as respostas
	 */
	private void setVisibleAllRespostas() {
		resposta1.setVisible(true);
		resposta2.setVisible(true);
		resposta3.setVisible(true);
		resposta4.setVisible(true);
	}
	
	/**
	 * Seta o nível das perguntas para exibir o sorteio
	 */
	private void setNivelPergunta() {
		// Values below 10 give A, 10 to 99 give B, 100 to 999 give C and exactly 1000 gives D. For
		// example, 5 gives A and 500 gives C. A value above 1000 leaves the letter unchanged.
		if (valorAtual < 10) {
			nivelPerguntas = "A";
		} else if (valorAtual < 100) {
			nivelPerguntas = "B";
		} else if (valorAtual < 1000) {
			nivelPerguntas = "C";
		} else if (valorAtual == 1000) {
			nivelPerguntas = "D";
		}
	}
	
	/**
	 * Enum para ver qual tela o usuário está se encontrando
	 * 
	 * 
	 */
	public static enum GameSceneCurrentScreen {
		/**
		 * GAME is the only state in which the board accepts touches. VALENDO differs from the
		 * other states only in leaving the activity view as it is.
		 */
		GAME,
		VALENDO,
		CONFIRMA_RESPOSTA,
		AJUDA,
		VOCE_GANHOU;
	}
	
	/**
	 * O dicionário para as perguntas e respostas usarem para converter e decriptografar
	 */
	private void loadDict() {
		// Every key and value is a single character. Characters missing from the table pass
		// through decFrase unchanged, and a later put for the same key replaces the earlier one.
		dicionarioDecript = new HashMap<String, String>();
		dicionarioDecript.put("Á", "a");
		dicionarioDecript.put("Ç", "b");
		dicionarioDecript.put("B", "c");
		dicionarioDecript.put("M", "d");
		dicionarioDecript.put("g", "e");
		dicionarioDecript.put("ç", "f");
		dicionarioDecript.put("Ê", "g");
		dicionarioDecript.put("D", "h");
		dicionarioDecript.put("l", "i");
		dicionarioDecript.put("G", "j");
		dicionarioDecript.put("É", "k");
		dicionarioDecript.put("Í", "l");
		dicionarioDecript.put("k", "m");
		dicionarioDecript.put("Ó", "n");
		dicionarioDecript.put("S", "o");
		dicionarioDecript.put("V", "p");
		dicionarioDecript.put("Õ", "q");
		dicionarioDecript.put("Ô", "r");
		dicionarioDecript.put("O", "s");
		dicionarioDecript.put("Y", "t");
		dicionarioDecript.put("ô", "u");
		dicionarioDecript.put("P", "v");
		dicionarioDecript.put("H", "x");
		dicionarioDecript.put("Z", "w");
		dicionarioDecript.put("W", "z");
		dicionarioDecript.put("T", "y");
		// Entries that map a character to itself give the same result as leaving the key out.
		dicionarioDecript.put("?", "?");
		dicionarioDecript.put(":", ":");
		dicionarioDecript.put(".", ".");
		dicionarioDecript.put(",", ",");
		dicionarioDecript.put("A", "á");
		dicionarioDecript.put("Â", "ã");
		dicionarioDecript.put("K", "é");
		dicionarioDecript.put("L", "í");
		dicionarioDecript.put("N", "ó");
		dicionarioDecript.put("Ë", "ú");
		dicionarioDecript.put("J", "ê");
		dicionarioDecript.put("C", "ç");
		dicionarioDecript.put("Q", "õ");
		dicionarioDecript.put("Ö", "u");
		dicionarioDecript.put("R", "ô");
		dicionarioDecript.put("À", "â");
		dicionarioDecript.put("Ã", "à");
		dicionarioDecript.put("\"", "\"");
		dicionarioDecript.put("-", "-");
		dicionarioDecript.put("+", "+");
		dicionarioDecript.put("0", "7");
		dicionarioDecript.put("1", "3");
		dicionarioDecript.put("2", "8");
		dicionarioDecript.put("3", "1");
		dicionarioDecript.put("4", "6");
		dicionarioDecript.put("5", "2");
		dicionarioDecript.put("6", "9");
		dicionarioDecript.put("7", "0");
		dicionarioDecript.put("8", "5");
		dicionarioDecript.put("9", "4");
		dicionarioDecript.put(")", ")");
		dicionarioDecript.put("(", "(");
		dicionarioDecript.put("{", "{");
		dicionarioDecript.put("}", "}");
		dicionarioDecript.put("ª", "ª");
		dicionarioDecript.put("º", "º");
		dicionarioDecript.put("²", "²");
		dicionarioDecript.put("³", "³");
		dicionarioDecript.put("'", "'");
		dicionarioDecript.put(";", ";");
		dicionarioDecript.put(":", ":");
		dicionarioDecript.put(".", ".");
		dicionarioDecript.put("ï", "ñ");
		dicionarioDecript.put("%", "%");
		dicionarioDecript.put("!", "!");
		dicionarioDecript.put("/", "/");
		dicionarioDecript.put("\\", "\\");
		dicionarioDecript.put("“", "'");
		dicionarioDecript.put("”", "'");
		dicionarioDecript.put("¿", "¿");
		dicionarioDecript.put("=", "=");
		dicionarioDecript.put("_", "_");
		dicionarioDecript.put("@", "@");
		dicionarioDecript.put("#", "#");
		dicionarioDecript.put("$", "$");
		dicionarioDecript.put("^", "^");
		dicionarioDecript.put("&", "&");
		dicionarioDecript.put("*", "*");
		dicionarioDecript.put("u", "*");
		dicionarioDecript.put("°", "°");
		dicionarioDecript.put("e", "c");
		dicionarioDecript.put("í", "m");
		dicionarioDecript.put("È", "è");
		dicionarioDecript.put("p", "k");
		dicionarioDecript.put("m", "m");
		dicionarioDecript.put("o", "A");
		dicionarioDecript.put("x", "h");
		dicionarioDecript.put("b", "D");
		dicionarioDecript.put("j", "n");
		dicionarioDecript.put("`", "'");
		dicionarioDecript.put("E", "g");
		dicionarioDecript.put("<", "<");
		dicionarioDecript.put(">", ">");
		dicionarioDecript.put("f", "i");
		dicionarioDecript.put("¡", "¡");
		dicionarioDecript.put("¹", "¹");
		dicionarioDecript.put("´", "'");
		dicionarioDecript.put("c", "e");
		dicionarioDecript.put("U", "ë");
		dicionarioDecript.put("I", "I");
		dicionarioDecript.put("ê", "H");
		dicionarioDecript.put("Û", "ö");
		dicionarioDecript.put("Ü", "í");
		dicionarioDecript.put("a", "a");
		dicionarioDecript.put("r", "r");
	}
	
	/**
	 * Decriptografa a frase.
	 * @param frase
	 * @return frase
	 */
	private String decFrase(String frase) {
		String auxF,retorno = "";
		// Walks the string one UTF-16 unit at a time. An empty string returns an empty string, and
		// frase must be non-null.
		for (int i = 0; i < frase.length(); i++) {
			auxF = frase.substring(i, i + 1);
			auxF = getReplaceCaractereDecript(auxF);
			retorno += auxF;
		}
		return retorno;
	}

	/**
	 * Verifica se a letra tem decriptografada
	 * @param letra
	 * @return letra verificada
	 */
	private String getReplaceCaractereDecript(String letra) {
		// A space is returned unchanged, and so is any character not in the table.
		if (!letra.equals(" ")) {
			if (dicionarioDecript.containsKey(letra)) {
				letra = dicionarioDecript.get(letra);
			}
			return letra;
		} else {
			return " ";
		}
	}
	
	/**
	 * Método para carregar a música e dar play
	 * @param nameFile nome do arquivo
	 */
	private void loadPlayMusic(String nameFile) {
		// Each call loads a new player from the assets folder mfx/game. When playback ends, it is
		// released and removed from the music manager. A load failure is printed and the game
		// continues without that sound.
		if (activity.audioOn) {
			try {
				final Music music = MusicFactory.createMusicFromAsset(engine.getMusicManager(), getActivity(), "mfx/game/" + nameFile);
				music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						engine.getMusicManager().remove(music);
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

}
