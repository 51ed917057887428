// Part of the engine stand-in.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

/** Runs for its duration, setting a value from its progress; finishes once. */
public abstract class EntityModifier {
	private final float duration;
	private float elapsed;
	protected boolean finished;

	protected EntityModifier(float pDuration) {
		duration = pDuration;
	}

	/** Returns the seconds it used. */
	public float onUpdate(float pSecondsElapsed, Entity pEntity) {
		if (finished)
			return 0;
		float used = pSecondsElapsed;
		if (used >= duration - elapsed) {
			used = duration - elapsed;
			elapsed = duration;
			finished = true;
		} else
			elapsed += used;
		onSetValue(pEntity, duration == 0 ? 1 : elapsed / duration);
		if (finished)
			onModifierFinished(pEntity);
		return used;
	}

	protected void onSetValue(Entity pEntity, float pProgress) {
	}

	protected void onModifierFinished(IEntity pItem) {
	}

	public boolean isFinished() {
		return finished;
	}

	public void reset() {
		elapsed = 0;
		finished = false;
	}
}
