/*
 * Turns game state into a text record, reads it back, and controls when a save happens. Values are
 * joined with commas, and each group ends with a semicolon. load_data walks that format and passes
 * every value to DataGame.load_variable with its group and position. save_data only raises the
 * save flag; safe_save later writes the string locally and, when cloud saving is on and allowed,
 * uploads it as keys 1 and 2.
 */
package fs.android.data;

import fs.android.cloud.CloudFunction;
import fs.android.main.MainGame;

public final class DatabaseFile {
	private static int DBVersion=3;
	public static boolean canSave=false;
	public static boolean save=false;
	
	public static int getDBVersion(){
		return DBVersion;
	}
	
	/**
	 * Requests a save instead of writing one, and does nothing while CloudFunction.loading is
	 * true.
	 */
	public static void save_data(){
		if (canSave){
			if (!CloudFunction.INSTANCE.loading){
				save=true;
			}
		}
	}
	
	public static void safe_save(){
		String save_string=DataGame.get_database();
		if (MainGame.isAndroid){
			MainGame.iAndroid.save_database(save_string);
			if (DataGame.bCloudSave){
				if (CloudFunction.INSTANCE.canUpdate){
					System.out.println("database saved in cloud");
					CloudFunction.INSTANCE.update_key(1,save_string);
					CloudFunction.INSTANCE.update_key(2,DataGame.saveID);
				}
			}
		}
		// The flag is cleared on every platform, so a request is handled once.
		save=false;
	}
	
	public static void load_data(char []database){
		int last_comma=0;
		int type=0;
		int comma_count=0;
		String variable="";
		
		// Example: "5,7;1;" gives (0,0,"5"), (0,1,"7"), (1,0,"1"); characters after the last
		// separator are dropped.
		for (int x=0;x<database.length;x++){
			if (database[x]==',' || database[x]==';'){
				variable="";
				for (int y=last_comma;y<x;y++){
					variable+=database[y];
				}
				DataGame.load_variable(type,comma_count,variable);
				last_comma=x+1;
				if (database[x]==';'){
					type++;
					comma_count=0;
				}else{
					comma_count++;
				}
			}
		}
	}
	
	public static String array_string(boolean [][]array){
		String sreturn="";
		
		// Booleans become 1 or 0, flattened row by row, and only the final cell takes ';', so the
		// whole 2D array forms one group.
		for (int x=0;x<array.length;x++){
			for (int y=0;y<array[x].length;y++){
				if ((x+1)==array.length && (y+1)==array[x].length){
					sreturn+=((array[x][y])?1:0)+";";
				}else{
					sreturn+=((array[x][y])?1:0)+",";
				}
			}
		}
		
		return sreturn;
	}
	
	public static String array_string(boolean []array){
		String sreturn="";
		
		for (int x=0;x<array.length;x++){
			if ((x+1)==array.length){
				sreturn+=((array[x])?1:0)+";";
			}else{
				sreturn+=((array[x])?1:0)+",";
			}
		}
		
		return sreturn;
	}
	
	public static String array_string(int [][]array){
		String sreturn="";
		
		// Example: {{1,2},{3}} gives "1,2,3;"; an empty array gives an empty string.
		for (int x=0;x<array.length;x++){
			for (int y=0;y<array[x].length;y++){
				if ((x+1)==array.length && (y+1)==array[x].length){
					sreturn+=array[x][y]+";";
				}else{
					sreturn+=array[x][y]+",";
				}
			}
		}
		
		return sreturn;
	}
	
	public static String array_string(int []array){
		String sreturn="";
		
		for (int x=0;x<array.length;x++){
			if ((x+1)==array.length){
				sreturn+=array[x]+";";
			}else{
				sreturn+=array[x]+",";
			}
		}
		
		return sreturn;
	}
	
	public static void set_array(int []array,int id,int value){
		if (id<array.length){
			array[id]=value;
		}
	}
	
	public static void set_array(int [][]array,int id1,int id2,int value){
		// Ids at or above the length are ignored, and the second index is checked only against the
		// first row's length.
		if (id1<array.length && id2<array[0].length){
			array[id1][id2]=value;
		}
	}
	
	public static void set_array(boolean []array,int id,boolean value){
		if (id<array.length){
			array[id]=value;
		}
	}
	
	public static void set_array(boolean [][]array,int id1,int id2,boolean value){
		if (id1<array.length && id2<array[0].length){
			array[id1][id2]=value;
		}	
	}
	
}
