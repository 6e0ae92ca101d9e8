/*
 * Defines the contract for a mini-game: timing and background, score-to-coin and score-to-exp
 * conversion, drawing, touch input and a per-frame loop. A private created flag pairs create with
 * destroy. canCreate returns true only once until canDestroy runs, and canDestroy returns true
 * only once after a create and also clears e_render.
 */
package fs.android.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class BaseGame {
	// ZERO : pass, HUNDRED : hundred(s) seconds
	public abstract int time_game();
	
	public abstract int background_game();
	
	public abstract int get_coin(int score);
	public abstract int get_exp(int score);
	
	public abstract boolean useLife();
	public abstract boolean fontBlack();
	
	private boolean created = false;
	public boolean e_render = false;
	
	public abstract void create();
	public abstract void destroy();
	
	public abstract void render(SpriteBatch batch);
	
	public abstract void touch_down(int x, int y, int pointer);
	public abstract void touch_up(int x, int y, int pointer);
	public abstract void touch_move(int x, int y, int pointer);
	public abstract void loop();
	
	protected void enable_render(){
		e_render = true;
	}
	
	// for text
	public float R;
	public float G;
	public float B;
	
	/**
	 * Stores the text colour as 0 to 1 floats in the public R, G and B fields, so 255 becomes 1.0
	 * and 128 about 0.502. The return value is always -1.
	 */
	protected int rgb(int R, int G, int B){
		this.R = R / 255f;
		this.G = G / 255f;
		this.B = B / 255f;
		return -1;
	}
	
	/**
	 * Returns true and marks the game created only on the first call since the last destroy.
	 * Subclasses wrap their setup in it, so a repeated create() loads nothing twice.
	 */
	protected boolean canCreate() {
		boolean can;
		if (created) {
			can = false;
		} else {
			can = true;
			created = true;
		}
		return can;
	}

	protected boolean canDestroy() {
		boolean can;
		if (created) {
			can = true;
			created = false;
			e_render = false;
		} else {
			can = false;
		}
		return can;
	}
	
	public boolean created(){
		return created;
	}
}
