/*
 * Builds a translate animation between two absolute pixel offsets.
 */
package com.talvevo.pranav.util;

import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;

public class Animations {

    public Animation fromAtoB(float xFrom, float yFrom, float xTo, float yTo, Animation.AnimationListener listener, long duration) {
        Animation da = new TranslateAnimation(
                Animation.ABSOLUTE, xFrom, Animation.ABSOLUTE, xTo,
                Animation.ABSOLUTE, yFrom, Animation.ABSOLUTE, yTo);
        da.setDuration(duration);
        // With a tension of 1.0, the view first pulls back, then moves past the end point, and
        // then settles on it.
        da.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        if (listener != null) da.setAnimationListener(listener);
        return da;
    }
}
