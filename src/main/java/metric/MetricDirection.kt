/*
 * Tells whether lower or higher metric values are better; toString gives the upper-case value.
 */
package metric

enum class MetricDirection(val value: String) {
    LowerIsBetter("LOWER_IS_BETTER"),
    HigherIsBetter("HIGHER_IS_BETTER");

    override fun toString(): String = value
}
