/*
 * Loads wall and ground tile images into one shared atlas on demand and tiles them over
 * rectangles. The type picks both the folder and the name prefix, "wall_" or "ground_". Like the
 * other resource classes, each lookup merges new images into the atlas and pushes the tick
 * deadline forward. draw_pattern fetches a region through get_texture and repeats it across an
 * area, cropping the last column and row.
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
import fs.android.main.MathFs;

public class Pattern {
	private static TextureAtlas pattern_atlas;
	private static long tick = 0;
	/**
	 * Only PATTERN_WALL is tested for; any other type value is treated as ground.
	 */
	public static final int PATTERN_WALL = 0;
	public static final int PATTERN_GROUND = 1;
	
	public static TextureRegion get_texture(int id, int type) {
		return load(id, type);
	}
	private static TextureRegion load(int id, int type) {
		tick = System.currentTimeMillis() + ConstantsGame.TEXTURE_UNLOAD_TIME;
		TextureAtlas.AtlasRegion region;
		if(pattern_atlas != null) {
			region = pattern_atlas.findRegion((type == PATTERN_WALL ? "wall_" : "ground_") + id);
			if(region != null) {
				return region;
			}
		}
		Pixmap p = new Pixmap(Gdx.files.internal("gfx/room/" + (type == PATTERN_WALL ? "wall" : "ground") + "/" + id + ".png"));
		// The page is two pixels larger on each axis because the packer below duplicates a
		// one-pixel border around the image on every side.
		int atlas_w = MathFs.PowerTwo(p.getWidth() + 2);
		int atlas_h = MathFs.PowerTwo(p.getHeight() + 2);
		// RGB565 drops alpha, so tiles are stored opaque; the duplicated border keeps linear
		// filtering from sampling outside the tile at its edges.
		PixmapPacker bg_pack = new PixmapPacker(atlas_w, atlas_h, Pixmap.Format.RGB565, 0, true);
		bg_pack.pack((type == PATTERN_WALL ? "wall_" : "ground_") + id, p);
		p.dispose();
		if(pattern_atlas == null) {
			pattern_atlas = bg_pack.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
		} else {
			bg_pack.updateTextureAtlas(pattern_atlas, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
		}
		region = pattern_atlas.findRegion((type == PATTERN_WALL ? "wall_" : "ground_") + id);
		return region;
	}
	public static void unload() {
		if(pattern_atlas != null) {
			pattern_atlas.dispose();
			pattern_atlas = null;
			tick = 0;
			System.out.println("pattern_atlas is now unloaded!");
		}
	}
	public static long getTick() {
		return tick;
	}
	public static void using() {
		tick = System.currentTimeMillis() + ConstantsGame.TEXTURE_UNLOAD_TIME;
	}
	public static TextureRegion usingTexture(TextureRegion tex) {
		using();
		return tex;
	}

	// Tiles the pattern over the area, clipping the tiles at the right and top edges
	public static void draw_pattern(SpriteBatch batch, int x, int y, int w, int h, int id, int type) {
		// This lookup also refreshes the unload deadline.
		TextureRegion texBG = Pattern.get_texture(id, type);
		int bgx = texBG.getRegionX();
		int bgy = texBG.getRegionY();
		int bgw = texBG.getRegionWidth();
		int bgh = texBG.getRegionHeight();
		// Tile counts round up; example: w 100, bgw 64 gives bgu 2, and w 0 gives 0, so nothing is
		// drawn.
		int bgu = (int)Math.ceil((float)w / bgw);
		int bgv = (int)Math.ceil((float)h / bgh);
		for(int u = 0; u < bgu; u++) {
			for(int v = 0; v < bgv; v++) {
				int w_final;
				if(bgw * u + bgw > w) {
					// A tile that would pass the right edge is cut to the space left; with w 100
					// and bgw 64, the tile at u 1 is 64 - (128 - 100) = 36 wide.
					w_final = bgw - ((bgw * u) + bgw - w);
				} else {
					w_final = bgw;
				}
				int h_final;
				if(bgh * v + bgh > h) {
					h_final = bgh - ((bgh * v) + bgh - h);
				} else {
					h_final = bgh;
				}
				// Source y is shifted by bgh - h_final so the bottom rows of the tile are used;
				// since texture rows run downward and screen y runs upward, the clipped tile loses
				// its top.
				batch.draw(texBG.getTexture(), x + (bgw * u), y + (bgh * v), bgx, bgy + (bgh - h_final), w_final, h_final);
			}
		}
	}
}
