package unnamed;
import javax.microedition.lcdui.Graphics;
// SKELETON (to be replaced)
public final class SmsPurchaseCanvas extends Screen {
    public void request(int n) {}
    public void playSound(int n) {}
    public void update() {}
    public void paint(Graphics g) {}
}
