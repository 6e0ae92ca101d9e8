/*
 * Checks Player against the DataGame stats. eat adds to the stat that matches the food's type,
 * uses up one unit of that food and sets eating. want_eat answers for whatever food FoodScreen
 * holds. Food.initialize runs in setUp, and tearDown restores the GameScreen state and the grabbed
 * food because those singletons outlive the test.
 */
package fs.android.player;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import fs.android.data.DataGame;
import fs.android.datagame.Food;
import fs.android.screen.FoodScreen;
import fs.android.screen.GameScreen;

public class PlayerTest {
	private int state;

	@Before
	public void setUp() {
		Food.initialize();
		state = GameScreen.INSTANCE.state;
		GameScreen.INSTANCE.state = GameScreen.STATE_MAIN;
		DataGame.bSleepMode = false;
	}

	@After
	public void tearDown() {
		FoodScreen.INSTANCE.grabedFood = 0;
		GameScreen.INSTANCE.state = state;
	}

	private static void stats(int fun, int food, int water, int sleepy, int health) {
		DataGame.set_fun(fun);
		DataGame.set_food(food);
		DataGame.set_water(water);
		DataGame.set_sleepy(sleepy);
		DataGame.set_health(health);
	}

	@Test
	public void eatingRaisesTheStatOfTheFoodsTypeAndUsesOneUp() {
		stats(100, 50, 50, 80, 40);
		// This is loaded before eating so the stock of food 0 can be checked after one eat.
		DataGame.load_variable(3, 0, "2");
		// food 0: food +10
		Player.INSTANCE.eat(0);
		assertEquals(60, DataGame.get_food());
		assertEquals(1, DataGame.get_databaseFood()[0]);
		assertTrue(Player.INSTANCE.eating);
		// food 5: water +10
		Player.INSTANCE.eat(5);
		assertEquals(60, DataGame.get_water());
		// food 11: health +50
		Player.INSTANCE.eat(11);
		assertEquals(90, DataGame.get_health());
		// food 12: energy +50, held at 100
		Player.INSTANCE.eat(12);
		assertEquals(100, DataGame.get_sleepy());
		// no other stat moved so far
		assertEquals(100, DataGame.get_fun());
		// food 17: fun full
		Player.INSTANCE.eat(17);
		assertEquals(1000, DataGame.get_fun());
		// food 18: everything full
		stats(10, 10, 10, 10, 10);
		Player.INSTANCE.eat(18);
		assertEquals(1000, DataGame.get_fun());
		assertEquals(100, DataGame.get_food());
		assertEquals(100, DataGame.get_water());
		assertEquals(100, DataGame.get_sleepy());
		assertEquals(100, DataGame.get_health());
	}

	/**
	 * Each held value goes onto FoodScreen before want_eat reads it, so result x answers for
	 * held[x].
	 */
	private static boolean[] wanted(int... held) {
		boolean[] want = new boolean[held.length];
		for (int x = 0; x < held.length; x++) {
			FoodScreen.INSTANCE.grabedFood = held[x];
			want[x] = Player.INSTANCE.want_eat();
		}
		return want;
	}

	@Test
	public void heldFoodIsWantedOnlyWhileItsStatIsLow() {
		// held foods (1-based): food, water, energy, health, fun, all
		int[] held = {1, 6, 13, 12, 18, 19};
		// food and water below 100, energy and health below 90; fun and all always
		stats(0, 99, 100, 89, 90);
		// Tracing it: food 99 < 100 gives true, water 100 false, energy 89 < 90 true, health 90
		// false, and fun and all give true.
		assertArrayEquals(new boolean[] {true, false, true, false, true, true}, wanted(held));
		stats(1000, 100, 99, 90, 89);
		// The limits are swapped here: food 100 gives false, water 99 true, energy 90 false,
		// health 89 true, and fun at 1000 is still wanted.
		assertArrayEquals(new boolean[] {false, true, false, true, true, true}, wanted(held));
		// nothing held
		assertFalse(wanted(0)[0]);
	}
}
