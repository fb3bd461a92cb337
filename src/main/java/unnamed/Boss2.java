package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Boss2 class represents a boss unit in the game.
 * It manages the boss's movement through a fixed set of paths, combat interactions
 * with soldiers and the hero, and its rendering/state updates.
 *
 * This boss follows a precomputed path (defined by multiple segments), can periodically pull
 * soldiers to its tile, and damages nearby units when in aggressive mode.
 */
public final class Boss2 {
    private boolean canMove = true;  // Whether the boss is allowed to move based on collision/blocking

    // Animation frame sequences for different actions
    private final short[] walkFrames = {1, 1, 2, 2, 1, 1, 2, 2};
    private final short[] hitFrames = {0, 1, 0, 1, 0, 1, 0, 1};

    private int frameIndex;  // Current animation frame index
    /**
     * setSegment sets this from the segment's end points. Segments are axis-aligned, so only one
     * of the four checks holds.
     */
    private int direction;   // Movement direction: 0 = up, 1 = down, 2 = left, 3 = right

    public int posX, posY;      // Current position (center of boss sprite)
    public int[] bounds = new int[4];  // Bounding box [x, y, width, height] for collision and rendering
    private boolean alive;    // Whether the boss is alive or dead
    public int health;        // Current health value
    private int shownHealth;  // Displayed health (used for smooth UI animation)
    public int maxHealth = 50;  // Maximum health of the boss
    /**
     * Pixels per paint. The clamps in the movement switch stop the boss from overshooting a
     * segment end.
     */
    private int speed = 1;   // Movement speed

    /**
     * 0 walks, 1 plays the hit animation. Walking logic runs only in state 0, so a hit pauses
     * movement for four frames.
     */
    private int state;            // Boss state (e.g., walking, hit)
    private int pathId;           // Current path index in the paths[][][] list
    /**
     * Index of the segment's start point. The segment runs from path point pathIndex to pathIndex
     * + 1.
     */
    private int pathIndex = 0;    // Current segment index along the path

    // Coordinates for the current path segment being traversed
    private short[] segStart = new short[2];  // Start point of segment
    private short[] segEnd = new short[2];    // End point of segment

    private String dir       = "/pic/game/"; // Directory path to image
    private String imageName = "myboss.png"; // Sprite image filename
    private  static Image bossImage;                // Image used for the boss

    private int size = 40;    // Width and height of the boss sprite
    private int facing = 0;   // Transform for sprite (chosen based on direction)
    /**
     * Used only when homing is on. Soldiers are pulled at most once per 6,000 ms.
     */
    private int moveIntervalMs = 6000;     // Time between soldier pulls in homing mode
    private long lastMoveTime;         // Timestamp of last soldier pull
    private long now;                  // Current system time
    private int cellSize;              // Size of a map cell
    private int reach;                 // Detection reach (hitbox expansion)
    private int[][] hitBoxes = new int[4][4]; // Four directional hitboxes [x, y, w, h] for attack interaction
    private boolean reachedEnd = false;  // Whether the boss has completed its path

    /**
     * Each path is a list of tile corners. Consecutive points share an x or a y, so each segment
     * is a straight line along one axis.
     */
    private int[][][] paths;  // Predefined set of paths for the boss to follow


    public boolean aggressive = false;  // Whether this boss moves along its path and attacks entities
    /**
     * Three times the boss size, centred on it, for example 120 x 120 for size 40. Other bosses
     * are blocked from stepping into it.
     */
    private int[] aggroBox = new int[4]; // Larger detection box that blocks other bosses
    public boolean homing = false;      // Whether the boss periodically pulls living soldiers to its tile

    /**
     * Constructor that initializes path definitions, boss state, and sprite.
     * Paths define the locations the boss will navigate through.
     */
    public Boss2 () {
        // One of three precomputed paths for boss movement (coordinates in tile units)
        paths = new int[][][] {
                {
                        {  3, 19 },
                        {  3, 16 },
                        { 22, 16 },
                        { 22, 10 },
                        {  9, 10 },
                        {  9,  3 },
                        { 22,  3 },
                        { 22,  0 }
                },
                {
                        {  3, 21 },
                        {  3, 16 },
                        { 22, 16 },
                        { 22, 10 },
                        {  9, 10 },
                        {  9,  3 },
                        { 22,  3 },
                        { 22,  0 }
                },
                {
                        {  3, 23 },
                        {  3, 16 },
                        { 22, 16 },
                        { 22, 10 },
                        {  9, 10 },
                        {  9,  3 },
                        { 22,  3 },
                        { 22,  0 }
                }
        };
        alive = false;  // Start in an inactive state
        posX  = 0;      // Initial X position
        posY  = 0;      // Initial Y position

        // Load the boss sprite image from the game directory
        bossImage = Screen2.imageLoader.loadImage(dir, imageName);

        // Set up hitbox/collision helpers based on tile size
        cellSize = GameScreen.map.tileSize;
        // The reach is five tiles. It sets the length of each directional attack box.
        reach = cellSize * 5;
    }

    /**
     * Starts the boss movement along a selected path and resets its health.
     *
     * @param id the index of the path to follow
     */
    public final void start(int id) {
        // id must be 0..2, the indices of paths. setSegment indexes paths[pathId] directly.
        pathId      = id;                    // Set current path
        // Places the boss at the first point of the path and sets its first direction.
        setSegment(0);               // Start at segment 0
        alive       = true;                  // Mark boss as alive
        health      = maxHealth;             // Reset health
        reachedEnd  = false;                 // Movement not yet complete
    }

    /**
     * Sets the current path segment the boss should move toward.
     *
     * @param i index of path segment to follow
     * @return true if the segment index is valid, false otherwise
     */
    private boolean setSegment(int i) {
        // A path of 8 points has 7 segments (0..6). An index of 7 or more has no end point, so it
        // returns false and leaves the position unchanged.
        if ((paths[pathId].length - 1) <= i) {
            return false;     // No more path segments to follow
        }
        pathIndex = i;                            // Update segment index

        // Convert tile coordinates to pixel coordinates
        segStart[0] = (short)(paths[pathId][i][0] * GameScreen.map.tileSize + GameScreen.map.tileSize / 2);
        segStart[1] = (short)(paths[pathId][i][1] * GameScreen.map.tileSize + GameScreen.map.tileSize / 2);
        segEnd[0]   = (short)(paths[pathId][i + 1][0] * GameScreen.map.tileSize + GameScreen.map.tileSize / 2);
        segEnd[1]   = (short)(paths[pathId][i + 1][1] * GameScreen.map.tileSize + GameScreen.map.tileSize / 2);

        // Start movement at the beginning of the segment
        posX = segStart[0];
        posY = segStart[1];

        // Determine direction based on current and target segment points
        if (segStart[1] > segEnd[1]) direction = 0;
        if (segStart[1] < segEnd[1]) direction = 1;
        if (segStart[0] > segEnd[0]) direction = 2;
        if (segStart[0] < segEnd[0]) direction = 3;

        return true;
    }

    /**
     * Renders the boss and all related behavior including animation, movement and attack.
     *
     * @param g the Graphics object used for drawing
     */
    public final void paint(Graphics g) {

        // The whole boss, drawing included, is skipped while the hero is inactive.
        if (alive && GameScreen.hero.isActive()) {

            // If aggressive mode is enabled, boss moves and performs combat logic
            if (aggressive) {
                switch (state) {
                    case 0:  // Walking state

                        // Define bounding box for detecting collisions with units
                        bounds[0] = (posX - size / 2);
                        bounds[1] = (posY - size / 2);
                        bounds[2] = size;
                        bounds[3] = size;

                        // Define larger aggro box that keeps other bosses away
                        aggroBox[0] = (posX - size * 3 / 2);
                        aggroBox[1] = (posY - size * 3 / 2);
                        aggroBox[2] = (size * 3);
                        aggroBox[3] = (size * 3);

                        // Homing logic: periodically move living soldiers to the boss's tile
                        if (homing) {
                            now = System.currentTimeMillis();
                            // lastMoveTime starts at 0, so the first check after start passes at
                            // once.
                            if (now - lastMoveTime > moveIntervalMs) {
                                lastMoveTime = now;

                                for (int i = 0; i < GameScreen.soldiers.length; i++) {
                                    if (GameScreen.soldiers[i].isActive()) {
                                        // Every living soldier is moved to the boss's current tile
                                        // in tile units, for example posX 56 with tileSize 16
                                        // gives tile 3.
                                        GameScreen.soldiers[i].setPosition(posX / GameScreen.map.tileSize, posY / GameScreen.map.tileSize);
                                    }
                                }
                            }
                        }

                        // Define four hitboxes in cardinal directions to detect targets
                        hitBoxes[0][0] = (posX - cellSize / 2);            // Up
                        hitBoxes[0][1] = (posY - cellSize / 2 - reach);
                        hitBoxes[0][2] = cellSize;
                        hitBoxes[0][3] = reach;

                        hitBoxes[1][0] = (posX - cellSize / 2);            // Down
                        hitBoxes[1][1] = (posY + cellSize / 2);
                        hitBoxes[1][2] = cellSize;
                        hitBoxes[1][3] = reach;

                        hitBoxes[2][0] = (posX - cellSize / 2 - reach);    // Left
                        hitBoxes[2][1] = (posY - cellSize / 2);
                        hitBoxes[2][2] = reach;
                        hitBoxes[2][3] = cellSize;

                        hitBoxes[3][0] = (posX + cellSize / 2);            // Right
                        hitBoxes[3][1] = (posY - cellSize / 2);
                        hitBoxes[3][2] = reach;
                        hitBoxes[3][3] = cellSize;

                        // Reset ability to move before checking for collisions
                        canMove = true;

                        // Predict where the boss would be if it moved one step
                        int dist = speed + 1;
                        int tw = bounds[2];
                        int th = bounds[3];
                        int tx = bounds[0];
                        int ty = bounds[1];

                        // Calculate potential movement vector based on current direction
                        if (direction == 0) { // Move up
                            ty -= dist;
                        }

                        if (direction == 1) { // Move down
                            ty += dist;
                        }

                        if (direction == 2) { // Move left
                            tx -= dist;
                        }

                        if (direction == 3) { // Move right
                            tx += dist;
                        }

                        // Check if the next move would collide with soldiers
                        for (int i = 0; i < GameScreen.soldiers.length; i++) {
                            if (GameScreen.soldiers[i].isActive()) {

                                // Soldiers inside a directional hitbox take a random hit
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
                                        // Each overlapping box gives a 1 in 5 chance of a hit per
                                        // frame, and a soldier can be hit from several boxes.
                                        if (Screen2.nextRandom(5) == 0) {
                                            GameScreen.soldiers[i].takeDamage(j);
                                        }
                                    }
                                }

                                // Collision with soldier's main sprite
                                if (Collision.intersects(
                                        tx,
                                        ty,
                                        tw,
                                        th,
                                        (GameScreen.soldiers[i].body.getX() + GameScreen.map.getViewX()),
                                        (GameScreen.soldiers[i].body.getY() + GameScreen.map.getViewY()),
                                        GameScreen.soldiers[i].body.size,
                                        GameScreen.soldiers[i].body.size)) {
                                    canMove = false;  // Block movement if path is blocked
                                }
                            }
                        }

                        // Check for collision with the hero
                        if (GameScreen.hero.isActive() && Collision.intersects(
                                tx,
                                ty,
                                tw,
                                th,
                                (GameScreen.hero.model.getOffsetX(0) + GameScreen.map.getViewX()),
                                (GameScreen.hero.model.getOffsetY(0) + GameScreen.map.getViewY()),
                                GameScreen.hero.model.getWidth(0),
                                GameScreen.hero.model.getHeight(0))) {
                            canMove = false;  // Prevent movement toward hero
                        }

                        // Check for collision with other bosses
                        for (int i = 0; i < GameScreen.cannons.length; i++) {
                            // Compares references, so the boss never blocks itself.
                            if (GameScreen.cannons[i] == this) continue;  // Skip self

                            // Another boss's aggroBox is only refreshed while that boss walks
                            // aggressively. An idle boss blocks with its last values.
                            if (GameScreen.cannons[i].alive) {
                                if (Collision.intersects(
                                        tx,
                                        ty,
                                        tw,
                                        th,
                                        GameScreen.cannons[i].aggroBox[0],
                                        GameScreen.cannons[i].aggroBox[1],
                                        GameScreen.cannons[i].aggroBox[2],
                                        GameScreen.cannons[i].aggroBox[3])) {
                                    canMove = false;  // Prevent overlapping with another boss's aggro zone
                                }
                            }
                        }

                        // Actually move the boss if movement is allowed
                        if (canMove) {
                            switch (direction) {
                                case 0: // Up
                                    posY -= speed;
                                    // Clamp to the segment end so the equality check below can
                                    // detect arrival even when speed does not divide the distance.
                                    if (posY < segEnd[1] ) posY = segEnd[1];
                                    facing = Sprite.TRANS_ROT180;
                                    break;

                                case 1: // Down
                                    posY += speed;
                                    if (posY > segEnd[1]) posY = segEnd[1];
                                    facing = Sprite.TRANS_NONE;
                                    break;

                                case 2: // Left
                                    posX -= speed;
                                    if (posX < segEnd[0]) posX = segEnd[0];
                                    facing = Sprite.TRANS_ROT90;
                                    break;

                                case 3: // Right
                                    posX += speed;
                                    if (posX > segEnd[0]) posX = segEnd[0];
                                    facing = Sprite.TRANS_ROT270;
                                    break;
                            }
                        }

                        // Check if current segment is completed
                        if (posX == segEnd[0] && posY == segEnd[1] ) {
                            // pathIndex is pre-incremented. It stays one past the last segment
                            // once the path ends, and the boss stays at the final point.
                            if (!setSegment(++pathIndex)) {
                                reachedEnd = true;  // No more segments: end path
                            }
                        }

                        break;
                }
            }

            switch (state) {
                case 1:  // Hit animation
                    TileMap.drawRegionIfVisible(g, bossImage,
                            (posX - GameScreen.map.getViewX()),
                            (posY - GameScreen.map.getViewY()),
                            hitFrames[frameIndex],
                            size,
                            size,
                            facing);

                    // Uses the first 4 of the 8 hit frames, flashing cell 0 and cell 1 twice.
                    frameIndex++;

                    // Return to walking after hit
                    if (frameIndex >= 4) {
                        // Returning to state 0 lets movement and attacks resume on the next frame.
                        state = 0;
                        frameIndex = 0;
                    }
                    break;

                default:  // Walking animation
                    TileMap.drawRegionIfVisible(g, bossImage,
                            (posX - GameScreen.map.getViewX()),
                            (posY - GameScreen.map.getViewY()),
                            walkFrames[frameIndex],
                            size,
                            size,
                            facing);

                    frameIndex++;
                    // Only the first four entries of walkFrames are played, cycling cells 1, 1, 2,
                    // 2.
                    if (frameIndex >= 4) {
                        frameIndex = 0;
                    }
            }

            // Animate health bar for UI
            if (shownHealth < health) {
                // The bar fills at 10 per frame and drains at 5, down to the true value, where
                // it settles.
                shownHealth += 10;
            }

            if (shownHealth > health) {
                shownHealth = Math.max(health, shownHealth - 5);
            }

            // Draw boss health bar
            g.setColor(100, 250, 100);
            // Width scales health to 40 pixels, for example 25 of 50 gives 20. It depends on
            // maxHealth not being 0.
            g.fillRect(posX - 20 - GameScreen.map.getViewX(), posY - 30 - GameScreen.map.getViewY(), shownHealth * 40 / maxHealth, 10);
            g.setColor(0, 0, 0);
            g.drawRect(posX - 19 - GameScreen.map.getViewX(), posY - 29 - GameScreen.map.getViewY(), 38, 8);
            g.setColor(255, 255, 255);
            g.drawRect(posX - 20 - GameScreen.map.getViewX(), posY - 30 - GameScreen.map.getViewY(), 40, 10);
        }
    }

    /**
     * Applies damage to the boss, shifts to hit state,
     * and marks the boss as dead if health is depleted.
     *
     * @param damage the amount of health to subtract
     */
    public final void takeDamage(int damage) {
        health -= damage;
        // Any damage, even the killing blow, restarts the hit animation from frame 0.
        state = 1;
        frameIndex = 0;
        // A dead boss stops drawing and moving. start must be called to revive it.
        if (health <= 0) alive = false;
    }

    /**
     * Checks whether the boss is currently alive.
     *
     * @return true if alive, false otherwise
     */
    public final boolean isAlive() {
        return alive;
    }

    /**
     * Checks whether the boss has completed its path.
     *
     * @return true if boss reached the end of its path, false otherwise
     */
    public final boolean hasReachedEnd() {
        return reachedEnd;
    }
}
