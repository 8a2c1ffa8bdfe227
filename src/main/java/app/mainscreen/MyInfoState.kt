/*
 * Screen states: loading, empty, or loaded with the teacher, their reviews and statistics,
 * compared by value.
 */
package app.mainscreen

import app.model2.Teacher
import app.model2.TeacherStatistics
import app.question.Review

sealed interface MyInfoState {
    object Loading : MyInfoState
    object Empty : MyInfoState
    data class MyInfo(
        val me: Teacher,
        val myReview: List<Review>,
        val myStatistic: TeacherStatistics,
    ) : MyInfoState
}
