package smsbilling;

/**
 * Stand-in for the SMS billing service, which no registry serves and this host has no API for.
 * It sends nothing and answers unpaid; only a test's own call to setPaidForTests makes it answer
 * paid.
 */
public final class SmsBilling
{
	private static boolean paid = false;

	/**
	 * Sends the purchase of item n and answers whether it was paid.
	 */
	public static boolean send(int n)
	{
		return paid;
	}

	/**
	 * For tests only: no code of the game calls it.
	 */
	public static void setPaidForTests(boolean answer)
	{
		paid = answer;
	}
}
