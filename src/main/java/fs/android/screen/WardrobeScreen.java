/*
 * This screen is drawn over the main room and lets the player try on clothing in four categories,
 * numbered 0 to 3. The player chooses a category from a sliding button menu, steps through item
 * numbers with two arrows, picks one of 11 colours from a two-row table, and can offer an unowned
 * item and colour to the shop through Shop.itemBuy. create packs every image into one atlas and
 * registers a shop callback that records purchases in DataGame. render redraws the room, player,
 * poop, pet and overlays each frame. The touch handlers change currentType, currentCloth and
 * currentClothColor and preview each choice on Player right away, while save_cloth decides what
 * DataGame keeps when the category changes or the screen closes.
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
import fs.android.datagame.Cloth;
import fs.android.main.Language;
import fs.android.player.Pet;
import fs.android.player.Player;
import fs.android.player.Poop;
import fs.android.resources.Icon;
import fs.android.resources.PublicTexture;
import fs.android.resources.Shop;

/**
 * All fields live on the one shared instance, so safe_destroy resets them; otherwise a second
 * opening would start with the previous selection and animation state.
 */
public class WardrobeScreen extends BaseScreen{
    
    public static WardrobeScreen INSTANCE = new WardrobeScreen();
    
    /**
     * Built in create and disposed in safe_destroy; every region is looked up by the name it was
     * packed under.
     */
    private TextureAtlas texture_atlas;
    
    private TextureRegion texColor;
    private TextureRegion texTag;
    private TextureRegion texExit;
    private TextureRegion texExitClicked;
    
    private boolean bButtonExitClicked = false;
    /**
     * Index 0 is the left arrow and index 1 the right arrow; touch_down sets them and touch_up
     * clears both, and render draws a pressed arrow at 1.5 times its size.
     */
    private boolean ArrowClicked[] = new boolean[2];
    
    /**
     * 0 means no item is worn; values from 1 up to the category's MAX are items, and the DataGame
     * ownership arrays and Cloth arrays are indexed with currentCloth-1.
     */
    private int currentCloth = 0;
    /**
     * Colour slot from 0 to 10; slots 0 to 5 form the top row of the colour table and slots 6 to
     * 10 the bottom row.
     */
    private int currentClothColor = 0;
    /**
     * Category 0 to 3; every branch in this class uses it to pick the matching DataGame, Cloth and
     * Player members, and the menu button images are named after it.
     */
    private int currentType = 0;
    /**
     * True while the category menu is open or opening; ShowButtons only becomes true once the
     * slide-out animation has finished.
     */
    private boolean changeType = false;
    /**
     * 0 means no colour-bar animation is running; otherwise it holds the millisecond time when the
     * current 100 ms slide ends. ShowBar is true while the bar is fully open.
     */
    private long tickBar;
    private boolean ShowBar;
    /**
     * Same timing scheme as tickBar, applied to the category menu buttons.
     */
    private long tickButtons;
    private boolean ShowButtons; 
            
    @Override
    public void create(SpriteBatch buffer) {
        // When register returns false, the method stops here, so no atlas or shop callback is set
        // up on that call.
        if (!super.register(buffer)) return;
        
        Pixmap clothColor = new Pixmap(Gdx.files.internal("gfx/player edit/color.png"));
        Pixmap clothTag = new Pixmap(Gdx.files.internal("gfx/player edit/tag.png"));
        
        Pixmap menuExit = new Pixmap(Gdx.files.internal("gfx/window/exit.png"));
        Pixmap clothBuy = new Pixmap(Gdx.files.internal("gfx/player edit/bought.png"));
        Pixmap menuArrow = new Pixmap(Gdx.files.internal("gfx/window/arrow.png"));
        Pixmap clothSelect = new Pixmap(Gdx.files.internal("gfx/player edit/select.png"));
        Pixmap menuExitClicked = new Pixmap(Gdx.files.internal("gfx/window/exit_clicked.png"));
        
        // Eight images alternate between a plain button and its "s" variant for each of the four
        // categories.
        Pixmap pButton[] = { new Pixmap(Gdx.files.internal("gfx/player edit/wardrobe buttons/button 0.png")),new Pixmap(Gdx.files.internal("gfx/player edit/wardrobe buttons/button 0s.png")), new Pixmap(Gdx.files.internal("gfx/player edit/wardrobe buttons/button 1.png")), new Pixmap(Gdx.files.internal("gfx/player edit/wardrobe buttons/button 1s.png")), new Pixmap(Gdx.files.internal("gfx/player edit/wardrobe buttons/button 2.png")), new Pixmap(Gdx.files.internal("gfx/player edit/wardrobe buttons/button 2s.png")), new Pixmap(Gdx.files.internal("gfx/player edit/wardrobe buttons/button 3.png")), new Pixmap(Gdx.files.internal("gfx/player edit/wardrobe buttons/button 3s.png")) };
        
        // Pages are 1024x512 in RGBA4444 with 2 px padding; if the images do not fit on one page
        // the packer opens more, which is why the page count is printed below.
        PixmapPacker pack = new PixmapPacker(1024, 512, Pixmap.Format.RGBA4444, 2, false);
        
        pack.pack("color", clothColor);
        pack.pack("tag", clothTag);
        pack.pack("exit", menuExit);
        pack.pack("bought", clothBuy);
        pack.pack("arrow", menuArrow);
        pack.pack("select", clothSelect);
        pack.pack("exit_clicked", menuExitClicked);
        
        int x;
        
        for (x = 0; x < pButton.length; x++) {
            // x/2 gives the category and an odd x gives the "s" variant; for example x = 5 packs
            // "button 2s". draw_tag looks these names up as "button "+currentType+"s" and "button
            // "+x, so the two sets of names must match.
            int id = x/2;
            boolean s; if (x-(id*2) > 0) s = true; else s = false;
            pack.pack("button "+id+((s) ? "s" : ""), pButton[x]);
        }
        
        texture_atlas = pack.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
        
        System.out.println("WardrobeScreen have "+texture_atlas.getTextures().size()+" page(s)");
        
        // The packer has already copied these pixels into its own page pixmaps, so the source
        // pixmaps are no longer needed after the atlas is generated.
        clothColor.dispose();
        clothTag.dispose();
        
        menuExit.dispose();
        clothBuy.dispose();
        menuArrow.dispose();
        clothSelect.dispose();
        menuExitClicked.dispose();
        
        for (x = 0; x < pButton.length; x++) {
            pButton[x].dispose();
        }
        
        // Only these four regions are cached; arrow, bought, select and the buttons are looked up
        // by name each time they are drawn.
        texColor = texture_atlas.findRegion("color");
        texTag = texture_atlas.findRegion("tag");
        texExit = texture_atlas.findRegion("exit");
        texExitClicked = texture_atlas.findRegion("exit_clicked");
        
        // Loaded from the glasses getters because currentType starts at 0, which is the glasses
        // category in every branch.
        currentCloth = DataGame.get_glasses_id();
        currentClothColor = DataGame.get_glasses_color();
        
        // The type passed to bought is the fourth argument given to Shop.Item in touch_down, so 0
        // to 3 map to the same categories used throughout this screen.
        Shop.createShop(false, new Shop.events() {
            @Override
            public void bought(int id, int amount, int type) {
                
                // Shop item ids pack item and colour as item*11 + colour, and item here is
                // zero-based. For example, item 3 in colour 4 is sent as 2*11+4 = 26 and decodes
                // to item 2, colour 4. It must match the encoding in touch_down.
                int item = id/11;
                int color = id%11;
                
                if (type == 1) DataGame.add_shirt(item, color);
                else if (type == 2) DataGame.add_boot(item, color);
                else if (type == 0) DataGame.add_glasses(item, color);
                else if (type == 3) DataGame.add_bracelet(item, color);
                
            }
        });
        
        // Rendering is enabled only after the atlas regions and selection are ready, because
        // render dereferences them.
        super.enable_render();
    }
    
    @Override
    public void safe_destroy() {
        
        // When unregister returns false, nothing is disposed or reset.
        if (!super.unregister()) return;
        
        bButtonExitClicked = false;
        
        texture_atlas.dispose();
        texture_atlas = null;
        texColor = null;
        texTag = null;
        texExit = null;
        texExitClicked = null;
        
        currentCloth = 0;
        currentClothColor = 0;
        
        changeType = false;
        currentType = 0;
        
        tickBar = 0;
        ShowBar = false;
        
        tickButtons = 0;
        ShowButtons = false;
        
        ArrowClicked[0] = false;
        ArrowClicked[1] = false;
    }
      
    @Override
    public void render() {
        
        // The room, player, poop and pet are drawn first so the colour bar, tag, arrows and exit
        // button sit on top of them.
        MainScreen.INSTANCE.draw_room();
        
        Player.INSTANCE.draw(batch, 132, 250, true);
        Poop.INSTANCE.draw_poop(batch);
        Pet.INSTANCE.draw(batch, 120, 750);
        
        draw_colortable();
        draw_tag();
        
        // Both arrows are hidden while the category menu is open.
        if (!changeType) {
            TextureRegion texArrow = texture_atlas.findRegion("arrow");
            
            // The left arrow shows only when stepping down is possible; 0 is the "none" item.
            if (currentCloth > 0) {
                boolean c = ArrowClicked[0];

                // The size factor s is 1.5 when pressed, and x = w/2 + 50 - s*w/2 keeps the centre
                // fixed at 50 + w/2. For example, with w = 100 a pressed arrow starts at 25 and
                // spans 150, so its centre stays at 100. The flipX flag mirrors this arrow so it
                // points left.
                batch.draw(texArrow.getTexture(), texArrow.getRegionWidth()/2 + 50 - ( (c) ? 1.5f : 1.f ) * (texArrow.getRegionWidth()/2),  texArrow.getRegionHeight()/2 + 444.0f - ( (c) ? 1.5f : 1.f ) * (texArrow.getRegionHeight()/2), ( (c) ? 1.5f : 1.f ) * texArrow.getRegionWidth(), ( (c) ? 1.5f : 1.f ) * texArrow.getRegionHeight(),
                    texArrow.getRegionX(), texArrow.getRegionY(), texArrow.getRegionWidth(), texArrow.getRegionHeight(), true, false);
            }
            
            boolean show = true;
            
            // The right arrow is hidden once currentCloth reaches the MAX of the active category.
            if (currentType == 0 && currentCloth == Cloth.MAX_GLASSES) show = false;
            else if (currentType == 1 && currentCloth == Cloth.MAX_SHIRT) show = false;
            else if (currentType == 2 && currentCloth == Cloth.MAX_BOOT) show = false;
            else if (currentType == 3 && currentCloth == Cloth.MAX_BRACELET) show = false;
            
            if (show) {
            
                boolean c = ArrowClicked[1];

                batch.draw(texArrow.getTexture(), texArrow.getRegionWidth()/2 + 540.0f - ( (c) ? 1.5f : 1.f ) * (texArrow.getRegionWidth()/2), texArrow.getRegionHeight()/2 + 444.0f - ( (c) ? 1.5f : 1.f ) * (texArrow.getRegionHeight()/2), ( (c) ? 1.5f : 1.f ) * texArrow.getRegionWidth(), ( (c) ? 1.5f : 1.f ) * texArrow.getRegionHeight(),
                    texArrow.getRegionX(), texArrow.getRegionY(), texArrow.getRegionWidth(), texArrow.getRegionHeight(), false, false);
            }
        }
        
        // The exit button sits in the top right corner of the 640x960 layout with a 10 px margin.
        float ex = 640-texExit.getRegionWidth() -10;
        float ey = 960 - texExit.getRegionHeight() -10;
        
        if (bButtonExitClicked) batch.draw(texExitClicked, ex, ey);
        else batch.draw(texExit, ex, ey);
        
    }
    
    private void draw_colortable() {
        
        // The colour bar is only meaningful for a real item, because its rows read the ownership
        // arrays at currentCloth-1.
        if (currentCloth != 0) {
            
            float tick = 1.f;
            
            if (!ShowBar) {
                // On the first frame the end time is set 100 ms ahead and tick rises from 0 to 1.
                // For example, with 60 ms left tick = 1 - 60/100 = 0.4.
                if (tickBar == 0) tickBar = System.currentTimeMillis()+100;

                tick = 1f-(tickBar-System.currentTimeMillis())/100f;

                // Once past the end time, tick is held at 1 and ShowBar is set, so later frames
                // skip the timing code; touch_down accepts colour taps only from this point.
                if (tick > 1.f) {
                    tick = 1.0f;
                    ShowBar = true;
                    tickBar = 0;
                }
            
            }
            
            // While the bar opens its contents are shifted down by up to 240; at tick 0.4 the
            // shift is 240*0.6 = 144.
            float slide_h = 240*(1-tick);
            
            // texNull is drawn tinted as a translucent black backdrop, and the tint must be reset
            // afterwards or every later draw this frame would come out dark.
            batch.setColor(0, 0, 0, 0.6f);
            batch.draw(PublicTexture.texNull, 0, 0, 640, (240)*tick);
            batch.setColor(1, 1, 1, 1);
            
            batch.draw(texColor, 320-(texColor.getRegionWidth()/2), 10-slide_h);
            
            float coor_x = 320-(texColor.getRegionWidth()/2);
            // The colour image is split into six columns; the top row centres its six colours in
            // them, and the bottom row's five colours sit half a column to the right, on the
            // column borders.
            float color_size = texColor.getRegionWidth()/6;
            
            TextureRegion texBought = texture_atlas.findRegion("bought");
            
            int x;
            // c1
            for (x = 0; x < 6; x++) {
                // A bought marker is drawn over each colour of the current item that the player
                // already owns.
                if (currentType == 1 && DataGame.get_databaseShirt()[currentCloth-1][x]) batch.draw(texBought, x*(color_size)+coor_x+(color_size)/2 -(texBought.getRegionWidth()/2), 190-slide_h); 
                else if (currentType == 2 && DataGame.get_databaseBoot()[currentCloth-1][x]) batch.draw(texBought, x*(color_size)+coor_x+(color_size)/2 -(texBought.getRegionWidth()/2), 190-slide_h);
                else if (currentType == 0 && DataGame.get_databaseGlasses()[currentCloth-1][x]) batch.draw(texBought, x*(color_size)+coor_x+(color_size)/2 -(texBought.getRegionWidth()/2), 190-slide_h);
                else if (currentType == 3 && DataGame.get_databaseBracelet()[currentCloth-1][x]) batch.draw(texBought, x*(color_size)+coor_x+(color_size)/2 -(texBought.getRegionWidth()/2), 190-slide_h);
                
                // The select marker highlights the active colour when it is in the top row.
                if (currentClothColor == x) batch.draw(texture_atlas.findRegion("select"), x*(color_size)+coor_x+(color_size)/2 -18, 222-(color_size/2)-17-slide_h);
            }

            // c2
            for (x = 0; x < 5; x++) {
                // Bottom-row entries are colour slots x+6, centred at (x+1)*color_size from the
                // left edge of the image.
                if (currentType == 1 && DataGame.get_databaseShirt()[currentCloth-1][x+6]) batch.draw(texBought, x*(color_size)+coor_x+(color_size) -(texBought.getRegionWidth()/2), 88-slide_h); 
                else if (currentType == 2 && DataGame.get_databaseBoot()[currentCloth-1][x+6]) batch.draw(texBought, x*(color_size)+coor_x+(color_size) -(texBought.getRegionWidth()/2), 88-slide_h);
                else if (currentType == 0 && DataGame.get_databaseGlasses()[currentCloth-1][x+6]) batch.draw(texBought, x*(color_size)+coor_x+(color_size) -(texBought.getRegionWidth()/2), 88-slide_h);
                else if (currentType == 3 && DataGame.get_databaseBracelet()[currentCloth-1][x+6]) batch.draw(texBought, x*(color_size)+coor_x+(color_size) -(texBought.getRegionWidth()/2), 88-slide_h);

                if (currentClothColor == x+6) batch.draw(texture_atlas.findRegion("select"), x*(color_size)+coor_x+(color_size) -18, 120-(color_size/2)-17-slide_h);
            }
            
        } else {
            
            // When the item drops to 0 while the bar is open, it slides away over 100 ms. Only the
            // backdrop and colour image are drawn, because ownership cannot be read for item 0.
            if (ShowBar) {

                if (tickBar == 0) tickBar = System.currentTimeMillis()+100;
                // tick falls from 1 to 0, so with 30 ms left it is 0.3; once negative the bar is
                // marked closed and drawing stops on the next frame.
                float tick = (tickBar-System.currentTimeMillis())/100f;

                if (tick < 0.f) {
                    tick = 0.f;
                    ShowBar = false;
                    tickBar = 0;
                }
                
                batch.setColor(0, 0, 0, 0.6f);
                batch.draw(PublicTexture.texNull, 0, 0, 640, (240)*tick);
                batch.setColor(1, 1, 1, 1);
                
                batch.draw(texColor, 320-(texColor.getRegionWidth()/2), 10-(240*(1-tick))); 
                
            }
        }
    }
    
    private void draw_tag() {
        
        // The "s" image of the active category is the permanent top-left button, drawn last in
        // this method.
        TextureRegion texButton = texture_atlas.findRegion("button "+currentType+"s");
        float tag_x = 120;
        // The tag's height is placed relative to the top button and the tag's own height, with 20
        // px of total margin.
        float tag_y = 960 - texButton.getRegionHeight()/2 - texTag.getRegionHeight()/2 -10 -10;
        
        batch.draw(texTag, tag_x, tag_y);
        
        // The item number is centred on x = tag_x + 170 by subtracting half of its measured text
        // width.
        PublicTexture.font1.draw(batch, String.valueOf(currentCloth), (tag_x+67)+103-(PublicTexture.font1.getBounds(String.valueOf(currentCloth)).width/2), tag_y+37);
        
        if (currentCloth > 0) {
            
            boolean gold = false;
            int price = 0;
            boolean show_price = false;

            // A price is shown only when the active colour of the current item is not owned; price
            // and currency come from the Cloth entry at currentCloth-1.
            if (currentType == 1 && !DataGame.get_databaseShirt()[currentCloth-1][currentClothColor]) {
                gold = Cloth.cShirt[currentCloth-1].gold;
                price = Cloth.cShirt[currentCloth-1].price;
                show_price = true;
            } else if (currentType == 2 && !DataGame.get_databaseBoot()[currentCloth-1][currentClothColor]) {
                gold = Cloth.cBoot[currentCloth-1].gold;
                price = Cloth.cBoot[currentCloth-1].price;
                show_price = true;
            } else if (currentType == 0 && !DataGame.get_databaseGlasses()[currentCloth-1][currentClothColor]) {
                gold = Cloth.cGlasses[currentCloth-1].gold;
                price = Cloth.cGlasses[currentCloth-1].price;
                show_price = true;
            } else if (currentType == 3 && !DataGame.get_databaseBracelet()[currentCloth-1][currentClothColor]) {
                gold = Cloth.cBracelet[currentCloth-1].gold;
                price = Cloth.cBracelet[currentCloth-1].price;
                show_price = true;
            }

            if (show_price) {

                TextureRegion texCoin;

                // The coin icon is chosen by the item's gold flag.
                if (gold) texCoin = Icon.get_texture(37);
                else texCoin = Icon.get_texture(38);

                batch.draw(texCoin, tag_x+64, tag_y+41);
                PublicTexture.font1.draw(batch, String.valueOf(price), tag_x+64+50, tag_y+41+35);
            } else {

                // For an owned colour, a language label replaces the price.
                PublicTexture.font1.draw(batch, Language.texto(51), tag_x+64, tag_y+41+35);

            }
        }
        
        // The three other categories slide down from under the top button, stacked in steps of 120
        // at full tick. For example, with currentType 1, buttons 0, 2 and 3 get value 1, 2 and 3
        // and end at 715, 595 and 475.
        if (changeType) {
            
            float tick = 1.f;
            
            if (!ShowButtons) {
                if (tickButtons == 0) tickButtons = System.currentTimeMillis()+100;

                tick = 1f-(tickButtons-System.currentTimeMillis())/100f;

                if (tick > 1.f) {
                    tick = 1.0f;
                    ShowButtons = true;
                    tickButtons = 0;
                }
            
            }
            
            int value = 0;
            
            for (int x = 0; x < 4; x++) {
            
                if (x != currentType) {
                    
                    value++;
                    
                    batch.draw(texture_atlas.findRegion("button "+x), 10, 835-(value*120*tick));
                }
            }
        } else if (ShowButtons) {
            
                if (tickButtons == 0) tickButtons = System.currentTimeMillis()+100;
                float tick = (tickButtons-System.currentTimeMillis())/100f;

                if (tick < 0.f) {
                    tick = 0.f;
                    ShowButtons = false;
                    tickButtons = 0;
                }
                
                int value = 0;
            
                for (int x = 0; x < 4; x++) {

                    if (x != currentType) {

                        value++;

                        batch.draw(texture_atlas.findRegion("button "+x), 10, 835-(value*120*tick));
                    }
                }
        } 
        
        // The active category button is drawn after the sliding buttons so it covers them while
        // they pass underneath.
        batch.draw(texButton, 10, 960 - texButton.getRegionHeight() -10);
    }
    
    @Override
    public void touch_down(int x, int y, int pointer) {
        
        // A press on exit only marks it as pressed; the screen closes in touch_up if the release
        // is still on the button.
        if (x >= 511 && y >= 839) bButtonExitClicked = true;
        else if (x <= 120+10 && y >= 960-(120+10)) { 
            if (changeType && ShowButtons) changeType = false;
            else if (!changeType && !ShowButtons) changeType = true; }  
        else {
            // Row z covers 835-(z+1)*120 up to 120 above that, matching the order in which
            // draw_tag stacks the buttons.
            if (changeType && x <= 120+10 && ShowButtons) {
                
                for (int z = 0; z < 3; z++) {
                    if (y >= (835-((z+1)*120)) && y <= (835-((z+1)*120))+120) {
                        // The selection is saved before currentType changes, so it is stored under
                        // the category it belongs to.
                        save_cloth();
                        
                        // Rows skip the active category, so a row at or past it is shifted by one.
                        // For example, with currentType 1, row z = 1 selects category 2.
                        if (z >= currentType) z++;
                        
                        currentType = z;
                        changeType = false;
                        
                        if (currentType == 2) {
                            currentCloth = DataGame.get_boot_id();
                            currentClothColor = DataGame.get_boot_color();
                        } else if (currentType == 1) {
                            currentCloth = DataGame.get_shirt_id();
                            currentClothColor = DataGame.get_shirt_color();
                        } else if (currentType == 0) {
                            currentCloth = DataGame.get_glasses_id();
                            currentClothColor = DataGame.get_glasses_color();
                        } else if (currentType == 3) {
                            currentCloth = DataGame.get_bracelet_id();
                            currentClothColor = DataGame.get_bracelet_color();
                        }
                        
                        return;
                    }
                }  
            }
            
            // Any other touch closes the menu.
            changeType = false;
            
            
            // Colour taps count only while the bar is fully open and a real item is selected.
            if (y <= 240 && currentCloth > 0 && ShowBar) {
                
                float coor_x = 320-(texColor.getRegionWidth()/2);
                float color_size = texColor.getRegionWidth()/6;
                
                // color 1
                if (y >= 120 && x >= coor_x && x <= coor_x+(texColor.getRegionWidth())) {
                    
                    float clicked_x = x-coor_x;
                    int clicked_id = (int)(clicked_x/color_size);
                    
                    if (clicked_id > 5) clicked_id = 5;
                    
                    if (currentType == 2) set_boot(currentCloth, clicked_id);
                    else if (currentType == 1) set_shirt(currentCloth, clicked_id);
                    else if (currentType == 0) set_glasses(currentCloth, clicked_id);
                    else if (currentType == 3) set_bracelet(currentCloth, clicked_id);
                    
                    return;
                }
                
                // color 2
                else if (y < 120 && x >= coor_x+((color_size)/2) && x <= (coor_x+(texColor.getRegionWidth()))-((color_size)/2)) {
                    
                    float clicked_x = x-coor_x -((color_size)/2);
                    int clicked_id = (int)(clicked_x/color_size) +6;
                    
                    if (clicked_id > 10) clicked_id = 10;
                    
                    if (currentType == 2) set_boot(currentCloth, clicked_id);
                    else if (currentType == 1) set_shirt(currentCloth, clicked_id);
                    else if (currentType == 0) set_glasses(currentCloth, clicked_id);
                    else if (currentType == 3) set_bracelet(currentCloth, clicked_id);
                    
                    return;
                }
            }
            
            // The arrow band spans y from 407 to 553; x up to 100 is the left arrow and x from 540
            // is the right arrow.
            if (!changeType && y >= 407 && y <= 407+146) {
            
                if (x <= 100) {
                    ArrowClicked[0] = true;
                    // The colour is kept when stepping, so the player may preview a colour they do
                    // not own; save_cloth undoes such a preview later.
                    currentCloth--;

                    // Clamped at 0, which means no item.
                    if (currentCloth < 0) currentCloth = 0;

                    if (currentType == 1) set_shirt(currentCloth, currentClothColor);
                    else if (currentType == 2) set_boot(currentCloth, currentClothColor);
                    else if (currentType == 0) set_glasses(currentCloth, currentClothColor);
                    else if (currentType == 3) set_bracelet(currentCloth, currentClothColor);

                    return;
                }

                else if (x >= 540) {

                    ArrowClicked[1] = true;
                    // Clamped to the MAX of the active category, matching the check that hides the
                    // right arrow in render.
                    currentCloth++;

                    if (currentType == 1) {
                        
                        if (currentCloth > Cloth.MAX_SHIRT) currentCloth = Cloth.MAX_SHIRT;
                        
                        set_shirt(currentCloth, currentClothColor);

                    } else if (currentType == 2) {
                        
                        if (currentCloth > Cloth.MAX_BOOT) currentCloth = Cloth.MAX_BOOT;
                        
                        set_boot(currentCloth, currentClothColor);

                    } else if (currentType == 0) {
                        
                        if (currentCloth > Cloth.MAX_GLASSES) currentCloth = Cloth.MAX_GLASSES;
                        
                        set_glasses(currentCloth, currentClothColor);

                    } else if (currentType == 3) {
                        
                        if (currentCloth > Cloth.MAX_BRACELET) currentCloth = Cloth.MAX_BRACELET;
                        
                        set_bracelet(currentCloth, currentClothColor);

                    }
                    
                    return;
                }
            }
            
            // A tap on the tag offers the current item and colour for sale only when it is not
            // owned. The id uses the same item*11 + colour packing the bought callback decodes,
            // and the fourth argument is the category.
            if (x >= 130 && x <= 130+texTag.getRegionWidth() && y >= 903 - (texTag.getRegionHeight()/2) -10 -10) {
                
                if (currentType == 1) {
                    
                    if (currentCloth > 0) {
                        if (!DataGame.get_databaseShirt()[currentCloth-1][currentClothColor]) Shop.itemBuy = new Shop.Item((currentCloth-1)*11 + currentClothColor, Language.texto(48) + " #" + currentCloth, currentClothColor + 62 + 1, 1, Cloth.cShirt[currentCloth-1].price, Cloth.cShirt[currentCloth-1].gold);
                    }
                } else if (currentType == 2) {
                    
                    if (currentCloth > 0) {
                        if (!DataGame.get_databaseBoot()[currentCloth-1][currentClothColor]) Shop.itemBuy = new Shop.Item((currentCloth-1)*11 + currentClothColor, Language.texto(49) + " #" + currentCloth, currentClothColor + 62 + 1, 2, Cloth.cBoot[currentCloth-1].price, Cloth.cBoot[currentCloth-1].gold);
                    }
                } else if (currentType == 0) {
                    
                    if (currentCloth > 0) {
                        if (!DataGame.get_databaseGlasses()[currentCloth-1][currentClothColor]) Shop.itemBuy = new Shop.Item((currentCloth-1)*11 + currentClothColor, Language.texto(50) + " #" + currentCloth, currentClothColor + 62 + 1, 0, Cloth.cGlasses[currentCloth-1].price, Cloth.cGlasses[currentCloth-1].gold);
                    }
                } else if (currentType== 3) {
                    if (currentCloth > 0) {
                        if (!DataGame.get_databaseBracelet()[currentCloth-1][currentClothColor]) Shop.itemBuy = new Shop.Item((currentCloth-1)*11 + currentClothColor, Language.texto(52) + " #" + currentCloth, currentClothColor + 62 + 1, 3, Cloth.cBracelet[currentCloth-1].price, Cloth.cBracelet[currentCloth-1].gold);
                    }
                }
                
            } else Poop.INSTANCE.touch_poop(x, y);
            
        }
    }
    
    @Override
    public void touch_move(int x, int y, int pointer) {
    }
    
    @Override
    public void touch_up(int x, int y, int pointer) {
        
        // Any release returns both arrows to normal size.
        ArrowClicked[0] = false;
        ArrowClicked[1] = false;
        
        // Exit happens only when the release also falls on the button; sliding off cancels the
        // press.
        if (bButtonExitClicked && x >= 511 && y >= 839) {
        
            // The outfit is saved before destroy so the shown selection is applied to DataGame
            // first.
            save_cloth();
            destroy();
            MainScreen.INSTANCE.visible = true;
        }
        else bButtonExitClicked = false;
    }
    
    /**
     * Each setter updates the screen's selection and the Player preview together, so the two never
     * disagree.
     */
    private void set_bracelet(int id, int color) {
        currentCloth = id;
        currentClothColor = color;
        Player.INSTANCE.set_bracelet(currentCloth, currentClothColor); }

    private void set_glasses(int id, int color) {
        currentCloth = id;
        currentClothColor = color;
        Player.INSTANCE.set_glasses(currentCloth, currentClothColor); }
    
    private void set_shirt(int id, int color) { 
        currentCloth = id;
        currentClothColor = color;
        Player.INSTANCE.set_shirt(currentCloth, currentClothColor); }

    private void set_boot(int id, int color) {
        currentCloth = id;
        currentClothColor = color;
        Player.INSTANCE.set_boot(currentCloth, currentClothColor); }
    
    /**
     * For the active category, "none" or an owned item and colour is written to DataGame. An
     * unowned preview is not stored; instead the stored item and colour are reloaded into both the
     * screen and the Player.
     */
    private void save_cloth() {
        
        if (currentType == 1) {
            
            if (currentCloth == 0) {
                DataGame.set_shirt(0, 0);
            } else if (DataGame.get_databaseShirt()[currentCloth-1][currentClothColor]) {
                DataGame.set_shirt(currentCloth, currentClothColor);
            } else set_shirt(DataGame.get_shirt_id(), DataGame.get_shirt_color());
            
        } else if (currentType == 2) {
            
            if (currentCloth == 0) {
                DataGame.set_boot(0, 0);
            } else if (DataGame.get_databaseBoot()[currentCloth-1][currentClothColor]) {
                DataGame.set_boot(currentCloth, currentClothColor);
            } else set_boot(DataGame.get_boot_id(), DataGame.get_boot_color());
            
        } else if (currentType == 0) {
            
            if (currentCloth == 0) {
                DataGame.set_glasses(0, 0);
            } else if (DataGame.get_databaseGlasses()[currentCloth-1][currentClothColor]) {
                DataGame.set_glasses(currentCloth, currentClothColor);
            } else set_glasses(DataGame.get_glasses_id(), DataGame.get_glasses_color());
            
        } else if (currentType == 3) {
            
            if (currentCloth == 0) {
                DataGame.set_bracelet(0, 0);
            } else if (DataGame.get_databaseBracelet()[currentCloth-1][currentClothColor]) {
                DataGame.set_bracelet(currentCloth, currentClothColor);
            } else set_bracelet(DataGame.get_bracelet_id(), DataGame.get_bracelet_color());
        }
    }
    
    @Override
    public boolean back_pressed() {
        
        // The back button does the same as exit and returns false.
        save_cloth();
        destroy();
        MainScreen.INSTANCE.visible = true;
        
        return false;
    }
}
