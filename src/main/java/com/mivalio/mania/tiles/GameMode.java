/*
 * Declares the three modes Classic, Time and Arcade; nothing else here reads them.
 */
package com.mivalio.mania.tiles;

public enum GameMode {
	Classic, Time, Arcade;
}
