/*
 * Boots MainActivity under Robolectric with libGDX natives off, then checks how it serves the
 * game. The checks cover wiring into MainGame, the save table round trip, screenshots written and
 * shared, gold bought through the billing stub, and cloud sign-in. start() initializes
 * Achievements and Games before each build. runPosted drains the libGDX runnables that the
 * activity queues, so cloud steps finish inside the test.
 */
package fs.android.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import fs.android.cloud.CloudFunction;
import fs.android.data.DataGame;
import fs.android.data.DatabaseFile;
import fs.android.datagame.Achievements;
import fs.android.datagame.Games;
import fs.android.screen.MainScreen;
import fs.android.stubs.BillingService;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class MainActivityTest {
	static {
		// This is a static initializer, so the flag is set before any test in the class builds an
		// activity.
		GdxNativesLoader.disableNativesLoading = true;
	}

	/**
	 * This is a relative name; activity.file resolves it to the real file.
	 */
	private static final String CACHE = "Meu Orc/cachess.sc";

	private MainActivity start() {
		Achievements.initialize();
		Games.initialize();
		// Only create() runs, so the activity is built but never started or resumed.
		return Robolectric.buildActivity(MainActivity.class).create().get();
	}

	/** Runs what was handed to the game's thread, as its next frames would. */
	@SuppressWarnings("unchecked")
	private void runPosted(MainActivity activity) throws Exception {
		// The field is looked up on AndroidApplication, where it is declared; getDeclaredField on
		// the subclass would not find it.
		Field field = AndroidApplication.class.getDeclaredField("runnables");
		field.setAccessible(true);
		Array<Runnable> runnables = (Array<Runnable>) field.get(activity);
		// Taking from the front runs runnables in posting order, and the loop also picks up any
		// runnable that a run posts.
		while(runnables.size > 0) {
			runnables.removeIndex(0).run();
		}
	}

	@Test
	public void launcherStartsTheActivityAndWiresTheGame() {
		MainActivity activity = start();
		// The manifest's launcher intent must name this activity.
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage("fs.android.main");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		assertTrue(MainGame.isAndroid);
		assertSame(activity, MainGame.iAndroid);
		assertNotNull(Data.INSTANCE);
		assertTrue(MainGame.canPurchase);

		// A nonzero tick_ad shows that show_ad resets it to 0.
		MainScreen.INSTANCE.tick_ad = 1;
		activity.show_ad();
		assertEquals(0, MainScreen.INSTANCE.tick_ad);
	}

	@Test
	public void savedGameLoadsBackAndFirstRunIsEmpty() throws Exception {
		MainActivity activity = start();
		// With no saved row, a first run reads an empty array rather than null.
		assertEquals(0, activity.load_database().length);

		// Adding exactly the exp still needed raises the level, giving the reload a changed value
		// to restore.
		DataGame.add_exp(DataGame.get_next_exp());
		int level = DataGame.get_level();
		DataGame.set_gold(7);
		DataGame.add_game(4);
		activity.save_database(DataGame.get_database());

		// These changes come after the save, and the reload must undo them.
		DataGame.add_exp(DataGame.get_next_exp());
		DataGame.set_gold(5);
		DataGame.get_databaseGame()[4] = false;
		DatabaseFile.load_data(activity.load_database());
		assertEquals(level, DataGame.get_level());
		assertEquals(7, DataGame.get_gold());
		assertTrue(DataGame.get_databaseGame()[4]);

		// a save table that lost its row, or holds no text, reads as no save and saves again;
		// read on another thread, so that a read that never ends fails
		ExecutorService reader = Executors.newSingleThreadExecutor();
		// The row is deleted straight from the save table, after which load_database must read
		// empty and a new save must write again.
		new DatabaseSQL(activity).getWritableDatabase().delete("save", null, null);
		// The 30 s limit on get turns a read that hangs into a timeout failure instead of a
		// blocked test.
		assertEquals(0, reader.submit(activity::load_database).get(30, TimeUnit.SECONDS).length);
		activity.save_database("1;2");
		assertEquals("1;2", new String(activity.load_database()));
		ContentValues none = new ContentValues();
		none.putNull("db_text");
		// The row stays but db_text becomes NULL, which must also read as empty.
		new DatabaseSQL(activity).getWritableDatabase().update("save", none, null, null);
		assertEquals(0, reader.submit(activity::load_database).get(30, TimeUnit.SECONDS).length);
		reader.shutdownNow();
	}

	@Test
	public void screenshotLandsAtTheFirstFreeNameAndShares() throws Exception {
		MainActivity activity = start();
		// red below, blue above; GL reads the bottom row first
		int[] pixels = new int[16 * 16];
		Arrays.fill(pixels, 0, 16 * 8, Color.RED);
		Arrays.fill(pixels, 16 * 8, 16 * 16, Color.BLUE);
		activity.save_screenshot_cache(CACHE, pixels, 16, 16);
		Bitmap cached = BitmapFactory.decodeFile(activity.file(CACHE).getPath());
		assertTrue(Color.blue(cached.getPixel(8, 2)) > 200);
		assertTrue(Color.red(cached.getPixel(8, 13)) > 200);

		// Taking screenshot_0 first makes getImagePath skip to the next free index, 1.
		File first = activity.file("Meu Orc/Meu Orc/screenshot_0.jpg");
		first.getParentFile().mkdirs();
		first.createNewFile();
		String path = ScreenShot.getImagePath();
		assertEquals("Meu Orc/Meu Orc/screenshot_1.jpg", path);
		activity.save_screenshot(CACHE, path);
		byte[] image = Files.readAllBytes(activity.file(CACHE).toPath());
		// save_screenshot copies the cached bytes to the new path unchanged.
		assertArrayEquals(image, Files.readAllBytes(activity.file(path).toPath()));

		activity.share_image(CACHE);
		// share_image starts a chooser that wraps an ACTION_SEND, and that intent's stream Uri
		// must give back the cached bytes.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		try(InputStream in = activity.getContentResolver().openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM))) {
			assertArrayEquals(image, in.readAllBytes());
		}
	}

	@Test
	public void goldPackPaysOnlyWhenBillingPays() {
		start();
		int gold = DataGame.get_gold();
		// The stub starts unpaid, so this purchase adds nothing.
		MainGame.iPurchase.purchaseGold(10);
		assertEquals(gold, DataGame.get_gold());

		((BillingService) MainGame.iPurchase).setPaying(true);
		MainGame.iPurchase.purchaseGold(10);
		assertEquals(gold + 10, DataGame.get_gold());
	}

	@Test
	public void signInWithAnEmptyCloudUploadsTheSave() throws Exception {
		MainActivity activity = start();
		DataGame.saveID = "LOCALSAVE";
		CloudFunction.INSTANCE.signin();
		// The sign-in work lands only once the posted runnables have run.
		runPosted(activity);

		SharedPreferences cloud = activity.getSharedPreferences("cloud_save", Context.MODE_PRIVATE);
		// Key "1" holds the database and key "2" the save id.
		assertEquals(DataGame.get_database(), cloud.getString("1", null));
		assertEquals("LOCALSAVE", cloud.getString("2", null));
		assertTrue(CloudFunction.INSTANCE.canUpdate);
	}

	@Test
	public void anotherCloudSaveAsksAndLoads() throws Exception {
		MainActivity activity = start();
		// The cloud entry is built from this state under another id; the local id and gold are
		// then changed so the two sides differ.
		DataGame.saveID = "OTHERSAVE";
		DataGame.set_gold(50);
		String other = DataGame.get_database();
		activity.getSharedPreferences("cloud_save", Context.MODE_PRIVATE).edit()
				.putString("1", other).putString("2", "OTHERSAVE").commit();
		DataGame.saveID = "LOCALSAVE";
		DataGame.set_gold(3);

		CloudFunction.INSTANCE.signin();
		runPosted(activity);
		// When the save ids differ, the dialog appears instead of either side being overwritten.
		assertTrue(CloudFunction.INSTANCE.showMsg);

		// the load button, left of the dialog
		TouchEvent.INSTANCE.touchDown(160, 960 - 400, 0, 0);
		runPosted(activity);
		assertFalse(CloudFunction.INSTANCE.showMsg);
		assertFalse(CloudFunction.INSTANCE.loading);
		// Loading replaces the local id and gold with the cloud's values.
		assertEquals("OTHERSAVE", DataGame.saveID);
		assertEquals(50, DataGame.get_gold());
	}
}
