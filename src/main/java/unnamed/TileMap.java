/*
 * Draws a tile-based level in three passes over the visible cells (terrain, then animated static
 * objects, then actors) and tracks actor damage, per-cell animation frames and collision boxes.
 * initLevel must run first: it loads the stage through MapLoader, sizes the per-cell grids and
 * seeds hit points and boxes. Each frame, drawTerrain computes the visible window and the
 * animating flag that drawObjects and drawActors then reuse, so it must be called before them.
 * applyDamage lowers a cell's current hit points, and drawActors turns the gap between maximum and
 * current into a state and its animation. The static draw helpers cull by screen position before
 * handing off to ImageLoader or Graphics.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TileMap {
    /**
     * Width and height of one cell in pixels; every world coordinate is a cell index times this
     * plus an offset.
     */
    public int tileSize = 42;
    /**
     * Packed cell words from MapLoader.mapPosition, indexed [row][col].
     */
    private int[][] tiles;
    /**
     * Terrain image table; terrain id n draws the image at index 2n of MapLoader.tiles.
     */
    private short[] tileImageIds;
    /**
     * Static-object animations indexed [objectId][frame]; each frame is a flat list of triples
     * (image index, x offset, y offset), one triple per drawn part.
     */
    private short[][][] tileFrames;
    /**
     * Current animation frame of each cell's static object.
     */
    private short[][] frameIndex;
    /**
     * Actor animations indexed [actorId][state][frame], holding the same triples; the state number
     * selects the sequence.
     */
    private short[][][][] sequences;
    /**
     * Actor state per cell, 0 idle, 1 damaged, 2 destroyed, recomputed from hit points on every
     * drawActors pass.
     */
    private short[][] state;
    /**
     * State seen on the previous pass; a difference from state restarts stateTime.
     */
    private short[][] prevState;
    /**
     * Frame counter within the current state's sequence; in the damaged state it is instead
     * derived from damage taken.
     */
    private short[][] stateTime;
    /**
     * Per cell [current, maximum] actor hit points, both -1 where the cell holds no actor.
     */
    private short[][][] hitPoints;
    /**
     * Pixels beyond each screen edge within which the draw helpers still draw; also feeds
     * viewRadius.
     */
    private static int cullMargin = 100;
    /**
     * Extra cells drawn past each screen edge, computed once at construction: 100 / 42 + 1 = 3
     * with the defaults.
     */
    private int viewRadius = cullMargin / tileSize + 1;
    private int viewX = 0;
    private int viewY = 0;
    /**
     * Copied from tileSize at construction, so changing tileSize later does not change how
     * drawTerrain converts the view offset into a first visible cell.
     */
    private int cellWidth = tileSize;
    private int cellHeight = tileSize;
    public int mapCols;
    public int mapRows;
    /**
     * Map size in pixels, used for the outline drawn by drawTerrain.
     */
    public int pixelWidth;
    public int pixelHeight;
    /**
     * Visible window written by drawTerrain and reused by drawObjects and drawActors; loops run
     * from start to start plus count inclusive.
     */
    private int startRow;
    private int startCol;
    private int visibleRows;
    private int visibleCols;
    public short spriteMode = 0;
    /**
     * Value written to box slot 4 for live sprites; drawActors writes 0 there for destroyed
     * actors.
     */
    public short spriteDepth = 1;
    public int speed = 5;
    public short[][][] spriteBounds;
    /**
     * Collision boxes are shrunk by this many pixels on every side relative to the image.
     */
    private int borderInset = 1;
    /**
     * Millisecond time of the last animation step and of the current frame.
     */
    private long lastTick, nowTick;
    /**
     * Set by drawTerrain each frame; true only on frames where an animation step is due.
     */
    private boolean animating;
    private int frameDelay = 100;
    /**
     * Per-cell marks: drawTerrain turns 0 into 1, drawn objects and live actors write 9, destroyed
     * actors write 1.
     */
    public int[][] dirty;
    public short[] typeCounts;

    // Each map cell packs three ids (1-based, 0 = empty):
    // bits 0-7 terrain, bits 8-15 static object, bits 16-23 actor.
    public final void initLevel(int stage, int vectorSize) {
        // MapLoader.loadStage must fill mapPosition, actionTiles, layers, actionTilesFrames and
        // tiles before they are read below; the stage's data replaces any earlier level.
        MapLoader.loadStage(stage);
        tiles = MapLoader.mapPosition;

        // Stage 5 reports four fewer columns than its data holds, so pixelWidth and the outline
        // stop short of its last four columns while the grids below still cover every column.
        switch (stage) {
            case 5:
                mapRows = tiles.length;
                mapCols = tiles[0].length - 4;
                break;

            default:
                mapRows = tiles.length;
                mapCols = tiles[0].length;
                break;
        }

        pixelWidth = mapCols * tileSize;
        pixelHeight = mapRows * tileSize;
        // Per-cell grids are sized from the data itself rather than mapCols, so every stored cell
        // has animation, state, hit point and mark entries.
        frameIndex = new short[tiles.length][tiles[0].length];
        state = new short[tiles.length][tiles[0].length];
        prevState = new short[tiles.length][tiles[0].length];
        stateTime = new short[tiles.length][tiles[0].length];
        hitPoints = new short[tiles.length][tiles[0].length][2];
        dirty = new int[tiles.length][tiles[0].length];
        tileImageIds = MapLoader.actionTiles;
        tileFrames = MapLoader.layers;
        sequences = MapLoader.actionTilesFrames;
        // spriteBounds is indexed [col][row] while the other grids are [row][col]. Slots are x, y,
        // width, height, depth and type, with -1 as the type for objects other than the first.
        spriteBounds = new short[tiles[0].length][tiles.length][6];
        // One slot for each ActorHitPoints entry, so actor ids must stay below 13.
        typeCounts = new short[13]; // destroyed count per actor type

        int id;

        for (int row = 0; row < tiles.length; row++) {
            for (int col = 0; col < tiles[0].length; col++) {
                // Actor byte minus one indexes ActorHitPoints.values; for example byte 3 gives id
                // 2 and 20 of 20 hit points, while byte 0 gives -1 and marks the cell as
                // actor-free.
                id = (tiles[row][col] >> 16 & 0xFF) - 1;

                if (id >= 0) {
                    hitPoints[row][col][0] = ActorHitPoints.values[id];
                    hitPoints[row][col][1] = ActorHitPoints.values[id];
                } else {
                    hitPoints[row][col][0] = -1;
                    hitPoints[row][col][1] = -1;
                }
            }
        }

        int parts;

        // Second pass builds the initial collision boxes; where a cell holds both a static object
        // and an actor, the actor's box overwrites the object's.
        for (int row = 0; row < tiles.length; row++) {
            for (int col = 0; col < tiles[0].length; col++) {
                id = (tiles[row][col] >> 8 & 0xFF) - 1;

                if (id >= 0) {
                    // Only objects whose frame 0 has at least two parts get a box, and it is built
                    // from the second part (indices 3, 4, 5); a 6-entry frame gives parts = 2 and
                    // qualifies, a 3-entry frame does not.
                    if ((parts = (tileFrames[id][0].length / 3)) > 1) {
                        // The box centre is the cell centre plus the part's offset, and the part
                        // image's size centred there, shrunk by borderInset, gives the box. With
                        // col 2, offset 5 and a 30-pixel-wide image: cx = 84 + 5 + 21 = 110, x =
                        // 110 - 15 = 95, stored x 96 and width 28.
                        int cx = (col * tileSize) + tileFrames[id][0][4] + (tileSize >> 1);
                        int cy = (row * tileSize) + tileFrames[id][0][5] + (tileSize >> 1);
                        int iw = MapLoader.tiles[tileFrames[id][0][3]].getWidth();
                        int ih = MapLoader.tiles[tileFrames[id][0][3]].getHeight();
                        int x = cx - (iw >> 1);
                        int y = cy - (ih >> 1);

                        spriteBounds[col][row][0] = (short) (x + borderInset);
                        spriteBounds[col][row][1] = (short) (y + borderInset);
                        spriteBounds[col][row][2] = (short) (iw - (borderInset << 1));
                        spriteBounds[col][row][3] = (short) (ih - (borderInset << 1));
                        spriteBounds[col][row][4] = spriteDepth;

                        if (id > 0) {
                            spriteBounds[col][row][5] = -1;
                        } else {
                            spriteBounds[col][row][5] = (short) id;
                        }
                    }
                }

                id = (tiles[row][col] >> 16 & 0xFF) - 1;

                // Actor id 7 gets no box and is never drawn; state was just zero-filled, so the
                // third test passes for every cell at load.
                if (id >= 0 && id != 7 && state[row][col] != -1) {
                    // Same box arithmetic as for objects, taken from the second part of frame 0 of
                    // the idle sequence.
                    int cx = (col * tileSize) + sequences[id][0][0][4] + (tileSize >> 1);
                    int cy = (row * tileSize) + sequences[id][0][0][5] + (tileSize >> 1);
                    int iw = MapLoader.tiles[sequences[id][0][0][3]].getWidth();
                    int ih = MapLoader.tiles[sequences[id][0][0][3]].getHeight();
                    int x = cx - (iw >> 1);
                    int y = cy - (ih >> 1);

                    spriteBounds[col][row][0] = (short) (x + borderInset);
                    spriteBounds[col][row][1] = (short) (y + borderInset);
                    spriteBounds[col][row][2] = (short) (iw - (borderInset << 1));
                    spriteBounds[col][row][3] = (short) (ih - (borderInset << 1));
                    spriteBounds[col][row][4] = spriteDepth;
                    spriteBounds[col][row][5] = (short) id;
                }
            }
        }

        // Puts the camera back at the map's top-left corner for the new level.
        viewX = 0;
        viewY = 0;
    }

    /**
     * Clears the screen to white, draws the terrain of every cell in the visible window and
     * decides whether this frame advances animations.
     */
    public final void drawTerrain(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, Screen2.width, Screen2.height);

        int id, worldX, worldY;

        int clipPadY = 0;
        // The window starts viewRadius cells before the first on-screen cell; near the edge it
        // starts at 0 and clipPad holds the cells that were cut, which the size formula adds back
        // twice. For viewY 84: 84 / 42 = 2, not above 3, so clipPadY is 2 and startRow 0.
        if (viewY / cellHeight > viewRadius) {
            startRow = viewY / cellHeight - viewRadius;
        } else {
            clipPadY = viewY / cellHeight;
            startRow = viewY / cellHeight - clipPadY;
        }

        int clipPadX = 0;
        if (viewX / cellWidth > viewRadius) {
            startCol = viewX / cellWidth - viewRadius;
        } else {
            clipPadX = viewX / cellWidth;
            startCol = viewX / cellWidth - clipPadX;
        }

        // Rows on screen, one more for a partly shown row, plus the radius on both sides; a
        // 240-pixel-high screen with radius 3 and no padding gives 240 / 42 + 1 + 6 = 12.
        visibleRows = Screen2.height / cellHeight + 1 + (viewRadius << 1) + (clipPadY << 1);
        visibleCols = Screen2.width / cellWidth + 1 + (viewRadius << 1) + (clipPadX << 1);

        // Clamped so the inclusive loops stop at the last index: visibleRows becomes length - 1 -
        // startRow, making startRow + visibleRows the final row.
        if (startRow + visibleRows >= tiles.length)
            visibleRows = tiles.length - 1 - startRow;
        if (startCol + visibleCols >= tiles[0].length)
            visibleCols = tiles[0].length - 1 - startCol;

        for (int row = startRow; row <= startRow + visibleRows; row++) {
            for (int col = startCol; col <= startCol + visibleCols; col++) {
                // Terrain images are drawn centred in their cell and shifted by the camera offset.
                id = (tiles[row][col] & 0xFF) - 1;

                worldX = col * tileSize;
                worldY = row * tileSize;

                if (id >= 0) {
                    g.drawImage(MapLoader.tiles[tileImageIds[id << 1]],
                            worldX - viewX + (tileSize / 2),
                            worldY - viewY + (tileSize / 2),
                            Graphics.HCENTER | Graphics.VCENTER);
                }

                // Only cells still at 0 are marked; higher marks left by sprite drawing are kept.
                if (dirty[row][col] == 0) {
                    dirty[row][col] = 1;
                }
            }
        }

        // Map outline
        g.setColor(0xFFFF00);
        g.drawRect(0 - viewX, 0 - viewY, pixelWidth - 1, pixelHeight - 1);

        // With frameDelay 100 the flag turns true at most about ten times a second, however often
        // the screen is drawn; lastTick moves only when it does.
        animating = false;
        nowTick = System.currentTimeMillis();

        if (frameDelay <= nowTick - lastTick) {
            lastTick = nowTick;
            animating = true;
        }
    }

    /**
     * Draws each visible cell's static object at its current frame, advancing the frame on
     * animating passes, and rebuilds its collision box.
     */
    public final void drawObjects(Graphics g) {
        int id;
        short currentFrame;
        int parts;
        int worldX, worldY, cx, cy;

        for (int row = startRow; row <= startRow + visibleRows; row++) {
            for (int col = startCol; col <= startCol + visibleCols; col++) {
                id = (tiles[row][col] >> 8 & 0xFF) - 1;

                if (id >= 0) {
                    // The index post-increments after being used, and once it passes the last
                    // frame the next pass shows frame 0 and resets it; with 4 frames on animating
                    // passes the frames go 0, 1, 2, 3, 0, 0, 1.
                    if (frameIndex[row][col] < tileFrames[id].length) {
                        if (animating) {
                            currentFrame = frameIndex[row][col]++;
                        } else {
                            currentFrame = frameIndex[row][col];
                        }
                    } else {
                        frameIndex[row][col] = 0;
                        currentFrame = 0;
                    }

                    // Part j uses indices 3j, 3j + 1 and 3j + 2 as image, x offset and y offset; a
                    // frame with no entries draws nothing.
                    if ((parts = tileFrames[id][currentFrame].length / 3) > 0) {
                        for (int j = 0; j < parts; j++) {
                            worldX = col * tileSize;
                            worldY = row * tileSize;

                            cx = worldX + tileFrames[id][currentFrame][3 * j + 1] + (tileSize / 2);
                            cy = worldY + tileFrames[id][currentFrame][3 * j + 2] + (tileSize / 2);

                            g.drawImage(MapLoader.tiles[tileFrames[id][currentFrame][3 * j]],
                                    cx - viewX,
                                    cy - viewY,
                                    Graphics.HCENTER | Graphics.VCENTER);

                            dirty[row][col] = 9;

                            // Bounds are rebuilt every frame from frame 0 so collision does not
                            // follow the animation; like initLevel, only objects of two parts.
                            if (tileFrames[id][0].length / 3 < 2) {
                                continue;
                            }
                            int _cx = (col * tileSize) + tileFrames[id][0][4] + (tileSize >> 1);
                            int _cy = (row * tileSize) + tileFrames[id][0][5] + (tileSize >> 1);
                            int iw = MapLoader.tiles[tileFrames[id][0][3]].getWidth();
                            int ih = MapLoader.tiles[tileFrames[id][0][3]].getHeight();
                            int x = _cx - (iw >> 1);
                            int y = _cy - (ih >> 1);

                            spriteBounds[col][row][0] = (short) (x + borderInset);
                            spriteBounds[col][row][1] = (short) (y + borderInset);
                            spriteBounds[col][row][2] = (short) (iw - (borderInset << 1));
                            spriteBounds[col][row][3] = (short) (ih - (borderInset << 1));
                            spriteBounds[col][row][4] = spriteDepth;
                            
                            if (id > 0) {
                                spriteBounds[col][row][5] = -1;
                            } else {
                                spriteBounds[col][row][5] = (short) id;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws actors in the visible window with the sequence matching their state and fires the
     * one-time effects when an actor is destroyed.
     */
    public final void drawActors(Graphics g) {
        int id;
        int worldX, worldY, cx, cy, iw, ih, x, y;
        short sequence, frame;
        int parts;

        for (int row = startRow; row <= startRow + visibleRows; row++) {
            for (int col = startCol; col <= startCol + visibleCols; col++) {
                id = (tiles[row][col] >> 16 & 0xFF) - 1;

                if (id >= 0 && id != 7 && state[row][col] != -1) {
                    // Full hit points mean idle, partly lost means damaged, zero or less means
                    // destroyed; any other case keeps the last state.
                    if (hitPoints[row][col][1] == hitPoints[row][col][0]) {
                        state[row][col] = 0; // STATE_IDLE

                    } else if (hitPoints[row][col][1] > hitPoints[row][col][0] && hitPoints[row][col][0] > 0) {
                        state[row][col] = 1; // STATE_DAMAGED
                        // The damaged frame is the loss measured in thirds of the maximum: with 30
                        // maximum and 12 current, (30 - 12) / (30 / 3) = 18 / 10 = 1.
                        stateTime[row][col] = (short) ((hitPoints[row][col][1] - hitPoints[row][col][0])
                                / (hitPoints[row][col][1] / 3));
                    } else if (hitPoints[row][col][0] <= 0) {
                        state[row][col] = 2; // STATE_DESTROYED
                    }

                    // A state change restarts the sequence; because this runs after the damaged
                    // branch, the first damaged pass shows frame 0 and the damage-based frame
                    // appears from the next pass.
                    if (prevState[row][col] != state[row][col]) {
                        prevState[row][col] = state[row][col];
                        stateTime[row][col] = 0;
                    }

                    // A state with no sequence for this actor type falls back to idle.
                    if (state[row][col] < sequences[id].length) {
                        sequence = state[row][col];
                    } else {
                        state[row][col] = 0;
                        sequence = 0;
                    }

                    if (state[row][col] == 2) { // STATE_DESTROYED
                        // The destroyed sequence plays once and then holds its last frame;
                        // stateTime 0 marks the first destroyed pass.
                        if (stateTime[row][col] < sequences[id][sequence].length - 1) {
                            // Runs once per destruction because stateTime leaves 0 right after:
                            // the kill is counted by type, ids below 9 start a shake of 1 and id 6
                            // also spawns a rocket at the cell centre, while ids 9 and up shake
                            // with 2 and add 75 money.
                            if (stateTime[row][col] == 0) {
                                typeCounts[id]++;

                                if (id < 9) {
                                    if (id == 6) {
                                        GameScreen.spawnRocket((col * tileSize) + (tileSize / 2),
                                                (row * tileSize) + (tileSize / 2));
                                    }

                                    GameScreen.startShake(1);
                                } else {
                                    GameScreen.startShake(2);
                                    GameScreen.addMoney(75);
                                }
                            }

                            // The first destroyed frame always advances, even on a non-animating
                            // pass, which keeps the effects above from repeating.
                            if (!animating && stateTime[row][col] != 0) {
                                frame = stateTime[row][col];
                            } else {
                                frame = stateTime[row][col]++;
                            }
                        } else {
                            // Past the end, stateTime is pinned to the last frame so the wreck
                            // stays on screen.
                            frame = stateTime[row][col] = (short) (sequences[id][sequence].length - 1);
                        }

                        if ((parts = sequences[id][sequence][frame].length / 3) > 0) {
                            if (state[row][col] < 0)
                                continue;

                            for (int j = 0; j < parts; j++) {
                                worldX = col * tileSize;
                                worldY = row * tileSize;

                                cx = worldX + sequences[id][sequence][frame][3 * j + 1] + (tileSize / 2);
                                cy = worldY + sequences[id][sequence][frame][3 * j + 2] + (tileSize / 2);

                                g.drawImage(MapLoader.tiles[sequences[id][sequence][frame][3 * j]],
                                        cx - viewX,
                                        cy - viewY,
                                        Graphics.HCENTER | Graphics.VCENTER);

                                // Only on the first destroyed frame's first part, and only when
                                // Screen2.nextRandom(2) returns 1, is a crater spawned at that
                                // part's world centre.
                                if (frame == 0 && j == 0 && 0 + Screen2.nextRandom(2) == 1) {
                                    GameScreen.spawnCrater(cx, cy);
                                }

                                // Destroyed actors clear depth slot 4 of their box; ids 9 and up
                                // also mark the cell above, the one to the right and the diagonal
                                // between them.
                                if (id < 9) {
                                    dirty[row][col] = 1;
                                    spriteBounds[col][row][4] = 0;
                                } else {
                                    dirty[row][col] = 1;
                                    dirty[row - 1][col] = 1;
                                    dirty[row][col + 1] = 1;
                                    dirty[row - 1][col + 1] = 1;
                                    spriteBounds[col][row][4] = 0;
                                }
                            }
                        }
                    } else if (state[row][col] == 1) { // STATE_DAMAGED
                        // The frame here comes from the damage value, not a timer, so it only
                        // changes when hit points do; an out-of-range value resets to 0.
                        if (stateTime[row][col] < sequences[id][sequence].length) {
                            frame = stateTime[row][col];
                        } else {
                            frame = stateTime[row][col] = 0;
                        }
                        if ((parts = sequences[id][sequence][frame].length / 3) > 0) {
                            if (state[row][col] < 0)
                                continue;

                            for (int j = 0; j < parts; j++) {
                                worldX = col * tileSize;
                                worldY = row * tileSize;

                                cx = worldX + sequences[id][sequence][frame][3 * j + 1] + (tileSize / 2);
                                cy = worldY + sequences[id][sequence][frame][3 * j + 2] + (tileSize / 2);

                                g.drawImage(MapLoader.tiles[sequences[id][sequence][frame][3 * j]],
                                        cx - viewX,
                                        cy - viewY,
                                        Graphics.HCENTER | Graphics.VCENTER);

                                if (id < 9) {
                                    dirty[row][col] = 9;
                                } else {
                                    dirty[row][col] = 9;
                                    dirty[row - 1][col] = 9;
                                    dirty[row][col + 1] = 9;
                                    dirty[row - 1][col + 1] = 9;
                                }

                                // The box is rebuilt from frame 0 of the current sequence, so it
                                // stays fixed while the frames change.
                                int _cx = (col * tileSize) + sequences[id][sequence][0][4] + (tileSize >> 1);
                                int _cy = (row * tileSize) + sequences[id][sequence][0][5] + (tileSize >> 1);
                                iw = MapLoader.tiles[sequences[id][sequence][0][3]].getWidth();
                                ih = MapLoader.tiles[sequences[id][sequence][0][3]].getHeight();
                                x = _cx - (iw >> 1);
                                y = _cy - (ih >> 1);

                                spriteBounds[col][row][0] = (short) (x + borderInset);
                                spriteBounds[col][row][1] = (short) (y + borderInset);
                                spriteBounds[col][row][2] = (short) (iw - (borderInset << 1));
                                spriteBounds[col][row][3] = (short) (ih - (borderInset << 1));
                                spriteBounds[col][row][4] = spriteDepth;
                                spriteBounds[col][row][5] = (short) id;
                            }
                        }

                    } else if (state[row][col] == 0) { // STATE_IDLE
                        // Idle loops forever, advancing only on animating passes and wrapping to 0
                        // after the last frame.
                        if (stateTime[row][col] < sequences[id][sequence].length) {
                            if (animating) {
                                frame = stateTime[row][col]++;
                            } else {
                                frame = stateTime[row][col];
                            }
                        } else {
                            frame = stateTime[row][col] = 0;
                        }

                        if ((parts = sequences[id][sequence][frame].length / 3) > 0) {
                            if (state[row][col] < 0)
                                continue;

                            for (int j = 0; j < parts; j++) {
                                worldX = col * tileSize;
                                worldY = row * tileSize;

                                cx = worldX + sequences[id][sequence][frame][3 * j + 1] + (tileSize / 2);
                                cy = worldY + sequences[id][sequence][frame][3 * j + 2] + (tileSize / 2);

                                g.drawImage(MapLoader.tiles[sequences[id][sequence][frame][3 * j]],
                                        cx - viewX,
                                        cy - viewY,
                                        Graphics.HCENTER | Graphics.VCENTER);

                                if (id < 9) {
                                    dirty[row][col] = 9;
                                } else {
                                    dirty[row][col] = 9;
                                    dirty[row - 1][col] = 9;
                                    dirty[row][col + 1] = 9;
                                    dirty[row - 1][col + 1] = 9;
                                }

                                int _cx = (col * tileSize) + sequences[id][sequence][0][4] + (tileSize >> 1);
                                int _cy = (row * tileSize) + sequences[id][sequence][0][5] + (tileSize >> 1);
                                iw = MapLoader.tiles[sequences[id][sequence][0][3]].getWidth();
                                ih = MapLoader.tiles[sequences[id][sequence][0][3]].getHeight();
                                x = _cx - (iw >> 1);
                                y = _cy - (ih >> 1);

                                spriteBounds[col][row][0] = (short) (x + borderInset);
                                spriteBounds[col][row][1] = (short) (y + borderInset);
                                spriteBounds[col][row][2] = (short) (iw - (borderInset << 1));
                                spriteBounds[col][row][3] = (short) (ih - (borderInset << 1));
                                spriteBounds[col][row][4] = spriteDepth;
                                spriteBounds[col][row][5] = (short) id;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only current hit points drop and they may go below zero; drawActors picks up the new state
     * on its next pass. A boom effect spawns at the cell centre in world pixels, e.g. col 3 gives
     * x = 126 + 21 = 147.
     */
    public final void applyDamage(int damage, int col, int row) {
        hitPoints[row][col][0] -= damage;
        GameScreen.spawnBoomEffect((col * tileSize) + (tileSize / 2),
                (row * tileSize) + (tileSize / 2));
    }

    public final int getViewX() {
        return viewX;
    }

    public final int getViewY() {
        return viewY;
    }

    /**
     * Camera offset in world pixels; drawing subtracts it, so larger values move the map left or
     * up on screen.
     */
    public final void setViewX(int viewX) {
        this.viewX = viewX;
    }

    public final void setViewY(int viewY) {
        this.viewY = viewY;
    }

    /**
     * Draws only when the point lies within cullMargin pixels of the screen, tested as a 1x1 box
     * against the enlarged screen rectangle through Collision.contains.
     */
    public static void drawIfVisible(Graphics g, Image img, int cx, int cy, int anchor) {
        int ax = 0 - cullMargin;
        int ay = 0 - cullMargin;
        int aw = Screen2.width + (cullMargin << 1);
        int ah = Screen2.height + (cullMargin << 1);

        if (Collision.contains(ax, ay, aw, ah, cx, cy, 1, 1)) {
            // The anchor is fixed at 3 (centre); the anchor argument is ignored.
            ImageLoader.drawImage(g, img, cx, cy, 3);
        }
    }

    /**
     * Same culling as drawIfVisible, drawing through ImageLoader.drawFrame with the given
     * transform.
     */
    public static void drawIfVisibleScaled(Graphics g, Image img, int cx, int cy, int anchor, int transform) {
        int ax = 0 - cullMargin;
        int ay = 0 - cullMargin;
        int aw = Screen2.width + (cullMargin << 1);
        int ah = Screen2.height + (cullMargin << 1);

        if (Collision.contains(ax, ay, aw, ah, cx, cy, 1, 1)) {
            ImageLoader.drawFrame(g, img, cx, cy, 3, transform);
        }
    }

    /**
     * Same culling, passing the frame number and frame size on to ImageLoader.drawSprite.
     */
    public static void drawIfVisibleFrame(Graphics g, Image img, int cx, int cy, int frame, int width, int height) {
        int ax = 0 - cullMargin;
        int ay = 0 - cullMargin;
        int aw = Screen2.width + (cullMargin << 1);
        int ah = Screen2.height + (cullMargin << 1);

        if (Collision.contains(ax, ay, aw, ah, cx, cy, 1, 1)) {
            ImageLoader.drawSprite(g, img, cx, cy, frame, width, height);
        }
    }

    /**
     * Draws one frame of a vertical strip of equal frames: the source starts at y = height *
     * frame, so frame 2 of 16-pixel frames starts at y 32, and the clip confines drawing to the
     * destination box.
     */
    public static void drawRegionIfVisible(Graphics g, Image img, int cx, int cy, int frame, int width, int height, int transform) {
        int ax = 0 - cullMargin;
        int ay = 0 - cullMargin;
        int aw = Screen2.width + (cullMargin << 1);
        int ah = Screen2.height + (cullMargin << 1);

        if (Collision.contains(ax, ay, aw, ah, cx, cy, 1, 1)) {
            
            // transforms 4 to 7 rotate by 90/270 degrees, swapping width and height on screen
            if (transform < 4) {
                // The destination's top-left is the centre minus half the size, with anchor 0,
                // which Graphics treats as top-left.
                g.setClip(cx - (width / 2), cy - (height / 2), width, height);
                g.drawRegion(img, 0, 
                            height * frame, 
                            width, 
                            height, 
                            transform, 
                            cx - (width / 2), 
                            cy - (height / 2), 
                    0);
            } else {
                // For these transforms the on-screen box is height wide and width tall, so both
                // the clip and the position swap the two.
                g.setClip(cx - (height / 2), cy - (width / 2), height, width);
                g.drawRegion(img, 0, 
                            height * frame, 
                            width, 
                            height, 
                            transform, 
                            cx - (height / 2), 
                            cy - (width / 2), 
                    0);
            }

            // The clip goes back to the full screen so later drawing is not confined to this box.
            g.setClip(0, 0, Screen2.width, Screen2.height);
        }
    }
}
