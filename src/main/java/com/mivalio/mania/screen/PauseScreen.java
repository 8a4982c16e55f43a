/*
 * Builds the pause overlay as a group of actors: a dimming background, a dialog panel and title,
 * three dialog buttons, and sound and music toggles whose starting state comes from flags in
 * PetGame.saveData. The screen is its own listener, so click events are sorted by the target
 * button's id and a released back key resumes play. Resume, restart and quit all go through the
 * ScreenRouter passed in, either through its game stage or through quitLevel. Toggle presses write
 * the flipped flag back into saveData, which keeps the saved flags and the toggle display in step.
 */
package com.mivalio.mania.screen;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.ui.widget.ImageButton;
import com.mivalio.mania.ui.widget.TextureImage;
import com.mivalio.mania.ui.widget.ToggleButton;
import com.mivalio.mania.screen2.ScreenRouter;
import com.mivalio.mania.util.InputUtils;

// In-game pause overlay with resume, restart, and menu options
public class PauseScreen extends GameScreenBase implements EventListener {
    /**
     * Router that owns the game stage; continue, restart, menu and the back key all delegate to
     * it.
     */
    public final ScreenRouter playScreen;
    private ColorBackground background;
    private TextureImage overBg;
    private TextureImage pauseTitle;
    private ImageButton continueButton;
    private ImageButton restartButton;
    private ImageButton menuButton;
    private ToggleButton soundToggle;
    private ToggleButton musicToggle;

    public PauseScreen(ScreenRouter playScreen) {
        this.playScreen = playScreen;
        // Registering on itself lets events fired on the child buttons bubble up to handle here.
        this.addListener(this);
        background = new ColorBackground(0.8F);
        this.addActor(background);
        overBg = new TextureImage(AssetLoader.getDialogAtlas().findRegion("over_bg"));
        overBg.setSize(332.0F, 480.0F);
        overBg.setPosition(74.0F, 160.0F);
        this.addActor(overBg);
        pauseTitle = new TextureImage(AssetLoader.getDialogAtlas().findRegion("pause"));
        pauseTitle.setSize(178.0F, 48.0F);
        pauseTitle.setPosition(151.0F, 575.0F);
        this.addActor(pauseTitle);

        // Ids 4096 to 4098 are the keys matched in handleButtonClick, so changing one here needs
        // the matching case changed too.
        continueButton = new ImageButton(4096);
        continueButton.setUpAndPressedTextures(
                AssetLoader.getDialogAtlas().findRegion("btn_continue"),
                AssetLoader.getDialogAtlas().findRegion("btn_continue_pressed"));
        continueButton.setSize(131.0F, 59.0F);
        continueButton.setPosition(174.5F, 445.0F);
        this.addActor(continueButton);

        restartButton = new ImageButton(4097);
        restartButton.setUpAndPressedTextures(
                AssetLoader.getDialogAtlas().findRegion("btn_restart"),
                AssetLoader.getDialogAtlas().findRegion("btn_restart_pressed"));
        restartButton.setSize(131.0F, 59.0F);
        restartButton.setPosition(174.5F, 375.0F);
        this.addActor(restartButton);

        menuButton = new ImageButton(4098);
        menuButton.setUpAndPressedTextures(
                AssetLoader.getDialogAtlas().findRegion("btn_menu"),
                AssetLoader.getDialogAtlas().findRegion("btn_menu_pressed"));
        menuButton.setSize(131.0F, 59.0F);
        menuButton.setPosition(174.5F, 305.0F);
        this.addActor(menuButton);

        soundToggle = new ToggleButton(4050);
        soundToggle.setUpAndPressedTextures(
                AssetLoader.getMainAtlas().findRegion("btn_sound1"),
                AssetLoader.getMainAtlas().findRegion("btn_sound2"));
        soundToggle.setSize(72.0F, 73.0F);
        soundToggle.setPosition(134.0F, 225.0F);
        // The sound toggle shows saveData.timeAvailable and the music toggle below shows
        // saveData.arcadeAvailable; handleButtonClick flips these same flags.
        soundToggle.setOn(PetGame.saveData.timeAvailable);
        this.addActor(soundToggle);

        musicToggle = new ToggleButton(4051);
        musicToggle.setUpAndPressedTextures(
                AssetLoader.getMainAtlas().findRegion("btn_music1"),
                AssetLoader.getMainAtlas().findRegion("btn_music2"));
        musicToggle.setSize(72.0F, 73.0F);
        musicToggle.setPosition(270.0F, 225.0F);
        musicToggle.setOn(PetGame.saveData.arcadeAvailable);
        this.addActor(musicToggle);
    }

    /**
     * Only a released back key counts, and it resumes the level as the continue button does. Other
     * InputEvents are left unhandled.
     */
    private boolean handleBackKey(InputEvent event) {
        if (InputUtils.isBackKeyUp(event)) {
            SoundManager.playSound(SoundManager.SND_BUTTON_1);
            playScreen.getGameStage().resumePlay();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only ImageButton targets are handled, and anything else returns false. True marks the click
     * as consumed for resume, restart, menu and ids 4112 and 4113.
     */
    private boolean handleButtonClick(ClickEvent click) {
        if(click.getTarget() instanceof ImageButton) {
            SoundManager.playSound(SoundManager.SND_BUTTON_1);
            ImageButton button = (ImageButton)click.getTarget();
            switch (button.buttonId) {
                case 4050:
                    // The saved flag is read once, so the toggle and saveData get the same flipped
                    // value: true becomes false in both.
                    boolean soundOn = PetGame.saveData.timeAvailable;
                    soundToggle.setOn(!soundOn);
                    PetGame.saveData.timeAvailable = !soundOn;
                    SoundManager.playSound(SoundManager.SND_BUTTON_1);
                    break;
                case 4051:
                    boolean musicOn = PetGame.saveData.arcadeAvailable;
                    musicToggle.setOn(!musicOn);
                    PetGame.saveData.arcadeAvailable = !musicOn;
                    SoundManager.playSound(SoundManager.SND_BUTTON_1);
                    SoundManager.restartMusic();
                    break;
                case 4096:
                    playScreen.getGameStage().resumePlay();
                    return true;
                case 4097:
                    restartGame();
                    return true;
                case 4098:
                    playScreen.quitLevel();
                    return true;
                // No button on this screen has id 4112 or 4113; clicks carrying them are consumed
                // with no action.
                case 4112:
                case 4113:
                    return true;
                default:
                    return false;
            }

            // Both toggle cases break to here, so toggle clicks are reported as unhandled.
            return false;
        } else {
            return false;
        }
    }

    /**
     * The restart button uses this; the win screen's restart skips the completeLevel call.
     */
    private void restartGame() {
        // completeLevel runs on saveData before the game stage restarts the level.
        PetGame.saveData.completeLevel();
        this.playScreen.getGameStage().restartLevel();
    }

    /**
     * ClickEvent goes to button handling and InputEvent to the back-key check. Any other event
     * returns false.
     */
    @Override
    public boolean handle(Event event) {
        return event instanceof ClickEvent?this.handleButtonClick((ClickEvent)event):(event instanceof InputEvent?this.handleBackKey((InputEvent)event):false);
    }

    public void onShow() {
        // No mode-specific setup is done for any mode
        switch (PetGame.saveData.getMode()) {
            case Arcade:

                break;
            case Classic:

                break;
            case Time:

        }

    }
}
