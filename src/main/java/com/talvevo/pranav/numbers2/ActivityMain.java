/*
 * Home screen that lists five features in a RecyclerView, with a floating button that opens
 * settings and a navigation drawer that opens the other screens. loadSetting applies the stored
 * theme before super.onCreate and again on every resume, and prepareData fills the list after the
 * adapter is attached. Drawer choices close the drawer, then after constants.SWITCH_TIME start the
 * chosen screen on top of this one with a fade transition.
 */
package com.talvevo.pranav.numbers2;

import android.app.UiModeManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.talvevo.pranav.util.RecycleAdapter;
import com.talvevo.pranav.util.allUtil;
import com.talvevo.pranav.util.constants;
import com.talvevo.pranav.util.recAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityMain extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{

    /**
     * Backing list for the feature menu, handed to RecycleAdapter in onCreate and filled
     * afterwards by prepareData.
     */
    private List<recAdapter> recAdapters = new ArrayList<>();
    private RecycleAdapter recycleadapter;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    /**
     * Created in onCreate and used by the click and drawer handlers to build intents; loadSetting
     * uses its own local instance.
     */
    allUtil util;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        loadSetting();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cal_main);

        // A null title is passed here, unlike the date span screen, which passes its own title.
        util = new allUtil(this, null, this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        RecyclerView calListMenu = findViewById(R.id.calListMenu);
        recycleadapter = new RecycleAdapter(this, recAdapters);
        RecyclerView.LayoutManager mlayout = new LinearLayoutManager(this);
        calListMenu.setLayoutManager(mlayout);
        calListMenu.setItemAnimator(new DefaultItemAnimator());
        calListMenu.setAdapter(recycleadapter);
        // Runs after setAdapter, so the adapter is told about the new entries through
        // notifyDataSetChanged rather than at construction.
        prepareData();

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(util.cIntent(ActivitySettings.class));
            }
        });

        drawer = findViewById(R.id.navigation_drawer);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the drawer's first item, this screen, as checked.
        navigationView.getMenu().getItem(0).setChecked(true);
    }

    @Override
    public void onBackPressed()
    {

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
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode)
    {
        // Only calls super; unlike the date span screen, this screen is not restarted on entering
        // multi-window mode.
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    private void prepareData()
    {
        recAdapter featureD;
        // Builds exactly five entries, indexes 0 to 4, so constants.listImageId, featureList and
        // featureDisp must each hold at least five elements.
        for (int i = 0; i <= 4; i++)
        {
            featureD = new recAdapter(
                    constants.listImageId[i],
                    constants.featureList[i],
                    constants.featureDisp[i]
            );
            recAdapters.add(featureD);
        }
        // The list was empty when the adapter was attached, so the RecyclerView must be notified
        // to draw the new rows.
        recycleadapter.notifyDataSetChanged();
    }

    private void loadSetting()
    {
        allUtil util = new allUtil(this, null, this);
        // aInitialize runs before constants.SP is read below.
        util.aInitialize();

        final boolean darkTheme = constants.SP.getBoolean(constants.U_THEME, false);
        final UiModeManager uiManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        // Sets the night mode and the matching theme from the stored dark-theme flag, then clears
        // the THEME flag if it is set.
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
    protected void onResume()
    {
        loadSetting();
        // Re-checks the first drawer item on each resume, since a drawer selection may have
        // checked another entry before a new screen opened.
        navigationView.getMenu().getItem(0).setChecked(true);
        super.onResume();
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull final MenuItem item)
    {
        drawer.closeDrawer(GravityCompat.START);
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {

                switch (item.getItemId())
                {
                    // Each choice opens its screen on top of this one without finishing it, so
                    // back returns here.
                    case R.id.dat:
                        startActivity(util.cIntent(ActivityDateSpan.class));
                        break;

                    case R.id.con:
                        startActivity(util.cIntent(ActivityConverter.class));
                        break;

                    case R.id.mat:
                        startActivity(util.cIntent(ActivityMatrix.class));
                        break;

                    case R.id.cal:
                        startActivity(util.cIntent(ActivityCalculator.class));
                        break;

                    case R.id.sha:
                        util.shareApplication();
                        break;

                    case R.id.fee:
                        startActivity(util.cIntent(SendMail.class));
                        break;
                }
                // Runs after every branch, including share, so each drawer choice is followed by
                // the fade transition.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        }, constants.SWITCH_TIME);

        // Always true, so the tapped entry is shown as selected until onResume checks the first
        // item again.
        return true;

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
