package com.talvevo.pranav.numbers2;

import android.view.View;
import android.widget.AdapterView;

/**
 * The converter's type spinner listener. Another type has other units, so both units must be
 * picked again before solveF converts.
 */
public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ActivityConverter.m1 = false;
        ActivityConverter.m2 = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
