/*
 * Exposes two SQLite tables, lists and list entries, through content Uris under one authority. A
 * static UriMatcher maps five path patterns to codes, and insert, update, delete, query and
 * getType each switch on that code. Single-row patterns turn the trailing number into an _id
 * filter, and the nested listen/#/listeneintraege pattern turns its middle segment into a filter
 * on the entries' liste column; either filter is ANDed with any caller selection. The database is
 * opened lazily by the nested helper, which creates both tables and seeds three sample lists on
 * first use.
 */
package de.ellerex.listshelper.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class ListsHelperContentProvider extends ContentProvider {

	
	public static final String DATABASE_NAME = "ListsHelper.db";
	public static final int DB_VERSION = 1;
	public static final String AUTHORITY = "de.ellerex.ListsHelper"; 
	private static final int LISTEN_DIRECTORY = 1;
	private static final int LISTEN_ITEM = 2;
	private static final int LISTENEINTRAEGE_DIRECTORY = 3;
	private static final int LISTENEINTRAEGE_ITEM = 4;
	private static final int LISTE_LISTENEINTRAEGE_DIRECTORY = 5;
	private ListsHelperDatabaseHelper dbhelper;
	/**
	 * Uris that match no pattern yield NO_MATCH and land in the default branch, which throws in
	 * insert, update, delete and query.
	 */
	private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	// Uri Matching
	static
	{
		sURIMatcher
		.addURI(AUTHORITY, Liste.CONTENT_DIRECTORY, LISTEN_DIRECTORY);
		sURIMatcher.
		addURI(AUTHORITY, Liste.CONTENT_DIRECTORY + "/#", LISTEN_ITEM);

		sURIMatcher
		.addURI(AUTHORITY, ListenEintraege.CONTENT_DIRECTORY, LISTENEINTRAEGE_DIRECTORY);
		sURIMatcher.
		addURI(AUTHORITY, ListenEintraege.CONTENT_DIRECTORY + "/#", LISTENEINTRAEGE_ITEM);
		
		sURIMatcher.addURI(AUTHORITY, Liste.CONTENT_DIRECTORY + "/#/" + ListenEintraege.CONTENT_DIRECTORY, LISTE_LISTENEINTRAEGE_DIRECTORY);
	}

	@Override
	public boolean onCreate() {
		
        // Building the helper does not open the file; the first getWritableDatabase or
        // getReadableDatabase call opens it and runs the helper's onCreate if the file does not
        // exist yet.
        dbhelper = new ListsHelperDatabaseHelper(getContext());
		return true;
		
	} // onCreate()

	
	@Override
	public String getType(Uri uri) {
		// An unmatched Uri leaves type null instead of throwing.
		String type = null;
 switch(sURIMatcher.match(uri))
 {
 case LISTEN_DIRECTORY: type = Liste.CONTENT_TYPE; break;
 case LISTEN_ITEM: type = Liste.CONTENT_ITEM_TYPE; break;

 case LISTENEINTRAEGE_DIRECTORY: type = ListenEintraege.CONTENT_TYPE; break;
 case LISTENEINTRAEGE_ITEM: type = ListenEintraege.CONTENT_ITEM_TYPE; break;

 case LISTE_LISTENEINTRAEGE_DIRECTORY: type = ListenEintraege.CONTENT_TYPE; break;

 } //switch
		
		return type;
	} // getType()

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri result = null;
 switch(sURIMatcher.match(uri))
 {
 case LISTEN_DIRECTORY: 
    // NAME is the null-column hack, so an empty ContentValues still inserts a row with a NULL
    // name. SQLiteDatabase.insert returns -1 on error, and that value is appended to the Uri
    // unchanged.
    long id =
    dbhelper.getWritableDatabase().insert(Liste.TABLE_NAME,
    Liste.Columns.NAME, values);
       result = ContentUris.withAppendedId(Liste.CONTENT_URI, id);
       break;
       
case LISTENEINTRAEGE_DIRECTORY: 
	
	 id =dbhelper.getWritableDatabase().insert(ListenEintraege.TABLE_NAME,
	    		 ListenEintraege.Columns.EINTRAG, values);
       result = ContentUris.withAppendedId(ListenEintraege.CONTENT_URI, id);
       break;
       
 case LISTE_LISTENEINTRAEGE_DIRECTORY: 
	 // For listen/5/listeneintraege the path segments are listen, 5 and listeneintraege, so index
	 // 1 is the list id; the put overwrites any liste value the caller passed.
	 String listeIdStr =  uri.getPathSegments().get(1);
	 if(values == null)
		 values = new ContentValues();
	 values.put(ListenEintraege.Columns.LISTE, listeIdStr);
	 
	 id =dbhelper.getWritableDatabase().insert(ListenEintraege.TABLE_NAME,
	    		 ListenEintraege.Columns.EINTRAG, values);
     // The returned Uri uses the flat entries path, e.g. .../listeneintraege/12, not the nested
     // path the row was inserted through.
     result = ContentUris.withAppendedId(ListenEintraege.CONTENT_URI, id);
     break;

     
default:
	throw new IllegalArgumentException("Invalid URI: " +uri.toString()); 

 } // switch
		// Observers are notified on the request Uri itself, so for a nested insert that is the
		// list's entries Uri.
		if (result != null)
			getContext().getContentResolver().notifyChange(uri, null);
		return result;
		
	} // insert()

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int result = 0;
 switch(sURIMatcher.match(uri))
 {
 case LISTEN_DIRECTORY: 
  // Directory updates pass the caller's selection through unchanged; a null selection updates
  // every row of the table.
  result = dbhelper.getWritableDatabase().update(Liste.TABLE_NAME,
		    			values, selection, selectionArgs);
		    	break;
 case LISTEN_ITEM:
     long id = ContentUris.parseId(uri); // selektiere den Eintrag mit der ListenId
     // For listen/7 with selection "name=?" the clause becomes "(_id=7) and name=?", and
     // selectionArgs bind only to the caller's placeholders.
     String s = "(" + Liste.Columns._ID + "=" + id + ")";
     if (selection != null &&!selection.isEmpty())
     s += " and " + selection;
     result =
     dbhelper.getWritableDatabase().update(Liste.TABLE_NAME, values, s, selectionArgs);
break;
 
 case LISTENEINTRAEGE_DIRECTORY: 
  result = dbhelper.getWritableDatabase().update(ListenEintraege.TABLE_NAME,
  			values, selection, selectionArgs);
      	break;
 case LISTENEINTRAEGE_ITEM:
    id = ContentUris.parseId(uri); // selektiere den Eintrag mit der ListenEintraegeId
    s = "(" + ListenEintraege.Columns._ID + "=" + id + ")";

    
    if (selection != null &&!selection.isEmpty())
    s += " and " + selection;
    result =
    dbhelper.getWritableDatabase().update(ListenEintraege.TABLE_NAME, values, s, selectionArgs);
    break;
    
 case LISTE_LISTENEINTRAEGE_DIRECTORY: 
	 String listeIdStr =  uri.getPathSegments().get(1);
	 // The id comes straight from the path; the matcher's "#" guarantees it is digits.
	 s = "("+ListenEintraege.Columns.LISTE+"="+listeIdStr+")"; 
     if (selection != null &&!selection.isEmpty())
	    s += " and " + selection;
	 
  result = dbhelper.getWritableDatabase().update(ListenEintraege.TABLE_NAME,
		  values, s, selectionArgs);
  	break;

default: throw new IllegalArgumentException("Unknown URI: " +

uri.toString());

 } // switch
	return result;
		
	} // update()

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		
		int result = 0;
 switch(sURIMatcher.match(uri))
 {
 case LISTEN_DIRECTORY: 
  result = dbhelper.getWritableDatabase().delete(Liste.TABLE_NAME,
		    			selection, selectionArgs);
		    	break;
 case LISTEN_ITEM:
     long id = ContentUris.parseId(uri); // selektiere den Eintrag mit der ListenId
     String s = "(" + Liste.Columns._ID + "=" + id + ")";
   
     if (selection != null &&!selection.isEmpty())
     s += " and " + selection;
     
     // The list row is deleted first, and only when it existed are its entries removed too.
     result = dbhelper.getWritableDatabase().delete(Liste.TABLE_NAME,s ,selectionArgs);

     //      Zuordnung löschen
     if(result > 0)
     {
    s = "("+ListenEintraege.Columns.LISTE+"="+id+")"; 
 	// The built filter has no placeholders, hence null arguments; entry rows removed here are not
 	// counted in result.
 	dbhelper.getWritableDatabase().delete(ListenEintraege.TABLE_NAME,s ,null);
     }
     
     
break;
 
 case LISTENEINTRAEGE_DIRECTORY: 
  result = dbhelper.getWritableDatabase().delete(ListenEintraege.TABLE_NAME,selection, selectionArgs);
      	break;
 case LISTENEINTRAEGE_ITEM:
    id = ContentUris.parseId(uri); // selektiere den Eintrag mit der ListenEintraegeId
    s = "(" + ListenEintraege.Columns._ID + "=" + id + ")";

    
    if (selection != null &&!selection.isEmpty())
    s += " and " + selection;
    result =
    dbhelper.getWritableDatabase().delete(ListenEintraege.TABLE_NAME, s, selectionArgs);
    break;

    
 case LISTE_LISTENEINTRAEGE_DIRECTORY: 
	 String listeIdStr =  uri.getPathSegments().get(1);
	 s = "("+ListenEintraege.Columns.LISTE+"="+listeIdStr+")"; 
     if (selection != null &&!selection.isEmpty())
	    s += " and " + selection;
	 
  // Deletes only entries of the list named in the path, e.g. liste=5, narrowed further by any
  // caller selection.
  result = dbhelper.getWritableDatabase().delete(ListenEintraege.TABLE_NAME,
		   s, selectionArgs);
  	break;

    
default: throw new IllegalArgumentException("Unknown URI: " +

uri.toString());

 } // switch
	return result;
		
		
	} // delete()

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		// The returned cursor is not closed here; the caller owns it, as MainActivity does through
		// managedQuery.
		Cursor cursor = null;
		String s;
 switch(sURIMatcher.match(uri))
 {
 // Liste 
 case LISTEN_DIRECTORY:
    cursor = dbhelper.getReadableDatabase().query(Liste.TABLE_NAME,
   	             projection, selection, selectionArgs, null, null,
   	             sortOrder);
 
 	break;
 case LISTEN_ITEM:
	long id = ContentUris.parseId(uri);
	s = "(" + Liste.Columns._ID + "=" + id + ")";
	if (selection != null &&
	!selection.isEmpty())
	s += " and " + selection;
	cursor =
	dbhelper.getReadableDatabase().query(Liste.TABLE_NAME,
	projection, s, selectionArgs, null, null, sortOrder);
 
 	break;
 
 // ListenEinträge
 case LISTENEINTRAEGE_DIRECTORY:
	    cursor = dbhelper.getReadableDatabase().query(ListenEintraege.TABLE_NAME,
	   	             projection, selection, selectionArgs, null, null,
	   	             sortOrder);
	 
	 	break;
	 case LISTENEINTRAEGE_ITEM:
		 id = ContentUris.parseId(uri);
		s = "(" + ListenEintraege.Columns._ID + "=" + id + ")";
		if (selection != null &&
		!selection.isEmpty())
		s += " and " + selection;
		cursor =
		dbhelper.getReadableDatabase().query(ListenEintraege.TABLE_NAME,
		projection, s, selectionArgs, null, null, sortOrder);
	 
	 	break;
		 
// ListenEinträge (bestimmter Liste)
 case LISTE_LISTENEINTRAEGE_DIRECTORY:
	 // Same list-id filter as in update and delete, so this Uri returns only the entries of one
	 // list.
	 String listeIdStr =  uri.getPathSegments().get(1);
	 s = "("+ListenEintraege.Columns.LISTE+"="+listeIdStr+")"; 
     if (selection != null &&!selection.isEmpty())
	    s += " and " + selection;
	 
		 cursor =
		 dbhelper.getReadableDatabase().query(ListenEintraege.TABLE_NAME,
				 projection, s, selectionArgs, null, null, sortOrder);
	 
	 	break;
		 
default: throw new IllegalArgumentException("Unknown URI: " + uri.toString());

 } // switch

 return cursor;
	
	} // query()

	
	private static class ListsHelperDatabaseHelper extends SQLiteOpenHelper {

		 public ListsHelperDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DB_VERSION); // Context, DB Name , CursorFactory, VersionsId
		}

		 @Override
		public void onCreate(SQLiteDatabase db) {
		// Lists are created before entries, and samples are inserted only after both tables exist;
		// this runs once, when the file is new.
		db.execSQL(Liste.CREATE_TABLE);
		db.execSQL(ListenEintraege.CREATE_TABLE);
		
		// Beispieldaten
		createSamples(db);
		
		} // onCreate()

		 /**
		  * Called only when DB_VERSION rises above the stored version; it leaves the schema
		  * unchanged.
		  */
		 @Override
		 public void onUpgrade(SQLiteDatabase db, int oldVersion,
		 int newVersion) {
		 } // onUpgrade()

		 
			private void createSamples(SQLiteDatabase db) {
			// Parameterized insert run three times; on a fresh table the autoincrement ids are 1,
			// 2 and 3, and no entries are seeded.
			String ssql = "insert into "+Liste.TABLE_NAME+ "(name) values (?)";
			db.execSQL(ssql, new String[]{"Einkaufen"});
			db.execSQL(ssql, new String[]{"ToDo"});
			db.execSQL(ssql, new String[]{"Wunschzettel"});
			}
		 
		} // class
}
