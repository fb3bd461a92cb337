/*
 * Holds the player tank's sprite and its derived stats. load reads TankConfig and the upgrade
 * counts in GameConfig to compute maxHealth, tier and limit, and reset refills health from
 * maxHealth. speed, progress, frameDivisor and increment are plain fields that PlayerTank uses to
 * ramp speed up to limit / frameDivisor. The other methods pass calls to the sprite, so load must
 * run first.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TankModel {
  public int speed = 0;
  public int progress = 0;
  public int frameDivisor = 5;
  public int increment = 2;
  
  public int type;
  private Sprite sprite = null;
  public int maxHealth;
  public int health;
  public int tier;
  public int limit;
  
  /**
   * type is 1-based. Any exception is only logged, so values computed before it keep their new
   * values and later ones keep their old values; gc runs either way.
   */
  public final void load(int type) {
    this.type = type;
    try {
      sprite = new Sprite(TankConfig.spritePaths[type - 1][0],
          Screen2.imageLoader.loadImage(TankConfig.spritePaths[type - 1][1], TankConfig.spritePaths[type - 1][2]));
      
      // Reads tower slots (type - 1) * 4 + 1 and + 3 and build states (type - 1) * 5 and + 4; for
      // type 1 with those slots at 1 and 2 and no builds, this is 9 + 2 + 4 = 15.
      maxHealth = TankConfig.baseHealth[type - 1]
          + TankConfig.bonusTable[type - 1][1] * GameConfig.getInstance().getTowerSlots()[((type - 1) << 2) + 1]
          + TankConfig.bonusTable[type - 1][2] * GameConfig.getInstance().getTowerSlots()[((type - 1) << 2) + 3]
          + GameConfig.getInstance().getBuildStates()[(type - 1) * 5]
          + GameConfig.getInstance().getBuildStates()[(type - 1) * 5 + 4];
      
      health = maxHealth;
      tier = TankConfig.tankTiers[type - 1];
      // Each whole multiple of bonusTable column 3 in slot (type - 1) * 4 + 2 adds 5: for type 5,
      // a slot value of 9 gives 9 / 4 = 2, so 15 + 10 = 25.
      limit = TankConfig.baseLimit[type - 1]
          + (GameConfig.getInstance().getTowerSlots()[((type - 1) << 2) + 2] / TankConfig.bonusTable[type - 1][3]) * 5;
      
      // The extra 5 applies only while limit is exactly 10 or 15 and build state 1 or 2 of the
      // type is nonzero, so a base of 10 raised once by the slot rule still qualifies, while 20
      // and above do not.
      if ((limit == 10 || limit == 15)
          && (GameConfig.getInstance().getBuildStates()[(type - 1) * 5 + 1] != 0
              || GameConfig.getInstance().getBuildStates()[(type - 1) * 5 + 2] != 0)) {
        limit += 5;
      }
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
  
  public final int getOffsetX(int boxIndex) {
    return sprite.getCollisionX(0);
  }
  
  public final int getOffsetY(int boxIndex) {
    return sprite.getCollisionY(0);
  }
  
  public final int getHeight(int boxIndex) {
    return sprite.getCollisionHeight(0);
  }
  
  public final int getWidth(int boxIndex) {
    return sprite.getCollisionWidth(0);
  }
  
  public final int getBoxCount() {
    return sprite.getCollisionCount();
  }
  
  /**
   * Refills health to the maxHealth computed by the last load.
   */
  public final void reset() {
    health = maxHealth;
  }
}
