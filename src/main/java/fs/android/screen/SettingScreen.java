/*
 * Drives the settings menu, in which a main list and a language sub-list share one screen region
 * and only one is visible at a time. create builds both lists and fills the main one, touch events
 * go first to the exit button area and otherwise to both lists, and each list ignores input while
 * hidden. The visible list decides which window frame and title render draws. The exit button and
 * back_pressed both step back from the sub-list to the main list, or leave for MainScreen from the
 * main list.
 */
package fs.android.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import fs.android.cloud.CloudFunction;
import fs.android.data.DataGame;
import fs.android.data.DatabaseFile;
import fs.android.main.Language;
import fs.android.resources.PublicTexture;
import fs.android.resources.Window;
import fs.android.ui.ListBox;

public class SettingScreen extends BaseScreen {
	public static SettingScreen INSTANCE = new SettingScreen();
	
	public ListBox lSettings;
	private ListBox lSubList;
	private boolean bButtonExitClicked = false;
	
	@Override
	public void create( SpriteBatch batch )
	{
		if ( super.register( batch ) )
		{
			// The trailing 54 is a non-zero radio_type, so ListBox gives this list box-style check
			// icons instead of radio icons.
			lSettings = new ListBox( 39, 40, 764, 100, PublicTexture.font1, true, 54 );
			lSubList = new ListBox( 39, 40, 764, 100, PublicTexture.font1 );
			lSubList.visible = false;
			create_list( );
			super.enable_render( );
		}
	}
	
	@Override
	public void safe_destroy( )
	{
		if ( super.unregister( ) )
		{
			lSettings.reset( );
			lSettings = null;
			lSubList.reset( );
			lSubList = null;
			bButtonExitClicked = false;
		}
	}
	
	@Override
	public void render( )
	{
		if ( lSettings.visible == true )
		{
			// The last argument picks the pressed frame variant while the exit button is held: 0
			// or 1 here, 2 or 3 for the sub-list.
			Window.draw( batch, 9, bButtonExitClicked == false ? 0 : 1 );
			PublicTexture.font2.draw( batch, Language.texto( 6 ), 150, 900 );
		}
		else
		{
			// The sub-list's var_int slots carry its window id and title text index, which
			// create_sublist sets.
			Window.draw( batch, lSubList.var_int[0], bButtonExitClicked == false ? 2 : 3 );
			PublicTexture.font2.draw( batch, Language.texto( lSubList.var_int[1] ), 150, 900 );
		}
		lSettings.draw( batch );
		lSubList.draw( batch );
	}
	
	@Override
	public void touch_down( int x, int y, int pointer )
	{
		// A press in the exit corner only arms the button, and the lists do not receive that
		// press.
		if ( x >= 511 && y >= 839 )
			bButtonExitClicked = true;
		else
		{
			lSettings.touch_down( x, y, pointer );
			lSubList.touch_down( x, y, pointer );
		}
	}
	
	@Override
	public void touch_up( int x, int y, int pointer )
	{
		// The exit action fires only if the release is still inside the exit corner, so dragging
		// out before releasing cancels it.
		if ( bButtonExitClicked == true )
		{
			if ( x >= 511 && y >= 839 )
			{
				if ( lSettings.visible == true )
				{
					destroy( );
					MainScreen.INSTANCE.visible = true;
					// Returning here keeps the lists from receiving a touch_up after the screen
					// has been destroyed.
					return;
				}
				else
				{
					create_list( );
					lSubList.visible = false;
					lSettings.visible = true;
				}
			}
		}
		
		bButtonExitClicked = false;
		
		lSettings.touch_up( x, y, pointer );
		lSubList.touch_up( x, y, pointer );
	}
	
	@Override
	public void touch_move( int x, int y, int pointer )
	{
		lSettings.touch_move( x, y, pointer );
		lSubList.touch_move( x, y, pointer );
	}
	
	private void create_list( )
	{
		lSettings.reset( );
		lSettings.add( lSettings.new ItemClass( 0, Language.texto( 20 ), 15, false,
				new ListBox.click_callback( ) {
					@Override
					public void onClicked( )
					{
						create_sublist( 0 );
						lSettings.visible = false;
						lSubList.visible = true;
					}
				} ) );
		// The cloud-save row is created with empty text and canCheck true, so its label and
		// checkbox are filled in after it is added and again on each click.
		lSettings.add( lSettings.new ItemClass( 1, "", 5, true,
				new ListBox.click_callback( ) {
					@Override
					public void onClicked( )
					{
						DataGame.bCloudSave = !DataGame.bCloudSave;
						// Turning cloud save off also signs out. Turning it on only flips the
						// flag, and the label then shows the connected or not-connected status
						// text.
						if ( DataGame.bCloudSave == false )
							CloudFunction.INSTANCE.signout( );
						
						lSettings.get_item(1).checked = DataGame.bCloudSave;
						lSettings.get_item(1).setText( Language.texto(76) + "\n" +
													   (DataGame.bCloudSave == true ? 
														CloudFunction.INSTANCE.connected == true ? Language.texto(77) :
																									Language.texto(78) :
																								Language.texto(79)) );
						DatabaseFile.save_data( );
					}
				} ) );
		lSettings.get_item(1).checked = DataGame.bCloudSave;
		lSettings.get_item(1).setText( Language.texto(76) + "\n" +
				   (DataGame.bCloudSave == true ? 
					CloudFunction.INSTANCE.connected == true ? Language.texto(77) :
																Language.texto(78) :
															Language.texto(79)) );
		lSettings.add( lSettings.new ItemClass( 2, Language.texto(19), 12, false,
				new ListBox.click_callback( ) {
					@Override
					public void onClicked( )
					{
						CreditScreen.INSTANCE.create( batch );
						CreditScreen.INSTANCE.visible = true;
						destroy( );
					}
				} ) );
		lSettings.visible = true;
	}
	
	private void create_sublist( int val )
	{
		lSubList.reset( );
		if ( val == 0 )
		{
			int idioma = DataGame.currentLanguage;
			lSubList.allow_select( true );
			lSubList.var_int[0] = 14;
			lSubList.var_int[1] = 20;
			// Selection is set before the items are added, and item ids 0 to 2 match the language
			// codes, so the current language's radio is drawn checked.
			lSubList.select( idioma );
			lSubList.add( lSubList.new ItemClass( 0, "Portugu\u00eas (pt-BR)", 0, 
				new ListBox.click_callback( ) {
					@Override
					public void onClicked()
					{
						DataGame.currentLanguage = 0;
						lSubList.select( 0 );
						DatabaseFile.save_data( );
					}
				} ) );
			lSubList.add( lSubList.new ItemClass( 1, "English (en-EN)", 0, 
				new ListBox.click_callback( ) {
					@Override
					public void onClicked()
					{
						DataGame.currentLanguage = 1;
						lSubList.select( 1 );
						DatabaseFile.save_data( );
					}
				} ) );				
			lSubList.add( lSubList.new ItemClass( 2, "P\u0443\u0441\u0441\u043a\u0438\u0439 (ru-RU)", 0,
				new ListBox.click_callback( ) {
					@Override
					public void onClicked()
					{
						DataGame.currentLanguage = 2;
						lSubList.select( 2 );
						DatabaseFile.save_data( );
					}
				} ) );
		}
	}
	
	@Override
	public boolean back_pressed( )
	{
		if ( lSettings.visible == false )
		{
			create_list( );
			lSubList.visible = false;
			lSettings.visible = true;
		}
		else
		{
			destroy( );
			MainScreen.INSTANCE.visible = true;
		}
		
		// Both branches return false.
		return false;
	}
}
