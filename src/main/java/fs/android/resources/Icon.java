/*
 * Caches icon images by id in one atlas that is created on the first request and grows by one
 * packer page for each new icon. A lookup returns the region named "icon_" + id if present;
 * otherwise it loads gfx/icon/id.png, packs it, merges it and searches again. Each lookup and each
 * using call sets tick to now plus TEXTURE_UNLOAD_TIME, and unload disposes the atlas and resets
 * tick to 0.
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

public class Icon {
	private static TextureAtlas icon_atlas;
	private static long tick = 0;
	
	public static TextureRegion get_texture(int id) {
		return load(id);
	}
	private static TextureRegion load(int id) {
		tick = System.currentTimeMillis() + ConstantsGame.TEXTURE_UNLOAD_TIME;
		TextureAtlas.AtlasRegion region;
		if(icon_atlas != null) {
			region = icon_atlas.findRegion("icon_" + id);
			if(region != null) {
				return region;
			}
		}
		// Example: id 12 reads gfx/icon/12.png and stores it as "icon_12".
		Pixmap p = new Pixmap(Gdx.files.internal("gfx/icon/" + id + ".png"));
		int atlas_w = MathFs.PowerTwo(p.getWidth());
		int atlas_h = MathFs.PowerTwo(p.getHeight());
		PixmapPacker icon_pack = new PixmapPacker(atlas_w, atlas_h, Pixmap.Format.RGBA4444, 0, false);
		icon_pack.pack("icon_" + id, p);
		p.dispose();
		if(icon_atlas == null) {
			// Linear filtering without mipmaps applies to both the new atlas and pages added
			// later.
			icon_atlas = icon_pack.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
		} else {
			icon_pack.updateTextureAtlas(icon_atlas, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
		}
		region = icon_atlas.findRegion("icon_" + id);
		return region;
	}
	public static void unload() {
		if(icon_atlas != null) {
			icon_atlas.dispose();
			// Nulling the field makes the next lookup build a fresh atlas rather than touch the
			// disposed one.
			icon_atlas = null;
			tick = 0;
			System.out.println("icon_atlas is now unloaded!");
		}
	}
	public static long getTick() {
		return tick;
	}
	public static void using() {
		tick = System.currentTimeMillis() + ConstantsGame.TEXTURE_UNLOAD_TIME;
	}
}
