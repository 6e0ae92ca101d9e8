/*
 * Shows one modal popup at a time in a 640x960 coordinate space: an achievement card taken from
 * the Item table, or a level-up card with a level, gold and silver amounts. Callers arm a popup
 * with show_achievement or show_levelup, call draw_achievement every frame, and call
 * close_achievement to dismiss it. A pending level-up wins over an achievement in both drawing and
 * closing. Both cards share one band texture, which is loaded on the first drawn frame and
 * released when the popup closes.
 */
package fs.android.datagame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import fs.android.main.Language;
import fs.android.resources.Icon;
import fs.android.resources.PublicTexture;

public class Achievements {
	public static final int MAX_ACHIEVEMENTS = 3;
	/**
	 * Table of achievements, filled by initialize; draw_achievement reads an entry by index, so
	 * initialize must run before any achievement is shown.
	 */
	public static Achievement[] Item = new Achievement[MAX_ACHIEVEMENTS];

	/**
	 * Holds the shown entry index plus one, so 0 means no achievement popup is up.
	 */
	public static int achievement_show = 0;
	/**
	 * Time in milliseconds before which close_achievement does nothing; 0 lets the first close
	 * succeed at once.
	 */
	private static long achievement_tick = 0;
	/**
	 * Picks the layout: true draws the icon and the name inside the window, false puts the name
	 * above it.
	 */
	private static boolean achievement_new = false;

	public static boolean levelup_show = false;
	private static long levelup_tick = 0;
	private static int levelup_gold = 0;
	private static int levelup_silver = 0;
	private static int levelup_level = 0;

	/**
	 * Minimum time in milliseconds a timed popup stays before a close call takes effect.
	 */
	public static final int ACHIEVEMENT_TICK = 1000;

	/**
	 * Loaded only while a popup is up and disposed on close, so every draw path rebuilds it when
	 * it is null.
	 */
	private static Texture texture;
	private static TextureRegion texBand;

	public Achievements() {

	}

	/**
	 * Name and description are text ids passed to Language.texto, icon goes to Icon.get_texture,
	 * and the last two are the gold and silver amounts shown.
	 */
	public static void initialize() {
		Item[0] = new Achievement(54, 55, 75, 0, 1000);
		Item[1] = new Achievement(59, 60, 76, 0, 1000);
		Item[2] = new Achievement(104, 105, 103, 0, 3000);
	}

	/**
	 * Window height is added up from the content before anything is drawn, and the window is
	 * centered on (320, 480). For a new achievement with a 64-high icon, a 30-high name, a 40-high
	 * description and both coin kinds, the height is 84 + 60 + 60 + 50 + 50 + 20 = 324, so yy =
	 * 318.
	 */
	public static void draw_achievement(SpriteBatch batch) {
		if (levelup_show) {
			draw_levelup(batch);
		} else {
			if (achievement_show>0) {
				if (texture==null) {
					texture = new Texture(Gdx.files.internal("gfx/band.png"), Pixmap.Format.RGBA4444, false);
					texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
					texBand = new TextureRegion(texture, 600, 110);
				}
				TextureRegion texIcon;
				// Undoes the +1 that show_achievement stores.
				int id = achievement_show-1;
				texIcon = Icon.get_texture(Item[id].icon);
				TextureRegion texGold = Icon.get_texture(37);
				TextureRegion texSilver = Icon.get_texture(38);

				BitmapFont.TextBounds description_bounds = PublicTexture.font1.getMultiLineBounds(Language.texto(Item[id].description));
				BitmapFont.TextBounds name_bounds;

				float hh, ww, aw, text_x, text_y;

				name_bounds = PublicTexture.font2.getBounds(Language.texto(Item[id].name));
				if (achievement_new) {
					hh = 0;

					//10 = distance between icon & name
					//20 = distance between name & description
					//50 = distance between description & coins (image or button)
					//20 = distance between coins & down of window

					//icon
					hh += texIcon.getRegionHeight()+20;


					hh += 10+name_bounds.height+20;
					hh += description_bounds.height + 20;
					hh +=50;
					// The first coin row fits in the fixed 50; a second row is added only when
					// both amounts are shown.
					if (Item[id].gold>0 && Item[id].silver>0) {
						hh +=50;
					}
					hh+=20;

					//SHADOW
					batch.setColor(0, 0, 0, 0.5f);
					batch.draw(PublicTexture.texNull, 0, 0, 640, 960);

					//WINDOW
					ww = 470;
					float xx = 320-(ww/2), yy = 480 - (hh/2);
					batch.setColor(1, 1, 1, 1);
					// The band sits 29 units below the window's top edge, so it overlaps the top
					// border.
					batch.draw(texBand, 320 - (texBand.getRegionWidth() / 2), (yy + hh) - 29);
					batch.setColor(1, 1, 1, 0.80f);
					batch.draw(PublicTexture.texNull, xx, yy, ww, hh);
					batch.setColor(1, 1, 1, 1);

					//ICON
					text_x = 320 - texIcon.getRegionWidth()/2;
					text_y = (yy + hh) - 20 - texIcon.getRegionHeight();
					batch.draw(texIcon, text_x, text_y);

					// Centers the name as if it were drawn at most 450 wide. A 600-wide name gives
					// ss = 0.75 and text_x = 320 - 225 = 95; a 200-wide name keeps ss above 1 and
					// gives text_x = 220.
					float ss = (ww-20) / name_bounds.width;
					text_x = 320 - (name_bounds.width * ((ss<1.0f) ? ss : 1.0f)/2);
					text_y = text_y-10;
					PublicTexture.draw_text(batch, 2,
											Language.texto(Item[id].name), text_x,
											text_y, ww-20);

					// keep the height before drawing, the font reuses its bounds object
					float description_h = description_bounds.height;
					PublicTexture.font1.drawMultiLine(batch, Language.texto(Item[id].description), xx+10,
													  text_y-name_bounds.height-20,
													  ww-20, BitmapFont.HAlignment.CENTER);
					// With gold shown, gold sits 50 below the description and silver 100 below.
					// Without gold, coin_h stays 25, so silver drops 50 and takes the slot gold
					// would have used.
					int coin_h = 25;
					if (Item[id].gold>0) {
						coin_h = 50;
						batch.draw(texGold, xx+30, text_y-name_bounds.height-20-description_h-20-coin_h);
						PublicTexture.font1.draw(batch,
												 String.valueOf(Item[id].gold),
												 xx+30+50+10,
												 text_y-name_bounds.height-20-description_h-20-coin_h+35);
					}
					if (Item[id].silver>0) {
						batch.draw(texSilver, xx+30, text_y-name_bounds.height-20-description_h-20-coin_h*2);
						PublicTexture.font1.draw(batch,
									 String.valueOf(Item[id].silver),
									 xx+30+50+10,
									 text_y-name_bounds.height-20-description_h-20-coin_h*2+35);
					}

					// The heading is drawn 60 units above the window's top edge, outside the card.
					aw = PublicTexture.font2.getBounds(Language.texto(56)).width;
					PublicTexture.font2.draw(batch, Language.texto(56), 320-(aw/2), yy+hh+60);
				} else {
					// Same stacking as the branch above, with no icon or name rows; the name is
					// drawn at the end, above the window.
					hh = 20;

					//20 = distance between name & description
					//50 = distance between description & coins (image or button)
					//20 = distance between coins & down of window

					hh += description_bounds.height + 20;
					hh +=50;
					if (Item[id].gold>0 && Item[id].silver>0) {
						hh +=50;
					}
					hh+=20;

					//SHADOW
					batch.setColor(0, 0, 0, 0.5f);
					batch.draw(PublicTexture.texNull, 0, 0, 640, 960);

					//WINDOW
					ww = 470;
					float xx = 320-(ww/2), yy = 480 - (hh/2);
					batch.setColor(1, 1, 1, 1);
					batch.draw(texBand, 320 - (texBand.getRegionWidth() / 2), (yy + hh) - 29);
					batch.setColor(1, 1, 1, 0.80f);
					batch.draw(PublicTexture.texNull, xx, yy, ww, hh);
					batch.setColor(1, 1, 1, 1);

					// keep the height before drawing, the font reuses its bounds object
					float description_h = description_bounds.height;
					PublicTexture.font1.drawMultiLine(batch, Language.texto(Item[id].description), xx+10,
														  yy+(hh-20),
														  ww-20, BitmapFont.HAlignment.CENTER);
					int coin_h = 25;
					if (Item[id].gold>0) {
						coin_h = 50;
						batch.draw(texGold, xx+30, (yy+hh)-20-description_h-20-coin_h);
						PublicTexture.font1.draw(batch,
												 String.valueOf(Item[id].gold),
												 xx+30+50+10,
												 (yy+hh)-20-description_h-20-coin_h+35);
					}
					if (Item[id].silver>0) {
						batch.draw(texSilver, xx+30, (yy+hh)-20-description_h-20-coin_h*2);
						PublicTexture.font1.draw(batch,
									 String.valueOf(Item[id].silver),
									 xx+30+50+10,
									 (yy+hh)-20-description_h-20-coin_h*2+35);
					}

					float ss = (ww-20) / name_bounds.width;
					text_x = 320 - (name_bounds.width * ((ss<1.0f) ? ss : 1.0f)/2);
					PublicTexture.draw_text(batch, 2,
											Language.texto(Item[id].name), text_x,
											yy+hh+60, ww-20);
				}
			}
		}
	}

	/**
	 * entry is a zero-based index into Item. With time false the tick is 0, so the next close call
	 * dismisses at once.
	 */
	public static void show_achievement(int entry, boolean time, boolean new_achievement) {
		achievement_new = new_achievement;
		achievement_show = entry+1;
		achievement_tick = (time) ? (System.currentTimeMillis() + ACHIEVEMENT_TICK) : 0;
	}

	public static void close_achievement() {
		if (levelup_show) {
			close_levelup();
		} else {
			// Calls made before the tick has passed are ignored, so a timed popup cannot be
			// dismissed within its first second.
			if (System.currentTimeMillis() > achievement_tick) {
				achievement_show = 0;
				texture.dispose();
				texture = null;
				texBand = null;
			}
		}
	}

	/**
	 * Height is a fixed 70 plus the description and a 10 gap, one more 50 when both coin rows are
	 * shown, and a 20 bottom margin.
	 */
	public static void draw_levelup(SpriteBatch batch) {
		if (levelup_show) {
			if (texture==null) {
				texture = new Texture(Gdx.files.internal("gfx/band.png"), Pixmap.Format.RGBA4444, false);
				texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				texBand = new TextureRegion(texture, 600, 110);
			}

			TextureRegion texGold = Icon.get_texture(37);
			TextureRegion texSilver = Icon.get_texture(38);
			String description = Language.texto(58)+" "+levelup_level;
			BitmapFont.TextBounds description_bounds =  PublicTexture.font1.getBounds(description);

			float hh, ww, text_x, text_y;
			hh = 70;
			hh += description_bounds.height + 10;

			if (levelup_gold>0 && levelup_silver>0) {
				hh +=50;
			}
			hh+=20;

			//SHADOW
			batch.setColor(0, 0, 0, 0.5f);
			batch.draw(PublicTexture.texNull, 0, 0, 640, 960);

			//WINDOW
			ww = 470;
			float xx = 320-(ww/2), yy = 480 - (hh/2);
			batch.setColor(1, 1, 1, 1);
			batch.draw(texBand, 320 - (texBand.getRegionWidth() / 2), (yy + hh) - 29);
			batch.setColor(1, 1, 1, 0.80f);
			batch.draw(PublicTexture.texNull, xx, yy, ww, hh);
			batch.setColor(1, 1, 1, 1);

			text_y = (yy+hh)-20;
			text_x = xx+(ww/2)-(description_bounds.width/2);
			PublicTexture.font1.draw(batch, description, text_x, text_y);

			// coin_h starts at 0, so silver takes gold's row when no gold is shown and moves 50
			// lower when gold is shown.
			int coin_h = 0;
			if (levelup_gold>0) {
				coin_h = 50;
				batch.draw(texGold, xx+30, (yy+hh)-20-50-description_bounds.height-10);
				PublicTexture.font1.draw(batch,
										 String.valueOf(levelup_gold),
										 xx+30+50+10,
										 (yy+hh)-20-50+35-description_bounds.height-10);
			}
			if (levelup_silver>0) {
				batch.draw(texSilver, xx+30, (yy+hh)-20-50-coin_h-description_bounds.height-10);
				PublicTexture.font1.draw(batch,
							 String.valueOf(levelup_silver),
							 xx+30+50+10,
							 (yy+hh)-20-50-coin_h+35-description_bounds.height-10);
			}

			String name = Language.texto(57);
			BitmapFont.TextBounds name_bounds = PublicTexture.font2.getBounds(name);
			text_x = xx+(ww/2)-(name_bounds.width/2);
			PublicTexture.font2.draw(batch, name, text_x, yy+hh+60);
		}
	}

	/**
	 * Always timed, unlike show_achievement; a closing call within one second is ignored.
	 */
	public static void show_levelup(int level, int gold, int silver) {
		levelup_level = level;
		levelup_gold = gold;
		levelup_silver = silver;
		levelup_show = true;
		levelup_tick = System.currentTimeMillis() + ACHIEVEMENT_TICK;
	}

	/**
	 * Shares the texture with the achievement card, so closing a level-up also frees the band.
	 */
	public static void close_levelup() {
		if (System.currentTimeMillis() > levelup_tick) {
			levelup_show = false;
			texture.dispose();
			texture = null;
			texBand = null;
		}
	}

	public static class Achievement {
		public int name;
		public int description;
		public int icon;
		public int gold;
		public int silver;

		public Achievement(int name, int description, int icon, int gold, int silver) {
			this.name = name;
			this.description = description;
			this.icon = icon;

			this.gold = gold;
			this.silver = silver;
		}
	}
}
