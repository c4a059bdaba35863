/*
 * Counts the days between two dates chosen in two date picker dialogs and shows the span as days,
 * as years-months-days, and as seconds, hours, weeks and months. Both picker listeners write into
 * the shared year, month and day fields and into date or date1, then call calDates once neither
 * button still shows its starting label. calDates fills result and qResult through Date.DateUtils,
 * and detailD formats them and enables the calculator menu action, which forwards result to the
 * calculator screen. A navigation drawer and a one-time hint dialog, whose dismissal is stored in
 * shared preferences, frame the screen.
 */
package com.talvevo.pranav.numbers2;

import android.app.DatePickerDialog;
import android.app.UiModeManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.talvevo.pranav.util.Date;
import com.talvevo.pranav.util.allUtil;
import com.talvevo.pranav.util.constants;

import java.util.Calendar;

public class ActivityDateSpan extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener
{

    /**
     * Preference key for the hint flag; a stored value of "aaa" (the read default) means the hint
     * has not been dismissed yet.
     */
    public static final String KEY = "key";
    Button dPick1;
    private Button dPick2;
    private DatePickerDialog dialog;
    private DatePickerDialog dialog1;
    /**
     * Start and end dates; onCreate sets both to today before either picker is used.
     */
    private Date date = null;
    private Date date1 = null;
    private int year, month, day;
    private Calendar calendar = Calendar.getInstance();
    private TextView mDateResult, mDateDis, mDateDis2, mDateTitle;
    /**
     * Whole-day count from calculateDays, shown as the main result; the floating qResult feeds
     * every derived unit, and the include-last-day button bumps both.
     */
    private Integer result;
    private double qResult;
    private Button endPlus;
    private NestedScrollView scrollView;
    private NavigationView navigationView;
    private String hint;
    private DrawerLayout drawer;
    private allUtil util;
    /**
     * Calculator menu item captured in onPrepareOptionsMenu and made visible and enabled by
     * detailD.
     */
    private MenuItem item;
    /**
     * True until the first result is shown, so the slide-down animation plays only once.
     */
    private boolean toShow = true;
    /**
     * Starting label of the first date button; both listeners compare each button's text with it
     * to tell whether that date has been picked.
     */
    private String lastDateText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Runs before super.onCreate and setContentView so the chosen theme applies to the
        // inflated layout.
        loadSetting();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cal_date);
        util = new allUtil(this, "Date Span", this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final SharedPreferences mRun = getSharedPreferences(hint, MODE_PRIVATE);
        final SharedPreferences.Editor editor = mRun.edit();
        mDateTitle = findViewById(R.id.resultTitle);
        mDateResult = findViewById(R.id.resultValue);
        mDateDis = findViewById(R.id.dateDis);
        mDateDis2 = findViewById(R.id.dateDis2);
        endPlus = findViewById(R.id.EndPlus);
        scrollView = findViewById(R.id.dataD);

        // Calendar months are zero-based: Date gets month + 1, while the dialogs take the
        // zero-based month.
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        date = date1 = new Date(day, month + 1, year);
        dialog = new DatePickerDialog(this, pickerListener, year, month, day);
        dialog1 = new DatePickerDialog(this, pickerListener1, year, month, day);
        dPick1 = findViewById(R.id.datePick1);
        dPick2 = findViewById(R.id.datePick2);
        lastDateText = dPick1.getText().toString();

        // OK stores "a" under KEY, so the hint is not shown on later launches.
        hint = mRun.getString(KEY, "aaa");
        if (hint.equals("aaa"))
        {
            AlertDialog.Builder hintDialog = new AlertDialog.Builder(this);
            hintDialog.setTitle("Hint");
            hintDialog.setMessage("Select the dates tap calculate to find the numbers days between them");
            hintDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    editor.putString(KEY, "a");
                    editor.apply();
                }
            });
            hintDialog.show();

        }

        drawer = findViewById(R.id.navigation_drawer);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Checks the first submenu entry of the drawer's second item; these indexes must match the
        // menu layout.
        navigationView.getMenu().getItem(1).getSubMenu().getItem(0).setChecked(true);
    }

    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener()
    {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay)
        {
            year = selectedYear;
            // Converts the picker's zero-based month to 1-based for Date and the button label,
            // e.g. selectedMonth 0 (January) becomes 1.
            month = selectedMonth + 1;
            day = selectedDay;

            date = new Date(day, month, year);

            final String dPickS1 = day + "-" + month + "-" + year;
            dPick1.setText(dPickS1);
            // A result is computed only after both buttons have left their starting label, so
            // picking just one date shows nothing.
            if (!dPick2.getText().toString().equals(lastDateText) && !dPick1.getText().toString().equals(lastDateText))
                calDates();

        }
    };
    /**
     * Same as pickerListener, but for the end date, date1 and the second button.
     */
    private DatePickerDialog.OnDateSetListener pickerListener1 = new DatePickerDialog.OnDateSetListener()
    {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay)
        {
            year = selectedYear;
            month = selectedMonth + 1;
            day = selectedDay;

            date1 = new Date(day, month, year);

            final String dPickS2 = day + "-" + month + "-" + year;
            dPick2.setText(dPickS2);
            if (!dPick2.getText().toString().equals(lastDateText) && !dPick1.getText().toString().equals(lastDateText))
                calDates();

        }
    };

    /**
     * Recomputes both counts from the two dates, so any earlier include-last-day increment is
     * dropped; reveals the result area before filling it.
     */
    private void calDates()
    {
        result = new Date.DateUtils(date, date1).calculateDays();
        qResult = new Date.DateUtils(date, date1).qCalculateDays();
        scrollView.setVisibility(View.VISIBLE);
        detailD();
    }

    private void detailD()
    {
        mDateResult.setText(String.valueOf(result));

        // days per year: 365.24219, per month: 30.4375, per week: 7

        double ddY = qResult / Date.AVG_DAYS_IN_YEAR;
        // Years, months and days cascade: the whole part of each quotient is kept and the fraction
        // carries to the next unit, multiplied by 12 for months and by the average month length
        // for days.
        long dlY = (long) Math.floor(ddY);

        double ddM = (ddY - dlY) * 12.0;
        long dlM = (long) Math.floor(ddM);

        double ddD = (ddM - dlM) * Date.AVG_DAYS_IN_MONTH;
        long dlD = (long) Math.floor(ddD);

        // The casts truncate toward zero, e.g. qResult 10 gives w 1, m 0, h 240 and s 864000.
        long w = (long) (qResult / 7.0);
        long m = (long) (qResult / Date.AVG_DAYS_IN_MONTH);
        long s = (long) (qResult * 24.0 * 3600.0);
        long h = (long) (qResult * 24.0);

        String res = getString(R.string.noOfDays);
        mDateTitle.setText(res);
        // The two text views split the output: dis holds the years and then seconds, hours, weeks
        // and months, and dis2 holds months and days followed by unit labels in that same order.
        String dis = "(" + dlY + " Years \n\n\t"
                + s + "\n\t" + h + "\n\t" + w + "\n\t" + m;
        String dis2 = dlM + " Months " + dlD + " Days)" + "\n\n - Seconds\n - Hours\n - Weeks\n - Months";
        mDateDis.setText(dis);
        mDateDis2.setText(dis2);

        // Shown again on every call, so each new result offers the include-last-day option once
        // more.
        endPlus.setText(R.string.includeLastDay);
        endPlus.setVisibility(View.VISIBLE);

        if (toShow)
        {
            toShow = false;
            Animation slideN = AnimationUtils.loadAnimation(this, R.anim.slide_down);
            scrollView.startAnimation(slideN);
        }
        // Needs item to have been captured by onPrepareOptionsMenu; the calculator action is only
        // enabled once a result exists.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        item.setEnabled(true);

    }


    /**
     * Click handler shared by the two date buttons and the include-last-day button.
     */
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.datePick1:
                dialog.show();
                break;

            case R.id.datePick2:
                dialog1.show();
                break;

            case R.id.EndPlus:
                // Adds one day to both counts and redraws; the button is hidden only after
                // detailD, because detailD makes it visible again.
                result++;
                qResult++;
                Toast.makeText(getApplicationContext(), R.string.dayAdd, Toast.LENGTH_SHORT).show();
                detailD();
                endPlus.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Reads the dark-theme flag from constants.SP, sets the matching night mode and theme, and
     * clears the THEME flag if it is set.
     */
    private void loadSetting()
    {
        final boolean darkTheme = constants.SP.getBoolean(constants.U_THEME, false);
        final UiModeManager uiManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        if (darkTheme)
        {
            uiManager.setNightMode(UiModeManager.MODE_NIGHT_YES);
            setTheme(R.style.AppTheme_NoActionBar_Dark);
        }
        else
        {
            setTheme(R.style.AppTheme_NoActionBar);
            uiManager.setNightMode(UiModeManager.MODE_NIGHT_NO);
        }
        if (constants.SP.getBoolean(constants.THEME, false))
        {
            constants.Ed.putBoolean(constants.THEME, false);
            constants.Ed.apply();

        }
    }

    @Override
    public void onBackPressed()
    {

        // With the drawer open, back only closes it and leaves the screen in place.
        if (drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(GravityCompat.START);
        }
        else
        {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Refreshed each time the menu is prepared, so detailD always works on the current menu's
        // item.
        item = menu.findItem(R.id.action_calculator);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean isOK = true;
        switch (item.getItemId())
        {
            case R.id.action_refresh:
                // Refresh starts a new instance of this screen, which begins again with today's
                // date for both pickers.
                startActivity(util.cIntent(ActivityDateSpan.class));
                break;

            case R.id.action_settings:
                startActivity(util.cIntent(ActivitySettings.class));
                break;

            case R.id.action_calculator:
                startActivity(util.cIntent(ActivityCalculator.class).putExtra(constants.RESULT_DATA, String.valueOf(result)));
                break;

            default:
                isOK = super.onOptionsItemSelected(item);
        }
        return isOK;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode)
    {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Entering multi-window finishes this screen and relaunches it with
        // FLAG_ACTIVITY_CLEAR_TOP, so picked dates and results are lost.
        if (isInMultiWindowMode)
        {
            finish();
            startActivity(util.cIntent(ActivityDateSpan.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull final MenuItem item)
    {
        // The drawer starts closing first; the chosen action is posted to run after
        // constants.SWITCH_TIME.
        drawer.closeDrawer(GravityCompat.START);
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {

                switch (item.getItemId())
                {
                    case R.id.hom:
                        // Home finishes this screen and returns to whatever is below it in the
                        // back stack.
                        finish();
                        break;

                    case R.id.con:
                        util.start_finish(ActivityConverter.class);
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

        // Returning false for this screen's own entry keeps it from being shown as selected.
        return item.getItemId() != R.id.dat;

    }

    @Override
    protected void onResume()
    {
        // Re-applies the theme and re-checks this screen's drawer entry whenever the screen
        // returns to the foreground.
        loadSetting();
        navigationView.getMenu().getItem(1).getSubMenu().getItem(0).setChecked(true);
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an invite that did not end OK shows the failure toast.
        if (requestCode == allUtil.REQUEST_INVITE && resultCode != RESULT_OK)
        {
            util.toastS("Invite sent failed or canceled");
        }
    }
}
