/*
 * Holds static price tables for buyable items, where each entry pairs an amount with whether it is
 * paid in gold or in coins. The arrays are sized when the class loads, but their slots stay null
 * until initialize() fills them, so initialize() must run before any table is read.
 */
package fs.android.datagame;

import fs.android.data.ConstantsGame;

public final class ItemPrice {
	/**
	 * Pairs a price amount with its currency flag. The no-argument constructor leaves a price of 0
	 * coins.
	 */
	public static class item_cost{
		private int price = 0;
		private boolean gold = false; // false = coin, true = gold
		
		public item_cost(){
			
		}
		
		public item_cost(int price, boolean gold){
			this.price = price;
			this.gold = gold;
		}
		
		public int getPrice(){
			return price;
		}
		
		public boolean getGold(){
			return gold;
		}
	}
	
	/**
	 * Each array length must match the indexes that initialize() assigns. WallPrice has 11 slots,
	 * indexes 0 to 10.
	 */
	public static item_cost[] WallPrice = new item_cost[11];
	public static item_cost[] GroundPrice = new item_cost[4];
	/**
	 * initialize() fills indexes 0 to 4 only. If OBJECT_COUNT is below 5, initialize() throws
	 * ArrayIndexOutOfBoundsException. If it is above 5, the extra slots stay null.
	 */
	public static item_cost[] ObjectPrice = new item_cost[ConstantsGame.OBJECT_COUNT];
	public static item_cost[] BodyPrice = new item_cost[3];
	public static item_cost[] EyePrice = new item_cost[1];
	public static item_cost[] ClawPrice = new item_cost[1];
	
	// must have initialize
	public static void initialize(){
		// Wall
		WallPrice[0] = new item_cost(200, false);
		WallPrice[1] = new item_cost(500, false);
		WallPrice[2] = new item_cost(1, true);
		WallPrice[3] = new item_cost(500, false);
		WallPrice[4] = new item_cost(400, false);
		WallPrice[5] = new item_cost(1, true);
		WallPrice[6] = new item_cost(1, true);
		WallPrice[7] = new item_cost(550, false);
		WallPrice[8] = new item_cost(550, false);
		WallPrice[9] = new item_cost(350, false);
		WallPrice[10] = new item_cost(350, false);
		
		// Ground
		GroundPrice[0] = new item_cost(200, false);
		GroundPrice[1] = new item_cost(500, false);
		GroundPrice[2] = new item_cost(400, false);
		GroundPrice[3] = new item_cost(400, false);
		
		// Object
		ObjectPrice[0] = new item_cost(2, true);
		ObjectPrice[1] = new item_cost(2, true);
		ObjectPrice[2] = new item_cost(2, true);
		ObjectPrice[3] = new item_cost(2, true);
		ObjectPrice[4] = new item_cost(3, true);
		
		// Body
		BodyPrice[0] = new item_cost(1000, false);
		BodyPrice[1] = new item_cost(3, true);
		BodyPrice[2] = new item_cost(4, true);
		
		// Eye
		EyePrice[0] = new item_cost(500, false);
		
		// Claw
		ClawPrice[0] = new item_cost(500, false);
	}
}
