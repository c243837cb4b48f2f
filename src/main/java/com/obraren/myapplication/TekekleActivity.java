/*
 * Screen for creating groups and adding a person with name, phone and order number to a chosen
 * group, all stored through DatabaseHelper. GrupCek turns the stored group rows into two parallel
 * arrays, display names and codes, with a placeholder at index 0, and binds them to both the add
 * spinner and the delete spinner. Saving or deleting a group calls GrupCek again so both spinners
 * match the database. Every click handler that reads a spinner position indexes sp_value, so
 * GrupCek has to run in onCreate before any button is used.
 */
package com.obraren.myapplication;

import android.content.DialogInterface;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class TekekleActivity extends AppCompatActivity {
    /**
     * Display names for the spinners; always the same length as sp_value, with index 0 holding the
     * placeholder label.
     */
    String[] sp_text = null;
    /**
     * Group codes aligned by index with sp_text; index 0 holds "0", which the handlers treat as
     * "no group chosen".
     */
    String[] sp_value = null;
    String Tel_ID = "0";

    /**
     * Asks for confirmation, then deletes the group picked in the delete spinner unless the
     * placeholder is selected, and reloads both spinners in either case.
     */
    public void Alert_Grupsil() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setCancelable(true);
        builder1.setTitle("BİLDİRİM");
        builder1.setMessage("Grup içeriği ile beraber tamamen SİLİNECEK, Onaylıyor musunuz?");
        builder1.setPositiveButton("GRUBU SİL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        final Spinner spinner = findViewById(R.id.spinnerSil);
                        int position = spinner.getSelectedItemPosition();
                        // The spinner position indexes sp_value directly because the adapter is
                        // built from sp_text in the same order. Integer.valueOf normalises the
                        // code, so "07" becomes "7", and it throws NumberFormatException if the
                        // code is not numeric.
                        String secilen_deger = String.valueOf(Integer.valueOf(sp_value[position]));
                        if (!secilen_deger.equals("0")) {
                            DatabaseHelper db = new DatabaseHelper(TekekleActivity.this);
                            db.delete_grup(secilen_deger);
                        } else {
                            Toast.makeText(TekekleActivity.this, "Lütfen Grup Seçiniz !", Toast.LENGTH_SHORT).show();
                        }
                        // Reloads even after the "choose a group" toast, so a deleted group
                        // disappears from both spinners at once.
                        GrupCek();

                    }
                });

        // Cancel only closes the dialog and leaves the database unchanged.
        builder1.setNegativeButton(
                android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    public void GrupCek() {
        DatabaseHelper objDB = new DatabaseHelper(TekekleActivity.this);
        String[] aa;
        // Each element is split on "~", with part[0] as the code and part[1] as the name; an
        // element without "~" throws ArrayIndexOutOfBoundsException.
        aa = objDB.getNode_TABLE_Grup();
        sp_text = new String[aa.length + 1];
        sp_value = new String[aa.length + 1];
        sp_text[0] = "GRUP SEÇİNİZ";
        sp_value[0] = "0";
        if (aa.length > 0) {
            // Array slots are shifted by one to leave room for the placeholder: aa = {"3~A","5~B"}
            // gives sp_text {"GRUP SEÇİNİZ","A","B"} and sp_value {"0","3","5"}.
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

        // A second adapter over the same sp_text array, so the delete spinner shows the same
        // positions as the add spinner.
        ArrayAdapter<String> spinnerArrayAdapter2 = new ArrayAdapter<String>(this, R.layout.spinertext, sp_text);
        spinnerArrayAdapter2.setDropDownViewResource(R.layout.spinner_selector);
        final Spinner sItems2 = findViewById(R.id.spinnerSil);
        sItems2.setAdapter(spinnerArrayAdapter2);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tekekle);

        // The callback is enabled but its handler is empty, so the system back action does
        // nothing; the screen is left through buttonGeri, which opens ListeActivity and finishes
        // this one.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

            }
        });
        // The value comes from the tel_SHARED preferences and falls back to "" when the key is
        // missing.
        SharedPreferences sharedPrefTEL = getSharedPreferences("tel_SHARED", MODE_PRIVATE);
        Tel_ID = sharedPrefTEL.getString("TelID", "");

        final Button button_geri = findViewById(R.id.buttonGeri);

        button_geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callScreenIntent = new Intent(TekekleActivity.this, ListeActivity.class);
                startActivity(callScreenIntent);
                TekekleActivity.this.finish();

            }
        });
        final Button buttonGrupSil = findViewById(R.id.buttonGrupSil);

        buttonGrupSil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Alert_Grupsil();


            }
        });
        final Button buttonGrupKaydet = findViewById(R.id.buttonGrupKaydet);

        buttonGrupKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EditText ad_data = findViewById(R.id.eGRUP);

                String sAD = ad_data.getText().toString();
                DatabaseHelper db = new DatabaseHelper(TekekleActivity.this);
                // The name is saved as typed, with no check for an empty value, and the success
                // toast is shown without checking any result.
                db.addNote_TABLE_Grup(sAD);
                Toast.makeText(TekekleActivity.this, "Grup Başarıyla Kaydedildi !", Toast.LENGTH_SHORT).show();
                GrupCek();


            }
        });
        final Button buttonTekKaydet = findViewById(R.id.buttonTekKaydet);

        buttonTekKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Spinner spinner = findViewById(R.id.spinner);
                int position = spinner.getSelectedItemPosition();
                // Uses the same position-to-code mapping as the delete dialog.
                String secilen_deger = String.valueOf(Integer.valueOf(sp_value[position]));

                EditText ad_data = findViewById(R.id.eAD);
                EditText tel_data = findViewById(R.id.eTELEFON);
                EditText sira_data = findViewById(R.id.eSIRA);

                String sAD = ad_data.getText().toString();
                String sTEL = tel_data.getText().toString();
                String sSIRA = sira_data.getText().toString();
                // Removes '#', ',' and ';' from the name, so "Ali, Veli;" is stored as "Ali Veli".
                sAD = sAD.replaceAll("[#]", "");
                sAD = sAD.replaceAll("[,]", "");
                sAD = sAD.replaceAll("[;]", "");


                // The check runs after stripping, so a name made only of those characters counts
                // as empty; the placeholder code "0" also blocks the save.
                if (secilen_deger.equals("0") || sAD.equals("") || sTEL.equals("") || sSIRA.equals("")) {
                    Toast.makeText(TekekleActivity.this, "Bütün Boş Alanları DOLDUNUZ !", Toast.LENGTH_SHORT).show();
                } else {


                    DatabaseHelper db = new DatabaseHelper(TekekleActivity.this);
                    // The returned string is parsed as an int and throws NumberFormatException if
                    // it is not numeric; any value of 0 or more counts as success. The fields stay
                    // filled afterwards.
                    int ss = Integer.parseInt(db.addNote_TABLE_Veri(sAD, sTEL, sSIRA, secilen_deger));

                    if (ss >= 0) {
                        Toast.makeText(TekekleActivity.this, "Başarıyla Eklendi", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TekekleActivity.this, "Hata Oluştu !", Toast.LENGTH_SHORT).show();
                    }
                }
            }


        });

        // Fills sp_text and sp_value before any click handler can read them.
        GrupCek();


    }
}
