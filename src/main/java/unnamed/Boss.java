/*
 * Runs a boss that bobs up and down, crushes soldiers it touches, hurts the hero on contact, and
 * fires timed attacks whose mix depends on remaining health. All of this happens in paint, which
 * is meant to be called once per frame. Each call moves the boss and tests collisions, then draws
 * the body and damage craters. It then launches shots from its own six AggBullets and the shared
 * GameScreen.bossBullets pool, and finally paints its own bullets. start arms the boss once, and
 * takeDamage lowers health and flags death. After death, paint plays explosions for a fixed number
 * of frames, then clears started so start can run again.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Boss
{

    //vars
    private int moveDir, posX, posY;
    private boolean moving;
    /**
     * World-space box {x, y, w, h} rebuilt at the end of each paint, so the collision probe at the
     * top of paint uses the previous frame's box; it is all zeros until the first paint.
     */
    public int[] hitBox = new int[4];
    private boolean started;//start
    public int health, hits;
    /**
     * Health thresholds in paint are fractions of this: below 1/20 (175), below 6/10 (2100) and
     * below 3/10 (1050) each swap an attack for craters.
     */
    public int maxHealth = 3500; //set
    /**
     * speed is pixels per frame; swing is the distance moved down from the start position and is
     * kept between 0 and swingRange by flipping moveDir.
     */
    private int speed = 1, swing = 0, swingRange = 200; //move
    private String basePath = "/pic/spx/agg/boss/", effectPath = "/pic/effect/";
    private String frame0Name = "aggboss2_0.png",
            frame1Name = "aggboss2_1.png",
            frame2Name = "aggboss2_2.png",
            frame3Name = "aggboss2_3.png",
            craterName = "crater_tank.png";
    /**
     * Static, so every Boss shares the images loaded by the first constructor.
     */
    private static Image bodyImage, eyeImage, cannonImage, glowImage, craterImage;
    private int width = 110, height = 145;
    private int frameIndex = 0;
    /**
     * Eye frames, one entry per paint; a dead boss shows frame 2 instead.
     */
    private short[] blinkFrames = new short[]
    {
        0, 0, 1, 1
    };
    private int effectW = 58, effectH = 57;
    /**
     * Each interval pairs with a last-time field that starts at 0, so the first check after
     * creation fires at once because currentTimeMillis is far larger.
     */
    private int damageInterval = 5000;
    private long lastDamageTime, damageNow;
    private int spawnInterval = 15000;
    private long lastSpawnTime, spawnNow;
    private int burstInterval = 13000;
    private long lastBurstTime, burstNow;
    private int waveInterval = 10000;
    private long lastWaveTime, waveNow;
    private boolean dead = false;
    /**
     * deathTimer counts paint calls after death; at deathDuration the boss stops.
     */
    private int deathTimer = 0, deathDuration = 70;
    /**
     * Same top-left as hitBox but as tall as the screen, so it covers everything from the boss's
     * top edge downward.
     */
    private int[] bodyBox = new int[4];
    //cannon recoil offsets per frame: left cannon, then right cannon
    private short[][] wavePattern = new short[][]
    {
        {
            0, 1, 3, 5, 4, 3, 2, 1, 0, 0, 0, 0, 0, 0, 0, 0
        },
        {
            0, 0, 0, 0, 0, 0, 0, 0, 1, 3, 5, 4, 3, 2, 1, 0
        }
    };
    /**
     * -1 means no cannon recoil in progress; otherwise the current column of wavePattern, advanced
     * once per paint.
     */
    private int waveIndex = -1;
    /**
     * Slots 0 to 3 serve the two cannons in pairs; slots 4 and 5 serve the timed burst.
     */
    private AggBullet[] bullets = new AggBullet[6];
    public boolean visible = false;
    private int bulletSpeed = 4;

    //cons
    public Boss()
    {
        posX = 0;
        posY = 0;
        started = false;

        // Only the first Boss loads each image; later instances reuse the static fields.
        if (bodyImage == null)
        {
            bodyImage = Screen2.imageLoader.loadImage(basePath, frame0Name);
        }
        if (eyeImage == null)
        {
            eyeImage = Screen2.imageLoader.loadImage(basePath, frame1Name);
        }
        if (cannonImage == null)
        {
            cannonImage = Screen2.imageLoader.loadImage(basePath, frame2Name);
        }
        if (glowImage == null)
        {
            glowImage = Screen2.imageLoader.loadImage(basePath, frame3Name);
        }
        if (craterImage == null)
        {
            craterImage = Screen2.imageLoader.loadImage(effectPath, craterName);
        }

        int count = 0;
        while (count < 4)
        {
            //6 dan boom
            bullets[count] = new AggBullet(6, false);
            count++;
        }
        //9 dan cau
        bullets[4] = new AggBullet(9, false);
        bullets[5] = new AggBullet(9, false);
    }

    //start
    public final void start(int x, int y)
    {
        // Ignored while started, so a running fight is not reset; places the boss at a fixed point
        // and restores full health, swing and the dead flag.
        if (!started)
        {
            moveDir = 1;
            posX = 315;
            posY = 126;
            started = true;
            health = maxHealth;
            swing = 0;
            hits = 0;
            dead = false;
        }
    }

    //paint
    public final void paint(Graphics graphics)
    {
        // Nothing moves, fires or draws until start has run and visible is set.
        if (!started || !visible)
        {
            return;
        }

        if (!dead)
        {
            // moving starts true and any blocking contact below clears it, so the boss only steps
            // when its path is clear.
            moving = true;
            // The probe is last frame's hitBox pushed speed + 1 pixels in the move direction, one
            // pixel beyond the actual step. Example: speed 1, moveDir 1, hitBox y 54 gives a probe
            // at y 56.
            int s = speed + 1, hw = hitBox[2], hh = hitBox[3], hx = hitBox[0], hy = hitBox[1];
            if (moveDir == 0)
            {
                hy -= s;
            }
            if (moveDir == 1)
            {
                hy += s;
            }
            if (moveDir == 2)
            {
                hx -= s;
            }
            if (moveDir == 3)
            {
                hx += s;
            }
            // Soldier and hero boxes add the map view offset so they compare against hitBox, which
            // is built from posX/posY. A soldier inside the probe has its health set to zero and
            // also halts the boss this frame.
            for (int j = 0; j < GameScreen.soldiers.length; j++)
            {
                if (GameScreen.soldiers[j].isActive())
                {
                    if (Collision.intersects(hx, hy, hw, hh, GameScreen.soldiers[j].body.getX() + GameScreen.map.getViewX(), GameScreen.soldiers[j].body.getY() + GameScreen.map.getViewY(), GameScreen.soldiers[j].body.size, GameScreen.soldiers[j].body.size))
                    {
                        GameScreen.soldiers[j].body.health = 0;
                        moving = false;
                    }
                }
            }
            // Hero contact blocks movement every frame but deals 10 damage at most once per
            // damageInterval ms.
            if (GameScreen.hero.isActive() && Collision.intersects(hx, hy, hw, hh, GameScreen.hero.model.getOffsetX(0) + GameScreen.map.getViewX(), GameScreen.hero.model.getOffsetY(0) + GameScreen.map.getViewY(), GameScreen.hero.model.getWidth(0), GameScreen.hero.model.getHeight(0)))
            {
                moving = false;
                damageNow = System.currentTimeMillis();
                if (damageNow - lastDamageTime >= damageInterval)
                {
                    lastDamageTime = damageNow;
                    GameScreen.hero.takeDamage(10);
                }
            }
            // Only directions 0 (up) and 1 (down) move the boss. Example: from posY 126 moving
            // down at speed 1, swing reaches 200 at posY 326 and moveDir flips to 0; it flips back
            // to 1 when swing returns to 0 at posY 126.
            if (moving)
            {
                switch (moveDir)
                {
                    case 0:
                        posY -= speed;
                        swing -= speed;
                        break;
                    case 1:
                        posY += speed;
                        swing += speed;
                        break;
                }

                if (swing <= 0)
                {
                    moveDir = 1;
                }
                if (swing >= swingRange)
                {
                    moveDir = 0;
                }
            }
            if (GameScreen.hero.isActive() && Collision.contains(bodyBox[0], bodyBox[1], bodyBox[2], bodyBox[3], GameScreen.hero.model.getOffsetX(0) + GameScreen.map.getViewX(), GameScreen.hero.model.getOffsetY(0) + GameScreen.map.getViewY(), GameScreen.hero.model.getWidth(0), GameScreen.hero.model.getHeight(0)))
            {
                // While the hero is anywhere below the boss's top edge (bodyBox reaches
                // Screen2.height), a burst starts with chance 1 in 20 per frame.
                if (waveIndex == -1 && Screen2.nextRandom(20) == 0)
                {
                    waveIndex = 0;
                }
            }
        }

        // Screen position of the boss centre, from its world position and the map view.
        int dx = posX - GameScreen.map.getViewX(), dy = posY - GameScreen.map.getViewY();
        ImageLoader.drawImage(graphics, bodyImage, dx, dy, 3);//body
        if (!dead)
        {
            // A live boss blinks through blinkFrames; a dead one shows eye frame 2.
            ImageLoader.drawSprite(graphics, eyeImage, dx, dy, blinkFrames[frameIndex], width, height);//body blink
        } else
        {
            ImageLoader.drawSprite(graphics, eyeImage, dx, dy, 2, width, height);//body blink
        }
        //dot
        if (health < maxHealth / 20)//5%
        {
            //4 hom xap rip
            ImageLoader.drawSprite(graphics, craterImage, dx - 10, dy + 40, 2, effectW, effectH);
            ImageLoader.drawSprite(graphics, craterImage, dx + 10, dy + 40, 2, effectW, effectH);
            ImageLoader.drawSprite(graphics, craterImage, dx - 33, dy + 50, 0, effectW, effectH);
            ImageLoader.drawSprite(graphics, craterImage, dx + 33, dy + 50, 0, effectW, effectH);
        } else
        {
            // Burst and spawn attacks run only while health is at least maxHealth / 20; below
            // that, four craters are drawn and neither attack fires.
            burstNow = System.currentTimeMillis();
            // Every burstInterval ms fires AggBullets 4 and 5 from 5 pixels either side of centre,
            // 35 below posY. The timer restarts even when the hero is inactive, so that case skips
            // the shot until the next interval.
            if (burstNow - lastBurstTime >= burstInterval)
            {
                lastBurstTime = burstNow;
                if (GameScreen.hero.isActive())
                {
                    bullets[4].launch(1, posX - 5, posY + 35, bulletSpeed);
                    bullets[5].launch(1, posX + 5, posY + 35, bulletSpeed);
                }
            }
            //light 15 giay
            spawnNow = System.currentTimeMillis();
            // The first loop gives free pool bullets paths 0, 4, 8 … 32 (nine shots) from the
            // right side; the second gives 3, 7 … 35 (nine shots) from the left. Each launch
            // activates its bullet, so the second scan skips those just used; with fewer free
            // bullets, fewer paths fire.
            if (spawnNow - lastSpawnTime >= spawnInterval)
            {
                lastSpawnTime = spawnNow;
                if (GameScreen.hero.isActive())
                {
                    int pathIndex = 0;
                    for (int i = 0; i < GameScreen.bossBullets.length; i++)
                    {
                        if (!GameScreen.bossBullets[i].isActive())
                        {
                            GameScreen.bossBullets[i].launch(pathIndex, 2, posX + 33, posY + 50);
                            pathIndex += 4;
                            if (pathIndex >= 36)
                            {
                                break;
                            }
                        }
                    }
                    pathIndex = 3;
                    for (int i = 0; i < GameScreen.bossBullets.length; i++)
                    {
                        if (!GameScreen.bossBullets[i].isActive())
                        {
                            GameScreen.bossBullets[i].launch(pathIndex, 2, posX - 33, posY + 50);
                            pathIndex += 4;
                            if (pathIndex >= 36)
                            {
                                break;
                            }
                        }
                    }
                }
            }
        }
        //dot60
        if (health < maxHealth * 6 / 10)
        {
            ImageLoader.drawSprite(graphics, craterImage, dx, dy + 10, 3, effectW, effectH);
            ImageLoader.drawSprite(graphics, craterImage, dx - 40, dy - 15, 0, effectW, effectH);
            ImageLoader.drawSprite(graphics, craterImage, dx + 35, dy - 15, 0, effectW, effectH);
        } else
        {
            // Glows and the wave attack run only while health is at least 6/10 of maxHealth; below
            // that, three craters replace the glows.
            ImageLoader.drawFrame(graphics, glowImage, dx, dy + 15, 3, 0);//glow
            ImageLoader.drawFrame(graphics, glowImage, dx - 53, dy - 23, 3, 5);//glow
            ImageLoader.drawFrame(graphics, glowImage, dx + 53, dy - 23, 3, 6);//glow
            //10 giay sang
            waveNow = System.currentTimeMillis();
            // The wave volley fires from the three glow points drawn above. The centre gets even
            // paths 0, 2 … 34 (18 shots), the right glow gets 1, 5 … 33, and the left glow gets 2,
            // 6 … 34 (nine each), as far as the pool has free bullets.
            if (waveNow - lastWaveTime >= waveInterval)
            {
                lastWaveTime = waveNow;
                if (GameScreen.hero.isActive())
                {
                    int pathIndex = 0;
                    for (int i = 0; i < GameScreen.bossBullets.length; i++)
                    {
                        if (!GameScreen.bossBullets[i].isActive())
                        {
                            GameScreen.bossBullets[i].launch(pathIndex, 1, posX, posY + 15);
                            pathIndex += 2;
                            if (pathIndex >= 36)
                            {
                                break;
                            }
                        }
                    }
                    pathIndex = 1;
                    for (int i = 0; i < GameScreen.bossBullets.length; i++)
                    {
                        if (!GameScreen.bossBullets[i].isActive())
                        {
                            GameScreen.bossBullets[i].launch(pathIndex, 1, posX + 53, posY - 23);
                            pathIndex += 4;
                            if (pathIndex >= 36)
                            {
                                break;
                            }
                        }
                    }
                    pathIndex = 2;
                    for (int i = 0; i < GameScreen.bossBullets.length; i++)
                    {
                        if (!GameScreen.bossBullets[i].isActive())
                        {
                            GameScreen.bossBullets[i].launch(pathIndex, 1, posX - 53, posY - 23);
                            pathIndex += 4;
                            if (pathIndex >= 36)
                            {
                                break;
                            }
                        }
                    }
                }
            }
        }
        //dot30
        if (health < maxHealth * 3 / 10)
        {
            ImageLoader.drawSprite(graphics, craterImage, dx - 20, dy - 45, 2, effectW, effectH);
            ImageLoader.drawSprite(graphics, craterImage, dx + 20, dy - 45, 3, effectW, effectH);
        } else
        {
            // Cannons are drawn and fire only while health is at least 3/10 of maxHealth;
            // otherwise two craters cover them. During a recoil cycle each cannon is raised by its
            // wavePattern entry.
            if (waveIndex >= 0)
            {
                ImageLoader.drawImage(graphics, cannonImage, dx - 20, dy - 30 - wavePattern[0][waveIndex], 3);//cannon
                ImageLoader.drawImage(graphics, cannonImage, dx + 20, dy - 30 - wavePattern[1][waveIndex], 3);//cannon
                // A cannon fires on the frame its offset goes from 1 to 3: index 2 for the left
                // row, index 10 for the right. At index 0 the first test is already false (value
                // 0), so waveIndex - 1 is never read as -1. A pair fires only when both its
                // bullets are free.
                if (wavePattern[0][waveIndex] == 3 && wavePattern[0][waveIndex - 1] == 1)
                {
                    if (!bullets[0].isActive() && !bullets[1].isActive())
                    {
                        bullets[0].launch(1, posX - 30, posY, bulletSpeed);
                        bullets[1].launch(1, posX - 10, posY, bulletSpeed);
                    }
                }
                if (wavePattern[1][waveIndex] == 3 && wavePattern[1][waveIndex - 1] == 1)
                {
                    if (!bullets[2].isActive() && !bullets[3].isActive())
                    {
                        bullets[2].launch(1, posX + 10, posY, bulletSpeed);
                        bullets[3].launch(1, posX + 30, posY, bulletSpeed);
                    }
                }
                // After 16 frames the cycle ends, and the trigger above must start it again.
                waveIndex++;
                if (waveIndex >= wavePattern[0].length)
                {
                    waveIndex = -1;
                }
            } else
            {
                ImageLoader.drawImage(graphics, cannonImage, dx - 20, dy - 30, 3);//cannon
                ImageLoader.drawImage(graphics, cannonImage, dx + 20, dy - 30, 3);//cannon
            }
        }
        // Both boxes are centred on posX/posY and use the fixed body size.
        hitBox[0] = posX - width / 2;
        hitBox[1] = posY - height / 2;
        hitBox[2] = width;
        hitBox[3] = height;
        bodyBox[0] = posX - width / 2;
        bodyBox[1] = posY - height / 2;
        bodyBox[2] = width;
        bodyBox[3] = Screen2.height;
        frameIndex++;
        if (frameIndex >= blinkFrames.length)
        {
            frameIndex = 0;
        }
        //chet
        if (dead)
        {
            // While dead, every frame shakes the screen and spawns an explosion at a random point
            // in the body rectangle. After deathDuration frames, started is cleared; the next
            // paint then returns at once, so the bullets below stop being painted too, and start
            // can run again.
            GameScreen.startShake(Screen2.nextRandom(2) + 1);
            GameScreen.spawnBoomEffect(posX - width / 2 + Screen2.nextRandom(width),
                    posY - height / 2 + Screen2.nextRandom(height));
            deathTimer++;
            if (deathTimer >= deathDuration)
            {
                deathTimer = 0;
                started = false;//dead
            }
        }
        //dan
        for (int i = 0; i < bullets.length; i++)
        {
            // Bullets are painted on every frame the boss is painted, so they keep flying while a
            // health threshold has disabled their attack.
            bullets[i].paint3(graphics);//paint
        }
    }

    /**
     * There is no check for dead or started, so health may go below zero. Once it reaches zero,
     * all three health branches in paint take their crater side and no new attacks fire; dead
     * stays set until start resets it.
     */
    public final void takeDamage(int damage)
    {
        health -= damage;
        if (health <= 0)
        {
            dead = true;
        }
    }

    /**
     * False before start and again once the death sequence finishes.
     */
    public final boolean isStarted()
    {
        return started;
    }
}
