/*
 * Loads the anim_rotate animation and replaces its interpolator with a LinearInterpolator, so the
 * rotation runs at a constant speed.
 */
package dhf.lib.trans.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import dhf.lib.trans.R;

public class MyAnimationUtils {

    public static Animation bulidRotateAnimation(Context context){
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        return animation;
    }
}
