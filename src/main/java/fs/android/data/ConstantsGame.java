/*
 * Holds fixed game-wide numbers: item counts, ids for expressions, clothes, coins, icons and
 * directions, timing values, coin goals, recipe rows, room name ids, link strings and storage
 * paths. Other code reads them by name. Only one value is built from another constant; the rest
 * are literals.
 */
package fs.android.data;

public final class ConstantsGame {
	public static final int OBJECT_COUNT=5;
	public static final int PET_COUNT=3;
	
	public static final int BODY_COUNT=33;
	public static final int EYE_COUNT=11;
	public static final int EMOTICON_COUNT=13;
	public static final int CLAW_COUNT=12;
	
	public static final int WALL_COUNT=121;
	public static final int GROUND_COUNT=44;
	public static final int GROUND_H=350;
	
	//smiles
	public static final int EMOTICON_HAPPY=0;
	public static final int EMOTICON_NORMAL=1;
	public static final int EMOTICON_SAD=2;
	public static final int EMOTICON_SICK=3;
	public static final int EMOTICON_SLEEPY=4;
	public static final int EMOTICON_SLEEPING=5;
	public static final int EMOTICON_HUNGRY=6;
	/**
	 * Wash uses the same index as EMOTICON_NORMAL.
	 */
	public static final int EMOTICON_WASH=1;
	public static final int EMOTICONS_STRING_ID[]={10,11,12,13,14};
	public static final int EMOTICON_EATING[]={7,8,9,10,11,12};
	
	//clothes
	public static final int CLOTH_SHIRT=0;
	public static final int CLOTH_BOOT=1;
	public static final int CLOTH_GLASSES=2;
	public static final int CLOTH_BRACELET=3;
	
	//coins
	public static final int COIN_SILVER=0;
	public static final int COIN_GOLD=1;
	public static final int COIN_CASH=2;
	
	//icons
	public static final int ICON_RADIO=2;
	public static final int ICON_RADIOCHECKED=3;
	public static final int ICON_BOXCHECKED=53;
	public static final int ICON_BOX=54;
	
	//directions
	public static final int UP=1;
	public static final int DOWN=2;
	public static final int RIGHT=3;
	public static final int LEFT=4;
	
	//ads
	public static final int INTERVAL_AD=15;
	
	//conditions
	public static final long INTERVAL_DIRT=71999;
	public static final long INTERVAL_SLEEPY=648000;
	public static final long INTERVAL_HEALTH=1260000;
	public static final long INTERVAL_FOOD=432000;
	public static final long INTERVAL_WATER=540000;
	public static final long INTERVAL_FUN=43200;
	public static final int INTERVAL_RECONNECT=10000;
	
	//intervals in milliseconds
	public static final int ROOM_SLIDE_SPEED=200;
	public static final int INTERVAL_BUBBLE=50;
		
	//times in miliseconds
	public static final int TIME_BLINK=130;
	public static final int TIME_HURT=400;
	public static final int TIME_BUBBLE=3500;
	public static final int TIME_EATING=1000;
	public static final int TICK_NEWBLINK=2000;
	public static final int TEXTURE_UNLOAD_TIME=1000;
	public static final int LOGO_DELAY=1000;
	
	//transform
	public static final int TRANSFORM_EDIT=200;
	
	//slide in frames
	public static final int SLIDE_SPEED=200;
	public static final int SLIDE_FOODNAME=100;
	public static final int SLIDE_DOWNBAR=100;
	
	//prices
	public static final int PRICE_GOLD=1*700;
	
	//goal goldenArrow
	public static final int GOAL_COIN[][]={
		{100,0},
		{200,0},
		{500,0},
		{900,0},
		{1500,COIN_GOLD}
	};
	
	//recipes
	//OBS: first id must be material 
	public static final int RECIPE_LIST[][]={
		{6,4,7},		//milk=cow
		{13,7,0},		//meat=milk
		{14,5,1},		//feather=crow
		{15,5,2},		//boot=pig
		{16,7,3},		//glasses=little
		{16,5,3},		//gold claws=pig
		{23,7,20},		//claw=cow 
		{24,5,21},		//claw=rabbit
		{25,5,22},		//claw=pig 
		{26,10,19}		//claw=dog
	};
	
	public static final int ROOM_NAME[]={15,16,17,25,26,111};
	
	//WEBSITE URL
	public static final String URLrate="https://play.google.com/store/apps/details?id=fs.android.main";
	public static final String URLfacebook="https://www.facebook.com/sample.game.page";
	/**
	 * Built by concatenation when the class loads, embedding the page link as the u parameter.
	 */
	public static final String URLfacebookShare="http://www.facebook.com/share.php?u="+URLfacebook+"&title=teste";
	
	//LOCAL VARIABLES
	public static final String SCREENSHOT_LOCAL="Meu Orc/Meu Orc/";
	public static final String SCREENSHOT_CACHE="Meu Orc/cachess.sc";
	public static final String PIXSCREEN_CACHE="Meu Orc/cachepx.cim";
	
}
