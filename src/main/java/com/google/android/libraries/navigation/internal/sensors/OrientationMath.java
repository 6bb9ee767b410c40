/*
 * Static helpers for angle and sample-window arithmetic: a linear blend, wrapping an angle into a
 * range, and two comparisons of equally sized SampleWindows. One comparison is the root of the
 * summed squared angle differences, the other a Pearson correlation.
 */
package com.google.android.libraries.navigation.internal.sensors;

public final class OrientationMath {
    /**
     * Weights first by percentFirst and second by the remainder, e.g. 0.25, 10, 20 gives 2.5 + 15
     * = 17.5; values outside 0 to 1 extrapolate.
     */
    public static float interpolate(float percentFirst, float first, float second) {
        return (first * percentFirst) + ((1.0f - percentFirst) * second);
    }

    /**
     * Shifts by whole turns of 360, e.g. 370 in [-180, 180) gives 10 and -190 gives 170; NaN fails
     * both comparisons and is returned unchanged.
     */
    public static float normalizeAngle(float angle, float min, float max) {
        float ret = angle;
        while (ret >= max) {
            ret -= 360.0f;
        }
        while (ret < min) {
            ret += 360.0f;
        }
        return ret;
    }

    /**
     * Takes the square root of the summed squared wrapped differences without dividing by the
     * count. For example, [10, 350] against [0, 10] gives differences 10 and -20, so the result is
     * sqrt(500), about 22.36. Mismatched sizes return 0.
     */
    public static float angleDistance(SampleWindow first, SampleWindow second) {
        if (first.size != second.size) {
            return 0.0f;
        }
        double rmsSum = 0.0d;
        for (int i = 0; i < first.size; i++) {
            rmsSum += Math.pow(normalizeAngle(first.get(i) - second.get(i), -180.0f, 180.0f), 2.0d);
        }
        return (float) Math.sqrt(rmsSum);
    }

    // Pearson correlation of two equally sized windows; NaN when sizes differ or fewer than two samples.
    public static float correlation(SampleWindow first, SampleWindow second) {
        if (first.size != second.size || first.size < 2) {
            return Float.NaN;
        }
        // Identical windows short-cut to 1, which also covers identical constant windows, whose
        // formula would otherwise give 0/0.
        if (first.sameAs(second)) {
            return 1.0f;
        }
        float sumX = 0.0f;
        float sumX2 = 0.0f;
        float sumY = 0.0f;
        float sumY2 = 0.0f;
        float sum_xy = 0.0f;
        for (int i = 0; i < first.size; i++) {
            sumX += first.get(i);
            sumX2 += first.get(i) * first.get(i);
            sumY += second.get(i);
            sumY2 += second.get(i) * second.get(i);
            sum_xy += first.get(i) * second.get(i);
        }
        float sumSq_x = (first.size * sumX2) - (sumX * sumX);
        float sumSq_y = (first.size * sumY2) - (sumY * sumY);
        double denom = Math.sqrt(sumSq_x * sumSq_y);
        float ret = (first.size * sum_xy) - (sumX * sumY);
        float ret2 = (float) (ret / denom);
        // A NaN from the division, such as 0/0 when one window is constant, is reported as 0. For
        // example, [1,2,3] with [2,4,6] gives 3*28 - 6*12 = 12 over sqrt(6*24) = 12, so the result
        // is 1.
        if (Float.isNaN(ret2)) {
            ret2 = 0.0f;
        }
        return ret2;
    }
}
