package fs.android.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import fs.android.screen.MainScreen;
import fs.android.stubs.AdService;
import fs.android.stubs.BillingService;
import fs.android.stubs.CloudSaveService;

/**
 * The Android start. It keeps the save in SQLite and the screenshots under the app's external
 * files folder, and hands the game the cloud save, billing and ads.
 */
public class MainActivity extends AndroidApplication implements AndroidInterface {
	private AdService ads;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Data.INSTANCE = new Data();
		ads = new AdService(this);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// The game's textures are not powers of two.
		cfg.useGL20 = true;
		// Cloud answers come back on the game's thread, as touches do.
		initialize(new MainGame(this, new CloudSaveService(this, this::postRunnable), new BillingService()), cfg);
		MainGame.canPurchase = true;
	}

	File file(String filename) {
		return new File(getExternalFilesDir(null), filename);
	}

	@Override
	public boolean file_exists(String filename) {
		return file(filename).exists();
	}

	@Override
	public char[] load_database() {
		return Data.INSTANCE.get_database(this).toCharArray();
	}

	@Override
	public void save_database(String db) {
		Data.INSTANCE.save_database(this, db);
	}

	@Override
	public void destroy() {
		exit();
	}

	@Override
	public void show_ad() {
		ads.show();
		MainScreen.INSTANCE.tick_ad = 0;
	}

	/**
	 * The pixels are ARGB with the bottom row first, as GL reads them; the cache holds a JPEG.
	 */
	@Override
	public void save_screenshot_cache(String toStorage, int[] imageArray, int w, int h) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		for(int y = 0; y < h; y++) {
			bitmap.setPixels(imageArray, y * w, w, 0, h - 1 - y, w, 1);
		}
		File cache = file(toStorage);
		cache.getParentFile().mkdirs();
		try(OutputStream out = new FileOutputStream(cache)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch(IOException e) {
			e.printStackTrace();
		}
		bitmap.recycle();
	}

	@Override
	public void save_screenshot(String fromCache, String toStorage) throws IOException {
		File target = file(toStorage);
		target.getParentFile().mkdirs();
		Files.copy(file(fromCache).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	@Override
	public void share_image(String filename) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/jpeg");
		share.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://" + ScreenshotProvider.AUTHORITY + "/" + Uri.encode(filename, "/")));
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(share, null));
	}
}
