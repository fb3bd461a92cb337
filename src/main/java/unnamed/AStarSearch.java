/*
 * Finds a low-cost route across a tile grid where each tile's value is the cost of entering it and
 * 9 is a wall. loadGrid must run first to take the grid and its size. findPath then builds
 * per-cell records, opens the start's four neighbours, and hands the cheapest one to expandFrom.
 * expandFrom repeatedly closes a cell, opens or re-parents its neighbours and picks the next cell
 * by scanning the whole grid. Each reached cell stores the direction of its parent, so nextStep
 * can walk back from the target toward the start one cell at a time.
 */
package unnamed;

/**
 * Grid path search over GameScreen.map.dirty. Each tile value is the cost of entering that cell, and a
 * value of 9 marks a wall. Cells are indexed [y][x].
 */
public final class AStarSearch {

    /**
     * Holds the start timestamp while findPath runs, then the elapsed milliseconds.
     */
    private long searchTimeMillis;
    /**
     * Remembered so nextStep knows where the backward walk ends.
     */
    private int startX = 0, startY = 0;
    private int mapWidth, mapHeight;
    private int[][] grid;
    private int openCount = 0, closedCount = 0;
    /**
     * Closed set: isBlocked treats these cells like walls, so a closed cell is never opened again.
     */
    private boolean[][] visited;
    // per cell: [0] open flag, [1] path cost, [2] heuristic, [3] total cost, [4] parent direction
    private int[][][] nodes;

    /**
     * Must run before findPath, which sizes its arrays from mapWidth and mapHeight. The width
     * comes from row 0 only, so every row is taken to be as wide as the first.
     */
    public final void loadGrid() {
        grid = GameScreen.map.dirty;
        mapWidth = grid[0].length;
        mapHeight = grid.length;
    }

    private void markClosed(int x, int y) {
        visited[y][x] = true;
        closedCount++;
    }

    private void markOpen(int x, int y) {
        nodes[y][x][0] = 1;
        openCount++;
    }

   private void removeFromOpen(int x, int y) {
        nodes[y][x][0] = 0;
        openCount--;
    }

    /**
     * Off-grid, closed and wall cells are all refused here, which also keeps each neighbour lookup
     * in expandFrom and findPath inside the arrays.
     */
    private boolean isBlocked(int x, int y) {
        if (x < 0 || x >= this.mapWidth || y < 0 || y >= this.mapHeight) {
            return true;
        }
        if (visited[y][x]) {
            return true;
        }
        if (grid[y][x] == 9) {
            return true;
        }
        return false;
    }

    /**
     * Direction codes name where the parent lies: 1 above (y-1), 2 below (y+1), 3 left (x-1), 4
     * right (x+1); 0 means no parent.
     */
    private void setParentDirection(int x, int y, int direction) {
        nodes[y][x][4] = direction;
    }

    /**
     * Path cost is the parent's path cost plus this cell's entry cost, and the heuristic is the
     * Manhattan distance. For example, a parent costing 5, a tile of 2 at (3,4) and a target at
     * (6,0) give 7 + 7 = 14 in total.
     */
    private void updateNode(int x, int y, int targetX, int targetY) {
        switch (nodes[y][x][4]) { //get parent direction
            case 1:
                nodes[y][x][1] = (nodes[y - 1][x][1] + grid[y][x]);
                break;
            case 2:
                nodes[y][x][1] = (nodes[y + 1][x][1] + grid[y][x]);
                break;
            case 3:
                nodes[y][x][1] = (nodes[y][x - 1][1] + grid[y][x]);
                break;
            case 4:
                nodes[y][x][1] = (nodes[y][x + 1][1] + grid[y][x]);
                break;
            // With no parent, only the cell's own entry cost counts.
            default:
                nodes[y][x][1] = grid[y][x];
                break;
        }
        nodes[y][x][2] = Math.abs(x - targetX) + Math.abs(y - targetY);
        nodes[y][x][3] = nodes[y][x][1] + nodes[y][x][2];
    }

    private void expandFrom(int x, int y, int targetX, int targetY) {
        int currentX = x;
        int currentY = y;
        // Ends on reaching the target or when nothing is left open. If the target is never
        // reached, no path is marked to it.
        while ((currentX != targetX) || (currentY != targetY)) {
            if (openCount == 0) {
                break;
            }
            removeFromOpen(currentX, currentY);
            markClosed(currentX, currentY);
            // Neighbours are handled in the order right, left, down, up. Each new one gets the
            // direction pointing back to the current cell.
            if (!isBlocked(currentX + 1, currentY)) {
                if (nodes[currentY][currentX + 1][0] == 0) {
                    markOpen(currentX + 1, currentY);
                    setParentDirection(currentX + 1, currentY, 3);
                    updateNode(currentX + 1, currentY, targetX, targetY);
                } else if (nodes[currentY][currentX + 1][0] == 1) {
                    if ((nodes[currentY][currentX][1] + grid[currentY][currentX + 1]) < nodes[currentY][currentX + 1][1]) {
                        setParentDirection(currentX + 1, currentY, 3);
                        updateNode(currentX + 1, currentY, targetX, targetY);
                    }
                }
            }
            if (!isBlocked(currentX - 1, currentY)) {
                if (nodes[currentY][currentX - 1][0] == 0) {
                    markOpen(currentX - 1, currentY);
                    setParentDirection(currentX - 1, currentY, 4);
                    updateNode(currentX - 1, currentY, targetX, targetY);
                } else if (nodes[currentY][currentX - 1][0] == 1) {
                    if ((nodes[currentY][currentX][1] + grid[currentY][currentX - 1] < nodes[currentY][currentX - 1][1])) {
                        setParentDirection(currentX - 1, currentY, 4);
                        updateNode(currentX - 1, currentY, targetX, targetY);
                    }
                }
            }
            if (!isBlocked(currentX, currentY + 1)) {
                if (nodes[currentY + 1][currentX][0] == 0) {
                    markOpen(currentX, currentY + 1);
                    setParentDirection(currentX, currentY + 1, 1);
                    updateNode(currentX, currentY + 1, targetX, targetY);
                } else if (nodes[currentY + 1][currentX][0] == 1) {
                    if ((nodes[currentY][currentX][1] + grid[currentY + 1][currentX]) < nodes[currentY + 1][currentX][1]) {
                        setParentDirection(currentX, currentY + 1, 1);
                        updateNode(currentX, currentY + 1, targetX, targetY);
                    }
                }
            }
            if (!isBlocked(currentX, currentY - 1)) {
                if (nodes[currentY - 1][currentX][0] == 0) {
                    markOpen(currentX, currentY - 1);
                    setParentDirection(currentX, currentY - 1, 2);
                    updateNode(currentX, currentY - 1, targetX, targetY);
                } else if (nodes[currentY - 1][currentX][0] == 1) {
                    if ((nodes[currentY][currentX][1] + grid[currentY - 1][currentX]) < nodes[currentY - 1][currentX][1]) {
                        setParentDirection(currentX, currentY - 1, 2);
                        updateNode(currentX, currentY - 1, targetX, targetY);
                    }
                }
            }
            // Starting at 255 means an open cell whose total is 255 or more is never picked. The
            // strict comparison keeps the first cell found in row-major order on ties.
            int lowestCost = 255;
            int tempX = currentX;
            int tempY = currentY;
            for (int row = 0; row < this.mapHeight; row++) {
                for (int col = 0; col < this.mapWidth; col++) {
                    if (nodes[row][col][0] == 1) {
                        if (lowestCost > nodes[row][col][3]) {
                            lowestCost = nodes[row][col][3];
                            tempX = col;
                            tempY = row;
                        }
                    }
                }
            }
            // If no open cell qualified, the current cell stays the same and the open-count check
            // decides the next step.
            currentX = tempX;
            currentY = tempY;
        }
    }

    /**
     * Each call throws away the previous search state. The target only shapes the heuristic and
     * the stop test.
     */
    public final void findPath(int startX, int startY, int targetX, int targetY) {
        this.startX = startX;
        this.startY = startY;
        searchTimeMillis = System.currentTimeMillis();
        visited = null;
        nodes = null;
        visited = new boolean[mapHeight][mapWidth];
        nodes = new int[mapHeight][mapWidth][5];
        closedCount = 0;
        openCount = 0;
        for (int i = 0; i < mapHeight; i++) {
            for (int j = 0; j < mapWidth; j++) {
                nodes[i][j][0] = 0;
                // Placeholder values for cells not yet opened. updateNode overwrites them when a
                // cell is opened.
                nodes[i][j][1] = grid[i][j];
                nodes[i][j][2] = Math.abs(i - targetY) + Math.abs(j - targetX);
                nodes[i][j][3] = nodes[i][j][1] + nodes[i][j][2];
                nodes[i][j][4] = 0;
            }
        }

        // Opening the start first balances the openCount decrement made when it is closed below.
        markOpen(startX, startY);
        if (!isBlocked(startX + 1, startY)) {
            markOpen(startX + 1, startY);
            setParentDirection(startX + 1, startY, 3);
            updateNode(startX + 1, startY, targetX, targetY);
        }
        if (!isBlocked(startX - 1, startY)) {
            markOpen(startX - 1, startY);
            setParentDirection(startX - 1, startY, 4);
            updateNode(startX - 1, startY, targetX, targetY);
        }
        if (!isBlocked(startX, startY + 1)) {
            markOpen(startX, startY + 1);
            setParentDirection(startX, startY + 1, 1);
            updateNode(startX, startY + 1, targetX, targetY);
        }
        if (!isBlocked(startX, startY - 1)) {
            markOpen(startX, startY - 1);
            setParentDirection(startX, startY - 1, 2);
            updateNode(startX, startY - 1, targetX, targetY);
        }
        // The start is closed only after its neighbours are opened, so expandFrom can never reopen
        // it.
        removeFromOpen(startX, startY);
        markClosed(startX, startY);
        int lowestCost = 255;
        int tempX = startX;
        int tempY = startY;
        for (int row = 0; row < this.mapHeight; row++) {
            for (int col = 0; col < this.mapWidth; col++) {
                if (nodes[row][col][0] == 1) {
                    if (lowestCost > nodes[row][col][3]) {
                        lowestCost = nodes[row][col][3];
                        tempX = col;
                        tempY = row;
                    }
                }
            }
        }
        // The search continues from the cheapest neighbour rather than from the start itself.
        expandFrom(tempX, tempY, targetX, targetY);
        searchTimeMillis = System.currentTimeMillis() - searchTimeMillis;
        Screen2.log("A* TIME: " + searchTimeMillis);
    }

    /**
     * Returns the parent of the given cell as {x, y}, so repeated calls trace the path backward
     * from the target. For example, (5,3) with direction 3 gives (4,3). {-1, -1} means no search
     * has run, the start is reached, or the cell has no parent.
     */
    public final int[] nextStep(int currentX, int currentY) {
        int[] out = new int[2];
        if (nodes == null) {
            out[0] = -1;
            out[1] = -1;
            return out;
        }
        if (currentX == startX && currentY == startY) {
            out[0] = -1;
            out[1] = -1;
            return out;
        }
        switch (nodes[currentY][currentX][4]) {
            case 1:
                out[0] = currentX;
                out[1] = currentY - 1;
                break;
            case 2:
                out[0] = currentX;
                out[1] = currentY + 1;
                break;
            case 3:
                out[0] = currentX - 1;
                out[1] = currentY;
                break;
            case 4:
                out[0] = currentX + 1;
                out[1] = currentY;
                break;
            default:
                out[0] = -1;
                out[1] = -1;
                break;
        }
        return out;
    }
}
