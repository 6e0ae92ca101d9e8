/*
 * Stand-in for the ad service: showing an ad only tells the player that one would show here.
 */
package fs.android.stubs;

import android.app.Activity;
import android.widget.Toast;

public class AdService {
	private final Activity activity;

	public AdService(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, "Ad", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
