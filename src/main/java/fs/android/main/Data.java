package fs.android.main;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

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
    	
    	// Never returns until a read succeeds, retrying with no pause between attempts.
    	while(true){
    		db = tryOpenSQL(context);
    		if(db != null){
    			break;
    		}
    	}
    	return db;
    }
    
    public void save_database(Context context, String db_text){
    	 DatabaseSQL db_class = new DatabaseSQL(context);
         SQLiteDatabase db = db_class.getWritableDatabase();
         ContentValues cv = new ContentValues();
         cv.put("db_text", db_text);
         
         // A null where-clause updates every row of save, which holds the single seeded row.
         db.update("save", cv, null, null);
         db_class.close();
    }
}
