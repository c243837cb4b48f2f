/*
 * Returns "1" when the text, after removing "~" and ";", contains any of the listed Turkish
 * letters in either case, and "0" otherwise; it uses no state of the activity it extends.
 */
package com.obraren.myapplication;

import androidx.appcompat.app.AppCompatActivity;

public class TurkceKontrol extends AppCompatActivity {
		
	public String turkceKontrol(String gelen) {
		String cevap = "0";

		String temp = gelen.replaceAll("~", "");
		temp = temp.replaceAll(";", "");

		if (temp.indexOf("ç") < 0 && temp.indexOf("ö") < 0 && temp.indexOf("ı") < 0 && temp.indexOf("ğ") < 0 && temp.indexOf("ü") < 0 && temp.indexOf("ş") < 0 && temp.indexOf("Ç") < 0 && temp.indexOf("Ö") < 0  && temp.indexOf("İ") < 0 && temp.indexOf("Ğ") < 0 && temp.indexOf("Ü") < 0  && temp.indexOf("Ş") < 0 ) {
			cevap = "0";
		} else {
			cevap = "1";
		}
		
		return cevap;
	}
}
