/*
 * Contract constants for the table of lists: its content Uri, table name and creation SQL, MIME
 * types for the directory and single-row Uris, and the NAME column; the provider and both
 * activities share them so paths and column names agree.
 */
package de.ellerex.listshelper.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public class Liste {
	
	public static final String CONTENT_DIRECTORY = "listen";
	public static final Uri CONTENT_URI = 
	Uri.parse("content://" +
	ListsHelperContentProvider.AUTHORITY + "/" + CONTENT_DIRECTORY);
	public static final String TABLE_NAME = "Liste";
	public static final String CREATE_TABLE =
	"create table " + TABLE_NAME + "( "+
	"_id integer primary key autoincrement, "+
	"name text )";
	public static final String CONTENT_TYPE =
    ContentResolver.CURSOR_DIR_BASE_TYPE + "/de.ellerex.listshelper.Liste";

	public static final String CONTENT_ITEM_TYPE = 
	ContentResolver.CURSOR_ITEM_BASE_TYPE + "/de.ellerex.listshelper.Liste";
	
	
	public static class Columns implements BaseColumns {
	 public static final String NAME = "name";	
	} // Columns

	
} // class
