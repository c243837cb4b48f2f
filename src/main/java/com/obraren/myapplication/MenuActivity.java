/*
 * Start screen that opens TopluSmsActivity2 and closes itself.
 */
package com.obraren.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's start screen; its button opens the bulk SMS screen.
 */
public class MenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        final Button button = findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(MenuActivity.this, TopluSmsActivity2.class);
                startActivity(myIntent);
                // Finishing here means back from the bulk screen does not return to this menu.
                finish();
            }
        });
    }
}
