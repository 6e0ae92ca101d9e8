/*
 * Serves files from this app's external files folder to other apps as read-only streams, so the
 * app picked in the share chooser can open a cached JPEG by its content URI.
 */
package fs.android.main;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the app chosen in share_image read the cached screenshot, which lies in this app's own
 * files folder.
 */
public class ScreenshotProvider extends ContentProvider {
	/**
	 * share_image builds its URIs with this authority, so the two must match.
	 */
	public static final String AUTHORITY = "fs.android.main.screenshot";

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// The URI path, built by share_image from the encoded file name, is resolved under the
		// external files folder.
		File file = new File(getContext().getExternalFilesDir(null), uri.getPath());
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
