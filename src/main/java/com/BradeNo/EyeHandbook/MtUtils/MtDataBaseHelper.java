package com.BradeNo.EyeHandbook.MtUtils;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipInputStream;

/**
 * Opens a prebuilt database that ships zipped in assets and is copied to databasePath + dbName
 * when the file is absent.
 */
public class MtDataBaseHelper extends SQLiteOpenHelper 
{
	private static final String PUSH_MESSAGES_CREATE = "CREATE TABLE IF NOT EXISTS message ( MessageId integer null,Message text null,IsRead integer null,Date text null);";
	String databaseName;
	String databasePath; 
	SQLiteDatabase database;
	Context context;
	
	public MtDataBaseHelper(Context context, String databasePath, String dbName)
	{
		super(context, dbName, null, 1);
		this.databasePath = databasePath;
		this.databaseName = dbName;
		this.context = context;
	}
	
	/**
	 * Check if the database already exist to avoid re-copying the file each time you open the application.
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase()
	{
		SQLiteDatabase checkDB = null;

		try 
		{
			// A missing or unreadable file throws SQLiteException and is treated as "not present".
			checkDB = SQLiteDatabase.openDatabase(databasePath + databaseName, null, SQLiteDatabase.OPEN_READONLY);
		} 
		catch(SQLiteException e)
		{
		}

		if(checkDB != null)
		{
			checkDB.close();
		}
		
		return (checkDB == null ? false : true);
	}
	
	/**
	 * Copies the database from the local assets-folder to the just created empty database in the
	 * system folder, from where it can be accessed and handled.
	 * This is done by transferring byte stream.
	 * */
	private void copyDataBase(){

		ZipInputStream zipInput = null;
		OutputStream output = null;
		try{

			//Open empty db as the output stream
			getReadableDatabase().close();

			// The asset named databaseName is read as a zip, and only its first entry is written
			// out.
			zipInput = new ZipInputStream(context.getAssets().open(databaseName));
			zipInput.getNextEntry();
			String outFileName = databasePath + databaseName;

			//transfer bytes from the inputfile to the outputfile
			new File(outFileName).delete();
			output = new FileOutputStream(outFileName);
			byte[] buffer = new byte[1024];
			int length;
			// The loop ends at the end of the first zip entry.
			while ((length = zipInput.read(buffer))>0){
				output.write(buffer, 0, length);
			}

			output.flush();
		} 
		catch(Exception e) 
		{
			e.printStackTrace();
			MtUtils.showMsgBox(e.getLocalizedMessage(), context);
		}
		finally
		{
			//Close the streams
			try { if (output != null) output.close(); } catch (IOException e) { e.printStackTrace(); }
			try { if (zipInput != null) zipInput.close(); } catch (IOException e) { e.printStackTrace(); }
		}
	}
	
	/**
	 * Closes the connection from openDataBase as well as any connection the helper opened itself.
	 */
	public synchronized void close() 
	{	    
	    if(database != null) database.close();
	    super.close();
	}
	
	/**
	 * Creates a new database in system folder if it does not exist
	 * @throws IOException
	 */
	public void createDataBase() throws IOException
	{
		boolean dbExist = checkDataBase();
		
		if(!dbExist)
		{
			//By calling this method and empty database will be created into the default system path
			//  of your application so we are gonna be able to overwrite that database with our database.
			try
			{
				// Failures here are ignored, and the copy below still runs.
				this.getReadableDatabase();
			}
			catch (Exception e) 
			{		
			}
			
			try 
			{
				copyDataBase();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				MtUtils.showMsgBox(e.getLocalizedMessage(), context);
			}
		}
	}
	
	
	/**
	 * Stays null until openDataBase succeeds.
	 */
	public SQLiteDatabase getDB() 
	{
		return database;
	}
	
	public boolean isOpen()
	{
		return this.database != null && this.database.isOpen();
	}

	@Override
	public void onCreate(SQLiteDatabase arg0) 
	{
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		database.execSQL(PUSH_MESSAGES_CREATE);
	}
	
	/**
	 * Open the database connection
	 */
	public void openDataBase()
	{
		try
		{
			// NO_LOCALIZED_COLLATORS opens read-write without setting a locale, so the shipped
			// file needs no android_metadata table. On failure a message box is shown and the
			// previous value is kept.
			this.database = SQLiteDatabase.openDatabase(databasePath + databaseName, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		}
		catch(SQLException e)
		{
			e.printStackTrace();
			MtUtils.showMsgBox(e.getLocalizedMessage(), this.context);
		}
	}
}
