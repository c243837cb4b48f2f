/*
 * Manages the phone list of a selected group: the group spinner, importing numbers from a text
 * file or from the device contacts, bulk delete, removing duplicate numbers, resetting send
 * status, and a list of rows, each with edit and delete buttons. The parallel arrays sp_text and
 * sp_value are filled once by GrupCek in onCreate. Every action then reads the spinner position
 * and turns it into a group value through sp_value. File import has two steps: onActivityResult
 * stores the chosen path in p_path, and a confirm dialog then reads that path on a worker thread.
 * The worker threads change the ProgressBar and show toasts by posting back to the UI thread.
 */
package com.obraren.myapplication;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.opencsv.CSVReader;
import com.opencsv.CSVReaderBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

public class ListeActivity extends AppCompatActivity {

    Cursor cursorz;

    /**
     * Labels shown in the spinner, paired by index with sp_value below. Index 0 is always the
     * placeholder, whose value "0" the action handlers treat as "no group chosen". Both arrays
     * stay null until GrupCek runs, so any handler that indexes sp_value depends on onCreate
     * having called it.
     */
    String[] sp_text = null;
    String[] sp_value = null;

    /**
     * Builds the spinner data from the group rows of DatabaseHelper. Each row is split on "~",
     * with the value before it and the label after it. For example, the row "7~Work" gives
     * sp_value[1]="7" and sp_text[1]="Work". A row without "~" makes data[1] throw. With no
     * groups, only the placeholder entry is shown.
     */
    public void GrupCek(){
        DatabaseHelper DH = new DatabaseHelper(this);
        String[] Grup_all =    DH.getNode_TABLE_Grup();

        sp_text = new String[Grup_all.length+1];
        sp_value = new String[Grup_all.length+1];

        sp_text[0] ="GRUP SEÇİNİZ";
        sp_value[0] ="0";

        if(Grup_all.length>0){
            // Array slot i takes row i-1, because slot 0 is already taken by the placeholder.
            for(int i=1; i <= Grup_all.length; i++) {
                String r_txt = Grup_all[i-1];
                String data[] = r_txt.split("~");
                String text = data[1];
                String value = data[0];
                sp_text[i] = text;
                sp_value[i] = value;
            }

        }
        //SPİNNER
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinertext, sp_text);
        dataAdapter.setDropDownViewResource(R.layout.spinner_selector);
        Spinner spinner = findViewById(R.id.spinner);
        spinner.setAdapter(dataAdapter);
    }
    /**
     * Counts the lines or CSV rows that pass the first prefix filter in either reader. It is
     * shared across imports, and nothing in this class resets it.
     */
    int ss = 0;
    /**
     * Path of the text file last chosen through the file chooser. onActivityResult writes it on
     * the UI thread. The import thread reads it and sets it back to "" after one import, so each
     * chosen file is imported at most once.
     */
    public String p_path ="";

    /**
     * Starts the text-file import. It first shows the expected file format. On confirm, if a group
     * is selected, it opens the file chooser and then immediately shows the import confirmation
     * dialog for that group.
     */
    public void Alert_Bildirim(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("BİLDİRİM");
        builder.setMessage("Listeye Telefon Eklemek için .txt dosyası : 'AD', 'TELEFON' verileri alt alta eklenmiş olması veya sadece 'TELEFON' içermesi gereklidir !");

        builder.setPositiveButton("ANLADIM",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        //spinner
                        Spinner spinner = findViewById(R.id.spinner);
                        int position = spinner.getSelectedItemPosition();
                        // Integer.valueOf throws if the stored group value is not numeric. The
                        // round trip through Integer also normalises the value, so "07" becomes
                        // "7" before it is passed on.
                        Integer x_value = Integer.valueOf(sp_value[position]);

                        if(!String.valueOf(x_value).equals("0")){

                        Intent intent = new Intent();
                        intent.setType("*/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        // Request code 123 is the one onActivityResult checks before it accepts
                        // the returned Uri as the import source.
                        startActivityForResult(Intent.createChooser(intent, "Bir .txt dosyası seç"), 123);
                            // This dialog opens while the chooser is still in front. Its worker
                            // reads p_path only when "İÇE AKTAR" is pressed, so the chooser result
                            // has to have arrived by then. Otherwise p_path is "" and the thread
                            // ends without touching the progress bar or showing a toast.
                            Alert_Hepsiniiceaktar(String.valueOf(x_value));
                        }else{
                            Toast.makeText(ListeActivity.this, "Lütfen Grup Seçiniz !", Toast.LENGTH_SHORT).show();
                        }



                    }
                });
        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }


    /**
     * Asks for confirmation and then runs the duplicate-number removal in DatabaseHelper across
     * the stored list. It does not redraw the list afterwards, so the rows on screen stay as they
     * were until the list is loaded again.
     */
    public void Alert_Bildirim_aynisil(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("BİLDİRİM");
        builder.setMessage("Listenizde bulunan Telefon Numaralarını Tara ve Aynı numaraları sil !");

        builder.setPositiveButton("ANLADIM",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The delete runs off the UI thread. The progress bar is shown before it
                        // and hidden after it, and both changes are posted back to the UI thread.
                        new Thread(()-> {



                            // runOnUiThread followed by post still ends up on the UI thread. The
                            // extra post only puts the visibility change behind any work already
                            // queued on the view.
                            ListeActivity.this.runOnUiThread(() -> {
                                ProgressBar progressBar=findViewById(R.id.loadingCenter);
                                progressBar.post(()->{
                                    progressBar.setVisibility(View.VISIBLE);
                                });
                            });

                            DatabaseHelper DH = new DatabaseHelper(ListeActivity.this);
                            DH.delete_aynitelefonsil();


                            ListeActivity.this.runOnUiThread(() -> {
                                ProgressBar progressBar= findViewById(R.id.loadingCenter);
                                progressBar.post(()->{
                                    progressBar.setVisibility(View.GONE);
                                    // The success toast is shown whatever the delete did, because
                                    // the return value of delete_aynitelefonsil is not checked
                                    // here.
                                    Toast.makeText(ListeActivity.this, "AYNI TELEFONLAR BAŞARIYLA SİLİNDİ !", Toast.LENGTH_SHORT).show();

                                });
                            });

                        }).start();

                    }
                });
        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Confirmation step of the text-file import. x_Str is the group value chosen in
     * Alert_Bildirim. The file is parsed by readPhonesFromFile on a worker thread, and the result
     * string picks the toast.
     */
    public void Alert_Hepsiniiceaktar(String x_Str){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("BİLDİRİM");
        builder.setMessage("Tüm Veriler İçeaktarılacak Onaylıyor musunuz?");

        builder.setPositiveButton("İÇE AKTAR",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        new Thread(()-> {
                            // If no file was accepted by onActivityResult, the whole block is
                            // skipped silently.
                            if (!p_path.equals("")) {

                                ListeActivity.this.runOnUiThread(() -> {
                                    ProgressBar progressBar=findViewById(R.id.loadingCenter);
                                    progressBar.post(()->{
                                        progressBar.setVisibility(View.VISIBLE);
                                    });
                                });

                                // This call blocks until the whole file has been read. It returns
                                // "1" or "0", as described in the comment on the toast branch
                                // below.
                                String durum = readPhonesFromFile(p_path, x_Str);
                                // Clearing the path here means a second confirmation without a new
                                // pick does nothing.
                                p_path="";


                                ListeActivity.this.runOnUiThread(() -> {
                                    ProgressBar progressBar= findViewById(R.id.loadingCenter);
                                    progressBar.post(()->{
                                        progressBar.setVisibility(View.GONE);
                                        // "1" means at least one line was inserted and the whole
                                        // file was read. "0" covers both a file with no accepted
                                        // lines and a read error.
                                        if(durum.equals("1")){
                                            Toast.makeText(ListeActivity.this, "VERİLER BAŞARIYLA İÇEAKTARILDI !", Toast.LENGTH_SHORT).show();
                                        }else{
                                            Toast.makeText(ListeActivity.this, "HATA OLUŞTU !", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                });

                            }

                        }).start();



                    }
                });
        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }



    /**
     * Resets the send status of every row in the selected group through
     * updateNote_TABLE_Veri_sifirla, then redraws the list. The reset itself runs on the UI
     * thread.
     */
    public void Alert_HepsiniSifirla(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("BİLDİRİM");
        builder.setMessage("Tüm Gönderim Durumu Sıfırlanacak Onaylıyor musunuz?");

        builder.setPositiveButton("HEPSİNİ SIFIRLA",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        //spinner
                        Spinner spinner = findViewById(R.id.spinner);
                        int position = spinner.getSelectedItemPosition();
                        Integer x_value = Integer.valueOf(sp_value[position]);
                        if(!String.valueOf(x_value).equals("0")){


                            DatabaseHelper DH = new DatabaseHelper(ListeActivity.this);
                            DH.updateNote_TABLE_Veri_sifirla(String.valueOf(x_value));
                            Toast.makeText(ListeActivity.this, "HEPSİ BAŞARIYLA SIFIRLANDI !", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(ListeActivity.this, "Lütfen Grup Seçiniz !", Toast.LENGTH_SHORT).show();
                        }

                            // This runs in both branches. With the placeholder selected,
                            // VeriListele shows its own "choose a group" toast, so two toasts
                            // appear.
                            VeriListele();


                    }
                });
        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }


    /**
     * Imports the device contacts into the selected group. Each contact that has a mobile number
     * becomes one row with send status "0". The import needs READ_CONTACTS, and the heavy work
     * runs on a worker thread.
     */
    public void alert_RehberiEkle(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("BİLDİRİM");
        builder.setMessage("Rehberiniz İçeAktarılacak Onaylıyor musunuz?");

        builder.setPositiveButton("HEPSİNİ AKTAR",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        //spinner
                        Spinner spinner = findViewById(R.id.spinner);
                        int position = spinner.getSelectedItemPosition();
                        Integer x_value = Integer.valueOf(sp_value[position]);
                        // After the Integer round trip the value can never be empty, so in
                        // practice only the placeholder "0" is rejected.
                        if(!String.valueOf(x_value).equals("0") && !String.valueOf(x_value).equals("")){

                            // The contacts query needs READ_CONTACTS. While it is not granted it is
                            // asked for again, and the import waits for the next press.
                            if (getApplicationContext().checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(ListeActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 113);
                                return;
                            }
                            // It runs on a worker thread because it issues one extra query and
                            // opens one DatabaseHelper per contact.
                            new Thread(()-> {

                                ListeActivity.this.runOnUiThread(() -> {
                                    ProgressBar progressBar=findViewById(R.id.loadingCenter);
                                    progressBar.post(()->{
                                        progressBar.setVisibility(View.VISIBLE);
                                    });
                                });

                                // Blocks the worker until every contact has been processed. No
                                // success toast follows, only the progress bar is hidden.
                                getContactsANDphones(String.valueOf(x_value));


                                ListeActivity.this.runOnUiThread(() -> {
                                    ProgressBar progressBar= findViewById(R.id.loadingCenter);
                                    progressBar.post(()->{
                                        progressBar.setVisibility(View.GONE);
                                    });
                                });

                            }).start();


                            } else {



                            Toast.makeText(ListeActivity.this, "Lütfen Grup Seçiniz !", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Deletes every phone row of the selected group after confirmation.
     */
    public void Alert_HepsiniSil(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("BİLDİRİM");
        builder.setMessage("Tüm Veriler Silinecek Onaylıyor musunuz?");

        builder.setPositiveButton("HEPSİNİ SİL",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        //spinner
                        Spinner spinner = findViewById(R.id.spinner);
                        int position = spinner.getSelectedItemPosition();
                        Integer x_value = Integer.valueOf(sp_value[position]);
                        if(!String.valueOf(x_value).equals("0")){
                            DatabaseHelper DH = new DatabaseHelper(ListeActivity.this);
                            // temp is the count returned by delete_butuntelefonlar.
                            int temp=DH.delete_butuntelefonlar(String.valueOf(x_value));
                            // If the count is zero, no toast appears and the list is not redrawn,
                            // so the screen still shows the old rows.
                            if(temp>0){
                                Toast.makeText(ListeActivity.this, "HEPSİ BAŞARIYLA SİLİNDİ !", Toast.LENGTH_SHORT).show();
                                VeriListele();
                            }
                        }else{
                            Toast.makeText(ListeActivity.this, "Lütfen Grup Seçiniz !", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }


    /**
     * Returns the number of the contact's last TYPE_MOBILE phone row, in cursor order. Rows of
     * other types are ignored. For example, a contact with a home number and two mobile numbers
     * yields the second mobile number. A contact with no mobile number yields "", which
     * getContactsANDphones treats as "skip".
     */
    public String GetPhoneNumber(String contactID){
        String phoneNo="";
        Cursor cursor2 = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactID}, null);
        // The getCount check is redundant with moveToNext returning false on an empty cursor.
        // Either way, an empty cursor leaves phoneNo as "".
        if (cursor2.getCount() > 0) {
            while (cursor2.moveToNext()) {
                int type = cursor2.getInt(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                // The switch has a single case, so every other phone type falls through without
                // changing phoneNo.
                switch (type) {
                    case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                        String strphone = cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phoneNo =  strphone;
                        break;
                }
            }
        }
        cursor2.close();
        return phoneNo;
    }


    /**
     * Walks every row of the contacts provider. For each contact it looks up a mobile number
     * through GetPhoneNumber and stores the display name, the number, send status "0" and the
     * group x_Str through addNote_TABLE_Veri. It opens one DatabaseHelper per inserted contact and
     * one extra phone query per contact that has a number.
     */
    public void getContactsANDphones(String x_Str) {
        Cursor phones = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null,null,null, null);
        if (phones.getCount() > 0) {
            while (phones.moveToNext()){
                String contactID = phones.getString(phones.getColumnIndex(ContactsContract.Contacts._ID));
                String name=phones.getString(phones.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String HAS_PHONE_NUMBER = phones.getString(phones.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                String phoneNumber = "";
                // HAS_PHONE_NUMBER is read as text and compared with "1". Contacts that are not
                // flagged skip the phone query and end up with "".
                if (HAS_PHONE_NUMBER.equals("1")) {
                    phoneNumber = GetPhoneNumber(contactID);
                }
                // Only hyphens and spaces are removed. For example, "0532 123-45 67" becomes
                // "05321234567", while brackets, dots and a leading "+" are kept.
                phoneNumber = phoneNumber.replaceAll("-", "").replaceAll(" ", "");
                // Contacts without a mobile number are skipped, so they add no empty rows to the
                // group.
                if(!phoneNumber.equals("")){
                    DatabaseHelper db = new DatabaseHelper(ListeActivity.this);
                    db.addNote_TABLE_Veri(name,phoneNumber,"0",x_Str);
                }
            }
        }
        phones.close();
    }


    /**
     * Deletes one phone row by its id. The success toast appears only when delete_telefonsil
     * returns exactly 1. Any other count, including 0, shows the failure toast.
     */
    public void TelefonuSil(String teL_ID){
        DatabaseHelper db = new DatabaseHelper(ListeActivity.this);
        int silMI = db.delete_telefonsil(teL_ID);
        if(silMI==1){
            Toast.makeText(ListeActivity.this, "Başarıyla Silindi", Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(ListeActivity.this, "Silinemedi", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Rebuilds the phone list for the selected group. It clears the container and then adds one
     * block per row: the row text, followed by a horizontal bar holding a delete button and an
     * edit button. At the end it updates the total count label. With the placeholder selected, it
     * only shows a toast and leaves the current list on screen.
     */
    public void VeriListele(){
        //spinner
        Spinner spinner = findViewById(R.id.spinner);
        int position = spinner.getSelectedItemPosition();
        // This reads the spinner and sp_value just like the dialog handlers do, so the list always
        // follows the current spinner choice, not the group used by an earlier action.
        Integer x_value = Integer.valueOf(sp_value[position]);
        if(!String.valueOf(x_value).equals("0")){

            DatabaseHelper DH = new DatabaseHelper(this);
            // Each returned string is split on "#", and element 1 is used as the row id for the
            // edit and delete buttons.
            String[] phones_all =    DH.getNode_TABLE_Liste(String.valueOf(x_value));

            if(!phones_all.equals(null)){

                LinearLayout layx4 = findViewById(R.id.liste);
                // All previous rows are removed first, so repeated calls, for example after a
                // delete, replace the list instead of adding to it.
                layx4.removeAllViews();


                String[] strarr;
                for(int i=0; i < phones_all.length; i=i+1) {
                    LinearLayout myLinearLayout2 = new LinearLayout(this);
                    myLinearLayout2.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams myLayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    myLinearLayout2.setLayoutParams(myLayoutParams3);

                    LinearLayout myLinearLayout23 = new LinearLayout(this);
                    myLinearLayout23.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams myLayoutParams33 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    myLinearLayout23.setLayoutParams(myLayoutParams33);


                    //İD
                    String r_txt = phones_all[i];
                    // A row with no "#" makes strarr[1] throw. For example, "x#42" gives idd "42".
                    strarr = r_txt.split("#");
                    String idd = strarr[1];

                    TextView tx = new TextView(this);
                    tx.setId(i+1 );
                    tx.setTextSize(18);
                    // The whole row string is shown as HTML, so any markup in it is rendered
                    // rather than shown as plain text.
                    tx.setText(android.text.Html.fromHtml(phones_all[i]));
                    tx.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                    Button btn = new Button(this);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams2.setMargins(3,3,3,3);
                    layoutParams2.weight=1;
                    btn.setLayoutParams(layoutParams2);
                    btn.setId(i+1);
                    btn.setTextSize(18);
                    btn.setTextColor(Color.WHITE);
                    btn.setBackgroundColor(Color.parseColor("#4CAF50"));
                    btn.setText("DÜZENLE");
                    btn.setPadding(0,10,0,0);
                    btn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {



                            //ÖZEL PREFERANC
                            SharedPreferences sp= getSharedPreferences("tel_SHARED", Context.MODE_PRIVATE);
                            SharedPreferences.Editor Ed=sp.edit();
                            Ed.clear();
                            Ed.apply();

                            //ÖZEL PREFERANC
                            SharedPreferences settings = ListeActivity.this.getSharedPreferences("tel_SHARED", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putString("TelID", idd);
                            editor.apply();

                            // finish() removes this screen, so the list is built again from
                            // onCreate when it is opened next.
                            Intent intent = new Intent(ListeActivity.this,TelDuzenleActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });






                    Button btn2 = new Button(this);
                    LinearLayout.LayoutParams layoutParams22 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams22.weight=1;
                    btn2.setLayoutParams(layoutParams22);

                    layoutParams22.setMargins(3,3,3,3);

                    btn2.setId(i+1);
                    btn2.setTextSize(18);
                    btn2.setText("SİL");
                    btn2.setTextColor(Color.WHITE);
                    btn2.setBackgroundColor(Color.parseColor("#4CAF50"));
                    btn2.setPadding(0,10,0,0);
                    btn2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {


                            // Deletes this row's id, then redraws the whole list so the counter
                            // and the remaining rows match the database.
                            TelefonuSil(idd);
                            VeriListele();


                        }
                    });

                    // The delete button is added before the edit button, so it appears on the
                    // left.
                    myLinearLayout23.addView(btn2);
                    myLinearLayout23.addView(btn);



                    myLinearLayout2.addView(tx);
                    myLinearLayout2.addView(myLinearLayout23);


                    layx4.addView(myLinearLayout2);






                }

                // The total shows the number of rows returned for the group, which is also the
                // number of blocks just drawn.
                TextView txt = findViewById(R.id.textViewAAA);
                txt.setText("Telefonlar : (Toplam : "+phones_all.length+" Adet)");

            }









        }
        else{
            Toast.makeText(ListeActivity.this, "Lütfen Grup Seçiniz !", Toast.LENGTH_SHORT).show();
        }




    }


    /**
     * Sets the layout and disables back navigation. It wires each button either to a confirm
     * dialog or to a screen change. GrupCek has to run here, because every handler indexes
     * sp_value. Finally it asks for READ_CONTACTS up front if it is not granted yet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liste);

        // Back navigation is disabled on this screen
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

            }
        });


        // Opens the single-entry screen and finishes this one. Navigating away always replaces
        // this activity rather than stacking on top of it.
        Button btnhme = findViewById(R.id.buttonTek);
        btnhme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ListeActivity.this,TekekleActivity.class);
                startActivity(intent);
                finish();
            }
        });


        // Goes to TopluSmsActivity2. This button, not the system back key, is the way out of this
        // screen.
        Button btn = findViewById(R.id.buttonGeri);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ListeActivity.this,TopluSmsActivity2.class);
                startActivity(intent);
                finish();
            }
        });



        Button btn3 = findViewById(R.id.buttonGonderimSifirla);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            Alert_HepsiniSifirla();
            }
        });


        Button btnrehber = findViewById(R.id.buttonRehber);
        btnrehber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert_RehberiEkle();
            }
        });



        // Despite its id, this button starts the text-file import flow.
        Button btn2 = findViewById(R.id.buttonRefresh);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Alert_Bildirim();
            }
        });

        Button btnayni = findViewById(R.id.buttonAyniTelefon);
        btnayni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Alert_Bildirim_aynisil();
            }
        });


        // Loads the list for the current spinner choice. The list is not filled automatically when
        // the screen opens.
        Button btn3x = findViewById(R.id.buttonGetir);
        btn3x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VeriListele();
            }
        });

        Button btnsil = findViewById(R.id.buttonSil);
        btnsil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Alert_HepsiniSil();
            }
        });


        GrupCek();

        //RUN TIME
        if (getApplicationContext().checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // Request code 113. Importing from the contacts asks again while it is not granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 113);
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consumes the back key by returning true for KEYCODE_BACK. Every other key goes to the
        // default handling.
        return (keyCode == KeyEvent.KEYCODE_BACK) ? true : super.onKeyDown(keyCode, event);

    }




    /**
     * Reads a text file line by line and stores phone rows for group x_Str. A line is accepted in
     * two stages. First, the trimmed line must contain one of the listed prefixes anywhere. Then
     * braces are removed, the line is split into name and number on the first comma, and the
     * number must start with one of the same prefixes. For example, "{A,05321234567}" passes the
     * first check, becomes name "A" and number "05321234567", and is inserted.
     */
    public String readPhonesFromFile(String Path_txt, String x_Str) {
        String ReadResult = "0"; // 0: bir şey yapılmadı   1:başarıyla eklendi
        File file = new File(Path_txt);
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = br.readLine()) != null) {
                // Only the whole line is trimmed. In "A, 05321234567" the number keeps its leading
                // space, so it fails the startsWith check and is skipped without a message.
                String gsm = line.trim();
                // This is only a coarse filter: a line such as "A,9995320000" passes it because it
                // contains "532". The exact check on the number comes below.
                if ((gsm.contains("0532")  ||  gsm.contains("0533")  ||  gsm.contains("0534")   ||  gsm.contains("0535")   ||  gsm.contains("0536") ||
                        gsm.contains("0537")  ||   gsm.contains("0538")  ||   gsm.contains("0541")  ||  gsm.contains("0542")   ||  gsm.contains("0543")    ||
                        gsm.contains("0544")  ||   gsm.contains("0545")  ||   gsm.contains("0546")  ||  gsm.contains("0547")   ||  gsm.contains("0548")    ||
                        gsm.contains("0549") ||    gsm.contains("0501")   ||   gsm.contains("0502")  ||  gsm.contains("0503")   ||  gsm.contains("0504")    ||
                        gsm.contains("0505")  ||   gsm.contains("0506")  ||   gsm.contains("0507")  ||  gsm.contains("532")   ||   gsm.contains("533")  ||
                        gsm.contains("534")  ||    gsm.contains("535")    ||   gsm.contains("536")  ||   gsm.contains("537")  ||   gsm.contains("538") ||
                        gsm.contains("541")     || gsm.contains("542")    ||   gsm.contains("543") ||   gsm.contains("544")  ||   gsm.contains("545") ||
                        gsm.contains("546") ||    gsm.contains("547")  ||   gsm.contains("548")   || gsm.contains("549")   ||  gsm.contains("501") ||
                        gsm.contains("502") ||   gsm.contains("503")    ||   gsm.contains("504")   || gsm.contains("505")   || gsm.contains("506")  ||
                        gsm.contains("507")    ))
                {
                    // Only curly braces are removed. Other characters around the number stay and
                    // can make the prefix check fail.
                    String str = gsm.replaceAll("[{]","").replaceAll("[}]","");
                    ss++;
                    String name = "";
                    String tel = "";
                    // With several commas, only the first two fields are used, as name and number.
                    // A line ending in a comma, such as "A,", has no data[1] and throws. That ends
                    // the read in the catch block, while rows inserted before it stay stored.
                    if(str.contains(",")){
                        String data[] = str.split(",");
                        name = data[0];
                        tel = data[1];
                        str=tel;
                    }
                    else
                    {
                        // A line without a comma is taken as a bare number and stored under the
                        // fixed name "Kisi".
                        name = "Kisi";
                        tel = str;
                    }
                    if(str.startsWith("0532") ||  str.startsWith("0533") ||  str.startsWith("0534")||  str.startsWith("0535")||  str.startsWith("0536") ||
                            str.startsWith("0537") || str.startsWith("0538") || str.startsWith("0541") || str.startsWith("0542") || str.startsWith("0543")  ||
                            str.startsWith("0544") || str.startsWith("0545") || str.startsWith("0546") || str.startsWith("0547") || str.startsWith("0548") ||
                            str.startsWith("0549") || str.startsWith("0501")  || str.startsWith("0502") || str.startsWith("0503") || str.startsWith("0504")  ||
                            str.startsWith("0505") || str.startsWith("0506") || str.startsWith("0507") || str.startsWith("532") || str.startsWith("533") ||
                            str.startsWith("534") || str.startsWith("535") || str.startsWith("536") || str.startsWith("537") || str.startsWith("538") ||
                            str.startsWith("541") || str.startsWith("542") || str.startsWith("543") || str.startsWith("544") || str.startsWith("545") ||
                            str.startsWith("546") || str.startsWith("547") || str.startsWith("548") || str.startsWith("549") || str.startsWith("501") ||
                            str.startsWith("502") || str.startsWith("503") || str.startsWith("504") || str.startsWith("505") || str.startsWith("506") || str.startsWith("507")
                    )
                    {
                        DatabaseHelper db = new DatabaseHelper(ListeActivity.this);
                        db.addNote_TABLE_Veri(name, tel, "0", x_Str);
                        // Becomes "1" on the first insert. An exception on a later line sets it
                        // back to "0".
                        ReadResult = "1";
                    }

                }
            }
        } catch (Exception e) {
            // Any exception, including a missing file or a short comma line, ends the loop. The
            // method then returns "0", even if earlier lines were already inserted.
            e.printStackTrace();
            ReadResult = "0";
            // Called from a worker thread, so the toast is posted to the UI thread
            runOnUiThread(() -> Toast.makeText(ListeActivity.this, ".TXT dosyanız Doğru Formatta Değildir !", Toast.LENGTH_SHORT).show());
        }
        return ReadResult;
    }

    /**
     * Reads a CSV file whose first line is skipped as a header. It uses column 0 as the name and
     * column 1 as the number, stores rows whose number starts with one of the four-digit prefixes,
     * and does nothing when x_Str is "0". All rows are loaded into memory with readAll before any
     * row is checked.
     */
    public String getUrlContents(String URL, String x_Str) {
        String ReadResult = "0"; // 0: bir şey yapılmadı   1:başarıyla eklendi
        if(!x_Str.equals("0")){
        try (FileReader fileReader = new FileReader(URL);
             CSVReader reader = new CSVReaderBuilder(fileReader).withSkipLines(1).build()) {
            //READ ALL ROWS
            List<String[]> allRows = reader.readAll();
            for (String[] row :allRows) {
                // A row with fewer than two columns throws here and ends the whole read in the
                // catch block.
                String gsm = row[1];
                if ((gsm.contains("0532")    ||  gsm.contains("0533")  ||  gsm.contains("0534")   ||  gsm.contains("0535")   ||  gsm.contains("0536") ||
                        gsm.contains("0537")  ||   gsm.contains("0538")  ||   gsm.contains("0541")  ||  gsm.contains("0542")   ||  gsm.contains("0543")    ||
                        gsm.contains("0544")  ||   gsm.contains("0545")  ||   gsm.contains("0546")  ||  gsm.contains("0547")   ||  gsm.contains("0548")    ||
                        gsm.contains("0549") ||    gsm.contains("0501")   ||   gsm.contains("0502")  ||  gsm.contains("0503")   ||  gsm.contains("0504")    ||
                        gsm.contains("0505")  ||   gsm.contains("0506")  ||   gsm.contains("0507")
                        ))
                {
                    // Unlike the text reader, the number is not trimmed or split, so a leading
                    // space makes the startsWith check fail.
                    String str = row[1].replaceAll("[{]", "").replaceAll("[}]", "");
                    ss++;

                    if(str.startsWith("0532") ||  str.startsWith("0533") ||  str.startsWith("0534")||  str.startsWith("0535")||  str.startsWith("0536") ||
                            str.startsWith("0537") || str.startsWith("0538") || str.startsWith("0541") || str.startsWith("0542") || str.startsWith("0543")  ||
                            str.startsWith("0544") || str.startsWith("0545") || str.startsWith("0546") || str.startsWith("0547") || str.startsWith("0548") ||
                            str.startsWith("0549") || str.startsWith("0501")  || str.startsWith("0502") || str.startsWith("0503") || str.startsWith("0504")  ||
                            str.startsWith("0505") || str.startsWith("0506") || str.startsWith("0507")
                    )
                    {

                        DatabaseHelper db = new DatabaseHelper(ListeActivity.this);
                        db.addNote_TABLE_Veri(row[0], str, "0", x_Str);

                    }
                    // This is set as soon as a row passes the contains check, even if the
                    // startsWith check then skips it. "1" therefore does not mean that a row was
                    // stored.
                    ReadResult = "1";

                }
            }
        } catch (Exception exception) {
            ReadResult = "0";
            // This toast is created on whatever thread is running this method.
            Toast.makeText(ListeActivity.this, ".CSV dosyanız Doğru Formatta Değildir !", Toast.LENGTH_SHORT).show();
        }
        }
        return ReadResult;
    }

    /**
     * Last Uri returned by the chooser. Only the path derived from it is used for the import.
     */
    public Uri selectedfile = null;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 123 with RESULT_OK are handled. A cancelled chooser leaves
        // p_path as it was.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            selectedfile = data.getData();
            // FileHelper turns the content Uri into a file path. The text reader needs that path,
            // because it opens the file through FileReader rather than through the content
            // resolver.
            String realpath = FileHelper.getRealPathFromURI(ListeActivity.this, selectedfile);

            // The last three characters of the path are compared case-sensitively. "liste.txt"
            // passes and "liste.TXT" is rejected, as is a Uri whose provider gives no path. A path
            // shorter than three characters makes substring throw.
            if(realpath != null && realpath.substring(realpath.length()-3,realpath.length()).equals("txt")){
                p_path = realpath;
            }else{
                Toast.makeText(ListeActivity.this, ".TXT dosyası yükleyebilirsiniz !", Toast.LENGTH_SHORT).show();
            }

        }
    }

}
