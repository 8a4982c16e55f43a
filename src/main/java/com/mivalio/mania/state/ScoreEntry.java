/*
 * One leaderboard row: a score and the day code it was set.
 */
package com.mivalio.mania.state;

public class ScoreEntry {
	public int score;
	public int date;
	
	public ScoreEntry() {
	}

	public ScoreEntry(int score, int code) {
		this.score = score;
		this.date = code;
	}
}
