/*
 * Dim layer with holes. packRects splits the full 480x800 screen into rectangles that avoid each
 * cut, and draw fills only those, so the cut areas stay undimmed. Colour, alpha and the begin and
 * end drawing steps come from ColorBackground.
 */
package com.mivalio.mania.screen;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

public class RectPacker extends ColorBackground {
    /**
     * Unordered libGDX Array, so removeIndex moves the last item into the freed slot.
     */
    private Array rects;

    public RectPacker() {
        this.rects = new Array(false, 16);
    }

    public RectPacker(float alpha) {
        super(alpha);
        this.rects = new Array(false, 16);
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        beginDraw(batch, parentAlpha);
        for (Rectangle rect : (Iterable<Rectangle>) this.rects) {
            fillRect(rect.x, rect.y, rect.width, rect.height);
        }
        endDraw(batch);
    }

    public void packRects(Rectangle[] cuts) {
        this.rects.clear();
        this.rects.add(new Rectangle(0.0f, 0.0f, 480.0f, 800.0f));
        Array free = new Array();
        for (Rectangle cut : cuts) {
            int count = this.rects.size;
            // New pieces collect in free and are appended only after every existing rectangle has
            // been tested, so this cut never splits its own pieces.
            for (int i = 0; i < count; i++) {
                Rectangle rect = (Rectangle) this.rects.get(i);
                float rx = rect.x;
                float ry = rect.y;
                float rw = rect.width;
                float rh = rect.height;
                float rxMax = rx + rw;
                float ryMax = ry + rh;
                float cx = cut.x;
                float cy = cut.y;
                float cw = cut.width;
                float ch = cut.height;
                float cxMax = cx + cw;
                float cyMax = cy + ch;
                // Rectangles that only share an edge do not overlap and are kept whole.
                if (!(rx >= cxMax || cx >= rxMax || ry >= cyMax || cy >= ryMax)) {
                    this.rects.removeIndex(i);
                    // Stepping i back rechecks the item that the unordered removal moved into this
                    // slot.
                    i--;
                    count--;
                    // Clamps the cut to this rectangle so the pieces stay inside it.
                    if (cx < rx) {
                        cw = cxMax - rx;
                        cx = rx;
                    }
                    if (cxMax > rxMax) {
                        cw = rxMax - cx;
                        cxMax = rxMax;
                    }
                    if (cy < ry) {
                        ch = cyMax - ry;
                        cy = ry;
                    }
                    if (cyMax > ryMax) {
                        ch = ryMax - cy;
                        cyMax = ryMax;
                    }
                    // Top and bottom strips span the full width, and side strips span only the
                    // clamped cut height. For a full screen cut at 100,200 with size 50x40, this
                    // gives 0,0 480x200; 0,240 480x560; 0,200 100x40; and 150,200 330x40.
                    if (cy > ry) {
                        free.add(new Rectangle(rx, ry, rw, cy - ry));
                    }
                    if (cyMax < ryMax) {
                        free.add(new Rectangle(rx, cyMax, rw, ryMax - cyMax));
                    }
                    if (cx > rx) {
                        free.add(new Rectangle(rx, cy, cx - rx, ch));
                    }
                    if (cxMax < rxMax) {
                        free.add(new Rectangle(cxMax, cy, rxMax - cxMax, ch));
                    }
                }
            }
            this.rects.addAll(free);
            free.clear();
        }
    }
}
