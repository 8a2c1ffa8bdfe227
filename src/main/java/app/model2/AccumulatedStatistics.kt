/*
 * Pairs answer and point statistics, and either one may be null.
 */
package app.model2

data class AccumulatedStatistics(
    val answerInfo: AnswerInfo?,
    val pointInfo: PointInfo?,
)
