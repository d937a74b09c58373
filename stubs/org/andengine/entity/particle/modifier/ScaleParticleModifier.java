/* Stand-in for AndEngine's ScaleParticleModifier: scales a particle from one value to another
 * between two ages. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class ScaleParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	private final float mFromTime, mToTime, mFromScale, mToScale;

	public ScaleParticleModifier(float pFromTime, float pToTime, float pFromScale, float pToScale) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromScale = pFromScale;
		mToScale = pToScale;
	}

	@Override
	public void onUpdateParticle(Particle<T> pParticle) {
		// Because the age is clamped, this stub sets the scale on every update; AndEngine scales
		// only inside the age span.
		float age = Math.max(mFromTime, Math.min(mToTime, pParticle.getLifeTime()));
		pParticle.getEntity().setScale(mFromScale + (mToScale - mFromScale) * (age - mFromTime) / (mToTime - mFromTime));
	}
}
