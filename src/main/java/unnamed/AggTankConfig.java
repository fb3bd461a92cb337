/*
 * Per-type tables for the nine agg tanks, where row or entry i belongs to type i + 1 because
 * AggTankModel.load indexes them with type - 1. Each path row holds the sprite descriptor, the
 * image folder and the image file name, in the order load passes them on.
 */
package unnamed;

public final class AggTankConfig {
  public static String[][] aggSpritePaths = {
      {"/spx/agg/agg_tank_1.sprite", "/pic/spx/agg/", "agg_tank_1.png"},
      {"/spx/agg/agg_tank_2.sprite", "/pic/spx/agg/", "agg_tank_2.png"},
      {"/spx/agg/agg_tank_3.sprite", "/pic/spx/agg/", "agg_tank_3.png"},
      {"/spx/agg/agg_tank_4.sprite", "/pic/spx/agg/", "agg_tank_4.png"},
      {"/spx/agg/agg_tank_5.sprite", "/pic/spx/agg/", "agg_tank_5.png"},
      {"/spx/agg/agg_tank_6.sprite", "/pic/spx/agg/", "agg_tank_6.png"},
      {"/spx/agg/agg_tank_7.sprite", "/pic/spx/agg/", "agg_tank_7.png"},
      {"/spx/agg/agg_tank_8.sprite", "/pic/spx/agg/", "agg_tank_8.png"},
      {"/spx/agg/agg_tank_9.sprite", "/pic/spx/agg/", "agg_tank_9.png"}
  };
  
  public static short[] health = {10, 20, 35, 40, 50, 50, 50, 50, 50};
  public static short[] speed = {1, 2, 3, 4, 5, 6, 7, 8, 9};
  public static short[] reloadTime = {10, 10, 10, 10, 10, 15, 10, 15, 15};
  public static short[] points = {3, 4, 3, 3, 3, 5, 5, 5, 5};
}
