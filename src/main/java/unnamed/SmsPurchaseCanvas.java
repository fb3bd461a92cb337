package unnamed;

import javax.microedition.lcdui.Graphics;

import com.bf.midlet.TW_MIDlet;

import smsbilling.SmsBilling;

/**
 * SMS purchase screen: shows offer n with accept and back. Accept sends the purchase through the
 * billing service, grants the item when paid and shows the answer; accept or back then returns to
 * the screen the request came from (the menu for 0 to 3, play for 4).
 */
public final class SmsPurchaseCanvas extends Screen
{
	// 0, 1 gold packs (shop items 17, 18), 2 halls 2 to 5, 3 all halls, 4 revive
	private static final String[]	offers		= { "发送短信购买金币礼包,*立即获得5000金币。", "发送短信购买超值金币礼包,*立即获得20000金币。", "发送短信激活游戏,*开启第3至6关。", "发送短信激活完整版,*开启全部关卡。", "发送短信原地复活,*恢复满血继续战斗。" };

	private static final int[]		golds		= { 5000, 20000 };

	private static final String[]	answers		= { "购买成功!", "购买未成功,*未扣费。" };

	private static final String[]	keyLabels	= { "确定", "返回" };

	private int						item;

	/**
	 * Null while the offer shows, then the billing answer.
	 */
	private String					answer;

	/**
	 * Shows offer n; the caller has made this screen current with TW_MIDlet.tickSound.
	 */
	public final void request(int n)
	{
		item = n;
		answer = null;
	}

	public final void update()
	{
		if (answer == null)
		{
			// Accept is tested before back, so when both keys are pressed in the same frame the
			// purchase is sent.
			if (GameManager.consumePressed(32768))
			{
				if (SmsBilling.send(item))
				{
					// The item is granted before the answer is set, so the success text only ever
					// follows a completed grant.
					grant();
					answer = answers[0];
				}
				else
				{
					answer = answers[1];
				}
			}
			else if (GameManager.consumePressed(65536))
			{
				leave();
			}
		}
		else if (GameManager.consumePressed(32768 | 65536))
		{
			leave();
		}
	}

	/**
	 * What a paid purchase gives: the callers do nothing after it.
	 */
	private void grant()
	{
		switch (item)
		{
		case 0:
		case 1:
			GameConfig.getInstance().setGold(GameConfig.getInstance().getGold() + golds[item]);
			break;
		case 2:
		case 3:
			// Item 2 stores stage 1 and item 3 stores stage 2, since the stage is item - 1.
			UnlockState.getInstance().setStage(item - 1);
			break;
		case 4:
			// Restores full health, so the death sequence stops when play resumes.
			GameScreen.hero.setActive(true);
			break;
		}
	}

	private void leave()
	{
		// Only the revive offer returns to play; offers 0 to 3 return to the menu.
		if (item == 4)
		{
			TW_MIDlet.tickGame();
		}
		else
		{
			TW_MIDlet.tickMenu();
		}
	}

	public final void paint(Graphics g)
	{
		Screen2.clearScreen(g);
		g.setColor(255, 180, 0);
		Screen2.textDisplay.drawPagedText(g, answer == null ? offers[item] : answer, 10, Screen2.height / 3, Screen2.width - 20, 5 * g.getFont().getHeight(), 1, 0);
		TextDisplay.drawOutlinedText(g, keyLabels[0], 2, Screen2.height - 2, 255, 255, 255, 0, 0, 0, Graphics.LEFT | Graphics.BOTTOM);
		if (answer == null)
		{
			TextDisplay.drawOutlinedText(g, keyLabels[1], Screen2.width - 2, Screen2.height - 2, 255, 255, 255, 0, 0, 0, Graphics.RIGHT | Graphics.BOTTOM);
		}
	}
}
