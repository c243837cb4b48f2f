/*
 * Lists message templates in a spinner and copies the selected one's title and text into the two
 * fields. Those fields feed three buttons: save as new, update the selection, and delete the
 * selection. Each change goes through DatabaseHelper and is followed by MesajCek, which rebuilds
 * the spinner and its id array. sp_valueM maps each spinner position to a template id, with "0" at
 * the placeholder. secilenMesaj and the listener read it, so MesajCek must have run before them.
 */
package com.obraren.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen for writing, changing and deleting message templates. The templates are listed in
 * spinnerMesaj the same way as TopluSmsActivity2's MesajCek lists them.
 */
public class MesajActivity extends AppCompatActivity {
    /**
     * Parallel arrays of shown titles and template ids, replaced on every MesajCek.
     */
    String[] sp_textM = null;
    String[] sp_valueM = null;

    /**
     * Index 0 is the "MESAJ SEÇ" placeholder with value "0"; each template row "id~title" follows.
     */
    public void MesajCek() {
        DatabaseHelper objDB = new DatabaseHelper(MesajActivity.this);
        // Each row comes back as "id~title".
        String[] aa = objDB.getNode_TABLE_Mesaj();
        // One slot more than the rows, for the placeholder at index 0.
        sp_textM = new String[aa.length + 1];
        sp_valueM = new String[aa.length + 1];
        sp_textM[0] = "MESAJ SEÇ";
        sp_valueM[0] = "0";
        // Row i - 1 goes to position i. For example, {"4~Bayram"} gives the texts {"MESAJ SEÇ",
        // "Bayram"} and the ids {"0", "4"}.
        for (int i = 1; i <= aa.length; i++) {
            String[] part = aa[i - 1].split("~");
            sp_textM[i] = part[1];
            sp_valueM[i] = part[0];
        }

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinertext, sp_textM);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_selector);
        final Spinner sItems = findViewById(R.id.spinnerMesaj);
        sItems.setAdapter(spinnerArrayAdapter);
    }

    /**
     * Gives the id of the chosen template, or "0" when the placeholder is selected.
     */
    private String secilenMesaj() {
        final Spinner spinner = findViewById(R.id.spinnerMesaj);
        return sp_valueM[spinner.getSelectedItemPosition()];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mesaj);

        // System back is swallowed, as on the other screens; buttonGeri leaves.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

            }
        });

        final EditText baslik_data = findViewById(R.id.eBASLIK);
        final EditText mesaj_data = findViewById(R.id.eMESAJ);

        final Spinner spinner = findViewById(R.id.spinnerMesaj);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the placeholder leaves the fields as they are.
                if (!sp_valueM[position].equals("0")) {
                    DatabaseHelper db = new DatabaseHelper(MesajActivity.this);
                    // "id~title~text~status"
                    String[] part = db.getNode_TABLE_Mesaj_Tek(sp_valueM[position]).split("~");
                    // part[1] is the title and part[2] the text; they go into the fields for
                    // editing.
                    baslik_data.setText(part[1]);
                    mesaj_data.setText(part[2]);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        final Button button_geri = findViewById(R.id.buttonGeri);
        button_geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callScreenIntent = new Intent(MesajActivity.this, TopluSmsActivity2.class);
                startActivity(callScreenIntent);
                // Finishes this screen after starting the bulk screen, so it is not kept behind
                // it.
                MesajActivity.this.finish();
            }
        });

        final Button buttonSend = findViewById(R.id.buttonSend);
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sBASLIK = baslik_data.getText().toString();
                String sMESAJ = mesaj_data.getText().toString();
                // A new template needs both title and text.
                if (sBASLIK.equals("") || sMESAJ.equals("")) {
                    Toast.makeText(MesajActivity.this, "Bütün Boş Alanları DOLDUNUZ !", Toast.LENGTH_SHORT).show();
                } else {
                    DatabaseHelper db = new DatabaseHelper(MesajActivity.this);
                    // New templates are saved with status "1".
                    db.addNote_TABLE_MESAJ(sBASLIK, sMESAJ, "1");
                    Toast.makeText(MesajActivity.this, "Mesaj Başarıyla Kaydedildi !", Toast.LENGTH_SHORT).show();
                    MesajCek();
                }
            }
        });

        final Button buttonGuncelle = findViewById(R.id.buttonGuncelle);
        buttonGuncelle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sBASLIK = baslik_data.getText().toString();
                String sMESAJ = mesaj_data.getText().toString();
                // The selection is checked before the fields, so with nothing selected the user
                // sees the select message even if the fields are empty.
                if (secilenMesaj().equals("0")) {
                    Toast.makeText(MesajActivity.this, "Lütfen Mesaj Seçiniz !", Toast.LENGTH_SHORT).show();
                } else if (sBASLIK.equals("") || sMESAJ.equals("")) {
                    Toast.makeText(MesajActivity.this, "Bütün Boş Alanları DOLDUNUZ !", Toast.LENGTH_SHORT).show();
                } else {
                    DatabaseHelper db = new DatabaseHelper(MesajActivity.this);
                    // Overwrites the selected template's title and text by its id.
                    db.updateNote_TABLE_MESAJ(sBASLIK, sMESAJ, "1", secilenMesaj());
                    Toast.makeText(MesajActivity.this, "Mesaj Başarıyla Güncellendi !", Toast.LENGTH_SHORT).show();
                    MesajCek();
                }
            }
        });

        final Button buttonSil = findViewById(R.id.buttonSil);
        buttonSil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secilenMesaj().equals("0")) {
                    Toast.makeText(MesajActivity.this, "Lütfen Mesaj Seçiniz !", Toast.LENGTH_SHORT).show();
                } else {
                    DatabaseHelper db = new DatabaseHelper(MesajActivity.this);
                    // Deletes the selected template by id. The relist below removes it from the
                    // spinner.
                    db.delete_mesaj(secilenMesaj());
                    Toast.makeText(MesajActivity.this, "Mesaj Başarıyla Silindi !", Toast.LENGTH_SHORT).show();
                    MesajCek();
                }
            }
        });

        // Fills the spinner once at start.
        MesajCek();
    }
}
