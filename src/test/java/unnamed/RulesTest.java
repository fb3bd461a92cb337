/*
 * Checks the game's rules by reflection against one MIDlet that startHost starts before any test.
 * It drives the game through the Host helpers: key presses, reading and writing fields, and
 * calling methods by class and name. The tests share the running game and its saved records, so
 * their names fix the order they run in. Each test that changes shared state either resets the
 * config first or puts the changed value back in a finally block: keyLayout, the map grid and the
 * paid answer.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Host.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The rules the jobs rest on: key masks, the saved record, the workshop's and the shop's checks,
 * the image size check and A*, on one running MIDlet (the key test runs first, on the splash).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RulesTest
{
	@BeforeClass
	public static void startHost() throws Exception
	{
		// Runs once, so every test works on the same game and record stores.
		start();
	}

	private static int mask(int code) throws Exception
	{
		// The reflective call returns a boxed Integer, which is unboxed here.
		return (Integer) call("GameManager", "keyToMask", code);
	}

	@Test
	public void a_keyMasksPerLayout() throws Exception
	{
		// The later checks assume layout 1, which is also the value the finally block puts back.
		assertEquals("layout from bf_config.ini", 1, num("GameManager", "keyLayout"));
		// Code and mask pairs that hold in every layout: '0' to '9' give bits 0x1 to 0x200, '*'
		// and '#' give 0x40000 and 0x80000, and 99 maps to nothing.
		int[] common = {'0', 1, '1', 2, '2', 4, '3', 8, '4', 0x10, '5', 0x20, '6', 0x40, '7', 0x80, '8', 0x100, '9', 0x200,
				'*', 0x40000, '#', 0x80000, -8, 0x20000, -10, 0x100000, -11, 0x200000, 99, 0};
		// One table per layout for bits 0x400 to 0x10000. Layout 1 gives two codes the same bit
		// (-6 and -21 give 0x8000), and the last pair of each table is a code that layout leaves
		// unmapped.
		int[][] layouts = {{1, 0x400, 6, 0x800, 2, 0x1000, 5, 0x2000, 8, 0x4000, 9, 0x8000, 10, 0x10000, -1, 0},
				{-1, 0x400, -2, 0x800, -3, 0x1000, -4, 0x2000, -5, 0x4000, -6, 0x8000, -21, 0x8000, -7, 0x10000, -22, 0x10000, 1, 0},
				{-1, 0x400, -6, 0x800, -2, 0x1000, -5, 0x2000, -20, 0x4000, -21, 0x8000, -22, 0x10000, -7, 0}};
		try
		{
			for (int layout = 0; layout < 3; layout++)
			{
				set("GameManager", "keyLayout", layout);
				// Each layout is checked against the shared table as well as its own, so the
				// common keys are shown not to depend on the layout.
				for (int[] table : new int[][] {common, layouts[layout]})
				{
					// Each table is a flat run of code, mask pairs, so it is read two at a time.
					for (int i = 0; i < table.length; i += 2)
					{
						assertEquals("layout " + layout + " code " + table[i], table[i + 1], mask(table[i]));
					}
				}
			}
		}
		finally
		{
			set("GameManager", "keyLayout", 1);
		}
		// through the host: held while down, and a matching consume clears every pressed flag
		display().keyPressed('6');
		// In layout 1, -2 gives 0x800 and '6' gives 0x40.
		display().keyPressed(-2);
		// The pause gives the host time to deliver the key events before the flags are read.
		pause(100);
		// 0x40 | 0x800 = 0x840, so both keys show as held.
		assertEquals(0x840, num("GameManager", "_heldFlags"));
		assertTrue((Boolean) call("GameManager", "consumePressed", 0x40));
		assertEquals(0, num("GameManager", "_pressedFlags"));
		// 0x800 was pressed, but the consume of 0x40 already cleared it.
		assertFalse((Boolean) call("GameManager", "consumePressed", 0x800));
		display().keyReleased('6');
		display().keyReleased(-2);
		pause(100);
		// Releasing both keys empties the held mask.
		assertEquals(0, num("GameManager", "_heldFlags"));
		// a release is read for the key asked, and leaves the other releases
		assertTrue((Boolean) call("GameManager", "consumeReleased", 0x40));
		// A release is reported only once.
		assertFalse((Boolean) call("GameManager", "consumeReleased", 0x40));
		assertTrue((Boolean) call("GameManager", "consumeReleased", 0x800));
	}

	@Test
	public void b_configRecordWrittenReadBackAndReset() throws Exception
	{
		Object config = config();
		call(config, "setLevel", 8);
		call(config, "setGold", 321);
		call(config, "setUpgradeLevel", 2);
		// The values i % 11 run from 0 to 10, so every slot level is written and read back.
		int[] slots = new int[48];
		for (int i = 0; i < 48; i++)
		{
			slots[i] = i % 11;
		}
		call(config, "setTowerSlots", slots);
		// Reading the store directly shows the setters have already written record 1.
		GameConfigRecord saved = new GameConfigRecord();
		assertEquals(8, saved.level);
		assertEquals(321, saved.gold);
		assertEquals(2, saved.upgradeLevel);
		// a fresh GameConfig reads record 1 back
		Constructor<?> c = type("GameConfig").getDeclaredConstructor();
		c.setAccessible(true);
		Object again = c.newInstance();
		assertEquals(8, call(again, "getLevel"));
		assertEquals(321, call(again, "getGold"));
		assertEquals(2, call(again, "getUpgradeLevel"));
		assertArrayEquals(slots, (int[]) call(again, "getTowerSlots"));
		assertEquals(12, ((int[]) call(again, "getTowerUpgrades")).length);
		// a new game writes the defaults
		call(config, "reset");
		saved = new GameConfigRecord();
		assertEquals(0, saved.level);
		assertEquals(0, saved.gold);
		assertEquals(4, saved.upgradeLevel);
		assertEquals("0,0,0,0,1,0,0,0,0,0,0,0", saved.towerUpgrades);
		int[] fresh = (int[]) call(c.newInstance(), "getTowerSlots");
		for (int i = 0; i < 48; i++)
		{
			assertEquals("slot " + i, i == 16 ? 5 : i == 17 ? 8 : i == 18 ? 4 : i == 19 ? 7 : 0, fresh[i]);
		}
		// The build states hold 60 entries, and all are zero after a reset.
		assertArrayEquals(new int[60], (int[]) call(c.newInstance(), "getBuildStates"));
	}

	/** Record 1 of TJKCGAMECONFIG as stored. */
	static final class GameConfigRecord
	{
		int level, gold, upgradeLevel;
		String towerUpgrades;

		/**
		 * Fails unless the store holds exactly one record. It reads three ints and then a UTF
		 * string, in the order they are stored, and leaves the rest of the record unread.
		 */
		GameConfigRecord() throws Exception
		{
			RecordStore store = (RecordStore) get("GameConfig", "recordStore");
			assertEquals("TJKCGAMECONFIG", store.getName());
			assertEquals(1, store.getNumRecords());
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
			level = in.readInt();
			gold = in.readInt();
			upgradeLevel = in.readInt();
			towerUpgrades = in.readUTF();
		}
	}

	@Test
	public void c_imageSizeCheckFailsForGood() throws Exception
	{
		InputStream in = loader.getResourceAsStream("icons/yes.bf");
		// The table entry for yes.png is the resource's available byte count less 12, which lets
		// its check pass.
		String size = String.valueOf(in.available() - 12);
		in.close();
		Object images = type("ImageLoader").getDeclaredConstructor().newInstance();
		// The table holds two name and size pairs. "1" cannot match no.png.
		call(images, "setResources", 2, new String[] {"yes.png", size, "no.png", "1"});
		assertNotNull(call(images, "loadImage", "/pic/other/", "yes.png"));
		assertNull("size differs from the table", call(images, "loadImage", "/pic/other/", "no.png"));
		// After one failed check, the loader refuses even an image that passed before.
		assertNull("every later load fails", call(images, "loadImage", "/pic/other/", "yes.png"));
		// halving 4 rows samples source rows 1 and 3
		Image rows = Image.createRGBImage(new int[] {0xff000000, 0xff000001, 0xff000002, 0xff000003}, 1, 4, true);
		Image half = (Image) call("ImageLoader", "scaleImage", rows, 1, 2);
		int[] rgb = new int[2];
		// Reads a 1 by 2 block from (0, 0) into rgb, with a scan length of 1.
		half.getRGB(rgb, 0, 1, 0, 0, 1, 2);
		assertArrayEquals(new int[] {0xff000001, 0xff000003}, rgb);
	}

	@Test
	public void h_pagedTextInABoxOneLineHigh() throws Exception
	{
		Object text = type("TextDisplay").getDeclaredConstructor().newInstance();
		Graphics g = Image.createImage(100, 100).getGraphics();
		// The box is exactly one font line high, so "one*two", which the assertion expects to lay
		// out as two lines, fills two pages.
		call(text, "drawPagedText", g, "one*two", 0, 0, 100, g.getFont().getHeight(), 0, 0);
		assertEquals("a line a page", 2, ((int[]) get(text, "pagedPageTotal"))[0]);
	}

	@Test
	public void d_aStarPathAvoidsWalls() throws Exception
	{
		Object map = get("GameScreen", "map");
		// The original grid is kept so the finally block can put it back for later tests.
		Object old = get(map, "dirty");
		// [row][col], 6 rows of 8; 9 is a wall; column 2 is closed except on the last row
		int[][] grid = new int[6][8];
		for (int row = 0; row < 5; row++)
		{
			grid[row][2] = 9;
		}
		for (int[] row : grid)
		{
			for (int i = 0; i < 8; i++)
			{
				// Every cell that is not a wall becomes 1.
				row[i] = row[i] == 9 ? 9 : 1;
			}
		}
		try
		{
			set(map, "dirty", grid);
			Object astar = type("AStarSearch").getDeclaredConstructor().newInstance();
			// Loads the grid after it has been installed on the map.
			call(astar, "loadGrid");
			call(astar, "findPath", 0, 0, 4, 0);
			// The walk starts at the target (4, 0) and follows nextStep back to the start (0, 0).
			// The result is [x, y], while the grid is indexed [y][x].
			int x = 4, y = 0, steps = 0;
			boolean viaGap = false;
			while (!(x == 0 && y == 0))
			{
				int[] next = (int[]) call(astar, "nextStep", x, y);
				assertEquals("one step at a time", 1, Math.abs(next[0] - x) + Math.abs(next[1] - y));
				x = next[0];
				y = next[1];
				assertTrue("not through a wall", grid[y][x] != 9);
				viaGap |= x == 2 && y == 5;
				// 48 is the cell count, so a path that loops fails here instead of hanging.
				assertTrue(++steps < 48);
			}
			assertTrue(viaGap);
			// Down 5 and left 2 to the gap at (2, 5), then left 2 and up 5, makes 14 steps.
			assertEquals("shortest way round", 14, steps);
			// a walled-in target has no way back
			grid[5][2] = 9;
			call(astar, "findPath", 0, 0, 4, 0);
			assertArrayEquals(new int[] {-1, -1}, (int[]) call(astar, "nextStep", 4, 0));
		}
		finally
		{
			set(map, "dirty", old);
		}
	}

	private static int[] slots() throws Exception
	{
		return (int[]) call(config(), "getTowerSlots");
	}

	@Test
	public void e_workshopCostIsStrictAndFullSlotsGiveTheNextTank() throws Exception
	{
		call(config(), "reset");
		toHall(6);
		// OK opens the workshop, and two DOWN presses move to slot 2 of the driven tank.
		key(OK, DOWN, DOWN);
		Object menu = menu();
		assertEquals(2, num(menu, "upgradeSlot"));
		// tank 4 slot 2 is at 4: the next point costs 100*1.5^4 = 505 in integer steps
		call(config(), "setGold", 505);
		key(FIRE);
		assertEquals("gold must exceed the cost", 4, slots()[18]);
		assertEquals(505, num(config(), "gold"));
		call(config(), "setGold", 506);
		key(FIRE);
		assertEquals(5, slots()[18]);
		// 506 - 505 = 1.
		assertEquals(1, num(config(), "gold"));
		// filling the last slot unlocks and drives the next tank
		int[] s = slots();
		s[16] = s[17] = s[18] = 10;
		s[19] = 9;
		call(config(), "setTowerSlots", s);
		call(config(), "setGold", 100000);
		// DOWN moves to slot 3, and raising it to 10 unlocks tank 5 and makes it the driven tank.
		key(DOWN, FIRE);
		assertEquals(10, slots()[19]);
		assertEquals(5, num(config(), "upgradeLevel"));
		assertEquals(1, ((int[]) call(config(), "getTowerUpgrades"))[5]);
		// at level 4 or below upgrading is off
		toHall(4);
		call(config(), "setUpgradeLevel", 4);
		call(config(), "setGold", 100000);
		key(OK, FIRE);
		// The press leaves subState at 1 and takes no gold.
		assertEquals(1, num(menu, "subState"));
		assertEquals(100000, num(config(), "gold"));
	}

	/**
	 * Expects the shop to be open with the cursor on the item. It returns the result code: 1
	 * bought, 2 not enough gold, 3 full or owned. It then checks that BACK leaves the result popup
	 * (state 4) open and that OK closes it (-1).
	 */
	private static int shopBuy(int gold) throws Exception
	{
		call(config(), "setGold", gold);
		key(OK, OK);
		int result = num(menu(), "dialogState");
		key(BACK);
		assertEquals("back does not close a result", 4, num(menu(), "popupState"));
		key(OK);
		assertEquals(-1, num(menu(), "popupState"));
		return result;
	}

	@Test
	public void f_shopChecksGoldFullAndOwned() throws Exception
	{
		call(config(), "reset");
		toHall(6);
		// '0' opens the shop from the hall.
		key('0');
		assertEquals(3, num(menu(), "subState"));
		int[] prices = (int[]) get("GameTables", "shopPrices");
		// item 0: +2 HP for the driven tank (4), up to 10; gold >= price
		assertEquals("not enough gold", 2, shopBuy(prices[0] - 1));
		assertEquals(prices[0] - 1, num(config(), "gold"));
		// Unlike the workshop, gold equal to the price is enough.
		assertEquals("bought", 1, shopBuy(prices[0]));
		assertEquals(0, num(config(), "gold"));
		assertEquals(2, ((int[]) call(config(), "getBuildStates"))[20]);
		int[] states = (int[]) call(config(), "getBuildStates");
		// 10 is the cap, so the next buy is refused as full and keeps the gold.
		states[20] = 10;
		call(config(), "setBuildStates", states);
		assertEquals("full", 3, shopBuy(prices[0]));
		assertEquals(prices[0], num(config(), "gold"));
		// items 5..16 are tanks 0..11: tank 4 is owned, tank 0 is not
		key(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN);
		// Item 9 is tank 9 - 5 = 4, which the reset left owned.
		assertEquals(9, num(menu(), "cursor"));
		assertEquals("owned", 3, shopBuy(prices[9]));
		assertEquals(prices[9], num(config(), "gold"));
		key(UP, UP, UP, UP);
		// UP four times reaches item 5, tank 0. After the sale 7 gold is left, and tank 0 is
		// marked owned.
		assertEquals(1, shopBuy(prices[5] + 7));
		assertEquals(7, num(config(), "gold"));
		assertEquals(1, ((int[]) call(config(), "getTowerUpgrades"))[0]);
	}

	private static Object sms() throws Exception
	{
		return get(midlet(), "soundManager");
	}

	@Test
	public void g_purchaseGateUnpaidThenPaid() throws Exception
	{
		Object unlock = call("UnlockState", "getInstance");
		assertEquals(0, call(unlock, "getStage"));
		toHall(6);
		// Six DOWN presses reach the hall list at index 0.
		key(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN);
		assertEquals(0, num(menu(), "hallIndex2"));
		key(FIRE);
		assertEquals("halls 0-1 are free", 0, num(menu(), "popupState"));
		key(BACK, UP, UP);
		assertEquals(2, num(menu(), "hallIndex2"));
		// stage 0, hall 2: offer 2 instead of the popup; the stand-in answers unpaid
		key(FIRE);
		assertEquals("SmsPurchaseCanvas", screen());
		assertEquals(2, num(sms(), "item"));
		// OK sends the purchase. The stub answers unpaid, so an answer is set but the stage stays
		// 0.
		key(OK);
		assertNotNull(get(sms(), "answer"));
		assertEquals(0, call(unlock, "getStage"));
		key(OK);
		assertEquals("MenuScreen", screen());
		assertEquals(-1, num(menu(), "popupState"));
		// paid: stage 1 opens halls up to 5
		call("smsbilling.SmsBilling", "setPaidForTests", true);
		try
		{
			key(FIRE, OK, OK);
			assertEquals(1, call(unlock, "getStage"));
			key(FIRE);
			assertEquals(0, num(menu(), "popupState"));
			// Hall 6 is past stage 1, so it offers item 3.
			key(BACK, UP, UP, UP, UP);
			assertEquals(6, num(menu(), "hallIndex2"));
			key(FIRE);
			assertEquals(3, num(sms(), "item"));
			key(BACK);
			assertEquals("back leaves without buying", "MenuScreen", screen());
			assertEquals(1, call(unlock, "getStage"));
			key(FIRE, OK, OK, FIRE);
			assertEquals(2, call(unlock, "getStage"));
			assertEquals(0, num(menu(), "popupState"));
			RecordStore store = (RecordStore) get(unlock, "recordStore");
			// The stage is stored as the first int of the unlock store's record 1.
			assertEquals(2, new DataInputStream(new ByteArrayInputStream(store.getRecord(1))).readInt());
			// shop item 17: a gold pack, no gold taken
			key(BACK, '0', UP, UP);
			assertEquals(17, num(menu(), "cursor"));
			call(config(), "setGold", 10);
			key(OK, OK);
			// The gold pack is offered as item 0. After the purchase, gold is 10 + 5000.
			assertEquals(0, num(sms(), "item"));
			key(OK, OK);
			assertEquals(5010, num(config(), "gold"));
		}
		finally
		{
			call("smsbilling.SmsBilling", "setPaidForTests", false);
		}
	}
}
