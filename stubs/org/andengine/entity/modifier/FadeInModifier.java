// Part of the engine stand-in.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class FadeInModifier extends EntityModifier {
	public FadeInModifier(float pDuration) {
		super(pDuration);
	}

	@Override
	protected void onSetValue(Entity pEntity, float pProgress) {
		pEntity.setAlpha(pProgress);
	}
}
