/*
 * Registers the mini-games, each pairing a name and icon id with a shared game screen instance, a
 * price and a top goal. initialize fills GameItem and must run before it is read. getGoal turns
 * the top goal into a per-level target that grows in 20 percent steps.
 */
package fs.android.datagame;

import fs.android.game.BaseGame;
import fs.android.game.Game001;
import fs.android.game.Game002;
import fs.android.game.Game003;
import fs.android.game.Game004;
import fs.android.game.Game005;
import fs.android.game.Game006;
import fs.android.game.Game007;

public class Games {
	public static int MAX_GAMES = 7;
	public static Game[] GameItem = new Game[MAX_GAMES];

	public Games() {

	}

	public static void initialize() {
		GameItem[0] = new Game(72, 73, Game001.INSTANCE, 4000);
		GameItem[1] = new Game(71, 74, Game002.INSTANCE, 10000);
		GameItem[2] = new Game(85, 87, Game003.INSTANCE, 6000);
		GameItem[3] = new Game(106, 104, Game004.INSTANCE, 5000);

		GameItem[4] = new Game(110, 106, 5, true, Game005.INSTANCE, 4000);
		GameItem[5] = new Game(41, 108, 5, true, Game006.INSTANCE, 9000);
		GameItem[6] = new Game(1, 109, Game007.INSTANCE, 7000);
	}

	public static class Game {
		public int name;
		public int icon;
		public int price;
		public boolean gold;
		public BaseGame gameScreen;
		private int max_goal;

		/**
		 * Leaves price at 0 and gold false.
		 */
		public Game(int name, int icon, BaseGame gameScreen, int max_goal) {
			create(name, icon, 0, false, gameScreen, max_goal);
		}

		public Game(int name, int icon, int price, boolean gold, BaseGame gameScreen, int max_goal) {
			create(name, icon, price, gold, gameScreen, max_goal);
		}

		private void create(int name, int icon, int price, boolean gold, BaseGame gameScreen, int max_goal) {
			this.name = name;
			this.icon = icon;
			this.price = price;
			this.gold = gold;
			this.gameScreen = gameScreen;
			this.max_goal = max_goal;
		}

		/**
		 * Each level adds 20 percent of max_goal and the int cast truncates. With max_goal 4000,
		 * level 0 gives 800, level 4 gives 4000 and level 5 gives 4800; nothing caps the result at
		 * max_goal.
		 */
		public int getGoal(int level) {
			return 	(int)((float)max_goal * (level+1) * 20f / 100f);
		}
	}
}
