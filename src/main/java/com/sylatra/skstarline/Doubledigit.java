package com.sylatra.skstarline;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.sylatra.Adapter.DoubledigitAdapter;

/**
 * The single digit screen with the grid of "00" to "99" below it.
 */
public class Doubledigit extends Singledigit {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super sets activity_digit and the extras first, so rvDigits already exists here.
        super.onCreate(savedInstanceState);
        ((RecyclerView) findViewById(R.id.rvDigits)).setAdapter(new DoubledigitAdapter());
    }
}
