/*
 * Draws, on every frame, the outline around wall cells, meaning cells that are not passable. Three
 * passes walk the grid: vertical cell edges, then horizontal cell edges, then the grid corners. A
 * sprite is drawn only where a wall meets an open cell. Positions outside the 8 by 8 board count
 * as open, so a wall on the rim is also outlined along the board edge. The sprite regions come
 * from BorderSprites and are loaded on the first draw.
 */
package com.mivalio.mania.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.Batch;

public class BorderLayer extends Actor {

    private final Board board;

    public BorderLayer(Board board) {
        this.board = board;
    }

    private boolean isWallAt(int col, int row) {
        return !board.getCell(col, row).isPassable();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // load only fetches regions while they are unset, so after the first frame this call costs
        // a single null check.
        BorderSprites.load();
        // Vertical edges: col runs up to 8 because 9 lines bound 8 columns, and the edge at col
        // separates cell col-1 from cell col.
        for (int col = 0; col <= 8; col++) {
            for (int row = 0; row < 8; row++) {
                boolean leftWall = col > 0 ? isWallAt(col - 1, row) : false;
                // XOR draws only when exactly one side is a wall, since two walls or two open
                // cells share no outline.
                if ((col < 8 ? isWallAt(col, row) : false) ^ leftWall) {
                    if (leftWall) {
                        batch.draw(BorderSprites.right, Board.cellX(col) - 15f, Board.cellY(row) + 15f);
                    } else {
                        batch.draw(BorderSprites.left, Board.cellX(col) - 5f, Board.cellY(row) + 15f);
                    }
                }
            }
        }
        // Horizontal edges, handled the same way: upperWall is the cell at row, whose y lies above
        // the line because cellY grows with row.
        for (int row = 0; row <= 8; row++) {
            for (int col = 0; col < 8; col++) {
                boolean upperWall = row < 8 ? isWallAt(col, row) : false;
                if ((row > 0 ? isWallAt(col, row - 1) : false) ^ upperWall) {
                    if (upperWall) {
                        batch.draw(BorderSprites.bottom, Board.cellX(col) + 15f, Board.cellY(row) - 5f);
                    } else {
                        batch.draw(BorderSprites.top, Board.cellX(col) + 15f, Board.cellY(row) - 15f);
                    }
                }
            }
        }
        // Corners at the 9 by 9 grid points: c1 and c2 are the cells to the left and right above
        // the point, and c3 and c4 the ones to the left and right below it. The number of walls
        // among them picks the piece.
        for (int col = 0; col <= 8; col++) {
            for (int row = 0; row <= 8; row++) {
                boolean c1 = col > 0 && row < 8 ? isWallAt(col - 1, row) : false;
                boolean c2 = col < 8 && row < 8 ? isWallAt(col, row) : false;
                boolean c3 = col > 0 && row > 0 ? isWallAt(col - 1, row - 1) : false;
                boolean c4 = col < 8 && row > 0 ? isWallAt(col, row - 1) : false;
                int count = 0;
                if (c1) {
                    count++;
                }
                if (c2) {
                    count++;
                }
                if (c3) {
                    count++;
                }
                if (c4) {
                    count++;
                }
                // A count of 0 or 4 draws nothing, because the point then lies inside open space
                // or inside solid wall.
                switch (count) {
                    case 1:
                        if (c1) {
                            batch.draw(BorderSprites.bottomRight, Board.cellX(col) - 15f, Board.cellY(row) - 5f);
                        } else if (c2) {
                            batch.draw(BorderSprites.bottomLeft, Board.cellX(col) - 5f, Board.cellY(row) - 5f);
                        } else if (c3) {
                            batch.draw(BorderSprites.topRight, Board.cellX(col) - 15f, Board.cellY(row) - 15f);
                        } else {
                            batch.draw(BorderSprites.topLeft, Board.cellX(col) - 5f, Board.cellY(row) - 15f);
                        }
                        break;
                    // Two walls on one side get a straight piece, and two diagonal walls get two
                    // corner pieces: for example, c1 with c4 draws bottomRight and topLeft.
                    case 2:
                        if (c1) {
                            if (c2) {
                                batch.draw(BorderSprites.bottom, Board.cellX(col) - 15f, Board.cellY(row) - 5f);
                            } else if (c3) {
                                batch.draw(BorderSprites.right, Board.cellX(col) - 15f, Board.cellY(row) - 15f);
                            } else {
                                batch.draw(BorderSprites.bottomRight, Board.cellX(col) - 15f, Board.cellY(row) - 5f);
                                batch.draw(BorderSprites.topLeft, Board.cellX(col) - 5f, Board.cellY(row) - 15f);
                            }
                        } else if (!c2) {
                            batch.draw(BorderSprites.top, Board.cellX(col) - 15f, Board.cellY(row) - 15f);
                        } else if (!c3) {
                            batch.draw(BorderSprites.left, Board.cellX(col) - 5f, Board.cellY(row) - 15f);
                        } else {
                            batch.draw(BorderSprites.bottomLeft, Board.cellX(col) - 5f, Board.cellY(row) - 5f);
                            batch.draw(BorderSprites.topRight, Board.cellX(col) - 15f, Board.cellY(row) - 15f);
                        }
                        break;
                    // Three walls leave one open cell, and which one is missing picks the outer
                    // corner piece, nudged 2 pixels toward that open cell.
                    case 3:
                        if (!c1) {
                            batch.draw(BorderSprites.outTopLeft, Board.cellX(col) - 15f - 2f, Board.cellY(row) - 15f + 2f);
                        } else if (!c2) {
                            batch.draw(BorderSprites.outTopRight, Board.cellX(col) - 15f + 2f, Board.cellY(row) - 15f + 2f);
                        } else if (!c3) {
                            batch.draw(BorderSprites.outBottomLeft, Board.cellX(col) - 15f - 2f, Board.cellY(row) - 15f - 2f);
                        } else {
                            batch.draw(BorderSprites.outBottomRight, Board.cellX(col) - 15f + 2f, Board.cellY(row) - 15f - 2f);
                        }
                        break;
                }
            }
        }
    }
}
