/*
 * HUD group that GameStage swaps per mode; it supplies a refresh, a colour and a position.
 */
package com.mivalio.mania.screen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.Color;

abstract class HudBase extends Group {
	public abstract void refreshHud();

	public abstract Color getHudColor();

	public abstract float getHudX();

	public abstract float getHudY();
}
