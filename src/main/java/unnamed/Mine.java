package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The Mine class represents an explosive device in the game.
 * It supports two types: player-triggered and enemy-triggered.
 * Once triggered, it goes through explosion animation and applies damage to nearby targets.
 *
 */
public final class Mine {
    /**
     * Asset directory shared with the bridge sprites.
     */
    private String dir = "/pic/spx/other/";     // Path to mine image assets
    private boolean active = false;             // Tracks if the mine is currently placed and active
    private int mineX, mineY;                   // Global world X, Y coordinates of the mine
    /**
     * Static, so all mines share one image and the constructor loads it only when it is still
     * null.
     */
    private static Image mineImage;             // Shared image for mine sprites
    private int frame = 0;                      // Current animation frame index

    // Hit box widths and heights for active trigger and explosion
    private static short[] hitWidths  = { 40, 50 };
    private static short[] hitHeights = { 40, 50 };

    // Animation frames: includes idle and explosion phases
    private static short[] frames = {
            1, 2, 3, 4, 5, 4, 5, 4, 5, 4, 5, 4, 5, 4, 5,
            4, 5, 4, 5, 4, 5, 4, 5, 4, 5, 4, 5, 4, 5, 4, 5, 4, 5
    };

    /**
     * Set to 1 by arm. Only paint moves it to 2.
     */
    private int state;                          // Current mine state: 1 = idle, 2 = exploding
    private int damage = 1;                     // Damage dealt on explosion
    private int imageIndex  = 0;                // Image index to display (1 if enemy-triggered, else 0)
    private  boolean triggeredByEnemy;          // True if this mine was deployed by an enemy

    /**
     * Constructs a Mine and loads the mine image asset if not already loaded.
     */
    public Mine() {
        if (mineImage == null) {
            mineImage = Screen2.imageLoader.loadImage(dir, "mine.png"); // Load base mine image
        }
    }

    /**
     * Arms the mine at the given world coordinates and resets its animation state.
     *
     * @param x              the X coordinate to place the mine
     * @param y              the Y coordinate to place the mine
     * @param byEnemy        whether the mine was placed by an enemy
     */
    public final void arm(int x, int y, boolean byEnemy) {
        // Arming an active mine is ignored, so an idle or exploding mine keeps its position and
        // owner.
        if (!active) {
            active = true;         // Activate the mine
            mineX = x;             // Set X position
            mineY = y;             // Set Y position
            // The frame must restart at 0, because case 2 indexes frames[frame] and the mine can
            // be reused after it deactivates.
            frame = 0;             // Reset animation frame
            state = 1;             // Enter idle state
            triggeredByEnemy = byEnemy; // Record enemy deployment flag
        }
    }

    /**
     * Renders the mine and handles animation, collision detection, and effect logic.
     * Draws idle frame, explosion sequence, and checks for collisions with the hero, soldiers or home.
     *
     * @param g the Graphics context used for drawing
     */
    public final void paint(Graphics g) {
        try {
            if (!active) return;  // Nothing to render if the mine is inactive

            // Any state other than 1 or 2 draws nothing and never changes.
            switch (state) {
                case 1:
                    // Choose frame depending on who placed the mine
                    if (triggeredByEnemy) {
                        // Sprite cell 1 marks an enemy-placed mine and cell 0 a player-placed one.
                        // Both are 20 x 20 cells.
                        imageIndex = 1;
                    } else {
                        imageIndex = 0;
                    }

                    // Draw the mine at its current position
                    TileMap.drawIfVisibleFrame(g, mineImage,
                            mineX - GameScreen.map.getViewX(),
                            mineY - GameScreen.map.getViewY(),
                            imageIndex, 20, 20);

                    // Reset clipping rectangle after sprite draw
                    g.setClip(0, 0, Screen2.width, Screen2.height);

                    // Check collision for enemies if triggered by enemy
                    if (triggeredByEnemy) {
                        // Loop through all soldier enemies to detect hitbox collision
                        for (int i = 0; i < GameScreen.soldiers.length; i++) {
                            // Soldier models report screen coordinates, so the view offset is
                            // added to compare them with the world-space mine box.
                            if (GameScreen.soldiers[i].isActive() && Collision.intersects(
                                    mineX - hitWidths[0] / 2,
                                    mineY - hitHeights[0] / 2,
                                    hitWidths[0],
                                    hitHeights[0],
                                    GameScreen.soldiers[i].body.getX() + GameScreen.map.getViewX(),
                                    GameScreen.soldiers[i].body.getY() + GameScreen.map.getViewY(),
                                    GameScreen.soldiers[i].body.size,
                                    GameScreen.soldiers[i].body.size)) {
                                // The loop keeps running after a hit. More contacts only set the
                                // same state again.
                                state = 2;  // Detonate on contact
                            }
                        }

                        // Also check collision with home
                        if (GameScreen.home.isAlive() && Collision.intersects(
                                mineX - hitWidths[0] / 2,
                                mineY - hitHeights[0] / 2,
                                hitWidths[0],
                                hitHeights[0],
                                GameScreen.home.bounds[0],
                                GameScreen.home.bounds[1],
                                GameScreen.home.bounds[2],
                                GameScreen.home.bounds[3])) {
                            // Home bounds are already in world coordinates, so no camera offset is
                            // added here.
                            state = 2;
                        }

                    } else {
                        // If placed by player, only check collision with the hero
                        if (GameScreen.hero.isActive() && Collision.intersects(
                                mineX - hitWidths[0] / 2,
                                mineY - hitHeights[0] / 2,
                                hitWidths[0],
                                hitHeights[0],
                                GameScreen.hero.model.getOffsetX(0) + GameScreen.map.getViewX(),
                                GameScreen.hero.model.getOffsetY(0) + GameScreen.map.getViewY(),
                                GameScreen.hero.model.getWidth(0),
                                GameScreen.hero.model.getHeight(0))) {
                            // A player-placed mine is set off only by the hero, and the blast hits
                            // only the hero.
                            state = 2;  // Trigger explosion on collision with hero
                        }
                    }
                    break;

                case 2:
                    // Draw explosion animation frame
                    TileMap.drawIfVisibleFrame(g, mineImage,
                            mineX - GameScreen.map.getViewX(),
                            mineY - GameScreen.map.getViewY(),
                            frames[frame], 20, 20);

                    // Reset clipping rectangle
                    g.setClip(0, 0, Screen2.width, Screen2.height);

                    // Advance animation frame
                    frame++;

                    // Check if explosion animation has completed
                    if (frame >= frames.length) {

                        // Apply explosion damage to enemies if placed by enemy
                        if (triggeredByEnemy) {
                            for (int i = 0; i < GameScreen.soldiers.length; i++) {
                                if (GameScreen.soldiers[i].isActive() && Collision.intersects(
                                        mineX - hitWidths[1] / 2,
                                        mineY - hitHeights[1] / 2,
                                        hitWidths[1],
                                        hitHeights[1],
                                        GameScreen.soldiers[i].body.getX() + GameScreen.map.getViewX(),
                                        GameScreen.soldiers[i].body.getY() + GameScreen.map.getViewY(),
                                        GameScreen.soldiers[i].body.size,
                                        GameScreen.soldiers[i].body.size)) {

                                    // Apply damage to soldier
                                    GameScreen.soldiers[i].takeDamage(damage);
                                }
                            }

                            // Also apply damage to home object if it overlaps the explosion area
                            if (GameScreen.home.isAlive() && Collision.intersects(
                                    mineX - hitWidths[1] / 2,
                                    mineY - hitHeights[1] / 2,
                                    hitWidths[1],
                                    hitHeights[1],
                                    GameScreen.home.bounds[0],
                                    GameScreen.home.bounds[1],
                                    GameScreen.home.bounds[2],
                                    GameScreen.home.bounds[3])) {
                                GameScreen.home.takeDamage(damage);  // Apply damage to home
                            }

                        } else {
                            // If placed by player, apply damage to hero if overlapping
                            if (GameScreen.hero.isActive() && Collision.intersects(
                                    mineX - hitWidths[1] / 2,
                                    mineY - hitHeights[1] / 2,
                                    hitWidths[1],
                                    hitHeights[1],
                                    GameScreen.hero.model.getOffsetX(0) + GameScreen.map.getViewX(),
                                    GameScreen.hero.model.getOffsetY(0) + GameScreen.map.getViewY(),
                                    GameScreen.hero.model.getWidth(0),
                                    GameScreen.hero.model.getHeight(0))) {
                                GameScreen.hero.takeDamage(damage); // Apply player-sourced damage to hero
                            }
                        }

                        // The marker and bullet always spawn when the blast ends, whether or not
                        // anything was hit.
                        GameScreen.spawnBoomEffect(this.mineX, this.mineY); // Spawn a visual marker at the mine location
                        // Fire bullet from the mine's position
                        GameScreen.spawnCrater(this.mineX, this.mineY);
                        // Once inactive, the mine can be armed again by the next arm call.
                        active = false;            // Deactivate the mine
                        frame  = 0;                // Reset animation frame for reuse
                    }
                    break;
            }

        } catch (Exception e) {
            // On an exception, the state and frame stay as they were, so the same step is tried
            // again on the next paint.
            Screen2.log("MINE.java paint() : " + e.getMessage());  // Log any rendering error
        }
    }

    /**
     * Checks if the mine is currently active (deployed and not yet exploded).
     *
     * @return true if the mine is active; false otherwise
     */
    public final boolean isActive() {
        return active; // Return current activation state
    }
}
