/*
 * Drives a bulk text-message screen: it fills a message-template spinner and a group spinner from
 * DatabaseHelper, and after the user picks a group and confirms, Gonder starts a Handler loop. On
 * each tick the loop fetches one row of that group, sends it through sendSMSMessageX and sendSMS,
 * marks the row, and reposts itself after the delay typed in the delay field. The string flag xDUR
 * is shared by the confirm dialog, the stop button and the loop; while it is "1", ticks send
 * nothing but keep reposting. Picking a template copies its body into the message field, whose
 * watcher shows a length and part-count estimate.
 */
package com.obraren.myapplication;

import android.Manifest;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.opencsv.CSVReader;
import com.opencsv.CSVReaderBuilder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class TopluSmsActivity2 extends AppCompatActivity {

	/**
	 * Parallel arrays for the template spinner: index 0 is the placeholder with value "0", and
	 * each later index holds one template's title and id, so a spinner position indexes sp_valueM
	 * directly.
	 */
	String[] sp_textM = null;
	String[] sp_valueM = null;

	/**
	 * Same layout for the group spinner; the send button reads sp_value at the selected position
	 * to get the group id.
	 */
	String[] sp_text = null;
	String[] sp_value = null;

	/**
	 * Tick counter, reset by Gonder and raised on every tick, including ticks skipped after a
	 * stop; it is shown only after a send.
	 */
	int zaman;
	int zamanIN;

	/**
	 * Last recipient, written by sendSMSMessageX and read again by onRequestPermissionsResult.
	 */
	public String xIDD = "";
	public String xFirmaAD = "";
	public String xTelefon = "";
	/**
	 * xHANGI is set to "1" on confirmation; xDUR is the stop flag, where "1" makes ticks send
	 * nothing.
	 */
	public String xHANGI = "0";
	public String xDUR = "0";
	Handler handleIN = null;
	Runnable runnableIN = null;
	/**
	 * The running loop, kept so the next Gonder and onDestroy can remove its pending tick.
	 */
	Handler handle = null;
	Runnable runnable = null;
	/**
	 * Row counter for getUrlContents; nothing in the shown code resets it, so numbering continues
	 * across calls.
	 */
	int ss = 0;

	private static final int STORAGE_PERMISSION_CODE = 23;

	String number = "";
	private static final int MY_PERMISSIONS_REQUEST_SEND_SMS = 0;
	String msg = "";

	/**
	 * Enables the scheduling button only when the "status" preference equals "1"; a missing key
	 * reads as "" and disables it, and any exception leaves the button as the layout set it.
	 */
	private void etkinmi() {
		try {
			Button bMenuSmsZamanla = findViewById(R.id.buttonMesajZamanla);
			SharedPreferences sp_toplusms_sys = getSharedPreferences("toplusms_sys", MODE_PRIVATE);

			String strSYS = sp_toplusms_sys.getString("status", "");

			if (strSYS.equals("1")) {
				bMenuSmsZamanla.setEnabled(true);
			} else {
				bMenuSmsZamanla.setEnabled(false);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Each row from getNode_TABLE_Mesaj is split on "~" into id and title; for example
	 * "5~Greeting" puts "Greeting" in sp_textM and "5" in sp_valueM at the same index. An empty
	 * table leaves only the placeholder.
	 */
	public void MesajCek() {

		String mesajBaslik = "";

		// Spinner Drop down elements
		DatabaseHelper databaseHelper;
		databaseHelper = new DatabaseHelper(this);
		String sabitbilgiler[] = databaseHelper.getNode_TABLE_Mesaj();

		// One extra slot for the placeholder, so row i-1 lands at position i.
		sp_textM = new String[sabitbilgiler.length + 1];
		sp_valueM = new String[sabitbilgiler.length + 1];

		sp_textM[0] = "MESAJ SEÇ";
		sp_valueM[0] = "0";

		if (sabitbilgiler.length > 0) {
			for (int i = 1; i <= sabitbilgiler.length; i++) {
				String sabitlist[] = sabitbilgiler[i - 1].split("~");
				mesajBaslik = sabitlist[1];
				String mesajid = sabitlist[0];
				sp_textM[i] = mesajBaslik;
				sp_valueM[i] = mesajid;
			}
		}

		ArrayAdapter<String> adapterM = new ArrayAdapter<String>(this,
				R.layout.spinertext, sp_textM);
		adapterM.setDropDownViewResource(R.layout.spinner_selector);

		// attaching data adapter to spinner
		Spinner spinnerM = findViewById(R.id.spinnerMesaj);
		spinnerM.setAdapter(adapterM);

	}

	/**
	 * Fills the group spinner the same way from getNode_TABLE_Grup, using "~"-split id and name.
	 */
	public void GrupCek() {

		String grupAD = "";

		// Spinner Drop down elements
		DatabaseHelper databaseHelper;
		databaseHelper = new DatabaseHelper(this);
		String sabitbilgiler[] = databaseHelper.getNode_TABLE_Grup();

		sp_text = new String[sabitbilgiler.length + 1];
		sp_value = new String[sabitbilgiler.length + 1];

		sp_text[0] = "GRUP SEÇİNİZ";
		sp_value[0] = "0";

		if (sabitbilgiler.length > 0) {
			for (int i = 1; i <= sabitbilgiler.length; i++) {
				String sabitlist[] = sabitbilgiler[i - 1].split("~");
				grupAD = sabitlist[1];
				String grupid = sabitlist[0];
				sp_text[i] = grupAD;
				sp_value[i] = grupid;
			}
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinertext, sp_text);

		adapter.setDropDownViewResource(R.layout.spinner_selector);

		// attaching data adapter to spinner
		Spinner spinner = findViewById(R.id.spinner);
		spinner.setAdapter(adapter);

	}

	/**
	 * Consumes the back key, so the screen can be left only through its buttons.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private boolean checkPermission2() {
		int result = ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		if (result == PackageManager.PERMISSION_GRANTED) {
			return true;
		} else {
			return false;
		}
	}

	private boolean checkPermission() {
		int result = ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (result == PackageManager.PERMISSION_GRANTED) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Uses request code 23, the same code onCreate uses for READ_PHONE_STATE.
	 */
	private void requestPermission2() {
		ActivityCompat.requestPermissions(this,
				new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
				STORAGE_PERMISSION_CODE);

	}

	private void requestPermission() {
		ActivityCompat.requestPermissions(this,
				new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
				STORAGE_PERMISSION_CODE);

	}

	/**
	 * Downloads a CSV, skips its header line, and builds an HTML list of rows whose second column
	 * holds a phone number with one of the listed prefixes. It returns null when no row qualifies
	 * or when any step throws, since the exception is only printed. For example, the row
	 * "Name","{05320000000}" yields "<div>1 : <b>Name</b> 05320000000</br></div>" on the first
	 * match.
	 */
	public String getUrlContents(String theUrl) {

		String htmlData = null;
		BufferedReader reader = null;

		try {

			URL url = new URL(theUrl);

			URLConnection openUrlconnection = url.openConnection();

			reader = new BufferedReader(new InputStreamReader(
					openUrlconnection.getInputStream()));

			CSVReader reader1 = new CSVReaderBuilder(reader).withSkipLines(1)
					.build();
			List<String[]> myEntries = reader1.readAll();

			for (String[] row : myEntries) {

				// The number may contain a prefix anywhere; ss counts every row passing this test,
				// so the shown numbers can skip rows that the start check below rejects.
				if (row[1].contains("0532") || row[1].contains("0533")
						|| row[1].contains("0534") || row[1].contains("0535")
						|| row[1].contains("0536") || row[1].contains("0537")
						|| row[1].contains("0538") || row[1].contains("0541")
						|| row[1].contains("0542") || row[1].contains("0543")
						|| row[1].contains("0544") || row[1].contains("0545")
						|| row[1].contains("0546") || row[1].contains("0547")
						|| row[1].contains("0548") || row[1].contains("0549")
						|| row[1].contains("0501") || row[1].contains("0502")
						|| row[1].contains("0503") || row[1].contains("0504")
						|| row[1].contains("0505") || row[1].contains("0506")
						|| row[1].contains("0507")) {

					// Braces are stripped before the start check, so a braced number can still
					// match.
					String xTEL1 = row[1].replaceAll("[{]", "")
							.replaceAll("[}]", "");

					ss++;

					if (xTEL1.startsWith("0532") || xTEL1.startsWith("0533")
							|| xTEL1.startsWith("0534")
							|| xTEL1.startsWith("0535")
							|| xTEL1.startsWith("0536")
							|| xTEL1.startsWith("0537")
							|| xTEL1.startsWith("0538")
							|| xTEL1.startsWith("0541")
							|| xTEL1.startsWith("0542")
							|| xTEL1.startsWith("0543")
							|| xTEL1.startsWith("0544")
							|| xTEL1.startsWith("0545")
							|| xTEL1.startsWith("0546")
							|| xTEL1.startsWith("0547")
							|| xTEL1.startsWith("0548")
							|| xTEL1.startsWith("0549")
							|| xTEL1.startsWith("0501")
							|| xTEL1.startsWith("0502")
							|| xTEL1.startsWith("0503")
							|| xTEL1.startsWith("0504")
							|| xTEL1.startsWith("0505")
							|| xTEL1.startsWith("0506")
							|| xTEL1.startsWith("0507")) {

						// htmlData starts as null; the first appended row turns it into "" plus
						// the row.
						htmlData = (htmlData == null ? "" : htmlData) + "<div>" + String.valueOf(ss)
								+ " : <b>" + row[0] + "</b> "
								+ xTEL1 + "</br></div>";
					}
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Closing the reader runs whether or not parsing failed; a failure to close is
			// ignored.
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception ex) {
			}
		}

		return htmlData;
	} // getUrlContents

	/**
	 * Starts the send loop for one group id. The delay field gives milliseconds between ticks,
	 * with an empty field meaning 3000, and its text is parsed again on every tick.
	 */
	public void Gonder(final String GrupID) {

		EditText edittextDELAY;
		edittextDELAY = findViewById(R.id.editTextDELAY);
		String finalDelaySTR = edittextDELAY.getText().toString();

		final String finalDelayy = finalDelaySTR.equals("") ? "3000" : finalDelaySTR;

		zaman = 0;

		// The earlier run's loop keeps ticking; it is removed here, or clearing the stop flag would
		// make it send again to its own group beside the new run.
		if (handle != null) {
			handle.removeCallbacks(runnable);
		}
		// The no-argument Handler uses the calling thread's looper; called from the dialog click,
		// ticks run on the UI thread and may touch views directly.
		handle = new Handler();
		runnable = new Runnable() {
			@Override
			public void run() {

				zaman++;

				if (!xDUR.equals("1")) {

					DatabaseHelper databaseHelper;

					databaseHelper = new DatabaseHelper(TopluSmsActivity2.this);
					// Returns either "@" when the group has nothing left or a ";"-separated row.
					String xBILGI = databaseHelper.getNode_TABLE_Veri(GrupID);

					// "@" is treated as the end marker: the group's rows are passed to
					// updateNote_TABLE_Veri_sifirla, the stop flag is set and a completion toast is
					// shown.
					if (xBILGI.equals("@")) {
						databaseHelper.updateNote_TABLE_Veri_sifirla(GrupID);
						xDUR = "1";

						Toast.makeText(TopluSmsActivity2.this,
								"Gönderim Başarıyla TAMAMLANDI !",
								Toast.LENGTH_SHORT).show();

						handle.removeCallbacks(runnable);

					} else {

						// For example, "12;Name;5320000000" gives id "12", name "Name" and phone
						// "5320000000"; these locals shadow the fields of the same names.
						String xBILGILIST[] = xBILGI.split(";");

						String xIDD = xBILGILIST[0];
						String xFirmaAD = xBILGILIST[1];
						String xTelefon = xBILGILIST[2];

						// A row with any empty field is neither sent nor marked through
						// updateNote_TABLE_Veri.
						if (!xIDD.equals("") && !xFirmaAD.equals("")
								&& !xTelefon.equals("")) {
							sendSMSMessageX(xIDD, xFirmaAD, xTelefon);
							// The row is marked after sendSMS returns, even when sendSMS caught an
							// error and only showed a toast.
							databaseHelper.updateNote_TABLE_Veri(xIDD);

							TextView textViewSayac = findViewById(R.id.textViewSayac);
							textViewSayac.setText("SAYAÇ : " + zaman);
						}

					}

					// A new helper is opened and closed on every tick.
					databaseHelper.close();

				}

				// This post runs after the stop check and after the end branch, so the loop keeps
				// polling at the same delay until the next Gonder or onDestroy removes it.
				handle.postDelayed(runnable, Integer.parseInt(finalDelayy));
			}
		};

		// The first tick runs at once, inside the click, rather than after a delay.
		runnable.run();

	} // Gonder

	/**
	 * Asks for confirmation before a run on group X; cancel does nothing.
	 */
	public void Alert_TopluSMSbasla(final String X) {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				TopluSmsActivity2.this);

		alertDialog.setCancelable(true);
		alertDialog.setTitle("BİLDİRİM");
		alertDialog
				.setMessage("Toplu SMS Gönderimi Başlayacak, Onaylıyor musunuz?");
		alertDialog.setPositiveButton("GÖNDERİME BAŞLA",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

						// Clearing the stop flag here is what lets a stopped run be restarted.
						xHANGI = "1";
						xDUR = "0";

						Gonder(X);

					}
				});

		alertDialog.setNegativeButton(android.R.string.cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

					}
				});

		alertDialog.create().show();

	} // Alert_TopluSMSbasla

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_toplusms);

		// Request code 23 is shared with the storage requests, and onRequestPermissionsResult does
		// not tell them apart.
		ActivityCompat.requestPermissions(
				this,
				new String[] { android.Manifest.permission.READ_PHONE_STATE },
				23);

		etkinmi();

		final TextView tvv = findViewById(R.id.textViewAAA);
		final Spinner spi = findViewById(R.id.spinnerMesaj);

		// The listener reads sp_valueM, which MesajCek fills at the end of onCreate, before the
		// spinner reports its first selection.
		spi.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {

					int selectedPosition = spi.getSelectedItemPosition();
					String selectedText = String.valueOf(sp_valueM[selectedPosition]);
														
					int selectedV = Integer.valueOf(selectedText);

					String CTEXT = "";
					// Position 0 has value "0", so selecting the placeholder leaves the message
					// field unchanged.
					if (!String.valueOf(selectedV).equals("0")) {

						DatabaseHelper databaseHelper;
						databaseHelper = new DatabaseHelper(TopluSmsActivity2.this);
						// The single template row is "~"-separated, and field 2 is the body copied
						// into the message field.
						String gelen = databaseHelper.getNode_TABLE_Mesaj_Tek(String.valueOf(selectedV));
						String xDIZI[] = gelen.split("~");
						CTEXT = xDIZI[2];

						EditText metin = findViewById(R.id.editTextMETIN);
						metin.setText(CTEXT);
					}

				}

				public void onNothingSelected(AdapterView<?> arg) {
				}

			});

		EditText metinz = findViewById(R.id.editTextMETIN);
		metinz.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Only the lowercase letters listed lower the limit to 70; uppercase forms leave
				// it at 160.
				int karakter = 160;

				if (s.toString().indexOf("ç") < 0
						&& s.toString().indexOf("ö") < 0
						&& s.toString().indexOf("ı") < 0
						&& s.toString().indexOf("ğ") < 0
						&& s.toString().indexOf("ü") < 0
						&& s.toString().indexOf("ş") < 0) {
					karakter = 160;
				} else {
					karakter = 70;
				}

				// Display estimate only; the real split comes from divideMessage. For example, 100
				// or exactly 160 plain characters give 1, 161 give 2, and 140 with a "ş" give 2.
				int cnt = (s.length() - 1) / karakter + 1;

				// An empty field gives (0 - 1) / 160 = 0 in integer division, so it still shows 1
				// message.
				tvv.setText("Metin : " + s.length() + " / " + karakter
						+ " ( Mesaj Adeti : " + cnt + " )");
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

		});

		final Button btnGeri = findViewById(R.id.buttonGeri);
		btnGeri.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each navigation button finishes this screen, which triggers onDestroy and ends
				// any running loop.
				Intent myIntent = new Intent(TopluSmsActivity2.this,
						MenuActivity.class);
				startActivity(myIntent);
				finish();
			}
		});

		final Button btnMesajSablon = findViewById(R.id.buttonMesajSablon);
		btnMesajSablon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(TopluSmsActivity2.this,
						MesajActivity.class);
				startActivity(myIntent);
				finish();
			}
		});

		final Button btnTelefon = findViewById(R.id.buttontelefon);
		btnTelefon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(TopluSmsActivity2.this,
						ListeActivity.class);
				startActivity(myIntent);
				finish();
			}
		});

		final Button btnAyniTelefon = findViewById(R.id.buttonAyniTelefon);
		btnAyniTelefon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				DatabaseHelper databaseHelper;
				databaseHelper = new DatabaseHelper(TopluSmsActivity2.this);
				// Runs the delete at once, with no confirmation, and always shows the success
				// toast.
				databaseHelper.delete_aynitelefonsil();

				Toast.makeText(TopluSmsActivity2.this,
						"Aynı Telefonlar Başarıyla Silindi", Toast.LENGTH_SHORT)
						.show();

			}
		});

		final Button btnTopluGonder = findViewById(R.id.buttonTopluGonder);
		btnTopluGonder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				final Spinner spinner = findViewById(R.id.spinner);
				int selectedPosition = spinner.getSelectedItemPosition();
				String selectedText = String.valueOf(sp_value[selectedPosition]);

				// The id round-trips through an int, so the value passed on is its integer form.
				int deger = Integer.valueOf(selectedText);

				// Position 0 maps to "0", so the placeholder produces the "pick a group" toast
				// instead of a dialog.
				if (!String.valueOf(deger).equals("0")) {
					Alert_TopluSMSbasla(String.valueOf(deger));
				} else {

					Toast.makeText(TopluSmsActivity2.this,
							"Lütfen Grup Seçiniz !", Toast.LENGTH_SHORT).show();

				}

			}
		});

		final Button btnDur = findViewById(R.id.buttonDur);
		btnDur.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only sets the flag; the loop keeps ticking and sends nothing until a new
				// confirmation clears it.
				xDUR = "1";

			}
		});

		Button buttonMesajZamanla = findViewById(R.id.buttonMesajZamanla);
		buttonMesajZamanla.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(TopluSmsActivity2.this,
						GorevlerActivity.class);
				startActivity(myIntent);
				finish();
			}
		});

		MesajCek();
		GrupCek();

	} // onCreate

	@Override
	protected void onDestroy() {
		// A run still sending ends with the screen; its unsent contacts stay for the next run.
		if (handle != null) {
			handle.removeCallbacks(runnable);
		}
		super.onDestroy();
	}

	protected void sendSMSMessage() {

		if (ActivityCompat.shouldShowRequestPermissionRationale(this,
				Manifest.permission.SEND_SMS)) {

		} else {
			ActivityCompat
					.requestPermissions(
							this,
							new String[] { Manifest.permission.SEND_SMS },
							MY_PERMISSIONS_REQUEST_SEND_SMS);
		}

	} // sendSMSMessage

	/**
	 * Normalizes the phone number, fills "{0}" in the current message text with the name, and
	 * sends the result. The message field is read on every call, so edits made during a run reach
	 * later recipients.
	 */
	protected void sendSMSMessageX(String xIDDD, String xFirmaADD,
			String xTelefonn) {

		// The checks run in order: "05320000000" (11 characters) becomes "+905320000000", whose 13
		// characters skip the next check, while "5320000000" (10 characters) gets "+90" and ends
		// the same.
		if (xTelefonn.length() == 11) {
			xTelefonn = "+9" + xTelefonn;
		}

		if (xTelefonn.length() == 10) {
			xTelefonn = "+90" + xTelefonn;
		}

		xIDD = xIDDD;
		xFirmaAD = xFirmaADD;
		xTelefon = xTelefonn;

		EditText editTextMESAJ = findViewById(R.id.editTextMETIN);
		msg = editTextMESAJ.getText().toString();

		number = xTelefon;
		msg = msg.replace("{0}", xFirmaAD);

		sendSMS(number, msg);

	} // sendSMSMessageX

	/**
	 * divideMessage splits the text into parts, and every part gets the same sent PendingIntent.
	 * Request code 0 with FLAG_UPDATE_CURRENT makes each send reuse one broadcast to
	 * SmsSentReceiver.
	 */
	private void sendSMS(String phoneNumber, String message) {

		ArrayList<PendingIntent> sentPendingIntents = new ArrayList<PendingIntent>();
		ArrayList<PendingIntent> deliveredPendingIntents = new ArrayList<PendingIntent>();
		PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent(
				getApplicationContext(), SmsSentReceiver.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		try {
			SmsManager sms = SmsManager.getDefault();
			ArrayList<String> mSMSMessage = sms.divideMessage(message);
			for (int i = 0; i < mSMSMessage.size(); i++) {
				sentPendingIntents.add(i, sentPI);
			}

			sms.sendMultipartTextMessage(phoneNumber, null, mSMSMessage,
					sentPendingIntents, deliveredPendingIntents);

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getBaseContext(), "SMS Gönderim Hatası !",
					Toast.LENGTH_SHORT).show();

		}
	} // sendSMS

	/**
	 * Handles every request code the same way: it rebuilds number and msg from the message field
	 * and the last recipient fields, and sends nothing.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		EditText editTextMESAJ = findViewById(R.id.editTextMETIN);
		msg = editTextMESAJ.getText().toString();

		number = xTelefon;
		msg = msg.replace("{0}", xFirmaAD);
	} // onRequestPermissionsResult

}
