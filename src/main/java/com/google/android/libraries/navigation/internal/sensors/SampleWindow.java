/*
 * A fixed-capacity sliding window of float samples. add() appends until the window is full and
 * then shifts out the oldest value. The other methods read only the first size values, for indexed
 * access, population variance, element-wise comparison and a space-separated string.
 */
package com.google.android.libraries.navigation.internal.sensors;

public final class SampleWindow {
    private final int capacity;
    private final float[] values;
    /**
     * add() keeps this between 0 and capacity, and every reader stops at it.
     */
    public int size = 0;

    public SampleWindow(int capacity) {
        this.capacity = capacity;
        this.values = new float[capacity];
    }

    public final float get(int i) {
        // An index at or past size returns NaN rather than stale array contents.
        if (this.size <= i) {
            return Float.NaN;
        }
        return this.values[i];
    }

    // Appends a value; once full, the oldest value is dropped.
    public final void add(float value) {
        // NaN samples are skipped, so stored values are never NaN, and a zero-capacity window
        // stays empty.
        if (Float.isNaN(value) || this.capacity == 0) {
            return;
        }
        int count = this.size;
        int limit = this.capacity;
        // When full, the values shift left by one and the new value is written at the end, e.g.
        // capacity 3 holding [1,2,3] becomes [2,3,4] after add(4), and size stays 3.
        if (count == limit) {
            float[] shifted = this.values;
            System.arraycopy(shifted, 1, shifted, 0, limit - 1);
            this.values[this.size - 1] = value;
            return;
        }
        float[] target = this.values;
        int index = this.size;
        this.size = index + 1;
        target[index] = value;
    }

    private final double mean() {
        if (this.size == 0) {
            return 0.0d;
        }
        double m = 0.0d;
        for (int i = 0; i < this.size; i++) {
            m += this.values[i];
        }
        return m / this.size;
    }

    /**
     * Divides by size, not size - 1, e.g. [2,4,6] has mean 4 and variance (4+0+4)/3, about 2.67;
     * an empty window gives 0.
     */
    public final double variance() {
        double d = 0.0d;
        if (this.size == 0) {
            return 0.0d;
        }
        double avg = mean();
        for (int i = 0; i < this.size; i++) {
            double d2 = this.values[i] - avg;
            d += d2 * d2;
        }
        return d / this.size;
    }

    /**
     * Compares with !=, so 0.0 and -0.0 count as equal.
     */
    public final boolean sameAs(SampleWindow other) {
        if (this.size != other.size) {
            return false;
        }
        for (int i = 0; i < this.size; i++) {
            if (this.values[i] != other.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < this.size; i++) {
            builder.append(this.values[i] + " ");
        }
        return builder.toString();
    }
}
