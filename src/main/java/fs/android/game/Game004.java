/*
 * A tap-the-bug mini-game: bugs in three colours fall from above y 960, and the player taps those
 * matching the target colour shown in the corner. A wrong tap, or a matching bug that falls out of
 * view, calls GameScreen.hurt. create packs every image into one atlas and then initialize_game
 * picks a colour and arms the drop timer. loop schedules spawns and animates the paw swipe, render
 * draws and retires slimes and bugs, and the touch handlers score hits and move level, which
 * shortens spawn intervals. All this state sits in the shared INSTANCE and is reset by destroy.
 */
package fs.android.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import fs.android.data.DataGame;
import fs.android.screen.GameScreen;

import java.util.Random;

public class Game004 extends BaseGame {
	public static Game004 INSTANCE = new Game004();
	
	private TextureAtlas texture;
	private TextureRegion texPaw, texClaw;
	
	private int paw_x, paw_y;
	private boolean paw_show, paw_move;
	private long paw_tick;
	private int paw_rx, paw_ry;
	
	private int color;
	
	/**
	 * Fixed slot pools of 8 bugs and 10 slimes; a null entry marks a free slot.
	 */
	private GameFunction.ObjectDrop[] bug_drop = new GameFunction.ObjectDrop[8]; 
	private slime_class[] slime = new slime_class[10];
	
	private long tick_drop = 0;
	
	private int level = 0;
	
	@Override
	public void create() {
		if (canCreate() == false) return;
		
		// Pages are 1024x1024 in RGBA4444 with no padding; the body image is chosen by body colour
		// modulo 11, so index 0 to 10.
		PixmapPacker pack = new PixmapPacker(1024, 1024, Pixmap.Format.RGBA4444, 0, true);
		
        Pixmap p = new Pixmap(Gdx.files.internal("gfx/game/3/"+DataGame.get_bodycolor()%11+".png"));
  		pack.pack("paw", p);
  		p.dispose();
  		p = new Pixmap(Gdx.files.internal("gfx/game/3/claw "+DataGame.get_clawcolor()+".png"));
  		pack.pack("claw", p);
  		p.dispose();
  		for (int x = 0; x < 3; x++) {
  			p = new Pixmap(Gdx.files.internal("gfx/game/3/slime "+x+".png"));
  	  		pack.pack("slime "+x, p);
  	  		p.dispose();
  	  		p = new Pixmap(Gdx.files.internal("gfx/game/3/bug "+x+".png"));
  	  		pack.pack("bug "+x, p);
  	  		p.dispose();
  	  		p = new Pixmap(Gdx.files.internal("gfx/game/3/color "+x+".png"));
  	  		pack.pack("color "+x, p);
  	  		p.dispose();
  		}
		
		texture = pack.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
		System.out.println("Game004 have "+texture.getTextures().size()+" page(s)");
		
		texPaw = texture.findRegion("paw");
		texClaw = texture.findRegion("claw");
		
		initialize_game();
		
		super.enable_render();
	}
	
	@Override
	public void destroy() {
		if (canDestroy() == false) return;
		
		texture.dispose();
		texture = null;
		
		texPaw = null;
		texClaw = null;
		
		paw_x = 0; paw_y = 0;
		paw_show = false;
		paw_move = false;
		paw_tick = 0;
		paw_rx = 0; paw_ry = 0;
		
		color = 0;
		
		int x;
		for (x = 0; x < bug_drop.length; x++)
			bug_drop[x] = null;
		for (x = 0; x < slime.length; x++) slime[x] = null;
	
		tick_drop = 0;
		
		level = 0;
	}
	
	@Override
	public void render(SpriteBatch batch) {
		int x;
		for (x = 0; x < slime.length; x++) {
			if (slime[x] != null) {
				slime[x].render(batch);
				if (slime[x].canDestroy == true) slime[x] = null;
			}
		}
		
		// A bug is dropped once it is 68 px below y 0; only a bug of the target colour costs a
		// life on the way out.
		float h = 68;
		for (x = 0; x < bug_drop.length; x++) {
			if (bug_drop[x] != null) {
				bug_drop[x].render(batch, GameFunction.ObjectAlignment.CENTER);
				
				if (bug_drop[x].y + h < 0.f) {
					if (bug_drop[x].kind == color) {
						GameScreen.INSTANCE.hurt(true);
					}
					bug_drop[x] = null;
				}
			}
		}
		
		if (paw_show == true || paw_move == true) {
			x = paw_x - 50;
			// Puts the paw at (paw_x-50, paw_y-701) and the claw at (paw_x-106, paw_y-38), so the
			// claw sits near the touch point.
			int y = paw_y - 751+50;
			
			batch.draw(texClaw, x - 56,  y + 751 -88);
			batch.draw(texPaw, x, y);
		}
		
		batch.draw(texture.findRegion("color "+color), 0, 0);
	}

	@Override
	public void loop() {
		if (paw_move == true) {
			if (paw_tick == 0) {
				// The first loop after release fixes a 400 ms end time and records the start
				// point.
				paw_tick = GameScreen.INSTANCE.GetTickCount() + 400;
				paw_rx = paw_x;
				paw_ry = paw_y;
			}
			
			// tick rises from 0 to 1 over those 400 ms; with 200 ms left it is 0.5, moving the paw
			// 358 px right and 407 px down from the start.
			float tick = 1.f - ((paw_tick - GameScreen.INSTANCE.GetTickCount()) / 400.f);
			if (tick > 1.f) {
				tick = 1.f;
				paw_move = false;
			}
			paw_x = paw_rx + (int) (716 * tick);
			paw_y = paw_ry - (int) (814 * tick);
		}
		
		// Zero means no spawn is scheduled; initialize_game sets 1 so the first spawn fires at
		// once.
		if (tick_drop == 0) {
			Random r = new Random();
			int a = level*3;
			if (a > 500) a = 500;
			// At level 0 the interval is 800 to 1799 ms; at level 200 the cap makes it 302 to 801
			// ms.
			int add = r.nextInt(1000 - a) + 500 / (level+1);
			int interval = add + 300;
			
			tick_drop = GameScreen.INSTANCE.GetTickCount() + interval;
		}
		if (GameScreen.INSTANCE.GetTickCount() > tick_drop)
		{
			tick_drop = 0;
			
			Random r = new Random();
			// Spawn x lies in 80 to 559.
			int coor_x = r.nextInt(480) + 80;
			
			// Only the first free slot is used; when all 8 are busy this spawn is skipped.
			for (int x = 0; x < bug_drop.length; x++) {
				if (bug_drop[x] == null) {
					// 3000 at level 0, held at 2000 from level 100 on.
					int speed = 3000 - (level * 10);
					if (speed < 2000) speed = 2000;
					
					int bug_color = r.nextInt(3);
					TextureRegion texBug = texture.findRegion("bug "+bug_color);
					bug_drop[x] = new GameFunction.ObjectDrop(coor_x, texBug.getRegionHeight() / 2 + 960, speed, texBug);
					bug_drop[x].kind = bug_color;
					break;
				}
			}
		}
	}

	@Override
	public void touch_down(int x, int y, int pointer) {
		paw_x = x;
		paw_y = y;
		
		paw_show = true;
		paw_move = false;
		paw_tick = 0;
		
		// The hit box uses the size of bug 1 for every colour, widened by 20 px on each side.
		TextureRegion texBug = texture.findRegion("bug 1");
		int w = texBug.getRegionWidth()/2+20;
		int h = texBug.getRegionHeight()/2+20;
		
		for (int z = 0; z < bug_drop.length; z++) {
			if (bug_drop[z] != null) {
				// Every overlapping bug is checked, so one tap can hit several.
				if (x >= bug_drop[z].x - w && x <= bug_drop[z].x + w && y >= bug_drop[z].y - h && y <= bug_drop[z].y + h) {
					
					for (int a = 0; a < slime.length; a++) {
						if (slime[a] == null) {
							slime[a] = new slime_class(bug_drop[z].x, bug_drop[z].y, texture.findRegion("slime "+bug_drop[z].kind));
							break;
						}
					}
					
					if (bug_drop[z].kind == color) {
						bug_drop[z] = null;
						level++;
						// Uses the already incremented level: reaching level 10 gives 11/10+5 = 6
						// points.
						GameScreen.INSTANCE.add_score(((level+1)/10)+5, x, y);
						// One in three hits redraws the target, which may land on the same colour.
						if (new Random().nextInt(3) == 0) generate_color();
					} else {
						bug_drop[z] = null;
						level = level - 5;
						if (level < 0) level = 0;
						GameScreen.INSTANCE.hurt(true);
					}
				} 
			}
		}
	}

	@Override
	public void touch_up(int x, int y, int pointer) {
		// Releasing starts the swipe only if a press showed the paw.
		if (paw_show == true) {
			paw_show = false;
			paw_move = true;
			paw_tick = 0;
		}
	}
	
	@Override
	public void touch_move(int x, int y, int pointer) { }
	
	@Override
	public boolean useLife() {
		return true;
	}

	@Override
	public int background_game() { return 1; }

	@Override
	public int time_game() { return 0; }

	/**
	 * Integer division: a score of 49 gives 9 coins and 0 exp.
	 */
	@Override
	public int get_coin(int score) { return (score/5); }

	@Override
	public int get_exp(int score) { return (score/50); }
	
	private void initialize_game() {
		generate_color();
		tick_drop = 1;
	}
	
	private void generate_color() {
		color = new Random().nextInt(3);
	}
	
	@Override
	public boolean fontBlack() {
		return true;
	}
	
	private class slime_class {
		private int x, y;
		private TextureRegion tex;
		
		public long tick;
		public boolean canDestroy;
		
		public slime_class(int x, int y, TextureRegion tex) {
			this.x = x;
			this.y = y;
			this.tex = tex;
			
			tick = GameScreen.INSTANCE.GetTickCount() + 2000;
			canDestroy = false;
		}
		
		public void render(SpriteBatch batch) {
			// Alpha falls from 1 to 0 over 2000 ms; at 0 the slime flags itself and render clears
			// its slot.
			float a = ((tick - GameScreen.INSTANCE.GetTickCount()) / 2000.f);
			if (a < 0.f) {
				a = 0.f;
				canDestroy = true;
			}
			
			float w = tex.getRegionWidth() / 2;
			float h = tex.getRegionHeight() / 2;
			
			batch.setColor(1.f, 1.f, 1.f, a);
			batch.draw(tex, x - w, y - h);
			// Restores opaque colour so later draws are not faded.
			batch.setColor(1.f, 1.f, 1.f, 1.f);
		}
	}
}
