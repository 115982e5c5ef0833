/*
 * Cubic easing curves that turn elapsed time over a duration into start plus end scaled by a cubic
 * factor; each returns start at time zero and start plus end at the full duration.
 */
package fennotec.lls.ui.widget.ucrop;

public final class CubicEasing {

    public static  float easeOut(float time, float start, float end, float duration) {
        return end * ((time = time / duration - 1) * time * time + 1) + start;
    }


    public static  float easeIn(float time, float start, float end, float duration) {
        return end * (time /= duration) * time * time + start;
    }


    public static  float easeInOut(float time, float start, float end, float duration) {
        // Time is rescaled to half-durations: the first half accelerates on a cube, and the second
        // half shifts by two so the curve slows back to end plus start.
        if ((time /= duration / 2) < 1) return end / 2 * time * time * time + start;
        return end / 2 * ((time -= 2) * time * time + 2) + start;
    }

}
