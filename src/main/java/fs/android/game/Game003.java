/*
 * Runs a tap game in which heads and bombs fall from above the screen. loop schedules spawns into
 * five slots, with a delay that shrinks as level rises. render draws each object and drops any
 * that pass below the screen, and a missed head costs a life. touch_down removes objects under the
 * tap: a head scores and raises level, while a bomb costs a life and five levels.
 */
package fs.android.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import fs.android.screen.GameScreen;

import java.util.Random;

public class Game003 extends BaseGame {

	public static Game003 INSTANCE = new Game003();
	
	private TextureAtlas texture;
	
	/**
	 * At most five objects on screen at once; null marks a free slot.
	 */
	private GameFunction.ObjectDrop[]	orc_drop = new GameFunction.ObjectDrop[5];
	
	/**
	 * Tick count when the next object spawns; 0 means none is scheduled, and the 1 set by create
	 * lets the first spawn skip the random delay.
	 */
	private long			tick_drop = 0;
	/**
	 * Heads tapped, minus five for each missed head or tapped bomb, never below 0.
	 */
	private int				level = 0;
	
	public Game003() {
	}
	
	@Override
	public void create() {
		if (canCreate()) {
			// Packs the 11 medium heads as "block 1".."block 11" and the bomb as "block 12".
			PixmapPacker pack = new PixmapPacker(512, 512, Pixmap.Format.RGBA4444, 0, true);
			
			for (int x = 0; x < 11; x++) {
				Pixmap p = new Pixmap( Gdx.files.internal("gfx/game/orc head/medium/color (" + (x+1) + ").png") );
				pack.pack("block " + (x+1), p);
				p.dispose(); p=null;
			}
			Pixmap p = new Pixmap( Gdx.files.internal("gfx/game/2/bomb.png") );
			pack.pack("block 12", p);
			p.dispose(); p=null;
			
			texture = pack.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
			System.out.println("Game003 have "+texture.getTextures().size()+" page(s)");
			tick_drop = 1;
			super.enable_render();
		}
	}
	@Override
	public void destroy() {
		if (canDestroy()) {
			texture.dispose(); texture = null;
			for (int x = 0; x < orc_drop.length; x++)
				orc_drop[x] = null;
			tick_drop = 0;
			level = 0;
		}
	}

	@Override
	public void render(SpriteBatch batch) {
		float	h = 52;
		
		for (int x = 0; x < orc_drop.length; x++) {
			if (orc_drop[x] == null)
				continue;
			
			orc_drop[x].render(batch, GameFunction.ObjectAlignment.CENTER);
			// The 52 px margin keeps an object until it has fully passed below y 0.
			if (orc_drop[x].y + h < 0) {
				// a missed head (not a bomb) costs a life
				if (orc_drop[x].kind == 0) {
					GameScreen.INSTANCE.hurt(true);
					level = level - 5;
					if (level < 0)
						level = 0;
				}
				orc_drop[x] = null;
			}
		}
	}

	@Override
	public void loop() {
		
		if (tick_drop == 0) {
			Random	r = new Random();
			
			// Example: at level 0 the delay is 0..1499 + 2000 + 300, so 2300..3799; at level 100
			// the random part is 0..499 and 2000/101 = 19, giving 319..818.
			int	a = level * 10;
			if (a > 1000) a = 1000;
			
			int	add = r.nextInt(1500-a) + 2000 / (level + 1);
			int interval = add + 300;
			
			tick_drop = GameScreen.INSTANCE.GetTickCount() + interval;
		}
		
		if (GameScreen.INSTANCE.GetTickCount() > tick_drop) {
			// Resetting first means the next loop schedules a new spawn even when all five slots
			// are full and this spawn is skipped.
			tick_drop = 0;
			
			Random	r = new Random();
			// x lies in 90..549, and the start y is half the region height above 960.
			int coor_x = r.nextInt(352 + 108) + 90;
			
			for (int x = 0; x < orc_drop.length; x++)
				if (orc_drop[x] == null) {
					// 1 in 12 chance of the bomb region "block 12". kind 1 marks a bomb and 0 a
					// head.
					int block = r.nextInt(12) + 1;
					TextureRegion texOrc = texture.findRegion("block " + block);
					orc_drop[x] = new GameFunction.ObjectDrop(coor_x, texOrc.getRegionHeight() / 2 + 960, r.nextInt(1250) + 1250, texOrc);
					orc_drop[x].set_rotate(r.nextInt(3) + 2);
					orc_drop[x].kind = (block == 12) ? 1 : 0;
					return;
				}
		}
	}

	@Override
	public void touch_down(int x, int y, int pointer) {
		// Every object, bombs included, uses the head size plus 20 px as its hit box; one tap can
		// remove several overlapping objects because the loop never stops at a hit.
		TextureRegion orc = texture.findRegion("block 1");
		int	w = orc.getRegionWidth() / 2 + 20;
		int h = orc.getRegionHeight() / 2 + 20;
		
		for (int z = 0; z < orc_drop.length; z++)
			if (orc_drop[z] != null) {
				if (x >= orc_drop[z].x-w && x <= orc_drop[z].x+w && y >= orc_drop[z].y-h && y <= orc_drop[z].y+h) {
					
					if (orc_drop[z].kind == 1) {
						GameScreen.INSTANCE.hurt(true);
						
						level = level - 5;
						if (level < 0)
							level = 0;
					}
					else {
						level++;
						// Example: when level reaches 49, (49+1)/50 + 3 gives 4 points.
						GameScreen.INSTANCE.add_score((level+1) / 50 + 3, x, y);
					}
					orc_drop[z] = null;
				}
			}
	}

	@Override
	public void touch_up(int x, int y, int pointer) {
	}

	@Override
	public void touch_move(int x, int y, int pointer) {

	}

	@Override
	public boolean useLife() {
		return true;
	}

	@Override
	public int background_game() {
		return 0;
	}

	@Override
	public int time_game() {
		return 0;
	}

	@Override
	public int get_coin(int score) {
		// One coin per 6 points and one experience per 60, rounded down.
		return score / 6;
	}
	
	@Override
	public int get_exp(int score) {
		return score / 60;
	}

	@Override
	public boolean fontBlack() {
		return true;
	}

}
