package com.mivalio.mania.screen;

import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.hud.goal.GoalHud;
import com.mivalio.mania.hud.goal.LimitDisplay;
import com.mivalio.mania.hud.goal.ScoreDisplay;
import com.mivalio.mania.ui.widget.ImageButton;
import com.mivalio.mania.ui.widget.TextureImage;

/**
 * Arcade HUD laid out in the 480 by 800 stage space. The borders at y 633 and 133 frame the board
 * area.
 */
class HudPanel extends HudBase {
	private ScoreDisplay background;
	private ImageButton pauseButton;
	private ImageButton hintButton;
	private TextureImage borderTop;
	private TextureImage leaf;
	private TextureImage borderBottom;
    private GoalHud scoreLabel;
    private LimitDisplay statusLabel;
    
	public HudPanel() {
		this.background = new ScoreDisplay(true);
		this.background.b(10.0F, 716.0F);
		this.b(this.background);
		com.badlogic.gdx.graphics.g2d.l hudAtlas = AssetLoader.getGameAtlasPlay();
		// Id 0 must stay the pause case in GameStage.handleActorEvent.
		this.pauseButton = new ImageButton(0);
		this.pauseButton.a(hudAtlas, "arcade_pause");
		this.pauseButton.a(400.0F, 650.0F, 68.0F, 73.0F);
		this.pauseButton.m(14.0F);
		this.b(this.pauseButton);
		this.borderTop = new TextureImage(hudAtlas.a("border"));
		this.borderTop.b(0.0F, 633.0F);
		this.b(this.borderTop);
		this.leaf = new TextureImage(hudAtlas.a("leaf"));
		this.leaf.b(33.5F, 724.0F);
		// The leaf ignores touch, so taps reach whatever lies beneath it.
		this.leaf.a(com.badlogic.gdx.d.a.l.disabled);
		this.b(this.leaf);
		this.borderBottom = new TextureImage(hudAtlas.a("border"));
		this.borderBottom.b(0.0F, 133.0F);
		this.b(this.borderBottom);
		// Id 1 must stay the hint case in GameStage.handleActorEvent.
		this.hintButton = new ImageButton(1);
		this.hintButton.a(hudAtlas, "btn_hint");
		this.hintButton.a(182.0F, 67.0F, 116.0F, 58.0F);
		this.b(this.hintButton);
	    this.scoreLabel = new GoalHud();
	    this.b(this.scoreLabel);
	    this.statusLabel = new LimitDisplay();
	    this.b(this.statusLabel);
	}

	@Override
	public com.badlogic.gdx.graphics.b getHudColor() {
		return this.statusLabel.getColor();
	}

	/**
	 * getHudX and getHudY give the end and top of the limit bar.
	 */
	@Override
	public float getHudX() {
		return this.statusLabel.getBarEnd();
	}

	@Override
	public float getHudY() {
		return this.statusLabel.getBarTop();
	}
	
    @Override
    public void refreshHud() {
        this.background.reset();
    }
}
