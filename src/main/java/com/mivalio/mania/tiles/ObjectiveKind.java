/*
 * Lists the three goal kinds that a LevelObjective pairs with a LimitKind.
 */
package com.mivalio.mania.tiles;

public enum ObjectiveKind {
  Flip,
  Object,
  Score
}
