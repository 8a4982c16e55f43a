/*
 * Builds the title menu as a scene2d stage whose buttons all report clicks to this screen's handle
 * method. That method switches on each button's numeric id to start a game mode, open other
 * screens or flip saved settings. The constructor lays out a group that fades in and shows the
 * banner ads. show makes the stage the input processor and re-syncs the two toggles with the saved
 * flags, and hide detaches input again.
 */
package com.mivalio.mania.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.core.adstop.AdManager;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.tiles.GameMode;
import com.mivalio.mania.screen.ClickEvent;
import com.mivalio.mania.screen.GameScreenBase;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.ui.widget.ImageButton;
import com.mivalio.mania.ui.widget.TextureImage;
import com.mivalio.mania.ui.widget.ToggleButton;
import com.mivalio.mania.util.InputUtils;

public class MenuScreen implements EventListener, Screen {
    GameScreenBase stage = new GameScreenBase();
    private TextureImage background;
    private TextureImage titleImage;
    private ImageButton playButton;
    private ImageButton moreButton;
    private ToggleButton soundToggle;
    private ToggleButton musicToggle;
    private ImageButton rateButton;
    private ImageButton classicButton;
    private ImageButton timeButton;

    public MenuScreen() {
        stage.addListener(this);
        stage.setBackgroundIndex(0);
        Group group = new Group();
        stage.addActor(group);

        // Fade-in: the group is made fully transparent at once, waits 0.2 seconds, then reaches
        // full opacity over one second.
        group.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.delay(0.2F), Actions.alpha(1.0F, 1.0F, Interpolation.fade)));

        background = new TextureImage(AssetLoader.getMainAtlas().findRegion("homebg"));
        background.setPosition(110.5f, 203.5f);
        group.addActor(background);

        titleImage = new TextureImage(AssetLoader.getMainAtlas().findRegion("title"));
        titleImage.setPosition(0, 475);
        group.addActor(titleImage);

        // The number passed to each button becomes its buttonId, the case value handleButtonClick
        // acts on when that button is clicked.
        playButton = new ImageButton(2);
        playButton.setUpAndPressedTextures(AssetLoader.getMainAtlas().findRegion("btn_play"), AssetLoader.getMainAtlas().findRegion("btn_play_pressed"));
        playButton.setSize(168, 81);
        playButton.setPosition(156, 400);
        group.addActor(playButton);

        moreButton = new ImageButton(19);
        moreButton.setUpAndPressedTextures(AssetLoader.getMainAtlas().findRegion("btn_more"), AssetLoader.getMainAtlas().findRegion("btn_more_pressed"));
        moreButton.setSize(168, 81);
        moreButton.setPosition(156, 310);
        group.addActor(moreButton);

        soundToggle = new ToggleButton(3);
        soundToggle.setUpAndPressedTextures(AssetLoader.getMainAtlas().findRegion("btn_sound1"), AssetLoader.getMainAtlas().findRegion("btn_sound2"));
        soundToggle.setSize(72, 73);
        soundToggle.setPosition(153, 240);
        // Each toggle's look starts from a saved flag: the sound toggle follows
        // saveData.timeAvailable and the music toggle saveData.arcadeAvailable, the same fields
        // their click cases flip.
        soundToggle.setOn(PetGame.saveData.timeAvailable);
        group.addActor(soundToggle);

        musicToggle = new ToggleButton(4);
        musicToggle.setUpAndPressedTextures(AssetLoader.getMainAtlas().findRegion("btn_music1"), AssetLoader.getMainAtlas().findRegion("btn_music2"));
        musicToggle.setSize(72, 73);
        musicToggle.setPosition(256, 240);
        musicToggle.setOn(PetGame.saveData.arcadeAvailable);
        group.addActor(musicToggle);

        rateButton = new ImageButton(20);
        // Only an up region is given, so this button keeps that region while pressed, because
        // drawState falls back to it when the pressed region is null.
        rateButton.setUpTexture(AssetLoader.getMainAtlas().findRegion("btn_rate"));
        rateButton.setSize(120, 117);
        rateButton.setPosition(0, 683);
        group.addActor(rateButton);

        // Ids 0 and 1 are the ordinals of GameMode.Classic and GameMode.Time, as 2 is Arcade's.
        classicButton = new ImageButton(0);
        classicButton.setUpAndPressedTextures(AssetLoader.getMainAtlas().findRegion("btn_classic"), AssetLoader.getMainAtlas().findRegion("btn_classic_pressed"));
        classicButton.setSize(168, 81);
        classicButton.setPosition(66, 150);
        group.addActor(classicButton);

        timeButton = new ImageButton(1);
        timeButton.setUpAndPressedTextures(AssetLoader.getMainAtlas().findRegion("btn_time"), AssetLoader.getMainAtlas().findRegion("btn_time_pressed"));
        timeButton.setSize(168, 81);
        timeButton.setPosition(246, 150);
        group.addActor(timeButton);

        // Both banner calls run once per construction of this screen, not on each show.
        AdManager.showBanner2();
        AdManager.showBannerAtBottom();
    }

    /**
     * Any ImageButton target counts, ToggleButton included since it extends ImageButton. The
     * button sound plays first and the id picks the action. The event is stopped and reported
     * handled even for ids with no case. Other targets return false.
     */
    private boolean handleButtonClick(ClickEvent event) {
        boolean handled = false;
        if (event.getTarget() instanceof ImageButton) {
            SoundManager.playSound(SoundManager.SND_BUTTON_1);
            switch (((ImageButton) event.getTarget()).buttonId) {
                case 0:
                    // The play screen is told to show its game stage before it becomes the current
                    // screen, and the game is started last; cases 0 and 1 differ only in the mode
                    // passed.
                    PetGame.instance.getPlayScreen().showGameStage();
                    PetGame.instance.showPlayScreen();
                    GameStage.getInstance().startGame(GameMode.Classic, false);
                    break;
                case 1:
                    PetGame.instance.getPlayScreen().showGameStage();
                    PetGame.instance.showPlayScreen();
                    GameStage.getInstance().startGame(GameMode.Time, false);
                    break;
                case 2:
                    PetGame.instance.showSelectScreen();
                    break;
                case 3:
                    // Flip pattern: read the saved flag, show the opposite on the toggle, store
                    // it, then play a sound after the change.
                    boolean soundOn = PetGame.saveData.timeAvailable;
                    soundToggle.setOn(!soundOn);
                    PetGame.saveData.timeAvailable = !soundOn;
                    SoundManager.playSound(SoundManager.SND_BUTTON_1);
                    break;
                case 4:
                    boolean musicOn = PetGame.saveData.arcadeAvailable;
                    musicToggle.setOn(!musicOn);
                    PetGame.saveData.arcadeAvailable = !musicOn;
                    SoundManager.playSound(SoundManager.SND_BUTTON_1);
                    // Unlike the sound case, this case also restarts the music after storing the
                    // new flag.
                    SoundManager.restartMusic();
                    break;
                case 19:
                    PetGame.instance.host.showMoreGames();
                    break;
                case 20:
                    PetGame.instance.host.requestRateApp();
                    break;
                default:
                    break;
            }
            // Stopping the event keeps the click from propagating further once a button has taken
            // it.
            event.stop();
            handled = true;
        }
        return handled;
    }

    private boolean handleBackKey(InputEvent event) {
        // Only a release of the back key counts; every other input event returns false so the
        // stage keeps processing it.
        boolean key = InputUtils.isBackKeyUp(event);
        if (key) {
            PetGame.instance.popScreen();
            key = true;
        } else
            key = false;
        return key;
    }

    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
        PetGame.instance.host.onScreenHidden(1);
    }

    @Override
    public void render(float delta) {
        stage.act(delta);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public boolean handle(Event event) {
        boolean result;
        if (event instanceof ClickEvent)
            result = handleButtonClick((ClickEvent) event);
        else if (event instanceof InputEvent)
            result = handleBackKey((InputEvent) event);
        else
            result = false;
        return result;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void show() {
        // Input reaches this menu only between show and hide, since hide sets the processor back
        // to null.
        Gdx.input.setInputProcessor(stage);
        // The toggles are re-read from the saved flags every time the menu appears, so they always
        // show the stored values.
        musicToggle.setOn(PetGame.saveData.arcadeAvailable);
        soundToggle.setOn(PetGame.saveData.timeAvailable);
        SoundManager.playMusic(SoundManager.MUS_TITLE);

        // The host is told about this screen only while saveData.enabled is false.
        if (!PetGame.saveData.enabled)
            PetGame.instance.host.onScreenShown(1);
    }

    /**
     * dispose is empty, so this is the call that frees the stage.
     */
    public void disposeStage() {
        stage.dispose();
    }
}
