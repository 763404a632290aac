package de.ellerex.listshelper;

import static org.junit.Assert.assertEquals;

import android.content.ContentUris;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import de.ellerex.listshelper.provider.Liste;

/** EditActivity on the sample list ToDo (2), as MainActivity's context menu starts it. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

	/**
	 * Built anew for each test, with setup running the activity up to resumed; the Intent carries
	 * only the list's item Uri as its data.
	 */
	private final ActivityController<EditActivity> edit = Robolectric.buildActivity(EditActivity.class,
			new Intent().setData(ContentUris.withAppendedId(Liste.CONTENT_URI, 2))).setup();

	@Test
	public void addsAnEntryBelowAndEmptiesTheField() {
		EditText eintrag = edit.get().findViewById(R.id.editTextEintrag);
		eintrag.setText("Putzen");
		edit.get().findViewById(R.id.buttonEintragErstellen).performClick();
		assertEquals("Putzen", MainActivityTest.rows(edit.get().getListView()));
		assertEquals("", eintrag.getText().toString());
		MainActivityTest.assertNoClosedCursorManaged(edit.get());
	}

	@Test
	public void leavingTheScreenStoresTheNewName() {
		((EditText) edit.get().findViewById(R.id.editTextName)).setText("Aufgaben");
		edit.pause();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Aufgaben,Einkaufen,Wunschzettel", MainActivityTest.rows(main.getListView()));
	}
}
