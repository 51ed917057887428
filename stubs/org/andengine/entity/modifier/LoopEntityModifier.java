// Part of the engine stand-in.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Repeats its modifier for ever. */
public class LoopEntityModifier extends EntityModifier {
	private final EntityModifier modifier;

	public LoopEntityModifier(EntityModifier pModifier) {
		super(0);
		modifier = pModifier;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, Entity pEntity) {
		float used = 0;
		while (used < pSecondsElapsed) {
			used += modifier.onUpdate(pSecondsElapsed - used, pEntity);
			if (modifier.isFinished())
				modifier.reset();
		}
		return used;
	}

	@Override
	public void reset() {
		modifier.reset();
	}
}
