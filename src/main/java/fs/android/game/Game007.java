/*
 * Runs a tap-in-order mini-game: a centred grid of hex tiles shows distinct random numbers and the
 * player must tap them from smallest to largest. generate_number fills up to 20 cells of the 4x5
 * grid row by row and sizes the layout, and render and touch_down both rebuild the same tile
 * positions from that layout. A correct tap marks the tile and adds score and time, and clearing
 * the grid raises level and deals a larger one; a wrong tap flashes the tile, lowers level and
 * takes time.
 */
package fs.android.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import fs.android.screen.GameScreen;

import java.util.Random;

public class Game007 extends BaseGame {
	/**
	 * Grid is 4 columns by 5 rows, so at most 20 numbers fit.
	 */
	private static final int MAP_X = 4;
    private static final int MAP_Y = 5;
	/**
	 * Numbers dealt on the first grid; every 15 levels adds one more.
	 */
	private static final int NUMBER_INITIAL = 3;
	/**
	 * Length in ms of the red flash after a wrong tap.
	 */
	private static final int TICK_WRONG = 500; //ms
	/**
	 * Gap in px between tiles.
	 */
	private static final int S_DISTANCE = 10;
	
	public static Game007 INSTANCE = new Game007();
	
	private TextureAtlas texture;
    private TextureRegion texNeutral;
    private TextureRegion texCorrect;
    private TextureRegion texWrong;
	
	/**
	 * Tile side, taken from the neutral texture's width and used for both width and height.
	 */
	private int squareWH;
	/**
	 * Pixel size of the filled grid, used to centre it on 320,430.
	 */
	private int sizeMapW, sizeMapH;
	
	/**
	 * Indexed [column][row]; 0 marks an empty cell.
	 */
	private int[][] number = new int[MAP_X][MAP_Y];
	/**
	 * True once a tile has been tapped correctly.
	 */
	private boolean[][] numberpick = new boolean[MAP_X][MAP_Y];
	private int wrongx = 0, wrongy = 0;
	private long wrongtick = 0;
	/**
	 * Rises 5 per cleared grid and falls 2 per wrong tap, never below 0; it sets grid size, score
	 * per tap and time_game.
	 */
	private int level = 0;
	@Override
	public void create() {
		if (super.canCreate() == false) {
			return;
		}
		
		super.enable_render();
		
		PixmapPacker pack = new PixmapPacker(512, 256, Pixmap.Format.RGBA4444, 0, true);
		
		Pixmap pixmap = new Pixmap(Gdx.files.internal("gfx/game/6/hex0.png"));
		pack.pack("neutral", pixmap);
		pixmap.dispose();
		
		pixmap = new Pixmap(Gdx.files.internal("gfx/game/6/hex1.png"));
		pack.pack("correct", pixmap);
		pixmap.dispose();
		
		pixmap = new Pixmap(Gdx.files.internal("gfx/game/6/hex2.png"));
		pack.pack("wrong", pixmap);
		pixmap.dispose();
		
		texture = pack.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
		System.out.println("Game007 have " + texture.getTextures().size() + " page(s)");
		texNeutral = texture.findRegion("neutral");
		texCorrect = texture.findRegion("correct");
		texWrong = texture.findRegion("wrong");
		
		// Must be set before generate_number, since the layout size depends on it.
		squareWH = texNeutral.getRegionWidth();
		
		generate_number(NUMBER_INITIAL);
	}

	@Override
	public void destroy() {
		if (super.canDestroy() == false) {
			return;
		}
		
		texture.dispose();
		texture = null;
		texNeutral = null;
		texCorrect = null;
		texWrong = null;
		
		squareWH = 0;
		sizeMapW = sizeMapH = 0;
		clear_number();
		
		level = 0;
	}

	@Override
	public void render(SpriteBatch batch) {
		// Top-left corner that puts the grid's centre at 320,430.
		int ix = 320 - (sizeMapW / 2);
		int iy = 430 - (sizeMapH / 2);
		
		for (int x = 0; x < MAP_X; x ++) {
			for (int y = 0; y < MAP_Y; y++) {
				int num = number[x][y];
				
				// Cells are filled row-major, so the first empty cell in a column ends that
				// column.
				if (num == 0) {
					break;
				}
				
				int sx = ix + ((squareWH + S_DISTANCE) * x);
				int sy = iy + ((squareWH + S_DISTANCE) * y);
				
				if (numberpick[x][y]) {
					batch.draw(texCorrect, sx, sy);
				} else {
					batch.draw(texNeutral, sx, sy);
				}
				
				if (wrongx == x && wrongy == y && GameScreen.INSTANCE.GetTickCount() < wrongtick) {
					// Flash fades from 1 to 0 over 500 ms after the wrong tap.
					float alpha = (wrongtick - GameScreen.INSTANCE.GetTickCount()) / (float) TICK_WRONG;
					
					if (alpha > 1) {
						alpha = 1;
					}
					
					batch.setColor(1, 1, 1, alpha);
					batch.draw(texWrong, sx, sy);
					batch.setColor(1, 1, 1, 1);
				}
				
				BitmapFont.TextBounds tb = GameScreen.INSTANCE.font.getBounds(String.valueOf(num));
				float wt = tb.width;
				float ht = tb.height;
				
				// Centres the number on its tile using the measured text bounds.
				GameScreen.INSTANCE.font.draw(batch, String.valueOf(num), sx + (squareWH / 2) - (wt / 2), sy + (squareWH / 2) + (ht / 2));
			}
		}
	}

	@Override
	public void loop(){
	}

	@Override
	public void touch_down(int x, int y, int pointer) {
		// Recomputes the same positions as render so hit boxes match the drawn tiles; already
		// picked tiles ignore taps.
		int ix = 320 - (sizeMapW / 2);
		int iy = 430 - (sizeMapH / 2);
		
		for (int cx = 0; cx < MAP_X; cx ++) {
			for (int cy = 0; cy < MAP_Y; cy++) {
				int num = number[cx][cy];
				
				if (num == 0) {
					break;
				}
				
				int sx = ix + ((squareWH + S_DISTANCE) * cx);
				int sy = iy + ((squareWH + S_DISTANCE) * cy);
				
				if (x >= sx && x <= sx + squareWH && y >= sy && y <= sy + squareWH && numberpick[cx][cy] == false) {
					if (check_number(cx, cy)) {
						numberpick[cx][cy] = true;
						// Each correct tap scores 5 plus one per 15 levels and adds 2000 ms.
						GameScreen.INSTANCE.add_score(5 + (level / 15), sx + (squareWH / 2), sy + (squareWH / 2));
						GameScreen.INSTANCE.add_time(2000);
						
						if (need_generate()) {
							// E.g. the third cleared grid brings level to 15, stage 1, so the next
							// grid has 4 numbers.
							level += 5;
							int stage = level / 15;
							generate_number(NUMBER_INITIAL + stage);
						}
					} else {
						wrongx = cx; wrongy = cy;
						wrongtick = GameScreen.INSTANCE.GetTickCount() + TICK_WRONG;
						// A wrong tap costs 2 levels and 1500 ms.
						level -= 2;
						
						if (level < 0) {
							level = 0;
						}
						
						GameScreen.INSTANCE.add_time(-1500);
					}
				}
			}
		}
	}

	@Override
	public void touch_up(int x, int y, int pointer) {
	}

	@Override
	public void touch_move(int x, int y, int pointer) {
	}

	@Override
	public boolean useLife() {
		return false;
	}
	
	@Override
	public boolean fontBlack() {
		return true;
	}
	
	@Override
	public int background_game() {
		return 0;
	}
	
	@Override
	public int time_game() {
		// 10000 ms plus 50 ms per level, capped at 20000 from level 200 on.
		int add_t = level * 50;
		
		if (add_t > 10000) {
			add_t = 10000;
		}
		
		return add_t + 10000;
	}
	
	@Override
	public int get_coin(int score) {
		// One coin per 11 points and one exp per 110, with integer division dropping remainders.
		return score / 11;
	}
	
	@Override
	public int get_exp(int score) {
		return score / 110;
	}
	
	private void generate_number(int ni) {
		clear_number();
		
		// Capped at 20 because the grid has only 20 cells.
		if (ni > 20) {
			ni = 20;
		}
		
		Random rand = new Random();
		// Values come from 1..3 * ni, so e.g. 4 tiles take 4 distinct values from 1..12;
		// number_taked rejects repeats.
		int r_max = ni * 3;
		boolean[] number_taked = new boolean[r_max];
		
		for (int x = 0; x < ni; x ++) {
			boolean regen = true;
			int n = 0;
			
			// pick a number not used yet
			while (regen) {
				n = rand.nextInt(r_max) + 1;
				
				if (number_taked[n - 1] == false) {
					number_taked[n - 1] = true;
					regen = false;
				}
			}
			
			// Index x goes to column x % 4 and row x / 4; e.g. index 5 lands in number[1][1].
			number[x - ((x / MAP_X) * MAP_X)][x / MAP_X] = n;
		}
		
		int columns = MAP_X;
		if (ni <= MAP_X) {
			columns = ni;
		}
		// E.g. ni = 6 gives 4 columns and (5 / 4) + 1 = 2 rows.
		sizeMapW = ((columns - 1) * (squareWH + S_DISTANCE)) + squareWH;
		sizeMapH = (((ni - 1) / MAP_X) * (squareWH + S_DISTANCE)) + squareWH;
	}
	
	/**
	 * A tap is correct only if no unpicked, non-empty cell holds a smaller number.
	 */
	private boolean check_number(int bx, int by) {
		int n = number[bx][by];
		
		for (int x = 0; x < MAP_X; x++) {
			for (int y = 0; y < MAP_Y; y++) {
				if (numberpick[x][y] == false && number[x][y] < n && number[x][y] > 0) {
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * True once every dealt number has been picked.
	 */
	private boolean need_generate() {
		for (int x = 0; x < MAP_X; x++) {
			for (int y = 0; y < MAP_Y; y++) {
				if (numberpick[x][y] == false && number[x][y] > 0) {
					return false;
				}
			}
		}
		
		return true;
	}
	
	private void clear_number() {
		for (int x = 0; x < MAP_X; x ++) {
			for (int y = 0; y < MAP_Y; y++) {
				number[x][y] = 0;
				numberpick[x][y] = false;
			}
		}
		
		// With wrongtick at 0 the flash test in render fails, so no cell flashes.
		wrongx = wrongy = 0;
		wrongtick = 0;
	}
}
