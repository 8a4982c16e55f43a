/*
 * Draws the level's goal panel from LevelState on every frame. It draws a background sprite and
 * then, by goal type, object icons with collected/goal counts, a flip icon with cleared/total, or
 * the target score alone. Its assets load on first draw, and it ignores touch.
 */
package com.mivalio.mania.hud.goal;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.mivalio.mania.assets.DigitFont;
import com.mivalio.mania.state.LevelState;

public class GoalHud extends Actor {

    public GoalHud() {
        setPosition(280, 700);

        setTouchable(Touchable.disabled);

    }

    @Override public void draw(Batch batch, float alpha) {
        // Loading here costs one null check after the first frame; the regions stay null until
        // this runs.
        GoalAssets.load();

        float x = getX();
        float y = getY();

        // The background sits 6 units right of and 5 below the actor's position.
        batch.draw(GoalAssets.goalSprite, x - 4 + 10, y - 5);

        switch (LevelState.levelInfo.goal) {
            case Object:
                if ((LevelState.object1Goal != 0) && (LevelState.object2Goal != 0)) {
                    // both object goals active: two smaller counters stacked
                    batch.draw(GoalAssets.goalObject1Sprite, x + 10, y - 45, 20, 20);
                    // The second object's row sits above the first (y-25 against y-45); both icons
                    // are shrunk to 20x20 and the text to size 15 so two rows fit.
                    batch.draw(GoalAssets.goalObject2Sprite, x + 10, y - 25, 20, 20);

                    DigitFont.draw(batch, LevelState.object1Collected + "/" + LevelState.object1Goal, x + 55, y - 42, 15);
                    DigitFont.draw(batch, LevelState.object2Collected + "/" + LevelState.object2Goal, x + 55, y - 22, 15);

                } else {
                    // With a single object goal, an object1Goal of 0 selects the second object and
                    // its collected counter.
                    if (LevelState.object1Goal != 0) {
                        batch.draw(GoalAssets.goalObject1Sprite, x + 5, y - 40);

                        // A lone goal gets its icon at full size and larger, size-21 text.
                        DigitFont.draw(batch, LevelState.object1Collected + "/" + LevelState.object1Goal, x + 51, y - 35, 21);
                    } else {
                        batch.draw(GoalAssets.goalObject2Sprite, x + 5, y - 40);

                        DigitFont.draw(batch, LevelState.object2Collected + "/" + LevelState.object2Goal, x + 51, y - 35, 21);
                    }
                }
                break;
            case Flip:
                batch.draw(GoalAssets.goalFlipSprite, x + 5, y - 40);

                DigitFont.draw(batch, LevelState.flipsCleared + "/" + LevelState.flipsTotal, x + 5 + 40, y - 35, 21);

                break;
            // Score goals draw only the target number, with no icon.
            case Score:
                DigitFont.draw(batch, String.valueOf(LevelState.goalScore), x + 20, y - 35, 21);
                break;
            // Other goal kinds leave just the background.
            default:
                break;
        }
    }

}
