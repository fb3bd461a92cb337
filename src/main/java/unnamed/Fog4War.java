/*
 * Drifts a 240x80 fog band from fog.png leftward across the map and recycles it on the right.
 * start fixes the position, the respawn column, the vertical range, a randomly chosen move
 * interval and the frame. Each paint draws first. Then, if enough milliseconds have passed since
 * the last step, it moves one pixel left. Once the band is fully past the left edge, it jumps back
 * to the right at a random height with a new random frame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Fog4War {

    private String imagePath = "/pic/effect/";
    private boolean active = false;
    private int posX;
    private int posY;
    private int spawnX;
    private int spawnYRange;
    private static Image image;
    private int speed = 1;
    /**
     * The minimum milliseconds between one-pixel steps, indexed by pauseIndex. The index is picked
     * once in start and kept.
     */
    private int[] pauses = {50, 100, 150};
    private int pauseIndex;
    /**
     * This starts at 0, so the first paint after start always moves the fog.
     */
    private long lastTime;
    private long now;
    private int variant;

    public Fog4War() {
        if (image == null) {
            image = Screen2.imageLoader.loadImage(imagePath, "fog.png");
        }
    }

    public final void start(int posX, int posY, int spawnX, int spawnYRange) {
        if (!active) {
            active = true;
            this.posX = posX;
            this.posY = posY;
            this.spawnX = spawnX;
            this.spawnYRange = spawnYRange;
            pauseIndex = Screen2.nextRandom(3);
            // The variant is the frame index passed to drawIfVisibleFrame, bounded by
            // FogSettings.variantCount.
            this.variant = Screen2.nextRandom(FogSettings.variantCount);
        }
    }

    public final void paint(Graphics g) {
        try {
            if (!active) {
                return;
            }
            TileMap.drawIfVisibleFrame(g, image, posX - GameScreen.map.getViewX(), posY - GameScreen.map.getViewY(), variant, 240, 80);
            g.setClip(0, 0, Screen2.width, Screen2.height);
            now = System.currentTimeMillis();
            // The fog is still drawn on paints that come before the interval has passed. Only the
            // movement waits for the interval.
            if (now - lastTime < pauses[pauseIndex]) {
                return;
            }
            lastTime = now;
            posX -= speed;
            // This compares posX plus half the image width with 0. The fog respawns on the first
            // step where that sum reaches 0 or less.
            if (posX + image.getWidth() / 2 > 0) {
                return;
            }
            // drifted off the left edge: respawn on the right at a random height
            posX = spawnX + image.getWidth() / 2;
            posY = Screen2.nextRandom(spawnYRange);
            variant = Screen2.nextRandom(FogSettings.variantCount);
        } catch (Exception e) {
            Screen2.log("Fog4War.java paint() : " + e.getMessage());
        }
    }

    public final boolean isActive() {
        return active;
    }
}
