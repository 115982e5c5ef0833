/*
 * Cubic easing curves that map time over totalTime to a value going from start to start plus end,
 * so end is the total change, not the final value.
 */
package fennotec.lls.ui.wgt.ucrop;

/**
 * Cubic ease functions.
 */
public final class CubicEasing {
    public static float easeOut(float time, float start, float end, float totalTime) {
        return end * ((time = time / totalTime - 1) * time * time + 1) + start;
    }

    public static float easeIn(float time, float start, float end, float totalTime) {
        return end * (time /= totalTime) * time * time + start;
    }

    /**
     * Example: time 5 and totalTime 10 give 1, which takes the second branch: -1 cubed plus 2 is
     * 1, giving end/2 + start, the midpoint.
     */
    public static float easeInOut(float time, float start, float end, float totalTime) {
        return (time /= totalTime / 2) < 1
                ? end / 2 * time * time * time + start
                : end / 2 * ((time -= 2) * time * time + 2) + start;
    }
}
