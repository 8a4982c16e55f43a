/*
 * Shows a tilted, untouchable "goal achieved" image that drops in from a large, transparent state
 * when animateIn is called. hide makes it invisible and cancels any running animation, so a later
 * animateIn plays it again.
 */
package com.mivalio.mania.hud.goal;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.ui.widget.TextureImage;

public class GoalAchievedBanner extends TextureImage {

    public GoalAchievedBanner() {
        super(AssetLoader.getGameAtlasPlay(), "goal_achieved");

        setTouchable(Touchable.disabled);

        setPosition(280, 715);
        setSize(184, 69);
        // The origin is half of the 184x69 size, so the rotation and the scaling pivot about the
        // image's centre.
        setOrigin(92, 34.5f);

        setRotation(8f);
    }

    public void hide() {
        setVisible(false);
        clearActions();
    }

    public void animateIn() {
        // Returning while visible keeps repeated calls from restarting an animation that is
        // already playing or finished.
        if (isVisible()) return;

        setVisible(true);
        clearActions();

        setScale(7f);
        getColor().a = 0;
        // Fades to 0.4 alpha over 0.3 s, waits 0.1 s, then fades to full alpha in 0.2 s while
        // shrinking from 7x to 1x in 0.25 s, about 0.65 s in all.
        addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0.4f, 0.3f),
            com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.1f,
                com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn(0.2f, com.badlogic.gdx.math.Interpolation.pow3),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1f, 1f, 0.25f, com.badlogic.gdx.math.Interpolation.pow3)))));
    }

}
