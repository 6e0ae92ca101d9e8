/*
 * Loads hair images by id and color into one shared atlas that is built on first use and grows by
 * one packer page per new image. A hit on the name "hair_" + id + ":" + color returns the cached
 * region. A miss reads the PNG, packs it and merges it into the atlas. tick holds an unload
 * deadline that each lookup and each using call pushes forward, and unload frees the atlas and
 * sets tick to 0.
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

public class HairTexture {
	private static TextureAtlas hair_atlas;
	private static long tick = 0;
	
	public static TextureRegion get_texture(int id, int color) {
		return load(id, color);
	}
	private static TextureRegion load(int id, int color) {
		tick = System.currentTimeMillis() + ConstantsGame.TEXTURE_UNLOAD_TIME;
		TextureAtlas.AtlasRegion region;
		if(hair_atlas != null) {
			// Example: id 5, color 1 looks up "hair_5:1", and on a miss loads
			// gfx/player/hair/5/1.png.
			region = hair_atlas.findRegion("hair_" + id + ":" + color);
			if(region != null) {
				return region;
			}
		}
		Pixmap p = new Pixmap(Gdx.files.internal("gfx/player/hair/" + id + "/" + color + ".png"));
		int atlas_w = MathFs.PowerTwo(p.getWidth());
		int atlas_h = MathFs.PowerTwo(p.getHeight());
		// The page uses RGBA4444 to keep transparency, with no padding and no duplicated border,
		// and is sized from the image's own dimensions.
		PixmapPacker hair_pack = new PixmapPacker(atlas_w, atlas_h, Pixmap.Format.RGBA4444, 0, false);
		hair_pack.pack("hair_" + id + ":" + color, p);
		p.dispose();
		if(hair_atlas == null) {
			hair_atlas = hair_pack.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
		} else {
			hair_pack.updateTextureAtlas(hair_atlas, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
		}
		// Searched again after merging, because the region only exists in the atlas once
		// updateTextureAtlas or generateTextureAtlas has run.
		region = hair_atlas.findRegion("hair_" + id + ":" + color);
		return region;
	}
	public static void unload() {
		if(hair_atlas != null) {
			hair_atlas.dispose();
			hair_atlas = null;
			tick = 0;
			System.out.println("hair_atlas is now unloaded!");
		}
	}
	public static long getTick() {
		return tick;
	}
	/**
	 * Extends the deadline without loading anything, for code that keeps drawing regions it
	 * already holds.
	 */
	public static void using() {
		tick = System.currentTimeMillis() + ConstantsGame.TEXTURE_UNLOAD_TIME;
	}
}
