/*
 * Runs one computer-controlled tank: each update() picks a behaviour from the movement mode, tries
 * to fire when the player is lined up, moves by the current action code and refreshes the data the
 * next decision reads. Mode 0 wanders at random. Mode 1 chases the player while the player is
 * active. Mode 2 chases only within a few tiles and otherwise follows a path to a target tile.
 * Movement is checked against the shared world in GameScreen: map tiles, the player, other tanks,
 * bridges, turrets, boxes, cannons, bosses and home. hitBoxes and nearbyTiles are written late in
 * each update and read by the decisions of the next one, so loadLevel must run before the first
 * update.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Instances sit in GameScreen.soldiers, which canMove and updateOpenDirections scan so that tanks
 * block one another.
 */
public final class AggTank extends AbstractTank {
    private boolean moving = false;
    private boolean attacking = false;
    private boolean hurt = false;
    private boolean dead = false;
    /**
     * Animation/state code passed to body.setState. 0-3 idle, 4-7 moving (4 lowers posY, 5 raises
     * posY, 6 lowers posX, 7 raises posX), 8-11 attacking, 12-15 hurt, 16-19 dying, each group in
     * facing order.
     */
    private int action;
    /**
     * Cleared at the start of every active update and set by any moveX call that succeeds; update
     * uses it to ramp or reset body.progress.
     */
    private boolean moveActive = false;
    /**
     * 0 toward smaller y, 1 toward larger y, 2 toward smaller x, 3 toward larger x, as the bullet
     * spawn offsets in attack show.
     */
    private int facing;
    /**
     * Map pixel coordinates of the tank; update derives screenX/screenY by subtracting the view
     * offset.
     */
    public int posX;
    public int posY;
    private int screenX;
    private int screenY;
    private int tileX;
    private int tileY;
    /**
     * Window of map tiles around the tank, sized [map.speed][map.speed][6]: entries 0-3 are a
     * rectangle, 4 is map.spriteDepth when the tile counts as solid or 0 otherwise, and 5 is a
     * value canMove compares with 9.
     */
    private short[][][] nearbyTiles;
    private int step;
    private boolean active;
    public AggTankModel body;
    public AggBullet[] projectiles = new AggBullet[10];
    /**
     * Gate for attack(): cleared when a shot fires and set again by drawWithReloadArc once the arc
     * reaches 360 degrees, so firing rate follows draw calls.
     */
    private boolean idle = true;
    private int reloadAngle = 0;
    private int reloadStep = 0;
    private int reloadArcWidth = 16;
    private int reloadArcHeight = 16;
    /**
     * Sideways shift of each barrel for two-shot types: the first bullet goes +barrelOffset, the
     * second -barrelOffset.
     */
    private int barrelOffset = 5;
    /**
     * Two-stage delay: attack sets queued, the end of that update turns it into due, and the next
     * update fires the second bullet.
     */
    private boolean secondShotQueued = false;
    private boolean secondShotDue = false;
    private int mode;
    /**
     * Hold the result of findTargetDirection for one update: 1 means fire, 0 means move.
     */
    private int pathStateA, pathStateB, pathStateC;
    private int probeX, probeY, probeW, probeH;
    private int probeX2, probeY2, probeW2, probeH2;
    private BulletPath directionChooser = new BulletPath();
    /**
     * Milliseconds between random re-picks of decision in act().
     */
    private int decisionIntervalMs = 8000;
    private long lastDecisionTime;
    private long now;
    /**
     * Direction picked for act(): 0 up, 1 down, 2 smaller x, 3 larger x; 4 matches no case, so the
     * tank stands still until the next decision interval.
     */
    private int decision;
    /**
     * Milliseconds between perpendicular turns tried by moveOnPath while the way ahead is open.
     */
    private int retargetIntervalMs = 10000;
    private boolean retargetPending = false;
    /**
     * Perpendicular direction (same codes as decision) waiting to become open; it is only used
     * while retargetPending is true.
     */
    private int retargetBehavior;
    private long lastRetargetTime;
    private long retargetNow;
    /**
     * Results of updateOpenDirections for the four probe boxes; they start true and are reset to
     * true on every scan.
     */
    private boolean canUp = true;
    private boolean canDown = true;
    private boolean canLeft = true;
    private boolean canRight = true;
    /**
     * Depth in pixels of each probe box in hitBoxes, measured outward from the body edge.
     */
    private int hitRadius = 15;
    /**
     * Target in tile units, since mode 2 passes it to findPath beside posX / tileSize.
     */
    private int targetX;
    private int targetY;
    private int chaseTiles = 4;
    /**
     * Mode 2 runs findPath to the target only once while this is true; setActive,
     * setTargetAndResetPath and the chase branch clear it.
     */
    private boolean pathRequested = false;
    private AStarSearch pathFinder = new AStarSearch();
    private long lastPathTime;
    private long pathNow;
    private int pathIntervalMs = 2000;
    /**
     * When true, navigate follows path tiles; when false it falls back to act(). canMove clears it
     * on any block, and navigate sets it again after wanderTimeoutMs.
     */
    private boolean wandering = false;
    private long lastMoveTime;
    private long moveNow;
    private long wanderTimeoutMs = 5000;
    /**
     * True once the tank has been centred on a tile, so navigate steers toward
     * tileTargetX/tileTargetY instead of toward the centre of the current tile.
     */
    private boolean onTile = false;
    private int tileTargetX;
    private int tileTargetY;
    /**
     * Public flag that makes both update and drawWithReloadArc skip this tank; setActive raises it
     * on activation.
     */
    public boolean paused = false;
    /**
     * Four probe boxes (x, y, w, h) in screen coordinates: 0 above, 1 below, 2 at smaller x, 3 at
     * larger x. update fills them after moving and updateOpenDirections reads them.
     */
    private int[][] hitBoxes = new int[4][4];

    public AggTank() {
        body = new AggTankModel();
    }

    /**
     * Resets position, facing and the tile window for a level and builds fresh bullets. Must run
     * before update, since canMove and the tile copy index nearbyTiles.
     */
    public final void loadLevel(int level) {
        body.load(level);
        posX = 0;
        posY = 0;
        screenX = 0;
        screenY = 0;
        // Facing 3 with action 3 starts the tank idle toward larger x.
        facing = 3;
        action = 3;
        // Sized from the current map, so it must be rebuilt whenever GameScreen.map changes.
        nearbyTiles = new short[GameScreen.map.speed][GameScreen.map.speed][6];
        active = false;
        for (int i = 0; i < projectiles.length; i++) {
            // Bullets take body.speed as it is right after body.load, not the speed that update
            // later derives from progress.
            projectiles[i] = new AggBullet(body.speed, false);
            // Every slot is built with the same speed, so reloadStep ends up as the range of the
            // last projectile. That value sets how fast the reload arc grows.
            reloadStep = projectiles[i].range;
        }
    }

    /**
     * Tests whether a step in the current action's direction is clear. The body box is converted
     * to map coordinates and grown by speed + 1 toward the move, then checked against every
     * obstacle kind. Any hit makes the result false; a blocked tile or box may also trigger a
     * shot. Side effects on failure: progress drops to 0, which stops the speed ramp, and
     * wandering turns false.
     */
    private boolean canMove() {
        boolean movable = true;
        // With no collision boxes on the body, every test is skipped and the move is allowed.
        if (body.getBoxCount() > 0) {
            AggTankModel tank = body;
            int tankWidth = tank.size;
            int tankHeight = tank.size;
            int leftEdge = body.getX() + GameScreen.map.getViewX();
            int topEdge = body.getY() + GameScreen.map.getViewY();
            // One pixel more than the speed so a fast tank still stops short: speed 2 gives step
            // 3, so a move toward smaller y tests a box starting 3 pixels higher and 3 pixels
            // taller.
            step = body.speed + 1;
            // Extend the box one step in the direction of travel
            if (action == 4) {
                topEdge -= step;
                tankHeight += step;
            }

            // For actions 5 and 7 the near edge stays put and only the size grows: size 16 with
            // step 3 gives a 19-pixel box that reaches 3 pixels past the body.
            if (action == 5) {
                tankHeight += step;
            }

            if (action == 6) {
                leftEdge -= step;
                tankWidth += step;
            }

            if (action == 7) {
                tankWidth += step;
            }

            // Only window entries flagged with spriteDepth count as solid; entries zeroed in
            // update are ignored.
            for (int row = 0; row < GameScreen.map.speed; row++) {
                for (int col = 0; col < GameScreen.map.speed; col++) {
                    if (nearbyTiles[row][col][4] == GameScreen.map.spriteDepth && Collision.intersects(leftEdge, topEdge, tankWidth, tankHeight, nearbyTiles[row][col][0], nearbyTiles[row][col][1], nearbyTiles[row][col][2], nearbyTiles[row][col][3])) {
                        movable = false;
                        // Facing a blocking tile whose entry 5 is below 9, the tank fires on a
                        // random draw of 19 from nextRandom(20). attack() still needs idle and no
                        // ceasefire.
                        if (nearbyTiles[row][col][5] < 9 && Screen2.nextRandom(20) == 19) {
                            attack();
                        }
                    }
                }
            }

            // The grown box must lie fully inside the map minus a 1-pixel border, so the tank
            // never leaves the map.
            if (!Collision.contains(1, 1, GameScreen.map.pixelWidth - 2, GameScreen.map.pixelHeight - 2, leftEdge, topEdge, tankWidth, tankHeight)) {
                movable = false;
            }

            // The player's first model box is shifted from screen to map coordinates before the
            // test.
            if (GameScreen.hero.isActive() && Collision.intersects(leftEdge, topEdge, tankWidth, tankHeight, GameScreen.hero.model.getOffsetX(0) + GameScreen.map.getViewX(), GameScreen.hero.model.getOffsetY(0) + GameScreen.map.getViewY(), GameScreen.hero.model.getWidth(0), GameScreen.hero.model.getHeight(0))) {
                movable = false;
            }

            // Other tanks block only while active; the identity check keeps a tank from blocking
            // itself.
            for (int i = 0; i < GameScreen.soldiers.length; i++) {
                AggTank other = GameScreen.soldiers[i];
                if (other.active && GameScreen.soldiers[i] != this && Collision.intersects(leftEdge, topEdge, tankWidth, tankHeight, GameScreen.soldiers[i].body.getX() + GameScreen.map.getViewX(), GameScreen.soldiers[i].body.getY() + GameScreen.map.getViewY(), GameScreen.soldiers[i].body.size, GameScreen.soldiers[i].body.size)) {
                    movable = false;
                }
            }

            for (int i = 0; i < GameScreen.bridges.length; i++) {
                if (GameScreen.bridges[i].isActive() && Collision.intersects(leftEdge, topEdge, tankWidth, tankHeight, GameScreen.bridges[i].hitBox[0], GameScreen.bridges[i].hitBox[1], GameScreen.bridges[i].hitBox[2], GameScreen.bridges[i].hitBox[3])) {
                    movable = false;
                }
            }

            for (int i = 0; i < GameScreen.turrets.length; i++) {
                if (GameScreen.turrets[i].isPlaced() && Collision.intersects(leftEdge, topEdge, tankWidth, tankHeight, GameScreen.turrets[i].hitBox[0], GameScreen.turrets[i].hitBox[1], GameScreen.turrets[i].hitBox[2], GameScreen.turrets[i].hitBox[3])) {
                    movable = false;
                }
            }

            // Boxes block the move and always trigger attack(), so a stuck tank shoots at them.
            for (int i = 0; i < GameScreen.moveBoxes.length; i++) {
                if (GameScreen.moveBoxes[i].isActive() && Collision.intersects(leftEdge, topEdge, tankWidth, tankHeight, GameScreen.moveBoxes[i].bounds[0], GameScreen.moveBoxes[i].bounds[1], GameScreen.moveBoxes[i].bounds[2], GameScreen.moveBoxes[i].bounds[3])) {
                    movable = false;
                    attack();
                }
            }

            for (int i = 0; i < GameScreen.cannons.length; i++) {
                if (GameScreen.cannons[i].isAlive() && Collision.intersects(leftEdge, topEdge, tankWidth, tankHeight, GameScreen.cannons[i].bounds[0], GameScreen.cannons[i].bounds[1], GameScreen.cannons[i].bounds[2], GameScreen.cannons[i].bounds[3])) {
                    movable = false;
                }
            }

            if (GameScreen.aggBoss.isActive() && Collision.intersects(leftEdge, topEdge, tankWidth, tankHeight, GameScreen.aggBoss.bounds[0], GameScreen.aggBoss.bounds[1], GameScreen.aggBoss.bounds[2], GameScreen.aggBoss.bounds[3])) {
                movable = false;
            }

            if (GameScreen.boss.isStarted() && Collision.intersects(leftEdge, topEdge, tankWidth, tankHeight, GameScreen.boss.hitBox[0], GameScreen.boss.hitBox[1], GameScreen.boss.hitBox[2], GameScreen.boss.hitBox[3])) {
                movable = false;
            }

            if (GameScreen.home.isAlive() && Collision.intersects(leftEdge, topEdge, tankWidth, tankHeight, GameScreen.home.bounds[0], GameScreen.home.bounds[1], GameScreen.home.bounds[2], GameScreen.home.bounds[3])) {
                movable = false;
            }
        }

        // Zero progress makes update compute speed 0, so the tank restarts its acceleration after
        // being stopped.
        if (!movable) {
            body.progress = 0;
        }

        // Dropping wandering sends navigate back to random act() movement until wanderTimeoutMs
        // has passed.
        if (!movable) {
            wandering = movable;
        }

        return movable;
    }

    /**
     * Movement is allowed only when the tank is not attacking, hurt or dead.
     */
    private boolean isIdle() {
        return !attacking && !hurt && !dead;
    }

    /**
     * Takes the first inactive slot of the 10-bullet pool. If all are in flight, the shot is
     * dropped without notice.
     */
    private void spawnBullet(int direction, int x, int y) {
        for (int i = 0; i < projectiles.length; i++) {
            if (!projectiles[i].isActive()) {
                // body.type is 1-based here, so type 1 reads AggTankConfig.points[0].
                projectiles[i].launch(direction, x, y, AggTankConfig.points[body.type - 1]);
                break;
            }
        }
    }

    /**
     * Turns the tank by a remapped code (0 gives facing 1, 1 gives 0, 2 gives 3, 3 gives 2) and
     * then tries to fire. Any other value keeps the old facing.
     */
    public final void setDirection(int direction) {
        switch (direction) {
            case 0:
                facing = 1;
                break;
            case 1:
                facing = 0;
                break;
            case 2:
                facing = 3;
                break;
            case 3:
                facing = 2;
        }

        attack();
    }

    /**
     * Starts the hurt animation for the current facing only if the tank is not already hurt or
     * dead. Health is lowered on every call, even during the hurt animation.
     */
    public final void takeDamage(int damage) {
        if (!hurt && !dead) {
            hurt = true;
            switch (facing) {
                case 0:
                    action = 12;
                    break;
                case 1:
                    action = 13;
                    break;
                case 2:
                    action = 14;
                    break;
                case 3:
                    action = 15;
            }
        }

        // Health floors at 0: health 5 hit for 8 becomes 0, which update then turns into death.
        if (body.health >= damage) {
            body.health -= damage;
        } else {
            body.health = 0;
        }
    }

    /**
     * Also advances and draws the body. The reload arc only appears after an attack has cleared
     * idle. It grows by reloadStep degrees per call and, once it reaches 360, sets idle again,
     * which lets the next attack() go through.
     */
    public final void drawWithReloadArc(Graphics graphics) {
        // Nothing is drawn for an inactive or paused tank, and the body animation does not advance
        // either.
        if (active && !paused) {
            body.advance();
            body.draw(graphics);
            AggTank pac = this;
            // While idle the arc angle stays at 0 and no arc is drawn.
            if (pac.idle) {
                pac.reloadAngle = 0;
            } else {
                // Example: reloadStep 45 fills the circle after 8 draw calls; the last one clamps
                // at 360 and re-enables firing.
                pac.reloadAngle += pac.reloadStep;
                if (pac.reloadAngle >= 360) {
                    pac.reloadAngle = 360;
                    pac.idle = true;
                }

                graphics.setColor(255, 242, 64);
                // The arc is centred on the tank's screen position and starts at angle 0.
                graphics.fillArc(pac.screenX - pac.reloadArcWidth / 2, pac.screenY - pac.reloadArcHeight / 2, pac.reloadArcWidth, pac.reloadArcHeight, 0, pac.reloadAngle);
            }
        }
    }

    public final void setPosition(int x, int y) {
        posX = x;
        posY = y;
    }

    public final boolean isActive() {
        return active;
    }

    /**
     * Only the inactive-to-active change resets anything: health comes from AggTankConfig for this
     * type, the mode-2 path is cleared, and paused is raised, so the tank stays still until paused
     * is cleared elsewhere. Deactivating, or activating an already active tank, just stores the
     * flag.
     */
    public final void setActive(boolean activate) {
        if (activate && !active) {
            active = activate;
            if (active) {
                paused = true;
                body.health = AggTankConfig.health[body.type - 1];
                pathRequested = false;
            }
        } else {
            active = activate;
        }
    }

    public final void setMode(int movementMode) {
        mode = movementMode;
    }

    /**
     * One simulation step: behaviour by mode, idle and death actions, movement, screen position,
     * probe boxes, tile window, animation state, death rewards, flag clearing, speed ramp and the
     * delayed second shot. The order matters: decisions read hitBoxes and nearbyTiles from the
     * previous update, and movement uses the speed from the previous update.
     */
    public final void update() {
        if (!paused) {
            if (active) {
                // Reset here so only moveX calls made during this update keep the speed ramp
                // going.
                moveActive = false;
                AggTank pac = this;
                switch (mode) {
                    // Mode 0: fire if lined up with the player, otherwise wander at random through
                    // act().
                    case 0:
                        if (pac.findTargetDirection()) {
                            pac.pathStateA = 1;
                        } else {
                            pac.pathStateA = 0;
                        }

                        pac = this;
                        switch (pac.pathStateA) {
                            case 0:
                                pac.act();
                                break;
                            case 1:
                                pac.attack();
                        }
                        break;
                    // Mode 1: fire if lined up, otherwise path toward the player while the player
                    // is active, else wander.
                    case 1:
                        pac = this;
                        if (pac.findTargetDirection()) {
                            pac.pathStateB = 1;
                        } else {
                            pac.pathStateB = 0;
                        }

                        pac = this;
                        switch (pac.pathStateB) {
                            case 0:
                                if (GameScreen.hero.isActive()) {
                                    pac.chase();
                                } else {
                                    pac.act();
                                    // Wandering leaves the tile grid, so path following must
                                    // centre on a tile again next time.
                                    pac.onTile = false;
                                }
                                break;
                            case 1:
                                pac.attack();
                        }
                        break;
                    // Mode 2: fire if lined up, chase the player when near, otherwise follow a
                    // path to targetX/targetY.
                    case 2:
                        pac = this;
                        if (pac.findTargetDirection()) {
                            pac.pathStateC = 1;
                        } else {
                            pac.pathStateC = 0;
                        }

                        pac = this;
                        switch (pac.pathStateC) {
                            case 0:
                                AggTank pac2 = this;
                                // Chase the player only while within chaseTiles tiles on both axes
                                if (GameScreen.hero.isActive() && (pac2.posX >= GameScreen.hero.x && pac2.posX - GameScreen.hero.x < pac2.chaseTiles * GameScreen.map.tileSize || GameScreen.hero.x >= pac2.posX && GameScreen.hero.x - pac2.posX < pac2.chaseTiles * GameScreen.map.tileSize) && (pac2.posY >= GameScreen.hero.y && pac2.posY - GameScreen.hero.y < pac2.chaseTiles * GameScreen.map.tileSize || GameScreen.hero.y >= pac2.posY && GameScreen.hero.y - pac2.posY < pac2.chaseTiles * GameScreen.map.tileSize)) {
                                    pac2 = this;
                                    pac2.chase();
                                    // Coming back from target mode, the tank re-centres before
                                    // following the chase path. Clearing pathRequested makes the
                                    // next out-of-range update plan to the target again.
                                    if (pac2.pathRequested) {
                                        pac2.onTile = false;
                                    }

                                    pac2.pathRequested = false;
                                } else {
                                    pac2 = this;
                                    // The target path is planned once and then followed through
                                    // navigate until pathRequested is cleared.
                                    if (!pac2.pathRequested) {
                                        pac2.pathRequested = true;
                                        pac2.onTile = false;
                                        pac2.pathFinder.loadGrid();
                                        // findPath takes the destination tile first and the tank's
                                        // own tile second; chase uses the same order.
                                        pac2.pathFinder.findPath(pac2.targetX, pac2.targetY, pac2.posX / GameScreen.map.tileSize, pac2.posY / GameScreen.map.tileSize);
                                    }

                                    pac2.navigate();
                                }
                                break;
                            case 1:
                                pac.attack();
                        }
                }

                pac = this;
                // With nothing else going on, the action falls back to the idle pose for the
                // current facing.
                if (pac.active && (!pac.attacking && !pac.moving && !pac.hurt && !pac.dead)) {
                    switch (pac.facing) {
                        case 0:
                            pac.action = 0;
                            break;
                        case 1:
                            pac.action = 1;
                            break;
                        case 2:
                            pac.action = 2;
                            break;
                        case 3:
                            pac.action = 3;
                    }
                }

                pac = this;
                // Death is detected once: dead is set so the dying action is not restarted. The
                // rewards run further down in this same update.
                if (pac.active && pac.body.health == 0 && (!pac.dead)) {
                    pac.dead = true;
                    switch (pac.facing) {
                        case 0:
                            pac.action = 16;
                            break;
                        case 1:
                            pac.action = 17;
                            break;
                        case 2:
                            pac.action = 18;
                            break;
                        case 3:
                            pac.action = 19;
                    }
                }

                pac = this;
                // Each moving action is applied only if canMove allows it, using body.speed from
                // the previous update. A blocked move also zeroes progress.
                if (pac.action == 4 && pac.canMove()) {
                    pac.posY -= pac.body.speed;
                }

                if (pac.action == 5 && pac.canMove()) {
                    pac.posY += pac.body.speed;
                }

                if (pac.action == 6 && pac.canMove()) {
                    pac.posX -= pac.body.speed;
                }

                if (pac.action == 7 && pac.canMove()) {
                    pac.posX += pac.body.speed;
                }

                // The body is placed in screen coordinates, and the probe boxes below are built
                // from it.
                pac.screenX = pac.posX - GameScreen.map.getViewX();
                pac.screenY = pac.posY - GameScreen.map.getViewY();
                pac.body.setPosition(pac.screenX, pac.screenY);
                // Probe boxes: 0 above, 1 below, 2 left, 3 right of the body
                switch (pac.facing) {
                    case 0:
                    case 1:
                        // Boxes 0 and 1 span the body width and reach hitRadius beyond its top and
                        // bottom edges; boxes 2 and 3 span the body height beyond its sides.
                        pac.hitBoxes[0][0] = pac.body.getX();
                        pac.hitBoxes[0][1] = pac.body.getY() - pac.hitRadius;
                        pac.hitBoxes[0][2] = pac.body.size;
                        pac.hitBoxes[0][3] = pac.hitRadius;
                        pac.hitBoxes[1][0] = pac.body.getX();
                        pac.hitBoxes[1][1] = pac.body.getY() + pac.body.size;
                        pac.hitBoxes[1][2] = pac.body.size;
                        pac.hitBoxes[1][3] = pac.hitRadius;
                        pac.hitBoxes[2][0] = pac.body.getX() - pac.hitRadius;
                        pac.hitBoxes[2][1] = pac.body.getY() + (pac.body.size - pac.body.size) / 2;
                        pac.hitBoxes[2][2] = pac.hitRadius;
                        pac.hitBoxes[2][3] = pac.body.size;
                        pac.hitBoxes[3][0] = pac.body.getX() + pac.body.size;
                        pac.hitBoxes[3][1] = pac.body.getY() + (pac.body.size - pac.body.size) / 2;
                        pac.hitBoxes[3][2] = pac.hitRadius;
                        pac.hitBoxes[3][3] = pac.body.size;
                        break;
                    case 2:
                    case 3:
                        // Same four boxes as the vertical case; the half-difference offset
                        // evaluates to 0 because both sizes are body.size.
                        pac.hitBoxes[0][0] = pac.body.getX() + (pac.body.size - pac.body.size) / 2;
                        pac.hitBoxes[0][1] = pac.body.getY() - pac.hitRadius;
                        pac.hitBoxes[0][2] = pac.body.size;
                        pac.hitBoxes[0][3] = pac.hitRadius;
                        pac.hitBoxes[1][0] = pac.body.getX() + (pac.body.size - pac.body.size) / 2;
                        pac.hitBoxes[1][1] = pac.body.getY() + pac.body.size;
                        pac.hitBoxes[1][2] = pac.body.size;
                        pac.hitBoxes[1][3] = pac.hitRadius;
                        pac.hitBoxes[2][0] = pac.body.getX() - pac.hitRadius;
                        pac.hitBoxes[2][1] = pac.body.getY();
                        pac.hitBoxes[2][2] = pac.hitRadius;
                        pac.hitBoxes[2][3] = pac.body.size;
                        pac.hitBoxes[3][0] = pac.body.getX() + pac.body.size;
                        pac.hitBoxes[3][1] = pac.body.getY();
                        pac.hitBoxes[3][2] = pac.hitRadius;
                        pac.hitBoxes[3][3] = pac.body.size;
                }

                // Top-left tile of the window of map tiles around the body, clamped to the map
                int col = pac.posX / GameScreen.map.tileSize - (GameScreen.map.speed - 1) / 2;
                int row = pac.posY / GameScreen.map.tileSize - (GameScreen.map.speed - 1) / 2;
                // Clamp so the window stays inside the map. Example: posX 100, tileSize 16, window
                // 5 gives 6 - 2 = 4; near the right edge it is capped at mapCols - 5.
                if (col <= 0) {
                    col = 0;
                } else if (col > GameScreen.map.mapCols - GameScreen.map.speed) {
                    col = GameScreen.map.mapCols - GameScreen.map.speed;
                }

                if (row <= 0) {
                    row = 0;
                } else if (row > GameScreen.map.mapRows - GameScreen.map.speed) {
                    row = GameScreen.map.mapRows - GameScreen.map.speed;
                }

                pac.tileX = col;
                pac.tileY = row;

                // Copies the solid tiles of the window from map.spriteBounds, indexed by column
                // then row. Non-solid entries are only marked 0 in slot 4, and their rectangle
                // slots keep older values.
                for (int i = 0; i < GameScreen.map.speed; i++) {
                    for (int j = 0; j < GameScreen.map.speed; j++) {
                        if (GameScreen.map.spriteBounds[pac.tileX + i][pac.tileY + j][4] == GameScreen.map.spriteDepth) {
                            pac.nearbyTiles[i][j][0] = GameScreen.map.spriteBounds[pac.tileX + i][pac.tileY + j][0];
                            pac.nearbyTiles[i][j][1] = GameScreen.map.spriteBounds[pac.tileX + i][pac.tileY + j][1];
                            pac.nearbyTiles[i][j][2] = GameScreen.map.spriteBounds[pac.tileX + i][pac.tileY + j][2];
                            pac.nearbyTiles[i][j][3] = GameScreen.map.spriteBounds[pac.tileX + i][pac.tileY + j][3];
                            pac.nearbyTiles[i][j][4] = GameScreen.map.spriteDepth;
                            pac.nearbyTiles[i][j][5] = GameScreen.map.spriteBounds[pac.tileX + i][pac.tileY + j][5];
                        } else {
                            pac.nearbyTiles[i][j][4] = 0;
                        }
                    }
                }

                // Passes the action chosen this update, including hurt, attack and death codes, to
                // the body animation.
                pac.body.setState(pac.action);

                // Death rewards: on a random draw of 0 from nextRandom(3) a rocket spawns, and a
                // wreck, a crater and a screen shake always follow.
                if (pac.dead) {
                    pac = this;
                    if (Screen2.nextRandom(3) == 0) {
                        GameScreen.spawnRocket(pac.posX, pac.posY);
                    }

                    GameScreen.spawnWreck(pac.posX, pac.posY);
                    GameScreen.spawnCrater(pac.posX, pac.posY);
                    GameScreen.startShake(Screen2.nextRandom(2) + 1);
                    // Kill counts are kept per tank type, again indexed by type - 1; each kill
                    // adds 80 money.
                    GameScreen.hero.killCounts[pac.body.type - 1]++;
                    GameScreen.addMoney(80);
                    // Parked one tile outside the map so its old position no longer blocks
                    // anything, then deactivated.
                    pac.setPosition(-GameScreen.map.tileSize, -GameScreen.map.tileSize);
                    pac.active = false;
                    pac = this;
                    // Cleared so the next activation starts alive; setActive restores health.
                    pac.dead = false;
                }

                pac = this;
                // The hurt, attacking and moving states each last until the body shows the last
                // frame of its animation.
                if (pac.hurt && pac.body.getFrame() + 1 == pac.body.getFrameCount()) {
                    pac.hurt = false;
                }

                pac = this;
                if (pac.attacking && pac.body.getFrame() + 1 == pac.body.getFrameCount()) {
                    pac.attacking = false;
                }

                pac = this;
                if (pac.moving && pac.body.getFrame() + 1 == pac.body.getFrameCount()) {
                    pac.moving = false;
                }

                pac = this;
                // While moving, progress climbs by increment per update up to reloadTime;
                // otherwise it returns to 0 and the tank stops.
                if (pac.moveActive) {
                    pac.body.progress += pac.body.increment;
                    if (pac.body.progress > pac.body.reloadTime) {
                        pac.body.progress = pac.body.reloadTime;
                    }
                } else {
                    pac.body.progress = 0;
                    pac.moving = false;
                }

                // Speed is derived from progress. Example: increment 2, frameDivisor 4 and
                // reloadTime 12 give speeds 0, 1, 1, 2, 2, 3 over six updates of steady movement,
                // then 3 from then on.
                pac.body.speed = pac.body.progress / pac.body.frameDivisor;
                pac = this;
                // Second shot of a double-barrelled enemy, queued one update earlier
                if (pac.secondShotDue) {
                    // Fired from the opposite side of the barrel from the first bullet, using the
                    // facing and position of this update.
                    pac.secondShotDue = false;
                    switch (pac.facing) {
                        case 0:
                            pac.spawnBullet(pac.facing, pac.posX - pac.barrelOffset, pac.posY - 15);
                            break;
                        case 1:
                            pac.spawnBullet(pac.facing, pac.posX - pac.barrelOffset, pac.posY + 15);
                            break;
                        case 2:
                            pac.spawnBullet(pac.facing, pac.posX - 15, pac.posY - pac.barrelOffset);
                            break;
                        case 3:
                            pac.spawnBullet(pac.facing, pac.posX + 15, pac.posY - pac.barrelOffset);
                    }
                }

                // Checked after the due test so a shot queued during this update fires on the next
                // update, not in the same one.
                if (pac.secondShotQueued) {
                    pac.secondShotQueued = false;
                    pac.secondShotDue = true;
                }
            } else {
                AggTank pac = this;
                // An inactive tank loses its tile alignment, so path following re-centres after
                // reactivation.
                pac.onTile = false;
            }
        }
    }

    /**
     * Returns true when the player overlaps a screen-wide horizontal strip or a screen-tall
     * vertical strip through the tank, at least one direction is clear per directionChooser, and a
     * random draw of 1 from nextRandom(20) succeeds. Facing changes whenever the player is in a
     * strip and a direction is clear, even when the draw fails.
     */
    private boolean findTargetDirection() {
        boolean foundPath = false;
        // Half the screen size bounds the strips, so only a player about one screen away or closer
        // is noticed.
        int halfWidth = (Screen2.width / 2);
        int halfHeight = (Screen2.height / 2);
        // A horizontal and a vertical strip through the enemy, checked against the player
        probeX = posX - halfWidth;
        probeY = posY - 5;
        probeW = halfWidth << 1;
        probeH = 10;
        probeX2 = posX - 5;
        probeY2 = posY - halfHeight;
        probeW2 = 10;
        probeH2 = halfHeight << 1;
        // The player's first model box is converted from screen to map coordinates to match
        // posX/posY.
        if (Collision.intersects(probeX, probeY, probeW, probeH, GameScreen.hero.model.getOffsetX(0) + GameScreen.map.getViewX(), GameScreen.hero.model.getOffsetY(0) + GameScreen.map.getViewY(),
                GameScreen.hero.model.getWidth(0), GameScreen.hero.model.getHeight(0)) || Collision.intersects(probeX2, probeY2, probeW2, probeH2, GameScreen.hero.model.getOffsetX(0) + GameScreen.map.getViewX(),
                GameScreen.hero.model.getOffsetY(0) + GameScreen.map.getViewY(), GameScreen.hero.model.getWidth(0), GameScreen.hero.model.getHeight(0))) {
            // Directions are tested in order 0 to 3 and each clear one overwrites facing, so the
            // last clear direction wins.
            if (directionChooser.isPathClear(0, posX, posY)) {
                facing = 0;
                foundPath = true;
            }

            if (directionChooser.isPathClear(1, posX, posY)) {
                facing = 1;
                foundPath = true;
            }

            if (directionChooser.isPathClear(2, posX, posY)) {
                facing = 2;
                foundPath = true;
            }

            if (directionChooser.isPathClear(3, posX, posY)) {
                facing = 3;
                foundPath = true;
            }
        }

        // The random draw keeps a lined-up tank from firing on every update.
        if (foundPath) {
            if (Screen2.nextRandom(20) == 1) {
                return true;
            } else {
                return false;
            }
        } else {
            return foundPath;
        }
    }

    /**
     * Applies the current random decision as a move request and lets moveOnPath steer around
     * blocks, then re-picks decision every decisionIntervalMs. lastDecisionTime starts at 0, so
     * the first call picks right away. Decision 4 matches no case, so moveOnPath is not called and
     * the tank stands until the interval expires.
     */
    private void act() {
        now = System.currentTimeMillis();
        switch (decision) {
            case 0:
                moveUp();
                moveOnPath();
                break;
            case 1:
                moveDown();
                moveOnPath();
                break;
            case 2:
                moveRight();
                moveOnPath();
                break;
            case 3:
                moveLeft();
                moveOnPath();
        }

        // The interval is measured from the last pick or the last block, since moveOnPath also
        // resets lastDecisionTime.
        if (now - lastDecisionTime >= decisionIntervalMs) {
            lastDecisionTime = now;
            decision = Screen2.nextRandom(4);
        }

    }

    /**
     * When canMove refuses, draws perpendicular directions until one is open, or gives up with
     * decision 4 once all four have been tried. When the way is open, it tries a perpendicular
     * turn every retargetIntervalMs and keeps it pending until that side opens.
     */
    private void moveOnPath() {
        if (!canMove()) {
            // A new heading after a block keeps a full decision interval before act() may re-pick.
            lastDecisionTime = now;
            boolean searching = true;
            boolean triedUp = false;
            boolean triedDown = false;
            boolean triedLeft = false;
            boolean triedRight = false;
            while (searching) {
                updateOpenDirections();
                // With every side blocked the tank stands still (decision 4) until act() picks
                // again.
                if (triedUp && triedDown && triedLeft && triedRight) {
                    decision = 4;
                    Screen2.log("1 isU && isD && isL && isR");
                    break;
                }
                int choice = 0;
                // Perpendicular sides are tried first: a tank facing 0 or 1 draws 2 or 3 until
                // both have been tried, then 0 or 1. Repeated draws of a direction already tried
                // just loop again.
                switch (facing) {
                    case 0:
                    case 1:
                        if (triedLeft && triedRight) {
                            choice = Screen2.nextRandom(2);
                        } else {
                            choice = Screen2.nextRandom(2) + 2;
                        }
                        break;

                    case 2:
                    case 3:
                        if (triedUp && triedDown) {
                            choice = Screen2.nextRandom(2) + 2;
                        } else {
                            choice = Screen2.nextRandom(2);
                        }
                        break;
                }

                switch (choice) {
                    case 0: // Up
                        triedUp = true;
                        if (canUp) {
                            searching = false;
                            decision = 0;
                        }
                        break;
                    case 1: // Down
                        triedDown = true;
                        if (canDown) {
                            searching = false;
                            decision = 1;
                        }
                        break;
                    case 2: // Left
                        triedLeft = true;
                        if (canLeft) {
                            searching = false;
                            decision = 2;
                        }
                        break;
                    case 3: // Right
                        triedRight = true;
                        if (canRight) {
                            searching = false;
                            decision = 3;
                        }
                        break;
                }
            }
        } else {
            // This branch runs only when the current step is clear.
            retargetNow = System.currentTimeMillis();
            if (retargetNow - lastRetargetTime >= retargetIntervalMs) {
                lastRetargetTime = retargetNow;
                // The turn is always perpendicular to the current facing, using the same codes as
                // decision.
                switch (facing) {
                    case 0:
                    case 1:
                        retargetBehavior = Screen2.nextRandom(2) + 2;
                        break;
                    case 2:
                    case 3:
                        retargetBehavior = Screen2.nextRandom(2);
                }

                retargetPending = true;
            }

            // The pending turn is taken on the first update its side is open; until then the tank
            // keeps its heading.
            if (retargetPending) {
                updateOpenDirections();
                switch (retargetBehavior) {
                    case 0:
                        if (canUp) {
                            retargetPending = false;
                            decision = 0;
                        }
                        break;
                    case 1:
                        if (canDown) {
                            retargetPending = false;
                            decision = 1;
                        }
                        break;
                    case 2:
                        if (canLeft) {
                            retargetPending = false;
                            decision = 2;
                        }
                        break;
                    case 3:
                        if (canRight) {
                            retargetPending = false;
                            decision = 3;
                        }
                }

                // Each pending update has a chance (a draw of 39 from nextRandom(40)) to stop the
                // tank with decision 4, which holds until act() re-picks.
                if (Screen2.nextRandom(40) == 39) {
                    decision = 4;
                }
            }
        }

    }

    /**
     * Recomputes canUp, canDown, canLeft and canRight from the four probe boxes made in the last
     * update. Each box is tested against window tiles, the map border, the player, other active
     * tanks, bridges, turrets and boxes. Cannons, bosses and home are not tested here, so canMove
     * can still refuse a side marked open.
     */
    private void updateOpenDirections() {
        if (body.getBoxCount() > 0) {
            canUp = true;
            canDown = true;
            canLeft = true;
            canRight = true;
            int col;
            int row;
            AggTank pac = this;
            // hitBoxes are in screen coordinates; adding the view offset brings them into the map
            // coordinates of the obstacles.
            int leftEdge = pac.hitBoxes[0][0] + GameScreen.map.getViewX();
            int topEdge = pac.hitBoxes[0][1] + GameScreen.map.getViewY();
            int upWidth = pac.hitBoxes[0][2];
            int upHeight = pac.hitBoxes[0][3];

            upScan:
            for (row = 0; row < GameScreen.map.speed; row++) {
                for (col = 0; col < GameScreen.map.speed; col++) {
                    // Tile tests here use every window entry, whatever its slot-4 flag, and stop
                    // at the first hit.
                    if (pac.canUp && Collision.intersects(leftEdge, topEdge, upWidth, upHeight, pac.nearbyTiles[row][col][0], pac.nearbyTiles[row][col][1], pac.nearbyTiles[row][col][2], pac.nearbyTiles[row][col][3])) {
                        pac.canUp = false;
                        break upScan;
                    }
                }
            }

            // The obstacle tests are chained, so each later test only runs while the side is still
            // open.
            if (!Collision.contains(1, 1, GameScreen.map.pixelWidth - 2, GameScreen.map.pixelHeight - 2, leftEdge, topEdge, upWidth, upHeight)) {
                pac.canUp = false;
            } else if (GameScreen.hero.isActive() && Collision.intersects(leftEdge, topEdge, upWidth, upHeight, GameScreen.hero.model.getOffsetX(0) +
                    GameScreen.map.getViewX(), GameScreen.hero.model.getOffsetY(0) + GameScreen.map.getViewY(), GameScreen.hero.model.getWidth(0), GameScreen.hero.model.getHeight(0))) {
                pac.canUp = false;
            } else {
                int i;
                for (i = 0; i < GameScreen.soldiers.length; i++) {
                    AggTank other = GameScreen.soldiers[i];
                    if (other.active && GameScreen.soldiers[i] != pac && Collision.intersects(leftEdge, topEdge, upWidth, upHeight, GameScreen.soldiers[i].body.getX() + GameScreen.map.getViewX(), GameScreen.soldiers[i].body.getY() + GameScreen.map.getViewY(), GameScreen.soldiers[i].body.size, GameScreen.soldiers[i].body.size)) {
                        pac.canUp = false;
                        break;
                    }
                }

                // An index below the array length means the loop broke on a hit.
                if (i < GameScreen.soldiers.length) {
                    pac.canUp = false;
                } else {
                    for (i = 0; i < GameScreen.bridges.length; i++) {
                        if (GameScreen.bridges[i].isActive() && Collision.intersects(leftEdge, topEdge, upWidth, upHeight, GameScreen.bridges[i].hitBox[0], GameScreen.bridges[i].hitBox[1], GameScreen.bridges[i].hitBox[2], GameScreen.bridges[i].hitBox[3])) {
                            pac.canUp = false;
                            break;
                        }
                    }

                    if (i < GameScreen.bridges.length) {
                        pac.canUp = false;
                    } else {
                        for (i = 0; i < GameScreen.turrets.length; i++) {
                            if (GameScreen.turrets[i].isPlaced() && Collision.intersects(leftEdge, topEdge, upWidth, upHeight, GameScreen.turrets[i].hitBox[0], GameScreen.turrets[i].hitBox[1], GameScreen.turrets[i].hitBox[2], GameScreen.turrets[i].hitBox[3])) {
                                pac.canUp = false;
                                break;
                            }
                        }

                        if (i < GameScreen.turrets.length) {
                            pac.canUp = false;
                        } else {
                            for (i = 0; i < GameScreen.moveBoxes.length; i++) {
                                if (GameScreen.moveBoxes[i].isActive() && Collision.intersects(leftEdge, topEdge, upWidth, upHeight, GameScreen.moveBoxes[i].bounds[0], GameScreen.moveBoxes[i].bounds[1], GameScreen.moveBoxes[i].bounds[2], GameScreen.moveBoxes[i].bounds[3])) {
                                    pac.canUp = false;
                                    break;
                                }
                            }

                        }
                    }
                }
            }

            pac = this;
            leftEdge = pac.hitBoxes[1][0] + GameScreen.map.getViewX();
            topEdge = pac.hitBoxes[1][1] + GameScreen.map.getViewY();
            int downWidth = pac.hitBoxes[1][2];
            int downHeight = pac.hitBoxes[1][3];

            downScan:
            for (row = 0; row < GameScreen.map.speed; row++) {
                for (col = 0; col < GameScreen.map.speed; col++) {
                    if (pac.canDown && Collision.intersects(leftEdge, topEdge, downWidth, downHeight, pac.nearbyTiles[row][col][0], pac.nearbyTiles[row][col][1], pac.nearbyTiles[row][col][2], pac.nearbyTiles[row][col][3])) {
                        pac.canDown = false;
                        break downScan;
                    }
                }
            }

            if (!Collision.contains(1, 1, GameScreen.map.pixelWidth - 2, GameScreen.map.pixelHeight - 2, leftEdge, topEdge, downWidth, downHeight)) {
                pac.canDown = false;
            } else if (GameScreen.hero.isActive() && Collision.intersects(leftEdge, topEdge, downWidth, downHeight, GameScreen.hero.model.getOffsetX(0) +
                    GameScreen.map.getViewX(), GameScreen.hero.model.getOffsetY(0) + GameScreen.map.getViewY(), GameScreen.hero.model.getWidth(0), GameScreen.hero.model.getHeight(0))) {
                pac.canDown = false;
            } else {
                int i;
                for (i = 0; i < GameScreen.soldiers.length; i++) {
                    AggTank other = GameScreen.soldiers[i];
                    if (other.active && GameScreen.soldiers[i] != pac && Collision.intersects(leftEdge, topEdge, downWidth, downHeight, GameScreen.soldiers[i].body.getX() + GameScreen.map.getViewX(), GameScreen.soldiers[i].body.getY() + GameScreen.map.getViewY(), GameScreen.soldiers[i].body.size, GameScreen.soldiers[i].body.size)) {
                        pac.canDown = false;
                        break;
                    }
                }

                if (i < GameScreen.soldiers.length) {
                    pac.canDown = false;
                } else {
                    for (i = 0; i < GameScreen.bridges.length; i++) {
                        if (GameScreen.bridges[i].isActive() && Collision.intersects(leftEdge, topEdge, downWidth, downHeight, GameScreen.bridges[i].hitBox[0], GameScreen.bridges[i].hitBox[1], GameScreen.bridges[i].hitBox[2], GameScreen.bridges[i].hitBox[3])) {
                            pac.canDown = false;
                            break;
                        }
                    }

                    if (i < GameScreen.bridges.length) {
                        pac.canDown = false;
                    } else {
                        for (i = 0; i < GameScreen.turrets.length; i++) {
                            if (GameScreen.turrets[i].isPlaced() && Collision.intersects(leftEdge, topEdge, downWidth, downHeight, GameScreen.turrets[i].hitBox[0], GameScreen.turrets[i].hitBox[1], GameScreen.turrets[i].hitBox[2], GameScreen.turrets[i].hitBox[3])) {
                                pac.canDown = false;
                                break;
                            }
                        }

                        if (i < GameScreen.turrets.length) {
                            pac.canDown = false;
                        } else {
                            for (i = 0; i < GameScreen.moveBoxes.length; i++) {
                                if (GameScreen.moveBoxes[i].isActive() && Collision.intersects(leftEdge, topEdge, downWidth, downHeight, GameScreen.moveBoxes[i].bounds[0], GameScreen.moveBoxes[i].bounds[1], GameScreen.moveBoxes[i].bounds[2], GameScreen.moveBoxes[i].bounds[3])) {
                                    pac.canDown = false;
                                    break;
                                }
                            }

                        }
                    }
                }
            }

            pac = this;
            leftEdge = pac.hitBoxes[2][0] + GameScreen.map.getViewX();
            topEdge = pac.hitBoxes[2][1] + GameScreen.map.getViewY();
            int leftWidth = pac.hitBoxes[2][2];
            int leftHeight = pac.hitBoxes[2][3];

            leftScan:
            for (row = 0; row < GameScreen.map.speed; row++) {
                for (col = 0; col < GameScreen.map.speed; col++) {
                    if (pac.canLeft && Collision.intersects(leftEdge, topEdge, leftWidth, leftHeight, pac.nearbyTiles[row][col][0], pac.nearbyTiles[row][col][1], pac.nearbyTiles[row][col][2], pac.nearbyTiles[row][col][3])) {
                        pac.canLeft = false;
                        break leftScan;
                    }
                }
            }

            if (!Collision.contains(1, 1, GameScreen.map.pixelWidth - 2, GameScreen.map.pixelHeight - 2, leftEdge, topEdge, leftWidth, leftHeight)) {
                pac.canLeft = false;
            } else if (GameScreen.hero.isActive() && Collision.intersects(leftEdge, topEdge, leftWidth, leftHeight, GameScreen.hero.model.getOffsetX(0) +
                    GameScreen.map.getViewX(), GameScreen.hero.model.getOffsetY(0) + GameScreen.map.getViewY(), GameScreen.hero.model.getWidth(0), GameScreen.hero.model.getHeight(0))) {
                pac.canLeft = false;
            } else {
                int i;
                for (i = 0; i < GameScreen.soldiers.length; i++) {
                    AggTank other = GameScreen.soldiers[i];
                    if (other.active && GameScreen.soldiers[i] != pac && Collision.intersects(leftEdge, topEdge, leftWidth, leftHeight, GameScreen.soldiers[i].body.getX() + GameScreen.map.getViewX(), GameScreen.soldiers[i].body.getY() + GameScreen.map.getViewY(), GameScreen.soldiers[i].body.size, GameScreen.soldiers[i].body.size)) {
                        pac.canLeft = false;
                        break;
                    }
                }

                if (i < GameScreen.soldiers.length) {
                    pac.canLeft = false;
                } else {
                    for (i = 0; i < GameScreen.bridges.length; i++) {
                        if (GameScreen.bridges[i].isActive() && Collision.intersects(leftEdge, topEdge, leftWidth, leftHeight, GameScreen.bridges[i].hitBox[0], GameScreen.bridges[i].hitBox[1], GameScreen.bridges[i].hitBox[2], GameScreen.bridges[i].hitBox[3])) {
                            pac.canLeft = false;
                            break;
                        }
                    }

                    if (i < GameScreen.bridges.length) {
                        pac.canLeft = false;
                    } else {
                        for (i = 0; i < GameScreen.turrets.length; i++) {
                            if (GameScreen.turrets[i].isPlaced() && Collision.intersects(leftEdge, topEdge, leftWidth, leftHeight, GameScreen.turrets[i].hitBox[0], GameScreen.turrets[i].hitBox[1], GameScreen.turrets[i].hitBox[2], GameScreen.turrets[i].hitBox[3])) {
                                pac.canLeft = false;
                                break;
                            }
                        }

                        if (i < GameScreen.turrets.length) {
                            pac.canLeft = false;
                        } else {
                            for (i = 0; i < GameScreen.moveBoxes.length; i++) {
                                if (GameScreen.moveBoxes[i].isActive() && Collision.intersects(leftEdge, topEdge, leftWidth, leftHeight, GameScreen.moveBoxes[i].bounds[0], GameScreen.moveBoxes[i].bounds[1], GameScreen.moveBoxes[i].bounds[2], GameScreen.moveBoxes[i].bounds[3])) {
                                    pac.canLeft = false;
                                    break;
                                }
                            }

                        }
                    }
                }
            }

            pac = this;
            leftEdge = pac.hitBoxes[3][0] + GameScreen.map.getViewX();
            topEdge = pac.hitBoxes[3][1] + GameScreen.map.getViewY();
            int rightWidth = pac.hitBoxes[3][2];
            int rightHeight = pac.hitBoxes[3][3];

            for (row = 0; row < GameScreen.map.speed; row++) {
                for (col = 0; col < GameScreen.map.speed; col++) {
                    if (pac.canRight && Collision.intersects(leftEdge, topEdge, rightWidth, rightHeight, pac.nearbyTiles[row][col][0], pac.nearbyTiles[row][col][1], pac.nearbyTiles[row][col][2], pac.nearbyTiles[row][col][3])) {
                        pac.canRight = false;
                        // Returning ends the scan; the right-side probe is the last one, so
                        // nothing else is skipped.
                        return;
                    }
                }
            }

            // Same test order as the other sides, but each hit returns at once instead of
            // breaking.
            if (!Collision.contains(1, 1, GameScreen.map.pixelWidth - 2, GameScreen.map.pixelHeight - 2, leftEdge, topEdge, rightWidth, rightHeight)) {
                pac.canRight = false;
            } else if (GameScreen.hero.isActive() && Collision.intersects(leftEdge, topEdge, rightWidth, rightHeight, GameScreen.hero.model.getOffsetX(0) +
                    GameScreen.map.getViewX(), GameScreen.hero.model.getOffsetY(0) + GameScreen.map.getViewY(), GameScreen.hero.model.getWidth(0), GameScreen.hero.model.getHeight(0))) {
                pac.canRight = false;
            } else {
                int i;
                for (i = 0; i < GameScreen.soldiers.length; i++) {
                    AggTank other = GameScreen.soldiers[i];
                    if (other.active && GameScreen.soldiers[i] != pac && Collision.intersects(leftEdge, topEdge, rightWidth, rightHeight, GameScreen.soldiers[i].body.getX() + GameScreen.map.getViewX(), GameScreen.soldiers[i].body.getY() + GameScreen.map.getViewY(), GameScreen.soldiers[i].body.size, GameScreen.soldiers[i].body.size)) {
                        pac.canRight = false;
                        return;
                    }
                }

                for (i = 0; i < GameScreen.bridges.length; i++) {
                    if (GameScreen.bridges[i].isActive() && Collision.intersects(leftEdge, topEdge, rightWidth, rightHeight, GameScreen.bridges[i].hitBox[0], GameScreen.bridges[i].hitBox[1], GameScreen.bridges[i].hitBox[2], GameScreen.bridges[i].hitBox[3])) {
                        pac.canRight = false;
                        return;
                    }
                }

                for (i = 0; i < GameScreen.turrets.length; i++) {
                    if (GameScreen.turrets[i].isPlaced() && Collision.intersects(leftEdge, topEdge, rightWidth, rightHeight, GameScreen.turrets[i].hitBox[0], GameScreen.turrets[i].hitBox[1], GameScreen.turrets[i].hitBox[2], GameScreen.turrets[i].hitBox[3])) {
                        pac.canRight = false;
                        return;
                    }
                }

                for (i = 0; i < GameScreen.moveBoxes.length; i++) {
                    if (GameScreen.moveBoxes[i].isActive() && Collision.intersects(leftEdge, topEdge, rightWidth, rightHeight, GameScreen.moveBoxes[i].bounds[0], GameScreen.moveBoxes[i].bounds[1], GameScreen.moveBoxes[i].bounds[2], GameScreen.moveBoxes[i].bounds[3])) {
                        pac.canRight = false;
                        return;
                    }
                }

            }
        }
    }

    /**
     * Sets the mode-2 target in tile units without re-planning; a path already requested is kept.
     */
    public final void setTarget(int x, int y) {
        targetX = x;
        targetY = y;
    }

    /**
     * Sets the target and clears pathRequested so the next mode-2 update outside chase range plans
     * a new path.
     */
    public final void setTargetAndResetPath(int x, int y) {
        targetX = x;
        targetY = y;
        pathRequested = false;
    }

    /**
     * Re-plans a path to the player's tile at most every pathIntervalMs and follows the latest
     * plan through navigate on every call. lastPathTime starts at 0, so the first call plans at
     * once.
     */
    private void chase() {
        AggTank pac = this;
        pathNow = System.currentTimeMillis();
        if (pac.pathNow - pac.lastPathTime >= pac.pathIntervalMs) {
            pac.lastPathTime = pac.pathNow;
            pac.pathFinder.loadGrid();
            pac.pathFinder.findPath(GameScreen.hero.x / GameScreen.map.tileSize, GameScreen.hero.y / GameScreen.map.tileSize, pac.posX / GameScreen.map.tileSize, pac.posY / GameScreen.map.tileSize);
        }

        pac.navigate();
    }

    /**
     * Follows the path only while wandering is true. Otherwise it moves at random through act(),
     * and flips wandering on once wanderTimeoutMs has passed since the last path-following call.
     * Path following first centres the tank on its tile, then steps centre to centre using
     * nextStep, x before y.
     */
    private void navigate() {
        int[] pathTile;
        if (!wandering) {
            moveNow = System.currentTimeMillis();
            // lastMoveTime is only refreshed while following the path, so after a block the random
            // phase lasts until 5000 ms after the last path-following call.
            if (moveNow - lastMoveTime >= wanderTimeoutMs) {
                wandering = true;
            }

            act();
            onTile = false;
        } else {
            lastMoveTime = System.currentTimeMillis();
            // x is settled before y, so the tank moves in L-shaped steps between tile centres.
            if (onTile) {
                if (posX > tileTargetX) {
                    if (posX - tileTargetX < body.speed) {
                        // Near the target, progress is cut to the remaining gap times
                        // frameDivisor, so the speed derived later in update stays close to the
                        // gap and does not carry past the centre.
                        body.progress = (posX - tileTargetX) * body.frameDivisor;
                    }

                    // moveRight sets action 6, which update turns into a decrease of posX, the
                    // direction needed when posX is above the target.
                    moveRight();
                } else if (posX < tileTargetX) {
                    if (tileTargetX - posX < body.speed) {
                        body.progress = (tileTargetX - posX) * body.frameDivisor;
                    }

                    moveLeft();
                } else if (posY > tileTargetY) {
                    if (posY - tileTargetY < body.speed) {
                        body.progress = (posY - tileTargetY) * body.frameDivisor;
                    }

                    moveUp();
                } else if (posY < tileTargetY) {
                    if (tileTargetY - posY < body.speed) {
                        body.progress = (tileTargetY - posY) * body.frameDivisor;
                    }

                    moveDown();
                } else if (posX == tileTargetX && posY == tileTargetY) {
                    // At the target centre, the next tile comes from the path; a result of -1
                    // leaves the target unchanged, so the tank waits on the spot.
                    pathTile = pathFinder.nextStep(posX / GameScreen.map.tileSize, posY / GameScreen.map.tileSize);
                    if (pathTile[0] != -1 && pathTile[1] != -1) {
                        // Tile indexes become centre pixels: tile 3 with tileSize 16 gives 3 * 16
                        // + 8 = 56.
                        tileTargetX = pathTile[0] * GameScreen.map.tileSize + GameScreen.map.tileSize / 2;
                        tileTargetY = pathTile[1] * GameScreen.map.tileSize + GameScreen.map.tileSize / 2;
                    }
                }
            } else {
                // Center of the current tile
                int centerX = posX / GameScreen.map.tileSize * GameScreen.map.tileSize + GameScreen.map.tileSize / 2;
                int centerY = posY / GameScreen.map.tileSize * GameScreen.map.tileSize + GameScreen.map.tileSize / 2;
                // Example: posX 37 with tileSize 16 gives centre 2 * 16 + 8 = 40, so the tank
                // moves toward larger x through moveLeft (action 7).
                if (posX > centerX) {
                    if (posX - centerX < body.speed) {
                        body.progress = (posX - centerX) * body.frameDivisor;
                    }

                    moveRight();
                } else if (posX < centerX) {
                    if (centerX - posX < body.speed) {
                        body.progress = (centerX - posX) * body.frameDivisor;
                    }

                    moveLeft();
                } else if (posY > centerY) {
                    if (posY - centerY < body.speed) {
                        body.progress = (posY - centerY) * body.frameDivisor;
                    }

                    moveUp();
                } else if (posY < centerY) {
                    if (centerY - posY < body.speed) {
                        body.progress = (centerY - posY) * body.frameDivisor;
                    }

                    moveDown();
                } else if (posX == centerX && posY == centerY) {
                    onTile = true;
                    tileTargetX = centerX;
                    tileTargetY = centerY;
                }
            }
        }

    }

    /**
     * Does nothing while any active power-up freezes enemies, or while the reload arc has not
     * finished (idle is false).
     */
    private void attack() {
        boolean unfrozen = true;

        // Every prop is checked, so any single active ceasefire prop is enough to block firing.
        for (int i = 0; i < GameScreen.props.length; i++) {
            if (GameScreen.props[i].isActive() && GameScreen.props[i].hasCeasefire) {
                unfrozen = false;
            }
        }

        if (unfrozen) {
            AggTank pac = this;
            // Starting a shot clears idle, so no further shot fires until drawWithReloadArc
            // finishes the reload arc.
            if (!pac.attacking && !pac.hurt && !pac.dead && pac.idle) {
                pac.idle = false;
                pac.attacking = true;
                switch (pac.facing) {
                    case 0:
                        pac.action = 8;
                        break;
                    case 1:
                        pac.action = 9;
                        break;
                    case 2:
                        pac.action = 10;
                        break;
                    case 3:
                        pac.action = 11;
                }

                pac = this;
                // Types 3, 4 and 5 fire from two barrels; every other type fires one bullet from
                // the centre line.
                switch (pac.body.type) {
                    case 3:
                    case 4:
                    case 5:
                        // These types fire two bullets side by side; the second one is queued
                        pac.secondShotQueued = true;
                        switch (pac.facing) {
                            case 0:
                                pac.spawnBullet(pac.facing, pac.posX + pac.barrelOffset, pac.posY - 15);
                                break;
                            case 1:
                                pac.spawnBullet(pac.facing, pac.posX + pac.barrelOffset, pac.posY + 15);
                                break;
                            case 2:
                                pac.spawnBullet(pac.facing, pac.posX - 15, pac.posY + pac.barrelOffset);
                                break;
                            case 3:
                                pac.spawnBullet(pac.facing, pac.posX + 15, pac.posY + pac.barrelOffset);
                        }
                        break;
                    default:
                        switch (pac.facing) {
                            case 0:
                                // Bullets start 15 pixels ahead of the tank centre in the facing
                                // direction.
                                pac.spawnBullet(pac.facing, pac.posX, pac.posY - 15);
                                break;
                            case 1:
                                pac.spawnBullet(pac.facing, pac.posX, pac.posY + 15);
                                break;
                            case 2:
                                pac.spawnBullet(pac.facing, pac.posX - 15, pac.posY);
                                break;
                            case 3:
                                pac.spawnBullet(pac.facing, pac.posX + 15, pac.posY);
                        }
                }
            }
        }

    }

    /**
     * Requests upward movement: action 4, which update turns into a decrease of posY, plus facing
     * 0. It has no effect while any ceasefire prop is active or while the tank is attacking, hurt
     * or dead. The actual step happens in update after canMove.
     */
    public final void moveUp() {
        boolean unfrozen = true;

        for (int i = 0; i < GameScreen.props.length; i++) {
            if (GameScreen.props[i].isActive() && GameScreen.props[i].hasCeasefire) {
                unfrozen = false;
            }
        }

        if (unfrozen) {
            AggTank pacer = this;
            if (pacer.isIdle()) {
                pacer.moving = true;
                pacer.moveActive = true;
                pacer.action = 4;
                pacer.facing = 0;
            }

        }
    }

    /**
     * Requests action 5 (posY increases in update) and facing 1, under the same ceasefire and
     * isIdle conditions as moveUp.
     */
    public final void moveDown() {
        boolean unfrozen = true;

        for (int i = 0; i < GameScreen.props.length; i++) {
            if (GameScreen.props[i].isActive() && GameScreen.props[i].hasCeasefire) {
                unfrozen = false;
            }
        }

        if (unfrozen) {
            AggTank pacer = this;
            if (pacer.isIdle()) {
                pacer.moving = true;
                pacer.moveActive = true;
                pacer.action = 5;
                pacer.facing = 1;
            }

        }
    }

    /**
     * Requests action 6, which update turns into a decrease of posX, and facing 2, under the same
     * ceasefire and isIdle conditions.
     */
    public final void moveRight() {
        boolean unfrozen = true;

        for (int i = 0; i < GameScreen.props.length; i++) {
            if (GameScreen.props[i].isActive() && GameScreen.props[i].hasCeasefire) {
                unfrozen = false;
            }
        }

        if (unfrozen) {
            AggTank pacer = this;
            if (pacer.isIdle()) {
                pacer.moving = true;
                pacer.moveActive = true;
                pacer.action = 6;
                pacer.facing = 2;
            }

        }
    }

    /**
     * Requests action 7, which update turns into an increase of posX, and facing 3, under the same
     * ceasefire and isIdle conditions.
     */
    public final void moveLeft() {
        boolean unfrozen = true;

        for (int i = 0; i < GameScreen.props.length; i++) {
            if (GameScreen.props[i].isActive() && GameScreen.props[i].hasCeasefire) {
                unfrozen = false;
            }
        }

        if (unfrozen) {
            AggTank pacer = this;
            if (pacer.isIdle()) {
                pacer.moving = true;
                pacer.moveActive = true;
                pacer.action = 7;
                pacer.facing = 3;
            }

        }
    }
}
