/*
 * Null-tolerant and varargs helpers that query, start and stop Android animators in one call.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Animatable;

public class AnimatorUtils {

    /**
     * A null animator counts as not running, so callers need no null check of their own.
     */
    public static boolean isAnimatorRunning(ValueAnimator animator){
        return animator!=null&& animator.isRunning();
    }
    /**
     * Returns true at the first running element and stops checking the rest; with no arguments it
     * returns false.
     */
    public static boolean anyAnimatorRunning(Animatable ... animators){
        for (Animatable animator:animators){
            if (animator.isRunning()){
                return true;
            }
        }
        return false;
    }
    public static boolean isAnimatorStarted(ValueAnimator animator){
        return animator!=null&& animator.isStarted();
    }
    /**
     * Skips a null animator or one already started, so calling this repeatedly doesn't call start
     * again.
     */
    public static void startIfNotStarted(Animator animator){
        if (animator!=null&&!animator.isStarted()){
            animator.start();
        }
    }
    public static void startAll(Animatable ... animators){
        for (Animatable animator:animators){
            animator.start();
        }
    }
    public static void stopAll(Animatable ... animators){
        for (Animatable animator:animators){
            animator.stop();
        }
    }
}
