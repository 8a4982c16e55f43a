/*
 * Timed tutorial step for the two cells at columns 3 and 4 of row 2. The dim layer gets a hole
 * over that 2x1 area, the dialog uses dialog_h and is placed at cellY(3) + 32, and the hint tile
 * is the occupant of cell 3,2. stop fades the tutorial screen out.
 */
package com.mivalio.mania.screen;

import com.badlogic.gdx.math.Rectangle;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.board.Tile;

class TutorialHintStepA extends TimedStep {
    private final Rectangle[] highlights;

    final TutorialScreen screen;

    TutorialHintStepA(TutorialScreen tutorialScreen) {
        super(tutorialScreen);
        this.highlights = new Rectangle[]{TutorialScreen.cellRect(3, 2, 2, 1)};
        this.screen = tutorialScreen;
    }

    @Override
    public boolean isTouched(int col, int row) {
        // Touches on any other cell return false.
        if ((col == 3 || col == 4) && row == 2) {
            return true;
        }
        return false;
    }

    @Override
    protected Tile getHintTile() {
        return GameStage.getInstance().getBoard().getCell(3, 2).getOccupant();
    }

    @Override
    public void show() {
        screen.dimLayer.packRects(this.highlights);
        screen.dialog.setPosition(152.0f, TutorialScreen.cellY(3) + 32);
        screen.dialog.setImage(AssetLoader.getDialogAtlas().findRegion("dialog_h"));
    }

    @Override
    public void stop() {
        screen.fadeOut(true);
    }
}
