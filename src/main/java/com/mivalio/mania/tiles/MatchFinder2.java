package com.mivalio.mania.tiles;

import com.badlogic.gdx.utils.Array;
import com.mivalio.mania.board.Board;
import com.mivalio.mania.board.Cell;
import com.mivalio.mania.board.GameStage;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.board.WallLayer;

/**
 * 用于检测当前盘面的可消除状态：
 * 逐一尝试相邻两个元素的交换，检查交换后是否能形成3个连续的同类元素；
 * 提示时把所有可消除的元素加入候选队列，从中选出下一个提示元素。
 */
public class MatchFinder2 {
  /**
   * 棋盘
   */
  private final Board board;
  /**
   * 移动规则
   */
  private final WallLayer swapRules;
  /**
   * 每种颜色元素的个数记录
   */
  private final int[] colorCounts = new int[7];
  /**
   * 临时的元素方阵
   */
  private final Tile[][] pieceGrid;
  /**
   * Filled only from cells passing canSwap and used for the null and merge checks. pieceGrid is
   * filled from canMatch cells and used for line checks, so a piece can be in one grid and not
   * the other.
   */
  private final Tile[][] typeGrid;
  /**
   * 临时标记为可消除的元素的方阵
   */
  private final boolean[][] swapMask;
  /**
   * 临时标记为可以交换的元素的方阵
   */
  private final boolean[][] swappableGrid;
  /**
   * 临时标记为可以匹配的元素的方阵
   */
  private final boolean[][] matchableGrid;
  /**
   * 候选的可消除元素数组
   */
  private final Array hintQueue;
  /**
   * 下一个可消除的元素
   */
  private Tile hintPiece;

  /**
   * 构造函数
   *
   * @param board     棋盘
   * @param swapRules 移动规则
   */
  public MatchFinder2(Board board, WallLayer swapRules) {
    // Capacity 64 matches the 8x8 board.
    this.hintQueue = new Array(64);
    this.pieceGrid = new Tile[8][8];
    this.typeGrid = new Tile[8][8];
    this.board = board;
    this.swapRules = swapRules;
    this.swapMask = new boolean[8][8];
    this.swappableGrid = new boolean[8][8];
    this.matchableGrid = new boolean[8][8];
  }

  /**
   * 检查当前点周围是否有匹配的两个兄弟
   *
   * @param x    元素的X坐标
   * @param y    元素的Y坐标
   * @return 有匹配的兄弟
   */
  private boolean hasLineOfThree(int x, int y) {

    if (this.pieceGrid[x][y] == null) {
      return false;
    }
    // The colour of the piece at the current position
    int colour = this.pieceGrid[x][y].getGemColour();
    // i and j each count the start cell, so the run length is i + j - 1. For example, two matches
    // above and one below give i=3 and j=2, which is a run of 4.
    int i = 1;
    // check the upper cell of current cell matches up a same colour.
    while (x - i >= 0 && this.isSameColourAt(x - i, y, colour)) {
      ++i;
    }
    int j = 1;
    // check the down cell below the current cell, and below...
    while (x + j < 8 && this.isSameColourAt(x + j, y, colour)) {
      ++j;
    }
    if (j + i - 1 >= 3) {
      return true;
    }
    int k = 1;
    //check the left cell of current cell matches up a same colour.
    while (y - k >= 0 && this.isSameColourAt(x, y - k, colour)) {
      ++k;
    }
    int l = 1;
    //check the right cell on the right of current cell, and on the right...
    while (y + l < 8 && this.isSameColourAt(x, y + l, colour)) {
      ++l;
    }
    return l + k - 1 >= 3;
  }

  /**
   * 检查当前点和给出的点颜色是否一致
   */
  private boolean isSameColourAt(int x, int y, int colour) {
    return this.pieceGrid[x][y] != null && this.pieceGrid[x][y].getGemColour() == colour;
  }

  /**
   * 1) 先判断两点是否可移动
   * 2) 判断两点是否可相互匹配
   * 2.1) 交换两个
   * 2.2) 判断各自是否有3个连续的
   * 2.3) 再次交换恢复
   */
  private boolean canSwapToMatch(int x1, int y1, int x2, int y2) {
    // Boundary check.
    // 1) null check
    // 2) movable check
    if (this.typeGrid[x1][y1] == null || this.typeGrid[x2][y2] == null || !this.swapRules.canMove(x1, y1, x2, y2)) {
      return false;
    }

    int t1 = this.typeGrid[x1][y1].getType();
    int t2 = this.typeGrid[x2][y2].getType();

    // If they can merge, mark the two positions
    if (Tile.canMerge(this.typeGrid[x1][y1], this.typeGrid[x2][y2])) {
      // One of t1 and t2 is of type 4: mark only the type 4 pieces
      if (t1 == 4 || t2 == 4) {
        if (t1 == 4) {
          this.swapMask[x1][y1] = true;
        }
        if (t2 == 4) {
          this.swapMask[x2][y2] = true;
        }
      }
      // Neither is of type 4, mark both
      else {
        this.swapMask[x1][y1] = true;
        this.swapMask[x2][y2] = true;
      }
    }
    // 2.1 swap the position of the two pieces
    else {
      // Only pieceGrid is swapped. typeGrid and the board stay as they are, and the second swap
      // restores pieceGrid.
      swapPieces(x1, y1, x2, y2);
      // 2.2 If a line forms at one position, mark the piece that moved there
      if (this.hasLineOfThree(x1, y1)) {
        this.swapMask[x2][y2] = true;
      }
      if (this.hasLineOfThree(x2, y2)) {
        this.swapMask[x1][y1] = true;
      }
      // 2.3: Swap the two pieces back
      swapPieces(x1, y1, x2, y2);
    }

    // If any of the two pieces are marked as swap
    // return true, otherwise false
    return this.swapMask[x1][y1] || this.swapMask[x2][y2];
  }

  /**
   * 检查元素方阵中是否存在交换后可以消除的相邻元素
   *
   * @param stopAtFirst true: 找到第一个就返回；false: 检查所有交换，并把可消除的元素加入候选队列
   * @return true - 找到了可消除的交换（只在 stopAtFirst 时）
   * NOTE: 这里的要点是，互换两个相邻的元素，要能够消除
   */
  private boolean findMatches(boolean stopAtFirst) {
    // loadGrids writes only non-null entries. Cells failing the predicates stay null only because
    // every return below calls clearGrids first.
    this.loadGrids();

    int x;
    int y;

    // Check swaps between neighbours along x.
    for (x = 1; x < 8; ++x) {
      for (y = 0; y < 8; ++y) {
        if (!this.canSwapToMatch(x - 1, y, x, y)) {
          continue;
        }
        // With stopAtFirst false, the scan goes on through every pair so that swapMask collects
        // all hint pieces.
        if (!stopAtFirst) {
          continue;
        }
        this.clearGrids();
        return true;
      }
    }
    // Check swaps between neighbours along y.
    for (x = 0; x < 8; ++x) {
      for (y = 1; y < 8; ++y) {
        if (!this.canSwapToMatch(x, y - 1, x, y)) {
          continue;
        }
        if (!stopAtFirst) {
          continue;
        }
        this.clearGrids();
        return true;
      }
    }

    if (!stopAtFirst) {
      this.hintQueue.clear();
      for (x = 0; x < 8; ++x) {
        for (y = 0; y < 8; ++y) {
          if (!this.swapMask[x][y]) {
            continue;
          }
          Cell cell = this.board.getCell(x, y);
          // Adds the board's current occupant, not the pieceGrid entry.
          this.hintQueue.add(cell.getOccupant());
        }
      }
    }

    this.clearGrids();
    return false;
  }

  /**
   * 判断当前两个位置是否可以交换
   */
  private boolean canSwapCells(int x1, int y1, int x2, int y2) {
    return this.swappableGrid[x1][y1] && this.swappableGrid[x2][y2] && this.swapRules.canMove(x1, y1, x2, y2);
  }

  /**
   * Swap 2 pieces
   */
  private void swapPieces(int x1, int y1, int x2, int y2) {
    Tile tmp = this.pieceGrid[x1][y1];
    this.pieceGrid[x1][y1] = this.pieceGrid[x2][y2];
    this.pieceGrid[x2][y2] = tmp;
  }

  /**
   * Clear the tile with null.
   */
  private void clearGrids() {
    // Must run before every return of findMatches, since loadGrids never writes null.
    for (int x = 0; x < 8; ++x) {
      for (int y = 0; y < 8; ++y) {
        this.typeGrid[x][y] = null;
        this.pieceGrid[x][y] = null;
      }
    }
  }

  private void loadGrids() {
    for (int x = 0; x < 8; ++x) {
      for (int y = 0; y < 8; ++y) {
        Cell cell = this.board.getCell(x, y);
        if (GameStage.canSwap(cell)) {
          this.typeGrid[x][y] = cell.getOccupant();
        }
        if (GameStage.canMatch(cell)) {
          this.pieceGrid[x][y] = cell.getOccupant();
        }
        // Clear the swap mark
        this.swapMask[x][y] = false;
      }
    }
  }

  /**
   * 复位
   */
  public void reset() {
    this.hintPiece = null;
  }

  /**
   * @return 当前盘面是否有可消除的组合
   */
  public boolean hasPotentialSolve() {
    // There are two stages. First, at least one direction needs 3 or more plain pieces, not
    // counting type 4. Then three matchable cells in a row need a swappable neighbour. The second
    // stage ignores piece types.
    System.out.println("=======&&&&&&&&&&&&&&&&=======hasPotentialSolve method call");
    int i;
    int j;
    for (i = 0; i < 7; ++i) {
      this.colorCounts[i] = 0;
    }
    boolean tripleFound = false;    // Whether some colour has at least 3 pieces
    for (i = 0; i < 8; ++i) {
      for (j = 0; j < 8; ++j) {
        Cell c = this.board.getCell(i, j);
        Tile piece = c.getOccupant();
        if (piece == null || piece.isSpecialType()) {
          continue;
        }
        if (piece.getType() == 4) {
          continue;
        }
        // getGemColour must be 0..6 here, or the index goes past the array.
        this.colorCounts[piece.getGemColour()]++;
      }
    }
    for (i = 0; i < 7; ++i) {
      if (this.colorCounts[i] < 3) {
        continue;
      }
      tripleFound = true;
      break;
    }
    if (!tripleFound) {
      return false;
    }

    // Loop through the cell, mark all the cells on the grid
    for (i = 0; i < 8; ++i) {
      for (j = 0; j < 8; ++j) {
        Cell cell = this.board.getCell(i, j);
        Tile piece = cell.getOccupant();
        // Update the matchable
        this.matchableGrid[i][j] = piece != null && !piece.isSpecialType();
        // Update the swappable
        this.swappableGrid[i][j] = this.matchableGrid[i][j] && cell.allowsSwap();
      }
    }

    // Find potential solve: three matchable cells in a line along x
    for (i = 0; i + 2 < 8; ++i) {
      for (j = 0; j < 8; ++j) {
        if (!this.matchableGrid[i][j]) {
          continue;
        }
        if (!this.matchableGrid[i + 1][j]) {
          continue;
        }
        if (!this.matchableGrid[i + 2][j]) {
          continue;
        }
        // For cells i..i+2 in column j, this checks the end neighbours i-1 and i+3 along x, then
        // the neighbours at j-1 and j+1 of each of the three cells.
        if (i > 0 && this.canSwapCells(i - 1, j, i, j) || i + 3 < 8 && this.canSwapCells(i + 3, j, i + 2, j)
                || j > 0 && (this.canSwapCells(i, j - 1, i, j) || this.canSwapCells(i + 1, j - 1, i + 1, j) || this.canSwapCells(i + 2, j - 1, i + 2, j))
                || j + 1 < 8 && (this.canSwapCells(i, j + 1, i, j) || this.canSwapCells(i + 1, j + 1, i + 1, j) || this.canSwapCells(i + 2, j + 1, i + 2, j))) {
          return true;
        }
      }
    }

    // Find potential solve: three matchable cells in a line along y
    for (j = 0; j + 2 < 8; ++j) {
      for (i = 0; i < 8; ++i) {
        if (!this.matchableGrid[i][j]) {
          continue;
        }
        if (!this.matchableGrid[i][j + 1]) {
          continue;
        }
        if (!this.matchableGrid[i][j + 2]) {
          continue;
        }
        if (j > 0 && this.canSwapCells(i, j - 1, i, j) || j + 3 < 8 && this.canSwapCells(i, j + 3, i, j + 2)
                || i > 0 && (this.canSwapCells(i - 1, j, i, j) || this.canSwapCells(i - 1, j + 1, i, j + 1) || this.canSwapCells(i - 1, j + 2, i, j + 2))
                || i + 1 < 8 && (this.canSwapCells(i + 1, j, i, j) || this.canSwapCells(i + 1, j + 1, i, j + 1) || this.canSwapCells(i + 1, j + 2, i, j + 2))) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * NOTE: 计算盘面当前是否有可以消除的交换
   */
  public boolean findAndMark() {
    return this.findMatches(true);
  }

  /**
   * NOTE: 提示下一个可消除的元素
   *
   * @return 提示的元素，没有时为 null
   */
  public Tile nextHint() {
    // Fills hintQueue with every piece in a marked cell. hintPiece becomes null when none exist.
    this.findMatches(false);
    if (this.hintQueue.size == 0) {
      this.hintPiece = null;
    } else if (this.hintQueue.size == 1) {
      this.hintPiece = (Tile) this.hintQueue.get(0);
    } else {
      this.hintQueue.removeValue(this.hintPiece, true);
      this.hintPiece = (Tile) this.hintQueue.random();
    }
    this.hintQueue.clear();
    return this.hintPiece;
  }
}
