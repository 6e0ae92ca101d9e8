/*
 * Creates and frees the shared resources used everywhere: a fallback texture and two bitmap fonts.
 * create and destroy are guarded by the created flag, so repeated calls do nothing, and destroy
 * allows a later create. draw_text needs create to have run first, and squeezes text horizontally
 * to fit a width.
 */
package fs.android.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public final class PublicTexture {
	private static boolean created = false;
	public static Texture texNull;
	public static BitmapFont font1, font2;
	public static void create() {
		if(!created) {
			created = true;
			texNull = new Texture(Gdx.files.internal("gfx/texture.png"), Pixmap.Format.RGB565, false);
			// Nearest filtering samples pixels exactly, without blending neighbours.
			texNull.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
			font1 = new BitmapFont(Gdx.files.internal("fnt/font1/fnt.fnt"));
			font1.setColor(0, 0, 0, 1);
			font2 = new BitmapFont(Gdx.files.internal("fnt/font2/fnt.fnt"));
			font2.setColor(0, 0, 0, 1);
		}
	}
	public static void destroy() {
		if(created) {
			created = false;
			texNull.dispose();
			texNull = null;
			font1.dispose();
			font1 = null;
			font2.dispose();
			font2 = null;
		}
	}
	public static void draw_text(SpriteBatch batch, int font, String text, float x, float y, float width) {
		BitmapFont fnt;
		// Font 0, 1 or lower uses font1; any larger number uses font2.
		if(font <= 1) {
			fnt = font1;
		} else {
			fnt = font2;
		}
		BitmapFont.TextBounds t_b = fnt.getBounds(text);
		if(t_b.width > width) {
			// Example: text measuring 200 into width 150 gives s 0.75, narrowing it horizontally
			// while the height stays at scale 1.
			final float s = width / t_b.width;
			fnt.setScale(s, 1);
			fnt.draw(batch, text, x, y);
			// The scale is put back to 1 after drawing because the font object is shared by every
			// caller.
			fnt.setScale(1);
		} else {
			fnt.draw(batch, text, x, y);
		}
	}
}
