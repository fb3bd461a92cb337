/*
 * Runs an intro sequence in two states, both driven by paint calls. State 0 shows one logo on a
 * white screen, then another drawn as a sprite frame, and moves to state 1 after 100 paints. State
 * 1 shows a scrolling tip and a sound prompt, with two panels sliding in from the screen edges. In
 * state 1, handleInput takes one of two keys to set TW_MIDlet's music and effects flags and call
 * startLoad. loadImages must run before the first paint, since it loads the shared static images
 * and sets the slide start; releaseImages drops them again.
 */
package unnamed;

import com.bf.midlet.TW_MIDlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LogoScreen extends Screen
{
	private String logoPath = "/pic/logo/";
	private String otherPath = "/pic/other/";
	private static Image logoImage;
	private static Image soundImage;
	private static Image bgImage;
	private static Image yesImage;
	private static Image noImage;
	private static Image dlLogoImage;
	/**
	 * 0 while the logos show and 1 for the sound prompt; only paint moves it forward.
	 */
	private int state;
	private int logoFrameW = 88;
	private int logoFrameH = 95;
	private int frameLimit = 100;
	private int frameCounter = 0;
	private int threshold = 50;
	private int slideOffset;
	private int slideStep = 15;
	
	public final void loadImages()
	{
		if (logoImage == null)
		{
			logoImage = Screen2.imageLoader.loadImage(logoPath, "bflogo.png");
		}
		if (soundImage == null)
		{
			soundImage = Screen2.imageLoader.loadImage(logoPath, "sound.png");
		}
		if (bgImage == null)
		{
			bgImage = Screen2.imageLoader.loadImage(otherPath, "lrbg_sml.png");
		}
		if (yesImage == null)
		{
			yesImage = Screen2.imageLoader.loadImage(otherPath, "yes.png");
		}
		if (noImage == null)
		{
			noImage = Screen2.imageLoader.loadImage(otherPath, "no.png");
		}
		if (dlLogoImage == null)
		{
			dlLogoImage = Screen2.imageLoader.loadImage(logoPath, "dllogo.png");
		}
		state = 0;
		frameCounter = 0;
		// Starting one panel width out puts each panel fully off screen. The left panel's centre
		// is bgW/2 - offset and the right panel's is width - bgW/2 + offset.
		slideOffset = bgImage.getWidth();
	}
	
	public static void releaseImages()
	{
		logoImage = null;
		soundImage = null;
		bgImage = null;
		yesImage = null;
		noImage = null;
		dlLogoImage = null;
		System.gc();
	}
	
	public final void handleInput()
	{
		// The second key is checked only when the first test returns false. In state 0 neither key
		// has any effect.
		if (GameManager.consumePressed(0x8000))
		{
			switch (state)
			{
				case 0:
					return;
				case 1:
					TW_MIDlet.musicEnabled = true;
					TW_MIDlet.effectsEnabled = true;
					TW_MIDlet.startLoad();
			}
		}
		else if (GameManager.consumePressed(0x10000))
		{
			switch (state)
			{
				case 0:
					return;
				case 1:
					TW_MIDlet.musicEnabled = false;
					TW_MIDlet.effectsEnabled = false;
					TW_MIDlet.startLoad();
			}
		}
	}
	
	public final void update()
	{
	}
	
	public final void paint(Graphics graphics)
	{
		Screen2.clearScreen(graphics);
		switch (state)
		{
			case 0:
				// The counter is tested before it is incremented. Counts 0 to 50 (51 paints) show
				// the white screen, and 51 to 99 show the sprite.
				if (frameCounter > threshold)
				{
					ImageLoader.drawSprite(graphics, logoImage, width / 2, height / 2, 0, logoFrameW, logoFrameH);
				} else
				{
					graphics.setClip(0, 0, width, height);
					graphics.setColor(255, 255, 255);
					graphics.fillRect(0, 0, width, height);
					ImageLoader.drawImage(graphics, dlLogoImage, width / 2, height / 2, 3);
				}
				frameCounter += 1;
				if (frameCounter >= frameLimit)
				{
					frameCounter = 0;
					state = 1;
				}
				break;
			case 1:
				graphics.setColor(56, 56, 56);
				// This fills a dark strip one font height plus 2 pixels tall behind the scrolling
				// tip line.
				graphics.fillRect(1, 1, width - 2, graphics.getFont().getHeight() + 2);
				Screen2.textDisplay.drawScrollTextOutlined(graphics, "温馨小贴士:关闭声音,将提升游戏的整体性能哟!", 2, 1, width - 4, GameTables.textColors[0], GameTables.textColors[1], GameTables.textColors[2], GameTables.textColors[3], GameTables.textColors[4], GameTables.textColors[5], 0, 0);
				ImageLoader.drawImage(graphics, soundImage, width / 2, height / 2 - soundImage.getHeight(), 3);
				int xPos = bgImage.getWidth() / 2 - slideOffset;
				int yPos = height - 5 - bgImage.getHeight() / 2;
				int xPos2 = width - bgImage.getWidth() / 2 + slideOffset;
				int yPos2 = height - 5 - bgImage.getHeight() / 2;
				ImageLoader.drawFrame(graphics, bgImage, xPos, yPos, 3, 0);
				ImageLoader.drawFrame(graphics, bgImage, xPos2, yPos2, 3, 2);
				// This is checked before the step below, so the yes and no icons first appear on
				// the paint after the panels stop. With a 60-pixel panel, the offset goes 60, 45,
				// 30, 15, 0.
				if (slideOffset == 0)
				{
					ImageLoader.drawImage(graphics, yesImage, xPos, yPos, 3);
					ImageLoader.drawImage(graphics, noImage, xPos2, yPos2, 3);
				}
				slideOffset -= slideStep;
				// The clamp makes panel widths that are not multiples of 15 still stop exactly at
				// 0.
				if (slideOffset <= 0)
				{
					slideOffset = 0;
				}
				break;
		}
	}
}
