/*
 * Per-type tables for the twelve player tanks, indexed with type - 1 by TankModel and PlayerTank.
 * Each path row holds the sprite descriptor, the image folder and the image file name.
 */
package unnamed;

public final class TankConfig {
  public static String[][] spritePaths = {
      {"/spx/x_tank_1.sprite", "/pic/spx/", "x_tank_1.png"},
      {"/spx/x_tank_2.sprite", "/pic/spx/", "x_tank_2.png"},
      {"/spx/x_tank_3.sprite", "/pic/spx/", "x_tank_3.png"},
      {"/spx/x_tank_4.sprite", "/pic/spx/", "x_tank_4.png"},
      {"/spx/x_tank_5.sprite", "/pic/spx/", "x_tank_5.png"},
      {"/spx/x_tank_6.sprite", "/pic/spx/", "x_tank_6.png"},
      {"/spx/x_tank_7.sprite", "/pic/spx/", "x_tank_7.png"},
      {"/spx/x_tank_8.sprite", "/pic/spx/", "x_tank_8.png"},
      {"/spx/x_tank_9.sprite", "/pic/spx/", "x_tank_9.png"},
      {"/spx/x_tank_10.sprite", "/pic/spx/", "x_tank_10.png"},
      {"/spx/x_tank_11.sprite", "/pic/spx/", "x_tank_11.png"},
      {"/spx/x_tank_12.sprite", "/pic/spx/", "x_tank_12.png"}
  };
  
  /**
   * Copied into TankModel.tier, which PlayerTank passes to each bullet it creates.
   */
  public static short[] tankTiers = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
  
  // baseLimit - giá trị giới hạn
  public static short[] baseLimit = {10, 10, 10, 10, 15, 10, 10, 15, 15, 15, 15, 15};
  
  // baseHealth - máu cơ bản
  public static short[] baseHealth = {9, 16, 18, 20, 20, 22, 16, 26, 16, 20, 20, 28};
  
  /**
   * Bullet power before PlayerTank.setActive adds the upgrade bonuses.
   */
  public static short[] basePower = {8, 10, 12, 16, 9, 10, 22, 24, 24, 24, 26, 26};
  
  // bonusTable - bảng thưởng
  public static short[][] bonusTable = {
      {2, 2, 2, 6},
      {2, 2, 2, 6},
      {2, 2, 2, 6},
      {3, 1, 1, 6},
      {2, 2, 2, 4},
      {1, 3, 2, 6},
      {2, 1, 1, 4},
      {1, 2, 2, 8},
      {2, 2, 2, 6},
      {1, 2, 2, 6},
      {1, 2, 2, 6},
      {3, 3, 3, 5}
  };
}
