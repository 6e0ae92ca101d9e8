/*
 * Runs a catching game in which the player drags a cup along the bottom to catch water drops from
 * a cloud sweeping across the top, while avoiding apples dropped by three mouths on a tree.
 * create() packs the images into an atlas and enables rendering. loop() then reads the GameScreen
 * tick count to time the mouth openings, spawn falling objects, test them against the cup, adjust
 * the level and move the cloud. render() draws that state, and the touch handlers move the cup.
 * Catching a drop adds score and raises the level, which speeds up both drops and cloud. Catching
 * an apple or missing a drop calls hurt and lowers the level.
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

public class Game001 extends BaseGame {
	/**
	 * A single shared instance, so its state survives between plays and only destroy() resets it.
	 */
	public static Game001 INSTANCE = new Game001();
	private TextureAtlas texture;
	private TextureRegion texTree, texCloud, texCup;
	private TextureRegion[] texMouth = new TextureRegion[2];
	
	// for left, right, top apple mouth
	public final static int INTERVAL_MOUTH = 5000; // 5 sec
	public final static int TIME_MOUTH_OPENED = 1000;
	// x, y of apple in tree
	// where x, y is middle of apple
	public final static int[][] COOR_APPLE = { { 81, 428 }, { 220, 509 }, { 396, 343 } };
	
	private boolean bMouth[] = new boolean[3]; // open = 1, close = 0
	/**
	 * Holds the absolute tick at which each mouth opens.
	 */
	private long tickMouth[] = new long[3]; // 0 means can random
	
	private GameFunction.ObjectDrop Apple[] = new GameFunction.ObjectDrop[3];
	/**
	 * Marks that the current opening has already spawned its apple, so each opening drops at most
	 * one.
	 */
	private boolean bDroped[] = new boolean[3];
	
	// for cloud
	private int cloud_x = 0;
	public final static int INTERVAL_CLOUD = 1000;
	private long cloud_tick = 0;
	private boolean cloud_inverse = false;
	private boolean bMouthCloud = false; // open = 1, close = 0
	private long tickMouth_cloud = 0; // 0 means can random
	private GameFunction.ObjectDrop WaterDrop;
	private boolean bDroped_cloud = false;
	
	// for cup
	private int cup_x;
	private boolean canMoveCup = false;
	
	// for level
	private int level = 0; // start at 0
	
	@Override
	public void create() {
		if (canCreate()) {
			// Builds 1024x1024 RGBA4444 pages with zero padding. Each source pixmap is disposed
			// right after its pixels are copied into a page.
			PixmapPacker pack = new PixmapPacker(1024, 1024, Pixmap.Format.RGBA4444, 0, true);
			
			Pixmap P_Grass = new Pixmap(Gdx.files.internal("gfx/game/0/grass.png"));
			pack.pack("grass", P_Grass);
			P_Grass.dispose();
			
			Pixmap P_Tree = new Pixmap(Gdx.files.internal("gfx/game/0/tree.png"));
			pack.pack("tree", P_Tree);
			P_Tree.dispose();
			
			Pixmap P_Mouth_Close = new Pixmap(Gdx.files.internal("gfx/game/0/mouth closed.png"));
			pack.pack("mouth 0", P_Mouth_Close);
			P_Mouth_Close.dispose();
			
			Pixmap P_Mouth_Opened = new Pixmap(Gdx.files.internal("gfx/game/0/mouth opened.png"));
			pack.pack("mouth 1", P_Mouth_Opened);
			P_Mouth_Opened.dispose();
			
			Pixmap P_Apple = new Pixmap(Gdx.files.internal("gfx/game/0/apple.png"));
			pack.pack("apple", P_Apple);
			P_Apple.dispose();
			
			Pixmap P_Cloud = new Pixmap(Gdx.files.internal("gfx/game/0/cloud.png"));
			pack.pack("cloud", P_Cloud);
			P_Cloud.dispose();
			
			Pixmap P_Drop = new Pixmap(Gdx.files.internal("gfx/game/0/drop.png"));
			pack.pack("water drop", P_Drop);
			P_Drop.dispose();
			
			Pixmap P_Cup = new Pixmap(Gdx.files.internal("gfx/game/0/glass.png"));
			pack.pack("glass", P_Cup);
			P_Cup.dispose();
			
			// Regions are looked up later by the names passed to pack().
			texture = pack.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
			System.out.println("Game001 have " + texture.getTextures().size() + " page(s)");

			texTree = texture.findRegion("tree");
			
			texMouth[0] = texture.findRegion("mouth 0");
			texMouth[1] = texture.findRegion("mouth 1");
			
			texCloud = texture.findRegion("cloud");
			
			texCup = texture.findRegion("glass");
			
			// Starts the cloud 80 px left of the screen, which is where its left-to-right sweep
			// begins.
			cloud_x = -80;
			super.enable_render();
		}
	}

	@Override
	public void destroy() {
		if (canDestroy()) {
			texture.dispose();
			texture = null;
			
			texTree = null;
			texMouth[0] = null;
			texMouth[1] = null;
			
			texCloud = null;
			
			texCup = null;
			
			bMouth[0] = false;
			bMouth[1] = false;
			bMouth[2] = false;
			
			tickMouth[0] = 0;
			tickMouth[1] = 0;
			tickMouth[2] = 0;
			
			Apple[0] = null;
			Apple[1] = null;
			Apple[2] = null;
			
			bDroped[0] = false;
			bDroped[1] = false;
			bDroped[2] = false;
			
			cloud_x = 0;
			cloud_tick = 0;
			cloud_inverse = false;
			bMouthCloud = false;
			tickMouth_cloud = 0;
			WaterDrop = null;
			bDroped_cloud = false;
			
			cup_x = 0;
			canMoveCup = false;
			
			level = 0;
		}
	}

	@Override
	public void render(SpriteBatch batch) {
		// Centres the tree on a 640 px wide screen, so a tree 400 px wide is drawn at x = 120.
		float tree_x = 320f - (texTree.getRegionWidth() / 2); 
		batch.draw(texTree, tree_x, 0f);
		
		// mouth left
		batch.draw(texMouth[bMouth[0] ? 1 : 0], tree_x + COOR_APPLE[0][0] - (texMouth[(bMouth[0] ? 1 : 0)].getRegionWidth() / 2), COOR_APPLE[0][1] - (texMouth[(bMouth[0] ? 1 : 0)].getRegionHeight() / 2) );
		// mouth middle
		batch.draw(texMouth[bMouth[1] ? 1 : 0], tree_x + COOR_APPLE[1][0] - (texMouth[(bMouth[1] ? 1 : 0)].getRegionWidth() / 2), COOR_APPLE[1][1] - (texMouth[(bMouth[1] ? 1 : 0)].getRegionHeight() / 2) );
		// mouth top
		batch.draw(texMouth[bMouth[2] ? 1 : 0], tree_x + COOR_APPLE[2][0] - (texMouth[(bMouth[2] ? 1 : 0)].getRegionWidth() / 2), COOR_APPLE[2][1] - (texMouth[(bMouth[2] ? 1 : 0)].getRegionHeight() / 2) );
		
		// Places the cloud's top edge 130 px below y = 960.
		float cloud_y = 960f - texCloud.getRegionHeight() - 130f;
		batch.draw(texCloud, cloud_x, cloud_y);
		// The cloud's mouth sits at offset (157, 69) from the cloud's corner. loop() uses the same
		// offset to spawn water drops.
		batch.draw(texMouth[bMouthCloud ? 1 : 0], cloud_x + 157 - (texMouth[(bMouthCloud ? 1 : 0)].getRegionWidth() / 2), 69 + cloud_y - (texMouth[(bMouthCloud ? 1 : 0)].getRegionHeight() / 2) );
		
		// render apple
		for (int i = 0; i < 3; i++) {
			if (Apple[i] != null) {
				Apple[i].render(batch, GameFunction.ObjectAlignment.CENTER);
			}
		}
		
		if ( WaterDrop != null) WaterDrop.render(batch, GameFunction.ObjectAlignment.CENTER);
		
		// render cup
		batch.draw(texCup, cup_x, 10f);
		
		// render grass
		batch.draw(texture.findRegion("grass"), -10f, -10f);
	}

	@Override
	public boolean fontBlack() {
		return true;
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
		// Zero means no time limit, following the BaseGame convention.
		return 0 * 100;  // inf seconds
	}

	@Override
	public void touch_down(int x, int y, int pointer) {
		// A touch centres the cup on the touch x and enables dragging. The y coordinate is
		// ignored.
		cup_x = x - (texCup.getRegionWidth()/2);
		canMoveCup = true;
	}

	@Override
	public void touch_up(int x, int y, int pointer) {
		canMoveCup = false;
	}

	@Override
	public void touch_move(int x, int y, int pointer) {
		if (canMoveCup) cup_x = x - (texCup.getRegionWidth()/2);
	}

	@Override
	public void loop() {
		long tick = GameScreen.INSTANCE.GetTickCount();

		for (int i = 0; i < 3; i++) {
			// Schedules the next opening 2500 to 7499 ms from now: INTERVAL_MOUTH/2 is 2500, plus
			// nextInt(5000) for 0 to 4999.
			if (tickMouth[i] == 0) {
				Random r = new Random();

				int rand = INTERVAL_MOUTH / 2;
				rand += r.nextInt(INTERVAL_MOUTH);
				
				tickMouth[i] = rand + tick;
			}
			// The mouth is open from tickMouth to tickMouth + 1000. After that it closes and
			// resets to 0, so a new time is drawn on the next frame.
			if (tick > tickMouth[i]) {
				// ready to open
				if (tick > tickMouth[i] + TIME_MOUTH_OPENED) {
					// close
					bMouth[i] = false;
					tickMouth[i] = 0;
					bDroped[i] = false;
				} else if (!bDroped[i]) {
					// open
					// and drop only one time
					
					if (Apple[i] == null){
						// open
						bMouth[i] = true;
						// le's drop
						bDroped[i] = true;
						// Spawns the apple at the mouth's screen position, using the same tree_x
						// as render().
						int tree_x = (int) (320f - texTree.getRegionWidth() / 2);
						Apple[i] = new GameFunction.ObjectDrop(COOR_APPLE[i][0] + tree_x, COOR_APPLE[i][1],
								3000, texture.findRegion("apple"));
					} else {
						// can't drop now, so pass and we will drop next time
						tickMouth[i] = 0;
					}
				}
			}
		}
		
		// check drop down
		for (int i = 0; i < 3; i++) {
			if (Apple[i] != null) {
				// Tests whether the apple lies within the band from y = 10 to 10 plus the cup
				// height (the +50 - 50 cancels). Its whole width must then fit inside the cup
				// edges widened by 5 px. With cup_x 100 and a cup 80 px wide, the allowed span is
				// 95 to 185, so a 40 px apple centred at 120 (spanning 100 to 140) is caught.
				if ( Apple[i].y < ( 10 + 50 - 50 + texCup.getRegionHeight() ) && Apple[i].y >= 10 ) {
					// in cup y
					float w = Apple[i].texture.getRegionWidth() / 2;
					if ( ( Apple[i].x - w ) >= ( cup_x - 5 ) && ( Apple[i].x + w ) <= ( cup_x + texCup.getRegionWidth() + 5 ) ) {
						// in cup x
						(Apple[i]) = null;
						// A caught apple costs 5 levels, floored at 0, so level 3 drops to 0. An
						// apple that falls below y = 0 is simply removed.
						GameScreen.INSTANCE.hurt(true);
						level -= 5;
						if (level < 0) level = 0;
					}
				} else if (Apple[i] != null  && Apple[i].y < 0) {
					// dropped
					Apple[i] = null;
				}
			}
		}
		
		// cloud
		if (tickMouth_cloud == 0) {
			Random r = new Random();

			// Schedules the cloud mouth 500 to 1499 ms ahead: 5000/10 plus nextInt(1000).
			int rand = INTERVAL_MOUTH / 10;
			rand += r.nextInt(INTERVAL_MOUTH / 5);
			
			tickMouth_cloud = rand + tick;
		}
		if (tick > tickMouth_cloud) {
			// ready to open
			if (tick > tickMouth_cloud + TIME_MOUTH_OPENED) {
				// close
				bMouthCloud = false;
				tickMouth_cloud = 0;
				bDroped_cloud = false;
			} else if (!bDroped_cloud) {
				int apple_w = texture.findRegion("apple").getRegionWidth();
				int drop_w = texture.findRegion("water drop").getRegionWidth();
				int mouth_x = cloud_x + 157;
				int tree_x = (int) (320f - texTree.getRegionWidth() / 2);
				// Blocks the drop while the cloud's mouth x lies within half an apple width plus
				// half a drop width of any tree mouth. With a 40 px apple and a 20 px drop, that
				// is any point within 30 px.
				boolean can_drop = true;
				for (int i = 0; i < 3; i++) {
					if (mouth_x >= tree_x + COOR_APPLE[i][0] - (apple_w / 2)
							- (drop_w / 2)
							&& mouth_x <= tree_x + COOR_APPLE[i][0]
									+ (apple_w / 2) + (drop_w / 2)) {
						can_drop = false;
						break;
					}
				}
				
				// If a drop is still falling or the mouth is blocked, tickMouth_cloud is set to
				// the current tick. This restarts the open window, so the cloud retries on each
				// frame until it can drop.
				if (WaterDrop == null && can_drop) {
					// drop only one time
					// open
					bMouthCloud = true;
					// le's drop
					bDroped_cloud = true;
					int cloud_y = 960 - texCloud.getRegionHeight() - 130;
					// The drop's timing argument shrinks by 25 per level, capped at 2000, so it
					// reaches 1000 at level 80.
					int level_time = level * 25;
					if (level_time > 2000) level_time = 2000;
					WaterDrop = new GameFunction.ObjectDrop(mouth_x,
							cloud_y + 69, 3000 - level_time, texture.findRegion("water drop"));
				} else {
					// can't drop now, so pass and we will drop next time
					tickMouth_cloud = tick;
				}
			}
		}
		
		if (WaterDrop != null) {
			if ( WaterDrop.y < ( 10 + 50 - 50 + texCup.getRegionHeight() ) && WaterDrop.y >= 10 ) {
				// in cup y
				float w = WaterDrop.texture.getRegionWidth() / 2;
				if ( ( WaterDrop.x - w ) >= ( cup_x - 5 ) && ( WaterDrop.x + w ) <= ( cup_x + texCup.getRegionWidth() + 5 ) ) {
					// in cup x
					GameScreen.INSTANCE.add_score(10 + (level / 20), WaterDrop.x, WaterDrop.y + 50);
					// The score just added was 10 + level/20, using the level before this catch.
					// Level 45 gives 12. The level then rises by one.
					WaterDrop = null;
					level++;
				}
			} else if (WaterDrop != null && WaterDrop.y < 0) {
				// dropped
				WaterDrop = null;
				// A missed drop hurts and costs 5 levels, floored at 0.
				GameScreen.INSTANCE.hurt(true);
				level -= 5;
				if (level < 0) level = 0;
			}
		}
		
		// move cloud
		if (cloud_tick == 0) cloud_tick = tick;
		
		// A full cloud sweep takes 5000 - level*50 ms, but never less than 1000 ms. Level 0 gives
		// 5000 ms and level 40 gives 3000 ms.
		int level_interval = level * 50;
		if (level_interval > 4000) { // not less than 1 second
			level_interval = 4000;
		}
		
		// cx is the fraction of the sweep that has elapsed. A forward sweep runs from -80 to 640 -
		// width + 80, so with a 300 px cloud and cx = 0.5, x = 500*0.5 - 80 = 170.
		float cx = (float)(tick - cloud_tick) / (INTERVAL_CLOUD + 4000 - level_interval);
		if (!cloud_inverse){ // -80 -> 640 - cloud width + 80
			cloud_x = (int) ((640f - texCloud.getRegionWidth() + 160f) * cx) - 80;
		} else { // 640 - cloud width + 80 -> -80
			cloud_x = (int) ((640f - texCloud.getRegionWidth() + 80f) - (640f - texCloud.getRegionWidth() + 160f) * cx);
		}
		
		// Once cx passes 1, the direction flips and cloud_tick is cleared. The next frame then
		// restarts timing from its own tick.
		if (cx > 1){
			cloud_tick = 0;
			cloud_inverse = !cloud_inverse;
		}
	}

	@Override
	public int get_coin(int score) {
		// Uses integer division, so a score of 100 gives 12 coins and 1 exp.
		return score / 8;
	}

	@Override
	public int get_exp(int score) {
		return score / 80;
	}
	
}
