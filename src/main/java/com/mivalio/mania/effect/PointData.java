/*
 * Plain mutable record of a point's position, motion and age.
 */
package com.mivalio.mania.effect;

class PointData {
	public float x;
	public float y;
	public float length;
	public float speed;
	public int type;
	public float age;
	public float lifetime;
}
