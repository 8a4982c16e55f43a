/*
 * A pooled actor that scatters beam particles along a Bezier trajectory over duration seconds.
 * Each act ages and expires particles, advances the clock and, while time is within duration, adds
 * particles near the curve point for the current fraction, scaled and rotated. When time has
 * passed duration and no particles remain, the actor removes itself and goes back to the pool,
 * whose reset returns the particles to BeamEffects.particlePool. reset also clears both regions,
 * so loadRegions must run again before the emitter draws.
 */
package com.mivalio.mania.effect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.curve.BezierCurve;

class ParticleEmitter extends Actor implements Pool.Poolable {

    private float time;
    float duration;
    float trajectoryAngle;
    float trajectoryScale;

    /**
     * Holds PointData taken from BeamEffects.particlePool. They go back there on expiry or in
     * reset().
     */
    com.badlogic.gdx.utils.Array particles = new com.badlogic.gdx.utils.Array(false,
            128, PointData.class);

    private com.badlogic.gdx.graphics.g2d.TextureRegion glowRegion;
    private int spawned;
    private com.badlogic.gdx.graphics.g2d.TextureRegion sparkRegion;

    BezierCurve trajectory;

    private ParticleEmitter() {
    }

    // emits particles along the trajectory up to 350 per second of elapsed time
    private void spawnParticles() {
        // For example, at time 0.1 the target is 35, so with 30 already spawned five more are
        // added at the same curve point. A large delta therefore places a whole batch at one
        // point.
        int targetParticles = (int) (350F * this.time);

        if (this.spawned < targetParticles) {
            Vector2 curvePoint = this.trajectory.pointAt(this.time / this.duration);
            curvePoint.scl(this.trajectoryScale).rotateDeg(this.trajectoryAngle);

            do {
                PointData particle = (PointData) BeamEffects.particlePool.obtain();
                particle.x = curvePoint.x + MathUtils.random(-5F, 5F);
                particle.y = curvePoint.y + MathUtils.random(-5F, 5F);
                // MathUtils.random(2) returns 0, 1 or 2, so about a third of the particles become
                // glows.
                particle.type = (MathUtils.random(2) == 0 ? 0 : 1);
                // A starting age up to 0.05 s below zero staggers when particles appear, and the
                // lifetime is 0.2 to 0.5 s.
                particle.age = -MathUtils.random(0.05F);
                particle.lifetime = 0.2F + MathUtils.random(0.3F);

                // random(100) spans 0 to 100, so 2 in 101 particles fork: they are pushed up to 20
                // units further away, last longer and are drawn as glows.
                int chanceToFork = MathUtils.random(100);

                if (chanceToFork < 2) {
                    particle.x += MathUtils.random(-20F, 20F);
                    particle.y += MathUtils.random(-20F, 20F);
                    particle.lifetime += MathUtils.random(0.3F, 0.5F);
                    particle.type = 0;
                }

                this.particles.add(particle);
                this.spawned++;
            } while (this.spawned < targetParticles);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        int i = 0;
        for (int sz = this.particles.size; i < sz; ++i) {
            PointData particle = (PointData) this.particles.items[i];
            particle.age += delta;
            if (particle.age >= particle.lifetime) {
                // The array is unordered, so removeIndex moves the last item into slot i. Stepping
                // i and sz back makes the loop check that moved item and stop at the new size.
                this.particles.removeIndex(i);
                BeamEffects.particlePool.free(particle);
                --i;
                --sz;
            }
        }
        // Ageing runs before spawning, so particles added this frame are first aged on the next
        // one. Spawning happens only while time is within duration, which keeps the fraction
        // passed to pointAt at most 1.
        if (this.time <= this.duration) {
            this.time += delta;
        }
        if (this.time <= this.duration) {
            this.spawnParticles();
        } else if (this.particles.size <= 0) {
            this.remove();
            Pools.free(this);
        }
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float alpha) {
        float x = this.getX();
        float y = this.getY();
        int i = 0;
        for (int n = this.particles.size; i < n; ++i) {
            PointData point = (PointData) this.particles.items[i];
            // Particles with negative age are held back. Type 0 draws a 36-unit glow and other
            // types a 4-unit spark, both centred on the point.
            if (point.age >= 0) {
                if (point.type == 0) {
                    batch.draw(this.glowRegion, point.x + x - 18F, point.y
                            + y - 18F, 36F, 36F);
                } else {
                    batch.draw(this.sparkRegion, point.x + x - 2F, point.y
                            + y - 2F, 4F, 4F);
                }
            }
        }
    }

    @Override
    public void reset() {
        int i = 0;
        for (int n = this.particles.size; i < n; ++i) {
            BeamEffects.particlePool.free(this.particles.items[i]);
        }
        this.particles.clear();
        this.glowRegion = null;
        this.sparkRegion = null;
        this.time = 0F;
        this.spawned = 0;
    }

    public void loadRegions() {
        this.glowRegion = AssetLoader.getEffectAtlas()
                .findRegion("hyper_particle", 0);
        this.sparkRegion = AssetLoader.getEffectAtlas()
                .findRegion("hyper_particle", 1);
    }
}
