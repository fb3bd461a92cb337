package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base of every screen that GameManager drives: each frame it calls update, render and
 * afterFrame on the current screen, and onHide when the canvas is hidden.
 */
public abstract class Screen
{
	/**
	 * Captured once when the screen is constructed, so later canvas size changes are not seen
	 * here.
	 */
	protected int width = GameManager.getCanvasWidth();

	protected int height = GameManager.getCanvasHeight();

	public abstract void update();

	public abstract void paint(Graphics g);

	/**
	 * Reads the keys once a frame has been drawn; screens that read keys in update leave it empty.
	 */
	public void handleInput()
	{
	}

	public void onHide()
	{
	}

	/**
	 * Makes this screen the current one.
	 */
	public void reset()
	{
		GameManager.setScreen(this);
	}

	/**
	 * Draws the frame into the off-screen buffer and shows it.
	 */
	public final void render()
	{
		paint(GameManager.getGraphics());
		// Runs after paint so the frame shown is the one just drawn.
		GameManager.refresh();
	}

	public final void afterFrame()
	{
		handleInput();
	}
}
