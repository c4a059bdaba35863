/*
 * Builds a feedback email intent, closes itself, and shows the system chooser for that intent. It
 * has no screen of its own.
 */
package com.talvevo.pranav.numbers2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.talvevo.pranav.util.constants;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class SendMail extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NumberFormat formatter = new DecimalFormat("0.######");
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        String send_mail_name = sharedPrefs.getString(constants.U_NAME, "");
        // If the saved name equals the R.string.p text, it is replaced with a random label. For
        // example, Math.random() giving 0.48219370 formats under "0.######" to "user 0.482194".
        if (send_mail_name.compareTo(getText(R.string.p).toString()) == 0) {
            send_mail_name = "user " + formatter.format(Math.random());
        }
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedBack) + send_mail_name + "'");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getText(R.string.se).toString()});
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        // The message/rfc822 type limits the chooser to apps that handle that MIME type.
        emailIntent.setType("message/rfc822");
        finish();
        startActivity(Intent.createChooser(emailIntent, getString(R.string.emailTextIntent)));

    }
}
