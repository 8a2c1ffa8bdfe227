/*
 * Lists the two kinds of metric value: numbers and time.
 */
package metric

enum class ValueType {
    NUMERIC,
    TIME
}
