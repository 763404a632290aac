/*
 * Drives MainActivity's list of lists through its views and its context menu, where item 0 opens
 * EditActivity and item 1 deletes. EditActivityTest also uses rows and
 * assertNoClosedCursorManaged. rows reads each row's label through the adapter, and contextMenu
 * needs the laid-out rows of the resumed activity.
 */
package de.ellerex.listshelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import de.ellerex.listshelper.provider.ListenEintraege;
import de.ellerex.listshelper.provider.Liste;
import de.ellerex.listshelper.provider.ListsHelperContentProvider;

/**
 * The two screens as Robolectric runs them. The first start creates the sample lists Einkaufen (1),
 * ToDo (2) and Wunschzettel (3).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Recreated for every test method, so each test starts from the resumed activity showing the
	 * first-start sample lists.
	 */
	private final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

	/** The rows a list screen shows below its header. */
	static String rows(ListView listView) {
		StringBuilder rows = new StringBuilder();
		for (int i = listView.getHeaderViewsCount(); i < listView.getAdapter().getCount(); i++)
			rows.append(i == listView.getHeaderViewsCount() ? "" : ",")
					.append(((TextView) listView.getAdapter().getView(i, null, listView)).getText());
		return rows.toString();
	}

	/** Long-presses the row at position and picks the context menu item at index. */
	private void contextMenu(int position, int index) {
		ListView listView = main.get().getListView();
		// getChildAt counts laid-out child views, headers first, so position 0 is the first list
		// row below the header.
		listView.getChildAt(listView.getHeaderViewsCount() + position).performLongClick();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(index);
	}

	/** A closed cursor that an activity still manages would be requeried on its restart. */
	static void assertNoClosedCursorManaged(Activity activity) {
		for (Cursor managed : shadowOf(activity).getManagedCursors())
			assertFalse(managed.isClosed());
	}

	@Test
	public void opensWithTheSampleListsBelowTheHeader() {
		assertTrue(main.get().getDatabasePath(ListsHelperContentProvider.DATABASE_NAME).exists());
		assertEquals("Einkaufen,ToDo,Wunschzettel", rows(main.get().getListView()));
		assertEquals("Liste anlegen", ((TextView) main.get().findViewById(R.id.buttonErstellen)).getText().toString());
	}

	@Test
	public void createsAListAtItsPlaceAndEmptiesTheField() {
		EditText name = main.get().findViewById(R.id.editTextName);
		name.setText("Garten");
		main.get().findViewById(R.id.buttonErstellen).performClick();
		assertEquals("Einkaufen,Garten,ToDo,Wunschzettel", rows(main.get().getListView()));
		assertEquals("", name.getText().toString());
		assertNoClosedCursorManaged(main.get());
	}

	@Test
	public void editOpensTheListInEditActivity() {
		Uri todo = ContentUris.withAppendedId(Liste.CONTENT_URI, 2);
		ContentValues values = new ContentValues();
		// Each entry goes through list 2's nested entries Uri with its length as sort value,
		// Putzen 6 and Bad 3; the expected Bad,Putzen fits that order.
		for (String eintrag : new String[] { "Putzen", "Bad" }) {
			values.put(ListenEintraege.Columns.EINTRAG, eintrag);
			values.put(ListenEintraege.Columns.SORTIERUNG, eintrag.length());
			main.get().getContentResolver().insert(Uri.withAppendedPath(todo, ListenEintraege.CONTENT_DIRECTORY), values);
		}
		contextMenu(1, 0);
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(todo, intent.getData());
		EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
		assertEquals("ToDo", ((EditText) edit.findViewById(R.id.editTextName)).getText().toString());
		assertEquals("Bad,Putzen", rows(edit.getListView()));
	}

	@Test
	public void deleteRemovesTheListAndItsEntries() {
		ContentValues values = new ContentValues();
		// Only the liste column is set, tying an otherwise empty entry to Einkaufen (1); the empty
		// entry query below shows it went with its list.
		values.put(ListenEintraege.Columns.LISTE, 1);
		main.get().getContentResolver().insert(ListenEintraege.CONTENT_URI, values);
		// Item 1 on row 0 deletes Einkaufen.
		contextMenu(0, 1);
		assertEquals("ToDo,Wunschzettel", rows(main.get().getListView()));
		Cursor cursor = main.get().getContentResolver().query(ListenEintraege.CONTENT_URI, null, null, null, null);
		assertEquals(0, cursor.getCount());
		cursor.close();
	}
}
