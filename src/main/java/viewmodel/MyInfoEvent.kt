package viewmodel

import app.model2.TeacherStatistics

/** The screens the My Info tab opens; NavigationEffectHandler starts them. */
sealed class MyInfoEvent {
    object OpenSetting : MyInfoEvent()
    object OpenProfile : MyInfoEvent()
    object OpenFavoriteStudents : MyInfoEvent()
    data class OpenReview(val teacherId: Long) : MyInfoEvent()
    data class OpenStatistics(val statistics: TeacherStatistics) : MyInfoEvent()
}
