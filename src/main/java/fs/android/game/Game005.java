/*
 * Runs a mini-game in which ten stars and an occasional clock are pulled toward a black hole that
 * the player moves by touching, and objects that cross the hole are consumed for score or time.
 * loop() refills empty star slots, moves stars that have finished fading in, scores the ones that
 * pass the hole, then schedules, moves and consumes the clock. render() draws the teleport
 * cross-fade and the fades, and it also changes state: it ends teleports, rebases object motion
 * and clears the respawn flag that loop() waits for. Each object's tick field serves first as its
 * fade clock and then as its motion clock, so the two methods hand it back and forth.
 */
package fs.android.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import fs.android.resources.PublicTexture;
import fs.android.screen.GameScreen;

import java.util.Random;

public class Game005 extends BaseGame {
	/**
	 * Lifetime in ms of a spawned clock, after which it freezes and fades out unless it is already
	 * within 70 of the hole.
	 */
	private static final int INTERVAL_CLOCK = 3000;
    /**
     * Delay in ms from a reset of the clock schedule to the next clock spawn.
     */
    private static final int INTERVAL_RESPAWN_CLOCK = 7000;
	/**
	 * G and DARKHOLE_MASS multiply into the pull numerator, 15 * 6000 = 90000, which is divided by
	 * the squared approximate distance.
	 */
	private static final float G = 15f;
	private static final int DARKHOLE_MASS = 6000;
	/**
	 * Fade-in length in ms for new objects, also used for the clock's fade-out; objects are not
	 * moved until it has elapsed.
	 */
	private static final int RESPAWN_TIME = 100;
    /**
     * Length in ms of the cross-fade between the hole's old and new position.
     */
    private static final int TELEPORT_TIME = 1500;
	
	public static Game005 INSTANCE = new Game005();

	private TextureAtlas texture;
    private TextureRegion texDarkHole;
    private TextureRegion[] texStar = new TextureRegion[3];
    private TextureRegion texClock;

    private BlackHole blackHole;
    /**
     * Fixed ten slots; a null slot is refilled with a new star on the next loop.
     */
    private Obj[] Star = new Obj[10];
    /**
     * Null while no clock is on screen.
     */
    private Obj Clock;

    /**
     * Count of consumed stars; it raises the score per star, shrinks the time bonus and shortens
     * time_game.
     */
    private int level = 0;
	/**
	 * Time at which the next clock spawns; 0 means not yet scheduled.
	 */
	private long tickClock = 0;
	/**
	 * Time after which the current clock stops moving and fades out if it is still far from the
	 * hole.
	 */
	private long tickClockTime = 0;
    /**
     * Set by draw_clock once the fade-out starts, so the clock stays frozen even if the hole later
     * lands next to it.
     */
    private boolean destroyClock = false;

	@Override
	public void create() {
		if (super.canCreate() == false) {
			return;
		}
		
		// Packs every image into 256x256 RGBA4444 pages; the names passed to pack are the keys
		// findRegion looks up below.
		PixmapPacker pack = new PixmapPacker(256, 256, Pixmap.Format.RGBA4444, 0, true);
		
		Pixmap pixmap = new Pixmap(Gdx.files.internal("gfx/game/4/dark hole.png"));
		pack.pack("dark hole", pixmap);
		pixmap.dispose();
		
		for (int x = 0; x < 3; x ++) {
			pixmap = new Pixmap(Gdx.files.internal("gfx/game/4/star " + x + ".png"));
			pack.pack("star " + x, pixmap);
			pixmap.dispose();
		}
		
		pixmap = new Pixmap(Gdx.files.internal("gfx/game/4/clock.png"));
		pack.pack("clock", pixmap);
		pixmap.dispose();
		
		texture = pack.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
		System.out.println("Game005 have " + texture.getTextures().size() + " page(s)");
		texDarkHole = texture.findRegion("dark hole");
		
		for (int x = 0; x < 3; x ++) {
			texStar[x] = texture.findRegion("star " + x);
		}

        texClock = texture.findRegion("clock");

        // The hole must exist before create_stars, because Obj placement and its side flags read
        // the hole's position.
        blackHole = new BlackHole();

        create_stars();

        super.enable_render();
	}

	@Override
	public void destroy() {
		if (super.canDestroy() == false) {
			return;
		}
		
		texture.dispose();
		texture = null;
		texDarkHole = null;
		texStar[0] = null;
		texStar[1] = null;
		texStar[2] = null;
        texClock = null;

        blackHole = null;

        for (int x  = 0; x < Star.length; x ++) {
            Star[x] = null;
        }
        Clock = null;

        // Resetting the counters lets a later create start from level 0 with no clock scheduled.
        level = 0;
		tickClock = 0;
		tickClockTime = 0;
        destroyClock = false;
	}

	@Override
	public void render(SpriteBatch batch) {
        // draw background
        batch.setColor(0, 0, 0, 0.3f);
        batch.draw(PublicTexture.texNull, 0, 0, 640, 960);
        batch.setColor(1, 1, 1, 1);

        // Order matters: draw_blackhole may finish a teleport and rebase the objects before they
        // are drawn.
        draw_blackhole(batch);

        draw_star(batch);

		draw_clock(batch);
	}

	@Override
	public void loop() {
        for (int x = 0; x < Star.length; x ++) {
            if (Star[x] == null) {
                // Spawns more than 70 px from the hole on both axes, with a random size 0-2; the
                // star starts in its fade-in and stays still until draw_star clears respawn.
                Random r = new Random();
                Star[x] = new Obj(random_x(70), random_y(70), r.nextInt(3));
            } else {
                if (Star[x].respawn) {
                    // A fading star stays put because its tick is the fade clock owned by
                    // draw_star.
                    continue;
                }

                float dx = blackHole.x - Star[x].x;
                float dy = blackHole.y - Star[x].y;
                // approximate distance to the black hole
                float d = (Math.abs(dx) + Math.abs(dy)) / 2;

                float mass = DARKHOLE_MASS;
                // Pull grows with the inverse square of d; e.g. dx = 200, dy = 0 gives d = 100,
                // accel = 90000 / 10000 = 9 and vetorX = (200 / 100) * 9 = 18 px/s. Because dx / d
                // can reach 2, the vector is not of unit length.
                float accel = G * mass / (d * d);

                float vetorX = (dx / d) * accel;
                float vetorY = (dy / d) * accel;

                if (Star[x].tick == 0) {
                    // The motion clock starts on the first frame after the fade-in, since
                    // draw_star resets tick to 0 when the fade ends.
                    Star[x].tick = GameScreen.INSTANCE.GetTickCount();
                }

                // Position is rebuilt each frame from the fixed origin plus velocity times elapsed
                // seconds, and the velocity is re-evaluated from the current distance, so the star
                // speeds up as it closes in.
                float tick = (GameScreen.INSTANCE.GetTickCount() - Star[x].tick) / 1000f;
                Star[x].x = (int)(Star[x].xo + (vetorX * tick));
                Star[x].y = (int)(Star[x].yo + (vetorY * tick));

                float nx = blackHole.x - Star[x].x;
                float ny = blackHole.y - Star[x].y;

                // the star has passed the black hole on either axis
                if (nx < 0 && Star[x].ax) {
                    // ax true means the hole was to the right when the run began, so nx turning
                    // negative means the star is now past it; ay works the same vertically.
                    // Consuming a star ends this pass, leaving the other stars and the clock for
                    // the next frame.
                    destroy_star(x);
                    return;
                } else if (ny < 0 && Star[x].ay) {
                    destroy_star(x);
                    return;
                } else if (nx > 0 && !Star[x].ax) {
                    destroy_star(x);
                    return;
                } else if (ny > 0 && !Star[x].ay) {
                    destroy_star(x);
                    return;
                }
            }
        }

		//clock calc
		if (tickClock == 0) {
			// First pass after a reset schedules the next clock; e.g. a reset at t = 0 gives a
			// spawn on the first frame after t = 7000.
			tickClock = GameScreen.INSTANCE.GetTickCount() + INTERVAL_RESPAWN_CLOCK;
		}
		
		if (GameScreen.INSTANCE.GetTickCount() > tickClock) {
			if (Clock == null) {
				// Spawns more than 200 px from the hole on both axes; its 3000 ms lifetime plus
				// the 100 ms fade-in is counted from now, e.g. a spawn at 7001 gives tickClockTime
				// = 10101.
				Clock = new Obj(random_x(200), random_y(200), 0);
				tickClockTime = GameScreen.INSTANCE.GetTickCount() + INTERVAL_CLOCK + RESPAWN_TIME;
                destroyClock = false;
			}

            if (Clock.respawn) {
                // Like the stars, the clock waits for draw_clock to finish its fade-in.
                return;
            }

            float dx = blackHole.x - Clock.x;
            float dy = blackHole.y - Clock.y;
            float d = (Math.abs(dx) + Math.abs(dy)) / 2;

            float mass = DARKHOLE_MASS;
            float accel = G * mass / (d * d);

            //for destroy
            if (destroyClock) {
                // Forcing d past 70 makes the check below return, so a fading clock never moves
                // again.
                d = 100f;
            }

            // Past its lifetime the clock keeps moving only while within 70 of the hole; farther
            // away it freezes and draw_clock fades it out.
            if (d > 70 && GameScreen.INSTANCE.GetTickCount() > tickClockTime) {
                return;
            }

            float vetorX = (dx / d) * accel;
            float vetorY = (dy / d) * accel;

            if (Clock.tick == 0) {
                Clock.tick = GameScreen.INSTANCE.GetTickCount();
            }

            float tick = (GameScreen.INSTANCE.GetTickCount() - Clock.tick) / 1000f;
            Clock.x = (int)(Clock.xo + (vetorX * tick));
            Clock.y = (int)(Clock.yo + (vetorY * tick));

            float nx = blackHole.x - Clock.x;
            float ny = blackHole.y - Clock.y;

            // Crossing the hole on either axis consumes the clock, using the same side test as the
            // stars.
            if (nx < 0 && Clock.ax) {
                destroy_clock();
            } else if (ny < 0 && Clock.ay) {
                destroy_clock();
            } else if (nx > 0 && !Clock.ax) {
                destroy_clock();
            } else if (ny > 0 && !Clock.ay) {
                destroy_clock();
            }
		}
	}

	@Override
	public void touch_down(int x, int y, int pointer) {
        // Any touch starts a teleport of the hole to the touch point; touches during a running
        // teleport are ignored.
        blackHole.set_xy(x, y);
	}

	@Override
	public void touch_up(int x, int y, int pointer) {
	}

	@Override
	public void touch_move(int x, int y, int pointer) {
	}

	@Override
	public boolean useLife() {
		return false;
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
		// Starts at 20000 ms and loses 50 ms per consumed star, floored at 10000 from level 200
		// on.
		int time = 20000; //ms
		
		int sub_time = level * 50;
		
		time -= sub_time;
		
		if (time < 10000) {
			time = 10000;
		}
		
		return time;
	}
	
	@Override
	public int get_coin(int score) {
		// One coin per 6 points, with integer division dropping the remainder; exp below uses one
		// per 60.
		return score / 6;
	}
	
	@Override
	public int get_exp(int score) {
		return score / 60;
	}

    private void draw_blackhole(SpriteBatch batch) {
        if (blackHole.teleport) {
            // tick holds the teleport end time; set_xy zeroes it so the first frame here starts
            // the 1500 ms fade.
            if (blackHole.tick == 0) {
                blackHole.tick = GameScreen.INSTANCE.GetTickCount() + TELEPORT_TIME;
            }
            // alpha runs from 1 down to 0; e.g. 750 ms into the fade it is 0.5 and both images are
            // half visible.
            float alpha = (blackHole.tick - GameScreen.INSTANCE.GetTickCount()) / (float)TELEPORT_TIME;

            if (alpha < 0) {
                alpha = 0;
            }

            batch.setColor(1, 1, 1, alpha);
            // Both positions are drawn while teleporting, each spinning with the tick count as its
            // rotation angle in degrees.
            batch.draw(texDarkHole, blackHole.x - texDarkHole.getRegionWidth() / 2, blackHole.y - texDarkHole.getRegionHeight() / 2, texDarkHole.getRegionWidth() / 2, texDarkHole.getRegionHeight() / 2,
                    texDarkHole.getRegionWidth(), texDarkHole.getRegionHeight(), 1, 1, GameScreen.INSTANCE.GetTickCount());
            batch.setColor(1, 1, 1, 1 - alpha);
            batch.draw(texDarkHole, blackHole.newX - texDarkHole.getRegionWidth() / 2, blackHole.newY - texDarkHole.getRegionHeight() / 2, texDarkHole.getRegionWidth() / 2, texDarkHole.getRegionHeight() / 2,
                    texDarkHole.getRegionWidth(), texDarkHole.getRegionHeight(), 1, 1, GameScreen.INSTANCE.GetTickCount());
            batch.setColor(1, 1, 1, 1);

            // On completion the hole jumps to its target and each object restarts its
            // straight-line run from where it stands, with its side flags recomputed against the
            // new position.
            if (alpha == 0) {
                blackHole.teleport = false;
                blackHole.x = blackHole.newX;
                blackHole.y = blackHole.newY;
                blackHole.newX = 0;
                blackHole.newY = 0;

                for (int x = 0; x < Star.length; x ++) {
                    if (Star[x] != null) {
                        Star[x].xo = Star[x].x;
                        Star[x].yo = Star[x].y;
                        // A star still fading in keeps its fade clock so draw_star can finish it.
                        if (Star[x].respawn == false) {
                            Star[x].tick = 0;
                        }
                        Star[x].set_distance();
                    }
                }

                if (Clock != null) {
                    Clock.xo = Clock.x;
                    Clock.yo = Clock.y;
                    if (Clock.respawn == false) {
                        Clock.tick = 0;
                    }
                    Clock.set_distance();
                }

                return;
            }
        } else {
            batch.draw(texDarkHole, blackHole.x - texDarkHole.getRegionWidth() / 2, blackHole.y - texDarkHole.getRegionHeight() / 2, texDarkHole.getRegionWidth() / 2, texDarkHole.getRegionHeight() / 2,
                    texDarkHole.getRegionWidth(), texDarkHole.getRegionHeight(), 1, 1, GameScreen.INSTANCE.GetTickCount());
        }
    }

    private void draw_star(SpriteBatch batch) {
        for (int x = 0; x < Star.length; x ++) {
            if (Star[x] != null) {
                if (Star[x].respawn) {
                    // tick starts the 100 ms fade clock; reaching full alpha hands the star to
                    // loop by resetting tick and clearing respawn.
                    if (Star[x].tick == 0) {
                        Star[x].tick = GameScreen.INSTANCE.GetTickCount();
                    }
                    float alpha = (GameScreen.INSTANCE.GetTickCount() - Star[x].tick) / (float)RESPAWN_TIME;
                    if (alpha > 1) {
                        alpha = 1;
                        Star[x].tick = 0;
                        Star[x].respawn = false;
                    }

                    batch.setColor(1, 1, 1, alpha);
                    // size picks one of the three star textures, and the sprite is centred on the
                    // star's position.
                    batch.draw(texStar[Star[x].size], Star[x].x - (texStar[Star[x].size].getRegionWidth() / 2), Star[x].y - (texStar[Star[x].size].getRegionHeight() / 2));
                    batch.setColor(1, 1, 1, 1);
                } else {
                    batch.draw(texStar[Star[x].size], Star[x].x - (texStar[Star[x].size].getRegionWidth() / 2), Star[x].y - (texStar[Star[x].size].getRegionHeight() / 2));
                }
            }
        }
    }

    private void create_stars() {
        Random r = new Random();
        for (int x = 0; x < Star.length; x ++) {
            // Fills every slot at once so the game opens with ten stars fading in.
            Star[x] = new Obj(random_x(70), random_y(70), r.nextInt(3));
        }
    }

    private void destroy_star(int id) {
        // Bigger stars and higher levels score more; e.g. level 0, size 2 gives 0 + (3 * 1) / 5 +
        // 3 = 3, and level 300, size 2 gives 3 + (3 * 2) / 5 + 3 = 7. The score is shown at the
        // hole's position.
        int score = (level / 100) + (((Star[id].size + 1) * ((level / 300) + 1)) / 5) + (Star[id].size + 1);
        GameScreen.INSTANCE.add_score(score, blackHole.x, blackHole.y);

        // Time bonus starts at 1500 ms and drops 5 ms per level, floored at 500 from level 200 on.
        int time = 1500 - (level * 5);
        if (time < 500) {
            time = 500;
        }
        GameScreen.INSTANCE.add_time(time);

        level ++;
        // The freed slot is refilled by the next loop.
        Star[id] = null;
    }

    private void draw_clock(SpriteBatch batch) {
        if (Clock != null) {
            float dx = blackHole.x - Clock.x;
            float dy = blackHole.y - Clock.y;
            // Mirrors the lifetime test in loop so drawing and movement agree on when the clock is
            // expiring.
            float d = (Math.abs(dx) + Math.abs(dy)) / 2;

            if (destroyClock) {
                d = 100f;
            }

            if (d > 70 && GameScreen.INSTANCE.GetTickCount() > tickClockTime) {
                // Fades out over 100 ms measured from tickClockTime; at alpha 0 the clock is
                // removed and the schedule reset, so the next one spawns 7000 ms later.
                float alpha = 1 - ((GameScreen.INSTANCE.GetTickCount() - tickClockTime) / (float) RESPAWN_TIME);
                if (alpha < 0) {
                    alpha = 0;
                }
                batch.setColor(1, 1, 1, alpha);
                batch.draw(texClock, Clock.x - (texClock.getRegionWidth() / 2), Clock.y - (texClock.getRegionHeight() / 2));
                batch.setColor(1, 1, 1, 1);

                if (alpha == 0) {
                    tickClock = 0;
                    Clock = null;
                }

                // Keeps the clock frozen in loop for the rest of the fade, even if the hole moves
                // next to it.
                destroyClock = true;
            } else if (Clock.respawn) {
                // Same fade-in handover as the stars: a full alpha resets tick and clears respawn
                // so loop starts moving the clock.
                if (Clock.tick == 0) {
                    Clock.tick = GameScreen.INSTANCE.GetTickCount();
                }
                float alpha = (GameScreen.INSTANCE.GetTickCount() - Clock.tick) / (float) RESPAWN_TIME;
                if (alpha > 1) {
                    alpha = 1;
                    Clock.tick = 0;
                    Clock.respawn = false;
                }

                batch.setColor(1, 1, 1, alpha);
                batch.draw(texClock, Clock.x - (texClock.getRegionWidth() / 2), Clock.y - (texClock.getRegionHeight() / 2));
                batch.setColor(1, 1, 1, 1);
            } else {
                batch.draw(texClock, Clock.x - (texClock.getRegionWidth() / 2), Clock.y - (texClock.getRegionHeight() / 2));
            }
        }
    }

    private void destroy_clock() {
        // Reaching the hole grants 20000 ms and restarts the 7000 ms spawn schedule.
        GameScreen.INSTANCE.add_time(20000);
        tickClock = 0;
        Clock = null;
    }
    
    /**
     * Draws x in 0..639 until it is more than d px from the hole horizontally; e.g. d = 200 with
     * the hole at x = 320 accepts only 0..119 or 521..639.
     */
    private int random_x(int d) {
		Random r = new Random();
		boolean generate = true;
		int x = 0;
		
		while (generate) {
			x = r.nextInt(640);

			if (Math.abs(blackHole.x - x) > d) {
				generate = false;
			}
		}
		
		return x;
	}
	
	/**
	 * Same rejection draw over 0..859, tested against the hole's vertical distance.
	 */
	private int random_y(int d) {
		Random r = new Random();
		boolean generate = true;
		int y = 0;
		
		while (generate) {
			y = r.nextInt(860);

			if (Math.abs(blackHole.y - y) > d) {
				generate = false;
			}
		}
		
		return y;
	}

    /**
     * Starts at 320,480; newX and newY hold the target while teleport is true, and tick holds the
     * teleport end time.
     */
    private class BlackHole {
        private int x = 320;
        private int y = 480;
        private long tick;
        private boolean teleport;
        private int newX, newY;

        public BlackHole() {

        }

        private void set_xy(int x, int y) {
            if (blackHole.teleport) {
                return;
            }
            blackHole.newX = x;
            blackHole.newY = y;

            blackHole.teleport = true;
            blackHole.tick = 0;
        }
    }

    /**
     * xo and yo are the origin of the current straight-line run, tick is the fade or motion start,
     * respawn stays true until faded in, and ax and ay record whether the hole was right of or
     * below the object when the run began.
     */
    private class Obj {
        private int x;
        private int y;
        private int xo, yo;
        private int size;
        private long tick;
        private boolean respawn;
        private boolean ax;
        private boolean ay;

        public Obj(int x, int y, int size) {
            this.x = x;
            this.y = y;
            this.xo = x;
            this.yo = y;
            this.size = size;
            this.tick = 0;
            this.respawn = true;

            set_distance();
        }

        /**
         * Called at creation and after each teleport; a zero offset on an axis leaves that flag
         * false.
         */
        private void set_distance() {
            float dx = blackHole.x - this.x;
            float dy = blackHole.y - this.y;

            this.ax = false;
            this.ay = false;

            if (dx > 0) {
                this.ax = true;
            }

            if (dy > 0) {
                this.ay = true;
            }
        }
    }
}
