/*
 * Draws a loading screen whose bar and percentage chase a target value. While TW_MIDlet.running is
 * true, update raises the target in timed random steps. Once running is false, the target jumps to
 * the maximum and paint moves the shown value toward it. When the two meet, update calls the
 * TW_MIDlet tick chosen by state. The images are static, so they are loaded only once across all
 * instances.
 */
package unnamed;

import com.bf.midlet.TW_MIDlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LoadingScreen extends Screen
{
	private String loadingPath = "/pic/loading/";
	private String otherPath = "/pic/other/";
	private static Image bgImage;
	private static Image lineImage;
	private static Image wordImage;
	private static Image numImage;
	public int state;
	/**
	 * The value the bar is heading for; shownProgress trails it, and only shownProgress is drawn.
	 */
	private int targetProgress = 0;
	private int shownProgress = 0;
	private int maxProgress = 100;
	private int stepInterval = 1000;
	private long lastStepTime;
	private long nowTime;
	private int tipIndex = 0;
	
	public LoadingScreen()
	{
		if (bgImage == null)
		{
			bgImage = Screen2.imageLoader.loadImage(loadingPath, "loadingbg.png");
		}
		if (lineImage == null)
		{
			lineImage = Screen2.imageLoader.loadImage(loadingPath, "loadingline.png");
		}
		if (wordImage == null)
		{
			wordImage = Screen2.imageLoader.loadImage(loadingPath, "loadingword.png");
		}
		if (numImage == null)
		{
			numImage = Screen2.imageLoader.loadImage(otherPath, "num_1.png");
		}
		state = 0;
	}
	
	public final void handleInput()
	{
	}
	
	public final void update()
	{
		// This check runs before the target is pinned below. The hand-off therefore happens on the
		// first update after paint has brought shownProgress up to 100. A state of 0, or any value
		// other than 1 to 3, dispatches nothing.
		if ((!TW_MIDlet.running) && (shownProgress == maxProgress))
		{
			switch (state)
			{
				case 1:
					TW_MIDlet.tickSplash();
					break;
				case 2:
					TW_MIDlet.tickMenu();
					break;
				case 3:
					TW_MIDlet.tickGame();
					break;
			}
		}
		if (!TW_MIDlet.running)
		{
			targetProgress = maxProgress;
			return;
		}
		// The target steps only while it is at most 90 and at least stepInterval ms have passed
		// since the last step. Because lastStepTime starts at 0, the first update steps at once.
		if (targetProgress <= maxProgress - 10)
		{
			nowTime = System.currentTimeMillis();
			if (nowTime - lastStepTime >= stepInterval)
			{
				lastStepTime = nowTime;
				targetProgress += Screen2.nextRandom(2) + 9;
			}
		}
	}
	
	public final void paint(Graphics graphics)
	{
		Screen2.clearScreen(graphics);
		ImageLoader.drawImage(graphics, bgImage, width / 2, height / 2 - bgImage.getHeight(), 3);
		ImageLoader.drawImage(graphics, wordImage, width / 2, height / 2 - 12, 3);
		int xPos = (width - lineImage.getWidth()) / 2;
		int yPos = (height - lineImage.getHeight()) / 2 - 37;
		// The clip width scales with progress. For example, 40 of 100 on a 150-pixel line reveals
		// 60 pixels.
		graphics.setClip(xPos, yPos, shownProgress * lineImage.getWidth() / maxProgress, lineImage.getHeight());
		ImageLoader.drawImage(graphics, lineImage, xPos, yPos, 20);
		if (shownProgress < targetProgress)
		{
			// The shown value catches up once per paint in steps of 10, 5 or 1. A gap of 17 closes
			// as 10, 5, 1, 1.
			if (targetProgress - shownProgress >= 10)
			{
				shownProgress += 10;
			} else if (targetProgress - shownProgress >= 5)
			{
				shownProgress += 5;
			} else
			{
				shownProgress += 1;
			}
		}
		ImageLoader.drawPaddedNumber(graphics, numImage, shownProgress, width / 2 - 14, height / 2 - 66, 3, 0);
		graphics.setColor(0, 255, 248);
		// State 1 shows no tip; states 2 and 3 show the tip that reset picked at random.
		switch (state)
		{
			case 1: 		
				return;
			case 2:
			case 3:
				Screen2.textDisplay.drawPagedText(graphics, GameTables.loadingTips[tipIndex], 5, height / 2, width - 10, height / 2 - 5, 1, 0);
				break;
		}
	}
	
	public final void reset()
	{
		targetProgress = 0;
		shownProgress = 0;
		tipIndex = Screen2.nextRandom(GameTables.loadingTips.length);
		super.reset();
	}
}
