/*
 * Stand-in for the sign-in and key-value cloud save service that the game used on Android. It
 * keeps the keys in this device's preferences instead of on a server; sign-in always succeeds.
 * Answers come later, through the executor, as the service's callbacks did.
 */
package fs.android.stubs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;

import fs.android.cloud.CloudFunction;
import fs.android.cloud.CloudInterface;

public class CloudSaveService implements CloudInterface {
	/** The service's answer for a key it does not hold. */
	public static final int STATUS_NO_DATA = 4;

	private final SharedPreferences keys;
	private final Executor answer;
	private boolean signedIn = false;

	public CloudSaveService(Context context, Executor answer) {
		keys = context.getSharedPreferences("cloud_save", Context.MODE_PRIVATE);
		this.answer = answer;
	}

	@Override
	public boolean updateKey(int key, String str_value) {
		if(signedIn) {
			keys.edit().putString(String.valueOf(key), str_value).apply();
		}
		return signedIn;
	}

	@Override
	public boolean loadKey(final int key) {
		if(signedIn) {
			final String value = keys.getString(String.valueOf(key), null);
			answer.execute(new Runnable() {
				public void run() {
					if(value == null) {
						CloudFunction.INSTANCE.treat_error(key, STATUS_NO_DATA);
					} else {
						CloudFunction.INSTANCE.treat_key(key, value);
					}
				}
			});
		}
		return signedIn;
	}

	@Override
	public void signIn() {
		signedIn = true;
		answer.execute(new Runnable() {
			public void run() {
				CloudFunction.INSTANCE.signin_succeeded();
			}
		});
	}

	@Override
	public void signOut() {
		signedIn = false;
	}
}
