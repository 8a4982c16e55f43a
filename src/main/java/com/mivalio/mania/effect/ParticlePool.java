/*
 * Supplies new PointData objects whenever the libGDX pool has none free to hand out.
 */
package com.mivalio.mania.effect;

import com.badlogic.gdx.utils.Pool;

class ParticlePool extends Pool {

    ParticlePool(int initialCapacity) {
        super(initialCapacity);
    }

    protected PointData newParticle() {
        return new PointData();
    }

    @Override
    protected Object newObject() {
        return this.newParticle();
    }
}
