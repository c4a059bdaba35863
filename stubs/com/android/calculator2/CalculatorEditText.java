// Stand-in for the platform calculator app's CalculatorEditText: the calculator's expression and
// result lines, a plain EditText that layouts inflate.
package com.android.calculator2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CalculatorEditText extends EditText {

    public CalculatorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
