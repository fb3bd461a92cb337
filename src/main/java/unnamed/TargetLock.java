/*
 * Marks a point and steers nearby soldiers. While locked, each paint rebuilds four bars, one tile
 * wide and four tiles long, above, below, left and right of the target; any active soldier
 * touching a bar may be given that bar's index as its direction. lockOn only takes effect when no
 * lock is held, and release clears it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TargetLock
{

    //var
    private boolean active = false;
    private int targetX, targetY;
    /**
     * Read from the map when the object is created, so GameScreen.map must exist first.
     */
    private int size = GameScreen.map.tileSize;
    private int barLength = 4 * size;
    private int[][] boxes = new int[4][4];

    //launch
    public final void lockOn(int x, int y)
    {
        if (!active)
        {
            active = true;
            targetX = x;
            targetY = y;
        }
    }

    public final void paint(Graphics g1)
    {
        if (!active)
        {
            return;
        }
        // Example: tileSize 16 gives barLength 64, so bar 0 spans x from target - 8 to target + 8
        // and y from target - 72 to target - 8.
        boxes[0][0] = targetX - size / 2;
        boxes[0][1] = targetY - size / 2 - barLength;
        boxes[0][2] = size;
        boxes[0][3] = barLength;
        boxes[1][0] = targetX - size / 2;
        boxes[1][1] = targetY + size / 2;
        boxes[1][2] = size;
        boxes[1][3] = barLength;
        boxes[2][0] = targetX - size / 2 - barLength;
        boxes[2][1] = targetY - size / 2;
        boxes[2][2] = barLength;
        boxes[2][3] = size;
        boxes[3][0] = targetX + size / 2;
        boxes[3][1] = targetY - size / 2;
        boxes[3][2] = barLength;
        boxes[3][3] = size;
        for (int i = 0; i < GameScreen.soldiers.length; i++)
        {
            if (GameScreen.soldiers[i].isActive())
            {
                for (int j = 0; j < boxes.length; j++)
                {
                    {
                        if (Collision.intersects(boxes[j][0], boxes[j][1], boxes[j][2], boxes[j][3],
                                GameScreen.soldiers[i].body.getX() + GameScreen.map.getViewX(),
                                GameScreen.soldiers[i].body.getY() + GameScreen.map.getViewY(),
                                GameScreen.soldiers[i].body.size,
                                GameScreen.soldiers[i].body.size))
                        {
                            // Each frame a soldier touches bar j, it has a one-in-ten chance of
                            // getting direction j: 0 above, 1 below, 2 left, 3 right of the
                            // target.
                            if (Screen2.nextRandom(10) == 9)
                            {
                                GameScreen.soldiers[i].setDirection(j);
                            }
                        }
                    }
                }
            }
        }
    }

    //release
    public final void release(boolean flag)
    {
        // Lets the next lockOn set a new target.
        active = false;
    }
}
