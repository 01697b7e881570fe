package com.sylatra.skstarline;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the name and point value of the game it was opened with.
 */
public class Singledigit extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "gamename" or "point" extra gives null, which leaves that view empty.
        setContentView(R.layout.activity_digit);
        ((TextView) findViewById(R.id.tvGameName)).setText(getIntent().getStringExtra("gamename"));
        ((TextView) findViewById(R.id.tvPoint)).setText(getIntent().getStringExtra("point"));
    }
}
