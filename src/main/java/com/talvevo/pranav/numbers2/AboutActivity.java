/*
 * Shows the about screen with its toolbar and opens fixed web pages in a Custom Tab; openWeb is a
 * click handler shared by several views, and the clicked view's id picks which page the tab loads.
 */
package com.talvevo.pranav.numbers2;

import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class AboutActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    public void openWeb(View view)
    {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        String uri = "";
        CustomTabsIntent customTabsIntent = builder.build();

        // Each of the five view ids maps to one fixed address; the tab intent is built once before
        // the switch, so only the address differs per view.
        switch (view.getId())
        {
            case R.id.ps: uri = "https://store.example/developer?id=ExampleDeveloper";

                break;

            case R.id.in: uri = "https://profiles.example/in/example-user/";
                break;
            case R.id.ig: uri = "https://photos.example/example.user/";
                break;
            case R.id.tw: uri = "https://microblog.example/exampleuser";
                break;
            case R.id.fb: uri = "https://social.example/example.user";
                break;
        }

        // launch the web page in a custom tab
        customTabsIntent.launchUrl(this, Uri.parse(uri));


    }
}
