/*
 * Moves a boss projectile outward from a launch point along one of 36 precomputed straight-line
 * paths, then plays an end animation. The first instance turns each xTable/yTable pair into a
 * pixel path with an integer line-drawing loop and stores it, with a per-frame step, in static
 * arrays shared by every bullet. launch picks a path, origin and draw kind. paint4, called once
 * per frame, advances along the path, draws the bullet and a start effect at the launch point, and
 * checks the hero. It switches to the end effect when the path runs out or the hero is hit, and
 * the bullet frees itself when that animation finishes.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BossBullet
{

    //vars
    private boolean active = false;
    /**
     * state 1 is flight; state 2 is the end animation.
     */
    private int pathIndex, state;
    /**
     * originX/Y is the point path offsets are added to, and startX/Y is where the start effect is
     * drawn; launch sets both to the launch point.
     */
    private int startX, startY, originX, originY, posX, posY;
    private String bulletPath = "/pic/bullet/agg/";
    private short[] animFrames = new short[]
    {
        0, 0, 1, 1
    };
    private int animIndex = 0;
    private static Image bulletImage, startImage, endImage;
    private String bulletFile = "bossbullet.png";
    private int size = 8;
    /**
     * The constructor sets tracked, showStart, showEnd and damage to 1 and stepDivisor to 220.
     * tracked enables path flight, showStart and showEnd enable the two effects, and damage is
     * what a hit passes to the hero.
     */
    private int tracked = 0,
            showStart = 0,
            showEnd = 0, damage = 0,
            stepDivisor = 0;
    private short[] hitRect = new short[4];
    /**
     * startFrame becomes -1 once the start effect has played; pathStep is the index into the
     * current path.
     */
    private int startFrame = 0, pathFrame = 0, endFrame = 0, pathStep = 0;
    /**
     * Static and filled once, so paths and step sizes are shared by all bullets; the index is the
     * direction number given to launch.
     */
    private static short[][][] paths = new short[36][][];
    private static short[] stepSizes = new short[36];
    private int kind;
    /**
     * Divisor that turns table entries into fractions of the path length: an entry of 1000000
     * means the full width + height.
     */
    private int scale = 1000000;
    private int[] xTable;

    private int[] yTable;

    //cons
    public BossBullet()
    {
        //direction offsets, scaled by scale
        xTable = new int[]
        {
            0, -544021, 912945, -988031, 745113,
            -262374, -304810, 773890, -993888,
            893996, -506365, -18594, 580611, -930105, 980239,
            -714876, 219425, 346649, -801152, 997799, -873297,
            467718, 88398, -616064, 945445, -970528, 683239, -176045, -387809,
            826845, -999755, 850887, -428155, -132381, 650310, -958932
        };
        yTable = new int[]
        {
            1000000, -839071, 408082, 154251, -666938, 964966,
            -952412, 633319, -110387, -448073, 862318, -999020, 814180, -367291, -197813,
            699250, -975629, 937994, -598460, 66306, 487187, -883877, 996085, -787695, 325781, 240988,
            -730194, 984381, -921739, 562428, -22096, -525347, 903705, -991198, 759668, -283633
        };
        tracked = 1;
        showStart = 1;
        showEnd = 1;
        damage = 1;
        // buildPaths divides each path length by this to get its per-frame step.
        stepDivisor = 220;
        if (bulletImage == null)
        {
            bulletImage = Screen2.imageLoader.loadImage(bulletPath, bulletFile);
        }
        if (startImage == null)
        {
            startImage = Screen2.imageLoader.loadImage(bulletPath, "aggbullet_sta_1.png");
        }
        if (endImage == null)
        {
            endImage = Screen2.imageLoader.loadImage(bulletPath, "aggbullet_end_1.png");
        }
        // Must run after the tables above are set; only the first call fills the static arrays.
        buildPaths();
    }

    //line paths from the origin, one per direction
    private void buildPaths()
    {
        // paths[0] being set means an earlier instance already built every path.
        if (paths[0] != null)
        {
            return;
        }
        for (int i = 0; i < paths.length; i++)
        {
            // Endpoint lies width+height beyond the origin, long enough to leave the screen from
            // any launch point.
            int x1 = (Screen2.width + Screen2.height) * xTable[i] / scale;
            int y1 = (Screen2.width + Screen2.height) * yTable[i] / scale;
            int x2 = 0, y2 = 0, dx, dy, minorDelta, majorDelta, xc, yc, s, e, t, reversed;
            reversed = 0;
            dx = x1;
            dy = y1;
            // Integer line drawing along the longer axis: each point steps the major coordinate by
            // one, and the minor one moves by s whenever the error e passes half the major delta.
            // Example: xTable[0] = 0 and yTable[0] = 1000000 give x1 = 0 and y1 = width + height;
            // with width + height = 560, the vertical branch builds 561 points (0,0), (0,1) …
            // (0,560).
            if (Math.abs(dy) < Math.abs(dx))
            {
                // A negative major delta is walked from the endpoint back toward the origin and
                // stored from the end of the array, so every path still runs from the origin at
                // index 0 to the endpoint at the last index.
                if (dx < 0)
                {
                    x2 = x1;
                    y2 = y1;
                    x1 = y1 = 0;
                    dx = -dx;
                    dy = -dy;
                    reversed = 1;
                }
                // t is half the major delta for rounding.
                s = dy < 0 ? -1 : 1;
                minorDelta = Math.abs(dy);
                majorDelta = dx;
                xc = x2;
                yc = y2;
                t = majorDelta >> 1;
                e = 0;
                // One more slot than steps: the loop fills dx of them, and the slot it skips is
                // set after the loop.
                short[][] line = new short[dx + 1][2];
                for (int j = 0; j < dx; j++)
                {
                    if (reversed != 0)
                    {
                        line[dx - j][0] = (short) xc;
                        line[dx - j][1] = (short) yc;
                    } else
                    {
                        line[j][0] = (short) xc;
                        line[j][1] = (short) yc;
                    }
                    xc++;
                    e += minorDelta;
                    if (e > t)
                    {
                        e -= majorDelta;
                        yc += s;
                    }
                }
                // Writes the slot the loop skipped: the origin when reversed, the endpoint
                // otherwise.
                if (reversed != 0)
                {
                    line[0][0] = (short) x1;
                    line[0][1] = (short) y1;
                } else
                {
                    line[line.length - 1][0] = (short) x1;
                    line[line.length - 1][1] = (short) y1;
                }
                paths[i] = line;
            } else
            {
                // Same construction with y as the major axis, used when |dy| >= |dx|, vertical
                // paths included.
                if (dy < 0)
                {
                    x2 = x1;
                    y2 = y1;
                    x1 = y1 = 0;
                    dx = -dx;
                    dy = -dy;
                    reversed = 1;
                }
                s = dx < 0 ? -1 : 1;
                minorDelta = Math.abs(dx);
                majorDelta = dy;
                xc = x2;
                yc = y2;
                t = majorDelta >> 1;
                e = 0;
                short[][] line = new short[dy + 1][2];
                for (int j = 0; j < dy; j++)
                {
                    if (reversed != 0)
                    {
                        line[dy - j][0] = (short) xc;
                        line[dy - j][1] = (short) yc;
                    } else
                    {
                        line[j][0] = (short) xc;
                        line[j][1] = (short) yc;
                    }
                    yc++;
                    e += minorDelta;
                    if (e > t)
                    {
                        e -= majorDelta;
                        xc += s;
                    }
                }
                if (reversed != 0)
                {
                    line[0][0] = (short) x1;
                    line[0][1] = (short) y1;
                } else
                {
                    line[line.length - 1][0] = (short) x1;
                    line[line.length - 1][1] = (short) y1;
                }
                paths[i] = line;
            }
            // Integer division, so a bullet crosses its path in about stepDivisor frames; the
            // 561-point example gives a step of 2.
            stepSizes[i] = (short) (paths[i].length / stepDivisor);
        }
    }

    //launch
    public final void launch(int index, int kind, int x, int y)
    {
        // A bullet already in flight ignores launch, so pool users such as Boss check isActive
        // before calling it.
        if (!active)
        {
            // Resets the counters so a reused bullet replays its path, start effect and end effect
            // from the beginning.
            active = true;
            this.kind = kind;
            pathIndex = index;
            state = 1;
            originX = x;
            originY = y;
            startX = x;
            startY = y;
            hitRect[0] = 0;
            hitRect[1] = 0;
            hitRect[2] = 0;
            hitRect[3] = 0;
            startFrame = 0;
            pathFrame = 0;
            endFrame = 0;
            pathStep = 0;
        }
    }

    //paint4
    public final void paint4(Graphics g1)
    {
        try
        {
            if (!active)
            {
                return;
            } else
            {
                switch (state)
                {
                    case 1:
                        // With tracking off, the bullet goes straight to its end effect.
                        if (tracked == 0)
                        {
                            state = 2;
                        } else
                        {
                            // Once the index passes the last point, the bullet moves to state 2,
                            // but it is still drawn this frame at its last position.
                            pathStep += stepSizes[pathIndex];
                            if (paths[pathIndex].length > pathStep)
                            {
                                posX = originX + paths[pathIndex][pathStep][0];
                                posY = originY + paths[pathIndex][pathStep][1];
                            } else
                            {
                                state = 2;
                            }
                            // kind 0 and kind 1 show fixed frames 0 and 1; kind 2 cycles
                            // animFrames. Boss launches kind 2 in its spawn volley and kind 1 in
                            // its wave volley. Any other kind draws nothing but still collides.
                            switch (kind)
                            {
                                case 0:
                                    TileMap.drawIfVisibleFrame(g1, bulletImage,
                                            posX - GameScreen.map.getViewX(), posY - GameScreen.map.getViewY(),
                                            0, size, size);
                                    break;
                                case 1:
                                    TileMap.drawIfVisibleFrame(g1, bulletImage,
                                            posX - GameScreen.map.getViewX(), posY - GameScreen.map.getViewY(),
                                            1, size, size);
                                    break;
                                case 2:
                                    TileMap.drawIfVisibleFrame(g1, bulletImage,
                                            posX - GameScreen.map.getViewX(), posY - GameScreen.map.getViewY(),
                                            animFrames[animIndex], size, size);
                                    animIndex++;
                                    if (animIndex >= animFrames.length)
                                    {
                                        animIndex = 0;
                                    }
                                    break;
                            }
                            // The hit box is size by size, centred on the position, in world
                            // coordinates like the hero box below.
                            hitRect[0] = (short) (posX - size / 2);
                            hitRect[1] = (short) (posY - size / 2);
                            hitRect[2] = (short) size;
                            hitRect[3] = (short) size;
                            pathFrame++;
                            if (pathFrame >= BulletFrames.frames4Small.length)
                            {
                                pathFrame = 0;
                            }
                            // While markerVisible is set, the hero is not hit. A touching bullet
                            // always ends its flight but deals damage only when nextRandom(5)
                            // returns 0.
                            if (GameScreen.hero.isActive() && !GameScreen.hero.markerVisible && Collision.intersects(hitRect[0], hitRect[1], hitRect[2], hitRect[3], GameScreen.hero.model.getOffsetX(0) + GameScreen.map.getViewX(), GameScreen.hero.model.getOffsetY(0) + GameScreen.map.getViewY(), GameScreen.hero.model.getWidth(0), GameScreen.hero.model.getHeight(0)))
                            {
                                state = 2;
                                if (Screen2.nextRandom(5) == 0)
                                {
                                    GameScreen.hero.takeDamage(damage);
                                }
                            }
                        }
                        // The start effect at the launch point keeps playing during flight.
                        paintStart(g1);
                        return;
                    case 2:
                        paintStart(g1);
                        if (showEnd == 0)
                        {
                            active = false;
                            return;
                        }
                        // The end effect uses the position from the last flight frame and draws 42
                        // by 42 frames.
                        TileMap.drawIfVisibleFrame(g1, endImage, posX - GameScreen.map.getViewX(), posY - GameScreen.map.getViewY(), BulletFrames.endFrames[endFrame], 42, 42);
                        // Resets the clip to the whole screen for whatever is drawn next.
                        g1.setClip(0, 0, Screen2.width, Screen2.height);
                        endFrame++;
                        if (endFrame >= BulletFrames.endFrames.length)
                        {
                            // Clearing active here makes the bullet available to the next launch.
                            active = false;
                            endFrame = 0;
                        }
                        break;
                }
            }
            return;
        } catch (Exception exception)
        {
            Screen2.log(new StringBuffer("Bullet.java paint() : ").append(exception.getMessage()).toString());
            return;
        }
    }

    private void paintStart(Graphics graphics)
    {
        if (showStart == 0)
        {
            state = 1;
            return;
        }
        // -1 marks the start effect as finished; launch sets it back to 0.
        if (startFrame != -1)
        {
            TileMap.drawIfVisibleFrame(graphics, startImage, startX - GameScreen.map.getViewX(), startY - GameScreen.map.getViewY(), BulletFrames.startFrames[startFrame], 30, 30);
            graphics.setClip(0, 0, Screen2.width, Screen2.height);
            startFrame++;
            if (startFrame >= BulletFrames.startFrames.length)
            {
                startFrame = -1;
            }
        }
    }

    /**
     * Pool users check this before calling launch.
     */
    public final boolean isActive()
    {
        return active;
    }
}
