package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test harness: starts TW_MIDlet in MicroEmulator in this JVM the way its Headless launcher does
 * (--rms memory), sends key-layout-1 codes through the host, and reaches the game's objects
 * through the MIDlet's own class loader by reflection.
 */
final class Host
{
	/**
	 * Negative codes are how key layout 1 maps the arrows and soft keys; digits and '#' are sent
	 * as their character codes.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, OK = -6, BACK = -7;

	static ClassLoader loader;

	interface Check
	{
		boolean ok() throws Exception;
	}

	static synchronized void start() throws Exception
	{
		// Both test classes call this. The MIDlet starts once per JVM, and a later class inherits
		// whatever state the earlier tests left.
		if (loader == null)
		{
			Headless.main(new String[] {"com.bf.midlet.TW_MIDlet"});
			// Game classes must be resolved through this loader; a class loaded any other way
			// would be a separate copy with its own statics.
			loader = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
			// the start-up loading must finish first: its task and a later one would share the images
			until("the splash", () -> screen().equals("LogoScreen"), 10000);
		}
	}

	static Class<?> type(String name) throws Exception
	{
		// A name with a dot is used whole, as with "smsbilling.SmsBilling". TW_MIDlet maps to its
		// own package, and any other name gets "unnamed.".
		return Class.forName(name.equals("TW_MIDlet") ? "com.bf.midlet.TW_MIDlet" : name.indexOf('.') > 0 ? name : "unnamed." + name, true, loader);
	}

	private static Field field(Class<?> c, String name)
	{
		// getDeclaredField sees only the class itself, so inherited fields are found by walking
		// up.
		for (; c != null; c = c.getSuperclass())
		{
			try
			{
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			}
			catch (NoSuchFieldException e)
			{
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** Follows a dotted field path from an object, or from a class of the game when given its name. */
	static Object get(Object from, String path) throws Exception
	{
		for (String name : path.split("\\."))
		{
			// A String is taken as a class name, so only the first step of a path reads a static
			// field.
			from = from instanceof String ? field(type((String) from), name).get(null) : field(from.getClass(), name).get(from);
		}
		return from;
	}

	static int num(Object from, String path) throws Exception
	{
		Object v = get(from, path);
		// Booleans become 1 or 0 so that conditions can compare numbers.
		return v instanceof Boolean ? (((Boolean) v) ? 1 : 0) : ((Number) v).intValue();
	}

	static void set(Object on, String name, Object value) throws Exception
	{
		Field f = on instanceof String ? field(type((String) on), name) : field(on.getClass(), name);
		Object target = on instanceof String ? null : on;
		// Field.set unboxes and only widens, so an Integer cannot go into a short field. Long
		// fields need a Long, as with 0L.
		if (f.getType() == short.class)
		{
			f.setShort(target, ((Number) value).shortValue());
		}
		else
		{
			f.set(target, value);
		}
	}

	/** Calls a method (found by name and argument count) on an object, or a static one of a named class. */
	static Object call(Object on, String name, Object... args) throws Exception
	{
		// The first method with that name and argument count wins, and the subclass is searched
		// first.
		for (Class<?> c = on instanceof String ? type((String) on) : on.getClass(); c != null; c = c.getSuperclass())
		{
			for (Method m : c.getDeclaredMethods())
			{
				if (m.getName().equals(name) && m.getParameterCount() == args.length)
				{
					m.setAccessible(true);
					try
					{
						return m.invoke(on instanceof String ? null : on, args);
					}
					catch (java.lang.reflect.InvocationTargetException e)
					{
						// Unwraps so the test sees the game's own exception rather than the
						// reflection wrapper.
						throw (Exception) e.getCause();
					}
				}
			}
		}
		throw new AssertionError("no method " + name);
	}

	static Object config() throws Exception
	{
		return call("GameConfig", "getInstance");
	}

	static Object midlet() throws Exception
	{
		return get("TW_MIDlet", "instance");
	}

	static Object menu() throws Exception
	{
		return get(midlet(), "menu");
	}

	static Object game() throws Exception
	{
		return get(midlet(), "game");
	}

	static String screen() throws Exception
	{
		Object s = get("GameManager", "instance.currentScreen");
		return s == null ? "none" : s.getClass().getSimpleName();
	}

	static void pause(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			throw new AssertionError(e);
		}
	}

	static void until(String what, Check check, long ms) throws Exception
	{
		long end = System.currentTimeMillis() + ms;
		// The check runs before the deadline test, so a check that is already true returns at
		// once. Checks may press keys, which lengthens each poll.
		while (!check.ok())
		{
			if (System.currentTimeMillis() > end)
			{
				throw new AssertionError("timed out waiting for " + what + " (screen " + screen() + ")");
			}
			Thread.sleep(10);
		}
	}

	static DisplayAccess display()
	{
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** Presses and releases each key, giving the 50 ms game loop a few frames for each edge. */
	static void key(int... codes)
	{
		for (int code : codes)
		{
			display().keyPressed(code);
			// 130 ms spans two or three 50 ms frames, so the loop sees the press.
			pause(130);
			display().keyReleased(code);
			pause(70);
		}
	}

	/**
	 * Calls a loading task of TW_MIDlet from the test's thread. The game calls them on its loop
	 * thread, so the old screen is never drawn while the task frees its images: the loading bar is
	 * made current a few frames before, as the call itself does first.
	 */
	static void begin(String task, int loadingState) throws Exception
	{
		Object bar = get(midlet(), "loadingScreen");
		set(bar, "state", loadingState);
		call(bar, "reset");
		// 200 ms is four frames, enough for the bar to be drawn before the task frees the images.
		pause(200);
		call("TW_MIDlet", task);
	}

	/** Main menu through the program's own loading path (as quitting a bonus level does). */
	static void toMenu() throws Exception
	{
		begin("startLoad", 2);
		// screenState -1 is the main menu list.
		until("the main menu", () -> screen().equals("MenuScreen") && num(menu(), "screenState") == -1, 10000);
		pause(100);
	}

	/** Hall map with the given saved level, through the path leaving a story level takes. */
	static void toHall(int level) throws Exception
	{
		// The hall opens on the saved level, so the level is set before loading.
		call(config(), "setLevel", level);
		begin("startWorld", 2);
		until("the hall map", () -> screen().equals("MenuScreen") && num(menu(), "screenState") == 0 && num(menu(), "subState") == 0, 10000);
		pause(100);
	}

	/** Waits for the hall map (menu screen state 0), where leaving a story level goes. */
	static void untilHall() throws Exception
	{
		until("the hall", () -> screen().equals("MenuScreen") && num(menu(), "screenState") == 0, 10000);
	}

	/** Game state: 1 dialogue, 2 play, 3 pause menu/briefing, 4 result, 5 failed, 6 all clear, 7 wipe. */
	static int state() throws Exception
	{
		return num(game(), "state");
	}

	/** Loads a level the way the battle popup does (setLevel, startCleanup) and waits for the screen. */
	static void load(int level) throws Exception
	{
		call(game(), "setLevel", level);
		begin("startCleanup", 3);
		until("level " + level, () -> screen().equals("GameScreen") && num(game(), "level") == level, 20000);
	}

	/** Loads a level, skips intro, dialogue and briefing by keys, and waits until the hero has driven in. */
	static void play(int level) throws Exception
	{
		load(level);
		// Each poll presses at most one key, then checks the condition again.
		until("play on level " + level, () -> {
			if ((Boolean) get(game(), "inIntro"))
			{
				key(BACK);
			}
			else if (state() == 1)
			{
				key('#');
			}
			else if (state() == 3)
			{
				key(BACK);
			}
			return !(Boolean) get(game(), "inIntro") && state() == 2 && (Boolean) get(game(), "arrived");
		}, 20000);
	}
}
