/*
 * Runs a calculator screen where key taps build two strings side by side: the text shown in
 * method, and an exp4j expression in stringF that can use different spellings (for example "aSin"
 * where the display shows the key label). After most taps, solve() closes any open parentheses for
 * a moment, sets aside a trailing operator, evaluates stringF with the custom functions and
 * operators from function(), and writes the formatted value to res. Open and closed parenthesis
 * counts (start, end), the flags lastNumeric, lastDot and lastOperator, and the last value resultD
 * are shared by every key handler, so each handler must keep them in step with the text it appends
 * or removes. function() has to run before any evaluation, and runs again whenever the angle mode
 * changes. The expression, result and counters are saved to shared preferences in onPause and
 * clearAll, and read back in resume().
 */
package com.talvevo.pranav.numbers2;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.calculator2.CalculatorEditText;
import com.mivoza.Fraction;
import com.google.firebase.crash.FirebaseCrash;
import com.talvevo.pranav.util.Decimal;
import com.talvevo.pranav.util.allUtil;
import com.talvevo.pranav.util.constants;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;
import net.objecthunter.exp4j.function.Function;
import net.objecthunter.exp4j.operator.Operator;

@SuppressWarnings("deprecation")
public class ActivityCalculator extends AppCompatActivity {
    /**
     * Last result copied here by solve() just before it evaluates an expression that ended in a
     * non-numeric character. The "%" operator reads it, so with resultP = 80, "25%" evaluates to
     * 25 * 80 / 100 = 20. It is static, so its value stays in the class beyond this instance, and
     * clearAll sets it to zero.
     */
    public static double resultP = 0;
    allUtil util;
    CardView comPad, cardViewText;
    FloatingActionButton floatingActionButton, floatingActionButton2;
    /**
     * Passed as the last argument to dec.decimal when "=" formats its result. It starts true, and
     * only the long-press clear on the delete key sets it to false.
     */
    boolean specialValues = true;
    Decimal dec = new Decimal();
    /**
     * exp4j functions built by function(). The degree or radian choice is fixed inside each object
     * when it is built, so they must be rebuilt whenever isRad changes.
     */
    private Function ln, log, Sin, Cos, Tan, inSin, inCos, inTan, SinH, CosH, TanH, squareRoot, cubeRoot;
    /**
     * Postfix operators for "!" and "%", also built by function().
     */
    private Operator factorial, percentage;
    private Spinner spinner;
    private Vibrator vibrator;
    /**
     * View ids of the 16 function-pad keys. Position i here, in buttonsC and in calTapC(i) refers
     * to the same key.
     */
    private int[] bIdsC = new int[]{R.id.btnC0, R.id.btnC1, R.id.btnC2, R.id.btnC3, R.id.btnC4, R.id.btnC5, R.id.btnC6, R.id.btnC7, R.id.btnC8, R.id.btnC9, R.id.btnC10, R.id.btnC11, R.id.btnC12, R.id.btnC13, R.id.btnC14, R.id.btnC15};
    private Button[] buttonsC = new Button[16];
    /**
     * lastNumeric means the expression ends in a complete number and can be evaluated. lastDot
     * blocks a second decimal point. lastOperator marks that the last key was a binary operator,
     * which stops evaluation. found is set by onBackPress and cleared by del, so that at most one
     * multi-character token is removed per press.
     */
    private boolean inverse = false, isRad = false, lastNumeric = false, lastDot = false, lastOperator, found;
    /**
     * start counts "(" that have been appended and end counts ")". Their difference is the number
     * of parentheses still open, and solve() closes them for a moment before it evaluates.
     */
    private int start, end;
    /**
     * method holds the expression as the user sees it. res holds the formatted result or an error
     * text.
     */
    private CalculatorEditText method, res;
    /**
     * Internal expression passed to ExpressionBuilder. Its tokens can be longer or shorter than
     * the text shown for them, so every edit must change both strings by the right amounts.
     */
    private String stringF = "";
    /**
     * Last 2, 3, 4 and 5 characters of stringF, filled by store() so onBackPress can spot function
     * tokens.
     */
    private String[] funCheck;
    /**
     * Value of the last successful evaluation. It is used for formatting, for the fraction, and to
     * copy into resultP.
     */
    private double resultD;
    /**
     * Fraction form of the last result, shown by the menu's fraction dialog.
     */
    private Fraction fraction = Fraction.createFraction(0);
    private Toolbar toolbar;
    /**
     * Layout params of the function pad, kept so versions below Lollipop can animate it by
     * changing its margins.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * True while the function pad is closed. extra() toggles it.
     */
    private boolean padHidden = true;
    /**
     * Vibration length in milliseconds for ordinary key taps.
     */
    private int vibrationTime = 20;
    /**
     * False when the activity starts in multi-window mode. initializeButtons then builds the
     * compact layout with half-height keys.
     */
    private boolean fullLayout = true;
    /**
     * Set by any function-pad key other than the mode and inverse toggles. While set, "=" may show
     * a hint toast.
     */
    private boolean functionPressed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isInMultiWindowMode exists only from API 24. On older devices the full layout is always
        // used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fullLayout = !isInMultiWindowMode();
        }


        // The util helper is created and initialised before the layout is inflated.
        util = new allUtil(this, "Cal", this);
        util.aInitialize();


        setContentView(R.layout.activity_calculator);
        toolbar = findViewById(R.id.my_toolbar);
        toolbar.setTitleTextAppearance(this, R.style.ActionBarName);

        // Must be read before function() is called below, because it decides which trig functions
        // get built.
        isRad = constants.SP.getBoolean(constants.RADIANS, false);


        if (isRad)
            toolbar.setTitle("Rad");
        else
            toolbar.setTitle("Deg");


        // The toolbar title set above shows the current angle mode.
        setSupportActionBar(toolbar);

        comPad = findViewById(R.id.complexKeypad);
        method = findViewById(R.id.view);

        res = findViewById(R.id.calCalResult);
        spinner = findViewById(R.id.hyper_fun);

        floatingActionButton = findViewById(R.id.more);
        floatingActionButton2 = findViewById(R.id.del);

        cardViewText = findViewById(R.id.cardViewText);

        // The same params object is changed later by extra(), and reset from a delayed callback.
        layoutParams = (RelativeLayout.LayoutParams) comPad.getLayoutParams();

        // Used by vibration(). Each tap vibrates for a fixed number of milliseconds.
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);


        // Builds the exp4j functions before any key can trigger solve(). After this, only a mode
        // change builds them again.
        function();
        initializeButtons();

        // Restores the saved expression and result. Android also calls onResume after onCreate, so
        // resume() and initializeButtons() run a second time on first start, setting the same
        // listeners again.
        resume();
    }

    /**
     * Applies colours from preferences, finds and sizes the 17 main keys and 16 function keys, and
     * attaches click listeners that pass each key's index to calTap or calTapC. It is called from
     * resume() and onMultiWindowModeChanged as well, so each run looks up the views again and
     * replaces earlier listeners.
     */
    private void initializeButtons() {
        try {
            if (constants.SP.getBoolean(constants.U_THEME, false)) {
                util.toastS("Calculator does not support theme switch");
                setTheme(R.style.AppTheme_NoActionBar2);
            }
            CardView cardView = findViewById(R.id.numbersPad);
            // Colours are stored as hex without the leading "#", so "ff00B8D4" becomes "#ff00B8D4"
            // in ARGB order. A malformed value makes parseColor throw, and the catch below shows a
            // toast and reports the error.
            floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + constants.SP.getString("colorFab", "ff00B8D4"))));

            cardView.setCardBackgroundColor(Color.parseColor("#" + constants.SP.getString("color", "ff607D8B")));
            LinearLayout linearLayout = findViewById(R.id.operatorLayout);
            linearLayout.setBackgroundColor(Color.parseColor("#" + constants.SP.getString("colorS", "ff455A64")));
        } catch (Exception e) {
            util.toastS("That didn't work well, try again");
            FirebaseCrash.report(e);
            e.printStackTrace();
        }


        try {
            {
                // The two branches differ only in key sizes, text size and the visibility of the
                // result line, the toolbar and the buttons.
                if (fullLayout) {

                    // Main keys 12 to 16 use btHeight and keys 0 to 11 use btHeight1. The same
                    // loop also sets up function keys 0 to 15.
                    for (int i = 0; i < 17; i++) {

                        constants.buttons[i] = findViewById(constants.bIds[i]);

                        if (i > 11) {
                            constants.buttons[i].setHeight(constants.btHeight);
                            constants.buttons[i].setWidth(constants.btHeight);
                        } else {
                            constants.buttons[i].setHeight(constants.btHeight1);
                            constants.buttons[i].setWidth(constants.btHeight1);
                        }

                        // The listener needs a final copy of i, because the loop variable keeps
                        // changing after the listener is created.
                        final int b = i;
                        constants.buttons[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                calTap(b);
                            }
                        });

                        // Only 16 function keys exist, so index 16 of the main keys has no
                        // matching function key.
                        if (i < 16) {
                            buttonsC[i] = findViewById(bIdsC[i]);

                            buttonsC[i].setHeight(constants.btHeight2);
                            buttonsC[i].setWidth(constants.btHeight2);
                            buttonsC[i].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    calTapC(b);
                                }
                            });
                        }
                    }


                } else {
                    // Compact layout: the result line and toolbar are hidden and keys get half
                    // height.
                    res.setVisibility(View.GONE);

                    toolbar.setVisibility(View.GONE);
                    floatingActionButton.setSize(FloatingActionButton.SIZE_MINI);
                    floatingActionButton2.setSize(FloatingActionButton.SIZE_MINI);

                    // The delete button's params object is given to both floating buttons, so they
                    // share the same right and bottom margins of offSetTop minus 15 pixels.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floatingActionButton2.getLayoutParams();
                    layoutParams.setMargins(0, 0, (int) (getResources().getDimension(R.dimen.offSetTop) - 15), (int) (getResources().getDimension(R.dimen.offSetTop) - 15));
                    floatingActionButton.setLayoutParams(layoutParams);
                    floatingActionButton2.setLayoutParams(layoutParams);

                    // Same wiring as the full layout, but each key is half as tall and uses 15 sp
                    // text.
                    for (int i = 0; i < 17; i++) {

                        constants.buttons[i] = findViewById(constants.bIds[i]);
                        constants.buttons[i].setTextSize(15);

                        if (i > 11) {
                            constants.buttons[i].setHeight(constants.btHeight / 2);
                            constants.buttons[i].setWidth(constants.btHeight);
                        } else {
                            constants.buttons[i].setHeight(constants.btHeight1 / 2);
                            constants.buttons[i].setWidth(constants.btHeight1);
                        }

                        final int b = i;
                        constants.buttons[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                calTap(b);
                            }
                        });

                        if (i < 16) {
                            buttonsC[i] = findViewById(bIdsC[i]);

                            buttonsC[i].setTextSize(15);

                            buttonsC[i].setHeight(constants.btHeight2 / 2);
                            buttonsC[i].setWidth(constants.btHeight2);
                            buttonsC[i].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    calTapC(b);
                                }
                            });
                        }


                    }
                    // Main key 13 is the delete key; calTap sends it to onBackPress. Here it gets
                    // the compact label.
                    constants.buttons[13].setText("   ⬅");
                }


                // A long press on the delete key clears everything with an animation, and only
                // when there is an expression. The card fades out from 300 ms over 400 ms,
                // clearAll empties the text at 700 ms, and at 710 ms the alpha and colours come
                // back, so the card reappears already empty.
                constants.buttons[13].setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (stringF.length() > 0) {
                            // The height and the right edge are used as the two sides of the
                            // radius. For example, a height of 300 and a right edge of 400 give
                            // hypot = 500 pixels.
                            int cx = cardViewText.getHeight();
                            int cy = cardViewText.getRight();

                            // get the final radius for the clipping circle
                            // Math : Pythagoras .
                            float finalRadius = (float) Math.hypot(cx, cy);

                            // Paints the card, the toolbar and both text colours in one colour, so
                            // the text cannot be seen while the reveal plays.
                            setColor(constants.primaryDark);

                            // create the animator for this view (the start radius is zero)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // The circular reveal exists only from Lollipop. Its centre sits
                                // just inside the right edge and a tenth of DEFAULT_DIMENSION
                                // below the bottom of the card.
                                Animator anim = ViewAnimationUtils.createCircularReveal(cardViewText, (int) (cardViewText.getWidth() - constants.DEFAULT_DIMENSION / 10.0), (int) (cardViewText.getHeight() + constants.DEFAULT_DIMENSION / 10.0), 0, finalRadius);
                                anim.start();
                            }


                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ViewCompat.animate(cardViewText).alpha(0f).withLayer().setDuration(400);
                                }
                            }, 300);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ViewCompat.animate(cardViewText).alpha(1f).setDuration(0);
                                    recoverColor();
                                }
                            }, 710);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    clearAll();
                                }
                            }, 700);


                            // After this clear, later "=" results are formatted with specialValues
                            // set to false.
                            specialValues = false;
                        }
                        return true;
                    }
                });
                // A tap on the delete button removes one token, the same as main key 13.
                floatingActionButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPress();
                    }
                });


                // A long press on the delete button runs the same timed clear as the key-13 long
                // press. Its reveal centre sits lower and further left, and it leaves
                // specialValues unchanged.
                floatingActionButton2.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (stringF.length() != 0) {
                            int cx = cardViewText.getHeight();
                            int cy = cardViewText.getRight();

                            // get the final radius for the clipping circle
                            // Math : Pythagoras .
                            float finalRadius = (float) Math.hypot(cx, cy);

                            setColor(constants.primaryDark);

                            // create the animator for this view (the start radius is zero)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                Animator anim = ViewAnimationUtils.createCircularReveal(cardViewText, (int) (cardViewText.getWidth() - constants.DEFAULT_DIMENSION / 5.0), cardViewText.getHeight(), 0, finalRadius);

                                anim.start();

                            }

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ViewCompat.animate(cardViewText).alpha(0f).withLayer().setDuration(400);
                                }
                            }, 300);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ViewCompat.animate(cardViewText).alpha(1f).withLayer().setDuration(1);
                                    recoverColor();
                                }
                            }, 710);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    clearAll();
                                }
                            }, 700);
                        }
                        return true;
                    }
                });


                // This label is overwritten by the mode check at the end of this block.
                if (isRad)
                    buttonsC[0].setText(getString(R.string.radian));
                else
                    buttonsC[0].setText(getString(R.string.deg));


                // A long press on "=" replaces the typed expression with a formatted resultD and
                // empties the result line. Nothing happens while the result line shows either
                // error text.
                constants.buttons[2].setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (!res.getText().toString().equals(getString(R.string.BAD_EXP)) && !res.getText().toString().equals(getString(R.string.error))) {
                            stringF = dec.decimal(resultD, 50.0, 5, false);
                            method.setText(stringF);
                            res.setText("");
                            animateAns(15, false, 0);
                            vibration(vibrationTime);
                        }
                        return true;
                    }
                });
                // A long press on function key 15 swaps it for the spinner of extra functions and
                // opens the spinner at once.
                buttonsC[15].setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {

                        buttonsC[15].setVisibility(View.GONE);
                        spinner.setVisibility(View.VISIBLE);
                        spinner.performClick();

                        return true;
                    }
                });
                // The initial selection is laid out now, before the listener, so it is not taken
                // for a pick.
                spinner.setSelection(0, false);
                // The chosen name plus "(" is appended to both strings and counted as one open
                // parenthesis. Key 15 then shows that name, so a later tap on it (calTapC case 15)
                // appends the same function again.
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        stringF += adapterView.getSelectedItem() + "(";
                        method.append(adapterView.getSelectedItem() + "(");
                        start++;
                        lastNumeric = false;
                        lastDot = false;
                        buttonsC[15].setText(adapterView.getSelectedItem().toString());
                        spinner.setVisibility(View.GONE);
                        buttonsC[15].setVisibility(View.VISIBLE);
                        animateFabBack();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        spinner.setVisibility(View.GONE);
                        buttonsC[15].setVisibility(View.VISIBLE);
                    }
                });


                // The key shows the mode it switches to, which matches what calTapC case 0 sets.
                // This is the label that stays.
                if (isRad) {
                    buttonsC[0].setText(R.string.deg);
                } else {
                    buttonsC[0].setText(R.string.radian);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            util.toastL("'Error loading buttons' if didn't works try restarting");
        }
    }

    /**
     * Only when a result is shown: the result line erases itself one character at a time while the
     * expression line types in the formatted value. stringF then becomes that value, so further
     * keys continue from the result.
     */
    private void animateAns(double means, boolean endP, int end) {
        if (!res.getText().toString().isEmpty()) {
            // Both animators get the same formatted text. Index 0 types it into method, and index
            // 1 (remove = true) erases it from res.
            animate_Text[] animate_text = {new animate_Text(method, dec.decimal(resultD, means, end, endP), false), new animate_Text(res, dec.decimal(resultD, means, end, endP), true)};
            animate_text[1].animateText();
            animate_text[0].animateText();
            stringF = dec.decimal(resultD, means, 0, true);
        }
    }

    /**
     * Handles the main keypad. Index 13 deletes and index 2 evaluates. Indices 12 and 14 are
     * binary operators, and so is 15 unless the expression ends in '!' or '^'. Index 0 adds a
     * decimal point, 16 adds a minus sign, and every other index (including 15 after '!' or '^')
     * is appended as number input.
     */
    private void calTap(int i) {
        switch (i) {
            case 13:
                onBackPress();
                break;

            case 2:
                // Brings the flags in line with the real last character before evaluating, because
                // a delete or a restore may have left them out of date.
                analyzeText();

                solve();


                // Extra work only for a valid, non-zero result: a hint toast for the first few
                // uses, then reformatting and animating the answer into the expression line.
                if (!res.getText().toString().equals(getString(R.string.BAD_EXP)) && !res.getText().toString().equals(getString(R.string.error)) && resultD != 0) {

                    final int hc = constants.SP.getInt(constants.HINT_COUNT, 0);
                    // HINT_COUNT goes up once each time the hint is scheduled, so with counts 0 to
                    // 5 passing the check, the hint appears at most six times.
                    if (hc <= 5 && functionPressed) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Toast toast = Toast.makeText(getApplicationContext(), "Hint : Long Press to show value of functions", Toast.LENGTH_SHORT);
                                // The x offset uses integer division. For a width of 1080: (360 -
                                // 216) * 2 = 288 pixels from the start edge, placed 20 pixels
                                // above the height of the "=" key.
                                toast.setGravity(Gravity.BOTTOM | Gravity.START, (constants.WIDTH_PIXELS / 3 - constants.WIDTH_PIXELS / 5) * 2, constants.buttons[2].getHeight() + 20);
                                toast.show();
                            }
                        }, 250);
                        constants.Ed.putInt(constants.HINT_COUNT, hc + 1).apply();
                    }
                    // stringF becomes the formatted result here, and again inside animateAns with
                    // other formatting arguments.
                    stringF = dec.decimal(resultD, 8.0, 0, specialValues);
                    animateAns(8, true, 8);
                    vibration(vibrationTime);

                }
                break;

            default:
                vibration(vibrationTime);
                // Last character of stringF. It stays a space when stringF is empty, and a space
                // matches none of the checks below.
                char s = ' ';
                if (stringF.length() > 0) {
                    s = stringF.charAt(stringF.length() - 1);
                }
                if (i == 12 || i == 14 || (i == 15 && s != '!' && s != '^')) {

                    // After a number, the operator is appended directly and the state becomes
                    // "operator pending".
                    if (lastNumeric) {
                        method.append(constants.buttons[i].getText());
                        stringF += constants.buttons[i].getText();
                        lastNumeric = false;
                        lastOperator = true;
                        lastDot = false;
                    } else if (s != '(' && s != ')') {
                        if (lastOperator) {

                            method.setText(method.getText().toString().substring(0, method.getText().toString().length() - 1));
                            stringF = stringF.substring(0, stringF.length() - 1);
                            lastOperator = true;
                            lastDot = false;
                            method.append(constants.buttons[i].getText());
                            stringF += constants.buttons[i].getText();
                        }
                    }

                } else {
                    if (i == 0) {
                        // lastDot is cleared only by an operator, a minus sign, analyzeText or
                        // clearAll, not by digits. So a number such as "1.5" cannot take a second
                        // point.
                        if (!lastDot) {
                            stringF += constants.buttons[i].getText();
                            method.append(".");
                            vibration(vibrationTime);
                            lastNumeric = false;
                            lastDot = true;
                            lastOperator = false;
                        }

                    } else if (i == 16) {
                        // The minus sign is appended with no checks, so it can start a negative
                        // number after an operator, as in "5*-2". lastOperator stays unchanged.
                        stringF += "-";
                        method.append("-");
                        lastDot = false;
                        lastNumeric = false;
                    } else {
                        stringF += constants.buttons[i].getText();
                        method.append(constants.buttons[i].getText());
                        vibration(vibrationTime);
                        lastOperator = false;
                        lastNumeric = true;
                    }
                }
                // Number keys evaluate at once. solve() also runs again at the end for every key.
                if (i != 12 && i != 14 && i != 15 && i != 16 && i != 0) {
                    solve();
                }
                break;

        }
        // Every main key ends with an evaluation, so the result line follows the typing. A
        // trailing operator or "(" is handled inside solve().
        solve();
    }

    /**
     * Handles the function pad. Index 0 toggles degrees and radians, 1 toggles inverse, 3 to 5 are
     * trig keys, 11 is the root key, 7 is log or 10^, 14 is ln or e^, 9 and 10 are parentheses, 8
     * is appended only after a number, 13 is "%", and 15 is the spinner function. Any other index
     * is appended as it is. Keys 3, 4, 5, 11 and 15 also get "(" after the switch.
     */
    private void calTapC(int i) {
        switch (i) {

            case 0:
                // The mode is saved, and the functions are rebuilt because the degree conversion
                // lives inside each Function object. The solve() at the end then evaluates again
                // in the new mode.
                isRad = !isRad;
                if (!isRad) {
                    buttonsC[i].setText(R.string.radian);
                    toolbar.setTitle(R.string.deg);
                } else {
                    buttonsC[i].setText(R.string.deg);
                    toolbar.setTitle(R.string.radian);
                }
                constants.Ed.putBoolean(constants.RADIANS, isRad);
                constants.Ed.apply();

                function();
                break;

            case 1:
                // inverse switches keys 3, 4, 5, 11, 7 and 14 between normal and inverse forms.
                // stringF gets the matching internal names below.
                inverse = !inverse;
                if (inverse) {
                    buttonsC[i].setTypeface(null, Typeface.BOLD);
                    buttonsC[3].setText(Html.fromHtml(getString(R.string.sinInv)));
                    buttonsC[3].setTypeface(null, Typeface.BOLD);
                    buttonsC[4].setText(Html.fromHtml(getString(R.string.cosInv)));
                    buttonsC[4].setTypeface(null, Typeface.BOLD);
                    buttonsC[5].setText(Html.fromHtml(getString(R.string.tanInv)));
                    buttonsC[5].setTypeface(null, Typeface.BOLD);
                    buttonsC[11].setText(R.string.cubeRoot);
                    buttonsC[11].setTypeface(null, Typeface.BOLD);
                    buttonsC[7].setText(R.string.ten_pow);
                    buttonsC[14].setText(R.string.e_pow);
                } else {
                    buttonsC[i].setTypeface(null, Typeface.NORMAL);
                    buttonsC[3].setText(R.string.sin);
                    buttonsC[3].setTypeface(null, Typeface.NORMAL);
                    buttonsC[4].setText(R.string.cos);
                    buttonsC[4].setTypeface(null, Typeface.NORMAL);
                    buttonsC[5].setText(R.string.tan);
                    buttonsC[5].setTypeface(null, Typeface.NORMAL);
                    buttonsC[11].setText(R.string.square_root);
                    buttonsC[11].setTypeface(null, Typeface.NORMAL);
                    buttonsC[7].setText(getString(R.string.log));
                    buttonsC[14].setText(getString(R.string.ln));
                }
                break;
            case 15:
                util.toastL("Long press to get more Functions");
                // Appends the spinner's current item. The "(" after it is added below, together
                // with the other function keys.
                append(spinner.getSelectedItem().toString());
                break;
            case 3:
                // The display gets the key label while stringF gets the exp4j name. These can
                // differ in length, which onBackPress accounts for.
                if (inverse) {
                    stringF += "aSin";
                } else {
                    stringF += "sin";
                }
                method.append(buttonsC[i].getText());
                break;
            case 4:
                if (inverse) {
                    stringF += "aCos";
                } else {
                    stringF += "cos";
                }
                method.append(buttonsC[i].getText());
                break;
            case 5:

                if (inverse) {
                    stringF += "aTan";
                } else {
                    stringF += "tan";
                }

                method.append(buttonsC[i].getText());

                break;
            case 7:
                if (!inverse) {
                    // "log(" opens a parenthesis that is counted in start. "10^" opens none, so
                    // the next number becomes the exponent.
                    append("log(");
                    start++;
                } else {
                    append("10^");
                }
                lastNumeric = false;
                lastDot = false;
                break;
            case 9:
                if (lastNumeric) {
                    // ")" is accepted only after a number and only while a "(" is still open. For
                    // "(2+3", start is 1 and end is 0, so ")" is added. Once both are 1, more ")"
                    // taps are ignored.
                    if (start > end) {
                        buttonsC[i].setText(")");
                        end++;
                        append(buttonsC[i].getText());
                        lastNumeric = true;
                        lastOperator = false;
                        lastDot = false;
                    }

                }

                break;

            case 10:
                // The key's label is set to "(" before it is appended.
                buttonsC[i].setText("(");

                append(buttonsC[i].getText());
                lastNumeric = false;
                lastDot = false;
                start++;

                break;
            case 8:
                // Key 8 is appended only when the expression ends in a number. Otherwise the tap
                // is ignored.
                if (lastNumeric) {
                    append(buttonsC[i].getText());
                }
                break;
            case 11:

                method.append(buttonsC[i].getText());
                // The stringF spelling is chosen by comparing the key label, which the inverse
                // toggle switches between square root and cube root.
                if (buttonsC[i].getText().toString().equals(getString(R.string.square_root))) {
                    stringF += getString(R.string.sqrt);
                } else if (buttonsC[i].getText().toString().equals(getString(R.string.cubeRoot))) {
                    stringF += getString(R.string.cbrt);
                }
                lastNumeric = false;
                break;
            case 14:

                if (!inverse) {
                    append(getString(R.string.ln) + "(");
                    start++;
                } else {
                    // "e^" opens no parenthesis, so start stays the same.
                    append("e^");
                }
                lastNumeric = false;
                lastDot = false;

                break;
            case 13:

                // "%" is a postfix operator, so the expression still counts as ending in a number
                // and can be evaluated at once.
                append("%");
                lastOperator = false;
                lastNumeric = true;
                lastDot = false;
                break;

            default:
                // Unlisted keys are appended to both strings and treated as ending a number.
                lastNumeric = true;

                append(buttonsC[i].getText());

                break;
        }
        // Each of these function keys is followed by exactly one counted "(".
        if (i == 3 || i == 4 || i == 5 || i == 11 || i == 15) {
            append("(");
            lastDot = false;
            lastNumeric = false;
            start++;
        }
        // Shows the delete button once the display holds any text.
        if (method.getText().length() != 0) {
            animateFabBack();
        }

        vibration(vibrationTime);

        // Keys that change no text (1), or that leave a function name with "(" or "^" unfinished
        // (3, 4, 5, 7, 11), skip evaluation.
        if (i != 1 && i != 3 && i != 4 && i != 5 && i != 7 && i != 11) {
            solve();
        }
        // Only keys other than the two toggles turn on the "=" hint.
        if (i != 1 && i != 0)
            functionPressed = true;
    }

    /**
     * Used for text that is written the same way on screen and in stringF, so both strings grow by
     * the same characters.
     */
    private void append(CharSequence your_text) {
        method.append(your_text);
        stringF += your_text;
    }

    /**
     * Scales the delete button to 85 % with an overshoot and makes it visible.
     */
    private void animateFabBack() {
        floatingActionButton2.setVisibility(View.VISIBLE);
        ViewCompat.animate(floatingActionButton2).scaleY(0.85f).scaleX(0.85f).setInterpolator(new OvershootInterpolator()).alpha(1).withLayer().setDuration(250);
    }

    /**
     * Resets the text, flags, counters and both results, then saves this empty state at once, so a
     * restart does not bring back the old expression.
     */
    private void clearAll() {
        lastNumeric = false;
        lastDot = false;
        lastOperator = false;
        fraction = Fraction.createFraction(0);
        end = start = 0;
        stringF = "";
        method.setText("");
        res.setText("");
        resultD = 0;
        resultP = 0;

        storeValue();
    }

    /**
     * Deletes one token. The last 2 to 5 characters of stringF are collected, and the first one
     * that names a known function token is cut whole through del(). If none matches, one character
     * is cut from both strings, and start or end goes down when that character was a parenthesis.
     * An empty result clears everything.
     */
    private void onBackPress() {
        if (method.getText().toString().length() != 0) {
            vibration(30);
            found = true;

            // A slot stays empty when stringF is shorter than its window, and an empty slot
            // matches no case.
            funCheck = new String[]{"", "", "", ""};
            store(0, 2);
            store(1, 3);
            store(2, 4);
            store(3, 5);
            // The windows are checked from shortest to longest. For "2+sin(", the slots are "n(",
            // "in(", "sin(" and "+sin(", and the third one matches, cutting 4 characters from each
            // string.
            for (int i = 0; i <= 3 && found; i++) {
                switch (funCheck[i]) {
                    case "e^":
                        // The two counts are the length of the token in stringF and the length of
                        // the matching text on screen. For example, "sqrt(" is 5 characters
                        // internally but 2 on screen.
                        stringF = del(stringF, 2, 2, false);
                        break;
                    case "ln(":
                    case "10^":
                        stringF = del(stringF, 3, 3, false);
                        break;
                    case "cbrt(":
                    case "sqrt(":
                        stringF = del(stringF, 5, 2, false);
                        break;
                    case "log(":
                    case "sin(":
                    case "cos(":
                    case "tan(":
                        stringF = del(stringF, 4, 4, false);
                        break;
                    case "aTan(":
                    case "aSin(":
                    case "aCos(":
                        stringF = del(stringF, 5, 6, false);
                        break;
                    case "tanh(":
                    case "sinh(":
                    case "cosh(":
                        stringF = del(stringF, 5, 5, false);
                        break;
                    default:
                        break;
                }
            }
            // No token was removed, so one character is cut. For example, "(2" loses "2", and the
            // next press loses "(" and lowers start.
            if (found) {
                char s = method.getText().toString().charAt(method.getText().toString().length() - 1);
                if (s == '(') {
                    start--;
                } else if (s == ')') {
                    end--;
                }
                method.setText(method.getText().toString().substring(0, method.getText().toString().length() - 1));
                stringF = stringF.substring(0, stringF.length() - 1);

            }


        }
        // Deleting the last character resets all state and hides the delete button.
        if (stringF.length() == 0) {

            clearAll();
            animateClose();
        }
        // The flags are recalculated from the new last character, and then the result is
        // refreshed.
        analyzeText();
        solve();
    }

    /**
     * Shrinks the delete button to zero scale. Its visibility is left unchanged.
     */
    private void animateClose() {
        ViewCompat.animate(floatingActionButton2).scaleY(0.0f).scaleX(0.0f).withLayer().setDuration(250);
    }

    /**
     * Stores the last iCheck characters of stringF in slot i. When stringF is shorter, the slot
     * keeps its empty value.
     */
    private void store(int i, int iCheck) {
        if (stringF.length() >= iCheck)
            funCheck[i] = stringF.substring(stringF.length() - iCheck, stringF.length());
    }

    /**
     * Cuts dString characters from stringF and dTextView characters from the display, and counts
     * one opened parenthesis fewer when the token opened one ("e^" and "10^" do not). Passing b as
     * false stops further matching in onBackPress.
     */
    private String del(String s, int dString, int dTextView, boolean b) {
        if (s.endsWith("(")) {
            start--;
        }
        // Every caller passes stringF as s, so measuring stringF here cuts from the same string.
        s = s.substring(0, stringF.length() - dString);
        method.setText(method.getText().toString().substring(0, method.getText().toString().length() - dTextView));
        found = b;
        return s;
    }

    /**
     * Derives lastNumeric and lastDot from the last character of stringF. A trailing '!' or '%'
     * ends a number, so it counts as numeric. An empty display resets everything.
     */
    private void analyzeText() {
        if (method.getText().toString().length() > 0) {
            // Only the last character of stringF is examined, and lastOperator is left unchanged.
            // A trailing ')' falls into the numeric case.
            char d = stringF.charAt(stringF.length() - 1);
            if (d == '+' || d == '-' || d == '*' || d == '/' || d == '^' || d == '(') {
                lastNumeric = false;
                lastDot = false;
            } else if (d == '.') {
                lastNumeric = false;
                lastDot = true;
            } else {
                lastNumeric = true;
            }
        } else {
            clearAll();
        }
    }

    /**
     * Appends r = start - end closing parentheses so that a half-typed expression can be
     * evaluated, then removes them, so stringF keeps its open form. For example, "(2+3" becomes
     * "(2+3)" while it is evaluated, shows 5, and goes back to "(2+3".
     */
    private void solve() {
        char s = 0;
        if (stringF.length() > 0) {
            boolean perc = false;
            int r = start - end;
            while (end < start) {
                stringF += ")";
                end++;
            }
            // An expression that ends in an operator or "(" cannot be parsed. Its last display
            // character is kept in s, cut off for evaluation (in stringF, before the r ")" just
            // added) and put back below. The current result is saved in resultP, which the "%"
            // operator reads.
            if (!lastNumeric) {
                try {
                    s = method.getText().toString().charAt(method.getText().toString().length() - 1);
                    method.setText(method.getText().toString().substring(0, method.getText().toString().length() - 1));
                    stringF = stringF.substring(0, stringF.length() - 1 - r) + stringF.substring(stringF.length() - r);
                } catch (Exception ignored) {
                }
                perc = true;
                resultP = resultD;
                lastNumeric = true;

            }


            // Parentheses are always balanced after the loop above. So lastOperator is what stops
            // evaluation after an operator key, and in that case the result line keeps its earlier
            // value.
            if (lastNumeric && !lastOperator && start == end) {
                try {


                    // A fresh expression is built each time from the current Function objects. "e"
                    // and "π" are variables set to Math.E and Math.PI, so they can appear anywhere
                    // a number can.
                    Expression expression = new ExpressionBuilder(stringF).function(ln).function(log).variables("e", "π").function(squareRoot).function(cubeRoot).functions(inSin).function(inCos).function(inTan).function(Sin).function(Cos).function(Tan).function(SinH).function(CosH).function(TanH).operator(factorial).operator(percentage).build().setVariable("e", Math.E).setVariable("π", Math.PI);
                    resultD = expression.evaluate();
                    res.setText(dec.decimal(resultD, 10.0, 0, true));
                    // The fraction is parsed from a shorter decimal form of the result than the
                    // one shown on screen.
                    fraction = Fraction.createFraction(Fraction.tryParse(dec.decimal(resultD, 4.0, 2, false)));
                } catch (ArithmeticException e) {
                    e.printStackTrace();
                    res.setText(R.string.error);
                } catch (Exception e) {
                    res.setText(R.string.BAD_EXP);
                    FirebaseCrash.report(e);
                    e.printStackTrace();
                }
            }
            // Puts back the character that was set aside, ahead of the r temporary ")", and marks
            // the expression as not ending in a number again.
            if (perc) {
                method.append(String.valueOf(s));
                stringF = stringF.substring(0, stringF.length() - r) + s + stringF.substring(stringF.length() - r);
                lastNumeric = false;
            }

            // Removes the temporary parentheses and returns end to its value before solve().
            while (r > 0) {
                end--;
                stringF = stringF.substring(0, stringF.length() - 1);
                r--;
            }
        }

    }

    /**
     * Builds the exp4j functions and operators. In degree mode the trig functions convert their
     * argument by π/180, and the inverse ones convert their result to degrees. The hyperbolic
     * functions take no angle, so their argument is never scaled.
     */
    private void function() {
        ln = new Function("ln") {
            @Override
            public double apply(double... doubles) {
                return Math.log(doubles[0]);
            }
        };


        log = new Function("log") {
            @Override
            public double apply(double... doubles) {
                return Math.log10(doubles[0]);
            }
        };


        if (isRad) {
            inSin = new Function("aSin") {
                @Override
                public double apply(double... doubles) {
                    return Math.asin(doubles[0]);
                }
            };
            inCos = new Function("aCos") {
                @Override
                public double apply(double... doubles) {
                    return Math.acos(doubles[0]);
                }
            };
            inTan = new Function("aTan") {
                @Override
                public double apply(double... doubles) {
                    return Math.atan(doubles[0]);
                }
            };
            Sin = new Function("sin") {
                @Override
                public double apply(double... doubles) {
                    return Math.sin(doubles[0]);
                }
            };
            Cos = new Function("cos") {
                @Override
                public double apply(double... doubles) {
                    return Math.cos(doubles[0]);
                }
            };
            Tan = new Function("tan") {
                @Override
                public double apply(double... doubles) {
                    return Math.tan(doubles[0]);
                }
            };
            SinH = new Function("sinh") {
                @Override
                public double apply(double... doubles) {
                    return Math.sinh(doubles[0]);
                }
            };
            CosH = new Function("cosh") {
                @Override
                public double apply(double... doubles) {
                    return Math.cosh(doubles[0]);
                }
            };
            TanH = new Function("tanh") {
                @Override
                public double apply(double... doubles) {
                    return Math.tanh(doubles[0]);
                }
            };

        } else {
            inSin = new Function("aSin") {
                @Override
                public double apply(double... doubles) {
                    return Math.toDegrees(Math.asin(doubles[0]));
                }
            };
            inCos = new Function("aCos") {
                @Override
                public double apply(double... doubles) {
                    return Math.toDegrees(Math.acos(doubles[0]));
                }
            };
            inTan = new Function("aTan") {
                @Override
                public double apply(double... doubles) {
                    return Math.toDegrees(Math.atan(doubles[0]));
                }
            };
            // degrees to radians: 0.017453292519943295 == PI / 180
            Sin = new Function("sin") {
                @Override
                public double apply(double... doubles) {
                    return Math.sin(0.017453292519943295 * doubles[0]);
                }
            };
            Cos = new Function("cos") {
                @Override
                public double apply(double... doubles) {
                    return Math.cos(0.017453292519943295 * doubles[0]);
                }
            };
            Tan = new Function("tan") {
                @Override
                public double apply(double... doubles) {
                    return Math.tan(0.017453292519943295 * doubles[0]);
                }
            };
            SinH = new Function("sinh") {
                @Override
                public double apply(double... doubles) {
                    return Math.sinh(doubles[0]);
                }
            };
            CosH = new Function("cosh") {
                @Override
                public double apply(double... doubles) {
                    return Math.cosh(doubles[0]);
                }
            };
            TanH = new Function("tanh") {
                @Override
                public double apply(double... doubles) {
                    return Math.tanh(doubles[0]);
                }
            };
        }

        // Postfix, with precedence just above power, so "2^3!" is 2^(3!) = 64. A non-integer or
        // negative operand throws. 0! stays 1 because the loop does not run, and values from 171
        // upward overflow the double to Infinity.
        factorial = new Operator("!", 1, true, Operator.PRECEDENCE_POWER + 1) {
            @Override
            public double apply(final double... args) {
                final int arg = (int) args[0];
                if ((double) arg != args[0]) {
                    throw new IllegalArgumentException("Operand for factorial has to be an integer");
                }
                if (arg < 0) {
                    throw new IllegalArgumentException("The operand of the factorial can not be less than zero");
                }
                double result = 1;
                for (int i = 1; i <= arg; i++) {
                    result *= i;
                }
                return result;
            }
        };
        // Postfix, with a precedence higher than any other operator here, so it binds to the
        // number directly before it. The value is operand * resultP / 100, using resultP as it was
        // when the evaluation started.
        percentage = new Operator("%", 1, true, 1000) {
            @Override
            public double apply(final double... args) {
                return args[0] * resultP / 100;
            }
        };
        squareRoot = new Function("sqrt") {
            @Override
            public double apply(double... doubles) {

                // Math.sqrt returns NaN for a negative argument.
                return Math.sqrt(doubles[0]);
            }
        };
        cubeRoot = new Function("cbrt") {
            @Override
            public double apply(double... doubles) {

                // Math.cbrt accepts negative arguments, so cbrt(-8) = -2.
                return Math.cbrt(doubles[0]);
            }
        };

    }

    /**
     * Takes a View so it can be used as a click handler. It just toggles the function pad.
     */
    public void animateExtra(View view) {
        extra();
    }

    /**
     * Opens or closes the function pad depending on padHidden. From Lollipop it uses a circular
     * reveal from near the top-right corner. Older versions change margins and translations
     * instead. The "more" button rotates and shrinks while the pad is open, and goes back when it
     * closes.
     */
    private void extra() {
        int cx = comPad.getWidth();
        int cy = comPad.getHeight();

        // get the final radius for the clipping circle
        // Math : Pythagoras .
        float finalRadius = (float) Math.hypot(cx, cy);

        CardView tableLayout = findViewById(R.id.numbersPad);

        if (padHidden) {
            comPad.setVisibility(View.VISIBLE);

            // The number pad card is disabled while the function pad covers it.
            tableLayout.setEnabled(false);

            // create the animator for this view (the start radius is zero)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                Animator anim = ViewAnimationUtils.createCircularReveal(comPad, (int) (comPad.getWidth() - constants.DEFAULT_DIMENSION / 5.0), 0, 0, finalRadius);
                anim.start();
                padHidden = false;

            } else {

                padHidden = false;

                layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.offSetTop), 0, (int) getResources().getDimension(R.dimen.offSetTop));

                comPad.setLayoutParams(layoutParams);

                // The density factor uses integer division. At 480 dpi it is 3, giving
                // translations of -30 on X, 45 on Y and 9.75 on Z.
                ViewCompat.animate(comPad).translationX(constants.DISPLAY_METRICS.densityDpi / DisplayMetrics.DENSITY_DEFAULT * -10).translationY(constants.DISPLAY_METRICS.densityDpi / DisplayMetrics.DENSITY_DEFAULT * 15).translationZ((float) (3.25 * (constants.DISPLAY_METRICS.densityDpi / DisplayMetrics.DENSITY_DEFAULT))).alpha(1).setDuration(300).start();


            }

            // Rotates the "more" button by 225 degrees and shrinks it to about 71 %, shifting it
            // right by an eighth of DEFAULT_DIMENSION plus 10.
            ViewCompat.animate(floatingActionButton).rotation(225f).translationX((float) (constants.DEFAULT_DIMENSION / 8.0 + 10)).scaleX(0.71428573f).scaleY(0.71428573f).setDuration(300).start();
        } else {

            tableLayout.setEnabled(true);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The same reveal played from full radius down to zero.
                Animator anim = ViewAnimationUtils.createCircularReveal(comPad, (int) (comPad.getWidth() - constants.DEFAULT_DIMENSION / 5.0), 0, finalRadius, 0);
                anim.start();
                padHidden = true;

            } else {

                comPad.setLayoutParams(layoutParams);
                padHidden = true;
                ViewCompat.animate(comPad).translationY(0).translationX(0).translationZ(0).alpha(0).setDuration(300).start();

            }

            ViewCompat.animate(floatingActionButton).rotation(0f).scaleX(1f).scaleY(1f).translationX(0).setDuration(300).start();
            // The delete button is shrunk together with the pad when it closes.
            ViewCompat.animate(floatingActionButton2).scaleY(0.0f).scaleX(0.0f).translationX(0).withLayer().setDuration(250);


            // The views are hidden only after the 300 ms animations end, so the closing animation
            // stays visible.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutParams.setMargins(0, 0, 0, 0);
                    floatingActionButton2.setVisibility(View.INVISIBLE);
                    comPad.setVisibility(View.INVISIBLE);
                }
            }, 300);
        }
    }

    /**
     * Paints the text in the background colour, which makes the expression and the result
     * invisible.
     */
    private void setColor(int color) {
        cardViewText.setBackgroundColor(color);
        toolbar.setBackgroundColor(color);


        res.setTextColor(color);
        method.setTextColor(color);
    }

    /**
     * Restores the normal text colours and the white backgrounds after setColor.
     */
    private void recoverColor() {
        res.setTextColor(constants.hintColor);
        method.setTextColor(constants.primaryColor);

        cardViewText.setBackgroundColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Vibrates for vi milliseconds.
     */
    private void vibration(int vi) {
        vibrator.vibrate(vi);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open function pad. Otherwise it clears the state, clears EdC and
        // leaves.
        if (!padHidden) {
            extra();
        } else {
            clearAll();
            constants.EdC.clear();
            super.onBackPressed();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);

        // Restarts this activity whenever the multi-window mode changes, so onCreate can choose
        // the full or compact layout again. From API 24 the new instance may open in the adjacent
        // window.
        Intent intent = new Intent(getApplicationContext(), ActivityCalculator.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);


        try {
            // The current instance also wires its buttons again. Any exception is only logged.
            initializeButtons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_calculator, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        switch (item.getItemId()) {
            // action with ID action_refresh was selected
            case R.id.action_refresh:
                clearAll();
                startActivity(util.cIntent(ActivityCalculator.class));
                finish();
                b = true;
                break;
            // action with ID action_settings was selected
            case R.id.action_settings:
                startActivity(util.cIntent(ActivitySettings.class));
                b = true;
                break;
            case R.id.getFraction:

                // The fraction is the one computed by the last successful solve().
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setIcon(R.drawable.ic_22_7)
                        .setTitle("Fraction")
                        .setMessage(String.valueOf(fraction))
                        .create();
                alertDialog.show();
                // falls through

            default:
                // The fraction case also ends up here, so its return value comes from the
                // superclass.
                b = super.onOptionsItemSelected(item);
        }

        return b;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the state every time the activity comes to the foreground.
        resume();
    }

    /**
     * Restores the result, display text and stringF. If the saved result is not a number, such as
     * an empty or error text, all state is cleared. A RESULT_DATA extra, when there is one, then
     * replaces the expression, and the parenthesis counts come from SPC.
     */
    private void resume() {
        try {
            initializeButtons();
            res.setText(constants.SP.getString(constants.RESULT, ""));
            method.setText(constants.SP.getString(constants.METHOD, ""));
            stringF = constants.SP.getString(constants.METHOD_STRING, "");
            // Double.valueOf throws for any result text that is not a number, which sends control
            // to clearAll below.
            resultD = Double.valueOf(res.getText().toString());

        } catch (Exception e) {
            e.printStackTrace();
            clearAll();
        }

        try {
            // An expression passed in the launching intent replaces the restored expression, but
            // not the restored result.
            String s = getIntent().getStringExtra(constants.RESULT_DATA);
            if (s != null) {
                method.setText(s);
                stringF = s;
            }
        } catch (Exception e) {
            FirebaseCrash.report(e);

        }


        // The keys "0" and "1" match the ones storeValue writes for start and end.
        start = constants.SPC.getInt("0", 0);
        end = constants.SPC.getInt("1", 0);

        // The flags are not saved, so they are rebuilt from the restored text.
        analyzeText();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the state each time the activity pauses, so resume() can restore it.
        storeValue();
    }

    /**
     * The text values go to Ed, and the parenthesis counts go to EdC under the keys "0" and "1".
     * resume() reads all of them back.
     */
    private void storeValue() {
        constants.Ed.putString(constants.RESULT, res.getText().toString());
        constants.Ed.putString(constants.METHOD_STRING, stringF);
        constants.Ed.putString(constants.METHOD, method.getText().toString());
        constants.Ed.apply();
        constants.EdC.putInt("0", start);
        constants.EdC.putInt("1", end);
        constants.EdC.apply();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an invite that did not end OK shows the failure toast.
        if (requestCode == allUtil.REQUEST_INVITE && resultCode != RESULT_OK) {
            util.toastS("Invite sent failed or canceled");
        }
    }

    /**
     * Animates text one character per mDelay milliseconds on the main thread. In typing mode it
     * shows longer and longer prefixes of s. In remove mode it drops the last character of s each
     * step until s is empty.
     */
    @SuppressWarnings("WeakerAccess")
    private class animate_Text {
        private Handler mHandler = new Handler();
        TextView v;
        boolean b;
        private CharSequence s;
        private int mIndex;
        private long mDelay = 25;
        private Runnable r = new Runnable() {
            @Override
            public void run() {
                // mIndex is used before it is incremented. For "ab", the ticks show "", "a", "ab",
                // and then mIndex is 3, so nothing more is posted.
                if (!b) {

                    v.setText(s.subSequence(0, mIndex++));

                    if (mIndex <= s.length()) {
                        mHandler.postDelayed(r, mDelay);
                    }
                } else {
                    // s itself gets shorter each step. For "ab", the ticks show "a", then "", and
                    // then the animation stops.
                    s = s.subSequence(0, s.length() - 1);
                    v.setText(s);
                    if (0 < s.length()) {
                        mHandler.postDelayed(r, mDelay);
                    }
                }
            }
        };

        animate_Text(View v, String s, boolean remove) {
            this.v = (TextView) v;
            this.s = s;
            b = remove;
        }

        void animateText() {
            // Clears the view and cancels any pending tick of this instance before starting again.
            // Each call in animateAns uses new instances.
            mIndex = 0;
            v.setText("");
            mHandler.removeCallbacks(r);
            mHandler.postDelayed(r, mDelay);
        }

        public void setCharacterDelay(long millis) {
            // Changes the delay for ticks posted after this call.
            mDelay = millis;
        }
    }
}
