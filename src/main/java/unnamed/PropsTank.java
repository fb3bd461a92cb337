/*
 * Runs a map power-up through a three-state machine driven only by paint calls. start arms an
 * inactive prop. The next paint picks a kind at random and draws nothing. Later paints draw the
 * prop and check whether the hero or any active soldier overlaps its 36x36 box. A hero overlap
 * shows the power-up name, sets that kind's flag and enters the effect state. There, heal, full
 * health and gold apply at once and end the prop, while the other kinds hold their public flag
 * until the tick timeout. A soldier touching the waiting prop ends it with no effect.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PropsTank {

    private String imagePath = "/pic/effect/";
    private boolean active = false;
    /**
     * These hold the centre of the prop in map coordinates. The pickup box spans 18 pixels to each
     * side.
     */
    public int x;
    public int y;
    private static Image image;
    /**
     * kind is -1 from start until the first paint picks 0 to 5. It selects both the power-up and a
     * block of five image frames.
     */
    private int kind;
    /**
     * Shows each of the five frames for a kind over two paints.
     */
    private int[] frameOrder = {0, 0, 1, 1, 2, 2, 3, 3, 4, 4};
    private int frameIndex = 0;
    private int state;
    /**
     * These public flags are set only when the hero picks up kind 0, 1 or 2. They stay true until
     * the timeout or another path calls reset.
     */
    public boolean hasInvincible = false;
    public boolean hasCeasefire = false;
    public boolean hasSpeed = false;
    /**
     * These one-shot flags are applied and cleared during the first effect-state paint after
     * pickup.
     */
    private boolean hasHeal = false;
    private boolean hasFullHealth = false;
    private boolean hasGold = false;
    /**
     * This count is in GameScreen.elapsedTicks units and is compared against ticks since pickup.
     */
    private int timeout = 24;
    /**
     * The pickup tick. The timeout is measured from here.
     */
    private int startTick;
    private int lastTick;
    /**
     * isWaiting reports this. It is true only after a paint that left the prop sitting
     * uncollected.
     */
    private boolean collected = false;

    public PropsTank() {
        if (image == null) {
            image = Screen2.imageLoader.loadImage(imagePath, "props_tank.png");
        }
    }

    public final void start(int x, int y) {
        if (!active) {
            // Clears any leftover flags before reuse. reset does not touch state or kind, so both
            // are set explicitly just below.
            reset();
            active = true;
            kind = -1;
            state = 0;
            this.x = x;
            this.y = y;
        }
    }

    public final void paint(Graphics g) {
        try {
            if (!active) {
                return;
            }

            // Reset on every paint, so isWaiting is true only while the prop is waiting on the
            // map.
            collected = false;

            // state 0: pick a kind, 1: waiting on the map, 2: picked up and in effect
            switch (state) {
                case 0:
                    // Of the eleven handled values, six (3 to 8) give kind 3, the heal. Each other
                    // kind has a single value.
                    int rand = Screen2.nextRandom(11);

                    switch (rand) {
                        case 0:
                            kind = 0;
                            break;
                        case 1:
                            kind = 1;
                            break;
                        case 2:
                            kind = 2;
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            kind = 3;
                            break;
                        case 9:
                            kind = 4;
                            break;
                        case 10:
                            kind = 5;
                            break;
                    }

                    state = 1;
                    break;
                case 1:
                    collected = true;

                    if (GameScreen.hero.isActive()) {
                        // The 36x36 box is centred on x,y, and the hero's screen offset is
                        // converted to world space by adding the camera.
                        if (Collision.intersects(x - 18, y - 18, 36, 36, GameScreen.hero.model.getOffsetX(0) + GameScreen.map.getViewX(), 
                                GameScreen.hero.model.getOffsetY(0) + GameScreen.map.getViewY(), GameScreen.hero.model.getWidth(0), 
                                GameScreen.hero.model.getHeight(0))) {

                            // kind indexes powerUpNames, so it must be 0 to 5 here, which state 0
                            // guarantees.
                            GameScreen.hero.showText(GameTables.powerUpNames[kind]);

                            switch (kind) {
                                case 0:
                                    hasInvincible = true;
                                    break;
                                case 1:
                                    hasCeasefire = true;
                                    break;
                                case 2:
                                    hasSpeed = true;
                                    break;
                                case 3:
                                    hasHeal = true;
                                    break;
                                case 4:
                                    hasFullHealth = true;
                                    break;
                                case 5:
                                    hasGold = true;
                                    break;
                            }

                            state = 2;
                            // Cleared so that a prop picked up on this paint does not report
                            // itself as waiting.
                            collected = false;
                            startTick = GameScreen.elapsedTicks;
                            lastTick = GameScreen.elapsedTicks;
                        }
                    }

                    // another unit driving over the prop removes it
                    for (int i = 0; i < GameScreen.soldiers.length; i++) {
                        if (GameScreen.soldiers[i].isActive()) {
                            if (Collision.intersects(x - 18, y - 18, 36, 36, GameScreen.soldiers[i].body.getX() + 
                                    GameScreen.map.getViewX(), GameScreen.soldiers[i].body.getY() + GameScreen.map.getViewY(), 
                                    GameScreen.soldiers[i].body.size, GameScreen.soldiers[i].body.size)) {
                                // reset clears active and every flag. A soldier overlap on the
                                // same paint as a hero pickup therefore cancels the pickup's
                                // effect.
                                reset();
                            }
                        }
                    }

                    break;
                case 2:
                    if (active && hasHeal) {
                        // Adds 15 health, capped at the maximum. For example, health 90 with
                        // maxHealth 100 gives 105, which is clamped to 100.
                        int heal = GameScreen.hero.model.health + 15;

                        if (heal > GameScreen.hero.model.maxHealth) {
                            GameScreen.hero.model.health = GameScreen.hero.model.maxHealth;
                        } else {
                            GameScreen.hero.model.health = heal;
                        }

                        reset();
                    }

                    if (active && hasFullHealth) {
                        // Full health is delegated to the model's own reset.
                        GameScreen.hero.model.reset();
                        reset();
                    }

                    if (active && hasGold) {
                        // The active check above stops a second award, because reset clears active
                        // and hasGold.
                        GameScreen.addMoney(200);
                        reset();
                    }

                    lastTick = GameScreen.elapsedTicks;

                    // For example, with startTick 100 the timed flags end once elapsedTicks
                    // reaches 125, the first tick where the difference exceeds 24.
                    if (lastTick - startTick > timeout) {
                        reset();
                    }

                    break;
            }

            switch (state) {
                case 1:
                    // The image frame is the kind's block of five plus the animation step. For
                    // kind 3 at frameIndex 4, that is 15 + frameOrder[4] = 17.
                    TileMap.drawIfVisibleFrame(g, image, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), 
                            kind * 5 + frameOrder[frameIndex], 36, 36);

                    frameIndex++;

                    if (frameIndex >= frameOrder.length) {
                        frameIndex = 0;
                    }
                    break;
            }

        } catch (Exception e) {
            Screen2.log("PropsTank.java paint() : " + e.getMessage());
        }
    }

    public final boolean isActive() {
        return active;
    }

    public final boolean isWaiting() {
        return collected;
    }

    /**
     * Ends the prop and drops all effects. state and kind are left as they are until the next
     * start.
     */
    private void reset() {
        active = false;
        collected = false;
        hasInvincible = false;
        hasCeasefire = false;
        hasSpeed = false;
        hasHeal = false;
        hasFullHealth = false;
        hasGold = false;
    }
}
