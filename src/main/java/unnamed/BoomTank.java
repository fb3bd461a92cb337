/*
 * Draws a looping 58x58 animation from invincibles.png at a map position, turned by a facing
 * direction. There is no active flag or start call: every paint draws the current frame and steps
 * the animation on by one. The image is static, so the first constructed instance loads it and the
 * rest share it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BoomTank {

    private String imagePath = "/pic/effect/";
    private int posX;
    private int posY;
    /**
     * Shared by all instances and loaded only while still null, so the image is read once.
     */
    private static Image image;
    private int frame = 0;

    public BoomTank() {
        if (image == null) {
            image = Screen2.imageLoader.loadImage(imagePath, "invincibles.png");
        }
    }

    /**
     * A direction outside 0 to 3 leaves transform 0, the same as direction 1.
     */
    public final void paint(Graphics g, int posX, int posY, int direction) {
        this.posX = posX;
        this.posY = posY;

        try {
            int transForm = 0;

            // transform code used when drawing for each facing
            switch (direction) {
                case 0:
                    transForm = 3;
                    break;
                case 1:
                    transForm = 0;
                    break;
                case 2:
                    transForm = 5;
                    break;
                case 3:
                    transForm = 6;
                    break;
            }

            // The world position minus the camera view gives screen coordinates. The frame table
            // maps the animation step to an image frame.
            TileMap.drawRegionIfVisible(g, image, this.posX - GameScreen.map.getViewX(), this.posY - GameScreen.map.getViewY(),
                    InvincibleFrames.frames[frame], 58, 58, transForm);

            // The table has 8 entries, so frame runs 0 to 7 and wraps after the eighth paint. Each
            // image frame stays up for two paints.
            frame++;

            if (frame < InvincibleFrames.frames.length) {
            } else {
                frame = 0;
            }

            // Sets the clip back to the full screen so later drawing is not limited to the region
            // just drawn.
            g.setClip(0, 0, Screen2.width, Screen2.height);

        } catch (Exception e) {
            Screen2.log("BoomTank.java paint() : " + e.getMessage());
        }

    }
}
