/*
 * Checks that AnimationCache's clock and flame animations, first built in one launch, draw from
 * the atlas loaded by the next launch. The first launch fills the cache and finishing the device
 * ends it. After relaunching, both animations' first key frames must share the new atlas's first
 * texture page.
 */
package com.mivalio.mania.board;

import static org.junit.Assert.assertSame;

import com.mivalio.mania.GameRun;
import com.mivalio.mania.assets.AssetLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReloadTest {

    @Test
    public void cachedTileAnimationsFollowTheReloadedAtlas() {
        GameRun run = GameRun.launch();
        run.toMenu();
        AnimationCache.getClockAnim();
        AnimationCache.getFlameAnim();
        run.device.finish();
        GameRun.launch().toMenu();
        Object page = AssetLoader.getGameAtlas().getTextures().first();
        assertSame(page, AnimationCache.getFlameAnim().getKeyFrame(0).getTexture());
        assertSame(page, AnimationCache.getClockAnim().getKeyFrame(0).getTexture());
    }
}
