package fs.android.screen;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

import fs.android.data.ConstantsGame;
import fs.android.data.DataGame;
import fs.android.datagame.Achievements;
import fs.android.datagame.Games;

public class GameScreenTest {
	@Before
	public void setUp() {
		Achievements.initialize();
		Games.initialize();
	}

	/** Ends a round of the first game with the score given, as the finish screen's tap does. */
	private void finish(int score) throws Exception {
		GameScreen game = GameScreen.INSTANCE;
		game.state = GameScreen.STATE_FINISH;
		game.score = score;
		Field tickfinish = GameScreen.class.getDeclaredField("tickfinish");
		tickfinish.setAccessible(true);
		tickfinish.set(game, System.currentTimeMillis() - 2000);
		game.touch_down(0, 0, 1);
	}

	@Test
	public void lastGoalPaysTheGoldItPromises() throws Exception {
		DataGame.set_gamegoal(0, 4);
		int gold = DataGame.get_gold();
		finish(Games.GameItem[0].getGoal(4));
		assertEquals(gold + ConstantsGame.GOAL_COIN[4][1], DataGame.get_gold());
		assertEquals(5, DataGame.get_gamegoal(0));
	}
}
