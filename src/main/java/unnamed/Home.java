package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Home represents a defensive structure that acts as the main base in the game.
 * It is drawn at a fixed location, has health, and interacts with nearby soldiers.
 * The Home also periodically repositions living soldiers.
 */
public final class Home {
    private int homeX;                // X coordinate of the home in the world
    private int homeY;                // Y coordinate of the home in the world
    public int[] bounds = new int[4];    // Bounding box [x, y, width, height] for rendering and collisions
    private boolean active;           // Flag indicating whether the home is active
    private int hp;                   // Current health of the home
    /**
     * With maxHp 1, one point of damage deactivates the home.
     */
    private int maxHp = 1;            // Maximum health of the home (default 1)
    private String dir       = "/pic/game/";  // Path to asset directory for images
    private String imageName = "myhome.png";  // Filename of the home's sprite image
    /**
     * Static and reloaded by each constructor, so all homes share the last loaded image.
     */
    private static Image homeImage;           // Loaded home sprite image
    private int intervalMs = 6000;            // Time interval for soldier repositioning (in milliseconds)
    private long lastTime;                    // Last time soldiers were repositioned
    private long now;                         // Current system time
    private int cellSize;                     // Tile size from the game camera
    private int reach;                        // Attack range or hitbox detection radius
    private int[][] hitBoxes = new int[4][4]; // Directional hit detection boxes [4 directions][x, y, width, height]
    private int[] flags;                      // Flags to track which bullets have been fired

    /**
     * Constructor initializes home properties, loads the image, and sets interaction parameters.
     */
    public Home() {
        active = false;  // Start inactive
        homeX  = 0;      // Default X position
        homeY  = 0;      // Default Y position

        // Load sprite image
        homeImage = Screen2.imageLoader.loadImage(dir, imageName);

        // Cache tile size and calculate reach distance
        cellSize = GameScreen.map.tileSize;
        // Ten tiles, double the boss reach, for example 160 pixels with 16-pixel tiles.
        reach = (cellSize * 5) << 1;  // 5 tiles x 2 = 10x tile size
    }

    /**
     * Activates the home at a fixed position and sets its state to active.
     *
     * @param i unused parameter
     * @param j unused parameter
     */
    public final void activate(int i, int j) {
        if (!active) {
            // The position is fixed in world pixels and the arguments are ignored.
            homeX  = 420;         // Fixed X coordinate
            homeY  = 798;         // Fixed Y coordinate
            active = true;        // Mark as active
            hp     = maxHp;       // Set health to max
            // A fresh array means each activation can fire each threshold bullet once again.
            flags  = new int[4];  // Store status of repetitive actions
        }
    }

    /**
     * Renders the home and handles soldier interactions and defensive actions.
     *
     * @param g the Graphics context used for drawing
     */
    public final void paint(Graphics g) {

        if (active && GameScreen.hero.isActive()) {

            // Define bounding box for collision and hit detection
            bounds[0] = (homeX - homeImage.getWidth()     / 2);
            bounds[1] = (homeY - homeImage.getHeight()    / 2);
            bounds[2] = homeImage.getWidth();
            bounds[3] = homeImage.getHeight();

            now = System.currentTimeMillis();

            // Periodically reposition living soldiers
            if (now - lastTime > intervalMs) {
                lastTime = now;

                // Place soldiers at predefined locations randomly
                for (int i = 0; i < GameScreen.soldiers.length; i++) {
                    if (GameScreen.soldiers[i].isActive()) {
                        switch (Screen2.nextRandom(2)) {
                            // Each living soldier goes to tile column 12 or 7, row 18 or 19,
                            // chosen at random.
                            case 0: GameScreen.soldiers[i].setPosition(12, Screen2.nextRandom(2) + 18); break;
                            case 1: GameScreen.soldiers[i].setPosition(7, Screen2.nextRandom(2) + 18); break;
                        }
                    }
                }
            }

            // Set up interaction hit boxes around the home
            hitBoxes[0][0] = (homeX - cellSize / 2);                  // Top
            hitBoxes[0][1] = (homeY - cellSize / 2 - reach);
            hitBoxes[0][2] = cellSize;
            hitBoxes[0][3] = reach;

            hitBoxes[1][0] = (homeX - cellSize / 2);                  // Bottom
            hitBoxes[1][1] = (homeY + cellSize / 2);
            hitBoxes[1][2] = cellSize;
            hitBoxes[1][3] = reach;

            hitBoxes[2][0] = (homeX - cellSize / 2 - reach);           // Left
            hitBoxes[2][1] = (homeY - cellSize / 2);
            hitBoxes[2][2] = reach;
            hitBoxes[2][3] = cellSize;

            hitBoxes[3][0] = (homeX + cellSize / 2);                  // Right
            hitBoxes[3][1] = (homeY - cellSize / 2);
            hitBoxes[3][2] = reach;
            hitBoxes[3][3] = cellSize;

            // Check if any soldier is inside the hit boxes with random chance to damage
            for (int i = 0; i < GameScreen.soldiers.length; i++) {
                if (GameScreen.soldiers[i].isActive()) {
                    for (int j = 0; j < hitBoxes.length; j++) {
                        if (Collision.intersects(
                                hitBoxes[j][0],
                                hitBoxes[j][1],
                                hitBoxes[j][2],
                                hitBoxes[j][3],
                                (GameScreen.soldiers[i].body.getX() + GameScreen.map.getViewX()),
                                (GameScreen.soldiers[i].body.getY() + GameScreen.map.getViewY()),
                                GameScreen.soldiers[i].body.size,
                                GameScreen.soldiers[i].body.size)) {

                            // A soldier in several boxes can take several hits in one frame. The
                            // box index is passed as the side.
                            if (Screen2.nextRandom(5) == 0) {
                                GameScreen.soldiers[i].takeDamage(j);
                            }
                        }
                    }
                }
            }

            // Draw the home image
            TileMap.drawIfVisible(g, homeImage,
                    (homeX - GameScreen.map.getViewX()),
                    (homeY - GameScreen.map.getViewY()),
                    Graphics.VCENTER | Graphics.HCENTER);

            // Fire bullets once per HP threshold
            if (hp < maxHp / 3) {

                // Below one third of max HP
                if (flags[0] != 1) {
                    GameScreen.spawnCrater(homeX - 5, homeY - 5);
                    flags[0] = 1;
                }

            } else if (hp < (maxHp << 1) / 3) { // Between 33% and 66%

                // Below two thirds of max HP
                if (flags[1] != 1) {
                    GameScreen.spawnCrater(homeX + 5, homeY + 5);
                    flags[1] = 1;
                }
            }
        }
    }

    /**
     * Applies damage to the home. If HP reaches 0 or below, the home is deactivated.
     *
     * @param damage the amount of damage to deal
     */
    public final void takeDamage(int damage) {
        hp -= damage;
        // Health can go negative. There is no lower clamp.
        if (hp <= 0) {
            active = false;
        }
    }

    /**
     * Checks whether the home is currently active.
     *
     * @return true if the home is active; false if destroyed or inactive
     */
    public final boolean isAlive() {
        return active;
    }
}
