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

/**
 * A spacecraft at the bottom is steered left and right by touch. Falling stars are caught for
 * score and level; falling rocks are dodged, and one that hits the craft costs a life.
 */
public class Game006 extends BaseGame {
	public static final int TYPE_STAR = 0;
	public static final int TYPE_ROCK = 1;

	// Sizes of the images in gfx/game/5/. The hit tests use these, so they work before any
	// texture exists.
	public static final int SHIP_W = 96;
	public static final int SHIP_H = 96;
	public static final int STAR_WH = 48;
	public static final int ROCK_WH = 72;
	// The craft's lower edge; it never moves on y.
	public static final int SHIP_Y = 30;
	// The pointed top leaves the craft's corners empty, so its hit box is this much smaller on
	// each side and at the top.
	private static final int SHIP_SLACK = 16;
	private static final int SHIP_SPEED = 1200; // px per second

	public static Game006 INSTANCE = new Game006();

	private TextureAtlas texture;
	private TextureRegion texShip, texStar, texRock;

	private Obj[] obj = new Obj[8];

	// centre x of the craft and of the point it flies to
	int ship_x = 320;
	private int target_x = 320;
	private boolean steering = false;
	private long tick_ship = 0;

	private long tick_drop = 0;
	int level = 0;

	@Override
	public void create() {
		if (super.canCreate() == false) {
			return;
		}

		PixmapPacker pack = new PixmapPacker(256, 256, Pixmap.Format.RGBA4444, 0, true);

		Pixmap pixmap = new Pixmap(Gdx.files.internal("gfx/game/5/ship.png"));
		pack.pack("ship", pixmap);
		pixmap.dispose();

		pixmap = new Pixmap(Gdx.files.internal("gfx/game/5/star.png"));
		pack.pack("star", pixmap);
		pixmap.dispose();

		pixmap = new Pixmap(Gdx.files.internal("gfx/game/5/rock.png"));
		pack.pack("rock", pixmap);
		pixmap.dispose();

		texture = pack.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
		System.out.println("Game006 have " + texture.getTextures().size() + " page(s)");
		texShip = texture.findRegion("ship");
		texStar = texture.findRegion("star");
		texRock = texture.findRegion("rock");

		// Nonzero, so the first loop skips scheduling and the first object falls at once.
		tick_drop = 1;

		super.enable_render();
	}

	@Override
	public void destroy() {
		if (super.canDestroy() == false) {
			return;
		}

		texture.dispose();
		texture = null;
		texShip = null;
		texStar = null;
		texRock = null;

		for (int x = 0; x < obj.length; x ++) {
			obj[x] = null;
		}

		ship_x = 320;
		target_x = 320;
		steering = false;
		tick_ship = 0;

		tick_drop = 0;
		level = 0;
	}

	@Override
	public void render(SpriteBatch batch) {
		for (int x = 0; x < obj.length; x ++) {
			if (obj[x] == null) {
				continue;
			}

			TextureRegion tex = (obj[x].type == TYPE_ROCK) ? texRock : texStar;
			float w = tex.getRegionWidth();
			float h = tex.getRegionHeight();
			// Rocks tumble at 250 degrees per second of game clock; stars stay upright.
			float rotate = (obj[x].type == TYPE_ROCK) ? (GameScreen.INSTANCE.GetTickCount() / 4) % 360 : 0;
			batch.draw(tex, obj[x].x - (w / 2), obj[x].y - (h / 2), w / 2, h / 2, w, h, 1f, 1f, rotate);
		}

		batch.draw(texShip, ship_x - (texShip.getRegionWidth() / 2), SHIP_Y);
	}

	@Override
	public void loop() {
		long tick = GameScreen.INSTANCE.GetTickCount();

		drop(tick);
		move(tick);
	}

	@Override
	public void touch_down(int x, int y, int pointer) {
		steering = true;
		steer(x);
	}

	@Override
	public void touch_up(int x, int y, int pointer) {
		// The craft still finishes its way to the last point touched.
		steering = false;
	}

	@Override
	public void touch_move(int x, int y, int pointer) {
		if (steering) {
			steer(x);
		}
	}

	@Override
	public boolean useLife() {
		return true;
	}

	@Override
	public int background_game() {
		return 2;
	}

	@Override
	public boolean fontBlack() {
		return false;
	}

	@Override
	public int time_game() {
		return 0;
	}

	@Override
	public int get_coin(int score) {
		// Integer division: the last goal, 9000, gives 1000 coin and 100 exp.
		return score / 9;
	}

	@Override
	public int get_exp(int score) {
		return score / 90;
	}

	/**
	 * The craft is kept whole on screen: a touch at x 10 sends it to 48.
	 */
	private void steer(int x) {
		if (x < SHIP_W / 2) {
			x = SHIP_W / 2;
		} else if (x > 640 - (SHIP_W / 2)) {
			x = 640 - (SHIP_W / 2);
		}
		target_x = x;
	}

	/**
	 * Schedules the next object and drops it when its time comes.
	 */
	void drop(long tick) {
		if (tick_drop == 0) {
			Random r = new Random();

			// Capping a at 600 keeps the nextInt bound at 400 or more. Level 0 waits 1300..2299
			// ms; from level 120 on, 300..699 ms plus 1000 / (level + 1).
			int a = level * 5;
			if (a > 600) a = 600;
			int interval = r.nextInt(1000 - a) + 1000 / (level + 1) + 300;

			tick_drop = tick + interval;
		}

		if (tick > tick_drop) {
			// Zero makes the next pass schedule a new delay.
			tick_drop = 0;

			Random r = new Random();
			// One in five is a rock at level 0, one in two from level 150.
			int chance = 20 + (level / 5);
			if (chance > 50) chance = 50;
			int type = (r.nextInt(100) < chance) ? TYPE_ROCK : TYPE_STAR;

			int half = size(type) / 2;
			int coor_x = r.nextInt(640 - (half * 2)) + half;

			// Crossing 960 takes 3000 ms at level 0 and 10 ms less per level, down to 1500 from
			// level 150. Rocks may be up to 499 ms faster still.
			int speed = 3000 - (level * 10);
			if (speed < 1500) speed = 1500;
			if (type == TYPE_ROCK) speed -= r.nextInt(500);

			spawn(type, coor_x, speed, tick);
		}
	}

	/**
	 * Puts an object just above the top edge in the first free slot. With all 8 slots taken the
	 * object is lost.
	 */
	boolean spawn(int type, int x, int velocity, long tick) {
		for (int z = 0; z < obj.length; z ++) {
			if (obj[z] == null) {
				obj[z] = new Obj(type, x, 960 + (size(type) / 2), velocity, tick);
				return true;
			}
		}
		return false;
	}

	/**
	 * Flies the craft toward its target, lets the objects fall and settles what they hit.
	 */
	void move(long tick) {
		// The game clock starts near 0 on every run, so the first step is short.
		int step = (int) (SHIP_SPEED * (tick - tick_ship) / 1000);
		tick_ship = tick;

		if (ship_x < target_x) {
			ship_x = Math.min(ship_x + step, target_x);
		} else if (ship_x > target_x) {
			ship_x = Math.max(ship_x - step, target_x);
		}

		for (int z = 0; z < obj.length; z ++) {
			if (obj[z] == null) {
				continue;
			}

			obj[z].fall(tick);

			if (hit(obj[z])) {
				if (obj[z].type == TYPE_STAR) {
					// level is raised before scoring: the 5th star scores 10 + 5/5 = 11.
					level ++;
					GameScreen.INSTANCE.add_score(10 + (level / 5), obj[z].x, obj[z].y + 50);
				} else {
					// A rock costs a life and 5 levels, never going below 0.
					GameScreen.INSTANCE.hurt(true);
					level -= 5;
					if (level < 0) level = 0;
				}
				obj[z] = null;
			} else if (obj[z].y + (size(obj[z].type) / 2) < 0) {
				// fully past the bottom edge; a missed star costs nothing
				obj[z] = null;
			}
		}
	}

	private boolean hit(Obj o) {
		int half = size(o.type) / 2;
		int reach = half + (SHIP_W / 2) - SHIP_SLACK;

		return Math.abs(o.x - ship_x) <= reach
				&& o.y - half <= SHIP_Y + SHIP_H - SHIP_SLACK
				&& o.y + half >= SHIP_Y;
	}

	private int size(int type) {
		return (type == TYPE_ROCK) ? ROCK_WH : STAR_WH;
	}

	private class Obj {
		private int type;
		private int x, y;
		private int ymax;
		private int velocity;
		private long tick;

		public Obj(int type, int x, int y, int velocity, long tick) {
			this.type = type;
			this.x = x;
			this.y = y;
			this.ymax = y;
			this.velocity = velocity;
			this.tick = tick;
		}

		/**
		 * The fall of GameFunction.ObjectDrop, counted from the spawn tick: 960 units per velocity
		 * ms. Example: velocity 2000 and 500 ms elapsed give y = ymax - 240.
		 */
		private void fall(long now) {
			y = ymax - (int) (960 * (float) (now - tick) / velocity);
		}
	}
}
