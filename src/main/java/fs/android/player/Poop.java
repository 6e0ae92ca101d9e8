/*
 * Shows a pile sprite while DataGame.get_shit() is 90 or more, freeing its texture otherwise, and
 * plays a short squash-and-fade after the pile is tapped. touch_poop() clears the level in
 * DataGame and sets a flag, and draw_poop() keeps animating until that flag ends, so it must keep
 * being called each frame for the flag to reset.
 */
package fs.android.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import fs.android.data.DataGame;

public class Poop
{
	public static Poop INSTANCE = new Poop();
	
	private static final int POOP_W = 98, POOP_H = 81;
	private static final int POOP_X = 180, POOP_Y = 200;
	/**
	 * Length of one animation unit in milliseconds; the whole animation spans 2.5 units, or 500
	 * ms.
	 */
	private static final long POOP_TIME = 200L;
	private Texture texPoop;
	private long tickPoop;
	private boolean destroying = false;
	//*********************************************************************************************
	public void destroy()
	{
		if (texPoop != null)
		{
			texPoop.dispose(); texPoop = null;
		}
	}
	//*********************************************************************************************
	public void draw_poop(SpriteBatch batch)
	{
		// Still drawn while destroying, so the animation keeps running after clear_shit().
		if ((DataGame.get_shit() >= 90) || destroying)
		{
			if (texPoop == null)
			{
				texPoop = new Texture(Gdx.files.internal("gfx/player/poop.png"), Pixmap.Format.RGBA4444, false);
				texPoop.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
			
			TextureRegion texPoopX = new TextureRegion(texPoop, POOP_W, POOP_H);
			if (destroying == true)
			{
				// Stamped 200 ms ahead on the first animated frame, so tick runs 0 at the start, 1
				// at 200 ms and 2.5 at 500 ms while alpha fades from 1 to 0.
				if (tickPoop == 0L) 
				{
					tickPoop = System.currentTimeMillis() + POOP_TIME;
				}
				
				float tick = 1.0F - ((tickPoop - System.currentTimeMillis()) / (float) POOP_TIME);
				
				batch.setColor(1.0F, 1.0F, 1.0F, 1.0F - tick / 2.5F);
				if (tick < 1.0F)
				{
					// The first phase narrows the width from 98 to 49 and stretches the height
					// from 81 to 121.5, centred on x 229, the middle of the resting sprite.
					float w = POOP_W * (1.0F - (tick / 2.0F));
					batch.draw(texPoopX, (229 - w / 2.0F), POOP_Y, 0, 0, w, POOP_H * (1.0F + (tick / 2.0F)), 1.0F, 1.0F, 0);
				}
				else
					if (tick > 2.5F)
					{
						destroying = false;
					}
					else
					{
						// The second phase widens to 122.5 and flattens to 60.75 by tick 2.5;
						// after that destroying ends and nothing is drawn that frame.
						float w = POOP_W * (1.0F - ((2.0F - tick)/ 2.0F));
						batch.draw(texPoopX, (229 - w / 2.0F), POOP_Y, 0, 0, w, POOP_H * (1.5F - ((tick - 1.0F)/ 2.0F)), 1.0F, 1.0F, 0);
					}
				batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
			}
			else
				batch.draw(texPoopX, POOP_X, POOP_Y);
		}
		else
		{
			if (texPoop != null)
			{
				texPoop.dispose(); texPoop = null;
			}
		}
	}
	//*********************************************************************************************
	public void touch_poop(int x, int y)
	{
		// The hit box reaches 10 pixels past the sprite on each side: x 170 to 288, y 190 to 291.
		if ((DataGame.get_shit() >= 90) &&
			(x >= (POOP_X - 10)) && (x <= (POOP_X + POOP_W + 10)) && (y >= (POOP_Y - 10)) && (y <= (POOP_Y + POOP_H + 10)))
			{
				DataGame.clear_shit(); destroying = true; tickPoop = 0L;
			}
	}
}
