/*
 * Full-screen canvas that owns an off-screen image the game draws into, and copies that image to
 * the display on each paint, at a random offset while a shake is active. The buffer is sized once
 * in the constructor from the canvas size, raised to the configured minimum, and Screen2 is given
 * the same size. Key presses and releases go to GameManager's flag handlers, and hiding the canvas
 * goes to pauseScreen.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class GameCanvas extends Canvas
{
	private Image buffer;

	private Graphics bufferGraphics;

	private GameManager owner;

	private int canvasWidth;

	private int canvasHeight;

	private int shakeDuration;

	private long shakeStartTime;

	private long lastPaintTime;

	GameCanvas(GameManager gameManager)
	{
		owner = gameManager;
		// A shake started by resetTimers lasts this many milliseconds.
		shakeDuration = 1000;
		setFullScreenMode(true);
		repaint();
		canvasWidth = getWidth();
		canvasHeight = getHeight();
		if(canvasWidth < GameManager.getMinWidth())
		{
			canvasWidth = GameManager.getMinWidth();
		}

		if(canvasHeight < GameManager.getMinHeight())
		{
			canvasHeight = GameManager.getMinHeight();
		}

		// The buffer keeps the raised size even when the real canvas is smaller, so its right or
		// bottom part can fall outside the visible area.
		buffer = Image.createImage(canvasWidth, canvasHeight);
		Screen2.setSize(canvasWidth, canvasHeight);
		bufferGraphics = buffer.getGraphics();
		// Face 0, style 0 and size 8 are the MIDP system face, plain style and small size.
		bufferGraphics.setFont(Font.getFont(0, 0, 8));
	}

	public final int getCanvasWidth()
	{
		return canvasWidth;
	}

	protected final void paint(Graphics g)
	{
		if(buffer != null)
		{
			int offsetX = 0;
			int offsetY = 0;
			// While shaking is set the offsets range over 0..shakeAmplitude; it switches off on
			// the first paint more than shakeDuration (1000 ms) after resetTimers.
			if(GameManager.shaking)
			{
				// draw the buffer at a random offset until the timeout runs out
				offsetX = Screen2.nextRandom(GameManager.shakeAmplitude + 1);
				offsetY = Screen2.nextRandom(GameManager.shakeAmplitude + 1);
				lastPaintTime = System.currentTimeMillis();
				if(lastPaintTime - shakeStartTime > shakeDuration)
				{
					GameManager.shaking = false;
				}

			}

			Screen2.clearScreen(g);
			// Anchor 0 places the buffer's top-left corner at the offset.
			g.drawImage(buffer, offsetX, offsetY, 0);
		}
	}

	public final void resetTimers()
	{
		shakeStartTime = System.currentTimeMillis();
		lastPaintTime = System.currentTimeMillis();
	}

	/**
	 * This returns the buffer's Graphics, not the screen's, so anything drawn through it appears
	 * only after the next paint copies the buffer.
	 */
	public final Graphics getGraphics()
	{
		return bufferGraphics;
	}

	protected final void keyRepeated(int keyCode)
	{
		super.keyRepeated(keyCode);
	}

	protected final void keyPressed(int keyCode)
	{
		GameManager.handleKeyPressed(owner, keyCode);
	}

	protected final void keyReleased(int keyCode)
	{
		GameManager.handleKeyReleased(owner, keyCode);
	}

	protected final void hideNotify()
	{
		GameManager.pauseScreen(owner);
	}

	protected final void showNotify()
	{
	}

	static int getCanvasHeight(GameCanvas gameCanvas)
	{
		return gameCanvas.canvasHeight;
	}
}
