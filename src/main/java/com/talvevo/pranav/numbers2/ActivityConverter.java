/*
 * Runs a unit converter screen: the user picks a conversion type in a spinner, a From and a To
 * unit from a list dialog for that type, and types a value. Closing a unit dialog, or swapping the
 * units, runs solveF, which multiplies the value by one factor row from the constants tables,
 * formats each product through decimal, and passes a line for every target unit plus the chosen
 * result to result() for display. result() also enables the calculator menu item and stores an
 * intent that carries the chosen result. The currency type instead fetches a rate over HTTP
 * through getJson and shows it as text. A navigation drawer and the options menu lead to other
 * screens, and the stored theme is applied on create and on each resume.
 */
package com.talvevo.pranav.numbers2;

import android.app.UiModeManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talvevo.pranav.util.allUtil;
import com.talvevo.pranav.util.constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"ConstantConditions", "deprecation"})
public class ActivityConverter extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    // Each dialog is built once in buildDialogs and reused on every press of a unit button.
    // showUnitDialog picks one of them by spinner position.
    AlertDialog dialogWeight;
    AlertDialog dialogLength;
    AlertDialog dialogArea;
    AlertDialog dialogVolume;
    AlertDialog dialogPressure;
    AlertDialog dialogEnergy;
    AlertDialog dialogTime;
    AlertDialog dialogVelocity;
    AlertDialog dialogCurrency;
    TextView unitSample;
    // Formatted results for one input, one slot per target unit of the type. The array lengths (7,
    // 8, 9, 10, 7, 7, 8, 5, 6) match the loop bounds in solveF for types 0 to 8.
    String[] fResultW = new String[7];
    String[] fResultL = new String[8];
    String[] fResultA = new String[9];
    String[] fResultV = new String[10];
    String[] fResultP = new String[7];
    String[] fResultE = new String[7];
    String[] fResultT = new String[8];
    String[] fResultVE = new String[5];
    String[] fResultC = new String[6];
    Button mType1B, mType2B;
    ListView mListSL;
    EditText mObjectE;
    double mObject;
    // Rows are indexed by the From unit and columns by the target unit. solveF only writes the row
    // of the current fromUnitIndex, first with the raw product and then with its formatted text.
    private String[][] FResultW = new String[7][7];
    private String[][] FResultL = new String[8][8];
    private String[][] FResultA = new String[9][9];
    private String[][] FResultV = new String[10][10];
    private String[][] FResultP = new String[7][7];
    private String[][] FResultE = new String[7][7];
    private String[][] FResultT = new String[8][8];
    private String[][] FResultVE = new String[5][5];
    private String[][] FResultC = new String[6][6];
    // One display line per target unit, built in solveF and added to the result list.
    private String[] tFinalResultW = new String[7];
    private String[] tFinalResultL = new String[8];
    private String[] tFinalResultA = new String[9];
    private String[] tFinalResultV = new String[10];
    private String[] tFinalResultP = new String[7];
    private String[] tFinalResultE = new String[7];
    private String[] tFinalResultT = new String[8];
    private String[] tFinalResultVE = new String[5];
    private String[] tFinalResultC = new String[6];
    // Tells a list pick which button to fill: 1 is From, 2 is To, and 0 makes a pick change
    // neither button.
    int unitSelectionTarget = 0;
    // Index into the unit list of the current type. It is 0 until a pick sets it, and it is not
    // reset when the spinner type changes.
    int fromUnitIndex;
    int toUnitIndex;
    // Set once the From (m1) and To (m2) buttons have each been pressed. solveF computes only when
    // both are true. Because they are static, they are shared by every instance of this activity
    // and stay set when the screen is recreated.
    public static boolean m1 = false;
    public static boolean m2 = false;
    public int from, to;
    public int typeIndex;
    public int id;
    private Spinner mTypeSpin;
    private TextView finalResult;
    allUtil util;
    private MenuItem item;
    private Intent intent1;
    // Makes the slide-in animation of the result list run only on the first result shown by this
    // instance.
    private boolean resultsRevealed;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    // Holds the last response body fetched for a currency rate.
    public String json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the chosen theme is in place before the window and the
        // layout are created.
        loadSetting();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cal_converter);

        util = new allUtil(this, "Conv", ActivityConverter.this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mObjectE = findViewById(R.id.valueIn);
        mType1B = findViewById(R.id.typeA);
        mType2B = findViewById(R.id.typeB);
        mListSL = findViewById(R.id.alsoResultFList);
        finalResult = findViewById(R.id.resultF);
        unitSample = findViewById(R.id.unitExample);
        unitSample.setVisibility(View.VISIBLE);
        listenerOnSpinnerItemSelection();
        ArrayAdapter<CharSequence> adapter = ArrayAdapter
                .createFromResource(this, R.array.con_type,
                        R.layout.also_result);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mTypeSpin.setAdapter(adapter);
        // Each button gets half the screen width minus 15 dp converted to pixels. For example, at
        // 480 dpi that is 15 * 480 / 160 = 45 px, so on a 1080 px wide screen each button is 540 -
        // 45 = 495 px.
        mType1B.setWidth(constants.WIDTH_PIXELS / 2 - 15 * constants.DISPLAY_METRICS.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        mType2B.setWidth(constants.WIDTH_PIXELS / 2 - 15 * constants.DISPLAY_METRICS.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        // The dialogs are built after the buttons are found, because their pick handlers write
        // into mType1B and mType2B.
        buildDialogs();

        //drawer things
        drawer = findViewById(R.id.navigation_drawer);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Marks this screen's entry, the second item of the second group's submenu, as checked in
        // the drawer.
        navigationView.getMenu().getItem(1).getSubMenu().getItem(1).setChecked(true);


    }

    // Builds one unit picker per conversion type, in the same order as the switch in
    // showUnitDialog(). A list pick writes to the From or To button depending on
    // unitSelectionTarget. Every dismissal, whether by OK or by a pick that closes the list,
    // recomputes through solveF.
    public void buildDialogs() {
        AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(this);
        alertDialogBuilder1.setTitle(R.string.selectAUnit);
        alertDialogBuilder1
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        // A list pick only records the unit label and its index. The computation happens when the
        // dialog closes, in the dismiss listener below.
        alertDialogBuilder1.setItems(constants.valueWeight[0], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                // Arrays.asList(...).get(id) returns the same label as
                // constants.valueWeight[0][id]. Row 0 holds the labels shown in the list and on
                // the buttons.
                String selectedWeight = Arrays.asList(constants.valueWeight[0]).get(id);
                if (unitSelectionTarget == 1) {
                    mType1B.setText(selectedWeight);
                    fromUnitIndex = id;
                } else if (unitSelectionTarget == 2) {
                    toUnitIndex = id;
                    mType2B.setText(selectedWeight);
                }
            }
        });

        dialogWeight = alertDialogBuilder1.create();
        // This runs for every way the dialog closes, so the OK button with no pick still
        // recomputes using the earlier indices.
        dialogWeight.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                solveF();
            }
        });
        // Blocks closing by back or by an outside touch, which leaves the OK button and a list
        // pick as the ways to close this dialog.
        dialogWeight.setCancelable(false);


        AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(this);
        alertDialogBuilder2.setTitle(R.string.selectAUnit);
        alertDialogBuilder2
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        alertDialogBuilder2.setItems(constants.valueLength[0], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                String selectedLength = Arrays.asList(constants.valueLength[0]).get(id);
                if (unitSelectionTarget == 1) {
                    mType1B.setText(selectedLength);
                    fromUnitIndex = id;
                } else if (unitSelectionTarget == 2) {
                    toUnitIndex = id;
                    mType2B.setText(selectedLength);
                }

            }
        });
        dialogLength = alertDialogBuilder2.create();
        dialogLength.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                solveF();
            }
        });
        dialogLength.setCancelable(false);


        AlertDialog.Builder alertDialogBuilder3 = new AlertDialog.Builder(this);
        alertDialogBuilder3.setTitle(R.string.selectAUnit);
        alertDialogBuilder3
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        alertDialogBuilder3.setItems(constants.valueArea[0], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                String selectedArea = Arrays.asList(constants.valueArea[0]).get(id);
                if (unitSelectionTarget == 1) {
                    mType1B.setText(selectedArea);
                    fromUnitIndex = id;
                } else if (unitSelectionTarget == 2) {

                    toUnitIndex = id;
                    mType2B.setText(selectedArea);
                }

            }
        });
        dialogArea = alertDialogBuilder3.create();
        dialogArea.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                solveF();
            }
        });
        dialogArea.setCancelable(false);

        AlertDialog.Builder alertDialogBuilder4 = new AlertDialog.Builder(this);
        alertDialogBuilder4.setTitle(R.string.selectAUnit);
        alertDialogBuilder4
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        alertDialogBuilder4.setItems(constants.valueVolume[0], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                String selectedVolume = Arrays.asList(constants.valueVolume[0]).get(id);
                if (unitSelectionTarget == 1) {
                    mType1B.setText(selectedVolume);
                    fromUnitIndex = id;
                } else if (unitSelectionTarget == 2) {
                    toUnitIndex = id;
                    mType2B.setText(selectedVolume);
                }

            }
        });
        dialogVolume = alertDialogBuilder4.create();
        dialogVolume.setCancelable(false);
        dialogVolume.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                solveF();
            }
        });


        AlertDialog.Builder alertDialogBuilder5 = new AlertDialog.Builder(this);
        alertDialogBuilder5.setTitle(R.string.selectAUnit);
        alertDialogBuilder5
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        alertDialogBuilder5.setItems(constants.valuePressure[0], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                String selectedPressure = Arrays.asList(constants.valuePressure[0]).get(id);
                if (unitSelectionTarget == 1) {
                    mType1B.setText(selectedPressure);
                    fromUnitIndex = id;
                } else if (unitSelectionTarget == 2) {
                    toUnitIndex = id;
                    mType2B.setText(selectedPressure);
                }

            }
        });
        dialogPressure = alertDialogBuilder5.create();
        dialogPressure.setCancelable(false);
        dialogPressure.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                solveF();
            }
        });

        AlertDialog.Builder alertDialogBuilder6 = new AlertDialog.Builder(this);
        alertDialogBuilder6.setTitle(R.string.selectAUnit);
        alertDialogBuilder6
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        alertDialogBuilder6.setItems(constants.valueEnergy[0], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                String selectedEnergy = Arrays.asList(constants.valueEnergy[0]).get(id);
                if (unitSelectionTarget == 1) {
                    mType1B.setText(selectedEnergy);
                    fromUnitIndex = id;
                } else if (unitSelectionTarget == 2) {
                    toUnitIndex = id;
                    mType2B.setText(selectedEnergy);
                }

            }
        });
        dialogEnergy = alertDialogBuilder6.create();
        dialogEnergy.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                solveF();
            }
        });

        AlertDialog.Builder alertDialogBuilder7 = new AlertDialog.Builder(this);
        alertDialogBuilder7.setTitle(R.string.selectAUnit);
        alertDialogBuilder7
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        alertDialogBuilder7.setItems(constants.valueTime[0], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                String selectedTime = Arrays.asList(constants.valueTime[0]).get(id);
                if (unitSelectionTarget == 1) {
                    mType1B.setText(selectedTime);
                    fromUnitIndex = id;
                } else if (unitSelectionTarget == 2) {
                    toUnitIndex = id;
                    mType2B.setText(selectedTime);
                }

            }
        });

        dialogTime = alertDialogBuilder7.create();
        dialogTime.setCancelable(false);
        dialogTime.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                solveF();
            }
        });


        // Used below to put unitSelectionTarget back to 0 once all dialogs are built, so that no
        // pick is aimed at a button until solveA or solveB sets a target.
        final int resetSelection = 0;
        AlertDialog.Builder alertDialogBuilder8 = new AlertDialog.Builder(this);
        alertDialogBuilder8.setTitle(R.string.selectAUnit);
        alertDialogBuilder8.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

            }
        });
        alertDialogBuilder8.setItems(constants.valueVelocity[0], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                String selectedVelocity = Arrays.asList(constants.valueVelocity[0]).get(id);
                if (unitSelectionTarget == 1) {

                    mType1B.setText(selectedVelocity);
                    fromUnitIndex = id;
                } else if (unitSelectionTarget == 2) {

                    mType2B.setText(selectedVelocity);
                    toUnitIndex = id;
                }

            }
        });
        dialogVelocity = alertDialogBuilder8.create();
        dialogVelocity.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                solveF();

            }
        });
        dialogVelocity.setCancelable(false);
        unitSelectionTarget = resetSelection;

        AlertDialog.Builder alertDialogBuilder9 = new AlertDialog.Builder(this);
        alertDialogBuilder9.setTitle(R.string.selectAUnit);
        alertDialogBuilder9.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder9.setItems(constants.valueCurrency[0], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                String selectedCurrency = Arrays.asList(constants.valueCurrency[0]).get(id);
                if (unitSelectionTarget == 1) {

                    mType1B.setText(selectedCurrency);
                    fromUnitIndex = id;
                } else if (unitSelectionTarget == 2) {

                    mType2B.setText(selectedCurrency);
                    toUnitIndex = id;
                }

            }
        });
        dialogCurrency = alertDialogBuilder9.create();
        dialogCurrency.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                solveF();

            }
        });
        dialogCurrency.setCancelable(false);
        unitSelectionTarget = resetSelection;

    }

    // Re-reads the spinner position into `typeIndex` each time a unit button is pressed, so the
    // right picker opens. A new listener is attached on every call.
    private void listenerOnSpinnerItemSelection() {
        mTypeSpin = findViewById(R.id.spinner);
        mTypeSpin.setOnItemSelectedListener(new CustomOnItemSelectedListener());
        typeIndex = mTypeSpin.getSelectedItemPosition();
    }

    // Click handler for the From button. The order matters: the target is set and the spinner is
    // re-read before the dialog opens. show() returns at once, so m1 is already true when the user
    // later closes the dialog and solveF runs.
    public void solveA(View view) {

        unitSelectionTarget = 1;
        listenerOnSpinnerItemSelection();
        showUnitDialog();
        m1 = true;
    }

    // Same steps as solveA for the To button, using target 2 and the flag m2.
    public void solveB(View view) {
        unitSelectionTarget = 2;
        listenerOnSpinnerItemSelection();
        showUnitDialog();
        m2 = true;

    }

    @SuppressWarnings("ConstantConditions")
    private void showUnitDialog() {
        // The case order must match the order of the spinner's entries from R.array.con_type. A
        // position outside 0 to 8 opens no dialog.
        switch (typeIndex) {
            case 0:
                dialogWeight.show();
                break;
            case 1:
                dialogLength.show();
                break;
            case 2:

                dialogArea.show();
                break;
            case 3:
                dialogVolume.show();
                break;
            case 4:
                dialogPressure.show();
                break;
            case 5:
                dialogEnergy.show();
                break;
            case 6:
                dialogTime.show();
                break;
            case 7:
                dialogVelocity.show();
                break;
            case 8:
                dialogCurrency.show();
                break;

            default:

        }
    }


    // Validates the input, then fills the result arrays for the current type and hands them to
    // result(). For type 8 it fetches a rate over the network instead. It is called from every
    // dialog dismissal and from swap.
    private void solveF() {

        // A fresh list and adapter are created on each call. The adapter is built on defaultList,
        // so the lines added to that list further down are the ones the ListView shows.
        ArrayList<String> defaultList = new ArrayList<>();
        final ArrayAdapter<String> defaultArray = new ArrayAdapter<>
                (this, R.layout.also_result, defaultList);

        String mF = mObjectE.getText().toString();
        // An empty value shows a toast, but the method goes on. The length check below then skips
        // the computation, so no result changes.
        if (mF.length() == 0) {
            util.toastS(getString(R.string.enterVal));
        }
        // If either unit button has never been pressed, nothing is computed, even when the value
        // is filled in.
        if (m1 && m2) {
            if (mF.length() != 0 &&
                    mType1B.getText().length() != 0 &&
                    mType2B.getText().length() != 0) {

                // Text that is no number, such as a lone "." or "-", is refused like an empty value.
                try {
                    mObject = Double.parseDouble(mF);
                } catch (NumberFormatException e) {
                    util.toastS(getString(R.string.enterVal));
                    return;
                }

                // `typeIndex` holds the spinner position last read by
                // listenerOnSpinnerItemSelection. Its 0–8 order must match showUnitDialog() and the
                // constants tables.
                switch (typeIndex) {
                    // Example for one pass of the loop: with mObject = 5 and a table entry of 0.5,
                    // the product is 2.5. String.valueOf gives "2.5", and decimal turns the parsed
                    // 2.5 into "2.5". The line reads " 5.0 X = 2.5 Y", where X and Y come from row
                    // 1 of constants.valueWeight, and mObject prints as a double, so 5 appears as
                    // "5.0".
                    case 0: {
                        for (int i = 0; i < 7; i++) {
                            FResultW[fromUnitIndex][i] = String
                                    .valueOf(mObject * constants.valWeight[fromUnitIndex][i]);
                            fResultW[i] = String.valueOf
                                    (decimal(Double.parseDouble(FResultW[fromUnitIndex][i])));
                            // Replaces the raw product in the 2-D table with the same formatted
                            // text held in fResultW[i]. That table cell is later passed on to the
                            // calculator intent.
                            FResultW[fromUnitIndex][i] = decimal(Double.parseDouble
                                    (FResultW[fromUnitIndex][i]));
                            tFinalResultW[i] = " " + mObject + " " + constants
                                    .valueWeight[1][fromUnitIndex] + " = "
                                    + fResultW[i] + " " + constants.valueWeight[1][i];
                        }
                        // Clearing an adapter that is still empty changes nothing. The addAll on
                        // the backing list then fills it before result() attaches the adapter.
                        defaultArray.clear();
                        defaultList.addAll(Arrays.asList(tFinalResultW));
                        // The sample line uses the unformatted factor and the row 0 labels. For
                        // example, a factor of 0.5 shows as "1 X = 0.5 Y".
                        String sam = "1 " + constants.valueWeight[0][fromUnitIndex] + " = "
                                + String.valueOf(constants.valWeight[fromUnitIndex][toUnitIndex])
                                + " " + constants.valueWeight[0][toUnitIndex];
                        // The main result text is the whole display line for the To unit, while
                        // the value handed to the calculator is only its formatted number.
                        result(sam, View.VISIBLE, defaultArray,
                                tFinalResultW[toUnitIndex], FResultW[fromUnitIndex][toUnitIndex]);
                        break;
                    }
                    // Same steps as the weight case, over the 8 length units and the length
                    // tables.
                    case 1: {
                        for (int i = 0; i < 8; i++) {
                            FResultL[fromUnitIndex][i] = String.valueOf(
                                    mObject * constants.valLength[fromUnitIndex][i]);
                            fResultL[i] = String.valueOf
                                    (decimal(Double.parseDouble(FResultL[fromUnitIndex][i])));
                            FResultL[fromUnitIndex][i] = decimal(Double.parseDouble
                                    (FResultL[fromUnitIndex][i]));
                            tFinalResultL[i] = " " + mObject + " " + constants
                                    .valueLength[1][fromUnitIndex] + " = "
                                    + fResultL[i] + " " + constants.valueLength[1][i];
                        }
                        defaultArray.clear();
                        defaultList.addAll(Arrays.asList(tFinalResultL));
                        String sam = "1 " + constants.valueLength[0][fromUnitIndex] + " = "
                                + String.valueOf(constants.valLength[fromUnitIndex][toUnitIndex])
                                + " " + constants.valueLength[0][toUnitIndex];
                        result(sam, View.VISIBLE, defaultArray,
                                tFinalResultL[toUnitIndex], FResultL[fromUnitIndex][toUnitIndex]);
                        break;

                    }
                    // Same steps over the 9 area units.
                    case 2: {
                        for (int i = 0; i < 9; i++) {
                            FResultA[fromUnitIndex][i] = String
                                    .valueOf(mObject * constants.valArea[fromUnitIndex][i]);
                            fResultA[i] = String.valueOf
                                    (decimal(Double.parseDouble(FResultA[fromUnitIndex][i])));
                            FResultA[fromUnitIndex][i] = decimal(Double.parseDouble
                                    (FResultA[fromUnitIndex][i]));
                            tFinalResultA[i] = " " + mObject + " " + constants
                                    .valueArea[1][fromUnitIndex] + " = "
                                    + fResultA[i] + " " + constants.valueArea[1][i];
                        }
                        defaultArray.clear();
                        defaultList.addAll(Arrays.asList(tFinalResultA));
                        String sam = "1 " + constants.valueArea[0][fromUnitIndex] + " = "
                                + String.valueOf(constants.valArea[fromUnitIndex][toUnitIndex])
                                + " " + constants.valueArea[0][toUnitIndex];
                        result(sam, View.VISIBLE, defaultArray,
                                tFinalResultA[toUnitIndex], FResultA[fromUnitIndex][toUnitIndex]);
                        break;

                    }
                    // Same steps over the 10 volume units.
                    case 3: {
                        for (int i = 0; i < 10; i++) {
                            FResultV[fromUnitIndex][i] = String
                                    .valueOf(mObject * constants.valVolume[fromUnitIndex][i]);
                            fResultV[i] = String.valueOf
                                    (decimal(Double.parseDouble(FResultV[fromUnitIndex][i])));
                            FResultV[fromUnitIndex][i] = decimal(Double.parseDouble
                                    (FResultV[fromUnitIndex][i]));
                            tFinalResultV[i] = " " + mObject + " " + constants
                                    .valueVolume[1][fromUnitIndex] + " = "
                                    + fResultV[i] + " " + constants.valueVolume[1][i];
                        }
                        defaultArray.clear();
                        defaultList.addAll(Arrays.asList(tFinalResultV));
                        String sam = "1 " + constants.valueVolume[0][fromUnitIndex] + " = "
                                + String.valueOf(constants.valVolume[fromUnitIndex][toUnitIndex])
                                + " " + constants.valueVolume[0][toUnitIndex];
                        result(sam, View.VISIBLE, defaultArray,
                                tFinalResultV[toUnitIndex], FResultV[fromUnitIndex][toUnitIndex]);
                        break;
                    }
                    // Same steps over the 7 pressure units.
                    case 4: {

                        for (int i = 0; i < 7; i++) {
                            FResultP[fromUnitIndex][i] = String
                                    .valueOf(mObject * constants.valPressure[fromUnitIndex][i]);
                            fResultP[i] = String.valueOf
                                    (decimal(Double.parseDouble(FResultP[fromUnitIndex][i])));
                            FResultP[fromUnitIndex][i] = decimal(Double.parseDouble
                                    (FResultP[fromUnitIndex][i]));
                            tFinalResultP[i] = " " + mObject + " " + constants
                                    .valuePressure[1][fromUnitIndex] + " = "
                                    + fResultP[i] + " " + constants.valuePressure[1][i];
                        }
                        defaultArray.clear();
                        defaultList.addAll(Arrays.asList(tFinalResultP));
                        String sam = "1 " + constants.valuePressure[0][fromUnitIndex] + " = "
                                + String.valueOf(constants.valPressure[fromUnitIndex][toUnitIndex])
                                + " " + constants.valuePressure[0][toUnitIndex];
                        result(sam, View.VISIBLE, defaultArray,
                                tFinalResultP[toUnitIndex], FResultP[fromUnitIndex][toUnitIndex]);
                        break;
                    }
                    // Same steps over the 7 energy units.
                    case 5: {
                        for (int i = 0; i < 7; i++) {
                            FResultE[fromUnitIndex][i] = String
                                    .valueOf(mObject * constants.valEnergy[fromUnitIndex][i]);
                            fResultE[i] = String.valueOf
                                    (decimal(Double.parseDouble(FResultE[fromUnitIndex][i])));
                            FResultE[fromUnitIndex][i] = decimal(Double.parseDouble
                                    (FResultE[fromUnitIndex][i]));
                            tFinalResultE[i] = " " + mObject + " " + constants
                                    .valueEnergy[1][fromUnitIndex] + " = "
                                    + fResultE[i] + " " + constants.valueEnergy[1][i];
                        }
                        defaultArray.clear();
                        defaultList.addAll(Arrays.asList(tFinalResultE));
                        String sam = "1 " + constants.valueEnergy[0][fromUnitIndex] + " = "
                                + String.valueOf(constants.valEnergy[fromUnitIndex][toUnitIndex])
                                + " " + constants.valueEnergy[0][toUnitIndex];
                        result(sam, View.VISIBLE, defaultArray,
                                tFinalResultE[toUnitIndex], FResultE[fromUnitIndex][toUnitIndex]);
                        break;
                    }
                    // Same steps over the 8 time units.
                    case 6: {
                        for (int i = 0; i < 8; i++) {
                            FResultT[fromUnitIndex][i] = String
                                    .valueOf(mObject * constants.valTime[fromUnitIndex][i]);
                            fResultT[i] = String.valueOf
                                    (decimal(Double.parseDouble(FResultT[fromUnitIndex][i])));
                            FResultT[fromUnitIndex][i] = decimal(Double.parseDouble
                                    (FResultT[fromUnitIndex][i]));
                            tFinalResultT[i] = " " + mObject + " " + constants
                                    .valueTime[1][fromUnitIndex] + " = "
                                    + fResultT[i] + " " + constants.valueTime[1][i];
                        }
                        defaultArray.clear();
                        defaultList.addAll(Arrays.asList(tFinalResultT));
                        String sam = "1 " + constants.valueTime[0][fromUnitIndex] + " = "
                                + String.valueOf(constants.valTime[fromUnitIndex][toUnitIndex])
                                + " " + constants.valueTime[0][toUnitIndex];
                        result(sam, View.VISIBLE, defaultArray,
                                tFinalResultT[toUnitIndex], FResultT[fromUnitIndex][toUnitIndex]);
                        break;
                    }
                    // Same steps over the 5 velocity units.
                    case 7: {
                        for (int i = 0; i < 5; i++) {
                            FResultVE[fromUnitIndex][i] = String
                                    .valueOf(mObject * constants.valVelocity[fromUnitIndex][i]);
                            fResultVE[i] = String.valueOf
                                    (decimal(Double.parseDouble(FResultVE[fromUnitIndex][i])));
                            FResultVE[fromUnitIndex][i] = decimal(Double.parseDouble
                                    (FResultVE[fromUnitIndex][i]));
                            tFinalResultVE[i] = " " + mObject + " " + constants
                                    .valueVelocity[1][fromUnitIndex] + " = " + fResultVE[i]
                                    + " " + constants.valueVelocity[1][i];
                        }
                        defaultArray.clear();
                        defaultList.addAll(Arrays.asList(tFinalResultVE));
                        String sam = "1 " + constants.valueVelocity[0][fromUnitIndex] + " = "
                                + String.valueOf(constants.valVelocity[fromUnitIndex][toUnitIndex])
                                + " " + constants.valueVelocity[0][toUnitIndex];
                        result(sam, View.VISIBLE, defaultArray,
                                tFinalResultVE[toUnitIndex], FResultVE[fromUnitIndex][toUnitIndex]);
                        break;
                    }
                    // Currency does not use the factor tables and does not call result(). So the
                    // list, the sample line, the calculator item and its intent keep whatever they
                    // held before.
                    case 8: {

                        for (int i = 0; i < 6; i++) {
                            // When From and To are the same currency, no request is made and the
                            // result text is left as it was.
                            if (fromUnitIndex != toUnitIndex) {
                                try {

                                    // The currency pair is built by joining the row 1 codes of the
                                    // From and To currencies, and that pair goes into the query
                                    // string.
                                    json = getJson("http://query.yahooapis.com/v1/public/yql?q=select%20*%20from%20" +
                                            "yahoo.finance.xchange%20where%20pair%20in%20(%22" + constants.valueCurrency[1][fromUnitIndex] +
                                            constants.valueCurrency[1][toUnitIndex] + "%22)&format=json&diagnostics=true&env=store%3A%2F%2Fdatatables.org%2Falltableswithkeys&callback=");
                                    // The rate is read from query.results.rate.Rate. If any level
                                    // is missing, or the server can't be reached, the result reads
                                    // as an error.
                                    JSONObject jsonObject = new JSONObject(json);

                                    JSONObject query = jsonObject.getJSONObject("query");
                                    JSONObject results = query.getJSONObject("results");
                                    JSONObject rate = results.getJSONObject("rate");
                                    String exResult = rate.getString("Rate");
                                    // The rate is shown as it arrived and is not multiplied by the
                                    // input value or passed through decimal.
                                    finalResult.setText(exResult);
                                } catch (JSONException | IOException e) {
                                    e.printStackTrace();
                                    finalResult.setText(R.string.error);
                                }

                            }
                        }
                    }
                }

            }
        }
    }

    // Sends a GET request and returns the response body as one string. readLine drops line breaks,
    // so the lines are joined with nothing between them. The finally block closes the reader and
    // shuts down the client even when reading fails. Any IOException reaches the caller, and
    // solveF then shows the error text.
    public String getJson(String url) throws IOException {
        StringBuilder build = new StringBuilder();
        HttpClient client = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);


        HttpResponse response = client.execute(httpGet);
        HttpEntity entity = response.getEntity();
        InputStream content = entity.getContent();

        BufferedReader reader = new BufferedReader(new InputStreamReader(content));

        String con;
        try {
            while ((con = reader.readLine()) != null) {
                build.append(con);
            }
        } finally {
            reader.close();
            client.getConnectionManager().shutdown();
        }
        return build.toString();
    }

    // Formats a result using the decimal-places setting. When D_SETTINGS is off, the pattern has
    // as many '#' as the DECIMAL value (default "4" gives a = 3, so "####"). When it is on, the
    // pattern is "######". Values of 10000 or more, and values of 0.001 or less (zero and
    // negatives included), use scientific form. For example, 12345.678 with "0.####E0" gives
    // "1.2346E4".
    private String decimal(double d) {
        int i = 0;
        String format = "#";
        int a;
        if (!constants.SP.getBoolean(constants.D_SETTINGS, false)) {
            // Integer.parseInt throws if the stored DECIMAL text is not a whole number. A stored
            // "1" gives a = 0, which leaves a single '#' in the pattern.
            a = Integer.parseInt(constants.SP.getString(constants.DECIMAL, "4")) - 1;
        } else {
            a = 5;
        }
        // Adds a further '#' characters to the one already there, so the pattern ends up with a +
        // 1 of them.
        while (i < a) {

            format = format + "#";
            i++;
        }
        // This default formatter is only used when neither comparison below holds, which happens
        // only for NaN.
        NumberFormat de = new DecimalFormat();
        if (d >= 10000 || d <= 0.001) {
            de = new DecimalFormat(MessageFormat.format("0.{0}E0", format));
        } else if (d > 0) {
            // For 0.001 < d < 10000, plain decimal form is used. For example, 2.54 with "0.####"
            // stays "2.54", and 1234.56789 becomes "1234.5679".
            de = new DecimalFormat(MessageFormat.format("0.{0}", format));
        }
        // where de will return your formatted output as string
        return de.format(d);
    }

    // Displays one computed conversion. sam is the sample line, i is the list's visibility,
    // defaultText is the main result line, and reF is the formatted value sent to the calculator.
    // It relies on onPrepareOptionsMenu having stored the calculator menu item in item.
    private void result(String sam, int i, ArrayAdapter<String> defaultArray,
                        String defaultText, String reF) {
        String prefix;
        if (!constants.SP.getBoolean(constants.D_SETTINGS, false)) {
            // With the default "4", the prefix reads "(Up to 4 S.F.) ". This mirrors the setting
            // that decimal reads, so both change together.
            int b = Integer.parseInt(constants.SP.getString(constants.DECIMAL, "4"));
            prefix = "(Up to " + b + " S.F.) ";
        } else {
            prefix = "(default) ";
        }
        unitSample.setVisibility(View.VISIBLE);
        unitSample.setText(String.format("%s%s", prefix, sam));
        mListSL.setVisibility(i);
        mListSL.setAdapter(defaultArray);
        finalResult.setText(defaultText);
        if (typeIndex != 8) {
            if (!resultsRevealed) {
                // The first time a result is shown, the list starts shifted up by 57.75% of the
                // screen height and slides down to its place over 300 ms.
                mListSL.setTranslationY((float) (-57.75 * constants.HEIGHT_PIXELS / 100.0));
                ViewCompat.animate(mListSL).translationY(0).withLayer()
                        .setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300).start();
                resultsRevealed = true;
            }
        }
        // Two delayed scrolls nudge the list: 200 px down over 600 ms starting at 500 ms, then 200
        // px back up over 400 ms starting at 1025 ms, leaving it where it began.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                mListSL.smoothScrollBy(200, 600);
            }
        }, 500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                mListSL.smoothScrollBy(-200, 400);
            }
        }, 1025);
        // Makes the calculator action visible and usable only once a result exists. intent1 is
        // assigned only here, and onOptionsItemSelected starts it.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        item.setEnabled(true);
        intent1 = util.cIntent(ActivityCalculator.class);
        intent1.putExtra(constants.RESULT_DATA, reF);
    }

    // Exchanges the labels and indices of the two buttons, then recomputes. Setting the target to
    // 0 means a later list pick changes neither button until solveA or solveB is pressed again.
    public void swap(View view) {
        ImageButton imageButton = findViewById(R.id.imageButton);
        imageButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
        // The cast assumes the button text is a plain String.
        String a = (String) mType1B.getText();
        String b = (String) mType2B.getText();
        int temp = fromUnitIndex;
        fromUnitIndex = toUnitIndex;
        toUnitIndex = temp;
        mType1B.setText(b);
        mType2B.setText(a);
        unitSelectionTarget = 0;
        solveF();
    }

    // Applies the dark or light theme from the U_THEME setting and sets the system night mode to
    // match. A set THEME flag is cleared here, so it stays true only until the next time this
    // method runs.
    private void loadSetting() {
        boolean darkTheme = constants.SP.getBoolean(constants.U_THEME, false);
        UiModeManager uiManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        if (darkTheme) {
            setTheme(R.style.AppTheme_NoActionBar_Dark);
            uiManager.setNightMode(UiModeManager.MODE_NIGHT_YES);
        } else {
            setTheme(R.style.AppTheme_NoActionBar);
            uiManager.setNightMode(UiModeManager.MODE_NIGHT_NO);
        }
        if (constants.SP.getBoolean(constants.THEME, false)) {
            constants.Ed.putBoolean(constants.THEME, false);
            constants.Ed.apply();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Keeps a reference to the calculator action so that result() can enable it later. This
        // runs each time the menu is prepared.
        item = menu.findItem(R.id.action_calculator);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every case handled below reports the item as consumed. Unknown items go to the
        // superclass.
        boolean returnVal = true;
        switch (item.getItemId()) {
            case R.id.action_refresh:
                // Restarts this screen with CLEAR_TOP, which ends this instance along with any
                // screens stacked above an existing one.
                startActivity(util.cIntent(ActivityConverter.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case R.id.action_settings:
                startActivity(util.cIntent(ActivitySettings.class));
                break;
            case R.id.action_calculator:
                // Starts the calculator with the last result stored by result().
                startActivity(intent1);
                break;
            default:
                returnVal = super.onOptionsItemSelected(item);
                break;
        }
        return returnVal;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Entering multi-window mode relaunches this screen with CLEAR_TOP. Leaving it does
        // nothing.
        if (isInMultiWindowMode) {
            startActivity(util.cIntent(ActivityConverter.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first. The activity only goes back once the drawer
        // is closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull final MenuItem item) {
        // Handle navigation view item clicks here.

        drawer.closeDrawer(GravityCompat.START);
        // The chosen action waits SWITCH_TIME ms, so the drawer starts its close animation before
        // the screen changes. Items not listed do nothing, yet the method still returns true.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (item.getItemId()) {
                    case R.id.hom:
                        // Home ends this activity and goes back to whatever screen is below it.
                        finish();
                        break;
                    case R.id.dat:
                        util.start_finish(ActivityDateSpan.class);
                        break;
                    case R.id.mat:
                        util.start_finish(ActivityMatrix.class);
                        break;
                    case R.id.cal:
                        util.start_finish(ActivityCalculator.class);
                        break;
                    case R.id.sha:
                        util.shareApplication();
                        break;
                    case R.id.fee:
                        startActivity(util.cIntent(SendMail.class));
                        break;
                }

            }
        }, constants.SWITCH_TIME);

        return true;
    }

    @Override
    protected void onResume() {
        loadSetting();
        // Marks this screen's drawer entry again on each resume, alongside reapplying the theme,
        // before super.onResume.
        navigationView.getMenu().getItem(1).getSubMenu().getItem(1).setChecked(true);
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an invite that did not end OK shows the failure toast.
        if (requestCode == allUtil.REQUEST_INVITE && resultCode != RESULT_OK) {
            util.toastS("Invite sent failed or canceled");
        }
    }


}
