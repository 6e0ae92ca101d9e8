package fs.android.main;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

import fs.android.cloud.CloudFunction;
import fs.android.cloud.CloudInterface;
import fs.android.data.DatabaseFile;
import fs.android.datagame.Achievements;
import fs.android.resources.PublicTexture;
import fs.android.resources.Shop;
import fs.android.screen.BaseScreen;
import fs.android.screen.GameScreen;
import fs.android.screen.LogoScreen;

/**
 * The game itself, the same for the Android and the desktop start. Screens draw in the order of
 * ArrayScreen on a 640x960 camera with y up; the overlays follow.
 */
public class MainGame implements ApplicationListener {
	public static Array<BaseScreen> ArrayScreen = new Array<BaseScreen>();
	/**
	 * Scale from window pixels to the 640x960 game space.
	 */
	public static float SX = 1, SY = 1;
	public static OrthographicCamera camera;
	public static boolean isAndroid = false;
	public static AndroidInterface iAndroid;
	public static boolean canPurchase = false;
	public static PurchaseInterface iPurchase;

	private SpriteBatch batch;

	/**
	 * The desktop start: no save, ads, cloud or billing.
	 */
	public MainGame() {
		CloudFunction.INSTANCE = new CloudFunction();
	}

	public MainGame(AndroidInterface android, CloudInterface cloud, PurchaseInterface purchase) {
		isAndroid = true;
		iAndroid = android;
		iPurchase = purchase;
		CloudFunction.INSTANCE = new CloudFunction(cloud);
	}

	@Override
	public void create() {
		camera = new OrthographicCamera(640, 960);
		camera.position.set(320, 480, 0);
		camera.update();
		batch = new SpriteBatch();
		batch.setProjectionMatrix(camera.combined);

		PublicTexture.create();

		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(new InputMultiplexer(TouchEvent.INSTANCE, new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				if(keycode == Keys.BACK || keycode == Keys.ESCAPE) {
					back_pressed();
				}
				return false;
			}
		}));

		LogoScreen.INSTANCE.create(batch);
		LogoScreen.INSTANCE.visible = true;
	}

	/**
	 * The popup in front closes first; else the first visible screen closes what it has open, and
	 * true from it means nothing was left to close, so the game ends.
	 */
	void back_pressed() {
		// The overlays in front take the key first, in the order TouchEvent hands them touches.
		if(CloudFunction.INSTANCE.showMsg) {
			return;
		}
		if(Shop.itemBuy != null) {
			Shop.itemBuy = null;
			return;
		}
		if(Achievements.achievement_show > 0 || Achievements.levelup_show) {
			Achievements.close_achievement();
			return;
		}
		for(BaseScreen screen : ArrayScreen) {
			if(screen.visible) {
				if(screen.back_pressed()) {
					if(isAndroid) {
						iAndroid.destroy();
					} else {
						Gdx.app.exit();
					}
				}
				break;
			}
		}
	}

	@Override
	public void render() {
		GameCore.INSTANCE.loop();

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		batch.begin();
		// A screen may create another while it draws, so the size is read on every step.
		for(int x = 0; x < ArrayScreen.size; x++) {
			BaseScreen screen = ArrayScreen.get(x);
			if(screen.visible && screen.e_render) {
				screen.render();
			}
		}
		// Drawn in the reverse of the order in which TouchEvent hands them touches.
		Achievements.draw_achievement(batch);
		Shop.draw(batch);
		CloudFunction.INSTANCE.render_msg(batch);
		batch.end();

		// Destroys wait until nothing draws; unregister removes the screen from the list.
		for(int x = ArrayScreen.size - 1; x >= 0; x--) {
			if(x < ArrayScreen.size && ArrayScreen.get(x).destroy) {
				ArrayScreen.get(x).safe_destroy();
			}
		}
		if(Shop.destroy) {
			Shop.safe_destroy();
		}
		if(DatabaseFile.save) {
			DatabaseFile.safe_save();
		}
	}

	@Override
	public void resize(int width, int height) {
		SX = 640f / width;
		SY = 960f / height;
	}

	@Override
	public void pause() {
		if(GameScreen.INSTANCE.state == GameScreen.STATE_PLAY) {
			GameScreen.INSTANCE.state = GameScreen.STATE_PAUSE;
		}
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		batch.dispose();
		PublicTexture.destroy();
	}
}
