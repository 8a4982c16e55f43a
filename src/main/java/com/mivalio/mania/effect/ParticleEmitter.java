package com.mivalio.mania.effect;

import com.badlogic.gdx.d.a.b_2;
import com.badlogic.gdx.math.ah;
import com.badlogic.gdx.math.z;
import com.badlogic.gdx.utils.aj;
import com.badlogic.gdx.utils.ak;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.curve.BezierCurve;

class ParticleEmitter extends b_2 implements aj {

    private float time;
    float duration;
    float originX;
    float originY;

    /**
     * Holds PointData taken from BeamEffects.particlePool. They go back there on expiry or in b().
     */
    com.badlogic.gdx.utils.a particles = new com.badlogic.gdx.utils.a(false,
            128, PointData.class);

    private com.badlogic.gdx.graphics.g2d.s glowRegion;
    private int spawned;
    private com.badlogic.gdx.graphics.g2d.s sparkRegion;

    BezierCurve trajectory;

    private ParticleEmitter() {
    }

    // emits particles along the trajectory up to 350 per second of elapsed time
    private void spawnParticles() {
        // The target is cumulative, so a long frame catches up: at time 0.4 the total reaches 140
        // however few were emitted before.
        int targetParticles = (int) (350F * this.time);

        if (this.spawned < targetParticles) {
            ah midPoint = this.trajectory.pointAt(this.time / this.duration);
            midPoint.a(this.originY).b(this.originX);

            // Every particle from one call starts near the same curve point, jittered by up to 5
            // units.
            do {
                PointData particle = (PointData) BeamEffects.particlePool.c();
                particle.x = midPoint.g + z.b(-5F, 5F);
                particle.y = midPoint.h + z.b(-5F, 5F);
                particle.kind = (z.c(2) == 0 ? 0 : 1);
                particle.age = -z.d(0.05F);
                particle.lifetime = 0.2F + z.d(0.3F);

                int chanceToFork = z.c(100);

                if (chanceToFork < 2) {
                    particle.x += z.b(-20F, 20F);
                    particle.y += z.b(-20F, 20F);
                    particle.lifetime += z.b(0.3F, 0.5F);
                    particle.kind = 0;
                }

                this.particles.a(particle);
                this.spawned++;
            } while (this.spawned < targetParticles);
        }
    }

    @Override
    public void a(float delta) {
        super.a(delta);

        int i = 0;
        for (int sz = this.particles.c; i < sz; ++i) {
            PointData particle = (PointData) this.particles.a[i];
            particle.age += delta;
            if (particle.age >= particle.lifetime) {
                // After removing slot i, the loop revisits i and shrinks the bound by one.
                this.particles.b(i);
                BeamEffects.particlePool.a(particle);
                --i;
                --sz;
            }
        }
        // Time stops advancing once past duration. The emitter removes itself only after that, and
        // only when no particles are left.
        if (this.time <= this.duration) {
            this.time += delta;
        }
        if (this.time <= this.duration) {
            this.spawnParticles();
        } else if (this.particles.c <= 0) {
            this.s();
            ak.a(this);
        }
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.i batch, float alpha) {
        float x = this.p();
        float y = this.q();
        int i = 0;
        for (int n = this.particles.c; i < n; ++i) {
            PointData point = (PointData) this.particles.a[i];
            // Particles with negative age are held back. Kind 0 draws a 36-unit glow and other
            // kinds a 4-unit spark, both centred on the point.
            if (point.age >= 0) {
                if (point.kind == 0) {
                    batch.a(this.glowRegion, point.x + x - 18F, point.y
                            + y - 18F, 36F, 36F);
                } else {
                    batch.a(this.sparkRegion, point.x + x - 2F, point.y
                            + y - 2F, 4F, 4F);
                }
            }
        }
    }

    @Override
    public void b() {
        int i = 0;
        for (int n = this.particles.c; i < n; ++i) {
            BeamEffects.particlePool.a((PointData) this.particles.a[i]);
        }
        this.particles.a();
        // Regions are cleared here, so loadRegions must run again before the emitter is drawn.
        this.glowRegion = null;
        this.sparkRegion = null;
        this.time = 0F;
        this.spawned = 0;
    }

    public void loadRegions() {
        this.glowRegion = AssetLoader.getEffectAtlas()
                .a("hyper_particle", 0);
        this.sparkRegion = AssetLoader.getEffectAtlas()
                .a("hyper_particle", 1);
    }
}
