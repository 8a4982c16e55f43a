/*
 * Lists the two kinds of limit a LevelObjective can carry, Moves or Time.
 */
package com.mivalio.mania.tiles;

public enum LimitKind {
  Moves,
  Time
}
