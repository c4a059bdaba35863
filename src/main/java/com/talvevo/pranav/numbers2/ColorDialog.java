/*
 * Opens a color picker as soon as the activity starts and has no other screen of its own. Choosing
 * a color saves three values to the shared preference editor ("color", "colorS" and "colorFab"),
 * then closes both the activity and the dialog. Cancelling or pressing back also closes both,
 * without saving anything.
 */
package com.talvevo.pranav.numbers2;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.talvevo.pranav.util.constants;

import petrov.kristiyan.colorpicker.ColorPicker;

public class ColorDialog extends AppCompatActivity {

    ColorPicker colorPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored value shorter than five characters is replaced with the default before it is
        // parsed. This matters because Color.parseColor below throws when the "#"-prefixed string
        // is not a valid color.
        if (constants.SP.getString("color", "ff607D8B").length() < 5) {
            constants.Ed.putString("color", "ff607D8B");
            constants.Ed.apply();
        }
        colorPicker = new ColorPicker(this);


        // Because setDismissOnButtonListenerClick(false) is set, the library does not close the
        // dialog when a button is pressed. Each listener branch therefore calls dismissDialog
        // itself.
        colorPicker.setColumns(4)
                .setColorButtonSize(48, 48)
                .setRoundColorButton(true)
                .setDefaultColorButton(Color.parseColor("#" + constants.SP.getString("color", "ff607D8B")))
                .setColors(R.array.colorP)
                .setDismissOnButtonListenerClick(false)
                .setOnChooseColorListener(new ColorPicker.OnChooseColorListener() {
                    @Override
                    public void onChooseColor(int position, int color) {
                        // Both arrays have 19 entries and are read at the same position. The nth
                        // entry of each belongs to the nth color offered by the picker.
                        String[] colorS = new String[]{"ffd32f2f", "ffC2185B", "ff7B1FA2", "ff512DA8", "ff303F9F", "ff1976D2", "ff0288D1", "ff0097A7", "ff00796B", "ff388E3C", "ff689F38", "ffAFB42B", "ffFBC02D", "ffFFA000", "ffF57C00", "ffE64A19", "ff5D4037", "ff616161", "ff455A64"};
                        String[] fabColor = new String[]{"FFD600", "FF6D00", "C51162", "d50000", "d50000",
                                "FF6D00", "FFAB00", "64DD17", "64DD17",
                                "FFD600", "FFD600", "00B8D4", "0091EA",
                                "0091EA", "00B8D4", "00E5FF", "FFD600", "0091EA",
                                "00B8D4"};
                        constants.Ed.putString("colorFab", fabColor[position]);
                        // For an opaque color, Integer.toHexString gives eight hex digits with the
                        // alpha first. That is the same shape as the default, which onCreate reads
                        // back with a "#" in front.
                        constants.Ed.putString("color", Integer.toHexString(color));
                        constants.Ed.putString("colorS", colorS[position]);
                        constants.Ed.apply();
                        finish();
                        colorPicker.dismissDialog();
                    }

                    @Override
                    public void onCancel() {
                        finish();
                        colorPicker.dismissDialog();
                    }
                })
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes the dialog and the activity together and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            colorPicker.dismissDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
