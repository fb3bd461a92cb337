/*
 * Aims a falling strike at the hero once the hero stops moving, advancing one state-machine step
 * on each paint. State 1 samples the hero position every intervalMs and locks a target when two
 * samples match; state 2 blinks the marker for one paint per markerFrameSeq entry; state 3 moves
 * dropImage down until it reaches the target, then deals damage, spawns effects and returns to
 * state 1.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TargetMarker
{

	private String basePath = "/pic/spx/other/";
	private boolean started = false;
	private int targetX;
	private int targetY;
	/**
	 * Shared by all instances and loaded only while still null.
	 */
	private static Image markerImage;
	private static Image dropImage;
	private int frameIndex = 0;
	private static short markerFrameSeq[] = {0,1,0,1,0,1,0,1,0,1,0,1,0,1,0,1,0,1,0,1,0,1,0,1,0,1,0,1,0,1,0,1,0,1,0,1 };
	private int state;
	private int damageAmount = 2;
	private int dropSpeed = 50;
	private int intervalMs = 2000;
	private long lastDropTime;
	private long currentTime;
	private int lastPlayerX;
	private int lastPlayerY;
	private int dropY;
	
	public boolean enabled = false;

	public TargetMarker()
	{

		if (TargetMarker.markerImage == null)
		{
			markerImage = Screen2.imageLoader.loadImage(basePath , "tm_1.png" );
		}
		if (TargetMarker.dropImage == null)
		{
			dropImage = Screen2.imageLoader.loadImage(basePath, "tm_2.png" );
		}
	}

	public final void start()
	{
		if (!started)
		{
			started = true;
			state = 1;
		}

	}

	public final void paint(Graphics g)
	{
		try
		{
			// start() and enabled must both be set, and the hero active, before anything happens.
			if (!started || !GameScreen.hero.isActive())
				return;
			if (enabled  == false ) return;
			switch (state)
			{
			case 1 :
			{
				// lock onto the pointer once it has stayed still for a full interval
				currentTime = System.currentTimeMillis();
				// lastDropTime starts at 0, so the first sample is taken on the first paint.
				if ((currentTime - lastDropTime) >= intervalMs)
				{
					lastDropTime = currentTime;
					if ((GameScreen.hero.x != lastPlayerX)
							|| (GameScreen.hero.y != lastPlayerY))
					{
						lastPlayerX = GameScreen.hero.x;
						lastPlayerY = GameScreen.hero.y;
					}
					else
					{
						state = 2;
						targetX = GameScreen.hero.x;
						targetY = GameScreen.hero.y;
					}
				}

				break;
			}
			case 2 :
			{
				TileMap.drawIfVisibleFrame(g, markerImage, targetX
						- GameScreen.map.getViewX(), targetY - GameScreen.map.getViewY(),
						markerFrameSeq[frameIndex], 65, 65);
				g.setClip(0, 0,Screen2.width, Screen2.height);

				frameIndex++;
				if (frameIndex >= markerFrameSeq.length)
				{
					state = 3;
					frameIndex = 0;
					dropY = 0;
				}
				break;
			}
			case 3 :
			{
				TileMap.drawIfVisible(g, dropImage, targetX
						- GameScreen.map.getViewX(),
						(dropY += dropSpeed) - GameScreen.map.getViewY(),
						Graphics.HCENTER | Graphics.VCENTER);
				if (dropY >= (targetY - (dropImage.getHeight() / 2)))
				{
					state = 1;
					// Restarting the timer makes a full interval pass before the next sample.
					lastDropTime = System.currentTimeMillis();

					// Damage applies if a 100-by-100 square centred on the target meets the hero's
					// model box shifted by the view origin.
					if (Collision.intersects(targetX - (100 / 2),
							(targetY - (100 / 2)), 100, 100,
							GameScreen.hero.model.getOffsetX(0)
									+ GameScreen.map
											.getViewX(),
							GameScreen.hero.model.getOffsetY(0)
									+ GameScreen.map
											.getViewY(),
							GameScreen.hero.model.getWidth(0),
							GameScreen.hero.model.getHeight(0)))
						GameScreen.hero.takeDamage(damageAmount);

					GameScreen.spawnBoomEffect(targetX, targetY
							- 15);
					GameScreen.spawnBoomEffect(targetX - 15,
							targetY + 15);
					GameScreen.spawnBoomEffect(targetX + 15,
							targetY + 15);

					GameScreen.spawnWreck(targetX,
							targetY);
				}
				break;
			}
			}
		}
		catch (Exception e)
		{
			Screen2.log("TM.java paint() : " + e.getMessage());
		}
	}

}
