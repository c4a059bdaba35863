package com.talvevo.pranav.numbers2;

import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.talvevo.pranav.util.constants;

/**
 * Preference screen that applies the stored theme before it is created and reacts to preference
 * changes only while it is in the foreground.
 */
public class ActivitySettings extends AppCompatPreferenceActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Helper method to determine if the device has an extra-large screen. For
     * example, 10" tablets are extra-large.
     */
    private static boolean isXLargeTablet(Context context) {
        // Only the size bits of screenLayout are compared, so XLARGE or anything above it counts
        // as an extra-large screen.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * Determines whether the simplified settings UI should be shown. This is
     * true if the device doesn't have an extra-large screen. In that case, a
     * single-pane "simplified" settings UI should be shown.
     */
    private static boolean isSimplePreferences(Context context) {
        return !isXLargeTablet(context);
    }

    /**
     * Enables or disables one manifest component of package apk. DONT_KILL_APP keeps the running
     * process alive while the state changes.
     */
    public static void setComponentState(Context context, String apk, String componentName, boolean enabled) {
        PackageManager pm = context.getPackageManager();
        ComponentName resolverName = new ComponentName(apk, componentName);
        int state = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED :
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        pm.setComponentEnabledSetting(resolverName, state, PackageManager.DONT_KILL_APP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // loadSetting calls setTheme, which has to run before super.onCreate for the theme to
        // reach the window being created.
        loadSetting();
        super.onCreate(savedInstanceState);
        setupActionBar();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // "theme" is set to true on every change; only the uTheme branch below sets it back to
        // false.
        constants.Ed.putBoolean(constants.THEME, true);
        constants.Ed.apply();
        // findPreference returns null for a key with no preference on this screen, and none of the
        // instanceof branches then match.
        Preference pref = findPreference(key);
        if (pref instanceof EditTextPreference) {
            EditTextPreference etp = (EditTextPreference) pref;
            pref.setSummary(etp.getText());
        }
        if (pref instanceof SwitchPreference) {
            switch (pref.getKey()) {
                case "uTheme":
                    constants.Ed.putBoolean(constants.THEME, false);
                    constants.Ed.apply();
                    loadSetting();
                    // The open screen is built again to take the new theme.
                    recreate();
                    break;
                case "default_settings":
                    SwitchPreference switchPreference = (SwitchPreference) pref;
                    applyDefaultSettings(switchPreference.isChecked());
                    break;
            }
        }
        if (pref instanceof CheckBoxPreference) {
            switch (pref.getKey()) {
                case constants.D_CALCULATOR:
                    CheckBoxPreference checkBoxPreference = (CheckBoxPreference) pref;
                    try {
                        if (checkBoxPreference.isChecked()) {
                            // Each branch disables one of the two components before enabling the
                            // other, so after a clean run exactly one is enabled. An exception
                            // from either call is only printed and the checkbox keeps its new
                            // value.
                            setComponentState(getApplicationContext(), "com.example.calc.numbers", "com.example.calc.numbers.end-Main", false);
                            setComponentState(getApplicationContext(), "com.example.calc.numbers", "com.example.calc.numbers.end-cal", true);
                        } else {
                            setComponentState(getApplicationContext(), "com.example.calc.numbers", "com.example.calc.numbers.end-cal", false);
                            setComponentState(getApplicationContext(), "com.example.calc.numbers", "com.example.calc.numbers.end-Main", true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Set up the support action bar, if present.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Show the Up button in the action bar.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is attached only between onResume and onPause, so changes written while
        // paused never reach onSharedPreferenceChanged. The manager's preferences are there even
        // on extra-large screens, where no preference screen is set.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Super gets the first chance to handle Up. Only if it declines does this fall back to
            // the parent activity declared for this one.
            if (!super.onMenuItemSelected(featureId, item)) {
                NavUtils.navigateUpFromSameTask(this);
            }
            return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setupSimplePreferencesScreen();
    }

    /**
     * Shows the simplified settings UI if the device configuration dictates
     * that a simplified, single-pane UI should be shown.
     */
    private void setupSimplePreferencesScreen() {
        // On extra-large screens nothing is added here, and the findPreference casts below are
        // skipped.
        if (!isSimplePreferences(this)) {
            return;
        }
        addPreferencesFromResource(R.xml.pref_numbers);
        // This cast requires the U_NAME key in pref_numbers to be an EditTextPreference.
        EditTextPreference editTextPreference = (EditTextPreference) findPreference(constants.U_NAME);
        editTextPreference.setSummary(constants.SP.getString(constants.U_NAME, ""));
        applyDefaultSettings(constants.SP.getBoolean(constants.D_SETTINGS, false));
    }

    /**
     * When on is true, iterations are pinned to "50" and the DECIMAL and NO_ITERATIONS preferences
     * are locked. Otherwise the stored value, default "50", is written back and both are editable
     * again.
     */
    private void applyDefaultSettings(boolean on) {
        ListPreference listPreference = (ListPreference) findPreference(constants.DECIMAL);
        EditTextPreference editTextPreference1 = (EditTextPreference) findPreference(constants.NO_ITERATIONS);
        if (on) {
            constants.Ed.putString(constants.NO_ITERATIONS, "50");
            constants.Ed.apply();
            listPreference.setEnabled(false);
            editTextPreference1.setEnabled(false);
        } else {
            constants.Ed.putString(constants.NO_ITERATIONS, constants.SP.getString(constants.NO_ITERATIONS, "50"));
            constants.Ed.apply();
            listPreference.setEnabled(true);
            editTextPreference1.setEnabled(true);
        }
    }

    @Override
    public boolean onIsMultiPane() {
        // isSimplePreferences is the negation of isXLargeTablet, so this is true exactly on
        // extra-large screens.
        return isXLargeTablet(this) && !isSimplePreferences(this);
    }

    /**
     * The system night mode and the activity theme both follow U_THEME, default false (light).
     */
    private void loadSetting() {
        boolean isSwitchChecked = constants.SP.getBoolean(constants.U_THEME, false);
        UiModeManager uiModeMan = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
        if (isSwitchChecked) {
            uiModeMan.setNightMode(UiModeManager.MODE_NIGHT_YES);
            setTheme(R.style.AppTheme_NoActionBar_Dark1);
        } else {
            setTheme(R.style.AppTheme_NoActionBar1);
            uiModeMan.setNightMode(UiModeManager.MODE_NIGHT_NO);
        }
    }
}
