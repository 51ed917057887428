// Part of the engine stand-in.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class FadeOutModifier extends EntityModifier {
	public FadeOutModifier(float pDuration) {
		super(pDuration);
	}

	@Override
	protected void onSetValue(Entity pEntity, float pProgress) {
		pEntity.setAlpha(1 - pProgress);
	}
}
