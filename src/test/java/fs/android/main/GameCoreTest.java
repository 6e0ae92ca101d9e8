package fs.android.main;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import fs.android.data.DataGame;
import fs.android.screen.GameScreen;

public class GameCoreTest {
	private GameCore core;
	private boolean initialized;
	private int state;

	@Before
	public void setUp() {
		initialized = DataGame.initialized;
		state = GameScreen.INSTANCE.state;
		DataGame.initialized = true;
		DataGame.bCloudSave = false;
		DataGame.bSleepMode = false;
		GameScreen.INSTANCE.state = GameScreen.STATE_MAIN;
		// a fresh core: its private pause and blink clocks start at 0
		core = new GameCore();
		// nothing is due unless a test says so
		dueAt(System.currentTimeMillis() + 3600000L);
	}

	@After
	public void tearDown() {
		DataGame.initialized = initialized;
		GameScreen.INSTANCE.state = state;
		DataGame.bSleepMode = false;
	}

	private static void dueAt(long t) {
		DataGame.tickFun = DataGame.tickFood = DataGame.tickWater = t;
		DataGame.tickSleepy = DataGame.tickHealth = DataGame.tickDirt = t;
	}

	private static void stats(int fun, int food, int water, int sleepy, int health) {
		DataGame.set_fun(fun);
		DataGame.set_food(food);
		DataGame.set_water(water);
		DataGame.set_sleepy(sleepy);
		DataGame.set_health(health);
	}

	@Test
	public void eachDueStatTakesOneStepAndItsDeadlineMovesOn() {
		stats(500, 40, 50, 50, 80);
		DataGame.set_shit(0);
		DataGame.set_dirt(10, false);
		long due = System.currentTimeMillis() - 1;
		dueAt(due);
		core.loop();
		assertEquals(499, DataGame.get_fun());
		assertEquals(39, DataGame.get_food());
		// food left, so poop grows
		assertEquals(1, DataGame.get_shit());
		assertEquals(49, DataGame.get_water());
		assertEquals(49, DataGame.get_sleepy());
		// (200 - (39 + 49)) / 100 = 1
		assertEquals(79, DataGame.get_health());
		assertEquals(11, DataGame.get_dirt());
		// from the old deadline, by each interval
		assertEquals(due + 43200, DataGame.tickFun);
		assertEquals(due + 432000, DataGame.tickFood);
		assertEquals(due + 540000, DataGame.tickWater);
		assertEquals(due + 648000, DataGame.tickSleepy);
		assertEquals(due + 1260000, DataGame.tickHealth);
		assertEquals(due + 71999, DataGame.tickDirt);
		core.loop();
		assertEquals(499, DataGame.get_fun());

		// asleep and starving: sleep restores 4, an empty stomach makes no poop, health loses 2
		DataGame.bSleepMode = true;
		stats(500, 0, 0, 50, 80);
		dueAt(System.currentTimeMillis() - 1);
		core.loop();
		assertEquals(54, DataGame.get_sleepy());
		assertEquals(1, DataGame.get_shit());
		assertEquals(0, DataGame.get_food());
		assertEquals(78, DataGame.get_health());
	}

	@Test
	public void miniGameRunsItsOwnRatesAndPauseHoldsTheFunClock() throws Exception {
		stats(500, 100, 100, 50, 100);
		DataGame.set_dirt(10, false);
		GameScreen.INSTANCE.state = GameScreen.STATE_PLAY;
		long due = System.currentTimeMillis() - 1;
		DataGame.tickFun = DataGame.tickSleepy = DataGame.tickDirt = due;
		core.loop();
		// playing raises fun every 100 ms, tires 3 and dirties 3 a step
		assertEquals(501, DataGame.get_fun());
		assertEquals(due + 100, DataGame.tickFun);
		assertEquals(47, DataGame.get_sleepy());
		assertEquals(13, DataGame.get_dirt());

		// a pause after the deadline has passed holds nothing back: the step comes on resume
		DataGame.tickFun = System.currentTimeMillis() - 10;
		GameScreen.INSTANCE.state = GameScreen.STATE_PAUSE;
		core.loop();
		GameScreen.INSTANCE.state = GameScreen.STATE_PLAY;
		Thread.sleep(5);
		core.loop();
		assertEquals(502, DataGame.get_fun());

		// 5 s left to the next fun step when the game pauses again
		DataGame.tickFun = System.currentTimeMillis() + 5000;
		GameScreen.INSTANCE.state = GameScreen.STATE_PAUSE;
		core.loop();
		Thread.sleep(30);
		core.loop();
		assertTrue(DataGame.tickFun <= System.currentTimeMillis());
		GameScreen.INSTANCE.state = GameScreen.STATE_PLAY;
		Thread.sleep(5);
		core.loop();
		// resumed with the time that was left, not with a step
		assertEquals(502, DataGame.get_fun());
		assertTrue(DataGame.tickFun > System.currentTimeMillis() + 4000);
	}
}
