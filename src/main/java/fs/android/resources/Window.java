/*
 * Draws a window frame from a lazily packed atlas at the origin, optionally with an icon and one
 * of three button images at fixed positions. Each draw refreshes tick, and unload frees the atlas
 * so the next draw rebuilds it.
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

public class Window {

    private static TextureAtlas texWindow;
    private static long tick;
    /**
     * These strings serve as both file names and region names; draw's button values 1..3 select
     * them by index button-1.
     */
    private final static String[] button_names = { "exit_clicked", "back", "back_clicked" };

    public static long getTick() {
        return tick;
    }

    public static void unload() {
        if (texWindow != null) {
            texWindow.dispose();
            texWindow = null;
            System.out.println("texWindow is now unloaded!");
        }
    }

    /**
     * Pushes the idle deadline to now plus TEXTURE_UNLOAD_TIME.
     */
    public static void using() {
        tick = System.currentTimeMillis() + ConstantsGame.TEXTURE_UNLOAD_TIME;
    }

    public static void draw(SpriteBatch batch, int icon, int button) {
        using();
        // On first use after unload, packs the window and the three button images into a 1024x1024
        // RGBA4444 page with 2 px padding, then frees the source pixmaps.
        if (texWindow == null) {
            Pixmap[] pixmaps = new Pixmap[]{
                    new Pixmap(Gdx.files.internal("gfx/window/window.png")),
                    new Pixmap(Gdx.files.internal("gfx/window/"+button_names[0]+".png")),
                    new Pixmap(Gdx.files.internal("gfx/window/"+button_names[1]+".png")),
                    new Pixmap(Gdx.files.internal("gfx/window/"+button_names[2]+".png"))
            };
            PixmapPacker window_pack = new PixmapPacker(1024, 1024, Pixmap.Format.RGBA4444, 2, false);
            window_pack.pack("window", pixmaps[0]);
            window_pack.pack(button_names[0], pixmaps[1]);
            window_pack.pack(button_names[1], pixmaps[2]);
            window_pack.pack(button_names[2], pixmaps[3]);
            texWindow = window_pack.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);

            for (Pixmap pixmap : pixmaps) {
                pixmap.dispose();
            }
        }

        batch.draw(texWindow.findRegion("window"), 0, 0);

        // The icon index goes to Icon.get_texture unchanged, and 0 draws no icon; the icon is
        // centred vertically on y 880, so a 64 px tall icon is drawn from y 848.
        if (icon > 0) {
            TextureRegion texIcon = Icon.get_texture(icon);
            float y = 880 - texIcon.getRegionHeight() / 2f;
            float x = 55;
            batch.draw(texIcon, x, y);
        }

        // button 2 draws the back region at 511, 839, and 0 draws no button.
        if (button > 0) {
            TextureRegion texButton = texWindow.findRegion(button_names[button-1]);
            batch.draw(texButton, 511, 839);
        }
    }

}
