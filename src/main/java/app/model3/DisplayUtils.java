/*
 * Static pixel helpers based on the context's display density.
 */
package app.model3;

import android.content.Context;

public abstract class DisplayUtils {

    public static int scaleByThree(Context context, int value) {
        // Ignores the context and triples value, e.g. 10 gives 30.
        return value * 3;
    }

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 5 dp at density 2.75 is 13.75 + 0.5,
        // giving 14.
        return (int) ((dp * density) + 0.5f);
    }

    public static int getDensity(Context context) {
        // Density rounded to a whole number: 2.75 gives 3, 1.5 gives 2.
        return (int) (context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
