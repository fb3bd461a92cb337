package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A pooled bullet: constructed once with a fixed look, then reused through launch() until it goes
 * inactive, and driven one frame at a time by paint3(), which moves, draws, tests hits and plays
 * the end animation.
 */
public final class AggBullet
{

	// look variable
	private String imagePath = "/pic/bullet/agg/";

	// status variable
	private boolean active = false;
	private boolean fromPlayer = true;
	private int direction;
	/**
	 * Any value other than 1 or 2 makes paint3() draw nothing and the bullet stays active until it
	 * leaves the map.
	 */
	private int state; // 1 - normal, 2 - end

	// position
	private int x, y;
	private int startX, startY;

	// images shared by all bullets
	private static Image bulletImage4, bulletImage6, bulletImage7, bulletImage8, staticImage, endImage;

	// type
	private int type = 0; // 0 - null, otherwise the bullet graphic
	/**
	 * Picks the muzzle animation drawn at the launch point; 0 skips it.
	 */
	private int startType = 0; // 0 - null, 1 - normal
	private int endType = 0; // 0 - null, 1 - normal

	// action info
	private int power = 0;
	private int speed = 0;
	public int range = 0;
	/**
	 * Stays all zero until the first moving frame, and paint3() only fills it for types 1 to 9.
	 */
	private int[] hitBox = new int[4]; // x, y, width, height

	// static action info
	private int staticFrame = 0;

	// normal action info
	private int frameIndex = 0;

	// end action info
	private int endFrame = 0;

	// tileCache
	private int mapX, mapY;
	/**
	 * Per-bullet scratch copy of the viewSize x viewSize tile window around the bullet; slots 0-3
	 * tile rect, 4-5 map column/row, 6 tile type (0 when skipped), 7 the tile's field 5.
	 */
	private short[][][] tileCache;


	/**
	 * index 1-9 picks the graphic; any other index leaves type 0, so the bullet ends at once and
	 * only the start/end animations show.
	 */
	public AggBullet(int index, boolean fromPlayer)
	{
		this.fromPlayer = fromPlayer;
		// Sized from the camera at construction time, so the camera must exist before any bullet
		// is built.
		tileCache = new short[Game.camera.viewSize][Game.camera.viewSize][8];

		switch (index)
		{
		case 1:
			type = 4;
			startType = 1;
			endType = 1;
			break;
		case 2:
			type = 4;
			startType = 1;
			endType = 1;
			break;
		case 3:
			type = 6;
			startType = 1;
			endType = 1;
			break;
		case 4:
			type = 4;
			startType = 1;
			endType = 1;
			break;
		case 5:
			type = 6;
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
			type = 8;
			startType = 1;
			endType = 1;
			break;
		}

		// Speed and range come from the player's level when the bullet is built, not when it is
		// fired; level must be 1-12 to index the 12-entry tables.
		speed = BulletFrames.speedTable[Game.player.sprite.level - 1];
		range = BulletFrames.rangeTable[Game.player.sprite.level - 1];

		// Image fields are static, so each image is loaded only by the first bullet that needs it
		// and shared after that.
		switch (type)
		{
		case 0:
			break;
		case 1:
			if (bulletImage4 == null)
				bulletImage4 = Utils.imageLoader.loadImage(imagePath, "aggbullet_4.png");
			break;
		case 2:
			if (bulletImage4 == null)
				bulletImage4 = Utils.imageLoader.loadImage(imagePath, "aggbullet_4.png");
			break;
		case 3:
			if (bulletImage6 == null)
				bulletImage6 = Utils.imageLoader.loadImage(imagePath, "aggbullet_6.png");
			break;
		case 4:
			if (bulletImage4 == null)
				bulletImage4 = Utils.imageLoader.loadImage(imagePath, "aggbullet_4.png");
			break;
		case 5:
			if (bulletImage6 == null)
				bulletImage6 = Utils.imageLoader.loadImage(imagePath, "aggbullet_6.png");
			break;
		case 6:
			if (bulletImage6 == null)
				bulletImage6 = Utils.imageLoader.loadImage(imagePath, "aggbullet_6.png");
			break;
		case 7:
			if (bulletImage7 == null)
				bulletImage7 = Utils.imageLoader.loadImage(imagePath, "aggbullet_7.png");
			break;
		case 8:
			if (bulletImage8 == null)
				bulletImage8 = Utils.imageLoader.loadImage(imagePath, "aggbullet_8.png");
			break;
		case 9:
			if (bulletImage8 == null)
				bulletImage8 = Utils.imageLoader.loadImage(imagePath, "aggbullet_8.png");
			break;
		}

		switch (startType)
		{
		case 0:
			break;
		case 1:
			if (staticImage == null)
				staticImage = Utils.imageLoader.loadImage(imagePath, "aggbullet_sta_1.png");
			break;
		}

		switch (endType)
		{
		case 0:
			break;
		case 1:
			if (endImage == null)
				endImage = Utils.imageLoader.loadImage(imagePath, "aggbullet_end_1.png");
			break;
		}
	}

	/**
	 * A call on a bullet that is already active is ignored, so a caller must check isActive()
	 * first to know whether the launch took effect.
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

		// Cleared so hits from the previous flight cannot leak into this one before the first move
		// recomputes the box.
		hitBox[0] = 0;
		hitBox[1] = 0;
		hitBox[2] = 0;
		hitBox[3] = 0;

		staticFrame = 0;
		frameIndex = 0;
		endFrame = 0;
	}

	/**
	 * Plays the muzzle animation once at the launch point and not at the current position;
	 * staticFrame becomes -1 after the last frame so later calls draw nothing.
	 */
	private void paintStart(Graphics g)
	{
		if (startType == 0)
			state = 1;
		else
			switch (startType)
			{
			case 1:
				if (staticFrame != -1)
				{
					Draw.drawFrame(g, staticImage, startX - Game.camera.getViewX(), startY - Game.camera.getViewY(), BulletFrames.staticFrames[staticFrame], 30, 30);
					// Draw routines narrow the clip; it is reset to the full screen so later
					// drawing is not cut.
					g.setClip(0, 0, Screen.width, Screen.height);
					if (++staticFrame >= BulletFrames.staticFrames.length)
						staticFrame = -1;
				}
				break;
			}
	}

	/**
	 * Called once per frame. The bullet moves by speed, redraws, then tests hits; any hit moves it
	 * to state 2 for the end animation.
	 */
	public final void paint3(Graphics g)
	{
		try
		{
			if (!active)
				return;

			// judge if bullet off the map
			if (x > Game.camera.mapWidth || x < 0 || y > Game.camera.mapHeight || y < 0)
			{
				active = false;
				return;
			}

			int myFrame = 0;

			switch (state)
			{
			case 1:
				// move
				if (type == 0)
				{
					state = 2;
					paintStart(g);
					break;
				}

				// myFrame is the transform handed to Draw: 5 and 6 mean horizontal travel, so the
				// hit box is laid out wide; otherwise it is laid out tall.
				switch (direction)
				{
				case 0: // up
					myFrame = 3;
					y -= speed;
					break;
				case 1: // down
					myFrame = 0;
					y += speed;
					break;
				case 2: // left
					myFrame = 5;
					x -= speed;
					break;
				case 3: // right
					myFrame = 6;
					x += speed;
					break;
				}

				switch (type)
				{
				case 1:
					Draw.drawFrameTransformed(g, bulletImage4, x - Game.camera.getViewX(), y - Game.camera.getViewY(), BulletFrames.frames4Small[frameIndex], 16, 30, myFrame);
					if (myFrame == 5 || myFrame == 6)
					{
						// Hit box is roughly centred on x, y; for example type 1 moving right at
						// x=100 covers x 93..107 and y-4..y+3.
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
					g.setClip(0, 0, Screen.width, Screen.height);
					if (++frameIndex >= BulletFrames.frames4Small.length)
						frameIndex = 0;
					break;
				case 2:
					Draw.drawFrameTransformed(g, bulletImage4, x - Game.camera.getViewX(), y - Game.camera.getViewY(), BulletFrames.frames4Medium[frameIndex], 16, 45, myFrame);
					if (myFrame == 5 || myFrame == 6)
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
					g.setClip(0, 0, Screen.width, Screen.height);
					if (++frameIndex >= BulletFrames.frames4Medium.length)
						frameIndex = 0;
					break;
				case 3:
					Draw.drawFrameTransformed(g, bulletImage6, x - Game.camera.getViewX(), y - Game.camera.getViewY(), BulletFrames.frames6Small[frameIndex], 15, 32, myFrame);
					if (myFrame == 5 || myFrame == 6)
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
					g.setClip(0, 0, Screen.width, Screen.height);
					if (++frameIndex >= BulletFrames.frames6Small.length)
						frameIndex = 0;
					break;
				case 4:
					Draw.drawFrameTransformed(g, bulletImage4, x - Game.camera.getViewX(), y - Game.camera.getViewY(), BulletFrames.frames4Large[frameIndex], 20, 47, myFrame);
					if (myFrame == 5 || myFrame == 6)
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
					g.setClip(0, 0, Screen.width, Screen.height);
					if (++frameIndex >= BulletFrames.frames4Large.length)
						frameIndex = 0;
					break;
				case 5:
					Draw.drawFrameTransformed(g, bulletImage6, x - Game.camera.getViewX(), y - Game.camera.getViewY(), BulletFrames.frames6Medium[frameIndex], 15, 34, myFrame);
					if (myFrame == 5 || myFrame == 6)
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
					g.setClip(0, 0, Screen.width, Screen.height);
					if (++frameIndex >= BulletFrames.frames6Medium.length)
						frameIndex = 0;
					break;
				case 6:
					Draw.drawFrameTransformed(g, bulletImage6, x - Game.camera.getViewX(), y - Game.camera.getViewY(), BulletFrames.frames6Wide[frameIndex], 16, 36, myFrame);
					if (myFrame == 5 || myFrame == 6)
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
					g.setClip(0, 0, Screen.width, Screen.height);
					if (++frameIndex >= BulletFrames.frames6Wide.length)
						frameIndex = 0;
					break;
				case 7:
					Draw.drawFrameTransformed(g, bulletImage7, x - Game.camera.getViewX(), y - Game.camera.getViewY(), BulletFrames.frames7[frameIndex], 30, 53, myFrame);
					if (myFrame == 5 || myFrame == 6)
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
					g.setClip(0, 0, Screen.width, Screen.height);
					if (++frameIndex >= BulletFrames.frames7.length)
						frameIndex = 0;
					break;
				case 8:
					Draw.drawFrameTransformed(g, bulletImage8, x - Game.camera.getViewX(), y - Game.camera.getViewY(), BulletFrames.frames8[frameIndex], 11, 109, myFrame);
					if (myFrame == 5 || myFrame == 6)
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
					g.setClip(0, 0, Screen.width, Screen.height);
					if (++frameIndex >= BulletFrames.frames8.length)
						frameIndex = 0;
					break;
				case 9:
					Draw.drawFrameTransformed(g, bulletImage8, x - Game.camera.getViewX(), y - Game.camera.getViewY(), BulletFrames.frames9[frameIndex], 11, 167, myFrame);
					if (myFrame == 5 || myFrame == 6)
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
					g.setClip(0, 0, Screen.width, Screen.height);
					if (++frameIndex >= BulletFrames.frames9.length)
						frameIndex = 0;
					break;
				}

				// Player bullets test soldiers and monsters with active false; enemy bullets test
				// the player and monsters with active true. All hits in one frame land, so one
				// bullet can damage several targets.
				if (fromPlayer)
				{
					for (int i = 0; i < Game.soldiers.length; i++)
						if (Game.soldiers[i].isActive())
							if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2], hitBox[3], Game.soldiers[i].model.getX() + Game.camera.getViewX(), Game.soldiers[i].model.getY() + Game.camera.getViewY(), Game.soldiers[i].model.size, Game.soldiers[i].model.size))
							{
								state = 2;
								Game.soldiers[i].onHit(power);
							}
					for (int i = 0; i < Game.monsters.length; i++)
						if (!Game.monsters[i].active && Game.monsters[i].isVisible() && !Game.monsters[i].isDead())
							if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2], hitBox[3], Game.monsters[i].bounds[0], Game.monsters[i].bounds[1], Game.monsters[i].bounds[2], Game.monsters[i].bounds[3]))
							{
								state = 2;
								Game.monsters[i].onHit(power);
							}
				}
				else
				{
					if (Game.player.isActive() && !Game.player.destroyed)
						if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2], hitBox[3], Game.player.sprite.getX(0) + Game.camera.getViewX(), Game.player.sprite.getY(0) + Game.camera.getViewY(), Game.player.sprite.getWidth(0), Game.player.sprite.getHeight(0)))
						{
							state = 2;
							Game.player.onHit(power);
						}
					for (int i = 0; i < Game.monsters.length; i++)
						if (Game.monsters[i].active && Game.monsters[i].isVisible() && !Game.monsters[i].isDead())
							if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2], hitBox[3], Game.monsters[i].bounds[0], Game.monsters[i].bounds[1], Game.monsters[i].bounds[2], Game.monsters[i].bounds[3]))
							{
								state = 2;
								Game.monsters[i].onHit(power);
							}
				}

				for (int i = 0; i < Game.barricades.length; i++)
					if (Game.barricades[i].isActive())
						if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2], hitBox[3], Game.barricades[i].bounds[0], Game.barricades[i].bounds[1], Game.barricades[i].bounds[2], Game.barricades[i].bounds[3]))
						{
							state = 2;
							Game.barricades[i].destroy();
						}
				for (int i = 0; i < Game.cannons.length; i++)
					if (Game.cannons[i].isActive())
						if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2], hitBox[3], Game.cannons[i].bounds[0], Game.cannons[i].bounds[1], Game.cannons[i].bounds[2], Game.cannons[i].bounds[3]))
						{
							state = 2;
							Game.cannons[i].onHit(power);
						}
				if (Game.quest.isActive())
					if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2], hitBox[3], Game.quest.bounds[0], Game.quest.bounds[1], Game.quest.bounds[2], Game.quest.bounds[3]))
					{
						state = 2;
						Game.quest.onHit(power);
					}

				// tileCache operation
				{
					// Window is centred on the bullet's tile and clamped to the map; for viewSize
					// 5 and col 1, rMap = 1-2 = -1, which becomes 0.
					int col = x / Game.camera.tileSize;
					int row = y / Game.camera.tileSize;
					int rMap = col - ((Game.camera.viewSize - 1) / 2);
					int cMap = row - ((Game.camera.viewSize - 1) / 2);

					if (rMap < 0)
						rMap = 0;
					else if (rMap > Game.camera.mapCols - Game.camera.viewSize)
						rMap = Game.camera.mapCols - Game.camera.viewSize;

					if (cMap < 0)
						cMap = 0;
					else if (cMap > Game.camera.mapRows - Game.camera.viewSize)
						cMap = Game.camera.mapRows - Game.camera.viewSize;

					mapX = rMap;
					mapY = cMap;

					for (int i = 0; i < Game.camera.viewSize; i++)
						for (int j = 0; j < Game.camera.viewSize; j++)
						{
							// Only tiles of the camera's current tileType are cached and tested;
							// field 5 of -1 marks a tile that cannot be hit.
							if (Game.camera.tiles[mapX + i][mapY + j][4] == Game.camera.tileType)
							{
								tileCache[i][j][0] = Game.camera.tiles[mapX + i][mapY + j][0];
								tileCache[i][j][1] = Game.camera.tiles[mapX + i][mapY + j][1];
								tileCache[i][j][2] = Game.camera.tiles[mapX + i][mapY + j][2];
								tileCache[i][j][3] = Game.camera.tiles[mapX + i][mapY + j][3];
								tileCache[i][j][4] = (short) (mapX + i);
								tileCache[i][j][5] = (short) (mapY + j);
								tileCache[i][j][6] = Game.camera.tileType;
								tileCache[i][j][7] = Game.camera.tiles[mapX + i][mapY + j][5];
								if (tileCache[i][j][7] != -1)
									if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2], hitBox[3], tileCache[i][j][0], tileCache[i][j][1], tileCache[i][j][2], tileCache[i][j][3]))
									{
										state = 2;
										Game.camera.applyDamage(power, tileCache[i][j][4], tileCache[i][j][5]);
									}
							}
							else
								tileCache[i][j][6] = 0;
						}
				}
				// Runs after the move so the muzzle frame is drawn on top of this frame's bullet.
				paintStart(g);
				break;
			case 2:
				// Keeps the muzzle animation going if the bullet hits before it ends.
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
						Draw.drawFrame(g, endImage, x - Game.camera.getViewX(), y - Game.camera.getViewY(), BulletFrames.endFrames[endFrame], 42, 42);
						g.setClip(0, 0, Screen.width, Screen.height);
						if (++endFrame >= BulletFrames.endFrames.length)
						{
							// endFrame is reset here because launch() rejects an active bullet and
							// a reused bullet would otherwise start mid-animation.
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
			Utils.log("Bullet.java paint() : " + e.getMessage());
		}
	}

	public final boolean isActive()
	{
		return active;
	}

}
