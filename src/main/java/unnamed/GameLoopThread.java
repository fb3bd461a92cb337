/*
 * Thread whose body runs the shared GameManager frame loop until that loop exits.
 */
package unnamed;

final class GameLoopThread extends Thread
{
	public final void run()
	{
		GameManager.runLoop(GameManager.getInstance());
	}
}
