/*
 * Predicts whether a shot reaches the hero. It walks from a start point in one direction in fixed
 * steps, testing a square box first against nearby collidable tiles, then the hero. A blocking
 * tile or leaving the map gives false; touching the hero gives true.
 */
package unnamed;

public final class BulletPath
{

	private int x, y;
	private int[] hitBox = new int[4]; // x, y, width, height
	private int tileX, tileY;
	private short[][][] tileCache;
	/**
	 * The probe moves 20 pixels per step inside a 20 by 20 box, so consecutive boxes touch without
	 * overlapping.
	 */
	private int step = 20;

	public BulletPath()
	{
		tileCache = new short[GameScreen.map.speed][GameScreen.map.speed][6];
	}

	// direction
	// up - 0
	// down - 1
	// left - 2
	// right - 3
	public final boolean isPathClear(int direction, int x, int y)
	{
		// The start point is never tested, because the first move happens before any check; upward
		// from y = 100, the first box spans y 70 to 90.
		this.x = x;
		this.y = y;

		// The bounds test runs before each step, so the last probe may lie up to one step past the
		// map edge and is still tested.
		while (!(this.x > GameScreen.map.pixelWidth || this.x < 0 || this.y > GameScreen.map.pixelHeight || this.y < 0))
		{
			switch (direction)
			{
			case 0: // up
				this.y -= step;
				break;
			case 1: // down
				this.y += step;
				break;
			case 2: // left
				this.x -= step;
				break;
			case 3: // right
				this.x += step;
				break;
			}

			hitBox[0] = this.x - step / 2;
			hitBox[1] = this.y - step / 2;
			hitBox[2] = step;
			hitBox[3] = step;

			// tileCache operation
			{
				int col = this.x / GameScreen.map.tileSize;
				int row = this.y / GameScreen.map.tileSize;
				int windowX = col - ((GameScreen.map.speed - 1) / 2);
				int windowY = row - ((GameScreen.map.speed - 1) / 2);

				if (windowX < 0)
					windowX = 0;
				else if (windowX > GameScreen.map.mapCols - GameScreen.map.speed)
					windowX = GameScreen.map.mapCols - GameScreen.map.speed;

				if (windowY < 0)
					windowY = 0;
				else if (windowY > GameScreen.map.mapRows - GameScreen.map.speed)
					windowY = GameScreen.map.mapRows - GameScreen.map.speed;

				tileX = windowX;
				tileY = windowY;

				boolean isHit = false;
				iLoop: for (int i = 0; i < GameScreen.map.speed; i++)
				{
					for (int j = 0; j < GameScreen.map.speed; j++)
					{
						if (GameScreen.map.spriteBounds[tileX + i][tileY + j][4] == GameScreen.map.spriteDepth)
						{
							tileCache[i][j][0] = GameScreen.map.spriteBounds[tileX + i][tileY + j][0];
							tileCache[i][j][1] = GameScreen.map.spriteBounds[tileX + i][tileY + j][1];
							tileCache[i][j][2] = GameScreen.map.spriteBounds[tileX + i][tileY + j][2];
							tileCache[i][j][3] = GameScreen.map.spriteBounds[tileX + i][tileY + j][3];
							tileCache[i][j][4] = GameScreen.map.spriteDepth;
							tileCache[i][j][5] = GameScreen.map.spriteBounds[tileX + i][tileY + j][5];
							if (tileCache[i][j][5] != -1)
								if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2], hitBox[3], tileCache[i][j][0], tileCache[i][j][1], tileCache[i][j][2], tileCache[i][j][3]))
								{
									isHit = true;
									break iLoop;
								}
						}
						else
							tileCache[i][j][4] = 0;
					}
				}

				// Tiles are checked before the hero, so a box that covers both a blocking tile and
				// the hero gives false.
				if (isHit)
					return false;
			}

			// judge if the player is hitted
			{
				boolean isHitPlayer = false;
				if (GameScreen.hero.isActive())
					if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2], hitBox[3], GameScreen.hero.model.getOffsetX(0) + GameScreen.map.getViewX(), GameScreen.hero.model.getOffsetY(0) + GameScreen.map.getViewY(), GameScreen.hero.model.getWidth(0), GameScreen.hero.model.getHeight(0)))
						isHitPlayer = true;
				if (isHitPlayer)
					return true;
			}
		}

		// Reached only after the probe leaves the map without touching a blocker or the hero.
		return false;
	}

}
