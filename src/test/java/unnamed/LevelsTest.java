/*
 * Checks each level's rules on the running game. For each level it sets the goal one short, waits
 * past the game's once-a-second recount and sees play go on, then meets the goal and expects the
 * wipe, state 7. Conditions are written straight into the game's objects through the host:
 * building-type counts, the hero's kill counts, elapsed ticks, bosses and escorts. Later tests
 * cover failures, when progress moves, goal rewards, building damage on the tile map, bullet hit
 * boxes, boss shot paths and the enemy's one-step blocking check. Tests run in name order on a
 * MIDlet started once.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Host.*;

import java.util.Arrays;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Each level's clear and fail rule, progress after a clear, and building damage on the tile map,
 * on one running MIDlet. Conditions are set on the game's own objects; the game decides.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelsTest
{
	@BeforeClass
	public static void startHost() throws Exception
	{
		start();
	}

	private static short[] counts() throws Exception
	{
		// Returns the game's live array, so writing an entry changes the count the game reads.
		return (short[]) get("GameScreen", "map.typeCounts");
	}

	private static void kills(int n) throws Exception
	{
		// All kill counts are zeroed first so that only the first entry holds n and nothing left
		// from an earlier level adds to it.
		int[] cache = (int[]) get("GameScreen", "hero.killCounts");
		Arrays.fill(cache, 0);
		cache[0] = n;
	}

	private static void heroAt(int x, int y) throws Exception
	{
		call(get("GameScreen", "hero"), "setPosition", x, y);
	}

	/** Still playing a second and a bit later (the kill count is rebuilt once a second). */
	private static void notCleared(int level) throws Exception
	{
		// 1.3 s covers the once-a-second rebuild with some margin, so a goal met too early would
		// already have ended play.
		pause(1300);
		assertEquals("level " + level + " must not end yet", 2, state());
	}

	private static void ends(int level, int expected) throws Exception
	{
		// Any state other than play counts as the end, and the assertion then tells a failure (5)
		// from the wipe (7).
		until("level " + level + " to end", () -> state() != 2, 3000);
		assertEquals("level " + level, expected, state());
	}

	@Test
	public void a_eachLevelClearsOnlyOnItsGoal() throws Exception
	{
		// Level 20 is saved once, and the loop then plays levels 0 through 30 in turn.
		call(config(), "setLevel", 20);
		for (int level = 0; level <= 30; level++)
		{
			play(level);
			// Half the map width, used for both x and y, keeps the hero off the exit zone at x 21
			// on the left edge.
			int far = num("GameScreen", "map.pixelWidth") / 2;
			switch (level)
			{
			case 0:
				// Level 0 needs 2 of type 9 and 2 of type 10: three of type 9 does not clear it,
				// but setting it back to 2 does.
				counts()[9] = 3;
				counts()[10] = 2;
				notCleared(level);
				counts()[9] = 2;
				break;
			case 2:
			case 6:
				// Levels 2 and 6 need both their kills (20 or 30) and the hero in the exit zone,
				// so kills with the hero mid-map are not enough.
				kills(level == 2 ? 20 : 30);
				heroAt(far, far);
				notCleared(level);
				// the exit zone on the left edge
				heroAt(21, level == 2 ? 147 : 105);
				break;
			case 4:
				set("GameScreen", "elapsedTicks", 200);
				notCleared(level);
				set("GameScreen", "elapsedTicks", 240);
				break;
			case 8:
				// Level 8 needs 4, 2, 3 and 2 of types 9 to 12, and one short on type 12 keeps it
				// running.
				counts()[9] = 4;
				counts()[10] = 2;
				counts()[11] = 3;
				counts()[12] = 1;
				notCleared(level);
				counts()[12] = 2;
				break;
			case 10:
				notCleared(level);
				// Levels 10 and 20 clear on their boss's death, after play is seen to go on
				// without it. Their wait below is 10 s instead of 3.
				call(get("GameScreen", "aggBoss"), "takeDamage", 100000000);
				break;
			case 12:
				// Level 12 needs two of type 11 and 30 kills together, and 29 kills are one short.
				counts()[11] = 2;
				kills(29);
				notCleared(level);
				kills(30);
				break;
			case 14:
				// Level 14 needs type 11 as well as type 9, so two of type 9 alone do not clear
				// it.
				counts()[9] = 2;
				notCleared(level);
				counts()[11] = 1;
				break;
			case 16:
				counts()[9] = 1;
				counts()[10] = 3;
				counts()[11] = 1;
				notCleared(level);
				counts()[11] = 2;
				break;
			case 18:
				notCleared(level);
				set(((Object[]) get("GameScreen", "cannons"))[1], "reachedEnd", true);
				break;
			case 20:
				notCleared(level);
				call(get("GameScreen", "boss"), "takeDamage", 100000000);
				break;
			default:
				// odd story levels and the bonus chain: 30 kills
				kills(29);
				notCleared(level);
				kills(30);
			}
			until("level " + level + " to clear", () -> state() != 2, level == 20 || level == 10 ? 10000 : 3000);
			assertEquals("level " + level + " cleared", 7, state());
		}
		// the end of the bonus chain: all clear, then the main menu
		JobsTest.toResult();
		// After level 30's result, BACK shows all clear (6), and a second BACK goes to the main
		// menu instead of the hall.
		key(BACK);
		assertEquals(6, state());
		key(BACK);
		until("the main menu", () -> screen().equals("MenuScreen") && num(menu(), "screenState") == -1, 10000);
	}

	@Test
	public void b_levelSpecificFailures() throws Exception
	{
		call(config(), "setLevel", 20);
		play(4);
		// On level 4, two of type 10 end the level as failed, not cleared.
		counts()[10] = 2;
		ends(4, 5);
		play(18);
		// Level 18 fails once every escort cannon is destroyed, and level 21 fails on one point of
		// damage to its home.
		for (Object escort : (Object[]) get("GameScreen", "cannons"))
		{
			call(escort, "takeDamage", 100000000);
		}
		ends(18, 5);
		play(21);
		call(get("GameScreen", "home"), "takeDamage", 1);
		ends(21, 5);
	}

	private static void clearAndLeave(int level) throws Exception
	{
		// Meets at once the goals used by the tests below, 30 kills plus two each of types 9 and
		// 10, then takes the result and returns to the hall.
		play(level);
		kills(30);
		counts()[9] = 2;
		counts()[10] = 2;
		until("level " + level + " to clear", () -> state() != 2, 3000);
		JobsTest.toResult();
		key(BACK);
		untilHall();
	}

	@Test
	public void c_progressMovesOnlyFromTheSavedLevel() throws Exception
	{
		call(config(), "setLevel", 6);
		// With level 6 saved, clearing side level 1 or earlier level 0 leaves the saved level at
		// 6.
		clearAndLeave(1);
		assertEquals("a side mission keeps progress", 6, num(config(), "level"));
		clearAndLeave(0);
		assertEquals("an earlier main mission keeps progress", 6, num(config(), "level"));
	}

	@Test
	public void d_rewardsForTheGoal() throws Exception
	{
		call(config(), "setLevel", 20);
		play(8);
		int gold = num(config(), "gold");
		// Meeting level 8's goal early pays 100 plus a 500 bonus, a rise of 600.
		counts()[9] = 4;
		counts()[10] = 2;
		counts()[11] = 3;
		counts()[12] = 2;
		JobsTest.toResult();
		assertEquals("+100 and +500 under 4 minutes", gold + 600, num(config(), "gold"));
		play(10);
		set("GameScreen", "elapsedTicks", 300);
		pause(1100);
		call(get("GameScreen", "aggBoss"), "takeDamage", 100000000);
		JobsTest.toResult();
		assertEquals("no tank 3 after 4 minutes", 0, ((int[]) call(config(), "getTowerUpgrades"))[3]);
		play(10);
		call(get("GameScreen", "aggBoss"), "takeDamage", 100000000);
		JobsTest.toResult();
		assertEquals(1, ((int[]) call(config(), "getTowerUpgrades"))[3]);
	}

	@Test
	public void e_buildingDamageThenDestruction() throws Exception
	{
		call(config(), "setLevel", 20);
		play(0);
		Object map = get("GameScreen", "map");
		int[][] tiles = (int[][]) get(map, "tiles");
		int row = -1, col = -1;
		// The search starts at row 1 and stops one column short of the last, so the 2x2 block
		// checked below (rows row-1 and row, columns col and col+1) stays inside the map.
		for (int r = 1; r < tiles.length && row < 0; r++)
		{
			for (int c = 0; c < tiles[r].length - 1 && row < 0; c++)
			{
				// Bits 16 to 23 of a tile, minus 1, give its building type; a tile whose bits 16
				// to 23 hold 10 is type 9.
				if ((tiles[r][c] >> 16 & 0xFF) - 1 == 9)
				{
					row = r;
					col = c;
				}
			}
		}
		assertTrue("level 0 has a building of type 9", row > 0);
		short[][][] hp = (short[][][]) get(map, "hitPoints");
		short[][] state = (short[][]) get(map, "state");
		int[][] dirty = (int[][]) get(map, "dirty");
		int size = num(map, "tileSize");
		// The hero goes to x col*size+size/2 and y (row+2)*size; with size 16, col 3 and row 5
		// that is (56, 112).
		heroAt(col * size + size / 2, row * size + size * 2);
		int before = counts()[9];
		int gold = num(config(), "gold");
		// Half of entry 1 of the tile's hit points only damages the building: its frame turns to
		// state 1, the type count stays, and the path grid still holds 9.
		call(map, "applyDamage", hp[row][col][1] / 2, col, row);
		final int r = row, c = col;
		until("the damaged frame", () -> state[r][c] == 1, 2000);
		assertEquals(before, counts()[9]);
		assertEquals("still a wall for A*", 9, dirty[row][col]);
		// The whole of entry 1 then destroys it, giving state 2 and one more of type 9. After 500
		// ms the count must not have risen a second time.
		call(map, "applyDamage", (int) hp[row][col][1], col, row);
		until("the destroyed frame", () -> state[r][c] == 2 && counts()[9] == before + 1, 2000);
		pause(500);
		assertEquals(before + 1, counts()[9]);
		assertEquals("the 2x2 block is free", "1111", "" + dirty[row][col] + dirty[row - 1][col] + dirty[row][col + 1] + dirty[row - 1][col + 1]);
		assertEquals("+75 for a big building", gold + 75, num(config(), "gold"));
	}

	/** The hero's collision box centre in map pixels, with play paused so nothing else moves. */
	private static int[] pausedHeroCentre() throws Exception
	{
		// BACK pauses play so the hero and the view stay still while the box is read; callers
		// press BACK again to resume.
		key(BACK);
		assertEquals(3, state());
		Object model = get("GameScreen", "hero.model");
		// Model offsets are added to the map view origin to give map pixels, and half the box size
		// reaches the centre: offset 100, view 40 and width 20 give x 150.
		return new int[] {(Integer) call(model, "getOffsetX", 0) + num("GameScreen", "map.viewX") + (Integer) call(model, "getWidth", 0) / 2,
				(Integer) call(model, "getOffsetY", 0) + num("GameScreen", "map.viewY") + (Integer) call(model, "getHeight", 0) / 2};
	}

	@Test
	public void f_bulletsKeepTheirTypeAndSide() throws Exception
	{
		play(1);
		// past the 5 s spawn shield
		set(get("GameScreen", "hero"), "spawnTime", 0L);
		until("the shield to drop", () -> !(Boolean) get("GameScreen", "hero.markerVisible"), 2000);
		int[] c = pausedHeroCentre();
		// An off-screen 240x320 image supplies a Graphics for the paint calls, after which the hit
		// boxes are read.
		Graphics g = Image.createImage(240, 320).getGraphics();
		// an enemy's type 1 shot flying right onto the hero: type 1's box, and the hero is hit
		Object shot = type("Bullet").getConstructor(int.class, boolean.class).newInstance(1, false);
		int health = num("GameScreen", "hero.model.health");
		// The shot starts one speed step left of the centre and flies right (direction 3) with 5
		// damage. Its box ends up centred on the hero: 15 by 8, starting 7 left and 4 up.
		call(shot, "fire", 3, c[0] - num(shot, "speed"), c[1], 5);
		call(shot, "paint2", g);
		assertArrayEquals(new int[] {c[0] - 7, c[1] - 4, 15, 8}, (int[]) get(shot, "hitBox"));
		assertEquals(health - 5, num("GameScreen", "hero.model.health"));
		// enemy type 1 fires aggbullet 1, not the larger type 4
		Object agg = type("AggBullet").getConstructor(int.class, boolean.class).newInstance(1, false);
		call(agg, "launch", 3, c[0] - num(agg, "speed"), c[1], 0);
		call(agg, "paint3", g);
		assertArrayEquals(new int[] {c[0] - 7, c[1] - 4, 15, 8}, (int[]) get(agg, "hitBox"));
		key(BACK);
	}

	@Test
	public void g_bossShotsLeaveAlongTheirDirection() throws Exception
	{
		play(1);
		Object decal = ((Object[]) get("GameScreen", "bossBullets"))[0];
		// xTable and yTable hold each direction's vector. Each path's middle point must lie ahead
		// of it (positive dot product) and within 1.5 px of its ray (cross product over the
		// vector's length); for vector (3,4) and point (6,8) the dot is 50 and the distance 0.
		int[] xs = (int[]) get(decal, "xTable"), ys = (int[]) get(decal, "yTable");
		short[][][] paths = (short[][][]) get("BossBullet", "paths");
		for (int i = 0; i < paths.length; i++)
		{
			short[] mid = paths[i][paths[i].length / 2];
			assertTrue("direction " + i + " forward", (double) mid[0] * xs[i] + (double) mid[1] * ys[i] > 0);
			assertEquals("direction " + i + " on its ray", 0, Math.abs((double) mid[0] * ys[i] - (double) mid[1] * xs[i]) / Math.hypot(xs[i], ys[i]), 1.5);
		}
	}

	@Test
	public void h_enemyIsStoppedOnlyByWhatIsWithinOneStep() throws Exception
	{
		play(1);
		Object[] soldiers = (Object[]) get("GameScreen", "soldiers");
		until("an enemy", () -> (Boolean) call(soldiers[0], "isActive"), 10000);
		pausedHeroCentre();
		Object hero = get("GameScreen", "hero.model");
		int hx = (Integer) call(hero, "getOffsetX", 0), hy = (Integer) call(hero, "getOffsetY", 0);
		Object enemy = soldiers[0], body = get(enemy, "body");
		set(enemy, "nearbyTiles", new short[5][5][6]);
		// step is the speed plus 1, and gaps of step-1 and step+1 sit just inside and just outside
		// it; speed 2 gives step 3 and gaps 2 and 4.
		int size = num(body, "size"), step = num(body, "speed") + 1;
		// moving down (5) onto the hero's top edge, then right (7) onto its left edge
		for (int action = 5; action <= 7; action += 2)
		{
			set(enemy, "action", action);
			for (int gap : new int[] {step - 1, step + 1})
			{
				// Each position is the gap plus half the enemy's size away from the hero's top
				// edge (action 5) or its left edge (action 7).
				int x = action == 5 ? hx + size / 2 : hx - gap - size / 2, y = action == 5 ? hy - gap - size / 2 : hy + size / 2;
				call(body, "setPosition", x, y);
				// canMove must be false at the nearer gap and true at the farther one.
				assertEquals("action " + action + ", gap " + gap, gap > step, call(enemy, "canMove"));
			}
		}
		key(BACK);
	}
}
