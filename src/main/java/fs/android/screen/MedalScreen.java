/*
 * Lists the earned achievements in a ListBox inside a window and returns to MainScreen through the
 * exit corner or back. create adds one item per achievement that DataGame reports as earned, and
 * clicking an item shows that achievement through Achievements.show_achievement.
 */
package fs.android.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import fs.android.data.DataGame;
import fs.android.datagame.Achievements;
import fs.android.main.Language;
import fs.android.resources.PublicTexture;
import fs.android.resources.Window;
import fs.android.ui.ListBox;

public class MedalScreen extends BaseScreen {
	public static MedalScreen INSTANCE = new MedalScreen();
	
	private ListBox lMedal;
	private boolean bButtonExitClicked = false;
	
	@Override
	public void create(SpriteBatch batch) {
		if(!super.register(batch)) {
			return;
		}
		
		lMedal = new ListBox(39, 40, 764, 120, PublicTexture.font1);
		
		for(int x = 0; x < Achievements.MAX_ACHIEVEMENTS; x++){
			// Copy of the loop index so the anonymous callback can capture it.
			final int id = x;
			
			if(DataGame.get_achievement(x)){
				lMedal.add(lMedal.new ItemClass(x, Language.texto(Achievements.Item[x].name), Achievements.Item[x].icon + 1, new ListBox.click_callback(){
					@Override
					public void onClicked() {
						Achievements.show_achievement(id, false, false);
					}})
				);
			}
		}
		
		super.enable_render();
	}
	
	@Override
	public void safe_destroy() {
		if(!super.unregister()) {
			return;
		}
		
		// The list is dropped, so the next create rebuilds it from current achievement data.
		lMedal.reset();
		lMedal = null;
		
		bButtonExitClicked = false;
	}

	@Override
	public void render() {
		Window.draw(batch, 61, bButtonExitClicked ? 1 : 0);
		
		PublicTexture.font2.draw(batch, Language.texto(46), 150, 900);
		
		lMedal.draw(batch);
	}

	@Override
	public void touch_down(int x, int y, int pointer) {
		// A press in the exit corner (x >= 511, y >= 839) arms the exit; every other press goes to
		// the list.
		if(x >= 511 && y >= 839) {
			bButtonExitClicked = true;
		} else {
			lMedal.touch_down(x, y, pointer);
		}
	}

	@Override
	public void touch_up(int x, int y, int pointer) {
		// Only a release in the exit corner after an armed press leaves; other releases disarm it
		// and reach the list.
		if(bButtonExitClicked && x >= 511 && y >= 839) {
			destroy();
			MainScreen.INSTANCE.visible = true;
		} else {
			bButtonExitClicked = false;
			lMedal.touch_up(x, y, pointer);
		}
	}

	@Override
	public void touch_move(int x, int y, int pointer) {
		lMedal.touch_move(x, y, pointer);
	}

	@Override
	public boolean back_pressed() {
		destroy();
		MainScreen.INSTANCE.visible = true;
		return false;
	}
}
