/* Stand-in for AndEngine's IParticleModifier: changes each living particle as it ages. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public interface IParticleModifier<T extends IEntity> {
	void onUpdateParticle(Particle<T> pParticle);
}
