/*
 * Static table of four hair items, each with a graphic id, a price of 2000, gold off and an x and
 * y offset; initialize fills HairDB, which must run before it is read.
 */
package fs.android.datagame;

public class Hair {
	public static final int MAX_HAIR = 4;
	public static HairItem[] HairDB = new HairItem[MAX_HAIR];
	
	public Hair() {
		
	}

	public static void initialize() {
		create_hair();
	}
	
	private static void create_hair() {
		HairDB[0] = new HairItem(0, 2000, false, 10, 12);
		HairDB[1] = new HairItem(1, 2000, false, 8, 30);
		HairDB[2] = new HairItem(2, 2000, false, -3, 12);
		HairDB[3] = new HairItem(3, 2000, false, 10, 10);
	}

	public static class HairItem {
		public int graphic_id;
		public int price;
		public boolean gold;
		/**
		 * Offsets are plain ints and can be negative, as entry 2 shows with -3.
		 */
		public int add_x;
		public int add_y;

		public HairItem(int graphic_id, int price, boolean gold, int add_x, int add_y) {
			this.graphic_id = graphic_id;
			this.price = price;
			this.gold = gold;
			this.add_x = add_x;
			this.add_y = add_y;
		}
	}
}
