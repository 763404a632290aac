/*
 * Exercises the content provider through the application's ContentResolver over five Uri forms:
 * the list directory, one list, the entry directory, one entry, and one list's nested entries. The
 * tests check returned ids and counts, that a selection is ANDed onto an item or list Uri, that
 * entries go only with their list's row, the MIME types, and that a wrong Uri fails naming it. The
 * expected ids show each test starting from an empty entry table and the three samples.
 */
package de.ellerex.listshelper.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The provider's Uris through a ContentResolver, as the manifest registers the provider. The first
 * start creates the sample lists Einkaufen (1), ToDo (2) and Wunschzettel (3).
 */
@RunWith(RobolectricTestRunner.class)
public class ListsHelperContentProviderTest {

	private final ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
	private final Uri liste1 = ContentUris.withAppendedId(Liste.CONTENT_URI, 1);
	private final Uri eintraegeListe1 = Uri.withAppendedPath(liste1, ListenEintraege.CONTENT_DIRECTORY);

	private static ContentValues values(String column, Object value) {
		ContentValues values = new ContentValues();
		// Every value is stored as its string form, so 5 and the list id 3 go in as "5" and "3".
		values.put(column, value.toString());
		return values;
	}

	/** The first column of every row, in the cursor's order. */
	private String rows(Uri uri, String column, String selection, String sortOrder) {
		StringBuilder rows = new StringBuilder();
		Cursor cursor = cr.query(uri, new String[] { column }, selection, null, sortOrder);
		while (cursor.moveToNext())
			rows.append(rows.length() == 0 ? "" : ",").append(cursor.getString(0));
		cursor.close();
		return rows.toString();
	}

	private Uri eintrag(int liste, String text) {
		ContentValues values = values(ListenEintraege.Columns.EINTRAG, text);
		values.put(ListenEintraege.Columns.LISTE, liste);
		// Inserts on the flat entry Uri with the list id as a column and returns the new entry's
		// item Uri.
		return cr.insert(ListenEintraege.CONTENT_URI, values);
	}

	@Test
	public void listsAreQueriedInsertedUpdatedAndDeleted() {
		assertEquals("Einkaufen,ToDo,Wunschzettel", rows(Liste.CONTENT_URI, Liste.Columns.NAME, null, Liste.Columns.NAME));
		Uri neu = cr.insert(Liste.CONTENT_URI, values(Liste.Columns.NAME, "Baumarkt"));
		// The three sample lists hold ids 1 to 3, so the first new list gets 4.
		assertEquals(ContentUris.withAppendedId(Liste.CONTENT_URI, 4), neu);
		assertEquals("Baumarkt", rows(neu, Liste.Columns.NAME, null, null));

		assertEquals(1, cr.update(neu, values(Liste.Columns.NAME, "Garten"), null, null));
		assertEquals(1, cr.update(Liste.CONTENT_URI, values(Liste.Columns.NAME, "Urlaub"), "name = ?", new String[] { "ToDo" }));
		assertEquals("Einkaufen,Garten,Urlaub,Wunschzettel", rows(Liste.CONTENT_URI, Liste.Columns.NAME, null, Liste.Columns.NAME));

		assertEquals(1, cr.delete(neu, null, null));
		assertEquals(1, cr.delete(Liste.CONTENT_URI, "name = ?", new String[] { "Urlaub" }));
		assertEquals("Einkaufen,Wunschzettel", rows(Liste.CONTENT_URI, Liste.Columns.NAME, null, Liste.Columns.NAME));
	}

	@Test
	public void aSelectionIsAndedOntoAnItemUri() {
		assertEquals("", rows(liste1, Liste.Columns.NAME, "name = 'ToDo'", null));
		assertEquals(0, cr.update(liste1, values(Liste.Columns.NAME, "x"), "name = 'ToDo'", null));
		assertEquals(1, cr.update(liste1, values(Liste.Columns.NAME, "Markt"), "name = ?", new String[] { "Einkaufen" }));
		assertEquals("Markt", rows(liste1, Liste.Columns.NAME, null, null));
		Uri eintrag = eintrag(1, "Milch");
		// Brot does not match Milch's row, so nothing is deleted; with the matching selection,
		// both the id and the selection hold and one row goes.
		assertEquals(0, cr.delete(eintrag, "eingtrag = 'Brot'", null));
		assertEquals(1, cr.delete(eintrag, "eingtrag = 'Milch'", null));
	}

	@Test
	public void deletingAListDeletesItsEntriesOnlyWhenTheListRowIsDeleted() {
		eintrag(1, "Milch");
		eintrag(2, "Putzen");
		// The selection excludes list 1's row, so nothing is deleted and Milch stays.
		assertEquals(0, cr.delete(liste1, "name = 'ToDo'", null));
		assertEquals("Milch,Putzen", rows(ListenEintraege.CONTENT_URI, ListenEintraege.Columns.EINTRAG, null, "_id"));

		// Deleting the row itself takes Milch, list 1's only entry, and leaves Putzen on list 2.
		assertEquals(1, cr.delete(liste1, null, null));
		assertEquals("Putzen", rows(ListenEintraege.CONTENT_URI, ListenEintraege.Columns.EINTRAG, null, null));
		assertEquals("ToDo,Wunschzettel", rows(Liste.CONTENT_URI, Liste.Columns.NAME, null, Liste.Columns.NAME));
	}

	@Test
	public void entriesAreQueriedInsertedUpdatedAndDeleted() {
		Uri milch = eintrag(1, "Milch");
		assertEquals(ContentUris.withAppendedId(ListenEintraege.CONTENT_URI, 1), milch);
		eintrag(2, "Putzen");
		assertEquals("Milch", rows(milch, ListenEintraege.Columns.EINTRAG, null, null));

		assertEquals(1, cr.update(milch, values(ListenEintraege.Columns.EINTRAG, "Butter"), null, null));
		assertEquals(2, cr.update(ListenEintraege.CONTENT_URI, values(ListenEintraege.Columns.SORTIERUNG, 5), null, null));
		assertEquals("Butter,Putzen", rows(ListenEintraege.CONTENT_URI, ListenEintraege.Columns.EINTRAG, "sortierung = 5", "_id"));

		assertEquals(1, cr.delete(milch, null, null));
		// Only Putzen is left after Milch's deletion, so deleting the whole directory counts 1.
		assertEquals(1, cr.delete(ListenEintraege.CONTENT_URI, null, null));
		assertEquals("", rows(ListenEintraege.CONTENT_URI, ListenEintraege.Columns.EINTRAG, null, null));
	}

	@Test
	public void aListsEntriesUriIsLimitedToThatList() {
		eintrag(2, "Putzen");
		// The list comes from the Uri: liste reads 1, not the 3 given, and the new entry (id 2) is
		// returned as a flat item Uri.
		Uri neu = cr.insert(eintraegeListe1, values(ListenEintraege.Columns.LISTE, 3));
		assertEquals(ContentUris.withAppendedId(ListenEintraege.CONTENT_URI, 2), neu);
		assertEquals("1", rows(neu, ListenEintraege.Columns.LISTE, null, null));
		cr.insert(eintraegeListe1, values(ListenEintraege.Columns.EINTRAG, "Brot"));
		// Putzen belongs to list 2, so the nested Uri's list limit hides it.
		assertEquals("", rows(eintraegeListe1, ListenEintraege.Columns.EINTRAG, "eingtrag = 'Putzen'", null));

		// Entries 2 and 3 belong to list 1, so two rows change while Putzen keeps its text.
		assertEquals(2, cr.update(eintraegeListe1, values(ListenEintraege.Columns.EINTRAG, "Milch"), null, null));
		assertEquals("Milch,Milch", rows(eintraegeListe1, ListenEintraege.Columns.EINTRAG, null, null));
		// Selection and list limit combine: only entry 2 goes, then the remaining entry 3.
		assertEquals(1, cr.delete(eintraegeListe1, "_id = ?", new String[] { "2" }));
		assertEquals(1, cr.delete(eintraegeListe1, null, null));
		assertEquals("Putzen", rows(ListenEintraege.CONTENT_URI, ListenEintraege.Columns.EINTRAG, null, null));
	}

	@Test
	public void typesOfTheFiveUriForms() {
		assertEquals(Liste.CONTENT_TYPE, cr.getType(Liste.CONTENT_URI));
		assertEquals(Liste.CONTENT_ITEM_TYPE, cr.getType(liste1));
		assertEquals(ListenEintraege.CONTENT_TYPE, cr.getType(ListenEintraege.CONTENT_URI));
		assertEquals(ListenEintraege.CONTENT_ITEM_TYPE, cr.getType(ContentUris.withAppendedId(ListenEintraege.CONTENT_URI, 1)));
		assertEquals(ListenEintraege.CONTENT_TYPE, cr.getType(eintraegeListe1));
		// An unknown path under a list gives a null type, not an exception.
		assertNull(cr.getType(Uri.withAppendedPath(liste1, "x")));
	}

	@Test
	public void aWrongUriIsRefusedByName() {
		Uri falsch = Uri.withAppendedPath(ListenEintraege.CONTENT_URI, "x");
		// Each of the four calls must throw IllegalArgumentException with a message containing the
		// Uri it was given; the default branch is delete.
		for (int i = 0; i < 4; i++) {
			try {
				switch (i) {
				case 0: cr.query(falsch, null, null, null, null); break;
				// Insert is refused on an item Uri, so this message names liste1 instead of the
				// wrong path.
				case 1: cr.insert(liste1, values(Liste.Columns.NAME, "x")); break;
				case 2: cr.update(falsch, values(Liste.Columns.NAME, "x"), null, null); break;
				default: cr.delete(falsch, null, null);
				}
				fail("no exception for call " + i);
			} catch (IllegalArgumentException e) {
				assertTrue(e.getMessage(), e.getMessage().contains(i == 1 ? liste1.toString() : falsch.toString()));
			}
		}
	}
}
