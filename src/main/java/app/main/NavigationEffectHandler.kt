/*
 * Turns each MyInfoEvent collected from a flow into an activity launch, with one branch per event.
 * Settings, favorite students, review and statistics start straight from the context with NEW_TASK
 * and CLEAR_TOP. NEW_TASK lets a non-activity context start an activity. CLEAR_TOP reuses an
 * instance already in the task by dropping the activities above it. Only the profile screen goes
 * through the result launcher, so it is the only one whose result the caller receives.
 */
package app.main

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.tortario.qandateacher.profile.ui.StatisticsActivity
import com.tortario.qandateacher.profile.ui.TeacherStatisticsVO
import com.tortario.qandateacher.profile.ui.favorite.FavoriteStudentActivity
import com.tortario.qandateacher.profile.ui.review.ReviewActivity
import kotlinx.coroutines.flow.FlowCollector
import com.tortario.qandateacher.profile.ui.ProfileActivity
import graph.AppGraph
import viewmodel.MyInfoEvent

class NavigationEffectHandler(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : FlowCollector<MyInfoEvent> {
    override suspend fun emit(value: MyInfoEvent) {
        when (value) {
            MyInfoEvent.OpenSetting -> {
                // The intent comes from AppGraph's settings navigator; the two flags are added on
                // top of whatever flags that intent already carries.
                val intent = AppGraph.settingNavigator.newIntent(context)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            MyInfoEvent.OpenProfile -> {
                // Goes through the launcher with no flags, so the profile screen's result comes
                // back to the caller.
                // AppGraph has no profile navigator, so the intent names the screen.
                launcher.launch(Intent(context, ProfileActivity::class.java))
            }
            MyInfoEvent.OpenFavoriteStudents -> {
                // The favorite students screen gets no extras, only the same two flags.
                val favoriteStudentListIntent =
                    Intent(
                        context,
                        FavoriteStudentActivity::class.java,
                    ).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    )
                context.startActivity(favoriteStudentListIntent)
            }
            is MyInfoEvent.OpenReview -> {
                // Passes the event's teacherId as the "teacherId" extra.
                context.startActivity(
                    Intent(context, ReviewActivity::class.java)
                        .putExtra("teacherId", value.teacherId)
                        .addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK,
                        ),
                )
            }
            is MyInfoEvent.OpenStatistics -> {
                val statistics = value.statistics
                // Copies the six component values of the event's statistics into a
                // TeacherStatisticsVO by position, so reordering the properties of either type
                // would swap values without a compile error. The result travels as the
                // "statistics" extra.
                val statisticsVO = TeacherStatisticsVO(
                    statistics.component1(),
                    statistics.component2(),
                    statistics.component3(),
                    statistics.component4(),
                    statistics.component5(),
                    statistics.component6(),
                )
                context.startActivity(
                    Intent(context, StatisticsActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("statistics", statisticsVO),
                )
            }
        }
    }
}
