/* Stand-in for AndEngine's BatchedSpriteParticleSystem: spawns particles at the emitter at its
 * rate up to its maximum, and initializes, modifies and expires them. Nothing is drawn. */
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedSpriteParticleSystem extends Entity {
	private final IParticleEmitter mParticleEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final int mParticlesMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final List<IParticleInitializer<UncoloredSprite>> mInitializers = new ArrayList<IParticleInitializer<UncoloredSprite>>();
	private final List<IParticleModifier<UncoloredSprite>> mModifiers = new ArrayList<IParticleModifier<UncoloredSprite>>();
	private final List<Particle<UncoloredSprite>> mParticles = new ArrayList<Particle<UncoloredSprite>>();
	private float mParticlesDue;

	public BatchedSpriteParticleSystem(IParticleEmitter pParticleEmitter, float pRateMinimum,
			float pRateMaximum, int pParticlesMaximum, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
		mTextureRegion = pTextureRegion;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public IParticleEmitter getParticleEmitter() {
		return mParticleEmitter;
	}

	public void addParticleInitializer(IParticleInitializer<UncoloredSprite> pParticleInitializer) {
		mInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(IParticleModifier<UncoloredSprite> pParticleModifier) {
		mModifiers.add(pParticleModifier);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		for (int i = mParticles.size() - 1; i >= 0; i--) {
			// Only the particle's age advances here: its sprite gets no update and it has no
			// physics handler, whereas AndEngine's Particle also updates its entity and velocity
			// each frame.
			if (!mParticles.get(i).onUpdate(pSecondsElapsed)) {
				mParticles.remove(i);
			}
		}
		float rate = mRateMinimum + (float) Math.random() * (mRateMaximum - mRateMinimum);
		mParticlesDue = Math.min(mParticlesDue + rate * pSecondsElapsed, mParticlesMaximum);
		float[] position = new float[2];
		for (; mParticlesDue >= 1 && mParticles.size() < mParticlesMaximum; mParticlesDue--) {
			mParticleEmitter.getPositionOffset(position);
			Particle<UncoloredSprite> particle = new Particle<UncoloredSprite>(new UncoloredSprite(position[0],
					position[1], mTextureRegion, mVertexBufferObjectManager));
			for (IParticleInitializer<UncoloredSprite> initializer : mInitializers) {
				initializer.onInitializeParticle(particle);
			}
			mParticles.add(particle);
		}
		for (Particle<UncoloredSprite> particle : mParticles) {
			for (IParticleModifier<UncoloredSprite> modifier : mModifiers) {
				modifier.onUpdateParticle(particle);
			}
		}
	}
}
