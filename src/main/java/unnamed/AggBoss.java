/*
 * Runs a boss that patrols sideways, crushes soldiers and hurts the hero on contact, fires timed
 * bullet attacks and plays a death sequence. All per-frame updating happens inside render along
 * with drawing. A caller must call activate and set enabled before render does anything.
 * takeDamage lowers health and, at zero or below, starts the dying branch, which render plays out
 * over deathDuration frames before clearing active. Health thresholds checked in render decide
 * which craters appear, whether the gun shows and which attacks still fire. Images are static, so
 * they load once and every instance shares them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AggBoss {

    // --- Physics ---
    private int speed = 1;
    private int direction;
    private int centerX;
    private int centerY;
    private int moveCounter = 0;
    /**
     * Limits for moveCounter. Direction flips left at 200 and right at 0, so with speed 1 and the
     * start value 100 set by activate, the centre swings between x 215 and 415.
     */
    private int moveRange = 200;
    private boolean canMove;

    // --- Bounds & Stats ---
    public int[] bounds = new int[4]; // X, Y, W, H
    /**
     * Damage stages in render are fractions of this value. With 1500, health below 900 adds two
     * craters, below 450 adds two more and stops the burst, and below 150 hides the gun and adds a
     * centre crater.
     */
    public int maxHealth = 1500;
    public int health;
    public int hitCount;
    private boolean active;
    public boolean enabled; // Controls if boss is actually fighting/visible

    // --- Graphics & Animation ---
    private String bossDir = "/pic/spx/agg/boss/";
    private String effectDir = "/pic/effect/";
    
    // Base
    private String baseImageName = "aggboss1_0.png";
    private static Image baseImage;
    
    // Turret (Body)
    private String turretImageName = "aggboss1_1.png";
    private static Image turretImage;
    private int width = 88;
    private int height = 68;
    private short[] animFrames = {0, 0, 1, 1};
    private int animIndex = 0;

    // Gun (Weapon)
    private String gunImageName = "aggboss1_2.png";
    private static Image gunImage;
    private int gunWidth = 70;
    private int gunHeight = 70;
    private short[] gunFrames = {0, 1, 2, 3};
    private int gunFrameIndex = 0;
    private boolean gunVisible;

    // Damaged/Crater
    private String craterImageName = "crater_tank.png";
    private static Image craterImage;
    private int craterWidth = 58;
    private int craterHeight = 57;

    // --- State Flags & Timers ---
    private boolean dying = false;
    private int deathCounter = 0;
    private int deathDuration = 70;

    // Attack Timers
    private int hitInterval = 3000;
    private long hitTime;
    /**
     * The last-fire times start at 0, so each timed action can fire on its first chance, because
     * currentTimeMillis is far larger than any interval.
     */
    private long lastHitTime;

    private int gunInterval = 13000;
    private long gunTime;
    private long lastGunTime;

    // Burst Timer
    private int burstInterval = 10000;
    private long burstTime;
    private long lastBurstTime;

    // Projectiles
    private int bulletSpeed = 3;
    /**
     * Boss-owned bullets are painted only at the end of render, so they stop being drawn once the
     * boss is inactive or disabled.
     */
    private AggBullet[] bullets = new AggBullet[8];

    public AggBoss() {
        loadImages();
    }

    private void loadImages() {
        active = false;
        centerX = 0;
        centerY = 0;

        if (baseImage == null) baseImage = Screen2.imageLoader.loadImage(bossDir, baseImageName);
        if (turretImage == null) turretImage = Screen2.imageLoader.loadImage(bossDir, turretImageName);
        if (gunImage == null) gunImage = Screen2.imageLoader.loadImage(bossDir, gunImageName);
        if (craterImage == null) craterImage = Screen2.imageLoader.loadImage(effectDir, craterImageName);

        for (int i = 0; i < bullets.length; i++) {
            bullets[i] = new AggBullet(1, false);
        }
    }

    /**
     * Does nothing while the boss is already active, so a repeated call cannot refill health
     * mid-fight; moveCounter 100 starts the patrol mid-range.
     */
    public final void activate(int x, int y) {
        if (!active) {
            direction = 3; // Start moving right
            centerX = 315;
            centerY = 126;
            active = true;
            health = maxHealth;
            moveCounter = 100;
            gunVisible = true;
            hitCount = 0;
            dying = false;
        }
    }

    public final void render(Graphics graphics) {
        if (!active || !enabled) return;

        // --- Movement Logic ---
        if (!dying) {
            // Contact with a soldier or the hero sets it false.
            canMove = true;
            // The probe is the previous frame's bounds pushed two pixels (speed 1 plus 1) ahead.
            // Directions 0 and 1 only shift the probe, because the movement switch below handles
            // only 2 and 3.
            int offset = speed + 1;
            int x = bounds[0], y = bounds[1], w = bounds[2], h = bounds[3];

            // Check Entity Collisions before moving
            switch (direction) {
                case 0: y -= offset; break;
                case 1: y += offset; break;
                case 2: x -= offset; break;
                case 3: x += offset; break;
            }

            // Soldier Collision
            for (int i = 0; i < GameScreen.soldiers.length; i++) {
                // Soldier and hero positions are screen-relative, so the view offset is added to
                // compare them with the map-space probe.
                if (GameScreen.soldiers[i].isActive() && Collision.intersects(x, y, w, h, GameScreen.soldiers[i].body.getX() + GameScreen.map.getViewX(), GameScreen.soldiers[i].body.getY() + GameScreen.map.getViewY(), GameScreen.soldiers[i].body.size, GameScreen.soldiers[i].body.size)) {
                    // Zeroing health is how contact kills a soldier.
                    GameScreen.soldiers[i].body.health = 0; // Kill soldier on contact
                    canMove = false;
                }
            }

            // Hero Collision (Do Damage)
            if (GameScreen.hero.isActive() && Collision.intersects(x, y, w, h, GameScreen.hero.model.getOffsetX(0) + GameScreen.map.getViewX(), GameScreen.hero.model.getOffsetY(0) + GameScreen.map.getViewY(), GameScreen.hero.model.getWidth(0), GameScreen.hero.model.getHeight(0))) {
                canMove = false;
                hitTime = System.currentTimeMillis();
                // Contact halts the boss every frame, but the 10 damage lands at most once per
                // 3000 ms hitInterval.
                if (hitTime - lastHitTime >= hitInterval) {
                    lastHitTime = hitTime;
                    GameScreen.hero.takeDamage(10); // Damage hero
                }
            }

            // Apply Movement
            if (canMove) {
                // A blocked frame leaves both centerX and moveCounter unchanged, so the patrol
                // limits keep the same x range.
                switch (direction) {
                    case 2: centerX -= speed; moveCounter -= speed; break;
                    case 3: centerX += speed; moveCounter += speed; break;
                }
                
                // Simple Pendulum Logic
                if (moveCounter <= 0) direction = 3;
                if (moveCounter >= moveRange) direction = 2;
            }
        }

        // --- Render Visuals ---
        int renderX = centerX - GameScreen.map.getViewX();
        int renderY = centerY - GameScreen.map.getViewY();

        // Base
        ImageLoader.drawImage(graphics, baseImage, renderX, renderY, 3); // VCENTER | HCENTER

        // Turret
        if (!dying) {
            ImageLoader.drawSprite(graphics, turretImage, renderX, renderY, animFrames[animIndex], width, height);
        } else {
            ImageLoader.drawSprite(graphics, turretImage, renderX, renderY, 2, width, height);
        }

        // Damage Stage 1 (Health < 10%)
        if (health < maxHealth / 10) {
            // gunVisible is recomputed from health on every render rather than latched.
            gunVisible = false;
            ImageLoader.drawSprite(graphics, craterImage, renderX, renderY, 0, craterWidth, craterHeight);
        } else {
            gunVisible = true;
        }

        // Damage Stage 2 (Health < 30%)
        if (health < maxHealth * 3 / 10) {
            ImageLoader.drawSprite(graphics, craterImage, renderX - 18, renderY + 17, 0, craterWidth, craterHeight);
            ImageLoader.drawSprite(graphics, craterImage, renderX + 18, renderY - 18, 0, craterWidth, craterHeight);
        } else {
            // Timer for Burst Attack
            burstTime = System.currentTimeMillis();
            // This branch runs only while health is at least 30%, so a dying boss, with health at
            // zero or below, never fires the burst.
            if (burstTime - lastBurstTime >= burstInterval) {
                lastBurstTime = burstTime;
                if(GameScreen.hero.isActive()) {
                    // Fan out boss bullets from both sides of the boss
                    int pathIndex = 0;
                    // The right-side pass fills free slots with path indices 0, 4, 8 up to 32 and
                    // stops after the ninth, when pathIndex reaches 36. Fewer are fired if fewer
                    // slots are free.
                    for (int i = 0; i < GameScreen.bossBullets.length; i++) {
                        if (!GameScreen.bossBullets[i].isActive()) {
                            GameScreen.bossBullets[i].launch(pathIndex, 1, centerX + 22, centerY);
                            pathIndex += 4;
                            if (pathIndex >= 36) break;
                        }
                    }
                    // The left-side pass rescans from the start with indices 3, 7 up to 35, again
                    // at most nine launches.
                    pathIndex = 3;
                    for (int i = 0; i < GameScreen.bossBullets.length; i++) {
                        if (!GameScreen.bossBullets[i].isActive()) {
                            GameScreen.bossBullets[i].launch(pathIndex, 1, centerX - 22, centerY);
                            pathIndex += 4;
                            if (pathIndex >= 36) break;
                        }
                    }
                }
            }
        }

        // Damage Stage 3 (Health < 60%)
        if (health < maxHealth * 6 / 10) {
            ImageLoader.drawSprite(graphics, craterImage, renderX + 25, renderY + 10, 0, craterWidth, craterHeight);
            ImageLoader.drawSprite(graphics, craterImage, renderX - 23, renderY - 20, 0, craterWidth, craterHeight);
        }

        // Gun
        if (gunVisible) {
            ImageLoader.drawSprite(graphics, gunImage, renderX, renderY, gunFrames[gunFrameIndex], gunWidth, gunHeight);
            
            // The gun is hidden below 10% health, so a dying boss never reaches this attack.
            gunTime = System.currentTimeMillis();
            // Every 13000 ms while the hero lives: half the time the 8-bullet volley, then up to
            // 36 free boss bullets with values 0 to 35 at the centre.
            if (gunTime - lastGunTime >= gunInterval) {
                lastGunTime = gunTime;
                // lastGunTime is already updated when the hero is inactive, so nothing fires until
                // a full interval passes.
                if(GameScreen.hero.isActive()) {
                    // Random Bullet Pattern (50% chance)
                    if (Screen2.nextRandom(2) == 0) {
                        // Shoot 8 bullets in cross/plus pattern
                        bullets[0].launch(0, centerX + 10, centerY, bulletSpeed);
                        // Launches go in pairs that share a first argument, offset 10 pixels to
                        // either side of the centre: horizontally for 0 and 1, vertically for 2
                        // and 3.
                        bullets[1].launch(0, centerX - 10, centerY, bulletSpeed);
                        bullets[2].launch(1, centerX + 10, centerY, bulletSpeed);
                        bullets[3].launch(1, centerX - 10, centerY, bulletSpeed);
                        bullets[4].launch(2, centerX, centerY + 10, bulletSpeed);
                        bullets[5].launch(2, centerX, centerY - 10, bulletSpeed);
                        bullets[6].launch(3, centerX, centerY + 10, bulletSpeed);
                        bullets[7].launch(3, centerX, centerY - 10, bulletSpeed);
                    }

                    // Spawn boss bullets around the boss center
                    int pathIndex = 0;
                    for (int i = 0; i < GameScreen.bossBullets.length; i++) {
                        if (!GameScreen.bossBullets[i].isActive()) {
                            GameScreen.bossBullets[i].launch(pathIndex, 2, centerX, centerY);
                            if (++pathIndex >= 36) break;
                        }
                    }
                }
            }
        }

        // --- Update Bounds & Animation ---
        bounds[0] = centerX - width / 2;
        bounds[1] = centerY - height / 2;
        bounds[2] = width;
        bounds[3] = height;

        animIndex++;
        if (animIndex >= animFrames.length) animIndex = 0;
        gunFrameIndex++;
        if (gunFrameIndex >= gunFrames.length) gunFrameIndex = 0;

        // Death Sequence
        if (dying) {
            // Every dying frame shakes the screen and spawns an explosion at a random point inside
            // the body rectangle.
            GameScreen.startShake(Screen2.nextRandom(2) + 1);
            GameScreen.spawnBoomEffect(centerX - width / 2 + Screen2.nextRandom(width), centerY - height / 2 + Screen2.nextRandom(height));
            
            deathCounter++;
            if (deathCounter >= deathDuration) {
                // deathCounter is reset here, not in activate, so the next activation replays the
                // full sequence.
                deathCounter = 0;
                active = false;
            }
        }

        // --- Update Bullets ---
        for (int i = 0; i < bullets.length; i++) {
            bullets[i].paint3(graphics);
        }
    }

    /**
     * Health is not clamped and dying is not cleared here. Further hits keep lowering health, and
     * only a later activate resets both.
     */
    public final void takeDamage(int amount) {
        health -= amount;
        if (health <= 0) {
            dying = true;
        }
    }

    public final boolean isActive() {
        return active;
    }
}
