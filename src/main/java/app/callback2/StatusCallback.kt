/*
 * Callback pair that reports a count, or an enabled flag together with a count.
 */
package app.callback2

public interface StatusCallback {
    public abstract fun onCount(count: Int)

    public abstract fun onChange(enabled: Boolean, count: Int)

}
