// Part of the engine stand-in.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float seconds;
	private final boolean autoReset;
	private final ITimerCallback callback;
	private float elapsed;
	private boolean spent;

	public TimerHandler(float pSeconds, ITimerCallback pCallback) {
		this(pSeconds, false, pCallback);
	}

	/**
	 * Unlike AndEngine's TimerHandler, which throws when pSeconds is not above zero, this stub
	 * does not check pSeconds.
	 */
	public TimerHandler(float pSeconds, boolean pAutoReset, ITimerCallback pCallback) {
		seconds = pSeconds;
		autoReset = pAutoReset;
		callback = pCallback;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (autoReset) {
			elapsed += pSecondsElapsed;
			while (elapsed >= seconds) {
				elapsed -= seconds;
				callback.onTimePassed(this);
			}
		} else if (!spent) {
			elapsed += pSecondsElapsed;
			if (elapsed >= seconds) {
				spent = true;
				callback.onTimePassed(this);
			}
		}
	}

	public void reset() {
		elapsed = 0;
		spent = false;
	}
}
