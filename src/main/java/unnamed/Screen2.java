/*
 * Holds shared display statics: the screen size, helper objects built when the class loads, a
 * random source, console logging and a black full-screen fill.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public final class Screen2 {
	public static boolean enabled = true;
	public static int width;
	public static int height;

	static {
		// Constructed only for its side effects
		new Initializer();
	}

	public static Collision collision = new Collision();
	public static ImageLoader imageLoader = new ImageLoader();
	public static TextDisplay textDisplay = new TextDisplay();
	private static Random random = new Random();

	public static void setSize(int w, int h) {
		width = w;
		height = h;
	}

	public static void log(String string) {
		System.out.println(string);
	}

	/**
	 * Returns 0 to max - 1, because the remainder's magnitude is always below max; a max of zero
	 * throws ArithmeticException.
	 */
	public static int nextRandom(int max) {
		return Math.abs(random.nextInt() % max);
	}

	/**
	 * Needs setSize first; until then the size is 0 by 0 and nothing is filled.
	 */
	public static void clearScreen(Graphics g) {
		g.setColor(0, 0, 0);
		g.setClip(0, 0, width, height);
		g.fillRect(0, 0, width, height);
	}
}
