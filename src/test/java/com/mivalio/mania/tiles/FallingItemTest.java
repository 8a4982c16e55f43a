/*
 * Links the falling item of tile (0,1) to the item of the tile below it through setPrevious, marks
 * the upper tile moving with speed 60 and steps it once.
 */
package com.mivalio.mania.tiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivalio.mania.GameRun;
import com.mivalio.mania.board.Tile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FallingItemTest {

    @Test
    public void aBouncedTileWaitsAtItsApexOnTheStillTileBelow() {
        GameRun run = GameRun.playing(GameRun.unlockedTo(6), 6);
        FallingItem below = new FallingItem(), above = new FallingItem();
        below.tile = run.tile(0, 0);
        above.tile = run.tile(0, 1);
        above.setPrevious(below);
        Tile tile = above.tile;
        float rest = tile.getY();
        tile.setMoving(true);
        above.speed = 60;

        // Apex after 0.03125 s, 0.05 s of wait, then 0.01875 s of fall: 0.9375 up, 0.3375 down.
        above.update(0.1f);
        // 0.9375 up less 0.3375 down leaves the tile 0.6 above its start and still moving.
        assertEquals(rest + 0.6f, tile.getY(), 0.01f);
        assertTrue(tile.isMoving());
    }
}
