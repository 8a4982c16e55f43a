package com.mivalio.mania.hud.goal;

import com.badlogic.gdx.d.a.b_2;
import com.badlogic.gdx.d.a.l;
import com.badlogic.gdx.graphics.g2d.i;
import com.mivalio.mania.assets.DigitFont;
import com.mivalio.mania.state.LevelState;

public class GoalHud extends b_2 {

    public GoalHud() {
        b(280, 700);

        a(l.disabled);

    }

    @Override public void a(i batch, float alpha) {
        // Sprites are fetched lazily on first draw and again after a release clears them, so this
        // has to run before any sprite is used.
        GoalAssets.load();

        float x = p();
        float y = q();

        batch.a(GoalAssets.goalSprite, x - 4 + 10, y - 5);

        // Goal types other than Object, Flip and Score draw only the frame sprite.
        switch (LevelState.levelInfo.goalType) {
            case Object:
                if ((LevelState.goalCountA != 0) && (LevelState.goalCountB != 0)) {
                    // both object goals active: two smaller counters stacked
                    batch.a(GoalAssets.goalObject1Sprite, x + 10, y - 45, 20, 20);
                    batch.a(GoalAssets.goalObject2Sprite, x + 10, y - 25, 20, 20);

                    DigitFont.draw(batch, LevelState.streak + "/" + LevelState.goalCountA, x + 55, y - 42, 15);
                    DigitFont.draw(batch, LevelState.bonus + "/" + LevelState.goalCountB, x + 55, y - 22, 15);

                } else {
                    // With a single object goal, a goalCountA of 0 selects the second object and
                    // its bonus counter.
                    if (LevelState.goalCountA != 0) {
                        batch.a(GoalAssets.goalObject1Sprite, x + 5, y - 40);

                        DigitFont.draw(batch, LevelState.streak + "/" + LevelState.goalCountA, x + 51, y - 35, 21);
                    } else {
                        batch.a(GoalAssets.goalObject2Sprite, x + 5, y - 40);

                        DigitFont.draw(batch, LevelState.bonus + "/" + LevelState.goalCountB, x + 51, y - 35, 21);
                    }
                }
                break;
            case Flip:
                batch.a(GoalAssets.goalFlipSprite, x + 5, y - 40);

                DigitFont.draw(batch, LevelState.combo + "/" + LevelState.bonusCount, x + 5 + 40, y - 35, 21);

                break;
            case Score:
                DigitFont.draw(batch, String.valueOf(LevelState.goalScore), x + 20, y - 35, 21);
                break;
            default:
                break;
        }
    }

}
