package com.obraren.myapplication;

import androidx.appcompat.app.AppCompatActivity;

public class TurkceKontrol extends AppCompatActivity {
		
	/**
	 * Returns "1" when any of the twelve listed letters, lowercase or uppercase, occurs, and "0"
	 * otherwise; a null input throws.
	 */
	public String turkceKontrol(String gelen) {
		String cevap = "0";

		String temp = gelen.toString().replaceAll("~", "");
		temp = temp.toString().replaceAll(";", "");

		if (temp.toString().indexOf("ç") < 0 && temp.toString().indexOf("ö") < 0 && temp.toString().indexOf("ı") < 0 && temp.toString().indexOf("ğ") < 0 && temp.toString().indexOf("ü") < 0 && temp.toString().indexOf("ş") < 0 && temp.toString().indexOf("Ç") < 0 && temp.toString().indexOf("Ö") < 0  && temp.toString().indexOf("İ") < 0 && temp.toString().indexOf("Ğ") < 0 && temp.toString().indexOf("Ü") < 0  && temp.toString().indexOf("Ş") < 0 ) {
			cevap = "0";
		} else {
			cevap = "1";
		}
		
		return cevap;
	}
}
