/*
 * Builds the level-complete overlay: a dim background, a dialog panel, continue, restart and menu
 * buttons, an animated score label and three star slots, each a frame with a star image on top.
 * The screen is its own listener; clicks are sorted by button id and a released back key quits the
 * level through the ScreenRouter. onShow must run each time the overlay appears. It restarts the
 * score count, resets all three stars and then animates in as many stars as LevelTable.rateScore
 * awards for LevelState's level and score.
 */
package com.mivalio.mania.screen;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.state.LevelState;
import com.mivalio.mania.h.actions.SoundOnceAction;
import com.mivalio.mania.ui.widget.ImageButton;
import com.mivalio.mania.ui.widget.TextureImage;
import com.mivalio.mania.screen2.ScreenRouter;
import com.mivalio.mania.tiles.GameMode;
import com.mivalio.mania.tiles.LevelTable;
import com.mivalio.mania.util.InputUtils;

// Victory overlay shown after completing a level
public class WinScreen extends GameScreenBase implements EventListener {
    public final ScreenRouter playScreen;
    private ColorBackground background;
    private TextureImage overBg;
    private TextureImage winFrameTop;
    private ImageButton continueButton;
    private ImageButton restartButton;
    private ImageButton menuButton;
    private ScoreLabel2 scoreLabel;
    private TextureImage[] starImages;
    /**
     * Star slot positions for indices 0 to 2; frames and stars share them, so each star lands
     * exactly on its frame.
     */
    private static final float[] starPositionsX = new float[]{110.0F, 199.0F, 289.0F};
    private static final float[] starPositionsY = new float[]{455.0F, 455.0F, 455.0F};
    private static final float[] starOffsetsX = new float[]{-15.0F, 0.0F, 15.0F};

    public WinScreen(ScreenRouter playScreen) {
        this.playScreen = playScreen;
        this.addListener(this);
        background = new ColorBackground(0.7F);
        this.addActor(background);
        overBg = new TextureImage(AssetLoader.getDialogAtlas().findRegion("over_bg"));
        overBg.setSize(332.0F, 480.0F);
        overBg.setPosition(74.0F, 160.0F);
        this.addActor(overBg);
        winFrameTop = new TextureImage(AssetLoader.getDialogAtlas().findRegion("win_frame_top"));
        winFrameTop.setSize(183.0F, 66.0F);
        winFrameTop.setPosition(151.0F, 565.0F);
        this.addActor(winFrameTop);

        // Ids 12288 to 12290 are the keys matched in handleButtonClick and must stay in step with
        // its cases.
        continueButton = new ImageButton(12288);
        continueButton.setUpAndPressedTextures(
                AssetLoader.getDialogAtlas().findRegion("btn_continue"),
                AssetLoader.getDialogAtlas().findRegion("btn_continue_pressed"));
        continueButton.setSize(131.0F, 59.0F);
        continueButton.setPosition(174.5F, 333.0F);
        this.addActor(continueButton);

        restartButton = new ImageButton(12289);
        restartButton.setUpAndPressedTextures(
                AssetLoader.getDialogAtlas().findRegion("btn_restart"),
                AssetLoader.getDialogAtlas().findRegion("btn_restart_pressed"));
        restartButton.setSize(131.0F, 59.0F);
        restartButton.setPosition(174.5F, 269.0F);
        this.addActor(restartButton);

        menuButton = new ImageButton(12290);
        menuButton.setUpAndPressedTextures(
                AssetLoader.getDialogAtlas().findRegion("btn_menu"),
                AssetLoader.getDialogAtlas().findRegion("btn_menu_pressed"));
        menuButton.setSize(131.0F, 59.0F);
        menuButton.setPosition(174.5F, 205.0F);
        this.addActor(menuButton);

        TextureAtlas atlas = AssetLoader.getDialogAtlas();
        scoreLabel = new ScoreLabel2();
        // Only Y is set because ScoreLabel2 adds its own fixed x offsets when drawing.
        scoreLabel.setY(410.0F);
        this.addActor(scoreLabel);

        TextureAtlas.AtlasRegion bottomFrame = atlas.findRegion("win_frame_bottom");

        // Frames are added before the stars, and scene2d draws children in the order they were
        // added, so the stars render above the frames.
        for (int i = 0; i < 3; ++i) {
            TextureImage frameImage = new TextureImage(bottomFrame, false);
            frameImage.setSize(85.0F, 86.0F);
            frameImage.setPosition(starPositionsX[i], starPositionsY[i]);
            this.addActor(frameImage);
        }

        TextureAtlas.AtlasRegion starRegion = atlas.findRegion("win_star");
        starImages = new TextureImage[3];

        for (int i = 0; i < 3; ++i) {
            TextureImage starImage = new TextureImage(starRegion, false);
            starImage.setSize(85.0F, 86.0F);
            starImage.setPosition(starPositionsX[i], starPositionsY[i]);
            starImages[i] = starImage;
            this.addActor(starImage);
        }

    }

    /**
     * A released back key leaves the screen like the menu button. Other InputEvents are left
     * unhandled.
     */
    private boolean handleBackKey(InputEvent event) {
        if (InputUtils.isBackKeyUp(event)) {
            SoundManager.playSound(SoundManager.SND_BUTTON_1);
            playScreen.quitLevel();
            return true;
        } else {
            return false;
        }
    }

    private boolean handleButtonClick(ClickEvent click) {
        if(click.getTarget() instanceof ImageButton) {
            SoundManager.playSound(SoundManager.SND_BUTTON_1);
            ImageButton button = (ImageButton)click.getTarget();
            switch (button.buttonId) {
                case 12288:
                    // Advances while levelId is below 100: at 99 it loads level 100, and at 100 it
                    // quits instead. The next level always starts in Arcade mode, whatever mode
                    // was just played.
                    if (LevelState.levelId < 100) {
                        LevelState.loadLevel(LevelState.levelId + 1);
                        this.playScreen.getGameStage().startGame(GameMode.Arcade, true);
                        return true;
                    } else {
                        this.playScreen.quitLevel();
                        return true;
                    }
                case 12289:
                    // Restarts without calling completeLevel, unlike the pause screen's restart.
                    this.playScreen.getGameStage().restartLevel();
                    return true;
                case 12290:
                    this.playScreen.quitLevel();
                    return true;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public boolean handle(Event event) {
        return event instanceof ClickEvent?this.handleButtonClick((ClickEvent)event):(event instanceof InputEvent?this.handleBackKey((InputEvent)event):false);
    }

    public void onShow() {
        this.scoreLabel.showScore();

        int i;
        TextureImage img;
        // Every star is reset so each showing starts hidden, at scale 8 and fully transparent,
        // with any leftover animation cleared.
        for (i = 0; i < 3; ++i) {
            img = starImages[i];
            img.setVisible(false);
            img.clearActions();
            img.setScale(8.0F);
            img.getColor().a = 0.0F;
        }

        // starCount must be 0 to 3, since it bounds the index into the three-element starImages.
        int starCount = LevelTable.rateScore(LevelState.levelId, LevelState.score);

        // Reveal earned stars one after another, each with a pop-in animation and a sound
        for (i = 0; i < starCount; ++i) {
            img = starImages[i];
            // Star i waits 0.30 + 0.55*i seconds (0.30, 0.85 and 1.40), then appears and fades in
            // over 0.08 s while shrinking from scale 8 to 1 over 0.35 s. The star sound plays once
            // the longer scale step ends.
            img.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.30F + 0.55F * i),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.visible(true),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn(0.08F, com.badlogic.gdx.math.Interpolation.sineIn),
                            com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.0F, 1.0F, 0.35F, com.badlogic.gdx.math.Interpolation.sineIn)),
                    SoundOnceAction.create(SoundManager.SND_STARS_APPEAR)));
        }

        // Win music and the score sound start immediately, while the stars are still waiting on
        // their delays.
        SoundManager.playMusic(SoundManager.MUS_WIN);
        SoundManager.playSound(SoundManager.SND_SCORE_APPEAR);
    }
}
