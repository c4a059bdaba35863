// Stand-in for the invite service's AppInviteInvitation: the builder makes a plain share Intent of
// what it is given, with no invite service behind it.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.net.Uri;

public class AppInviteInvitation {

    public static class IntentBuilder {
        private final Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        private CharSequence message = "";
        private CharSequence callToAction = "";
        private Uri deepLink;

        public IntentBuilder(CharSequence title) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }

        public IntentBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public IntentBuilder setDeepLink(Uri deepLink) {
            this.deepLink = deepLink;
            return this;
        }

        public IntentBuilder setCustomImage(Uri image) {
            intent.putExtra(Intent.EXTRA_STREAM, image);
            return this;
        }

        public IntentBuilder setCallToActionText(CharSequence callToAction) {
            this.callToAction = callToAction;
            return this;
        }

        /**
         * Gives a plain ACTION_SEND Intent with the text joined in EXTRA_TEXT, unlike the library,
         * whose Intent opens its invite screen.
         */
        public Intent build() {
            return intent.putExtra(Intent.EXTRA_TEXT, message + "\n" + callToAction + ": " + deepLink);
        }
    }
}
