package com.obraren.myapplication;

public final class R {
  private R() {
  }

  public static final class color {
    public static int black = 2131034145;

    public static int mavi = 2131034807;

    public static int mavi2 = 2131034808;

    public static int orange = 2131034866;

    public static int red = 2131034875;

    public static int white = 2131034890;

    public static int yesil = 2131034891;

    private color() {
    }
  }

  public static final class drawable {
    public static int cerceve = 2131165314;

    public static int cerceve2 = 2131165315;

    public static int cerceve_green = 2131165316;

    public static int cerceve_orange = 2131165317;

    public static int cerceve_red = 2131165318;

    public static int date = 2131165319;

    public static int date_red = 2131165320;

    public static int ic_launcher_background = 2131165336;

    public static int ic_launcher_foreground = 2131165337;

    public static int icn = 2131165346;

    public static int sms = 2131165420;

    public static int sms_ = 2131165421;

    public static int time = 2131165423;

    public static int time_red = 2131165424;

    private drawable() {
    }
  }

  public static final class id {
    public static int GorevlerEkran = 2131230725;

    public static int Textgorev = 2131230735;

    public static int birim1 = 2131230817;

    public static int birim11 = 2131230818;

    public static int button = 2131230825;

    public static int button2 = 2131230826;

    public static int buttonAyniTelefon = 2131230827;

    public static int buttonDur = 2131230828;

    public static int buttonEtk = 2131230829;

    public static int buttonGeri = 2131230830;

    public static int buttonGetir = 2131230831;

    public static int buttonGonderimSifirla = 2131230832;

    public static int buttonGrupKaydet = 2131230833;

    public static int buttonGrupSil = 2131230834;

    public static int buttonGuncelle = 2131230835;

    public static int buttonMesajSablon = 2131230836;

    public static int buttonMesajZamanla = 2131230837;

    public static int buttonRefresh = 2131230839;

    public static int buttonRehber = 2131230840;

    public static int buttonSend = 2131230841;

    public static int buttonServisBaslat = 2131230842;

    public static int buttonServisDurdur = 2131230843;

    public static int buttonSil = 2131230844;

    public static int buttonTek = 2131230845;

    public static int buttonTekKaydet = 2131230846;

    public static int buttonTopluGonder = 2131230847;

    public static int buttontelefon = 2131230848;

    public static int chkDURUM = 2131230863;

    public static int eAD = 2131230917;

    public static int eBASLIK = 2131230918;

    public static int eGRUP = 2131230919;

    public static int eGorevBaslik = 2131230920;

    public static int eGorevTarih1 = 2131230921;

    public static int eGorevTarih2 = 2131230922;

    public static int eMESAJ = 2131230923;

    public static int eSIRA = 2131230924;

    public static int eTELEFON = 2131230925;

    public static int eYENIMESAJ = 2131230926;

    public static int eZAMAN = 2131230927;

    public static int editTextDELAY = 2131230933;

    public static int editTextKACTANE = 2131230934;

    public static int editTextMETIN = 2131230935;

    public static int editTextTELEFON = 2131230936;

    public static int etk = 2131230946;

    public static int imageView = 2131230989;

    public static int imageView2 = 2131230990;

    public static int lay = 2131231002;

    public static int li1 = 2131231007;

    public static int li2 = 2131231008;

    public static int liste = 2131231014;

    public static int ll = 2131231015;

    public static int llly = 2131231016;

    public static int loadingCenter = 2131231017;

    public static int ly = 2131231018;

    public static int scrl = 2131231150;

    public static int scrllz = 2131231151;

    public static int spinner = 2131231187;

    public static int spinnerGrup = 2131231188;

    public static int spinnerMesaj = 2131231189;

    public static int spinnerSil = 2131231190;

    public static int spinnerText = 2131231191;

    public static int tar1 = 2131231227;

    public static int tar2 = 2131231228;

    public static int textView = 2131231236;

    public static int textView2 = 2131231237;

    public static int textViewAAA = 2131231238;

    public static int textViewAAA2 = 2131231239;

    public static int textViewAAA3 = 2131231240;

    public static int textViewAAA4 = 2131231241;

    public static int textViewAAAA = 2131231242;

    public static int textViewAAAA2 = 2131231243;

    public static int textViewAAAAA = 2131231244;

    public static int textViewAAAG = 2131231245;

    public static int textViewAAAGx = 2131231246;

    public static int textViewAcikla = 2131231247;

    public static int textViewCSV = 2131231248;

    public static int textViewCSV2 = 2131231249;

    public static int textViewDuyuru = 2131231250;

    public static int textViewGorev = 2131231251;

    public static int textViewGorevT = 2131231252;

    public static int textViewGorevT2 = 2131231253;

    public static int textViewGrup = 2131231254;

    public static int textViewMesaj = 2131231255;

    public static int textViewSayac = 2131231256;

    public static int textViewZAMANLA = 2131231257;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_acilis = 2131427356;

    public static int activity_gorev_duzenle = 2131427357;

    public static int activity_gorevler = 2131427358;

    public static int activity_liste = 2131427359;

    public static int activity_main = 2131427360;

    public static int activity_menu = 2131427361;

    public static int activity_mesaj = 2131427362;

    public static int activity_tekekle = 2131427363;

    public static int activity_tel_duzenle = 2131427364;

    public static int activity_toplusms = 2131427365;

    public static int spinertext = 2131427444;

    public static int spinner_selector = 2131427445;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 2131558400;

    public static int ic_launcher_round = 2131558401;

    private mipmap() {
    }
  }

  public static final class string {
    public static int app_name = 2131689500;

    public static int gorevtext = 2131689524;

    private string() {
    }
  }

  public static final class style {
    public static int Base_Theme_MyApplication = 2131755128;

    public static int Button_Greeny = 2131755296;

    public static int Button_Orangey = 2131755297;

    public static int Button_Redy = 2131755298;

    public static int Theme_MyApplication = 2131755640;

    private style() {
    }
  }

  public static final class xml {
    public static int backup_rules = 2131886080;

    public static int data_extraction_rules = 2131886081;

    private xml() {
    }
  }
}
