package com.mivalio.mania.screen;

import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.hud.goal.GoalHud;
import com.mivalio.mania.hud.goal.LimitDisplay;
import com.mivalio.mania.hud.goal.ModeBar;
import com.mivalio.mania.hud.goal.ScoreDisplay;
import com.mivalio.mania.ui.widget.ImageButton;
import com.mivalio.mania.ui.widget.TextureImage;

/**
 * Arcade HUD laid out in the 480 by 800 stage space. The borders at y 633 and 133 frame the board
 * area. Classic and Time use the panel without goal and limit, with the full-size score and the
 * mode bar below the buttons, raised by the 54 that their board sits higher.
 */
class HudPanel extends HudBase {
	private ScoreDisplay scoreDisplay;
	private ImageButton pauseButton;
	private ImageButton hintButton;
	private ImageButton hyperButton;
	private TextureImage borderTop;
	private TextureImage leaf;
	private TextureImage borderBottom;
    private GoalHud goalHud;
    private LimitDisplay limitDisplay;
	private ModeBar modeBar;
    
	public HudPanel(boolean arcade) {
		this.scoreDisplay = new ScoreDisplay(arcade);
		this.scoreDisplay.setPosition(10.0F, arcade ? 716.0F : 692.0F);
		this.addActor(this.scoreDisplay);
		com.badlogic.gdx.graphics.g2d.TextureAtlas hudAtlas = AssetLoader.getGameAtlasPlay();
		// Id 0 must stay the pause case in GameStage.handleButtonClick.
		this.pauseButton = new ImageButton(0);
		this.pauseButton.loadTextures(hudAtlas, "arcade_pause");
		this.pauseButton.setBounds(400.0F, 650.0F, 68.0F, 73.0F);
		this.pauseButton.setTouchPadding(14.0F);
		this.addActor(this.pauseButton);
		this.borderTop = new TextureImage(hudAtlas.findRegion("border"));
		this.borderTop.setPosition(0.0F, 633.0F);
		this.addActor(this.borderTop);
		this.leaf = new TextureImage(hudAtlas.findRegion("leaf"));
		this.leaf.setPosition(33.5F, 724.0F);
		// The leaf ignores touch, so taps reach whatever lies beneath it.
		this.leaf.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
		this.addActor(this.leaf);
		this.borderBottom = new TextureImage(hudAtlas.findRegion("border"));
		this.borderBottom.setPosition(0.0F, 133.0F);
		this.addActor(this.borderBottom);
		// Id 1 must stay the hint case in GameStage.handleButtonClick.
		this.hintButton = new ImageButton(1);
		this.hintButton.loadTextures(hudAtlas, "btn_hint");
		this.hintButton.setBounds(182.0F, 67.0F, 116.0F, 58.0F);
		this.addActor(this.hintButton);
		// Id 2 spends a stored hyper in GameStage.handleButtonClick.
		this.hyperButton = new ImageButton(2);
		this.hyperButton.loadTextures(hudAtlas, "btn_hyper");
		this.hyperButton.setBounds(310.0F, 67.0F, 116.0F, 58.0F);
		this.addActor(this.hyperButton);
		if (arcade) {
			this.goalHud = new GoalHud();
			this.addActor(this.goalHud);
			this.limitDisplay = new LimitDisplay();
			this.addActor(this.limitDisplay);
		} else {
			this.modeBar = new ModeBar();
			this.addActor(this.modeBar);
			this.setY(54.0F);
		}
	}

	@Override
	public com.badlogic.gdx.graphics.Color getHudColor() {
		return this.limitDisplay == null ? this.scoreDisplay.getColor() : this.limitDisplay.getLimitColor();
	}

	/**
	 * getHudX and getHudY give the end and top of the limit bar, or without one the mode bar.
	 */
	@Override
	public float getHudX() {
		return this.limitDisplay == null ? this.modeBar.getBarEnd() : this.limitDisplay.getBarEnd();
	}

	@Override
	public float getHudY() {
		return this.limitDisplay == null ? this.getY() + this.modeBar.getBarTop() : this.limitDisplay.getBarTop();
	}
	
    @Override
    public void refreshHud() {
        this.scoreDisplay.reset();
    }
}
