package fs.android.main;

/**
 * A rectangle: x, y is its lower-left corner, w, h its size.
 */
public class Vector4 {
	public int x, y, w, h;

	public Vector4(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}
}
