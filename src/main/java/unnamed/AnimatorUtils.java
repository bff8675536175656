package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

public class AnimatorUtils {

    /**
     * The ValueAnimator and Animator helpers accept null. The varargs helpers need every element
     * non-null.
     */
    public static boolean isAnimatorRunning(ValueAnimator animator){
        return animator!=null&& animator.isRunning();
    }
    /**
     * No arguments gives false.
     */
    public static boolean anyAnimatorRunning(AnimationControl ... animators){
        for (AnimationControl animator:animators){
            if (animator.isRunning()){
                return true;
            }
        }
        return false;
    }
    public static boolean isAnimatorStarted(ValueAnimator animator){
        return animator!=null&& animator.isStarted();
    }
    public static void startIfNotStarted(Animator animator){
        // Skips start() on an animator that is already started, which would otherwise restart it.
        if (animator!=null&&!animator.isStarted()){
            animator.start();
        }
    }
    public static void startAll(AnimationControl ... animators){
        for (AnimationControl animator:animators){
            animator.start();
        }
    }
    public static void stopAll(AnimationControl ... animators){
        for (AnimationControl animator:animators){
            animator.stop();
        }
    }
}
