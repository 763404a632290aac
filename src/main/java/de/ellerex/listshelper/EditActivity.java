package de.ellerex.listshelper;

import android.app.ListActivity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;

import de.ellerex.listshelper.provider.ListenEintraege;
import de.ellerex.listshelper.provider.Liste;

public class EditActivity extends ListActivity implements OnClickListener{

	SimpleCursorAdapter adapter;

	EditText editTextName;
	EditText editTextEintrag;
	Button buttonAnlegen;


	@Override
	public void onCreate(Bundle savedInstanceState){

		super.onCreate(savedInstanceState);
		
		/**
		 * Lädt Layout und Views
		 * 
		 */
		View header = getLayoutInflater().inflate(R.layout.bearbeitenliste, null);
		// On older platforms the header has to be added before setListAdapter, so this stays ahead
		// of the adapter setup.
		getListView().addHeaderView(header);
		
		Intent intent = getIntent(); // hole Intent, der die Activity gestartet hat
		Uri contentUri = intent.getData(); // hole Uri aus dem Intent (enthält einen Eintrag aus der Liste Liste)
		// Gives listen/<id>/listeneintraege, e.g. listen/3/listeneintraege, which the provider
		// restricts to entries whose liste column is 3.
		Uri listenEintraegeContentUri = Uri.withAppendedPath(contentUri,ListenEintraege.CONTENT_DIRECTORY); // erzeugt Uri, die alles ListenEintraege enthält, die zu der oben genannten Liste gehören
		// The _ID column is required by SimpleCursorAdapter even though only the text is shown.
		Cursor cursor = managedQuery(listenEintraegeContentUri, new String[]{ListenEintraege.Columns._ID, ListenEintraege.Columns.EINTRAG}, "", null, ListenEintraege.Columns.SORTIERUNG); // hole passenden Cursor
	
		adapter = new SimpleCursorAdapter(this,android.R.layout.simple_list_item_1,cursor,new String[]{ListenEintraege.Columns.EINTRAG }, new int[]{android.R.id.text1});
		setListAdapter(adapter);
		
		editTextName = (EditText)header.findViewById(R.id.editTextName);
		editTextEintrag = (EditText)header.findViewById(R.id.editTextEintrag);
		buttonAnlegen = (Button)header.findViewById(R.id.buttonEintragErstellen);
		buttonAnlegen.setOnClickListener(this);

		
		/**
		 * Setzt das Context-Menü
		 * 
		 */
		registerForContextMenu(getListView());
		
		/**
		 * Setzt Namen der Liste in das entsprechende Textfeld
		 * 
		 */
		Cursor cursorListe = getContentResolver().query(contentUri, new String [] {Liste.Columns.NAME}, "", null, "");
		// If the list row no longer exists, the name field stays empty.
		if(cursorListe.moveToNext())
		{
			editTextName.setText(cursorListe.getString(0));
		}
		cursorListe.close();
		
		/**
		 * Setzt Fokus auf Textfeld für Neueintrag
		 * 
		 */
		editTextEintrag.requestFocus();
		
	}
	
	
	@Override
	public void onClick(View v) {
		//Prüft auf id
		switch(v.getId())
		{
		case R.id.buttonEintragErstellen: eintragErstellen();
		
		} // switch
	} // onClick()
	
	
	/**
	 * Erstellt einen neuen Eintrag
	 *
	 */
	
	private void eintragErstellen()
	{
		Intent intent = getIntent(); // hole Intent, der die Activity gestartet hat
		Uri contentUri = intent.getData(); // hole Uri aus dem Intent
		Uri listenEintraegeContentUri = Uri.withAppendedPath(contentUri,ListenEintraege.CONTENT_DIRECTORY); // erzeugt Uri, die alles ListenEintraege enthält, die zu der oben genannten Liste gehören
		
		// An empty field still inserts an entry with empty text.
		String eintrag = editTextEintrag.getText().toString();

		ContentResolver cr = getContentResolver();
		ContentValues values = new ContentValues();
		values.put(ListenEintraege.Columns.EINTRAG, eintrag);
		// Values need only the text; the provider fills the liste column from the id in the Uri.
		cr.insert(listenEintraegeContentUri, values);
		editTextEintrag.setText("");
		
		// Reloads so the new entry appears in the list below the header.
		requery();
	}
	
	private void requery()
	{
		Intent intent = getIntent(); // hole Intent, der die Activity gestartet hat
		Uri contentUri = intent.getData(); // hole Uri aus dem Intent (enthält einen Eintrag aus der Liste Liste)
		Uri listenEintraegeContentUri = Uri.withAppendedPath(contentUri,ListenEintraege.CONTENT_DIRECTORY); // erzeugt Uri, die alles ListenEintraege enthält, die zu der oben genannten Liste gehören
		Cursor cursor = managedQuery(listenEintraegeContentUri, new String[]{ListenEintraege.Columns._ID, ListenEintraege.Columns.EINTRAG}, "", null, ListenEintraege.Columns.SORTIERUNG); // hole passenden Cursor
		// changeCursor closes the previous cursor, so the activity stops managing it first.
		stopManagingCursor(adapter.getCursor());
		adapter.changeCursor(cursor);
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Saves the name on every pause, even when it is unchanged; an empty field stores an empty
		// name.
		aktualisiereListe();
		
	}
	
	private void aktualisiereListe() {
		Intent intent = getIntent(); // hole Intent, der die Activity gestartet hat
		Uri contentUri = intent.getData(); // hole Uri aus dem Intent
		
		String name = editTextName.getText().toString();
		ContentResolver cr = getContentResolver();
		ContentValues values = new ContentValues();
		values.put(Liste.Columns.NAME, name);
		// contentUri is an item Uri, so only this list's row is updated.
		cr.update(contentUri, values, null, null);
		
	}
	
} // class
