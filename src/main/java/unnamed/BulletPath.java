package unnamed;

/**
 * Walks a straight line in 20-pixel steps and reports whether it reaches the player before a
 * damageable tile.
 */
public final class BulletPath
{

	private int x, y;
	private int[] hitBox = new int[4]; // x, y, width, height
	private int tileX, tileY;
	private short[][][] tileCache;
	private int step = 20;

	public BulletPath()
	{
		// Same layout as the AggBullet cache without the map coordinates: 4 is tile type, 5 is the
		// tile's field 5.
		tileCache = new short[Game.camera.viewSize][Game.camera.viewSize][6];
	}

	// direction
	// up - 0
	// down - 1
	// left - 2
	// right - 3
	public final boolean isPathClear(int direction, int x, int y)
	{
		this.x = x;
		this.y = y;

		// Leaving the map or stopping on a tile gives false; only touching the player gives true.
		// The start point itself is never tested, since each loop steps before it tests.
		while (!(this.x > Game.camera.mapWidth || this.x < 0 || this.y > Game.camera.mapHeight || this.y < 0))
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

			// A step x step box centred on the probe, so consecutive probes touch with no gap.
			hitBox[0] = this.x - step / 2;
			hitBox[1] = this.y - step / 2;
			hitBox[2] = step;
			hitBox[3] = step;

			// tileCache operation
			{
				int col = this.x / Game.camera.tileSize;
				int row = this.y / Game.camera.tileSize;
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

				tileX = rMap;
				tileY = cMap;

				boolean isHit = false;
				iLoop: for (int i = 0; i < Game.camera.viewSize; i++)
				{
					for (int j = 0; j < Game.camera.viewSize; j++)
					{
						if (Game.camera.tiles[tileX + i][tileY + j][4] == Game.camera.tileType)
						{
							tileCache[i][j][0] = Game.camera.tiles[tileX + i][tileY + j][0];
							tileCache[i][j][1] = Game.camera.tiles[tileX + i][tileY + j][1];
							tileCache[i][j][2] = Game.camera.tiles[tileX + i][tileY + j][2];
							tileCache[i][j][3] = Game.camera.tiles[tileX + i][tileY + j][3];
							tileCache[i][j][4] = Game.camera.tileType;
							tileCache[i][j][5] = Game.camera.tiles[tileX + i][tileY + j][5];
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

				if (isHit)
					return false;
			}

			// judge if the player is hitted
			{
				boolean isHitPlayer = false;
				// Only the player is tested; tiles block the path, but other actors do not.
				if (Game.player.isActive())
					if (Collision.intersects(hitBox[0], hitBox[1], hitBox[2], hitBox[3], Game.player.sprite.getX(0) + Game.camera.getViewX(), Game.player.sprite.getY(0) + Game.camera.getViewY(), Game.player.sprite.getWidth(0), Game.player.sprite.getHeight(0)))
						isHitPlayer = true;
				if (isHitPlayer)
					return true;
			}
		}

		return false;
	}

}
