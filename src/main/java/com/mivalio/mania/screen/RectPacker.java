package com.mivalio.mania.screen;

import com.badlogic.gdx.math.ag;
import com.badlogic.gdx.utils.a;

/**
 * Dims the 480x800 screen except for holes. packRects splits the screen into rectangles that avoid
 * every cut, and only those are filled.
 */
public class RectPacker extends ColorBackground {
    private a rects;

    public RectPacker() {
        this.rects = new a(false, 16);
    }

    public RectPacker(float alpha) {
        super(alpha);
        this.rects = new a(false, 16);
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.i batch, float parentAlpha) {
        beginDraw(batch, parentAlpha);
        for (ag rect : (Iterable<ag>) this.rects) {
            fillRect(rect.e, rect.f, rect.d, rect.c);
        }
        endDraw(batch);
    }

    public void packRects(ag[] cuts) {
        // Each call starts again from the whole screen, so cuts from earlier calls are dropped.
        this.rects.a();
        this.rects.a(new ag(0.0f, 0.0f, 480.0f, 800.0f));
        a free = new a();
        for (ag cut : cuts) {
            // Pieces from this cut wait in free until the loop ends, so the same cut never splits
            // them again.
            int count = this.rects.c;
            for (int i = 0; i < count; i++) {
                ag rect = (ag) this.rects.a(i);
                float rx = rect.e;
                float ry = rect.f;
                float rw = rect.d;
                float rh = rect.c;
                float rxMax = rx + rw;
                float ryMax = ry + rh;
                float cx = cut.e;
                float cy = cut.f;
                float cw = cut.d;
                float ch = cut.c;
                float cxMax = cx + cw;
                float cyMax = cy + ch;
                // Non-overlapping rectangles are kept; touching edges do not count as overlap.
                if (!(rx >= cxMax || cx >= rxMax || ry >= cyMax || cy >= ryMax)) {
                    this.rects.b(i);
                    // Steps back so the element now at index i is checked too.
                    i--;
                    count--;
                    // Clips the cut to this rectangle so the pieces stay inside it.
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
                    // Full-width strips go before and after the cut in y, and side strips span
                    // only the cut's height, so the pieces never overlap. Rect 0,0,480,800 with
                    // cut 100,200,50,50 gives 0,0,480,200; 0,250,480,550; 0,200,100,50;
                    // 150,200,330,50.
                    if (cy > ry) {
                        free.a(new ag(rx, ry, rw, cy - ry));
                    }
                    if (cyMax < ryMax) {
                        free.a(new ag(rx, cyMax, rw, ryMax - cyMax));
                    }
                    if (cx > rx) {
                        free.a(new ag(rx, cy, cx - rx, ch));
                    }
                    if (cxMax < rxMax) {
                        free.a(new ag(cxMax, cy, rxMax - cxMax, ch));
                    }
                }
            }
            this.rects.a(free);
            free.a();
        }
    }
}
