/*
 * Axis-aligned rectangle tests on left, top, width and height: intersects counts shared edges as
 * overlap since every comparison is inclusive, and contains needs the second rectangle wholly
 * inside the first.
 */
package unnamed;

public final class Collision
{

	public static boolean intersects(int left1, int top1, int width1,
			int height1, int left2, int top2, int width2, int height2)
	{

		if (((top2 + height2) >= top1) && (top2 <= (top1 + height1))
				&& ((left2 + width2) >= left1) && (left2 <= (left1 + width1)))
			return true;
		return false;
	}

	public static boolean contains(int left1, int top1, int width1,
			int height1, int left2, int top2, int width2, int height2)
	{
		if ((top2 >= top1) && ((top2 + height2) <= (top1 + height1))
				&& (left2 >= left1) && ((left2 + width2) <= (left1 + width1)))
			return true;
		return false;
	}

}
