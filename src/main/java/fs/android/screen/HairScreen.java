/*
 * Runs a libGDX screen for changing the player's look in four categories, hair, body, eye and
 * claw, each item coming in eleven colours. create packs the screen's images into one atlas and
 * registers a shop callback that records purchases in DataGame. render redraws the room, player,
 * poop and pet with the colour table, price tag, arrows and exit on top. Touches change only a
 * preview through the set_* methods, which update both this screen's fields and Player. save_item
 * keeps the preview in DataGame when it is owned and otherwise restores the saved look; it runs on
 * a type switch, on exit and on back. The colour bar and the type list each slide over 100 ms,
 * driven by a deadline field and a shown flag.
 */
package fs.android.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import fs.android.data.DataGame;
import fs.android.datagame.Hair;
import fs.android.datagame.ItemPrice;
import fs.android.main.Language;
import fs.android.player.Pet;
import fs.android.player.Player;
import fs.android.player.Poop;
import fs.android.resources.Icon;
import fs.android.resources.PublicTexture;
import fs.android.resources.Shop;

public class HairScreen extends BaseScreen{
	/**
	 * One shared instance; safe_destroy resets its fields so that the next create starts again on
	 * hair with the saved look.
	 */
	public static HairScreen INSTANCE = new HairScreen();

	private TextureAtlas texture_atlas;
	private TextureRegion texColor,texTag,texExit,texExitClicked;
	private boolean bButtonExitClicked = false;
	/**
	 * Index 0 is the left arrow and 1 the right; touch_down sets a flag, render then draws that
	 * arrow 1.5 times larger, and touch_up clears both.
	 */
	private boolean[] ArrowClicked = new boolean[2];
	
	/**
	 * Item index within currentType. Hair and claw use 0 for no item, so their ownership and price
	 * tables are read at currentItem-1.
	 */
	private int currentItem = 0;
	/**
	 * Colour slot 0..10: slots 0..5 are the top row of the colour table and 6..10 the bottom row.
	 */
	private int currentItemColor = 0;
	/**
	 * 0 hair, 1 body, 2 eye, 3 claw, the same codes the shop callback receives as _type.
	 */
	public int currentType = 0;
	/**
	 * True once the type list has been asked to open; ShowButtons turns true only when the opening
	 * slide has finished.
	 */
	private boolean changeType =false;
	
	/**
	 * Each tick field is an end time in milliseconds for a running slide and is 0 when none runs;
	 * the Show flag beside it flips when the slide ends.
	 */
	private long tickBar;
    private boolean ShowBar;
    private long tickButtons;
    private boolean ShowButtons;
	
    //===========
    @Override
    public void create(SpriteBatch _batch) {
    	// Nothing is loaded unless the base class accepts registration, so a second create leaves
    	// the existing atlas alone.
    	if(!super.register(_batch))
    		return;
 
    	//生成图集
    	Pixmap pixmap_color = new Pixmap(Gdx.files.internal("gfx/player edit/color.png"));
    	Pixmap pixmap_tag = new Pixmap(Gdx.files.internal("gfx/player edit/tag.png"));
    	Pixmap pixmap_exit = new Pixmap(Gdx.files.internal("gfx/window/exit.png"));
    	Pixmap pixmap_bought = new Pixmap(Gdx.files.internal("gfx/player edit/bought.png"));
    	Pixmap pixmap_arrow = new Pixmap(Gdx.files.internal("gfx/window/arrow.png"));
    	Pixmap pixmap_select = new Pixmap(Gdx.files.internal("gfx/player edit/select.png"));
    	Pixmap pixmap_exit_clicked = new Pixmap(Gdx.files.internal("gfx/window/exit_clicked.png"));
    	
    	Pixmap[] pixmap_buttons =  new Pixmap[]{
				new Pixmap(Gdx.files.internal("gfx/player edit/dressing table buttons/button 0.png")),
				new Pixmap(Gdx.files.internal("gfx/player edit/dressing table buttons/button 0s.png")),
				new Pixmap(Gdx.files.internal("gfx/player edit/dressing table buttons/button 1.png")),
				new Pixmap(Gdx.files.internal("gfx/player edit/dressing table buttons/button 1s.png")),
				new Pixmap(Gdx.files.internal("gfx/player edit/dressing table buttons/button 2.png")),
				new Pixmap(Gdx.files.internal("gfx/player edit/dressing table buttons/button 2s.png")),
				new Pixmap(Gdx.files.internal("gfx/player edit/dressing table buttons/button 3.png")),
				new Pixmap(Gdx.files.internal("gfx/player edit/dressing table buttons/button 3s.png"))
				,};
    	
		// Pages of 1024x512 in RGBA4444 with 2 pixels of padding and no duplicated border; the
		// page count is printed below.
		PixmapPacker pack = new PixmapPacker(1024, 512, Pixmap.Format.RGBA4444, 2, false);
		pack.pack("color", pixmap_color);
		pack.pack("tag", pixmap_tag);
		pack.pack("exit", pixmap_exit);
		pack.pack("bought", pixmap_bought);
		pack.pack("arrow", pixmap_arrow);
		pack.pack("select", pixmap_select);
		pack.pack("exit_clicked", pixmap_exit_clicked);
		// The button images come in pairs, so i/2 gives the button id and an odd i gives the "s"
		// variant; for example i=5 is packed as "button 2s".
		for(int i=0;i<pixmap_buttons.length;i++){
			int id = i/2;
			boolean s = (i-id*2>0?true:false);
			pack.pack("button "+id+(s?"s":""), pixmap_buttons[i]);
		}
		texture_atlas = pack.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
		System.out.println("HairScreen have "+texture_atlas.getTextures().size()+" page(s)");
		
		// The source pixmaps are disposed only after generateTextureAtlas has built the atlas
		// pages from the packer.
		pixmap_color.dispose();
		pixmap_tag.dispose();
		pixmap_exit.dispose();
		pixmap_bought.dispose();
		pixmap_arrow.dispose();
		pixmap_select.dispose();
		pixmap_exit_clicked.dispose();
		for(int i=0;i<pixmap_buttons.length;i++)
	    	pixmap_buttons[i].dispose();
	
		// Regions used every frame are cached here; arrow, bought, select and the buttons are
		// looked up by name in each draw.
		texColor = texture_atlas.findRegion("color");
    	texTag = texture_atlas.findRegion("tag");
    	texExit = texture_atlas.findRegion("exit");
    	texExitClicked = texture_atlas.findRegion("exit_clicked");
   
    	// The screen opens on type 0, so it starts from the saved hair.
    	currentItem = DataGame.get_hair_id();
    	currentItemColor = DataGame.get_hair_color();
    	
    	//商店激活事件
    	Shop.createShop(false, new Shop.events() {
    		@Override
    		public void bought(int _prodid, int _amount, int _type) {
    			// Shop product ids pack an item and a colour as id*11+colour, with 11 colours per
    			// item; for example 25 decodes to item 2, colour 3. _type selects the category: 0
    			// hair, 1 body, 2 eye, 3 claw.
    			int _id = _prodid/11;
    			int _color = _prodid%11;
    			if(_type==0)
    				DataGame.add_hair(_id, _color);
    			else if(_type==1)
    				DataGame.add_body(_id, _color);
    			else if(_type==2)
    				DataGame.add_eye(_id, _color);
    			else if(_type==3)
    				DataGame.add_claw(_id, _color);
    		}
    	
    	});
    	
    	super.enable_render();
    }
    
    @Override
    public void safe_destroy() {
    	// Runs only if the base class reports a registration to remove, so a second call does not
    	// dispose the atlas twice.
    	if(!super.unregister())
    		return;

    	bButtonExitClicked = false;
    	texture_atlas.dispose();
    	texture_atlas = null;
    	texColor = null;
    	texTag = null;
    	texExit = null;
    	texExitClicked = null;
    	
    	currentItem = 0;
    	currentItemColor = 0;
    	
    	changeType = false;
   		currentType = 0;
   		
   		tickBar=0;
   		ShowBar=false;
   	    tickButtons=0;
   	    ShowButtons=false;
   		
   	    ArrowClicked[0]=false;
   	    ArrowClicked[1]=false;
    }
    
    @Override
    public void render() {
    	// Drawing order sets the layering: room, player, poop and pet first, then the table and
    	// tag, then the arrows, and the exit button last on top.
    	MainScreen.INSTANCE.draw_room();

    	Player.INSTANCE.draw(batch, 132, 250, true);
    	Poop.INSTANCE.draw_poop(batch);
    	Pet.INSTANCE.draw(batch, 120, 750);
    	
    	draw_colortable();
    	draw_tag();
    	
    	//箭头按钮
    	if(!changeType){
    		// Arrows are hidden while the type list is open.
    		TextureRegion texArrow = texture_atlas.findRegion("arrow");
    		// The left arrow appears only when a lower item exists.
    		if(currentItem>0){
    			boolean b = ArrowClicked[0];
    			// Pressed arrows are scaled by s=1.5 about a fixed centre: x = w/2+50 - s*w/2
    			// keeps the centre at 50+w/2. The flipX argument is true here, so the left arrow
    			// is the right arrow mirrored.
    			batch.draw(texArrow.getTexture(), texArrow.getRegionWidth()/2+50-(b?1.5f:1)*(texArrow.getRegionWidth()/2), 444+texArrow.getRegionHeight()/2-(b?1.5f:1)*(texArrow.getRegionHeight()/2), 
    					(b?1.5f:1)*texArrow.getRegionWidth(), (b?1.5f:1)*texArrow.getRegionHeight(), texArrow.getRegionX(),texArrow.getRegionY(),texArrow.getRegionWidth(),texArrow.getRegionHeight(), true, false);
    		}
    		boolean draw=true;
    		// These upper limits match the clamps in touch_down: hair stops at Hair.MAX_HAIR, body
    		// at 2, eye at 0 and claw at 1, and the right arrow is hidden at the limit.
    		if(currentType==0&&currentItem==Hair.MAX_HAIR)
    			draw=false;
    		else if(currentType==1&&currentItem==2)
    			draw=false;
    		else if(currentType==2&&currentItem==0)
    			draw=false;
    		else if(currentType==3&&currentItem==1)
    			draw=false;
    		if(draw){
    			boolean b = ArrowClicked[1];
    			batch.draw(texArrow.getTexture(), texArrow.getRegionWidth()/2+540-(b?1.5f:1)*(texArrow.getRegionWidth()/2), 444+texArrow.getRegionHeight()/2-(b?1.5f:1)*(texArrow.getRegionHeight()/2), 
    					(b?1.5f:1)*texArrow.getRegionWidth(), (b?1.5f:1)*texArrow.getRegionHeight(), texArrow.getRegionX(),texArrow.getRegionY(),texArrow.getRegionWidth(),texArrow.getRegionHeight(), false, false);
    		}
    	}
    	
    	//Exit Button
    	float xx = 640 - texExit.getRegionWidth() - 10;
    	float yy = 960 - texExit.getRegionHeight() - 10;
    	if (bButtonExitClicked)
    		batch.draw(texExitClicked,xx,yy);
    	else
    		batch.draw(texExit,xx,yy);
    }

    @Override
    public void touch_down(int x, int y, int pointer) {
		// The press only arms the exit; touch_up finishes it if the finger is still inside the
		// button.
		if (x >= 511 && y >= 839)	{//exit
			bButtonExitClicked = true;
		}else if(x<=130 && y>=830f){//点击更换区域
			if(changeType&&ShowButtons)
				changeType=false;
			else if(!changeType&&!ShowButtons)
				changeType=true;
		}else{
			// The list shows the other three types stacked downward from y 835 in 120-pixel slots,
			// so z counts slots and not types.
			if(changeType&&x<=130 && ShowButtons){//选择区域开关
				for(int z=0;z<3;z++){
					// For z=0 the slot covers y 715..835; for z=2 it covers 475..595.
					if(y>=835f-(z+1)*120 && y<=835f-(z+1)*120+120f){
						// Save before currentType changes, because save_item reads the type and
						// item still on screen. An unowned preview is reverted here and not
						// carried into the next type.
						save_item();
						// z is turned into a type by skipping the current one: with currentType 1,
						// slot z=1 becomes type 2, which matches the order draw_tag stacks them
						// in.
						if(z>=currentType)
							z++;
						currentType=z;
						changeType=false;
						if(currentType==0){
							currentItem = DataGame.get_hair_id();
					    	currentItemColor = DataGame.get_hair_color();
						}else if(currentType==1){
							currentItem = DataGame.get_body_id();
					    	currentItemColor = DataGame.get_body_color();
						}else if(currentType==2){
							currentItem = DataGame.get_eye_id();
					    	currentItemColor = DataGame.get_eye_color();
						}else if(currentType==3){
							currentItem = DataGame.get_claw_id();
					    	currentItemColor = DataGame.get_claw_color();
					    	// A negative saved claw colour is clamped to 0 so the colour table can
					    	// index it.
					    	if(currentItemColor<0){
					    		currentItemColor = 0;
					    		return;
					    	}
						}
						
						return;
					}
				}
			}
			//更换区域隐藏
			changeType=false;
			
			//点击颜色
			if(y<=240 && ShowBar){
				// The table is centred at x=320 with six cells per row. For example, a 480-wide
				// table gives cells of 80 with the left edge at 80, so a tap at x=250,y=150 is
				// cell (250-80)/80 = 2.
				float coor_x = x;
				float coor_y = y;
				float zero_x = 320-texColor.getRegionWidth()/2;
				float color_size = texColor.getRegionWidth()/6;
				if(coor_y>=120 && coor_x>=zero_x&&coor_x<=zero_x+texColor.getRegionWidth()){//第一行
					coor_x = coor_x-zero_x;
					int z = (int) (coor_x/color_size);
					// A tap exactly on the right edge gives 6, so it is clamped into the row.
					if(z>5)
						z = 5;
				    // Hair and claw item 0 have no colours, so taps are ignored for them.
				    if(currentType==0&&currentItem>0)//发型才能选
				    	set_hair(currentItem, z);
				    else if(currentType==1)
				    	set_body(currentItem, z);
				    else if(currentType==2)
				    	set_eye(currentItem, z);
				    else if(currentType==3&&currentItem>0)
				    	set_claw(currentItem, z);
					return;
				}else if(coor_y<120 && coor_x>=zero_x+color_size/2&&coor_x<=zero_x+texColor.getRegionWidth()-color_size/2){//第二行
					// The bottom row is shifted half a cell to the right; with the numbers above,
					// a tap at x=250 gives (250-80-40)/80 = 1, so colour 7.
					coor_x = coor_x-zero_x-color_size/2;
					int z = 6 + (int) (coor_x/color_size);
					if(z>10)
						z = 10;
				    if(currentType==0&&currentItem>0)//发型才能选
				    	set_hair(currentItem, z);
				    else if(currentType==1)
				    	set_body(currentItem, z);
				    else if(currentType==2)
				    	set_eye(currentItem, z);
				    else if(currentType==3&&currentItem>0)
				    	set_claw(currentItem, z);
					return;
				}
			}
			
			//点击箭头区域
			if(!changeType&&y>=407f&&y<=553f){
				if(x<=100){
					ArrowClicked[0]=true;
					// The left arrow decrements and clamps at 0, then reapplies the current colour
					// so Player shows the new item at once. Nothing is stored until save_item.
					currentItem--;
			    	if(currentItem<0)
			    		currentItem=0;
			    	if(currentType==0)
			    		set_hair(currentItem, currentItemColor);
			    	else if(currentType==1)
			    		set_body(currentItem, currentItemColor);
			    	else if(currentType==2)
			    		set_eye(currentItem, currentItemColor);
			    	else if(currentType==3)
			    		set_claw(currentItem, currentItemColor);
			    	return;
				}else if(x>=540f){
					ArrowClicked[1]=true;
			    	// The right arrow increments and clamps to each type's limit, the same limits
			    	// render uses to hide that arrow.
			    	currentItem++;
			    	if(currentType==0){
				    	if(currentItem>Hair.MAX_HAIR)
				    		currentItem=Hair.MAX_HAIR;
				    	set_hair(currentItem, currentItemColor);
			    	}else if(currentType==1){
				    	if(currentItem>2)
				    		currentItem=2;
				    	set_body(currentItem, currentItemColor);
			    	}else if(currentType==2){
			    		if(currentItem>0)
			    			currentItem=0;
				    	set_eye(currentItem, currentItemColor);
			    	}else if(currentType==3){
				    	if(currentItem>1)
				    		currentItem=1;
				    	set_claw(currentItem, currentItemColor);
			    	}
			    	return;
				}
			}
			
			//点击tag
			if(x>=130 && x<=130+texTag.getRegionWidth() && y>=903-texTag.getRegionHeight()/2-10-10){
				if(currentType==0){
					// Hair ownership is indexed [item-1][colour] and the product id is
					// (item-1)*11+colour. For example, item 3 colour 4 gives 26, which the shop
					// callback decodes back to row 2, colour 4. Owned variants offer nothing.
					if(currentItem>0&&!DataGame.get_databaseHair()[currentItem-1][currentItemColor]){
						Shop.itemBuy = new Shop.Item((currentItem-1)*11+currentItemColor, Language.texto(112)+" #"+currentItem, 62+currentItemColor+1, 0, Hair.HairDB[currentItem-1].price, Hair.HairDB[currentItem-1].gold);
					}
				}else if(currentType==1){
					// Body and eye ownership are flat arrays indexed item*11+colour, the same
					// number used as the product id and as the Player texture index.
					if(!DataGame.get_databaseBodyColor()[currentItem*11+currentItemColor]){
						Shop.itemBuy = new Shop.Item(currentItem*11+currentItemColor, Language.texto(117)+" #"+currentItem, 62+currentItemColor+1, 1, ItemPrice.BodyPrice[currentItem].getPrice(), ItemPrice.BodyPrice[currentItem].getGold());
					}
				}else if(currentType==2){
					if(!DataGame.get_databaseEyeColor()[currentItem*11+currentItemColor]){
						Shop.itemBuy = new Shop.Item(currentItem*11+currentItemColor, Language.texto(118)+" #"+currentItem, 62+currentItemColor+1, 2, ItemPrice.EyePrice[currentItem].getPrice(), ItemPrice.EyePrice[currentItem].getGold());
					}
				}else if(currentType==3){
					if(currentItem>0&&!DataGame.get_claw(currentItem, currentItemColor)){
						Shop.itemBuy = new Shop.Item(currentItem*11+currentItemColor, Language.texto(119)+" #"+currentItem, 62+currentItemColor+1, 3, ItemPrice.ClawPrice[currentItem-1].getPrice(), ItemPrice.ClawPrice[currentItem-1].getGold());
					}
				}
			}else{//点击了（便便）
				Poop.INSTANCE.touch_poop(x, y);
			}
			
		}
    }

    @Override
    public void touch_move(int x, int y, int pointer) {
    }

    @Override
    public void touch_up(int x, int y, int pointer) {
    	// Both arrows are released on any touch up, even one outside the arrow area.
    	ArrowClicked[0]=false;
    	ArrowClicked[1]=false;
		// Exit requires the press and the release both on the button. The choice is saved before
		// destroy, and then the main screen is shown again.
		if (bButtonExitClicked && x >= 511 && y >= 839){
			save_item();
			destroy();
			MainScreen.INSTANCE.visible=true;
		}else{
			bButtonExitClicked = false;
		}
    }
    
    private void draw_colortable(){
    	// With item 0 for hair or claw there is nothing to colour, so the table only slides out.
    	// The early return also keeps the currentItem-1 lookups below from indexing -1.
    	if((currentItem==0&&currentType==0) || (currentItem==0&&currentType==3)){
    		// Slide-out: tick falls from 1 to 0 over 100 ms. For example, 40 ms left gives tick
    		// 0.4, a 96-pixel shade and a table lowered by 144; past the deadline, ShowBar and
    		// tickBar are reset.
    		if(ShowBar){
            	if(tickBar==0)
                    tickBar = System.currentTimeMillis() + 100;

            	float tick = (float)(tickBar-System.currentTimeMillis())/100;
            	if(tick<0){
                    tick = 0;
                    ShowBar = false;
                    tickBar = 0;
            	}
            	batch.setColor(0f, 0f, 0f, 0.6f);
            	batch.draw(PublicTexture.texNull, 0, 0, 640, 240*tick);
            	batch.setColor(1f, 1f, 1f, 1f);
            	batch.draw(texColor, 320-texColor.getRegionWidth()/2, 10-240*(1-tick));
    		}
    		return;
    	}
 
    	// Slide-in is the reverse: tick rises from 0 to 1 as the deadline nears, and once it is
    	// reached ShowBar stays true with tick fixed at 1.
    	float tick = 1;
    	if(!ShowBar){
	        if(tickBar == 0)
	            tickBar = System.currentTimeMillis() + 100;
	
	        tick = 1 - (tickBar-System.currentTimeMillis())/100f;
	        if(tick>1){
	            tick = 1;
	            ShowBar = true;
	            tickBar = 0;
	        }
    	}
        
    	// slide_h moves every part of the table down by the same amount, so the marks stay on
    	// their cells while it slides.
    	float slide_h = 240*(1-tick);
        
    	batch.setColor(0f, 0f, 0f, 0.6f);
    	batch.draw(PublicTexture.texNull, 0, 0, 640, 240*tick);
    	batch.setColor(1f, 1f, 1f, 1f);
        
    	batch.draw(texColor, 320-texColor.getRegionWidth()/2, 10-slide_h);
    	// Marks go on cell centres, coor_x+(i+0.5)*color_size on the top row and
    	// coor_x+(i+1)*color_size on the shifted bottom row, matching the hit tests in touch_down.
    	float coor_x = 320-texColor.getRegionWidth()/2;
        float color_size = texColor.getRegionWidth()/6;
        TextureRegion texBought = texture_atlas.findRegion("bought");
        //第一行
        for(int i=0;i<6;i++){
        	if(currentType==0&&DataGame.get_databaseHair()[currentItem-1][i])
        		batch.draw(texBought, coor_x+i*color_size+color_size/2-(texBought.getRegionWidth()/2), 190-slide_h);
        	else if(currentType==1&&DataGame.get_databaseBodyColor()[currentItem*11+i])
        		batch.draw(texBought, coor_x+i*color_size+color_size/2-(texBought.getRegionWidth()/2), 190-slide_h);
        	else if(currentType==2&&DataGame.get_databaseEyeColor()[currentItem*11+i])
        		batch.draw(texBought, coor_x+i*color_size+color_size/2-(texBought.getRegionWidth()/2), 190-slide_h);
        	else if(currentType==3&&DataGame.get_claw(currentItem, i))
        		batch.draw(texBought, coor_x+i*color_size+color_size/2-(texBought.getRegionWidth()/2), 190-slide_h);
        	// The select frame marks the colour now in the preview, whether it is owned or not.
        	if(currentItemColor == i)
        		batch.draw(texture_atlas.findRegion("select"), coor_x+i*color_size+color_size/2-18, 222-color_size/2-17-slide_h);
        }
        
        //第二行
        for(int i=0;i<5;i++){
        	if(currentType==0&&DataGame.get_databaseHair()[currentItem-1][i+6])
        		batch.draw(texBought, coor_x+i*color_size+color_size-(texBought.getRegionWidth()/2), 88-slide_h);
        	else if(currentType==1&&DataGame.get_databaseBodyColor()[currentItem*11+i+6])
        		batch.draw(texBought, coor_x+i*color_size+color_size-(texBought.getRegionWidth()/2), 88-slide_h);
        	else if(currentType==2&&DataGame.get_databaseEyeColor()[currentItem*11+i+6])
        		batch.draw(texBought, coor_x+i*color_size+color_size-(texBought.getRegionWidth()/2), 88-slide_h);
        	else if(currentType==3&&DataGame.get_claw(currentItem, i+6))
        		batch.draw(texBought, coor_x+i*color_size+color_size-(texBought.getRegionWidth()/2), 88-slide_h);
        	if(currentItemColor == i+6)
        		batch.draw(texture_atlas.findRegion("select"), coor_x+i*color_size+color_size-18, 120-color_size/2-17-slide_h);
        }
    }
    
    private void draw_tag(){
    	// The current type's button uses the "s" image; the list below uses the plain ones.
    	TextureRegion texButton = texture_atlas.findRegion("button "+currentType+"s");
    	float tag_x = 120;
        float tag_y = 960 - texButton.getRegionHeight()/2 - texTag.getRegionHeight()/2 - 10 - 10;
        batch.draw(texTag, tag_x, tag_y);
        // The item number is centred at tag_x+170 on the tag.
        PublicTexture.font1.draw(batch, String.valueOf(currentItem), (103+tag_x)+67-PublicTexture.font1.getBounds(String.valueOf(currentItem)).width/2f, 37+tag_y);
        
    	// Same guard as in draw_colortable: hair or claw item 0 has no price, and currentItem-1
    	// would be -1.
    	if((currentItem==0&&currentType==0) || (currentItem==0&&currentType==3)){
    	}else{
    		boolean gold = false;
    		int price = 0;
    		boolean show_price = false;
    		// A price shows only for an unowned variant, with one of two coin icons chosen by the
    		// gold flag; an owned variant shows Language.texto(51) instead.
    		if(currentType==0&&!DataGame.get_databaseHair()[currentItem-1][currentItemColor]){
    			gold = Hair.HairDB[currentItem-1].gold;
    			price = Hair.HairDB[currentItem-1].price;
    			show_price = true;
    		}else if(currentType==1&&!DataGame.get_databaseBodyColor()[currentItem*11+currentItemColor]){
    			gold = ItemPrice.BodyPrice[currentItem].getGold();
    			price = ItemPrice.BodyPrice[currentItem].getPrice();
    			show_price = true;
    		}else if(currentType==2&&!DataGame.get_databaseEyeColor()[currentItem*11+currentItemColor]){
    			gold = ItemPrice.EyePrice[currentItem].getGold();
    			price = ItemPrice.EyePrice[currentItem].getPrice();
    			show_price = true;
    		}else if(currentType==3&&!DataGame.get_claw(currentItem, currentItemColor)){
    			gold = ItemPrice.ClawPrice[currentItem-1].getGold();
    			price = ItemPrice.ClawPrice[currentItem-1].getPrice();
    			show_price = true;
    		}
    		
    		if(show_price){
    			TextureRegion texCoin = null;
    			if(gold)
    				texCoin = Icon.get_texture(37);
    			else
    				texCoin = Icon.get_texture(38);
    			
		    	batch.draw(texCoin, 64+tag_x, 41+tag_y);
		    	PublicTexture.font1.draw(batch, String.valueOf(price), 64+tag_x+50, 41+tag_y+35);
    		}else{
    			PublicTexture.font1.draw(batch, Language.texto(51), 64+tag_x, 41+tag_y+35);
    		}
    	}
    	
    	// The opening slide stacks the three other types down from y 835, placing the k-th at
    	// 835-k*120*tick. For example, at tick 0.5 the second sits at 715, so the buttons fan out
    	// from under the top one.
    	if(changeType){
    		float tick = 1;
        	if(!ShowButtons){
                if(tickButtons == 0)
                    tickButtons = System.currentTimeMillis() + 100;

                tick = 1 - (tickButtons-System.currentTimeMillis())/100f;
                if(tick>1){
                    tick = 1;
                    ShowButtons = true;
                    tickButtons = 0;
                }
            }
            //draw picture
            int loc_y = 0;
            for(int i=0;i<4;i++){
            	if(i!=currentType){
            		loc_y++;
            		batch.draw(texture_atlas.findRegion("button "+i), 10, 835-loc_y*120*tick);
            	}
            }
    	}else if(ShowButtons){
    		// Closing runs the same layout with tick falling to 0, and tickButtons is then reset
    		// so the next opening starts a fresh 100 ms.
    		if(tickButtons==0)
                tickButtons = System.currentTimeMillis() + 100;

    		float tick = (float)(tickButtons-System.currentTimeMillis())/100;
        	if(tick<0){
                tick = 0;
                ShowButtons = false;
                tickButtons = 0;
        	}
        	
            //draw picture
            int loc_y = 0;
            for(int i=0;i<4;i++){
            	if(i!=currentType){
            		loc_y++;
            		batch.draw(texture_atlas.findRegion("button "+i), 10, 835-loc_y*120*tick);
            	}
            }
    	}
    	
    	//draw current type picture
    	batch.draw(texButton, 10, 960-texButton.getRegionHeight() - 10);
    }
    
    /**
     * Each set_* changes only the preview and the screen's fields; DataGame is written only by
     * save_item or by a purchase.
     */
    private void set_hair(int id,int c){
    	currentItem=id;
    	currentItemColor = c;
		Player.INSTANCE.set_hair(id, c);
	}
    
    private void set_body(int id,int c){
    	currentItem=id;
    	currentItemColor = c;
		// Body and eye textures use id*11+c, the same index as their ownership arrays.
		Player.INSTANCE.set_bodytexture(id*11+c);
	}
    
    private void set_eye(int id,int c){
    	currentItem=id;
    	currentItemColor = c;
		Player.INSTANCE.set_eyetexture(id*11+c);
	}
    
    private void set_claw(int id,int c){
    	currentItem=id;
    	currentItemColor = c;
		// Claw 0 means no claw texture; other claws start at 1, so id 1 colour 3 gives texture 4.
		if(id==0)
			Player.INSTANCE.set_clawtexture(0);
		else
			Player.INSTANCE.set_clawtexture((id-1)*11+c+1);
	}
    
    //save the current choice if it is owned, otherwise revert to the saved one
    private void save_item(){
    	// For hair and claw, item 0 is always stored as none. An unowned preview is reverted
    	// through set_* so that Player goes back as well.
    	if(currentType==0){//hair
    		if(currentItem==0){
    			DataGame.set_hair(0, 0);
    		}else{
    			if(DataGame.get_databaseHair()[currentItem-1][currentItemColor]){
    		    	DataGame.set_hair(currentItem, currentItemColor);
    			}else{
    				set_hair(DataGame.get_hair_id(), DataGame.get_hair_color());
    			}
    		}
    	}else if(currentType==1){//body
	    	if(DataGame.get_databaseBodyColor()[currentItem*11+currentItemColor]){
	    		DataGame.set_body(currentItem, currentItemColor);
	    	}else{
	    		set_body(DataGame.get_body_id(), DataGame.get_body_color());
	    	}
		}else if(currentType==2){//eye
	    	if(DataGame.get_databaseEyeColor()[currentItem*11+currentItemColor]){
	    		DataGame.set_eye(currentItem, currentItemColor);
	    	}else{
	    		set_eye(DataGame.get_eye_id(), DataGame.get_eye_color());
	    	}
		}else if(currentType==3){//claw
			if(currentItem==0){
				DataGame.set_claw(0, 0);
			}else{
				if(DataGame.get_claw(currentItem, currentItemColor))
					DataGame.set_claw(currentItem, currentItemColor);
				else
					set_claw(DataGame.get_claw_id(), DataGame.get_claw_color());
			}
		}
    }
    
    @Override
    public boolean back_pressed() {
    	// Back does the same as the exit button: save or revert the preview, destroy, then show
    	// the main screen.
    	save_item();
    	destroy();
    	MainScreen.INSTANCE.visible = true;
    	return false;
    }
}
