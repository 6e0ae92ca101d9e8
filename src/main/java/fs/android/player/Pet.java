/*
 * Draws the player's pet as a looping hop with wings, caching both images in one packed atlas. The
 * shared INSTANCE keeps the atlas and the pet and colour it was built for, and rebuilds only when
 * those change. The start time of the current hop is also kept. destroy frees the atlas and clears
 * that state, so the next draw rebuilds it.
 */
package fs.android.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import fs.android.data.DataGame;

public class Pet
{

	public static Pet INSTANCE = new Pet();
	
	private TextureAtlas texture;
	private TextureRegion texPet, texWings;
	
	private int currentPet;
	private int currentColor;
	
	private long petTick;
	
	public void destroy()
	{

		if (texture != null) texture.dispose();

		texture = null;
		texPet = null;
		texWings = null;
		currentPet = 0;
		currentColor = 0;
		petTick = 0;
		
	}
	
    public void draw(SpriteBatch batch, int x, int y)
    {
    	
    	// The stored pet id is shifted down by one, so an id of 0 gives -1 and nothing is drawn.
    	draw(batch, x, y, DataGame.get_petid() - 1, DataGame.get_petcolor());
    	
    }
	
    public void draw(SpriteBatch batch, int x, int y, int pet, int color)
    {

    	if (pet != -1)
    	{
    		
    		// A null texture forces a rebuild even when pet and colour match, as happens after
    		// destroy.
    		if (texture == null || pet != currentPet || color != currentColor)
    		{
    			
        		if (texture != null) texture.dispose();

    			texture = null;
    			
    			Pixmap p;
    			
    			PixmapPacker pack = new PixmapPacker(256, 256, Pixmap.Format.RGBA4444, 0, false);
    			
    			// The pet image path is gfx/pet/<pet>/<color>.png, so pet 2 colour 3 loads
    			// gfx/pet/2/3.png.
    			p = new Pixmap(Gdx.files.internal("gfx/pet/" + pet + "/" + color + ".png"));
    			pack.pack("pet", p);
    			p.dispose();
    			
    			p = new Pixmap(Gdx.files.internal("gfx/pet/wings.png"));
    			pack.pack("wings", p);
    			p.dispose();
    			
    			texture = pack.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
    			texPet = texture.findRegion("pet");
    			texWings = texture.findRegion("wings");
    			
    			currentPet = pet;
    			currentColor = color;
    			
    		}
    		
    		if (petTick == 0) petTick = System.currentTimeMillis();
    		
    		// jump arc: rises at speed, falls back under gravity, then restarts
    		int face = 1;
    		float time = (System.currentTimeMillis() - petTick) / 1000f;
    		float speed = 300f;
    		float gravity = 1200f;
    		// The hop is projectile motion. totalTime = 300/1200×2 = 0.5 s, and the peak comes at
    		// 0.25 s, 300×0.25 − 600×0.0625 = 37.5 units above y.
    		float totalTime = speed / gravity * 2f;
    		float y_pet = y + (speed * time) - (time * time) * (gravity / 2f);
    		
    		// Once a hop ends the tick resets, and the next frame starts a new hop from the
    		// current time.
    		if (time > totalTime) petTick = 0;
    		// face is 0 while rising and 1 while falling.
    		if (time < (totalTime / 2f)) face = 0;
    		
    		// While rising, the wings sit 14 below centre and are flipped vertically. While
    		// falling they sit 11 above centre, unflipped.
    		batch.draw(texWings.getTexture(), x - texWings.getRegionWidth() / 2,
    				y_pet - texWings.getRegionHeight() / 2 + (face * 25) - 14,
    				texWings.getRegionWidth(), texWings.getRegionHeight(),
    				
    				texWings.getRegionX(), texWings.getRegionY(),
    				
    				texWings.getRegionWidth(), texWings.getRegionHeight(),
    				
    				false, face != 1);
    		
    		batch.draw(texPet, x - texPet.getRegionWidth() / 2, y_pet - texPet.getRegionHeight() / 2);
        	
    	}
    	
    }
	
}
