package fs.android.data;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import fs.android.datagame.Achievements;

public class DataGameTest {
	@Before
	public void setUp() {
		Achievements.initialize();
		Achievements.achievement_show = 0;
	}

	@Test
	public void fiveHundredthDishShowsTheRecipeAchievement() {
		DataGame.load_variable(8, 2, "0");
		DataGame.load_variable(39, 0, "499");
		DataGame.add_totalRecipe();
		assertTrue(DataGame.get_achievement(2));
		// draw_achievement reads Item[achievement_show - 1]
		assertSame(Achievements.Item[2], Achievements.Item[Achievements.achievement_show - 1]);
	}
}
