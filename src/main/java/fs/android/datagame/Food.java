/*
 * Static food data: 27 items, each placed in exactly one of five groups, built by initialize and
 * then read through food or group. Every item's id equals its index in food. Items carry a recover
 * amount, a type code and a price that setPrice sets; the group lists are what callers walk to
 * show items per group.
 */
package fs.android.datagame;

import java.util.Arrays;

public class Food {
	/* foods */
	public static final int MAX_GROUPS = 5;
	public static final int MAX_FOODS = 27;
	/**
	 * Both arrays stay null until initialize has run.
	 */
	public static FoodGroup[] group = new FoodGroup[MAX_GROUPS];
	public static FoodItem[] food = new FoodItem[MAX_FOODS];

	/* foods type */
	public static final int TYPE_FOOD = 0;
	public static final int TYPE_WATER = 1;
	public static final int TYPE_HEALTH = 2;
	public static final int TYPE_ENERGY = 3;
	public static final int TYPE_HAPPINESS = 4;
	public static final int TYPE_ALL = 5;

	public static final int STRING_FOOD = 63;
	public static final int STRING_WATER = 64;
	public static final int STRING_ENERGY = 65;
	public static final int STRING_HEALTH = 66;
	public static final int STRING_HAPPINESS = 94;
	public static final int STRING_ALL = 95;

	/**
	 * Indexes into food for the two items that recover 1 and cannot be used for a dish.
	 */
	public static final int BAD_DRINK = 8;
	public static final int BAD_FOOD = 9;
	
	public Food() {
		
	}

	/**
	 * Items 6, 13 to 16 and 23 to 26 get no setPrice call, so they keep price 0 and gold false.
	 */
	public static void initialize() {
		group[0] = new FoodGroup(36, 51);
		group[1] = new FoodGroup(37, 50);
		group[2] = new FoodGroup(38, 52);
		group[3] = new FoodGroup(45, 49);
		group[4] = new FoodGroup(61, 77);

		// Arguments are id, name text id, icon, recover amount and type; this form sets
		// canMakeDish to true.
		food[0] = new FoodItem(0, 29, 41, 10, TYPE_FOOD);
		food[0].setPrice(5, false);
		food[1] = new FoodItem(1, 30, 42, 20, TYPE_FOOD);
		food[1].setPrice(10, false);
		food[2] = new FoodItem(2, 31, 43, 20, TYPE_FOOD);
		food[2].setPrice(10, false);
		food[3] = new FoodItem(3, 32, 44, 16, TYPE_FOOD);
		food[3].setPrice(8, false);
		food[4] = new FoodItem(4, 33, 45, 25, TYPE_FOOD);
		food[4].setPrice(13, false);
		food[5] = new FoodItem(5, 34, 47, 10, TYPE_WATER);
		food[5].setPrice(5, false);
		food[6] = new FoodItem(6, 35, 48, 40, TYPE_WATER);
		food[7] = new FoodItem(7, 40, 57, 15, TYPE_WATER);
		food[7].setPrice(7, false);
		food[BAD_DRINK] = new FoodItem(BAD_DRINK, 42, 58, 1, TYPE_WATER, false);
		food[BAD_FOOD] = new FoodItem(BAD_FOOD, 43, 60, 1, TYPE_FOOD, false);
		food[10] = new FoodItem(10, 44, 59, 20, TYPE_FOOD);
		food[10].setPrice(10, false);

		food[11] = new FoodItem(11, 62, 78, 50, TYPE_HEALTH, false);
		food[11].setPrice(100, false);
		food[12] = new FoodItem(12, 67, 79, 50, TYPE_ENERGY, false);
		food[12].setPrice(100, false);
		food[13] = new FoodItem(13, 88, 89, 25, TYPE_WATER);
		food[14] = new FoodItem(14, 89, 90, 35, TYPE_WATER);
		food[15] = new FoodItem(15, 90, 91, 35, TYPE_WATER);
		food[16] = new FoodItem(16, 91, 92, 31, TYPE_WATER);
		food[17] = new FoodItem(17, 92, 93, 100, TYPE_HAPPINESS, false);
		food[17].setPrice(50, false);
		food[18] = new FoodItem(18, 93, 94, 100, TYPE_ALL,false);
		food[18].setPrice(500, false);

		food[19] = new FoodItem(19, 96, 95, 20, TYPE_FOOD);
		food[19].setPrice(10, false);
		food[20] = new FoodItem(20, 97, 96, 23, TYPE_FOOD);
		food[20].setPrice(11, false);
		food[21] = new FoodItem(21, 98, 97, 35, TYPE_FOOD);
		food[21].setPrice(17, false);
		food[22] = new FoodItem(22, 99, 98, 20, TYPE_FOOD);
		food[22].setPrice(10, false);
		food[23] = new FoodItem(23, 100, 99, 38, TYPE_WATER);
		food[24] = new FoodItem(24, 101, 100, 45, TYPE_WATER);
		food[25] = new FoodItem(25, 102, 101, 30, TYPE_WATER);
		food[26] = new FoodItem(26, 103, 102, 40, TYPE_FOOD);

		/* SETTING GROUP ITEMS */
		group[0].addItem(food[0]);
		group[0].addItem(food[1]);
		group[0].addItem(food[2]);
		group[0].addItem(food[4]);
		group[0].addItem(food[21]);
		group[0].addItem(food[22]);

		group[1].addItem(food[3]);
		group[1].addItem(food[20]);

		group[2].addItem(food[5]);
		group[2].addItem(food[6]);
		group[2].addItem(food[7]);
		group[2].addItem(food[BAD_DRINK]);
		group[2].addItem(food[13]);
		group[2].addItem(food[14]);
		group[2].addItem(food[15]);
		group[2].addItem(food[16]);
		group[2].addItem(food[23]);
		group[2].addItem(food[24]);
		group[2].addItem(food[25]);

		group[3].addItem(food[BAD_FOOD]);
		group[3].addItem(food[10]);
		group[3].addItem(food[19]);
		group[3].addItem(food[26]);

		group[4].addItem(food[11]);
		group[4].addItem(food[12]);
		group[4].addItem(food[17]);
		group[4].addItem(food[18]);
	}

	public static class FoodGroup {
		public int name;
		public int icon;

		/**
		 * Starts with two slots and doubles when full, so the 11-item group ends with capacity 16;
		 * slots at size and above are null.
		 */
		public FoodItem[] item = new FoodItem[2]; // 2 elements to start
		/**
		 * Readers must stop at size, not item.length.
		 */
		public int size; // used elements

		public FoodGroup(int name, int icon) {
			this.name = name;
			this.icon = icon;

			size = 0;
		}

		/**
		 * The copy happens only when every slot is in use, so the array grows 2, 4, 8, 16 as items
		 * arrive.
		 */
		public void addItem(FoodItem food) {
			if (size==item.length) {
				item = Arrays.copyOf(item, item.length*2);
			}
			item[size] = food;
			size++;
		}
	}

	public static class FoodItem {

		public int id;
		public int name;
		public int icon;
		public int recover;
		public boolean canMakeDish;
		public int type;

		public int price;
		public boolean gold;

		public FoodItem(int id, int name, int icon, int recover, int type) {
			create(id, name, icon, recover, type, true);
		}

		public FoodItem(int id, int name, int icon, int recover, int type, boolean canMakeDish) {
			create(id, name, icon, recover, type, canMakeDish);
		}

		private void create(int id, int name, int icon, int recover, int type, boolean canMakeDish) {
			this.id = id;
			this.name = name;
			this.icon = icon;
			this.recover = recover;
			this.type = type;
			this.canMakeDish = canMakeDish;
		}

		/**
		 * Sets only the price fields; items never passed here keep price 0 and gold false.
		 */
		public void  setPrice(int price, boolean gold) {
			this.price = price;
			this.gold = gold;
		}
	}
}
