/*
 * Gives a framework PreferenceActivity the support action bar by passing its lifecycle, content
 * and title calls to one AppCompatDelegate. getDelegate creates that delegate on first use and
 * keeps it for the activity's life. onCreate installs the delegate's view factory and lets the
 * delegate create before the framework does. The later stages (post-create, post-resume, stop,
 * destroy) go to the delegate after super has run.
 */
package com.talvevo.pranav.numbers2;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.annotation.LayoutRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDelegate;

/**
 * A PreferenceActivity that carries an AppCompatDelegate, so that it has a support action bar.
 */
public abstract class AppCompatPreferenceActivity extends PreferenceActivity {

    private AppCompatDelegate mDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view factory has to be in place before super.onCreate inflates any view, or the
        // delegate cannot take part in inflating those views.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    // The preference list is put into the delegate's content frame, below its action bar.
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The layout is inflated by the delegate rather than the framework, which is what places
        // it under the delegate's action bar.
        getDelegate().setContentView(layoutResID);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Title changes are mirrored to the delegate so that the support action bar shows the same
        // title as the window.
        getDelegate().setTitle(title);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    private AppCompatDelegate getDelegate() {
        if (mDelegate == null) {
            // The second argument is the optional AppCompatCallback, which is not used here; the
            // first call, from onCreate, creates the instance that all later calls share.
            mDelegate = AppCompatDelegate.create(this, null);
        }
        return mDelegate;
    }
}
