package com.mivalio.mania.effect;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pools;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.board.Board;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.h.actions.SoundOnceAction;

/**
 * Runs over several updates: the first builds every bolt, later ones wait until the effect group
 * is empty, then undo start(). True is returned only on the call after that cleanup.
 */
public class ChainLightningAction extends Action {
    // Reference to the board currently handled by this action
	private com.mivalio.mania.board.GameStage board;

    // References to source & target of the chain lightning
	private Tile source;
	private Tile target;

	// Offset of the bolts originator in screen coordinates
	private float originX;
	private float originY;

	// True to turn plain tiles hit by the chain into the target's special type
	private boolean convertPlainTiles;

	private boolean built;
	private boolean finished;
	private int blockingId;
	private int dimLayerId;
	private com.badlogic.gdx.scenes.scene2d.Group effects = new com.badlogic.gdx.scenes.scene2d.Group();
	
	private ParticleEmitter createBolt(Tile tile, float delay) {
		ParticleEmitter emitter = Pools.obtain(ParticleEmitter.class);
		emitter.setPosition(originX, originY);
		emitter.loadRegions();

		// Calculate length of line from origin to its target
		float tx = tile.getCenterX();
		float ty = tile.getCenterY();
		float dx = tx - originX;
		float dy = ty - originY;
		float length = (float) Math.sqrt(dx * dx + dy * dy);
		
		// Pick a random bolt segment set
		int index = MathUtils.random(BeamEffects.arcEndX.length - 1);
		emitter.trajectory = BeamEffects.arcs[index];
		// Stretches the chosen segment set to the distance, e.g. length 120 with an arc end x of 40
		// gives 3.
		emitter.trajectoryScale = length / BeamEffects.arcEndX[index];

		// Sprites are always point up so we have to rotate them to meet up with their targets
		emitter.trajectoryAngle = MathUtils.atan2(dy, dx) * 57.29578f;

		// Calculate time required for the bolt to hit the target at the given speed
		emitter.duration = (float) (Math.sqrt(length) / 60);
		
		tile.liftAboveDim();
		tile.setActive(true);
		// Shatter and unlock come 0.3 s after the bolt lands; the exchange happens on
		// impact.
		tile.addShatterAction(emitter.duration + 0.3f + delay, 20);

        tile.lockFor(emitter.duration + 0.3f + delay);
		damageCellAt(tile, 0.5f + emitter.duration + delay);
		tile.addExchangeAction(emitter.duration + delay + 0.0f, source);
		
		return emitter;
	}

    // Damages the cell under the given tile, if that cell exists.
    private void damageCellAt(Tile tile, float delay) {
        int col = Board.toCol(tile.getCenterX());
        int row = Board.toRow(tile.getCenterY());
        if (board.hasCell(col, row)) {
            board.getCell(col, row).damage(delay);
        }
    }

    // Build effects for the chain lightning action.
	private void buildEffects() {
		int chainType = target.getType();
		boolean hyperChain = chainType == 4;

		// Bolts start from the center of the source tile.
		originX = source.getCenterX();
		originY = source.getCenterY();

		int chainColour = target.getGemColour();

		float shortestDuration = 5.0f;
		float nextDelay = 0.0f;

        // Cycle through all tiles on the board.
		for (int y = 7; y >= 0; y--) {
			for (int x = 0; x < 8; x++) {
				Tile tile = board.getCell(x, y).getOccupant();
				// Active tiles are skipped, so the source, the target and tiles already in an
				// effect are never hit.
				if (tile == null || tile.isActive() || tile.isSpecialType())
                    continue;

                // In the case of a hyper chain every tile except hyper tiles is affected.  In the case
                // of a regular chain, only tiles with the same colour are affected.
				if (hyperChain ? tile.getType() == 4 : tile.getGemColour() != chainColour)
					continue;

                // Turn plain tiles into the special type of the target.
                if (convertPlainTiles) {
                    if (chainType == 1) {
                        if (tile.getType() == 0)
                            tile.setType(1);
                    } else if (chainType == 2 || chainType == 3) {
                        if (tile.getType() == 0)
                            tile.setType(MathUtils.randomBoolean() ? 2 : 3);
                    }
                }

                // Create a lightning bolt from source -> tile; special tiles are staggered.
                boolean addTime = tile.getType() == 1 || tile.getType() == 2 || tile.getType() == 3;
                // The delay accumulates, so the third special tile waits 1.2 s while plain tiles
                // get none.
                if (addTime) nextDelay += 0.4f;

                ParticleEmitter emitter = createBolt(tile, addTime ? nextDelay : 0.0f);
				effects.addActor(emitter);

                // Keeps the shortest flight time, at most 5 s; the sound plays 0.3 s after it.
                shortestDuration = Math.min(shortestDuration, emitter.duration);
			}
		}

		GameStage.getInstance().attachToOverlay(effects, 2);
		
		// No sound when no tile was hit.
		if (effects.getChildren().size > 0)
			GameStage.getInstance().addAction(SoundOnceAction.playAfter(SoundManager.SND_EFFECT_CRACKER, 0.3f + shortestDuration));
	}

    /**
     * Undoes start(): unlocks both tiles and gives back the ids taken there.
     */
    private void finish() {
		effects.remove();
		source.unlock();
		target.unlock();
		board.releaseDimId(dimLayerId);
		GameStage.getInstance().releaseBlockingId(blockingId);
	}
	
	/**
	 * Must run before the first update, which reads source and target. Locks both tiles until
	 * finish().
	 */
	public void start(Tile source, Tile target, boolean convertPlainTiles) {
		this.board = source.getGameStage();
		assert this.board != null;
		this.source = source;
		this.target = target;
		
		this.convertPlainTiles = convertPlainTiles;
		source.lock();
		target.lock();

		blockingId = GameStage.getInstance().obtainBlockingId();
		dimLayerId = board.obtainDimId();
		
		// Make sure the source gem is active.  Don't bother adding exchange behavior to the source tile.
		source.liftAboveDim();

		// Only an inactive source is shattered, so one already in an effect is not shattered
		// twice.
		if (!source.isActive()) {
			source.setActive(true);
			source.addShatterAction(0.3f, 0);
			damageCellAt(source, 1);
		}
		
		// Make sure the target gem is active.
		if (!target.isActive()) {
			target.liftAboveDim();
			target.setActive(true);
			target.addShatterAction(0.3f, 0);
			// A hyper target gets no exchange toward the source.
			if (target.getType() != 4)
				target.addExchangeAction(0.3f, source);
			damageCellAt(target, 1);
		}
	}
	
	@Override
	public boolean act(float delta) {
		if (!finished) {
			if (!built) {
				buildEffects();
				built = true;
			}
			
			if (effects.getChildren().size == 0) {
				finish();
				finished = true;
			}
			return false;
		}
		
		return true;
	}
	
	@Override
	public void reset() {
		super.reset();
		board = null;
		source = null;
		target = null;
		built = false;
		finished = false;
		blockingId = 0;
		dimLayerId = 0;
		effects.clearChildren();
		effects.setPosition(0f, 0f);
	}
}
