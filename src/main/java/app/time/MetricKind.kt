/*
 * Two kinds of metric value, plain numeric or time-based.
 */
package app.time

enum class MetricKind {
    NUMERIC,
    TIME
}
