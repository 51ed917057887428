/*
 * An overlay entity that announces the prize at stake. It draws a 770x450 framed rectangle holding
 * a gradient, a gold sprite and a caption. show(Valor) sets the caption, starts the matching ogg
 * from mfx/game/ and attaches itself to the GameScene. The window closes on one of three paths: a
 * touch-up on the rectangle, the music finishing, or a 2.5 s timer when audio is off. Each path
 * ends in unshow, which stops music still playing and detaches the window on the update thread.
 * The music and timerHandler fields are what these paths check and clear.
 */
package com.pelverex.android.games.showdomilhao.extras;

import android.media.MediaPlayer;

import com.pelverex.android.games.showdomilhao.manager.ResourcesManager;
import com.pelverex.android.games.showdomilhao.scene.GameScene;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Gradient;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

public class WindowValendo2 extends Entity
{
	private Text text;
	private Rectangle rectangle;
	private GameScene scene;
	private Music music;
	private TimerHandler timerHandler;
	private Valor valor;

	/**
	 * Prize steps, lowest first. show maps each one to a caption and a sound file named by its
	 * amount.
	 */
	public enum Valor
	{
		MIL, DOIS_MIL, TRES_MIL, QUATRO_MIL, CINCO_MIL, DEZ_MIL, VINTE_MIL, TRINTA_MIL, QUARENTA_MIL, CINQUENTA_MIL, CEM_MIL, DUZENTOS_MIL, TREZENTOS_MIL, QUATROCENTOS_MIL, QUINHENTOS_MIL, UM_MILHAO
	}

	public WindowValendo2(float pX, float pY, final VertexBufferObjectManager pVertexBufferObjectManager, final Valor valor, final GameScene scene)
	{
		super(pX, pY);
		this.valor = valor;
		this.scene = scene;

		// With no capacity argument, the sample string's length sets how many characters later
		// captions may have. "30" is only shown until show sets a caption.
		text = new Text(390, 90, ResourcesManager.getInstance().fontValendo, "Valendo 0123456789 mil abcdefghijqlmnoprstuvxzw? abcdefghijqlmnoprstuvxzw? abcdefghijqlmnoprstuvxzw?", pVertexBufferObjectManager);
		text.setText("30");

		Sprite ouro = new Sprite(390, 250, ResourcesManager.getInstance().game_ouro, pVertexBufferObjectManager);

		// The rectangle is the only touch area. Any finger lift on it closes the window.
		rectangle = new Rectangle(0, 0, 770f, 450f, pVertexBufferObjectManager)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp())
				{
					if (timerHandler != null)
					{
						// Stops a pending silent-mode timer so it cannot call unshow a second time
						// after the tap.
						timerHandler.reset();
						WindowValendo2.this.unregisterUpdateHandler(timerHandler);
					}
					unshow();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		Gradient mGradient = new Gradient(400, 240, 800, 480, pVertexBufferObjectManager);
		mGradient.setGradient(0.0f, 0.0f, 0.0f, 0.0f, 10f, 200f, 1f, 0.0f);
		mGradient.setGradientFitToBounds(true);
		mGradient.setGradientDitherEnabled(true);

		// Four 6 px white lines frame the rectangle. The side lines sit 3 px inside each edge (3
		// and 770 - 3 = 767), half their width, so they do not spill past the 770 px width.
		Line lineTop = new Line(0, 450f, 770f, 450f, 6, pVertexBufferObjectManager);
		lineTop.setColor(Color.WHITE);
		Line lineBottom = new Line(0, 0f, 770f, 0f, 6, pVertexBufferObjectManager);
		lineBottom.setColor(Color.WHITE);
		Line lineLeft = new Line(3f, 0f, 3f, 450f, 6, pVertexBufferObjectManager);
		lineLeft.setColor(Color.WHITE);
		Line lineRight = new Line(767f, 0f, 767f, 450f, 6, pVertexBufferObjectManager);
		lineRight.setColor(Color.WHITE);

		rectangle.attachChild(mGradient);
		rectangle.attachChild(lineTop);
		rectangle.attachChild(lineBottom);
		rectangle.attachChild(lineLeft);
		rectangle.attachChild(lineRight);
		rectangle.attachChild(text);
		rectangle.attachChild(ouro);

		this.attachChild(rectangle);
	}

	public void show(final Valor valor)
	{
		this.valor = valor;
		// With a null valor the window is only attached. No touch area, caption, music or timer is
		// set up.
		if (valor != null)
		{
			registerTouchArea();
			// For example, CINCO_MIL gives the caption "Valendo 5 mil" and plays
			// mfx/game/5000.ogg.
			if (valor == Valor.MIL)
			{
				text.setText("Valendo 1 mil");
				loadPlayMusic("1000.ogg");
			}
			else if (valor == Valor.DOIS_MIL)
			{
				text.setText("Valendo 2 mil");
				loadPlayMusic("2000.ogg");
			}
			else if (valor == Valor.TRES_MIL)
			{
				text.setText("Valendo 3 mil");
				loadPlayMusic("3000.ogg");
			}
			else if (valor == Valor.QUATRO_MIL)
			{
				text.setText("Valendo 4 mil");
				loadPlayMusic("4000.ogg");
			}
			else if (valor == Valor.CINCO_MIL)
			{
				text.setText("Valendo 5 mil");
				loadPlayMusic("5000.ogg");
			}
			else if (valor == Valor.DEZ_MIL)
			{
				text.setText("Valendo 10 mil");
				loadPlayMusic("10000.ogg");
			}
			else if (valor == Valor.VINTE_MIL)
			{
				text.setText("Valendo 20 mil");
				loadPlayMusic("20000.ogg");
			}
			else if (valor == Valor.TRINTA_MIL)
			{
				text.setText("Valendo 30 mil");
				loadPlayMusic("30000.ogg");
			}
			else if (valor == Valor.QUARENTA_MIL)
			{
				text.setText("Valendo 40 mil");
				loadPlayMusic("40000.ogg");
			}
			else if (valor == Valor.CINQUENTA_MIL)
			{
				text.setText("Valendo 50 mil");
				loadPlayMusic("50000.ogg");
			}
			else if (valor == Valor.CEM_MIL)
			{
				text.setText("Valendo 100 mil");
				loadPlayMusic("100000.ogg");
			}
			else if (valor == Valor.DUZENTOS_MIL)
			{
				text.setText("Valendo 200 mil");
				loadPlayMusic("200000.ogg");
			}
			else if (valor == Valor.TREZENTOS_MIL)
			{
				text.setText("Valendo 300 mil");
				loadPlayMusic("300000.ogg");
			}
			else if (valor == Valor.QUATROCENTOS_MIL)
			{
				text.setText("Valendo 400 mil");
				loadPlayMusic("400000.ogg");
			}
			else if (valor == Valor.QUINHENTOS_MIL)
			{
				text.setText("Valendo 500 mil");
				loadPlayMusic("500000.ogg");
			}
			else if (valor == Valor.UM_MILHAO)
			{
				text.setText("Valendo 1 milhão");
				loadPlayMusic("1000000.ogg");
			}
		}
		scene.attachChild(this);
	}

	public void unshow()
	{
		// Music is null when audio is off or after it has finished. A tap before the end stops it
		// here and frees it, as its completion would have.
		if (music != null)
		{
			if (music.isPlaying())
			{
				music.stop();
				music.getMediaPlayer().release();
				scene.getEngine().getMusicManager().remove(music);
				music = null;
			}
		}
		// The touch area is unregistered and the window detached on the update thread, not inside
		// the touch or media callback that called unshow.
		scene.getEngine().runOnUpdateThread(new Runnable()
		{
			@Override
			public void run()
			{
				unregisterTouchArea();
				scene.detachChild(WindowValendo2.this);
			}
		});
	}

	private void loadPlayMusic(final String nameFile)
	{
		// Whether sound plays is read from the activity's audioOn flag at each show.
		if (scene.getActivity().audioOn)
		{
			// If loading or playing throws, the error is only printed. No timer is registered, so
			// only a tap then closes the window.
			try
			{
				music = MusicFactory.createMusicFromAsset(scene.getEngine().getMusicManager(), scene.getActivity(), "mfx/game/" + nameFile);
				// On natural completion, unshow finds the music no longer playing and skips its
				// stop. The player is then released here and music set to null, so a later unshow
				// does nothing to it.
				music.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
				{
					@Override
					public void onCompletion(final MediaPlayer mp)
					{
						unshow();
						mp.release();
						scene.getEngine().getMusicManager().remove(music);
						music = null;
						System.gc();
					}
				});
				music.play();
			}
			catch (IllegalStateException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			// Without audio, close the window after a fixed delay
			timerHandler = new TimerHandler(2.5f, true, new ITimerCallback()
			{
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler)
				{
					// The timer was built to repeat. Resetting and unregistering it makes it fire
					// once, 2.5 s after show.
					pTimerHandler.reset();
					unregisterUpdateHandler(pTimerHandler);
					unshow();
				}
			});
			// Registered on this entity, so the timer advances only while the window is attached
			// to the scene.
			registerUpdateHandler(timerHandler);
		}
	}

	/**
	 * Paired with unregisterTouchArea in unshow, so taps reach the rectangle only while the window
	 * is shown.
	 */
	public void registerTouchArea()
	{
		scene.registerTouchArea(rectangle);
	}

	public void unregisterTouchArea()
	{
		scene.unregisterTouchArea(rectangle);
	}

	/**
	 * Replaces the caption directly. The new text must fit the capacity set in the constructor.
	 */
	public void setText(String text)
	{
		this.text.setText(text);
	}
}
