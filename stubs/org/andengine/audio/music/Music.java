// Part of the engine stand-in.
package org.andengine.audio.music;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/** No sound comes out: a play that does not loop completes a second later on the main looper. */
public class Music {
	private final MediaPlayer mediaPlayer = new MediaPlayer();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MediaPlayer.OnCompletionListener listener;
	private boolean playing, looping;
	private final Runnable completion = new Runnable() {
		public void run() {
			playing = false;
			if (listener != null)
				listener.onCompletion(mediaPlayer);
		}
	};

	Music() {
	}

	public void play() {
		if (playing)
			return;
		playing = true;
		if (!looping)
			handler.postDelayed(completion, 1000);
	}

	public void pause() {
		stop();
	}

	public void stop() {
		playing = false;
		handler.removeCallbacks(completion);
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setLooping(boolean pLooping) {
		looping = pLooping;
	}

	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener pListener) {
		listener = pListener;
	}
}
