/*
 * A room editor that lets the player change the current room's wall pattern and color, ground
 * pattern and color, and placed object, previews them live, offers unowned items for purchase
 * through Shop, and on exit saves only the choices the player owns. create packs the textures into
 * an atlas, loads the room's stored settings and registers a purchase callback that records bought
 * items. render draws the preview, then the color side panel, the price strip and the three edit
 * slots, each sliding or fading by a timestamp it keeps in a field. touch_down selects a slot,
 * steps its id with arrows, picks a color or starts a purchase; touch_up and back_pressed lead to
 * exit, which writes back and shows MainScreen. safe_destroy resets every field so create can run
 * again on the same shared instance.
 */
package fs.android.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import fs.android.data.ConstantsGame;
import fs.android.data.DataGame;
import fs.android.datagame.ItemPrice;
import fs.android.main.Language;
import fs.android.main.Vector4;
import fs.android.resources.Icon;
import fs.android.resources.ObjectTexture;
import fs.android.resources.Pattern;
import fs.android.resources.PublicTexture;
import fs.android.resources.Shop;

public class RoomScreen extends BaseScreen {
	
	/**
	 * Single shared instance, so state is cleared in safe_destroy rather than by making a new
	 * object.
	 */
	public static RoomScreen INSTANCE = new RoomScreen();

	private TextureAtlas texture;
	private TextureRegion texColor, texEdit, texEditing, texEditingOk, texArrow;
	private TextureRegion texSelect;
	
	/**
	 * 0 means no slot is selected; 1, 2 and 3 select wall, ground and object (vEdit index plus
	 * one).
	 */
	private int currentEdit = 0;
	/**
	 * End time in ms of the color panel's running animation; 0 means no animation is running.
	 */
	private long tickColor = 0L;
	private boolean showColor = false;
	
	/**
	 * Language.texto indexes for each slot's label, in the same order as vEdit.
	 */
	private final static int[] editName = {
		2, //Wall
		21, //Ground
		24 //Object
	};
	/**
	 * Per-slot fade timers and states for draw_edit, using the same scheme as tickColor and
	 * showColor.
	 */
	private long[] tickEdit = new long[3];
	private boolean[] showEdit = new boolean[3];
	/**
	 * Centre x, centre y, width and height of each slot button.
	 */
	private Vector4[] vEdit = new Vector4[3];
	
	private boolean bButtonExitClicked;
	private TextureRegion texExit, texExitClicked;
	
	/**
	 * Id being browsed in the selected slot; loaded from wall, ground or object when a slot is
	 * selected and written back to it by the arrows.
	 */
	private int currentID = 0;
	/**
	 * [0] is the right arrow, [1] the left; each stays true from touch_down to touch_up so the
	 * arrow is drawn enlarged.
	 */
	private boolean[] arrow_clicked = new boolean[2];
	
	/**
	 * Pattern ids and colors 0 to 10 of the preview; the combined index is id*11+color, so wall 2
	 * with color 5 is 27.
	 */
	private int ground = 0, ground_color = 0, wall = 0, wall_color = 0;
	/**
	 * One-based: 0 means no object, so object-1 indexes ObjectTexture, ItemPrice.ObjectPrice and
	 * the owned-object list.
	 */
	private int object = 0;
	
	private long tickPrice = 0L;
	private boolean showPrice = false;

	@Override
	public void create(SpriteBatch batch) {
		// Nothing is built unless super.register succeeds.
		if(!super.register(batch))
			return;
		
		// Images go into 512 by 1024 pages with 2 units of padding; each Pixmap is disposed right
		// after packing because the packer copies its pixels into its own page.
		PixmapPacker pack = new PixmapPacker(512, 1024, Pixmap.Format.RGBA4444, 2, false);
		Pixmap p = new Pixmap(Gdx.files.internal("gfx/room/edit.png"));
		pack.pack("edit", p);
		p.dispose();
		p = new Pixmap(Gdx.files.internal("gfx/room/editing.png"));
		pack.pack("editing", p);
		p.dispose();
		p = new Pixmap(Gdx.files.internal("gfx/room/editing ok.png"));
		pack.pack("editing ok", p);
		p.dispose();
		p = new Pixmap(Gdx.files.internal("gfx/room/color.png"));
		pack.pack("color", p);
		p.dispose();
		p = new Pixmap(Gdx.files.internal("gfx/window/arrow.png"));
		pack.pack("arrow", p);
		p.dispose();
		p = new Pixmap(Gdx.files.internal("gfx/player edit/select.png"));
		pack.pack("select", p);
		p.dispose();
		p = new Pixmap(Gdx.files.internal("gfx/player edit/bought h.png"));
		pack.pack("bought", p);
		p.dispose();
		p = new Pixmap(Gdx.files.internal("gfx/window/exit.png"));
		pack.pack("exit", p);
		p.dispose();
		p = new Pixmap(Gdx.files.internal("gfx/window/exit_clicked.png"));
		pack.pack("exit_clicked", p);
		p.dispose();
		// The packer may need more than one page, hence the printed page count.
		texture = pack.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
		System.out.println("RoomScreen have "+texture.getTextures().size()+" page(s)");
		
		texColor = texture.findRegion("color");
		texEdit = texture.findRegion("edit");
		texEditing = texture.findRegion("editing");
		texEditingOk  = texture.findRegion("editing ok");
		
		texExit = texture.findRegion("exit");
		texExitClicked = texture.findRegion("exit_clicked");
		
		texArrow = texture.findRegion("arrow");
		
		texSelect = texture.findRegion("select");
		
		// Slot centres: wall in the middle, ground lower, object higher.
		vEdit[0] = new Vector4(320, 450, 139, 139);
		vEdit[1] = new Vector4(320, 175, 139, 139);
		vEdit[2] = new Vector4(320, 800, 139, 139);
		
		// stored pattern index is id*11+color
		wall = DataGame.get_room_wall(DataGame.get_room())/11;
		wall_color = DataGame.get_room_wall(DataGame.get_room())%11;
		ground = DataGame.get_room_ground(DataGame.get_room())/11;
		ground_color = DataGame.get_room_ground(DataGame.get_room())%11;
		object = DataGame.get_room_object(DataGame.get_room());
		
		// The type argument is the one set in touch_down's Shop.Item: 0 wall, 1 ground, 2 object;
		// id is the combined pattern index, or object-1 for objects.
		Shop.createShop(false, new Shop.events() {
			@Override
			public void bought(int id, int amount, int type) {
				if(type == 0)
					DataGame.add_databaseWall(id);
				else if(type == 1)
					DataGame.add_databaseGround(id);
				else if(type == 2)
					DataGame.add_databaseObject(id);
			}
		});
		
		// Rendering is enabled only after every field above is ready.
		super.enable_render();
	}

	@Override
	public void safe_destroy() {
		if(!super.unregister())
			return;
		
		// Disposing the atlas frees the textures behind every region, so the regions are nulled
		// with it.
		texture.dispose();
		texture = null;
		texColor = null;
		texEdit = null;
		texEditing = null;
		texEditingOk = null;
		texArrow = null;
		texSelect = null;
		
		currentEdit = 0;
		tickColor = 0L;
		showColor = false;
		
		int x;
		
		for(x = 0; x < tickEdit.length; x ++)
			tickEdit[x] = 0L;
		for(x = 0; x < showEdit.length; x ++)
			showEdit[x] = false;
		for(x = 0; x < vEdit.length; x ++)
			vEdit[x] = null;
		
		bButtonExitClicked = false;
		texExit = null;
		texExitClicked = null;
		
		currentID = 0;
		
		arrow_clicked[0] = false;
		arrow_clicked[1] = false;
		
		ground = 0;
		ground_color = 0;
		wall = 0;
		wall_color = 0;
		object = 0;
		
		tickPrice = 0L;
		showPrice = false;
	}

	@Override
	public void render() {
		// Wall spans from 340 up to 960 (340+620).
		int gh = 340;
		// Draws the current unsaved choices, not the stored room.
		Pattern.draw_pattern(batch, 0, gh, 640, 620, wall*11+wall_color, Pattern.PATTERN_WALL);
		Pattern.draw_pattern(batch, 0, 0, 640, ConstantsGame.GROUND_H, ground*11+ground_color, Pattern.PATTERN_GROUND);
		// Black four-unit line along the ground's top edge; the tint is reset so later draws keep
		// their colors.
		batch.setColor(0.0F, 0.0F, 0.0F, 1.0F);
		batch.draw(PublicTexture.texNull, 0, ConstantsGame.GROUND_H, 640, 4);
		batch.setColor(1F, 1F, 1F, 1F);
		
		// Drawn with its top-right corner at 590, 760.
		if(object > 0) {
			TextureRegion texObject = ObjectTexture.get_texture(object-1);
			batch.draw(texObject, 590-texObject.getRegionWidth(), 760-texObject.getRegionHeight());
		}
		
		// The price strip is drawn inside draw_color before the panel, so the panel overlaps it;
		// the slots come last, on top.
		draw_color();
		draw_edit();
		
		// Exit button sits in the top-right corner with a 10-unit margin; touch code tests it with
		// the fixed box x >= 511, y >= 839.
		float ex = 640-texExit.getRegionWidth()-10;
		float ey = 960-texExit.getRegionHeight()-10;
		if(bButtonExitClicked)
			batch.draw(texExitClicked, ex, ey);
		else
			batch.draw(texExit, ex, ey);
	}

	@Override
	public void touch_down(int x, int y, int pointer) {
		// The exit box is tested first, so it wins over every other area.
		if(x >= 511 && y >= 839)
			bButtonExitClicked = true;
		else if(x <= 128 && showColor) {
			// The strip holds 11 equal bands with color 10 at the bottom; for a strip 440 high,
			// color_y is 260 and each band 40, so y = 300 gives band 1, color 9.
			float color_y = 480-texColor.getRegionHeight()/2;
			float color_h = texColor.getRegionHeight()/11;
			int color_selected = (int)((y-color_y)/color_h);
			if(color_selected > 10)
				color_selected = 10;
			if(color_selected < 0)
				color_selected = 0;
			// Only wall and ground have colors; in the object slot or with no slot selected, a
			// panel touch does nothing.
			if(currentEdit-1 == 0)
				wall_color = 10-color_selected;
			else if(currentEdit-1 == 1)
				ground_color = 10-color_selected;
		}
		else if(y <= 80 && showPrice && currentEdit > 0) {
			// Tapping the price strip offers the shown item; the fourth Item argument is the type
			// the bought callback checks.
			if(currentEdit == 1) {
				Shop.itemBuy = new Shop.Item(wall*11+wall_color, Language.texto(2)+" #"+(wall+1), 0, 0, ItemPrice.WallPrice[wall].getPrice(), ItemPrice.WallPrice[wall].getGold());
				Shop.itemBuy.setPattern(wall*11+wall_color+1, Pattern.PATTERN_WALL);
			}
			else if(currentEdit == 2) {
				Shop.itemBuy = new Shop.Item(ground*11+ground_color, Language.texto(21)+" #"+(ground+1), 0, 1, ItemPrice.GroundPrice[ground].getPrice(), ItemPrice.GroundPrice[ground].getGold());
				Shop.itemBuy.setPattern(ground*11+ground_color+1, Pattern.PATTERN_GROUND);
			}
			else if(currentEdit == 3)
				Shop.itemBuy = new Shop.Item(object-1, Language.texto(24)+" #"+object, 0, 2, ItemPrice.ObjectPrice[object-1].getPrice(), ItemPrice.ObjectPrice[object-1].getGold());
		}
		else {
			// Any other touch goes to the slots; a touch that hits none of them deselects.
			boolean edit_click = false;
			for(int z=0; z < vEdit.length; z ++) {
				// Selected slot: inside the editing-ok area, right of centre+50 steps up, left of
				// centre-50 steps down, and between the two nothing changes but the slot stays
				// selected.
				if(currentEdit-1 == z) {
					if(x >= vEdit[z].x-texEditingOk.getRegionWidth()/2 && x <= vEdit[z].x+texEditingOk.getRegionWidth()/2
							&& y >= vEdit[z].y-texEditingOk.getRegionHeight()/2 && y <= vEdit[z].y+texEditingOk.getRegionHeight()/2) {
						edit_click = true;
						if(x >= vEdit[z].x+50) {
							arrow_clicked[0] = true;
							currentID ++;
							if(z == 0) {
								// Upper limits: wall 10, ground 3, object
								// ConstantsGame.OBJECT_COUNT.
								if(currentID > 10) currentID = 10;
								wall = currentID;
								break;
							}
							if(z == 1) {
								if(currentID > 3) currentID = 3;
								ground = currentID;
								break;
							}
							if(z == 2) {
								if(currentID > ConstantsGame.OBJECT_COUNT) currentID = ConstantsGame.OBJECT_COUNT;
								object = currentID;
							}
							break;
						}
						if(x <= vEdit[z].x-50) {
							arrow_clicked[1] = true;
							currentID --;
							// The lower limit is 0 for every slot; for objects it means none.
							if(currentID < 0) currentID = 0;
							if(z == 0) {
								wall = currentID;
								break;
							}
							if(z == 1) {
								ground = currentID;
								break;
							}
							if(z == 2) {
								object = currentID;
							}
							break;
						}
						break;
					}
				}
				else if(x >= vEdit[z].x-vEdit[z].w/2 && x <= vEdit[z].x+vEdit[z].w/2
					&& y >= vEdit[z].y-vEdit[z].h/2 && y <= vEdit[z].y+vEdit[z].h/2) {
					// Loading the slot's value into currentID makes the arrows continue from the
					// current choice.
					currentEdit = z+1;
					edit_click = true;
					if(z == 0) {
						currentID = wall;
						break;
					}
					if(z == 1) {
						currentID = ground;
						break;
					}
					if(z == 2) {
						currentID = object;
						break;
					}
					break;
				}
			}
			if(!edit_click)
				currentEdit = 0;
		}
	}

	@Override
	public void touch_up(int x, int y, int pointer) {
		// Exit fires only when both press and release land in the exit box; any other release
		// clears the pressed flags.
		if(bButtonExitClicked && x >= 511 && y >= 839)
			exit();
		else {
			bButtonExitClicked = false;
			arrow_clicked[0] = false;
			arrow_clicked[1] = false;
		}
	}

	@Override
	public void touch_move(int x, int y, int pointer) {
		
	}

	@Override
	public boolean back_pressed() {
		exit();
		return false;
	}

	/**
	 * s runs from 0 (panel hidden, shifted 128 left) to 1 (shown) over 100 ms; the panel hides
	 * when no slot or the object slot is selected.
	 */
	private void draw_color() {
		float s = showColor ? 1 : 0;
		if(currentEdit == 0 || currentEdit == 3) {
			if(showColor) {
				// With tickColor at now+100, 40 ms later hiding gives s = 0.6 and showing gives s
				// = 0.4.
				if(tickColor == 0L)
					tickColor = System.currentTimeMillis()+(100);
				s = (tickColor-System.currentTimeMillis())/100F;
				if(s < 0) {
					showColor = false;
					tickColor = 0L;
					s = 0;
				}
			}
		}
		else {
			if(!showColor) {
				if(tickColor == 0L)
					tickColor = System.currentTimeMillis()+(100);
				s = 1-((tickColor-System.currentTimeMillis())/100F);
				if(s > 1) {
					s = 1;
					showColor = true;
					tickColor = 0L;
				}
			}
		}
		
		// Passes s so the price strip starts at the panel's right edge as it slides.
		draw_price(s);
		
		batch.setColor(0.0F, 0.0F, 0.0F, 0.6F);
		batch.draw(PublicTexture.texNull, 0, 0, 128*s, 960);
		batch.setColor(1F, 1F, 1F, 1F);
		
		float x = 64-texColor.getRegionWidth()/2;
		float y = 480-texColor.getRegionHeight()/2;
		// The panel and its markers shift left by 128*(1-s) to slide in from off screen.
		batch.draw(texColor, x-(128*(1-s)), y);
		
		float color_h = texColor.getRegionHeight()/11;
		float select_y = 0;
		// Color c sits in band 10-c from the bottom; with no wall or ground slot selected the
		// marker stays at y 0.
		if(currentEdit-1 == 0)
			select_y = y+((10-wall_color)*color_h)+color_h/2F-texSelect.getRegionHeight()/2;
		else if(currentEdit-1 == 1)
			select_y = y+((10-ground_color)*color_h)+color_h/2F-texSelect.getRegionHeight()/2;
		batch.draw(texSelect, 64-texSelect.getRegionWidth()/2-(128*(1-s)), select_y);
		
		// Marks each color the player owns for the current pattern id, using the same bands.
		TextureRegion texBought = texture.findRegion("bought");
		for(int z=0; z < 11; z ++) {
			float bought_y = y+((10-z)*color_h)+color_h/2F-texBought.getRegionHeight()/2;
			if(currentEdit-1 == 0) {
				if(DataGame.get_databaseWall()[wall*11+z])
					batch.draw(texBought, 90-(128*(1-s)), bought_y);
			}
			else if(currentEdit-1 == 1) {
				if(DataGame.get_databaseGround()[ground*11+z])
					batch.draw(texBought, 90-(128*(1-s)), bought_y);
			}
		}
	}
	
	private void draw_edit() {
		for(int x=0; x < vEdit.length; x ++) {
			// a is the alpha of the plain edit button: 1 at rest, 0 when fully selected, fading
			// over 200 ms.
			float a = (showEdit[x]) ? 0 : 1;
			if(currentEdit == x+1) {
				if(!showEdit[x]) {
					if(tickEdit[x] == 0L)
						tickEdit[x] = System.currentTimeMillis()+(200);
					a = (tickEdit[x]-System.currentTimeMillis())/200F;
					if(a < 0) {
						a = 0;
						showEdit[x] = true;
						tickEdit[x] = 0L;
					}
				}
			}
			else {
				if(showEdit[x]) {
					if(tickEdit[x] == 0L)
						tickEdit[x] = System.currentTimeMillis()+(200);
					a = 1-((tickEdit[x]-System.currentTimeMillis())/200F);
					if(a > 1) {
						a = 1;
						showEdit[x] = false;
						tickEdit[x] = 0L;
					}
				}
			}
			
			// Label centred 40 units above the slot's top edge.
			int tw = (int)PublicTexture.font2.getBounds(Language.texto(editName[x])).width;
			PublicTexture.font2.draw(batch, Language.texto(editName[x]), vEdit[x].x-tw/2, vEdit[x].y+vEdit[x].h/2+40);
			
			batch.setColor(1F, 1F, 1F, a);
			batch.draw(texEdit, vEdit[x].x-vEdit[x].w/2, vEdit[x].y-vEdit[x].h/2);
			// Fully selected slots show editing-ok and two arrows; a pressed arrow is drawn 1.5
			// times larger about the same centre, and the left one is flipped.
			if(a == 0) {
				batch.setColor(1F, 1F, 1F, 1F);
				batch.draw(texEditingOk, vEdit[x].x-texEditingOk.getRegionWidth()/2, vEdit[x].y-vEdit[x].h/2);
				
				float t;
				if(arrow_clicked[0])
					t = 1.5F;
				else
					t = 1F;
				float arrow_w = texArrow.getRegionWidth(), arrow_h = texArrow.getRegionHeight();
				// With arrow_w 40 and t 1.5, x = centre+51+20-30 = centre+41 and width 60, so the
				// arrow's centre stays at centre+71.
				batch.draw(texArrow.getTexture(), vEdit[x].x+51+arrow_w/2F-(arrow_w*t)/2F, vEdit[x].y-((arrow_h*t)/2F), (arrow_w*t), (arrow_h*t),
						texArrow.getRegionX(), texArrow.getRegionY(), texArrow.getRegionWidth(), texArrow.getRegionHeight(), false, false);
				
				if(arrow_clicked[1])
					t = 1.5F;
				else
					t = 1F;
				batch.draw(texArrow.getTexture(), vEdit[x].x-texArrow.getRegionWidth()-51+arrow_w/2F-(arrow_w*t)/2F, vEdit[x].y-((arrow_h*t)/2F), (arrow_w*t), (arrow_h*t),
						texArrow.getRegionX(), texArrow.getRegionY(), texArrow.getRegionWidth(), texArrow.getRegionHeight(),  true, false);
			}
			else {
				// While fading, the editing bar widens from 139 to 248 as a drops to 0, and grows
				// more opaque.
				final float w = 139+109F*(1-a);
				batch.setColor(1F, 1F, 1F, 1-a);
				batch.draw(texEditing, vEdit[x].x-w/2F, vEdit[x].y-vEdit[x].h/2, w, texEditing.getRegionHeight());
				batch.setColor(1F, 1F, 1F, 1F);
			}
			
			if(currentEdit == x+1) {
				// Wall and ground ids are shown one-based; the object id is already one-based.
				int shown_id = this.currentID;
				shown_id += (currentEdit == 3) ? 0 : 1;
				String id_string = String.valueOf(shown_id);
				float w = PublicTexture.font2.getBounds(id_string).width;
				PublicTexture.font2.setColor(0F, 0F, 0F, 1-a);
				PublicTexture.font2.draw(batch, id_string, vEdit[x].x-w/2F, vEdit[x].y+20);
				PublicTexture.font2.setColor(0F, 0F, 0F, 1);
			}
		}
	}
	
	private void draw_price(float deltaColor) {
		// The strip is 80 high and animates like the color panel, shown while the current item is
		// not owned.
		float s = showPrice ? 1 : 0;
		
		// No price is shown with no slot selected, for an owned item, or for no object.
		boolean buy = true, obj = false;
		if(currentEdit == 0)
			buy = false;
		else if(currentEdit-1 == 0) {
			if(DataGame.get_databaseWall()[wall*11+wall_color])
				buy = false;
		}
		else if(currentEdit-1 == 1) {
			if(DataGame.get_databaseGround()[ground*11+ground_color])
				buy = false;
		}
		else if(currentEdit-1 == 2) {
			obj = true;
			if(object > 0) {
				if(DataGame.get_databaseObject()[object-1])
					buy = false;
			}
			else
				buy = false;
		}
		
		if(!buy) {
			if(showPrice) {
				if(tickPrice == 0L)
					tickPrice = System.currentTimeMillis()+(100);
				s = (tickPrice-System.currentTimeMillis())/100F;
				if(s < 0) {
					showPrice = false;
					tickPrice = 0L;
					s = 0;
				}
			}
		}
		else {
			if(!showPrice) {
				if(tickPrice == 0L)
					tickPrice = System.currentTimeMillis()+(100);
				s = 1-((tickPrice-System.currentTimeMillis())/100F);
				if(s > 1) {
					s = 1;
					showPrice = true;
					tickPrice = 0L;
				}
			}
		}
		
		batch.setColor(1, 1, 1, 0.6F);
		// For wall and ground the strip starts right of the color panel; for objects it spans the
		// full width.
		batch.draw(PublicTexture.texNull, (obj == true) ? 0 : (128*deltaColor), 0, 640-((obj == true) ? 0 :(128*deltaColor)), 80*s);
		batch.setColor(1F, 1F, 1F, 1F);
		
		if(buy) {
			boolean gold = false;
			int price = 0;
			if(currentEdit-1 == 0) {
				price = ItemPrice.WallPrice[wall].getPrice();
				gold = ItemPrice.WallPrice[wall].getGold();
			}
			else if(currentEdit-1 == 1) {
				price = ItemPrice.GroundPrice[ground].getPrice();
				gold = ItemPrice.GroundPrice[ground].getGold();
			}
			else if(currentEdit-1 == 2) {
				// object is above 0 here, since buy is false otherwise in this slot.
				price = ItemPrice.ObjectPrice[object-1].getPrice();
				gold = ItemPrice.ObjectPrice[object-1].getGold();
			}
			// Price is right-aligned 20 from the edge and slides down by 80*(1-s); icon 37 marks
			// gold, 38 otherwise, placed 10 left of the text.
			String text_price = String.valueOf(price);
			float text_w = PublicTexture.font2.getBounds(text_price).width;
			PublicTexture.font2.draw(batch, text_price, 640-text_w-20, 60-(80*(1-s)));
			
			TextureRegion r;
			if(gold)
				r = Icon.get_texture(37);
			else
				r = Icon.get_texture(38);
			batch.draw(r, 640-text_w-20-10-r.getRegionWidth(), 40-r.getRegionHeight()/2-(80*(1-s)));
		}
	}
	
	private void exit() {
		// Unowned wall, ground or object choices are not saved, so the room keeps its stored
		// value; choosing no object is always saved.
		if(DataGame.get_databaseWall()[wall*11+wall_color])
			DataGame.set_room_wall(DataGame.get_room(), wall, wall_color);
		if(DataGame.get_databaseGround()[ground*11+ground_color])
			DataGame.set_room_ground(DataGame.get_room(), ground, ground_color);
		if(object > 0) {
			if(DataGame.get_databaseObject()[object-1])
				DataGame.set_room_object(DataGame.get_room(), object);
		}
		else
			DataGame.set_room_object(DataGame.get_room(), 0);
		
		// Destroys this screen before showing MainScreen again.
		destroy();
		MainScreen.INSTANCE.visible = true;
	}
	
}
