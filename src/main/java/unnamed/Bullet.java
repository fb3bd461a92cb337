/*
 * Models one projectile that is fired from a point, moves a fixed step in one of four directions
 * on each paint, and plays an end effect once it hits something. The constructor picks speed,
 * delay and sprite sheet from the type's group and loads the shared static images. fire arms an
 * inactive bullet with a position and power. paint2, called once per frame, both advances and
 * draws it. While moving, paint2 rebuilds the hit box and tests it against the targets held on
 * GameScreen and against nearby map tiles. A hit switches it to the dying state, and when that
 * finishes or the bullet leaves the map, active is cleared so fire can reuse the object.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Bullet {

    /**
     * Resource folder passed to the image loader together with each sheet's file name.
     */
    private String imagePath = "/pic/bullet/";
    /**
     * True from fire until the bullet leaves the map or its end effect finishes. paint2 does
     * nothing while false, and fire only arms a bullet that is not active.
     */
    private boolean active = false;
    /**
     * Chooses the targets in paint2. True tests soldiers, turrets whose targetsEnemies is false,
     * and both bosses. False tests the hero and turrets whose targetsEnemies is true.
     */
    private boolean hitsEnemies = true;
    /**
     * 0 moves up, 1 down, 2 left and 3 right. Any other value leaves the bullet in place, drawn
     * without rotation.
     */
    private int direction;
    /**
     * 1 while moving and 2 while playing the end effect. fire sets 1, and any hit in paint2 sets
     * 2.
     */
    private int state;
    private int x;
    private int y;
    private int startX;
    private int startY;
    /**
     * Equal to the type for types 1 to 12 and 0 otherwise. A kind of 0 sends the bullet to state 2
     * on its first paint without drawing or testing anything.
     */
    private int kind = 0;
    /**
     * Both are set to 1 for every type from 1 to 12 and stay 0 for any other. A value of 0 means
     * no start effect and no end effect.
     */
    private int startType = 0;
    private int endType = 0;
    /**
     * Damage passed unchanged to every target the hit box touches in a paint.
     */
    private int power = 0;
    /**
     * Pixels moved per paint along the direction. For types 1 to 3 this is 25.
     */
    private int speed = 0;
    /**
     * Copied from delayTable by the constructor. Nothing in this class reads it.
     */
    public int delay = 0;
    /**
     * Map-space rectangle as x, y, width, height. It is rebuilt around the bullet on each moving
     * paint, and fire zeroes it, so before the first paint it has no area.
     */
    private int[] hitBox = new int[4];
    /**
     * Indices into staFrames, the current sprite table and endFrames. staFrame becomes -1 once the
     * start effect has finished.
     */
    private int staFrame = 0;
    private int frame = 0;
    private int endFrame = 0;
    /**
     * GameScreen.map must already exist when a Bullet is built, because this initialiser reads
     * map.speed as the side of the tile window.
     */
    private short[][][] tileCache = new short[GameScreen.map.speed][GameScreen.map.speed][8]; //0-3 tile bounds, 4-5 tileX/Y, 6 spriteDepth, 7 tileType
    /**
     * Top-left tile of the window last tested. Each moving paint rewrites it before reading it.
     */
    private int mapX;
    private int mapY;
    private int type;
    /**
     * Sheets shared by every bullet of a group. The first constructor that needs one loads it, and
     * later constructors reuse it.
     */
    private static Image bulletImage3 = null;
    private static Image bulletImage6 = null;
    private static Image bulletImage8 = null;
    private static Image bulletImage12 = null;
    private static Image staImage = null;
    private static Image endImage = null;

    /**
     * A type outside 1 to 12 leaves kind, startType, endType and speed at 0 and loads no image.
     * The bullet then switches to state 2 on its first paint and is turned off on its second.
     */
    public Bullet(int type, boolean hitsEnemies) {
        this.hitsEnemies = hitsEnemies;
        this.type = type;
        // Types come in groups of three that share a sheet: 1-3 use sheet 3, 4-6 use 6, 7-9 use 8
        // and 10-12 use 12. Kind is the type; the table index is the last type of the group minus
        // one. For types 1-3 this reads speedTable[2] = 25 and delayTable[2] = 36. Any other type
        // leaves kind at 0.
        switch (type) {

            case 1:
            case 2:
            case 3: {
                kind = type;
                startType = 1;
                endType = 1;
                speed = BulletTables.speedTable[2];
                delay = BulletTables.delayTable[2];
                break;
            }

            case 4:
            case 5:
            case 6: {
                kind = type;
                startType = 1;
                endType = 1;
                // Types 4 to 6 read index 5, giving speed 23 and delay 31.
                speed = BulletTables.speedTable[5];
                delay = BulletTables.delayTable[5];
                break;
            }



            case 7:
            case 8:
            case 9: {
                kind = type;
                startType = 1;
                endType = 1;
                // Types 7 to 9 read index 7, giving speed 21 and delay 29.
                speed = BulletTables.speedTable[7];
                delay = BulletTables.delayTable[7];
                break;
            }



            case 10:
            case 11:
            case 12: {
                kind = type;
                startType = 1;
                endType = 1;
                // Types 10 to 12 read index 11, giving speed 20 and delay 25.
                speed = BulletTables.speedTable[11];
                delay = BulletTables.delayTable[11];
                break;
            }



        }
        // The empty cases have no break, so they fall through to the load below them. A type of 1,
        // 2 or 3 therefore reaches the bullet_3 load, and likewise for each group. Kind 0 matches
        // no case and loads nothing.
        switch (kind) {
            case 1: {
            }
            case 2: {
            }
            case 3: {
                if (bulletImage3 == null) {
                    bulletImage3 = Screen2.imageLoader.loadImage(imagePath, "bullet_3.png");
                }
                break;
            }
            case 4: {
            }
            case 5: {
            }
            case 6: {
                if (bulletImage6 == null) {
                    bulletImage6 = Screen2.imageLoader.loadImage(imagePath, "bullet_6.png");
                }
                break;
            }
            case 7: {
            }
            case 8: {
            }
            case 9: {
                if (bulletImage8 == null) {
                    bulletImage8 = Screen2.imageLoader.loadImage(imagePath, "bullet_8.png");
                }
                break;
            }
            case 10: {
            }
            case 11: {
            }
            case 12: {
                if (bulletImage12 == null) {
                    bulletImage12 = Screen2.imageLoader.loadImage(imagePath, "bullet_12.png");
                }
                break;
            }

        }
        // Only the value 1 loads an effect sheet, and every group of types shares the same start
        // and end sheets.
        switch (startType) {
            case 1: {
                if (staImage == null) {
                    staImage = Screen2.imageLoader.loadImage(imagePath, "bullet_sta_1.png");
                }
                break;
            }

        }
        switch (endType) {
            case 1: {
                if (endImage == null) {
                    endImage = Screen2.imageLoader.loadImage(imagePath, "bullet_end_1.png");
                }
                break;
            }

        }
    }

    /**
     * The call is ignored while the bullet is active, so a second call cannot move a bullet in
     * flight. The firing point is also kept in startX and startY, so the start effect stays there
     * while the bullet moves away.
     */
    public final void fire(int direction, int x, int y, int power) {
        if (!active) {
            active = true;
            this.direction = direction;
            state = 1;
            this.x = x;
            this.y = y;
            this.startX = x;
            this.startY = y;
            this.power = power;
            this.hitBox[0] = 0;
            this.hitBox[1] = 0;
            this.hitBox[2] = 0;
            this.hitBox[3] = 0;
            this.staFrame = 0;
            this.frame = 0;
            this.endFrame = 0;
        }
    }

    /**
     * Position, hit tests, damage and frame counters all advance here, so calling it more than
     * once per frame speeds the bullet up. Any exception is logged and swallowed, which leaves the
     * fields as they were at the throw.
     */
    public final void paint2(Graphics g) {
        try {
            if (!active) {
                return;
            }
            // The check uses the position from the previous paint. A bullet that moves past an
            // edge is therefore still drawn and tested once, and it is switched off on the next
            // call. The edges themselves count as inside, so x equal to pixelWidth stays active.
            if (this.x > GameScreen.map.pixelWidth || this.x < 0 || y > GameScreen.map.pixelHeight || y < 0) {
                active = false;
                return;
            }
            switch (state) {
                case 1: {
                    //MOVING
                    int orientation = 0;
                    // This break leaves the state switch, so paintStart is not called on this
                    // paint. State 2 begins on the next paint.
                    if (kind == 0) {
                        state = 2;
                        break;
                    } else {
                        // The bullet moves before it is drawn and tested, so the hit box always
                        // sits at the new position. With speed 25 and direction 3, a bullet at x
                        // 100 is drawn and tested at x 125.
                        switch (direction) {

                            case 0:
                                orientation = Sprite.TRANS_ROT180;
                                y -= speed;
                                break;
                            case 1:
                                orientation = Sprite.TRANS_NONE;
                                y += speed;
                                break;
                            case 2:
                                orientation = Sprite.TRANS_ROT90;
                                x -= speed;
                                break;
                            case 3:
                                orientation = Sprite.TRANS_ROT270;
                                x += speed;
                                break;
                        }
                        // Each case draws its sheet region at screen coordinates, which are the
                        // map position minus the view origin. It then builds a hit box centred on
                        // the bullet and steps its frame. Left and right travel swap width and
                        // height. For kind 1 at x 100, y 200, moving up gives the box 96, 193, 8,
                        // 15, and moving right gives 93, 196, 15, 8.
                        switch (kind) {


                            case 1: {
                                TileMap.drawRegionIfVisible(g, bulletImage3, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), BulletTables.bullet3FramesA[frame], 16, 30, orientation);
                                // The 90 and 270 degree rotations belong to left and right travel,
                                // so this test picks the horizontal box.
                                if (orientation == Sprite.TRANS_ROT90 || orientation == Sprite.TRANS_ROT270) {
                                    hitBox[0] = x - 7;
                                    hitBox[1] = y - 4;
                                    hitBox[2] = 15;
                                    hitBox[3] = 8;
                                } else {
                                    hitBox[0] = x - 4;
                                    hitBox[1] = y - 7;
                                    hitBox[2] = 8;
                                    hitBox[3] = 15;
                                }
                                // Resets the clip to the whole screen, so the next drawing is not
                                // limited by any clip left after this draw.
                                g.setClip(0, 0, Screen2.width, Screen2.height);
                                // Each sprite table holds one entry, so frame goes to 1 and wraps
                                // back to 0 on every paint.
                                frame++;
                                if (frame >= BulletTables.bullet3FramesA.length) {
                                    frame = 0;
                                }
                                break;
                            }
                            case 2: {
                                TileMap.drawRegionIfVisible(g, bulletImage3, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), BulletTables.bullet3FramesB[frame], 16, 45, orientation);
                                if (orientation == Sprite.TRANS_ROT90 || orientation == Sprite.TRANS_ROT270) {
                                    hitBox[0] = x - 11;
                                    hitBox[1] = y - 4;
                                    hitBox[2] = 23;
                                    hitBox[3] = 8;
                                } else {
                                    hitBox[0] = x - 4;
                                    hitBox[1] = y - 11;
                                    hitBox[2] = 8;
                                    hitBox[3] = 23;
                                }
                                g.setClip(0, 0, Screen2.width, Screen2.height);
                                frame++;
                                if (frame >= BulletTables.bullet3FramesB.length) {
                                    frame = 0;
                                }
                                break;
                            }
                            case 3: {
                                TileMap.drawRegionIfVisible(g, bulletImage3, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), BulletTables.bullet3FramesC[frame], 20, 47, orientation);
                                if (orientation == Sprite.TRANS_ROT90 || orientation == Sprite.TRANS_ROT270) {
                                    hitBox[0] = x - 12;
                                    hitBox[1] = y - 5;
                                    hitBox[2] = 24;
                                    hitBox[3] = 10;
                                } else {
                                    hitBox[0] = x - 5;
                                    hitBox[1] = y - 12;
                                    hitBox[2] = 10;
                                    hitBox[3] = 24;
                                }
                                g.setClip(0, 0, Screen2.width, Screen2.height);
                                frame++;
                                if (frame >= BulletTables.bullet3FramesC.length) {
                                    frame = 0;
                                }
                                break;
                            }


                            case 4: {
                                TileMap.drawRegionIfVisible(g, bulletImage6, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), BulletTables.bullet6FramesA[frame], 15, 32, orientation);
                                if (orientation == Sprite.TRANS_ROT90 || orientation == Sprite.TRANS_ROT270) {
                                    hitBox[0] = x - 8;
                                    hitBox[1] = y - 4;
                                    hitBox[2] = 16;
                                    hitBox[3] = 8;
                                } else {
                                    hitBox[0] = x - 4;
                                    hitBox[1] = y - 8;
                                    hitBox[2] = 8;
                                    hitBox[3] = 16;
                                }
                                g.setClip(0, 0, Screen2.width, Screen2.height);
                                frame++;
                                if (frame >= BulletTables.bullet6FramesA.length) {
                                    frame = 0;
                                }
                                break;
                            }
                            case 5: {
                                TileMap.drawRegionIfVisible(g, bulletImage6, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), BulletTables.bullet6FramesB[frame], 15, 34, orientation);
                                if (orientation == Sprite.TRANS_ROT90 || orientation == Sprite.TRANS_ROT270) {
                                    hitBox[0] = x - 8;
                                    hitBox[1] = y - 4;
                                    hitBox[2] = 17;
                                    hitBox[3] = 8;
                                } else {
                                    hitBox[0] = x - 4;
                                    hitBox[1] = y - 8;
                                    hitBox[2] = 8;
                                    hitBox[3] = 17;
                                }
                                g.setClip(0, 0, Screen2.width, Screen2.height);
                                frame++;
                                if (frame >= BulletTables.bullet6FramesB.length) {
                                    frame = 0;
                                }
                                break;
                            }
                            case 6: {
                                TileMap.drawRegionIfVisible(g, bulletImage6, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), BulletTables.bullet6FramesC[frame], 16, 36, orientation);
                                if (orientation == Sprite.TRANS_ROT90 || orientation == Sprite.TRANS_ROT270) {
                                    hitBox[0] = x - 9;
                                    hitBox[1] = y - 4;
                                    hitBox[2] = 18;
                                    hitBox[3] = 8;
                                } else {
                                    hitBox[0] = x - 4;
                                    hitBox[1] = y - 9;
                                    hitBox[2] = 8;
                                    hitBox[3] = 18;
                                }
                                g.setClip(0, 0, Screen2.width, Screen2.height);
                                frame++;
                                if (frame >= BulletTables.bullet6FramesC.length) {
                                    frame = 0;
                                }
                                break;
                            }


                            case 7: {
                                TileMap.drawRegionIfVisible(g, bulletImage8, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), BulletTables.bullet8FramesA[frame], 11, 68, orientation);
                                if (orientation == Sprite.TRANS_ROT90 || orientation == Sprite.TRANS_ROT270) {
                                    hitBox[0] = x - 10;
                                    hitBox[1] = y - 3;
                                    hitBox[2] = 20;
                                    hitBox[3] = 6;
                                } else {
                                    hitBox[0] = x - 3;
                                    hitBox[1] = y - 10;
                                    hitBox[2] = 6;
                                    hitBox[3] = 20;
                                }
                                g.setClip(0, 0, Screen2.width, Screen2.height);
                                frame++;
                                if (frame >= BulletTables.bullet8FramesA.length) {
                                    frame = 0;
                                }
                                break;
                            }
                            case 8: {
                                TileMap.drawRegionIfVisible(g, bulletImage8, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), BulletTables.bullet8FramesB[frame], 11, 109, orientation);
                                if (orientation == Sprite.TRANS_ROT90 || orientation == Sprite.TRANS_ROT270) {
                                    hitBox[0] = x - 10;
                                    hitBox[1] = y - 3;
                                    hitBox[2] = 20;
                                    hitBox[3] = 6;
                                } else {
                                    hitBox[0] = x - 3;
                                    hitBox[1] = y - 10;
                                    hitBox[2] = 6;
                                    hitBox[3] = 20;
                                }
                                g.setClip(0, 0, Screen2.width, Screen2.height);
                                frame++;
                                if (frame >= BulletTables.bullet8FramesB.length) {
                                    frame = 0;
                                }
                                break;
                            }
                            case 9: {
                                TileMap.drawRegionIfVisible(g, bulletImage8, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), BulletTables.bullet8FramesC[frame], 11, 167, orientation);
                                if (orientation == Sprite.TRANS_ROT90 || orientation == Sprite.TRANS_ROT270) {
                                    hitBox[0] = x - 10;
                                    hitBox[1] = y - 3;
                                    hitBox[2] = 20;
                                    hitBox[3] = 6;
                                } else {
                                    hitBox[0] = x - 3;
                                    hitBox[1] = y - 10;
                                    hitBox[2] = 6;
                                    hitBox[3] = 20;
                                }
                                g.setClip(0, 0, Screen2.width, Screen2.height);
                                frame++;
                                if (frame >= BulletTables.bullet8FramesC.length) {
                                    frame = 0;
                                }
                                break;
                            }


                            case 10: {
                                TileMap.drawRegionIfVisible(g, bulletImage12, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), BulletTables.bullet12FramesA[frame], 28, 54, orientation);
                                if (orientation == Sprite.TRANS_ROT90 || orientation == Sprite.TRANS_ROT270) {
                                    hitBox[0] = x - 10;
                                    hitBox[1] = y - 7;
                                    hitBox[2] = 20;
                                    hitBox[3] = 14;
                                } else {
                                    hitBox[0] = x - 7;
                                    hitBox[1] = y - 10;
                                    hitBox[2] = 14;
                                    hitBox[3] = 20;
                                }
                                g.setClip(0, 0, Screen2.width, Screen2.height);
                                frame++;
                                if (frame >= BulletTables.bullet12FramesA.length) {
                                    frame = 0;
                                }
                                break;
                            }
                            case 11: {
                                TileMap.drawRegionIfVisible(g, bulletImage12, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), BulletTables.bullet12FramesB[frame], 30, 53, orientation);
                                if (orientation == Sprite.TRANS_ROT90 || orientation == Sprite.TRANS_ROT270) {
                                    hitBox[0] = x - 10;
                                    hitBox[1] = y - 7;
                                    hitBox[2] = 20;
                                    hitBox[3] = 15;
                                } else {
                                    hitBox[0] = x - 7;
                                    hitBox[1] = y - 10;
                                    hitBox[2] = 15;
                                    hitBox[3] = 20;
                                }
                                g.setClip(0, 0, Screen2.width, Screen2.height);
                                frame++;
                                if (frame >= BulletTables.bullet12FramesB.length) {
                                    frame = 0;
                                }
                                break;
                            }
                            // Kind 12 uses the same 20 by 20 box, offset 10 each way, for both
                            // orientations.
                            case 12: {
                                TileMap.drawRegionIfVisible(g, bulletImage12, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), BulletTables.bullet12FramesC[frame], 40, 67, orientation);
                                if (orientation == Sprite.TRANS_ROT90 || orientation == Sprite.TRANS_ROT270) {
                                    hitBox[0] = x - 10;
                                    hitBox[1] = y - 10;
                                    hitBox[2] = 20;
                                    hitBox[3] = 20;
                                } else {
                                    hitBox[0] = x - 10;
                                    hitBox[1] = y - 10;
                                    hitBox[2] = 20;
                                    hitBox[3] = 20;
                                }
                                g.setClip(0, 0, Screen2.width, Screen2.height);
                                frame++;
                                if (frame >= BulletTables.bullet12FramesC.length) {
                                    frame = 0;
                                }
                                break;
                            }

                        }
                        // Bullets that hit enemies test soldiers, turrets and both bosses. The
                        // other branch tests the hero and the active turrets. Move boxes and
                        // tiles are tested in both cases.
                        if (hitsEnemies) {
                            // Soldier bodies report screen positions, so the view origin is added
                            // to compare them with the map-space hit box. A hit does not end the
                            // loop, so every soldier the box overlaps in this paint takes damage.
                            for (int i = 0; i < GameScreen.soldiers.length; i++) {

                                if (GameScreen.soldiers[i].isActive()) {
                                    if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2],
                                        hitBox[3], GameScreen.soldiers[i].body.getX() + GameScreen.map.getViewX(),
                                        GameScreen.soldiers[i].body.getY() + GameScreen.map.getViewY(), GameScreen.soldiers[i].body.size, GameScreen.soldiers[i].body.size)) {
                                        state = 2;
                                        GameScreen.soldiers[i].takeDamage(power);
                                    }
                                }
                            }
                            for (int i = 0; i < GameScreen.turrets.length; i++) {

                                // Only turrets that are placed and not ready are tested. This
                                // targetsEnemies check is the opposite of the one in the other
                                // branch, so each side's bullets hit only one group of turrets.
                                if (!GameScreen.turrets[i].targetsEnemies && GameScreen.turrets[i].isPlaced() && !GameScreen.turrets[i].isReady()) {
                                    if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2],
                                        hitBox[3], GameScreen.turrets[i].hitBox[0],
                                        GameScreen.turrets[i].hitBox[1], GameScreen.turrets[i].hitBox[2], GameScreen.turrets[i].hitBox[3])) {
                                        state = 2;
                                        GameScreen.turrets[i].applyDamage(power);
                                    }
                                }
                            }
                            // The two bosses are guarded differently, one by isActive and the
                            // other by isStarted. Their boxes are compared as stored, with no view
                            // offset added.
                            if (GameScreen.aggBoss.isActive()) {
                                if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2],
                                    hitBox[3], GameScreen.aggBoss.bounds[0],
                                    GameScreen.aggBoss.bounds[1], GameScreen.aggBoss.bounds[2], GameScreen.aggBoss.bounds[3])) {
                                    state = 2;
                                    GameScreen.aggBoss.takeDamage(power);
                                }
                            }
                            if (GameScreen.boss.isStarted()) {
                                if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2],
                                    hitBox[3], GameScreen.boss.hitBox[0],
                                    GameScreen.boss.hitBox[1], GameScreen.boss.hitBox[2], GameScreen.boss.hitBox[3])) {
                                    state = 2;
                                    GameScreen.boss.takeDamage(power);
                                }
                            }

                        } else {
                            // The hero is skipped while markerVisible is true. The hero's model
                            // gives screen offsets, so the view origin is added, as for the
                            // soldiers.
                            if (GameScreen.hero.isActive() && !GameScreen.hero.markerVisible) {
                                if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2],
                                    hitBox[3], GameScreen.hero.model.getOffsetX(0) + GameScreen.map.getViewX(),
                                    GameScreen.hero.model.getOffsetY(0) + GameScreen.map.getViewY(), GameScreen.hero.model.getWidth(0), GameScreen.hero.model.getHeight(0))) {
                                    state = 2;
                                    GameScreen.hero.takeDamage(power);
                                }
                            }
                            for (int i = 0; i < GameScreen.turrets.length; i++) {
                                if (GameScreen.turrets[i].targetsEnemies && GameScreen.turrets[i].isPlaced() && !GameScreen.turrets[i].isReady()) {
                                    if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2],
                                        hitBox[3], GameScreen.turrets[i].hitBox[0],
                                        GameScreen.turrets[i].hitBox[1], GameScreen.turrets[i].hitBox[2], GameScreen.turrets[i].hitBox[3])) {
                                        state = 2;
                                        GameScreen.turrets[i].applyDamage(power);
                                    }
                                }
                            }
                        }
                        // Move boxes are tested whichever side fired the bullet, and a hit calls
                        // advance instead of passing on power.
                        for (int i = 0; i < GameScreen.moveBoxes.length; i++) {
                            if (GameScreen.moveBoxes[i].isActive()) {
                                if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2],
                                    hitBox[3], GameScreen.moveBoxes[i].bounds[0],
                                    GameScreen.moveBoxes[i].bounds[1], GameScreen.moveBoxes[i].bounds[2], GameScreen.moveBoxes[i].bounds[3])) {
                                    state = 2;
                                    GameScreen.moveBoxes[i].advance();
                                }
                            }
                        }
                        // The tile window is centred on the bullet and clamped to the map. With
                        // viewSize 5 and tileX 10, windowX is 10 - 2 = 8. Near the left edge it
                        // becomes 0, and near the right edge it becomes mapCols - 5, so the index
                        // stays inside tiles.
                        int tileX = x / GameScreen.map.tileSize;
                        int tileY = y / GameScreen.map.tileSize;
                        int windowX = tileX - (GameScreen.map.speed - 1) / 2;
                        int windowY = tileY - (GameScreen.map.speed - 1) / 2;
                        // The upper clamp is mapCols minus the window side. With mapCols 40 and
                        // side 5, the window starts at column 35 at most, so mapX + row reaches 39
                        // and no further.
                        if (windowX < 0) {
                            windowX = 0;
                        } else if (windowX > GameScreen.map.mapCols - (GameScreen.map.speed)) {
                            windowX = GameScreen.map.mapCols - (GameScreen.map.speed);
                        }
                        if (windowY < 0) {
                            windowY = 0;
                        } else if (windowY > GameScreen.map.mapRows - (GameScreen.map.speed)) {
                            windowY = GameScreen.map.mapRows - (GameScreen.map.speed);
                        }
                        mapX = windowX;
                        mapY = windowY;
                        // row walks along x and col along y, matching the first and second index
                        // of spriteBounds. Only cells whose depth entry equals map.spriteDepth are
                        // copied and tested. Every other cell has depth 0 written into its cache
                        // slot.
                        for (int row = 0; row < GameScreen.map.speed; ++row) {
                            for (int col = 0; col < GameScreen.map.speed; ++col) {
                                if (GameScreen.map.spriteBounds[mapX + row][mapY + col][4] == GameScreen.map.spriteDepth) {
                                    tileCache[row][col][0] = GameScreen.map.spriteBounds[mapX + row][mapY + col][0];
                                    tileCache[row][col][1] = GameScreen.map.spriteBounds[mapX + row][mapY + col][1];
                                    tileCache[row][col][2] = GameScreen.map.spriteBounds[mapX + row][mapY + col][2];
                                    tileCache[row][col][3] = GameScreen.map.spriteBounds[mapX + row][mapY + col][3];
                                    // The tile's column and row are stored as shorts so they can
                                    // be handed to the map if this tile is hit.
                                    tileCache[row][col][4] = (short) (mapX + row);
                                    tileCache[row][col][5] = (short) (mapY + col);
                                    tileCache[row][col][6] = GameScreen.map.spriteDepth;
                                    tileCache[row][col][7] = GameScreen.map.spriteBounds[mapX + row][mapY + col][5];
                                    // Cells of type -1 are cached but never tested, so they never
                                    // stop the bullet.
                                    if (tileCache[row][col][7] != -1) {
                                        if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2],
                                            hitBox[3], tileCache[row][col][0],
                                            tileCache[row][col][1], tileCache[row][col][2], tileCache[row][col][3])) {
                                            state = 2;
                                            // The map receives the tile's column and row instead
                                            // of the bullet position, so the tile damaged is the
                                            // one whose bounds matched.
                                            GameScreen.map.applyDamage(power, tileCache[row][col][4], tileCache[row][col][5]);
                                        }
                                    }
                                } else {
                                    tileCache[row][col][6] = 0;
                                }
                            }
                        }
                    }
                    // This runs after the hit tests, so the start effect keeps playing at the
                    // firing point on each moving paint until it finishes.
                    paintStart(g);
                    break;
                }
                // The position is no longer changed, so the end effect is drawn where the bullet
                // was when it hit.
                case 2: {
                    //DIE
                    paintStart(g);

                    // With endType 0 the bullet turns off at once. With endType 1, the ten
                    // endFrames entries give ten paints, each image shown twice. After that,
                    // active is cleared and endFrame is reset for the next fire.
                    switch (endType) {
                        // For a type outside 1 to 12, paintStart has just set state back to 1.
                        // Clearing active here still stops the bullet until it is fired again.
                        case 0: {
                            active = false;
                            break;
                        }
                        case 1: {
                            TileMap.drawIfVisibleFrame(g, endImage, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), BulletTables.endFrames[endFrame], 42, 42);
                            g.setClip(0, 0, Screen2.width, Screen2.height);
                            endFrame++;
                            if (endFrame >= BulletTables.endFrames.length) {
                                active = false;
                                endFrame = 0;
                            }
                            break;
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            Screen2.log("Bullet.java paint() : " + e.getMessage());
        }
    }

    // Draws the start animation at the firing position.
    private void paintStart(Graphics g) {
        // A bullet without a start effect is forced into state 1 here. In state 2 this only
        // happens for types outside 1 to 12, and those also have endType 0, so they are turned off
        // in the same paint.
        if (startType == 0) {
            state = 1;
            return;
        }
        switch (startType) {
            case 1: {
                // staFrame becomes -1 once all 11 staFrames entries have been shown, and later
                // calls draw nothing. fire resets it to 0.
                if (staFrame != -1) {
                    TileMap.drawIfVisibleFrame(g, staImage, startX - GameScreen.map.getViewX(), startY - GameScreen.map.getViewY(), BulletTables.staFrames[staFrame], 30, 30);
                    g.setClip(0, 0, Screen2.width, Screen2.height);
                    staFrame++;
                    if (staFrame >= BulletTables.staFrames.length) {
                        staFrame = -1;
                    }
                }
                break;
            }
        }
    }

    /**
     * Stays true from fire until the bullet leaves the map or finishes its end effect. Only a
     * bullet for which this is false can be armed again by fire.
     */
    public final boolean isActive() {
        return active;
    }
}
