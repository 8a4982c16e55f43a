/*
 * Combines a LimitKind with an ObjectiveKind, so the single constant LevelTable.objectives stores
 * for each level tells both what bounds that level and what goal it sets.
 */
package com.mivalio.mania.tiles;

public enum LevelObjective {
  MovesFlip(LimitKind.Moves, ObjectiveKind.Flip),
  MovesObject(LimitKind.Moves, ObjectiveKind.Object),
  MovesScore(LimitKind.Moves, ObjectiveKind.Score),
  TimeFlip(LimitKind.Time, ObjectiveKind.Flip);

  public final LimitKind limit;
  public final ObjectiveKind goal;

  private LevelObjective(LimitKind limit, ObjectiveKind goal) {
    this.limit = limit;
    this.goal = goal;
  }
}
