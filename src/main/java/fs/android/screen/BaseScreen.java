/*
 * Shared screen lifecycle: a subclass's create calls register, which succeeds only once per
 * created state, stores the sprite batch and adds the screen to MainGame.ArrayScreen, and
 * unregister undoes all of it. destroy only raises a flag, and e_render is raised by enable_render
 * once a subclass has built what render needs.
 */
package fs.android.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import fs.android.main.MainGame;

public abstract class BaseScreen
{
		public boolean visible = false;
		private boolean created = false;
		public boolean e_render = false;
		public boolean destroy = false;
		
		protected void enable_render()
		{
			e_render = true;
		}
		
		protected boolean register(SpriteBatch spriteBatch)
		{
			boolean result = false;
			// Repeated create calls get false here, so subclasses skip building their resources a
			// second time.
			if (!created)//se não foi criado
			{
				created = true;
				visible = false;
				batch = spriteBatch;
				// guarda a tela na lista de telas do jogo
				MainGame.ArrayScreen.add(this);
				destroy = false;
				result = true;
			
			}
			return result;
		}
		
		protected boolean unregister()
		{
			boolean result = false;
			if (created)
			{
				created = false;
				visible = false;
				batch = null;
				e_render = false;
				// This runs only while created is true, so the screen was added by register and
				// should be found in the list.
				int id = MainGame.ArrayScreen.indexOf(this, false);
				MainGame.ArrayScreen.removeIndex(id);
				destroy = false;
				result = true;
			}
			return result;
		}
		
		
		public void destroy()
		{
			destroy = true;
		}
		
		public abstract void create(SpriteBatch spriteBatch);
		public abstract void safe_destroy();
		public abstract void render();
		public abstract void touch_down(int x, int y, int pointer);
		public abstract void touch_up(int x, int y, int pointer);
		public abstract void touch_move(int x, int y, int pointer);
		public abstract boolean back_pressed();
		
		protected SpriteBatch batch;
}
