package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MoveBox {

    // --- State Flags ---
    private boolean active = false;

    // --- Position ---
    private int targetX, targetY; // Where it wants to be
    private int posX, posY; // Where it currently is

    // --- Graphics ---
    private String spxDir = "/pic/spx/other/";
    private static Image boxImage;

    // --- Animation ---
    private short[] frameSeq = {4,4, 5,5, 6,6, 7,7};
    private int frameIndex;

    // --- Indicator arrows around the box ---
    private String otherDir = "/pic/other/";
    private static Image publicImage; 
    private short[] offsets;
    private int offsetIndex;

    // --- Collision ---
    public short[] bounds = new short[4]; // x, y, w, h
    private int reach = 5;

    // --- Grid Calculation (Specific to collision check) ---
    private int tileX, tileY;
    private int[][][] tileCache;
    private int tileSize;
    
    // --- Movement Config ---
    private int moveSpeed; 
    private boolean checked = false;
    
    // --- Animation Phase (0=Idle, 1-9=Moving, 10 and above=Finishing) ---
    private int phase = 0; 

    public MoveBox() {
        // Bob offsets for the indicator arrows, cycling 0,0,1,1,2,2,1,1,0,0,-1,-1,-2,-2,-1,-1,0,0
        // over 18 frames so each arrow sways two pixels either way.
        offsets = new short[18];
        offsets[2] = 1; offsets[3] = 1;
        offsets[4] = 2; offsets[5] = 2;
        offsets[6] = 1; offsets[7] = 1;
        offsets[10] = -1; offsets[11] = -1;
        offsets[12] = -2; offsets[13] = -2;
        offsets[14] = -1; offsets[15] = -1;

        this.tileSize = g.map.tileSize;
        // Sized to the g.map.speed-square window of tiles that canMove scans around the box.
        tileCache = new int[g.map.speed][g.map.speed][5];
        
        // Move speed per frame is a sixth of the tile size
        moveSpeed = g.map.tileSize / 6;

        // Images are static and shared by every box, so only the first instance loads them.
        if (boxImage == null) {
            boxImage = Screen2.loader.loadImage(spxDir, "amovebox.png");
        }
        if (publicImage == null) {
            publicImage = Screen2.loader.loadImage(otherDir, "apublic.png");
        }
    }

    /**
     * Ignored while already active, so a running box keeps its position and phase.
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

        // --- 1. Update Collision Box ---
        bounds[0] = (short) (targetX - 19);
        bounds[1] = (short) (targetY - 19);
        bounds[2] = 38;
        bounds[3] = 38;

        // --- 2. Player Push Logic ---
        // Checks if player is trying to push the box
        if (g.hero.isAlive()) {
            switch (g.hero.direction) {
                // The hero's collision rectangle is shifted by reach pixels in the facing
                // direction, so touching the box while facing it is enough to push it one tile.
                case 0: if (Collision.intersects(bounds[0], bounds[1], bounds[2], bounds[3], g.hero.sprite.collisionX(0) + g.map.getViewX(), g.hero.sprite.collisionY(0) + g.map.getViewY() - reach, g.hero.sprite.collisionWidth(0), g.hero.sprite.collisionHeight(0))) { if (canMove(0)) targetY -= g.map.tileSize; } break;
                case 1: if (Collision.intersects(bounds[0], bounds[1], bounds[2], bounds[3], g.hero.sprite.collisionX(0) + g.map.getViewX(), g.hero.sprite.collisionY(0) + g.map.getViewY() + reach, g.hero.sprite.collisionWidth(0), g.hero.sprite.collisionHeight(0))) { if (canMove(1)) targetY += g.map.tileSize; } break;
                case 2: if (Collision.intersects(bounds[0], bounds[1], bounds[2], bounds[3], g.hero.sprite.collisionX(0) + g.map.getViewX() - reach, g.hero.sprite.collisionY(0) + g.map.getViewY(), g.hero.sprite.collisionWidth(0), g.hero.sprite.collisionHeight(0))) { if (canMove(2)) targetX -= g.map.tileSize; } break;
                case 3: if (Collision.intersects(bounds[0], bounds[1], bounds[2], bounds[3], g.hero.sprite.collisionX(0) + g.map.getViewX() + reach, g.hero.sprite.collisionY(0) + g.map.getViewY(), g.hero.sprite.collisionWidth(0), g.hero.sprite.collisionHeight(0))) { if (canMove(3)) targetX += g.map.tileSize; } break;
            }
        }

        // --- 3. Interpolation (Smooth Move) ---
        if (targetX > posX) posX += moveSpeed;
        if (targetX < posX) posX -= moveSpeed;
        if (targetY > posY) posY += moveSpeed;
        if (targetY < posY) posY -= moveSpeed;

        // --- 4. Draw Animation ---
        switch (phase) {
            case 0: TileMap.drawIfVisibleFrame(graphics, boxImage, posX - g.map.getViewX(), posY - g.map.getViewY(), 0, 73, 73); break;
            case 1: case 2: case 3: TileMap.drawIfVisibleFrame(graphics, boxImage, posX - g.map.getViewX(), posY - g.map.getViewY(), 1, 73, 73); break;
            case 4: case 5: case 6: TileMap.drawIfVisibleFrame(graphics, boxImage, posX - g.map.getViewX(), posY - g.map.getViewY(), 2, 73, 73); break;
            case 7: case 8: case 9: TileMap.drawIfVisibleFrame(graphics, boxImage, posX - g.map.getViewX(), posY - g.map.getViewY(), 3, 73, 73); break;
            // Phases 10 and up play frameSeq once, then the box resets phase and deactivates;
            // advance() is what moves phase forward.
            default: // Animation finished / Cleanup
                TileMap.drawIfVisibleFrame(graphics, boxImage, posX - g.map.getViewX(), posY - g.map.getViewY(), frameSeq[frameIndex], 73, 73);
                frameIndex++;
                if (frameIndex >= frameSeq.length) {
                    frameIndex = 0;
                    phase = 0;
                    active = false;
                }
                break;
        }

        // --- 5. Draw Indicator ---
        graphics.setClip(0, 0, Screen.width, Screen.height);
        // Arrows show only until the first push attempt, since canMove sets checked whether or not
        // the move succeeds.
        if(!checked) {
            TileMap.drawIfVisibleScaled(graphics, publicImage, posX - g.map.getViewX(), posY - g.map.getViewY() - 21 + offsets[offsetIndex], 3, 3);
            TileMap.drawIfVisibleScaled(graphics, publicImage, posX - g.map.getViewX() + 21 - offsets[offsetIndex], posY - g.map.getViewY(), 3, 6);
            TileMap.drawIfVisibleScaled(graphics, publicImage, posX - g.map.getViewX() - 21 + offsets[offsetIndex], posY - g.map.getViewY(), 3, 5);
            TileMap.drawIfVisibleScaled(graphics, publicImage, posX - g.map.getViewX(), posY - g.map.getViewY() + 21 - offsets[offsetIndex], 3, 0);
            offsetIndex++;
            if (offsetIndex >= offsets.length) offsetIndex = 0;
        }
    }

    // --- Collision Logic ---
    private boolean canMove(int dir) {
        checked = true;
        
        // Grid bounds check
        int col = targetX / g.map.tileSize;
        int row = targetY / g.map.tileSize;
        // The scan window is centred on the box's tile, then clamped so it stays inside the map;
        // this assumes mapCols and mapRows are at least g.map.speed.
        int startCol = col - (g.map.speed - 1) / 2;
        int startRow = row - (g.map.speed - 1) / 2;

        if (startCol < 0) startCol = 0;
        else if (startCol > g.map.mapCols - g.map.speed) startCol = g.map.mapCols - g.map.speed;
        
        if (startRow < 0) startRow = 0;
        else if (startRow > g.map.mapRows - g.map.speed) startRow = g.map.mapRows - g.map.speed;

        tileX = startCol;
        tileY = startRow;

        for (int i = 0; i < g.map.speed; i++) {
            for (int j = 0; j < g.map.speed; j++) {
                // Only tiles at the current spriteDepth are cached as solid; the rest are marked 0
                // so the loop below skips them.
                if (g.map.spriteBounds[tileX + i][tileY + j][4] == g.map.spriteDepth) {
                    tileCache[i][j][0] = g.map.spriteBounds[tileX + i][tileY + j][0];
                    tileCache[i][j][1] = g.map.spriteBounds[tileX + i][tileY + j][1];
                    tileCache[i][j][2] = g.map.spriteBounds[tileX + i][tileY + j][2];
                    tileCache[i][j][3] = g.map.spriteBounds[tileX + i][tileY + j][3];
                    tileCache[i][j][4] = g.map.spriteDepth;
                } else {
                    tileCache[i][j][4] = 0;
                }
            }
        }

        int moveDir = dir;
        MoveBox box = this;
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
        for (int i = 0; i < g.map.speed; i++) {
            for (int j = 0; j < g.map.speed; j++) {
                // All checks run to the end instead of returning early; the result is the same.
                if (box.tileCache[i][j][4] == g.map.spriteDepth &&
                    Collision.intersects(nextX, nextY, width, height, box.tileCache[i][j][0], box.tileCache[i][j][1], box.tileCache[i][j][2], box.tileCache[i][j][3])) {
                    isMovable = false;
                }
            }
        }
        
        // Map Bounds Check
        if (!Collision.contains(1, 1, g.map.pixelWidth - 2, g.map.pixelHeight - 2, nextX, nextY, width, height)) {
            isMovable = false;
        }

        // Check Entity Collisions (Soldiers, Towers, Monsters, Barricades)
        // 1. Soldiers
        for (int i = 0; i < g.soldiers.length; i++) {
            if (g.soldiers[i].isAlive() && Collision.intersects(nextX, nextY, width, height, g.soldiers[i].unit.getX() + g.map.getViewX(), g.soldiers[i].unit.getY() + g.map.getViewY(), g.soldiers[i].unit.size, g.soldiers[i].unit.size)) {
                isMovable = false;
            }
        }
        // 2. Towers
        for (int i = 0; i < g.towers.length; i++) {
            if (g.towers[i].isActive() && Collision.intersects(nextX, nextY, width, height, g.towers[i].bounds[0], g.towers[i].bounds[1], g.towers[i].bounds[2], g.towers[i].bounds[3])) {
                isMovable = false;
            }
        }
        // 3. Monsters
        for (int i = 0; i < g.monsters.length; i++) {
            if (g.monsters[i].isAlive() && Collision.intersects(nextX, nextY, width, height, g.monsters[i].bounds[0], g.monsters[i].bounds[1], g.monsters[i].bounds[2], g.monsters[i].bounds[3])) {
                isMovable = false;
            }
        }
        // 4. Other Barricades (Prevent stacking)
        for (int i = 0; i < g.barricades.length; i++) {
            if (g.barricades[i].active && Collision.intersects(nextX, nextY, width, height, g.barricades[i].bounds[0], g.barricades[i].bounds[1], g.barricades[i].bounds[2], g.barricades[i].bounds[3])) {
                isMovable = false;
            }
        }

        return isMovable;
    }
    
    // --- Accessors ---
    public final boolean isActive() {
        return active;
    }
    
    public final void advance() {
        phase++;
    }
}
