/*
 * Runs the pet selection screen drawn over the main room. create packs the screen's images into
 * one atlas, registers a shop purchase callback and loads the stored pet and color; render then
 * draws the pet, its bonus banners, a sliding color bar, a price tag, the arrows and the exit
 * button. Touch handlers move currentPet (0 is no pet, 1..PET_COUNT select a pet) and
 * currentPetColor (0..10), or set Shop.itemBuy for an unowned pet and color. Leaving saves the
 * choice if it is owned, then destroys the screen; safe_destroy disposes the atlas and resets
 * every field.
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
import fs.android.datagame.PetStats;
import fs.android.main.Language;
import fs.android.player.Pet;
import fs.android.resources.Icon;
import fs.android.resources.PublicTexture;
import fs.android.resources.Shop;

public class PetScreen extends BaseScreen{
	
	static public PetScreen INSTANCE = new PetScreen();
	
	private TextureAtlas texture;
	private TextureRegion texExit, texExitClicked;
	private TextureRegion texButton, texTag, texArrow;
	private TextureRegion texColor, texBought, texSelect;
	private TextureRegion texBonusCoin, texBonusExp;
	private boolean bButtonExitClicked = false;
	/**
	 * currentPet is one above the index into PetStats.PetStat and the ownership table, so 0 can
	 * mean no pet; colors 0..5 form the top row of the bar and 6..10 the bottom row.
	 */
	private int currentPet = 0, currentPetColor = 0;
	/**
	 * Pressed state of the left [0] and right [1] arrows, which are drawn at 1.5x scale while
	 * true.
	 */
	private boolean[] ArrowClicked = new boolean[2];
	/**
	 * ShowBar turns true once the color bar has finished sliding in; tickBar holds the end time in
	 * ms of the running slide, or 0 when none runs.
	 */
	private boolean ShowBar = false;
	private long tickBar = 0;
	
	@Override
	public void create(SpriteBatch batch) {
		// When register reports false, nothing is loaded and render is never enabled.
		if(super.register(batch) == false)
			return;
		
		// Pages of 1024x1024 in RGBA4444 with 2 px padding; each Pixmap is disposed right after
		// pack because the packer copies its pixels into a page.
		PixmapPacker pack = new PixmapPacker(1024, 1024, Pixmap.Format.RGBA4444, 2, false);
	    
	    Pixmap p = new Pixmap(Gdx.files.internal("gfx/window/exit.png"));
	    pack.pack("exit", p);
	    p.dispose();
	    
	    p = new Pixmap(Gdx.files.internal("gfx/window/exit_clicked.png"));
	    pack.pack("exit clicked", p);
	    p.dispose();
	    
	    p = new Pixmap(Gdx.files.internal("gfx/player edit/pet buttons/button.png"));
	    pack.pack("button", p);
	    p.dispose();
	    
	    p = new Pixmap(Gdx.files.internal("gfx/player edit/tag.png"));
	    pack.pack("tag", p);
	    p.dispose();
	    
	    p = new Pixmap(Gdx.files.internal("gfx/window/arrow.png"));
	    pack.pack("arrow", p);
	    p.dispose();
	    
	    p = new Pixmap(Gdx.files.internal("gfx/player edit/color.png"));
	    pack.pack("color", p);
	    p.dispose();
	    
	    p = new Pixmap(Gdx.files.internal("gfx/player edit/bought.png"));
	    pack.pack("bought", p);
	    p.dispose();
	    
	    p = new Pixmap(Gdx.files.internal("gfx/player edit/select.png"));
	    pack.pack("select", p);
	    p.dispose();
	    
	    p = new Pixmap(Gdx.files.internal("gfx/pet/bonus exp.png"));
	    pack.pack("bonus exp", p);
	    p.dispose();
	    
	    p = new Pixmap(Gdx.files.internal("gfx/pet/bonus coin.png"));
	    pack.pack("bonus coin", p);
	    p.dispose();

	    texture = pack.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
        System.out.println("PetScreen have " + texture.getTextures().size() + " page(s)");
        
        // Regions are looked up by the exact names given to pack; a misspelt name would leave the
        // field null.
        texExit = texture.findRegion("exit");
        texExitClicked = texture.findRegion("exit clicked");
        texButton = texture.findRegion("button");
        texTag = texture.findRegion("tag");
        texArrow = texture.findRegion("arrow");
        texColor = texture.findRegion("color");
        texBought = texture.findRegion("bought");
        texSelect = texture.findRegion("select");
        texBonusCoin = texture.findRegion("bonus coin");
        texBonusExp = texture.findRegion("bonus exp");
	    
	    Shop.createShop(false, new Shop.events() {
			
			// Decodes the id built in touch_down as (pet index * 11 + color), 11 being the color
			// count; id 25 gives pet index 2 and color 3.
			@Override
			public void bought(int id, int amount, int type) {
				// id encodes pet index * 11 + color
				int pet_index, pet_color;
				pet_index = id/11;
				pet_color = id%11;
				
				DataGame.add_pet(pet_index, pet_color);
			}
		});
	    
	    currentPet = DataGame.get_petid();
	    currentPetColor = DataGame.get_petcolor();
	    
	    super.enable_render();
	}

	@Override
	public void safe_destroy() {
		// Same guard as create: nothing is released unless unregister succeeds.
		if(super.unregister() == false)
			return;
		
		// The regions all point into the atlas textures, so they are nulled with it; the state
		// reset lets a later create start from the stored values.
		texture.dispose();
		texture = null;
		texExit = null;
		texExitClicked = null;
		texButton = null;
		texTag = null;
		texArrow = null;
		texColor = null;
		texBought = null;
		texSelect = null;
		texBonusCoin = null;
		texBonusExp = null;
		
		bButtonExitClicked = false;
		currentPet = 0;
		currentPetColor = 0;
		ArrowClicked[0] = false;
		ArrowClicked[1] = false;
		ShowBar = false;
		tickBar = 0;
	}

	@Override
	public void render() {
		
		// The room goes first so everything else draws on top of it.
		MainScreen.INSTANCE.draw_room();
		
		if(currentPet > 0)
		{
			Pet.INSTANCE.draw(batch, 320, 480, currentPet-1, currentPetColor);
			
			// With both bonuses the coin banner takes y 700 and the exp banner y 620; an exp bonus
			// alone takes the top slot. The int cast truncates, so 12.7 shows "Bonus +12%".
			if(PetStats.PetStat[currentPet-1].getBonusCoin() > 0.0f)
			{
				batch.setColor(0, 0, 0, 0.7f);
				batch.draw(PublicTexture.texNull, 0, 700, 640, 80);
				batch.setColor(1, 1, 1, 1);
				
				batch.draw(texBonusCoin, 80-texBonusCoin.getRegionWidth()/2, 740-texBonusCoin.getRegionHeight()/2);
				PublicTexture.font2.setColor(1, 1, 1, 1);
				PublicTexture.font2.draw(batch, "Bonus +"+(int)PetStats.PetStat[currentPet-1].getBonusCoin()+"%", 150, 755);
				
				if(PetStats.PetStat[currentPet-1].getBonusExp() > 0.0f)
				{
					batch.setColor(0, 0, 0, 0.7f);
					batch.draw(PublicTexture.texNull, 0, 620, 640, 80);
					batch.setColor(1, 1, 1, 1);
					
					batch.draw(texBonusExp, 80-texBonusExp.getRegionWidth()/2, 740-texBonusExp.getRegionHeight()/2-80);
					PublicTexture.font2.draw(batch, "Bonus +"+(int)PetStats.PetStat[currentPet-1].getBonusExp()+"%", 150, 675);
				}
			}
			else if(PetStats.PetStat[currentPet-1].getBonusExp() > 0.0f)
			{
				batch.setColor(0, 0, 0, 0.7f);
				batch.draw(PublicTexture.texNull, 0, 700, 640, 80);
				batch.setColor(1, 1, 1, 1);
				
				batch.draw(texBonusExp, 80-texBonusExp.getRegionWidth()/2, 740-texBonusExp.getRegionHeight()/2);
				PublicTexture.font2.setColor(1, 1, 1, 1);
				PublicTexture.font2.draw(batch, "Bonus +"+(int)PetStats.PetStat[currentPet-1].getBonusExp()+"%", 150, 755);
			}
			
			// Resets the font to black for the tag text drawn later with the same font object.
			PublicTexture.font2.setColor(0, 0, 0, 1);
		}
		
		draw_colortable();
		draw_tag();
		
		// Scales around the arrow's center: for a region 60 wide, the pressed arrow is 90 wide
		// starting at 80 - 45 = 35. The left arrow is the same image flipped horizontally and is
		// hidden at currentPet 0.
		if(currentPet > 0)
		{
			boolean c = ArrowClicked[0];
			batch.draw(texArrow.getTexture(), 
					   (texArrow.getRegionWidth()/2+50)-((c ? 1.5f : 1.0f)*(texArrow.getRegionWidth()/2)), 
					   (texArrow.getRegionHeight()/2+444)-((c ? 1.5f : 1.0f)*(texArrow.getRegionHeight()/2)), 
					   (c ? 1.5f : 1.0f)*texArrow.getRegionWidth(), 
					   (c ? 1.5f : 1.0f)*texArrow.getRegionHeight(), 
					   texArrow.getRegionX(), texArrow.getRegionY(), 
					   texArrow.getRegionWidth(), texArrow.getRegionHeight(), 
					   true, false);
		}
		
		// The right arrow is hidden on the last pet, matching the clamp in touch_down.
		if(currentPet < ConstantsGame.PET_COUNT)
		{
			boolean c = ArrowClicked[1];
			batch.draw(texArrow.getTexture(), 
					   (texArrow.getRegionWidth()/2+540)-((c ? 1.5f : 1.0f)*(texArrow.getRegionWidth()/2)), 
					   (texArrow.getRegionHeight()/2+444)-((c ? 1.5f : 1.0f)*(texArrow.getRegionHeight()/2)), 
					   (c ? 1.5f : 1.0f)*texArrow.getRegionWidth(), 
					   (c ? 1.5f : 1.0f)*texArrow.getRegionHeight(), 
					   texArrow.getRegionX(), texArrow.getRegionY(), 
					   texArrow.getRegionWidth(), texArrow.getRegionHeight(), 
					   false, false);
		}
		
		float ex, ey;
		
		// The exit button is anchored 10 px from the top-right corner of the 640x960 layout.
		ex = 640-texExit.getRegionWidth()-10;
		ey = 960-texExit.getRegionHeight()-10;
		
		if(bButtonExitClicked) batch.draw(texExitClicked, ex, ey);
		else batch.draw(texExit, ex, ey);
	}

	@Override
	public void touch_down(int x, int y, int pointer) {
		
		// Touch coordinates are compared in the same y-up 640x960 space used by render, so y >=
		// 839 is the top edge where exit is drawn.
		if(x >= 511 && y >= 839)
		{
			bButtonExitClicked = true;
		}
		else
		{
			// The band y 407..553 surrounds the arrows drawn at y 444; taps move currentPet and
			// clamp it to 0..PET_COUNT.
			if((y >= 407 && y <= 553))
			{
				if(x <= 100)
				{
					// Clicked Left Arrow
					ArrowClicked[0] = true;
					
					currentPet--;
					
					if(currentPet < 0) currentPet = 0;
					
					return;
				}
				if(x >= 540)
				{
					// Clicked Right Arrow
					ArrowClicked[1] = true;
					
					currentPet++;
					
					if(currentPet > ConstantsGame.PET_COUNT) currentPet = ConstantsGame.PET_COUNT;
					
					return;
				}
			}
			
			// The bar only takes taps after it has fully slid in. In the top row, with a 480-wide
			// bar, coor_x is 80 and color_size 80; x=250 gives 170/80, so color 2. At the right
			// edge x=560 gives 6, hence the clamp to 5.
			if(y <= 240 && ShowBar)
			{
				float coor_x = 320 - texColor.getRegionWidth()/2;
				float color_size = texColor.getRegionWidth()/6;
				
				if(y >= 120)
				{
					if((x >= coor_x) && (x <= coor_x + texColor.getRegionWidth()))
					{
						
						float clicked_x = x - coor_x;
						int clicked_id = (int)(clicked_x/color_size);
						
						if(clicked_id > 5) clicked_id = 5;
						
						if(currentPet > 0)
							currentPetColor = clicked_id;
						return;
					}
				}
				else
				{
					// The bottom row is shifted half a cell to the right, matching
					// draw_colortable: x=250 gives (250-80-40)/80 = 1, so color 7.
					if((x >= coor_x + color_size/2) && (x <= coor_x + texColor.getRegionWidth() - color_size/2))
					{
						
						float clicked_x = x - coor_x - color_size/2;
						int clicked_id = (int)(clicked_x/color_size) + 6;
						
						if(clicked_id > 10) clicked_id = 10;
						
						if(currentPet > 0)
							currentPetColor = clicked_id;
						
						return;
					}
				}
			}
			
			// Any other tap counts only inside the tag area at the top of the screen.
			if(x < 130 || x > texTag.getRegionWidth()+130) return;
			if(y < (903.0f-texTag.getRegionHeight()/2-10-10)) return;
			
			if(currentPet > 0)
				if(DataGame.get_databasePet()[currentPet-1][currentPetColor] == false)
				{
					// The id packs pet index and color the same way the bought callback decodes
					// them; price and gold flag come from PetStats.
					Shop.itemBuy = new Shop.Item((currentPet-1)*11+currentPetColor, Language.texto(18)+" #"+currentPet, currentPetColor+62+1, 0, PetStats.PetStat[currentPet-1].getPrice(), PetStats.PetStat[currentPet-1].getGold());
				}
		}
	}

	@Override
	public void touch_up(int x, int y, int pointer) {
		
		// Both arrows are released on any touch_up, whichever pointer lifts.
		ArrowClicked[0] = false;
		ArrowClicked[1] = false;
		
		// Exit fires only if both press and release land in the exit area; releasing elsewhere
		// cancels the press.
		if(bButtonExitClicked)
		{
			if(x >= 511 && y >= 839)
			{
				exit();
			}
			else
			{
				bButtonExitClicked = false;
			}
			return;
		}
	}

	@Override
	public void touch_move(int x, int y, int pointer) {
	}

	@Override
	public boolean back_pressed() {
		// Back acts the same as the exit button.
		exit();
		return false;
	}
	
	private void exit()
	{
		// Saving runs first, while the selection is still held in the fields.
		save_pet();
		destroy();
		MainScreen.INSTANCE.visible = true;
	}
	
	private void draw_colortable()
	{
		if(currentPet != 0)
		{
			// Slide-in lasts 100 ms: with 40 ms left, tick is 0.6 and slide_h 96, so the bar is
			// drawn 96 px below its resting y of 10.
			float tick = 1.0f;
			
			if(ShowBar == false)
			{
				if(tickBar == 0) tickBar = System.currentTimeMillis()+100;
				tick = 1.0f - (tickBar-System.currentTimeMillis())/100.0f;
				
				if(tick > 1.0f) { tick = 1.0f; ShowBar = true; tickBar = 0; }
			}
			
			final float slide_h = 240*(1.0f-tick);
			
			batch.setColor(0, 0, 0, 0.6f);
			batch.draw(PublicTexture.texNull, 0, 0, 640, 240*tick);
			batch.setColor(1, 1, 1, 1);
			
			batch.draw(texColor, 320-texColor.getRegionWidth()/2, 10-slide_h);
			
			float coor_x = 320 - texColor.getRegionWidth()/2;
			float color_size = texColor.getRegionWidth()/6;
			
			int x;
			
			// Top row: owned markers and the selection ring sit at the center of each of the six
			// cells.
			for(x=0;x<6;x++)
			{
				if(DataGame.get_databasePet()[currentPet-1][x])
				{
					batch.draw(texBought, coor_x+x*color_size+color_size/2-texBought.getRegionWidth()/2, 190-slide_h);
				}
				
				if(currentPetColor == x)
				{
					batch.draw(texSelect, coor_x+x*color_size+color_size/2-18, 222-color_size/2-17-slide_h);
				}
			}
			
			// Bottom row: colors 6..10 are offset half a cell, as in the touch hit-test.
			for(x=0;x<5;x++)
			{
				if(DataGame.get_databasePet()[currentPet-1][x+6])
				{
					batch.draw(texBought, coor_x+x*color_size+color_size-texBought.getRegionWidth()/2, 88-slide_h);
				}
				
				if(currentPetColor == x+6)
				{
					batch.draw(texSelect, coor_x+x*color_size+color_size-18, 120-color_size/2-17-slide_h);
				}
			}
		}
		else
		{
			// With no pet the bar slides out over 100 ms, tick running from 1 to 0, then ShowBar
			// turns false so touches stop reaching it.
			if(ShowBar)
			{
				if(tickBar == 0) tickBar = System.currentTimeMillis()+100;
				
				float tick = (tickBar-System.currentTimeMillis())/100.0f;
				
				if(tick < 0.0f) { tick = 0.0f; ShowBar = false; tickBar = 0; }
				
				batch.setColor(0, 0, 0, 0.6f);
				batch.draw(PublicTexture.texNull, 0, 0, 640, 240*tick);
				batch.setColor(1, 1, 1, 1);
				
				batch.draw(texColor, 320-texColor.getRegionWidth()/2, 10-240*(1.0f-tick));
			}
		}
	}
	
	private void draw_tag()
	{
		// The tag sits under the top button, and the pet number is centered at tag_x + 170.
		float tag_x = 120, tag_y = 960-texButton.getRegionHeight()/2-texTag.getRegionHeight()/2-10-10;
		
		batch.draw(texTag, tag_x, tag_y);
		PublicTexture.font1.draw(batch, String.valueOf(currentPet), tag_x+103+67-PublicTexture.font1.getBounds(String.valueOf(currentPet)).width/2.0f, tag_y+37);
		
		if(currentPet > 0)
		{
			boolean gold = false;
			int price = 0;
			boolean show_price = false;
			
			// A price appears only for an unowned pet and color; the gold flag picks which coin
			// icon is shown, and an owned pair shows the Language.texto(51) text instead.
			if(DataGame.get_databasePet()[currentPet-1][currentPetColor] == false)
			{
				gold = PetStats.PetStat[currentPet-1].getGold();
				price = PetStats.PetStat[currentPet-1].getPrice();
				show_price = true;
			}
			
			if(show_price)
			{
				TextureRegion texCoin;
				
				if(gold) texCoin = Icon.get_texture(37);
				else texCoin = Icon.get_texture(38);
				
				batch.draw(texCoin, tag_x+64, tag_y+41);
				PublicTexture.font1.draw(batch, String.valueOf(price), tag_x+64+50, tag_y+41+35);
			}
			else
			{
				PublicTexture.font1.draw(batch, Language.texto(51), tag_x+64, tag_y+41+35);
			}
		}
		
		batch.draw(texButton, 10, 960-texButton.getRegionHeight()-10);
	}
	
	private void save_pet()
	{
		// Pet 0 removes the pet; otherwise the choice is stored only if owned, so leaving while
		// previewing an unbought color keeps the stored pet.
		if(currentPet == 0)
			DataGame.rem_pet();
		else
		{
			if(DataGame.get_databasePet()[currentPet-1][currentPetColor])
				DataGame.use_pet(currentPet-1, currentPetColor);
		}
	}
}
