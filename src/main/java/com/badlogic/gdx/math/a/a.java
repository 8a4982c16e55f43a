package com.badlogic.gdx.math.a;

import com.badlogic.gdx.math.Vector3;

import java.io.Serializable;

/**
 * Holds an origin in c and a direction in b, both set through d().
 */
public class a implements Serializable {
	static Vector3 a = new Vector3();
	public final Vector3 c = new Vector3();
	public final Vector3 b = new Vector3();

	public a(final Vector3 origin, final Vector3 direction) {
		c.set(origin);
		// The direction gets a further b() call that the origin does not.
		b.set(direction).nor();
	}

	@Override
	public String toString() {
		return "ray [" + c + ":" + b + "]";
	}
}
