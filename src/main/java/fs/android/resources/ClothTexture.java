/*
 * Loads clothing images one at a time into a single lazily created texture atlas and returns their
 * regions. A lookup first searches the atlas by a name built from type, id and color. On a miss,
 * the PNG is read, packed onto a fresh packer page and merged into the atlas, then looked up
 * again. Every lookup, and every call to using or usingTexture, moves the tick deadline forward;
 * unload disposes the whole atlas and zeroes tick.
 */
package fs.android.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import fs.android.data.ConstantsGame;
import fs.android.main.MathFs;

public class ClothTexture {
	private static TextureAtlas cloth_atlas;
	private static long tick = 0;
	
	public static TextureRegion get_texture(int type, int id, int color) {
		return load(type, id, color);
	}
	private static TextureRegion load(int type, int id, int color) {
		// The deadline is reset even when the region is already cached, so any lookup keeps the
		// atlas for another TEXTURE_UNLOAD_TIME.
		tick = System.currentTimeMillis() + ConstantsGame.TEXTURE_UNLOAD_TIME;
		TextureAtlas.AtlasRegion region;
		if(cloth_atlas != null) {
			// Example: type 1, id 3, color 2 gives "cloth1:3.2", the same name packed below from
			// gfx/player/cloth/boot/3/2.png; findRegion returns null on a miss, which falls
			// through to loading.
			region = cloth_atlas.findRegion("cloth" + type + ":" + id + "." + color);
			if(region != null) {
				return region;
			}
		}
		Pixmap p = null;
		// Type must be 0 to 3; any other value leaves p null, and p.getWidth below throws a
		// NullPointerException.
		if(type == 0) {
			p = new Pixmap(Gdx.files.internal("gfx/player/cloth/shirt/" + id + "/" + color + ".png"));
		} else if(type == 1) {
			p = new Pixmap(Gdx.files.internal("gfx/player/cloth/boot/" + id + "/" + color + ".png"));
		} else if(type == 2) {
			p = new Pixmap(Gdx.files.internal("gfx/player/cloth/glasses/" + id + "/" + color + ".png"));
		} else if(type == 3) {
			p = new Pixmap(Gdx.files.internal("gfx/player/cloth/bracelet/" + id + "/" + color + ".png"));
		}
		int atlas_w = MathFs.PowerTwo(p.getWidth());
		int atlas_h = MathFs.PowerTwo(p.getHeight());
		PixmapPacker cloth_pack = new PixmapPacker(atlas_w, atlas_h, Pixmap.Format.RGBA4444, 0, false);
		cloth_pack.pack("cloth" + type + ":" + id + "." + color, p);
		// pack copies the pixels onto the packer's page, so the source pixmap can be freed at
		// once.
		p.dispose();
		if(cloth_atlas == null) {
			// The first load builds the atlas; later loads add the new page's regions to the
			// existing atlas, so earlier regions stay valid.
			cloth_atlas = cloth_pack.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
		} else {
			cloth_pack.updateTextureAtlas(cloth_atlas, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
		}
		region = cloth_atlas.findRegion("cloth" + type + ":" + id + "." + color);
		return region;
	}
	public static void unload() {
		if(cloth_atlas != null) {
			cloth_atlas.dispose();
			cloth_atlas = null;
			tick = 0;
			System.out.println("cloth_atlas is now unloaded!");
		}
	}
	public static long getTick() {
		return tick;
	}
	public static void using() {
		tick = System.currentTimeMillis() + ConstantsGame.TEXTURE_UNLOAD_TIME;
	}
	/**
	 * Refreshes the deadline and hands back the same region, so a cached region can be wrapped
	 * inline where it is drawn.
	 */
	public static TextureRegion usingTexture(TextureRegion tex) {
		using();
		return tex;
	}
}
