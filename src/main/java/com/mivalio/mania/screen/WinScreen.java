package com.mivalio.mania.screen;

import com.badlogic.gdx.d.a.c_2;
import com.badlogic.gdx.d.a.d;
import com.badlogic.gdx.d.a.f;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.n;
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
public class WinScreen extends GameScreenBase implements d {
    public final ScreenRouter game;
    private ColorBackground background;
    private TextureImage overBg;
    private TextureImage winFrameTop;
    private ImageButton continueButton;
    private ImageButton restartButton;
    private ImageButton menuButton;
    private ScoreLabel2 scoreLabel;
    private TextureImage[] starImages;
    /**
     * Star slot origins, shared by frames and stars so each star lands on its frame. The arrays
     * have three entries, matching both loops and starImages.
     */
    private static final float[] starPositionsX = new float[]{110.0F, 199.0F, 289.0F};
    private static final float[] starPositionsY = new float[]{455.0F, 455.0F, 455.0F};
    private static final float[] starOffsetsX = new float[]{-15.0F, 0.0F, 15.0F};

    public WinScreen(ScreenRouter game) {
        this.game = game;
        this.b(this);
        background = new ColorBackground(0.7F);
        this.a(background);
        overBg = new TextureImage(AssetLoader.getDialogAtlas().a("over_bg"));
        overBg.d(332.0F, 480.0F);
        overBg.b(74.0F, 160.0F);
        this.a(overBg);
        winFrameTop = new TextureImage(AssetLoader.getDialogAtlas().a("win_frame_top"));
        winFrameTop.d(183.0F, 66.0F);
        winFrameTop.b(151.0F, 565.0F);
        this.a(winFrameTop);

        // Ids 12288 to 12290 must match the cases in handleButtonClick.
        continueButton = new ImageButton(12288);
        continueButton.setUpAndPressedTextures(
                AssetLoader.getDialogAtlas().a("btn_continue"),
                AssetLoader.getDialogAtlas().a("btn_continue_pressed"));
        // 174.5 plus half of 131 gives 240, the panel centre (74 + 332/2). Rows step down 64
        // units: 333, 269, 205.
        continueButton.d(131.0F, 59.0F);
        continueButton.b(174.5F, 333.0F);
        this.a(continueButton);

        restartButton = new ImageButton(12289);
        restartButton.setUpAndPressedTextures(
                AssetLoader.getDialogAtlas().a("btn_restart"),
                AssetLoader.getDialogAtlas().a("btn_restart_pressed"));
        restartButton.d(131.0F, 59.0F);
        restartButton.b(174.5F, 269.0F);
        this.a(restartButton);

        menuButton = new ImageButton(12290);
        menuButton.setUpAndPressedTextures(
                AssetLoader.getDialogAtlas().a("btn_menu"),
                AssetLoader.getDialogAtlas().a("btn_menu_pressed"));
        menuButton.d(131.0F, 59.0F);
        menuButton.b(174.5F, 205.0F);
        this.a(menuButton);

        l atlas = AssetLoader.getDialogAtlas();
        scoreLabel = new ScoreLabel2();
        scoreLabel.l(410.0F);
        this.a(scoreLabel);

        n bottomFrame = atlas.a("win_frame_bottom");

        // Frames are added before the stars, at the same positions.
        for (int i = 0; i < 3; ++i) {
            TextureImage frameImage = new TextureImage(bottomFrame, false);
            frameImage.d(85.0F, 86.0F);
            frameImage.b(starPositionsX[i], starPositionsY[i]);
            this.a(frameImage);
        }

        n starRegion = atlas.a("win_star");
        starImages = new TextureImage[3];

        for (int i = 0; i < 3; ++i) {
            TextureImage starImage = new TextureImage(starRegion, false);
            starImage.d(85.0F, 86.0F);
            starImage.b(starPositionsX[i], starPositionsY[i]);
            starImages[i] = starImage;
            this.a(starImage);
        }

    }

    /**
     * A released back key leaves the screen like the menu button. Other f events are left
     * unhandled.
     */
    private boolean handleTap(f event) {
        if (InputUtils.isBackKeyUp(event)) {
            SoundManager.playSound(16);
            game.disposeResources();
            return true;
        } else {
            return false;
        }
    }

    private boolean handleButtonClick(ClickEvent click) {
        if(click.e() instanceof ImageButton) {
            SoundManager.playSound(16);
            ImageButton button = (ImageButton)click.e();
            switch (button.buttonId) {
                case 12288:
                    // Levels below 100 move on to levelId + 1 and start in Arcade mode. At 100 or
                    // above, continue acts like the menu button.
                    if (LevelState.levelId < 100) {
                        LevelState.loadLevel(LevelState.levelId + 1);
                        this.game.getHomeScreen().startLevel(GameMode.Arcade, true);
                        return true;
                    } else {
                        this.game.disposeResources();
                        return true;
                    }
                case 12289:
                    this.game.getHomeScreen().restartLevel();
                    return true;
                case 12290:
                    this.game.disposeResources();
                    return true;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void a(float delta) {
        super.a(delta);
    }

    @Override
    public boolean a(c_2 event) {
        return event instanceof ClickEvent?this.handleButtonClick((ClickEvent)event):(event instanceof f?this.handleTap((f)event):false);
    }

    /**
     * Must run each time the overlay is shown, because it restarts the score count and rebuilds
     * the star sequence.
     */
    public void getOverlay() {
        this.scoreLabel.showScore();

        int i;
        TextureImage img;
        // All three stars get the same reset before any earned star is scheduled, so stars from an
        // earlier result don't carry over.
        for (i = 0; i < 3; ++i) {
            img = starImages[i];
            img.a(false);
            img.a();
            img.g(8.0F);
            img.d().p = 0.0F;
        }

        // starCount indexes starImages, so it must lie between 0 and 3. A larger value throws
        // ArrayIndexOutOfBoundsException, and 0 schedules no stars.
        int starCount = LevelTable.rateScore(LevelState.levelId, LevelState.elapsed);

        // Reveal earned stars one after another, each with a pop-in animation and a sound
        for (i = 0; i < starCount; ++i) {
            img = starImages[i];
            // The first number grows by 0.55 per star: 0.30, 0.85 and 1.40 for three stars.
            img.a(com.badlogic.gdx.d.a.a.a.b(com.badlogic.gdx.d.a.a.a.b(0.30F + 0.55F * i),
                    com.badlogic.gdx.d.a.a.a.a(true),
                    com.badlogic.gdx.d.a.a.a.a(com.badlogic.gdx.d.a.a.a.a(0.08F, com.badlogic.gdx.math.b.E),
                            com.badlogic.gdx.d.a.a.a.c(1.0F, 1.0F, 0.35F, com.badlogic.gdx.math.b.E)),
                    SoundOnceAction.create(21)));
        }

        SoundManager.playMusic(5);
        SoundManager.playSound(20);
    }
}
