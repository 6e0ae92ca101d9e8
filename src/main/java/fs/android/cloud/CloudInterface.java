/*
 * Platform cloud hooks for keys and sign-in, called by CloudFunction.
 */
package fs.android.cloud;

public interface CloudInterface {
	public boolean updateKey(int key, String str_value);
	public boolean loadKey(int key);
	public void signIn();
	public void signOut();
}
