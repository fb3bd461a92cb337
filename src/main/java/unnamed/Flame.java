/*
 * Plays a looping 55x55 flame animation from flame.png at a map position. start places it and
 * rewinds it to the first step, and then each paint draws one step and advances it. Active is
 * never cleared here, so the flame keeps cycling once started.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Flame {

    private String imagePath = "/pic/effect/";
    private boolean active = false;
    private int posX;
    private int posY;
    private static Image image;
    private int frame = 0;

    public Flame() {
        if (image == null) {
            image = Screen2.imageLoader.loadImage(imagePath, "flame.png");
        }
    }

    public final void start(int posX, int posY) {
        if (!active) {
            active = true;
            this.posX = posX;
            this.posY = posY;
            frame = 0;
        }
    }

    public final void paint(Graphics g) {
        try {
            if (!active) {
                return;
            }
            // The step indexes FlameFrames.frames, which holds 12 entries, so only image frames 0
            // to 3 are drawn.
            TileMap.drawIfVisibleFrame(g, image, posX - GameScreen.map.getViewX(), posY - GameScreen.map.getViewY(), FlameFrames.frames[frame], 55, 55);
            g.setClip(0, 0, Screen2.width, Screen2.height);
            frame++;
            // After the twelfth step, frame wraps to 0. Each image frame shows for three
            // consecutive paints.
            if (frame < FlameFrames.frames.length) {
                return;
            }
            frame = 0;
        } catch (Exception e) {
            Screen2.log("Flame.java paint() : " + e.getMessage());
        }
    }

    public final boolean isActive() {
        return active;
    }
}
