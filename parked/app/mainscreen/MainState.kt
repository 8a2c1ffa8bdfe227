/*
 * Sealed set of main-screen states: ReviewList carries an id, and Statistic carries teacher
 * statistics.
 */
package app.mainscreen

import app.model2.TeacherStatistics

sealed class MainState {
    object Idle : MainState()
    object Loading : MainState()
    data class ReviewList(val meId: Long) : MainState()
    data class Statistic(val statistics: TeacherStatistics) : MainState()
    object Done : MainState()
}
