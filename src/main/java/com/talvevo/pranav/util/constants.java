/*
 * Holds the app's shared static state. This includes resource id lists for keypad buttons and
 * entry fields, and the window, display metrics and button heights that allUtil fills in. It also
 * holds preference handles and unit-conversion tables with matching name tables. Each conversion
 * table is square, and its rows and columns follow the unit order of its matching value* name
 * table. An entry reads as how many column units equal one row unit, so every diagonal entry is 1.
 * Most fields are public and not final, so any class can read or replace them.
 */
package com.talvevo.pranav.util;

import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.Button;

import com.talvevo.pranav.numbers2.R;

public class constants {
    /**
     * Seventeen ids: dot, zero, equals, one to nine, then the five extra divide, delete, multiply,
     * add and subtract keys; the buttons array below has the same length.
     */
    public static final int[] bIds = {R.id.btnDot, R.id.btnZero, R.id.btnEqual,
            R.id.btnOne, R.id.btnTwo, R.id.btnThree, R.id.btnFour, R.id.btnFive,
            R.id.btnSix, R.id.btnSeven, R.id.btnEight, R.id.btnNine, R.id.extraBtnDiv, R.id.extraBtnDel, R.id.extraBtnMul,
            R.id.extraBtnAdd, R.id.extraBtnSub};
    /**
     * Twelve ids, three each for the x, y, z and a groups.
     */
    public static final int[] etIds = {R.id.x1, R.id.x2, R.id.x3,
            R.id.y1, R.id.y2, R.id.y3, R.id.z1, R.id.z2, R.id.z3, R.id.a1,
            R.id.a2, R.id.a3
    };
    /**
     * Set by the allUtil constructor only when it receives an Activity and null until then;
     * allUtil.dGeometry reads it to measure the screen.
     */
    public static Window window;
    /**
     * Replaced with fresh metrics on each allUtil.dGeometry call, which also derives the pixel
     * sizes and DPI below from it.
     */
    public static DisplayMetrics DISPLAY_METRICS;
    /**
     * Seventeen slots, the same count as bIds, all null until something assigns them.
     */
    public static Button[] buttons = new Button[17];
    // For shared preferences
    public static SharedPreferences SP;
    /**
     * SP, Ed, SPC and EdC stay null until allUtil.initialize runs; SP and SPC then hold the same
     * default preferences.
     */
    public static SharedPreferences.Editor Ed;
    public static SharedPreferences SPC;
    public static SharedPreferences.Editor EdC;
    /**
     * HEIGHT_PIXELS is the display height less the top of the visible window frame, while
     * WIDTH_PIXELS is the full display width.
     */
    public static int HEIGHT_PIXELS;
    public static int WIDTH_PIXELS;
    /**
     * The display width less 56 dp in pixels, kept as a double so the button heights are divided
     * in floating point and truncated only by the final int cast.
     */
    public static double DEFAULT_DIMENSION;
    /**
     * btHeight and btHeight2 are both DEFAULT_DIMENSION / 4.5, and btHeight1 is five sixths of it
     * split in three.
     */
    public static int btHeight, btHeight1, btHeight2;

    /**
     * Units in valueWeight order: Ton(US), Ton(UK), kilogram, Grams, Pounds, Ounce, Stone. For
     * example, row Pounds, column Ounce gives 16, and row kilogram, column Grams gives 1000.
     */
    public static double[][] valWeight =
            {
                    {
                            1, 0.892857143, 907.18478, 907184.74, 2000, 32000, 142.857
                    },
                    {
                            1.12, 1, 1016.460909, 1016046.909, 2240, 35840, 160
                    },
                    {
                            0.001102311, 0.000984807, 1, 1000, 2.204622622, 35.27396195, 1.574730444e-1
                    },
                    {
                            1.1023113e-6, 9.82420653e-7, 0.001, 1, 0.002204623, 0.035273962, 0.000157473044
                    },
                    {
                            0.0005,       0.000446429,        0.45359237,  453.59237,   1,            16,        0.071428571
                    },
                    {
                            3.125e-5,   2.7901786e-05,        0.028349523, 28.34952312, 0.0625,       1,       0.004464286
                    },
                    {
                            0.007000007,        0.00625,        6.350293181, 6350.131896, 14,                 224,                1
                    }
            };

    /**
     * Eight units in valueLength order; row Foot, column Inch gives 12, and row Yard, column Foot
     * gives 3.
     */
    public static double[][] valLength =
            {
                    {
                            1, 0.868976242, 1.609344, 1609.344, 160934.4, 63360.000, 5280, 1760
                    },
                    {
                            1.150779448, 1, 1.852, 1852.000, 185200.000, 72913.38583, 6076.115486, 2025.371829
                    },
                    {
                            0.621371192, 0.539956803, 1, 1000, 100000.000, 39370.07874, 3280.839895, 1093.613298
                    },
                    {
                            0.000621371, 0.000539957, 0.001, 1, 100.000, 39.37007874, 3.280639895, 1.09361371
                    },
                    {
                            6.2137119e-6, 5.399568e-6, 0.000010, 0.010, 1.000, 0.393700787, 0.032808399, 0.010936133
                    },
                    {
                            1.5782828e-5, 1.3714903e-5, 0.0000254000, 0.0254000, 2.540000, 1, 0.083333333, 0.027777778
                    },
                    {
                            1.89394e-4, 1.64579e-4, 0.0003048, 0.3048, 30.48000, 12.000, 1, 0.3333333333
                    },
                    {
                            5.68182e-4, 4.93737e-4, 0.0009144, 0.9144, 91.440000, 36.00, 3.0000, 1.00
                    }
            };
    /**
     * Nine units in valueArea order; row Square Kilometer, column Square Meter gives 1e6, and row
     * Hectare, column are gives 100.
     */
    public static double[][] valArea =
            {
                    {
                            1, 1e6, 1e10, 0.386102, 1.55e9, 1.076e7, 247.105, 100, 1e4
                    },
                    {
                            1e-6, 1, 1e4, 3.861021585e-7, 1550.0031, 10.763, 247.105e-6, 1e-4, 1e-2
                    },
                    {
                            1e-10, 1e-4, 1, 3.8610315854245e-11, 0.15500031, 0.0010763, 2.47105381e-8, 1e-8, 1e-6
                    },
                    {
                            2.58998811, 2.589988110336e6, 2.589988110336e10, 1, 4.0144895999839e9, 2.7876042031546e7, 639.99999879, 0.000258998811036e6, 25899.8811
                    },
                    {
                            6.4516e-10, 0.00064516, 6.4516, 2.4909766861e-10, 1.0, 0.0069438571, 1.594225076e-7, 6.4516e-8, 6.4516e-6
                    },
                    {
                            9.2910898448388e-8, 0.092910899, 929.108984484, 3.587309844e-8, 144.012180619, 1.0, 2.295878296e-5, 9.291089845e-6, 0.000929109
                    },
                    {
                            0.004046856, 4046.85643005, 4.0468564300508e7, 0.0015625, 6.2726400118337e6, 43556.315756637, 1, 0.404685643, 40.4685643
                    },
                    {
                            1e-2, 1e4, 1e8, 0.00386102, 1.5500031e7, 107630, 2.47105381, 1, 100
                    },
                    {
                            1e-4, 1e2, 1e6, 3.861021585e-5, 155000.31, 1076.3, 0.024710538, 0.01, 1
                    }
            };
    /**
     * Ten units in valueVolume order. The Cubic Centimeter and Millilitre rows hold identical
     * values because the two units are equal, and row Litre, column Millilitre gives 1e3.
     */
    public static double [][] valVolume=
            {
                    {
                            1, 1e6, 61023.74409, 35.31466672, 1e3, 1e6, 264.1720524, 219.9692483, 33814.227, 35195.079773
                    },
                    {
                            1e-6, 1, 0.061023744, 3.5314667e-5, 1e-3, 1, 0.000264172, 0.000219969, 0.033814023, 0.03519508
                    },
                    {
                            1.6387064e-5, 16.387064, 1, 0.000578704, 0.0163877064, 16.387064, 0.004329004, 0.00360465, 0.55412554, 0.576744024
                    },
                    {
                            0.028316847, 28316.84659, 1728, 1, 28.31684659, 28316.84659, 7.480519481, 6.228835, 957.5064935, 996.6136734
                    },
                    {
                            1e-3, 1e3, 61.02374409, 0.035314667, 1.0, 1e3, 0.264172052, 0.219969692483, 33.8140227, 35.19507973
                    },
                    {
                            1e-6, 1, 0.061023744, 3.5314667e-5, 1e-3, 1, 0.000264172, 0.000219969, 0.033814023, 0.03519508
                    },
                    {
                            0.003785412, 3785.411784, 231, 0.133680556, 3.785411784, 3785.411784, 1, 0.832674185, 1.28e2, 133.2278695
                    },
                    {
                            0.00454609, 4549.09, 277.4194328, 0.160543653, 4.54609, 4549.09, 1.200949926, 1, 153.7215905, 1.6e2
                    },
                    {
                            2.957353e-5, 29.57352956, 1.8046875, 0.001044379, 0.02957353, 29.57352956, 7.8125e-3, 6.505267e-3, 1.0, 1.04084273
                    },
                    {
                            2.8413062e-5, 28.4130625, 1.733871455, 0.001003398, 0.028413062, 28.4130625, 0.00750594, 6.25e-3, 0.960755994, 1.0
                    }

            };
    /**
     * Seven units in valuePressure order. Row Bar, column Pascal gives 1e5, and the Millibar and
     * Hectopascal rows are identical because the two units are equal.
     */
    public static double[][] valPressure=
            {
                    {
                            1, 1.01325, 1.01325e3, 101325, 1013.25, 14.6959e0, 760.0
                    },
                    {
                            0.986923267, 1, 1e3, 1e5, 1e3, 14.503725635, 750.061682704
                    },
                    {
                            0.000986923, 1e-3, 1, 100, 1, 0.0145037738, 0.750061683
                    },
                    {
                            9.869232267e-6, 1e-5, 0.01, 1, 0.01, 0.000145037, 0.007500607
                    },
                    {
                            0.000986923, 1e-3, 1, 100, 1, 0.0145037738, 0.750061683
                    },
                    {
                            0.06804619, 0.068947802, 6.8947801768e1, 6894.780176784, 6.8947801768e1, 1.0, 51.715104212
                    },
                    {
                            0.001315789, 0.001333224, 1.333223684, 133.322368421, 1.333223684, 1.9336711e-2, 1.0
                    }
            };

    /**
     * Seven units in valueEnergy order; row kiloWatt-Hour, column Kilojoule gives 3600, and row
     * Kilojoule, column Joule gives 1e3.
     */
    public static double[][] valEnergy=
            {
                    {
                            1, 1e3, 0.239120038, 239.120038259, 2.777777778e-4, 0.277777778, 737.561111111
                    },
                    {
                            1e-3, 1, 0.00023912, 0.239120038, 2.777777778e-7, 0.000277778, 0.737561111
                    },
                    {
                            4.182, 4182, 1, 1e3, 0.001161666667, 1.161666667, 3084.480566667
                    },
                    {
                            0.004182, 4.182, 1e-3, 1, 1.161666667e-6, 0.001161667, 3.084480567
                    },
                    {
                            3600, 3.6e6, 860.8321377, 860832.137733, 1, 1000, 2655220
                    },
                    {
                            3.6, 3.6e3, 0.860832138, 860.832137733, 0.001, 1, 2655.22
                    },
                    {
                            0.00135582, 1.355819857, 0.000324204, 0.324203696, 3.766166269e-7, 0.000376617, 1
                    }
            };
    /**
     * Eight units in valueTime order; row Day, column Hours gives 24. The three year rows differ
     * by the day count of each kind of year: 365, 366 and 365.24219 in the Day column.
     */
    public static double[][] valTime=
            {
                    {
                        1, 0.99726776, 0.999336906, 52.142857142, 365, 8760, 525600, 31536000
                    },
                    {
                        1.002739726, 1, 1.002074815, 52.285714286, 366, 8784, 527040, 31622400
                    },
                    {
                        1.000663530, 0.997929480, 1, 52.177455714, 365.24219, 8765.81256, 525948.7536, 31556925.216
                    },
                    {
                        0.019178082, 0.019125683, 0.019165365, 1, 7, 168, 10080, 604800
                    },
                    {
                        0.002739726, 0.002732240, 0.002737909, 0.142857143, 1, 24, 1440, 86400
                    },
                    {
                        0.000114155, 0.000113843, 0.000114080, 0.00595238, 0.041666667, 1, 60, 3600
                    },
                    {
                        1.902587519e-6, 1.897389192e-6, 1.901325924e-6, 9.92062492e-5, 0.000694444, 0.016666667, 1, 60
                    },
                    {
                        3.170979198e-8, 3.162315321e-8, 3.16887654e-8, 1.653439153e-6, 1.157407407e-5, 0.000277778, 0.016666667, 1
                    }
            };
    /**
     * Five units in valueVelocity order; row Meter per second, column kilometer per hour gives
     * 3.6.
     */
    public static double[][] valVelocity=
            {
                    {
                            1, 0.621371192, 0.277777778, 0.539956803, .000816993
                    },
                    {
                            1.609344, 1, 0.44704, .868976241, 0.001314923
                    },
                    {
                            3.6, 2.236936292, 1, 1.943844492, 0.0029411765
                    },
                    {
                            1.852, 1.150779448, 0.514444444, 1, 1.513072e-3
                    },
                    {
                            1224, 760.5583392985, 340, 660.90712743, 1.0
                    }
            };

    /**
     * featureList, listImageId and featureDisp are parallel arrays of seven entries each; indexes
     * 2 and 5 hold empty strings and image id 0.
     */
    public static String[] featureList = {"Days span", "Converter", "", "Matrices", "Calculator", "", "Programmers Calculator"};
    public static int[] listImageId = {R.mipmap.date_span, R.mipmap.numbers, 0, R.mipmap.matxix, R.mipmap.calculator, 0, R.mipmap.numbers};
    public static String[] featureDisp = {"Days between two dates", "Unit converter", "", "Solve matrix using various methods", "Simple Calculator", "", "N-Base"};
    /**
     * Row 0 holds full unit names and row 1 the short symbols, both in the order of valWeight's
     * rows and columns. The other value* name tables use the same two-row layout for their own
     * conversion tables.
     */
    public static String[][] valueWeight = {
            {
                    "Ton(US)", "Ton(UK)", "kilogram", "Grams", "Pounds", "Ounce", "Stone"
            },
            {
                    "ton(US)", "ton(UK)", "kg", "gm", "lb", "oz", "st"
            }
    };
    public static String[][] valueLength = {
            {
                    "Mile", "Nautical Mile", "Kilometer", "Meter", "Centimeter", "Inch", "Foot", "Yard"
            },
            {
                    "mi", "nmi", "km", "m", "cm", "in", "ft", "yd"
            }
    };
    public static String[][] valueArea = {
            {
                    "Square Kilometer", "Square Meter", "Square Centimeter", "Square Mile", "Square Inch", "Square Foot", "acre", "Hectare", "are"

            },
            {
                    "km²", "m²", "cm²", "mi²", "in²", "ft²", "acre", "ha²", "a"
            }
    };
    public static String[][] valueVolume =
            {
                    {
                            "Cubic Meter", "Cubic Centimeter", "Cubic Inch", "Cubic Feet", "Litre", "Millilitre", "Gallon(US)", "Gallon(UK)", "Fluid Ounce(US)", "Fluid Ounce(UK)"
                    },
                    {
                            "m³","cm³","in³","ft³","L","ml","gal(US)","gal(UK)","oz(US)","oz(UK)"
                    }
            };
    public static String[][] valuePressure=
            {
                    {
                            "Atmosphere","Bar","Millibar", "Pascal","Hectopascal","Pounds per square inch","Torr"
                    },
                    {
                            "atm","b","mbar","Pa","hPa","psi","Torr"
                    }
            };
    public static String[][] valueEnergy=
            {
                    {
                            "Kilojoule", "Joule","Kilocalorie", "Calorie","kiloWatt-Hour", "Watt-Hour", "Foot-Pound"
                    },
                    {
                            "kJ", "J","kcal","cal","kWh","Wh","ft-lb"
                    }
            };
    public static String[][] valueTime=
            {
                    {
                            "Common year","Leap Year","Average Year","Week","Day", "Hours","Minutes","Seconds"
                    },
                    {
                            "c_year","l_year","a_year","week","day","hrs","min","sec"
                    }
            };
    public static String[][] valueVelocity =
            {
                    {
                            "kilometer per hour","Mile per hour","Meter per second","Knot","Mach"
                    },
                    {
                            "kmph","mph","mps","knot","ma"
                    }
            };

    public static long SWITCH_TIME = 200;
    public static String[][] valueCurrency = {
            {"Indian Rupee", "US Dollar", "European Union Euro", "Canadian Dollar", "Australian Dollar", "Singapore Dollar"},
            {"INR", "USD", "EUR", "CAD", "AUD", "SGD"}
    };
    public static long ANIMATION_TIME = 200;
    public static String NO_ITERATIONS = "No_it";
    /**
     * Default log tag used by the allUtil constructor when it gets a null tag; it is not final, so
     * it can be changed before that call.
     */
    public static String P = "AppTag";
    public static final String HINT_COUNT = "ints", RESULT = "res";
    public static String RESULT_DATA = "data1";
    public static String DECIMAL = "decimal_points", U_THEME = "uTheme";
    public static final String RADIANS = "isRad", THEME = "theme";
    public static final String METHOD = "method";
    public static final String D_CALCULATOR = "DEFAULT_CALCULATOR";
    public static final String METHOD_STRING = "string";
    public static String U_NAME = "uName";

    /**
     * A boxed Float set from DisplayMetrics.density by allUtil.dGeometry; it is null before then,
     * so unboxing it earlier throws a NullPointerException.
     */
    public static Float DPI;
    public static int TIME_INTERVAL = 800;

    public static String D_SETTINGS = "default_settings";
    /**
     * Colour ints resolved by allUtil.initialize from the app's colour resources; each stays 0
     * until then.
     */
    public static int primaryDark, primaryColor, hintColor;
    public static final int NUMBER_OF_FEATURE = 4;
}
