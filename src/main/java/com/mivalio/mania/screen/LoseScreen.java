/*
 * Stage shown when a level is lost. It dims the screen and shows a panel with the final score and
 * restart and menu buttons. The stage listens to its own events: a click on an ImageButton is
 * routed by button id to restart or quit, and other input events quit only on a back-key release.
 * onShow starts the score count-up.
 */
package com.mivalio.mania.screen;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.ui.widget.ImageButton;
import com.mivalio.mania.ui.widget.TextureImage;
import com.mivalio.mania.screen2.ScreenRouter;
import com.mivalio.mania.util.InputUtils;

public class LoseScreen extends GameScreenBase implements EventListener {
    /**
     * Router used both to quit the level and to reach the game stage for a restart.
     */
    public final ScreenRouter playScreen;
    private ScoreLabel scoreLabel;
    private TextureImage overPanel;      // "OVER" background panel
    private TextureImage titleLabel;     // "LOSE" title image
    private ImageButton restartButton;   // Restart button
    private ImageButton menuButton;      // Menu button
    private ColorBackground background;  // Dimming background

    /**
     * Actors are added in drawing order: the dim layer first, then the panel, title, buttons and
     * score label on top.
     */
    public LoseScreen(ScreenRouter playScreen) {
        this.playScreen = playScreen;
        addListener(this);
        
        // 添加半透明黑色背景
        background = new ColorBackground(0.7f);
        
        addActor(background);
        
        // 添加 OVER 背景框
        overPanel = new TextureImage(AssetLoader.getDialogAtlas().findRegion("over_bg"));
        overPanel.setSize(332.0f, 480.0f);
        overPanel.setPosition(74.0f, 160.0f); // 居中位置：(480-332)/2=74, (800-480)/2=160
        addActor(overPanel);
        
        // 添加游戏结束标题图片
        titleLabel = new TextureImage(AssetLoader.getDialogAtlas().findRegion("lose_title"));
        titleLabel.setSize(183.0f, 66.0f);
        titleLabel.setPosition(151.0f, 575.0f);
        addActor(titleLabel);
        
        // 添加重新开始按钮
        restartButton = new ImageButton(8192);
        restartButton.setUpAndPressedTextures(
            AssetLoader.getDialogAtlas().findRegion("btn_restart"),
            AssetLoader.getDialogAtlas().findRegion("btn_restart_pressed")
        );
        restartButton.setSize(131.0f, 59.0f);
        restartButton.setPosition(174.5f, 365.0f); // (480-131)/2=174.5
        addActor(restartButton);
        
        // 添加菜单按钮
        menuButton = new ImageButton(8194);
        menuButton.setUpAndPressedTextures(
            AssetLoader.getDialogAtlas().findRegion("btn_menu"),
            AssetLoader.getDialogAtlas().findRegion("btn_menu_pressed")
        );
        menuButton.setSize(131.0f, 59.0f);
        menuButton.setPosition(174.5f, 295.0f); // (480-131)/2=174.5，在重新开始按钮下方70像素
        addActor(menuButton);
        
        scoreLabel = new ScoreLabel();
        // X stays at 0 because ScoreLabel adds its own offsets of 172.5 for the background and 200
        // for the digits.
        scoreLabel.setY(450.0f);
        addActor(scoreLabel);
    }

    /**
     * Returns false for anything but a back-key release, so other input is not consumed.
     */
    private boolean handleBack(InputEvent event) {
        if (!InputUtils.isBackKeyUp(event)) {
            return false;
        }
        SoundManager.playSound(SoundManager.SND_BUTTON_1);
        this.playScreen.quitLevel();
        return true;
    }

    /**
     * Every path returns false, so the click is not reported as handled even after a button acts.
     */
    private boolean handleClick(ClickEvent click) {
        if (!(click.getTarget() instanceof ImageButton)) {
            return false;
        }
        SoundManager.playSound(SoundManager.SND_BUTTON_1);
        switch (((ImageButton) click.getTarget()).buttonId) {
            case 8192:
                this.playScreen.getGameStage().restartLevel();
                return false;
            case 8194:
                this.playScreen.quitLevel();
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean handle(com.badlogic.gdx.scenes.scene2d.Event event) {
        if (event instanceof ClickEvent) {
            return handleClick((ClickEvent) event);
        }
        if (event instanceof InputEvent) {
            return handleBack((InputEvent) event);
        }
        return false;
    }

    /**
     * Call once the score is final; the counter reads saveData.getCurrentScore() when show runs.
     */
    public void onShow() {
        this.scoreLabel.show();
        SoundManager.playSound(SoundManager.SND_SCORE_APPEAR);
    }
}
