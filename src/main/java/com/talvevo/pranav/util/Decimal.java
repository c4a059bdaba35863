/*
 * Formats numbers as strings with a set number of optional decimal places. It switches to
 * scientific notation outside a chosen range. matDecimal takes the number of places from shared
 * preferences, while decimal takes it, and the plain-notation limit, from its arguments.
 */
package com.talvevo.pranav.util;

import android.app.Activity;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;

public class Decimal extends Activity {
    public static String matDecimal(double answer) {
        String p = "#";
        int c;
        if (!constants.SP.getBoolean(constants.D_SETTINGS, false)) {
            // The pattern starts with one "#", so c is one less than the stored place count. For
            // example, "4" gives "0.####". When D_SETTINGS is on, six places are used.
            c = Integer.parseInt(constants.SP.getString(constants.DECIMAL, "4")) - 1;
        } else {
            c = 5;
        }
        for (int i = 0; i < c; i++) {
            p += "#";
        }

        NumberFormat formatterD = new DecimalFormat();
        // Zero and all negatives also fall in this branch. For example, 12345.678 with four places
        // becomes "1.2346E4". Only NaN reaches the default DecimalFormat.
        if (answer >= 10000 || answer <= 0.001) {
            formatterD = new DecimalFormat(MessageFormat.format("0.{0}E0", p));
        } else if (answer > 0) {
            formatterD = new DecimalFormat(MessageFormat.format("0.{0}", p));
        }
        return formatterD.format(answer);
    }

    public String decimal(Double answer, Double decimal, int i, Boolean check) {
        String p = "#";
        Double MAX;
        // i sets the upper bound for plain notation: 0 means 10^15, and any other value means
        // 10^i.
        if (i == 0) {
            MAX = Math.pow(10, 15);
        } else {
            MAX = Math.pow(10, i);
        }

        if (check) {
            if ((answer < -2.0) || (answer > 2.0)) {
                for (int j = 0; j < 1500; j++) {
                    if (j > 0) {
                        // (j + 1) * j is always even, so the integer division is exact. Only an
                        // exact double match returns "0" or the infinity sign.
                        if (answer == Math.cos(((j + 1) * j / 2) * (Math.PI / 2.0))) {
                            return "0";

                        } else if (answer == Math.tan(((j + 1) * j / 2) * (Math.PI / 2.0))) {
                            return "\u221e";
                        }
                    } else if (answer == Math.tan(j * Math.PI) || answer == Math.sin(j * Math.PI)) {
                        return "0";
                    }
                }
                if (answer == Math.E) {
                    return "e";
                } else if (answer == -Math.E) {
                    return "-e";
                }
            }
        }
        if (decimal != 0) {
            // One "#" is added per unit of decimal on top of the initial one. For example, decimal
            // 2 gives "0.###".
            for (int c = 0; c < decimal; c++) {
                p += "#";
            }
            NumberFormat formatterD;
            // Positives from 1e-8 up to MAX, and negatives from -1e-5 down to -MAX, use plain
            // notation. Other nonzero values use scientific notation.
            if (MAX > answer && answer > 0.00000001) {
                formatterD = new DecimalFormat(MessageFormat.format("0.{0}", p));
                return returnString(formatterD, answer);

            } else if (answer > 0) {
                formatterD = new DecimalFormat(MessageFormat.format("0.{0}E0", p));
                return returnString(formatterD, answer);

            }//negative
            else if (-0.00001 > answer && answer > -MAX) {

                formatterD = new DecimalFormat(MessageFormat.format("0.{0}", p));
                return returnString(formatterD, answer);
            } else if (answer < 0) {

                formatterD = new DecimalFormat(MessageFormat.format("0.{0}E0", p));
                return returnString(formatterD, answer);
            }
        }
        // Reached when decimal is 0, when answer is zero, or when answer is NaN. For example, zero
        // gives "0.0".
        return String.valueOf(answer);
    }

    private String returnString(NumberFormat formatterD, Double answer) {
        return formatterD.format(answer);
    }
}
