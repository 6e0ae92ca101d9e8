/*
 * Draws and scrolls a clipped vertical list of rows inside a fixed rectangle and turns taps into
 * per-row callbacks. Rows are ItemClass objects held in a growing array, each with text, an
 * optional icon, a price with a coin type and a checked flag. Touch handling is split across
 * calls: touch_down records the pointer and start position, touch_move switches to sliding after a
 * 10-pixel drag and clamps the scroll, and touch_up runs the tapped row's callback only if no
 * slide happened. draw places each row from the scroll offset loc_y and clips output to the list's
 * rectangle with a scissor.
 */
package fs.android.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

import fs.android.data.ConstantsGame;
import fs.android.main.MainGame;
import fs.android.resources.Icon;
import fs.android.resources.PublicTexture;

import java.text.DecimalFormat;
import java.util.Arrays;

public final class ListBox {
	public class ItemClass {
		private int id;
		private String text;
		private float text_height;
		public int icon;
		private int price;
		private float price_width;
		private float price_height;
		private int coin_type;
		public boolean checked = false;
		public click_callback function;
		private boolean canCheck;
		
		/**
		 * When canCheck is not passed, it takes the list's allow_select value at construction
		 * time.
		 */
		public ItemClass( int id, String text, int icon )
		{
			create( id, text, icon, null, allow_select );
		}
		
		public ItemClass( int id, String text, int icon, click_callback cb )
		{
			create( id, text, icon, cb, allow_select );
		}
		
		public ItemClass( int id, String text, int icon, boolean canCheck )
		{
			create( id, text, icon, null, canCheck );
		}
		
		public ItemClass( int id, String text, int icon, boolean canCheck, click_callback cb )
		{
			create( id, text, icon, cb, canCheck );
		}
		
		private void create( int id, String text, int icon, click_callback cb, boolean canCheck )
		{
			this.id = id;
			this.text = text;
			this.icon = icon;
			this.function = cb;
			this.canCheck = canCheck;
			// Text height is cached here and in setText so draw can center multi-line text
			// vertically in its row.
			text_height = font.getMultiLineBounds( text ).height;
			checked = false;
		}
		
		public int getID( )
		{
			return id;
		}
		
		public String getText( )
		{
			return text;
		}
		
		public void setText( String text )
		{
			this.text = text;
			text_height = font.getMultiLineBounds( text ).height;
		}
		
		public int getPrice( )
		{
			return price;
		}
		
		public boolean getGold( )
		{
			return (coin_type == ConstantsGame.COIN_GOLD ? true : false);
		}
		
		public int getCoinType( )
		{
			return coin_type;
		}
		
		public void setPrice( int price, int coin_type )
		{
			this.coin_type = coin_type;
			this.price = price;
			// Cached price text size lets draw right-align the price.
			price_width = PublicTexture.font1.getBounds( getPriceText( this ) ).width;
			price_height = PublicTexture.font1.getBounds( getPriceText( this ) ).height;
		}
	}
	public interface click_callback {
		void onClicked( );
	}
	
	private final static int w = 560;
	
	private BitmapFont font;
	
	private ItemClass[] item = new ItemClass[6];
	private int size = 0;
	private boolean allow_select = false;
	private int item_selected = 0;
	public boolean visible = false;
	/**
	 * Spare slots for the owning screen. create and reset zero them, and the list itself never
	 * reads them.
	 */
	public int[] var_int = new int[3];
	private int x = 0;
	private int y = 0;
	private int h = 0;
	private int bar_h = 0;
	private Sprite sprBar;
	
	private int pointer = 0;
	private int clicked_y = 0;
	private int clicked_loc = 0;
	private boolean slide = false;
	private int loc_y = 0;
	
	private TextureRegion texRadio;
	private TextureRegion texRadioChecked;
	private TextureRegion texGold;
	private TextureRegion texSilver;
	private TextureRegion texCash;
	
	public ListBox( int x, int y, int h, int bar_h, BitmapFont font )
	{
		create( x, y, h, bar_h, font, false, 0 );
	}
	
	public ListBox( int x, int y, int h, int bar_h, BitmapFont font, boolean allow_select )
	{
		create( x, y, h, bar_h, font, allow_select, 0 );
	}
	
	public ListBox( int x, int y, int h, int bar_h, BitmapFont font, boolean allow_select, int radio_type )
	{
		create( x, y, h, bar_h, font, allow_select, radio_type );
	}
	
	private void create( int x, int y, int h, int bar_h, BitmapFont font,
			boolean allow_select, int radio_type )
	{
		this.x = x;
		this.y = y;
		this.h = h;
		this.bar_h = bar_h;
		this.allow_select = allow_select;
		// -1 leaves no row selected, because item ids start at 0.
		item_selected = -1;
		for ( int z = 0; z < 3; z++ ) 
			var_int[z] = 0;
		visible = true;
		sprBar = new Sprite( PublicTexture.texNull, 0, 0, w - 20, bar_h );
		if ( radio_type == 0 )
		{
			texRadio = Icon.get_texture(ConstantsGame.ICON_RADIO);
			texRadioChecked = Icon.get_texture(ConstantsGame.ICON_RADIOCHECKED);
		}
		else
		{
			texRadio = Icon.get_texture(ConstantsGame.ICON_BOX);
			texRadioChecked = Icon.get_texture(ConstantsGame.ICON_BOXCHECKED);
		}
		texGold = Icon.get_texture(37);
		texSilver = Icon.get_texture(38);
		texCash = Icon.get_texture(1);
		this.font = font;
	}

	public void draw( final SpriteBatch batch )
	{
		if ( visible == false ) return;
		
		// Flushing first keeps sprites already in the batch from being clipped by this list's
		// scissor.
		batch.flush( );
		
		Rectangle s = new Rectangle( );
		Rectangle viewport = new Rectangle( x, y, w, h );
		
		ScissorStack.calculateScissors( MainGame.camera, 0, 0, Gdx.graphics.getWidth( ), 
				Gdx.graphics.getHeight( ), batch.getTransformMatrix( ), viewport, s );
		ScissorStack.pushScissors( s );

		for ( int l = 0; l < size; l++ )
		{
			final ItemClass index = item[l];
			if ( index == null ) continue;
			
			float item_x = x + 10;
			// Rows stack downward from the top edge at a pitch of bar_h + 10, and loc_y shifts
			// them up. With y=40, h=764, bar_h=100 and loc_y=0, row 0 sits at 694 and row 1 at
			// 584.
			float item_y = y + h - ((bar_h + 10) * (l + 1)) + loc_y;
			
			sprBar.setPosition( item_x, item_y );
			if ( l % 2 == 0 ) sprBar.setColor( 0.7254901960784313f, 0.8235294117647058f, 0.8588235294117647f, 1 );
			else sprBar.setColor( 0.8666666666666667f, 0.9176470588235294f, 0.9333333333333333f, 1 );
			sprBar.draw( batch );
			
			float x_add = 0, x_add2=0;

			if ( allow_select == true && index.canCheck == true )
			{
				Icon.using( );
				x_add2 = texRadio.getRegionWidth( ) + 10;
				// A row shows as checked if it is the selected id or has its own checked flag set,
				// so radio-style and checkbox-style use both work.
				if ( item_selected == index.id || index.checked == true )
					batch.draw( texRadioChecked, 10 + item_x, bar_h/2 + item_y - texRadioChecked.getRegionHeight( )/2 );
				else
					batch.draw( texRadio, 10 + item_x, bar_h/2 + item_y - texRadio.getRegionHeight( )/2 );
			}
			if ( index.icon > 0 )
			{
				// Icons are stored one-based so that 0 means no icon.
				int icon = index.icon - 1;
				TextureRegion texIcon = Icon.get_texture( icon );
				x_add = texIcon.getRegionWidth( ) + 20;
				batch.draw( texIcon, 10 + item_x + x_add2, bar_h/2 + item_y - texIcon.getRegionHeight( )/2 );
			}
			font.drawMultiLine( batch, index.text, 20 + item_x + x_add + x_add2, bar_h/2 + item_y + index.text_height/2 );
			if ( index.price > 0 )
			{
				Icon.using( );
				PublicTexture.font1.draw( batch, getPriceText( index ), w - index.price_width - 30 + item_x, bar_h/2 + item_y + index.price_height/2 - 6 );
				TextureRegion tex = null;
				if ( index.coin_type == ConstantsGame.COIN_SILVER )
					tex = texSilver;
				else if ( index.coin_type == ConstantsGame.COIN_GOLD )
					tex = texGold;
				else if ( index.coin_type == ConstantsGame.COIN_CASH )
					tex = texCash;
				batch.draw( tex, w - index.price_width - 40 - tex.getRegionWidth( ) + item_x, bar_h/2 + item_y + index.price_height/2 - texGold.getRegionHeight( ) );
			}
		}
		// Flushing before the pop makes the batched rows draw while the scissor is still active.
		batch.flush( );
		
		ScissorStack.popScissors( );
	}
	
	public void touch_down( int x, int y, int pointer )
	{
		if ( visible == false ) return; 
		if ( x < this.x || x > this.x + w ||
			 y < this.y || y > this.y + h )
			return;
		
		// The pointer is stored plus one so that 0 means no press is being tracked.
		this.pointer = pointer + 1;
		clicked_y = y;
		clicked_loc = loc_y;
	}
	
	public void touch_move( int x, int y, int pointer )
	{
		if ( visible == false ) return;
		if ( pointer == this.pointer - 1 )
		{
			int interval = y - clicked_y;
			if ( Math.abs( interval ) >= 10 )
				slide = true;
			if ( slide == false ) return;
			
			// box_h is how far the content overflows the box. With bar_h=100 and h=764, eight rows
			// give 110*8+10-764=126, so loc_y is held to 0..126, while three rows give -424 and no
			// scrolling.
			int box_h = ((bar_h + 10) * size) + 10 - h;
			if ( h + box_h > h )
				loc_y = clicked_loc + interval;
			else
				return;
			
			if ( loc_y < 0 ) loc_y = 0;
			if ( loc_y > box_h ) loc_y = box_h;
		}
	}
	
	public void touch_up( int x, int y, int pointer )
	{
		if ( visible == false ) return;
		
		if ( slide == false )
		{
			if ( pointer == this.pointer - 1 )
			{
				if ( x >= this.x && x <= this.x + w &&
					 y >= this.y && y <= this.y + h )
				{
					// new_y is the distance from the top edge into the scrolled content. With top
					// 804, a tap at y=700 and loc_y=0, new_y=104 and the row is floor(104/110)=0.
					float new_y = (this.y + h) - y + loc_y;
					// A tap does not change the selection; callbacks call select themselves.
					int tapped_row = (int) Math.floor(new_y/(bar_h + 10));
					if ( tapped_row > size - 1 ) tapped_row = -1;
					
					if ( tapped_row >= 0 )
					{
						// The row number indexes the array directly, not by item id.
						click_callback f = item[tapped_row].function;
						if ( f != null )
						{
							f.onClicked( );
						}
					}
				}
			}
		}
		// Press tracking and slide state are cleared on every release, including releases outside
		// the box.
		this.pointer = 0;
		slide = false;
	}
	
	public void reset( )
	{
		// Only the item entries and the scroll, touch and selection state are reset. allow_select
		// and visible are kept.
		for ( int x = 0; x < size; x++ )
			item[x] = null;
		size = 0;
		for ( int z = 0; z < 3; z++ ) 
			var_int[z] = 0;
		pointer = 0;
		clicked_y = 0;
		clicked_loc = 0;
		slide = false;
		loc_y = 0;
		item_selected = -1;
	}
	
	public boolean delete( int id )
	{
		boolean deleted = false;
		for ( int x = 0; x < size; x++ )
			if ( item[x].getID( ) == id )
			{
				item[x] = null;
				deleted = true;
				break;
			}
		if ( deleted )
		{
			// Only one slot was nulled, so this single pass moves each later item back by one.
			// Deleting B from A,B,C moves C into slot 1.
			for ( int x = 1; x < size; x++ )
				if ( item[x - 1] == null )
				{
					item[x - 1] = item[x];
					item[x] = null;
				}
			size--;
			// Pull the scroll back if the shorter list no longer reaches it, to 0 once it fits.
			int box_h = ((bar_h + 10) * size) + 10 - h;
			if ( loc_y > box_h )
				loc_y = Math.max( box_h, 0 );
			return true;
		}
		return false;
	}
	
	public void add( ItemClass add )
	{
		if ( size == item.length )
			item = Arrays.copyOf( item, item.length * 2 );
		item[size] = add;
		size++;
	}
	
	public ItemClass get_item( int id )
	{
		// Returns the first item with that id, or null if none matches.
		for ( int x = 0; x < size; x++ )
			if ( item[x].getID( ) == id )
				return item[x];
		return null;
	}
	
	public int get_size( )
	{
		return size;
	}
	
	public void select( int id )
	{
		item_selected = id;
	}
	
	public void allow_select( boolean a )
	{
		allow_select = a;
	}
	
	public String getPriceText( ItemClass index )
	{
		// Cash prices are kept in cents: 1999 formats as $19.99 and 123456 as $1,234.56. Other
		// coin types print the plain integer.
		if ( index.coin_type == ConstantsGame.COIN_CASH )
		{
			DecimalFormat dinheiro = new DecimalFormat("$#,##0.00");
			return dinheiro.format( ((float) index.price) / 100 );
		}
		return String.valueOf( index.price );
	}
}
