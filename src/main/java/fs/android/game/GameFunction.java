/*
 * Animates a texture falling from its starting height. ObjectDrop records the game tick on its
 * first render, then each render derives y from the ticks elapsed since, optionally floors y at a
 * limit, and draws the texture, optionally spinning it about its centre. ObjectAlignment chooses
 * whether x and y are the lower-left corner or the centre.
 */
package fs.android.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import fs.android.screen.GameScreen;

public class GameFunction {

    public enum ObjectAlignment {
        CENTER,
        RIGHT
    }

    public static class ObjectDrop{
        private long tick;
        public int x, y, velocity, kind;
        private int ymax, ylimit;
        public boolean use_limit;
        public TextureRegion texture;
        private int rotate_speed;
        public boolean rotate;

        public ObjectDrop(int X, int Y, int Velocity, TextureRegion Texture){
            x = X;
            y = Y;
            velocity = Velocity;
            ymax = Y;
            texture = Texture;
            tick = 0;
        }

        public void set_ylimit(int i){
            ylimit = i;
            use_limit = true;
        }

        public void set_rotate(int speed){
            rotate = true;
            if(speed < 1){
                speed = 1;
            }else if(speed > 10){
                speed = 10;
            }
            rotate_speed = speed;
        }

        public void render(SpriteBatch batch, ObjectAlignment alignment){
            // A tick of 0 means the fall has not started, so the clock begins at the first render
            // rather than at construction.
            if(tick == 0){
                tick = GameScreen.INSTANCE.GetTickCount();
            }
            float v_tick = (float)(GameScreen.INSTANCE.GetTickCount() - tick) / velocity;
            // velocity is the number of ticks per 960 units of fall; for example, velocity 1000
            // after 500 ticks gives y = ymax - 480.
            y = ymax -(int)(960 * v_tick);
            if(use_limit){
                if(y < ylimit){
                    y = ylimit;
                }
            }

            float w = texture.getRegionWidth();
            float h = texture.getRegionHeight();
            if(alignment == ObjectAlignment.RIGHT) {
                batch.draw(texture, x, y, w / 2, h / 2, w, h, 1f, 1f, rotate ? (GameScreen.INSTANCE.GetTickCount() / rotate_speed) % 360 : 0);
            }else
            if(alignment == ObjectAlignment.CENTER) {
                batch.draw(texture, x - (w / 2), y - (h / 2), w / 2, h / 2, w, h, 1f, 1f, rotate ? (GameScreen.INSTANCE.GetTickCount() / rotate_speed) % 360 : 0);
            }

        }
    }


}
