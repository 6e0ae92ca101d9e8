/*
 * Holds room object images by id in one lazily built atlas. A lookup tries the region "object_" +
 * id. On a miss, it reads gfx/room/object/id.png, packs it onto its own page, and either creates
 * the atlas or adds the page to it. tick is a deadline set to now plus TEXTURE_UNLOAD_TIME on each
 * lookup or using call; unload disposes everything and clears tick.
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

public class ObjectTexture {
	private static TextureAtlas object_atlas;
	private static long tick = 0;
	
	public static TextureRegion get_texture(int id) {
		return load(id);
	}
	private static TextureRegion load(int id) {
		tick = System.currentTimeMillis() + ConstantsGame.TEXTURE_UNLOAD_TIME;
		TextureAtlas.AtlasRegion region;
		if(object_atlas != null) {
			// Example: id 7 looks for "object_7"; findRegion gives null when absent, which falls
			// through to loading the file.
			region = object_atlas.findRegion("object_" + id);
			if(region != null) {
				return region;
			}
		}
		Pixmap p = new Pixmap(Gdx.files.internal("gfx/room/object/" + id + ".png"));
		int atlas_w = MathFs.PowerTwo(p.getWidth());
		int atlas_h = MathFs.PowerTwo(p.getHeight());
		PixmapPacker object_pack = new PixmapPacker(atlas_w, atlas_h, Pixmap.Format.RGBA4444, 0, false);
		object_pack.pack("object_" + id, p);
		// The pixels now live on the packer's page, so the pixmap is freed before the atlas is
		// built.
		p.dispose();
		if(object_atlas == null) {
			object_atlas = object_pack.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
		} else {
			object_pack.updateTextureAtlas(object_atlas, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
		}
		region = object_atlas.findRegion("object_" + id);
		return region;
	}
	public static void unload() {
		if(object_atlas != null) {
			object_atlas.dispose();
			object_atlas = null;
			tick = 0;
			System.out.println("object_atlas is now unloaded!");
		}
	}
	/**
	 * Returns the deadline in milliseconds since the epoch, or 0 while nothing is loaded.
	 */
	public static long getTick() {
		return tick;
	}
	public static void using() {
		tick = System.currentTimeMillis() + ConstantsGame.TEXTURE_UNLOAD_TIME;
	}
}
