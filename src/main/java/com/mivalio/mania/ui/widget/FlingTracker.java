/*
 * Drag listener for a ScrollContainer. While a drag runs it moves the content with the finger and
 * records the last eight movement steps in two ring buffers. On release it turns those steps into
 * a velocity for the container's OverscrollEffect. Touch down pauses that effect and the matching
 * touch up resumes it, so the finger holds the content still.
 */
package com.mivalio.mania.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

class FlingTracker extends DragListener {
    private int button;
    private long lastTime;
    private int pointer;
    private int sampleIndex;
    private float startScrollY;
    final ScrollContainer scrollPane;
    private float touchStartY;
    private float lastY;
    private final long[] timeSamples;
    private final float[] distanceSamples;

    FlingTracker(ScrollContainer scrollPane) {
        this.distanceSamples = new float[8];
        this.timeSamples = new long[8];
        this.scrollPane = scrollPane;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean handled;
        if(super.touchDown(event, x, y, pointer, button)) {
            this.scrollPane.overscroll.pause();
            this.pointer = pointer;
            this.button = button;
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        if(this.pointer == pointer && this.button == button) {
            this.scrollPane.overscroll.resume();
            // Only the touch that paused the overscroll resumes it; -1 marks that no touch is
            // tracked.
            this.pointer = -1;
            this.button = -1;
        }
    }

    @Override
    public void drag(InputEvent event, float x, float y, int pointer) {
        float stageY = event.getStageY();
        // The offset follows the finger's travel since dragStart: starting at scroll 50 with the
        // finger at y 100, moving to y 160 asks for 110, which is then clamped to the container's
        // range.
        float target = this.startScrollY + (stageY - this.touchStartY);
        float clamped = this.scrollPane.clampScroll(target);
        this.scrollPane.scrollTo(clamped);
        this.distanceSamples[this.sampleIndex] = stageY - this.lastY;
        this.lastY = stageY;

        long now = System.currentTimeMillis();
        this.timeSamples[this.sampleIndex] = now - this.lastTime;
        this.lastTime = now;
        // The index wraps modulo eight, so older steps are overwritten and only the latest eight
        // count.
        this.sampleIndex = (this.sampleIndex + 1) % this.distanceSamples.length;
    }

    @Override
    public void dragStart(InputEvent event, float x, float y, int pointer) {
        this.touchStartY = event.getStageY();
        this.startScrollY = this.scrollPane.getScrollY();

        // Clearing the buffers keeps steps from an earlier drag out of this drag's velocity.
        for(int i = 0; i < 8; ++i){
            distanceSamples[i] = 0;
            timeSamples[i] = 0;
        }

        this.sampleIndex = 0;
        this.lastY = event.getStageY();
        this.lastTime = System.currentTimeMillis();
    }

    @Override
    public void dragStop(InputEvent event, float x, float y, int pointer) {
        long totalTime = 0;
        float totalDistance = 0.0f;

        int index;
        for(index = 0; index < this.distanceSamples.length; ++index) {
            totalDistance += this.distanceSamples[index];
            totalTime += this.timeSamples[index];
        }
        // distance per second over the recorded samples
        float velocity = (totalTime != 0 ? totalDistance / (totalTime / 1000f) : 0.0f);
        this.scrollPane.overscroll.start(velocity);
    }
}
