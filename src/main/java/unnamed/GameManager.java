/*
 * Singleton that drives the game: it reads startup settings, owns the canvas, runs the frame loop
 * on its own thread and records key input as bit flags. A config resource sets the minimum canvas
 * size and the key layout, and the canvas reads both while it is built. Key callbacks set pressed,
 * held and released bits, and screens poll and consume these bits inside update. Each frame calls
 * update, render and afterFrame on the current screen and then syncs sound. All input is ignored
 * until setScreen installs a screen.
 */
package unnamed;

import com.bf.midlet.TW_MIDlet;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class GameManager
{
	private static int keyLayout = 0;

	private static int frameInterval = 50;
	//default 50

	private static final GameManager instance;

	/**
	 * Each of these three masks is filled using the bit values from keyToMask.
	 */
	private static int _pressedFlags;

	private static int _heldFlags;

	private static int _releasedFlags;

	private GameCanvas canvas;

	private Display display;

	private Thread loopThread;

	private long frameTime;

	private Screen currentScreen;

	public static boolean shaking = false;

	public static int shakeAmplitude = 1;

	private static int minWidth;

	private static int minHeight;

	private GameManager()
	{
		InputStream is = null;
		String s = "";

		try
		{
			byte[] data;
			is = getClass().getResourceAsStream("/bf_config.ini");
			data = new byte[is.available()];
			is.read(data);
			s = new String(data);
		}
		catch(Exception ex)
		{
		}
		finally
		{
			try
			{
				if(is != null)
				{
					is.close();
				}
			}
			catch(IOException ex)
			{
				ex.printStackTrace();
			}
		}

		try
		{
			if(!s.equals(""))
			{
				// comma separated: min width, min height, key layout, flag
				int width = Integer.parseInt(s.substring(0, s.indexOf(",")));
				String rest1 = s.substring(s.indexOf(",") + 1);
				int height = Integer.parseInt(rest1.substring(0, rest1.indexOf(",")));
				String rest2 = rest1.substring(rest1.indexOf(",") + 1);
				int layout = Integer.parseInt(rest2.substring(0, rest2.indexOf(",")));
				String rest3 = rest2.substring(rest2.indexOf(",") + 1);
				int enabled = Integer.parseInt(rest3.substring(0, rest3.indexOf(",")));

				minWidth = width;
				minHeight = height;
				keyLayout = layout;
				if(enabled == 0)
				{
					Screen2.enabled = false;
				}
			}
		}
		catch(Exception e)
		{
			Screen2.log("initStartConfig error :" + e.getMessage());
		}

		// The canvas is built last because its constructor reads minWidth and minHeight, which are
		// set just above.
		this.canvas = new GameCanvas(this);

	}

	public static void resetFrameInterval(int v)
	{
		frameInterval = 50;
	}

	public static void start(MIDlet midlet)
	{
		instance.display = Display.getDisplay(midlet);
		// The loop thread is made only once, while display is refreshed on every call.
		if(instance.loopThread == null)
		{
			instance.loopThread = new GameLoopThread();
			// Priority 6 is one step above Thread.NORM_PRIORITY.
			instance.loopThread.setPriority(6);
			instance.loopThread.start();
		}
	}

	public static boolean hasKeyInput()
	{
		return instance._pressedFlags != 0 || instance._heldFlags != 0;
	}

	public static synchronized boolean consumePressed(int flags)
	{
		boolean ret;
		// On a match, every pressed bit is cleared, not only the bits asked for.
		if(ret = (instance._pressedFlags & flags) != 0)
		{
			instance._pressedFlags = 0;
		}
		return ret;
	}

	public static boolean isHeld(int flags)
	{
		return (flags & instance._heldFlags) != 0;
	}

	public static synchronized boolean consumeReleased(int flags)
	{
		boolean ret;
		if((ret = (instance._releasedFlags & flags) != 0))
		{
			// Unlike consumePressed, this clears only the bits that were asked for.
			instance._releasedFlags &= ~flags;
		}
		return ret;
	}

	private static int keyToMask(int keyCode)
	{
		// Number keys, star, pound and codes -8, -10 and -11 map to fixed bits whatever the layout
		// is.
		switch(keyCode)
		{
		case Canvas.KEY_NUM0:
			return 0x1;
		case Canvas.KEY_NUM1:
			return 0x2;
		case Canvas.KEY_NUM2:
			return 0x4;
		case Canvas.KEY_NUM3:
			return 0x8;
		case Canvas.KEY_NUM4:
			return 0x10;
		case Canvas.KEY_NUM5:
			return 0x20;
		case Canvas.KEY_NUM6:
			return 0x40;
		case Canvas.KEY_NUM7:
			return 0x80;
		case Canvas.KEY_NUM8:
			return 0x100;
		case Canvas.KEY_NUM9:
			return 0x200;
		case -10:
			return 0x100000;
		case -11:
			return 0x200000;
		case Canvas.KEY_POUND:
			return 0x80000;
		case Canvas.KEY_STAR:
			return 0x40000;
		case -8:
			return 0x20000;
		}

		// The layout picks which key codes produce bits 0x400 to 0x10000; for example, layout 1
		// maps -5 to 0x4000. An unknown code gives 0, so pressing it changes no flags.
		switch(GameManager.keyLayout)
		{
		case 0:
			switch (keyCode)
			{
			case 1:
				return 0x00000400;
			case 2:
				return 0x00001000;
			case 5:
				return 0x00002000;
			case 6:
				return 0x00000800;
			case 8:
				return 0x00004000;
			case 9:
				return 0x00008000;
			case 10:
				return 0x00010000;
			}

			break;
		case 1:
			switch (keyCode)
			{
			case -1:
				return 0x00000400;
			case -2:
				return 0x00000800;
			case -3:
				return 0x00001000;
			case -4:
				return 0x00002000;
			case -5:
				return 0x00004000;
			case -22:
			case -7:
				return 0x00010000;
			case -21:
			case -6:
				return 0x00008000;
			}

			break;
		case 2:
			switch (keyCode)
			{
			case -1:
				return 0x00000400;
			case -2:
				return 0x00001000;
			case -5:
				return 0x00002000;
			case -6:
				return 0x00000800;
			case -20:
				return 0x00004000;
			case -21:
				return 0x00008000;
			case -22:
				return 0x00010000;
			}
			break;
		}
		return 0;
	}

	public static int getCanvasWidth()
	{
		return instance.canvas.getCanvasWidth();
	}

	public static int getCanvasHeight()
	{
		return GameCanvas.getCanvasHeight(instance.canvas);
	}

	static void setScreen(Screen screen)
	{
		// The canvas is made current and held and pressed input is dropped only when the screen
		// actually changes; released bits are kept.
		if(instance.currentScreen != screen)
		{
			instance.currentScreen = screen;
			instance.display.setCurrent(instance.canvas);
			_heldFlags = 0;
			_pressedFlags = 0;
		}
	}

	static void refresh()
	{
		instance.canvas.repaint();
		instance.canvas.serviceRepaints();
	}

	public static Graphics getGraphics()
	{
		return instance.canvas.getGraphics();
	}

	public static void startShake()
	{
		shaking = true;
		instance.canvas.resetTimers();
	}

	static int getMinWidth()
	{
		return minWidth;
	}

	static int getMinHeight()
	{
		return minHeight;
	}

	static synchronized void handleKeyPressed(GameManager manager, int keyCode)
	{
		if(manager.currentScreen != null)
		{
			int mask = keyToMask(keyCode);
			_heldFlags |= mask;
			_pressedFlags |= mask;
		}

	}

	static synchronized void handleKeyReleased(GameManager manager, int keyCode)
	{
		if(manager.currentScreen != null)
		{
			// The key stops counting as held and is marked released until consumeReleased takes
			// it.
			_heldFlags &= ~keyToMask(keyCode);
			_releasedFlags |= keyToMask(keyCode);
		}

	}

	static void pauseScreen(GameManager manager)
	{
		if(manager.currentScreen != null)
		{
			manager.currentScreen.onHide();
		}

	}

	static GameManager getInstance()
	{
		return instance;
	}

	static void runLoop(GameManager gameManager)
	{
		try
		{
			while(true)
			{
				long t1;
				t1 = System.currentTimeMillis();
				if(gameManager.currentScreen != null)
				{
					gameManager.currentScreen.update();
					gameManager.currentScreen.render();
					gameManager.currentScreen.afterFrame();

					TW_MIDlet.syncSound();
				}

				gameManager.frameTime = System.currentTimeMillis() - t1;
				// The sleep pads each frame to frameInterval, with at least 1 ms: a 30 ms frame
				// sleeps 20 ms, and a 70 ms frame sleeps 1 ms.
				Thread.sleep(Math.max(1L, (GameManager.frameInterval - gameManager.frameTime)));
				System.currentTimeMillis();
			}

		}
		catch(Exception e)
		{
			// Any exception ends the loop for good after one last repaint; nothing restarts it,
			// because start only makes a thread when loopThread is null.
			e.printStackTrace();
			e.toString();
			refresh();
		}

	}

	static
	{
		// The manager is created when the class loads, so the config is read and the canvas is
		// built before any static method can run.
		instance = new GameManager();
	}
}
