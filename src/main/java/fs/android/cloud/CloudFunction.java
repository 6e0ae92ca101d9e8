/*
 * Bridges the game to a cloud save service reached through CloudInterface, using two keys: key 1
 * holds the whole database string and key 2 holds the save id. After a successful sign-in, key 2
 * is requested. The platform side answers through treat_key or treat_error, which decide whether
 * local saves may be uploaded (canUpdate), whether the user must choose between the cloud copy and
 * the local one (showMsg), or whether the cloud copy is overwritten. DatabaseFile reads these
 * shared flags before cloud writes, and render_msg reads them to draw the choice overlay or a
 * spinner during a download.
 */
package fs.android.cloud;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import fs.android.data.DataGame;
import fs.android.data.DatabaseFile;
import fs.android.main.Language;
import fs.android.main.MainGame;
import fs.android.resources.Icon;
import fs.android.resources.PublicTexture;
import fs.android.screen.MainScreen;
import fs.android.screen.SettingScreen;

public class CloudFunction {
	public boolean canUpdate=false;
	public boolean showMsg=false;
	public boolean connected=false;
	public boolean loading=false;
	public long tickMsg=0;
	private CloudInterface cloud=null;
	
	/**
	 * Global access point that DatabaseFile dereferences, so it must be assigned before any save
	 * runs.
	 */
	public static CloudFunction INSTANCE;
	
	public CloudFunction() {
		cloud=null;
	}
	
	public CloudFunction(CloudInterface cloudInterface) {
		cloud=cloudInterface;
	}
	
	/**
	 * Writes only on Android after key 2 has been answered (connected); otherwise returns false
	 * without contacting the cloud.
	 */
	public boolean update_key(int key,String str_value){
		boolean ok=false;
		if (MainGame.isAndroid){
			if (connected){
				System.out.println("key:"+key+"="+str_value);
				ok=cloud.updateKey(key, str_value);
			}
		}
		return ok;
	}
	
	/**
	 * Unlike update_key, this does not wait for connected, since the key 2 request is what sets
	 * connected.
	 */
	public boolean load_key(int key){
		boolean ok=false;
		if (MainGame.isAndroid){
			System.out.println("load key:"+key);
			ok=cloud.loadKey(key);
		}
		return ok;
	}
	
	public void treat_key(int key,String str_value){
		System.out.println("received key:"+key+"="+str_value);
		
		// Key 2 reply: a matching save id means the cloud already holds this device's save, so
		// later saves may be uploaded; a different id opens the choice overlay.
		if (key==2){
			connected=true;
			if (SettingScreen.INSTANCE.visible){	
				if (SettingScreen.INSTANCE.lSettings!=null){
					SettingScreen.INSTANCE.lSettings.get_item(1).setText(Language.texto(76)+"\n"+Language.texto(77));
				}
			}
			
			if (str_value.equals(DataGame.saveID)){	//submit
				canUpdate=true;
				
			}else{	//ask load
				showMsg=true;
			}
		}else if(key==1){
			MainScreen.INSTANCE.reset_screens();
			DatabaseFile.load_data(str_value.toCharArray());
			DataGame.refresh_database();
			canUpdate=true;
			loading=false;
			showMsg=false;
			DatabaseFile.save_data();
		}
	}
	
	public void treat_error(int key,int code){
		System.out.println("get error number "+code);
		
		// An error on key 2 still marks the link as connected and then pushes the local save up,
		// replacing the cloud copy.
		if (key==2){
			connected=true;
			if (SettingScreen.INSTANCE.visible){	
				if (SettingScreen.INSTANCE.lSettings!=null){
					SettingScreen.INSTANCE.lSettings.get_item(1).setText(Language.texto(76)+"\n"+Language.texto(77));
				}
			}
			
			overwrite_data();	//overwrite cloud
		}
		// A failed download closes the overlay and stops the spinner.
		if (key==1){
			loading=false;
			showMsg=false;
		}
	}
	
	public void signin_failed(){
		System.out.println("Sign in failed!");
	}
	
	public void signin_succeeded(){
		System.out.println("Sign in succeeded!");
		load_key(2);
	}

	public void signin(){
		if (MainGame.isAndroid){
			cloud.signIn();
		}
	}
	
	public void signout(){
		if (MainGame.isAndroid){
			cloud.signOut();
			connected=false;
			canUpdate=false;
		}
	}
	
	/**
	 * Sends key 1 then key 2; both go through update_key, so nothing is sent unless connected, yet
	 * canUpdate is set either way.
	 */
	public void overwrite_data(){
		update_key(1,DataGame.get_database());
		update_key(2,DataGame.saveID);
		canUpdate=true;
	}
	
	/**
	 * loading keeps the overlay on the spinner and blocks save_data until a key 1 reply or error
	 * clears it.
	 */
	public void load_data(){
		load_key(1);
		loading=true;
	}
	
	public void render_msg(SpriteBatch batch){
		if (showMsg){
			// tickMsg records a point 1500 ms after the overlay first appears and returns to 0
			// once it closes.
			if (tickMsg==0){
				tickMsg=System.currentTimeMillis()+1500;
			}
			
			//transparence
			batch.setColor(0,0,0,0.8f);
			batch.draw(PublicTexture.texNull,0,0,640,960);
			
			if (loading){
				batch.setColor(1,1,1,1);
				TextureRegion t=Icon.get_texture(85);
				// The angle is time/4 mod 360, one full turn every 1440 ms, around the icon's
				// center at (320,480) in the 640x960 layout.
				batch.draw(t,320-t.getRegionWidth()/2,480-t.getRegionHeight()/2,t.getRegionWidth()/2,t.getRegionHeight()/2,t.getRegionWidth(),t.getRegionHeight(),1,1,(System.currentTimeMillis()/4)%360);
			}else{
				String text2=Language.texto(80);
				BitmapFont.TextBounds text2Size=PublicTexture.font2.getMultiLineBounds(text2);
				
				//text background
				float text_back=545;
				batch.setColor(0,0,0,0.8f);
				batch.draw(PublicTexture.texNull,0,text_back,640,text2Size.height+20+30);
				PublicTexture.font2.setColor(1,1,1,1);
				PublicTexture.font2.drawMultiLine(batch,text2,320-text2Size.width/2,480+text2Size.height+100);
				
				//cloud buttons
				batch.setColor(0.70f,0.90f,1,0.5f);
				float but_w=280;
				float but_h=280;
				float but1_x=20;
				float but2_x=340;
				// The buttons sit 20 below the text band: 545-20-280 gives y=245, side by side at
				// x=20 and x=340.
				float but_y=text_back-20-but_h;
				batch.draw(PublicTexture.texNull,but1_x,but_y,but_w,but_h);
				batch.draw(PublicTexture.texNull,but2_x,but_y,but_w,but_h);
				
				//cloud icons
				batch.setColor(1,1,1,1);
				TextureRegion tCaution=Icon.get_texture(4);
				batch.draw(tCaution,320-tCaution.getRegionWidth()/2,480+text2Size.height+30+100);
				
				TextureRegion tCloudDown=Icon.get_texture(83);
				TextureRegion tCloudUp=Icon.get_texture(84);
				float cloud_x1=but1_x+but_w/2-tCloudDown.getRegionWidth()/2;
				float cloud_y1=but_y+but_h/2-tCloudDown.getRegionHeight()/2;
				float cloud_x2=but2_x+but_w/2-tCloudUp.getRegionWidth()/2;
				float cloud_y2=but_y+but_h/2-tCloudUp.getRegionHeight()/2;
				
				batch.draw(tCloudDown,cloud_x1,cloud_y1+20);
				batch.draw(tCloudUp,cloud_x2,cloud_y2+20);
				
				//button label
				float txtSize=260;
				batch.setColor(0,0,0,0.8f);
				batch.draw(PublicTexture.texNull,but1_x,but_y,but_w,70);
				batch.draw(PublicTexture.texNull,but2_x,but_y,but_w,70);
				
				// Labels are centered by their width shrunk to at most 260: a 520-wide label gives
				// scale 0.5 and x = 20+140-130 = 30, while narrower ones keep scale 1.
				float size=PublicTexture.font2.getBounds(Language.texto(81)).width;
				float scale=txtSize/size;
				float size2=PublicTexture.font2.getBounds(Language.texto(82)).width;
				float scale2=txtSize/size2;
				PublicTexture.draw_text(batch,2,Language.texto(81),but1_x+but_w/2-size*(scale<1?scale:1)/2,but_y+60,txtSize);
				PublicTexture.draw_text(batch,2,Language.texto(82),but2_x+but_w/2-size2*(scale2<1?scale2:1)/2,but_y+60,txtSize);
			}
			
			
			PublicTexture.font2.setColor(0,0,0,1);
			batch.setColor(1,1,1,1);
		}else{
			tickMsg=0;
		}
	}
}
