/*
 * Stores contact rows grouped under named groups, message texts, tasks that tie a message to a
 * group at a date, and time windows for tasks, all in one SQLite file managed through
 * SQLiteOpenHelper. Insert methods return the new row ID as text ("-1" when the insert fails), and
 * update methods return the number of rows they changed. Read methods return rows packed into
 * strings joined by "~", except getNode_TABLE_Veri, which uses ";", and getNode_TABLE_Liste, which
 * builds HTML. Contacts of a group are handed out one at a time: getNode_TABLE_Veri returns the
 * unsent contact with the lowest Sira, updateNote_TABLE_Veri marks it sent, and
 * updateNote_TABLE_Veri_sifirla marks the whole group unsent again. Tasks are found by an exact
 * GorevTarih match while Basladi is 0, and are then flagged through the updateNote_TABLE_Gorev_*
 * methods.
 */
package com.obraren.myapplication;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Sqlite veritabanı işlemlerini yapmak için yapılmış bir yardımcı sınıftır.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * File name of the database inside the app's private database folder; changing it makes the
     * helper create a new empty database instead of opening the existing one.
     */
    public static final String DATABASE_NAME = "database_smssendapp_arti.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, and that call
     * drops every table, so all stored data is lost.
     */
    public static final int DATABASE_VERSION = 2;
    //Tablo oluşturma kodları
    public static final String TABLE_NOTE_CREATE_VERI ="CREATE TABLE "+"tablo_veri"+" (ID INTEGER PRIMARY KEY AUTOINCREMENT, FirmaAD TEXT,Telefon TEXT,Tarih DATETIME,GrupID INTEGER,Sira INTEGER,GittiBit INTEGER)";
    /**
     * Groups table; GrupID in tablo_veri and tablo_gorev holds an ID from here, but no foreign key
     * is declared, so deleting a group leaves those rows in place.
     */
    public static final String TABLE_NOTE_CREATE_GRUP ="CREATE TABLE "+"tablo_grup"+" (ID INTEGER PRIMARY KEY AUTOINCREMENT, GrupAD TEXT,Durum INTEGER,GittiBit INTEGER)";
    /**
     * Message texts; tablo_gorev.MesajID points at an ID here, and getNode_TABLE_Mesaj_Tek reads
     * one row by that ID.
     */
    public static final String TABLE_NOTE_CREATE_MESAJ ="CREATE TABLE "+"tablo_mesaj"+" (ID INTEGER PRIMARY KEY AUTOINCREMENT, Mesaj TEXT,MesajBaslik TEXT,Durum INTEGER)";
    /**
     * Task table; Basladi, BildirimYap and Durdur start at 0 on insert and are set to 1 only by
     * the updateNote_TABLE_Gorev_* flag methods, while GorevTarih is matched by exact string
     * equality in the lookup queries.
     */
    public static final String TABLE_NOTE_CREATE_GOREV ="CREATE TABLE "+"tablo_gorev"+" (ID INTEGER PRIMARY KEY AUTOINCREMENT, GorevAd TEXT,MesajID INTEGER,GrupID INTEGER,GorevTarih DATETIME,AraSure INTEGER,Durum INTEGER,Durdur INTEGER,BildirimYap INTEGER,Basladi INTEGER)";
    /**
     * Time windows of a task; getNode_TABLE_Gorev_BUL_zaman compares these values with <= and >=,
     * so they must be stored in a format whose sort order follows time order, such as fixed-width
     * year-first text.
     */
    public static final String TABLE_NOTE_CREATE_GOREV_ZAMAN ="CREATE TABLE "+"tablo_gorev_zaman"+" (ID INTEGER PRIMARY KEY AUTOINCREMENT, GorevID INTEGER,BaslangicTarih DATETIME,BitisTarih DATETIME,Durum INTEGER)";

    /**
     * Oluşturulan yardımcı sınıfımızıın yapıcı metodudur.
     */
    public DatabaseHelper(Context context) {
        // The null cursor factory selects the default cursors, and the version passed here decides
        // whether onCreate or onUpgrade runs on the first open.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet, so a table
     * missing here is never created on devices that already have the file unless the version is
     * raised.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //Veritabanı oluşturulduğunda çalışır.
        //Uygulamamız için gerekli olacak tabloları oluşturmak için bu metodu kullanıyoruz.
        db.execSQL(TABLE_NOTE_CREATE_VERI);
        db.execSQL(TABLE_NOTE_CREATE_GRUP);
        db.execSQL(TABLE_NOTE_CREATE_MESAJ);
        db.execSQL(TABLE_NOTE_CREATE_GOREV);
        db.execSQL(TABLE_NOTE_CREATE_GOREV_ZAMAN);
    }



    /**
     * Any version change runs the same drop-and-recreate path, whatever the old and new numbers
     * are, so nothing is migrated from earlier schemas.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Veritabanı yükseltmesi olduğunda çalışan kodlardır.
        //Tüm tablolar silinip yeniden oluşturulur.
        db.execSQL("DROP TABLE IF EXISTS tablo_veri");
        db.execSQL("DROP TABLE IF EXISTS tablo_grup");
        db.execSQL("DROP TABLE IF EXISTS tablo_mesaj");
        db.execSQL("DROP TABLE IF EXISTS tablo_gorev");
        db.execSQL("DROP TABLE IF EXISTS tablo_gorev_zaman");
        // Recreating must come after the drops, because each CREATE TABLE statement fails if its
        // table still exists.
        onCreate(db);
    }
    /** Bu metodu kayıt eklemek için kullanıyoruz.
     *
     * @param firma_adi Kaydedilen kişinin, işyerinin yada kurumun adını belirtir
     * @param telefon Kaydedilecek olan telefonu belirtir.
     * @param sira Grupta hiç kayıt yoksa kullanılacak başlangıç sıra numarasını belirtir.
     * @param gruplar Kaydedilen tecnumaranın ekleneceği grubu belirtir.
     */
    public String addNote_TABLE_Veri(String firma_adi,String telefon,String sira,String gruplar ){
        // The starting value is replaced right away by the caller's sira on the next line.
        String sorgu_result="0";

        // A separate read handle is used to find the group's last Sira, and it is closed before
        // the writable handle is opened for the insert.
        SQLiteDatabase db_sorgu = getReadableDatabase();
        // The caller's sira is used only when the group has no rows yet; otherwise the query below
        // overwrites it.
        sorgu_result=sira;
        // Grubun son sıra numarasını bulup bir artırıyoruz.
        String RES_SQL_REG = "SELECT "+ "Sira" + " FROM " + "tablo_veri" +" WHERE "+"GrupID"+"=? ORDER BY ID DESC LIMIT 1";
        Cursor cTemp = db_sorgu.rawQuery(RES_SQL_REG, new String[]{String.valueOf(gruplar)});
        if((sira.equals("0"))){
            sorgu_result="0";
        }
        // LIMIT 1 makes this loop run at most once, and the value it reads is the Sira of the
        // group's most recently inserted row (highest ID), not the group's highest Sira.
        if (cTemp.moveToFirst()) {
            do{
                int regr = cTemp.getInt(0);
                sorgu_result = String.valueOf(regr);
            }while (cTemp.moveToNext());
        }
        cTemp.close();
        db_sorgu.close();
        // The chosen value is always incremented: if the last row in the group has Sira 7, the new
        // row gets 8; if the group is empty and sira is "3", the new row gets 4, and "0" gives 1.
        // A non-numeric sira with an empty group throws NumberFormatException here.
        int regr_s = Integer.parseInt(sorgu_result);
        int regr_d=regr_s+1;
        sorgu_result = String.valueOf(regr_d);


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("FirmaAD", firma_adi);
        values.put("Telefon", telefon);
        // GrupID arrives as text; the INTEGER column affinity stores numeric text as an integer,
        // so later GrupID=? lookups with the same text still match.
        values.put("GrupID",gruplar);
        values.put("Sira",sorgu_result);
        // New contacts start unsent, which makes them eligible for getNode_TABLE_Veri.
        values.put("GittiBit",0);
        values.put("Tarih","");
        // insert returns -1 when the row cannot be written, and that value is returned as the
        // string "-1".
        long id = db.insert("tablo_veri", null, values);
        db.close();
        return String.valueOf(id);
    }
    /**
     * gorev zamanı ekleniyor
     */
    public String addNode_TABLE_Gorev_Zaman(String GorevID,
                                            String BaslangicTarih,
                                            String BitisTarih,  String Durum){

        // Each call opens the writable database and closes it once the single insert is done.
        SQLiteDatabase db2 = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // The task ID is stored as a plain link; delete_gorev_zaman removes windows by this value,
        // not by the window's own ID.
        values.put("GorevID", GorevID);
        values.put("BaslangicTarih", BaslangicTarih);
        values.put("BitisTarih", BitisTarih);
        values.put("Durum", Durum);


        long id = db2.insert("tablo_gorev_zaman", null, values);
        db2.close();

        return String.valueOf(id);
    }
    /**
     * Inserts one task row and returns its new ID as text, or "-1" when the insert fails; the
     * three flag columns are not parameters and start cleared.
     */
    public String addNode_TABLE_Gorev(String GorevAd,
                                      String MesajID,
                                      String GrupID,
                                      String GorevTarih,
                                      String AraSure,  String Durum,  String Durdur){

        SQLiteDatabase db2 = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("GorevAd", GorevAd);
        values.put("MesajID", MesajID);
        values.put("GrupID", GrupID);
        // This string has to equal, character for character, the value later passed to
        // getNode_TABLE_Gorev_BUL and getNode_TABLE_Gorev_BUL_bildirim, because those queries
        // match GorevTarih with =.
        values.put("GorevTarih", GorevTarih);
        values.put("AraSure", AraSure);
        values.put("Durum", Durum);
        values.put("Durdur",Durdur);
        // Both flags start at 0 so the task shows up in the two date lookups until it is marked
        // started or notified.
        values.put("Basladi",0);
        values.put("BildirimYap",0);

        long id = db2.insert("tablo_gorev", null, values);
        db2.close();

        return String.valueOf(id);
    }

    /**
     * Mesaj ekliyoruz. Aşağıdaki bilgileri düzenliyoruz.
     * Bu sayede veritabanına kayıt atıyoruz.
     * @param Mesaj  Gonderilecek Mesajdir
     * @param Durum Kullanılmıyor; kayıt her zaman aktif (1) olarak eklenir.
     * @return id döndürülürse ekleme işlemi başarılı oldu. -1 değerini döndürür ise ekleme yapılamadı.
     */
    public String addNote_TABLE_MESAJ( String MesajBaslik, String Mesaj, String Durum){
        SQLiteDatabase db2 = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("MesajBaslik", MesajBaslik);
        values.put("Mesaj",Mesaj);
        values.put("Durum", 1);

        // Returns the new message ID as text, or "-1" when the insert fails.
        long id = db2.insert("tablo_mesaj", null, values);
        db2.close();

        return String.valueOf(id);
    }

    /**
     * Bu metot Grup ekleme işlemi için kullanılmaktadır
     */
    public String addNote_TABLE_Grup(String Grup_adi) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("GrupAD", Grup_adi);
        // Every new group is stored with Durum 1 regardless of input.
        values.put("Durum",1);


        // Returns the new group ID as text, or "-1" on failure.
        long id = db.insert("tablo_grup", null, values);
        db.close();

        return String.valueOf(id);
    }

    /**
     * Removes every contact whose GrupID equals the argument and returns how many were deleted;
     * the group row itself is removed separately by delete_grup.
     */
    public int delete_butuntelefonlar(String ID){
        SQLiteDatabase db_del  = this.getReadableDatabase();
        // getReadableDatabase normally hands back the same writable handle as getWritableDatabase,
        // which is why a delete can run through it.
        return db_del.delete("tablo_veri", "GrupID = ?", new String[]{String.valueOf(ID)});


    }
    /**
     * Deletes one message by ID and returns the count (0 or 1); tasks whose MesajID points at it
     * are left as they are.
     */
    public int delete_mesaj(String ID){
        SQLiteDatabase db_del  = this.getReadableDatabase();
        return db_del.delete("tablo_mesaj", "ID = ?", new String[]{String.valueOf(ID)});
    }
    /**
     * Deletes one task by ID; its rows in tablo_gorev_zaman stay until delete_gorev_zaman is
     * called with the same task ID.
     */
    public int delete_gorev(String ID){
        SQLiteDatabase db_del  = this.getReadableDatabase();
        return db_del.delete("tablo_gorev", "ID = ?", new String[]{String.valueOf(ID)});
    }
    /**
     * The argument is a task ID, so every window belonging to that task is removed at once and the
     * count is returned.
     */
    public int delete_gorev_zaman(String ID){
        SQLiteDatabase db_del  = this.getReadableDatabase();
        return db_del.delete("tablo_gorev_zaman", "GorevID = ?", new String[]{String.valueOf(ID)});
    }

    public int delete_grup(String id)  {
        // The ID "0" is answered with 0 without touching the database; a null id throws
        // NullPointerException at equals.
        if(!id.equals("0")){
            SQLiteDatabase db  = this.getWritableDatabase();
            // Returns the number of group rows removed; the group's contacts remain unless
            // delete_butuntelefonlar is also called.
            return db.delete("tablo_grup", "ID = ?", new String[]{id});
        }
        return 0;

    }
    /**
     * Deletes one contact by its row ID and returns 0 or 1.
     */
    public int delete_telefonsil(String ID)  {

        SQLiteDatabase db  = this.getWritableDatabase();
        return db.delete("tablo_veri", "ID = ?", new String[]{ID});

    }
    /**
     * Removes duplicate phone numbers across the whole table, ignoring GrupID, by rescanning every
     * row for each row in ID order and deleting the outer row whenever another row has the same
     * phone.
     */
    public void delete_aynitelefonsil()  {
        String telefon;
        String telefon2;
        SQLiteDatabase dbtel = this.getReadableDatabase();
        String query = "SELECT ID, Telefon FROM "+ "tablo_veri"+" ORDER BY ID ASC";
        Cursor cu = dbtel.rawQuery(query,null);


        if  (cu.moveToFirst()){
            do{
                telefon = cu.getString(1);
                // Her kayıt için tüm kayıtları yeniden tarayıp aynı telefonu arıyoruz
                String query2 = "SELECT ID, Telefon FROM "+ "tablo_veri"+" ORDER BY ID ASC";
                // The rescan is a fresh query, so it no longer sees rows deleted earlier in the
                // outer loop; with rows 1:A, 2:B, 3:A, row 1 is deleted when row 3 is found, and
                // row 3 is then kept because the rescan for it only finds itself.
                Cursor cu2 = dbtel.rawQuery(query2, null);
                if  (cu2.moveToFirst()){

                    do{
                        telefon2 = cu2.getString(1);
                        // A null Telefon in the outer row throws NullPointerException here.
                        if(telefon.equals(telefon2)){
                            // Comparing IDs keeps a row from being counted as its own duplicate.
                            if(cu.getInt(0)!=cu2.getInt(0)){
                                // The outer row is the one deleted, so within each phone number
                                // the highest ID survives; several matches just repeat a delete
                                // that affects no rows.
                                this.getReadableDatabase().delete("tablo_veri", "ID = ?", new String[]{String.valueOf(cu.getInt(0))});
                            }
                        }
                    }while (cu2.moveToNext());
                }
                cu2.close();
            }while (cu.moveToNext());
        }
        cu.close();

        dbtel.close();

    }

    public String updateNote_TABLE_MESAJ( String MesajBaslik, String Mesaj, String Durum,String ID){

        SQLiteDatabase db2 = this.getWritableDatabase();
        ContentValues valuesq = new ContentValues();

        valuesq.put("MesajBaslik", MesajBaslik);
        valuesq.put("Mesaj",Mesaj);
        // Unlike the insert, the update stores the caller's Durum as given.
        valuesq.put("Durum",Durum);

        // update returns the number of rows changed, so this result is "1" for a known ID and "0"
        // for an unknown one, not a row ID.
        long id_res = db2.update("tablo_mesaj", valuesq, "ID=?", new String[]{String.valueOf(ID)});
        db2.close();

        return String.valueOf(id_res);
    }
    public String updateNote_TABLE_Gorev(String ID,String GorevAd,
                                         String MesajID,
                                         String GrupID,
                                         String GorevTarih,
                                         String AraSure,  String Durum,  String Durdur){

        // Only the editable columns are written; Basladi and BildirimYap keep their values, so a
        // task already marked started stays out of the date lookups even after its GorevTarih is
        // changed.
        SQLiteDatabase db2 = this.getWritableDatabase();
        ContentValues valuesq = new ContentValues();

        valuesq.put("GorevAd", GorevAd);
        valuesq.put("MesajID",MesajID);
        valuesq.put("GrupID",GrupID);
        valuesq.put("GorevTarih",GorevTarih);
        valuesq.put("AraSure",AraSure);
        valuesq.put("Durum",Durum);
        valuesq.put("Durdur",Durdur);

        long id_res = db2.update("tablo_gorev", valuesq, "ID=?", new String[]{String.valueOf(ID)});
        db2.close();

        return String.valueOf(id_res);
    }

    public String updateNote_TABLE_Gorev_Basladi(String ID ){

        SQLiteDatabase db2 = this.getWritableDatabase();
        ContentValues valuesq = new ContentValues();

        // Once Basladi is 1 the task is excluded from getNode_TABLE_Gorev_BUL and
        // getNode_TABLE_Gorev_BUL_bildirim, so the same task is not picked up twice for its date.
        valuesq.put("Basladi",1);


        long id_res = db2.update("tablo_gorev", valuesq, "ID=?", new String[]{String.valueOf(ID)});
        db2.close();

        return String.valueOf(id_res);
    }

    public String updateNote_TABLE_Gorev_Bitti(String ID ){

        SQLiteDatabase db2 = this.getWritableDatabase();
        ContentValues valuesq = new ContentValues();

        // Sets Durdur to 1; the shown read methods return this value in their strings but do not
        // filter on it.
        valuesq.put("Durdur",1);


        long id_res = db2.update("tablo_gorev", valuesq, "ID=?", new String[]{String.valueOf(ID)});
        db2.close();

        return String.valueOf(id_res);
    }
    public String updateNote_TABLE_Gorev_BildirimYapildi(String ID ){

        SQLiteDatabase db2 = this.getWritableDatabase();
        ContentValues valuesq = new ContentValues();

        // Excludes the task from getNode_TABLE_Gorev_BUL_bildirim only; getNode_TABLE_Gorev_BUL
        // still returns it while Basladi is 0.
        valuesq.put("BildirimYap",1);


        long id_res = db2.update("tablo_gorev", valuesq, "ID=?", new String[]{String.valueOf(ID)});
        db2.close();

        return String.valueOf(id_res);
    }

    /**
     * Gönderilen kişinin durumunu değişitiriyoruz . Yani gittiMi kısmını
     */
    public String updateNote_TABLE_Veri(String ID ){

        SQLiteDatabase db2 = this.getWritableDatabase();
        ContentValues valuesq = new ContentValues();


        // Marking the row sent makes getNode_TABLE_Veri move on to the next-lowest Sira of the group.
        valuesq.put("GittiBit",1);


        // Returns "1" when the contact existed and was marked, "0" for an unknown ID.
        long id_res = db2.update("tablo_veri", valuesq, "ID=?", new String[]{String.valueOf(ID)});
        db2.close();

        return String.valueOf(id_res);
    }

    /**
     * Gönderilen kişi verilerini güncelliyoruz.
     * @param grup_id Gruba ait id numarasıdır. İşlemlerimizi buna göre gerçekleştireceğiz.
     * @param nam İsim Alanından gelen değeri içerir.
     * @param tel Telefon numarasını içerir.
     * @param sira Sıra numarasını içerir.
     * @param idx Kişiye ait idnumarasını içerir.
     */
    public int updateNote_TABLE_Veri_Kisi(String grup_id,String nam,String tel,String sira,String idx){

        SQLiteDatabase db2 = this.getWritableDatabase();
        ContentValues valuesq = new ContentValues();

        valuesq.put("GrupID",grup_id);
        valuesq.put("FirmaAD",nam);
        valuesq.put("Telefon",tel);
        // Sira is written as given, and addNote_TABLE_Veri later bases new numbers on the last
        // inserted row's Sira, not on this value.
        valuesq.put("Sira",sira);

        // Changing GrupID moves the contact to another group; Sira is not renumbered, so two
        // contacts of a group can end up with the same Sira.
        long id_res = db2.update("tablo_veri", valuesq, "ID=?", new String[]{String.valueOf(idx)});
        db2.close();

        // The row count fits in an int, so the cast only narrows the type.
        return (int) id_res;

    }

    /**
     * Gruba ait tüm kayıtların göndermiTi alanını değiştiriyoruz.
     * @param grup_idv Grub id numarasını içerir.
     * @return Güncellenen kayıt sayısını döndürüyoruz.
     */
    public String updateNote_TABLE_Veri_sifirla(String grup_idv ){
        SQLiteDatabase db2 = this.getWritableDatabase();
        ContentValues valuesq = new ContentValues();


        // Resetting every contact of the group to unsent makes getNode_TABLE_Veri start again from
        // the lowest Sira.
        valuesq.put("GittiBit",0);


        // Returns how many contacts of the group were reset, as text.
        long id_res = db2.update("tablo_veri", valuesq, "GrupID=?", new String[]{String.valueOf(grup_idv)});
        db2.close();

        return String.valueOf(id_res);
    }
    /**
     * ID'si verilen görevi getiriyoruz.
     */
    public String[] getNode_TABLE_GorevID(String ID){

        String[] names = null;
        String columns ;
        SQLiteDatabase dbt = this.getReadableDatabase();
        // ID is the primary key and LIMIT 1 is set, so the array has length 0 or 1.
        String query = "SELECT ID, GorevAd, MesajID, GrupID,GorevTarih, AraSure, Durum, Durdur " +
                "FROM tablo_gorev " +
                "WHERE ID=? " +
                "ORDER BY GorevTarih DESC LIMIT 1";
        Cursor cu = dbt.rawQuery(query,new String[]{String.valueOf(ID)});
        int n=cu.getCount();
        names = new String[n];
        // Filling runs from the last index down; with at most one row this writes only index 0.
        n--;
        if  (cu.moveToFirst()){
            do{
                int ID_sq = cu.getInt(0);
                String GorevAd = cu.getString(1);
                int MesajID = cu.getInt(2);
                int GrupID = cu.getInt(3);
                String GorevTarih = cu.getString(4);
                int AraSure = cu.getInt(5);
                int Durum = cu.getInt(6);
                int Durdur = cu.getInt(7);


                // Format is ID~GorevAd~MesajID~GrupID~GorevTarih~AraSure~Durum~Durdur, for example
                // "5~Sabah~2~3~2024...~10~1~0"; a "~" inside GorevAd would shift the fields for
                // anyone splitting on "~".
                columns= String.valueOf(ID_sq)+"~"+GorevAd+"~"+String.valueOf(MesajID)+"~"+String.valueOf(GrupID)+"~"+GorevTarih+"~"+String.valueOf(AraSure)+"~"+String.valueOf(Durum)+"~"+String.valueOf(Durdur);
                names[n--] = columns;
            }while (cu.moveToNext());
        }

        cu.close();

        dbt.close();

        return names;
    }

    public String[] getNode_TABLE_Gorev_BUL(String sorgu){

        String[] names = null;
        String columns ;
        SQLiteDatabase dbt = this.getReadableDatabase();
        // Matches the exact date string among tasks not yet started; LIMIT 1 returns at most one
        // task even if several share that date, and since they all share the sort key, which one
        // is not defined.
        String query = "SELECT ID, GorevAd, MesajID, GrupID,GorevTarih, AraSure, Durum, Durdur,Basladi " +
                "FROM tablo_gorev " +
                "WHERE GorevTarih=? AND Basladi=0 " +
                "ORDER BY GorevTarih ASC LIMIT 1";
        Cursor cu = dbt.rawQuery(query,new String[]{String.valueOf(sorgu)});
        int n=cu.getCount();
        names = new String[n];
        n=0;
        if  (cu.moveToFirst()){
            do{
                int ID_sq = cu.getInt(0);
                String GorevAd = cu.getString(1);
                int MesajID = cu.getInt(2);
                int GrupID = cu.getInt(3);
                String GorevTarih = cu.getString(4);
                int AraSure = cu.getInt(5);
                int Durum = cu.getInt(6);
                int Durdur = cu.getInt(7);
                int Basladi = cu.getInt(8);


                // Nine fields, the same eight as getNode_TABLE_GorevID plus Basladi, which is
                // always 0 here because of the WHERE clause.
                columns= String.valueOf(ID_sq)+"~"+GorevAd+"~"+String.valueOf(MesajID)+"~"+String.valueOf(GrupID)+"~"+GorevTarih+"~"+String.valueOf(AraSure)+"~"+String.valueOf(Durum)+"~"+String.valueOf(Durdur)+"~"+String.valueOf(Basladi);
                names[n++] = columns;
            }while (cu.moveToNext());
        }

        cu.close();

        dbt.close();

        return names;
    }

    public String[] getNode_TABLE_Gorev_BUL_zaman(String sorgu){

        String[] names = null;
        String columns ;
        SQLiteDatabase dbt = this.getReadableDatabase();
        // Finds windows that contain the given instant, inclusive at both ends; the same value is
        // bound to both placeholders.
        String query = "SELECT ID, GorevID  " +
                "FROM tablo_gorev_zaman " +
                "WHERE BaslangicTarih<=? AND BitisTarih>=?";
        Cursor cu = dbt.rawQuery(query,new String[]{String.valueOf(sorgu), String.valueOf(sorgu)});
        int n=cu.getCount();
        names = new String[n];
        n=0;
        if  (cu.moveToFirst()){
            do{
                int ID_sq = cu.getInt(0);
                int GorevID = cu.getInt(1);



                // Each entry is "windowID~GorevID", so the caller gets the task ID from the second
                // field.
                columns= String.valueOf(ID_sq)+"~"+String.valueOf(GorevID);
                names[n++] = columns;
            }while (cu.moveToNext());
        }

        cu.close();

        dbt.close();

        return names;
    }
    public String[] getNode_TABLE_Gorev_BUL_bildirim(String sorgu){

        String[] names = null;
        String columns ;
        SQLiteDatabase dbt = this.getReadableDatabase();
        // Same lookup as getNode_TABLE_Gorev_BUL with the extra condition BildirimYap=0, so a task
        // drops out of this result once it is flagged as notified.
        String query = "SELECT ID, GorevAd, MesajID, GrupID,GorevTarih, AraSure, Durum, Durdur,Basladi " +
                "FROM tablo_gorev " +
                "WHERE GorevTarih=? AND Basladi=0 AND BildirimYap=0 " +
                "ORDER BY GorevTarih ASC LIMIT 1";
        Cursor cu = dbt.rawQuery(query,new String[]{String.valueOf(sorgu)});
        int n=cu.getCount();
        names = new String[n];
        n=0;
        if  (cu.moveToFirst()){
            do{
                int ID_sq = cu.getInt(0);
                String GorevAd = cu.getString(1);
                int MesajID = cu.getInt(2);
                int GrupID = cu.getInt(3);
                String GorevTarih = cu.getString(4);
                int AraSure = cu.getInt(5);
                int Durum = cu.getInt(6);
                int Durdur = cu.getInt(7);
                int Basladi = cu.getInt(8);


                columns= String.valueOf(ID_sq)+"~"+GorevAd+"~"+String.valueOf(MesajID)+"~"+String.valueOf(GrupID)+"~"+GorevTarih+"~"+String.valueOf(AraSure)+"~"+String.valueOf(Durum)+"~"+String.valueOf(Durdur)+"~"+String.valueOf(Basladi);
                names[n++] = columns;
            }while (cu.moveToNext());
        }

        cu.close();

        dbt.close();

        return names;
    }
    public String[] getNode_TABLE_Gorev(){

        String[] names = null;
        String columns ;
        SQLiteDatabase dbt = this.getReadableDatabase();
        // Lists all tasks newest GorevTarih first, eight "~" fields each; the order depends on the
        // stored date strings sorting the same way as time.
        String query = "SELECT ID, GorevAd, MesajID, GrupID,GorevTarih, AraSure, Durum, Durdur FROM tablo_gorev ORDER BY GorevTarih DESC";
        Cursor cu = dbt.rawQuery(query,null);
        int n=cu.getCount();
        names = new String[n];
        n=0;
        if  (cu.moveToFirst()){
            do{
                int ID_sq = cu.getInt(0);
                String GorevAd = cu.getString(1);
                int MesajID = cu.getInt(2);
                int GrupID = cu.getInt(3);
                String GorevTarih = cu.getString(4);
                int AraSure = cu.getInt(5);
                int Durum = cu.getInt(6);
                int Durdur = cu.getInt(7);


                columns= String.valueOf(ID_sq)+"~"+GorevAd+"~"+String.valueOf(MesajID)+"~"+String.valueOf(GrupID)+"~"+GorevTarih+"~"+String.valueOf(AraSure)+"~"+String.valueOf(Durum)+"~"+String.valueOf(Durdur);
                names[n++] = columns;
            }while (cu.moveToNext());
        }

        cu.close();

        dbt.close();

        return names;
    }
    public String[] getNode_TABLE_Gorev_(){

        String[] names = null;
        String columns ;
        SQLiteDatabase dbt = this.getReadableDatabase();
        // Lighter list of "ID~GorevAd" pairs, oldest GorevTarih first.
        String query = "SELECT ID, GorevAd FROM tablo_gorev ORDER BY GorevTarih ASC";
        Cursor cu = dbt.rawQuery(query,null);
        int n=cu.getCount();
        names = new String[n];
        n=0;
        if  (cu.moveToFirst()){
            do{
                int ID_sq = cu.getInt(0);
                String GorevAd = cu.getString(1);



                columns= String.valueOf(ID_sq)+"~"+GorevAd;
                names[n++] = columns;
            }while (cu.moveToNext());
        }

        cu.close();

        dbt.close();

        return names;
    }
    public String getNode_TABLE_Veri(String GR_ID){

        String columns ;
        StringBuilder query2= new StringBuilder();
        SQLiteDatabase dbt = this.getReadableDatabase();
        // Picks the group's unsent contact with the lowest Sira; marking it sent moves the next
        // call on to the following one, and a NULL GittiBit would also be skipped because NULL !=
        // 1 is not true.
        String query = "SELECT ID, FirmaAD, Telefon, Sira FROM "+ "tablo_veri"+" WHERE GrupID=? AND GittiBit!=1 ORDER BY Sira ASC LIMIT 1";
        Cursor cu = dbt.rawQuery(query,new String[]{String.valueOf(GR_ID)});
        if  (cu.moveToFirst()){
            do{
                int ID_sq = cu.getInt(0);
                String nam = cu.getString(1);
                String td = cu.getString(2);
                // Uses ";" as separator, unlike the "~" methods, giving "ID;FirmaAD;Telefon"; Sira
                // is selected but not included.
                query2.append(String.valueOf(ID_sq)).append(";").append(nam).append(";").append(td);
                columns=query2.toString();
            }while (cu.moveToNext());
        }else{
            // "@" means no unsent contact is left in the group (or the group has no contacts).
            columns = "@";
        }

        cu.close();

        dbt.close();

        return columns;
    }

    public String getNode_TABLE_Tel(String id){

        String columns ;
        SQLiteDatabase dbt = this.getReadableDatabase();
        // Returns "ID~FirmaAD~Telefon~GrupID~Sira" for the contact, or "0" when no row has that
        // ID.
        String query = "SELECT ID, FirmaAD, Telefon, GrupID, Sira FROM "+ "tablo_veri"+" WHERE ID=? ORDER BY ID DESC LIMIT 1";
        Cursor cu = dbt.rawQuery(query,new String[]{String.valueOf(id)});
        if  (cu.moveToFirst()){
            do{
                int ID_sq = cu.getInt(0);
                String FirmaAD = cu.getString(1);
                String Telefon = cu.getString(2);
                int GrupID = cu.getInt(3);
                int Sira = cu.getInt(4);


                columns= String.valueOf(ID_sq)+"~"+FirmaAD+"~"+Telefon+"~"+String.valueOf(GrupID)+"~"+String.valueOf(Sira);
            }while (cu.moveToNext());
        }else{
            columns = "0";
        }

        cu.close();

        dbt.close();

        return columns;
    }

    /**
     * Tablomuz içersindeki mesajları listelemek için bu kodları çalıştırıyoruz.
     */
    public String[] getNode_TABLE_Mesaj(){

        String[] names = null;
        String columns ;
        SQLiteDatabase dbt = this.getReadableDatabase();
        // Messages are sorted by title, each as "ID~MesajBaslik~Mesaj~Durum".
        String query = "SELECT ID, MesajBaslik, Mesaj, Durum FROM tablo_mesaj ORDER BY MesajBaslik ASC";
        Cursor cu = dbt.rawQuery(query,null);
        int n=cu.getCount();
        names = new String[n];
        n=0;
        if  (cu.moveToFirst()){
            do{
                int ID_sq = cu.getInt(0);
                String MesajBaslik = cu.getString(1);
                String Mesaj = cu.getString(2);
                int Durum = cu.getInt(3);


                columns= String.valueOf(ID_sq)+"~"+MesajBaslik+"~"+Mesaj+"~"+String.valueOf(Durum);
                names[n++] = columns;
            }while (cu.moveToNext());
        }

        cu.close();

        dbt.close();

        return names;
    }

    /**
     * Mesajın tespit edip gönderiyoruz. Görev ekleme için bize gerekli olacak.
     */
    public String getNode_TABLE_Mesaj_Tek(String MK){
        // An unknown ID returns the empty string, a different "not found" value from the "0" and
        // "@" used by the contact lookups.
        String columns="";

        SQLiteDatabase dbt = this.getReadableDatabase();
        String query = "SELECT ID, MesajBaslik, Mesaj, Durum FROM tablo_mesaj WHERE ID=?";
        Cursor cu = dbt.rawQuery(query,new String[]{String.valueOf(MK)});
        if  (cu.moveToFirst()){
            do{
                int ID_sq = cu.getInt(0);
                String MesajBaslik = cu.getString(1);
                String Mesaj = cu.getString(2);
                int Durum = cu.getInt(3);


                columns= String.valueOf(ID_sq)+"~"+MesajBaslik+"~"+Mesaj+"~"+String.valueOf(Durum);
            }while (cu.moveToNext());
        }

        cu.close();

        dbt.close();

        return columns;

    }

    /**
     * Burada tablomuz içerisindeki grupları listeleyip bize gönderiyor. Burdan farklı kodlarımızın çalışması sürdürülmesi sağlanıyor.
     */
    public String[] getNode_TABLE_Grup(){

        String[] names = null;
        String columns ;
        SQLiteDatabase dbt = this.getReadableDatabase();
        // SQLite column names are case-insensitive, so GrupAd here refers to GrupAD; the default
        // binary collation sorts by code point, putting uppercase before lowercase.
        String query = "SELECT ID, GrupAD, Durum FROM tablo_grup ORDER BY GrupAd ASC";
        Cursor cu = dbt.rawQuery(query,null);
        int n=cu.getCount();
        names = new String[n];
        n=0;
        if  (cu.moveToFirst()){
            do{
                int ID_sq = cu.getInt(0);
                String GrupAD = cu.getString(1);


                // Only "ID~GrupAD" is returned; Durum is read by the query but not included.
                columns= String.valueOf(ID_sq)+"~"+GrupAD;
                names[n++] = columns;
            }while (cu.moveToNext());
        }

        cu.close();

        dbt.close();

        return names;
    }
    public String[] getNode_TABLE_GrupID(String ID){

        String[] names = null;
        String columns ;
        SQLiteDatabase dbt = this.getReadableDatabase();
        // Lookup by primary key, so the array has length 0 or 1.
        String query = "SELECT ID, GrupAd, Durum FROM tablo_grup WHERE ID=?";
        Cursor cu = dbt.rawQuery(query,new String[]{String.valueOf(ID)});
        int n=cu.getCount();
        names = new String[n];
        n=0;
        if  (cu.moveToFirst()){
            do{
                int ID_sq = cu.getInt(0);
                String GrupAD = cu.getString(1);


                columns= String.valueOf(ID_sq)+"~"+GrupAD;
                names[n++] = columns;
            }while (cu.moveToNext());
        }

        cu.close();

        dbt.close();

        return names;
    }

    /**
     * Gruba ait tüm sıra arda kişileri listeledik burada.
     */
    public String[] getNode_TABLE_Liste(String grupid){

        String[] names = null;
        String columns ;
        SQLiteDatabase dbt = this.getReadableDatabase();
        // Sorting by Sira makes the entries follow the order getNode_TABLE_Veri hands contacts
        // out.
        String query = "SELECT ID, FirmaAD, Telefon, GittiBit, Sira FROM "+ "tablo_veri"+" WHERE GrupID=? ORDER BY Sira ASC";
        Cursor cu = dbt.rawQuery(query,new String[]{String.valueOf(grupid)});
        int n=cu.getCount();
        names = new String[n];
        n=0;
        if  (cu.moveToFirst()){
            do{
                // A new builder for each row keeps entries from piling into one another.
                StringBuilder query2= new StringBuilder();
                int ID_sq = cu.getInt(0);
                String nam = cu.getString(1);
                String td = cu.getString(2);
                // Removing "#" keeps the "#ID#" marker below as the only pair of "#" in the entry;
                // commas and semicolons are also stripped from the displayed name.
                nam = nam.replaceAll("[#]", "");
                nam = nam.replaceAll("[,]", "");
                nam = nam.replaceAll("[;]", "");
                int Gitti = cu.getInt(3);
                // Red "not sent" is the default; any GittiBit above 0 turns it into the green
                // "sent" label.
                String gno="<span style=\"color:#FF0000;\"><b>GÖNDERİLMEDİ</b></span>";
                if(Gitti>0){
                    gno="<span style=\"color:#4CAF50;\"><b>GÖNDERİLDİ</b></span>";
                }
                // The bold number is the 1-based position in this list, not Sira or ID: the first
                // row gets "<b>1</b>" even if its Sira is 8.
                query2.append("<b>").append(String.valueOf(n + 1)).append("</b>");
                // An entry looks like "<b>1</b>\n#12# Name<br>0555...<br><span ...>" with the
                // contact's row ID between the two "#" marks.
                query2.append("\n#").append(String.valueOf(ID_sq)).append("# ").append(nam).append("<br>");
                query2.append(td).append("<br>").append(gno);
                columns = query2.toString();
                names[n++] = columns;
            }while (cu.moveToNext());
        }

        cu.close();

        dbt.close();

        return names;
    }

}
