/*
 * Draws and drives the main room screen of a pet game: the room background with its slide between
 * neighbouring rooms, the player, pet, poop and soap bubbles, the bottom status bars with the mood
 * emoticon, and a top panel the user drags down to reach four menu screens. Touch input arrives
 * through touch_down, touch_move and touch_up, which only set flags, positions and forces; render
 * reads those fields each frame to animate, decays the forces, and finishes slides and panel
 * moves. A screenshot is requested from a button, captured at the end of the next render and shown
 * in a window with share and save actions. Room buttons hand control to other screens by hiding
 * this one and creating the other screen's singleton. create must run before render, and
 * safe_destroy disposes the textures and resets the fields so create can run again.
 */
package fs.android.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import fs.android.cloud.CloudFunction;
import fs.android.data.ConstantsGame;
import fs.android.data.DataGame;
import fs.android.data.DatabaseFile;
import fs.android.main.Language;
import fs.android.main.MainGame;
import fs.android.main.ScreenShot;
import fs.android.main.Vector4;
import fs.android.player.Pet;
import fs.android.player.Player;
import fs.android.player.Poop;
import fs.android.resources.ObjectTexture;
import fs.android.resources.Pattern;
import fs.android.resources.PublicTexture;
import fs.android.resources.Shop;

import java.io.IOException;
import java.util.Random;

public class MainScreen extends BaseScreen
{
	/**
	 * Atlas built in create holding every HUD image under names such as "bar 0", "button 3" and
	 * "hud 1 btn 2"; all HUD drawing looks regions up here by name.
	 */
	public TextureAtlas texHUD;
	
	/**
	 * Size in pixels of the region taken from the top-left corner of the bubble texture for each
	 * bubble.
	 */
	private static final int BUBBLE_W = 61;
	private static final int BUBBLE_H = 60;
	
	/**
	 * Nine room buttons: index 0 takes a screenshot and 1 opens the room screen, while 2 to 8
	 * share one spot and are shown or hit only in the room that owns them.
	 */
	private TextureRegion texButton[] = new TextureRegion[9];
	/**
	 * Per-button hit box as x, y, width and height, filled in create from the region sizes.
	 */
	private Vector4 ButtonPos[] = new Vector4[9];
	
	/**
	 * True while the top panel handle is held by the pointer stored in ButtonTopPointer.
	 */
	private boolean bButtonTopClicked = false;
	/**
	 * ButtonTopY is the handle's bottom edge: 872 when the panel is closed and 420 (960 - 540)
	 * when fully open. ButtonTopYUp is where an open or close animation starts.
	 */
	private float ButtonTopY = 0, ButtonTopYUp = 0;
	/**
	 * ButtonTopGoTo is 0 when no animation runs, otherwise ConstantsGame.UP or DOWN.
	 */
	private int ButtonTopPointer = 0, ButtonTopGoTo = 0;
	/**
	 * Absolute end time of the current panel animation, 0 until draw_tophud sets it.
	 */
	private long tickButtonTop = 0;
	/**
	 * Fling force of the handle drag; it grows with movement and decays by 2000 per second in
	 * draw_tophud, clamped to 0..300.
	 */
	private float ButtonTopForce = 0;
	/**
	 * Time of the previous draw_tophud call, used as the frame delta for the decay.
	 */
	private long tickButtonDelta = 0;
	private int ButtonTopSlideDir = 0;
	/**
	 * Offset between the finger y and the handle y at grab time.
	 */
	private int ButtonClickLoc = 0;
	/**
	 * Drag force that is never decayed; if it is under 100 at release, the drag counts as a tap.
	 */
	private int ButtonTopForceAbsolute = 0;
	/**
	 * Pressed flags for the four panel icons, set on touch_down and acted on at touch_up.
	 */
	private boolean bButtonClicked[] = new boolean[4];
	
	/**
	 * bTakeScreenshot asks the next render to capture the screen; bTakedScreenshot keeps the
	 * screenshot window open until it is closed or saved.
	 */
	private boolean bTakeScreenshot = false;
	public boolean bTakedScreenshot = false;
	/**
	 * pixScreen holds the captured pixels and sprScreen the half-size preview built from them;
	 * texScreen is the window atlas, built lazily while the window is open.
	 */
	public Pixmap pixScreen;
	public Sprite sprScreen;
	private TextureAtlas texScreen;
	
	/**
	 * Pressed flag for the screenshot window's exit button, used only to draw its pressed image.
	 */
	private boolean bButtonExitClicked = false;
	private boolean bButtonSSClicked[] = new boolean[2]; //[0] = Compartilhar, [1] = Salvar
	
	/**
	 * Public flag, cleared whenever a new screenshot is captured.
	 */
	public boolean bCachedCim = false;
	
	/**
	 * Full-screen black overlay at 50% alpha, drawn behind the screenshot window.
	 */
	private Sprite sprWhite;
	/**
	 * Room slide state: tickChangeBG is the end time, ChangeBGX the offset of 0..640 px,
	 * ChangeBGDir is LEFT or RIGHT, and ChangeBGSlide is true while the slide runs.
	 */
	private long tickChangeBG = 0;
	private int ChangeBGX = 0;
	private int ChangeBGDir = 0;
	private boolean ChangeBGSlide = false;
	
	/**
	 * Swipe tracking: the pointer that started it, its last x, its direction, and a force that
	 * decays in draw_room.
	 */
	private boolean bSlideScreenClicked = false;
	private int SlideScreenPointer = 0, SlideScreenX = 0, SlideScreenDir = 0, SlideScreenForce = 0;
	/**
	 * Time of the previous draw_room call, used to decay SlideScreenForce.
	 */
	private long tickSlideScreen = 0;
	
	/**
	 * grabSponge is true while the sponge is held. validWash records at grab time whether dirt was
	 * at least 500, so only cleaning a dirty player earns a reward.
	 */
	public boolean grabSponge = false;
	private boolean validWash = false;
	/**
	 * spongeX/Y hold the last scrub position; mouse_x/y hold the last touch position, where the
	 * held sponge is drawn.
	 */
	private int spongeX = 0, spongeY = 0;
	private int mouse_x = 0, mouse_y = 0;
	/**
	 * Time after which an ad may show, 0 when none is scheduled.
	 */
	public long tick_ad = 0;
	private boolean first_ad = false;
	
	private Texture texBubble;
	/**
	 * Fixed pool of 30 bubbles; a null slot is free.
	 */
	private bubble Bubble[] = new bubble[30];
	private long tickBubble = 0;
	
	private Texture texEmoticon;
	/**
	 * Emoticon index whose image is currently loaded in texEmoticon.
	 */
	private int iEmoticon;
	
	/**
	 * Set on an arrow tap and cleared on any touch_up; while set, that arrow draws at 1.5x.
	 */
	private boolean ArrowClicked[] = new boolean[2]; //[0] = Esquerda, [1] = Direita
	
	/**
	 * Shared instance used by other screens and compared against in reset_screens.
	 */
	public static MainScreen INSTANCE = new MainScreen();
	
	@Override
	public void create(SpriteBatch batch)
	{
		// Loading below runs only when register returns true; otherwise every field is left
		// untouched.
		if(super.register(batch) == false)
        {
			return;
        }
		
		// One 1024x1024 RGBA4444 packer with 2 px padding collects every HUD image, so the whole
		// HUD draws from a single atlas. Each source Pixmap is disposed right after packing
		// because the packer copies it into its own page.
		PixmapPacker hud_pack = new PixmapPacker(1024, 1024, Format.RGBA4444, 2, false);
		for(int x = 0; x < 4; x++)
		{
			Pixmap p = new Pixmap(Gdx.files.internal("gfx/hud/bar/"+x+".png"));
			Pixmap p_2 = new Pixmap(Gdx.files.internal("gfx/hud/bar/"+x+" icon.png"));
			hud_pack.pack("bar "+x, p);
			hud_pack.pack("bar "+x+" icon", p_2);
			p.dispose();
			p_2.dispose();
		}
		
		Pixmap p_hud = new Pixmap(Gdx.files.internal("gfx/hud/hud/down bar.png"));
		hud_pack.pack("hud 0", p_hud);
		p_hud.dispose();
		
		for(int x = 0; x < texButton.length; x++)
		{
			Pixmap p_button = new Pixmap(Gdx.files.internal("gfx/hud/hud button/"+x+".png"));
			hud_pack.pack("button "+x, p_button);
			p_button.dispose();
		}
		
		Pixmap p_hud2 = new Pixmap(Gdx.files.internal("gfx/hud/hud/top hud.png"));
		hud_pack.pack("hud 1", p_hud2);
		p_hud2.dispose();
		
		for(int x = 0; x < 4; x++)
		{
			Pixmap btn = new Pixmap(Gdx.files.internal("gfx/hud/top hud/btn "+x+".png"));
			hud_pack.pack("hud 1 btn "+x, btn);
			btn.dispose();
		}
		
		Pixmap p_arrow = new Pixmap(Gdx.files.internal("gfx/window/arrow.png"));
		hud_pack.pack("arrow", p_arrow);
		p_arrow.dispose();
		
		Pixmap p_sb = new Pixmap(Gdx.files.internal("gfx/hud/hud/slide button.png"));
		hud_pack.pack("slide button", p_sb);
		p_sb.dispose();
		
		Pixmap p_lb = new Pixmap(Gdx.files.internal("gfx/hud/top hud/level bar.png"));
		hud_pack.pack("level bar", p_lb);
		p_lb.dispose();
		
		// Building the atlas uploads the packed pages; the print reports how many pages were
		// needed.
		texHUD = hud_pack.generateTextureAtlas(TextureFilter.Linear, TextureFilter.Linear, false);
		System.out.println("texHUD have "+texHUD.getTextures().size()+" page(s).");
		
		// Each button's hit box starts as its region size placed at x = 620 - width, y = 128, the
		// bottom-right spot shared by buttons 2 to 8.
		for(int x = 0; x < texButton.length; x++)
		{
			texButton[x] = texHUD.findRegion("button "+x);
			
			ButtonPos[x] = new Vector4(0, 0, texButton[x].getRegionWidth(), texButton[x].getRegionHeight());
			ButtonPos[x].x = 620-ButtonPos[x].w;
			ButtonPos[x].y = 128;
		}
		// Button 0 (screenshot) moves to the bottom left, and button 1 (room screen) to the top
		// right, 20 px from the edge and 96 px below the top.
		ButtonPos[0].x = 20;
		ButtonPos[0].y = 128;
		
		ButtonPos[1].x = 640 - ButtonPos[1].w - 20;
		ButtonPos[1].y = 960 - 96;
		
		sprWhite = new Sprite(PublicTexture.texNull, 0, 0, 640, 960);
		sprWhite.setColor(0, 0, 0, 0.5f);
		
		// The panel starts closed.
		ButtonTopY = 872;
		
		super.enable_render();
	}
	
	@Override
	public void safe_destroy()
	{
		// As in create, cleanup runs only when unregister returns true.
		if(super.unregister() == false)
        {
			return;
        }
		
		// texHUD is disposed without a null check, so this relies on create having run first.
		texHUD.dispose();
		texHUD = null;
		
		if(texScreen != null)
		{
			texScreen.dispose();
			texScreen = null;
		}
		
		if(pixScreen != null)
		{
			pixScreen.dispose();
			pixScreen = null;
		}
		
		// The preview texture belongs to sprScreen, so it is disposed through the sprite.
		if(sprScreen != null)
		{
			sprScreen.getTexture().dispose();
			sprScreen = null;
		}
		
		if(texBubble != null)
		{
			texBubble.dispose();
			texBubble = null;
		}
		
		// Every input and animation field goes back to its initial value, so a later create starts
		// with no pending slide, swipe, sponge or screenshot; create then sets ButtonTopY back to
		// 872.
		sprWhite = null;
		bButtonTopClicked = false;
		ButtonTopY = 0;
		ButtonTopYUp = 0;
		ButtonTopPointer = 0;
		ButtonTopGoTo = 0;
		tickButtonTop = 0;
		ButtonTopForce = 0;
		tickButtonDelta = 0;
		ButtonTopSlideDir = 0;
		ButtonClickLoc = 0;
		ButtonTopForceAbsolute = 0;
		for(int x = 0; x < 4; x++)
		{
			bButtonClicked[x] = false;
		}
		bTakeScreenshot = false;
		bTakedScreenshot = false;
		bButtonExitClicked = false;
		for(int x = 0; x < 2; x++)
		{
			bButtonSSClicked[x] = false;
		}
		bCachedCim = false;
		tickChangeBG = 0;
		ChangeBGX = 0;
		ChangeBGDir = 0;
		ChangeBGSlide = false;
		bSlideScreenClicked = false;
		SlideScreenPointer = 0;
		SlideScreenX = 0;
		SlideScreenDir = 0;
		SlideScreenForce = 0;
		tickSlideScreen = 0;
		for(int x = 0; x < texButton.length; x++)
		{
			texButton[x] = null;
			ButtonPos[x] = null;
		}
		grabSponge = false;
		spongeX = 0;
		spongeY = 0;
		mouse_x = 0;
		mouse_y = 0;
		tick_ad = 0;
		first_ad = false;
		for(int x = 0; x < Bubble.length; x++)
		{
			Bubble[x] = null;
		}
		tickBubble = 0;
		if(texEmoticon != null)
		{
			texEmoticon.dispose();
			texEmoticon = null;
		}
		iEmoticon = 0;
		ArrowClicked[0] = false;
		ArrowClicked[1] = false;
	}
	
	@Override
	public void render()
	{
		// Drawing goes back to front, so later items cover earlier ones: room, player at (132,
		// 250), bubbles, poop, pet, room name, arrows, buttons, status bar, top panel, then the
		// overlays.
		draw_room();
		Player.INSTANCE.draw(batch, 132, 250);
		draw_bubble(batch);
		Poop.INSTANCE.draw_poop(batch);
		Pet.INSTANCE.draw(batch, 120, 450+300);
		PublicTexture.draw_text(batch, 2, Language.texto(ConstantsGame.ROOM_NAME[DataGame.get_room()]), 20, 960-20, 190);
		
		// Both arrows use one region; the left one is drawn mirrored on x.
		TextureRegion texArrow = texHUD.findRegion("arrow");
		int arrow_w = texArrow.getRegionWidth();
		int arrow_h = texArrow.getRegionHeight();
		
		// A pressed arrow scales by 1.5 about its own centre, with x = centre - half * s. For
		// example, with a 60 px region the left arrow's centre is 45, so when pressed it starts at
		// 0 and spans 90 px.
		float s;
		
		if(ArrowClicked[0])
		{
			s = 1.5f;
		}
		else
		{
			s = 1f;
		}
		batch.draw(texArrow.getTexture(), (arrow_w/2 + 15) - ((arrow_w/2)*s), (arrow_h/2 + (450-6)) - ((arrow_h/2)*s), (texArrow.getRegionWidth()*s), (texArrow.getRegionHeight()*s), texArrow.getRegionX(), texArrow.getRegionY(), texArrow.getRegionWidth(), texArrow.getRegionHeight(), true, false);
		
		if(ArrowClicked[1])
		{
			s = 1.5f;
		}
		else
		{
			s = 1f;
		}
		batch.draw(texArrow.getTexture(), 575 + (arrow_w/2) - ((arrow_w/2)*s), (arrow_h/2 + (450-6)) - ((arrow_h/2)*s), (texArrow.getRegionWidth()*s), (texArrow.getRegionHeight()*s), texArrow.getRegionX(), texArrow.getRegionY(), texArrow.getRegionWidth(), texArrow.getRegionHeight(), false, false);
		
		draw_buttons();
		draw_hud();
		draw_tophud();
		
		// Sleep mode darkens the scene with 70% black, drawn beneath the sponge and screenshot
		// layers.
		if(DataGame.bSleepMode)
		{
			batch.setColor(0, 0, 0, 0.7f);
			batch.draw(PublicTexture.texNull, 0, 0);
			batch.setColor(1, 1, 1, 1);
		}
		
		// The held sponge is drawn centred on the last touch point.
		if(grabSponge)
		{
			TextureRegion texSponge = texHUD.findRegion("button 7");
			batch.draw(texSponge, mouse_x - texSponge.getRegionWidth()/2, mouse_y - texSponge.getRegionHeight()/2);
		}
		
		// The first ad is scheduled 5 s to just under 65 s after the first render. Later ones are
		// 7.5 to 13.5 min away in whole-minute steps, scheduled once tick_ad is back to 0.
		if(tick_ad == 0)
		{
			Random r = new Random();
			
			if(first_ad == false)
			{
				first_ad = true;
				tick_ad = System.currentTimeMillis() + 5000 + r.nextInt(60000); //5s to 65s
			}
			else
			{
				long time = 450000;
				time += r.nextInt(7) * 60000; //7.5min to 13.5min
				tick_ad = System.currentTimeMillis() + time;
			}
		}
		
		// Once the deadline passes, show_ad is called on every render on Android while no cloud
		// message is showing, because this method does not move tick_ad forward itself.
		if(System.currentTimeMillis() > tick_ad)
		{
			if(CloudFunction.INSTANCE.showMsg == false)
			{
				if(MainGame.isAndroid)
				{
					MainGame.iAndroid.show_ad();
				}
			}
		}
		
		// Drawn last, so a capture taken here includes everything above it but not the screenshot
		// window, which is drawn after the capture in the same call.
		draw_screenshot_system();
	}
	
	private void draw_buttons()
	{
		// Buttons 0 and 1 appear in every room; the others depend on the room index 0 to 5.
		batch.draw(texButton[1], ButtonPos[1].x, ButtonPos[1].y);
		batch.draw(texButton[0], ButtonPos[0].x, ButtonPos[0].y);
		
		final int room = DataGame.get_room();
		if(room == 0)
		{
			// Room 0 shows button 4 while sleeping and button 3 otherwise; both share one
			// position.
			batch.draw(texButton[DataGame.bSleepMode ? 4 : 3], ButtonPos[DataGame.bSleepMode ? 4 : 3].x, ButtonPos[DataGame.bSleepMode ? 4 : 3].y);
		}
		else if(room == 1)
		{
			batch.draw(texButton[2], ButtonPos[2].x, ButtonPos[2].y);
		}
		else if(room == 2)
		{
			batch.draw(texButton[5], ButtonPos[5].x, ButtonPos[5].y);
		}
		else if(room == 3)
		{
			batch.draw(texButton[6], ButtonPos[6].x, ButtonPos[6].y);
		}
		else if(room == 4)
		{
			// The sponge button is hidden while the sponge is held, because render draws it under
			// the finger instead.
			if(grabSponge == false)
			{
				batch.draw(texButton[7], ButtonPos[7].x, ButtonPos[7].y);
			}
		}
		else if(room == 5)
		{
			batch.draw(texButton[8], ButtonPos[8].x, ButtonPos[8].y);
		}
	}
	
	public void draw_room()
	{
		// gh is the top of the floor, where the wall begins; walls are 620 px high, reaching y
		// 960.
		final int gh = 340;
		
		// The first call gives a zero delta; later calls measure real time between frames.
		if(tickSlideScreen == 0)
		{
			tickSlideScreen = System.currentTimeMillis();
		}
		float _delta = (float)(System.currentTimeMillis() - tickSlideScreen) / 1000f;
		tickSlideScreen = System.currentTimeMillis();
		// SlideScreenForce is an int, so the float result is truncated: at 16 ms per frame it
		// drops by 32. It is then clamped to 0..300.
		SlideScreenForce -= 2000f * _delta;
		if(SlideScreenForce < 0)
		{
			SlideScreenForce = 0;
		}
		if(SlideScreenForce > 300)
		{
			SlideScreenForce = 300;
		}
		
		// The room change lasts ROOM_SLIDE_SPEED (200) ms, with delta going 0 -> 1 and ChangeBGX =
		// 640 * delta (100 ms -> 320). Dir LEFT pushes the current room right while the left room
		// enters from the left. Any other dir brings in the right room from the right.
		if(ChangeBGSlide == true)
		{
			// The slide's end time is fixed on its first frame.
			if(tickChangeBG == 0)
			{
				tickChangeBG = System.currentTimeMillis() + ConstantsGame.ROOM_SLIDE_SPEED;
			}
			float delta = 1f - (float)(tickChangeBG - System.currentTimeMillis()) / ConstantsGame.ROOM_SLIDE_SPEED;
			if(delta > 1)
			{
				delta = 1;
			}
			ChangeBGX = (int)(640 * delta);
			
			if(ChangeBGDir == ConstantsGame.LEFT)
			{
				Pattern.draw_pattern(batch, ChangeBGX, gh, 640, 620, DataGame.get_room_wall(DataGame.get_room()), Pattern.PATTERN_WALL);
				Pattern.draw_pattern(batch, ChangeBGX - 640, gh, 640, 620, DataGame.get_room_wall(DataGame.left_room()), Pattern.PATTERN_WALL);
				Pattern.draw_pattern(batch, ChangeBGX, 0, 640, ConstantsGame.GROUND_H, DataGame.get_room_ground(DataGame.get_room()), Pattern.PATTERN_GROUND);
				Pattern.draw_pattern(batch, ChangeBGX - 640, 0, 640, ConstantsGame.GROUND_H, DataGame.get_room_ground(DataGame.left_room()), Pattern.PATTERN_GROUND);
				
				// Room objects sit right-aligned 50 px from the right edge with their top 200 px
				// below the screen top, and move with their room.
				int object = DataGame.get_room_object(DataGame.get_room());
				if(object > 0)
				{
					TextureRegion texObject = ObjectTexture.get_texture(object-1);
					batch.draw(texObject, 640-50-texObject.getRegionWidth() + ChangeBGX, 960-200-texObject.getRegionHeight());
				}
				
				object = DataGame.get_room_object(DataGame.left_room());
				if(object > 0)
				{
					TextureRegion texObject = ObjectTexture.get_texture(object-1);
					batch.draw(texObject, 640-50-texObject.getRegionWidth() + ChangeBGX - 640, 960-200-texObject.getRegionHeight());
				}
			}
			else
			{
				Pattern.draw_pattern(batch, -ChangeBGX, gh, 640, 620, DataGame.get_room_wall(DataGame.get_room()), Pattern.PATTERN_WALL);
				Pattern.draw_pattern(batch, 640 - ChangeBGX, gh, 640, 620, DataGame.get_room_wall(DataGame.right_room()), Pattern.PATTERN_WALL);
				Pattern.draw_pattern(batch, -ChangeBGX, 0, 640, ConstantsGame.GROUND_H, DataGame.get_room_ground(DataGame.get_room()), Pattern.PATTERN_GROUND);
				Pattern.draw_pattern(batch, 640 - ChangeBGX, 0, 640, ConstantsGame.GROUND_H, DataGame.get_room_ground(DataGame.right_room()), Pattern.PATTERN_GROUND);
				
				int object = DataGame.get_room_object(DataGame.get_room());
				if(object > 0)
				{
					TextureRegion texObject = ObjectTexture.get_texture(object-1);
					batch.draw(texObject, 640-50-texObject.getRegionWidth() - ChangeBGX, 960-200-texObject.getRegionHeight());
				}
				
				object = DataGame.get_room_object(DataGame.right_room());
				if(object > 0)
				{
					TextureRegion texObject = ObjectTexture.get_texture(object-1);
					batch.draw(texObject, 640-50-texObject.getRegionWidth() + 640 - ChangeBGX, 960-200-texObject.getRegionHeight());
				}
			}
			
			// delta is clamped to exactly 1, so this test fires on the first frame at or past the
			// end time. Only then is the room change committed and the slide state reset, so a new
			// tap or swipe can start another slide.
			if(delta == 1)
			{
				if(ChangeBGDir == ConstantsGame.LEFT)
				{
					DataGame.set_room(DataGame.left_room());
				}
				else
				{
					DataGame.set_room(DataGame.right_room());
				}
				ChangeBGSlide = false;
				tickChangeBG = 0;
				ChangeBGX = 0;
				ChangeBGDir = 0;
			}
		}
		else
		{
			// With no slide running, only the current room is drawn at rest.
			Pattern.draw_pattern(batch, 0, gh, 640, 620, DataGame.get_room_wall(DataGame.get_room()), Pattern.PATTERN_WALL);
			Pattern.draw_pattern(batch, 0, 0, 640, ConstantsGame.GROUND_H, DataGame.get_room_ground(DataGame.get_room()), Pattern.PATTERN_GROUND);
			int object = DataGame.get_room_object(DataGame.get_room());
			if(object > 0)
			{
				TextureRegion texObject = ObjectTexture.get_texture(object-1);
				batch.draw(texObject, 640-50-texObject.getRegionWidth(), 960-200-texObject.getRegionHeight());
			}
		}
		
		batch.setColor(0, 0, 0, 1);
		batch.draw(PublicTexture.texNull, 0, 340+10, 640, 4);
		batch.setColor(1, 1, 1, 1);
	}
	
	private void draw_screenshot_system()
	{
		// The capture runs once per request because the flag is cleared first. batch.flush pushes
		// the sprites batched so far to the framebuffer before the pixels are read; without it the
		// capture would miss them.
		if(bTakeScreenshot)
		{
			bTakeScreenshot = false;
			bTakedScreenshot = true;
			bCachedCim = false;
			batch.flush();
			pixScreen = ScreenShot.getScreenshot(0, -200, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			load_screen();
		}
		if(bTakedScreenshot)
		{
			// The window atlas is built on the first frame the window is open and disposed, in the
			// else branch, on the first frame after it closes.
			if(texScreen == null)
			{
				PixmapPacker pack = new PixmapPacker(1024, 1024, Format.RGBA4444, 0, false);
				Pixmap p = new Pixmap(Gdx.files.internal("gfx/hud/screen window/screen window.png"));
				pack.pack("hud 2", p);
				p.dispose();
				
				Pixmap p1 = new Pixmap(Gdx.files.internal("gfx/window/exit_clicked.png"));
				pack.pack("hud 2 exit", p1);
				p1.dispose();
				
				for(int x = 0; x < 2; x++)
				{
					Pixmap p2 = new Pixmap(Gdx.files.internal("gfx/hud/screen window/btn "+x+".png"));
					pack.pack("hud 2 btn "+x, p2);
					p2.dispose();
				}
				
				texScreen = pack.generateTextureAtlas(TextureFilter.Linear, TextureFilter.Linear, false);
			}
			
			sprWhite.draw(batch);
			
			if(sprScreen != null)
			{
				sprScreen.draw(batch);
			}
			
			// The window is placed at (55, 200); the button offsets below are relative to it and
			// match the touch boxes in touch_down and touch_up.
			final float hud_x = 55, hud_y = 200;
			
			batch.draw(texScreen.findRegion("hud 2"), // HUD
					hud_x, hud_y);
			
			if(bButtonExitClicked)
			{
				batch.draw(texScreen.findRegion("hud 2 exit"), // Exit (Clicado)
						530 - (196 - 110) + hud_x, 
						561 - 85 + hud_y);
			}
			
			if(bButtonSSClicked[0])
			{
				batch.draw(texScreen.findRegion("hud 2 btn 0"),// Botão compartilhar
						23 + hud_x, 399 + hud_y);
			}
			
			if(bButtonSSClicked[1])
			{
				batch.draw(texScreen.findRegion("hud 2 btn 1"), // Botão salvar
						23 + hud_x, 264 + hud_y);
			}
		}
		else if(texScreen != null)
		{
			texScreen.dispose();
			texScreen = null;
		}
	}
	
	/**
	 * Requires pixScreen to be set. It copies pixScreen, scaled to 640x960, into a 1024x1024
	 * pixmap and makes a texture from it. The 640x960 part becomes a sprite shown at half size
	 * (320x480), flipped vertically, at (213, 227) inside the window. The temporary pixmap is
	 * disposed once the texture exists, and sprScreen owns the texture.
	 */
	public void load_screen()
	{
		Pixmap screenPix = new Pixmap(1024, 1024, Format.RGBA8888);
		screenPix.drawPixmap(pixScreen,
	            0, 0,
	            pixScreen.getWidth(), pixScreen.getHeight(),
	            0, 0,
	            640, 960
	    );
		
		Texture screenTex = new Texture(screenPix);
		
		screenTex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		sprScreen = new Sprite(screenTex, 0, 0, 640, 960);
		sprScreen.setSize(640 / 2, 960 / 2);
		sprScreen.flip(false, true);
		
		final float hud_x = 55, hud_y = 200;
		
		sprScreen.setPosition(158 + hud_x, 27 + hud_y);
		
		screenPix.dispose();
	}
	
	private void draw_topbox()
	{
		// The panel image is drawn 88 px above the handle, so at ButtonTopY 872 it starts at 960
		// and is fully off screen; opening to 420 brings its bottom to 508.
		batch.draw(texHUD.findRegion("hud 1"),
				0, ButtonTopY + (960 - 872) );
		
		// percent is the whole-number percentage of exp toward the next level. For example, 30 of
		// 120 gives 25, and the bar width is (int)(562 * 0.25) = 140.
		final int percent = (int)(((float)DataGame.get_exp() / DataGame.get_next_exp()) * 100);
		TextureRegion texLevelbar = texHUD.findRegion("level bar");
		// The level bar is cut from the left of its region: only percent of 562 px is drawn, 76 px
		// high, at y = ButtonTopY + 413.
		batch.draw(texLevelbar.getTexture(), 39, ButtonTopY + (960 - 872) + (508 - 55) - 52 - (52+24), texLevelbar.getRegionX(), texLevelbar.getRegionY(), (int)((562 * ((float)percent / 100))), 76);
		
		PublicTexture.font2.draw(batch, Language.texto(3)+" "+DataGame.get_level()+" ("+percent+"%)", 120, ButtonTopY + (960 - 872) + (508 - 55) - 52 - 38 + 15);
		PublicTexture.font2.draw(batch, DataGame.get_silver()+" "+Language.texto(4), 150, ButtonTopY + (960 - 872) + (508 - 55) - 82 - 33 - 52);
		PublicTexture.font2.draw(batch, DataGame.get_gold()+" "+Language.texto(5), 150, ButtonTopY + (960 - 872) + (508 - 55) - 116 - 79 - 52);
		
		// The pressed icon images sit in one row starting at ButtonTopY + 101, matching the 110 px
		// hit boxes in touch_down and touch_up.
		if(bButtonClicked[0])
		{
			batch.draw(texHUD.findRegion("hud 1 btn 0"), // Icone Do Popup (Moedas)
					53, ButtonTopY + (960 - 872) + (508 - 55) - 330 - 110);
		}
		if(bButtonClicked[1])
		{
			batch.draw(texHUD.findRegion("hud 1 btn 1"), // Icone Do Popup (Medalhas)
					195,  ButtonTopY + (960 - 872) + (508 - 55) - 330 - 110);
		}
		if(bButtonClicked[2])
		{
			batch.draw(texHUD.findRegion("hud 1 btn 2"), // Icone Do Popup (Animal De Estimação)
					335,  ButtonTopY + (960 - 872) + (508 - 55) - 330 - 110);
		}
		if(bButtonClicked[3])
		{
			batch.draw(texHUD.findRegion("hud 1 btn 3"), // Icone Do Popup (Configurações)
					476, ButtonTopY + (960 - 872) + (508 - 55) - 330 - 110);
		}
	}
	
	private void draw_tophud()
	{
		final float x = 212;
		
		// The handle fades as it moves down, with alpha = 1 - (872 - ButtonTopY) / 904: 1 when
		// closed and 0.5 when fully open at 420.
		final float alpha = (1f - ((872f - ButtonTopY) / (960 - 56)));
		batch.setColor(1f, 1f, 1f, alpha);
		batch.draw(texHUD.findRegion("slide button"), x, ButtonTopY);
		batch.setColor(1f, 1f, 1f, 1f);
		
		// The panel body is skipped only when the panel is fully closed.
		if(ButtonTopY < 872)
		{
			draw_topbox();
		}
		
		// The decay works as in draw_room, with a zero delta on the first call; ButtonTopForce is
		// a float, so nothing is truncated here.
		if(tickButtonDelta == 0)
		{
			tickButtonDelta = System.currentTimeMillis();
		}
		final float delta = (float)(System.currentTimeMillis() - tickButtonDelta) / 1000f;
		tickButtonDelta = System.currentTimeMillis();
		ButtonTopForce -= 2000f * delta;
		if(ButtonTopForce <= 0)
		{
			ButtonTopForce = 0;
		}
		if(ButtonTopForce >= 300)
		{
			ButtonTopForce = 300;
		}
		// GoTo UP animates from ButtonTopYUp up to 872 (closed, 960 - 88) over 200 ms. GoTo DOWN
		// animates down to 420, the open limit: the interval is ButtonTopYUp - 508 + 88 =
		// ButtonTopYUp - 420. The target is applied exactly once tick clamps to 1.
		if(ButtonTopGoTo > 0)
		{
			if(tickButtonTop == 0)
			{
				tickButtonTop = System.currentTimeMillis() + 200;
			}
			float tick = 1f - (float)(tickButtonTop - System.currentTimeMillis()) / 200f;
			
			if(tick >= 1)
			{
				tick = 1;
			}
			if(ButtonTopGoTo == ConstantsGame.UP)
			{
				final float interval = 960 - ButtonTopYUp - (960 - 872);
				ButtonTopY = ((ButtonTopYUp + interval * tick));
			}
			else if(ButtonTopGoTo == ConstantsGame.DOWN)
			{
				final float interval = (ButtonTopYUp - (960 - 452)) + (960 - 872);
				ButtonTopY = ((ButtonTopYUp - interval * tick));
			}
			
			// ButtonTopGoTo returns to 0 only after the final position has been written, which
			// lets a new grab start.
			if(tick == 1)
			{
				ButtonTopGoTo = 0;
			}
		}
	}
	
	private void draw_hud()
	{
		batch.draw(texHUD.findRegion("hud 0"), 0, 0);
		
		// Food and water are capped at 100 before scaling to the 120 px bars, while sleepy and
		// health are scaled without a cap. For example, food 75 gives a 90 px bar.
		float food = DataGame.get_food() > 100 ? 100 : DataGame.get_food();
		float water = DataGame.get_water() > 100 ? 100 : DataGame.get_water();
		
		final int bar_1 = (int)(((food / 100f) * 120));
		final int bar_2 = (int)((water / 100f) * 120);
		final int bar_3 = (int)((DataGame.get_sleepy() / 100f) * 120);
		final int bar_4 = (int)((DataGame.get_health() / 100f) * 120);
		TextureRegion bar[] = new TextureRegion[4];
		TextureRegion bar_icon[] = new TextureRegion[4];
		for(int x = 0; x < 4; x++)
		{
			bar[x] = texHUD.findRegion("bar "+x);
			bar_icon[x] = texHUD.findRegion("bar "+x+" icon");
		}
		
		// Each bar is cut from the left edge of its region to the computed width, at x 8, 132, 387
		// and 511.
		batch.draw(bar[0].getTexture(), 8, 12, bar[0].getRegionX(), bar[0].getRegionY(), bar_1, bar[0].getRegionHeight());
		batch.draw(bar[1].getTexture(), 132, 12, bar[1].getRegionX(), bar[1].getRegionY(), bar_2, bar[1].getRegionHeight());
		batch.draw(bar[2].getTexture(), 387, 12, bar[2].getRegionX(), bar[2].getRegionY(), bar_3, bar[2].getRegionHeight());
		batch.draw(bar[3].getTexture(), 511, 12, bar[3].getRegionX(), bar[3].getRegionY(), bar_4, bar[3].getRegionHeight());
		
		// Each icon is centred on (bar centre + 2, 53).
		float icon_x = (66+2) - (bar_icon[0].getRegionWidth()/2), icon_y = (50+3) - (bar_icon[0].getRegionHeight()/2);
		batch.draw(bar_icon[0], icon_x, icon_y);
		icon_x = (190+2) - (bar_icon[1].getRegionWidth()/2);
		icon_y = (50+3) - (bar_icon[1].getRegionHeight()/2);
		batch.draw(bar_icon[1], icon_x, icon_y);
		icon_x = (445+2) - (bar_icon[2].getRegionWidth()/2);
		icon_y = (50+3) - (bar_icon[2].getRegionHeight()/2);
		batch.draw(bar_icon[2], icon_x, icon_y);
		icon_x = (569+2) - (bar_icon[3].getRegionWidth()/2);
		icon_y = (50+3) - (bar_icon[3].getRegionHeight()/2);
		batch.draw(bar_icon[3], icon_x, icon_y);
		
		// The emoticon image is reloaded only when the emoticon index changes, after the old
		// texture is disposed; between changes the same texture is reused every frame.
		final int e = DataGame.get_emoticon();
		if(e != iEmoticon)
		{
			if(texEmoticon != null)
			{
				texEmoticon.dispose();
				texEmoticon = null;
			}
			iEmoticon = e;
		}
		if(texEmoticon == null)
		{
			texEmoticon = new Texture(Gdx.files.internal("gfx/hud/emoticons/"+e+".png"), Format.RGBA4444, false);
			texEmoticon.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		
		// Only a 100x100 region from the top left is used, centred on (320, 120) and so drawn at
		// (270, 70).
		TextureRegion texE = new TextureRegion(texEmoticon, 100, 100);
		float ex, ey;
		ex = (640/2)-(texE.getRegionWidth()/2);
		ey = (128-8)-(texE.getRegionHeight()/2);
		
		batch.draw(texE, ex, ey);
		float w = PublicTexture.font2.getBounds(Language.texto(ConstantsGame.EMOTICONS_STRING_ID[DataGame.get_emoticon()])).width;
		// Shrink the label to fit 120 px, never enlarge it
		float s = (120f/w);
		if(!(s < 1))
		{
			s = 1;
		}
		// Centres the scaled width: a label measured at 240 px gives s = 0.5 and x = 320 - 60 =
		// 260.
		float emoticon_x = (640/2)-((w*s)/2);
		PublicTexture.draw_text(batch, 2, Language.texto(ConstantsGame.EMOTICONS_STRING_ID[DataGame.get_emoticon()]), emoticon_x, 60, 120);
	}
	
	@Override
	public void touch_down(int x, int y, int pointer)
	{
		// While the screenshot window is open, only its three buttons react, and here they are
		// only marked pressed; the actions happen in touch_up. Exit covers x 499..585, y 675..761.
		// Share covers y 599..709 and save y 464..574, both over x 78..188.
		if(bTakedScreenshot)
		{
			float hud_x = 55, hud_y = 200;
			if(x >= 530 - (196 - 110) + hud_x && x <= 530 + hud_x
					&& y >= 561 - (196 - 110) + hud_y && y <= 561 + hud_y)
			{
				bButtonExitClicked = true;
			}
			else if(x >= 23 + hud_x && x <= 23 + 110 + hud_x
					&& y >= 399 + hud_y && y <= 399 + 110 + hud_y)
			{
				bButtonSSClicked[0] = true;
			}
			else if(x >= 23 + hud_x && x <= 23 + 110 + hud_x
					&& y >= 264 + hud_y && y <= 264 + 110 + hud_y)
			{
				bButtonSSClicked[1] = true;
			}
		}
		else if(DataGame.bSleepMode)
		{
			// In sleep mode only the wake button, with a 20 px margin, reacts; waking also saves
			// the data.
			final int bx = ButtonPos[4].x, by = ButtonPos[4].y;
			final int bw = ButtonPos[4].w, bh = ButtonPos[4].h;
			
			if(x >= bx-20 && x <= bx+bw+20 && y >= by-20 && y <= by+bh+20)
			{
				DataGame.bSleepMode = false;
				Player.INSTANCE.blink();
				DatabaseFile.save_data();
			}
		}
		else
		{
			final float buttontopx = 212;
			final float buttontopw = 216;
			final float buttontoph = 88;
			
			// The handle box is 216x88 at x 212, starting from ButtonTopY. A grab is ignored while
			// an animation runs, so a drag never competes with ButtonTopGoTo.
			if(x >= buttontopx && x <= buttontopx + buttontopw &&
			   y >= ButtonTopY && y <= ButtonTopY + buttontoph)
			{
				if(ButtonTopGoTo == 0)
				{
					bButtonTopClicked = true;
					ButtonTopPointer = pointer;
					ButtonClickLoc = (int)(y - ButtonTopY);
				}
			}
			else if(y >= ButtonTopY + buttontoph)
			{
				if(y >= ButtonTopY + (960 - 872) + (508 - 55) - 330 - 110 &&
				   y <= ButtonTopY + (960 - 872) + (508 - 55) - 330)
				{
					if(x >= 53 && x <= 163)
					{
						bButtonClicked[0] = true;
					}
					else if(x >= 195 && x <= 305)
					{
						bButtonClicked[1] = true;
					}
					else if(x >= 335 && x <= 445)
					{
						bButtonClicked[2] = true;
					}
					else if(x >= 476 && x <= 586)
					{
						bButtonClicked[3] = true;
					}
				}
			}
			else
			{
				// Any other touch closes the panel by animating from its current y to 872, which
				// changes nothing when it is already closed.
				ButtonTopGoTo = ConstantsGame.UP;
				ButtonTopYUp = ButtonTopY;
				tickButtonTop = 0;
				
				//Trocando o quarto
				if(y >= 0+340+54 && y <= 960-340-54)
				{
					if(ChangeBGSlide == false && x <= 110)
					{
						ChangeBGDir = ConstantsGame.LEFT;
						ChangeBGSlide = true;
						ArrowClicked[0] = true;
						return;
					}
					else if(ChangeBGSlide == false && x >= 640-110)
					{
						ChangeBGDir = ConstantsGame.RIGHT;
						ChangeBGSlide = true;
						ArrowClicked[1] = true;
						return;
					}
				}
				
				// Buttons 2 to 8 share one box, so the room check selects which of them acts;
				// every box gets a 20 px margin, and all buttons are ignored during a room slide.
				for(int z = 0; z < texButton.length; z++)
				{
					final int bx = ButtonPos[z].x, by = ButtonPos[z].y;
					final int bw = ButtonPos[z].w, bh = ButtonPos[z].h;
					
					if(ChangeBGSlide == false && x >= bx-20 && x <= bx+bw+20 && y >= by-20 && y <= by+bh+20)
					{	
						if(z == 0)
						{
							bTakeScreenshot = true;
							return;
						}
						else if(z == 1)
						{
							// A screen switch hides this screen, creates the target with the same
							// batch and makes it visible.
							visible = false;
							RoomScreen.INSTANCE.create(batch);
							RoomScreen.INSTANCE.visible = true;
							return;
						}
						else if((z == 3 || z == 4) && DataGame.get_room() == 0)
						{
							DataGame.bSleepMode = true;
							DatabaseFile.save_data();
							return;
						}
						else if(z == 2 && DataGame.get_room() == 1)
						{
							visible = false;
							GameScreen.INSTANCE.create(batch);
							GameScreen.INSTANCE.visible = true;
							return;
						}
						else if(z == 5 && DataGame.get_room() == 2)
						{
							visible = false;
							FoodScreen.INSTANCE.create(batch);
							FoodScreen.INSTANCE.visible = true;
							return;
						}
						else if(z == 6 && DataGame.get_room() == 3)
						{
							visible = false;
							WardrobeScreen.INSTANCE.create(batch);
							WardrobeScreen.INSTANCE.visible = true;
							return;
						}
						else if(z == 7 && DataGame.get_room() == 4)
						{
							mouse_x = x;
							mouse_y = y;
							spongeX = x;
							spongeY = y;
							grabSponge = true;
							
							// Dirt is judged at grab time; touch_up uses this flag to decide
							// whether to reward.
							if(DataGame.get_dirt() >= 500)
							{
								validWash = true;
							}
							else
							{
								validWash = false;
							}
							
							return;
						}
						else if(z == 8 && DataGame.get_room() == 5)
						{
							visible = false;
							HairScreen.INSTANCE.create(batch);
							HairScreen.INSTANCE.visible = true;
							return;
						}
					}
				}
				
				// When no button took the touch, poop is checked; touches above y 120 then start a
				// swipe.
				Poop.INSTANCE.touch_poop(x, y);
				
				if(y > 120)
				{
					bSlideScreenClicked = true;
					SlideScreenPointer = pointer;
					SlideScreenX = x;
				}
			}
		}
	}
	
	@Override
	public void touch_up(int x, int y, int pointer)
	{
		// The arrow highlight clears on any release.
		ArrowClicked[0] = false;
		ArrowClicked[1] = false;
		
		if(grabSponge)
		{
			grabSponge = false;
			
			// The wash counts only if dirt is 50 or less at release: dirt is then zeroed, and a
			// bath plus 1 exp are added only when validWash is set. Scrubbing from 600 down to 40
			// gives the reward; from 300 down to 40 it only zeroes the dirt.
			if(DataGame.get_dirt() <= 50)
			{
				DataGame.set_dirt(0, true);
				
				if(validWash)
				{
					DataGame.add_total_bath();
					DataGame.add_exp(1);
				}
			}
		}
		
		// Exit closes the window only when it was both pressed and released inside its box, while
		// share and save act on the release position alone; all pressed flags are cleared
		// afterwards.
		if(bTakedScreenshot)
		{
			float hud_x = 55, hud_y = 200;
			if(bButtonExitClicked)
			{
				if(x >= 530 - (196 - 110) + hud_x && x <= 530 + hud_x
						&& y >= 561 - (196 - 110) + hud_y && y <= 561 + hud_y)
				{
					pixScreen.dispose();
					pixScreen = null;
					sprScreen.getTexture().dispose();
					sprScreen = null;
					bTakedScreenshot = false;
				}
			}
			
			if(x >= 23 + hud_x && x <= 23 + 110 + hud_x
					&& y >= 399 + hud_y && y <= 399 + 110 + hud_y)
			{
				if(MainGame.isAndroid)
				{
					// Sharing uses the cached file at SCREENSHOT_CACHE.
					MainGame.iAndroid.share_image(ConstantsGame.SCREENSHOT_CACHE);	
				}
			}
			else if(x >= 23 + hud_x && x <= 23 + 110 + hud_x
					&& y >= 264 + hud_y && y <= 264 + 110 + hud_y)
			{
				if(MainGame.isAndroid)
				{
					// The window closes only once the image is saved.
					try
					{
						MainGame.iAndroid.save_screenshot(ConstantsGame.SCREENSHOT_CACHE, ScreenShot.getImagePath());
						
						pixScreen.dispose();
						pixScreen = null;
						sprScreen.getTexture().dispose();
						sprScreen = null;
						bTakedScreenshot = false;
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}	
				}
			}
			bButtonExitClicked = false;
			bButtonSSClicked[0] = false;
			bButtonSSClicked[1] = false;
		}
		
		// Releasing the handle clamps it to 420..872. If the drag was short (total force under
		// 100) and ended at a limit, it acts as a tap and flips the panel: at 872 it opens (DOWN),
		// at 420 it closes (UP). Otherwise a fling of 100 or more follows the last drag direction.
		// A slow drag snaps open if released at y <= 689 (419 + 270) and closed above that.
		if(bButtonTopClicked && pointer == ButtonTopPointer)
		{
			ButtonTopY = (y-ButtonClickLoc);
			
			if(ButtonTopY < 960-540)
			{
				ButtonTopY = 960-540;
			}
			if(ButtonTopY > 872)
			{
				ButtonTopY = 872;
			}
			
			boolean move = false;
			
			if(ButtonTopForceAbsolute < 100)
			{
				if(ButtonTopY == 960-540)
				{
					ButtonTopGoTo = ConstantsGame.UP;
					move = true;
				}
				else if(ButtonTopY == 872)
				{
					ButtonTopGoTo = ConstantsGame.DOWN;
					move = true;
				}
			}
			
			if(move == false)
			{
				if(ButtonTopForce >= 100)
				{
					ButtonTopGoTo = ButtonTopSlideDir;
				}
				else
				{
					if(y - (960-541) <= 270)
					{
						ButtonTopGoTo = ConstantsGame.DOWN;
					}
					else
					{
						ButtonTopGoTo = ConstantsGame.UP;
					}
				}
			}
			
			// Whatever target was chosen animates from the release position, and all drag state
			// resets for the next grab.
			ButtonTopYUp = ButtonTopY;
			bButtonTopClicked = false;
			ButtonTopPointer = 0;
			tickButtonTop = 0;
			ButtonTopForce = 0;
			ButtonTopSlideDir = 0;
			ButtonClickLoc = 0;
			ButtonTopForceAbsolute = 0;
		}
		
		// A swipe changes room only if its decayed force is above 100 at release. A rightward
		// finger move (dir LEFT) brings in the left room.
		if(bSlideScreenClicked && pointer == SlideScreenPointer)
		{
			// A direction change resets the force in touch_move, so only movement in the final
			// direction counts. A single 40 px move adds 120, which the 2000 per second decay
			// brings down to 100 within 10 ms.
			if(ChangeBGSlide == false && SlideScreenForce > 100)
			{
				ChangeBGDir = SlideScreenDir;
				ChangeBGSlide = true;
			}
			bSlideScreenClicked = false;
			SlideScreenPointer = 0;
			SlideScreenX = 0;
			SlideScreenDir = 0;
			SlideScreenForce = 0;
		}
		
		// An icon opens its screen only if it was pressed in touch_down and the release lands
		// inside the same icon's box.
		if(y >= ButtonTopY + (960 - 872) + (508 - 55) - 330 - 110 &&
		   y <= ButtonTopY + (960 - 872) + (508 - 55) - 330)
		{
			if(bButtonClicked[0] == true && x >= 53 && x <= 163)
			{
				visible = false;
				CoinScreen.INSTANCE.create(batch);
				CoinScreen.INSTANCE.visible = true;
			}
			else if(bButtonClicked[1] == true && x >= 195 && x <= 305)
			{
				visible = false;
				MedalScreen.INSTANCE.create(batch);
				MedalScreen.INSTANCE.visible = true;
			}
			else if(bButtonClicked[2] == true && x >= 335 && x <= 445)
			{
				visible = false;
				PetScreen.INSTANCE.create(batch);
				PetScreen.INSTANCE.visible = true;
			}
			else if(bButtonClicked[3] == true && x >= 476 && x <= 586)
			{
				visible = false;
				SettingScreen.INSTANCE.create(batch);
				SettingScreen.INSTANCE.visible = true;
			}
		}
		
		// The flags clear on every release, so a press that slides off its icon does nothing.
		bButtonClicked[0] = false; //Moeda
		bButtonClicked[1] = false; //Medalhas
		bButtonClicked[2] = false; //Animal de Estimação
		bButtonClicked[3] = false; //Configurações
	}
	
	@Override
	public void touch_move(int x, int y, int pointer)
	{
		// The touch position is always stored so the held sponge follows the finger.
		mouse_x = x;
		mouse_y = y;
		
		if(bTakedScreenshot == false)
		{
			if(grabSponge)
			{
				// The scrub area matches the player's draw origin (132, 250) and spans 343x446.
				final float rx = 132, ry = 250;
				
				if(mouse_x >= rx && mouse_x <= rx+343 && mouse_y >= ry && mouse_y <= ry+446)
				{
					Random r = new Random();
					// Bubbles land at a random offset of -20..-1 px from the finger; add_bubble
					// throttles how many are created.
					final int rand_x = mouse_x-20+r.nextInt(20);
					final int rand_y = mouse_y-20+r.nextInt(20);
					
					add_bubble(rand_x, rand_y);
					
					final float deltaX = Math.abs(x - spongeX);
					final float deltaY = Math.abs(y - spongeY);
					// The dirt removed scales with distance moved: 30 px right and 15 px up
					// removes (30 + 15) / 15 = 3.
					int wash_power = (int)((deltaX+deltaY)/15f);
					DataGame.set_dirt(DataGame.get_dirt()-wash_power, false);
				}
				
				// The position updates even outside the area, so re-entering counts only the last
				// step, not the whole jump.
				spongeX = x;
				spongeY = y;
			}
			
			if(bButtonTopClicked && pointer == ButtonTopPointer)
			{
				// The finger offset keeps the handle from jumping under the finger. Each pixel of
				// movement adds 10 to the decaying force and 5 to ForceAbsolute, which is never
				// decayed during the drag. The direction comes from the last move only: moving
				// down gives DOWN.
				final int newY = (y-ButtonClickLoc);
				
				final int interval = (int)ButtonTopY - newY;
				
				if(interval > 0)
				{
					ButtonTopSlideDir = ConstantsGame.DOWN;
				}
				else
				{
					ButtonTopSlideDir = ConstantsGame.UP;
				}
				
				// For example, a 12 px move adds 120 to ButtonTopForce and 60 to
				// ButtonTopForceAbsolute.
				float force = (float)Math.abs(interval) * 10;
				
				ButtonTopForce += force;
				ButtonTopForceAbsolute += (force / 2f);
				
				ButtonTopY = newY;
			
				if(ButtonTopY < 960-540)
				{
					ButtonTopY = 960-540;
				}
				if(ButtonTopY > 872)
				{
					ButtonTopY = 872;
				}
			}
			
			if(bSlideScreenClicked && pointer == SlideScreenPointer)
			{
				// Each pixel of horizontal movement adds 3 to the force; a move of zero counts as
				// RIGHT.
				final int interval = x - SlideScreenX;
				if(interval > 0)
				{
					if(SlideScreenDir != ConstantsGame.LEFT)
					{
						SlideScreenDir = ConstantsGame.LEFT;
						SlideScreenForce = 0;
					}
				}
				else
				{
					if(SlideScreenDir != ConstantsGame.RIGHT)
					{
						SlideScreenDir = ConstantsGame.RIGHT;
						SlideScreenForce = 0;
					}
				}
				float force = Math.abs(interval) * 3f;
				SlideScreenForce += force;
				SlideScreenX = x;
			}
		}
	}
	
	public void reset_screens()
	{
		// Makes this screen visible and calls destroy on every other non-null screen in
		// MainGame.ArrayScreen, using the size read once before the loop. It then returns the
		// panel to closed with no drag or animation, and clears the shop.
		visible = true;
		final int s = MainGame.ArrayScreen.size;
		for(int x = 0; x < s; x++)
		{
			if(MainGame.ArrayScreen.get(x) != null)
			{
				if(MainGame.ArrayScreen.get(x) != INSTANCE)
				{
					MainGame.ArrayScreen.get(x).destroy();
				}
			}
		}
		bButtonTopClicked = false;
		ButtonTopY = 872;
		ButtonTopYUp = 0;
		ButtonTopPointer = 0;
		ButtonTopGoTo = 0;
		tickButtonTop = 0;
		ButtonTopForce = 0;
		tickButtonDelta = 0;
		ButtonTopSlideDir = 0;
		ButtonClickLoc = 0;
		ButtonTopForceAbsolute = 0;
		
		Shop.destroy();
	}
	
	@Override
	public boolean back_pressed()
	{
		// Returns true only when no screenshot window is open; with one open, back closes it,
		// disposes the capture and preview, and returns false.
		boolean result = false;
		
		if(bTakedScreenshot)
		{
			pixScreen.dispose();
			pixScreen = null;
			sprScreen.getTexture().dispose();
			sprScreen = null;
			bTakedScreenshot = false;
			bButtonExitClicked = false;
			bButtonSSClicked[0] = false;
			bButtonSSClicked[1] = false;
		}
		else
		{
			result = true;
		}
		
		return result;
	}
	
	private void draw_bubble(SpriteBatch batch)  {
		// The bubble texture is loaded lazily when the first live bubble is drawn and disposed on
		// any frame with no bubbles.
		final int size = Bubble.length;
		boolean usingTexture = false;
		
		for(int x = 0; x < size; x++)
		{
			if(Bubble[x] != null)
			{
				// A bubble's lifetime starts at its first draw, not when it was added.
				if(Bubble[x].tick == 0)
				{
					Random random = new Random();
					Bubble[x].tick = System.currentTimeMillis() + random.nextInt(ConstantsGame.TIME_BUBBLE);
				}
				
				usingTexture = true;
				
				if(texBubble == null) {
					texBubble = new Texture(Gdx.files.internal("gfx/player/bubble.png"), Format.RGBA4444, false);
					texBubble.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				}
				
				// Alpha is the remaining life over TIME_BUBBLE (3500) ms, so 1750 ms left draws at
				// 0.5. Each bubble lives a random 0..3499 ms from its first draw.
				float alpha = ((float)(Bubble[x].tick - System.currentTimeMillis()) / ConstantsGame.TIME_BUBBLE);
				if(alpha < 0) {
					alpha = 0;
				}
				if(alpha > 1) {
					alpha = 1;
				}
				
				batch.setColor(1, 1, 1, alpha);
				batch.draw(new TextureRegion(texBubble, BUBBLE_W, BUBBLE_H), Bubble[x].x, Bubble[x].y);
				
				// An expired bubble is drawn once more at alpha 0, then its slot is freed.
				if(System.currentTimeMillis() > Bubble[x].tick) {
					Bubble[x] = null;
				}
			}
		}
		
		// The colour is reset so later draws are not faded.
		batch.setColor(1, 1, 1, 1);
		
		if(usingTexture == false && texBubble != null) {
			texBubble.dispose();
			texBubble = null;
		}
	}
	
	public void add_bubble(int x, int y)
	{
		// At most one bubble is added per INTERVAL_BUBBLE (50) ms. When all 30 slots are full, new
		// bubbles are dropped.
		if(System.currentTimeMillis() >= tickBubble) {
			// The throttle time advances even when no slot is free.
			tickBubble = System.currentTimeMillis() + ConstantsGame.INTERVAL_BUBBLE;
			
			for(int z = 0; z < Bubble.length; z++) {
				if(Bubble[z] == null) {
					Bubble[z] = new bubble(x, y);
					break;
				}
			}
		}
	}
	
	/**
	 * A bubble's screen position and end time; the end time stays 0 until the bubble is first
	 * drawn.
	 */
	class bubble {
		int x;
		int y;
		long tick;
		
		public bubble(int x, int y) {
			this.x = x;
			this.y = y;
			tick = 0;
		}
	}
}
