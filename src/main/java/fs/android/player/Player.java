/*
 * Draws the pet character as a stack of sprite layers and runs its eye-blink and eating animations
 * from per-frame timestamps. create() packs the smile faces, corn and shadow into one atlas, and
 * must run before any draw. Unless custom clothing is requested, draw() copies the saved
 * appearance from DataGame into the cloth slots and the body, eye and claw textures, reloading a
 * texture only when its id changes or it is not loaded. Each draw_* helper then adds one layer in
 * a fixed order, and the dirt and bandaid textures load on demand and are freed when their
 * condition ends. destroy() frees the textures and resets the animation state, so create() must
 * run again before drawing.
 */
package fs.android.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import fs.android.data.ConstantsGame;
import fs.android.data.DataGame;
import fs.android.datagame.Food;
import fs.android.datagame.Hair;
import fs.android.resources.ClothTexture;
import fs.android.resources.HairTexture;
import fs.android.screen.FoodScreen;
import fs.android.screen.HairScreen;
import fs.android.screen.MainScreen;

public final class Player
{
	/**
	 * Shared instance; all the state below belongs to it and persists between draws until
	 * destroy().
	 */
	public static Player		 	INSTANCE = new Player();
	/**
	 * Atlas built in create(), holding regions named smile_0 up to smile_(EMOTICON_COUNT - 1),
	 * corn and shadow; draw() looks regions up here by name, so drawing before create() fails on a
	 * null atlas.
	 */
	private TextureAtlas		texPlayer = null;
	/**
	 * Loaded one by one rather than packed: claw and eye follow the saved appearance, while dirt
	 * and bandaid exist only while their condition holds.
	 */
	private Texture				texBandaid, texClaw, texEye, texDirt;
	/**
	 * texBlink is the strip of eyelid frames cut from texEye, and texCorn is a region of
	 * texPlayer, so neither owns a texture of its own.
	 */
	private TextureRegion		texBlink, texBody, texCorn;
	public boolean				created = false;
	private boolean				blinking = false;
	/**
	 * Direction of the running blink: true ends with the eyes open, false ends with them shut.
	 */
	private boolean				open_eye = false;
	/**
	 * True while the eyes rest open; update_blink sets it when an opening finishes and clears it
	 * when a closing finishes, and draw_smile treats false in sleep mode as the sleeping face.
	 */
	public boolean				blink_complete = false;
	/**
	 * Millisecond stamp the running blink measures from, 0 meaning the blink has not started yet;
	 * update_blink fills it on the first blinking frame.
	 */
	private long				tickBlink = 0L;
	/**
	 * Current upper and lower lid frame indices, and the B targets they reach when fully open;
	 * only indices below 4 draw a lid.
	 */
	public int					up_eye = 0, down_eye = 0, up_eyeB = 0, down_eyeB = 0;
	/**
	 * Next time the eating face advances one frame; 0 until the first eating draw.
	 */
	private long				tickEat = 0L; 
	private int 				currentEatSmile = 0;
	/**
	 * Set while the eating frames are played backwards, giving a forward-then-back loop.
	 */
	private boolean				eatReverse = false;
	public boolean				eating = false;
	/**
	 * End time of the eating animation, set on its first frame to now plus TIME_EATING.
	 */
	private long				tickEating = 0L;
	
	//cloth
	private int[] shirt = new int[2];
	/**
	 * Like shirt above, each slot holds {id, colour}; id 0 means nothing worn and other ids count
	 * from 1, so draw code subtracts 1 before lookup.
	 */
	private int[] boot = new int[2];
	private int[] glasses = new int[2];
	private int[] bracelet = new int[2];
	private int[] hair = new int[2];

	//current player
	private int body = 0, eye = 0, claw = 0;
	
	/**
	 * Sprite sizes in pixels; regions built from them crop each texture from its top-left corner.
	 */
	private static final int 	CLAW_W = 43, CLAW_H = 43;
	private static final int 	BANDAID_W = 93, BANDAID_H = 94;
	public static final int 	BODY_W = 376, BODY_H = 472;
	private static final int 	EYE_W = 338, EYE_H = 47;
	/**
	 * Width of one eyelid frame; frame n starts n * 87 pixels into the eye strip.
	 */
	private static final int 	EYE_FRAME_W = 87;
	public static final int 	DIRT_W = 343, DIRT_H = 446;
	
	/**
	 * Distance from the top of the body sprite down to the mouth centre; with BODY_H 472 the smile
	 * centre sits 263 pixels above the draw y.
	 */
	public static final int     MOUTH_Y = 209;
	
	//*********************************************************************************************
	public void create()
	{
		// Repeat calls do nothing, so the atlas is packed once per create/destroy cycle.
		if (!created)
		{
			created = true;
			
			// Pages of 512x512 RGBA4444 with 2 pixels of padding; the packer opens more pages when
			// one fills, which the log line below reports.
			PixmapPacker player_pack = new PixmapPacker(512, 512, Pixmap.Format.RGBA4444, 2, false);
			
			//create smile
			Pixmap p_smile;
			for (int x = 0; x < ConstantsGame.EMOTICON_COUNT; x++)
			{
				p_smile = new Pixmap(Gdx.files.internal("gfx/player/smile/" + x + ".png"));
				player_pack.pack("smile_" + x, p_smile);
				// The packer copies the pixels into its page, so each source Pixmap is freed right
				// after packing.
				p_smile.dispose();
			}

			//create corn
			Pixmap p_corn = new Pixmap(Gdx.files.internal("gfx/player/corn.png"));
			player_pack.pack("corn", p_corn);
			p_corn.dispose();
			
			//create shadow
			Pixmap p_shadow = new Pixmap(Gdx.files.internal("gfx/player/shadow.png"));
			player_pack.pack("shadow", p_shadow);
			p_shadow.dispose();
			
			texPlayer = player_pack.generateTextureAtlas(TextureFilter.Linear, TextureFilter.Linear, false);
			System.out.println("texPlayer have " + texPlayer.getTextures().size() + " page(s).");
			
			//get corn
			texCorn = texPlayer.findRegion("corn");
			
			// The eyes start resting open at their full targets, so the first blink() begins with
			// a closing.
			blink_complete = true;
			up_eye = up_eyeB; down_eye = down_eyeB;
		}
	}
	//*********************************************************************************************
	public void destroy()
	{
		if (created)
		{
			created = false;
			
			//body
			if (texBody != null)
			{
				// The body region holds the texture created in set_bodytexture, so it is freed
				// through getTexture().
				texBody.getTexture().dispose();
				texBody = null;
			}
			
			//eye
			if (texEye != null)
			{
				texEye.dispose();
				texEye = null;
			}
			
			//claw
			if (texClaw != null)
			{
				texClaw.dispose();
				texClaw = null;
			}
			
			//dirt
			if (texDirt != null)
			{
				texDirt.dispose();
				texDirt = null;
			}
			
			//bandaid
			if (texBandaid != null)
			{
				texBandaid.dispose();
				texBandaid = null;
			}
			
			// Disposing the atlas frees every page, which also invalidates texCorn and the smile
			// and shadow regions.
			texPlayer.dispose();
			
			texPlayer = null; texBlink = texBody = texCorn = null;
			blinking = false; open_eye = false; blink_complete = false;
			tickBlink = 0; up_eye = down_eye = up_eyeB = down_eyeB = 0;
			tickEat = 0; currentEatSmile = 0; eatReverse = false; eating = false; tickEating = 0L;
			
			//clear cloth data
			shirt[0] = 0; shirt[1] = 0;
			boot[0] = 0; boot[1] = 0;
			glasses[0] = 0; glasses[1] = 0;
			bracelet[0] = 0; bracelet[1] = 0;
			
			//now clear player texture
			body = 0; eye = 0; claw = 0;
		}
	}
	//*********************************************************************************************
	public void draw(SpriteBatch batch, int x, int y)
	{
		// Plain draw keeps the player in step with the saved DataGame appearance.
		draw(batch, x, y, false);
	}
	//*********************************************************************************************
	public void draw(SpriteBatch batch, int x, int y, boolean custom_cloth)
	{
		// With custom_cloth true the slots and textures keep what the last set_* calls stored, so
		// set_bodytexture and set_eyetexture must have run at least once or texBody and texBlink
		// are null.
		if (!custom_cloth)
		{
			set_shirt(DataGame.get_shirt_id(), DataGame.get_shirt_color());
			set_boot(DataGame.get_boot_id(), DataGame.get_boot_color());
			set_glasses(DataGame.get_glasses_id(), DataGame.get_glasses_color());
			set_bracelet(DataGame.get_bracelet_id(), DataGame.get_bracelet_color());
			set_hair(DataGame.get_hair_id(), DataGame.get_hair_color());
			set_bodytexture(DataGame.get_bodycolor());
			set_eyetexture(DataGame.get_eyecolor());
			set_clawtexture(DataGame.get_clawcolor());
		}
		
		//draw drop-off shadow
		batch.setColor(1.0F, 1.0F, 1.0F, 0.3F);
		// The shadow is centred on the body width, 20 pixels below y at 30% alpha; the colour is
		// reset so later layers draw opaque.
		TextureRegion shadow = texPlayer.findRegion("shadow");
		batch.draw(shadow, (texBody.getRegionWidth() / 2 + x) - (shadow.getRegionWidth() / 2),  y - 20);
		batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		
		// Each call draws over the previous ones, so the body is the bottom layer and cloth ends
		// on top.
		batch.draw(texBody, x, y);					//body
		draw_dirt(batch, x, y);						//dirt
		// Blink state advances before the lids are drawn, so they match this frame's time.
		update_blink(batch);						//blink update
		draw_blink(batch, x, y);					//blink draw
		draw_hair(batch, x, y);						//draw hair
		draw_corn(batch, x, y);						//draw corn
		draw_claw(batch, x, y);						//claw(clutch)
		draw_smile(batch, x, y);					//smile
		draw_bandaid(batch, x, y);					//draw bandaid
		draw_cloth(batch, x, y);					//draw cloth
	}
	//*********************************************************************************************
	public void draw_dirt(SpriteBatch batch, int x, int y)
	{
		if (DataGame.get_dirt() >= 500)		//draw dirt at 500
		{
			if (texDirt == null)
			{
				texDirt = new Texture(Gdx.files.internal("gfx/player/dirt.png"), Pixmap.Format.RGBA4444, false);
				texDirt.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
			
			// Alpha grows linearly from 0 at dirt 500 to 0.3 at dirt 1000; for dirt 750 it is (250
			// / 500) * 0.3 = 0.15.
			float alpha = ((DataGame.get_dirt() - 500) / (float) 500);
			alpha *= 0.3F;
			batch.setColor(1.0F, 1.0F, 1.0F, alpha);			//set alpha dirt
			// A DIRT_W x DIRT_H region from the texture's top-left, inset 22 and 13 pixels from
			// the body origin.
			batch.draw(new TextureRegion(texDirt, DIRT_W, DIRT_H), x + 22, y + 13);
			batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		}
		else
		{
			//need free texDirt
			if (texDirt != null)
			{
				// Freed as soon as dirt drops below 500, so the texture is held only while visible
				// and reloads on the next crossing.
				texDirt.dispose();
				texDirt = null;
			}
		}
	}
	//*********************************************************************************************
	public void blink()
	{
		// Blinks are refused while HairScreen's currentType is 2, while the sponge is grabbed or
		// in sleep mode; a blink already running is never restarted.
		if ((HairScreen.INSTANCE.currentType == 2) || MainScreen.INSTANCE.grabSponge || DataGame.bSleepMode) return;
		else
		{
			if (!blinking)
			{
				blinking = true;
				// From resting open (blink_complete true) update_blink first closes the lids and
				// then reopens them; from closed it only opens them.
				open_eye = true;
			}
		}
	}
	//*********************************************************************************************
	public void close_eye()
	{
		// Starts a blink that ends with the eyes shut; unlike blink(), it skips the screen and
		// sleep checks.
		if (!blinking)
		{
			blinking = true;
			open_eye = false;
		}
	}
	//*********************************************************************************************************
	private void draw_bandaid(SpriteBatch batch, int x, int y)
	{
		// The bandaid shows only with the sick emoticon and is freed as soon as the emoticon
		// changes.
		if (DataGame.get_emoticon() == ConstantsGame.EMOTICON_SICK)
		{
			if (texBandaid == null)
			{
				texBandaid = new Texture(Gdx.files.internal("gfx/player/bandaid.png"), Pixmap.Format.RGBA4444, false);
				texBandaid.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
			// Drawn 172 pixels right of x, with its bottom edge 107 pixels below the body's top.
			batch.draw(new TextureRegion(texBandaid, BANDAID_W, BANDAID_H), x + 172, (texBody.getRegionHeight() + y) - 107);
		}
		else
		{
			if (texBandaid != null)
			{
				texBandaid.dispose();
				texBandaid = null;
			}
		}
	}
	//*********************************************************************************************************
	private void draw_smile(SpriteBatch batch, int x, int y)
	{
		int smile;
		// Face priority is hungry when the held food is wanted, else sleeping while the eyes are
		// shut in sleep mode, else the saved emoticon; eating below overrides all three.
		if ((FoodScreen.INSTANCE.grabedFood > 0) && want_eat()) smile = ConstantsGame.EMOTICON_HUNGRY;
		else
		{
			if (!blink_complete && DataGame.bSleepMode) smile = ConstantsGame.EMOTICON_SLEEPING;
			else smile = DataGame.get_emoticon();
		}
		if (eating)
		{
			// Both timers start on the first eating frame, because eat() zeroes them.
			long tick = System.currentTimeMillis(); if (tickEating == 0L) tickEating = ConstantsGame.TIME_EATING + tick;
			if (tickEat == 0L) tickEat = 16L + tick; 
			if (tick > tickEat)
			{
				// Advances at most one frame per draw, every 16 ms; with three frames the indices
				// run 0,1,2 then 2,1,0 then 0,1,2, as the direction flips whenever the counter
				// wraps to 0.
				currentEatSmile = (currentEatSmile + 1) % ConstantsGame.EMOTICON_EATING.length;
				tickEat = 16L + tick;
				if (currentEatSmile == 0) eatReverse = !eatReverse;					
			}
			smile = ConstantsGame.EMOTICON_EATING[(eatReverse) ? (ConstantsGame.EMOTICON_EATING.length - 1 - currentEatSmile) : currentEatSmile];
			// After TIME_EATING the animation stops, though the frame picked above is still drawn
			// this once.
			if (tick > tickEating)
			{
				eating = false; tickEating = 0L;
			}
		}
		
		TextureRegion texSmile = texPlayer.findRegion("smile_" + smile);
		// Centred horizontally on the body and vertically on the mouth line MOUTH_Y below the body
		// top.
		int ex = (texBody.getRegionWidth() / 2) - (texSmile.getRegionWidth() / 2);										//center
		int ey = (texBody.getRegionHeight() - MOUTH_Y) - (texSmile.getRegionHeight() / 2);		//y point
		batch.draw(texSmile, x + ex, y + ey);
	}
	//*********************************************************************************************************
	public void set_sleep()
	{
		blinking = true; open_eye = false;
		down_eye = up_eye = 0;
		// Sets the closed state at once, with no animation, and drops a running blink's stamp.
		// blink_complete false makes the next blink() an opening.
		blinking = false; blink_complete = false; tickBlink = 0;
		
		//update
		DataGame.update_eye();
		
		//update emotion
		DataGame.update_emoticon();
	}
	//*********************************************************************************************************
	private void update_blink(SpriteBatch batch)
	{
		int delta_up, delta_down;
		if (blinking)
		{
			// The first blinking frame picks the time base: from resting open the stamp is
			// TIME_BLINK ahead, so lids count down to frame 0 and back up; from closed it is now,
			// so lids only count up.
			if (tickBlink == 0)		//first init
			{
				if (blink_complete)
				{
					//close to
					tickBlink = System.currentTimeMillis() + ConstantsGame.TIME_BLINK;
				}
				else
				{
					//open to
					tickBlink = System.currentTimeMillis();
					// Eye and emoticon data refresh just before an opening, and the lids restart
					// at the closed frame 0.
					DataGame.update_eye();
					
					//update emotion
					DataGame.update_emoticon();
					
					//reset eye
					down_eye = up_eye = 0;
				}
			}
			

			// The frame is the time to or from the stamp over 130 ms, times the lid's target,
			// truncated; with up_eyeB 3 it is 3 at 130 ms before the stamp, 0 at the stamp, and
			// first passes 3 (as 4) about 174 ms after.
			delta_up = (int) ((tickBlink - System.currentTimeMillis()) / 130.0F * up_eyeB); 
			delta_down = (int) ((tickBlink - System.currentTimeMillis()) / 130.0F * down_eyeB);
			

			// abs makes the count fall to 0 up to the stamp and rise again after it.
			up_eye = Math.abs(delta_up);
			down_eye = Math.abs(delta_down);

			if (open_eye)
			{
				// An opening ends only once both lids pass their targets; the clamp below then
				// pulls them back to the targets the same frame.
				if ((down_eye > down_eyeB) && (up_eye > up_eyeB))
				{
					blinking = false;
					tickBlink = 0;
					blink_complete = true;
				}
			}
			else
			{
				// A closing ends when both lids reach frame 0, leaving blink_complete false so the
				// next blink() opens.
				if ((down_eye == 0) && (up_eye == 0))
				{
					blinking = false;
					tickBlink = 0;
					blink_complete = false;
				}
			}
			// The raw count can exceed the targets, for example early in a closing that starts
			// TIME_BLINK ahead, so both lids are clamped.
			if (up_eye > up_eyeB) up_eye = up_eyeB; if (down_eye > down_eyeB) down_eye = down_eyeB;
		}
	}
	//*********************************************************************************************************
	private void draw_blink(SpriteBatch batch, int x, int y)
	{
		// The lid frame index picks an 87-pixel column of the strip; indices of 4 or more draw no
		// lid at all.
		int up = up_eye, down = down_eye;
		if (up < 4)
		{
			// Upper lids are the same frames flipped vertically, for the left eye at x + 64 and
			// the right at x + 226, placed 79 + 43 + 4 pixels below the body top.
			batch.draw(texBlink.getTexture(), x + 64, (texBody.getRegionHeight() + y - 79) - 43 - 4, 
				EYE_FRAME_W, texBlink.getRegionHeight(), 
				(up * EYE_FRAME_W) + texBlink.getRegionX(), texBlink.getRegionY(), EYE_FRAME_W, texBlink.getRegionHeight(),
				false, true);
				batch.draw(texBlink.getTexture(), x + 226, (texBody.getRegionHeight() + y - 79) - 43 - 4, 
				EYE_FRAME_W, texBlink.getRegionHeight(), 
				(up * EYE_FRAME_W) + texBlink.getRegionX(), texBlink.getRegionY(), EYE_FRAME_W, texBlink.getRegionHeight(),
				false, true);
				
		}
		if (down < 4)
		{
			// Lower lids use the frames unflipped, placed 79 + 87 + 1 pixels below the body top.
			batch.draw(texBlink.getTexture(), x + 64, (texBody.getRegionHeight() + y - 79) - EYE_FRAME_W - 1, 
				EYE_FRAME_W, texBlink.getRegionHeight(), 
				(down * EYE_FRAME_W) + texBlink.getRegionX(), texBlink.getRegionY(), EYE_FRAME_W, texBlink.getRegionHeight(),
				false, false);
				batch.draw(texBlink.getTexture(), x + 226, (texBody.getRegionHeight() + y - 79) - EYE_FRAME_W - 1, 
				EYE_FRAME_W, texBlink.getRegionHeight(), 
				(down * EYE_FRAME_W) + texBlink.getRegionX(), texBlink.getRegionY(), EYE_FRAME_W, texBlink.getRegionHeight(),
				false, false);
		}
	}
	//*********************************************************************************************************
	public void set_clawtexture(int id)
	{
		// Reloads only when the id changes or nothing is loaded, so the per-frame call from draw()
		// usually costs one comparison.
		if ((id != claw) || (texClaw == null))
		{
			if (texClaw != null) texClaw.dispose(); texClaw = null;
			texClaw = new Texture(Gdx.files.internal("gfx/player/claw/" + id + ".png"), Pixmap.Format.RGBA4444, false);
			texClaw.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			claw = id;
		}
	}
	//*********************************************************************************************************
	public void set_bodytexture(int id)
	{
		if ((id != body) || (texBody == null))
		{
			if (texBody != null) texBody.getTexture().dispose();
			
			texBody = null;
			// The region crops the new texture to BODY_W x BODY_H from its top-left, which every
			// layout offset in this class assumes.
			texBody = new TextureRegion(new Texture(Gdx.files.internal("gfx/player/player/" + id + ".png"), Pixmap.Format.RGBA4444, false), 0, 0, BODY_W, BODY_H);
			texBody.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			
			body = id;
		}
	}
	//*********************************************************************************************************
	public void set_eyetexture(int id)
	{
		if ((id != eye) || (texEye == null))
		{
			if (texEye != null) texEye.dispose();
			
			texEye = null; texBlink = null;
			texEye = new Texture(Gdx.files.internal("gfx/player/eye/" + id + ".png"), Pixmap.Format.RGBA4444, false);
			texEye.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			
			// texBlink is rebuilt together with texEye, because the old region pointed into the
			// texture just freed.
			texBlink = new TextureRegion(texEye, 0, 0, EYE_W, EYE_H);
			eye = id;
		}
	}
	//*********************************************************************************************
	public void eat(int food_id)
	{
		// Resets the eating animation so draw_smile restarts both timers and the frame loop on the
		// next draw.
		eating = true; tickEat = tickEating = 0L; currentEatSmile = 0; eatReverse = false;
		
		//hp item
		int add = Food.food[food_id].recover;
		
		if (Food.food[food_id].type == Food.TYPE_FOOD) DataGame.set_food(DataGame.get_food() + add);
			else if (Food.food[food_id].type == Food.TYPE_WATER) DataGame.set_water(DataGame.get_water() + add);
				else if (Food.food[food_id].type ==Food.TYPE_ENERGY) DataGame.set_sleepy(DataGame.get_sleepy() + add);
					else if (Food.food[food_id].type == Food.TYPE_HEALTH) DataGame.set_health(DataGame.get_health() + add);
						else if (Food.food[food_id].type == Food.TYPE_HAPPINESS) DataGame.set_fun(1000);
							else if (Food.food[food_id].type == Food.TYPE_ALL)
							{
								DataGame.set_food(100); DataGame.set_water(100); DataGame.set_sleepy(100); DataGame.set_health(100); DataGame.set_fun(1000);
							}
		
		//del item from inventory
		DataGame.del_itemfood(food_id);
	}
	//*********************************************************************************************
	public boolean want_eat()
	{
		boolean want = false;
		// grabedFood counts from 1 and is 0 when nothing is held, so food_id is then -1 and the
		// result stays false.
		int food_id = FoodScreen.INSTANCE.grabedFood - 1;
		
		if (food_id >= 0)	//have grab food
		{
			// Food and water are wanted below 100, energy and health below 90; happiness and
			// all-round items are always wanted, and any other type never is.
			if (Food.food[food_id].type == Food.TYPE_FOOD)
			{
				if (DataGame.get_food() < 100) want = true;
			}
			else
			{
						if (Food.food[food_id].type == Food.TYPE_WATER)
						{
							if (DataGame.get_water() < 100) want = true;
						}
						else
						{
								if (Food.food[food_id].type == Food.TYPE_ENERGY)
								{
									if (DataGame.get_sleepy() < 90) want = true;
								}
								else
								{
										if (Food.food[food_id].type == Food.TYPE_HEALTH)
										{
											if (DataGame.get_health() < 90) want = true;
										}
										else if ((Food.food[food_id].type == Food.TYPE_HAPPINESS) || (Food.food[food_id].type == Food.TYPE_ALL)) want = true;
								}
						}
			}
		}
		
		return want;
	}
	//*********************************************************************************************
	private void draw_cloth(SpriteBatch batch, int x, int y)
	{
		// Each slot is skipped at id 0 and fetches its sprite by id - 1 and colour; the shirt sits
		// at x + 75, y + 71 and the boots on the body's bottom edge at x + 97.
		if (shirt[0] > 0) batch.draw(ClothTexture.get_texture(ConstantsGame.CLOTH_SHIRT, shirt[0] - 1, shirt[1]), x + 75, y + 235 - 164);
		if (boot[0] > 0) batch.draw(ClothTexture.get_texture(ConstantsGame.CLOTH_BOOT, boot[0] - 1, boot[1]), x + 97, y);
		if (glasses[0] > 0) 
		{
			TextureRegion texGlasses = ClothTexture.get_texture(ConstantsGame.CLOTH_GLASSES, glasses[0] - 1, glasses[1]);
			// Glasses are centred horizontally on the body, with their vertical centre 350 pixels
			// above y.
			batch.draw(texGlasses, (texBody.getRegionWidth() / 2 + x) - (texGlasses.getRegionWidth() / 2), y + 350 - (texGlasses.getRegionHeight() / 2));
		}
		if (bracelet[0] > 0) batch.draw(ClothTexture.get_texture(ConstantsGame.CLOTH_BRACELET, bracelet[0] - 1, bracelet[1]), x - 2, y + 102);
	}
	//*********************************************************************************************
	private void draw_hair(SpriteBatch batch, int x, int y)
	{
		if (hair[0] > 0)
		{
			// Hair is aligned to the body's top edge, then shifted by the per-style add_x and
			// add_y offsets from HairDB.
			TextureRegion texHair = HairTexture.get_texture(hair[0] - 1, hair[1]);
			batch.draw(texHair, x + Hair.HairDB[hair[0] - 1].add_x, (texBody.getRegionHeight() + y - texHair.getRegionHeight()) + Hair.HairDB[hair[0] - 1].add_y);
		}
	}
	//*********************************************************************************************
	private void draw_claw(SpriteBatch batch, int x, int y)
	{
		if (texClaw != null)
		{
			// One claw sits at x + 3 and the other is mirrored with flipX at x + BODY_W - 3 -
			// CLAW_W = x + 330, both at y + 21.
			batch.draw(texClaw, x + 3, y + 64 - CLAW_H, CLAW_W, CLAW_H, 0, 0, CLAW_W, CLAW_H, false, false);
			batch.draw(texClaw, (x + BODY_W - 3 - CLAW_W), y + 64 - CLAW_H, CLAW_W, CLAW_H, 0, 0, CLAW_W, CLAW_H, true, false);
		}
	}
	//*********************************************************************************************
	private void draw_corn(SpriteBatch batch, int x, int y)
	{
		if (texCorn != null)
		{
			// The two corns mirror each other 45 pixels in from each side of the body, their tops
			// 26 pixels above the body top.
			batch.draw(texCorn.getTexture(), x + 45, (texBody.getRegionHeight() + y - texCorn.getRegionHeight()) + 26, 
					texCorn.getRegionWidth(), texCorn.getRegionHeight(), 
					texCorn.getRegionX(), texCorn.getRegionY(), 
					texCorn.getRegionWidth(), texCorn.getRegionHeight(), 
					false, false);
			batch.draw(texCorn.getTexture(), (x + BODY_W - 45 - texCorn.getRegionWidth()), (texBody.getRegionHeight() + y - texCorn.getRegionHeight()) + 26,
					texCorn.getRegionWidth(), texCorn.getRegionHeight(), 
					texCorn.getRegionX(), texCorn.getRegionY(), 
					texCorn.getRegionWidth(), texCorn.getRegionHeight(), 
					true, false);
		}
	}
	//*********************************************************************************************
	public void set_shirt(int id, int color)
	{
		// Only stores the values; the cloth sprite is fetched from ClothTexture at draw time, so
		// nothing loads here.
		shirt[0] = id; shirt[1] = color;
	}
	//*********************************************************************************************
	public boolean using_shirt()
	{
		return (shirt[0] > 0);
	}
	//*********************************************************************************************
	public int get_shirt_id()
	{
		return shirt[0];
	}
	//*********************************************************************************************
	public int get_shirt_color()
	{
		return shirt[1];
	}
	//*********************************************************************************************
	public void set_boot(int id, int color)
	{
		boot[0] = id; boot[1] = color;
	}
	//*********************************************************************************************
	public boolean using_boot()
	{
		return (boot[0] > 0);
	}
	//*********************************************************************************************
	public int get_boot_id()
	{
		return boot[0];
	}
	//*********************************************************************************************
	public int get_boot_color()
	{
		return boot[1];
	}
	//*********************************************************************************************
	public void set_glasses(int id, int color)
	{
		glasses[0] = id; glasses[1] = color;
	}
	//*********************************************************************************************
	public boolean using_glasses()
	{
		return (glasses[0] > 0);
	}
	//*********************************************************************************************
	public int get_glasses_id()
	{
		return glasses[0];
	}
	//*********************************************************************************************
	public int get_glasses_color()
	{
		return glasses[1];
	}
	//*********************************************************************************************
	public void set_bracelet(int id, int color)
	{
		bracelet[0] = id; bracelet[1] = color;
	}
	//*********************************************************************************************
	public boolean using_bracelet()
	{
		return (bracelet[0] > 0);
	}
	//*********************************************************************************************
	public int get_bracelet_id()
	{
		return bracelet[0];
	}
	//*********************************************************************************************
	public int get_bracelet_color()
	{
		return bracelet[1];
	}
	//*********************************************************************************************
	public void set_hair(int id, int color)
	{
		hair[0] = id; hair[1] = color;
	}
	//*********************************************************************************************
	public boolean using_hair()
	{
		return (hair[0] > 0);
	}
	//*********************************************************************************************
	public int get_hair_id()
	{
		return hair[0];
	}
	//*********************************************************************************************
	public int get_hair_color()
	{
		return hair[1];
	}
}
