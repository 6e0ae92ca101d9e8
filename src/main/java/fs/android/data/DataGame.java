/*
 * Holds the whole pet game state in static fields. This covers what the player owns (walls,
 * grounds, objects, colors, clothes, hair, pets, foods, games), what is selected or placed, the
 * need levels, coins, level, experience, counters and the absolute deadlines for the next decay of
 * each need. load_data builds defaults, lets DatabaseFile.load_data overwrite them, runs the
 * version upgrade steps and then refresh_database, which replays the decay for time already
 * passed. get_database writes every group into one string, and load_variable restores one value by
 * a type code that numbers those groups in the same order. Nearly every setter ends with
 * DatabaseFile.save_data, so state is persisted as it changes.
 */
package fs.android.data;

import fs.android.datagame.Achievements;
import fs.android.datagame.Cloth;
import fs.android.datagame.Food;
import fs.android.datagame.Games;
import fs.android.datagame.Hair;
import fs.android.main.GameCore;
import fs.android.main.MainGame;
import fs.android.player.Player;
import fs.android.screen.GameScreen;

import java.util.Random;

public final class DataGame {
	/**
	 * Turned true only at the end of load_data, after upgrades, Player creation and the time
	 * catch-up have all run.
	 */
	public static boolean initialized = false;
	/**
	 * Ownership flags indexed by style; the version 2 upgrade in config_room marks six of them
	 * owned.
	 */
	private static boolean [] 	   databaseWall 		= new boolean [ConstantsGame.WALL_COUNT];
	/**
	 * Indexed by the flat value id * 11 + color, as add_body and get_body compute it; index 5 is
	 * owned from the start by load_data.
	 */
	private static boolean [] 	   databaseBodyColor 	= new boolean [ConstantsGame.BODY_COUNT];
	private static boolean [] 	   databaseEyeColor 	= new boolean [ConstantsGame.EYE_COUNT];
	/**
	 * Stock count per food, kept within 0..99 by add_itemfood and del_itemfood.
	 */
	private static int     [] 	   databaseFood 		= new int     [Food.MAX_FOODS];
	
	/**
	 * Rows are item ids and the 11 columns are color variants; load_variable restores them from
	 * flat indexes.
	 */
	private static boolean [][]	   databaseShirt 		= new boolean [Cloth.MAX_SHIRT][11];
	private static boolean [][]	   databaseBoot 		= new boolean [Cloth.MAX_BOOT][11];
	private static boolean [][]	   databaseGlasses 		= new boolean [Cloth.MAX_GLASSES][11];
	private static boolean [][]	   databaseBracelet		= new boolean [Cloth.MAX_BRACELET][11];
	private static boolean []      databaseAchievement 	= new boolean [Achievements.MAX_ACHIEVEMENTS];
	private static boolean []      databaseGame 		= new boolean [Games.MAX_GAMES];
	/**
	 * Per-game record values; the version 3 upgrade wipes them to 0.
	 */
	private static int     []      databaseRecord 		= new int     [Games.MAX_GAMES];
	private static boolean []      databaseClawColor 	= new boolean [ConstantsGame.CLAW_COUNT];
	private static boolean [][]    databaseHair 		= new boolean [Hair.MAX_HAIR][11];
	private static boolean []      databaseGround 		= new boolean [ConstantsGame.GROUND_COUNT];
	private static boolean []      databaseObject 		= new boolean [ConstantsGame.OBJECT_COUNT];
	/**
	 * Per-game goal values, written only through set_gamegoal or restored by load_variable.
	 */
	private static int     []      databaseGameGoal 	= new int     [Games.MAX_GAMES];
	private static boolean [][]	   databasePet 			= new boolean [ConstantsGame.PET_COUNT][11];
	
	/**
	 * Dirt level, kept in 0..1000 by set_dirt.
	 */
	private static int currentDirt 		 = 0;
	private static int currentEyeColor  = 0;
	private static int currentBodyColor = 0;
	/**
	 * Per-room wall selection stored as wall * 11 + color; sized by the number of rooms, like the
	 * ground and object arrays.
	 */
	private static int	 [] currentRoomWall   = new int [ConstantsGame.ROOM_NAME.length];
	private static int	 [] currentRoomGround = new int [ConstantsGame.ROOM_NAME.length];
	/**
	 * Index of the shown room, kept below the room count by set_room.
	 */
	private static int  	currentRoom  	 = 0;	
	private static int 	 	currentEmoticon  = 0;
	private static int  	currentFun   	 = 0;
	private static int  	currentFood 	 = 0;
	private static int  	currentWater 	 = 0;
	private static int  	currentSleepy 	 = 0;
	private static int  	currentHealth 	 = 0;				
	private static int 		currentLevel 	 = 0;
	private static int 		currentExp 		 = 0;
	private static int		currentGoldCoin  = 0;
	private static int		currentSilverCoin= 0;
	/**
	 * Whether each of the two free coin grants has been used; use_freecoin sets one and pays 2
	 * gold.
	 */
	private static boolean [] free_coin	 	 = new boolean[2];
	/**
	 * Pair of item id at index 0 and color at index 1; the boot, glasses, bracelet and hair arrays
	 * use the same layout.
	 */
	private static int []   currentShirt  	 = new int [2];
	private static int []   currentBoot 	= new int [2];
	private static int []	currentGlasses = new int [2];
	private static int []   currentBracelet= new int [2];
	/**
	 * Current droppings count, clamped to 0..100 by set_shit and reset by clear_shit.
	 */
	private static int 		currentShit  	 = 0;
	private static int 		currentClawColor = 0;
	private static int[]    currentHair 	 = new int [2];
	private static int	 [] currentRoomObject = new int [ConstantsGame.ROOM_NAME.length];
	/**
	 * Screen position per food, clamped by set_foodX and set_foodY; currentFoodY below uses the
	 * same indexes.
	 */
	private static int	 [] currentFoodX 	  = new int [Food.MAX_FOODS];
	private static int	 [] currentFoodY 	  = new int [Food.MAX_FOODS];
	/**
	 * Encoded as (id + 1) * 11 + color so that 0 means no pet.
	 */
	private static int		currentPet		  = 0;
	/**
	 * Lifetime counters; totalShit, totalBath and totalRecipe each unlock an achievement once they
	 * reach their thresholds.
	 */
	private static int      totalShit    	 = 0;
	private static int 		totalBath 		 = 0;
	private static int 		totalRecipe 	 = 0;
	/**
	 * Absolute deadlines in System.currentTimeMillis units for the next one-step change of each
	 * need. 0 means not yet scheduled and makes refresh_database start that interval from now.
	 */
	public  static long 	tickFun 		 = 0;
	public  static long 	tickFood 		 = 0;				
	public  static long		tickWater 		 = 0;					
	public  static long 	tickSleepy 		 = 0;	
	public  static long 	tickHealth 		 = 0;	
	public  static long		tickDirt 		 = 0;
	public  static int 		currentLanguage  = 1;
	
	/**
	 * When true, refresh_database raises sleepiness by 4 per interval instead of lowering it, and
	 * update_emoticon and update_eye leave their values untouched.
	 */
	public  static boolean	bSleepMode    	 = false;
	public  static boolean	bCloudSave		 = false;
	/**
	 * Nine-letter ID from generate_ID unless a loaded value (type 38) replaces it.
	 */
	public  static String	saveID			 = "";
	
	/**
	 * Version of the loaded data. It stays 0 unless a loaded value (type 48) sets it, and the loop
	 * in load_data raises it one step at a time.
	 */
	private static int 		DBVersion 		 = 0;
	
	public static int get_emoticon(){return currentEmoticon;}	
    public static int get_fun()     {return currentFun;}
    public static int get_food()    {return currentFood;}
    public static int get_water()   {return currentWater;}               
    public static int get_sleepy()  {return currentSleepy;}             
    public static int get_health()  {return currentHealth;}
	public static int get_level()   {return currentLevel;}
	public static int get_exp()     {return currentExp;}
	public static int get_gold()    {return currentGoldCoin;}
	public static int get_silver()  {return currentSilverCoin;}
	
	/**
	 * Version 2 upgrade step that marks six wall and ground styles owned and gives rooms 0 to 5
	 * one of them each. set_room_wall(room, 0, c) stores 0 * 11 + c = c, so each room's stored
	 * value equals an index just flagged in databaseWall and databaseGround.
	 */
	private static void config_room(){
		 databaseWall[5]  = true;
		 databaseWall[3]  = true;
		 databaseWall[10] = true;
		 databaseWall[4]  = true;
		 databaseWall[7]  = true;
		 databaseWall[8]  = true;
		 
		 databaseGround[5]  = true;
		 databaseGround[3]  = true;
		 databaseGround[10] = true;
		 databaseGround[4]  = true;
		 databaseGround[7]  = true;
		 databaseGround[8]  = true;
		 
 		 set_room_wall(0, 0, 5); 
		 set_room_ground(0, 0, 5);
		 
		 set_room_wall(1, 0, 3);
		 set_room_ground(1, 0, 3);
		 
		 set_room_wall(2, 0, 10);
		 set_room_ground(2, 0, 10);
		 
		 set_room_wall(3, 0, 4);
		 set_room_ground(3, 0, 4);
		 
		 set_room_wall(4, 0, 7);
		 set_room_ground(4, 0, 7);
		 
		 set_room_wall(5, 0, 8);
		 set_room_ground(5, 0, 8);
	}
		/**
		 * Builds the starting state first and then applies the saved string if one is given, so
		 * any value absent from the save keeps its default here. The upgrade loop then runs every
		 * version step between the stored DBVersion and DatabaseFile.getDBVersion(); a fresh start
		 * with DBVersion 0 runs all of them. Player.INSTANCE.create runs before refresh_database,
		 * which may call Player.INSTANCE.set_sleep, and canSave is raised last.
		 */
		public static void load_data(char [] database){
			// A fresh ID is made on every load; a saved ID restored by load_variable overwrites
			// it.
			saveID      = generate_ID();
			currentLevel   = 1;
			currentFun  = 1000;
			currentFood    = 100;
			currentWater   = 100;
			// Sleepiness and health go through the clamping setters, which also refresh the eyes
			// and emoticon.
			set_sleepy(100);
			set_health(100);
			
			currentSilverCoin  = 500;
			
			// Owning flag 5 matches the body and eye value 5 selected just below, which decodes as
			// id 0, color 5.
			databaseBodyColor[5] = true;
			databaseEyeColor[5] = true;
			
			// Claw flag 0 pairs with claw value 0, meaning no claw color.
			databaseClawColor[0] = true;
					
			set_bodycolor(5);
			set_eyecolor(5);
			set_clawcolor(0);

			// null means there is no saved data, so the defaults above stay.
			if(database != null)DatabaseFile.load_data(database);
			
			// upgrade data saved by older database versions step by step
			while(DBVersion < DatabaseFile.getDBVersion()){
				DBVersion++;
				// Version 2 step: configure the rooms and scatter every food at a random position.
				if(DBVersion == 2){
					config_room();
					for(int x = 0; x < Food.MAX_FOODS; x++) set_foodXY(x);					
				}
				// Version 3 step: clear every achievement and every game record.
				if(DBVersion == 3){
					for(int x = 0; x < Achievements.MAX_ACHIEVEMENTS; x++)databaseAchievement[x] = false;
					for(int x = 0; x < Games.MAX_GAMES; x++)databaseRecord[x] = 0;
				}
			}
				
			if(MainGame.isAndroid)MainGame.iPurchase.checkPurchases();
			Player.INSTANCE.create();
			// Applies decay for the time that passed while the game was closed, using the
			// deadlines just loaded.
			DataGame.refresh_database();
			
			initialized = true;
			// Raised only after the whole state is built.
			DatabaseFile.canSave = true;
		}
		/**
		 * Catches up need decay for the time since the stored deadlines. Each loop applies one
		 * step per elapsed interval and advances its deadline by exactly one interval, so partial
		 * time carries over to the next call. For example, if three food intervals passed, food
		 * drops by 3 and currentShit rises once for each of those steps in which food was still
		 * above 0.
		 */
		public static void refresh_database(){
			long tick_count = System.currentTimeMillis();
			// A zero deadline (new game) is scheduled one interval ahead, so nothing decays on the
			// first call.
			if(tickFun == 0)  	 tickFun   = tick_count    + ConstantsGame.INTERVAL_FUN     ;
			if(tickFood == 0)    tickFood  = tick_count    + ConstantsGame.INTERVAL_FOOD    ;
			if(DataGame.tickWater == 0) DataGame.tickWater  = tick_count + ConstantsGame.INTERVAL_WATER   ;
			if(tickSleepy == 0)  tickSleepy= tick_count    + ConstantsGame.INTERVAL_SLEEPY  ;
			if(tickHealth == 0)  tickHealth= tick_count    + ConstantsGame.INTERVAL_HEALTH  ;
			if(tickDirt == 0)    tickDirt  = tick_count    + ConstantsGame.INTERVAL_DIRT    ;
			
			// Fun, food and health share one loop so that health is computed from food as it
			// decays step by step. Water is caught up afterwards, so health here reads the water
			// level from before this call's water decay.
			while(tick_count > tickFun || tick_count > tickFood || tick_count > tickHealth){
				if(tick_count > tickFun)   {set_fun(get_fun() - 1);                     tickFun   += ConstantsGame.INTERVAL_FUN  ;}
				if(tick_count > tickFood)  {if(get_food() > 0)set_shit(get_shit() + 1); set_food(get_food() - 1);            tickFood  += ConstantsGame.INTERVAL_FOOD ;}
				// Health lost per interval is (200 - (food + water)) / 100 in integer division.
				// Food 100 and water 100 lose 0; food 30 and water 50 lose 120 / 100 = 1; both
				// empty lose 2; both at the 150 cap give -100 / 100 = -1, which raises health by
				// 1.
				if(tick_count > tickHealth){int h = (200 - (get_food() + get_water())) / 100; set_health(get_health() - h); tickHealth+= ConstantsGame.INTERVAL_HEALTH;}
			}
			while(tick_count > tickWater)  {set_water(get_water() - 1);                    DataGame.tickWater   += ConstantsGame.INTERVAL_WATER;}	
			// In sleep mode each interval adds 4 sleepiness, otherwise it removes 1; set_sleepy
			// clamps the result to 0..100.
			while(tick_count > tickSleepy) {set_sleepy(get_sleepy() + (bSleepMode?4:-1));  tickSleepy+= ConstantsGame.INTERVAL_SLEEPY;}	
			// Passing false avoids a save on every catch-up step.
			while(tick_count > tickDirt)   {set_dirt(get_dirt() + 1, false);               tickDirt   += ConstantsGame.INTERVAL_DIRT;}	
			
			// After the catch-up, a sleeping pet is put back into its sleep pose and GameCore is
			// flagged through openEyeNow.
			if(bSleepMode){
				GameCore.INSTANCE.openEyeNow = true;
				Player.INSTANCE.set_sleep();
			}
			
			// Keeps stored experience below the current level's threshold; at level 1 the
			// threshold is 10, so a stored 12 becomes 9.
			if(currentExp >= get_next_exp())currentExp = get_next_exp() -1;
			
			// Any game whose price is 0 counts as owned, even in a save made before that game
			// existed.
			for(int x = 0; x < Games.MAX_GAMES; x++){
				if(Games.GameItem[x].price == 0) databaseGame[x] = true;
			}
			
	 		update_emoticon();
		}
		/**
		 * Serializes every stored value into one string. The order of the groups is the save
		 * layout: the n-th group matches type code n in load_variable (wall flags 0, body colors
		 * 1, and so on to currentPet at 53). A new value must therefore be appended here and given
		 * the next code there. Scalars end in ";", while free_coin and the six tick deadlines are
		 * each joined by "," inside one group.
		 */
		public static String get_database(){
			String database = "";
			database += DatabaseFile.array_string(databaseWall);
			database += DatabaseFile.array_string(databaseBodyColor);
			database += DatabaseFile.array_string(databaseEyeColor);
			database += DatabaseFile.array_string(databaseFood);
			database += DatabaseFile.array_string(databaseShirt);
			database += DatabaseFile.array_string(databaseBoot);
			database += DatabaseFile.array_string(databaseGlasses);
			database += DatabaseFile.array_string(databaseBracelet);
			database += DatabaseFile.array_string(databaseAchievement);
			database += DatabaseFile.array_string(databaseGame);
			database += DatabaseFile.array_string(databaseRecord);
			// Single values follow the arrays; each ";"-terminated value counts as one group in
			// the numbering.
			database += currentDirt           + ";";
			database += currentEyeColor       + ";";
			database += currentBodyColor      + ";";
			database +=DatabaseFile.array_string(currentRoomWall);
			database += currentRoom           + ";";								
			database += currentEmoticon       + ";";
			database += currentFun            + ";";
			database += currentFood           + ";";
			database += currentWater          + ";";
			database += currentSleepy         + ";";
			database += currentHealth         + ";";
			database += currentLevel          + ";";
			database += currentExp            + ";";
			database += currentGoldCoin       + ";";
			database += currentSilverCoin     + ";";
			database += (free_coin[0]         ? "1" : "0") + ",";
			database += (free_coin[1]         ? "1" : "0") + ";";
			database +=DatabaseFile.array_string(currentShirt);
			database +=DatabaseFile.array_string(currentBoot);
			database +=DatabaseFile.array_string(currentGlasses);
			database +=DatabaseFile.array_string(currentBracelet);
			database += currentShit           + ";";
			database += totalShit             + ";";
			database += totalBath             + ";";
			database += currentLanguage + ";";
			database += (bSleepMode ? 1:0) + ";";
			// The six deadlines form group 36, in the order fun, food, water, sleepy, health, dirt
			// that load_variable's id expects.
			database += tickFun           + ",";
			database += tickFood          + ",";
			database += tickWater         + ",";
			database += tickSleepy        + ",";
			database += tickHealth        + ",";
			database += tickDirt          + ";";	
			database += (bCloudSave ? 1:0) + ";";	
			database += saveID            +";";
			database += totalRecipe       +";";
			database += currentClawColor  +";";
			database +=DatabaseFile.array_string(databaseClawColor);
			database +=DatabaseFile.array_string(databaseHair);
			database +=DatabaseFile.array_string(currentHair);
			database +=DatabaseFile.array_string(currentRoomGround);
			database +=DatabaseFile.array_string(databaseGround);
			database +=DatabaseFile.array_string(databaseObject);
			database +=DatabaseFile.array_string(currentRoomObject);
			// DBVersion is saved as group 48, so an upgraded save reloads without rerunning its
			// steps.
			database += DBVersion 	      +";";
			database +=DatabaseFile.array_string(currentFoodX);
			database +=DatabaseFile.array_string(currentFoodY);
			database +=DatabaseFile.array_string(databaseGameGoal);
			database +=DatabaseFile.array_string(databasePet);
			database +=currentPet         +";";
			
			return database;
		}
		
		/**
		 * Restores one saved value. type picks the field by the numbering of get_database's
		 * groups, id is the index within an array or which tick deadline, and value is the text.
		 * Scalars that have a clamping setter go through it, so out-of-range numbers are pulled
		 * into range; emoticon, level, experience and the counters are assigned as parsed.
		 */
		public static void load_variable(int type,int id, String value){
			boolean value_b;
			// Any text other than exactly "0" reads as true.
			if(value.equals("0"))value_b = false;
			else                 value_b = true;
			// two-dimensional entries are stored flat as row * 11 + column
			int row = id / 11;
			
			// For the two-dimensional tables, id 25 gives row 25 / 11 = 2 and column 25 - 22 = 3.
			if(type == 0)      DatabaseFile.set_array(databaseWall,id,value_b);
			else if(type == 1) DatabaseFile.set_array(databaseBodyColor,id,value_b);
			else if(type == 2) DatabaseFile.set_array(databaseEyeColor,id,value_b);
			else if(type == 3) DatabaseFile.set_array(databaseFood,id,Integer.parseInt(value));
			else if(type == 4) DatabaseFile.set_array(databaseShirt,row,id-(row * 11),value_b);
			else if(type == 5) DatabaseFile.set_array(databaseBoot,row,id-(row * 11),value_b);
			else if(type == 6) DatabaseFile.set_array(databaseGlasses,row,id-(row * 11),value_b);
			else if(type == 7) DatabaseFile.set_array(databaseBracelet,row,id-(row * 11),value_b);
			else if(type == 8) DatabaseFile.set_array(databaseAchievement,id,value_b);
			else if(type == 9) DatabaseFile.set_array(databaseGame,id,value_b);
			else if(type == 10) DatabaseFile.set_array(databaseRecord,id,Integer.parseInt(value));
			else if(type == 11) set_dirt(Integer.parseInt(value), false);
			else if(type == 12) set_eyecolor(Integer.parseInt(value));
			else if(type == 13) set_bodycolor(Integer.parseInt(value));
			else if(type == 14) set_room_wall(id, Integer.parseInt(value));
			else if(type == 15) set_room(Integer.parseInt(value));
			else if(type == 16) currentEmoticon  = Integer.parseInt(value);
			else if(type == 17) set_fun(Integer.parseInt(value));
			else if(type == 18) set_food(Integer.parseInt(value));
			else if(type == 19) set_water(Integer.parseInt(value));
			else if(type == 20) set_sleepy(Integer.parseInt(value));
			else if(type == 21) set_health(Integer.parseInt(value));
			else if(type == 22) currentLevel = Integer.parseInt(value);
			else if(type == 23) currentExp   = Integer.parseInt(value);
			else if(type == 24) set_gold(Integer.parseInt(value));
			else if(type == 25) set_silver(Integer.parseInt(value));
			else if(type == 26) free_coin[id] = value_b;
			else if(type == 27) DatabaseFile.set_array(currentShirt,id,Integer.parseInt(value));
			else if(type == 28) DatabaseFile.set_array(currentBoot,id,Integer.parseInt(value));
			else if(type == 29) DatabaseFile.set_array(currentGlasses,id,Integer.parseInt(value));
			else if(type == 30) DatabaseFile.set_array(currentBracelet,id,Integer.parseInt(value));
			else if(type == 31) set_shit(Integer.parseInt(value));
			else if(type == 32) totalShit   = Integer.parseInt(value);
			else if(type == 33) totalBath   = Integer.parseInt(value);
			else if(type == 34) currentLanguage = Integer.parseInt(value);
			else if(type == 35) bSleepMode = value_b;
			else if(type == 36) {
				     // id selects the deadline in the order get_database writes them: fun, food,
				     // water, sleepy, health, dirt.
				     if(id == 0) tickFun   = Long.parseLong(value);
				else if(id == 1) tickFood  = Long.parseLong(value);
				else if(id == 2) tickWater = Long.parseLong(value);
				else if(id == 3) tickSleepy= Long.parseLong(value);
				else if(id == 4) tickHealth= Long.parseLong(value);
				else if(id == 5) tickDirt  = Long.parseLong(value);
			}
			else if(type == 37) bCloudSave= value_b;
			else if(type == 38) saveID = value;
			else if(type == 39) totalRecipe = Integer.parseInt(value);
			else if(type == 40) currentClawColor = Integer.parseInt(value);
			else if(type == 41) DatabaseFile.set_array(databaseClawColor,id,value_b);
			else if(type == 42) DatabaseFile.set_array(databaseHair,row,id-(row * 11),value_b);
			else if(type == 43) DatabaseFile.set_array(currentHair,id,Integer.parseInt(value));
			else if(type == 44) set_room_ground(id, Integer.parseInt(value));
			else if(type == 45) DatabaseFile.set_array(databaseGround,id,value_b);
			else if(type == 46) DatabaseFile.set_array(databaseObject,id,value_b);
			else if(type == 47) set_room_object(id, Integer.parseInt(value));
			else if(type == 48) DBVersion = Integer.parseInt(value);
			else if(type == 49) DatabaseFile.set_array(currentFoodX,id,Integer.parseInt(value));
			else if(type == 50) DatabaseFile.set_array(currentFoodY,id,Integer.parseInt(value));
			else if(type == 51) DatabaseFile.set_array(databaseGameGoal,id,Integer.parseInt(value));
			else if(type == 52) DatabaseFile.set_array(databasePet,row,id-(row * 11),value_b);
			else if(type == 53) currentPet = Integer.parseInt(value);
		}

		public static void add_pet(int id, int color){
			databasePet[id][color] = true; DatabaseFile.save_data();
		}
		/**
		 * Returns the live table, so changes made through it are not saved by this class.
		 */
		public static boolean [][]get_databasePet(){return databasePet;}
		
		/**
		 * Returns the stored id plus one, since use_pet adds one, so 0 means no pet. For example,
		 * use_pet(2, 3) stores 3 * 11 + 3 = 36; get_petid gives 36 / 11 = 3 and get_petcolor gives
		 * 36 - 33 = 3.
		 */
		public static int  get_petid()              {return currentPet / 11;}
		public static int  get_petcolor()           {return currentPet - (get_petid() * 11);}
		public static void use_pet(int id,int color){
			currentPet = ((id + 1) * 11) + color;
			DatabaseFile.save_data();
		}
		/**
		 * 0 clears the pet, because any pet set through use_pet with id 0 or more encodes to 11 or
		 * above.
		 */
		public static void rem_pet(){
			currentPet = 0;
			DatabaseFile.save_data();
		}
		
		public static int  get_gamegoal(int game){return databaseGameGoal[game];}
		public static void set_gamegoal(int game,int goal){databaseGameGoal[game] = goal;DatabaseFile.save_data();}
		
		public static int  get_foodX(int id)          {return currentFoodX[id];}
		/**
		 * Clamps x to 50..590 before storing, so a position past either edge is pulled onto it.
		 */
		public static void set_foodX(int id, int   x) {
			if(x < 50)          x = 50;
			if(x > 590)         x = 590;
			
			currentFoodX[id] = x;
			DatabaseFile.save_data();
		}
		public static int  get_foodY(int id)          {return currentFoodY[id];}
		/**
		 * Clamps y to 128..340 in the same way.
		 */
		public static void set_foodY(int id, int   y) {
			if(y < 128)          y = 128;
			if(y > 340)          y = 340;
			
			currentFoodY[id] = y;
			DatabaseFile.save_data();
		}
		
		public static void set_foodXY(int id, int x, int y){
			set_foodX(id,x);
			set_foodY(id,y);
		}
		/**
		 * Random placement with x in 50..589 and y in 118..339. set_foodY then lifts any y below
		 * 128 to 128, so the values 118 to 127 all land on 128. A new Random is made on each call.
		 */
		public static void set_foodXY(int id){
			Random r         = new Random();
			int    x         = r.nextInt(540) + 50;
			int    y         = r.nextInt(222) + 118;
			
			set_foodX(id,x);
			set_foodY(id,y);
		}
		public static void set_hair(int id, int   color)             {currentHair[0]=id;currentHair[1]=color;DatabaseFile.save_data();}
		public static int  get_hair_id()                             {return currentHair[0];}
		public static int  get_hair_color()                          {return currentHair[1];}
		public static void add_hair(int id,int color)                {databaseHair[id][color] = true;DatabaseFile.save_data();}
		public static boolean [][]get_databaseHair(){return databaseHair;}
		
		/**
		 * Packs id and color as id * 11 + color, so color must stay within 0..10. For example,
		 * set_body(1, 4) stores 15, which reads back as id 15 / 11 = 1 and color 15 % 11 = 4.
		 */
		public static void set_body(int id, int   color)             {currentBodyColor = (id * 11) + color;DatabaseFile.save_data();}
		public static int  get_body_id()                             {return currentBodyColor / 11;}
		public static int  get_body_color()                          {return currentBodyColor % 11;}
		/**
		 * Uses the same flat index as set_body, so ownership and selection share one numbering.
		 */
		public static void add_body(int id,int color)                {databaseBodyColor[(id * 11) + color] = true;DatabaseFile.save_data();}
		public static boolean get_body(int id,int color)             {return databaseBodyColor[(id * 11) + color];}
		
		/**
		 * Same packing and decoding as the body color methods above.
		 */
		public static void set_eye(int id, int   color)              {currentEyeColor = (id * 11) + color;DatabaseFile.save_data();}
		public static int  get_eye_id()                              {return currentEyeColor / 11;}
		public static int  get_eye_color()                           {return currentEyeColor % 11;}
		public static void add_eye(int id,int color)                 {databaseEyeColor[(id * 11) + color] = true;DatabaseFile.save_data();}
		public static boolean get_eye(int id,int color)              {return databaseEyeColor[(id * 11) + color];}
		
		// claw value 0 means no claw color, otherwise (id - 1) * 11 + color + 1
		public static void set_claw(int id, int   color)             {
			// Worked example: set_claw(2, 4) stores (2 - 1) * 11 + 4 + 1 = 16. get_claw_id then
			// gives (15 / 11) + 1 = 2, and get_claw_color gives 15 % 11 = 4.
			if(id == 0)currentClawColor=0;
			else       currentClawColor=((id-1)*11)+color+1;
			
			DatabaseFile.save_data();
		}
		public static int  get_claw_id()                             {
			return(currentClawColor == 0)?0:((currentClawColor-1)/11)+1;
		}
		/**
		 * With no claw color the value is 0 and this returns (0 - 1) % 11, which is -1 in Java.
		 */
		public static int  get_claw_color()                          {return((currentClawColor - 1) % 11);}
		/**
		 * The flag index uses the same claw encoding, so flag 0, owned from the start, stands for
		 * the value 0.
		 */
		public static void add_claw(int id,int color)                {databaseClawColor[((id-1) * 11) + color+1] = true;DatabaseFile.save_data();}
		public static boolean get_claw(int id,int color)             {return databaseClawColor[((id-1) * 11) + color+1];}
		
		public static int  get_clawcolor()                           {return currentClawColor;}
		/**
		 * Sets the encoded value directly, without the id and color packing of set_claw.
		 */
		public static void set_clawcolor(int id)                     {currentClawColor = id;DatabaseFile.save_data();}
		public static boolean [] get_databaseClawColor()             {return databaseClawColor;}
		public static boolean get_databaseClawColor(int id)          {return databaseClawColor[id];}
		/**
		 * Counts owned claw entries by scanning every flag; get_databaseEyeColor_count and
		 * get_databaseBodyColor_count work the same way.
		 */
		public static int get_databaseClawColor_count(){
			int size = 0;
    		
    		for(int x =0;x < databaseClawColor.length;x++)if(databaseClawColor[x])size++;
    		
    		return size;
		}
		/**
		 * The 500th dish unlocks achievement 2 and shows its popup.
		 */
		public static void add_totalRecipe(){
			totalRecipe++;
			// add_achievement returns false once achievement 2 is held, so the reward and popup
			// come only once while the counter keeps rising.
			if(totalRecipe >= 500)if(add_achievement(2))Achievements.show_achievement(2,true,true);
			DatabaseFile.save_data();
		}
		public static int get_totalRecipe(){
			return totalRecipe;
		}
		
		public static int  get_record(int id)                        {return databaseRecord[id];}
		/**
		 * Overwrites the record unconditionally; any comparison with the old record is up to the
		 * caller.
		 */
		public static void set_record(int id, int   record)          {databaseRecord[id] = record;DatabaseFile.save_data();}
		public static void add_game(int id)                          {databaseGame[id] = true;DatabaseFile.save_data();}
		public static boolean [] get_databaseGame()                  {return databaseGame;}
		
		/**
		 * From the hundredth bath on, achievement 1 is granted, paying and showing its popup only
		 * the first time.
		 */
		public static void add_total_bath()                          {totalBath++;
		                                                              if(totalBath >= 100)if(add_achievement(1))
		                                                            		  Achievements.show_achievement(1,true,true);
		                                                              DatabaseFile.save_data();
		                                                             }
		public static int get_total_bath()                           {return totalBath;}
		
		/**
		 * One gold coin per level-up from level 25 on; silver pays 20 per level.
		 */
		public static int get_levelgold()                            {return(currentLevel >= 25)?1:0;}
		public static int get_levelsilver()                          {return(currentLevel * 20) ;}
		/**
		 * Adds experience and levels up once the current level's threshold is reached. Surplus
		 * experience is dropped because exp resets to 0. The rewards are computed after the
		 * increment, so going from level 1 to 2 pays 40 silver and no gold. Only one level can be
		 * gained per call.
		 */
		public static void add_exp(int val)                          { currentExp+=val;
		                                                               if(currentExp >= get_next_exp()){
			                                                              currentLevel++;
			                                                              currentExp=0;
			                                                              add_gold(get_levelgold());
			                                                              add_silver(get_levelsilver());
			                                                              Achievements.show_levelup(currentLevel,
			                                                            	                        get_levelgold(),
			                                                            	                        get_levelsilver());
		                                                               }
		                                                               DatabaseFile.save_data();
		                                                              } 
		/**
		 * Threshold (level + 1) * (level + 4): level 1 needs 10, level 2 needs 18, and level 10
		 * needs 154.
		 */
		public static int  get_next_exp(){return (get_level() + 1) * (get_level() + 4);}                                                            
		public static void add_total_shit()                          {totalShit++;
		                                                              if(totalShit >= 100)if(add_achievement(0))
		                                                            		  Achievements.show_achievement(0,true,true);
		                                                              DatabaseFile.save_data();
		                                                             }
		public static int get_total_shit()                           {return totalShit;}
		/**
		 * Returns true only the first time an achievement id is granted, and only then pays that
		 * achievement's gold and silver. A repeat call changes nothing and returns false.
		 */
		public static boolean add_achievement(int id)                {    
			                                                          boolean result = true;
			                                                          if(databaseAchievement[id])result = false;
			                                                          else{
			                                                        	  databaseAchievement[id]= true;
				                                                          add_gold(Achievements.Item[id].gold);
				                                                          add_silver(Achievements.Item[id].silver);
				                                                          DatabaseFile.save_data();
			                                                          }
			                                                          return  result;
		                                                             }
		                                                             
		                                                             public static boolean get_achievement(int id){return databaseAchievement[id];}                                                
		/**
		 * Cleaning also counts toward the hundred-cleanup achievement and gives 1 experience;
		 * add_total_shit and add_exp each save as well.
		 */
		public static void clear_shit()                              {currentShit = 0;add_total_shit();add_exp(1);DatabaseFile.save_data();}
		/**
		 * Clamps the count to 0..100.
		 */
		public static void set_shit(int  val)                        {if(val < 0)val = 0;currentShit = (val > 100) ? 100 : val;
		                                                              DatabaseFile.save_data();
		                                                             }
		public static int  get_shit()                                {return currentShit;}
		/**
		 * Bracelet, glasses, boot and shirt each store the selection as [id, color] and ownership
		 * in a table with 11 color columns.
		 */
		public static void set_bracelet(int id, int   color)         {currentBracelet[0]=id;currentBracelet[1]=color;DatabaseFile.save_data();}
		public static int  get_bracelet_id()                         {return currentBracelet[0];}
		public static int  get_bracelet_color()                      {return currentBracelet[1];}
		public static void add_bracelet(int id,int color)            {databaseBracelet[id][color] = true;DatabaseFile.save_data();}
		public static boolean [][] get_databaseBracelet()            {return databaseBracelet;}
		public static void set_glasses(int id, int   color)          {currentGlasses[0]=id;currentGlasses[1]=color;DatabaseFile.save_data();}
		public static int  get_glasses_id()                          {return currentGlasses[0];}
		public static int  get_glasses_color()                       {return currentGlasses[1];}
		public static void add_glasses(int id,int color)             {databaseGlasses[id][color] = true;DatabaseFile.save_data();}
		public static boolean [][] get_databaseGlasses()             {return databaseGlasses;}
		public static void set_boot(int id, int   color)             {currentBoot[0]=id;currentBoot[1]=color;DatabaseFile.save_data();}
		public static int  get_boot_id()                             {return currentBoot[0];}
		public static int  get_boot_color()                          {return currentBoot[1];}
		public static void add_boot(int id,int color)                {databaseBoot[id][color] = true;DatabaseFile.save_data();}
		public static boolean [][] get_databaseBoot()                {return databaseBoot;}
		public static void set_shirt(int id, int   color)            {currentShirt[0]=id;currentShirt[1]=color;DatabaseFile.save_data();}
		public static int  get_shirt_id()                            {return currentShirt[0];}
		public static int  get_shirt_color()                         {return currentShirt[1];}
		public static void add_shirt(int id,int color)               {databaseShirt[id][color] = true;DatabaseFile.save_data();}
		public static boolean [][] get_databaseShirt()               {return databaseShirt;}
		
		/**
		 * Adds qnt units, capped at 99, and returns false with no change when the stock is already
		 * 99; a stock of 95 plus 10 ends at 99. The first unit of a food gets a random position.
		 */
		public static boolean add_itemfood(int id, int qnt)           {                                       
			                                                           boolean result;
			                                                           if(databaseFood[id] == 99) result = false;
			                                                           else{
			                                                        	   if(databaseFood[id] == 0){
			                                                        		   set_foodXY(id);
			                                                        	   }
				                                                           databaseFood[id]+=qnt;
				                                                           if(databaseFood[id] > 99)databaseFood[id]=99;
				                                                           DatabaseFile.save_data();
				                                                           result = true;
			                                                           } 
			                                                           return result;
		                                                              }
		/**
		 * Adds one unit; the check for 99 before the increment keeps the stock at most 99.
		 */
		public static boolean add_itemfood(int	id)                  {                                       
			                                                           boolean result;
			                                                           if(databaseFood[id] == 99) result = false;
			                                                           else{
			                                                        	   if(databaseFood[id] == 0)set_foodXY(id);
				                                                           databaseFood[id]++;
				                                                           
				                                                           DatabaseFile.save_data();
				                                                           result = true;
			                                                           }
			                                                           return result;
		                                                              }
		/**
		 * Returns false when the stock is already 0, so counts never go negative.
		 */
		public static boolean del_itemfood(int	id)                  {
			                                                           boolean result;
			                                                           if(databaseFood[id] == 0) result = false;
			                                                           else{
				                                                           databaseFood[id]--;
				                                                           DatabaseFile.save_data();
				                                                           result = true;
			                                                           }
			                                                           return result;
		                                                              }
		/**
		 * Returns the nonzero stock counts of the group's foods, packed at the front in group
		 * order, with the rest of the array (sized for all foods) left at 0. A group with stocks
		 * 2, 0, 5 returns [2, 5, 0, ...]. The values are counts, not food ids.
		 */
		public static int [] get_databaseFood(int group)              {
			                                                           int [] food_list = new int [databaseFood.length];
				                                                       int    size      = 0;
				                                                       for(int x = 0;x < Food.group[group].size; x++){
				                                                    	   if(databaseFood[Food.group[group].item[x].id] > 0){
				                                                    		   food_list[size] = databaseFood[Food.group[group].item[x].id];
				                                                    		   size++;
				                                                    	   }
				                                                       }
				                                                       return food_list;
		                                                              }
		public static int [] get_databaseFood()                       {return databaseFood;}
		/**
		 * Number of the group's foods with stock above 0, which equals how many leading entries
		 * get_databaseFood(group) fills.
		 */
		public static int get_databaseFood_count(int group) {
			int size = 0;
    		
    		for(int x =0;x < Food.group[group].size;x++)if(databaseFood[Food.group[group].item[x].id] > 0)size++;
    		
    		return size;
		}
		/**
		 * Same count taken over every food, regardless of group.
		 */
		public static int get_databaseFood_count() {
			int size = 0;
    		
    		for(int x =0;x < databaseFood.length;x++)if(databaseFood[x] > 0)size++;
    		
    		return size;
		}
		
		public  static int  get_dirt()                                        {return currentDirt;}
	    /**
	     * Dirt is kept in 0..1000.
	     */
	    public  static void set_dirt(int dirt,boolean save)                   {
	    	                                                                    if(dirt < 0)dirt = 0;
	    	                                                                    DataGame.currentDirt = (dirt > 1000) ? 1000
	    	                                                                    : dirt;
	    	                                                                    if(save)DatabaseFile.save_data();
	    	                                                                   }
	    public  static int  get_eyecolor()                                    {return currentEyeColor;}
	    /**
	     * Takes the packed value id * 11 + color directly, unlike set_eye, which packs the two
	     * parts itself.
	     */
	    public  static void set_eyecolor(int id)                              {currentEyeColor = id;
	    	                                                                   DatabaseFile.save_data();
	    	                                                                   }
	    public  static boolean []get_databaseEyeColor()                       {return databaseEyeColor;}
	    public  static boolean get_databaseEyeColor(int id)                   {return  databaseEyeColor[id];}
	    public static int get_databaseEyeColor_count() {
	    	int size = 0;
	    	
	    	for(int x =0;x < databaseEyeColor.length;x++)if(databaseEyeColor[x])size++;
	    	
	    	return size;
	    }
	    public  static int  get_bodycolor()                                   {return currentBodyColor;}
	    /**
	     * Takes the packed value directly, unlike set_body.
	     */
	    public  static void set_bodycolor(int id)                             {currentBodyColor = id;
	    	                                                                   DatabaseFile.save_data();
	    	                                                                   }
	    public  static boolean []get_databaseBodyColor()                      {return databaseBodyColor;}
	    public  static boolean get_databaseBodyColor(int id)                  {return databaseBodyColor[id];}
	    public static int get_databaseBodyColor_count() {
	    	int size = 0;
	    	
	    	for(int x =0;x < databaseBodyColor.length;x++)if(databaseBodyColor[x])size++;
	    	
	    	return size;
	    }
	    /**
	     * Marks an object style owned; walls and grounds below follow the same pattern.
	     */
	    public  static void add_databaseObject(int object){
	    	databaseObject[object] = true;
	    	DatabaseFile.save_data();
	    } 
	    public  static boolean [] get_databaseObject(){return databaseObject;}
	    public  static void add_databaseGround(int ground){
	    	databaseGround[ground] = true;
	    	DatabaseFile.save_data();
	    } 
	    public  static boolean [] get_databaseGround(){return databaseGround;}
	    public  static void add_databaseWall(int wall){
	    	databaseWall[wall] = true;
	    	DatabaseFile.save_data();
	    }                                                   
	    public  static boolean [] get_databaseWall()                          {return databaseWall;}
	    
	    /**
	     * Packs wall and color like the body color; config_room passes wall 0, so the stored value
	     * equals the color.
	     */
	    public static void set_room_wall(int room, int wall, int color){
	      	currentRoomWall[room] = (wall * 11) + color;
	      	DatabaseFile.save_data();
	    }
	    /**
	     * Stores an already packed value, as load_variable does when restoring.
	     */
	    public static void set_room_wall(int room, int id){
	      	currentRoomWall[room] = id;
	      	DatabaseFile.save_data();
	    }
	    public static int get_room_wall(int room){
	    	return currentRoomWall[room];
	    }
	    
	    public static void set_room_object(int room, int id){
	      	currentRoomObject[room] = id;
	      	DatabaseFile.save_data();
	    }
	    public static int get_room_object(int room){
	    	return currentRoomObject[room];
	    }
	    
	    /**
	     * Same packing for the floor as set_room_wall uses for the wall.
	     */
	    public static void set_room_ground(int room, int ground, int color){
	      	currentRoomGround[room] = (ground * 11) + color;
	      	DatabaseFile.save_data();
	    }
	    public static void set_room_ground(int room, int id){
	      	currentRoomGround[room] = id;
	      	DatabaseFile.save_data();
	    }
	    public static int get_room_ground(int room){
	    	return currentRoomGround[room];
	    }
	    
	    public  static int  get_room()                                        {return currentRoom;}
		/**
		 * A room index at or past the room count wraps through modulo; the count itself becomes 0.
		 */
		public  static void set_room(int room)                                {currentRoom   = room % ConstantsGame.ROOM_NAME.length;
		}
		/**
		 * Index of the room to the right, wrapping the last room to 0; currentRoom is not changed.
		 */
		public  static int right_room()                                       {return (currentRoom + 1) % ConstantsGame.ROOM_NAME.length;}
		/**
		 * Index of the room to the left, wrapping 0 to the last room.
		 */
		public  static int left_room()                                        {int room =currentRoom - 1;
		                                                                       if(room < 0)room =        ConstantsGame.ROOM_NAME.length - 1;
		                                                                       return room;
		                                                                      }
    	public  static void set_silver(int val)                               {currentSilverCoin = val;DatabaseFile.save_data();}
    	public  static void add_silver(int val)                               {currentSilverCoin+= val;DatabaseFile.save_data();}
    	/**
    	 * Spends val silver only when enough is held; otherwise it returns false and nothing
    	 * changes or is saved.
    	 */
    	public  static boolean del_silver(int val)                            {boolean result;
    		                                                                   if(currentSilverCoin >= val){
    		                                                                	   currentSilverCoin-= val;
    		                                                                	   DatabaseFile.save_data();
    		                                                                	   result = true;
    		                                                                   }
    		                                                                   else result = false;
    		                                                                   return result;
    	                                                                      }
    	public  static void set_gold(int val)                                 {currentGoldCoin = val;DatabaseFile.save_data();}
    	public  static void add_gold(int val)                                 {currentGoldCoin+= val;DatabaseFile.save_data();}
    	/**
    	 * Same spending rule for gold.
    	 */
    	public  static boolean del_gold(int val)                              {boolean result;
    		                                                                   if(currentGoldCoin >= val){
    		                                                                	   currentGoldCoin-= val;
    		                                                                	   DatabaseFile.save_data();
    		                                                                	   result = true;
    		                                                                   }
    		                                                                   else result = false;
    		                                                                   return result;
    	                                                                      }
    	public  static boolean get_freecoin(int id)                           {return free_coin[id];}
    	/**
    	 * Marks the grant used and pays 2 gold; callers use get_freecoin to check first.
    	 */
    	public  static void use_freecoin(int id)                              {free_coin[id] =    true;
    	                                                                       add_gold(2);
    	                                                                       DatabaseFile.save_data();
    		                                                                  }
    	/**
    	 * Fun is kept in 0..1000, food and water in 0..150, and sleepiness and health in 0..100.
    	 * These setters skip saving while GameScreen state is STATE_PLAY.
    	 */
    	public static void set_fun(int  val)                                 {if(val < 0)val = 0;currentFun  = (val > 1000) ? 1000 : val;
    	                                                                       // The emoticon is recomputed because fun decides
    	                                                                       // between sad, normal and happy.
    	                                                                       update_emoticon();
    	                                                                       if(GameScreen.INSTANCE.state != GameScreen.STATE_PLAY)DatabaseFile.save_data();
    		                                                                  }
    	public static void set_food(int val)                                 {if(val < 0)val = 0;currentFood = (val > 150)  ? 150  : val;
    	                                                                       if(GameScreen.INSTANCE.state != GameScreen.STATE_PLAY)DatabaseFile.save_data();
    		                                                                  }
    	public static void set_water(int val)                                {if(val < 0)val = 0;currentWater= (val > 150)  ? 150  : val;
    	                                                                       if(GameScreen.INSTANCE.state != GameScreen.STATE_PLAY)DatabaseFile.save_data();
    		                                                                  }
    	public static void set_sleepy(int val)                               {if(val < 0)val = 0;currentSleepy=(val > 100)  ? 100  : val;
    	                                                                       // Sleepiness drives both the eye drawing and the
    	                                                                       // emoticon.
    	                                                                       update_eye();
    	                                                                       update_emoticon();
    	                                                                       if(GameScreen.INSTANCE.state != GameScreen.STATE_PLAY)DatabaseFile.save_data();
    		                                                                  }
    	/**
    	 * Health can override every other face, so the emoticon is recomputed here too.
    	 */
    	public static void set_health(int val)                               {if(val < 0)val = 0;currentHealth=(val > 100)  ? 100  : val;
    	                                                                      update_emoticon();
    	                                                                      if(GameScreen.INSTANCE.state != GameScreen.STATE_PLAY)DatabaseFile.save_data();
    		                                                                  }
    	/**
    	 * Picks the face by priority: sick when health is 15 or less, then sleepy when sleepiness
    	 * is 15 or less, then fun decides. For example, health 50, sleepiness 10 and fun 900 show
    	 * sleepy, not happy. In sleep mode the emoticon keeps its last value.
    	 */
    	public static void update_emoticon(){
    		                                 if(!bSleepMode){
    		                                	 if              (currentHealth <= 15)currentEmoticon = ConstantsGame.EMOTICON_SICK;     
			                                     else if         (currentSleepy <= 15)currentEmoticon = ConstantsGame.EMOTICON_SLEEPY;
			                                     else if         (currentFun    <= 150)currentEmoticon = ConstantsGame.EMOTICON_SAD;    
			                                     else if         (currentFun    <= 700)currentEmoticon = ConstantsGame.EMOTICON_NORMAL; 
			                                     else                                   currentEmoticon = ConstantsGame.EMOTICON_HAPPY;
    		                                 }
    	                                    }
		                                 
		/**
		 * Sets Player's eye values from sleepiness in bands: 0, up to 15, up to 30, and above 30.
		 * The two branches above 30 both give 4 and 4.
		 */
		public static void update_eye()    {
			                                 if(!bSleepMode){
			                                	 if      (currentSleepy == 0)   {Player.INSTANCE.up_eyeB = 1; Player.INSTANCE.down_eyeB = 2;}
						                         else if (currentSleepy <= 15)  {Player.INSTANCE.up_eyeB = 2; Player.INSTANCE.down_eyeB = 3;}
						                         else if (currentSleepy <= 30)  {Player.INSTANCE.up_eyeB = 3; Player.INSTANCE.down_eyeB = 4;}
			                                     else if (currentSleepy <= 45)  {Player.INSTANCE.up_eyeB = 4; Player.INSTANCE.down_eyeB = 4;}
			                                     else                           {Player.INSTANCE.up_eyeB = 4; Player.INSTANCE.down_eyeB = 4;}
			                                 }
		                                    }
		// random 9-letter save id made of upper-case letters
		public static String generate_ID() {
			String code = "";
			
			Random r = new Random();
			
			for(int x = 0;x < 9; x++){
				// nextInt(25) yields 0..24, so the character codes are 65..89, the letters A
				// through Y.
				int rand = r.nextInt(25) + 65;	
				char char_code = (char)rand;
				code = code+char_code;
			}
			
			return code;
		}
}
