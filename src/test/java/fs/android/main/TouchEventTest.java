package fs.android.main;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

import fs.android.cloud.CloudFunction;
import fs.android.datagame.Achievements;
import fs.android.resources.Shop;
import fs.android.screen.BaseScreen;

public class TouchEventTest {
	/** A screen that keeps the last touch it was given. */
	private static class Screen extends BaseScreen {
		int x = -1, y = -1, pointer = -1, backs = 0;
		boolean nothingOpen = false;

		Screen(boolean visible) {
			this.visible = visible;
		}

		public void touch_down(int x, int y, int pointer) {
			this.x = x;
			this.y = y;
			this.pointer = pointer;
		}

		public void create(SpriteBatch batch) {}
		public void safe_destroy() {}
		public void render() {}
		public void touch_up(int x, int y, int pointer) {}
		public void touch_move(int x, int y, int pointer) {}
		public boolean back_pressed() { backs++; return nothingOpen; }
	}

	private final Array<BaseScreen> screens = new Array<BaseScreen>();
	private CloudFunction cloud;
	private boolean android;
	private AndroidInterface host;
	private int bought;

	@Before
	public void setUp() {
		screens.addAll(MainGame.ArrayScreen);
		MainGame.ArrayScreen.clear();
		cloud = CloudFunction.INSTANCE;
		CloudFunction.INSTANCE = new CloudFunction();
		android = MainGame.isAndroid;
		host = MainGame.iAndroid;
		MainGame.isAndroid = false;
		MainGame.SX = MainGame.SY = 1;
		Achievements.achievement_show = 0;
		Achievements.levelup_show = false;
		Shop.safe_destroy();
		bought = 0;
	}

	@After
	public void tearDown() {
		MainGame.ArrayScreen.clear();
		MainGame.ArrayScreen.addAll(screens);
		CloudFunction.INSTANCE = cloud;
		MainGame.isAndroid = android;
		MainGame.iAndroid = host;
		MainGame.SX = MainGame.SY = 1;
		Achievements.levelup_show = false;
		Shop.safe_destroy();
	}

	/** A tap at (x, y) of the 640x960 space, y up, on a 640x960 window. */
	private static void down(int x, int y) {
		TouchEvent.INSTANCE.touchDown(x, 960 - y, 0, 0);
	}

	private static void up(int x, int y) {
		TouchEvent.INSTANCE.touchUp(x, 960 - y, 0, 0);
	}

	@Test
	public void tapGoesToTheTopLayerOnly() {
		Screen hidden = new Screen(false), first = new Screen(true), second = new Screen(true);
		MainGame.ArrayScreen.addAll(new BaseScreen[] {hidden, first, second}, 0, 3);
		Shop.createShop(false, (id, amount, type) -> bought = id);
		Shop.itemBuy = new Shop.Item(3, "free", 0, 0, 0, false);
		CloudFunction.INSTANCE.showMsg = true;

		// the cloud dialog takes it: the load button lies under the buy button
		down(100, 400);
		assertTrue(CloudFunction.INSTANCE.loading);
		CloudFunction.INSTANCE.showMsg = false;
		up(100, 400);
		assertEquals(0, bought);

		// then the buy popup, over a level-up popup that holds for a second
		Achievements.show_levelup(2, 0, 40);
		down(100, 400);
		up(100, 400);
		assertEquals(3, bought);
		assertNull(Shop.itemBuy);

		// then the level-up popup
		down(100, 400);
		assertTrue(Achievements.levelup_show);
		assertEquals(-1, first.x);

		// then the first visible screen, in game space, pointers from 1
		Achievements.levelup_show = false;
		MainGame.SX = 0.5f;
		MainGame.SY = 2f;
		TouchEvent.INSTANCE.touchDown(200, 100, 0, 0);
		assertEquals(100, first.x);
		assertEquals(760, first.y);
		assertEquals(1, first.pointer);
		assertEquals(-1, hidden.x);
		assertEquals(-1, second.x);
	}

	@Test
	public void backKeyClosesThePopupThenTheScreenThenQuits() {
		final int[] quits = {0};
		MainGame game = new MainGame((AndroidInterface) java.lang.reflect.Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] {AndroidInterface.class}, (proxy, method, args) -> {
					if (method.getName().equals("destroy")) quits[0]++;
					return null;
				}), null, null);
		Screen hidden = new Screen(false), first = new Screen(true), second = new Screen(true);
		MainGame.ArrayScreen.addAll(new BaseScreen[] {hidden, first, second}, 0, 3);
		Shop.itemBuy = new Shop.Item(3, "free", 0, 0, 0, false);

		// the buy popup in front closes, the screens behind it keep theirs
		game.back_pressed();
		assertNull(Shop.itemBuy);
		assertEquals(0, first.backs);
		// the first visible screen closes what it has open
		game.back_pressed();
		assertEquals(1, first.backs);
		assertEquals(0, hidden.backs + second.backs + quits[0]);
		// with nothing left open the game ends
		first.nothingOpen = true;
		game.back_pressed();
		assertEquals(1, quits[0]);
	}

	@Test
	public void cloudDialogWaitsThenLoadsOrOverwrites() {
		CloudFunction cloud = CloudFunction.INSTANCE;
		cloud.showMsg = true;
		cloud.tickMsg = System.currentTimeMillis() + 60000;
		down(100, 300);
		assertFalse(cloud.loading);

		cloud.tickMsg = 0;
		// between the buttons
		down(320, 300);
		assertTrue(cloud.showMsg);
		assertFalse(cloud.loading);
		// overwrite
		down(480, 300);
		assertFalse(cloud.showMsg);
		assertTrue(cloud.canUpdate);
		assertFalse(cloud.loading);

		cloud.showMsg = true;
		down(100, 300);
		assertTrue(cloud.loading);
		// no overwrite while loading
		down(480, 300);
		assertTrue(cloud.showMsg);
	}
}
