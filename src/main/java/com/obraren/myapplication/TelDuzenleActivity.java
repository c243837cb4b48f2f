/*
 * Screen for editing one stored person, whose id is read from the tel_SHARED preferences under
 * "TelID". onCreate loads the group spinner with GrupCek, then, when the id is neither "0" nor "",
 * fetches the person's row as a "~"-separated string, fills the name, phone and order fields and
 * preselects the matching group. Guncelle writes the edited fields back with the selected group
 * code and returns to ListeActivity on success. GrupCek must run before the preselection loop,
 * because that loop reads sp_value.
 */
package com.obraren.myapplication;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

public class TelDuzenleActivity extends AppCompatActivity {
    String[] sp_text = null;
    String[] sp_value = null;
    String Tel_ID = "0";

    /**
     * Does nothing, not even show a toast, when no person id is set. Unlike the add screen, it
     * neither strips characters from the name nor checks for empty fields.
     */
    public void Guncelle() {
        if (!Tel_ID.equals("0") && !Tel_ID.equals("")) {
            final Spinner spinner = findViewById(R.id.spinner);
            int position = spinner.getSelectedItemPosition();
            // If the placeholder is selected, "0" is passed to the update as the group code.
            String secilen_deger = String.valueOf(Integer.valueOf(sp_value[position]));

            EditText ad_data = findViewById(R.id.eAD);
            EditText tel_data = findViewById(R.id.eTELEFON);
            EditText sira_data = findViewById(R.id.eSIRA);
            String sAD = ad_data.getText().toString();
            String sTEL = tel_data.getText().toString();
            String sSIRA = sira_data.getText().toString();


            DatabaseHelper db = new DatabaseHelper(TelDuzenleActivity.this);
            // A result of 0 or more opens ListeActivity and finishes this screen; a negative
            // result shows an error and keeps the edits on screen.
            int ss = db.updateNote_TABLE_Veri_Kisi(secilen_deger, sAD, sTEL, sSIRA, Tel_ID);

            if (ss >= 0) {
                Toast.makeText(this, "Başarıyla Düzenlendi !", Toast.LENGTH_SHORT).show();
                Intent callScreenIntent = new Intent(TelDuzenleActivity.this, ListeActivity.class);
                startActivity(callScreenIntent);
                TelDuzenleActivity.this.finish();
            } else {
                Toast.makeText(this, "Hata Oluştu !", Toast.LENGTH_SHORT).show();
            }


        }


    }

    /**
     * Builds the same placeholder-first parallel arrays as the add screen, but binds only the
     * single group spinner.
     */
    public void GrupCek() {
        DatabaseHelper objDB = new DatabaseHelper(TelDuzenleActivity.this);
        String[] aa;
        aa = objDB.getNode_TABLE_Grup();
        sp_text = new String[aa.length + 1];
        sp_value = new String[aa.length + 1];
        sp_text[0] = "GRUP SEÇİNİZ";
        sp_value[0] = "0";
        if (aa.length > 0) {
            for (int i = 1; i <= aa.length; i++) {
                String s = aa[i - 1];
                String[] part = s.split("~");
                String ad = part[1];
                String kod = part[0];
                sp_text[i] = ad;
                sp_value[i] = kod;
            }
        }

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinertext, sp_text);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_selector);
        final Spinner sItems = findViewById(R.id.spinner);
        sItems.setAdapter(spinnerArrayAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tel_duzenle);
        // The enabled but empty callback makes the system back action do nothing; leaving goes
        // through buttonGeri.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

            }
        });
        final Button button_geri = findViewById(R.id.buttonGeri);

        button_geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callScreenIntent = new Intent(TelDuzenleActivity.this, ListeActivity.class);
                startActivity(callScreenIntent);
                TelDuzenleActivity.this.finish();

            }
        });
        final Button buttonGuncelle = findViewById(R.id.buttonGuncelle);

        buttonGuncelle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Guncelle();
            }
        });
        SharedPreferences sharedPrefTEL = getSharedPreferences("tel_SHARED", MODE_PRIVATE);
        // Defaults to "" when no id has been stored, and the load block below then does nothing.
        Tel_ID = sharedPrefTEL.getString("TelID", "");
        GrupCek();
        if (!Tel_ID.equals("0") && !Tel_ID.equals("")) {
            DatabaseHelper db = new DatabaseHelper(TelDuzenleActivity.this);
            // From the split row, part[1] is the name, part[2] the phone, part[3] the group code
            // and part[4] the order number; a row with fewer than five fields throws
            // ArrayIndexOutOfBoundsException.
            String ss = db.getNode_TABLE_Tel(Tel_ID);
            String[] part = ss.split("~");
            String sAD = part[1];
            String sTEL = part[2];
            String sSIRA = part[4];

            EditText ad_data = findViewById(R.id.eAD);
            ad_data.setText(sAD);
            EditText tel_data = findViewById(R.id.eTELEFON);
            tel_data.setText(sTEL);
            EditText sira_data = findViewById(R.id.eSIRA);
            sira_data.setText(sSIRA);

            int keyIndex = 0;
            Spinner spinner = findViewById(R.id.spinner);
            // Exact string match on the group code, where a later match overwrites an earlier one:
            // with sp_value {"0","3","5"} and part[3] "5", keyIndex becomes 2. With no match, the
            // placeholder at index 0 stays selected.
            for (int i = 0; i < sp_value.length; i += 1) {
                if (sp_value[i].equals(part[3]))
                    keyIndex = i;
            }

            spinner.setSelection(keyIndex);
        }
    }

    private int getIndex(Spinner spinner, String myString) {

        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                return i;
            }
        }

        return 0;
    }
}
