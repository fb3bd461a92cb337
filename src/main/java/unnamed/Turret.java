/*
 * A four-way turret whose cooldown field works as hit points: applyDamage lowers it, and at 0 the
 * turret stops scanning, pays money and draws frame 6. paint does both logic and drawing: while
 * cooldown is nonzero it scans a lane in the facing direction and randomly fires a pooled
 * projectile at targets in it. When targetsEnemies is set and cooldown is 0, a hero standing near
 * starts repair progress that tick advances until cooldown is restored. place must run before tick
 * or paint do anything.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Turret
{

	public boolean targetsEnemies = false;
	/**
	 * 0 faces up (smaller y), 1 down, 2 left, 3 right, judging by the spawn offsets in fire and
	 * the lanes built in paint.
	 */
	private int side;
	private String basePath = "/pic/spx/other/";
	private boolean placed = false;
	private boolean targetInRange = false;
	private int centerX;
	private int centerY;
	private static Image turretImage;
	private short animFrames[] = { 1,2 };
	private int animIndex;
	private static Image wrenchImage;
	private short bobFrames[] = { 0, 1, 2, 1, 0, -1, -2, -1 };
	private int bobIndex;

	public int hitBox[] = new int [4];
	/**
	 * Repair progress in degrees, 0 to 360, also used as the sweep of the pie drawn in paint.
	 */
	private int aimAngle = 0;
	private int diameter = 20;
	private int animState;
	/**
	 * Acts as hit points: set to maxCooldown by place and by a completed repair, lowered by
	 * applyDamage.
	 */
	private int cooldown;
	private int maxCooldown = 100;
	private int rangeBox[] = new int [4];
	
	
	/**
	 * Pools of one projectile each; a new one launches only when the previous one is inactive.
	 */
	public AggBullet shots[] = new AggBullet [1];
	private int missileDamage = 2;
	public AggBullet missiles[] = new AggBullet [1];
	private int shotDamage = 5;

	public Turret()
	{
		createProjectiles();
		if (Turret.turretImage == null)
		{
			turretImage = Screen2.imageLoader.loadImage(basePath , "turret.png" );
		}
		if (Turret.wrenchImage == null)
		{
			wrenchImage = Screen2.imageLoader.loadImage(basePath, "wrench.png" );
		}
	}

	private void createProjectiles()
	{
		for (int a = 0; a < shots.length; a++)
			shots[a] = new AggBullet(1,true);
		for (int a = 0; a < missiles.length; a++)
			missiles[a] = new AggBullet(1,false);
	}

	/**
	 * Only the first call takes effect, so a placed turret cannot be moved.
	 */
	public final void place(int centerX, int centerY, boolean targetsEnemies, int side)
	{
		if (!placed)
		{
			placed = true;
			this.targetsEnemies = targetsEnemies;
			this.side = side;
			this.centerX = centerX;
			this.centerY = centerY;
			animState = 1;
			cooldown = maxCooldown;
		}

	}

	/**
	 * Advances repair by 3 degrees per call while the hero is in the repair zone; 120 calls reach
	 * 360, which restores full cooldown and restarts progress at 0.
	 */
	public final void tick()
	{
		if (placed && targetInRange  )
		{
			aimAngle += 3;
			if (aimAngle >= 360 )
			{
				aimAngle = 0; 
				cooldown = maxCooldown;
			}
		}
	}

	public final void resetAim()
	{
		if (placed && targetInRange)
			aimAngle = 0;
	}

	/**
	 * Spawns 20 pixels from the centre on the facing side, as a shot when targetsEnemies is set,
	 * otherwise as a missile.
	 */
	private void fire()
	{

		switch (side)
		{
		case 0 :
			if (targetsEnemies)
				fireShot(side, centerX, centerY - 20);
			else
				fireMissile(side, centerX, centerY - 20);
			break;
		case 1 :
			if (targetsEnemies)
				fireShot(side, centerX, centerY + 20);
			else
				fireMissile(side, centerX, centerY + 20);
			break;
		case 2 :
			if (targetsEnemies)
				fireShot(side, centerX - 20, centerY);
			else
				fireMissile(side, centerX - 20, centerY);
			break;
		case 3 :
			if (targetsEnemies)
				fireShot(side, centerX + 20, centerY);
			else
				fireMissile(side, centerX + 20, centerY);
			break;
		}

	}

	public final void paint(Graphics b)
	{
		try
		{
			if (!placed )
				return;
			// Targets are scanned only while cooldown is nonzero; at 0 the turret draws but never
			// fires.
			if( cooldown != 0 )
			{
				
				int laneLengthX=0;
				int laneLengthY=0;
				// The lane length is the whole map in pixels when aiming at soldiers, but only the
				// screen size otherwise.
				if( targetsEnemies) {
					laneLengthX=GameScreen.map.pixelWidth;
					laneLengthY=GameScreen.map.pixelHeight;
				}
				else {
					laneLengthX = Screen2.width;
					laneLengthY = Screen2.height;
				}
				// firing lane extends from the turret in the direction it faces
				if( side == 0 )
				{
					rangeBox[0] = centerX-10;
					rangeBox[1] = centerY-( laneLengthY );
					rangeBox[2] = 20 ;
					rangeBox[3] = laneLengthY;
				}
				else if( side == 1 )
				{
					rangeBox[0] = centerX-10;
					rangeBox[1] = centerY;
					rangeBox[2] = 20;
					rangeBox[3] = laneLengthY;
				}
				else if( side == 2 )
				{
					rangeBox[0] = centerX-( laneLengthX );
					rangeBox[1] = centerY-10;
					rangeBox[2] = laneLengthX;
					rangeBox[3] = 20;
				}
				else if( side == 3 )
				{
					rangeBox[0] = centerX;
					rangeBox[1] = centerY-10;
					rangeBox[2] = laneLengthX;
					rangeBox[3] = 20;
				}
				if( targetsEnemies )
				{
					for (int a = 0; a < GameScreen.soldiers.length; a++)
					{
						if( GameScreen.soldiers[a].isActive()  )
						{
							if (Collision.intersects(rangeBox[0],
									rangeBox[1],rangeBox[2],rangeBox[3],
									GameScreen.soldiers[a].body.getX()
											+ GameScreen.map.getViewX(),GameScreen.soldiers[a].body.getY()
											+ GameScreen.map.getViewY(),GameScreen.soldiers[a].body.size,
									GameScreen.soldiers[a].body.size))
							{
								// Per paint and per soldier in the lane, a 1-in-10 roll calls
								// fire, whose own roll may still skip the launch, and another
								// 1-in-10 roll sets the soldier's direction to this turret's side
								// value.
								if( Screen2.nextRandom(10) == 0 )
									fire();
								if( Screen2.nextRandom(10) == 0 )
									GameScreen.soldiers[a].setDirection(side);
							}
						}
					}
				}
				else
				{
					// The hero is skipped while markerVisible is set.
					if( GameScreen.hero.isActive() && !GameScreen.hero.markerVisible )
					{
						if( Collision.intersects(rangeBox[0],rangeBox[1],rangeBox[2],rangeBox[3],
								GameScreen.hero.model.getOffsetX(0) + GameScreen.map.getViewX()
										,GameScreen.hero.model.getOffsetY(0)
								+ GameScreen.map.getViewY(), GameScreen.hero.model.getWidth(0), GameScreen.hero.model.getHeight(0)) )
						{
							if( Screen2.nextRandom(10) == 0 )
								fire();
						}
					}
					for (int a = 0; a < GameScreen.cannons.length; a++)
					{
						if( GameScreen.cannons[a].isAlive()  )
						{
							if( Collision.intersects(rangeBox[0],rangeBox[1],rangeBox[2],rangeBox[3],
									GameScreen.cannons[a].bounds[0]
											,GameScreen.cannons[a].bounds[1]
											, GameScreen.cannons[a].bounds[2]
													, GameScreen.cannons[a].bounds[3]) )
							{
								// Cannons in the lane get a 1-in-5 roll, twice as likely as the
								// hero.
								if( Screen2.nextRandom(5) == 0 )
									fire();
							}
						}
					}
				}
				
			}
			
			// The repair zone is a 62-pixel square around the centre and only opens at cooldown 0;
			// leaving it discards progress.
			if (targetsEnemies)
			{
				if (Collision.intersects(centerX - 31,
						centerY - 31, 62,
						62,GameScreen.hero.model.getOffsetX(0)
								+ GameScreen.map.getViewX(),GameScreen.hero.model.getOffsetY(0)
								+ GameScreen.map.getViewY(),GameScreen.hero.model.getWidth(0),GameScreen.hero.model.getHeight(0)) && cooldown == 0)
				{
					targetInRange = true;
				}
				else
				{
					targetInRange = false;
					aimAngle = 0;
				}
			}

			
			int fx = 0;
			switch( side ) {
			case 0:
				fx = Sprite.TRANS_ROT180;
				break;
			case 1:
				fx = Sprite.TRANS_NONE;
				break;
			case 2:
				fx = Sprite.TRANS_ROT90;
				break;
			case 3:
				fx = Sprite.TRANS_ROT270;
				break;
			}
			// State 2, set when a projectile launches, plays frames 1 and 2 over two paints before
			// returning to frame 0.
			switch (animState)
			{
			case 1 :
				TileMap.drawRegionIfVisible(b, turretImage, centerX
						- GameScreen.map.getViewX(),centerY
						- GameScreen.map.getViewY(),
						0,42, 43, fx);
				break;
			case 2 :
				TileMap.drawRegionIfVisible(b, turretImage, centerX
						- GameScreen.map.getViewX(),centerY
						- GameScreen.map.getViewY(),
									animFrames[animIndex],42, 43, fx);

				animIndex++;
				if (animIndex >= animFrames.length)
				{
					animState = 1;
					animIndex = 0;
				}
				break;
			}

				hitBox[0] = centerX - (42 / 2);
				hitBox[1] = centerY - ((42 / 2));
				hitBox[2] = turretImage.getWidth();
				hitBox[3] = turretImage.getHeight() / 7;
			
			// An overlay frame shows damage bands; with maxCooldown 100, 0 uses frame 6, 1 to 32
			// frame 5, 33 to 65 frame 4, 66 to 99 frame 3, and 100 none.
			if (cooldown == 0 )
				TileMap.drawRegionIfVisible(b, turretImage, centerX
						- GameScreen.map.getViewX(),centerY
						- GameScreen.map.getViewY(),
						6, 42, 43, fx);
			else if ((cooldown > 0 ) && cooldown < (maxCooldown / 3))
				TileMap.drawRegionIfVisible(b, turretImage, centerX
						- GameScreen.map.getViewX(),centerY
						- GameScreen.map.getViewY(),
						5, 42, 43, fx);
			else if ((cooldown >= (maxCooldown / 3))
					&& cooldown < ((maxCooldown * 2) / 3))
				TileMap.drawRegionIfVisible(b, turretImage, centerX
						- GameScreen.map.getViewX(),centerY
						- GameScreen.map.getViewY(),
						4, 42, 43, fx);
			else if ((cooldown >= ((maxCooldown * 2) / 3))
					&& cooldown < maxCooldown)
				TileMap.drawRegionIfVisible(b, turretImage, centerX
						- GameScreen.map.getViewX(),centerY
						- GameScreen.map.getViewY(),
						3, 42, 43, fx);
 
			// While repairing, a frame and pie colour mark progress: red below 180 degrees, yellow
			// from 180, green from 270.
			if( targetInRange )
			{
				if( aimAngle > 0 && aimAngle < 180 )
				{
					b.setColor(255,0,0) ;
					TileMap.drawRegionIfVisible(b, turretImage, centerX
							- GameScreen.map.getViewX(),centerY
							- GameScreen.map.getViewY(),
							3, 42, 43, fx);
				}
				else if( aimAngle >= 180 && aimAngle < 270 )
				{
					b.setColor(255,255,0) ;
					TileMap.drawRegionIfVisible(b, turretImage, centerX
							- GameScreen.map.getViewX(),centerY
							- GameScreen.map.getViewY(),
							4, 42, 43, fx);
				}
				else if( aimAngle >= 270 )
				{
					b.setColor(10,252,10);
					TileMap.drawRegionIfVisible(b, turretImage, centerX
							- GameScreen.map.getViewX(),centerY
							- GameScreen.map.getViewY(),
							5, 42, 43, fx);
				}
				// Filled arc grows with aimAngle and shows aim progress as a pie of radius diameter/2.
				b.fillArc((centerX - (diameter / 2))
						- GameScreen.map.getViewX(),
						(centerY - (diameter / 2))
						- GameScreen.map.getViewY(),
						diameter, diameter, 0, aimAngle);
				
				TileMap.drawIfVisible(b, wrenchImage, centerX
						- GameScreen.map.getViewX(), (centerY
						- GameScreen.map.getViewY() + bobFrames[bobIndex]),
						Graphics.HCENTER | Graphics.VCENTER);
				TextDisplay.drawOutlinedText(b,"1",
						(centerX - GameScreen.map.getViewX() - (b.getFont()
								.stringWidth("1") / 2)),
						(centerY - GameScreen.map.getViewY() - (b.getFont()
								.getHeight() / 2) + bobFrames[bobIndex]), 255,180, 0,116, 50, 7,
						0);
				// bobFrames moves the wrench and label up and down, one step per paint.
				bobIndex++;
				if (bobIndex >= bobFrames.length)
					bobIndex = 0;
			}
			
			b.setClip(0, 0,Screen2.width,Screen2.height);
		}
		catch (Exception e)
		{
			Screen2.log("Turret.java paint() : " + e.getMessage());
		}

	}

	public final boolean isPlaced()
	{
		return placed;
	}

		/**
		 * True only when cooldown is 0, the state in which the turret no longer scans.
		 */
		public final boolean isReady()
	{
		if (cooldown == 0)
			return true;
		return false;
	}

	/**
	 * Damage that equals or exceeds the remaining value ends it: with cooldown 5, a hit of 5 sets
	 * 0, adds 40 money and spawns an explosion.
	 */
	public final void applyDamage(int damageAmount)
	{
		if (cooldown > damageAmount)
			cooldown -= damageAmount;
		else
		{
			cooldown = 0;
			GameScreen.addMoney(40);
			GameScreen.spawnBoomEffect(centerX,
					centerY);
 
		}

	}

	/**
	 * Launches on a 1-in-2 roll into the first free slot and starts the firing animation;
	 * fireMissile does the same on a 1-in-3 roll.
	 */
	private void fireShot(int side, int x, int y)
	{
		if (Screen2.nextRandom(2) == 0)
		{
			for (int a = 0; a < shots.length; a++)
			{
				if (!shots[a].isActive())
				{
					shots[a].launch(side, x, y,shotDamage);
					animState = 2;
					break;
				}
			}
		}
	}

	private void fireMissile(int side, int x, int y)
	{
		if (Screen2.nextRandom(3) == 0)
		{
			for (int a = 0; a < missiles.length; a++)
			{
				if (!missiles[a].isActive())
				{
					missiles[a].launch(side, x, y,missileDamage);
					animState = 2;
					break;
				}
			}
		}
	}

}
