/*
 * Runs the feeding room: each frame it draws the room, the player, poop, the pet, the owned food
 * items, a status bar and a two-button column, and it turns touches into dragging food. A touch on
 * a food stores its index plus one in grabedFood, moves update the drag point, and the release
 * either feeds the player or leaves the food where it was dropped. The two buttons open
 * FoodMenuScreen on its category or make list, and the top-right exit corner returns to
 * MainScreen. create must run before render or touches, because they read the atlas regions it
 * builds; safe_destroy frees them and clears the drag and button state.
 */
package fs.android.screen;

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
import fs.android.main.Language;
import fs.android.player.Pet;
import fs.android.player.Player;
import fs.android.player.Poop;
import fs.android.resources.Icon;
import fs.android.resources.ObjectTexture;
import fs.android.resources.Pattern;
import fs.android.resources.PublicTexture;

public class FoodScreen extends BaseScreen {
	public static FoodScreen INSTANCE = new FoodScreen();
	
	/**
	 * The player is drawn at this point, and the food drop target in touch_up is derived from it.
	 */
	private static int PLAYER_X = 0;
	private static int PLAYER_Y = 300;
	
	/**
	 * Bottom of the button column; both hit boxes and both pressed overlays are offsets from it,
	 * so button 0 spans y 422..552 and button 1 spans y 572..702.
	 */
	private static int BUTTONHUD_Y = 400;
	
	/**
	 * Atlas packed in create from this screen's own images; the bar, overlay and panel regions are
	 * found in it by name while drawing.
	 */
	private TextureAtlas texture;
	private TextureRegion texExit;
	private TextureRegion texExitClicked;
	private TextureRegion texButtonHUD;
	/**
	 * Set by a press in the exit corner (x >= 511 and y >= 839); it picks the pressed exit image,
	 * and touch_up only leaves if the release is in that corner too.
	 */
	private boolean bButtonExitClicked;
	
	// UI
	private Texture texEmoticon;
	/**
	 * Emoticon id that texEmoticon was loaded for; draw_status reloads the texture only when
	 * DataGame reports a different id.
	 */
	private int iEmoticon;
	
	// FOOD
	private static int food_w[] = new int[Food.MAX_FOODS];
	/**
	 * Icon sizes per food, filled by draw_food and read by the hit test in touch_down; until a
	 * food has been drawn once its size is 0, so its hit box is only its centre point.
	 */
	private static int food_h[] = new int[Food.MAX_FOODS];
	/**
	 * Index of the dragged food plus one, so 0 means nothing is held; grabbing food 3 stores 4.
	 */
	public int grabedFood = 0;
	private int food_x = 0;
	private int food_y = 0;
	/**
	 * showName, name_tick and food_id_desc drive the 100 ms slide of the description panel.
	 */
	private boolean showName = false;
	private long name_tick = 0;
	private int food_id_desc = 0;
	/**
	 * Pressed state of the two buttons: index 0 opens the category list and index 1 the make list,
	 * each only after a press and a release inside the same box.
	 */
	private boolean bButton[] = new boolean[2];
	
	@Override
	public void create(SpriteBatch batch) {
		// When register returns false, nothing is packed and rendering is not enabled.
		if(!super.register(batch)) {
			return;
		}
		
		// Packs the seven images into 1024x512 RGBA4444 pages with 2 px padding; the log line
		// below reports how many pages were needed.
		PixmapPacker pack = new PixmapPacker(1024, 512, Pixmap.Format.RGBA4444, 2, true);
		
		Pixmap p = new Pixmap(Gdx.files.internal("gfx/food screen/down bar.png"));
		pack.pack("down bar", p);
		// Each Pixmap is freed as soon as its pixels are in the packer.
		p.dispose();
		
		p = new Pixmap(Gdx.files.internal("gfx/food screen/buttons.png"));
		pack.pack("buttons", p);
		p.dispose();
		
		p = new Pixmap(Gdx.files.internal("gfx/food screen/shop.png"));
		pack.pack("shop", p);
		p.dispose();
		
		p = new Pixmap(Gdx.files.internal("gfx/food screen/dish.png"));
		pack.pack("dish", p);
		p.dispose();
		
		p = new Pixmap(Gdx.files.internal("gfx/food screen/desc item.png"));
		pack.pack("desc item", p);
		p.dispose();
		
		p = new Pixmap(Gdx.files.internal("gfx/window/exit.png"));
		pack.pack("exit", p);
		p.dispose();
		
		p = new Pixmap(Gdx.files.internal("gfx/window/exit_clicked.png"));
		pack.pack("exit_clicked", p);
		p.dispose();
		
		texture = pack.generateTextureAtlas(TextureFilter.Linear, TextureFilter.Linear, false);
		
		System.out.println("FoodScreen have " + texture.getTextures().size() + " page(s)");
		
		texExit = texture.findRegion("exit");
		texExitClicked = texture.findRegion("exit_clicked");
		texButtonHUD = texture.findRegion("buttons");
		
		super.enable_render();
	}
	
	@Override
	public void safe_destroy() {
		if(!super.unregister()) {
			return;
		}
		
		// The atlas and the emoticon texture hold GPU memory; the emoticon is still null if render
		// never ran.
		texture.dispose();
		texture = null;
		
		if(texEmoticon != null){
			texEmoticon.dispose();
			texEmoticon = null;
		}
		
		texExit = null;
		texExitClicked = null;
		texButtonHUD = null;
		
		// Clearing the drag and button state means a later create starts with nothing held or
		// pressed.
		bButtonExitClicked = false;
		
		iEmoticon = 0;
		
		grabedFood = 0;
		food_x = 0;
		food_y = 0;
		showName = false;
		name_tick = 0;
		food_id_desc = 0;
		bButton[0] = false;
		bButton[1] = false;
	}

	@Override
	public void render() {
		// Draws back to front: room, player, poop, pet, food with the held item and its panel,
		// status bar, buttons, then the exit button on top.
		draw_room(batch);
		Player.INSTANCE.draw(batch, PLAYER_X, PLAYER_Y);
		Poop.INSTANCE.draw_poop(batch);
		Pet.INSTANCE.draw(batch, 400, 800);
		draw_food(batch);
		draw_status(batch);
		draw_buttons(batch);
		
		// The exit button sits 10 px in from the top-right corner of the 640x960 screen.
		float ex = 640 - texExit.getRegionWidth() - 10;
		float ey = 960 - texExit.getRegionHeight() - 10;
		
		if(bButtonExitClicked) {
			batch.draw(texExitClicked, ex, ey);
		} else {
			batch.draw(texExit, ex, ey);
		}
	}

	@Override
	public void touch_down(int x, int y, int pointer) {
		// Outside the exit corner, a touch is tested against the buttons, then the food, then the
		// poop.
		if(x < 511 || y < 839) {
			// Both buttons share one 130 px wide column starting 16 px inside the left edge of the
			// right-aligned button image.
			if(x >= 640 - texButtonHUD.getRegionWidth() + 16 && x <= 640 - texButtonHUD.getRegionWidth() + 16 + 130) {
				if(y >= BUTTONHUD_Y + 22 && y <= BUTTONHUD_Y + 22 + 130) {
					bButton[0] = true;
				}
				
				if(y >= BUTTONHUD_Y + 172 && y <= BUTTONHUD_Y + 172 + 130) {
					bButton[1] = true;
				}
			}
			
			// Agarra a comida
			for(int i = 26; i >= 0; i--) {
				// Indices run downwards so that where icons overlap, the one draw_food drew last
				// (the higher index) is grabbed; foods with a count of 0 or less are not on screen
				// and are skipped.
				if(DataGame.get_databaseFood()[i] <= 0) {
					continue;
				}
				
				int foodx = DataGame.get_foodX(i);
				int foody = DataGame.get_foodY(i);
				
				// Poder agarrar a comida
				if(x >= foodx - food_w[i]/2 && x <= food_w[i]/2 + foodx){
					// The hit box is the icon rectangle centred on the food's stored position: a
					// 64x64 icon at (300, 200) accepts x 268..332 and y 168..232.
					if(y >= foody - food_h[i]/2 && y <= food_h[i]/2 + foody){
						grabedFood = i + 1;
						food_x = x;
						food_y = y;							
						// Returning here keeps the same touch from also reaching the poop.
						return;
					}
				}
			}
			
			Poop.INSTANCE.touch_poop(x, y);
		} else {
			bButtonExitClicked = true;
		}
	}

	@Override
	public void touch_up(int x, int y, int pointer) {
		// Leaving needs both the press and the release in the exit corner; any other release
		// cancels the exit press.
		if(bButtonExitClicked && x >= 511 && y >= 839) {
			destroy();
			MainScreen.INSTANCE.visible = true;
		} else {
			bButtonExitClicked = false;
			
			if(x >= 640 - texButtonHUD.getRegionWidth() + 16 && x <= 640 - texButtonHUD.getRegionWidth() + 16 + 130) {
				if(bButton[0] && y >= BUTTONHUD_Y + 22 && y <= BUTTONHUD_Y + 22 + 130) {
					// Each button builds FoodMenuScreen with the matching list shown, then tears
					// this screen down.
					FoodMenuScreen.INSTANCE.create(batch);
					FoodMenuScreen.INSTANCE.reload_category();
					FoodMenuScreen.INSTANCE.lCategory.visible = true;
					
					FoodMenuScreen.INSTANCE.visible = true;
					destroy();
				}
				
				if(bButton[1] && y >= BUTTONHUD_Y + 172 && y <= BUTTONHUD_Y + 172 + 130) {
					FoodMenuScreen.INSTANCE.create(batch);
					FoodMenuScreen.INSTANCE.reload_make();
					FoodMenuScreen.INSTANCE.lMake.visible = true;
					
					FoodMenuScreen.INSTANCE.visible = true;
					destroy();
				}
			}
				
			// The button flags are cleared on every release that does not leave, whether or not a
			// button fired.
			bButton[0] = false;
			bButton[1] = false;
			
			// Tem comida agarrada
			if(grabedFood > 0){
				// Ponto de soltar a comida
				int mx = PLAYER_X + 188;
				// Drop target: mx = 0 + 188 = 188 and my = 300 + 472 - 209 = 563, so food must be
				// released inside x 88..288 and y 463..663 to be eaten.
				int my = (PLAYER_Y + 472) - 209;
				
				// A comida não foi solta em cima do player
				if(Player.INSTANCE.eating || Player.INSTANCE.want_eat() == false || x < mx-100 || x > mx+100 || y < my-100 || y > my+100) {
					// Food is eaten only when the player is not already eating, wants to eat and
					// the release is inside that box; otherwise it is stored at the release point.
					DataGame.set_foodXY(grabedFood -1, x, y);
					grabedFood = 0;
				} else {
					// eat takes the zero-based food index, hence the minus one.
					Player.INSTANCE.eat(grabedFood -1);
					grabedFood = 0;			
				}
			}
		}
	}

	@Override
	public void touch_move(int x, int y, int pointer) {
		// Moves only matter while food is held; they set where draw_food draws it.
		if(grabedFood > 0){
			food_x = x;
			food_y = y;
		}
	}

	@Override
	public boolean back_pressed() {
		destroy();
		MainScreen.INSTANCE.visible = true;
		return false;
	}
	
	private void draw_room(SpriteBatch batch) {
		// The wall pattern is given y 340 (800 - 460) and height 620 (960 - 340), and the ground
		// pattern 0 to GROUND_H.
		final int gh = 800 - 460;
		Pattern.draw_pattern(batch, 0, gh, 640, 960-340, DataGame.get_room_wall(DataGame.get_room()), Pattern.PATTERN_WALL);
		Pattern.draw_pattern(batch, 0, 0, 640, ConstantsGame.GROUND_H, DataGame.get_room_ground(DataGame.get_room()), Pattern.PATTERN_GROUND);
		
		// Room object ids are one-based: 0 means no object, otherwise texture object - 1 is drawn
		// with its top-right corner at (590, 760).
		int object = DataGame.get_room_object(DataGame.get_room());
		
		if(object > 0){
			TextureRegion texObject = ObjectTexture.get_texture(object - 1);
			batch.draw(texObject, 590 - texObject.getRegionWidth(), 760 - texObject.getRegionHeight());
		}
		
		// texNull is stretched to 640x4 and tinted black to draw a line at the ground edge; the
		// colour is reset so later draws are not tinted.
		batch.setColor(0, 0, 0, 1);
		batch.draw(PublicTexture.texNull, 0, ConstantsGame.GROUND_H, 640, 4);
		batch.setColor(1, 1, 1, 1);
	}
	
	private void draw_status(SpriteBatch batch) {
		// Status
		// 0 - food
		// 1 - water
		// 2 - sleepy
		// 3 - health
		
		float food = (DataGame.get_food() > 100 ? 100 : DataGame.get_food());
		// Food and water are capped at 100 before scaling; sleepy and health are used as they are.
		float water = (DataGame.get_water() > 100 ? 100 : DataGame.get_water());
		
		// A full meter is 120 px: food 50 gives (50 / 100) * 120 = 60 px.
		int bar_1 = (int) ((food / 100f) * 120);
		int bar_2 = (int) ((water / 100f) * 120);
		int bar_3 = (int) ((DataGame.get_sleepy() / 100f) * 120);
		int bar_4 = (int) ((DataGame.get_health() / 100f) * 120);
		
		TextureRegion bar[] = new TextureRegion[4];
		TextureRegion bar_icon[] = new TextureRegion[4];
		
		for(int x = 0; x < 4; x++) {
			// The bar regions come from MainScreen's texHUD atlas, so MainScreen must have been
			// created; they are looked up by name on every frame.
			bar[x] = MainScreen.INSTANCE.texHUD.findRegion("bar " + x);
			bar_icon[x] = MainScreen.INSTANCE.texHUD.findRegion("bar " + x + " icon");
		}
		
		// Ui
		batch.draw(texture.findRegion("down bar"), 0, 0);
		
		batch.setColor(1, 1, 1, 1);
		
		// This overload copies a bar_1 px wide slice from the left of the bar region at natural
		// size, so the meter is cut off rather than squeezed.
		batch.draw(bar[0].getTexture(), 8, 12, bar[0].getRegionX(), bar[0].getRegionY(), bar_1, bar[0].getRegionHeight());
		batch.draw(bar[1].getTexture(), 132, 12, bar[1].getRegionX(), bar[1].getRegionY(), bar_2, bar[1].getRegionHeight());
		batch.draw(bar[2].getTexture(), 387, 12, bar[2].getRegionX(), bar[2].getRegionY(), bar_3, bar[2].getRegionHeight());
		batch.draw(bar[3].getTexture(), 511, 12, bar[3].getRegionX(), bar[3].getRegionY(), bar_4, bar[3].getRegionHeight());
		
		// Each icon is centred on its meter at y 53, at x 68, 192, 447 and 571.
		float object_x = 68 - bar_icon[0].getRegionWidth() / 2;
		float object_y = 53 - bar_icon[0].getRegionHeight() / 2;
		batch.draw(bar_icon[0], object_x, object_y);
		
		object_x = 192 - bar_icon[1].getRegionWidth() / 2;
		object_y = 53 - bar_icon[1].getRegionHeight() / 2;
		batch.draw(bar_icon[1], object_x, object_y);
		
		object_x = 447 - bar_icon[2].getRegionWidth() / 2;
		object_y = 53 - bar_icon[2].getRegionHeight() / 2;
		batch.draw(bar_icon[2], object_x, object_y);
		
		object_x = 571 - bar_icon[3].getRegionWidth() / 2;
		object_y = 53 - bar_icon[3].getRegionHeight() / 2;
		batch.draw(bar_icon[3], object_x, object_y);
		
		int e = DataGame.get_emoticon();
		// A new emoticon id frees the old texture, and the block below loads the file for the new
		// id, so a file is read only on the first frame and on each change.
		if(e != iEmoticon){
			if(texEmoticon != null){
				texEmoticon.dispose();
				texEmoticon = null;
			}
			iEmoticon = e;
		}
		
		if(texEmoticon == null){
			texEmoticon = new Texture(Gdx.files.internal("gfx/hud/emoticons/" + e + ".png"), Pixmap.Format.RGBA4444, false);
			texEmoticon.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		
		// Only the 100x100 area at the texture's top-left is drawn, centred at (320, 54).
		TextureRegion texE = new TextureRegion(texEmoticon, 100, 100);
		
		float ex = 320 - texE.getRegionWidth() / 2;
		float ey = 54 - texE.getRegionHeight() / 2;
		
		batch.draw(texE, ex, ey);
	}
	
	private void draw_food(SpriteBatch batch) {
		// Desenha a comida
		for(int x = 0; x < Food.MAX_FOODS; x++) {
			if(DataGame.get_databaseFood()[x] > 0) {
				TextureRegion texFood = Icon.get_texture(Food.food[x].icon);
				
				// The held food is skipped here and drawn under the finger below.
				if(grabedFood -1 != x) {
					batch.draw(texFood, (float)DataGame.get_foodX(x) - texFood.getRegionWidth() / 2, 
																	((float)DataGame.get_foodY(x) - texFood.getRegionHeight() / 2));
				}
				
				// Sizes are recorded for the held food too, so the hit test stays current.
				food_w[x] = texFood.getRegionWidth();
				food_h[x] = texFood.getRegionHeight();
			}
		}
		
		// Desenha o alimento que estiver agarrado
		float tick = showName ? 1 : 0;
		// tick is the visible fraction of the panel: it rises from 0 to 1 over 100 ms while food
		// is held and falls back over 100 ms after release.
		if(grabedFood > 0){
			if(showName == false){
				if(name_tick == 0) {
					name_tick = System.currentTimeMillis() + 100;
				}
				
				// With the deadline at now + 100, 40 ms left gives 1 - 40 / 100 = 0.6; once the
				// deadline passes tick exceeds 1 and the panel counts as fully shown.
				tick = 1 - (name_tick - System.currentTimeMillis()) / 100f;
				
				if(tick > 1){
					tick = 1;
					name_tick = 0;
					showName = true;
				}
			} else {
				// name_tick is cleared so the next slide starts its own 100 ms window.
				name_tick = 0;
			}
			// The id is kept after release so the panel slides out still showing the same food.
			food_id_desc = grabedFood - 1;
			TextureRegion texFood = Icon.get_texture(Food.food[food_id_desc].icon);
			
			// Scaled 1.5 times about its lower-left corner, so half the scaled size is subtracted
			// to centre it on the finger: a 64 px icon starts at x - 48.
			batch.draw(texFood, food_x - texFood.getRegionWidth() * 1.5f / 2, food_y - texFood.getRegionHeight() * 1.5f / 2, 
							0, 0, texFood.getRegionWidth(), texFood.getRegionHeight(), 1.5f, 1.5f, 0);
		} else {
			if(showName){
				if(name_tick == 0) {
					name_tick = System.currentTimeMillis() + 100;
				}
				
				// Counts down instead: 40 ms left gives 0.4, and below 0 the panel is hidden.
				tick = (name_tick - System.currentTimeMillis()) / 100f;

				if(tick < 0) {
					tick = 0;
					name_tick = 0;
					showName = false;
				}		
			} else {
				name_tick = 0;
			}
		}
		
		if(tick > 0){																																			
			String food_name = Language.texto(Food.food[food_id_desc].name) + " (" + DataGame.get_databaseFood()[food_id_desc] + ")";																					
			String food_recover = "+" + Food.food[food_id_desc].recover + "% " + getRecoverString(food_id_desc);
			
			// Panel width is the wider text line plus 49 px of margin, capped at the 470 px panel
			// image.
			int panel_w = (int) PublicTexture.font1.getBounds(food_name).width + 20 + 29;
			int recover_w = (int) PublicTexture.font1.getBounds(food_recover).width + 20 + 29;
			
			if(panel_w <= recover_w)
				panel_w = recover_w;
			
			if(panel_w > 470)
				panel_w = 470;
			
			batch.setColor(1, 1, 1, 1 * tick);
			
			PublicTexture.font1.setColor(0, 0, 0, tick);
			
			// The 470 px panel starts at x = -470, so panel_w * tick px of it are visible. At tick
			// 1 its right edge sits at panel_w.
			batch.draw(texture.findRegion("desc item"), -470 + panel_w * tick, 960 - 41 - 98);
			
			// Text slides with the panel: with panel_w 300 and tick 0.5 it starts at 10 - 150 =
			// -140, wrapping at the panel width less its margin.
			PublicTexture.draw_text(batch, 1, food_name, 10 - panel_w * (1 - tick), 920, panel_w - 20 - 29);
			PublicTexture.draw_text(batch, 1, food_recover, 10 - panel_w * (1 - tick), 875, panel_w - 20 - 29);
			
			// Colours are reset so later draws are not faded.
			PublicTexture.font1.setColor(0, 0, 0, 1);	
			batch.setColor(1, 1, 1, 1);
		}
	}
	
	private void draw_buttons(SpriteBatch batch){
		batch.draw(texButtonHUD, 640 - texButtonHUD.getRegionWidth(), BUTTONHUD_Y);
		
		if(bButton[0]) {
			batch.draw(texture.findRegion("shop"), 640 - texButtonHUD.getRegionWidth() + 16, BUTTONHUD_Y + 22);
		}
		
		if(bButton[1]) {
			// The dish overlay is placed 1 px further left and lower than the shop overlay.
			batch.draw(texture.findRegion("dish"), 640 - texButtonHUD.getRegionWidth() + 16 - 1, BUTTONHUD_Y + 172 - 1);
		}
	}
	
	/**
	 * Maps the food's type to its translated stat label, or an empty string for any other type.
	 */
	private String getRecoverString(int id) {
		int type = Food.food[id].type;
		
		return (type == Food.TYPE_FOOD ? Language.texto(Food.STRING_FOOD) :
					type == Food.TYPE_WATER ? Language.texto(Food.STRING_WATER) :
							type == Food.TYPE_ENERGY ? Language.texto(Food.STRING_ENERGY) :
									    type == Food.TYPE_HEALTH ? Language.texto(Food.STRING_HEALTH) :
									    	          type == Food.TYPE_HAPPINESS ? Language.texto(Food.STRING_HAPPINESS) :
									    	        	      type == Food.TYPE_ALL ? Language.texto(Food.STRING_ALL) : "");
	}
}
