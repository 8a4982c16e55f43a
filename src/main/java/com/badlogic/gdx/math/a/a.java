package com.badlogic.gdx.math.a;

import com.badlogic.gdx.math.ai;

import java.io.Serializable;

/**
 * Holds an origin in c and a direction in b, both set through d().
 */
public class a implements Serializable {
	static ai a = new ai();
	public final ai c = new ai();
	public final ai b = new ai();

	public a(final ai origin, final ai direction) {
		c.d(origin);
		// The direction gets a further b() call that the origin does not.
		b.d(direction).b();
	}

	@Override
	public String toString() {
		return "ray [" + c + ":" + b + "]";
	}
}
