// Part of the engine stand-in.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Ticks on the main looper while started; takes the surface view's touches. */
public class Engine implements View.OnTouchListener {
	private final EngineOptions options;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> updateRunnables = new ArrayList<Runnable>();
	private final MusicManager musicManager = new MusicManager();
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final VertexBufferObjectManager vbom = new VertexBufferObjectManager();
	long tickMillis = 16;
	private boolean running;
	private long lastTick;
	private Scene scene;

	/**
	 * Runs on the main looper every tickMillis, unlike AndEngine, whose engine updates on its own
	 * UpdateThread; tests advance it by idling the looper.
	 */
	private final Runnable tick = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float seconds = (now - lastTick) / 1000f;
			lastTick = now;
			// Reposted before onUpdate, so the tick keeps running even if an update throws.
			handler.postDelayed(this, tickMillis);
			onUpdate(seconds);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		options = pEngineOptions;
	}

	public void start() {
		if (!running) {
			running = true;
			lastTick = SystemClock.uptimeMillis();
			handler.postDelayed(tick, tickMillis);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}

	private void onUpdate(float pSeconds) {
		ArrayList<Runnable> runnables = new ArrayList<Runnable>(updateRunnables);
		updateRunnables.clear();
		for (Runnable r : runnables)
			r.run();
		// Iterates over a copy and skips handlers unregistered during the pass.
		for (IUpdateHandler h : new ArrayList<IUpdateHandler>(updateHandlers))
			if (updateHandlers.contains(h))
				h.onUpdate(pSeconds);
		if (scene != null)
			scene.onUpdate(pSeconds);
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		updateRunnables.add(pRunnable);
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		updateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		updateHandlers.remove(pUpdateHandler);
	}

	public Scene getScene() {
		return scene;
	}

	public void setScene(Scene pScene) {
		scene = pScene;
	}

	public MusicManager getMusicManager() {
		return musicManager;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public FontManager getFontManager() {
		return fontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return vbom;
	}

	/** View pixels (y down) to camera units (y up). */
	@Override
	public boolean onTouch(View pView, MotionEvent pEvent) {
		if (scene != null) {
			Camera camera = options.getCamera();
			float x = pEvent.getX() * camera.getWidth() / pView.getWidth();
			float y = (pView.getHeight() - pEvent.getY()) * camera.getHeight() / pView.getHeight();
			scene.onSceneTouchEvent(new TouchEvent(x, y, pEvent.getActionMasked()));
		}
		return true;
	}
}
