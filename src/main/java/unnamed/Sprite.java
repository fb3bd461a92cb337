package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Frame-animation sprite of a tank, read from a .sprite text file of whitespace-separated integers:
 * the action count, then for each action its frame count and, for each frame, the image region
 * (x y w h), the draw offset of that region from the position (dx dy), the box count and the
 * collision boxes (x y w h, relative to the position). The position is the tank's centre.
 */
public final class Sprite {
  // frames[action][frame] = {x, y, w, h, dx, dy, boxCount, box0 x, y, w, h, box1 ...}
  private int[][][] frames;
  private Image image;
  private int action;
  private int frame;
  private int x;
  private int y;
  
  public Sprite(String path, Image image) throws IOException {
    this.image = image;
    InputStream in = getClass().getResourceAsStream(path);
    try {
      frames = new int[readInt(in)][][];
      for (int a = 0; a < frames.length; a++) {
        frames[a] = new int[readInt(in)][];
        for (int f = 0; f < frames[a].length; f++) {
          int[] head = new int[7];
          for (int i = 0; i < 7; i++) {
            head[i] = readInt(in);
          }
          // A box count of 2 gives 7 + 2 * 4 = 15 ints for the frame.
          int[] data = new int[7 + head[6] * 4];
          System.arraycopy(head, 0, data, 0, 7);
          for (int i = 7; i < data.length; i++) {
            data[i] = readInt(in);
          }
          frames[a][f] = data;
        }
      }
    } finally {
      in.close();
    }
  }
  
  /**
   * Reads the next integer, skipping any whitespace before it.
   */
  private static int readInt(InputStream in) throws IOException {
    int c = in.read();
    while (c == ' ' || c == '\t' || c == '\r' || c == '\n') {
      c = in.read();
    }
    boolean negative = c == '-';
    if (negative) {
      c = in.read();
    }
    // End of stream reads as -1 and fails this check too, so a short file throws instead of giving
    // zeros; a '-' with no digit after it throws the same way.
    if (c < '0' || c > '9') {
      throw new IOException("bad sprite file");
    }
    int value = 0;
    while (c >= '0' && c <= '9') {
      value = value * 10 + c - '0';
      // The character after the last digit is read and dropped, so one separator between numbers
      // is enough.
      c = in.read();
    }
    return negative ? -value : value;
  }
  
  public void setPosition(int x, int y) {
    this.x = x;
    this.y = y;
  }
  
  /**
   * Setting the current action again keeps its frame, so an animation runs on while it is set
   * every tick.
   */
  public void setAction(int a) {
    if (a != action) {
      action = a;
      frame = 0;
    }
  }
  
  public int getFrame() {
    return frame;
  }
  
  public int getFrameCount() {
    return frames[action].length;
  }
  
  /**
   * Wraps to the first frame after the last one.
   */
  public void nextFrame() {
    // With 4 frames, frame 3 wraps to 0.
    frame = (frame + 1) % frames[action].length;
  }
  
  public void paint(Graphics g) {
    int[] f = frames[action][frame];
    // Transform 0 draws the region unrotated, with its top-left corner at the position plus the
    // frame's offset.
    g.drawRegion(image, f[0], f[1], f[2], f[3], 0, x + f[4], y + f[5], Graphics.TOP | Graphics.LEFT);
  }
  
  public int getX() {
    return x;
  }
  
  public int getY() {
    return y;
  }
  
  // The collision getters return the box of the current frame in the position's coordinates.
  public int getCollisionX(int i) {
    // Box i starts at index 7 + 4i, so the x of box 1 sits at index 11.
    return x + frames[action][frame][7 + i * 4];
  }
  
  public int getCollisionY(int i) {
    return y + frames[action][frame][8 + i * 4];
  }
  
  public int getCollisionWidth(int i) {
    return frames[action][frame][9 + i * 4];
  }
  
  public int getCollisionHeight(int i) {
    return frames[action][frame][10 + i * 4];
  }
  
  public int getCollisionCount() {
    return frames[action][frame][6];
  }
}
