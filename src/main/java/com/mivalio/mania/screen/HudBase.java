package com.mivalio.mania.screen;

import com.badlogic.gdx.d.a.e;
import com.badlogic.gdx.graphics.b;

/**
 * Contract GameStage relies on for the HUD color and position.
 */
abstract class HudBase extends e {
	public abstract void refreshHud();

	public abstract b getHudColor();

	public abstract float getHudX();

	public abstract float getHudY();
}
