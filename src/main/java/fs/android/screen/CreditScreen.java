/*
 * Shows a fixed credits page: a dimmed background texture loaded in create and disposed in
 * safe_destroy, the credits text in white, the heading string drawn over it in yellow, and black
 * bars at the top and bottom. Any touch or back press creates and shows SettingScreen and raises
 * this screen's destroy flag.
 */
package fs.android.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import fs.android.resources.PublicTexture;

public class CreditScreen extends BaseScreen
{
	/**
	 * Headings sit on the same line indices as in CREDITS (0, 3, 7 and 10), so the yellow pass
	 * covers the white headings; an edit to one string needs a matching edit to the other.
	 */
	private static final String CREDITS_H = "Programming\n\n\nGame Design\n\n\n\nGame Art\n\n\nGame Engine\n\n";
	private static final String[] COLLABORATOR = {"Jordan Reyes","Casey Moreau"};
	private static final String CREDITS = "Programming\n" + COLLABORATOR[0] + "\n\nGame Design\n" + COLLABORATOR[0] + "\n"
	+ COLLABORATOR[1] + "\n\nGame Art\n" + COLLABORATOR[0] + "\n\nGame Engine\nlibgdx.com";
	public static final CreditScreen INSTANCE = new CreditScreen();
	
	
	public void create(SpriteBatch spriteBatch)
	{
		if (super.register(spriteBatch))
		{
			this.texBG = new Texture(Gdx.files.internal("gfx/game/bg/2.png"),Pixmap.Format.RGBA4444, false);
			this.texBG.setFilter(Texture.TextureFilter.Linear , Texture.TextureFilter.Linear);
			super.enable_render();
		}
	}
	
	public void safe_destroy()
	{
		if (super.unregister())
		{
			this.texBG.dispose();
			this.texBG = null;
		}
	}
	
	public void render()
	{
		// An alpha of 0.2 dims the background. The batch colour is reset at the end of render, or
		// later draws would stay tinted.
		batch.setColor(1, 1, 1, 0.2f);
		batch.draw(this.texBG, 0, 0);
		PublicTexture.font2.setColor(1, 1, 1, 1);
		// The top is placed at 480 plus half the block height, which centres the text vertically
		// on y 480 across a 640-wide column.
		PublicTexture.font2.drawWrapped(batch, CreditScreen.CREDITS , 0,400 + 80 + (PublicTexture.font2.getMultiLineBounds(CREDITS).height/2),640, BitmapFont.HAlignment.CENTER);
		PublicTexture.font2.setColor(1, 1, 0, 1);
		PublicTexture.font2.drawWrapped(batch, CreditScreen.CREDITS_H , 0,400 + 80 + (PublicTexture.font2.getMultiLineBounds(CREDITS_H).height/2),640, BitmapFont.HAlignment.CENTER);
		// faixas pretas nas bordas superior e inferior da tela
		PublicTexture.font2.setColor(0, 0, 0, 1);
		batch.setColor(0, 0, 0, 1);
		// texNull, tinted black, fills the strips y 0–80 and 880–960, hiding text that scrolls
		// into them.
		batch.draw(PublicTexture.texNull, 0, 0, 640, 80);
		batch.draw(PublicTexture.texNull, 0, 800 + 80, 640, 80);
		batch.setColor(1, 1, 1, 1);
	}
	
	public void touch_down(int x, int y, int pointer)
	{
		// The settings screen is built with this screen's batch before this one is flagged, while
		// batch is still set.
		SettingScreen.INSTANCE.create(batch);
		SettingScreen.INSTANCE.visible = true;
		destroy();
	}
	
	public void touch_up(int x, int y, int pointer)
	{
	}
	
	public void touch_move(int x, int y, int pointer)
	{
	}
	

	public boolean back_pressed()
	{
		SettingScreen.INSTANCE.create(batch);
		SettingScreen.INSTANCE.visible = true;
		destroy();
		return false; // não destruiu
	}

	private Texture texBG;
}
