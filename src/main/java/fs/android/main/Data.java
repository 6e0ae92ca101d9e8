package fs.android.main;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

public class Data {
    public static Data INSTANCE;
    
    private String tryOpenSQL(Context context){
    	String text;
    	
    	try{
    		DatabaseSQL db_class = new DatabaseSQL(context);
            SQLiteDatabase db = db_class.getReadableDatabase();
            Cursor myCursor = db.rawQuery("SELECT * FROM save" , null);
            myCursor.moveToFirst();
            // Only the first column of the first row is read. onCreate seeds that row with an
            // empty string.
            text = myCursor.getString(0); 
            myCursor.close();
            db.close();
            db_class.close();
            System.out.println("SQL opened Successfully");
    	}catch (Exception e) { 
    		System.out.println("SQL ERROR: " + e.toString());
    		// null tells get_database to try again.
    		text = null;
        }    	
        
        return text;
    }
    
    public String get_database(Context context){	
    	String db;
    	int attempts = 0;
    	
    	// Up to five attempts, 200 ms apart; when none succeeds the game starts without a save.
    	while(true){
    		db = tryOpenSQL(context);
    		if(db != null){
    			break;
    		}
    		if(++attempts == 5){
    			return "";
    		}
    		SystemClock.sleep(200);
    	}
    	return db;
    }
    
    public void save_database(Context context, String db_text){
    	 DatabaseSQL db_class = new DatabaseSQL(context);
         SQLiteDatabase db = db_class.getWritableDatabase();
         ContentValues cv = new ContentValues();
         cv.put("db_text", db_text);
         
         // A null where-clause updates every row of save, which holds the single seeded row; a
         // table that lost that row gets it back.
         if(db.update("save", cv, null, null) == 0) db.insert("save", null, cv);
         db_class.close();
    }
}
