/*
 * Single input handler that maps raw touch coordinates into a 960-unit-high space with y pointing
 * up, then routes each event to one receiver. On touch-down, the first active overlay wins,
 * checked in this order: the cloud save dialog, a pending shop purchase, an achievement or
 * level-up popup. Only if none is active does the event go to the first visible screen in
 * MainGame.ArrayScreen. Touch-up goes to the shop or a screen, and drags always go to a screen.
 * Every method returns false.
 */
package fs.android.main;

import com.badlogic.gdx.InputProcessor;

import fs.android.cloud.CloudFunction;
import fs.android.datagame.Achievements;
import fs.android.resources.Shop;
import fs.android.screen.BaseScreen;

public final class TouchEvent implements InputProcessor
{

	public static TouchEvent	INSTANCE	= new TouchEvent();
	
	@Override
	public boolean keyDown(int keycode)
	{
	
		return false;
		
	}

	@Override
	public boolean keyUp(int keycode)
	{
	
		return false;
		
	}

	@Override
	public boolean keyTyped(char character)
	{
	
		return false;
		
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button)
	{
		
		x *= MainGame.SX;
		// Compound assignment truncates x to int. For y, with SY 0.5 a raw y of 100 becomes 960 -
		// 50 = 910.
		y = (int)(960f - y * MainGame.SY);

		if (CloudFunction.INSTANCE.showMsg)
		{

			float width = 280f;
			float height = 280f;
			float btn_x = 20f;
			float btn_x2 = 340f;
			float btn_y = 245f;
			
			// Taps are ignored until tickMsg has passed and while a load is running. The two
			// 280×280 buttons span y 245–525, at x 20–300 and x 340–620.
			if (System.currentTimeMillis() > CloudFunction.INSTANCE.tickMsg && !CloudFunction.INSTANCE.loading)
			{

				if (y >= btn_y && y <= btn_y + height)
				{

					// carregar
					if (x >= btn_x && x <= btn_x + width)
					{
						
						CloudFunction.INSTANCE.load_data();
						// Loading leaves the dialog up and blocks further taps; overwriting closes
						// it.
						CloudFunction.INSTANCE.loading = true;

					// sobrescrever
					} else if (x >= btn_x2 && x <= btn_x2 + width)
					{

						CloudFunction.INSTANCE.overwrite_data();
						CloudFunction.INSTANCE.showMsg = false;
						
					}
					
				}
			
			}

		} else if (Shop.itemBuy != null)
		{

			Shop.touch_down(x, y);
			
		} else if (Achievements.achievement_show > 0 || Achievements.levelup_show)
		{
			
			Achievements.close_achievement();
			
		} else
		{
			
			for (BaseScreen obj : MainGame.ArrayScreen)
			{
				
				if (obj.visible)
				{
					
					// Screens receive pointer indices starting at 1, not 0. Only the first visible
					// screen in list order gets the event.
					obj.touch_down(x, y, pointer + 1);
					break;
					
				}
				
			}
			
		}
		
		return false;
		
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button)
	{
	
		x *= MainGame.SX;
		y = (int)(960f - y * MainGame.SY);

		// Touch-up doesn't check the cloud dialog or achievement popup, so those releases reach
		// the visible screen.
		if (Shop.itemBuy == null)
		{
		
			for (BaseScreen obj : MainGame.ArrayScreen)
			{
				
				if (obj.visible)
				{
					
					obj.touch_up(x, y, pointer + 1);
					break;
					
				}
				
			}
			
		} else Shop.touch_up(x, y);
		
		return false;
	
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer)
	{
		
		x *= MainGame.SX;
		y = (int)(960f - y * MainGame.SY);
		
		for (BaseScreen obj : MainGame.ArrayScreen)
		{
			
			if (obj.visible)
			{
				
				obj.touch_move(x, y, pointer + 1);
				break;
				
			}
			
		}

		return false;

	}
	
	@Override
	public boolean mouseMoved(int screenX, int screenY)
	{
	
		return false;
		
	}

	@Override
	public boolean scrolled(int amount)
	{

		return false;
		
	}

}
