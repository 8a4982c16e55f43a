package com.mivalio.mania.assets;

import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.graphics.g2d.s;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.h;
import com.badlogic.gdx.utils.j;
import com.mivalio.mania.draw.SpriteDraw;

public class BackgroundManager
{
    static boolean ready = false;
    private static float brightness;
    private static float fadeProgress;
    private static s currentSprite;
    private static s previousSprite;
    private static int currentIndex = -1;
    private static int previousIndex = -1;
    private static int lastIndex = -1;
    private static final j<String> backgroundPaths;

    static {
        ready = true;
        backgroundPaths = new j<String>(16,1.0f);
        backgroundPaths.a(0, "bg/0.jpg");
        backgroundPaths.a(2, "bg/2.jpg");
        backgroundPaths.a(3, "bg/3.jpg");
    }

    private static float getBrightness() {
        return brightness;
    }

    /**
     * Steps toward the target by 1.25 times h.i.a() per call, clamped so it never overshoots.
     */
    private static void approachBrightness(float targetBrightness) {
        if( brightness != targetBrightness ) {
            if( brightness < targetBrightness ) {
                brightness += h.i.a() * 1.25F;
                if( brightness > targetBrightness )
                    brightness = targetBrightness;
            } else {
                brightness -= h.i.a() * 1.25F;
                if( brightness < targetBrightness )
                    brightness = targetBrightness;
            }
        }
    }

    public static void setBrightness(float targetBrightness) {
        brightness = targetBrightness;
    }

    /**
     * Ignores -1 and the current index. Returning to the previous index swaps the two sprites
     * without loading. Otherwise the old previous sprite is disposed, so at most two textures are
     * held. Only indices 0, 2 and 3 have paths.
     */
    public static void setBackground(int index) {
        if( index != currentIndex && index != -1 ) {
            if( index == previousIndex ) {
                previousIndex = currentIndex;
                currentIndex = index;
                s tmp = previousSprite;
                previousSprite = currentSprite;
                currentSprite = tmp;
            } else {
                disposeSprite(previousSprite);
                previousIndex = currentIndex;
                previousSprite = currentSprite;
                currentIndex = index;
                // 500x820 drawn at -10,-10 covers -10 to 490 by -10 to 810, a 10-pixel margin
                // around the 480x800 camera.
                currentSprite = new s(
                        AssetLoader.loadTexture(backgroundPaths.b(index), m.RGB565), 500, 820
                );
            }
            lastIndex = currentIndex;
        }
    }

    private static void startFade() {
        // Starts at 0.2, not 0, so the new background is partly visible on its first frame.
        fadeProgress = 0.2F;
    }

    private static float getFadeAlpha() {
        return fadeProgress < 1.0F ? com.badlogic.gdx.math.b.F.a(fadeProgress) : 1.0F;
    }

    private static void advanceFade() {
        if( fadeProgress < 1.0F ) {
            fadeProgress += h.i.a() * 1.0F;
            if( fadeProgress > 1.0F )
                fadeProgress = 1.0F;
        }
    }

    private static void ensureBackground(int backgroundIndex) {
        if( !ready && backgroundIndex == -1 )
            throw new AssertionError();
        if( backgroundIndex != currentIndex ) {
            setBackground(backgroundIndex);
            startFade();
        }
    }

    private static void drawBackground(i spriteBatch) {
        SpriteDraw.applyCameraProjection(spriteBatch);
        // Brightness darkens the image: 0.3 gives a tint of 0.7.
        float mul = 1.0F - getBrightness();
        spriteBatch.a(mul, mul, mul, 1.0F);
        float fadeAlpha = getFadeAlpha();
        // The previous sprite is drawn opaque underneath. The current one is then drawn over it at
        // fadeAlpha.
        if( fadeAlpha < 1.0F && previousSprite != null ) {
            spriteBatch.a(previousSprite, -10F, -10F);
            spriteBatch.a(mul, mul, mul, fadeAlpha);
        }
        spriteBatch.a(currentSprite, -10F, -10F);
        SpriteDraw.resetProjection(spriteBatch);
    }

    public static void draw(i spriteBatch, int backgroundIndex, float targetBrightness) {
        if( backgroundIndex == -1 )
            return;
        ensureBackground(backgroundIndex);
        advanceFade();
        approachBrightness(targetBrightness);
        drawBackground(spriteBatch);
    }

    /**
     * ((index - 1) % 4) + 2: 1 gives 2, 4 gives 5, 5 gives 2. Java's remainder makes 0 give 1.
     * Only 2 and 3 have backgrounds.
     */
    public static final int wrapIndex(int index) {
        return ((index - 1) % 4) + 2;
    }

    /**
     * Any index other than 1 or 2 gives -1, which draw skips.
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
     * Frees the fade-out sprite only. The current background stays loaded.
     */
    public static void releasePrevious() {
        disposeSprite(previousSprite);
        previousIndex = -1;
        previousSprite = null;
    }

    private static void disposeSprite(s sprite) {
        if( sprite != null )
            sprite.m().b();
    }

    /**
     * Resets both indices, so the next draw reloads from the file.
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
