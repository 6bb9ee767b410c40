package com.google.android.libraries.navigation.internal.util;

/**
 * Provides commonly used helper methods that are otherwise lacking in {@link Math}.
 */
public final class MathUtils {
    /**
     * Calculates the smallest power of two greater than or equal to {@code value}.
     *
     * @param value An signed integer.
     * @return The nearest power of two that is larger or equal to the given number.
     */
    public static int nextPowerOfTwo(int value) {
        if (value < 0) {
            throw new IllegalArgumentException("Value should be greater than zero.");
        }

        // Uses the bit length of value - 1. So 5 gives 4, then 3 bits, then 8; 8 gives 7, then 8;
        // 0 and 1 give 1.
        int exponent = (value == 0) ? 0 : (32 - Integer.numberOfLeadingZeros(value - 1));

        value = (int) Math.pow(2, exponent);

        return value;
    }

    /**
     * Performs linear interpolation from {@code x1} to {@code x2} based on the ratio of {@code y}
     * between {@code y1} and {@code y2}, with {@code y} first clamped to that range.
     */
    public static float clampedLerp(float x1, float x2, float y1, float y2, float y) {
        float yClamped = RangeUtils.FloatRange.clamp(y, y1, y2);
        // Example: x 0..10 over y 0..100 with y = 50 gives ratio 0.5 and result 5.
        float ratio = (yClamped - y1) / (y2 - y1);

        float clampedResult = x1 + (x2 - x1) * ratio;

        return clampedResult;
    }

    /**
     * Convenience method to round bytes in megabytes.
     */
    public static long toMegabytesCeil(long bytes) {
        // Rounds up: 1 byte gives 1, 1048577 bytes give 2, 0 gives 0.
        return (long) Math.ceil(bytes / (1024.0 * 1024.0));
    }

    /**
     * Shifts degrees by at most one full turn toward the range [-180,180).
     */
    public static float wrapDegrees180(float degrees) {
        // Non-finite input gives 0. Only one shift is applied, so 190 gives -170 but 540 gives
        // 180.
        if (Float.isInfinite(degrees) || Float.isNaN(degrees))
            return 0;
        if (degrees >= 180)
            degrees -= 360;
        else if (degrees < -180)
            degrees += 360;
        return degrees;
    }

    /**
     * Shifts degrees by at most one full turn toward the range [0,360).
     */
    public static float wrapDegrees360(float degrees) {
        if (Float.isInfinite(degrees) || Float.isNaN(degrees)) {
            return 0;
        }
        // Only one shift is applied: 370 gives 10, -10 gives 350.
        if (degrees >= 360) {
            degrees -= 360;
        } else if (degrees < 0) {
            degrees += 360;
        }
        return degrees;
    }

    /**
     * Normalizes degrees to be in the range [0,360)
     */
    public static float normalizeDegrees360(float degrees) {
        if (Float.isInfinite(degrees) || Float.isNaN(degrees))
            return 0;
        // The >= 360 loop runs last, so a tiny negative that rounds to 360 after adding ends at 0.
        while (degrees < 0)
            degrees += 360;
        while (degrees >= 360)
            degrees -= 360;
        return degrees;
    }

    // Precomputed for:
    // log2(x) = log(x) / log(2)
    private static final float log2Reciprocal = (float) (1.0 / Math.log(2.0));

    /**
     * Calculates base 2 logarithm from x.
     *
     * @param axis The value of the number to calculate.
     */
    public static float log2(float axis) {
        // log2(8) is about 3. An input of 0 gives -Infinity, and negatives give NaN.
        return (float) Math.log(axis) * log2Reciprocal;
    }

    /**
     * Returns if a value is a power of two.
     */
    public static boolean isPowerOfTwo(int value) {
        // Clears the lowest set bit. Zero remains only when at most one bit was set, so 0 also
        // passes.
        return (value & (value - 1)) == 0;
    }

    /**
     * Doubles {@code multiple} until it is at least {@code original} and returns the result.
     */
    public static int roundUpTo(int original, int multiple) {
        int result = multiple;
        while (result < original) {
            // The result is multiple times a power of two: (50, 12) gives 96, not the next
            // multiple 60.
            result <<= 1;
        }
        return result;
    }

    /**
     * Calculate exponential decay value.
     */
    public static double exponentialDecay(double timePeriod, double timePassed, double offset) {
        // Halves every timePeriod units of timePassed, then adds offset: one timePeriod gives
        // 0.5 + offset, two give 0.25 + offset.
        return offset + Math.exp(Math.log(0.5) * timePassed / timePeriod);
    }

    /**
     * Packs four bytes (least significant first) into a little endian format 32-bit int.
     */
    public static int packBytes(int byte0, int byte1, int byte2, int byte3) {
        // Masking keeps sign-extended negatives within their own byte; (1, 2, 3, 4) gives
        // 0x04030201.
        return ((0x000000FF & byte0) << 0) |
                ((0x000000FF & byte1) << 8) |
                ((0x000000FF & byte2) << 16) |
                ((0x000000FF & byte3) << 24);
    }

    /**
     * Finds the greatest common divisor (GCD) of two strictly positive numbers
     */
    public static int greatestCommonDivisor(int a, int b) {
        if ((a <= 0) || (b <= 0)) {
            throw new IllegalArgumentException("Greatest common divisor should be computed on numbers"
                    + " greater than zero.");
        }
        int remainder;
        // Euclid's steps: (12, 18), then (18, 12), (12, 6), (6, 0), returning 6.
        while (b != 0) {
            remainder = a % b;
            a = b;
            b = remainder;
        }
        return a;
    }

    /**
     * For a pair of strictly positive numbers a and b, finds the least number c such that c=m*a=n*b
     * for some integers m and n
     */
    public static int leastCommonMultiple(int a, int b) {
        // Example: (4, 6) gives 24 / 2 = 12.
        return a * b / greatestCommonDivisor(a, b);
    }
}
