/*
 * Runs a tap-to-clear puzzle on a 5-column by 7-row grid of coloured heads. create builds a
 * texture atlas and fills the grid through generate_block. Each loop call feeds new blocks into
 * empty top cells, and every 500 ticks the grid is regenerated once it has settled and no group of
 * three same-coloured neighbours remains. draw_blocks both draws and moves blocks: it starts a
 * drop for any block with an empty cell below it and writes landed drops back into the grid.
 * touch_down maps a tap to a cell, and destroy_block clears that cell's group, raising level,
 * which adds colours and shortens time_game.
 */
package fs.android.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import fs.android.resources.PublicTexture;
import fs.android.screen.GameScreen;

import java.util.Random;

public class Game002 extends BaseGame {

	public static Game002 INSTANCE = new Game002();
	
	private TextureAtlas texture;
	
	/**
	 * One region per colour, "block 1" to "block 11"; a grid value v is drawn with texBlock[v-1].
	 */
	private TextureRegion[] texBlock = new TextureRegion[11];
	
	/**
	 * Pixel offset of the panel on both axes, set to 60 by create; every cell position is this
	 * plus a 20 px indent, with cells 96 wide and 83 high.
	 */
	private float			box_d = 0;
	
	/**
	 * Number of colours in play; loop raises it from 3 to 4 at level 500 and to 5 at level 2000.
	 */
	private int				color_number = 0;
	
	public final static int	DROP_BLOCK_TIME = 800;
	
	private long			tick_refresh = 0;
	
	/**
	 * Grid indexed [column][row], 0 for empty, otherwise a colour 1..11 from block_colors; blocks
	 * fall toward row 0 and row 6 is refilled by create_blocks.
	 */
	private int[][]			block = new int[5][7];
	
	/**
	 * A random order of the colours 1..11; the grid uses only entries 1..color_number, so each
	 * board draws a fresh random subset of colours.
	 */
	private	int[]			block_colors = new int[11];
	
	/**
	 * Slots for blocks in flight, null when free; while a block falls its grid cell stays empty
	 * and its target cell is kept in the slot.
	 */
	private block_class[]	block_drop = new block_class[40];
	
	/**
	 * Total blocks cleared since create; sets the colour count, the points per block and
	 * time_game.
	 */
	private int				level = 0;
	
	public Game002()
	{
		
	}
	
	@Override
	public void create() {
		if (canCreate()) {
			// The 11 small head images are packed into 512x256 RGBA4444 pages; each source pixmap
			// is disposed once its pixels are in the packer.
			PixmapPacker pack = new PixmapPacker(512, 256, Pixmap.Format.RGBA4444, 0, true);
			
			for (int x = 0; x < 11; x++) {
				Pixmap p = new Pixmap( Gdx.files.internal("gfx/game/orc head/small/color (" + (x+1) + ").png") );
				pack.pack("block " + (x+1), p);
				p.dispose(); p=null;
			}
			
			texture = pack.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
			
			System.out.println("Game002 have "+texture.getTextures().size()+" page(s)");
			for (int x = 0; x < texBlock.length; x++)
				texBlock[x] = texture.findRegion("block "+(x+1));
			
			box_d = 60;
			generate_block(3);
			
			super.enable_render();
		}
	}
	@Override
	public void destroy() {
		if (canDestroy()) {
			texture.dispose(); texture = null;
			
			for (int x = 0; x < texBlock.length; x++)
				texBlock[x] = null;
			for (int x = 0; x < 5; x++)
				for (int y = 0; y < 7; y++)
					block[x][y] = 0;
			for (int x = 0; x < 11; x++)
				block_colors[x] = 0;
			for (int x = 0; x < block_drop.length; x++)
				block_drop[x] = null;
			
			box_d = 0;
			color_number = 0;
			tick_refresh = 0;
			level = 0;
		}
	}

	@Override
	public void render(SpriteBatch batch) {
		batch.setColor(1, 1, 1, 0.5f);
		// Half-transparent panel 520 px wide (five 96 px columns plus two 20 px indents) and 704
		// px high (664, eight 83 px rows, plus indents).
		batch.draw(PublicTexture.texNull, box_d, box_d, 96*5 + 40, 664 + 40);
		batch.setColor(1, 1, 1, 1);
	draw_blocks(batch);
		batch.setColor(1, 1, 1, 1);
	}

	@Override
	public void loop() {
	create_blocks();
	
		if (GameScreen.INSTANCE.GetTickCount() > tick_refresh) {
			tick_refresh	= GameScreen.INSTANCE.GetTickCount() + 500;
			
			boolean	can_refresh	= true;
			
			// The refresh waits while any of slots 0..34 holds a falling block, so a board that is
			// still collapsing is not replaced.
			for (int x = 0; x < 35; x++)
				if (block_drop[x] != null) {
					can_refresh = false;
					break;
				}
		
			// At 3 colours and level 500 a 4-colour board is generated; at 4 colours and level
			// 2000 a 5-colour board is generated and this call ends.
			if (color_number == 3 && level >= 500)
				generate_block(4);
			if (color_number == 4 && level >= 2000) {
				generate_block(5);
				return;
			}

			if ( can_refresh && need_refresh() )
				generate_block(color_number);
		}
	}

	@Override
	public void touch_down(int x, int y, int pointer) {
		float	box_x = box_d + 20; // left indent
		float	box_y = box_d + 20; // top indent
		// Accepts taps only inside the 480x581 px grid area, which is seven 83 px rows, so the
		// shaded spawn row is ignored.
		if ( x < box_x || x > box_x + 96*5 || y < box_y || y > box_y + 664 - 103 + 20)
			return;
		
		// Example: a tap 200 px right of the indent gives 200/96 = 2.08, column 2; clamping covers
		// the exact right and bottom edges, where the division gives 5 or 7.
		int		block_x = (int) ( (x - box_x) / 96 );
		if (block_x < 0) block_x = 0;
		if (block_x > 4) block_x = 4;

		int		block_y = (int) ( (y - box_y) / 83 );
		if (block_y < 0) block_y = 0;
		if (block_y > 6) block_y = 6;
		
		destroy_block(block_x, block_y);
	}

	@Override
	public void touch_up(int x, int y, int pointer) {
	}

	@Override
	public void touch_move(int x, int y, int pointer) {
	}
	
//-- private ------------------------------------------------------------------	

	private void draw_blocks(SpriteBatch batch)
	{
		float	box_x = box_d + 20; // left indent
		float	box_y = box_d + 20; // top indent
		
		for (int y = 0; y < 7; y++)
			for (int x = 0; x < 5; x++)
				if (block[x][y] > 0) {
					// Set when this block starts falling; its cell is cleared only after the block
					// is drawn once at its old position.
					boolean		delete = false;
					
					if (y > 0)
						if ( block[x][y-1] == 0 )
						{
							// Takes the first free drop slot; if none is free the block stays and
							// is tried again on the next frame.
							for (int z = 0; z < block_drop.length; z++)
								if (block_drop[z] == null) {

									// count how many empty cells the block falls through
									int down_y = 1;
									// Example: a block at row 5 with rows 4 and 3 empty and row 2
									// filled gets down_y 2 and target row 3; a cell already
									// targeted by another drop also stops the count.
									for (int a = 2; a < 7; a++)
									{
										if (y - a < 0)
											break;
										
										boolean have_block = false;
										for (int b = 0; b < block_drop.length; b++)
											if ( (block_drop[b] != null) && (block_drop[b].x == x) && (block_drop[b].y == y - a) ) {
												have_block = true;
											}
		
											if ( block[x][y - a] > 0 )
												have_block = true;
												
												if (have_block)
													break;
												
												down_y++;
									}
											
									// The drop starts at the block's current pixel position, and
									// set_ylimit stops it at the target row's pixel y.
									block_drop[z] = new block_class(x, y - down_y, block[x][y], new GameFunction.ObjectDrop((int) (x*96+box_x+5), (int) (y*83+box_y+5), DROP_BLOCK_TIME, texBlock[block[x][y]-1]));
									block_drop[z].drop.set_ylimit( (int) ( (y - down_y) * 83 + box_y + 5) );
									
									delete = true;
									break;
								}
						}
					
					batch.draw(texBlock[block[x][y]-1], x*96+box_x+5, y*83+box_y+5);
					
					if (delete)
						block[x][y] = 0;
				}
		
		// Once a drop reaches its target pixel y it is drawn a last time, its colour is written to
		// the target cell and the slot is freed.
		for (int x = 0; x < 35; x++)
			if (block_drop[x] != null) {
		
				int yl = (int) ( box_d + 20 + block_drop[x].y * 83 + 5 );
				
				if (block_drop[x].drop.y <= yl) {
					block_drop[x].drop.render(batch, GameFunction.ObjectAlignment.RIGHT);
					block[block_drop[x].x][ block_drop[x].y ] = block_drop[x].color;
					block_drop[x] = null;
				}
				else
					block_drop[x].drop.render(batch, GameFunction.ObjectAlignment.RIGHT);
			}
		
		// Shades row index 7, just past the grid (7 x 83 = 581), where create_blocks spawns new
		// blocks.
		batch.setColor(0, 0, 0, 0.5f);
		for (int x = 0; x < 5; x++)
		batch.draw(texBlock[0], x*96+box_x+5, 5 + 581 + box_y);
		
		batch.setColor(0, 0, 0, 0.5f);
		batch.draw(PublicTexture.texNull, box_d, box_d + 664 + 40 - 103, 96*5 + 40, 103);
		batch.setColor(1, 1, 1, 1);
	}
	
	private void generate_block(int number)
	{
		// Clears all drops, reshuffles block_colors and fills all 35 cells, then calls itself
		// again until need_refresh finds a group of three or more.
		Random r = new Random();
		color_number = number;
		
	// clear drop blocks
		for (int x = 0; x < block_drop.length; x++)
			block_drop[x] = null;
				
	// generate block colors
		boolean[]	colors_used = new boolean[11];
		// Drawing again until an unused colour comes up turns block_colors into a permutation of
		// 1..11.
		for (int x = 0; x < 11; x++) {
			int color = r.nextInt(11);
			while ( colors_used[color] )
				color = r.nextInt(11);
			colors_used[color] = true;
			block_colors[x] = color + 1;
		}
		
		for (int x = 0; x < 5; x++)
			for (int y = 0; y < 7; y++)
				block[x][y] = block_colors[ r.nextInt(number) + 1 ];
			
		if (need_refresh())
			generate_block(number);
	}
	
	private void destroy_block(int x, int y)
	{
		if (block[x][y] <= 0)
			return;
		
		int color = block[x][y];
				
		// Breadth-first flood fill over same-coloured neighbours; block_del marks queued cells so
		// each is added once, and 35 entries cover the whole grid.
		int block_count = 1;
	
		int[] block_del_x = new int[35];
		int[] block_del_y = new int[35];
		boolean[][] block_del = new boolean[5][7];
	
		block_del_x[0] = x;
		block_del_y[0] = y;
		block_del[x][y] = true;
	
		for (int z = 0; z < 35 && z < block_count; z++)
		{
			int bx = block_del_x[z];
			int by = block_del_y[z];
	
			if (bx > 0)
				if ( block[bx-1][by] == color )
					if ( !block_del[bx-1][by] ) {
						block_del[bx-1][by] = true;
						block_del_x[block_count] = bx - 1;
						block_del_y[block_count] = by;
						block_count++;
					}
			if (bx < 4)
				if ( block[bx+1][by] == color )
					if ( !block_del[bx+1][by] ) {
						block_del[bx+1][by] = true;
						block_del_x[block_count] = bx + 1;
						block_del_y[block_count] = by;
						block_count++;
					}
			if (by > 0)
				if ( block[bx][by-1] == color )
					if ( !block_del[bx][by-1] ) {
						block_del[bx][by-1] = true;
						block_del_x[block_count] = bx;
						block_del_y[block_count] = by - 1;
						block_count++;
					}
			if (by < 6)
				if ( block[bx][by+1] == color )
					if ( !block_del[bx][by+1] ) {
						block_del[bx][by+1] = true;
						block_del_x[block_count] = bx;
						block_del_y[block_count] = by + 1;
						block_count++;
					}
		}
	
		// Example: at level 600 a group of 4 scores 600/500+1 = 2 per block at each cell's centre,
		// adds 2000 time and raises level to 604; groups of one or two cost 2000 time.
		if (block_count > 2) {
			for (int z = 0; z < block_count; z++)
			{				
				block[ block_del_x[z] ][ block_del_y[z] ] = 0;
				GameScreen.INSTANCE.add_score(level / 500 + 1, (int)(box_d + 20 + block_del_x[z] * 96 + 5 + 48), (int)(box_d + 20 + block_del_y[z] * 83 + 5 + 41));
			}
			
			GameScreen.INSTANCE.add_time(block_count*500);
			tick_refresh	= GameScreen.INSTANCE.GetTickCount() + 500;
			level += block_count;
		}
		else
			GameScreen.INSTANCE.add_time(-2000);
	}
	
	private void create_blocks()
	{
		// For each column whose row-6 cell is empty and not already targeted, spawns a block in a
		// random active colour at row 7's pixel position, limited to row 6.
		Random r = new Random();
	
		for (int x = 0; x < 5; x++)
		{
			int	color = block_colors[r.nextInt(color_number) + 1];
					
			if (block[x][6] == 0) {
				
				// check for a block already falling into this cell
				boolean have_block = false;
				for (int b = 0; b < block_drop.length; b++)
					if ( (block_drop[b] != null) && (block_drop[b].x == x) && (block_drop[b].y == 6) )
						have_block = true;
							
				if (!have_block)
				for (int z = 0; z < block_drop.length; z++)
					if (block_drop[z] == null) {
						block_drop[z] = new block_class(x, 6, color, new GameFunction.ObjectDrop((int) (box_d + 20 + x*96+5), (int) (box_d + 20 + 581 + 5), DROP_BLOCK_TIME, texBlock[color-1]));
						block_drop[z].drop.set_ylimit( (int) (box_d + 20 + 581 - 83 + 5) );
						break;
					}
			}
		}
	}
	
	/**
	 * Runs destroy_block's flood fill from every occupied cell and returns false at the first
	 * group of three or more.
	 */
	private boolean need_refresh()
	{
		for (int x = 0; x < 5; x++)
			for (int y = 0; y < 7; y++)
			{
				if (block[x][y] <= 0)
					continue;
								
				int color = block[x][y];
								
				int block_count = 1;
			
				int[] block_del_x = new int[35];
				int[] block_del_y = new int[35];
				boolean[][] block_del = new boolean[5][7];
			
				block_del_x[0] = x;
				block_del_y[0] = y;
				block_del[x][y] = true;
			
				for (int z = 0; z < 35 && z < block_count; z++)
				{
					int bx = block_del_x[z];
					int by = block_del_y[z];
			
					if (bx > 0)
						if ( block[bx-1][by] == color )
							if ( !block_del[bx-1][by] ) {
								block_del[bx-1][by] = true;
								block_del_x[block_count] = bx - 1;
								block_del_y[block_count] = by;
								block_count++;
							}
					if (bx < 4)
						if ( block[bx+1][by] == color )
							if ( !block_del[bx+1][by] ) {
								block_del[bx+1][by] = true;
								block_del_x[block_count] = bx + 1;
								block_del_y[block_count] = by;
								block_count++;
							}
					if (by > 0)
						if ( block[bx][by-1] == color )
							if ( !block_del[bx][by-1] ) {
								block_del[bx][by-1] = true;
								block_del_x[block_count] = bx;
								block_del_y[block_count] = by - 1;
								block_count++;
							}
					if (by < 6)
						if ( block[bx][by+1] == color )
							if ( !block_del[bx][by+1] ) {
								block_del[bx][by+1] = true;
								block_del_x[block_count] = bx;
								block_del_y[block_count] = by + 1;
								block_count++;
							}
				}
			
				if (block_count > 2)
					return false;
			}
		
		return true;
	}

	/**
	 * Pairs a falling block's target cell and colour with its drop animation.
	 */
	public class block_class {
		int x, y, color;
		GameFunction.ObjectDrop drop;
		
		public block_class (int _x, int _y, int color, GameFunction.ObjectDrop drop)
		{
			x=_x; y=_y;
			this.color = color;
			this.drop = drop;
		}
	}
	
//-- override -----------------------------------------------------------------	

	
	@Override
	public boolean useLife() {
		return false;
	}

	@Override
	public int background_game() {
		return 0;
	}

	@Override
	public int time_game() {
	// Example: level 600 gives 30000 - 0.4 x 25000 = 20000; from level 1500 on the time stays at
	// 5000.
	int	time = 30000 - (int)((float)level / 1500 * 25000);
	
		if (time < 5000)
			time = 5000;
		
		return time;
	}

	@Override
	public int get_coin(int score) {
		// One coin per 15 points, rounded down; get_exp gives one per 150.
		return score / 15;
	}
	
	@Override
	public int get_exp(int score) {
		return score / 150;
	}

	@Override
	public boolean fontBlack() {
		return true;
	}

}
