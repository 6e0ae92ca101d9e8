/*
 * Drives CloudFunction through a fake service that records each key it is asked to load or update,
 * checking how the answer for key 2, a save ID, decides between uploading later saves and asking
 * the player, and how key 1 replaces or keeps the game. setUp puts in the fake cloud and Android
 * mode, and tearDown restores them along with the DataGame, DatabaseFile and screen flags, as all
 * of these are static and shared between tests.
 */
package fs.android.cloud;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import fs.android.data.DataGame;
import fs.android.data.DatabaseFile;
import fs.android.datagame.Games;
import fs.android.main.AndroidInterface;
import fs.android.main.MainGame;
import fs.android.resources.Shop;
import fs.android.screen.MainScreen;
import fs.android.screen.SettingScreen;

public class CloudFunctionTest {
	/** The service: records what it is asked. */
	private final List<String> asked = new ArrayList<String>();
	/**
	 * What Host.save_database received, one entry per local save.
	 */
	private final List<String> savedLocally = new ArrayList<String>();

	private CloudFunction old;
	private boolean android;
	private AndroidInterface host;
	private CloudFunction cloud;

	@Before
	public void setUp() {
		old = CloudFunction.INSTANCE;
		android = MainGame.isAndroid;
		host = MainGame.iAndroid;
		MainGame.isAndroid = true;
		cloud = new CloudFunction(new CloudInterface() {
			public boolean updateKey(int key, String value) {
				asked.add("update " + key + "=" + value);
				return true;
			}
			public boolean loadKey(int key) {
				asked.add("load " + key);
				return true;
			}
			public void signIn() {}
			public void signOut() {}
		});
		CloudFunction.INSTANCE = cloud;
		SettingScreen.INSTANCE.visible = false;
		Games.initialize();
		// Key 2 answers are compared with this local ID.
		DataGame.saveID = "LOCALSAVE";
		DataGame.bCloudSave = true;
	}

	@After
	public void tearDown() {
		CloudFunction.INSTANCE = old;
		MainGame.isAndroid = android;
		MainGame.iAndroid = host;
		DataGame.bCloudSave = false;
		DatabaseFile.canSave = false;
		DatabaseFile.save = false;
		MainScreen.INSTANCE.visible = false;
		Shop.safe_destroy();
	}

	@Test
	public void sameSaveIdUploadsLaterSavesWithoutAsking() {
		// Signing in asks for key 2 alone, and nothing else is loaded or sent yet.
		cloud.signin_succeeded();
		assertEquals(Arrays.asList("load 2"), asked);
		// nothing goes up before key 2 is answered
		assertFalse(cloud.update_key(1, "x"));
		// A save ID equal to the local one connects and allows updates without a message.
		cloud.treat_key(2, "LOCALSAVE");
		assertTrue(cloud.connected);
		assertTrue(cloud.canUpdate);
		assertFalse(cloud.showMsg);

		// From here the local save goes to Host, whose list the test reads.
		MainGame.iAndroid = new Host();
		DatabaseFile.safe_save();
		String save = DataGame.get_database();
		assertEquals(Arrays.asList(save), savedLocally);
		// One safe_save stores the string locally, then uploads key 1 with the whole save and key
		// 2 with the save ID, in that order.
		assertEquals(Arrays.asList("load 2", "update 1=" + save, "update 2=LOCALSAVE"), asked);
	}

	@Test
	public void anotherSaveIdAsksAndKeyOneReplacesTheGameBeforeSavesResume() {
		DataGame.tickFun = DataGame.tickFood = DataGame.tickWater = 0;
		DataGame.tickSleepy = DataGame.tickHealth = DataGame.tickDirt = 0;
		// A save string from another game, told apart by its ID and its silver of 77.
		DataGame.saveID = "OTHERSAVE";
		DataGame.set_silver(77);
		String other = DataGame.get_database();
		DataGame.saveID = "LOCALSAVE";
		DataGame.set_silver(5);
		// With saving on, the assertFalse below shows that the running load itself holds saves
		// back.
		DatabaseFile.canSave = true;

		cloud.treat_key(2, "OTHERSAVE");
		assertTrue(cloud.showMsg);
		assertFalse(cloud.canUpdate);
		cloud.load_data();
		assertEquals("load 1", asked.get(asked.size() - 1));
		// no local save flagged while the load runs
		DataGame.set_silver(6);
		assertFalse(DatabaseFile.save);

		// Key 1 carries the whole save: applying it brings back silver 77 and the other ID,
		// reopens updates and flags a local save.
		cloud.treat_key(1, other);
		assertEquals(77, DataGame.get_silver());
		assertEquals("OTHERSAVE", DataGame.saveID);
		assertFalse(cloud.loading);
		assertFalse(cloud.showMsg);
		assertTrue(cloud.canUpdate);
		assertTrue(DatabaseFile.save);
		// back to the main room
		assertTrue(MainScreen.INSTANCE.visible);
	}

	@Test
	public void errorOnKeyOneEndsTheLoadAndKeepsTheGame() {
		DataGame.set_silver(5);
		// Error code 4 on key 1 closes the message and ends the load, and silver 5 and the local
		// ID stay as they were.
		cloud.showMsg = true;
		cloud.load_data();
		cloud.treat_error(1, 4);
		assertFalse(cloud.loading);
		assertFalse(cloud.showMsg);
		assertEquals(5, DataGame.get_silver());
		assertEquals("LOCALSAVE", DataGame.saveID);
	}

	/** The device: keeps what is saved. */
	private class Host implements AndroidInterface {
		public void save_database(String db) { savedLocally.add(db); }
		public boolean file_exists(String filename) { return false; }
		public char[] load_database() { return new char[0]; }
		public void destroy() {}
		public void show_ad() {}
		public void share_image(String filename) {}
		public void save_screenshot_cache(String toStorage, int[] imageArray, int w, int h) {}
		public void save_screenshot(String fromCache, String toStorage) {}
	}
}
