/*
 * Runs a pushable box that slides one tile when the hero walks into it while facing it. Each
 * render rebuilds the collision box around the target tile. The hero can then push it if canMove
 * clears the destination against map tiles, map edges, soldiers, bridges, placed turrets and other
 * boxes. Render then eases the drawn position toward the target. The animation phase moves forward
 * only through advance, called from outside; once the phase passes 9, render plays a closing frame
 * sequence and deactivates the box. Bobbing arrows are drawn around the box until the first push
 * attempt.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MoveBox {

    // --- State Flags ---
    private boolean active = false;

    // --- Position ---
    private int targetX, targetY; // Where it wants to be
    /**
     * The drawn position trails targetX and targetY by moveSpeed per render until they meet.
     */
    private int posX, posY; // Where it currently is

    // --- Graphics ---
    private String spxDir = "/pic/spx/other/";
    private static Image boxImage;

    // --- Animation ---
    private short[] frameSeq = {4,4, 5,5, 6,6, 7,7};
    /**
     * Used only once phase exceeds 9. Each closing frame, 4 to 7, shows for two renders, eight
     * renders in all.
     */
    private int frameIndex;

    // --- Indicator arrows around the box ---
    private String otherDir = "/pic/other/";
    private static Image publicImage; 
    /**
     * The constructor fills this as 0,0,1,1,2,2,1,1,0,0,-1,-1,-2,-2,-1,-1,0,0, an 18-render bob
     * cycle for the arrows.
     */
    private short[] offsets;
    private int offsetIndex;

    // --- Collision ---
    public short[] bounds = new short[4]; // x, y, w, h
    /**
     * Pixels the hero's rectangle is shifted in its facing direction when testing for a push.
     */
    private int reach = 5;

    // --- Grid Calculation (Specific to collision check) ---
    private int tileX, tileY;
    /**
     * Scratch copy of the scanned tiles. Entries 0 to 3 hold a rectangle; entry 4 holds
     * spriteDepth for blocking tiles and 0 otherwise.
     */
    private int[][][] tileCache;
    private int tileSize;
    
    // --- Movement Config ---
    private int moveSpeed; 
    /**
     * Set by the first canMove call, whether or not the move is allowed, and cleared by activate.
     * Once set, the indicator arrows are no longer drawn.
     */
    private boolean checked = false;
    
    // --- Animation Phase (0=Idle, 1-9=Moving, 10 and above=Finishing) ---
    private int phase = 0; 

    /**
     * Reads GameScreen.map, so the map must exist before any box is built.
     */
    public MoveBox() {
        // Unassigned entries stay 0, so only the non-zero ones are set.
        offsets = new short[18];
        offsets[2] = 1; offsets[3] = 1;
        offsets[4] = 2; offsets[5] = 2;
        offsets[6] = 1; offsets[7] = 1;
        offsets[10] = -1; offsets[11] = -1;
        offsets[12] = -2; offsets[13] = -2;
        offsets[14] = -1; offsets[15] = -1;

        this.tileSize = GameScreen.map.tileSize;
        // Sized to the GameScreen.map.speed-square window of tiles that canMove scans around the box.
        tileCache = new int[GameScreen.map.speed][GameScreen.map.speed][5];
        
        // Move speed per frame is a sixth of the tile size
        moveSpeed = GameScreen.map.tileSize / 6;

        if (boxImage == null) {
            boxImage = Screen2.imageLoader.loadImage(spxDir, "amovebox.png");
        }
        if (publicImage == null) {
            publicImage = Screen2.imageLoader.loadImage(otherDir, "apublic.png");
        }
    }

    /**
     * Ignored while active. Otherwise both positions snap to the given point and the phase and
     * indicator restart.
     */
    public final void activate(int x, int y) {
        if (!active) {
            active = true;
            targetX = x;
            targetY = y;
            this.posX = x;
            this.posY = y;
            phase = 0;
            checked = false;
        }
    }

    public final void render(Graphics graphics) {
        if (!active) return;

        // --- Update Collision Box ---
        bounds[0] = (short) (targetX - 19);
        // The 38-pixel box is centred on the target, not the drawn position, so a pushed box
        // already collides at its new tile while it is still sliding there.
        bounds[1] = (short) (targetY - 19);
        bounds[2] = 38;
        bounds[3] = 38;

        // --- Player Push Logic ---
        // Checks if player is trying to push the box
        if (GameScreen.hero.isActive()) {
            // Directions follow the offsets used: 0 up, 1 down, 2 left, 3 right. The hero's
            // rectangle gets the view offset added and is moved reach pixels that way. If it
            // overlaps the box, the target moves one whole tile, but only if canMove approves.
            switch (GameScreen.hero.direction) {
                case 0: if (Collision.intersects(bounds[0], bounds[1], bounds[2], bounds[3], GameScreen.hero.model.getOffsetX(0) + GameScreen.map.getViewX(), GameScreen.hero.model.getOffsetY(0) + GameScreen.map.getViewY() - reach, GameScreen.hero.model.getWidth(0), GameScreen.hero.model.getHeight(0))) { if (canMove(0)) targetY -= GameScreen.map.tileSize; } break;
                case 1: if (Collision.intersects(bounds[0], bounds[1], bounds[2], bounds[3], GameScreen.hero.model.getOffsetX(0) + GameScreen.map.getViewX(), GameScreen.hero.model.getOffsetY(0) + GameScreen.map.getViewY() + reach, GameScreen.hero.model.getWidth(0), GameScreen.hero.model.getHeight(0))) { if (canMove(1)) targetY += GameScreen.map.tileSize; } break;
                case 2: if (Collision.intersects(bounds[0], bounds[1], bounds[2], bounds[3], GameScreen.hero.model.getOffsetX(0) + GameScreen.map.getViewX() - reach, GameScreen.hero.model.getOffsetY(0) + GameScreen.map.getViewY(), GameScreen.hero.model.getWidth(0), GameScreen.hero.model.getHeight(0))) { if (canMove(2)) targetX -= GameScreen.map.tileSize; } break;
                case 3: if (Collision.intersects(bounds[0], bounds[1], bounds[2], bounds[3], GameScreen.hero.model.getOffsetX(0) + GameScreen.map.getViewX() + reach, GameScreen.hero.model.getOffsetY(0) + GameScreen.map.getViewY(), GameScreen.hero.model.getWidth(0), GameScreen.hero.model.getHeight(0))) { if (canMove(3)) targetX += GameScreen.map.tileSize; } break;
            }
        }

        // --- Interpolation (Smooth Move) ---
        if (targetX > posX) posX += moveSpeed;
        // With a 48-pixel tile moveSpeed is 8, so a one-tile push is covered in six renders; the x
        // and y steps are independent.
        if (targetX < posX) posX -= moveSpeed;
        if (targetY > posY) posY += moveSpeed;
        if (targetY < posY) posY -= moveSpeed;

        // --- Draw Animation ---
        switch (phase) {
            // Phase 0 shows frame 0, and phases 1 to 9 map three at a time to frames 1, 2 and 3.
            // Render itself only resets phase, never advances it.
            case 0: TileMap.drawIfVisibleFrame(graphics, boxImage, posX - GameScreen.map.getViewX(), posY - GameScreen.map.getViewY(), 0, 73, 73); break;
            case 1: case 2: case 3: TileMap.drawIfVisibleFrame(graphics, boxImage, posX - GameScreen.map.getViewX(), posY - GameScreen.map.getViewY(), 1, 73, 73); break;
            case 4: case 5: case 6: TileMap.drawIfVisibleFrame(graphics, boxImage, posX - GameScreen.map.getViewX(), posY - GameScreen.map.getViewY(), 2, 73, 73); break;
            case 7: case 8: case 9: TileMap.drawIfVisibleFrame(graphics, boxImage, posX - GameScreen.map.getViewX(), posY - GameScreen.map.getViewY(), 3, 73, 73); break;
            default: // Animation finished / Cleanup
                // Above 9, frameSeq plays to its end. Then the box resets phase and goes inactive,
                // so it stops drawing and stops blocking other boxes.
                TileMap.drawIfVisibleFrame(graphics, boxImage, posX - GameScreen.map.getViewX(), posY - GameScreen.map.getViewY(), frameSeq[frameIndex], 73, 73);
                frameIndex++;
                if (frameIndex >= frameSeq.length) {
                    frameIndex = 0;
                    phase = 0;
                    active = false;
                }
                break;
        }

        // --- Draw Indicator ---
        graphics.setClip(0, 0, Screen2.width, Screen2.height);
        // The clip was reset to the whole screen just before this, so a clip left by earlier
        // drawing does not cut off the arrows.
        if(!checked) {
            // The arrows sit 21 pixels from the centre on each side. The offset is added at top
            // and left and subtracted at bottom and right, so all four move in by up to 2 pixels
            // and back out together.
            TileMap.drawIfVisibleScaled(graphics, publicImage, posX - GameScreen.map.getViewX(), posY - GameScreen.map.getViewY() - 21 + offsets[offsetIndex], 3, 3);
            TileMap.drawIfVisibleScaled(graphics, publicImage, posX - GameScreen.map.getViewX() + 21 - offsets[offsetIndex], posY - GameScreen.map.getViewY(), 3, 6);
            TileMap.drawIfVisibleScaled(graphics, publicImage, posX - GameScreen.map.getViewX() - 21 + offsets[offsetIndex], posY - GameScreen.map.getViewY(), 3, 5);
            TileMap.drawIfVisibleScaled(graphics, publicImage, posX - GameScreen.map.getViewX(), posY - GameScreen.map.getViewY() + 21 - offsets[offsetIndex], 3, 0);
            offsetIndex++;
            if (offsetIndex >= offsets.length) offsetIndex = 0;
        }
    }

    // --- Collision Logic ---
    private boolean canMove(int moveDir) {
        // Set before any test, so even a blocked push hides the arrows.
        checked = true;
        
        // Grid bounds check
        int col = targetX / GameScreen.map.tileSize;
        int row = targetY / GameScreen.map.tileSize;
        // The scan window is centred on the box's tile, then clamped so it stays inside the map;
        // this assumes mapCols and mapRows are at least GameScreen.map.speed.
        int startCol = col - (GameScreen.map.speed - 1) / 2;
        int startRow = row - (GameScreen.map.speed - 1) / 2;

        // With speed 5 and the box in column 1, startCol is 1 - 2 = -1 and is raised to 0, so the
        // scan covers columns 0 to 4.
        if (startCol < 0) startCol = 0;
        else if (startCol > GameScreen.map.mapCols - GameScreen.map.speed) startCol = GameScreen.map.mapCols - GameScreen.map.speed;
        
        if (startRow < 0) startRow = 0;
        else if (startRow > GameScreen.map.mapRows - GameScreen.map.speed) startRow = GameScreen.map.mapRows - GameScreen.map.speed;

        tileX = startCol;
        tileY = startRow;

        // Only tiles whose depth entry equals spriteDepth are copied as obstacles. Every other
        // cell gets 0, so the test below skips it and values from the last call are cleared.
        for (int i = 0; i < GameScreen.map.speed; i++) {
            for (int j = 0; j < GameScreen.map.speed; j++) {
                if (GameScreen.map.spriteBounds[tileX + i][tileY + j][4] == GameScreen.map.spriteDepth) {
                    tileCache[i][j][0] = GameScreen.map.spriteBounds[tileX + i][tileY + j][0];
                    tileCache[i][j][1] = GameScreen.map.spriteBounds[tileX + i][tileY + j][1];
                    tileCache[i][j][2] = GameScreen.map.spriteBounds[tileX + i][tileY + j][2];
                    tileCache[i][j][3] = GameScreen.map.spriteBounds[tileX + i][tileY + j][3];
                    tileCache[i][j][4] = GameScreen.map.spriteDepth;
                } else {
                    tileCache[i][j][4] = 0;
                }
            }
        }

        MoveBox box = this;
        // No check returns early. isMovable starts true and any single failing test turns it
        // false.
        boolean isMovable = true;
        short width = box.bounds[2];
        short height = box.bounds[3];
        int nextX = box.bounds[0];
        int nextY = box.bounds[1];

        // Predict next position
        if (moveDir == 0) nextY -= box.tileSize;
        if (moveDir == 1) nextY += box.tileSize;
        if (moveDir == 2) nextX -= box.tileSize;
        if (moveDir == 3) nextX += box.tileSize;

        // Check Map Collisions
        for (int i = 0; i < GameScreen.map.speed; i++) {
            for (int j = 0; j < GameScreen.map.speed; j++) {
                if (box.tileCache[i][j][4] == GameScreen.map.spriteDepth &&
                    Collision.intersects(nextX, nextY, width, height, box.tileCache[i][j][0], box.tileCache[i][j][1], box.tileCache[i][j][2], box.tileCache[i][j][3])) {
                    isMovable = false;
                }
            }
        }
        
        // Map Bounds Check
        if (!Collision.contains(1, 1, GameScreen.map.pixelWidth - 2, GameScreen.map.pixelHeight - 2, nextX, nextY, width, height)) {
            // The destination must lie within the map area inset by one pixel on every side.
            isMovable = false;
        }

        // Check Entity Collisions (Soldiers, Towers, Monsters, Barricades)
        // Soldiers
        for (int i = 0; i < GameScreen.soldiers.length; i++) {
            // Soldier positions are screen-relative and get the view offset added. Bridges,
            // turrets and boxes are compared by their stored hit boxes as they are.
            if (GameScreen.soldiers[i].isActive() && Collision.intersects(nextX, nextY, width, height, GameScreen.soldiers[i].body.getX() + GameScreen.map.getViewX(), GameScreen.soldiers[i].body.getY() + GameScreen.map.getViewY(), GameScreen.soldiers[i].body.size, GameScreen.soldiers[i].body.size)) {
                isMovable = false;
            }
        }
        // Towers
        for (int i = 0; i < GameScreen.bridges.length; i++) {
            if (GameScreen.bridges[i].isActive() && Collision.intersects(nextX, nextY, width, height, GameScreen.bridges[i].hitBox[0], GameScreen.bridges[i].hitBox[1], GameScreen.bridges[i].hitBox[2], GameScreen.bridges[i].hitBox[3])) {
                isMovable = false;
            }
        }
        // Monsters
        for (int i = 0; i < GameScreen.turrets.length; i++) {
            // Turrets block only once placed.
            if (GameScreen.turrets[i].isPlaced() && Collision.intersects(nextX, nextY, width, height, GameScreen.turrets[i].hitBox[0], GameScreen.turrets[i].hitBox[1], GameScreen.turrets[i].hitBox[2], GameScreen.turrets[i].hitBox[3])) {
                isMovable = false;
            }
        }
        // Other Barricades (Prevent stacking)
        for (int i = 0; i < GameScreen.moveBoxes.length; i++) {
            // Other boxes block only while active, so a box that has finished its closing
            // animation no longer stops pushes.
            if (GameScreen.moveBoxes[i].active && Collision.intersects(nextX, nextY, width, height, GameScreen.moveBoxes[i].bounds[0], GameScreen.moveBoxes[i].bounds[1], GameScreen.moveBoxes[i].bounds[2], GameScreen.moveBoxes[i].bounds[3])) {
                isMovable = false;
            }
        }

        return isMovable;
    }
    
    // --- Accessors ---
    public final boolean isActive() {
        return active;
    }
    
    /**
     * The only thing that moves phase forward. The caller sets the pace, and reaching 10 starts
     * the closing sequence in render.
     */
    public final void advance() {
        phase++;
    }
}
