package fs.android.main;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * The desktop start, to run and see the game off Android: no save, ads, cloud or billing.
 */
public class Main {
	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "Pet";
		cfg.width = 640;
		cfg.height = 960;
		cfg.useGL20 = true;
		new LwjglApplication(new MainGame(), cfg);
	}
}
