/*
 * Runs Game006 frame by frame on a clock the test feeds, and checks the score, lives and state
 * that it changes on the shared GameScreen. A caught star scores, a rock that hits costs a life
 * and levels, and the craft steers toward a touch. setUp resets that singleton before each test
 * because its values outlive the test.
 */
package fs.android.game;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import fs.android.screen.GameScreen;

public class Game006Test {
	private Game006 game;

	@Before
	public void setUp() {
		game = new Game006();
		GameScreen.INSTANCE.score = 0;
		GameScreen.INSTANCE.life = 3;
		GameScreen.INSTANCE.state = GameScreen.STATE_PLAY;
	}

	// 16 ms frames of game clock, as GameScreen runs loop()
	private void frames(long from, long to) {
		// The end time is included, so frames(0, 16) calls move twice, at 0 and at 16.
		for (long t = from; t <= to; t += 16) {
			game.move(t);
		}
	}

	@Test
	public void starOnTheCraftScoresAndOneBesideItPassesFree() {
		// Both stars spawn at clock 0; the one at x 320 meets the craft and the one at 40 passes
		// it.
		game.spawn(Game006.TYPE_STAR, 320, 2000, 0);
		game.spawn(Game006.TYPE_STAR, 40, 2000, 0);
		frames(0, 3000);

		assertEquals(10, GameScreen.INSTANCE.score);
		assertEquals(1, game.level);
		assertEquals(3, GameScreen.INSTANCE.life);
	}

	@Test
	public void rocksCostLivesAndLevelsAndTheThirdEndsTheRound() {
		game.level = 7;
		for (int i = 0; i < 3; i ++) {
			// Each rock spawns at the start of its own 3000 ms window, and the frames stop 1 ms
			// short of the next window, so each hit counts once.
			game.spawn(Game006.TYPE_ROCK, 320, 2000, i * 3000);
			frames(i * 3000, i * 3000 + 2999);
			if (i == 0) assertEquals(2, game.level);
		}

		assertEquals(0, GameScreen.INSTANCE.life);
		assertEquals(0, game.level);
		assertEquals(GameScreen.STATE_FINISH, GameScreen.INSTANCE.state);
	}

	@Test
	public void craftFliesToTheTouchAtItsOwnSpeedAndDodges() {
		game.touch_down(640, 100, 0);
		game.spawn(Game006.TYPE_ROCK, 320, 2000, 0);
		frames(0, 16);
		// After the moves at 0 and 16 the craft has gone 19 toward the touch, not all the way to
		// it.
		assertEquals(320 + 19, game.ship_x);

		frames(32, 3000);
		// It ends centred on the touch x and away from the rock at 320, so no life is lost.
		assertEquals(640 - Game006.SHIP_W / 2, game.ship_x);
		assertEquals(3, GameScreen.INSTANCE.life);
	}
}
