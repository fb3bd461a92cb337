/*
 * Runs the player's tank: handleInput turns pressed and held keys into a direction and an
 * animation state and launches shots, and update moves the tank when canMove finds no blocker.
 * update also refreshes a local copy of nearby solid tiles, ends finished animations, ramps speed
 * and fires the delayed twin shot. render draws the sprite, the reload arc, the marker and
 * floating text. Each state value is the action group times 4 plus the direction, so idle, moving,
 * firing, hit and exploding take four values each. load must run first, and the tank does nothing
 * until setActive(true).
 */
package unnamed;

import com.bf.midlet.TW_MIDlet;

import javax.microedition.lcdui.Graphics;

public final class PlayerTank {
  private boolean moving = false;
  private boolean firing = false;
  private boolean hit = false;
  private boolean exploding = false;
  // animation state: 0-3 idle, 4-7 moving, 8-11 firing, 12-15 hit, 16-19 exploding
  private int state;
  private boolean holding = false;
  
  // 0 = up, 1 = down, 2 = left, 3 = right
  public int direction;
  public int x;
  public int y;
  public int shieldX;
  public int shieldY;
  
  private int viewX;
  private int viewY;
  /**
   * Copy of the nearby solid tiles; slot 4 holds GameScreen.map.spriteDepth when the tile is solid,
   * otherwise 0, and canMove reads only this copy.
   */
  private int[][][] viewTiles;
  
  /**
   * Look-ahead distance written and read only by canMove.
   */
  private int step;
  
  private boolean speedBoost;
  
  private boolean active;
  
  public TankModel model = new TankModel();
  public Bullet[] bullets = new Bullet[5];
  
  private BoomTank marker;
  public boolean markerVisible;
  
  /**
   * Time of the last setActive call; render shows the marker until markerDuration milliseconds
   * have passed since then.
   */
  private long spawnTime;
  private long now;
  private int markerDuration = 5000;
  
  /**
   * Becomes false when a shot is fired and true again when the reload arc reaches 360 degrees in
   * render; handleInput accepts a new shot only while it is true.
   */
  private boolean arcDone = true;
  private int arcAngle = 0;
  /**
   * Degrees the arc grows per render, taken from the bullets' delay in load; for example, 30
   * closes the circle in 12 renders.
   */
  private int arcSpeed = 0;
  private int arcWidth = 16;
  private int arcHeight = 16;
  
  public int[] killCounts;
  
  /**
   * Passed as the last argument of every Bullet.fire call; setActive recomputes it.
   */
  private int power = 0;
  
  /**
   * Records that the first pass of the explosion ending has run, so the next last frame
   * deactivates the tank; setActive clears it.
   */
  private boolean levelDone;
  
  /**
   * Sideways distance of each twin shot from the tank's center line, so the two shots of types 5
   * and 6 start 10 pixels apart.
   */
  private int offset = 5;
  
  /**
   * Two-step delay for the second twin shot: handleInput sets firePending, update promotes it to
   * firePrepared, and the following update fires the shot.
   */
  private boolean firePrepared = false;
  private boolean firePending = false;
  
  /**
   * Floating text state: textTick counts renders and lifts the text one pixel per render until
   * textDuration renders have passed.
   */
  private boolean textVisible = false;
  private String text = "";
  private int textTick = 0;
  private int textDuration = 30;
  
  /**
   * Loads the model for the 1-based type, puts the tank at the origin facing right in idle state
   * 3, and builds five bullets with the model's tier; the tank stays inactive until
   * setActive(true).
   */
  public final void load(int type) {
    model.load(type);
    
    x = 0;
    y = 0;
    shieldX = 0;
    shieldY = 0;
    direction = 3;
    state = 3;
    // One entry per tile of the square window around the tank, GameScreen.map.speed tiles on a
    // side, with the same five slots as spriteBounds.
    viewTiles = new int[GameScreen.map.speed][GameScreen.map.speed][5];
    
    active = false;
    
    for (int i = 0; i < bullets.length; i++) {
      bullets[i] = new Bullet(model.tier, true);
      // arcSpeed ends up as the delay of the last bullet created.
      arcSpeed = bullets[i].delay;
    }

    marker = new BoomTank();
    
    this.killCounts = new int[9];
  }
  
  /**
   * One game tick: starts the explosion once health reaches zero, moves the tank, refreshes
   * viewTiles, pushes the state to the sprite, closes animations on their last frame, updates
   * speed and handles the delayed twin shot. Does nothing while the tank is inactive.
   */
  public final void update() {
    if (!active) {
      return;
    }
    
    // Health stays at 0 after the first explosion pass clears exploding, so this branch runs again
    // on the next tick and replays the exploding animation for the second pass.
    if (model.health == 0 && !exploding) {
      exploding = true;
      switch (direction) {
      case 0:
          state = 16;
        break;
      case 1:
          state = 17;
        break;
      case 2:
          state = 18;
        break;
      case 3:
          state = 19;
        break;
      }
    }
    
    // While any speed prop is in effect, the tank moves 2 pixels per tick faster.
    speedBoost = false;
    for (int i = 0; i < GameScreen.props.length; i++) {
      if (GameScreen.props[i].isActive() && GameScreen.props[i].hasSpeed) {
        speedBoost = true;
      }
    }
    
    // The move uses model.speed as computed on the previous tick, and canMove reads the previous
    // tick's viewTiles, because this method refreshes both later on.
    if (state == 4 && canMove()) {
        if (speedBoost) {
          y -= model.speed + 2;
        } else {
          y -= model.speed;
        }
    }
    if (state == 5 && canMove()) {
        if (speedBoost) {
          y += model.speed + 2;
        } else {
          y += model.speed;
        }
    }
    if (state == 6 && canMove()) {
        if (speedBoost) {
          x -= model.speed + 2;
        } else {
          x -= model.speed;
        }
    }
    if (state == 7 && canMove()) {
        if (speedBoost) {
          x += model.speed + 2;
        } else {
          x += model.speed;
        }
    }
    
    // Cập nhật vùng hiển thị
    int halfViewSize = ((GameScreen.map.speed - 1) / 2);
    // The window is centered on the tank's tile: with map.speed 5 and tileSize 16, x 40 gives tile
    // 2 and a left edge of 2 - 2 = 0.
    int centerX = x / GameScreen.map.tileSize;
    int centerY = y / GameScreen.map.tileSize;
    int newViewX = centerX - halfViewSize;
    int newViewY = centerY - halfViewSize;
    
    // Clamping keeps the whole window inside the map so spriteBounds indexes stay in range; a left
    // edge of -2 becomes 0, and with 40 columns and map.speed 5 any edge past 35 becomes 35.
    viewX = (newViewX < 0) ? 0 : (newViewX > GameScreen.map.mapCols - GameScreen.map.speed) ? (GameScreen.map.mapCols - GameScreen.map.speed) : newViewX;
    viewY = (newViewY < 0) ? 0 : (newViewY > GameScreen.map.mapRows - GameScreen.map.speed) ? (GameScreen.map.mapRows - GameScreen.map.speed) : newViewY;
    
    // Only slot 4 is cleared for non-solid tiles, so slots 0 to 3 may still hold an earlier tile's
    // box; canMove ignores them because it checks slot 4 first.
    for (int i = 0; i < GameScreen.map.speed; i++) {
      for (int j = 0; j < GameScreen.map.speed; j++) {
        if (GameScreen.map.spriteBounds[viewX + i][viewY + j][4] == GameScreen.map.spriteDepth) {
          viewTiles[i][j][0] = GameScreen.map.spriteBounds[viewX + i][viewY + j][0];
          viewTiles[i][j][1] = GameScreen.map.spriteBounds[viewX + i][viewY + j][1];
          viewTiles[i][j][2] = GameScreen.map.spriteBounds[viewX + i][viewY + j][2];
          viewTiles[i][j][3] = GameScreen.map.spriteBounds[viewX + i][viewY + j][3];
          viewTiles[i][j][4] = GameScreen.map.spriteDepth;
        } else {
          viewTiles[i][j][4] = 0;
        }
      }
    }
    
    // Hands the sprite the state set by handleInput, takeDamage or the explosion check before the
    // last-frame checks below read its frame.
    model.setState(state);
    
    // The explosion ends in two passes: on the first last frame it opens the purchase screen with the
    // revive offer, and on a later last frame it deactivates and hands control to mode 2.
    if (exploding && model.getFrame() + 1 == model.getFrameCount()) {
      if (!levelDone) {
        levelDone = true;
        TW_MIDlet.tickSound();
        TW_MIDlet.instance.soundManager.request(4);
      } else {
        active = false;
        GameScreen.spawnWreck(x, y);
        GameScreen.spawnCrater(x, y);
        GameScreen.startShake(2);
        setPosition(-GameScreen.map.tileSize, -GameScreen.map.tileSize);
      }

      // Clearing the flag lets the health check at the top of update restart the explosion, which
      // is how the second pass is reached.
      exploding = false;
    }
    
    // Each flag clears when its action reaches its last frame, which lets canAct allow movement
    // again and, for firing, lets handleInput accept another shot once the arc is done.
    if (hit && model.getFrame() + 1 == model.getFrameCount()) {
      hit = false;
    }
    
    if (firing && model.getFrame() + 1 == model.getFrameCount()) {
      firing = false;
    }
    
    if (moving && model.getFrame() + 1 == model.getFrameCount()) {
      moving = false;
    }
    
    // Holding a direction raises progress by increment each tick up to the model's limit; with
    // increment 2 and limit 15 it goes 2, 4, ... 14, then 16, which is clamped to 15.
    if (holding) {
      model.progress = model.progress + model.increment;
      if (model.progress > model.limit) {
        model.progress = model.limit;
      }
    } else {
      // Releasing the keys drops speed to 0 at once and ends the moving flag without waiting for
      // the animation to finish.
      model.progress = 0;
      moving = false;
    }
    
    // Integer division gives pixels per tick: progress 6 with frameDivisor 5 is speed 1, and a
    // progress of 15 gives 3.
    model.speed = model.progress / model.frameDivisor;
    
    // This check runs before firePending is promoted, so the second twin shot leaves one update
    // after the first update that sees the pending flag.
    if (firePrepared) {
      firePrepared = false;
      // Fires from the +offset side, opposite the first twin shot, which used -offset.
      switch (direction) {
      case 0:
          fire(direction, x + offset, y - 15);
        break;
      case 1:
          fire(direction, x + offset, y + 15);
        break;
      case 2:
          fire(direction, x - 15, y + offset);
        break;
      case 3:
          fire(direction, x + 15, y + offset);
        break;
      }
    }
    
    if (firePending) {
      firePending = false;
      firePrepared = true;
    }
  }
  
  /**
   * Tests the collision box moved one pixel past this tick's move (speed, plus 2 while a
   * speed prop is in effect); any overlap with solid tiles, units or objects, or leaving the
   * screen inset by 1 pixel, blocks the move. With no collision boxes the tank always moves.
   */
  private boolean canMove() {
    boolean canProceed = true;
    
    if (model.getBoxCount() > 0) {
      // One pixel beyond the move update is about to make: speed 3 tests 4 pixels ahead, or 6 with
      // a speed prop, when update moves 5.
      step = model.speed + (speedBoost ? 3 : 1);
      int width = model.getWidth(0);
      int height = model.getHeight(0);
      // Adding the map's view offset to the sprite's collision box gives the coordinates that the
      // blocker boxes below are compared in.
      int tankX = model.getOffsetX(0) + GameScreen.map.getViewX();
      int tankY = model.getOffsetY(0) + GameScreen.map.getViewY();
      
      if (state == 4) {
        tankY -= step;
      }
      if (state == 5) {
        tankY += step;
      }
      if (state == 6) {
        tankX -= step;
      }
      if (state == 7) {
        tankX += step;
      }
      
      // Kiểm tra va chạm với bản đồ
      for (int i = 0; i < GameScreen.map.speed; i++) {
        for (int j = 0; j < GameScreen.map.speed; j++) {
          // Only tiles marked solid in slot 4 are tested. Every blocker below is checked even
          // after one is found, and any overlap makes the result false.
          if (viewTiles[i][j][4] == GameScreen.map.spriteDepth
              && Collision.intersects(tankX, tankY, width, height,
                  viewTiles[i][j][0], viewTiles[i][j][1],
                  viewTiles[i][j][2], viewTiles[i][j][3])) {
            canProceed = false;
          }
        }
      }
      
      // Kiểm tra trong phạm vi màn hình
      if (!Collision.contains(1, 1, GameScreen.map.pixelWidth - 2, GameScreen.map.pixelHeight - 2, tankX, tankY, width, height)) {
        canProceed = false;
      }
      
      // Kiểm tra va chạm với kẻ địch
      for (int i = 0; i < GameScreen.soldiers.length; i++) {
        // Soldier positions come from their sprites, so the same view offset is added; each
        // soldier's box is a square body.size pixels wide.
        if (GameScreen.soldiers[i].isActive()
            && Collision.intersects(tankX, tankY, width, height,
                GameScreen.soldiers[i].body.getX() + GameScreen.map.getViewX(),
                GameScreen.soldiers[i].body.getY() + GameScreen.map.getViewY(),
                GameScreen.soldiers[i].body.size, GameScreen.soldiers[i].body.size)) {
          canProceed = false;
        }
      }
      
      // Kiểm tra va chạm với tháp
      for (int i = 0; i < GameScreen.bridges.length; i++) {
        if (GameScreen.bridges[i].isActive()) {
          boolean isColliding = Collision.intersects(tankX, tankY, width, height,
              GameScreen.bridges[i].hitBox[0], GameScreen.bridges[i].hitBox[1],
              GameScreen.bridges[i].hitBox[2], GameScreen.bridges[i].hitBox[3]);
          if (isColliding) {
            canProceed = false;
          }
        }
      }
      
      // Kiểm tra va chạm với quái vật
      for (int i = 0; i < GameScreen.turrets.length; i++) {
        if (GameScreen.turrets[i].isPlaced()
            && Collision.intersects(tankX, tankY, width, height,
                GameScreen.turrets[i].hitBox[0], GameScreen.turrets[i].hitBox[1],
                GameScreen.turrets[i].hitBox[2], GameScreen.turrets[i].hitBox[3])) {
          canProceed = false;
        }
      }
      
      // Kiểm tra va chạm với rào chắn
      for (int i = 0; i < GameScreen.moveBoxes.length; i++) {
        if (GameScreen.moveBoxes[i].isActive()
            && Collision.intersects(tankX, tankY, width, height,
                GameScreen.moveBoxes[i].bounds[0], GameScreen.moveBoxes[i].bounds[1],
                GameScreen.moveBoxes[i].bounds[2], GameScreen.moveBoxes[i].bounds[3])) {
          canProceed = false;
        }
      }
      
      // Kiểm tra va chạm với súng lớn
      for (int i = 0; i < GameScreen.cannons.length; i++) {
        if (GameScreen.cannons[i].isAlive()
            && Collision.intersects(tankX, tankY, width, height,
                GameScreen.cannons[i].bounds[0], GameScreen.cannons[i].bounds[1],
                GameScreen.cannons[i].bounds[2], GameScreen.cannons[i].bounds[3])) {
          canProceed = false;
        }
      }
      
      // Kiểm tra va chạm với các đồng hồ đo biển áp suất
      if (GameScreen.aggBoss.isActive() && Collision.intersects(tankX, tankY, width, height,
          GameScreen.aggBoss.bounds[0], GameScreen.aggBoss.bounds[1],
          GameScreen.aggBoss.bounds[2], GameScreen.aggBoss.bounds[3])) {
        canProceed = false;
      }
      
      if (GameScreen.boss.isStarted() && Collision.intersects(tankX, tankY, width, height,
          GameScreen.boss.hitBox[0], GameScreen.boss.hitBox[1],
          GameScreen.boss.hitBox[2], GameScreen.boss.hitBox[3])) {
        canProceed = false;
      }
      
      // Kiểm tra va chạm với nhiệm vụ
      if (GameScreen.home.isAlive() && Collision.intersects(tankX, tankY, width, height,
          GameScreen.home.bounds[0], GameScreen.home.bounds[1],
          GameScreen.home.bounds[2], GameScreen.home.bounds[3])) {
        canProceed = false;
      }
    }
    
    return canProceed;
  }
  
  /**
   * Reads keys once per tick. A fire press takes priority and ends handling for that tick.
   * Otherwise the first held direction in the order up, down, left, right is applied, and with no
   * direction held the tank falls back to the idle state for its direction.
   */
  public final void handleInput() {
    if (!active) {
      return;
    }
    
    if (GameManager.hasKeyInput()) {
      // Either key code triggers a shot; consumePressed on the second code is called only when the
      // first returns false.
      if (GameManager.consumePressed(16384) || GameManager.consumePressed(32)) {
        // A shot needs the firing, hit and explosion animations to be finished and the previous
        // reload arc to be complete; setting arcDone false starts the next arc in render.
        if (!firing && !hit && !exploding && arcDone) {
          arcDone = false;
          firing = true;
          switch (direction) {
          case 0:
              state = 8;
            break;
          case 1:
              state = 9;
            break;
          case 2:
              state = 10;
            break;
          case 3:
              state = 11;
            break;
          }
          
          // Bắn đạn theo loại xe
          switch (model.type) {
          // Types 5 and 6 fire twin shots: one now on the -offset side and, through firePending,
          // one on a later update on the +offset side.
          case 5:
          case 6:
            firePending = true;
            switch (direction) {
            case 0:
                fire(direction, x - offset, y - 15);
              break;
            case 1:
                fire(direction, x - offset, y + 15);
              break;
            case 2:
                fire(direction, x - 15, y - offset);
              break;
            case 3:
                fire(direction, x + 15, y - offset);
              break;
            }
            break;
          default:
            // Single shots start 15 pixels ahead of the tank's center along the direction it
            // faces.
            switch (direction) {
            case 0:
                fire(direction, x, y - 15);
              break;
            case 1:
                fire(direction, x, y + 15);
              break;
            case 2:
                fire(direction, x - 15, y);
              break;
            case 3:
                fire(direction, x + 15, y);
              break;
            }
            break;
          }
        }
        // Returns even when the shot was refused, so pressing fire skips movement and the idle
        // fallback for this tick.
        return;
      }
      
      // Cleared before the direction checks, so update resets speed unless a direction is still
      // held and accepted.
      holding = false;
      
      if (GameManager.isHeld(1024) || GameManager.isHeld(4)) {
        if (canAct()) {
          moving = true;
          holding = true;
          state = 4;
          direction = 0;
        }
        // When canAct refuses, the hit, firing or exploding state is kept and holding stays false.
        return;
      }
      
      if (GameManager.isHeld(2048) || GameManager.isHeld(256)) {
        if (canAct()) {
          moving = true;
          holding = true;
          state = 5;
          direction = 1;
        }
        return;
      }
      
      if (GameManager.isHeld(4096) || GameManager.isHeld(16)) {
        if (canAct()) {
          moving = true;
          holding = true;
          state = 6;
          direction = 2;
        }
        return;
      }
      
      if (GameManager.isHeld(8192) || GameManager.isHeld(64)) {
        if (canAct()) {
          moving = true;
          holding = true;
          state = 7;
          direction = 3;
        }
        return;
      }
    }
    
    // Trạng thái đứng yên
    if (!firing && !moving && !hit && !exploding) {
      switch (direction) {
      case 0:
          state = 0;
        break;
      case 1:
          state = 1;
        break;
      case 2:
          state = 2;
        break;
      case 3:
          state = 3;
        break;
      }
    }
  }
  
  private boolean canAct() {
    if (firing || hit || exploding) {
      return false;
    }
    return true;
  }
  
  /**
   * Uses the first inactive bullet of the five; when all five are in flight, the shot is dropped.
   */
  private void fire(int dir, int startX, int startY) {
    for (int i = 0; i < bullets.length; i++) {
      if (!bullets[i].isActive()) {
        bullets[i].fire(dir, startX, startY, power);
        break;
      }
    }
  }
  
  /**
   * Starts the hit animation only when neither hit nor exploding is running, but always subtracts
   * the damage and floors health at 0; health 5 with damage 8 gives 0, which update turns into the
   * explosion.
   */
  public final void takeDamage(int damage) {
    if (!hit && !exploding) {
      hit = true;
      switch (direction) {
      case 0:
          state = 12;
        break;
      case 1:
          state = 13;
        break;
      case 2:
          state = 14;
        break;
      case 3:
          state = 15;
        break;
      }
    }
    
    if (model.health >= damage) {
      model.health -= damage;
    } else {
      model.health = 0;
    }
  }
  
  /**
   * Also advances the sprite's animation, so animation speed follows render calls rather than
   * update calls.
   */
  public final void render(Graphics g) {
    if (!active) {
      return;
    }
    
    model.advance();
    model.draw(g);
    
    // Vẽ vòng xoay bắn
    if (arcDone) {
      arcAngle = 0;
    } else {
      // Each render adds arcSpeed degrees; reaching 360 clamps the angle and sets arcDone, and the
      // full circle is still drawn on that frame.
      arcAngle += arcSpeed;
      if (arcAngle >= 360) {
        arcAngle = 360;
        arcDone = true;
      }
      
      g.setColor(255, 242, 64);
      // The arc is a filled 16 by 16 pie centered on shieldX and shieldY, not on the tank's x and
      // y.
      g.fillArc(shieldX - arcWidth / 2, shieldY - arcHeight / 2, arcWidth, arcHeight, 0, arcAngle);
    }
    
    // Hiển thị hiệu ứng đánh dấu
    now = System.currentTimeMillis();
    // A marker shows for markerDuration ms after each setActive, and also while any prop with
    // hasInvincible is active.
    if (now - spawnTime < markerDuration) {
      marker.paint(g, x, y, direction);
      markerVisible = true;
    } else {
      markerVisible = false;
    }
    
    // Hiển thị khi đạn hoạt động
    boolean invincible = false;
    for (int i = 0; i < GameScreen.props.length; i++) {
      if (GameScreen.props[i].isActive() && GameScreen.props[i].hasInvincible) {
        invincible = true;
      }
    }
    
    // markerVisible ends up true when either the spawn timer or an invincibility prop drew the
    // marker this frame.
    if (invincible) {
      marker.paint(g, x, y, direction);
      markerVisible = true;
    }
    
    // Hiển thị văn bản
    if (textVisible) {
      // The text is centered on the tank's x, raised by textTick pixels, and moved into screen
      // coordinates by subtracting the view offset.
      TextDisplay.drawOutlinedText(g, text,
          x - g.getFont().stringWidth(text) / 2 - GameScreen.map.getViewX(),
          y - textTick - GameScreen.map.getViewY(), 255, 180, 0, 116, 50, 7, 0);
      textTick++;
      if (textTick >= textDuration) {
        textTick = 0;
        textVisible = false;
      }
    }
  }
  
  /**
   * Does not reset textTick, so text shown while earlier text is still rising continues from the
   * current height and remaining time.
   */
  public final void showText(String text) {
    textVisible = true;
    this.text = text;
  }
  
  public final void setPosition(int x, int y) {
    this.x = x;
    this.y = y;
  }
  
  public final boolean isActive() {
    return active;
  }
  
  /**
   * Runs the same way for true and false: clears levelDone, restarts the marker timer, refills
   * health and recomputes power from the type's upgrades.
   */
  public final void setActive(boolean active) {
    this.active = active;
    levelDone = false;
    spawnTime = System.currentTimeMillis();
    model.reset();
    // power = basePower + bonusTable column 0 times tower slot (type - 1) * 4 + build state (type
    // - 1) * 5 + 3; for type 1 with that slot at 2 and that build state at 1, this is 8 + 4 + 1 =
    // 13.
    power = TankConfig.basePower[model.type - 1] 
          + TankConfig.bonusTable[model.type - 1][0] * GameConfig.getInstance().getTowerSlots()[(model.type - 1) << 2] 
          + GameConfig.getInstance().getBuildStates()[(model.type - 1) * 5 + 3];
  }
}
