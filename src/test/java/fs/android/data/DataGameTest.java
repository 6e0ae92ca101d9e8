/*
 * Checks DataGame's rules through its static state: replaying the stat steps missed while the game
 * was closed, experience and level pay, one-time achievement rewards, the face chosen from the
 * stats, the save string's round trip and the upgrade steps run for older saves. Many fields are
 * set with load_variable by their save index, as the level helper does with 22 and 23. setUp and
 * tearDown reset the shared singletons and flags that the tests change.
 */
package fs.android.data;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import fs.android.cloud.CloudFunction;
import fs.android.datagame.Achievements;
import fs.android.datagame.Games;
import fs.android.main.GameCore;
import fs.android.main.MainGame;
import fs.android.player.Player;
import fs.android.screen.GameScreen;

public class DataGameTest {
	/**
	 * Values saved in setUp and put back in tearDown, as they are shared statics.
	 */
	private boolean initialized, android;
	private int state;
	private CloudFunction cloud;

	@Before
	public void setUp() {
		Achievements.initialize();
		Achievements.achievement_show = 0;
		Achievements.levelup_show = false;
		Games.initialize();
		initialized = DataGame.initialized;
		state = GameScreen.INSTANCE.state;
		GameScreen.INSTANCE.state = GameScreen.STATE_MAIN;
		DataGame.bSleepMode = false;
		android = MainGame.isAndroid;
		cloud = CloudFunction.INSTANCE;
	}

	@After
	public void tearDown() {
		Achievements.achievement_show = 0;
		Achievements.levelup_show = false;
		DataGame.initialized = initialized;
		GameScreen.INSTANCE.state = state;
		DataGame.bSleepMode = false;
		DataGame.bCloudSave = false;
		DatabaseFile.canSave = false;
		DatabaseFile.save = false;
		Player.INSTANCE.created = false;
		GameCore.INSTANCE.openEyeNow = false;
		MainGame.isAndroid = android;
		CloudFunction.INSTANCE = cloud;
	}

	private static void level(int level, int exp) {
		DataGame.load_variable(22, 0, String.valueOf(level));
		DataGame.load_variable(23, 0, String.valueOf(exp));
	}

	/**
	 * Gives all six stat deadlines one value; with 0, refresh_database replays nothing and sets
	 * each one interval ahead, as the dirt case in closedTimeIsReplayedStepByStep shows.
	 */
	private static void ticks(long t) {
		DataGame.tickFun = DataGame.tickFood = DataGame.tickWater = t;
		DataGame.tickSleepy = DataGame.tickHealth = DataGame.tickDirt = t;
	}

	@Test
	public void fiveHundredthDishShowsTheRecipeAchievement() {
		// Achievement 2 is cleared and the dish count is one short of 500, so the next dish
		// reaches the target.
		DataGame.load_variable(8, 2, "0");
		DataGame.load_variable(39, 0, "499");
		DataGame.add_totalRecipe();
		assertTrue(DataGame.get_achievement(2));
		// draw_achievement reads Item[achievement_show - 1]
		assertSame(Achievements.Item[2], Achievements.Item[Achievements.achievement_show - 1]);
	}

	@Test
	public void closedTimeIsReplayedStepByStep() {
		DataGame.set_fun(500);
		DataGame.set_food(3);
		DataGame.set_water(10);
		DataGame.set_sleepy(50);
		DataGame.set_health(100);
		DataGame.set_shit(0);
		DataGame.set_dirt(10, false);
		long now = System.currentTimeMillis();
		// n whole intervals missed, the next step 1 s ahead
		DataGame.tickFun = now - 10 * 43200L + 1000;
		// Five food steps, but food 3 runs out after three, so food ends at 0.
		DataGame.tickFood = now - 5 * 432000L + 1000;
		DataGame.tickWater = now - 4 * 540000L + 1000;
		DataGame.tickSleepy = now - 3 * 648000L + 1000;
		// Water falls from 10 to 6 in four steps, sleepy from 50 to 47 in three, health from 100
		// to 98 in two.
		DataGame.tickHealth = now - 2 * 1260000L + 1000;
		// a zero deadline is set one interval ahead, with nothing replayed
		DataGame.tickDirt = 0;
		DataGame.refresh_database();
		assertEquals(490, DataGame.get_fun());
		assertEquals(0, DataGame.get_food());
		// poop only for the three steps that found food
		assertEquals(3, DataGame.get_shit());
		assertEquals(6, DataGame.get_water());
		assertEquals(47, DataGame.get_sleepy());
		// food + water stays under 100: 1 a step
		assertEquals(98, DataGame.get_health());
		assertEquals(10, DataGame.get_dirt());
		assertEquals(now + 1000, DataGame.tickFun);
		assertEquals(now + 1000, DataGame.tickHealth);
		// Checked only from below, since the clock moves on between now and refresh_database.
		assertTrue(DataGame.tickDirt >= now + 71999);

		// asleep: each missed step restores 4, and the pet is put back to sleep
		DataGame.bSleepMode = true;
		// Two sleepy steps while asleep: 47 + 2 × 4 = 55.
		DataGame.tickSleepy = System.currentTimeMillis() - 2 * 648000L + 1000;
		DataGame.refresh_database();
		assertEquals(55, DataGame.get_sleepy());
		assertFalse(Player.INSTANCE.blink_complete);
		assertTrue(GameCore.INSTANCE.openEyeNow);
	}

	@Test
	public void refreshHoldsExpBelowTheNextLevelAndOwnsFreeGames() {
		ticks(0);
		// Exp 50 is beyond what level 1 needs, so refresh_database cuts it to one below, 9, with
		// no level gained.
		level(1, 50);
		// Every game is marked unowned first, so only a price of 0 can make one owned after the
		// refresh.
		for (int x = 0; x < Games.MAX_GAMES; x++) DataGame.load_variable(9, x, "0");
		DataGame.refresh_database();
		assertEquals(1, DataGame.get_level());
		// level 1 needs 10
		assertEquals(9, DataGame.get_exp());
		for (int x = 0; x < Games.MAX_GAMES; x++) {
			assertEquals(Games.GameItem[x].price == 0, DataGame.get_databaseGame()[x]);
		}
	}

	@Test
	public void levelUpResetsExpAndPaysSilverThenGoldFrom25() {
		level(1, 0);
		DataGame.set_silver(0);
		DataGame.set_gold(0);
		// 9 exp is one short of level 1's 10: no level and no popup.
		DataGame.add_exp(9);
		assertEquals(1, DataGame.get_level());
		assertFalse(Achievements.levelup_show);
		// one level a call, the excess is dropped, 20 silver a level reached
		DataGame.add_exp(100);
		// Level 2 pays 20 × 2 = 40 silver.
		assertEquals(2, DataGame.get_level());
		assertEquals(0, DataGame.get_exp());
		assertEquals(40, DataGame.get_silver());
		assertEquals(0, DataGame.get_gold());
		assertTrue(Achievements.levelup_show);

		level(24, 0);
		// 700 exp lifts level 24 to 25, which pays 20 × 25 = 500 more silver, 540 in all, and from
		// 25 on 1 gold as well.
		DataGame.add_exp(25 * 28);
		assertEquals(25, DataGame.get_level());
		assertEquals(540, DataGame.get_silver());
		assertEquals(1, DataGame.get_gold());
	}

	@Test
	public void eachAchievementPaysOnceAtItsTarget() {
		// Three achievements cleared, and each total one or two short of its target.
		for (int x = 0; x < 3; x++) DataGame.load_variable(8, x, "0");
		DataGame.load_variable(32, 0, "98");
		DataGame.load_variable(33, 0, "99");
		DataGame.load_variable(39, 0, "499");
		DataGame.set_silver(0);
		// 98 to 99 poops: still short, so nothing is paid.
		DataGame.add_total_shit();
		assertEquals(0, DataGame.get_silver());
		assertEquals(0, Achievements.achievement_show);
		// 100 poops
		DataGame.add_total_shit();
		// Each achievement pays once: 1000 silver for 100 poops, 1000 more for 100 baths and 3000
		// for 500 dishes, 5000 in all; a count past its target adds nothing.
		assertEquals(1000, DataGame.get_silver());
		assertEquals(1, Achievements.achievement_show);
		DataGame.add_total_shit();
		assertEquals(1000, DataGame.get_silver());
		// 100 baths
		DataGame.add_total_bath();
		assertEquals(2000, DataGame.get_silver());
		assertEquals(2, Achievements.achievement_show);
		DataGame.add_total_bath();
		// 500 dishes
		DataGame.add_totalRecipe();
		// The 501st dish adds no more silver.
		DataGame.add_totalRecipe();
		assertEquals(5000, DataGame.get_silver());
		assertTrue(DataGame.get_achievement(0) && DataGame.get_achievement(1) && DataGame.get_achievement(2));
	}

	@Test
	public void faceShowsTheWorstStatAndStaysWhileAsleep() {
		// With health and sleepy full the face follows fun: 1000 happy, 700 normal, 150 sad.
		DataGame.set_health(100);
		DataGame.set_sleepy(100);
		DataGame.set_fun(1000);
		assertEquals(ConstantsGame.EMOTICON_HAPPY, DataGame.get_emoticon());
		DataGame.set_fun(700);
		assertEquals(ConstantsGame.EMOTICON_NORMAL, DataGame.get_emoticon());
		DataGame.set_fun(150);
		assertEquals(ConstantsGame.EMOTICON_SAD, DataGame.get_emoticon());
		// Low sleepy outranks low fun, and low health outranks both.
		DataGame.set_sleepy(15);
		assertEquals(ConstantsGame.EMOTICON_SLEEPY, DataGame.get_emoticon());
		DataGame.set_health(15);
		assertEquals(ConstantsGame.EMOTICON_SICK, DataGame.get_emoticon());
		// While asleep the face stays as it was: health back at 100 still shows sick.
		DataGame.bSleepMode = true;
		DataGame.set_health(100);
		assertEquals(ConstantsGame.EMOTICON_SICK, DataGame.get_emoticon());
	}

	@Test
	public void saveStringReadsBackIntoTheSameFields() {
		// a state with a distinct non-zero value in every field
		DataGame.add_databaseWall(7);
		DataGame.add_body(2, 4);
		DataGame.add_eye(0, 7);
		DataGame.add_itemfood(26, 42);
		DataGame.add_shirt(10, 10);
		DataGame.add_boot(2, 1);
		DataGame.add_glasses(5, 6);
		DataGame.add_bracelet(3, 2);
		DataGame.load_variable(8, 1, "1");
		DataGame.add_game(5);
		DataGame.set_record(6, 777);
		DataGame.set_dirt(321, false);
		DataGame.set_eye(0, 7);
		DataGame.set_body(2, 4);
		DataGame.set_room_wall(2, 30);
		DataGame.set_room(4);
		DataGame.set_fun(800);
		DataGame.set_food(120);
		DataGame.set_water(90);
		DataGame.set_sleepy(70);
		DataGame.set_health(60);
		level(7, 33);
		// Gold set here to 56 is expected back as 58, so a later call in this setup adds 2.
		DataGame.set_gold(56);
		DataGame.set_silver(1234);
		DataGame.use_freecoin(1);
		DataGame.set_shirt(2, 3);
		DataGame.set_boot(1, 4);
		DataGame.set_glasses(5, 6);
		DataGame.set_bracelet(3, 2);
		DataGame.set_shit(55);
		DataGame.load_variable(32, 0, "12");
		DataGame.load_variable(33, 0, "13");
		DataGame.currentLanguage = 2;
		// All deadlines zero, then two given distinct values, so tickFun and tickDirt are checked
		// in their own places in the string.
		ticks(0);
		DataGame.tickFun = 11;
		DataGame.tickDirt = 16;
		DataGame.bCloudSave = true;
		DataGame.saveID = "ROUNDTRIP";
		DataGame.load_variable(39, 0, "14");
		DataGame.set_claw(1, 4);
		DataGame.add_claw(1, 4);
		DataGame.add_hair(3, 10);
		DataGame.set_hair(2, 9);
		DataGame.set_room_ground(3, 41);
		DataGame.add_databaseGround(43);
		DataGame.add_databaseObject(4);
		DataGame.set_room_object(5, 2);
		DataGame.load_variable(48, 0, "3");
		DataGame.set_foodXY(26, 590, 340);
		DataGame.set_gamegoal(5, 3);
		DataGame.add_pet(2, 10);
		DataGame.use_pet(1, 5);
		String saved = DataGame.get_database();

		// every value zeroed, then the save read back
		String zero = saved.replaceAll("[^,;]+", "0");
		// Each value, not each separator, becomes 0, so the zeroed string keeps the field layout;
		// loading it first shows that the real load below sets every field rather than leaving the
		// old values.
		DatabaseFile.load_data(zero.toCharArray());
		assertEquals(0, DataGame.get_silver());
		DatabaseFile.load_data(saved.toCharArray());
		// Writing out the loaded state gives back the very same string.
		assertEquals(saved, DataGame.get_database());
		// and each value is back in its own field
		assertArrayEquals(new long[] {321, 7, 26, 30, 4, 800, 120, 90, 70, 60, 7, 33, 58, 1234,
				2, 3, 1, 4, 5, 6, 3, 2, 55, 12, 13, 2, 11, 16, 14, 5, 2, 9, 41, 2, 590, 340, 3, 777, 42, 2, 5},
				new long[] {DataGame.get_dirt(), DataGame.get_eyecolor(), DataGame.get_bodycolor(),
				DataGame.get_room_wall(2), DataGame.get_room(), DataGame.get_fun(), DataGame.get_food(),
				DataGame.get_water(), DataGame.get_sleepy(), DataGame.get_health(), DataGame.get_level(),
				DataGame.get_exp(), DataGame.get_gold(), DataGame.get_silver(), DataGame.get_shirt_id(),
				DataGame.get_shirt_color(), DataGame.get_boot_id(), DataGame.get_boot_color(),
				DataGame.get_glasses_id(), DataGame.get_glasses_color(), DataGame.get_bracelet_id(),
				DataGame.get_bracelet_color(), DataGame.get_shit(), DataGame.get_total_shit(),
				DataGame.get_total_bath(), DataGame.currentLanguage, DataGame.tickFun, DataGame.tickDirt,
				DataGame.get_totalRecipe(), DataGame.get_clawcolor(), DataGame.get_hair_id(),
				DataGame.get_hair_color(), DataGame.get_room_ground(3), DataGame.get_room_object(5),
				DataGame.get_foodX(26), DataGame.get_foodY(26), DataGame.get_gamegoal(5), DataGame.get_record(6),
				DataGame.get_databaseFood()[26], DataGame.get_petid(), DataGame.get_petcolor()});
		// Owned items, flags and the save ID are all read back into their own places.
		assertArrayEquals(new boolean[] {true, true, true, true, true, true, true, true, true, true, true,
				true, true, true, true, true, true},
				new boolean[] {DataGame.get_databaseWall()[7], DataGame.get_body(2, 4), DataGame.get_eye(0, 7),
				DataGame.get_databaseShirt()[10][10], DataGame.get_databaseBoot()[2][1],
				DataGame.get_databaseGlasses()[5][6], DataGame.get_databaseBracelet()[3][2],
				DataGame.get_achievement(1), DataGame.get_databaseGame()[5], DataGame.get_freecoin(1),
				DataGame.bCloudSave, DataGame.saveID.equals("ROUNDTRIP"), DataGame.get_claw(1, 4),
				DataGame.get_databaseHair()[3][10], DataGame.get_databaseGround()[43],
				DataGame.get_databaseObject()[4], DataGame.get_databasePet()[2][10]});
	}

	@Test
	public void olderSaveRunsOnlyTheUpgradeStepsItLacks() {
		MainGame.isAndroid = false;
		// saves are flagged once loaded: the desktop's cloud
		CloudFunction.INSTANCE = new CloudFunction();
		// load_data calls Player.create(), which returns at once for a created player
		Player.INSTANCE.created = true;
		ticks(0);
		// a version 2 save: step 3 clears achievements and records, step 2 does not rerun
		DataGame.load_variable(48, 0, "2");
		// Achievement 0, record 3 and wall colour 33 are values the upgrade steps would change,
		// showing which steps ran.
		DataGame.load_variable(8, 0, "1");
		DataGame.set_record(3, 900);
		DataGame.set_room_wall(0, 33);
		// The version 2 string is loaded back: step 3 clears achievement 0 and record 3, wall 0
		// keeps 33, and the loaded flag is set.
		DataGame.load_data(DataGame.get_database().toCharArray());
		assertFalse(DataGame.get_achievement(0));
		assertEquals(0, DataGame.get_record(3));
		assertEquals(33, DataGame.get_room_wall(0));
		assertTrue(DataGame.initialized);

		// now current: loaded as is
		DataGame.load_variable(8, 0, "1");
		// Reloaded at the current version, the same achievement stays set, so no step has run.
		DataGame.load_data(DataGame.get_database().toCharArray());
		assertTrue(DataGame.get_achievement(0));

		// a new game runs every step: default rooms, food scattered in the room
		DataGame.load_variable(48, 0, "0");
		// Index 49 is zeroed for each of the 27 foods before a null load, which starts a new game.
		for (int x = 0; x < 27; x++) DataGame.load_variable(49, x, "0");
		DataGame.load_data(null);
		// Default colour of rooms 0 to 5, used for both wall and ground, and each is owned as
		// well.
		int[] colour = {5, 3, 10, 4, 7, 8};
		for (int x = 0; x < 6; x++) {
			assertEquals(colour[x], DataGame.get_room_wall(x));
			assertEquals(colour[x], DataGame.get_room_ground(x));
			assertTrue(DataGame.get_databaseWall()[colour[x]] && DataGame.get_databaseGround()[colour[x]]);
		}
		for (int x = 0; x < 27; x++) {
			// Each food is placed within x 50..590 and y 128..340.
			assertTrue(DataGame.get_foodX(x) >= 50 && DataGame.get_foodX(x) <= 590);
			assertTrue(DataGame.get_foodY(x) >= 128 && DataGame.get_foodY(x) <= 340);
		}
		// A new game starts at level 1 with 500 silver.
		assertEquals(1, DataGame.get_level());
		assertEquals(500, DataGame.get_silver());
	}
}
