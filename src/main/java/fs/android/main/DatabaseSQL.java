/*
 * Opens the SQLite file through SQLiteOpenHelper at schema version 1. On creation it makes a
 * one-column save table and seeds one empty row for later updates. On upgrade it drops and
 * recreates that table, which discards the stored text.
 */
package fs.android.main;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseSQL extends SQLiteOpenHelper
{
	private static final String DBName = "MeuOrcDB.db";
	
	public DatabaseSQL(Context context) {
		super(context, DBName, null, 1);
	}
	
	public void onCreate(SQLiteDatabase db) { // Executada quando o Banco de Dados é Criado pela 1ª vez
		String SQLQuery = "CREATE TABLE IF NOT EXISTS save (db_text TEXT)";
		db.execSQL(SQLQuery);
		ContentValues cv = new ContentValues();
        cv.put("db_text", "");
        db.insert("save", null, cv);
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS save");
		this.onCreate(db);
	}

}
