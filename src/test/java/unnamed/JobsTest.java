/*
 * Drives the game by keys on one MIDlet that the host starts once, then checks the fields the game
 * itself changes: current screen, menu cursor and states, saved level and gold, sound flags and
 * game state. Tests inherit each other's leftovers, so each one first sets the saved level, gold
 * or screen it needs through the config or the host's loading paths. JUnit runs them in name
 * order, so j09 runs between j08 and j11 wherever it sits in the file. The exit test carries a z_
 * prefix so it sorts after every j test, because it ends the MIDlet the others share.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Host.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * One test per job of the game, each screen's keys and what they lead to (loading bar, sound prompt,
 * main menu, hall map, workshop, warehouse, shop, levels, result), driven by keys through the host on
 * one running MIDlet, in name order (J2 answers the start-up prompt; J10 quits the MIDlet, so it runs last).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest
{
	/**
	 * The host starts the MIDlet only while its loader is unset, so both test classes can call
	 * this, and it returns once the splash is current.
	 */
	@BeforeClass
	public static void startHost() throws Exception
	{
		start();
	}

	@Test
	public void j01_loadingBarLeadsToTheNextScreen() throws Exception
	{
		// first start: the bar in state 1 comes before the splash
		until("the splash", () -> screen().equals("LogoScreen"), 10000);
		// The same bar instance is read before and after startLoad, and it shows full progress at
		// both points.
		Object bar = get(midlet(), "loadingScreen");
		assertEquals(1, num(bar, "state"));
		assertEquals(100, num(bar, "shownProgress"));
		// Loading state 2 is the one the host's toMenu uses for the main-menu load.
		begin("startLoad", 2);
		until("the menu", () -> screen().equals("MenuScreen"), 10000);
		assertEquals(100, num(bar, "shownProgress"));
		// back to the splash prompt for J2
		call(get(midlet(), "splash"), "loadImages");
		call("TW_MIDlet", "tickSplash");
	}

	@Test
	public void j02_soundPromptSetsSoundAndLoadsTheMenu() throws Exception
	{
		Object splash = get(midlet(), "splash");
		until("the sound prompt", () -> num(splash, "state") == 1, 10000);
		// OK answers yes, and both music and effects turn on before the main menu loads.
		key(OK);
		until("the menu", () -> screen().equals("MenuScreen"), 10000);
		assertTrue((Boolean) get("TW_MIDlet", "musicEnabled"));
		assertTrue((Boolean) get("TW_MIDlet", "effectsEnabled"));
		// The prompt is brought back the way j01 does it, so the other answer can be checked.
		call(splash, "loadImages");
		call("TW_MIDlet", "tickSplash");
		until("the sound prompt", () -> num(splash, "state") == 1, 10000);
		// BACK answers no and turns both flags off; either answer goes on to the main menu.
		key(BACK);
		until("the menu", () -> screen().equals("MenuScreen"), 10000);
		assertFalse((Boolean) get("TW_MIDlet", "musicEnabled"));
		assertFalse((Boolean) get("TW_MIDlet", "effectsEnabled"));
	}

	@Test
	public void j03_mainMenuCursorSkipsAndWraps() throws Exception
	{
		call(config(), "setLevel", 0);
		toMenu();
		Object menu = menu();
		assertEquals(0, num(menu, "menuSelection"));
		key(DOWN);
		assertEquals("entry 1 is skipped at level 0", 2, num(menu, "menuSelection"));
		// From 2, the first UP lands on 0 because entry 1 is skipped, and the second wraps to 6.
		key(UP, UP);
		assertEquals("wraps to the last entry", 6, num(menu, "menuSelection"));
		// The '2' key moves up like UP: from 6 it passes over entry 5 and lands on 4.
		key('2');
		assertEquals("entry 5 is skipped below level 20", 4, num(menu, "menuSelection"));
		call(config(), "setLevel", 20);
		toMenu();
		assertEquals("with progress the cursor starts on entry 1", 1, num(menu, "menuSelection"));
		// With entry 1 open, UP goes to 0 and '8' brings the cursor back to 1, so '8' acts as
		// DOWN.
		key(UP, '8');
		assertEquals(1, num(menu, "menuSelection"));
		// Three UP presses from 1 go to 0, wrap to 6, then reach 5, which is open at level 20.
		key(UP, UP, UP);
		assertEquals(5, num(menu, "menuSelection"));
	}

	@Test
	public void j04_newGameResetsTheSaveAfterConfirm() throws Exception
	{
		call(config(), "setLevel", 6);
		call(config(), "setGold", 500);
		toMenu();
		Object menu = menu();
		// The cursor starts on entry 1 when there is progress, so UP selects entry 0, the new
		// game, and FIRE asks before deleting the save.
		key(UP, FIRE);
		assertTrue("delete-save question", (Boolean) get(menu, "pendingConfirm"));
		// BACK declines the question and leaves the saved level at 6.
		key(BACK);
		assertFalse((Boolean) get(menu, "pendingConfirm"));
		assertEquals(6, num(config(), "level"));
		// FIRE reopens the question and OK confirms: the save drops to level 0 with 0 gold, and
		// the hall map opens.
		key(FIRE, OK);
		assertEquals("hall map", 0, num(menu, "screenState"));
		assertEquals(0, num(config(), "level"));
		assertEquals(0, num(config(), "gold"));
		// with no progress the hall opens at once
		call(config(), "setGold", 500);
		// With level 0 saved, the cursor starts on entry 0 and FIRE opens the hall without a
		// question, yet it still clears the 500 gold.
		toMenu();
		key(FIRE);
		assertEquals(0, num(menu, "screenState"));
		assertEquals(0, num(config(), "gold"));
	}

	@Test
	public void j05_continueOpensTheHallOnTheSavedLevel() throws Exception
	{
		call(config(), "setLevel", 6);
		toMenu();
		// With level 6 saved, a bare FIRE picks entry 1, continue, and the hall cursor hallIndex2
		// opens on the saved level.
		key(FIRE);
		assertEquals(0, num(menu(), "screenState"));
		assertEquals(0, num(menu(), "subState"));
		assertEquals(6, num(menu(), "hallIndex2"));
		assertEquals(6, num(config(), "level"));
	}

	@Test
	public void j06_soundSettingsToggleMusicAndEffects() throws Exception
	{
		call(config(), "setLevel", 0);
		toMenu();
		set("TW_MIDlet", "musicEnabled", false);
		set("TW_MIDlet", "effectsEnabled", false);
		// DOWN skips entry 1 at level 0 and lands on 2, and FIRE opens screen state 2, the sound
		// settings, with both flags cleared just before.
		key(DOWN, FIRE);
		assertEquals(2, num(menu(), "screenState"));
		// Music requests go to the first background worker. soundId is zeroed first, so a request
		// made by the next key shows up as a change.
		Object music = call(call("BackgroundWorkers", "getInstance"), "getFirstWorker");
		set(music, "soundId", 0);
		key('1');
		assertTrue((Boolean) get("TW_MIDlet", "musicEnabled"));
		// Turning music on asks for track 2 at volume 40. The fields are polled for up to 3 s
		// rather than read once.
		until("the music request (track 2, volume 40)", () -> num(music, "soundId") == 2 && num(music, "volume") == 40, 3000);
		key('2');
		assertTrue((Boolean) get("TW_MIDlet", "effectsEnabled"));
		Object effects = call(call("BackgroundWorkers", "getInstance"), "getSecondWorker");
		set(effects, "soundId", 0);
		// BACK returns to the main menu, and DOWN moves the cursor, which with effects on asks the
		// second worker for effect 1 at volume 60.
		key(BACK, DOWN);
		assertEquals("menu tick (effect 1, volume 60)", 1, num(effects, "soundId"));
		assertEquals(60, num(effects, "volume"));
		// UP returns to entry 2 and FIRE reopens the settings. '1' and '2' toggle both flags off,
		// and musicPlaying must fall to 0.
		key(UP, FIRE);
		key('1', '2');
		assertFalse((Boolean) get("TW_MIDlet", "musicEnabled"));
		assertFalse((Boolean) get("TW_MIDlet", "effectsEnabled"));
		until("the music to stop", () -> num("TW_MIDlet", "musicPlaying") == 0, 3000);
		key(BACK);
		assertEquals(-1, num(menu(), "screenState"));
	}

	@Test
	public void j07_helpScrollsAndReturns() throws Exception
	{
		toMenu();
		// At the level 0 left by j06, two DOWN presses from entry 0 go to 2, then 3, and FIRE
		// opens screen state 3.
		key(DOWN, DOWN, FIRE);
		assertEquals(3, num(menu(), "screenState"));
		// The help text is polled until the first paged text holds the help's opening, because it
		// may not be laid out the instant the screen opens.
		until("the help text", () -> ((String[]) get("Screen2", "textDisplay.pagedTexts"))[0].startsWith("数字[2]"), 2000);
		int pages = ((int[]) get("Screen2", "textDisplay.pagedPageTotal"))[0];
		int page = ((int[]) get("Screen2", "textDisplay.currentPage"))[0];
		key(DOWN);
		// DOWN turns one page forward and wraps after the last page: with 3 pages, page 2 goes to
		// 0.
		assertEquals((page + 1) % pages, ((int[]) get("Screen2", "textDisplay.currentPage"))[0]);
		key(BACK);
		assertEquals(-1, num(menu(), "screenState"));
	}

	@Test
	public void j08_aboutOpensAndReturns() throws Exception
	{
		toMenu();
		// Three DOWN presses from entry 0 go to 2, 3 and 4, and FIRE opens screen state 4.
		key(DOWN, DOWN, DOWN, FIRE);
		assertEquals(4, num(menu(), "screenState"));
		key(BACK);
		assertEquals(-1, num(menu(), "screenState"));
	}

	@Test
	public void j11_hallMapCursorAndPanels() throws Exception
	{
		// toHall loads the hall the way leaving a story level does, so the hall cursor starts on
		// the saved hall, 6.
		toHall(6);
		Object menu = menu();
		assertEquals(6, num(menu, "hallIndex2"));
		key(UP);
		assertEquals("halls above the saved level are skipped (wraps to 0)", 0, num(menu, "hallIndex2"));
		key(DOWN);
		assertEquals(6, num(menu, "hallIndex2"));
		key('8', LEFT);
		assertEquals(6, num(menu, "hallIndex2"));
		// OK, then BACK and '0', show that the workshop closes back to the hall and that '0' opens
		// the shop from there.
		key(OK);
		assertEquals("workshop", 1, num(menu, "subState"));
		key(BACK, '0');
		assertEquals("shop", 3, num(menu, "subState"));
		// The first BACK closes the shop. The second, on the hall, asks whether to return to the
		// main menu; BACK then declines, and BACK followed by OK accepts.
		key(BACK, BACK);
		assertEquals("return-to-menu question", 3, num(menu, "popupState"));
		key(BACK);
		assertEquals(-1, num(menu, "popupState"));
		key(BACK, OK);
		assertEquals(-1, num(menu, "screenState"));
		// the shop needs level > 4, the workshop level > 0
		toHall(4);
		key('0');
		assertEquals(0, num(menu, "subState"));
		toHall(0);
		key(OK);
		assertEquals(0, num(menu, "subState"));
	}

	@Test
	public void j12_enterBattleAsksThenLoadsTheLevel() throws Exception
	{
		toHall(0);
		// FIRE on the hall asks about entering battle (popup state 0). BACK cancels, and FIRE then
		// OK accepts, setting game level 0 before the level screen loads.
		key(FIRE);
		assertEquals("isinwar popup", 0, num(menu(), "popupState"));
		key(BACK);
		assertEquals(-1, num(menu(), "popupState"));
		key(FIRE, OK);
		assertEquals(0, num(game(), "level"));
		until("the level", () -> screen().equals("GameScreen"), 15000);
	}

	@Test
	public void j13_workshopBuysAStatPoint() throws Exception
	{
		toHall(6);
		// Gold is set after the hall loads so the hall's load cannot change it before the
		// purchase.
		call(config(), "setGold", 10000);
		// OK opens the workshop, DOWN moves to upgrade slot 1, and FIRE below buys one point of
		// that stat.
		key(OK, DOWN);
		Object menu = menu();
		assertEquals(1, num(menu, "subState"));
		assertEquals(1, num(menu, "upgradeSlot"));
		int tank = num(config(), "upgradeLevel");
		// Slots are stored four per tank, so tank t's slot 1 is at t*4+1; for tank 4 that is index
		// 17.
		int before = ((int[]) call(config(), "getTowerSlots"))[tank * 4 + 1];
		key(FIRE);
		int[] slots = (int[]) call(config(), "getTowerSlots");
		assertEquals(before + 1, slots[tank * 4 + 1]);
		// The expected price starts at 100 and grows by half for each point already bought, using
		// integer division: 0 points cost 100, 1 costs 150, 2 cost 225, 3 cost 337.
		int cost = 100;
		for (int i = 0; i < before; i++)
		{
			cost = cost * 3 / 2;
		}
		assertEquals(10000 - cost, num(config(), "gold"));
		key(BACK);
		assertEquals(0, num(menu, "subState"));
	}

	@Test
	public void j14_warehouseChangesTheDrivenTank() throws Exception
	{
		// After the reset and the two unlock calls, the owned set the warehouse cursor walks is
		// {0, 4, 7}, as the assertions below trace.
		call(config(), "reset");
		call("GameConfig", "unlockTowerUpgrade", 8);
		call("GameConfig", "unlockTowerUpgrade", 1);
		toHall(2);
		// OK opens the workshop and a second OK the warehouse, whose cursor starts on tank 4, the
		// same value upgradeLevel holds.
		key(OK, OK);
		Object menu = menu();
		assertEquals("warehouse", 2, num(menu, "subState"));
		assertEquals(4, num(menu, "tankIndex"));
		key(RIGHT);
		assertEquals("unowned tanks are skipped", 7, num(menu, "tankIndex"));
		// UP steps back through four owned tanks: from 7 to 4, 0, 7 and 4.
		key(UP);
		assertEquals("four owned steps back from 7 over {0,4,7}", 4, num(menu, "tankIndex"));
		// LEFT moves to 0 and FIRE asks to drive it. BACK declines and keeps tank 4, while FIRE
		// with OK accepts and makes it 0.
		key(LEFT, FIRE);
		assertEquals(1, num(menu, "popupState"));
		key(BACK);
		assertEquals(4, num(config(), "upgradeLevel"));
		key(FIRE, OK);
		assertEquals(0, num(config(), "upgradeLevel"));
		// OK in the warehouse leads back to the workshop, not the hall.
		key(OK);
		assertEquals("workshop", 1, num(menu, "subState"));
	}

	@Test
	public void j15_shopBuysAnItem() throws Exception
	{
		call(config(), "reset");
		toHall(6);
		call(config(), "setGold", 1000);
		// '0' opens the shop and UP wraps the cursor from 0 to 18, the last of 19 entries. Four
		// DOWN presses then go to 0, 1, 2 and 3.
		key('0', UP);
		Object menu = menu();
		assertEquals(3, num(menu, "subState"));
		assertEquals("wraps", 18, num(menu, "cursor"));
		key(DOWN, DOWN, DOWN, DOWN, FIRE);
		assertEquals(3, num(menu, "cursor"));
		assertEquals("buy question", 4, num(menu, "popupState"));
		// BACK cancels the buy question. The first OK reopens it and the second buys, showing
		// dialog state 1.
		key(BACK);
		assertEquals(-1, num(menu, "popupState"));
		key(OK, OK);
		assertEquals("bought", 1, num(menu, "dialogState"));
		// Buying item 3 sets build-state entry 4*5+3, which is 23, to 2 and takes that item's shop
		// price off the gold.
		assertEquals(2, ((int[]) call(config(), "getBuildStates"))[4 * 5 + 3]);
		assertEquals(1000 - ((int[]) get("GameTables", "shopPrices"))[3], num(config(), "gold"));
		// OK closes the bought dialog and BACK leaves the shop for the hall.
		key(OK, BACK);
		assertEquals(-1, num(menu, "popupState"));
		assertEquals("back to the hall", 0, num(menu, "subState"));
	}

	@Test
	public void j16_tutorialIntroPagesThenEnds() throws Exception
	{
		call(config(), "reset");
		load(0);
		Object game = game();
		// With a reset save, level 0 opens in the intro at step -1, and OK moves it straight to
		// step 1.
		assertTrue((Boolean) get(game, "inIntro"));
		assertEquals(-1, num(game, "introStep"));
		key(OK);
		assertEquals(1, num(game, "introStep"));
		// FIRE pages through the intro until it ends. The 20-press bound stops the loop if the
		// intro never finishes.
		for (int i = 0; i < 20 && (Boolean) get(game, "inIntro"); i++)
		{
			key(FIRE);
		}
		assertFalse((Boolean) get(game, "inIntro"));
		// A second load shows the intro again, and this time one BACK skips it.
		load(0);
		assertTrue((Boolean) get(game, "inIntro"));
		key(BACK);
		assertFalse("back skips", (Boolean) get(game, "inIntro"));
	}

	@Test
	public void j17_storyDialogueAdvancesAndSkips() throws Exception
	{
		call(config(), "setLevel", 2);
		load(2);
		Object game = game();
		// Loading the saved level itself plays its dialogue, which is state 1.
		assertEquals(1, state());
		// FIRE is pressed, at most 20 times, until the first line is done, and the line index must
		// then be exactly 1.
		for (int i = 0; i < 20 && num(game, "lineIndex") == 0; i++)
		{
			key(FIRE);
		}
		assertEquals(1, num(game, "lineIndex"));
		// '#' skips the rest of the dialogue into the briefing, which is state 3 with sub-state 1.
		key('#');
		until("the briefing", () -> state() == 3 && num(game, "subState") == 1, 3000);
		// below the saved level there is no dialogue
		call(config(), "setLevel", 4);
		load(2);
		assertEquals(3, state());
	}

	@Test
	public void j18_briefingScrollsThenStartsPlay() throws Exception
	{
		call(config(), "setLevel", 6);
		// Level 3 is below the saved level 6, so it opens on the briefing with no dialogue.
		load(3);
		Object game = game();
		assertEquals(3, state());
		assertEquals(1, num(game, "subState"));
		// The briefing text is polled until it is non-empty before its page fields are read.
		until("the briefing text", () -> ((String[]) get("Screen2", "textDisplay.pagedTexts"))[0].length() > 0, 2000);
		int pages = ((int[]) get("Screen2", "textDisplay.pagedPageTotal"))[0];
		int page = ((int[]) get("Screen2", "textDisplay.currentPage"))[0];
		key(DOWN);
		assertEquals((page + 1) % pages, ((int[]) get("Screen2", "textDisplay.currentPage"))[0]);
		// BACK leaves the briefing and starts play, state 2.
		key(BACK);
		assertEquals(2, state());
		// from the pause menu it returns to the list
		key(BACK, DOWN, FIRE);
		assertEquals(1, num(game, "subState"));
		// BACK from a briefing opened in the pause menu goes back to the pause list, sub-state -1,
		// still in state 3.
		key(BACK);
		assertEquals(3, state());
		assertEquals(-1, num(game, "subState"));
	}

	@Test
	public void j19_playDrivesFiresAndKills() throws Exception
	{
		// With level 6 saved, level 1 has no dialogue, so play() only has to pass the briefing.
		call(config(), "setLevel", 6);
		play(1);
		Object hero = get("GameScreen", "hero");
		int x = num(hero, "x"), y = num(hero, "y");
		// Each pair is a key and the direction it must set: RIGHT 3, LEFT 2, UP 0, DOWN 1. Each
		// key is held 400 ms, and the loop stops at the first one that moves the hero, so a
		// blocked side just leads to the next key.
		int[] dirs = {RIGHT, 3, LEFT, 2, UP, 0, DOWN, 1};
		for (int i = 0; i < dirs.length && num(hero, "x") == x && num(hero, "y") == y; i += 2)
		{
			display().keyPressed(dirs[i]);
			pause(400);
			display().keyReleased(dirs[i]);
			pause(100);
			assertEquals(dirs[i + 1], num(hero, "direction"));
		}
		assertTrue("the hero drives", num(hero, "x") != x || num(hero, "y") != y);
		// One FIRE must leave at least one of the hero's pooled bullets active.
		key(FIRE);
		boolean fired = false;
		for (Object bullet : (Object[]) get(hero, "bullets"))
		{
			fired |= (Boolean) call(bullet, "isActive");
		}
		assertTrue(fired);
		// a kill counts for the hero and pays gold
		Object[] soldiers = (Object[]) get("GameScreen", "soldiers");
		until("an enemy", () -> {
			for (Object s : soldiers)
			{
				if ((Boolean) call(s, "isActive"))
				{
					return true;
				}
			}
			return false;
		}, 10000);
		// Gold is read just before the kill. The first active soldier takes 100000 damage, and
		// killCount reaching 1 shows the kill counted for the hero.
		int gold = num(config(), "gold");
		for (Object s : soldiers)
		{
			if ((Boolean) call(s, "isActive"))
			{
				call(s, "takeDamage", 100000);
				break;
			}
		}
		until("the kill to count", () -> num(game(), "killCount") == 1, 3000);
		assertTrue(num(config(), "gold") > gold);
	}

	@Test
	public void j20_repairNeedsTheKeyHeldForAFullSweep() throws Exception
	{
		play(1);
		Object hero = get("GameScreen", "hero");
		Object bridge = null;
		for (Object b : (Object[]) get("GameScreen", "bridges"))
		{
			// The loop keeps the last bridge that is not active, which is then activated at the
			// hero's position.
			bridge = (Boolean) get(b, "active") ? bridge : b;
		}
		call(bridge, "activate", num(hero, "x"), num(hero, "y"));
		// Holding '1' for one second and releasing it must put the sweep back to 0 and leave the
		// bridge active.
		display().keyPressed('1');
		pause(1000);
		display().keyReleased('1');
		pause(150);
		assertEquals("releasing resets the sweep", 0, num(bridge, "sweepAngle"));
		assertTrue((Boolean) get(bridge, "active"));
		// Held again without a release, the sweep must complete within 12 s and turn the bridge
		// inactive.
		display().keyPressed('1');
		final Object b = bridge;
		until("the full sweep", () -> !(Boolean) get(b, "active"), 12000);
		display().keyReleased('1');
	}

	@Test
	public void j21_mineIsLaidFromLevel4() throws Exception
	{
		play(1);
		// '3' is the mine key: level 1 lays none, and level 5 adds exactly one to the active
		// count.
		key('3');
		assertEquals("no mines on level 1", 0, activeMines());
		play(5);
		int before = activeMines();
		key('3');
		assertEquals(before + 1, activeMines());
	}

	private static int activeMines() throws Exception
	{
		// Counts the active mines in GameScreen's pool, so a laid mine shows up as this number
		// rising.
		int n = 0;
		for (Object mine : (Object[]) get("GameScreen", "mines"))
		{
			n += (Boolean) call(mine, "isActive") ? 1 : 0;
		}
		return n;
	}

	@Test
	public void j22_powerUpIsPickedAndApplied() throws Exception
	{
		play(1);
		Object hero = get("GameScreen", "hero");
		// Prop 19 of the pool is started at the hero's position and forced to kind 5 in state 1,
		// which must pay 200 gold once it is picked up.
		Object prop = ((Object[]) get("GameScreen", "props"))[19];
		int gold = num(config(), "gold");
		call(prop, "start", num(hero, "x"), num(hero, "y"));
		set(prop, "kind", 5);
		set(prop, "state", 1);
		until("+200 gold", () -> num(config(), "gold") == gold + 200, 3000);
		// Halving health makes the kind 4 heal visible: health must pass three quarters of the
		// maximum, so with a maximum of 100 it must pass 75.
		int max = num(hero, "model.maxHealth");
		set(get(hero, "model"), "health", max / 2);
		// an enemy driving over a waiting prop removes it, so it is offered again
		until("a full heal", () -> {
			if (!(Boolean) get(prop, "active"))
			{
				call(prop, "start", num(hero, "x"), num(hero, "y"));
				set(prop, "kind", 4);
				set(prop, "state", 1);
			}
			return num(hero, "model.health") > max * 3 / 4;
		}, 5000);
	}

	@Test
	public void j23_pauseMenuRowsAndQuit() throws Exception
	{
		call(config(), "setLevel", 6);
		play(1);
		Object game = game();
		// BACK pauses into the pause list (state 3, sub-state -1), and BACK again resumes play.
		key(BACK);
		assertEquals(3, state());
		assertEquals(-1, num(game, "subState"));
		key(BACK);
		assertEquals("back resumes", 2, state());
		// From the pause list, two DOWN presses and FIRE open the sound row's panel, sub-state 2,
		// where '1' toggles music.
		key(BACK, DOWN, DOWN, FIRE);
		assertEquals("sound row", 2, num(game, "subState"));
		boolean music = (Boolean) get("TW_MIDlet", "musicEnabled");
		key('1');
		assertEquals(!music, get("TW_MIDlet", "musicEnabled"));
		// BACK returns to the list, and two UP presses with FIRE pick the resume row.
		key(BACK, UP, UP, FIRE);
		assertEquals("resume row", 2, state());
		int gold = num(config(), "gold");
		// Five gold is earned during play. BACK, UP and FIRE then quit from the pause list to the
		// hall.
		call("GameScreen", "addMoney", 5);
		key(BACK, UP, FIRE);
		untilHall();
		assertEquals("progress unchanged", 6, num(config(), "level"));
		assertEquals("earned gold kept", gold + 5, num(config(), "gold"));
	}

	/** Waits for the result screen, paging through an ending dialogue if there is one. */
	static void toResult() throws Exception
	{
		// Presses '#' whenever an ending dialogue is showing, until the game reaches the result,
		// state 4.
		until("the result", () -> {
			if (state() == 1)
			{
				key('#');
			}
			return state() == 4;
		}, 15000);
		// state 4 is set just before the result's gold is paid
		pause(300);
	}

	@Test
	public void j24_levelClearShowsTheResultAndAdvancesProgress() throws Exception
	{
		call(config(), "reset");
		// A reset save plays level 0, and setting the counts of types 9 and 10 to 2 each meets its
		// goal, so play leaves state 2.
		play(0);
		int gold = num(config(), "gold");
		short[] counts = (short[]) get("GameScreen", "map.typeCounts");
		counts[9] = 2;
		counts[10] = 2;
		until("the wipe", () -> state() != 2, 3000);
		toResult();
		// Clearing level 0 from a reset save pays 100 gold, and after BACK the saved level is 2.
		assertEquals("+100 gold", gold + 100, num(config(), "gold"));
		key(BACK);
		untilHall();
		assertEquals(2, num(config(), "level"));
	}

	@Test
	public void j25_allClearAfterLevel20() throws Exception
	{
		call(config(), "setLevel", 20);
		play(20);
		// With level 20 saved, killing the boss leads through the result (BACK) to all clear,
		// state 6. A second BACK goes to the hall with the level still 20.
		call(get("GameScreen", "boss"), "takeDamage", 10000000);
		toResult();
		key(BACK);
		assertEquals(6, state());
		key(BACK);
		untilHall();
		assertEquals(20, num(config(), "level"));
	}

	@Test
	public void j26_deathFailsTheLevel() throws Exception
	{
		call(config(), "setLevel", 6);
		play(1);
		// 100000 damage kills the hero and brings up the revive offer canvas, and BACK declines
		// it.
		call(get("GameScreen", "hero"), "takeDamage", 100000);
		until("the revive offer", () -> screen().equals("SmsPurchaseCanvas"), 5000);
		key(BACK);
		// the host re-shows the canvas on the switch back, which pauses play (hideNotify)
		until("the failed screen", () -> {
			if (state() == 3)
			{
				key(BACK);
			}
			return screen().equals("GameScreen") && state() == 5;
		}, 5000);
		// BACK on the failed screen goes to the hall with the saved level unchanged.
		key(BACK);
		untilHall();
		assertEquals(6, num(config(), "level"));
	}

	@Test
	public void j27_paidReviveRestoresTheHero() throws Exception
	{
		play(1);
		Object hero = get("GameScreen", "hero");
		call(hero, "takeDamage", 100000);
		until("the revive offer", () -> screen().equals("SmsPurchaseCanvas"), 5000);
		assertEquals(4, num(get(midlet(), "soundManager"), "item"));
		// Billing reports paid so that OK, OK completes the revive. The finally resets it even
		// when a key press throws, so later tests see billing unpaid.
		call("smsbilling.SmsBilling", "setPaidForTests", true);
		try
		{
			key(OK, OK);
		}
		finally
		{
			call("smsbilling.SmsBilling", "setPaidForTests", false);
		}
		assertEquals("GameScreen", screen());
		// The return may leave play paused, so BACK resumes it. After 1.5 s play must be running
		// with the hero active at full health.
		if (state() == 3)
		{
			key(BACK);
		}
		pause(1500);
		assertEquals(2, state());
		assertTrue((Boolean) call(hero, "isActive"));
		assertEquals(num(hero, "model.maxHealth"), num(hero, "model.health"));
	}

	@Test
	public void j28_interruptPausesPlayAndResumeKeepsIt() throws Exception
	{
		play(1);
		// Pausing the MIDlet puts play into the pause list. After a restart the game screen is
		// still paused, and only BACK resumes it.
		MIDletBridge.getMIDletAccess().pauseApp();
		assertEquals(3, state());
		assertEquals(-1, num(game(), "subState"));
		MIDletBridge.getMIDletAccess().startApp();
		pause(300);
		assertEquals("GameScreen", screen());
		assertEquals(3, state());
		key(BACK);
		assertEquals(2, state());
	}

	@Test
	public void j09_bonusEntryStartsTheChainAt21() throws Exception
	{
		call(config(), "setLevel", 20);
		toMenu();
		// With level 20 saved, four DOWN presses from entry 1 reach entry 5, the bonus entry, and
		// FIRE loads level 21.
		key(DOWN, DOWN, DOWN, DOWN);
		assertEquals(5, num(menu(), "menuSelection"));
		key(FIRE);
		until("level 21", () -> screen().equals("GameScreen") && num(game(), "level") == 21, 20000);
		play(21);
		((int[]) get("GameScreen", "hero.killCounts"))[0] = 30;
		// Thirty kills clear level 21, and leaving its result goes straight to level 22 rather
		// than the hall.
		toResult();
		key(BACK);
		until("level 22", () -> screen().equals("GameScreen") && num(game(), "level") == 22, 20000);
	}

	@Test
	public void z_j10_exitAsksThenQuits() throws Exception
	{
		call(config(), "setLevel", 0);
		toMenu();
		Object self = midlet();
		// At level 0 the cursor starts on entry 0, so UP wraps to entry 6 and FIRE asks about
		// exiting (popup state 2).
		key(UP, FIRE);
		assertEquals(2, num(menu(), "popupState"));
		key(BACK);
		assertEquals(-1, num(menu(), "popupState"));
		// FIRE and OK confirm the exit. The wait ends when the bridge no longer reports the MIDlet
		// read before.
		key(FIRE, OK);
		until("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != self, 5000);
	}
}
