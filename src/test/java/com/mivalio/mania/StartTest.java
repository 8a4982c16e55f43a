/*
 * Launches the game under Robolectric and runs one second of frames, so the loading screen is
 * showing. It then moves on to the menu and checks each screen in turn.
 */
package com.mivalio.mania;

import static org.junit.Assert.assertTrue;

import com.mivalio.mania.screen2.LoadingScreen;
import com.mivalio.mania.screen2.MenuScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchShowsLoadingThenMainMenu() {
        GameRun run = GameRun.launch();
        run.run(1);
        assertTrue(run.screen() instanceof LoadingScreen);
        run.toMenu();
        assertTrue(run.screen() instanceof MenuScreen);
    }
}
