/*
 * One board square: it draws its background or countdown sprite, draws its obstacle overlay
 * through drawState, and links to at most one Tile. Damage and neighbour hits only record a flag
 * and the smallest delay. The next act call turns them into one immediate break or one delayed
 * ReleaseAction or BurstAction, which call back into finishBreak or burst. Breaking lowers the
 * obstacle state, spawns fragments, plays a sound and adds score. Without an obstacle, damage
 * counts the countdown down and notifies the GameStage at zero.
 */
package com.mivalio.mania.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.game.score.ScoreKeeper;
import com.mivalio.mania.draw.SpriteDraw;
import com.mivalio.mania.popup2.FallingSprite;

public class Cell extends Actor {

    private final Board board;
    /**
     * Compares its own level with countdown on each draw and animates every drop one level at a
     * time.
     */
    private final ChainAnimator countdownAnimator = new ChainAnimator(this);
    /**
     * Ice fade started by freeze. While it is attached to this cell, its value is the alpha of the
     * ice overlay in drawState.
     */
    private final com.badlogic.gdx.scenes.scene2d.actions.FloatAction glow = new com.badlogic.gdx.scenes.scene2d.actions.FloatAction(0f, 1f);
    private boolean passable = true;
    private Tile occupant;
    private final int col;
    private final int row;
    /**
     * Remaining flips before the cell counts as cleared. draw expects 0 to 3, since cell sprites
     * exist for levels 1 to 3. ChainAnimator reads this field directly.
     */
    int countdown;
    // 0 = none, 1 = chain, 2 = ice, 3..5 = box with 1..3 hits left
    private int state;
    /**
     * Pending events recorded by damage and scheduleHit and consumed by the next act. The delays
     * start at 100 and only shrink through min, so any requested delay above 100 is cut to 100.
     */
    private boolean wasDamaged;
    private boolean wasHit;
    private float damageDelay = 100f;
    private float hitDelay = 100f;

    public Cell(Board board, int col, int row) {
        this.board = board;
        this.col = col;
        this.row = row;
        setBounds(Board.cellX(col), Board.cellY(row), 60f, 60f);
        glow.setDuration(0.5f);
    }

    /**
     * Each branch removes one layer. Chain, ice and a box on its last hit clear to 0 and spawn 10
     * fragments, while box states 5 and 4 step down to 4 and 3 with 4 fragments. Every branch adds
     * 50 points, so a full box yields 150, and any other state does nothing.
     */
    private void breakObstacle() {
        switch (state) {
            case 1: {
                state = 0;
                com.badlogic.gdx.utils.Array fragments = CellSprites.getChainFragments();
                SoundManager.playSound(SoundManager.SND_CHAIN_BREAK);
                // count starts at 10 and the loop exits once it goes negative, so spawns run for 9
                // down to 0: 10 fragments, each placed in the inner 12 to 48 pixel square.
                int count = 10;
                while (true) {
                    count--;
                    if (count < 0) {
                        break;
                    }
                    FallingSprite.spawn((TextureRegion) fragments.random(), getX() + MathUtils.random(12f, 48f), getY() + MathUtils.random(12f, 48f));
                }
                ScoreKeeper.addScore(50);
                break;
            }
            case 2: {
                state = 0;
                com.badlogic.gdx.utils.Array fragments = CellSprites.getIceFragments();
                SoundManager.playSound(SoundManager.SND_ICE_BREAK);
                int count = 10;
                while (true) {
                    count--;
                    if (count < 0) {
                        break;
                    }
                    FallingSprite.spawn((TextureRegion) fragments.random(), getX() + MathUtils.random(12f, 48f), getY() + MathUtils.random(12f, 48f));
                }
                ScoreKeeper.addScore(50);
                break;
            }
            case 3: {
                state = 0;
                com.badlogic.gdx.utils.Array fragments = CellSprites.getBoxFragments();
                SoundManager.playSound(SoundManager.SND_BOX_BREAK);
                int count = 10;
                while (true) {
                    count--;
                    if (count < 0) {
                        break;
                    }
                    FallingSprite.spawn((TextureRegion) fragments.random(), getX() + MathUtils.random(12f, 48f), getY() + MathUtils.random(12f, 48f));
                }
                ScoreKeeper.addScore(50);
                break;
            }
            case 4: {
                state = 3;
                com.badlogic.gdx.utils.Array fragments = CellSprites.getBoxFragments();
                SoundManager.playSound(SoundManager.SND_BOX_BREAK);
                int count = 4;
                while (true) {
                    count--;
                    if (count < 0) {
                        break;
                    }
                    FallingSprite.spawn((TextureRegion) fragments.random(), getX() + MathUtils.random(12f, 48f), getY() + MathUtils.random(12f, 48f));
                }
                ScoreKeeper.addScore(50);
                break;
            }
            case 5: {
                state = 4;
                com.badlogic.gdx.utils.Array fragments = CellSprites.getBoxFragments();
                SoundManager.playSound(SoundManager.SND_BOX_BREAK);
                int count = 4;
                while (true) {
                    count--;
                    if (count < 0) {
                        break;
                    }
                    FallingSprite.spawn((TextureRegion) fragments.random(), getX() + MathUtils.random(12f, 48f), getY() + MathUtils.random(12f, 48f));
                }
                ScoreKeeper.addScore(50);
                break;
            }
        }
    }

    private boolean isIceOrBox() {
        return state == 2
                || state == 3
                || state == 4
                || state == 5;
    }

    /**
     * A neighbour's hit only breaks ice or boxes; chains need direct damage through finishBreak.
     */
    final void burst() {
        if (isIceOrBox()) {
            breakObstacle();
        }
    }

    /**
     * Direct damage breaks one obstacle layer if there is one and otherwise counts the countdown
     * down, never both in one call.
     */
    final void finishBreak() {
        if (state != 0) {
            breakObstacle();
            return;
        }
        tickCountdown();
    }

    /**
     * Plays the flip sound on every decrement. onFlipCellCleared is called only on the step from 1
     * to 0, and at 0 nothing happens.
     */
    private void tickCountdown() {
        if (countdown > 0) {
            countdown--;
            if (countdown == 0) {
                board.getGameStage().onFlipCellCleared(this);
            }
            SoundManager.playSound(SoundManager.SND_FLIP);
        }
    }

    private void resetPending() {
        wasDamaged = false;
        wasHit = false;
        damageDelay = 100f;
        hitDelay = 100f;
    }

    /**
     * Damage wins over a hit recorded in the same frame, and the hit is dropped. Example:
     * damage(0.3) and damage(0.1) plus a hit in one frame give one ReleaseAction after 0.1 seconds
     * and no BurstAction. A delay of 0 or less acts at once.
     */
    private void applyPending() {
        if (!wasDamaged) {
            if (wasHit) {
                if (hitDelay > 0) {
                    addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(hitDelay, com.badlogic.gdx.scenes.scene2d.actions.Actions.action(BurstAction.class)));
                } else {
                    burst();
                }
            }
        } else {
            if (damageDelay > 0) {
                addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(damageDelay, com.badlogic.gdx.scenes.scene2d.actions.Actions.action(ReleaseAction.class)));
            } else {
                finishBreak();
            }
        }
        resetPending();
    }

    private void drawSprite(Batch batch, TextureRegion sprite) {
        batch.draw(sprite, getX(), getY());
    }

    /**
     * Chain (1) and ice (2) block swaps; every other state allows them.
     */
    public boolean allowsSwap() {
        return state != 1 && state != 2;
    }

    public boolean isClickable() {
        return true;
    }

    public int getCountdown() {
        return countdown;
    }

    public int getState() {
        return state;
    }

    /**
     * Box states 3 to 5 cannot hold a tile; bare, chain and ice cells can.
     */
    public boolean canHoldTile() {
        return state != 3 && state != 4 && state != 5;
    }

    public int getCol() {
        return col;
    }

    public int getRow() {
        return row;
    }

    @Override
    public void act(float delta) {
        applyPending();
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // While the animator is stepping down, the flip frame is drawn over the background.
        // Otherwise the static sprite for the current countdown is drawn, or only the checkerboard
        // background at 0.
        if (countdownAnimator.advance()) {
            drawSprite(batch, CellSprites.getBackground(col, row));
            drawSprite(batch, countdownAnimator.currentSprite());
        } else if (countdown > 0) {
            drawSprite(batch, CellSprites.getCellSprite(countdown));
        } else {
            drawSprite(batch, CellSprites.getBackground(col, row));
        }
    }

    public void setOccupant(Tile newOccupant) {
        assert passable || newOccupant == null;
        // Keeps the Tile-Cell link two-way. The old occupant loses its cell and the new occupant's
        // former cell forgets it, then both sides point at each other. Setting the same tile again
        // does nothing.
        if (occupant != newOccupant) {
            if (occupant != null) {
                occupant.setCell(null);
            }
            if (newOccupant != null) {
                Cell previousCell = newOccupant.getCell();
                if (previousCell != null) {
                    previousCell.occupant = null;
                }
            }
            occupant = newOccupant;
            if (newOccupant != null) {
                newOccupant.setCell(this);
            }
        }
    }

    public GameStage getGameStage() {
        return board.getGameStage();
    }

    /**
     * The reset must follow the assignment, because it copies countdown into the animator's level,
     * so the new value shows at once with no flip animation.
     */
    public void setCountdown(int countdown) {
        this.countdown = countdown;
        countdownAnimator.reset();
    }

    /**
     * Draws only the obstacle overlay. Ice fades with the glow value only while the glow action is
     * still attached to this cell.
     */
    public void drawState(Batch batch, float parentAlpha) {
        switch (state) {
            case 1:
                drawSprite(batch, CellSprites.getPropChain());
                break;
            case 2: {
                if (glow.getActor() == this) {
                    SpriteDraw.pushColor(batch);
                    batch.setColor(1f, 1f, 1f, glow.getValue());
                }
                drawSprite(batch, CellSprites.getPropIce());
                if (glow.getActor() == this) {
                    SpriteDraw.popColor(batch);
                }
                break;
            }
            case 3:
                drawSprite(batch, CellSprites.getPropBox());
                break;
            case 4:
                drawSprite(batch, CellSprites.getPropBox2());
                break;
            case 5:
                drawSprite(batch, CellSprites.getPropBox3());
                break;
        }
    }

    public void setPassable(boolean canPass) {
        passable = canPass;
        setVisible(canPass);
    }

    public void setState(int newState) {
        state = newState;
    }

    /**
     * Schedules a hit on each of the up to four orthogonal neighbours that lie on the board. A
     * neighbour records it only if it holds ice or a box.
     */
    public void hitNeighbours(float delay) {
        if (col > 0) {
            board.getCell(col - 1, row).scheduleHit(delay);
        }
        if (col + 1 < 8) {
            board.getCell(col + 1, row).scheduleHit(delay);
        }
        if (row > 0) {
            board.getCell(col, row - 1).scheduleHit(delay);
        }
        if (row + 1 < 8) {
            board.getCell(col, row + 1).scheduleHit(delay);
        }
    }

    /**
     * Only cells with an obstacle or a running countdown record damage. Ice also reports the hit
     * to the board stage, which delays ice spreading.
     */
    public void damage(float delay) {
        if (state != 0 || countdown > 0) {
            wasDamaged = true;
            damageDelay = Math.min(damageDelay, delay);
            if (state == 2) {
                board.getGameStage().onIceHit(this);
            }
        }
    }

    /**
     * Records a neighbour hit for the next act call, and cells without ice or a box ignore it.
     */
    public void scheduleHit(float delay) {
        if (isIceOrBox()) {
            wasHit = true;
            hitDelay = Math.min(hitDelay, delay);
            if (state == 2) {
                board.getGameStage().onIceHit(this);
            }
        }
    }

    @Override
    public String toString() {
        return "(" + col + "," + row + ")";
    }

    public boolean isPassable() {
        return passable;
    }

    /**
     * Chain and box states block falling; bare and ice cells allow it.
     */
    public boolean allowsFall() {
        return state != 1 && state != 3 && state != 4 && state != 5;
    }

    /**
     * Only a bare cell can turn to ice. The glow restarts from 0 and is added to this cell only
     * when the cell does not already hold it.
     */
    public void freeze() {
        if (state == 0) {
            state = 2;
            glow.restart();
            glow.setEnd(0f);
            // The identity check keeps the same action from being added twice while it is still
            // attached.
            if (!getActions().contains(glow, true)) {
                addAction(glow);
            }
        }
    }

    public Tile getOccupant() {
        return occupant;
    }

    /**
     * setCountdown(0) also resets the countdown animator to level 0.
     */
    public void reset() {
        // Clearing actions first drops any pending ReleaseAction or BurstAction and the glow, so
        // nothing from the previous board fires after the reset.
        clearActions();
        resetPending();
        setOccupant(null);
        setPassable(true);
        setCountdown(0);
        setState(0);
    }

    public boolean isShown() {
        return true;
    }
}
