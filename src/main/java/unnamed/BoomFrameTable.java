/*
 * Explosion sprite frames, each index repeated to last two paints.
 */
package unnamed;

public final class BoomFrameTable
{
	public static final short[]	frames	= {
		// 每帧播放两次
			0, 0,1,1,2,2,3,3,4,4
	};
}
