/*
 * Loads one agg tank's sprite and copies its health, speed and reload time from AggTankConfig,
 * then passes position, action, frame and paint calls straight to that sprite. load must run
 * first, because every other method uses the sprite it creates.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AggTankModel {
  public int frame = 0;
  public int progress = 0;
  public int frameDivisor = 5;
  public int increment = 2;
  
  public int type;
  private Sprite sprite = null;
  public int health;
  public int speed;
  public int reloadTime;
  public int size = 34;
  
  /**
   * type is 1-based. Any exception is only logged, so fields set before it keep their new values
   * and later ones keep their old values.
   */
  public final void load(int type) {
    this.type = type;
    try {
      sprite = new Sprite(AggTankConfig.aggSpritePaths[type - 1][0],
          Screen2.imageLoader.loadImage(AggTankConfig.aggSpritePaths[type - 1][1],
              AggTankConfig.aggSpritePaths[type - 1][2]));
      
      // Cài đặt thông số cơ bản
      health = AggTankConfig.health[type - 1];
      speed = AggTankConfig.speed[type - 1];
      reloadTime = AggTankConfig.reloadTime[type - 1];
      
    } catch (Exception exception) {
      Screen2.log(exception.getMessage());
    } finally {
      System.gc();
    }
  }
  
  public final void setPosition(int x, int y) {
    sprite.setPosition(x, y);
  }
  
  public final void setState(int state) {
    sprite.setAction(state);
  }
  
  public final int getFrame() {
    return sprite.getFrame();
  }
  
  public final int getFrameCount() {
    return sprite.getFrameCount();
  }
  
  public final void advance() {
    sprite.nextFrame();
  }
  
  public final void draw(Graphics g) {
    sprite.paint(g);
  }
  
  public final int getX() {
    // Turns the sprite position into the top-left corner of a square size pixels wide; with size
    // 34, a sprite at x 100 gives 83.
    return sprite.getX() - size / 2;
  }
  
  public final int getY() {
    return sprite.getY() - size / 2;
  }
  
  public final int getBoxCount() {
    return sprite.getCollisionCount();
  }
}
