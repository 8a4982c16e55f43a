/*
 * Keeps one pooled board piece as a scene2d actor whose state is a type, a colour, a bonus, a lock
 * count and a flag bit set. Four of the static can* helpers answer false for a null tile and
 * otherwise test flag masks and types. Each act() runs the tile's actions and then, for an active
 * tile with no locks held, either returns it to the pool or, when it carries a bonus, turns it
 * into that bonus type in place. draw() picks a pooled TileRenderer from the type when none is
 * set, and encode() and decode() pack the saved fields into one int and back.
 */
package com.mivalio.mania.board;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.tiles.BoardResolver;
import com.mivalio.mania.tiles.PieceSwapper;
import com.mivalio.mania.effect.GemInteraction;

/**
 * A board piece whose state is its type, colour, bonus and a flag bit set. Instances come from
 * obtain() and go back through release().
 */
public class Tile extends Actor implements Pool.Poolable {

    /**
     * Cleared by every resetState(), so a reused or reborn tile starts without one.
     */
    public BoardResolver resolver;
    /**
     * Swap this tile takes part in; getPartner reads its two pieces, and completeSwap() is called
     * on it when the tile is released or reset.
     */
    public PieceSwapper pair;
    private Cell cell;
    private int gemColour;
    /**
     * Seconds accumulated in act(); set back to 0 when moving stops and on resetState().
     */
    private float elapsed;
    // bit set: 1 marked, 2 selected, 4 moving, 8 active, 16 falling, 32 paired
    private int flags;
    private int bonus;
    /**
     * Outstanding locks from lock(); disposeOrReborn does nothing while it is above zero, so each
     * lock() needs a matching unlock(), such as the one UnlockAction or ExchangeAction supplies.
     */
    private int lockCount;
    private TileRenderer renderer;
    private int type;
    boolean debugLogged = true;

    public Tile () {
        // The origin sits at the centre so scaling pivots on the middle; getCenterX and getCenterY
        // assume this fixed 60 by 60 size.
        setSize(60, 60);
        setOrigin(30.0f, 30.0f);
    }

    /**
     * Called from act() for an active tile. With bonus 0 it completes any swap, leaves the stage
     * and its cell, and returns to the pool. Otherwise it plays a sound picked by bonus and
     * becomes that type in place; for example bonus 1 plays the flame sound and sets type 1, which
     * draws with FlameRenderer.
     */
    private void disposeOrReborn() {
        if (lockCount > 0) {
            return;
        }
        if (bonus == 0) {
            if (pair != null) {
                pair.completeSwap();
            }
            remove();

            if(null==cell){
                System.out.println("=============disposeOrReborn method cell is "+cell);
            }
            if(null!=cell){
                cell.setOccupant(null);
            }
            // The tile is back in the pool now, so nothing after this may touch it.
            release(this);
            return;
        }
      
        switch (bonus) {
            case 1:
                SoundManager.playSound(SoundManager.SND_ADD_FLAME);
                break;
            case 2:
                SoundManager.playSound(SoundManager.SND_ADD_LINE);
                break;
            case 3:
                SoundManager.playSound(SoundManager.SND_ADD_LINE);
                break;
            case 4:
                SoundManager.playSound(SoundManager.SND_ADD_HYPER);
                break;
            default:
                break;
        }
        // setType must come before resetState(), because resetState() sets bonus back to 0.
        setType(bonus);
        resetState();
    }

    /**
     * Restores a visible, white, unscaled tile with no flags, locks, actions or renderer, but
     * keeps type, colour and cell, which the reborn path needs.
     */
    private void resetState() {
        flags = 0;
        elapsed = 0.0f;

        if (pair != null) {
            pair.completeSwap();
        }

        resolver = null;
        // With no renderer, draw() picks a fresh one from the type on the next frame.
        setRenderer(null);
        setVisible(true);
        setColor(com.badlogic.gdx.graphics.Color.WHITE);
        setScale(1.0f);
        bonus = 0;
        lockCount = 0;
        clearActions();
    }

    /**
     * True only for a present tile that is not marked, selected or active.
     */
    public static boolean canFall(Tile tile) {
        return tile != null && tile.isFree();
    }

    /**
     * On success both tiles get the paired bit 32, which later stops addExchangeAction and trigger
     * from firing them again.
     */
    public static boolean tryMerge(Tile tile1, Tile tile2) {
        if (GemInteraction.resolveSwap(tile1, tile2)) {
            tile1.setFlag(32);
            tile2.setFlag(32);
            return true;
        }

        return false;
    }

    // bits 0-3 colour, 4-7 type, 8-11 bonus, bit 12 active
    static Tile decode(int value) {
        // -1 stands for an empty cell. Example: 0x1325 decodes to colour 5, type 2, bonus 3 and
        // the active bit.
        if (value == -1) {
            return null;
        }

        int gemColour = value & 15;
        int type = value >> 4 & 15;
        int bonus = value >> 8 & 15;
        boolean active = (1 << 12 & value) != 0;

        // Pooled tile, so it starts from reset() state: no flags, bonus 0, type 0.
        Tile piece = obtain();
        piece.setGemColour(gemColour);
        // setType runs after the colour, so types 4, 14 and 15 end with colour 7 whatever the low
        // bits held.
        piece.setType(type);
        piece.setBonus(bonus);

        if (active) {
            piece.setActive(true);
        }

        // An active tile of non-zero type gets a zero-delay exchange with no partner, which sets
        // bit 32 and fires its interaction on a later act(); types 14 and 15 are skipped inside
        // addExchangeAction.
        if (active && type != 0) {
            piece.addExchangeAction(0.0f, null);
        }
        return piece;
    }

    public static void release(Tile tile) {
        // Pools.free calls reset(), which detaches the tile from its stage and resets its state.
        Pools.free(tile);
    }

    public static boolean canMerge(Tile tile1, Tile tile2) {
        return GemInteraction.canCombine(tile1, tile2);
    }

    public static boolean canMatch(Tile tile) {
        return tile != null && tile.isMatchable();
    }

    public static boolean canSwap(Tile tile) {
        return tile != null && tile.isUnlocked();
    }

    public static boolean canCascade(Tile tile) {
        return tile != null && tile.isCascadable();
    }

    static int encode(Tile tile) {
        // An active tile with bonus 0 is about to be released by disposeOrReborn, so when it is
        // type 0 or already paired it is saved as the empty-cell value -1.
        if (tile.isActive() && (tile.type == 0 || tile.hasAllFlags(32)) && tile.bonus == 0) {
            return -1;
        }

        // Each field keeps only its low 4 bits, so values above 15 wrap.
        int colourBits = tile.gemColour & 15;
        int typeBits = tile.type & 15;
        int bonusBits = tile.bonus & 15;
        boolean active = tile.isActive();


        // An active type-0 tile stores its bonus as its type and drops the active bit. Example:
        // colour 2, bonus 3 gives 0x332. Type 4 also drops the active bit.
        if (active) {
            if (typeBits == 0) {
                active = false;
                typeBits = bonusBits;
            } else if (typeBits == 4) {
                active = false;
            }
        }

        // Example: colour 1, type 9, bonus 0 and not active gives 0x91.
        int result = colourBits | typeBits << 4 | bonusBits << 8;
        if (active) {
            result |= 0x1000;
        }

        return result;
    }

    private void clearFlag(int flag) {
        flags &= ~flag;
    }

    /**
     * For a mask of several bits hasAnyFlag needs one of them set and hasAllFlags needs all; for a
     * single bit they agree.
     */
    private boolean hasAnyFlag(int flag) {
        return (flags & flag) != 0;
    }

    private boolean hasAllFlags(int flag) {
        return (flags & flag) == flag;
    }

    private void setFlag(int flag) {
        flags |= flag;
    }

    /**
     * Takes from the global libGDX pool, creating a Tile with the no-argument constructor when the
     * pool is empty; hand it back with release().
     */
    public static Tile obtain() {
        return Pools.obtain(Tile.class);
    }

    /**
     * Does nothing when the tile has no cell or the cell has no stage.
     */
    public void liftAboveDim() {
        GameStage stage = getGameStage();
        if (stage != null) {
            stage.liftAboveDim(this);
        }
    }

    public float getCenterX() {
        return getX() + 30.0f;
    }

    public float getCenterY() {
        return getY() + 30.0f;
    }

    public float getElapsed() {
        return elapsed;
    }

    public boolean isMoving() {
        return hasAllFlags(4);
    }

    public boolean isActive() {
        return hasAllFlags(8);
    }

    public boolean isMarked() {
        return hasAllFlags(1);
    }

    public boolean isSpecialType() {
        return type == 14 || type == 15;
    }

    public boolean isFalling() {
        return hasAllFlags(16);
    }

    public boolean isSelected() {
        return hasAllFlags(2);
    }

    /**
     * Mask 13 is marked, moving or active, so selected or falling tiles can still match; type 4
     * and types 14 and 15 never match.
     */
    public boolean isMatchable() {
        return !hasAnyFlag(13) && type != 4 && !isSpecialType();
    }

    /**
     * Mask 15 is marked, selected, moving or active; lockCount is not read here.
     */
    public boolean isUnlocked() {
        return !hasAnyFlag(15);
    }

    public Tile getPartner() {
        // With no pair the tile is its own partner.
        return pair != null ? pair.getFromPiece() == this ? pair.getToPiece() : pair.getFromPiece() : this;
    }

    /**
     * Mask 11 is marked, selected or active, so a moving tile can still cascade.
     */
    public boolean isCascadable() {
        return !hasAnyFlag(11) && type != 4 && !isSpecialType();
    }

    public void unlock() {
        // No floor at zero; disposeOrReborn only blocks while the count is above zero.
        lockCount--;
    }

    public int getType() {
        return type;
    }

    public int getRow() {
        return cell != null ? cell.getCol() : -1;
    }

    /**
     * Reloads only an existing renderer; otherwise draw() builds one with the current state.
     */
    public void reloadRenderer() {
        if (renderer != null) {
            renderer.load();
        }
    }

    public int getColumn() {
        return cell != null ? cell.getRow() : -1;
    }

    @Override
    public void act(float delta) {
        // Actions run first, so one that sets the active flag is seen by the check below in the
        // same frame.
        super.act(delta);
        elapsed += delta;
        if (isActive()) {
            disposeOrReborn();
        }
    }

    /**
     * Queues a SetTypeAction after delay; bonusPoints -1 hides the tile and plays its effect
     * without scoring.
     */
    public void addShatterAction(float delay, int bonusPoints) {
        SetTypeAction action = com.badlogic.gdx.scenes.scene2d.actions.Actions.action(SetTypeAction.class);
        action.setBonusPoints(bonusPoints);
        addAction(delay, action);
    }

    public void addAction(float delay, Action action) {
        // Even a delay of 0 waits for the tile's next act() to run the action.
        addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(delay, action));
    }

    public void addExchangeAction(float delay, Tile target) {
        // Runs at most once per tile, because bit 32 is set before queuing; type 0 and types 14
        // and 15 never get one. A non-null target locks both tiles until the action fires.
        if (!hasAllFlags(32) && type != 0 && !isSpecialType()) {
            setFlag(32);
            ExchangeAction action = com.badlogic.gdx.scenes.scene2d.actions.Actions.action(ExchangeAction.class);
            action.link(this, target);
            addAction(delay, action);
        }
    }

    /**
     * actionClass must be an Action type that Actions.action can obtain from its pool, such as
     * UnlockAction.
     */
    public void addActionOf(float delay, Class actionClass) {
        addAction(delay, com.badlogic.gdx.scenes.scene2d.actions.Actions.action(actionClass));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(!debugLogged){
            debugLogged = true;
            System.out.println("renderer:" + renderer);
            System.out.println("type:" + type);
        }
        // The renderer is chosen lazily on the first draw after a reset or type change; type 0
        // falls to the default GemRenderer, as do types 5 to 7 and 10 to 13.
        if (renderer == null) {
            switch (type) {
                case 1:
                    setRenderer(FlameRenderer.class);
                    break;
                case 2:
                case 3:
                    setRenderer(LightningRenderer.class);
                    break;
                case 4:
                    setRenderer(HyperRenderer.class);
                    break;
                case 5:
                case 6:
                case 7:
                    setRenderer(GemRenderer.class);
                    break;
                case 8:
                    setRenderer(ClockRenderer.class);
                    break;
                case 9:
                    setRenderer(CrackerRenderer.class);
                    break;
                case 10:
                case 11:
                case 12:
                case 13:
                    setRenderer(GemRenderer.class);
                    break;
                case 14:
                    setRenderer(Object1Renderer.class);
                    break;
                case 15:
                    setRenderer(Object2Renderer.class);
                    break;
                default:
                    setRenderer(GemRenderer.class);
                    break;
            }
        }

        com.badlogic.gdx.graphics.Color oldColor = batch.getColor();
        // The batch colour is kept as packed bits, a value copy, so it can be put back after the
        // tile tint and any colour changes the renderer makes.
        float packedColor = oldColor.toFloatBits();
        com.badlogic.gdx.graphics.Color actorColor = getColor();
        batch.setColor(actorColor.r, actorColor.g,
                actorColor.b, actorColor.a * parentAlpha);
        renderer.draw(batch);
        batch.setPackedColor(packedColor);
    }

    void setCell(Cell cell) {
        this.cell = cell;
    }

    public void setRenderer(Class rendererClass) {
        // Asking for the current class keeps the renderer and does not reload it.
        if (renderer != null && renderer.getClass() == rendererClass) {
            return;
        }

        if (renderer != null) {
            Pools.free(renderer);
        }

        if (rendererClass != null) {
            renderer = (TileRenderer) Pools.obtain(rendererClass);
            // tile must be set before load(), because loaders read its colour.
            renderer.tile = this;
            renderer.load();
        } else {
            renderer = null;
        }
    }

    @Override
    public void reset() {
        // Type and colour are cleared here, since resetState() leaves them unchanged.
        gemColour = 0;
        type = 0;
        if (cell != null) {
            cell.setOccupant(null);
        }
        remove();
        resetState();
    }

    /**
     * Clearing resets elapsed only when the flag was set, so elapsed then counts time since the
     * tile stopped moving.
     */
    public void setMoving(boolean moving) {
        if (moving) {
            setFlag(4);
        } else if (isMoving()) {
            clearFlag(4);
            elapsed = 0.0f;
        }
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setActive(boolean active) {
        if (active) {
            setFlag(8);
        } else {
            clearFlag(8);
        }
    }

    void setGemColour(int gemColour) {
        this.gemColour = gemColour;
        reloadRenderer();
    }

    public void setMarked(boolean marked) {
        if (marked) {
            setFlag(1);
        } else {
            clearFlag(1);
        }
    }

    public void setType(int type) {
        // A real change drops the renderer so draw() picks one for the new type.
        if (this.type != type) {
            this.type = type;
            setRenderer(null);
        }

        // Type 4 and the special types always get colour 7, even when the type is unchanged.
        if (type == 4 || isSpecialType()) {
            gemColour = 7;
        }
    }

    public void setFalling(boolean falling) {
        if (falling) {
            setFlag(16);
        } else {
            clearFlag(16);
        }
    }

    public void setSelected(boolean selected) {
        if (selected) {
            setFlag(2);
        } else {
            clearFlag(2);
        }
    }

    public void trigger(Tile other) {
        // Bit 32 makes this fire at most once; tryMerge and addExchangeAction set the same bit, so
        // whichever runs first wins.
        if (!hasAllFlags(32)) {
            setFlag(32);
            GemInteraction.trigger(this, other);
        }
    }

    public void unlockAfter(float delay) {
        addActionOf(delay, UnlockAction.class);
    }

    /**
     * Takes a lock now and queues an UnlockAction that releases it after delay seconds.
     */
    public void lockFor(float delay) {
        lock();
        unlockAfter(delay);
    }

    public void lock() {
        lockCount++;
    }

    public GameStage getGameStage() {
        return cell != null ? cell.getGameStage() : null;
    }

    public Cell getCell() {
        return cell;
    }

    public int getGemColour() {
        return gemColour;
    }

    public boolean isFree() {
        // Mask 11 means marked, selected or active; same test as isCascadable, without the type
        // checks.
        return !hasAnyFlag(11);
    }
}
