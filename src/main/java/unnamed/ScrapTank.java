/*
 * Shows a destroyed tank as a still 50x51 frame of scrap_tank.png, chosen by Screen2.nextRandom
 * when start is called. Nothing in the class clears active. Once started, the wreck keeps being
 * drawn at the same map spot, and later start calls are ignored.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrapTank {

    private String imagePath = "/pic/effect/";
    private boolean active = false;
    private int posX;
    private int posY;
    private static Image image;
    private int frame = 0;

    public ScrapTank() {
        if (image == null) {
            image = Screen2.imageLoader.loadImage(imagePath, "scrap_tank.png");
        }
    }

    public final void start(int posX, int posY) {
        // This guard keeps the first position and frame, so repeated starts cannot move the wreck.
        if (!active) {
            active = true;
            this.posX = posX;
            this.posY = posY;
            frame = Screen2.nextRandom(1);
        }
    }

    public final void paint(Graphics g) {
        try {
            if (!active) {
                return;
            }
            // The map position minus the camera view gives screen coordinates. The frame stays
            // fixed after start.
            TileMap.drawIfVisibleFrame(g, image, posX - GameScreen.map.getViewX(), posY - GameScreen.map.getViewY(), frame, 50, 51);
            g.setClip(0, 0, Screen2.width, Screen2.height);
        } catch (Exception e) {
            Screen2.log("BoomTank.java paint() : " + e.getMessage());
        }
    }

    public final boolean isActive() {
        return active;
    }

}
