package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The Bridge class represents a bridge object placed at a given location.
 * While the hero stands in the area around it, a sweeping arc and a bobbing wrench icon are rendered.
 * The bridge deactivates once the sweep completes a full circle.
 *
 */
public final class Bridge {
    /**
     * Both images below are static, so every Bridge shares one loaded copy and the constructor
     * loads each file at most once.
     */
    private String dir = "/pic/spx/other/";         // Sprite asset directory path

    private boolean active = false;                 // Activation state of the bridge
    private boolean touched = false;                // Whether hero has triggered sweep effect

    private int centerX, centerY;                   // Center coordinates of the bridge area
    private static Image bridgeImage, wrenchImage;  // Images used for bridge and wrench sprite

    /**
     * The eight offsets make one bob cycle of 0, +2, 0, -2 pixels. paint steps the index once per
     * frame while the bridge is touched.
     */
    private short[] bobOffsets = {0, 1, 2, 1, 0, -1, -2, -1}; // Vertical offset pattern for wrench bobbing
    private int bobIndex;                                     // Current index in bobOffsets
    public int[] hitBox = new int[4];        // Hitbox rectangle [x, y, width, height]

    /**
     * Grows by 3 per update while the hero stays in the zone, so a full circle takes 120 updates
     * (360 / 3).
     */
    private int sweepAngle = 0;              // Current arc angle for sweeping effect
    private int diameter = 50;               // Diameter of the sweep arc effect

    /**
     * Constructs the Bridge and loads the bridge and wrench images.
     */
    public Bridge() {
        if (bridgeImage == null) bridgeImage = Screen2.imageLoader.loadImage(dir, "bridge.png");
        if (wrenchImage == null) wrenchImage = Screen2.imageLoader.loadImage(dir, "wrench.png");
    }

    /**
     * Activates the bridge at a given location.< br>
     * Sets the center coordinates and enables rendering and updates.
     *
     * @param x the X coordinate of the bridge
     * @param y the Y coordinate of the bridge
     */
    public final void activate(int x, int y) {
        // A second activate call while already active changes nothing. The first position stays
        // until the sweep finishes and clears the flag.
        if (!active) {
            this.active = true;
            this.centerX = x;
            this.centerY = y;
        }
    }

    /**
     * Updates the animation of the sweeping arc.< br>
     * If the bridge is touched by the hero, the sweep increases until full rotation.< br>
     * After one full circle, the bridge deactivates.
     */
    public final void update() {
        // Progress needs both flags. touched is refreshed only in paint, so update sees the state
        // from the last painted frame.
        if (active && touched) {
            sweepAngle += 3;  // Increase sweep angle per frame
            // 357 + 3 reaches 360 exactly. The check uses >= so any step size still ends the
            // sweep.
            if (sweepAngle >= 360) {
                active = false;         // Deactivate bridge after full sweep
                sweepAngle = 0;         // Reset sweep for future use
            }
        }
    }

    /**
     * Resets the sweep angle if the bridge is active and being touched.
     */
    public final void reset() {
        // Does nothing unless the hero is currently in the zone. When the hero leaves, paint
        // already clears the sweep.
        if (active && touched) {
            sweepAngle = 0;
        }
    }

    /**
     * Renders the bridge and its sweep animation if active.< br>
     * Handles hitbox detection with the hero, draws arcs, icons, and triggers sweep animation.
     *
     * @param g the Graphics object used to render
     */
    public final void paint(Graphics g) {
        // Any exception in drawing or in the hero and camera lookups is logged, and the frame is
        // skipped rather than stopping the game loop.
        try {
            if (!active) return;  // Skip rendering if inactive

            // Check if hero is inside bridge trigger area
            if (GameScreen.hero.isActive() && Collision.intersects(
                    centerX - 94, centerY - 52, 188, 104,
                    GameScreen.hero.model.getOffsetX(0) + GameScreen.map.getViewX(),
                    GameScreen.hero.model.getOffsetY(0) + GameScreen.map.getViewY(),
                    GameScreen.hero.model.getWidth(0),
                    GameScreen.hero.model.getHeight(0))) {
                // The trigger zone is 188 x 104 centred on the bridge, for example 2,000..2,188
                // wide when centerX is 2,094. The hero box is shifted by the view to compare in
                // world space.
                touched = true;  // Activate sweep effect if hero touches bridge zone
            } else {
                // Stepping out drops all progress, so the full circle must be done in one
                // continuous stay.
                touched = false;
                // Clearing here makes a later return restart the sweep from 0 degrees.
                sweepAngle = 0;
            }

            // Draw the base bridge graphic centered at (centerX, centerY)
            TileMap.drawIfVisible(g, bridgeImage,
                    centerX - GameScreen.map.getViewX(),
                    centerY - GameScreen.map.getViewY(),
                    Graphics.VCENTER | Graphics.HCENTER);

            // Set hitbox of the bridge (centered at centerX, centerY)
            hitBox[0] = centerX - bridgeImage.getWidth() / 2;
            // The hitBox is rebuilt on every painted frame from the image size. It is only filled
            // while the bridge is active and has been painted at least once.
            hitBox[1] = centerY - bridgeImage.getHeight() / 2;
            hitBox[2] = bridgeImage.getWidth();
            hitBox[3] = bridgeImage.getHeight();

            // Render arc sweep and wrench icon if touched
            if (touched) {
                // Set color based on sweep angle progression
                if (sweepAngle > 0 && sweepAngle < 180) {
                    // At angle 0 none of the three branches runs, so the colour left over from
                    // earlier drawing is used for that frame.
                    g.setColor(255, 0, 0);     // Red
                } else if (sweepAngle >= 180 && sweepAngle < 270) {
                    g.setColor(255, 255, 0);   // Yellow
                } else if (sweepAngle >= 270) {
                    g.setColor(10, 252, 10);   // Green
                }

                // Draw filled arc representing the sweep animation
                g.fillArc(centerX - diameter / 2 - GameScreen.map.getViewX(),
                        centerY - diameter / 2 - GameScreen.map.getViewY(),
                        diameter, diameter, 0, sweepAngle);

                // Draw wrench icon at the center, shifted by the bobbing offset
                TileMap.drawIfVisible(g, wrenchImage,
                        centerX - GameScreen.map.getViewX(),
                        centerY - GameScreen.map.getViewY() + bobOffsets[bobIndex],
                        Graphics.VCENTER | Graphics.HCENTER);

                // Display "1" label centered on the wrench
                TextDisplay.drawOutlinedText(g, "1",
                        centerX - GameScreen.map.getViewX() - g.getFont().stringWidth("1") / 2,
                        centerY - GameScreen.map.getViewY() - g.getFont().getHeight() / 2 + bobOffsets[bobIndex],
                        255, 180, 0,  // Text color
                        116, 50, 7,   // Outline color
                        0);

                // Cycle wrench bobbing animation
                bobIndex++;
                // Wraps after the last entry so bobOffsets[bobIndex] stays within the eight
                // entries.
                if (bobIndex >= bobOffsets.length) bobIndex = 0;
            }
        } catch (Exception e) {
            // Only the message is logged. The bridge stays in its current state for the next
            // frame.
            Screen2.log("Bridge.java paint() : " + e.getMessage());  // Log rendering error
        }
    }

    /**
     * Checks whether the bridge is currently active.
     *
     * @return true if the bridge is active, false otherwise
     */
    public final boolean isActive() {
        return active;
    }
}
