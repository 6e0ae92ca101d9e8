/*
 * Runs a modal purchase dialog held entirely in static state: other code assigns itemBuy,
 * createShop picks the single or amount layout and the callback, and draw renders whichever layout
 * buyAmount selects on each call. touch_down only marks which button was pressed, while touch_up
 * acts only when the release lands on a pressed button, deducting currency through buyItem,
 * calling the events callback and clearing itemBuy. Each draw lazily packs its layout's images
 * into the texShop atlas and refreshes tick, so getTick can be compared against the time to decide
 * when to call unload. Item clamps the chosen amount and caches whether the player can afford it.
 */
package fs.android.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import fs.android.data.ConstantsGame;
import fs.android.data.DataGame;

public class Shop {

    /**
     * Holds the atlas for one layout only; the single and amount layouts pack different images
     * under shared region names, so it must be rebuilt when the layout changes.
     */
    private static TextureAtlas texShop;
    /**
     * Time in milliseconds after which the atlas counts as idle; using() pushes it forward.
     */
    private static long tick;
    /**
     * Item shown in the dialog; while it is null, draw does nothing and touch_up only resets the
     * pressed flags.
     */
    public static Item itemBuy;

    /**
     * Selects draw_amount, which has minus and plus controls, instead of draw_single; touch_up
     * also honours minus and plus only when this is true.
     */
    private static boolean buyAmount;
    private static events buyEvent;

    /**
     * Pressed-state flags set by touch_down and cleared at the end of every touch_up; they decide
     * which highlighted button images are drawn.
     */
    private static boolean accept_button;
    private static boolean decline_button;

    private static boolean minus_button;
    private static boolean plus_button;

    /**
     * Only a request flag: destroy() sets it and safe_destroy clears it, while the teardown itself
     * happens in safe_destroy.
     */
    public static boolean destroy = false;

    /**
     * Unloading here drops any atlas built for the other layout, because draw packs a new atlas
     * only when texShop is null; without it the amount layout would look up minus and plus regions
     * in an atlas that lacks them.
     */
    public static void createShop(boolean canAmount, events bought) {
        buyAmount = canAmount;
        buyEvent = bought;
        unload();
    }

    /**
     * Charges price times amount in the item's currency, so price 25 with amount 3 removes 75;
     * canBuy comes from the last setAmount, so the balance is not rechecked here.
     */
    private static boolean buyItem() {
        boolean bought = false;
        if (itemBuy != null && itemBuy.canBuy) {
            if (itemBuy.gold) {
                DataGame.del_gold(itemBuy.price * itemBuy.amount);
            } else {
                DataGame.del_silver(itemBuy.price * itemBuy.amount);
            }
            bought = true;
        }
        return bought;
    }

    public static void unload() {
        if (texShop != null) {
            texShop.dispose();
            texShop = null;
            System.out.println("texShop is now unloaded!");
        }
    }

    /**
     * Sets the idle deadline to now plus TEXTURE_UNLOAD_TIME; every draw that shows an item calls
     * this.
     */
    public static void using() {
        tick = System.currentTimeMillis() + ConstantsGame.TEXTURE_UNLOAD_TIME;
    }

    public static long getTick() {
        return tick;
    }

    public static void draw(SpriteBatch batch) {
        if (!buyAmount) {
            draw_single(batch);
        } else {
            draw_amount(batch);
        }
    }

    private static void draw_single(SpriteBatch batch) {
        if (itemBuy != null) {
            using();
            // The first draw after unload packs the four images into one 1024x512 RGBA4444 page
            // with 2 px padding, then frees the pixmaps because the packer has already copied them
            // into its page.
            if (texShop == null) {
                Pixmap[] pixmaps = new Pixmap[4];
                pixmaps[0] = new Pixmap(Gdx.files.internal("gfx/window/buy window.png"));
                pixmaps[1] = new Pixmap(Gdx.files.internal("gfx/window/accept.png"));
                pixmaps[2] = new Pixmap(Gdx.files.internal("gfx/window/accept gray.png"));
                pixmaps[3] = new Pixmap(Gdx.files.internal("gfx/window/decline.png"));
                PixmapPacker pack = new PixmapPacker(1024, 512, Pixmap.Format.RGBA4444, 2, false);
                pack.pack("buy window", pixmaps[0]);
                pack.pack("accept", pixmaps[1]);
                pack.pack("accept gray", pixmaps[2]);
                pack.pack("decline", pixmaps[3]);
                texShop = pack.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
                for (Pixmap pixmap : pixmaps) {
                    pixmap.dispose();
                }
            }

            // Tints texNull black at 80% opacity behind the window, then restores white so later
            // draws are not darkened.
            batch.setColor(0, 0, 0, 0.8f);
            batch.draw(PublicTexture.texNull, 0, 0);
            batch.setColor(1, 1, 1, 1);

            //draw block shop

            int yh = 326;
            TextureRegion buyWindow = texShop.findRegion("buy window");
            // Centres the window about x 320 with its bottom at y 317; the touch handlers
            // hard-code the same origin as xb 23 and yb 317, which match only for a window 594 px
            // wide.
            float x = 320 - buyWindow.getRegionWidth() / 2;
            float y = 480 - 163;
            batch.draw(buyWindow, x, y);

            if (itemBuy.pattern_id > 0) {
                Pattern.draw_pattern(batch, (int)x+43+6, (int)y+133+42, 496, 104, itemBuy.pattern_id-1, itemBuy.pattern_type);
            }

            // item_icon is one-based, with 0 meaning none; without an icon the text column moves
            // left because icon_x drops from 100 to 40 and icon_w to 0, so a 100 px icon puts t_x
            // at x + 180 and no icon puts it at x + 70.
            TextureRegion iconWindow = itemBuy.item_icon > 0 ? Icon.get_texture(itemBuy.item_icon - 1) : null;
            float icon_w = iconWindow != null ? iconWindow.getRegionWidth() : 0;
            float icon_h = iconWindow != null ? iconWindow.getRegionHeight() : 0;
            float icon_x = iconWindow != null ? 100 : 40;

            if (iconWindow != null) {
                batch.draw(iconWindow, x + icon_x - icon_w / 2, yh + y - 37 - 61 - icon_h / 2);
            }
            float t_x = x + icon_x + icon_w / 2 + 30;
            PublicTexture.draw_text(batch, 2, itemBuy.item_name, t_x, yh + y - 55, buyWindow.getRegionWidth() - t_x - 20);

            // Picks icon 37 when the price is in gold and 38 otherwise, placed at the text column;
            // the price text starts 55 px to its right.
            batch.draw(Icon.get_texture(itemBuy.gold ? 37 : 38), x + icon_x + icon_w / 2 + 30, yh + y - 110 - 37);
            PublicTexture.font1.draw(batch, String.valueOf(itemBuy.price), x + icon_x + icon_w / 2 + 30 + 50 + 5, yh + y - 110);

            // Balances are read again on each draw, so they reflect a purchase straight away.
            PublicTexture.font1.draw(batch, String.valueOf(DataGame.get_silver()), 45 + x + 110 + 30 + 50 + 10, 112 + 10 + y);
            PublicTexture.font1.draw(batch, String.valueOf(DataGame.get_gold()), 45 + x + 110 + 30 + 50 + 10, 60 + 10 + y);

            //draw button
            if (accept_button && itemBuy.canBuy) {
                // The pressed accept image shows only while the item is affordable; otherwise the
                // gray image below takes its place.
                batch.draw(texShop.findRegion("accept"), x + 35, y + 27);
            }
            if (decline_button) {
                batch.draw(texShop.findRegion("decline"), x + 396 + 53, y + 27);
            }
            // An unaffordable item always shows the gray accept image, whether it is pressed or
            // not.
            if (itemBuy.canBuy == false) {
                batch.draw(texShop.findRegion("accept gray"), x + 35, y + 27);
            }

        }
    }

    /**
     * Same layout as draw_single, but it also packs minus and plus images, shows the amount beside
     * the name and shows the total price instead of the unit price.
     */
    private static void draw_amount(SpriteBatch batch) {
        if (itemBuy != null) {
            using();
            if (texShop == null) {
                Pixmap[] pixmaps = new Pixmap[6];
                pixmaps[0] = new Pixmap(Gdx.files.internal("gfx/window/buy window amount.png"));
                pixmaps[1] = new Pixmap(Gdx.files.internal("gfx/window/accept.png"));
                pixmaps[2] = new Pixmap(Gdx.files.internal("gfx/window/accept gray.png"));
                pixmaps[3] = new Pixmap(Gdx.files.internal("gfx/window/decline.png"));
                pixmaps[4] = new Pixmap(Gdx.files.internal("gfx/window/minus button.png"));
                pixmaps[5] = new Pixmap(Gdx.files.internal("gfx/window/plus button.png"));
                PixmapPacker pack = new PixmapPacker(1024, 512, Pixmap.Format.RGBA4444, 2, false);
                pack.pack("buy window", pixmaps[0]);
                pack.pack("accept", pixmaps[1]);
                pack.pack("accept gray", pixmaps[2]);
                pack.pack("decline", pixmaps[3]);
                pack.pack("minus button", pixmaps[4]);
                pack.pack("plus button", pixmaps[5]);
                texShop = pack.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
                for (Pixmap pixmap : pixmaps) {
                    pixmap.dispose();
                }
            }

            batch.setColor(0, 0, 0, 0.8f);
            batch.draw(PublicTexture.texNull, 0, 0);
            batch.setColor(1, 1, 1, 1);

            //draw block shop

            int yh = 326;
            TextureRegion buyWindow = texShop.findRegion("buy window");
            float x = 320 - buyWindow.getRegionWidth() / 2;
            float y = 480 - 163;
            batch.draw(buyWindow, x, y);

            if (itemBuy.pattern_id > 0) {
                Pattern.draw_pattern(batch, (int)x+43+6, (int)y+133+42, 496, 104, itemBuy.pattern_id-1, itemBuy.pattern_type);
            }

            TextureRegion iconWindow = itemBuy.item_icon > 0 ? Icon.get_texture(itemBuy.item_icon - 1) : null;
            float icon_w = iconWindow != null ? iconWindow.getRegionWidth() : 0;
            float icon_h = iconWindow != null ? iconWindow.getRegionHeight() : 0;
            float icon_x = iconWindow != null ? 100 : 40;


            if (iconWindow != null) {
                batch.draw(iconWindow, x + icon_x - icon_w / 2, yh + y - 37 - 61 - icon_h / 2);
            }
            float t_x = x + icon_x + icon_w / 2 + 30;
            PublicTexture.draw_text(batch, 2, itemBuy.item_name+" ("+itemBuy.amount+")", t_x, yh + y - 55, buyWindow.getRegionWidth() - t_x - 20);

            batch.draw(Icon.get_texture(itemBuy.gold ? 37 : 38), x + icon_x + icon_w / 2 + 30, yh + y - 110 - 37);
            // Total for the chosen amount, e.g. price 25 with amount 4 shows 100.
            PublicTexture.font1.draw(batch, String.valueOf(itemBuy.price * itemBuy.amount), x + icon_x + icon_w / 2 + 30 + 50 + 5, yh + y - 110);

            PublicTexture.font1.draw(batch, String.valueOf(DataGame.get_silver()), 45 + x + 110 + 30 + 50 + 10, 112 + 10 + y);
            PublicTexture.font1.draw(batch, String.valueOf(DataGame.get_gold()), 45 + x + 110 + 30 + 50 + 10, 60 + 10 + y);

            if (accept_button && itemBuy.canBuy) {
                batch.draw(texShop.findRegion("accept"), x + 35, y + 27);
            }
            if (decline_button) {
                batch.draw(texShop.findRegion("decline"), x + 396 + 53, y + 27);
            }
            if (itemBuy.canBuy == false) {
                batch.draw(texShop.findRegion("accept gray"), x + 35, y + 27);
            }
            // Minus and plus images are drawn only while their button is pressed.
            if (minus_button) {
                batch.draw(texShop.findRegion("minus button"), x + 396 + 33, y + 274);
            }
            if (plus_button) {
                batch.draw(texShop.findRegion("plus button"), x + 476 + 29, y + 274);
            }
        }
    }

    /**
     * Only sets the flag; the atlas and state stay in place until safe_destroy runs.
     */
    public static void destroy() {
        destroy = true;
    }

    /**
     * Returns every static field to its initial value and frees the atlas, so the next createShop
     * starts from nothing.
     */
    public static void safe_destroy() {
        unload();
        itemBuy = null;
        buyAmount = false;
        buyEvent = null;
        accept_button = false;
        decline_button = false;
        minus_button = false;
        plus_button = false;
        destroy = false;
    }

    /**
     * Records a press when the point lies in a button's box drawn by the layouts, e.g. accept
     * spans x 58..168 and y 344..454. Accept and decline return early, and minus and plus flags
     * are set even in the single layout, where touch_up ignores them.
     */
    public static void touch_down(int x, int y) {
        float xb = 23;
        float yb = 317;

        if (y >= yb + 27 && y <= yb + 27 + 110) {
            if (x >= xb + 35 && x <= xb + 35 + 110) {
                accept_button = true;
                return;
            }
            if (x >= xb + 396 + 53 && x <= xb + 396 + 53 + 110) {
                decline_button = true;
                return;
            }
        }
        if (y >= yb + 274 && y <= yb + 274 + 71) {
            if (x >= xb + 396 + 33 && x <= xb + 396 + 33 + 71) {
                minus_button = true;
            } else if (x >= xb + 476 + 29 && x <= xb + 476 + 29 + 71) {
                plus_button = true;
            }
        }
    }

    /**
     * A click counts only if touch_down pressed that same button and the release is inside its
     * box, so sliding off a button cancels it.
     */
    public static void touch_up(int x, int y) {
        float xb = 23;
        float yb = 317;

        if (itemBuy != null) {
            if (y >= yb + 27 && y <= yb + 27 + 110) {
                if (accept_button && x >= xb + 35 && x <= xb + 35 + 110) {
                    // The callback receives the item's id, amount and type before itemBuy is
                    // cleared, which closes the dialog.
                    if (itemBuy != null && itemBuy.canBuy && Shop.buyItem()) {
                        buyEvent.bought(itemBuy.item_id, itemBuy.amount, itemBuy.item_type);
                        itemBuy = null;
                    }
                } else if (decline_button && x >= xb + 396 + 53 && x <= xb + 396 + 53 + 110) {
                    itemBuy = null;
                }
            }

            // This row (591..662) does not overlap the accept row (344..454), so an item cleared
            // above is never reached here. Only the amount layout shows minus and plus.
            if (buyAmount && y >= yb + 274 && y <= yb + 274 + 71) {
                if (x >= xb + 396 + 33 && x <= xb + 396 + 33 + 71) {
                    // setAmount clamps the value, so minus never goes below 1 and plus never above
                    // maxAmount, and it recomputes canBuy for the new total.
                    itemBuy.setAmount(itemBuy.amount - 1);
                } else if (x >= xb + 476 + 29 && x <= xb + 476 + 29 + 71) {
                    itemBuy.setAmount(itemBuy.amount + 1);
                }
            }
        }

        // Cleared on every release, including releases outside all buttons.
        accept_button = false;
        decline_button = false;
        minus_button = false;
        plus_button = false;
    }

    /**
     * Callback fired after a purchase goes through, with the bought item's id, amount and type.
     */
    public static interface events {
        void bought(int item_id, int amount, int item_type);
    }

    /**
     * A purchase offer whose fields Shop reads directly; amount and canBuy change only through
     * setAmount.
     */
    public static class Item {
        private boolean canBuy;
        private amount_function maxAmount;
        private int item_id;
        private String item_name;
        private int item_icon;
        private int item_type;

        private int pattern_id;
        private int pattern_type;

        private boolean gold;
        private int price;
        private int amount;

        /**
         * Amount starts at 1, and setAmount runs after price and gold are set because it uses them
         * to compute canBuy.
         */
        public Item(int id, String name, int icon, int type, int price, boolean gold, amount_function maxAmount) {
            this.item_id = id;
            this.item_name = name;
            this.item_icon = icon;
            this.item_type = type;
            this.price = price;
            this.gold = gold;
            this.maxAmount = maxAmount;
            setAmount(1);
        }

        /**
         * With no maxAmount, setAmount caps the amount at 1.
         */
        public Item(int id, String name, int icon, int type, int price, boolean gold) {
            this.item_id = id;
            this.item_name = name;
            this.item_icon = icon;
            this.item_type = type;
            this.price = price;
            this.gold = gold;
            maxAmount = null;
            setAmount(1);
        }

        /**
         * pattern_id is one-based, and 0 leaves the pattern out; type is passed through to
         * Pattern.draw_pattern.
         */
        public void setPattern(int id, int type) {
            pattern_id = id;
            pattern_type = type;
        }

        /**
         * Example: with maxAmount returning 5, setAmount(7) stores 5, and setAmount(-2) stores 1
         * without asking maxAmount. With gold, price 30 and 100 gold, amount 3 (90) is affordable
         * and amount 4 (120) is not.
         */
        public void setAmount(int amount) {
            // clamp to 1..max and recheck affordability
            if (amount <= 0) amount = 1;
            int max;
            // maxAmount is asked only for amounts other than 1, so an item at amount 1 never calls
            // it.
            if (amount != 1 && maxAmount != null) max = maxAmount.getMaxAmount(); else max = 1;
            if (amount >= max) amount = max;

            this.amount = amount;

            canBuy = false;
            if (gold && DataGame.get_gold() >= price * amount) canBuy = true;
            if (!gold && DataGame.get_silver() >= price * amount) canBuy = true;
        }

        /**
         * Supplies the current upper bound for amount; it is queried on each setAmount call with
         * an amount other than 1.
         */
        public static interface amount_function {
           public int getMaxAmount();
        }
    }
}
