package unnamed;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
// SKELETON (to be replaced)
public class Sprite {
    public Sprite(String path, Image image) {}
    public void setPosition(int x, int y) {}
    public void setAction(int a) {}
    public int getFrame() { return 0; }
    public int getFrameCount() { return 1; }
    public void nextFrame() {}
    public void paint(Graphics g) {}
    public int getX() { return 0; }
    public int getY() { return 0; }
    public int getCollisionX(int i) { return 0; }
    public int getCollisionY(int i) { return 0; }
    public int getCollisionWidth(int i) { return 0; }
    public int getCollisionHeight(int i) { return 0; }
    public int getCollisionCount() { return 0; }
}
