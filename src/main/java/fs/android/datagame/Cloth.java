/*
 * Static price tables for four kinds of clothing, built by initialize and then read by index. In
 * each table graphic_id equals the array index. Items flagged gold carry small prices (2 or 3);
 * all other items cost between 600 and 1750.
 */
package fs.android.datagame;

public class Cloth {
	public static final int MAX_SHIRT = 11;
	/**
	 * Entries stay null until initialize has run.
	 */
	public static ClothItem[] cShirt = new ClothItem[MAX_SHIRT];

	public static final int MAX_BOOT = 3;
	public static ClothItem[] cBoot = new ClothItem[MAX_SHIRT];

	public static final int MAX_GLASSES = 6;
	public static ClothItem[] cGlasses = new ClothItem[MAX_GLASSES];

	public static final int MAX_BRACELET = 4;
	public static ClothItem[] cBracelet = new ClothItem[MAX_BRACELET];
	
	public Cloth() {
		
	}

	/**
	 * Must run once before any table is read.
	 */
	public static void initialize() {
		create_clothes();
	}
	
	/**
	 * Fills all four clothing tables.
	 */
	private static void create_clothes() {
		cShirt[0] = new ClothItem(0, 900, false);
		cShirt[1] = new ClothItem(1, 900, false);
		cShirt[2] = new ClothItem(2, 900, false);
		cShirt[3] = new ClothItem(3, 1300, false);
		cShirt[4] = new ClothItem(4, 1300, false);
		cShirt[5] = new ClothItem(5, 1000, false);
		cShirt[6] = new ClothItem(6, 1750, false);
		cShirt[7] = new ClothItem(7, 2, true);
		cShirt[8] = new ClothItem(8, 3, true);
		cShirt[9] = new ClothItem(9, 2, true);
		cShirt[10] = new ClothItem(10, 2, true);

		cBoot[0] = new ClothItem(0, 1000, false);
		cBoot[1] = new ClothItem(1, 1000, false);
		cBoot[2] = new ClothItem(2, 1400, false);

		cGlasses[0] = new ClothItem(0, 850, false);
		cGlasses[1] = new ClothItem(1, 1200, false);
		cGlasses[2] = new ClothItem(2, 1000, false);
		cGlasses[3] = new ClothItem(3, 1000, false);
		cGlasses[4] = new ClothItem(4, 1300, false);
		cGlasses[5] = new ClothItem(5, 2, true);

		cBracelet[0] = new ClothItem(0, 600, false);
		cBracelet[1] = new ClothItem(1, 650, false);
		cBracelet[2] = new ClothItem(2, 600, false);
		cBracelet[3] = new ClothItem(3, 700, false);
	}

	/**
	 * price is read together with the gold flag, which marks the small-price items.
	 */
	public static class ClothItem {
		public int graphic_id;
		public int price;
		public boolean gold;

		public ClothItem(int graphic_id, int price, boolean gold) {
			this.graphic_id = graphic_id;
			this.price = price;
			this.gold = gold;
		}
	}
}
