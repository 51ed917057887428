// Part of the engine stand-in.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ScaleModifier extends EntityModifier {
	private final float from, to;

	public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
		super(pDuration);
		from = pFromScale;
		to = pToScale;
	}

	@Override
	protected void onSetValue(Entity pEntity, float pProgress) {
		pEntity.setScale(from + (to - from) * pProgress);
	}
}
