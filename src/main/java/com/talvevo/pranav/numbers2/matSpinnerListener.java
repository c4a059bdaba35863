package com.talvevo.pranav.numbers2;

import android.view.View;
import android.widget.AdapterView;

/**
 * The matrix method spinner's listener. solveF reads the selected position itself.
 */
public class matSpinnerListener implements AdapterView.OnItemSelectedListener {

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
