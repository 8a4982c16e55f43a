/*
 * A vertically scrolling group: children go into an inner content group, and the scroll offset is
 * stored as that group's y position. FlingTracker drags the offset, and OverscrollEffect, stepped
 * in act, continues it after release. Both go through clampScroll and scrollTo. Drawing clips
 * children to this container's bounds with a scissor and culls those outside the visible part.
 */
package com.mivalio.mania.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.SnapshotArray;

public class ScrollContainer extends Group {
    private final Rectangle clipArea;
    private final FlingTracker flingTracker;
    private final Group content;
    final OverscrollEffect overscroll;
    private boolean clipping;
    private Rectangle scissor;

    public ScrollContainer() {
        this.overscroll = new OverscrollEffect(this);
        this.clipArea = new Rectangle();
        this.flingTracker = new FlingTracker(this);
        this.content = new Group();
        this.clipping = true;
        this.content.setCullingArea(this.clipArea);
        // super.addActor is needed here because addActor is overridden to put actors into content.
        super.addActor(this.content);
        this.addListener(this.flingTracker);
    }

    private float getMaxScroll() {
        // Zero when the content is no taller than the container, so such content cannot scroll.
        return Math.max(0.0f, this.getScrollHeight() - this.getHeight());
    }

    private Rectangle computeScissor(Matrix4 transform) {
        // Rectangle.tmp is a shared scratch rectangle; the scissor result goes into a rectangle
        // kept on this container and reused each frame, and the stage must be set since its camera
        // is used.
        Rectangle area = Rectangle.tmp;
        area.set(0.0f, 0.0f, this.getWidth(), this.getHeight());
        if(this.scissor == null) {
            this.scissor = new Rectangle();
        }

        ScissorStack.calculateScissors(this.getStage().getCamera(), transform, area, this.scissor);
        return this.scissor;
    }

    // Limits the scroll offset to the range [0, max scroll].
    final float clampScroll(float scroll) {
        // Worked: with a maximum of 600, 700 becomes 600 and -5 becomes 0, while 300 is kept.
        float limit = 0.0f;
        if (scroll >= 0.0f) {
            limit = this.getMaxScroll();
            if (scroll <= limit) {
                return scroll;
            }
        }
        return limit;
    }

    final void scrollTo(float scroll) {
        // Scroll 0 puts the content's top at the container's top: with a container 400 tall and
        // content 1000, scroll 0 gives y -600 and scroll 600 gives y 0; getScrollY reverses this.
        this.content.setY(this.getHeight() + scroll - this.content.getHeight());
    }

    final float getScrollY() {
        return this.content.getY() + this.content.getHeight() - this.getHeight();
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Points outside this container's bounds hit nothing, so clipped children cannot be
        // touched.
        return x >= 0.0f && x < this.getWidth() && y >= 0.0f && y < this.getHeight() ? super.hit(x, y, touchable) : null;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        this.overscroll.update(delta);
    }

    @Override
    public void addActorAt(int index, Actor actor) {
        this.content.addActorAt(index, actor);
    }

    @Override
    public void addActorAfter(Actor first, Actor second) {
        this.content.addActorAfter(first, second);
    }

    // Children are drawn clipped to the bounds of this container.
    @Override
    public void draw(Batch batch, float parentAlpha) {
        this.applyTransform(batch, this.computeTransform());
        // The culling area is in content coordinates: with content y -600 it spans y 600 to 1000,
        // the top part of the content.
        this.clipArea.set(0.0f, -this.content.getY(), this.getWidth(), this.getHeight());
        if(this.clipping) {
            // When pushScissors returns false the clip area is empty and nothing is drawn; the
            // flush sends the children's draws before the scissor is popped.
            if(ScissorStack.pushScissors(this.computeScissor(batch.getTransformMatrix()))) {
                this.setTransform(true);
                this.drawChildren(batch, parentAlpha);
                batch.flush();
                ScissorStack.popScissors();
            }
        } else {
            this.setTransform(true);
            this.drawChildren(batch, parentAlpha);
        }

        this.resetTransform(batch);
    }

    @Override
    public void addActor(Actor actor) {
        this.content.addActor(actor);
    }

    /**
     * Sets the height through setHeight, so the scroll offset is kept here too.
     */
    @Override
    public void setBounds(float x, float y, float width, float height) {
        this.setPosition(x, y);
        this.setWidth(width);
        this.setHeight(height);
    }

    @Override
    public void setHeight(float height) {
        // The offset is read before the size changes and applied again after, here and in
        // setScrollHeight, so the content keeps its scroll position rather than its y.
        float scrollY = this.getScrollY();
        super.setHeight(height);
        this.scrollTo(scrollY);
    }

    @Override
    public boolean removeActor(Actor actor) {
        return this.content.removeActor(actor);
    }

    public void setScrollHeight(float height) {
        float scrollY = this.getScrollY();
        this.content.setHeight(height);
        this.scrollTo(scrollY);
    }

    public void scrollToPercent(float percent) {
        // Worked: 0.5 with a maximum of 600 gives 300; resetting the overscroll stops any motion
        // still running.
        this.scrollTo(this.getMaxScroll() * percent);
        this.overscroll.reset();
    }

    @Override
    public void clearChildren() {
        this.content.clearChildren();
    }

    @Override
    public SnapshotArray<Actor> getChildren() {
        return this.content.getChildren();
    }

    public float getScrollHeight() {
        return this.content.getHeight();
    }

    public boolean isFlinging() {
        return this.flingTracker.isDragging();
    }
}
