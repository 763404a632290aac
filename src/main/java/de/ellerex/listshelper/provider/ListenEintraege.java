/*
 * Contract constants for the table of list entries, built like Liste; each entry row points to its
 * list through the liste column, which holds that list's _id.
 */
package de.ellerex.listshelper.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public class ListenEintraege {

	public static final String CONTENT_DIRECTORY = "listeneintraege";
	public static final Uri CONTENT_URI = 
	Uri.parse("content://" +
	ListsHelperContentProvider.AUTHORITY + "/" + CONTENT_DIRECTORY);
	public static final String TABLE_NAME = "ListenEintraege";
	public static final String CREATE_TABLE =
	"create table " + TABLE_NAME + "( "+
	"_id integer primary key autoincrement, "+
	"liste integer, " + // Referenz zur Tabelle Liste
	"eingtrag text, "+
	"sortierung integer)"; // Angabe zur Sortierung...

	public static final String CONTENT_TYPE =
    ContentResolver.CURSOR_DIR_BASE_TYPE + "/de.ellerex.listshelper.ListenEintraege";

	public static final String CONTENT_ITEM_TYPE = 
	ContentResolver.CURSOR_ITEM_BASE_TYPE + "/de.ellerex.listshelper.ListenEintraege";
	
	
	public static class Columns implements BaseColumns {
	 /**
	  * Each Columns value must equal the column name in CREATE_TABLE exactly, so EINTRAG is
	  * "eingtrag" in both places.
	  */
	 public static final String EINTRAG = "eingtrag";
	 public static final String SORTIERUNG = "sortierung";
	 public static final String LISTE = "liste";
	} // Columns

	
} // class
