/*
 * Gives the app's screens one object through which they read and write five SQLite databases: the
 * main database (mDatabase), a media and downloads database, a video database, a slides database
 * and a home screen customisation database. The constructor prepares each helper with
 * createDataBase and then openDataBase, shows any failure in a message box and carries on. Nearly
 * every reader follows one path: take or build SQL text, run rawQuery into the shared cursor
 * field, resolve column indexes by name, copy each row's values into numbered slots of a
 * GeneralDataHolder or another entity, close the cursor and return the list. Many public methods
 * only forward to a private reader chosen by column count, so the meaning of mString1, mString2
 * and so on is fixed by the order in which a caller passes field names. Writes go through one
 * execSQL wrapper per database, and the flash card section keeps deck progress flags in the media
 * database.
 */
package com.BradeNo.EyeHandbook.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import com.BradeNo.EyeHandbook.Entities.AAOFlashCardItem;
import com.BradeNo.EyeHandbook.Entities.AAOMediaListItem;
import com.BradeNo.EyeHandbook.Entities.CodeTypeItem;
import com.BradeNo.EyeHandbook.Entities.CommonEntities;
import com.BradeNo.EyeHandbook.Entities.CommonListItem;
import com.BradeNo.EyeHandbook.Entities.EHBVideoItem;
import com.BradeNo.EyeHandbook.Entities.EntryItem;
import com.BradeNo.EyeHandbook.Entities.FlashCardQuestionItem;
import com.BradeNo.EyeHandbook.Entities.ProfessionProfileItem;
import com.BradeNo.EyeHandbook.Entities.SectionedListItem;
import com.BradeNo.EyeHandbook.MtUtils.MtDataBaseHelper;
import com.BradeNo.EyeHandbook.MtUtils.MtUtils;
import com.BradeNo.EyeHandbook.activity.calculator.CalcVertexConvDataHolder;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Readers share one result convention. They return null when the helper field they use is null or
 * rawQuery gives a null cursor, an empty list when the query matches no rows, and otherwise one
 * entry per row in cursor order. executeVideoQuery, executeSlidesQuery and executeCustomIconQuery
 * are the exceptions: they return null, not an empty list, when there are no rows, so callers of
 * those three must check for null.
 */
public class DBStore {
	/**
	 * Most readers assign their cursor here rather than to a local, so two DBStore queries on the
	 * same instance must not overlap across threads. A later query would replace the cursor an
	 * earlier loop is still reading. getEyeNetSequenceId is the one reader that keeps its cursor
	 * in a local variable.
	 */
	public Cursor cursor;
	public int mId;
	/**
	 * Kept from construction and passed into every GeneralDataHolder and CalcVertexConvDataHolder
	 * the readers create, and into MtUtils.showMsgBox when a database step fails.
	 */
	public Context mContext;
	/**
	 * Main database helper: the target of the getData and getCustomData families, the coding, meds
	 * and message readers, getCodeTypes, getProfiles, executeSQLMessage and getMessageCount.
	 */
	public MtDataBaseHelper mDatabase;
	/**
	 * Media helper: holds download tables, media consent rows and the flash card deck tables.
	 * executeSQL, executeMediaSQL and resetFlashCardQuestions write to it.
	 */
	public MtDataBaseHelper mMediaDatabase;
	/**
	 * Video helper, read by executeVideoQuery, getVideoData, getFavouriteVideoData and the video
	 * rate readers, and written by executeVideoSQL.
	 */
	public MtDataBaseHelper mMVideoDatabase;
	/**
	 * Slides helper, read by executeSlidesQuery, getSlidesData and the slide rate readers, and
	 * written by executeSlidesSQL. closeDatabases does not include it in its list of closes.
	 */
	public MtDataBaseHelper mSlidesDatabase;
	/**
	 * Home screen customisation helper. executeCustomIconQuery and getEyeNetSequenceId call
	 * openDataBase on it when isOpen reports false, so these two still work after closeDatabases.
	 */
	public MtDataBaseHelper customHomeScreenDatabase;
	
	/**
	 * All five helper fields are assigned before any try block runs, so a helper whose create or
	 * open step failed is still non-null. The "== null" guards in the readers cannot detect that
	 * failure; they only guard against a field that was never set.
	 */
	public DBStore(Context context)
	{
		// Create the databases folder if it doesn't exist
		File f = new File("/data/data/com.BradeNo.EyeHandbook/databases/");
        // mkdirs also creates any missing parent folders, so every helper below can use the same
        // folder path.
        if (f.exists()==false)
            f.mkdirs(); 
		mContext = context;
		// Each helper receives the same folder and its own zip-suffixed file name. The five file
		// names must stay distinct, or two helpers would work on one file.
		mDatabase = new MtDataBaseHelper(mContext, "/data/data/com.BradeNo.EyeHandbook/databases/", "eyehandbookDb12.sql.zip");
		mMediaDatabase = new MtDataBaseHelper(mContext, "/data/data/com.BradeNo.EyeHandbook/databases/", "ehbDownloadsDb.zip");
		mMVideoDatabase = new MtDataBaseHelper(mContext, "/data/data/com.BradeNo.EyeHandbook/databases/", "EHBVideosDB3.sqlite.zip");
		mSlidesDatabase = new MtDataBaseHelper(mContext, "/data/data/com.BradeNo.EyeHandbook/databases/", "EHBSlidesDB.sqlite.zip");
		customHomeScreenDatabase = new MtDataBaseHelper(mContext, "/data/data/com.BradeNo.EyeHandbook/databases/", "EHBCustom_version_9.sqlite.zip");
		try {
			
			// For each helper, createDataBase runs first in its own try and openDataBase second in
			// a separate try, so a failed create still lets the open be attempted.
			mDatabase.createDataBase();
			LogM.e("createDataBase:");
		} catch (IOException e) {
			// The IOException is only shown to the user with its localized message; construction
			// continues with the next step.
			MtUtils.showMsgBox(e.getLocalizedMessage(), mContext);
		}
		
		try {
			// openDataBase failures surface as android.database.SQLException, which this catch and
			// the later open catches handle.
			mDatabase.openDataBase();
			LogM.e("openDataBase:");
		} catch (SQLException e) {
			MtUtils.showMsgBox(e.getLocalizedMessage(), mContext);
		}
		// Same create-then-open pair for the media helper. The order of the five pairs is main,
		// media, video, custom home screen and slides, which differs from the order in which the
		// helpers were constructed.
		try {
			
			mMediaDatabase.createDataBase();
		} catch (IOException e) {
			MtUtils.showMsgBox(e.getLocalizedMessage(), mContext);
		}

		try {
			mMediaDatabase.openDataBase();
		} catch (SQLException e) {
			MtUtils.showMsgBox(e.getLocalizedMessage(), mContext);
		}
		
		try {
			
			mMVideoDatabase.createDataBase();
		} catch (IOException e) {
			MtUtils.showMsgBox(e.getLocalizedMessage(), mContext);
		}

		try {
			mMVideoDatabase.openDataBase();
		} catch (SQLException e) {
			MtUtils.showMsgBox(e.getLocalizedMessage(), mContext);
		}
		
		try {
			
			customHomeScreenDatabase.createDataBase();
		} catch (IOException e) {
			MtUtils.showMsgBox(e.getLocalizedMessage(), mContext);
		}

		try {
			customHomeScreenDatabase.openDataBase();
		} catch (SQLException e) {
			MtUtils.showMsgBox(e.getLocalizedMessage(), mContext);
		}

		
		// The slides helper is prepared last, after the home screen helper, although it was
		// constructed before it.
		try {
			
			mSlidesDatabase.createDataBase();
		} catch (IOException e) {
			MtUtils.showMsgBox(e.getLocalizedMessage(), mContext);
		}

		try {
			mSlidesDatabase.openDataBase();
		} catch (SQLException e) {
			MtUtils.showMsgBox(e.getLocalizedMessage(), mContext);
		}
		
	}

	/**
	 * Closes the four databases that the screens close in onDestroy, each in its own try, so a
	 * failure on one still lets the others close.
	 */
	public void closeDatabases()
	{
		try {
			// Each close sits in its own empty catch, so an exception from one helper is dropped
			// and the next close still runs.
			mDatabase.close();
		} catch (Exception e) {
		}
		try {
			mMediaDatabase.close();
		} catch (Exception e) {
		}
		try {
			mMVideoDatabase.close();
		} catch (Exception e) {
		}
		try {
			// After this close, only executeCustomIconQuery and getEyeNetSequenceId test isOpen
			// and reopen this helper. The other readers call getDB on their helper without such a
			// check.
			customHomeScreenDatabase.close();
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * Runs the statement on the media helper, the same target as executeMediaSQL; statements for
	 * the main database go through executeSQLMessage. SQLiteDatabase.execSQL is meant for
	 * statements that return no rows, and any SQLException is shown in a message box, not
	 * rethrown.
	 */
	public void executeSQL(String query) {
		try {
			mMediaDatabase.getDB().execSQL(query);
		} catch (SQLException e) {
			MtUtils.showMsgBox(e.getLocalizedMessage(), mContext);
		}
	}
	
	/**
	 * resetFlashCardQuestions goes through here, so flash card flag updates land in the media
	 * database where getFlashCardQuestions and the count readers look for them.
	 */
	public void executeMediaSQL(String query) {
		try {
			mMediaDatabase.getDB().execSQL(query);
		} catch (SQLException e) {
			MtUtils.showMsgBox(e.getLocalizedMessage(), mContext);
		}
	}
	
	/**
	 * Reads rows from the video helper into EHBVideoItem objects using fixed column names; the
	 * query must return MediaId, Author, ThumbnailUrl, Title, Description, Category, view_Count
	 * and total_Rank.
	 */
	public ArrayList<EHBVideoItem> executeVideoQuery(String tableName, String fld, String query){
		
		if (mMVideoDatabase == null)
			return null;
		
		ArrayList<EHBVideoItem> list = new ArrayList<EHBVideoItem>();
		
		// Unlike most readers, the cursor is used without a null check before getCount.
		cursor = mMVideoDatabase.getDB().rawQuery(query, null);
		
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					EHBVideoItem holder = new EHBVideoItem();
					// getColumnIndex returns -1 for a name missing from the result, unlike
					// getColumnIndexOrThrow, which fails at once. String.valueOf on a SQL NULL
					// value yields the four-letter text "null", so a NULL Author is stored as
					// "null" and is not a Java null.
					holder.Id = String.valueOf(cursor.getString(cursor.getColumnIndex("MediaId")));
					holder.Author = String.valueOf(cursor.getString(cursor.getColumnIndex("Author")));
					holder.Thumbnail = String.valueOf(cursor.getString(cursor.getColumnIndex("ThumbnailUrl")));
					holder.Title = String.valueOf(cursor.getString(cursor.getColumnIndex("Title")));
					holder.Description = String.valueOf(cursor.getString(cursor.getColumnIndex("Description")));
					holder.Category = String.valueOf(cursor.getString(cursor.getColumnIndex("Category")));
					holder.Viewed = String.valueOf(cursor.getString(cursor.getColumnIndex("view_Count")));
					holder.Rank = String.valueOf(cursor.getString(cursor.getColumnIndex("total_Rank")));
					
					// The list receives the result of holder.copy(), not holder itself.
					list.add(holder.copy());
				} while (cursor.moveToNext());
			}

			cursor.close();
		} else {
			cursor.close();
			// Zero rows gives null, not an empty list, so callers must treat null as "no videos"
			// as well as "no database".
			return null;
		}
		return list;
	}

	/**
	 * Same loop as executeVideoQuery on the slides helper, with three extra columns: FileUrl goes
	 * into VideoURL, MediaType into Type and ProductId into LinkType. The query must select all
	 * eleven names.
	 */
	public ArrayList<EHBVideoItem> executeSlidesQuery(String tableName, String fld, String query){
		
		if (mSlidesDatabase == null)
			return null;
		
		ArrayList<EHBVideoItem> list = new ArrayList<EHBVideoItem>();
		
		cursor = mSlidesDatabase.getDB().rawQuery(query, null);
		
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					EHBVideoItem holder = new EHBVideoItem();
					holder.Id = String.valueOf(cursor.getString(cursor.getColumnIndex("MediaId")));
					holder.Author = String.valueOf(cursor.getString(cursor.getColumnIndex("Author")));
					holder.Thumbnail = String.valueOf(cursor.getString(cursor.getColumnIndex("ThumbnailUrl")));
					holder.Title = String.valueOf(cursor.getString(cursor.getColumnIndex("Title")));
					holder.Description = String.valueOf(cursor.getString(cursor.getColumnIndex("Description")));
					holder.VideoURL = String.valueOf(cursor.getString(cursor.getColumnIndex("FileUrl")));
					holder.Category = String.valueOf(cursor.getString(cursor.getColumnIndex("Category")));
					holder.Viewed = String.valueOf(cursor.getString(cursor.getColumnIndex("view_Count")));
					holder.Rank = String.valueOf(cursor.getString(cursor.getColumnIndex("total_Rank")));
					holder.Type = String.valueOf(cursor.getString(cursor.getColumnIndex("MediaType")));
					holder.LinkType = String.valueOf(cursor.getString(cursor.getColumnIndex("ProductId")));
					
					list.add(holder.copy());
				} while (cursor.moveToNext());
			}

			cursor.close();
		} else {
			cursor.close();
			return null;
		}
		return list;
	}
	
	/**
	 * Builds "SELECT A,B,C,D FROM T ORDER BY A" from the arguments, so rows come back sorted by
	 * the first field. Example: ("T","A","B","C","D") gives exactly that text, and each row fills
	 * mString1 to mString4 in argument order, with mType set to "T".
	 */
	private ArrayList<GeneralDataHolder> getDictionaryDatas(String tableName, String selectField1, String selectField2,
			String selectField3, String selectField4) {

		// This reader, like the two-field getData, also checks for a null getDB(), so it returns
		// null if the main helper has no open database object.
		if (mDatabase == null || mDatabase.getDB() == null)
			return null;

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;
		String query = new StringBuilder("SELECT ").append(selectField1).append(",") .append(selectField2).append(",")
				.append(selectField3).append(",")
					  .append(selectField4).append(" FROM ").append(tableName).append(" ORDER BY ").append(selectField1).toString();
		cursor = mDatabase.getDB().rawQuery(query, null);
		if (cursor != null) {
			// Zero rows closes the cursor and returns an empty list, which callers can tell apart
			// from the null of a missing database.
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			// getColumnIndexOrThrow throws IllegalArgumentException when a name is absent from the
			// result. All four indexes are resolved once, before the loop, rather than per row.
			int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
			int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
			int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
			int Column4Index = cursor.getColumnIndexOrThrow(selectField4);
			// Its result needs no check because getCount above was positive.
			cursor.moveToFirst();
				do {
					// A new holder per row keeps list entries independent; reusing one holder
					// would leave every entry pointing at the last row.
					holder = new GeneralDataHolder(mContext);
					holder.mType = tableName;
					holder.mString1 = cursor.getString(Column1Index);
					holder.mString2 = cursor.getString(Column2Index);
					holder.mString3 = cursor.getString(Column3Index);
					holder.mString4 = cursor.getString(Column4Index);
					list.add(holder);
				} while (cursor.moveToNext());

			cursor.close();
		} else {

			return null;
		}
		return list;
	}

	/**
	 * Public name for getDictionaryDatas; the four field names decide both the SELECT list and,
	 * through the first one, the sort order.
	 */
	public ArrayList<GeneralDataHolder> getDictionaryData(String tableName, String selectField1, String selectField2,
			String selectField3, String selectField4) {
		return getDictionaryDatas(tableName, selectField1, selectField2, selectField3, selectField4);
	}

	public ArrayList<GeneralDataHolder> getDictionaryDataOnLink(String tableName, String selectField1,
			String selectField2, String selectField3, String selectField4, String query) {
		// The caller supplies the full SQL; the four field names must match its result columns or
		// aliases, because they are looked up by name.
		return getCustomDataDictionary(tableName, selectField1, selectField2, selectField3, selectField4, query);
	}

	/**
	 * Same row copy as getDictionaryDatas, but on caller-written SQL, so ordering and filtering
	 * are whatever that SQL says.
	 */
	private ArrayList<GeneralDataHolder> getCustomDataDictionary(String tableName, String selectField1,
			String selectField2, String selectField3, String selectField4, String query) {

		if (mDatabase == null)
			return null;

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;

		cursor = mDatabase.getDB().rawQuery(query, null);

		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
			int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
			int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
			int Column4Index = cursor.getColumnIndexOrThrow(selectField4);
			cursor.moveToFirst();
			do {
				holder = new GeneralDataHolder(mContext);
				holder.mType = tableName;
				holder.mString1 = cursor.getString(Column1Index);
				holder.mString2 = cursor.getString(Column2Index);
				holder.mString3 = cursor.getString(Column3Index);
				holder.mString4 = cursor.getString(Column4Index);
				list.add(holder);

			} while (cursor.moveToNext());

			cursor.close();
		} else {

			return null;
		}
		return list;
	}

	/**
	 * Fixed seven-column reader for the meds query. The caller's SQL must return Id, Drug, Dosing,
	 * Mechanism, SideEffects, Info and Link, which fill mString1 to mString7 in that order. mType
	 * is not assigned here.
	 */
	private ArrayList<GeneralDataHolder> getMedsData(String query) {
		String selectField1 = "Id";
		String selectField2 = "Drug";
		String selectField3 = "Dosing";
		String selectField4 = "Mechanism";
		String selectField5 = "SideEffects";
		String selectField6 = "Info";
		String selectField7 = "Link";

		if (mDatabase == null)
			return null;

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;

		cursor = mDatabase.getDB().rawQuery(query, null);
		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
			int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
			int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
			int Column4Index = cursor.getColumnIndexOrThrow(selectField4);
			int Column5Index = cursor.getColumnIndexOrThrow(selectField5);
			int Column6Index = cursor.getColumnIndexOrThrow(selectField6);
			int Column7Index = cursor.getColumnIndexOrThrow(selectField7);
			cursor.moveToFirst();
				do {
					holder = new GeneralDataHolder(mContext);
					holder.mString1 = cursor.getString(Column1Index);
					holder.mString2 = cursor.getString(Column2Index);
					holder.mString3 = cursor.getString(Column3Index);
					holder.mString4 = cursor.getString(Column4Index);
					holder.mString5 = cursor.getString(Column5Index);
					holder.mString6 = cursor.getString(Column6Index);
					holder.mString7 = cursor.getString(Column7Index);
					list.add(holder);
				} while (cursor.moveToNext());

			cursor.close();
		} else {

			return null;
		}
		return list;
	}

	public ArrayList<GeneralDataHolder> getMedsList(String query) {
		return getMedsData(query);
	}

	/**
	 * Two-column reader sorted by the second field. Example: ("T","Id","Term") builds "SELECT
	 * Id,Term FROM T ORDER BY Term", giving rows in Term order with Id in mString1.
	 */
	private ArrayList<GeneralDataHolder> getMnemonicsDatas(String tableName, String selectField1,String selectField2) {

		if (mDatabase == null)
			return null;

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;

		String query = new StringBuilder("SELECT ").append(selectField1).append(",").append(selectField2)
				.append(" FROM ").append(tableName).append(" ORDER BY ").append(selectField2).toString();
		
		cursor = mDatabase.getDB().rawQuery(query, null);
		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
			int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
			
			cursor.moveToFirst();
				do {
					holder = new GeneralDataHolder(mContext);
					holder.mType = tableName;
					holder.mString1 = cursor.getString(Column1Index);
					holder.mString2 = cursor.getString(Column2Index);
					list.add(holder);
				} while (cursor.moveToNext());

			cursor.close();
		} else {

			return null;
		}
		return list;
	}
	public ArrayList<GeneralDataHolder> getRSSLinks(String tableName, String selectField1,String selectField2) {
		// Forwards to the two-field getData on the main database, which sorts by the first field.
		return getData(tableName, selectField1, selectField2);
	}
	/**
	 * Reads coding rows whose SQL must return CodingId, CodingTypeId, CodingTitle and
	 * CodingDescription. mString5 is set to a fixed label on every row, and mType is not assigned.
	 */
	public ArrayList<GeneralDataHolder> getCoding9Data(String query) {

		String selectField1 = "CodingId";
		String selectField2 = "CodingTypeId";
		String selectField3 = "CodingTitle";
		String selectField4 = "CodingDescription";

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;
		// The list is created before this guard, but a null helper still returns null, not the
		// empty list.
		if (mDatabase == null)
			return null;
		cursor = mDatabase.getDB().rawQuery(query, null);
		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			cursor.moveToFirst();
				do {
					holder = new GeneralDataHolder(mContext);
					// Indexes are looked up on each row. getColumnIndex gives -1 for a missing
					// name, and String.valueOf turns a SQL NULL into the text "null".
					holder.mString1 = String.valueOf(cursor.getString(cursor.getColumnIndex(selectField1)));
					holder.mString2 = String.valueOf(cursor.getString(cursor.getColumnIndex(selectField2)));
					holder.mString3 = String.valueOf(cursor.getString(cursor.getColumnIndex(selectField3)));
					holder.mString4 = String.valueOf(cursor.getString(cursor.getColumnIndex(selectField4)));
					holder.mString5 = "ICD9 CM CODE";
					list.add(holder);
				} while (cursor.moveToNext());

			cursor.close();
		} else{
			return null;
		}	

		return list;
	}
	/**
	 * Same shape as getCoding9Data, but the id and section columns are named Coding_Id and
	 * CodingSectionId, and mString5 gets a different fixed label.
	 */
	public ArrayList<GeneralDataHolder> getCoding10Data(String query) {

		String selectField1 = "Coding_Id";
		String selectField2 = "CodingSectionId";
		String selectField3 = "CodingTitle";
		String selectField4 = "CodingDescription";

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;
		if (mDatabase == null)
			return null;
		cursor = mDatabase.getDB().rawQuery(query, null);
		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			cursor.moveToFirst();
				do {
					holder = new GeneralDataHolder(mContext);
					holder.mString1 = String.valueOf(cursor.getString(cursor.getColumnIndex(selectField1)));
					holder.mString2 = String.valueOf(cursor.getString(cursor.getColumnIndex(selectField2)));
					holder.mString3 = String.valueOf(cursor.getString(cursor.getColumnIndex(selectField3)));
					holder.mString4 = String.valueOf(cursor.getString(cursor.getColumnIndex(selectField4)));
					holder.mString5 = "ICD10 CM CODE";
					list.add(holder);
				} while (cursor.moveToNext());

			cursor.close();
		} else{
			return null;
		}	

		return list;
	}

	/**
	 * Mapping reader: the SQL must return id, ICD10CM, GEMFlag and ICD9CM, which fill mString1 to
	 * mString4.
	 */
	public ArrayList<GeneralDataHolder> getICD9Data(String query) {

		String selectField1 = "id";
		String selectField2 = "ICD10CM";
		String selectField3 = "GEMFlag";
		String selectField4 = "ICD9CM";

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;
		if (mDatabase == null)
			return null;
		cursor = mDatabase.getDB().rawQuery(query, null);
		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			cursor.moveToFirst();
				do {
					holder = new GeneralDataHolder(mContext);
					// The id is read as an int and rendered as decimal text, so a stored 42
					// arrives as "42", and a stored value with a fractional part would lose it.
					holder.mString1 = String.valueOf(cursor.getInt(cursor.getColumnIndex(selectField1)));
					holder.mString2 = String.valueOf(cursor.getString(cursor.getColumnIndex(selectField2)));
					holder.mString3 = String.valueOf(cursor.getString(cursor.getColumnIndex(selectField3)));
					holder.mString4 = String.valueOf(cursor.getString(cursor.getColumnIndex(selectField4)));
					list.add(holder);
				} while (cursor.moveToNext());

			cursor.close();
		} else{
			return null;
		}	

		return list;
	}
	/**
	 * Message reader with fixed column names id, message, date and time; getMessageList is its
	 * public name.
	 */
	private ArrayList<GeneralDataHolder> getMessageData(String query) {

		String selectField1 = "id";
		String selectField2 = "message";
		String selectField3 = "date";
		String selectField4 = "time";

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;
		if (mDatabase == null)
			return null;
		cursor = mDatabase.getDB().rawQuery(query, null);
		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
			int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
			int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
			int Column4Index = cursor.getColumnIndexOrThrow(selectField4);
			cursor.moveToFirst();
				do {
					holder = new GeneralDataHolder(mContext);
					holder.mString1 = cursor.getString(Column1Index);
					holder.mString2 = cursor.getString(Column2Index);
					holder.mString3 = cursor.getString(Column3Index);
					holder.mString4 = cursor.getString(Column4Index);
					list.add(holder);
				} while (cursor.moveToNext());

			cursor.close();
		} else{
			return null;
		}	

		return list;
	}

	public ArrayList<GeneralDataHolder> getMessageList(String query) {
		return getMessageData(query);
	}
	
	/**
	 * Three-column reader for the flag explanation rows. GemFlagId goes through getInt, like the
	 * id in getICD9Data, and mString4 and later slots stay unset.
	 */
	public ArrayList<GeneralDataHolder> getGemFlagData(String query) {

		String selectField1 = "GemFlagId";
		String selectField2 = "GemFlag";
		String selectField3 = "Explanation";

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;
		if (mDatabase == null)
			return null;
		cursor = mDatabase.getDB().rawQuery(query, null);
		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			cursor.moveToFirst();
				do {
					holder = new GeneralDataHolder(mContext);
					holder.mString1 = String.valueOf(cursor.getInt(cursor.getColumnIndex(selectField1)));
					holder.mString2 = String.valueOf(cursor.getString(cursor.getColumnIndex(selectField2)));
					holder.mString3 = String.valueOf(cursor.getString(cursor.getColumnIndex(selectField3)));
					list.add(holder);
				} while (cursor.moveToNext());

			cursor.close();
		} else{
			return null;
		}	

		return list;
	}

	/**
	 * Runs the caller's SQL on the video helper and copies three named columns into mString1 to
	 * mString3. Its body matches getVideoData; only the public name differs.
	 */
	public ArrayList<GeneralDataHolder> getFavouriteVideoData(String tableName, String selectField1,
			String selectField2, String selectField3, String query) {

		if (mMVideoDatabase == null)
			return null;

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;
		
		cursor = mMVideoDatabase.getDB().rawQuery(query, null);

		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
			int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
			int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
			
			cursor.moveToFirst();
				do {
					holder = new GeneralDataHolder(mContext);
					holder.mType = tableName;
					// 1. Get the 3 different column data
					holder.mString1 = cursor.getString(Column1Index);
					holder.mString2 = cursor.getString(Column2Index);
					holder.mString3 = cursor.getString(Column3Index);
					// 2. add to the list to be returned
					list.add(holder);

				} while (cursor.moveToNext());

			cursor.close();
		} else {

			return null;
		}
		return list;

	}
	/**
	 * Three-column reader on the video helper; the three field names must appear in the caller's
	 * SQL result.
	 */
	public ArrayList<GeneralDataHolder> getVideoData(String tableName, String selectField1, String selectField2,
			String selectField3,String query) {

		if (mMVideoDatabase == null)
			return null;

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;

		
		cursor = mMVideoDatabase.getDB().rawQuery(query, null);

		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
			int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
			int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
			
			cursor.moveToFirst();
				do {
					holder = new GeneralDataHolder(mContext);
					holder.mType = tableName;
					// 1. Get the 3 different column data
					holder.mString1 = cursor.getString(Column1Index);
					holder.mString2 = cursor.getString(Column2Index);
					holder.mString3 = cursor.getString(Column3Index);
					// 2. add to the list to be returned
					list.add(holder);

				} while (cursor.moveToNext());

			cursor.close();
		} else {

			return null;
		}
		return list;

	}
	/**
	 * Same three-column reader as getVideoData, but against the slides helper.
	 */
	public ArrayList<GeneralDataHolder> getSlidesData(String tableName, String selectField1, String selectField2,
			String selectField3,String query) {

		if (mSlidesDatabase == null)
			return null;

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;

		
		cursor = mSlidesDatabase.getDB().rawQuery(query, null);

		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
			int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
			int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
			
			cursor.moveToFirst();
				do {
					holder = new GeneralDataHolder(mContext);
					holder.mType = tableName;
					// 1. Get the 3 different column data
					holder.mString1 = cursor.getString(Column1Index);
					holder.mString2 = cursor.getString(Column2Index);
					holder.mString3 = cursor.getString(Column3Index);
					// 2. add to the list to be returned
					list.add(holder);

				} while (cursor.moveToNext());

			cursor.close();
		} else {

			return null;
		}
		return list;

	}
	public ArrayList<GeneralDataHolder> getSlidesRateData(String tableName, String selectField1, String selectField2,
			String query) {
		// An empty string fills the third field argument; getCustomSlideRateData reads only the
		// first two fields, so rows carry mString1 and mString2.
		return getCustomSlideRateData(tableName, selectField1, selectField2, "", query);
	}
	public ArrayList<GeneralDataHolder> getVideoRateData(String tableName, String selectField1, String selectField2,
			String query) {
		// Video counterpart of getSlidesRateData: two columns from the caller's SQL on the video
		// helper.
		return getCustomVideoRateData(tableName, selectField1, selectField2, "", query);
	}
	public ArrayList<GeneralDataHolder> getDownloadInfo(String tableName, String selectField1, String selectField2,
			String selectField3, String selectField4, String selectField5, String selectField6, String selectField7,
			String selectField8, String selectField9, String selectField10, String selectField11, String query) {

		// Forwards eleven column names and the SQL to the media reader; the names map to mString1
		// to mString11 in order.
		return getCustomDataForMedia(tableName, selectField1, selectField2, selectField3, selectField4, selectField5,
				selectField6, selectField7, selectField8, selectField9,
				selectField10, selectField11, query);
	}
	
	public ArrayList<GeneralDataHolder> getDownloadInfo_1(String tableName, String selectField1, String selectField2,
			String selectField3, String selectField4, String selectField5, String selectField6, String selectField7,
			String selectField8, String selectField9, String selectField10, String selectField11, String selectField12,String query) {

		// The twelfth name reaches getCustomDataForMedia_1 only as printed text; the rows come
		// from that method's own fixed SQL.
		return getCustomDataForMedia_1(tableName, selectField1, selectField2, selectField3, selectField4, selectField5,
				selectField6, selectField7, selectField8, selectField9,
				selectField10, selectField11, selectField12,query);
	}

	public ArrayList<GeneralDataHolder> getDownloadInfo_Flashcard(String tableName, String selectField1,
			String selectField2, String selectField3, String selectField4, String query) {
		// Four named columns from the caller's SQL on the media helper, used for flash card
		// download rows.
		return getDownloadInfo_Flashcard_Details(tableName, selectField1, selectField2, selectField3, selectField4,
				query);
	}

	/**
	 * Reads three fields from a whole media table with no WHERE or ORDER BY, so the row order is
	 * whatever SQLite returns.
	 */
	private ArrayList<GeneralDataHolder> getMediaConsentData(String tableName, String selectField1, String selectField2,
			String selectField3) {

		if (mMediaDatabase == null)
			return null;

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;

		String query = new StringBuilder("SELECT ").append(selectField1).append(",").append(selectField2).append(",")
				.append(selectField3).append(" FROM ").append(tableName).toString();
		
		cursor = mMediaDatabase.getDB().rawQuery(query, null);

		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
			int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
			int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
			cursor.moveToFirst();
			do {
				holder = new GeneralDataHolder(mContext);
				holder.mType = tableName;
				// 1. Get the 3 different column data
				holder.mString1 = cursor.getString(Column1Index);
				holder.mString2 = cursor.getString(Column2Index);
				holder.mString3 = cursor.getString(Column3Index);
				// 2. add to the list to be returned
				list.add(holder);

			} while (cursor.moveToNext());

			cursor.close();  
		} else {

			return null;
		}
		return list;

	}

	/**
	 * Public name for getMediaConsentData.
	 */
	public ArrayList<GeneralDataHolder> getIdOfMediaConsent(String tableName, String selectField1,
			String selectField2, String selectField3) {
		return getMediaConsentData(tableName, selectField1, selectField2, selectField3);
	}
	
	/**
	 * Copies one named column of each row into CommonListItem.Title; other item fields are left as
	 * constructed.
	 */
	private ArrayList<CommonListItem> getFlashCardCountDetails(String selectField1, String query) { 

		if (mMediaDatabase == null)
			return null;

		ArrayList<CommonListItem> list = new ArrayList<CommonListItem>(); 
		CommonListItem holder;
		cursor = mMediaDatabase.getDB().rawQuery(query, null);

		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
			cursor.moveToFirst();
			do {
				holder = new CommonListItem();
				holder.Title = cursor.getString(Column1Index);
				list.add(holder);

			} while (cursor.moveToNext());

			cursor.close();
		} else {

			return null;
		}
		return list;
	}

	public ArrayList<CommonListItem> getFlashCardCount(String selectField1, String query) {
		// Public name for getFlashCardCountDetails; returns one item per row, not a number.
		return getFlashCardCountDetails(selectField1, query);
	}

	private ArrayList<GeneralDataHolder> getDownloadInfo_Flashcard_Details(String tableName, String selectField1,
			String selectField2, String selectField3, String selectField4,String query) {

		// Media helper reader for four named columns, with mType set to the table name.
		if (mMediaDatabase == null)
			return null;

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;

		cursor = mMediaDatabase.getDB().rawQuery(query, null);

		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
			int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
			int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
			int Column4Index = cursor.getColumnIndexOrThrow(selectField4);
			cursor.moveToFirst();
			do {
				holder = new GeneralDataHolder(mContext);
				holder.mType = tableName;
				// 1. Get the 4 different column data
				holder.mString1 = cursor.getString(Column1Index);
				holder.mString2 = cursor.getString(Column2Index);
				holder.mString3 = cursor.getString(Column3Index);
				holder.mString4 = cursor.getString(Column4Index);
				list.add(holder);

			} while (cursor.moveToNext());

			cursor.close();
		} else {

			return null;
		}
		return list;

	}

	public ArrayList<GeneralDataHolder> getTreatPharmacoMedicationData(String tableName, String selectField1,
			String selectField2, String selectField3, String selectField4, String selectField5, String selectField6,
			String selectField7, String query) {

		// Forwards to the seven-column getCustomData on the main database; the seven names become
		// mString1 to mString7.
		return getCustomData(tableName, selectField1, selectField2, selectField3, selectField4, selectField5,
				selectField6, selectField7, query);
	}

	public ArrayList<GeneralDataHolder> getTreatmentDryEyesProNameData(String tableName, String selectField1,
			String selectField2, String selectField3, String selectField4, String selectField5, String selectField6,
			String selectField7, String query) {

		// Same seven-column forward as getTreatPharmacoMedicationData.
		return getCustomData(tableName, selectField1, selectField2, selectField3, selectField4, selectField5,
				selectField6, selectField7, query);
	}

	public ArrayList<GeneralDataHolder> getTreatmentLaserSettingData(String tableName, String selectField1,
			String selectField2, String selectField3, String selectField4, String selectField5, String selectField6,
			String selectField7, String selectField8, String selectField9, String selectField10, String selectField11,String query) {

		// Eleven-column forward. The caller's SQL must return all eleven names, or
		// getColumnIndexOrThrow fails before any row is read.
		return getCustomData(tableName, selectField1, selectField2, selectField3, selectField4, selectField5,
				selectField6, selectField7, selectField8, selectField9,
				selectField10, selectField11,query);
	}

	public ArrayList<GeneralDataHolder> getDiopter2Radius(String tableName, String selectField1, String selectField2) {
		// Two-field table read sorted by the first field; the same forward serves getSocietyData,
		// getJoinEHBProfessionData, getAgeToBifocal, getAmplitudeOfAccomodation and
		// getDryEyeTypesData.
		return getData(tableName, selectField1, selectField2);
	}

	public ArrayList<GeneralDataHolder> getSocietyData(String tableName, String selectField1, String selectField2) {
		return getData(tableName, selectField1, selectField2);
	}

	public ArrayList<GeneralDataHolder> getJoinEHBProfessionData(String tableName, String selectField1,
			String selectField2) {
		return getData(tableName, selectField1, selectField2);
	}

	public ArrayList<GeneralDataHolder> getJoinEHBYouData(String tableName, String selectField1, String query) {
		// Single-column reader: only selectField1 is read from the caller's SQL, into mString1.
		return executeQuery(tableName, selectField1, query);
	}

	public ArrayList<GeneralDataHolder> getTransposition(String tableName, String selectField1, String selectField2,
			String selectField3) {
		// Three-field table read sorted by the first field, also used by getGoldmanIOPCCT and
		// getVisionSympData.
		return getData(tableName, selectField1, selectField2, selectField3);
	}

	public ArrayList<GeneralDataHolder> getGoldmanIOPCCT(String tableName, String selectField1, String selectField2,
			String selectField3) {
		return getData(tableName, selectField1, selectField2, selectField3);
	}

	public ArrayList<GeneralDataHolder> getAgeToBifocal(String tableName, String selectField1, String selectField2) {
		return getData(tableName, selectField1, selectField2);
	}

	public ArrayList<GeneralDataHolder> getGlacomaRisk(String tableName, String selectField1, String selectField2,
			String selectField3, String selectField4) {
		// The four-field getData adds no ORDER BY, unlike the two- and three-field versions, so
		// these rows arrive in SQLite's default order.
		return getData(tableName, selectField1, selectField2, selectField3, selectField4);
	}

	public ArrayList<GeneralDataHolder> getVisualAcuity(String tableName, String selectField1, String selectField2,
			String selectField3, String selectField4) {
		return getData(tableName, selectField1, selectField2, selectField3, selectField4);
	}

	public ArrayList<GeneralDataHolder> getVisionSympData(String tableName, String selectField1, String selectField2,
			String selectField3) {
		return getData(tableName, selectField1, selectField2, selectField3);
	}

	public ArrayList<GeneralDataHolder> getAmplitudeOfAccomodation(String tableName, String selectField1,
			String selectField2) {
		return getData(tableName, selectField1, selectField2);
	}

	public ArrayList<GeneralDataHolder> getDryEyeTypesData(String tableName, String selectField1, String selectField2) {
		return getData(tableName, selectField1, selectField2);
	}

	/**
	 * Reads the whole vertex conversion table with fixed SQL into float slots rather than strings.
	 */
	public ArrayList<CalcVertexConvDataHolder> getVertexConv() {

		if (mDatabase == null)
			return null;

		ArrayList<CalcVertexConvDataHolder> list = new ArrayList<CalcVertexConvDataHolder>();
		CalcVertexConvDataHolder holder;

		cursor = mDatabase.getDB().rawQuery("SELECT VALUE,Conversion1,Conversion2 FROM tblVertexConv", null);
		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow("VALUE");
			int Column2Index = cursor.getColumnIndexOrThrow("Conversion1");
			int Column3Index = cursor.getColumnIndexOrThrow("Conversion2");
			cursor.moveToFirst();
			do {
				holder = new CalcVertexConvDataHolder(mContext);
				holder.mType = "tblVertexConv";
				// getFloat keeps the values numeric, so calculator code gets mfloat1 to mfloat3
				// without parsing text.
				holder.mfloat1 = cursor.getFloat(Column1Index);
				holder.mfloat2 = cursor.getFloat(Column2Index);
				holder.mfloat3 = cursor.getFloat(Column3Index);
				list.add(holder);
			} while (cursor.moveToNext());

			cursor.close();
		} else {

			return null;
		}
		return list;
	}

	public ArrayList<GeneralDataHolder> getTreatmentPharmacoData(String tableName, String selectField1,
			String selectField2, String selectField3) {
		// With three field arguments this call matches the four-argument getCustomData(tableName,
		// field1, field2, query), so selectField3 is run as the SQL text and only two columns are
		// read. The same resolution applies to getMeetingSearchData.
		return getCustomData(tableName, selectField1, selectField2, selectField3);
	}

	public ArrayList<GeneralDataHolder> getAAOData(String tableName, String selectField1, String selectField2,
			String query) {
		// Two columns from the caller's SQL on the main database.
		return getCustomData(tableName, selectField1, selectField2, query);
	}

	public ArrayList<GeneralDataHolder> getPhysicianTopTwentyData(String tableName, String selectField1,
			String selectField2, String selectField3, String selectField4, String selectField5, String selectField6,
			String selectField7) {
		// Builds "SELECT * FROM T ORDER BY F1". Example: ("T","Rank",...) gives "SELECT * FROM T
		// ORDER BY Rank", and all seven names must exist as columns of T.
		return getCustomData(tableName, selectField1, selectField2, selectField3, selectField4, selectField5,
				selectField6, selectField7, String.format("SELECT * FROM %s ORDER BY %s", tableName, selectField1));
	}

	public ArrayList<GeneralDataHolder> getPhysicianStudies(String tableName, String selectField1, String selectField2) {
		return getData(tableName, selectField1, selectField2);
	}

	public ArrayList<GeneralDataHolder> getPhyStuNameTrial(String tableName, String selectField1, String query) {
		// Single-column reader on the caller's SQL.
		return executeQuery(tableName, selectField1, query);
	}

	public ArrayList<GeneralDataHolder> getPhyStudiesData(String tableName, String selectField1, String selectField2,
			String selectField3, String selectField4, String selectField5, String selectField6, String selectField7,
			String query) {
		return getCustomData(tableName, selectField1, selectField2, selectField3, selectField4, selectField5,
				selectField6, selectField7, query);
	}

	public ArrayList<GeneralDataHolder> getPhyOpthHistoryData(String tableName, String selectField1,
			String selectField2, String selectField3, String selectField4, String selectField5) {
		// Forwards to getPhyOpthHistoryDatas, which sorts by the second field.
		return getPhyOpthHistoryDatas(tableName, selectField1, selectField2, selectField3, selectField4,
				selectField5);
	}

	public ArrayList<GeneralDataHolder> getCodingList(String tableName, String selectField1, String selectField2) {
		// Two-field table read sorted by the first field.
		return getData(tableName, selectField1, selectField2);
	}

	public ArrayList<GeneralDataHolder> getRequestedSearchData(String tableName, String selectField1,
			String selectField2, String query) {
		// Two named columns from the caller's SQL.
		return getCustomData(tableName, selectField1, selectField2, query);
	}

	/** Code types starts * */
	public List<CodeTypeItem> getCodeTypes() {
		// A null helper gives null. The query lists five columns and excludes four literal
		// CodingTypeId values, ordered by title.
		if (mDatabase == null)
			return null;
		final String[] columnNames = new String[] {"CodingTypeId", "CodingTypeTitle", "IndexingString", "IndexRange",
				"IndexStringLength"};
		String query = String.format("SELECT %s FROM %s WHERE CodingTypeId NOT IN (1,2,5,6) ORDER BY CodingTypeTitle ASC",
				TextUtils.join(",", columnNames), "tblCodingTypeMaster");
		List<CodeTypeItem> list = new ArrayList<CodeTypeItem>();
		// A failing rawQuery is printed and turned into a null cursor, so this method returns null
		// instead of throwing.
		try{
			cursor = mDatabase.getDB().rawQuery(query, null);
		}catch(Exception e){
			e.printStackTrace();
			cursor = null;
		}
		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow(columnNames[0]);
			int Column2Index = cursor.getColumnIndexOrThrow(columnNames[1]);
			int Column3Index = cursor.getColumnIndexOrThrow(columnNames[2]);
			int Column4Index = cursor.getColumnIndexOrThrow(columnNames[3]);
			int Column5Index = cursor.getColumnIndexOrThrow(columnNames[4]);
			cursor.moveToFirst();
			do {
				String title = cursor.getString(Column2Index);
				// The title must be non-null, since equals is called on it. A title of exactly
				// "ICD9" is shown with a longer display text; any other title is kept unchanged.
				if (title.equals("ICD9"))
					title = "ICD9 and Converter";
				CodeTypeItem holder = new CodeTypeItem(title, "");
				holder.Id = cursor.getString(Column1Index);
				holder.IndexingString = cursor.getString(Column3Index);
				// IndexRange and IndexStringLength are read as ints, so a text value in those
				// columns would not arrive as written.
				holder.IndexRange = cursor.getInt(Column4Index);
				holder.IndexStringLength = cursor.getInt(Column5Index);
				list.add(holder);
			} while (cursor.moveToNext());

			cursor.close();
		} else {

			return null;
		}
		return list;
	}

	public ArrayList<GeneralDataHolder> getCodingDetailData(String tableName, String selectField1, String selectField2,
			String selectField3, String query) {
		// Any exception, including a missing column, becomes an empty list, so callers cannot tell
		// a failure from a query with no rows.
		try {
			return getCustomData(tableName, selectField1, selectField2, selectField3, query);
		} catch (Exception e) {
			return new ArrayList<GeneralDataHolder>();
		}
	}

	/**
	 * The six arguments match getCustomData(tableName, f1, f2, f3, f4, query), so selectField5 is
	 * used as the SQL text. Only SQLiteException is caught; an IllegalArgumentException for a
	 * missing column still propagates.
	 */
	public ArrayList<GeneralDataHolder> getCodingDetailData(String tableName, String selectField1, String selectField2,
			String selectField3, String selectField4, String selectField5) {
		try {
			return getCustomData(tableName, selectField1, selectField2, selectField3, selectField4, selectField5);
		} catch (SQLiteException e) {
			return new ArrayList<GeneralDataHolder>();
		}
	}

	public ArrayList<GeneralDataHolder> getRequestedSearchData(String tableName, String selectField1,
			String selectField2, String selectField3, String selectField4) {
		// Five arguments match getCustomData(tableName, f1, f2, f3, query), so selectField4 is the
		// SQL text and three columns are read.
		return getCustomData(tableName, selectField1, selectField2, selectField3, selectField4);
	}
	public ArrayList<GeneralDataHolder> getRequestedSearchDataE(String tableName, String selectField1,
			String selectField2, String selectField3, String selectField4, String selectField5,String query) {
		// Five named columns from the caller's SQL; forwards to getCustomDataE.
		return getCustomDataE(tableName, selectField1, selectField2, selectField3, selectField4, selectField5,query);
	}
	public ArrayList<GeneralDataHolder> getRequestedSearchDataO(String tableName, String selectField1,
			String selectField2, String selectField3, String selectField4, String selectField5,String query) {
		// Same five-column read as getRequestedSearchDataE, through getCustomDataO, which also
		// prints the query.
		return getCustomDataO(tableName, selectField1, selectField2, selectField3, selectField4, selectField5,query);
	}
	public ArrayList<GeneralDataHolder> getRequestedSearchDataLaser(String tableName, String selectField1,
			String selectField2, String selectField3, String selectField4, String selectField5, String selectField6,
			String selectField7, String selectField8, String selectField9,
			String selectField10, String selectField11,String query) {
		// Eleven named columns from the caller's SQL on the main database.
		return getCustomDataLaser(tableName, selectField1, selectField2, selectField3, selectField4, selectField5,
				selectField6,selectField7, selectField8, selectField9, selectField10, selectField11, query);
	}
	/**
	 * Its row copy matches the eleven-column getCustomData, and it prints mString5 for each row.
	 */
	private ArrayList<GeneralDataHolder> getCustomDataLaser( String tableName, String selectField1,
			String selectField2, String selectField3, String selectField4, String selectField5, String selectField6,
			String selectField7, String selectField8, String selectField9,
			String selectField10, String selectField11,String query) {

		if (mDatabase == null)
			return null;

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;

		cursor = mDatabase.getDB().rawQuery(query, null);

		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
			int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
			int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
			int Column4Index = cursor.getColumnIndexOrThrow(selectField4);
			int Column5Index = cursor.getColumnIndexOrThrow(selectField5);
			int Column6Index = cursor.getColumnIndexOrThrow(selectField6);
			int Column7Index = cursor.getColumnIndexOrThrow(selectField7);
			int Column8Index = cursor.getColumnIndexOrThrow(selectField8);
			int Column9Index = cursor.getColumnIndexOrThrow(selectField9);
			int Column10Index = cursor.getColumnIndexOrThrow(selectField10);
			int Column11Index = cursor.getColumnIndexOrThrow(selectField11);
			cursor.moveToFirst();
			do {
				holder = new GeneralDataHolder(mContext);
				holder.mType = tableName;
				// 1. Get the 11 different column data
				holder.mString1 = cursor.getString(Column1Index);
				holder.mString2 = cursor.getString(Column2Index);
				holder.mString3 = cursor.getString(Column3Index);
				holder.mString4 = cursor.getString(Column4Index);
				holder.mString5 = cursor.getString(Column5Index);
				holder.mString6 = cursor.getString(Column6Index);
				holder.mString7 = cursor.getString(Column7Index);
				holder.mString8 = cursor.getString(Column8Index);
				holder.mString9 = cursor.getString(Column9Index);
				holder.mString10 = cursor.getString(Column10Index);
				holder.mString11 = cursor.getString(Column11Index);
				// 2. add to the list to be returned
				System.out.println("tit"+holder.mString5);
				list.add(holder);

			} while (cursor.moveToNext());

			cursor.close();
		} else {

			return null;
		}
		return list;
	}
	public ArrayList<GeneralDataHolder> getCodingDetailData(String tableName, String selectField1, String selectField2,
			String selectField3, String selectField4, String selectField5, String query) {
		try {
			// Seven arguments reach getCustomICD10Data, which reads five columns; any exception
			// becomes an empty list, as in the five-argument overload.
			return getCustomICD10Data(tableName, selectField1, selectField2, selectField3, selectField4, selectField5,
					query);
		} catch (Exception e) {
			return new ArrayList<GeneralDataHolder>();
		}
	}

	public ArrayList<GeneralDataHolder> getRequestedSearchData(String tableName, String selectField1,
			String selectField2, String selectField3, String selectField4, String selectField5, String selectField6,
			String selectField7, String query) {
		// Seven-column forward on the main database.
		return getCustomData(tableName, selectField1, selectField2, selectField3, selectField4, selectField5,
				selectField6, selectField7, query);
	}

	/**
	 * Five-column reader that prints the query before running it; otherwise its rows match
	 * getCustomDataE.
	 */
	private ArrayList<GeneralDataHolder> getCustomDataO( String tableName, String selectField1,
			String selectField2, String selectField3, String selectField4, String selectField5,String query) {

		System.out.print("QUERRRYYY"+query); 

		if (mDatabase == null)
			return null;

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;

		cursor = mDatabase.getDB().rawQuery(query, null);

		if (cursor != null  ) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
			int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
			int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
			int Column4Index = cursor.getColumnIndexOrThrow(selectField4);
			int Column5Index = cursor.getColumnIndexOrThrow(selectField5);
			cursor.moveToFirst();
			do {
				holder = new GeneralDataHolder(mContext);
				holder.mType = tableName;
				// 1. Get the 5 different column data
				holder.mString1 = cursor.getString(Column1Index);
				holder.mString2 = cursor.getString(Column2Index);
				holder.mString3 = cursor.getString(Column3Index);
				holder.mString4 = cursor.getString(Column4Index);
				holder.mString5 = cursor.getString(Column5Index);
				// 2. add to the list to be returned
				list.add(holder);

			} while (cursor.moveToNext());

			cursor.close();
		} else {

			return null;
		}
		return list;
	}
	/**
	 * Five named columns from the caller's SQL, with mType set to the table name.
	 */
	private ArrayList<GeneralDataHolder> getCustomDataE( String tableName, String selectField1,
			String selectField2, String selectField3, String selectField4, String selectField5,String query) {

		if (mDatabase == null)
			return null;

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;

		cursor = mDatabase.getDB().rawQuery(query, null);

		if (cursor != null ) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
			int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
			int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
			int Column4Index = cursor.getColumnIndexOrThrow(selectField4);
			int Column5Index = cursor.getColumnIndexOrThrow(selectField5);
			
			cursor.moveToFirst();
			do {
				holder = new GeneralDataHolder(mContext);
				holder.mType = tableName;
				// 1. Get the 5 different column data
				holder.mString1 = cursor.getString(Column1Index);
				holder.mString2 = cursor.getString(Column2Index);
				holder.mString3 = cursor.getString(Column3Index);
				holder.mString4 = cursor.getString(Column4Index);
				holder.mString5 = cursor.getString(Column5Index);
				
				// 2. add to the list to be returned
				list.add(holder);

			} while (cursor.moveToNext());

			cursor.close();
		} else {

			return null;
		}
		return list;
	}
	// Always reads the whole tblEHBMediaMaster table; the passed query is only printed
	public ArrayList<GeneralDataHolder> getCustomDataForMedia_1(String tableName, String selectField1, String selectField2,
			String selectField3, String selectField4, String selectField5, String selectField6, String selectField7,
			String selectField8, String selectField9, String selectField10, String selectField11,String selectField12, String query) {

		if (mMediaDatabase == null)
			return null;

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;
		System.out.println("queryy" + selectField12);
		// SELECT * means each of the eleven names is looked up among all the table's columns; a
		// name the table lacks throws before the loop.
		cursor = mMediaDatabase.getDB().rawQuery("SELECT * FROM tblEHBMediaMaster", null);

		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
			int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
			int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
			int Column4Index = cursor.getColumnIndexOrThrow(selectField4);
			int Column5Index = cursor.getColumnIndexOrThrow(selectField5);
			int Column6Index = cursor.getColumnIndexOrThrow(selectField6);
			int Column7Index = cursor.getColumnIndexOrThrow(selectField7);
			int Column8Index = cursor.getColumnIndexOrThrow(selectField8);
			int Column9Index = cursor.getColumnIndexOrThrow(selectField9);
			int Column10Index = cursor.getColumnIndexOrThrow(selectField10);
			int Column11Index = cursor.getColumnIndexOrThrow(selectField11);
			cursor.moveToFirst();
			do {
				holder = new GeneralDataHolder(mContext);
				holder.mType = tableName;
				// 1. Get the 11 different column data
				holder.mString1 = cursor.getString(Column1Index);
				holder.mString2 = cursor.getString(Column2Index);
				holder.mString3 = cursor.getString(Column3Index);
				holder.mString4 = cursor.getString(Column4Index);
				holder.mString5 = cursor.getString(Column5Index);
				holder.mString6 = cursor.getString(Column6Index);
				holder.mString7 = cursor.getString(Column7Index);
				holder.mString8 = cursor.getString(Column8Index);
				holder.mString9 = cursor.getString(Column9Index);
				holder.mString10 = cursor.getString(Column10Index);
				holder.mString11 = cursor.getString(Column11Index);
				// 2. add to the list to be returned
				list.add(holder);

			} while (cursor.moveToNext());

			cursor.close();
		} else {

			return null;
		}
		return list;
	}
	/**
	 * Runs the caller's SQL on the media helper and copies eleven named columns. The query is
	 * printed twice, before and after the null check.
	 */
	private ArrayList<GeneralDataHolder> getCustomDataForMedia( String tableName, String selectField1,
			String selectField2, String selectField3, String selectField4, String selectField5, String selectField6,
			String selectField7, String selectField8, String selectField9,
			String selectField10, String selectField11,String query) {

		System.out.println("fst  queryy"+query);
		if (mMediaDatabase == null)
			return null;

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;
		System.out.println("queryy"+query);
		cursor = mMediaDatabase.getDB().rawQuery(query, null);

		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
			int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
			int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
			int Column4Index = cursor.getColumnIndexOrThrow(selectField4);
			int Column5Index = cursor.getColumnIndexOrThrow(selectField5);
			int Column6Index = cursor.getColumnIndexOrThrow(selectField6);
			int Column7Index = cursor.getColumnIndexOrThrow(selectField7);
			int Column8Index = cursor.getColumnIndexOrThrow(selectField8);
			int Column9Index = cursor.getColumnIndexOrThrow(selectField9);
			int Column10Index = cursor.getColumnIndexOrThrow(selectField10);
			int Column11Index = cursor.getColumnIndexOrThrow(selectField11);
			cursor.moveToFirst();
			do {
				holder = new GeneralDataHolder(mContext);
				holder.mType = tableName;
				// 1. Get the 11 different column data
				holder.mString1 = cursor.getString(Column1Index);
				holder.mString2 = cursor.getString(Column2Index);
				holder.mString3 = cursor.getString(Column3Index);
				holder.mString4 = cursor.getString(Column4Index);
				holder.mString5 = cursor.getString(Column5Index);
				holder.mString6 = cursor.getString(Column6Index);
				holder.mString7 = cursor.getString(Column7Index);
				holder.mString8 = cursor.getString(Column8Index);
				holder.mString9 = cursor.getString(Column9Index);
				holder.mString10 = cursor.getString(Column10Index);
				holder.mString11 = cursor.getString(Column11Index);
				// 2. add to the list to be returned
				list.add(holder);

			} while (cursor.moveToNext());

			cursor.close();
		} else {

			return null;
		}
		return list;
	}

	/**
	 * Shared single-column reader behind the many one-field forwards; fld must be a column or
	 * alias in the caller's SQL result.
	 */
	private ArrayList<GeneralDataHolder> executeQuery(String tableName, String fld, String query) {

		if (mDatabase == null)
			return null;

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;
		
		cursor = mDatabase.getDB().rawQuery(query, null);
		
		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow(fld);
			cursor.moveToFirst();
				do {
					holder = new GeneralDataHolder(mContext);
					holder.mType = tableName;
					// 1. Get the column data
					holder.mString1 = cursor.getString(Column1Index);
					// 2. add to the list to be returned
					list.add(holder);

				} while (cursor.moveToNext());

			cursor.close();
		} else {

			return null;
		}
		return list;
	}
	
	public ArrayList<GeneralDataHolder> getPatientData(String tableName,String fld1, String fld2, String fld3, String fld4, String fld5){
		// Five-field table read with no ORDER BY.
		return getData(tableName, fld1, fld2, fld3, fld4, fld5);
	}

	public ArrayList<GeneralDataHolder> getPatientLinks(String tableName, String selectField1, String selectField2,
			String selectField3, String query) {
		// Three named columns from the caller's SQL.
		return getCustomData(tableName, selectField1, selectField2, selectField3, query);
	}

	public ArrayList<GeneralDataHolder> getMedsDetailList(String tableName, String selectField1, String selectField2,
			String selectField3, String selectField4, String selectField5, String selectField6, String selectField7,
			String query) {
		// Seven-column forward, used for meds detail rows.
		return getCustomData(tableName, selectField1, selectField2, selectField3, selectField4, selectField5,
				selectField6, selectField7, query);
	}

	public ArrayList<GeneralDataHolder> getLaserSettingData(String tableName, String selectField1,
			String selectField2, String query) {
		// Two named columns from the caller's SQL.
		return getCustomData(tableName, selectField1, selectField2, query);
	}

	public ArrayList<GeneralDataHolder> getRequestedSearchData(String tableName, String selectField1, String query) {
		// Single-column forward to executeQuery.
		return executeQuery(tableName, selectField1, query);
	}
	
	public ArrayList<GeneralDataHolder> getAAOSummaryBenchMarksData(){
        return null;
	}

	/**
	 * Lists professions with their type, read from the main database.
	 */
	public ArrayList<ProfessionProfileItem> getProfiles() {

		if (mDatabase == null)
			return null;

		final String[] columnNames = new String[] {"ProfessionTypeId", "ProfessionTypeName", "ProfessionName"};
		// Expands to a comma join of the two tables with the type id matching, ordered by
		// ProfessionName. This inner join drops types that have no detail rows, unlike the LEFT
		// JOIN in getProfileData. The alias keeps the result column named ProfessionTypeId for the
		// lookup below.
		String query = String.format("SELECT ProfessionName, tblProfessionTypeMaster.ProfessionTypeId as ProfessionTypeId, ProfessionTypeName FROM %s WHERE %s ORDER BY %s",
				" tblProfessionTypeMaster, tblProfessionDetail ",
				" tblProfessionTypeMaster.ProfessionTypeId = tblProfessionDetail.ProfessionTypeId ", "ProfessionName");

		ArrayList<ProfessionProfileItem> list = new ArrayList<ProfessionProfileItem>();
		ProfessionProfileItem holder;

		cursor = mDatabase.getDB().rawQuery(query, null);
		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow(columnNames[0]);
			int Column2Index = cursor.getColumnIndexOrThrow(columnNames[1]);
			int Column3Index = cursor.getColumnIndexOrThrow(columnNames[2]);
			cursor.moveToFirst();
			do {
				holder = new ProfessionProfileItem();
				holder.Name = cursor.getString(Column3Index);
				holder.Title = cursor.getString(Column2Index);
				// An empty or NULL ProfessionName falls back to the type name, so Name always has
				// the type name when there is no profession name.
				if (TextUtils.isEmpty(holder.Name))
					holder.Name = holder.Title;
				// Category repeats the type name, so items can be grouped by type.
				holder.Category = cursor.getString(Column2Index);
				holder.Id = cursor.getString(Column1Index);
				list.add(holder);
			} while (cursor.moveToNext());

			cursor.close();
		} else {

			return null;
		}
		return list;
	}

	/**
	 * Uses fixed SQL; only tableName is used, as mType.
	 */
	private ArrayList<GeneralDataHolder> getProfileData(String tableName, String selectField1, String selectField2) {

		if (mDatabase == null)
			return null;

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;

		// The LEFT JOIN keeps a profession type with no detail rows as one row whose
		// ProfessionName is NULL, so mString2 can be null.
		String query = "select ProfessionTypeName, ProfessionName from tblProfessionTypeMaster LEFT JOIN tblProfessionDetail ON tblProfessionTypeMaster.ProfessionTypeId = tblProfessionDetail.ProfessionTypeId order by ProfessionTypeName";
		cursor = mDatabase.getDB().rawQuery(query, null);
		PrintStream out = System.out;
		out.println(query);
		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow("ProfessionTypeName");
			int Column2Index = cursor.getColumnIndexOrThrow("ProfessionName");
			out.println(Column1Index + "argsssssssssssss" + Column2Index);
			cursor.moveToFirst();
			do {
				holder = new GeneralDataHolder(mContext);
				holder.mType = tableName;
				holder.mString1 = cursor.getString(Column1Index);
				holder.mString2 = cursor.getString(Column2Index);
				list.add(holder);
			} while (cursor.moveToNext());

			cursor.close();
		} else {

			return null;
		}
		return list;
	}

	/**************************************Flash Card********************************************************/
	
	public List<AAOFlashCardItem> getDownloadedFlashCards(){
		// Reads every deck row of the card deck table from the media helper; a null helper gives
		// null.
		if(mMediaDatabase == null)
			return null;
		String tableName = "tblCardDeckMaster";
		final String[] columnNames = new String[] {"CardDeckId",
				"ProductId",
				"Category",
				"Title",
				"Author",
				"Detail",
				"FileUrl",
				"Price",
				"IsPaid",
				"IsDownloaded",
				"IsDataMigrated",
				"AttemptStatus",
				"AttemptIndex"
		};
		
		
		String query = String.format("SELECT %s FROM %s ",  TextUtils.join(",", columnNames),tableName);
		List<AAOFlashCardItem> list = new ArrayList<AAOFlashCardItem>() ;
		// A failing query is printed and turns into a null return, the same as a null cursor.
		try{
			cursor = mMediaDatabase.getDB().rawQuery(query, null);
		}catch(Exception e){
			e.printStackTrace();
			cursor = null;
		}
		int i = 0;
		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			
			// The i++ walk ties Column1Index to Column13Index to the array order above, so adding
			// or reordering names in columnNames must keep this sequence in step.
			int Column1Index = cursor.getColumnIndexOrThrow(columnNames[i++]);
			int Column2Index = cursor.getColumnIndexOrThrow(columnNames[i++]);
			int Column3Index = cursor.getColumnIndexOrThrow(columnNames[i++]);
			int Column4Index = cursor.getColumnIndexOrThrow(columnNames[i++]);
			int Column5Index = cursor.getColumnIndexOrThrow(columnNames[i++]);
			int Column6Index = cursor.getColumnIndexOrThrow(columnNames[i++]);
			int Column7Index = cursor.getColumnIndexOrThrow(columnNames[i++]);
			int Column8Index = cursor.getColumnIndexOrThrow(columnNames[i++]);
			int Column9Index = cursor.getColumnIndexOrThrow(columnNames[i++]);
			int Column10Index = cursor.getColumnIndexOrThrow(columnNames[i++]);
			int Column11Index = cursor.getColumnIndexOrThrow(columnNames[i++]);
			int Column12Index = cursor.getColumnIndexOrThrow(columnNames[i++]);
			int Column13Index = cursor.getColumnIndexOrThrow(columnNames[i++]);
			cursor.moveToFirst();
			do {
				
				AAOFlashCardItem holder = new AAOFlashCardItem();
				
				holder.Id =cursor.getString(Column1Index) ;
				holder.ProductId = cursor.getString(Column2Index);
				// MediaType is set from a fixed literal for every deck, not read from a column.
				holder.MediaType = "5";
				holder.Category = cursor.getString(Column3Index);
				holder.Title = cursor.getString(Column4Index);
				holder.Author = cursor.getString(Column5Index);
				holder.Description = cursor.getString(Column6Index);
				holder.FileUri = cursor.getString(Column7Index);
				holder.Price = cursor.getString(Column8Index);
				holder.Paid = cursor.getString(Column9Index);
				holder.IsDownloaded = cursor.getString(Column10Index);
				// The last three fields are read as ints, while IsDownloaded and the earlier
				// fields are kept as text.
				holder.IsDataMigrated = cursor.getInt(Column11Index);
				holder.AttemptStatus = cursor.getInt(Column12Index);
				holder.AttemptIndex = cursor.getInt(Column13Index);
				
				
				list.add( holder);
			} while (cursor.moveToNext());
			
			cursor.close();
		} else {
			
			return null;
		}
		return list;
		
	}

	public List<AAOMediaListItem> getDownloadedMediaItems(String source, String mediaType) {
		// The two-argument form passes a null category, which adds no category filter.
		return getDownloadedMediaItems(source, mediaType, null);
	}

	public List<AAOMediaListItem> getDownloadedMediaItems(String source, String mediaType, String category) {
		if (mMediaDatabase == null)
			return null;
		String tableName;
		// Any source other than "AAO", compared ignoring case and including null, reads
		// tblEHBMediaMaster.
		if (!"AAO".equalsIgnoreCase(source))
			tableName = "tblEHBMediaMaster";
		else
			tableName = "tblAAOMediaMaster";
		final String[] columnNames = new String[] {"MediaId", "ProductId", "MediaType", "Category", "Title", "Author",
				"Description", "FileUrl", "Price", "IsPaid", "IsDownloaded"};

		// Filter values are bound as arguments
		List<String> filterArgs = new ArrayList<String>();
		// The filter clauses and filterArgs grow together so that each ? lines up with its value.
		// Example: mediaType "2" and category "X" give "MediaType LIKE ? AND Category LIKE ?" with
		// args ["2","X"].
		String filter = "";
		if (!TextUtils.isEmpty(mediaType)) {
			filter = "MediaType LIKE ?";
			filterArgs.add(mediaType);
		}
		if (!TextUtils.isEmpty(category)) {
			filter = TextUtils.isEmpty(filter) ? "Category LIKE ?" : filter + " AND Category LIKE ?";
			filterArgs.add(category);
		}
		// With neither filter there is no WHERE, and the empty args array matches the absence of
		// placeholders. SQLite LIKE without wildcards matches the whole value, ignoring ASCII
		// case.
		String query = TextUtils.isEmpty(mediaType) && TextUtils.isEmpty(category)
				? String.format("SELECT %s FROM %s ", TextUtils.join(",", columnNames), tableName)
				: String.format("SELECT %s FROM %s WHERE %s", TextUtils.join(",", columnNames), tableName, filter);
		List<AAOMediaListItem> list = new ArrayList<AAOMediaListItem>();
		// Only mediaType and category are bound as arguments; the column list and table name are
		// fixed strings in this method.
		cursor = mMediaDatabase.getDB().rawQuery(query, filterArgs.toArray(new String[0]));
		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow(columnNames[0]);
			int Column2Index = cursor.getColumnIndexOrThrow(columnNames[1]);
			int Column3Index = cursor.getColumnIndexOrThrow(columnNames[2]);
			int Column4Index = cursor.getColumnIndexOrThrow(columnNames[3]);
			int Column5Index = cursor.getColumnIndexOrThrow(columnNames[4]);
			int Column6Index = cursor.getColumnIndexOrThrow(columnNames[5]);
			int Column7Index = cursor.getColumnIndexOrThrow(columnNames[6]);
			int Column8Index = cursor.getColumnIndexOrThrow(columnNames[7]);
			int Column9Index = cursor.getColumnIndexOrThrow(columnNames[8]);
			int Column10Index = cursor.getColumnIndexOrThrow(columnNames[9]);
			int Column11Index = cursor.getColumnIndexOrThrow(columnNames[10]);
			cursor.moveToFirst();
			do {
				AAOMediaListItem holder = new AAOMediaListItem();
				holder.Id = cursor.getString(Column1Index);
				holder.ProductId = cursor.getString(Column2Index);
				holder.MediaType = cursor.getString(Column3Index);
				holder.Category = cursor.getString(Column4Index);
				holder.Title = cursor.getString(Column5Index);
				holder.Author = cursor.getString(Column6Index);
				holder.Description = cursor.getString(Column7Index);
				holder.FileUri = cursor.getString(Column8Index);
				holder.Price = cursor.getString(Column9Index);
				holder.Paid = cursor.getString(Column10Index);
				holder.IsDownloaded = cursor.getString(Column11Index);
				list.add(holder);
			} while (cursor.moveToNext());

			cursor.close();
		} else {

			return null;
		}
		return list;
	}

	/**
	 * Maps a display type to a WHERE fragment. All, a null type, or any type not listed gives an
	 * empty filter and so every card of the deck.
	 */
	public List<FlashCardQuestionItem> getFlashCardQuestions(int cardDeckId, CommonEntities.FlashCardDisplayType type){
		String query = "";
		if(type == CommonEntities.FlashCardDisplayType.All)
			query = "";
		else if(type == CommonEntities.FlashCardDisplayType.Attempted)
			query = " IsAttempted = 1 ";
		else if (type == CommonEntities.FlashCardDisplayType.Correct)
			query = " IsCorrect = 1 ";
		else if (type == CommonEntities.FlashCardDisplayType.Missed)
			query = " IsAttempted = 1 and IsCorrect = 0 ";
		else if (type == CommonEntities.FlashCardDisplayType.Favourite)
			query = " IsFavorite=1 ";
	
		// The fragment is ANDed onto the deck condition by the String overload.
		return getFlashCardQuestions(cardDeckId,query);
	}
    /**
     * The filter is raw SQL joined with " and ", so it must be a complete boolean expression over
     * tblCardDeckDetail columns.
     */
    public List<FlashCardQuestionItem> getFlashCardQuestions(int cardDeckId, String filter){
		if(mMediaDatabase == null)
			return null;
		String tableName = "tblCardDeckDetail";
		final String[] columnNames = new String[] {"CardDeckId",
				"CardId",
				"Question",
				"Answer",
				"IsCorrect",
				"IsFavorite",
				"IsAttempted"
		};
		
		
		// Example: deck 12 with the Missed filter gives "... FROM tblCardDeckDetail where
		// CardDeckId = 12  and  IsAttempted = 1 and IsCorrect = 0 ". An empty filter leaves only
		// the deck condition.
		String query = String.format("SELECT %s FROM %s where %s = %d ",  TextUtils.join(",", columnNames),tableName, columnNames[0], cardDeckId);
		
		if(!TextUtils.isEmpty( filter)){
			query = String.format("%s and %s ", query, filter);
		}
		List<FlashCardQuestionItem> list = new ArrayList<FlashCardQuestionItem>() ;
		// A failing query is printed and leads to a null return.
		try{
			cursor = mMediaDatabase.getDB().rawQuery(query, null);
		}catch(Exception e){
			e.printStackTrace();
			cursor = null;
		}
		int i= 0;
		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			
			int Column1Index = cursor.getColumnIndexOrThrow(columnNames[i++]);
			int Column2Index = cursor.getColumnIndexOrThrow(columnNames[i++]);
			int Column3Index = cursor.getColumnIndexOrThrow(columnNames[i++]);
			int Column4Index = cursor.getColumnIndexOrThrow(columnNames[i++]);
			int Column5Index = cursor.getColumnIndexOrThrow(columnNames[i++]);
			int Column6Index = cursor.getColumnIndexOrThrow(columnNames[i++]);
			int Column7Index = cursor.getColumnIndexOrThrow(columnNames[i++]);
			cursor.moveToFirst();
			do {
				
				FlashCardQuestionItem holder = new FlashCardQuestionItem();
				// CardDeckId comes from the argument, not the cursor, which matches because the
				// query restricts rows to that deck.
				holder.CardDeckId = cardDeckId;
				holder.CardId = cursor.getInt(Column2Index);
				holder.Question = cursor.getString(Column3Index);
				holder.Answer = cursor.getString(Column4Index);
				// The index-to-flag pairing follows columnNames: index 5 is IsCorrect, 6 is
				// IsFavorite and 7 is IsAttempted. Only the value 1 counts as true; 0, 2 or NULL
				// read as 0 all give false.
				holder.IsCorrect = cursor.getInt(Column5Index) == 1? true:false;
				holder.IsAttempted = cursor.getInt(Column7Index) == 1? true:false;
				holder.IsFavourite = cursor.getInt(Column6Index) == 1? true:false;
				
				
				list.add( holder);
			} while (cursor.moveToNext());
			
			cursor.close();
		} else {
			
			return null;
		}
		return list;
		
	}
    /**
     * Returns the integer in the first column of the first row, for the count queries below. It
     * returns 0 for a null helper, a null cursor or zero rows, and the finally block closes the
     * cursor on every path after rawQuery.
     */
    public int getFlashCardsCount(String query){
  		if(mMediaDatabase == null)
			return 0;

		int result = 0;

  		try{
			cursor = mMediaDatabase.getDB().rawQuery(query, null);
			if(cursor==null) return 0;
  			// This early return still passes through the finally block, so the cursor is closed.
  			if (cursor.getCount() <= 0) {return 0;}
  			cursor.moveToFirst();
			result = cursor.getInt(0);
  		}finally  {
  			if(cursor != null)
				cursor.close();
  		}
  		return result;
  	}
  	
  	public int getFlashCardsTotalCount(int cardDeckId){
		// count(CardId) always yields exactly one row, so getFlashCardsCount returns the count
		// itself. count skips NULL CardId values, and a deck with no cards gives 0.
		String query = String.format("SELECT count(CardId) FROM tblCardDeckDetail where  CardDeckId=%d",
				cardDeckId
				);
  		return getFlashCardsCount(query);
  	}
  	
  	public int  getFlashCardsAttemptedCount(int cardDeckId){
		
		// Counts cards of the deck with IsAttempted = 1, the same condition the Attempted display
		// type uses in getFlashCardQuestions.
		String query = String.format("SELECT count(CardId) FROM tblCardDeckDetail where CardDeckId=%d and IsAttempted = 1 ",
				cardDeckId
				);
			
  		return getFlashCardsCount(query);
  	
  	}
  	
  	public int getFlashCardsMissedCount(int cardDeckId){
		// The missed count uses the same condition as the Missed display type, so it matches the
		// size of that question list.
		String query = String.format("SELECT count(CardId) FROM tblCardDeckDetail where CardDeckId=%d and IsAttempted = 1 and IsCorrect = 0 ",
				cardDeckId
				);
			
  		return getFlashCardsCount(query);
	
  	}
  	
  	public int getFlashCardsCorrectCount(int cardDeckId){
		// Counts correct cards whatever their attempted flag, the same as the Correct display
		// type.
		String query = String.format("SELECT count(CardId) FROM tblCardDeckDetail where  CardDeckId=%d and IsCorrect = 1 ",
				cardDeckId
				);
			
  		return getFlashCardsCount(query);
	
  	}
  	
  	public int getFlashCardsFavouritesCount(int cardDeckId){
		// The favourites count matches the Favourite display type filter.
		String query = String.format("SELECT count(CardId) FROM tblCardDeckDetail where  CardDeckId=%d and IsFavorite=1 ",
				cardDeckId
				);
			
  		return getFlashCardsCount(query);
	
  	}
    
  	public void resetFlashCardQuestions(int cardDeckId){
		// Clears all three progress flags for every card of the deck. Example: deck 12 gives "...
		// where CardDeckId = '12'", the id written inside quotes.
		String query = String.format("update tblCardDeckDetail set IsAttempted = 0,IsCorrect = 0,IsFavorite=0 where CardDeckId = '%d'",
			cardDeckId
			);
  		// Runs on the media helper; an SQL error is shown in a message box and the method still
  		// returns normally.
  		executeMediaSQL(query);

  	}
	/**************************************Flash Card********************************************************/
  	
	public ArrayList<GeneralDataHolder> getMeetingSearchData(String tableName, String selectField1, String selectField2,
			String selectField3) {
		// Three arguments match getCustomData(tableName, f1, f2, query), so selectField3 is the
		// SQL text and two columns are read.
		return getCustomData(tableName, selectField1, selectField2, selectField3);
	}

	public ArrayList<GeneralDataHolder> getAtlasRetina(String tableName, String selectField1, String selectField2,
			String selectField3) {

		// The LIKE pattern is passed as a format argument, because a literal % in the format
		// string itself would be read as a conversion. Example: ("T","Cat",...) gives "SELECT *
		// FROM T WHERE Cat like '%Retina%' ORDER BY Cat", matching any Cat value containing the
		// word.
		String query = String.format("SELECT * FROM %s WHERE %s like %s ORDER BY %s", tableName, selectField1,
				"'%Retina%'", selectField1);
		return getCustomData(tableName, selectField1, selectField2, selectField3, query);
	}

	public ArrayList<GeneralDataHolder> getAtlasAutoFluorescence(String tableName, String selectField1,
			String selectField2, String selectField3) {

		// This atlas filter is on the fixed column Category, not selectField1, and matches any
		// Category text containing the digit in the pattern.
		String query = String.format("SELECT * FROM %s WHERE Category like %s ORDER BY %s", tableName, "'%1%'",
				selectField1);
		return getCustomData(tableName, selectField1, selectField2, selectField3, query);
	}

	public ArrayList<GeneralDataHolder> getAtlasPlastics(String tableName, String selectField1, String selectField2,
			String selectField3) {

		// Same pattern approach as getAtlasRetina with a different word; SQLite LIKE ignores ASCII
		// case, so lower-case stored values also match.
		String query = String.format("SELECT * FROM %s WHERE %s like %s ORDER BY %s", tableName, selectField1,
				"'%Plastics%'", selectField1);
		return getCustomData(tableName, selectField1, selectField2, selectField3, query);
	}

	public ArrayList<GeneralDataHolder> getAtlasOpticalCoherence(String tableName, String selectField1,
			String selectField2, String selectField3) {

		// Like getAtlasAutoFluorescence, it filters the fixed Category column with a digit pattern
		// and sorts by selectField1.
		String query = String.format("SELECT * FROM %s WHERE Category like %s ORDER BY %s", tableName, "'%2%'",
				selectField1);
		return getCustomData(tableName, selectField1, selectField2, selectField3, query);
	}

	public ArrayList<GeneralDataHolder> getAtlasAnterior(String tableName, String selectField1, String selectField2,
			String selectField3) {

		// The pattern contains a space, so only values that contain the two words in that order,
		// separated by a space, match.
		String query = String.format("SELECT * FROM %s WHERE %s like %s ORDER BY %s", tableName, selectField1,
				"'%Anterior Segment%'", selectField1);
		return getCustomData(tableName, selectField1, selectField2, selectField3, query);
	}

	public ArrayList<GeneralDataHolder> getAtlasLens(String tableName, String selectField1, String selectField2,
			String selectField3) {

		// Substring match, so any selectField1 value that contains the word, also inside a longer
		// word, is included.
		String query = String.format("SELECT * FROM %s WHERE %s like %s ORDER BY %s", tableName, selectField1,
				"'%Lens%'", selectField1);
		return getCustomData(tableName, selectField1, selectField2, selectField3, query);
	}

	public ArrayList<GeneralDataHolder> getAtlasPathology(String tableName, String selectField1, String selectField2,
			String selectField3) {

		// Same SELECT * form; the three field names are then looked up among all of the table's
		// columns.
		String query = String.format("SELECT * FROM %s WHERE %s like %s ORDER BY %s", tableName, selectField1,
				"'%Pathology%'", selectField1);
		return getCustomData(tableName, selectField1, selectField2, selectField3, query);
	}

	/*********************For Journals************************/

	public ArrayList<GeneralDataHolder> getJournalsData(String tableName, String selectField1, String selectField2,
			String selectField3, String query) {
		// Three named columns from the caller's SQL on the main database.
		return getCustomData(tableName, selectField1, selectField2, selectField3, query);
	}

	
	/*********************For Journals************************/
  	
	/* ****************Reference start */
	public ArrayList<GeneralDataHolder> getReferencesAcronymsData(String tableName, String selectField1,
			String selectField2, String selectField3, String query) {
		// Three named columns from the caller's SQL.
		return getCustomData(tableName, selectField1, selectField2, selectField3, query);
	}

	public ArrayList<GeneralDataHolder> getREferAcronymDetailData(String tableName, String selectField, String query) {
		// Single-column forward to executeQuery.
		return executeQuery(tableName, selectField, query);
	}

	public ArrayList<GeneralDataHolder> getReferencesEponymsData(String tableName, String selectField1,
			String selectField2, String selectField3, String selectField4, String selectField5) {
		// Five-field table read with no ORDER BY.
		return getData(tableName, selectField1, selectField2, selectField3, selectField4, selectField5);
	}

	public ArrayList<GeneralDataHolder> getReferEponymsAllData(String tableName, String selectField1,
			String selectField2, String selectField3, String query) {
		// Three named columns from the caller's SQL.
		return getCustomData(tableName, selectField1, selectField2, selectField3, query);
	}

	public ArrayList<GeneralDataHolder> getReferGenesInheritanceData(String tableName, String selectField1,
			String selectField2, String selectField3, String selectField4, String selectField5) {
		// Forwards to a reader that sorts by the second field.
		return getReferGenesInheritanceDatas(tableName, selectField1, selectField2, selectField3, selectField4,
				selectField5);
	}

	/**
	 * Example: ("T","Id","Gene","C","D","E") builds "SELECT Id,Gene,C,D,E FROM T order by Gene",
	 * so rows are ordered by the second field while mString1 holds the first.
	 */
	private ArrayList<GeneralDataHolder> getReferGenesInheritanceDatas(String tableName, String selectField1,
			String selectField2, String selectField3, String selectField4, String selectField5) {

		if (mDatabase == null)
			return null;

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;

		String query = new StringBuilder("SELECT ").append(selectField1).append(",").append(selectField2).append(",")
				.append(selectField3).append(",").append(selectField4).append(",").append(selectField5).append(" FROM ")
				.append(tableName).append(" order by ").append(selectField2).toString();
		cursor = mDatabase.getDB().rawQuery(query, null);
		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
			int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
			int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
			int Column4Index = cursor.getColumnIndexOrThrow(selectField4);
			int Column5Index = cursor.getColumnIndexOrThrow(selectField5);
			cursor.moveToFirst();
				do {
					holder = new GeneralDataHolder(mContext);
					holder.mType = tableName;
					holder.mString1 = cursor.getString(Column1Index);
					holder.mString2 = cursor.getString(Column2Index);
					holder.mString3 = cursor.getString(Column3Index);
					holder.mString4 = cursor.getString(Column4Index);
					holder.mString5 = cursor.getString(Column5Index);
					list.add(holder);
				} while (cursor.moveToNext());

			cursor.close();
		} else {

			return null;
		}
		return list;
	}

	public ArrayList<GeneralDataHolder> getReferHLAData(String tableName, String selectField1, String selectField2,
			String selectField3) {
		return getReferHLADatas(tableName, selectField1, selectField2, selectField3);
	}

	/**
	 * Three fields ordered by the second, following the same pattern as
	 * getReferGenesInheritanceDatas.
	 */
	private ArrayList<GeneralDataHolder> getReferHLADatas(String tableName, String selectField1, String selectField2,
			String selectField3) {

		if (mDatabase == null)
			return null;

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;

		String query = new StringBuilder("SELECT ").append(selectField1).append(",").append(selectField2).append(",")
				.append(selectField3).append(" FROM ").append(tableName).append(" ORDER BY ").append(selectField2).toString();
		cursor = mDatabase.getDB().rawQuery(query, null);
		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
			int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
			int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
			cursor.moveToFirst();
				do {
					holder = new GeneralDataHolder(mContext);
					holder.mType = tableName;
					holder.mString1 = cursor.getString(Column1Index);
					holder.mString2 = cursor.getString(Column2Index);
					holder.mString3 = cursor.getString(Column3Index);
					list.add(holder);
				} while (cursor.moveToNext());

			cursor.close();
		} else {

			return null;
		}
		return list;
	}

	public ArrayList<GeneralDataHolder> getReferMnemonicsData(String tableName, String selectField1,
			String selectField2) {
		// Two fields sorted by the second through getMnemonicsDatas.
		return getMnemonicsDatas(tableName, selectField1, selectField2);
	}

	public ArrayList<GeneralDataHolder> getReferMnemonicsOfTermData(String tableName, String selectField1,
			String selectField2, String selectField3, String query) {
		// Three named columns from the caller's SQL.
		return getCustomData(tableName, selectField1, selectField2, selectField3, query);
	}

	public ArrayList<GeneralDataHolder> getReferSpanishData(String tableName, String selectField1, String selectField2,
			String selectField3, String selectField4) {
		// Four-field table read with no ORDER BY.
		return getData(tableName, selectField1, selectField2, selectField3, selectField4);
	}

	public ArrayList<GeneralDataHolder> getReferWorkupsData(String tableName, String selectField1, String query) {
		// Single-column forward to executeQuery.
		return executeQuery(tableName, selectField1, query);
	}

	public ArrayList<GeneralDataHolder> getReferMnemonicDesc(String tableName, String selectField1, String selectField2,
			String selectField3, String query) {
		// Three named columns from the caller's SQL.
		return getCustomData(tableName, selectField1, selectField2, selectField3, query);
	}

	public ArrayList<GeneralDataHolder> getReferClassificationData(String tableName, String selectField1, String query) {
		// Single-column forward to executeQuery.
		return executeQuery(tableName, selectField1, query);
	}

	public ArrayList<GeneralDataHolder> getRefAllClassificationData(String tableName, String selectField1,
			String selectField2, String selectField3, String query) {
		// Three named columns from the caller's SQL.
		return getCustomData(tableName, selectField1, selectField2, selectField3, query);
	}

	public ArrayList<GeneralDataHolder> getReferDMVData(String tableName, String selectField1, String selectField2,
			String selectField3) {
		// Three-field table read sorted by the first field.
		return getData(tableName, selectField1, selectField2, selectField3);
	}

	/** Uveitis */
	public ArrayList<GeneralDataHolder> getReferUveitisList(String tableName, String selectField1, String selectField2,
			String selectField3, String query) {
		// Three named columns from the caller's SQL.
		return getCustomData(tableName, selectField1, selectField2, selectField3, query);
	}

	public ArrayList<GeneralDataHolder> getReferUveitisDesc(String tableName, String selectField1, String query) {
		// Single-column forward to executeQuery.
		return executeQuery(tableName, selectField1, query);
	}

	public ArrayList<GeneralDataHolder> getEquipInsrumentDetailsData(String tableName, String selectField1,
			String selectField2, String selectField3, String selectField4, String selectField5) {
		// Five-field table read with no ORDER BY.
		return getData(tableName, selectField1, selectField2, selectField3, selectField4, selectField5);
	}

	public ArrayList<GeneralDataHolder> getEquipInsrumentCateData(String tableName, String selectField1,
			String selectField2, String selectField3, String query) {
		// Three named columns from the caller's SQL.
		return getCustomData(tableName, selectField1, selectField2, selectField3, query);
	}

	public ArrayList<GeneralDataHolder> getEquipLensesData(String tableName, String selectField1, String selectField2,
			String selectField3, String query) {
		// Three named columns from the caller's SQL.
		return getCustomData(tableName, selectField1, selectField2, selectField3, query);
	}

	public ArrayList<GeneralDataHolder> getEquipLensesDistinct(String tableName, String selectField1,
			String selectField2, String selectField3, String query) {
		// Only the column named by selectField2 is read from the caller's SQL; any DISTINCT or
		// grouping must be written into that SQL.
		return executeQuery(tableName, selectField2, query);
	}

	/**************************** database customise home screen *******************************************/

	public void executeCustomizeHomeSQL(String query) {
		// Logs the statement at error level with an empty tag, then runs it on the home screen
		// helper. Unlike the two home screen readers, it does not reopen a closed helper first.
		try {
			Log.e("",query);
			customHomeScreenDatabase.getDB().execSQL(query);
		} catch (SQLException e) {
			e.printStackTrace();
			// The stack trace is printed and the message shown; the caller gets no signal that the
			// statement failed.
			MtUtils.showMsgBox(e.getLocalizedMessage(), mContext);
		}
	}
	/**
	 * Slides counterpart of executeCustomizeHomeSQL, with the same logging and error handling.
	 */
	public void executeSlidesSQL(String query) {
		try {
			Log.e("",query);
			mSlidesDatabase.getDB().execSQL(query);
		} catch (SQLException e) {
			e.printStackTrace();
			MtUtils.showMsgBox(e.getLocalizedMessage(), mContext);
		}
	}
	/**
	 * Video counterpart of executeCustomizeHomeSQL, with the same logging and error handling.
	 */
	public void executeVideoSQL(String query) {
		try {
			Log.e("",query);
			mMVideoDatabase.getDB().execSQL(query);
		} catch (SQLException e) {
			e.printStackTrace();
			MtUtils.showMsgBox(e.getLocalizedMessage(), mContext);
		}
	}
	/**
	 * The only write wrapper for the main helper; it shows errors without logging the statement.
	 */
	public void executeSQLMessage(String query) {
		try {
			mDatabase.getDB().execSQL(query);
		} catch (SQLException e) {
			MtUtils.showMsgBox(e.getLocalizedMessage(), mContext);
		}
	}

	/**
	 * Returns the sequence text of the first home screen row whose title matches the LIKE pattern,
	 * or null when the helper is null or no row matches.
	 */
	public String getEyeNetSequenceId() {
		if (customHomeScreenDatabase == null)
			return null;
		// Reopens the helper if closeDatabases has closed it, so a screen can call this after
		// another screen's onDestroy.
		if (!customHomeScreenDatabase.isOpen())
			customHomeScreenDatabase.openDataBase();
		// The result goes into a local cursor, not the shared field, so this call does not disturb
		// the field's use in another reader.
		Cursor sequenceCursor = customHomeScreenDatabase.getDB()
				.rawQuery("select sequence from tblusercustom where title like '%EyeNet%'", null);
		try {
			// Only the first matching row is read; if several titles match, the rest are ignored.
			if (sequenceCursor != null && sequenceCursor.moveToFirst()) {
				return sequenceCursor.getString(sequenceCursor.getColumnIndex("sequence"));
			}
		} finally {
			// The finally block closes the cursor on both the return inside the try and the
			// fall-through to null.
			if (sequenceCursor != null)
				sequenceCursor.close();
		}
		return null;
	}
	 /**************************** database customise home screen *******************************************/

	private ArrayList<GeneralDataHolder> getCustomSlideRateData( String tableName, String selectField1,
			String selectField2,String selectField3, String query) {

		// Reads two named columns from the caller's SQL on the slides helper; selectField3 does
		// not enter the query or the rows.
		if (mSlidesDatabase == null)
            return null;

        ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
        GeneralDataHolder holder;

        cursor = mSlidesDatabase.getDB().rawQuery(query, null);

        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                cursor.close();
                return list;
            }
            int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
            int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
            cursor.moveToFirst();
            do {
                holder = new GeneralDataHolder(mContext);
                holder.mType = tableName;
                // 1. Get the 2 different column data
                holder.mString1 = cursor.getString(Column1Index);
                holder.mString2 = cursor.getString(Column2Index);
                // 2. add to the list to be returned
                list.add(holder);

            } while (cursor.moveToNext());

            cursor.close();
        } else {

            return null;
        }
        return list;

	}
	private ArrayList<GeneralDataHolder> getCustomSlidesData( String tableName, String selectField1,
			String selectField2,String selectField3, String query) {

		// Three-column reader on the slides helper; it has the same shape as getSlidesData.
		if (mSlidesDatabase == null)
            return null;

        ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
        GeneralDataHolder holder;

        cursor = mSlidesDatabase.getDB().rawQuery(query, null);

        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                cursor.close();
                return list;
            }
            int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
            int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
            int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
            cursor.moveToFirst();
            do {
                holder = new GeneralDataHolder(mContext);
                holder.mType = tableName;
                // 1. Get the 3 different column data
                holder.mString1 = cursor.getString(Column1Index);
                holder.mString2 = cursor.getString(Column2Index);
                holder.mString3 = cursor.getString(Column3Index);
                // 2. add to the list to be returned
                list.add(holder);

            } while (cursor.moveToNext());

            cursor.close();
        } else {

            return null;
        }
        return list;

	}

	private ArrayList<GeneralDataHolder> getCustomVideoData( String tableName, String selectField1,
			String selectField2, String selectField3, String query) {

		// Three-column reader on the video helper; it has the same shape as getVideoData.
		if (mMVideoDatabase == null)
			return null;

		ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
		GeneralDataHolder holder;

		cursor = mMVideoDatabase.getDB().rawQuery(query, null);

		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				cursor.close();
				return list;
			}
			int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
			int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
			int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
			cursor.moveToFirst();
				do {
					holder = new GeneralDataHolder(mContext);
					holder.mType = tableName;
					// 1. Get the 3 different column data
					holder.mString1 = cursor.getString(Column1Index);
					holder.mString2 = cursor.getString(Column2Index);
					holder.mString3 = cursor.getString(Column3Index);
					// 2. add to the list to be returned
					list.add(holder);

				} while (cursor.moveToNext());

			cursor.close();
		} else {

			return null;
		}
		return list;

	}
	private ArrayList<GeneralDataHolder> getCustomVideoRateData( String tableName, String selectField1,
			String selectField2,String selectField3, String query) {

		// Two-column reader on the video helper, reached through getVideoRateData.
		if (mMVideoDatabase == null)
            return null;

        ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
        GeneralDataHolder holder;

        cursor = mMVideoDatabase.getDB().rawQuery(query, null);

        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                cursor.close();
                return list;
            }
            int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
            int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
            cursor.moveToFirst();
            do {
                holder = new GeneralDataHolder(mContext);
                holder.mType = tableName;
                // 1. Get the 2 different column data
                holder.mString1 = cursor.getString(Column1Index);
                holder.mString2 = cursor.getString(Column2Index);
                // 2. add to the list to be returned
                list.add(holder);

            } while (cursor.moveToNext());

            cursor.close();
        } else {
    
            return null;
        }
        return list;

	}

    private ArrayList<GeneralDataHolder> getData(String tableName, String selectField1, String selectField2) {

        // Example: ("T","A","B") formats eight pieces into "SELECT A,B FROM T ORDER BY A". This
        // version also returns null when the helper has no DB object.
        if (mDatabase == null || mDatabase.getDB() == null)
            return null;

        ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
        GeneralDataHolder holder;

        String query = String.format("%s%s%s%s%s%s%s%s", "SELECT ", selectField1, ",", selectField2, " FROM ",
                tableName, " ORDER BY ", selectField1);
        cursor = mDatabase.getDB().rawQuery(query, null);
        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                cursor.close();
                return list;
            }
            int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
            int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
            cursor.moveToFirst();
            do {
                holder = new GeneralDataHolder(mContext);
                holder.mType = tableName;
                // 1. Get the 2 different column data
                holder.mString1 = cursor.getString(Column1Index);
                holder.mString2 = cursor.getString(Column2Index);
                // 2. add to the list to be returned
                list.add(holder);

            } while (cursor.moveToNext());

            cursor.close();
        } else {

            return null;
        }
        return list;
    }
    /**
     * With five string arguments after tableName, callers that pass four fields and then one more
     * string reach this overload, and that last string becomes the SQL run here.
     */
    private ArrayList<GeneralDataHolder> getCustomData(String tableName, String selectField1, String selectField2,
			String selectField3, String selectField4, String query) {

		// print, not println, so successive queries run together on one output line.
		System.out.print("QUERRRYYY"+query);
		if (mDatabase == null)
            return null;

        ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
        GeneralDataHolder holder;

        cursor = mDatabase.getDB().rawQuery(query, null);

        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                cursor.close();
                return list;
            }
            int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
            int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
            int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
            int Column4Index = cursor.getColumnIndexOrThrow(selectField4);
            cursor.moveToFirst();
            do {
                holder = new GeneralDataHolder(mContext);
                holder.mType = tableName;
                // 1. Get the 4 different column data
                holder.mString1 = cursor.getString(Column1Index);
                holder.mString2 = cursor.getString(Column2Index);
                holder.mString3 = cursor.getString(Column3Index);
                holder.mString4 = cursor.getString(Column4Index);
                // 2. add to the list to be returned
                list.add(holder);

            } while (cursor.moveToNext());
            
            cursor.close();
        } else {

            return null;
        }
        return list;
	}
    /**
     * The target of every four-string call, such as getCodingDetailData(tableName, f1, f2, f3,
     * query); mString4 and later slots stay unset.
     */
    private ArrayList<GeneralDataHolder> getCustomData(String tableName, String selectField1, String selectField2,
  			String selectField3, String query) {

        System.out.print("QUERRRYYY"+query);
        if (mDatabase == null)
            return null;

        ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
        GeneralDataHolder holder;

        cursor = mDatabase.getDB().rawQuery(query, null);

        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                cursor.close();
                return list;
            }
            int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
            int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
            int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
            cursor.moveToFirst();
            do {
                holder = new GeneralDataHolder(mContext);
                holder.mType = tableName;
                // 1. Get the 3 different column data
                holder.mString1 = cursor.getString(Column1Index);
                holder.mString2 = cursor.getString(Column2Index);
                holder.mString3 = cursor.getString(Column3Index);
                // 2. add to the list to be returned
                list.add(holder);

            } while (cursor.moveToNext());
            
            cursor.close();
        } else {

           
            return null;
        }
        return list;
  	}

    // Ten placeholders and ten arguments give "SELECT A,B,C FROM T ORDER BY A"
    private ArrayList<GeneralDataHolder> getData(String tableName, String selectField1, String selectField2,
        String selectField3) {

    // Only the helper is checked, not its getDB(), unlike the two-field getData.
    if (mDatabase == null)
        return null;

    ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
    GeneralDataHolder holder;

    String query = String.format("%s%s%s%s%s%s%s%s%s%s", "SELECT ", selectField1, ",", selectField2, ",", selectField3,
            " FROM ", tableName, " ORDER BY ", selectField1);
    cursor = mDatabase.getDB().rawQuery(query, null);
    if (cursor != null) {
        if (cursor.getCount() <= 0) {
            cursor.close();
            return list;
        }
        int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
        int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
        int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
        cursor.moveToFirst();
        do {
            holder = new GeneralDataHolder(mContext);
            holder.mType = tableName;
            // 1. Get the 3 different column data
            holder.mString1 = cursor.getString(Column1Index);
            holder.mString2 = cursor.getString(Column2Index);
            holder.mString3 = cursor.getString(Column3Index);
            // 2. add to the list to be returned
            list.add(holder);

        } while (cursor.moveToNext());

        cursor.close();
    } else {

        return null;
    }
    return list;
}
    /**
     * Five named columns from the caller's SQL; the getCodingDetailData overload that calls it
     * turns any exception into an empty list.
     */
    private ArrayList<GeneralDataHolder> getCustomICD10Data(String tableName, String selectField1, String selectField2,
			String selectField3, String selectField4, String selectField5, String query) {

		if (mDatabase == null)
            return null;

        ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
        GeneralDataHolder holder;

        cursor = mDatabase.getDB().rawQuery(query, null);

        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                cursor.close();
                return list;
            }
            int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
            int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
            int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
            int Column4Index = cursor.getColumnIndexOrThrow(selectField4);
            int Column5Index = cursor.getColumnIndexOrThrow(selectField5);
            cursor.moveToFirst();
            do {
                holder = new GeneralDataHolder(mContext);
                holder.mType = tableName;
                // 1. Get the 5 different column data
                holder.mString1 = cursor.getString(Column1Index);
                holder.mString2 = cursor.getString(Column2Index);
                holder.mString3 = cursor.getString(Column3Index);
                holder.mString4 = cursor.getString(Column4Index);
                holder.mString5 = cursor.getString(Column5Index);
                // 2. add to the list to be returned

                list.add(holder);

            } while (cursor.moveToNext());
            cursor.close();
        } else {

        
            return null;
        }
        return list;
	}
    
    /**
     * Example: ("T","A","B","C","D") fills ten placeholders to give "SELECT A,B,C,D FROM T", with
     * no ORDER BY.
     */
    private ArrayList<GeneralDataHolder> getData(String tableName, String selectField1, String selectField2,
            String selectField3, String selectField4) {

        if (mDatabase == null)
            return null;

        ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
        GeneralDataHolder holder;

        String query = String.format("%s%s%s%s%s%s%s%s%s%s", "SELECT ", selectField1, ",", selectField2, ",",
                selectField3, ",", selectField4, " FROM ", tableName);
        cursor = mDatabase.getDB().rawQuery(query, null);
        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                cursor.close();
                return list;
            }
            int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
            int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
            int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
            int Column4Index = cursor.getColumnIndexOrThrow(selectField4);
            cursor.moveToFirst();
            do {
                holder = new GeneralDataHolder(mContext);
                holder.mType = tableName;
                // 1. Get the 4 different column data
                holder.mString1 = cursor.getString(Column1Index);
                holder.mString2 = cursor.getString(Column2Index);
                holder.mString3 = cursor.getString(Column3Index);
                holder.mString4 = cursor.getString(Column4Index);
                // 2. add to the list to be returned
                list.add(holder);

            } while (cursor.moveToNext());
            
            cursor.close();
        } else {

            return null;
        }
        return list;
    }
    
    /**
     * Example: ("T","A","B","C","D","E") fills twelve placeholders to give "SELECT A,B,C,D,E FROM
     * T", again with no ORDER BY.
     */
    private ArrayList<GeneralDataHolder> getData(String tableName, String selectField1, String selectField2,
            String selectField3, String selectField4, String selectField5) {

        if (mDatabase == null)
            return null;

        ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
        GeneralDataHolder holder;

        String query = String.format("%s%s%s%s%s%s%s%s%s%s%s%s", "SELECT ", selectField1, ",", selectField2, ",",
        		selectField3, ",", selectField4, ",", selectField5," FROM ", tableName);
        cursor = mDatabase.getDB().rawQuery(query, null);
        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                cursor.close();
                return list;
            }
            int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
            int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
            int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
            int Column4Index = cursor.getColumnIndexOrThrow(selectField4);
            int Column5Index = cursor.getColumnIndexOrThrow(selectField5);
            cursor.moveToFirst();
            do {
                holder = new GeneralDataHolder(mContext);
                holder.mType = tableName;
                // 1. Get the 5 different column data
                holder.mString1 = cursor.getString(Column1Index);
                holder.mString2 = cursor.getString(Column2Index);
                holder.mString3 = cursor.getString(Column3Index);
                holder.mString4 = cursor.getString(Column4Index);
                holder.mString5 = cursor.getString(Column5Index);
                // 2. add to the list to be returned
                list.add(holder);

            } while (cursor.moveToNext());
            
            cursor.close();
        } else {

            return null;
        }
        return list;
    }

    /**
     * Seven named columns from the caller's SQL. Every row is printed through its mString5 value,
     * as in getCustomDataLaser.
     */
    private ArrayList<GeneralDataHolder> getCustomData(String tableName, String selectField1, String selectField2, String selectField3,
            String selectField4, String selectField5, String selectField6,
            String selectField7, String query) {

        if (mDatabase == null)
            return null;

        ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
        GeneralDataHolder holder;

        cursor = mDatabase.getDB().rawQuery(query, null);

        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                cursor.close();
                return list;
            }
            int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
            int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
            int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
            int Column4Index = cursor.getColumnIndexOrThrow(selectField4);
            int Column5Index = cursor.getColumnIndexOrThrow(selectField5);
            int Column6Index = cursor.getColumnIndexOrThrow(selectField6);
            int Column7Index = cursor.getColumnIndexOrThrow(selectField7);
            cursor.moveToFirst();
            do {
                holder = new GeneralDataHolder(mContext);
                holder.mType = tableName;
                // 1. Get the 7 different column data
                holder.mString1 = cursor.getString(Column1Index);
                holder.mString2 = cursor.getString(Column2Index);
                holder.mString3 = cursor.getString(Column3Index);
                holder.mString4 = cursor.getString(Column4Index);
                holder.mString5 = cursor.getString(Column5Index);
                holder.mString6 = cursor.getString(Column6Index);
                holder.mString7 = cursor.getString(Column7Index);
                System.out.println("tit"+holder.mString5);
                // 2. add to the list to be returned
                list.add(holder);

            } while (cursor.moveToNext());

            cursor.close();
        } else {
            return null;
        }
        return list;
    }

    /**
     * Eleven named columns from the caller's SQL; its shape matches getCustomDataLaser apart from
     * the print.
     */
    private ArrayList<GeneralDataHolder> getCustomData(String tableName, String selectField1, String selectField2, String selectField3,
            String selectField4, String selectField5, String selectField6,
            String selectField7, String selectField8, String selectField9, String selectField10, String selectField11,
            String query) {

        if (mDatabase == null)
            return null;

        ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
        GeneralDataHolder holder;

        cursor = mDatabase.getDB().rawQuery(query, null);

        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                cursor.close();
                return list;
            }
            int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
            int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
            int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
            int Column4Index = cursor.getColumnIndexOrThrow(selectField4);
            int Column5Index = cursor.getColumnIndexOrThrow(selectField5);
            int Column6Index = cursor.getColumnIndexOrThrow(selectField6);
            int Column7Index = cursor.getColumnIndexOrThrow(selectField7);
            int Column8Index = cursor.getColumnIndexOrThrow(selectField8);
            int Column9Index = cursor.getColumnIndexOrThrow(selectField9);
            int Column10Index = cursor.getColumnIndexOrThrow(selectField10);
            int Column11Index = cursor.getColumnIndexOrThrow(selectField11);
            cursor.moveToFirst();
            do {
                holder = new GeneralDataHolder(mContext);
                holder.mType = tableName;
                // 1. Get the 11 different column data
                holder.mString1 = cursor.getString(Column1Index);
                holder.mString2 = cursor.getString(Column2Index);
                holder.mString3 = cursor.getString(Column3Index);
                holder.mString4 = cursor.getString(Column4Index);
                holder.mString5 = cursor.getString(Column5Index);
                holder.mString6 = cursor.getString(Column6Index);
                holder.mString7 = cursor.getString(Column7Index);
                holder.mString8 = cursor.getString(Column8Index);
                holder.mString9 = cursor.getString(Column9Index);
                holder.mString10 = cursor.getString(Column10Index);
                holder.mString11 = cursor.getString(Column11Index);
                // 2. add to the list to be returned
                list.add(holder);

            } while (cursor.moveToNext());
            
            cursor.close();
        } else {

            return null;
        }
        return list;
    }
    
    /**
     * Target of the three-string calls such as getTreatmentPharmacoData, where the last string is
     * the SQL; only two columns are read.
     */
    private ArrayList<GeneralDataHolder> getCustomData(String tableName, String selectField1, String selectField2,
            String query) {

        if (mDatabase == null)
            return null;

        ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
        GeneralDataHolder holder;

        cursor = mDatabase.getDB().rawQuery(query, null);

        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                cursor.close();
                return list;
            }
            int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
            int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
            cursor.moveToFirst();
            do {
                holder = new GeneralDataHolder(mContext);
                holder.mType = tableName;
                // 1. Get the 2 different column data
                holder.mString1 = cursor.getString(Column1Index);
                holder.mString2 = cursor.getString(Column2Index);
                // 2. add to the list to be returned
                list.add(holder);

            } while (cursor.moveToNext());
            
            cursor.close();
        } else {

            return null;
        }
        return list;

    }
    /**
     * No-argument overload: reads the benchmark titles table sorted by Title into
     * SectionedListItem, putting FileName into Category.
     */
    public ArrayList<SectionedListItem> getCustomData() {

        if (mDatabase == null)
            return null;

        String tableName = "tblAAOSummaryBenchmarks";
        final String[] columnNames = new String[] {
                "Title",
                "FileName" };

        String query = String.format("SELECT %s FROM %s ORDER BY %s", TextUtils.join(",", columnNames), tableName,
                columnNames[0]);

        ArrayList<SectionedListItem> list = new ArrayList<SectionedListItem>();
        SectionedListItem holder;

        cursor = mDatabase.getDB().rawQuery(query, null);

        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                cursor.close();
                return list;
            }

            int Column1Index = cursor.getColumnIndexOrThrow(columnNames[0]);
            int Column2Index = cursor.getColumnIndexOrThrow(columnNames[1]);

            cursor.moveToFirst();
            do {
            	holder =  new SectionedListItem();
                holder.Title = cursor.getString(Column1Index);
                holder.Category = cursor.getString(Column2Index);

                list.add(holder);
            } while (cursor.moveToNext());

            cursor.close();
        } else {

            return null;
        }
        return list;
    }

    /**
     * Example: ("T","A","B","C","D","E") fills fourteen placeholders to give "SELECT A,B,C,D,E
     * FROM T order by B", sorted by the second field.
     */
    private ArrayList<GeneralDataHolder> getPhyOpthHistoryDatas(String tableName, String selectField1, String selectField2,
            String selectField3, String selectField4, String selectField5) {

        if (mDatabase == null)
            return null;

        ArrayList<GeneralDataHolder> list = new ArrayList<GeneralDataHolder>();
        GeneralDataHolder holder;

        String query = String.format("%s%s%s%s%s%s%s%s%s%s%s%s%s%s", "SELECT ", selectField1, ",", selectField2, ",",
                selectField3, ",", selectField4, ",", selectField5, " FROM ", tableName, " order by ", selectField2);
        cursor = mDatabase.getDB().rawQuery(query, null);
        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                cursor.close();
                return list;
            }
            int Column1Index = cursor.getColumnIndexOrThrow(selectField1);
            int Column2Index = cursor.getColumnIndexOrThrow(selectField2);
            int Column3Index = cursor.getColumnIndexOrThrow(selectField3);
            int Column4Index = cursor.getColumnIndexOrThrow(selectField4);
            int Column5Index = cursor.getColumnIndexOrThrow(selectField5);
            cursor.moveToFirst();
            do {
                holder = new GeneralDataHolder(mContext);
                holder.mType = tableName;
                // 1. Get the 5 different column data
                holder.mString1 = cursor.getString(Column1Index);
                holder.mString2 = cursor.getString(Column2Index);
                holder.mString3 = cursor.getString(Column3Index);
                holder.mString4 = cursor.getString(Column4Index);
                holder.mString5 = cursor.getString(Column5Index);
                // 2. add to the list to be returned
                list.add(holder);

            } while (cursor.moveToNext());
            
            cursor.close();
        } else {

            return null;
        }
        return list;
    }

		/**
		 * Builds home screen EntryItem objects from the caller's SQL, which must return id, title,
		 * icon_iphone and sequence. A closed helper is reopened first, and zero rows gives null,
		 * not an empty list.
		 */
		public ArrayList<EntryItem> executeCustomIconQuery(String tableName, String fld, String query){
		ArrayList<EntryItem> list = null;
		if (customHomeScreenDatabase == null)
			return null;
		list = new  ArrayList<EntryItem>();
		if(!customHomeScreenDatabase.isOpen())
			customHomeScreenDatabase.openDataBase();
		cursor = customHomeScreenDatabase.getDB().rawQuery(query, null);
		String id;
		EntryItem holder;
		if (cursor.getCount() > 0) {
			if(cursor.moveToFirst()){
				do {
					// String.valueOf turns a SQL NULL into the text "null", and getColumnIndex
					// gives -1 for a name missing from the result.
					id = String.valueOf(cursor.getString(cursor.getColumnIndex("id")));
					String title = String.valueOf(cursor.getString(cursor.getColumnIndex("title")));
					String icon = String.valueOf(cursor.getString(cursor.getColumnIndex("icon_iphone")));
					String sequence = String.valueOf(cursor.getString(cursor.getColumnIndex("sequence")));
					// The EntryItem arguments go in the order title, empty string, icon, sequence,
					// id, which differs from the order the columns are read.
					holder = new EntryItem(title, "", icon,sequence,id);
					
					list.add(holder);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} else {
			cursor.close();
			return null;
		}
		return list;
	}
    
	 /**
	  * Main database twin of getFlashCardsCount: it returns the first column of the first row as
	  * an int, or 0 for a null helper, null cursor or no rows, and the finally block closes the
	  * cursor.
	  */
	 public int getMessageCount(String query){
	  		if(mDatabase == null)
				return 0;

			int result = 0;

	  		try{
				cursor = mDatabase.getDB().rawQuery(query, null);
				if(cursor==null) return 0;
	  			if (cursor.getCount() <= 0) {return 0;}
	  			cursor.moveToFirst();
				result = cursor.getInt(0);
	  		}finally  {
	  			if(cursor != null)
					cursor.close();
	  		}
	  		return result;
	  	}
	 
}
