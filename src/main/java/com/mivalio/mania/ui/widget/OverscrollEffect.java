/*
 * Moves the scroll offset on from where a drag was released by the velocity divided by five,
 * easing with sineOut over 0.4 seconds. When that time runs out it snaps to the end value. A
 * remaining distance of zero means idle, and pause freezes the motion without clearing it.
 */
package com.mivalio.mania.ui.widget;

import com.badlogic.gdx.math.Interpolation;

// Keeps the content moving for a short time after a drag has been released.
class OverscrollEffect {
    private float elapsed;
    private boolean paused;
    private float remaining;
    private float startY;
    final ScrollContainer scrollPane;

    OverscrollEffect(ScrollContainer scrollPane) {
        this.scrollPane = scrollPane;
    }

    public void reset() {
        this.remaining = 0.0f;
    }

    public void start(float velocity) {
        this.paused = false;
        this.startY = this.scrollPane.getScrollY();
        this.remaining = velocity / 5f;
        this.elapsed = 0.0f;
    }

    public void resume() {
        this.paused = false;
    }

    public void update(float delta) {
        if(!this.paused) {
            if(this.remaining != 0.0f) {
                this.elapsed += delta;
                if(this.elapsed >= 0.4f) {
                    float newY = this.startY + this.remaining;
                    float clamped = this.scrollPane.clampScroll(newY);
                    this.scrollPane.scrollTo(clamped);
                    this.remaining = 0.0f;
                    return;
                }

                // Worked: velocity 600 gives remaining 120; at 0.2 seconds sineOut of 0.5 is about
                // 0.707, so the offset is start plus about 85, clamped to the container's range.
                float progress = Interpolation.sineOut.apply(this.elapsed / 0.4f);
                float newY = progress * this.remaining + this.startY;
                float clamped = this.scrollPane.clampScroll(newY);
                this.scrollPane.scrollTo(clamped);
            }
        }

    }

    public void pause() {
        this.paused = true;
    }
}
