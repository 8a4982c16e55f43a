/*
 * Animates a score counter toward its owner's latest score by easing the shown value from where it
 * stood to the new target. The owner calls setTarget on each change and update every frame; reset
 * snaps every value to the owner's lastScore.
 */
package com.mivalio.mania.hud.goal;

class AnimatedCounter {
    public int displayed;
    private int target;
    private int start;
    private float elapsed;

    final ScoreDisplay owner;

    AnimatedCounter(ScoreDisplay owner) {
        this.owner = owner;
    }

    public void reset() {
        displayed = owner.lastScore;
        target = owner.lastScore;
        start = owner.lastScore;
        elapsed = 0;
    }

    // eases the displayed value from start to target over 0.6 seconds
    public void update(float delta) {
        if (displayed != target) {
            // elapsed keeps accumulating, so at 0.3 s the ratio is 0.5, sineOut gives about 0.707,
            // and a move from 100 to 200 shows 170.
            if ((elapsed += delta) < 0.6f) {
                float ease = com.badlogic.gdx.math.Interpolation.sineOut.apply(elapsed / 0.6f);
                displayed = start + (int) (ease * (target - start));
            } else {
                displayed = target;
            }
        }
    }

    public void setTarget(int target) {
        // Starting from the value now shown, not the old target, lets a score change during an
        // animation carry on without a jump.
        this.start = this.displayed;
        this.target = target;
        this.elapsed = 0;
    }

}
