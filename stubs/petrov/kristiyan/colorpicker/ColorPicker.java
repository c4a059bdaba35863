// Stand-in for the colour picker library's ColorPicker: a dialog of round or square colour
// buttons in rows of setColumns, the default colour ringed.
package petrov.kristiyan.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPicker {

    public interface OnChooseColorListener {
        void onChooseColor(int position, int color);

        void onCancel();
    }

    private final Activity activity;
    private int columns = 5, buttonWidth = 40, buttonHeight = 40, defaultColor;
    private boolean round, dismissOnButtonClick = true;
    /**
     * Without setColors the dialog has no buttons, unlike the library, which falls back to its own
     * default palette.
     */
    private int[] colors = new int[0];
    private OnChooseColorListener listener;
    private AlertDialog dialog;

    public ColorPicker(Activity activity) {
        this.activity = activity;
    }

    public ColorPicker setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    /**
     * Width and height in dp.
     */
    public ColorPicker setColorButtonSize(int width, int height) {
        buttonWidth = width;
        buttonHeight = height;
        return this;
    }

    public ColorPicker setRoundColorButton(boolean round) {
        this.round = round;
        return this;
    }

    public ColorPicker setDefaultColorButton(int color) {
        defaultColor = color;
        return this;
    }

    public ColorPicker setColors(int arrayRes) {
        TypedArray array = activity.getResources().obtainTypedArray(arrayRes);
        colors = new int[array.length()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = array.getColor(i, Color.BLACK);
        }
        array.recycle();
        return this;
    }

    public ColorPicker setDismissOnButtonListenerClick(boolean dismiss) {
        dismissOnButtonClick = dismiss;
        return this;
    }

    public ColorPicker setOnChooseColorListener(OnChooseColorListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        float dp = activity.getResources().getDisplayMetrics().density;
        LinearLayout grid = new LinearLayout(activity);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setPadding((int) (16 * dp), (int) (16 * dp), (int) (16 * dp), 0);
        LinearLayout row = null;
        for (int i = 0; i < colors.length; i++) {
            if (i % columns == 0) {
                row = new LinearLayout(activity);
                grid.addView(row);
            }
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(round ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            shape.setColor(colors[i]);
            if (colors[i] == defaultColor) {
                shape.setStroke((int) (4 * dp), Color.BLACK);
            }
            View button = new View(activity);
            button.setBackground(shape);
            final int position = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is told as soon as a colour is tapped, unlike the library,
                    // where onChooseColor comes when its OK button is pressed.
                    if (listener != null) {
                        listener.onChooseColor(position, colors[position]);
                    }
                    if (dismissOnButtonClick) {
                        dismissDialog();
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (buttonWidth * dp), (int) (buttonHeight * dp));
            params.setMargins((int) (4 * dp), (int) (4 * dp), (int) (4 * dp), (int) (4 * dp));
            row.addView(button, params);
        }
        DialogInterface.OnCancelListener cancel = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        };
        dialog = new AlertDialog.Builder(activity)
                .setView(grid)
                .setOnCancelListener(cancel)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.cancel();
                    }
                })
                .create();
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
