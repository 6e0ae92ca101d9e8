/*
 * Ends rounds of game 0 through GameScreen's finish tap and checks the payout in silver, exp and
 * gold. It also checks the goals and record kept and the extra that a pet adds. setUp initializes
 * achievements, games and pet stats and removes any pet. tearDown removes the pet again and clears
 * the level-up popup, since DataGame and these singletons outlive each test.
 */
package fs.android.screen;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import fs.android.data.ConstantsGame;
import fs.android.data.DataGame;
import fs.android.datagame.Achievements;
import fs.android.datagame.Games;
import fs.android.datagame.PetStats;

public class GameScreenTest {
	@Before
	public void setUp() {
		Achievements.initialize();
		Games.initialize();
		PetStats.initialize();
		DataGame.rem_pet();
	}

	@After
	public void tearDown() {
		DataGame.rem_pet();
		Achievements.levelup_show = false;
	}

	/** Ends a round of the first game with the score given, as the finish screen's tap does. */
	private void finish(int score) throws Exception {
		GameScreen game = GameScreen.INSTANCE;
		game.state = GameScreen.STATE_FINISH;
		game.score = score;
		// tickfinish is private, so reflection sets it to 2 s before now ahead of the tap that
		// ends the round.
		Field tickfinish = GameScreen.class.getDeclaredField("tickfinish");
		tickfinish.setAccessible(true);
		tickfinish.set(game, System.currentTimeMillis() - 2000);
		game.touch_down(0, 0, 1);
	}

	/** A level far from its next one, so no level-up pays silver. */
	private static void highLevel() {
		DataGame.load_variable(22, 0, "50");
		DataGame.load_variable(23, 0, "0");
	}

	@Test
	public void lastGoalPaysTheGoldItPromises() throws Exception {
		DataGame.set_gamegoal(0, 4);
		int gold = DataGame.get_gold();
		finish(Games.GameItem[0].getGoal(4));
		// Reaching goal 4's score from goal 4 pays GOAL_COIN[4][1] gold and raises the goal count
		// to 5.
		assertEquals(gold + ConstantsGame.GOAL_COIN[4][1], DataGame.get_gold());
		assertEquals(5, DataGame.get_gamegoal(0));
	}

	@Test
	public void firstRunPastSeveralGoalsPaysEachAndAWorseRunLowersNothing() throws Exception {
		highLevel();
		DataGame.set_gamegoal(0, 0);
		DataGame.set_record(0, 0);
		DataGame.set_silver(0);
		// game 1's goals are 20 % steps of 4000: 2400 reaches goals 1 to 3
		finish(2400);
		// 2400 / 8 = 300 silver for the score, plus 100, 200 and 500 for goals 1 to 3, makes 1100.
		assertEquals(2400 / 8 + 100 + 200 + 500, DataGame.get_silver());
		assertEquals(2400 / 80, DataGame.get_exp());
		assertEquals(3, DataGame.get_gamegoal(0));
		assertEquals(2400, DataGame.get_record(0));
		assertEquals(GameScreen.STATE_MAIN, GameScreen.INSTANCE.state);

		finish(800);
		// The worse run adds only 800 / 8 = 100 to the 1100 held, giving 1200.
		assertEquals(2400 / 8 + 800 + 800 / 8, DataGame.get_silver());
		assertEquals(3, DataGame.get_gamegoal(0));
		assertEquals(2400, DataGame.get_record(0));
	}

	@Test
	public void petBonusesRaiseTheirOwnPayout() throws Exception {
		highLevel();
		// With the goal count at 5 no goal is left to reach, so only the score pays.
		DataGame.set_gamegoal(0, 5);
		DataGame.set_silver(0);
		// 800 pays 100 silver and 10 exp
		finish(800);
		assertEquals(100, DataGame.get_silver());
		assertEquals(10, DataGame.get_exp());
		// pet 0: +40 % exp
		DataGame.use_pet(0, 3);
		finish(800);
		assertEquals(200, DataGame.get_silver());
		// A 40 % bonus on 10 exp gives 14, so the total reaches 24, while silver gains its plain
		// 100 to reach 200.
		assertEquals(24, DataGame.get_exp());
		// pet 1: +40 % silver
		DataGame.use_pet(1, 3);
		finish(800);
		// Pet 1 replaces pet 0: silver gets 100 × 1.4 = 140, reaching 340, and exp is back to the
		// plain 10, reaching 34.
		assertEquals(340, DataGame.get_silver());
		assertEquals(34, DataGame.get_exp());
	}
}
