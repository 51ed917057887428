// Part of the engine stand-in.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
	private final boolean fullscreen;
	private final ScreenOrientation screenOrientation;
	private final Camera camera;
	private final AudioOptions audioOptions = new AudioOptions();
	private WakeLockOptions wakeLockOptions;

	/**
	 * The resolution policy is dropped here, whereas the library's EngineOptions keeps it and
	 * returns it from getResolutionPolicy.
	 */
	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, FillResolutionPolicy pResolutionPolicy, Camera pCamera) {
		fullscreen = pFullscreen;
		screenOrientation = pScreenOrientation;
		camera = pCamera;
	}

	public boolean isFullscreen() {
		return fullscreen;
	}

	public ScreenOrientation getScreenOrientation() {
		return screenOrientation;
	}

	public Camera getCamera() {
		return camera;
	}

	public AudioOptions getAudioOptions() {
		return audioOptions;
	}

	public WakeLockOptions getWakeLockOptions() {
		return wakeLockOptions;
	}

	public EngineOptions setWakeLockOptions(WakeLockOptions pWakeLockOptions) {
		wakeLockOptions = pWakeLockOptions;
		return this;
	}

	public static class AudioOptions {
		/**
		 * Both audio setters ignore their flag in this stub, while the library's AudioOptions
		 * stores it for the engine to query.
		 */
		public AudioOptions setNeedsMusic(boolean pNeedsMusic) {
			return this;
		}

		public AudioOptions setNeedsSound(boolean pNeedsSound) {
			return this;
		}
	}
}
