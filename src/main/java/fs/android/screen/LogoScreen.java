/*
 * Shows the logo, runs the game's one-time loading while the logo is up, then fades it out and
 * hands over to MainScreen. render drives everything from one deadline, tickTrans; load fills the
 * item tables, reads saved data and creates MainScreen before it is made visible.
 */
package fs.android.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import fs.android.data.ConstantsGame;
import fs.android.data.DataGame;
import fs.android.datagame.Achievements;
import fs.android.datagame.Cloth;
import fs.android.datagame.Food;
import fs.android.datagame.Games;
import fs.android.datagame.Hair;
import fs.android.datagame.ItemPrice;
import fs.android.datagame.PetStats;
import fs.android.main.MainGame;

public class LogoScreen extends BaseScreen {
	/**
	 * Size of the logo area copied from the texture's top-left corner.
	 */
	private static final int LOGOW = 503;
	private static final int LOGOH = 203;
	
	public static LogoScreen INSTANCE = new LogoScreen();
	
	private Texture texLogo;
	
	private long tickTrans;
	private float alpha = 1;
	
	/**
	 * Makes load run only once per showing; safe_destroy clears it.
	 */
	public boolean createdScreens = false;

	@Override
	public void create(SpriteBatch batch) {
		texLogo = new Texture(Gdx.files.internal("gfx/logo.png"), Pixmap.Format.RGBA4444, false);
		texLogo.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		super.register(batch);
		super.enable_render();
	}
	
	@Override
	public void safe_destroy() {
		texLogo.dispose();
		texLogo = null;
		
		createdScreens = false;
		
		tickTrans = 0;
		alpha = 0;
		
		super.unregister();
	}

	@Override
	public void render() {
		batch.setColor(1, 1, 1, alpha);
		// The position is centred on the full texture size, while only the LOGOW x LOGOH area is
		// copied.
		batch.draw(texLogo, 320 - texLogo.getWidth() / 2, 480 - texLogo.getHeight() / 2, 0, 0, LOGOW, LOGOH);
		
		if(tickTrans == 0)
			tickTrans = System.currentTimeMillis() + ConstantsGame.LOGO_DELAY;
		
		long tick = tickTrans - System.currentTimeMillis();
		// Once fewer than 200 ms remain, loading runs once and tickTrans is cleared, restarting a
		// LOGO_DELAY (1000 ms) countdown. Alpha stays 1 until its last 200 ms, then fades: 100 ms
		// left gives 0.5. Below 0 the screen hands over.
		if(createdScreens == false && tick < 200){
			load();
			
			createdScreens = true;
			
			tickTrans = 0;
		} else {
			alpha = (tick / 200.0f);
	
			if(alpha < 0){
				visible = false;
				
				MainScreen.INSTANCE.visible = true;
	
				destroy();
			} else if(alpha > 1){
				alpha = 1;
			}
		}
	}
	
	private void load() {
		ItemPrice.initialize();
		Cloth.initialize();
		Achievements.initialize();
		Food.initialize();
		Games.initialize();
		Hair.initialize();
		PetStats.initialize();
		
		// On Android the save comes from the platform database; elsewhere load_data is given null.
		if(MainGame.isAndroid){
			DataGame.load_data(MainGame.iAndroid.load_database());
		} else {
			DataGame.load_data(null);
		}
		
		// MainScreen is created here, ahead of the handover that makes it visible.
		MainScreen.INSTANCE.create(batch);
	}
	
	/**
	 * Touches and back are ignored while the logo shows.
	 */
	@Override
	public void touch_down(int x, int y, int pointer) {
	}
	
	@Override
	public void touch_up(int x, int y, int pointer) {
	}
	
	@Override
	public void touch_move(int x, int y, int pointer) {
	}
	
	@Override
	public boolean back_pressed() {
		return false;
	}
}
