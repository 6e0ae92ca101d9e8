/*
 * Holds a static table of pets, each with a price and its currency flag plus experience and coin
 * bonuses. The slots stay null until initialize() runs.
 */
package fs.android.datagame;

import fs.android.data.ConstantsGame;

public class PetStats {
	public static class PetStat{
		private int price = 0;
		private boolean gold = false; // false = coin, true = gold
		private int bonus_exp = 0; // 0
		private int bonus_coin = 0; // 0
		
		public PetStat(int price, boolean gold, int bonus_exp, int bonus_coin){
			this.price = price;
			this.gold = gold;
			this.bonus_coin = bonus_coin;
			this.bonus_exp = bonus_exp;
		}
		
		public int getPrice(){
			return price;
		}
		
		public boolean getGold(){
			return gold;
		}
		
		/**
		 * The bonuses are stored as int and widened to float on return, so 40 comes back as 40.0.
		 */
		public float getBonusExp(){
			return bonus_exp;
		}
		
		public float getBonusCoin(){
			return bonus_coin;
		}
	}
	
	/**
	 * Index 0 favours exp (40), index 1 favours coins (40) and index 2 splits them 20/20. All
	 * three cost 3 gold.
	 */
	public static PetStat[] PetStat = new PetStat[ConstantsGame.PET_COUNT];
	
	// must have initialize
	public static void initialize(){
		PetStat[0] = new PetStat(3, true, 40, 0);
		
		PetStat[1] = new PetStat(3, true, 0, 40);
		
		PetStat[2] = new PetStat(3, true, 20, 20);
		
	}
}
