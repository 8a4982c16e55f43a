/*
 * Holds at most two full-screen background textures, current and previous, and draws them with a
 * cross-fade and a dim tint. draw is the per-frame entry. It switches to the requested index when
 * needed, which restarts the fade, then advances the fade and the dim by the frame time and draws
 * the previous image under the current one while the current one's alpha rises. All state is
 * static and shared. releasePrevious and releaseAll free textures on pause and on asset teardown.
 */
package com.mivalio.mania.assets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.IntMap;
import com.mivalio.mania.draw.SpriteDraw;

public class BackgroundManager
{
    /**
     * 0 is full brightness, and the drawn tint is 1 - dim.
     */
    private static float dim;
    /**
     * Runs from 0.2 up to 1. At 1 the fade is over and only the current image is drawn.
     */
    private static float fadeProgress;
    private static TextureRegion currentSprite;
    private static TextureRegion previousSprite;
    private static int currentIndex = -1;
    private static int previousIndex = -1;
    private static int lastIndex = -1;
    private static final IntMap<String> backgroundPaths;

    static {
        backgroundPaths = new IntMap<String>(16);
        backgroundPaths.put(0, "bg/0.jpg");
        backgroundPaths.put(2, "bg/2.jpg");
        backgroundPaths.put(3, "bg/3.jpg");
        backgroundPaths.put(4, "bg/4.jpg");
        backgroundPaths.put(5, "bg/5.jpg");
    }

    private static float getDim() {
        return dim;
    }

    /**
     * Steps toward the target by 1.25 times the frame's delta time per call, clamped so it never
     * overshoots.
     */
    private static void approachDim(float targetDim) {
        if( dim != targetDim ) {
            if( dim < targetDim ) {
                // Example: target 0.3 from 0 with a 0.016 s frame moves 0.02 per frame and arrives
                // in about 15 frames.
                dim += Gdx.graphics.getDeltaTime() * 1.25F;
                if( dim > targetDim )
                    dim = targetDim;
            } else {
                dim -= Gdx.graphics.getDeltaTime() * 1.25F;
                if( dim < targetDim )
                    dim = targetDim;
            }
        }
    }

    public static void setDim(float targetDim) {
        // Jumps straight to the value with no easing, unlike approachDim.
        dim = targetDim;
    }

    /**
     * Ignores -1 and the current index. Returning to the previous index swaps the two sprites
     * without loading. Otherwise the old previous sprite is disposed, so at most two textures are
     * held. Indices 0 and 2 to 5 have paths.
     */
    public static void setBackground(int index) {
        if( index != currentIndex && index != -1 ) {
            if( index == previousIndex ) {
                previousIndex = currentIndex;
                currentIndex = index;
                TextureRegion tmp = previousSprite;
                previousSprite = currentSprite;
                currentSprite = tmp;
            } else {
                disposeSprite(previousSprite);
                previousIndex = currentIndex;
                previousSprite = currentSprite;
                currentIndex = index;
                // Takes the top-left 500 by 820 of the image. RGB565 stores no alpha, which suits
                // an opaque jpg.
                currentSprite = new TextureRegion(
                        AssetLoader.loadTexture(backgroundPaths.get(index), Pixmap.Format.RGB565), 500, 820
                );
            }
            lastIndex = currentIndex;
        }
    }

    private static void startFade() {
        // Starts at 0.2 rather than 0, so the first frame already shows the new image at
        // sineOut(0.2), about 0.31 alpha.
        fadeProgress = 0.2F;
    }

    private static float getFadeAlpha() {
        return fadeProgress < 1.0F ? com.badlogic.gdx.math.Interpolation.sineOut.apply(fadeProgress) : 1.0F;
    }

    private static void advanceFade() {
        if( fadeProgress < 1.0F ) {
            // One unit per second, so a fade from 0.2 finishes in 0.8 seconds.
            fadeProgress += Gdx.graphics.getDeltaTime() * 1.0F;
            if( fadeProgress > 1.0F )
                fadeProgress = 1.0F;
        }
    }

    private static void ensureBackground(int backgroundIndex) {
        // The assert runs only with assertions enabled. draw has already returned for -1 before
        // this is called.
        assert backgroundIndex != -1;
        if( backgroundIndex != currentIndex ) {
            setBackground(backgroundIndex);
            startFade();
        }
    }

    private static void drawBackground(Batch spriteBatch) {
        // The batch colour is saved here and restored by popColor, so the tint does not leak into
        // later drawing.
        SpriteDraw.pushColor(spriteBatch);
        // Dim darkens the image: 0.3 gives a tint of 0.7.
        float mul = 1.0F - getDim();
        spriteBatch.setColor(mul, mul, mul, 1.0F);
        float fadeAlpha = getFadeAlpha();
        // The previous image is drawn opaque, then the current one over it at fadeAlpha. Without a
        // previous image the current one is drawn opaque.
        if( fadeAlpha < 1.0F && previousSprite != null ) {
            spriteBatch.draw(previousSprite, -10F, -10F);
            spriteBatch.setColor(mul, mul, mul, fadeAlpha);
        }
        // Drawn at -10,-10, the 500 by 820 region spans -10 to 490 and -10 to 810, reaching 10
        // units past a 480 by 800 view on every side.
        spriteBatch.draw(currentSprite, -10F, -10F);
        SpriteDraw.popColor(spriteBatch);
    }

    public static void draw(Batch spriteBatch, int backgroundIndex, float targetDim) {
        // -1 draws nothing and leaves all state unchanged.
        if( backgroundIndex == -1 )
            return;
        ensureBackground(backgroundIndex);
        advanceFade();
        approachDim(targetDim);
        drawBackground(spriteBatch);
    }

    /**
     * ((index - 1) % 4) + 2: 1 gives 2, 4 gives 5, 5 gives 2. Java's remainder makes 0 give 1.
     */
    public static final int wrapIndex(int index) {
        return ((index - 1) % 4) + 2;
    }

    /**
     * 1 gives 2, 2 gives 3, and any other value gives -1, which draw treats as no background.
     */
    public static final int mapIndex(int index) {
        int i;
        switch (index) {
            case 1: i = 2; break;
            case 2: i = 3; break;
            default: i = -1; break;
        }
        return i;
    }

    /**
     * Keeps the current image. Returning to the old index later loads it from file again.
     */
    public static void releasePrevious() {
        disposeSprite(previousSprite);
        previousIndex = -1;
        previousSprite = null;
    }

    private static void disposeSprite(TextureRegion sprite) {
        if( sprite != null )
            sprite.getTexture().dispose();
    }

    /**
     * Resets both indices, so the next draw reloads its index from file.
     */
    static void releaseAll() {
        disposeSprite(previousSprite);
        disposeSprite(currentSprite);
        previousIndex = -1;
        currentIndex = -1;
        previousSprite = null;
        currentSprite = null;
    }
}
