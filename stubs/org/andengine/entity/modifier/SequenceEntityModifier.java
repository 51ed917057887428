// Part of the engine stand-in.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class SequenceEntityModifier extends EntityModifier {
	private final EntityModifier[] parts;
	private int current;

	public SequenceEntityModifier(EntityModifier... pModifiers) {
		super(0);
		parts = pModifiers;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, Entity pEntity) {
		float used = 0;
		while (!finished && used < pSecondsElapsed) {
			used += parts[current].onUpdate(pSecondsElapsed - used, pEntity);
			if (parts[current].isFinished() && ++current == parts.length) {
				finished = true;
				onModifierFinished(pEntity);
			}
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		current = 0;
		for (EntityModifier m : parts)
			m.reset();
	}
}
