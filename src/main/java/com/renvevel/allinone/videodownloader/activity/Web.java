/*
 * Search screen that passes whatever the user types, unchanged, to WebviewActivity under the "url"
 * extra. Either the keyboard's Enter or Done, or the search button, starts it. The field starts
 * non-focusable and becomes focusable only once touched, so it cannot take focus when the screen
 * opens.
 */
package com.renvevel.allinone.videodownloader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvevel.allinone.videodownloader.R;

public class Web extends AppCompatActivity {

    public EditText searchEditText;
    Button searchButton;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web);
        searchEditText = findViewById(R.id.editView_web);
        searchButton = findViewById(R.id.search);
        searchEditText.setFocusableInTouchMode(false);
        searchEditText.setFocusable(false);
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the now-focusable field still
                // handles it and can take focus.
                searchEditText.setFocusableInTouchMode(true);
                searchEditText.setFocusable(true);
                return false;
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Only an Enter key event or the Done action gets past this check; anything else
                // returns false early. A null keyEvent falls through to the actionId test.
                if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                    if (actionId != EditorInfo.IME_ACTION_DONE) {
                        return false;
                    }
                }
                Intent intent = new Intent(Web.this, WebviewActivity.class);
                intent.putExtra("url", searchEditText.getText().toString());
                startActivity(intent);

                // Returns false even after starting the page, so the editor's own action handling
                // still runs.
                return false;
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Web.this, WebviewActivity.class);
                intent.putExtra("url", searchEditText.getText().toString());
                startActivity(intent);
            }
        });

    }

}
