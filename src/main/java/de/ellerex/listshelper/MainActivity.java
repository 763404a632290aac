/*
 * Shows every list stored by the content provider, sorted by name, under a header with a name
 * field and a create button. Creating inserts a row through the content resolver, and requery then
 * swaps in a fresh managed cursor. A long press on a row opens a context menu whose two items
 * either start EditActivity with that list's item Uri or delete the list and refresh.
 */
package de.ellerex.listshelper;

import android.app.ListActivity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;

import de.ellerex.listshelper.provider.Liste;

public class MainActivity extends ListActivity implements OnClickListener {

	EditText editTextName;
	Button buttonErstellen;
	SimpleCursorAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		/**
		 * Setzt Layout, Cursor und Views
		 * 
		 */
		View header = getLayoutInflater().inflate(R.layout.neueliste, null);
		// The header is added before setListAdapter, since older platform versions reject
		// addHeaderView once an adapter is set.
		getListView().addHeaderView(header);
		
		// The _ID column is required by the cursor adapter even though only NAME is shown; the
		// empty selection adds no WHERE clause, so all lists come back.
		Cursor cursor = managedQuery(Liste.CONTENT_URI, new String[] {	Liste.Columns._ID, Liste.Columns.NAME }, "", null, Liste.Columns.NAME);
		adapter = new SimpleCursorAdapter(this,	android.R.layout.simple_list_item_1, cursor, new String[] { Liste.Columns.NAME }, new int[] { android.R.id.text1 });
		setListAdapter(adapter);
		editTextName = (EditText) header.findViewById(R.id.editTextName);
		buttonErstellen = (Button) header.findViewById(R.id.buttonErstellen);
		buttonErstellen.setOnClickListener(this);

	
		/**
		 * Setzt das Context-Menü
		 * 
		 */

		registerForContextMenu(getListView());
		getListView().setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		
		/**
		 * Setzt den Fokus (Look & Feel)
		 */
		getListView().setFocusable(true);
		getListView().setFocusableInTouchMode(true);
		getListView().setClickable(true);
		
	} // onCreate()

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonErstellen:
			// Only the create button is handled; any other view falls through the switch without
			// effect.
			erstelleNeueListe();
		}

	}

	
	/**
	 * Erstellt eine neue Liste
	 * 
	 */
	private void erstelleNeueListe() {
		// An empty field still inserts a list with an empty name; the Uri returned by insert is
		// not used.
		String name = editTextName.getText().toString();
		ContentResolver cr = getContentResolver();
		ContentValues values = new ContentValues();
		values.put(Liste.Columns.NAME, name);
		cr.insert(Liste.CONTENT_URI, values);
		editTextName.setText("");
		
		/**
		 * Aktualisiert den Adapter um Änderungen zu gewährleisten
		 * 
		 */
		requery();
	}
	
	/**
	 * Aktualisiert den Adapter um Änderungen zu gewährleisten
	 * 
	 */
	private void requery()
	{
		Cursor cursor = managedQuery(Liste.CONTENT_URI, new String[] {	Liste.Columns._ID, Liste.Columns.NAME }, "", null, Liste.Columns.NAME);
		// changeCursor closes the previous cursor, so the activity stops managing it first.
		stopManagingCursor(adapter.getCursor());
		adapter.changeCursor(cursor);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.listekonntextmenu, menu);
	} // onCreateContextMenu()


	@Override
	public boolean onContextItemSelected(MenuItem item)
	{

		if(item.getItemId() == R.id.itemListeBearbeiten)
		{
			// The id is the adapter's row id, which the cursor adapter takes from the _id column,
			// so it is the Liste primary key.
			AdapterContextMenuInfo menuInfo = (AdapterContextMenuInfo)item.getMenuInfo();
			eintragBearbeiten(menuInfo.id);
		} // if
		

		if(item.getItemId() == R.id.itemListeLoeschen)
		{
			AdapterContextMenuInfo menuInfo = (AdapterContextMenuInfo)item.getMenuInfo();
			eintragLoeschen(menuInfo.id);
		} // if

		// The superclass result is returned even after an item was handled.
		return super.onContextItemSelected(item);
	}

	

	/**
	 * Löscht einen Eintrag aus der Liste Liste...
	 * 
	 * @param id
	 */
	private void eintragLoeschen(long id) {
		Uri uri = ContentUris.withAppendedId(Liste.CONTENT_URI, id);
		getContentResolver().delete(uri, null, null);
		requery();
	} // eintragLoeschen()


	
	/**
	 * Startet EditActivity mit zu bearbeitendem Eintrag...
	 * 
	 * @param id
	 */
	private void eintragBearbeiten(long id) {
		Uri uri = ContentUris.withAppendedId(Liste.CONTENT_URI, id);
		Intent intent = new Intent(this,EditActivity.class);
		// EditActivity reads this Uri through getIntent().getData() and appends the entries
		// directory to reach the list's entries.
		intent.setData(uri);
		startActivity(intent);
	} // eintragBearbeiten()

}
