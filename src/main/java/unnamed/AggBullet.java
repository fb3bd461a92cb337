/*
 * Flies, draws and resolves one projectile. The constructor turns the index into a graphic
 * variant. It reads speed and range by the hero's tier and loads the shared images that variant
 * needs. launch arms an idle bullet at a map position. paint3 is called once per frame: it moves
 * and draws the bullet, rebuilds its hit box and tests it against soldiers or the hero, turrets,
 * move boxes, cannons, home and nearby tiles. A hit switches it to the end state, where the impact
 * plays out and the bullet goes idle again. GameScreen.map and GameScreen.hero must exist before
 * construction.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class AggBullet
{

	// look variable
	private String imagePath = "/pic/bullet/agg/";

	// status variable
	private boolean active = false;
	/**
	 * Set only in the constructor and never changed by launch, so a bullet object stays on one
	 * side for every flight.
	 */
	private boolean fromPlayer = true;
	private int direction;
	private int state; // 1 - normal, 2 - end

	// position
	private int x, y;
	/**
	 * Copied from x and y by launch and never moved afterwards by paint3.
	 */
	private int startX, startY;

	// images shared by all bullets
	private static Image bulletImage4, bulletImage6, bulletImage7, bulletImage8, startImage, endImage;

	// type
	private int type = 0; // 0 - null, otherwise the bullet graphic
	private int startType = 0; // 0 - null, 1 - normal
	private int endType = 0; // 0 - null, 1 - normal

	// action info
	private int power = 0;
	private int speed = 0;
	public int range = 0;
	/**
	 * Held in map coordinates and centred on (x, y); paint3 rewrites it on every moving frame
	 * before any collision test.
	 */
	private int[] hitBox = new int[4]; // x, y, width, height

	// start action info
	private int startFrame = 0;

	// normal action info
	private int frameIndex = 0;

	// end action info
	private int endFrame = 0;

	// tileCache
	private int mapX, mapY;
	/**
	 * Window of speed by speed tiles around the bullet. Per tile, slots 0 to 3 copy the tile
	 * bounds and 4 to 5 its column and row. Slot 6 holds the depth, or 0 when the tile is at
	 * another depth. Slot 7 holds spriteBounds slot 5, where -1 disables collision.
	 */
	private short[][][] tileCache;


	public AggBullet(int index, boolean fromPlayer)
	{
		this.fromPlayer = fromPlayer;
		// Sized by map.speed, the same count paint3 uses for the window width and height, so the
		// window loops stay inside the cache.
		tileCache = new short[GameScreen.map.speed][GameScreen.map.speed][8];

		// Indexes 1 to 9 map straight to type, with normal start and end effects. Any other index
		// leaves type, startType and endType at 0. Such a bullet goes idle on its second paint3
		// call without moving: paintStart sets state 1, the type 0 branch sets state 2, and on the
		// next call endType 0 clears active.
		switch (index)
		{
		case 1:
			type = 1;
			startType = 1;
			endType = 1;
			break;
		case 2:
			type = 2;
			startType = 1;
			endType = 1;
			break;
		case 3:
			type = 3;
			startType = 1;
			endType = 1;
			break;
		case 4:
			type = 4;
			startType = 1;
			endType = 1;
			break;
		case 5:
			type = 5;
			startType = 1;
			endType = 1;
			break;
		case 6:
			type = 6;
			startType = 1;
			endType = 1;
			break;
		case 7:
			type = 7;
			startType = 1;
			endType = 1;
			break;
		case 8:
			type = 8;
			startType = 1;
			endType = 1;
			break;
		case 9:
			type = 9;
			startType = 1;
			endType = 1;
			break;
		}

		// Both tables have twelve entries, so the hero tier must be 1 to 12; tier 1 gives speed 25
		// pixels per frame and range 19. Values are fixed at construction, so a later tier change
		// affects only newly built bullets.
		speed = BulletFrames.speedTable[GameScreen.hero.model.tier - 1];
		range = BulletFrames.rangeTable[GameScreen.hero.model.tier - 1];

		// Images are static and loaded only while null, so the first bullet of a variant loads it
		// and later ones reuse it. Types 1, 2 and 4 share bulletImage4; 3, 5 and 6 share
		// bulletImage6; 7 uses bulletImage7; 8 and 9 share bulletImage8.
		switch (type)
		{
		case 0:
			break;
		case 1:
			if (bulletImage4 == null)
				bulletImage4 = Screen2.imageLoader.loadImage(imagePath, "aggbullet_4.png");
			break;
		case 2:
			if (bulletImage4 == null)
				bulletImage4 = Screen2.imageLoader.loadImage(imagePath, "aggbullet_4.png");
			break;
		case 3:
			if (bulletImage6 == null)
				bulletImage6 = Screen2.imageLoader.loadImage(imagePath, "aggbullet_6.png");
			break;
		case 4:
			if (bulletImage4 == null)
				bulletImage4 = Screen2.imageLoader.loadImage(imagePath, "aggbullet_4.png");
			break;
		case 5:
			if (bulletImage6 == null)
				bulletImage6 = Screen2.imageLoader.loadImage(imagePath, "aggbullet_6.png");
			break;
		case 6:
			if (bulletImage6 == null)
				bulletImage6 = Screen2.imageLoader.loadImage(imagePath, "aggbullet_6.png");
			break;
		case 7:
			if (bulletImage7 == null)
				bulletImage7 = Screen2.imageLoader.loadImage(imagePath, "aggbullet_7.png");
			break;
		case 8:
			if (bulletImage8 == null)
				bulletImage8 = Screen2.imageLoader.loadImage(imagePath, "aggbullet_8.png");
			break;
		case 9:
			if (bulletImage8 == null)
				bulletImage8 = Screen2.imageLoader.loadImage(imagePath, "aggbullet_8.png");
			break;
		}

		// startImage and endImage are loaded once in the same way, for any bullet built with index
		// 1 to 9.
		switch (startType)
		{
		case 0:
			break;
		case 1:
			if (startImage == null)
				startImage = Screen2.imageLoader.loadImage(imagePath, "aggbullet_sta_1.png");
			break;
		}

		switch (endType)
		{
		case 0:
			break;
		case 1:
			if (endImage == null)
				endImage = Screen2.imageLoader.loadImage(imagePath, "aggbullet_end_1.png");
			break;
		}
	}

	/**
	 * Does nothing while the bullet is still flying or playing its impact, so callers must wait
	 * for isActive to return false before reusing it.
	 */
	public final void launch(int direction, int x, int y, int power)
	{
		if (active)
			return;
		else
			active = true;

		this.direction = direction;
		state = 1;

		this.x = x;
		this.y = y;
		startX = x;
		startY = y;

		this.power = power;

		// Zeroes the box left from the previous flight; paint3 rebuilds it before testing
		// collisions for types 1 to 9.
		hitBox[0] = 0;
		hitBox[1] = 0;
		hitBox[2] = 0;
		hitBox[3] = 0;

		// Restarting the counters replays the muzzle and impact animations from their first
		// frames. Without resetting startFrame, its -1 end marker would suppress the muzzle on
		// every later flight.
		startFrame = 0;
		frameIndex = 0;
		endFrame = 0;
	}

	/**
	 * Plays the muzzle animation once at the launch point and not at the current position;
	 * startFrame becomes -1 after the last frame so later calls draw nothing.
	 */
	private void paintStart(Graphics g)
	{
		if (startType == 0)
			state = 1;
		else
			switch (startType)
			{
			case 1:
				if (startFrame != -1)
				{
					TileMap.drawIfVisibleFrame(g, startImage, startX - GameScreen.map.getViewX(), startY - GameScreen.map.getViewY(), BulletFrames.startFrames[startFrame], 30, 30);
					g.setClip(0, 0, Screen2.width, Screen2.height);
					if (++startFrame >= BulletFrames.startFrames.length)
						startFrame = -1;
				}
				break;
			}
	}

	/**
	 * In state 1 it moves, draws and tests hits; in state 2 it plays the impact where the bullet
	 * stopped. Any exception is logged and swallowed, leaving the fields as they were when it was
	 * thrown.
	 */
	public final void paint3(Graphics g)
	{
		try
		{
			if (!active)
				return;

			// judge if bullet off the map
			if (x > GameScreen.map.pixelWidth || x < 0 || y > GameScreen.map.pixelHeight || y < 0)
			{
				// The bounds test runs before this frame's move. A bullet stepping past the edge
				// therefore still draws and tests hits once, then vanishes here on the next call
				// with no impact animation. x equal to pixelWidth still counts as on the map.
				active = false;
				return;
			}

			// Left at 0, which is Sprite.TRANS_NONE, when direction is outside 0 to 3; the bullet
			// then stays in place and draws unrotated.
			int orientation = 0;

			switch (state)
			{
			case 1:
				// move
				if (type == 0)
				{
					// Type 0 has no bullet image, so it skips movement and collision and goes
					// straight to the end state.
					paintStart(g);
					state = 2;
					break;
				}

				// orientation is the sprite transform handed to drawRegionIfVisible: ROT90 and ROT270
				// mean horizontal travel, so the hit box is laid out wide; otherwise it is laid out tall.
				switch (direction)
				{
				case 0: // up
					orientation = Sprite.TRANS_ROT180;
					y -= speed;
					break;
				case 1: // down
					orientation = Sprite.TRANS_NONE;
					y += speed;
					break;
				case 2: // left
					orientation = Sprite.TRANS_ROT90;
					x -= speed;
					break;
				case 3: // right
					orientation = Sprite.TRANS_ROT270;
					x += speed;
					break;
				}

				// Each case draws the current frame and sets a hit box centred on (x, y). For
				// example, type 1 moving right at x = 100 gets hitBox x 93 and width 15, covering
				// 93 to 107. It then resets the clip to the full screen and steps frameIndex,
				// wrapping to 0. Each of these frame tables has one entry, so frameIndex stays 0.
				switch (type)
				{
				case 1:
					TileMap.drawRegionIfVisible(g, bulletImage4, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), BulletFrames.frames4Small[frameIndex], 16, 30, orientation);
					if (orientation == Sprite.TRANS_ROT90 || orientation == Sprite.TRANS_ROT270)
					{
						hitBox[0] = x - 7;
						hitBox[1] = y - 4;
						hitBox[2] = 15;
						hitBox[3] = 8;
					}
					else
					{
						hitBox[0] = x - 4;
						hitBox[1] = y - 7;
						hitBox[2] = 8;
						hitBox[3] = 15;
					}
					g.setClip(0, 0, Screen2.width, Screen2.height);
					if (++frameIndex >= BulletFrames.frames4Small.length)
						frameIndex = 0;
					break;
				case 2:
					TileMap.drawRegionIfVisible(g, bulletImage4, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), BulletFrames.frames4Medium[frameIndex], 16, 45, orientation);
					if (orientation == Sprite.TRANS_ROT90 || orientation == Sprite.TRANS_ROT270)
					{
						hitBox[0] = x - 10;
						hitBox[1] = y - 4;
						hitBox[2] = 20;
						hitBox[3] = 8;
					}
					else
					{
						hitBox[0] = x - 4;
						hitBox[1] = y - 10;
						hitBox[2] = 8;
						hitBox[3] = 20;
					}
					g.setClip(0, 0, Screen2.width, Screen2.height);
					if (++frameIndex >= BulletFrames.frames4Medium.length)
						frameIndex = 0;
					break;
				case 3:
					TileMap.drawRegionIfVisible(g, bulletImage6, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), BulletFrames.frames6Small[frameIndex], 15, 32, orientation);
					if (orientation == Sprite.TRANS_ROT90 || orientation == Sprite.TRANS_ROT270)
					{
						hitBox[0] = x - 8;
						hitBox[1] = y - 4;
						hitBox[2] = 16;
						hitBox[3] = 8;
					}
					else
					{
						hitBox[0] = x - 4;
						hitBox[1] = y - 8;
						hitBox[2] = 8;
						hitBox[3] = 16;
					}
					g.setClip(0, 0, Screen2.width, Screen2.height);
					if (++frameIndex >= BulletFrames.frames6Small.length)
						frameIndex = 0;
					break;
				case 4:
					TileMap.drawRegionIfVisible(g, bulletImage4, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), BulletFrames.frames4Large[frameIndex], 20, 47, orientation);
					if (orientation == Sprite.TRANS_ROT90 || orientation == Sprite.TRANS_ROT270)
					{
						hitBox[0] = x - 10;
						hitBox[1] = y - 5;
						hitBox[2] = 20;
						hitBox[3] = 10;
					}
					else
					{
						hitBox[0] = x - 5;
						hitBox[1] = y - 10;
						hitBox[2] = 10;
						hitBox[3] = 20;
					}
					g.setClip(0, 0, Screen2.width, Screen2.height);
					if (++frameIndex >= BulletFrames.frames4Large.length)
						frameIndex = 0;
					break;
				case 5:
					TileMap.drawRegionIfVisible(g, bulletImage6, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), BulletFrames.frames6Medium[frameIndex], 15, 34, orientation);
					if (orientation == Sprite.TRANS_ROT90 || orientation == Sprite.TRANS_ROT270)
					{
						hitBox[0] = x - 8;
						hitBox[1] = y - 4;
						hitBox[2] = 17;
						hitBox[3] = 8;
					}
					else
					{
						hitBox[0] = x - 4;
						hitBox[1] = y - 8;
						hitBox[2] = 8;
						hitBox[3] = 17;
					}
					g.setClip(0, 0, Screen2.width, Screen2.height);
					if (++frameIndex >= BulletFrames.frames6Medium.length)
						frameIndex = 0;
					break;
				case 6:
					TileMap.drawRegionIfVisible(g, bulletImage6, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), BulletFrames.frames6Wide[frameIndex], 16, 36, orientation);
					if (orientation == Sprite.TRANS_ROT90 || orientation == Sprite.TRANS_ROT270)
					{
						hitBox[0] = x - 9;
						hitBox[1] = y - 4;
						hitBox[2] = 18;
						hitBox[3] = 8;
					}
					else
					{
						hitBox[0] = x - 4;
						hitBox[1] = y - 9;
						hitBox[2] = 8;
						hitBox[3] = 18;
					}
					g.setClip(0, 0, Screen2.width, Screen2.height);
					if (++frameIndex >= BulletFrames.frames6Wide.length)
						frameIndex = 0;
					break;
				case 7:
					TileMap.drawRegionIfVisible(g, bulletImage7, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), BulletFrames.frames7[frameIndex], 30, 53, orientation);
					if (orientation == Sprite.TRANS_ROT90 || orientation == Sprite.TRANS_ROT270)
					{
						hitBox[0] = x - 10;
						hitBox[1] = y - 7;
						hitBox[2] = 20;
						hitBox[3] = 15;
					}
					else
					{
						hitBox[0] = x - 7;
						hitBox[1] = y - 10;
						hitBox[2] = 15;
						hitBox[3] = 20;
					}
					g.setClip(0, 0, Screen2.width, Screen2.height);
					if (++frameIndex >= BulletFrames.frames7.length)
						frameIndex = 0;
					break;
				case 8:
					TileMap.drawRegionIfVisible(g, bulletImage8, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), BulletFrames.frames8[frameIndex], 11, 109, orientation);
					if (orientation == Sprite.TRANS_ROT90 || orientation == Sprite.TRANS_ROT270)
					{
						hitBox[0] = x - 10;
						hitBox[1] = y - 3;
						hitBox[2] = 20;
						hitBox[3] = 6;
					}
					else
					{
						hitBox[0] = x - 3;
						hitBox[1] = y - 10;
						hitBox[2] = 6;
						hitBox[3] = 20;
					}
					g.setClip(0, 0, Screen2.width, Screen2.height);
					if (++frameIndex >= BulletFrames.frames8.length)
						frameIndex = 0;
					break;
				case 9:
					TileMap.drawRegionIfVisible(g, bulletImage8, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), BulletFrames.frames9[frameIndex], 11, 167, orientation);
					if (orientation == Sprite.TRANS_ROT90 || orientation == Sprite.TRANS_ROT270)
					{
						hitBox[0] = x - 10;
						hitBox[1] = y - 3;
						hitBox[2] = 20;
						hitBox[3] = 6;
					}
					else
					{
						hitBox[0] = x - 3;
						hitBox[1] = y - 10;
						hitBox[2] = 6;
						hitBox[3] = 20;
					}
					g.setClip(0, 0, Screen2.width, Screen2.height);
					if (++frameIndex >= BulletFrames.frames9.length)
						frameIndex = 0;
					break;
				}

				// Player bullets test soldiers and turrets with active false; enemy bullets test
				// the player and turrets with active true. All hits in one frame land, so one
				// bullet can damage several targets.
				if (fromPlayer)
				{
					// Soldier body positions are offset by the view origin so they compare in the
					// same map coordinates as hitBox; body.size serves as both width and height.
					for (int i = 0; i < GameScreen.soldiers.length; i++)
						if (GameScreen.soldiers[i].isActive())
							if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2], hitBox[3], GameScreen.soldiers[i].body.getX() + GameScreen.map.getViewX(), GameScreen.soldiers[i].body.getY() + GameScreen.map.getViewY(), GameScreen.soldiers[i].body.size, GameScreen.soldiers[i].body.size))
							{
								state = 2;
								GameScreen.soldiers[i].takeDamage(power);
							}
					// A turret is tested only when placed and not ready; turret hit boxes are
					// compared as stored, with no view offset.
					for (int i = 0; i < GameScreen.turrets.length; i++)
						if (!GameScreen.turrets[i].targetsEnemies && GameScreen.turrets[i].isPlaced() && !GameScreen.turrets[i].isReady())
							if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2], hitBox[3], GameScreen.turrets[i].hitBox[0], GameScreen.turrets[i].hitBox[1], GameScreen.turrets[i].hitBox[2], GameScreen.turrets[i].hitBox[3]))
							{
								state = 2;
								GameScreen.turrets[i].applyDamage(power);
							}
				}
				else
				{
					// The hero is skipped while markerVisible is set. Its box is the model's frame
					// 0 offset, width and height, shifted by the view origin like the soldiers'.
					if (GameScreen.hero.isActive() && !GameScreen.hero.markerVisible)
						if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2], hitBox[3], GameScreen.hero.model.getOffsetX(0) + GameScreen.map.getViewX(), GameScreen.hero.model.getOffsetY(0) + GameScreen.map.getViewY(), GameScreen.hero.model.getWidth(0), GameScreen.hero.model.getHeight(0)))
						{
							state = 2;
							GameScreen.hero.takeDamage(power);
						}
					for (int i = 0; i < GameScreen.turrets.length; i++)
						if (GameScreen.turrets[i].targetsEnemies && GameScreen.turrets[i].isPlaced() && !GameScreen.turrets[i].isReady())
							if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2], hitBox[3], GameScreen.turrets[i].hitBox[0], GameScreen.turrets[i].hitBox[1], GameScreen.turrets[i].hitBox[2], GameScreen.turrets[i].hitBox[3]))
							{
								state = 2;
								GameScreen.turrets[i].applyDamage(power);
							}
				}

				// Move boxes, cannons and home are tested for both sides. A move box hit calls
				// advance rather than taking power, but it still ends the flight.
				for (int i = 0; i < GameScreen.moveBoxes.length; i++)
					if (GameScreen.moveBoxes[i].isActive())
						if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2], hitBox[3], GameScreen.moveBoxes[i].bounds[0], GameScreen.moveBoxes[i].bounds[1], GameScreen.moveBoxes[i].bounds[2], GameScreen.moveBoxes[i].bounds[3]))
						{
							state = 2;
							GameScreen.moveBoxes[i].advance();
						}
				for (int i = 0; i < GameScreen.cannons.length; i++)
					if (GameScreen.cannons[i].isAlive())
						if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2], hitBox[3], GameScreen.cannons[i].bounds[0], GameScreen.cannons[i].bounds[1], GameScreen.cannons[i].bounds[2], GameScreen.cannons[i].bounds[3]))
						{
							state = 2;
							GameScreen.cannons[i].takeDamage(power);
						}
				if (GameScreen.home.isAlive())
					if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2], hitBox[3], GameScreen.home.bounds[0], GameScreen.home.bounds[1], GameScreen.home.bounds[2], GameScreen.home.bounds[3]))
					{
						state = 2;
						GameScreen.home.takeDamage(power);
					}

				// tileCache operation
				{
					// Window is centred on the bullet's tile and clamped to the map; for viewSize
					// 5 and col 1, windowX = 1-2 = -1, which becomes 0.
					int col = x / GameScreen.map.tileSize;
					// Integer division truncates toward zero, so a bullet that moved to x = -5
					// this frame maps to column 0.
					int row = y / GameScreen.map.tileSize;
					int windowX = col - ((GameScreen.map.speed - 1) / 2);
					int windowY = row - ((GameScreen.map.speed - 1) / 2);

					// The clamp needs mapCols and mapRows to be at least speed; otherwise windowX
					// or windowY can stay negative and index outside spriteBounds.
					if (windowX < 0)
						windowX = 0;
					else if (windowX > GameScreen.map.mapCols - GameScreen.map.speed)
						windowX = GameScreen.map.mapCols - GameScreen.map.speed;

					if (windowY < 0)
						windowY = 0;
					else if (windowY > GameScreen.map.mapRows - GameScreen.map.speed)
						windowY = GameScreen.map.mapRows - GameScreen.map.speed;

					mapX = windowX;
					mapY = windowY;

					for (int i = 0; i < GameScreen.map.speed; i++)
						for (int j = 0; j < GameScreen.map.speed; j++)
						{
							// Only tiles whose slot 4 equals the map's current spriteDepth are
							// copied and tested; other tiles just get cache slot 6 cleared to 0.
							if (GameScreen.map.spriteBounds[mapX + i][mapY + j][4] == GameScreen.map.spriteDepth)
							{
								tileCache[i][j][0] = GameScreen.map.spriteBounds[mapX + i][mapY + j][0];
								tileCache[i][j][1] = GameScreen.map.spriteBounds[mapX + i][mapY + j][1];
								tileCache[i][j][2] = GameScreen.map.spriteBounds[mapX + i][mapY + j][2];
								tileCache[i][j][3] = GameScreen.map.spriteBounds[mapX + i][mapY + j][3];
								tileCache[i][j][4] = (short) (mapX + i);
								tileCache[i][j][5] = (short) (mapY + j);
								tileCache[i][j][6] = GameScreen.map.spriteDepth;
								tileCache[i][j][7] = GameScreen.map.spriteBounds[mapX + i][mapY + j][5];
								// A slot 7 value of -1 keeps the tile from blocking. Otherwise an
								// overlap ends the flight and damages the tile at its column and
								// row, and several tiles can be hit in the same frame.
								if (tileCache[i][j][7] != -1)
									if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2], hitBox[3], tileCache[i][j][0], tileCache[i][j][1], tileCache[i][j][2], tileCache[i][j][3]))
									{
										state = 2;
										GameScreen.map.applyDamage(power, tileCache[i][j][4], tileCache[i][j][5]);
									}
							}
							else
								tileCache[i][j][6] = 0;
						}
				}
				// Called on every moving frame, so the muzzle animation plays at the launch point
				// while the bullet travels.
				paintStart(g);
				break;
			case 2:
				// A muzzle animation that has not finished keeps playing during the impact.
				paintStart(g);

				if (endType == 0)
				{
					active = false;
					return;
				}
				else
					switch (endType)
					{
					case 1:
						// endFrames has ten entries, so the impact lasts ten calls before active
						// clears and endFrame returns to 0 for the next flight.
						TileMap.drawIfVisibleFrame(g, endImage, x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(), BulletFrames.endFrames[endFrame], 42, 42);
						g.setClip(0, 0, Screen2.width, Screen2.height);
						if (++endFrame >= BulletFrames.endFrames.length)
						{
							active = false;
							endFrame = 0;
						}
						break;
					}
				break;
			}
		}
		catch (Exception e)
		{
			// Only the message is logged; the rest of the frame's work is skipped and the bullet
			// keeps whatever state it had reached.
			Screen2.log("Bullet.java paint() : " + e.getMessage());
		}
	}

	/**
	 * False before the first launch, and after the bullet leaves the map or finishes its impact
	 * animation.
	 */
	public final boolean isActive()
	{
		return active;
	}

}
