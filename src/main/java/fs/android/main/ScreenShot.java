/*
 * Reads the framebuffer into a new RGBA8888 pixmap and, on Android, also hands a red/blue-swapped
 * int copy of the pixels to the platform cache; a separate helper picks the first unused numbered
 * screenshot file name.
 */
package fs.android.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;

import fs.android.data.ConstantsGame;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ScreenShot
{
    public static Pixmap getScreenshot(int x, int y, int w, int h)
    {
    	Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
    	int size = w * h;
    	
        ByteBuffer pixel_buffer = pixmap.getPixels();
        pixel_buffer.order(ByteOrder.nativeOrder());
        
        // Reads a w×h block starting at the framebuffer's origin, so the x and y arguments are not
        // used for the read.
        Gdx.gl.glReadPixels(0, 0, w, h, 6408, 5121, pixel_buffer);
        
		int pixels[] = new int[size];
		
        pixel_buffer.asIntBuffer().get(pixels);
        
        // swap the red and blue channels
        for (int i = 0; i < size; i++)
        {

        	// Only the int copy is swapped, not the pixmap: 0xAABBCCDD becomes 0xAADDCCBB.
        	pixels[i] = ((pixels[i] & 0xFF) << 16) |
        			((pixels[i] & 0xFF0000) >> 16) |
        			(pixels[i] & ~0xFF00FF);
        }
        
        if (MainGame.isAndroid)
        {
        	
        	MainGame.iAndroid.save_screenshot_cache(ConstantsGame.SCREENSHOT_CACHE, pixels, w, h);
        	
        }
    	
        return pixmap;
    	
    }

    public static String getImagePath()
    {
    	
        int num_file = 0;
        
        String fileName = ConstantsGame.SCREENSHOT_LOCAL + "screenshot_" + num_file + ".jpg";
        
        // Probes screenshot_0.jpg, screenshot_1.jpg and so on, and returns the first name that
        // doesn't exist yet.
        while (MainGame.iAndroid.file_exists(fileName))
        {
        	
            num_file++;
            fileName = ConstantsGame.SCREENSHOT_LOCAL + "screenshot_" + num_file + ".jpg";
            
        }

        return fileName;
        
    }
    
}
