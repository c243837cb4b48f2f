/*
 * Lets the user save scheduled SMS tasks, lists them with a delete button each, and runs a polling
 * loop that sends due tasks. onCreate fills the template and group spinners, whose value arrays
 * map each spinner position to a row id for the save button to read. ServisBaslat runs a check at
 * once and then every 30 s on the shared main-thread handler, and hands the first task due this
 * minute to Gonder. Gonder posts a runnable that sends one contact per tick and reposts itself
 * until the group has no unsent contact left. The stop button removes every callback from that
 * handler.
 */
package com.obraren.myapplication;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Scheduled sending: tasks are saved in tablo_gorev, and once the loop is started each task is
 * sent to its group at its minute.
 */
public class GorevlerActivity extends AppCompatActivity {

	/**
	 * Template ids and group ids, indexed by spinner position. Both are set in onCreate before any
	 * click can read them.
	 */
	String[] sp_valueM = null;
	String[] sp_value = null;

	// The task loop and the sends share this handler, so stopping removes both.
	Handler handle = new Handler();
	/**
	 * Kept in a field so the runnable can repost itself by name.
	 */
	Runnable runnable = null;

	/** How often the loop looks for a due task; under a minute, so no minute is missed. */
	private static final int KONTROL_ARALIGI = 30000;

	/**
	 * Fills a spinner with the placeholder (value "0") and the "id~name" rows, and returns the
	 * values by position.
	 */
	private String[] SpinnerDoldur(int spinnerId, String bos, String[] sabitbilgiler) {
		// There is one slot more than the rows, because index 0 holds the placeholder. So position
		// i maps to sabitbilgiler[i - 1]. For example, {"5~Bayram"} gives the texts {bos,
		// "Bayram"} and the values {"0", "5"}.
		String[] sp_text = new String[sabitbilgiler.length + 1];
		String[] sp_value = new String[sabitbilgiler.length + 1];
		sp_text[0] = bos;
		sp_value[0] = "0";
		for (int i = 1; i <= sabitbilgiler.length; i++) {
			// Each row must hold "~", with the id before it and the shown name after it.
			String sabitlist[] = sabitbilgiler[i - 1].split("~");
			sp_text[i] = sabitlist[1];
			sp_value[i] = sabitlist[0];
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinertext, sp_text);
		adapter.setDropDownViewResource(R.layout.spinner_selector);
		Spinner spinner = findViewById(spinnerId);
		spinner.setAdapter(adapter);
		return sp_value;
	}

	public void GorevListele() {
		LinearLayout ekran = findViewById(R.id.GorevlerEkran);
		// The list is cleared first, so rebuilding it after a save or delete does not add the rows
		// twice.
		ekran.removeAllViews();

		DatabaseHelper databaseHelper = new DatabaseHelper(this);
		for (String gorev : databaseHelper.getNode_TABLE_Gorev()) {
			// "ID~GorevAd~MesajID~GrupID~GorevTarih~AraSure~Durum~Durdur"
			final String[] part = gorev.split("~");

			TextView tx = new TextView(this);
			tx.setTextSize(18);
			tx.setText(part[1] + " : " + part[4]);

			Button btn = new Button(this);
			btn.setTextSize(18);
			btn.setTextColor(Color.WHITE);
			btn.setBackgroundColor(Color.parseColor("#4CAF50"));
			btn.setText("SİL");
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					DatabaseHelper db = new DatabaseHelper(GorevlerActivity.this);
					// Removes the task and its time rows by task id, then rebuilds the list
					// without it.
					db.delete_gorev(part[0]);
					db.delete_gorev_zaman(part[0]);
					GorevListele();
				}
			});

			ekran.addView(tx);
			ekran.addView(btn);
		}
	}

	public void ServisBaslat() {
		// Drops any pending check and any send in progress, so pressing start twice runs only one
		// loop.
		handle.removeCallbacksAndMessages(null);
		runnable = new Runnable() {
			@Override
			public void run() {
				// The current minute in the same "yyyy-MM-dd HH:mm" form that the save button
				// stores, for example "2030-01-01 09:30". Locale.US keeps the digits ASCII.
				String simdi = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
				DatabaseHelper databaseHelper = new DatabaseHelper(GorevlerActivity.this);
				String[] bulunan = databaseHelper.getNode_TABLE_Gorev_BUL(simdi);
				// Only the first due task is handled per tick.
				if (bulunan.length > 0) {
					// "ID~GorevAd~MesajID~GrupID~GorevTarih~AraSure~Durum~Durdur~Basladi"
					String[] part = bulunan[0].split("~");
					// The task is marked started before its first SMS goes out.
					databaseHelper.updateNote_TABLE_Gorev_Basladi(part[0]);
					// part[5] is the gap in ms, stored as text, for example "2000". parseInt turns
					// it into the delay between sends.
					Gonder(part[0], part[2], part[3], Integer.parseInt(part[5]));
				}
				// Reposts itself 30 s later, whether or not a send is under way, because both
				// share the handler.
				handle.postDelayed(runnable, KONTROL_ARALIGI);
			}
		};
		// The first check runs at once, on the click itself.
		runnable.run();
	}

	/**
	 * Sends the template to the group's unsent contacts, one every araSure ms, as
	 * TopluSmsActivity2's Gonder does; at "@" the group is reset and the task marked done.
	 */
	public void Gonder(final String GorevID, String MesajID, final String GrupID, final int araSure) {
		DatabaseHelper databaseHelper = new DatabaseHelper(this);
		// "id~title~text~status"
		final String metin = databaseHelper.getNode_TABLE_Mesaj_Tek(MesajID).split("~")[2];

		handle.post(new Runnable() {
			@Override
			public void run() {
				DatabaseHelper databaseHelper = new DatabaseHelper(GorevlerActivity.this);
				// Returns the group's next unsent contact as "id;name;phone", or "@" when none is
				// left.
				String xBILGI = databaseHelper.getNode_TABLE_Veri(GrupID);
				// When the group is exhausted, every contact is marked unsent again and the task
				// is marked done. Nothing is reposted, so the sending stops.
				if (xBILGI.equals("@")) {
					databaseHelper.updateNote_TABLE_Veri_sifirla(GrupID);
					databaseHelper.updateNote_TABLE_Gorev_Bitti(GorevID);
				} else {
					// "id;name;phone"
					String xBILGILIST[] = xBILGI.split(";");
					String xTelefon = xBILGILIST[2];
					// An 11-digit number such as "05321234567" becomes "+905321234567". A 10-digit
					// one such as "5331234567" becomes "+905331234567". Other lengths pass
					// unchanged. After the first branch the length is 13, so the second branch
					// cannot also apply.
					if (xTelefon.length() == 11) {
						xTelefon = "+9" + xTelefon;
					}
					if (xTelefon.length() == 10) {
						xTelefon = "+90" + xTelefon;
					}
					// "{0}" is replaced by the contact's name, so "Iyi bayramlar {0}" becomes "Iyi
					// bayramlar Ali".
					sendSMS(xTelefon, metin.replace("{0}", xBILGILIST[1]));
					// Marks this contact sent, so the next tick fetches the following one.
					databaseHelper.updateNote_TABLE_Veri(xBILGILIST[0]);
					// Runs again after araSure ms for the next contact.
					handle.postDelayed(this, araSure);
				}
			}
		});
	}

	private void sendSMS(String phoneNumber, String message) {
		try {
			SmsManager sms = SmsManager.getDefault();
			// divideMessage splits long text into SMS-sized parts. No sent or delivery intents are
			// passed, so the toast shows only for exceptions thrown here.
			sms.sendMultipartTextMessage(phoneNumber, null, sms.divideMessage(message), null, null);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getBaseContext(), "SMS Gönderim Hatası !",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, as on TopluSmsActivity2; buttonGeri leaves.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// Returning true consumes the back key.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gorevler);

		final Button btnGeri = findViewById(R.id.buttonGeri);
		btnGeri.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(GorevlerActivity.this,
						TopluSmsActivity2.class);
				startActivity(myIntent);
				// Closes this screen so it is not left under the bulk screen.
				finish();
			}
		});

		final Button btnKaydet = findViewById(R.id.buttonSend);
		btnKaydet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Spinner spinnerM = findViewById(R.id.spinnerMesaj);
				Spinner spinnerG = findViewById(R.id.spinnerGrup);
				// Position 0 yields "0", which the check below rejects.
				String mesajID = sp_valueM[spinnerM.getSelectedItemPosition()];
				String grupID = sp_value[spinnerG.getSelectedItemPosition()];
				String sAD = ((EditText) findViewById(R.id.eGorevBaslik)).getText().toString();
				String sTARIH = ((EditText) findViewById(R.id.eGorevTarih1)).getText().toString();
				String sSAAT = ((EditText) findViewById(R.id.eGorevTarih2)).getText().toString();
				String sZAMAN = ((EditText) findViewById(R.id.eZAMAN)).getText().toString();

				// The gap field is optional; an empty one is stored as 3000 ms.
				if (mesajID.equals("0") || grupID.equals("0") || sAD.equals("")
						|| sTARIH.equals("") || sSAAT.equals("")) {
					Toast.makeText(GorevlerActivity.this,
							"Bütün Boş Alanları DOLDUNUZ !", Toast.LENGTH_SHORT).show();
				} else {
					DatabaseHelper databaseHelper = new DatabaseHelper(GorevlerActivity.this);
					// Date and time are joined with a space into the form the loop compares
					// against. The new task gets Durum "1" and Durdur "0".
					databaseHelper.addNode_TABLE_Gorev(sAD, mesajID, grupID, sTARIH + " " + sSAAT,
							sZAMAN.equals("") ? "3000" : sZAMAN, "1", "0");
					Toast.makeText(GorevlerActivity.this,
							"Görev Başarıyla Kaydedildi !", Toast.LENGTH_SHORT).show();
					GorevListele();
				}
			}
		});

		final Button btnBaslat = findViewById(R.id.buttonServisBaslat);
		btnBaslat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ServisBaslat();
			}
		});

		final Button btnDurdur = findViewById(R.id.buttonServisDurdur);
		btnDurdur.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops the loop and any send. Contacts already sent keep their sent marks.
				handle.removeCallbacksAndMessages(null);
			}
		});

		DatabaseHelper databaseHelper = new DatabaseHelper(this);
		// Placeholder labels shown at position 0 of each spinner.
		sp_valueM = SpinnerDoldur(R.id.spinnerMesaj, "MESAJ SEÇ", databaseHelper.getNode_TABLE_Mesaj());
		sp_value = SpinnerDoldur(R.id.spinnerGrup, "GRUP SEÇİNİZ", databaseHelper.getNode_TABLE_Grup());
		GorevListele();

	} // onCreate

}
