/*
 * Provides the push handler and the action executor it holds. Each object is constructed first,
 * then its dependencies are assigned inside also, before the provider returns it. Neither binding
 * is scoped, so each injection of NotificationHandler builds a new manager together with a new
 * executor.
 */
package notification

import android.content.Context
import app.model2.UserRepository
import app.qanda.api.NotificationRepository
import app.review.ReviewLauncher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import notification2.NotificationActionExecutor
import notification2.NotificationActionHandler
import notification2.NotificationHandler
import notification2.QandaNotificationManagerImpl

/** Push handling: the notification manager and the action executor it runs first, both filled by field assignment. */
@Module
@InstallIn(SingletonComponent::class)
object NotificationModule {
    @Provides
    fun notificationActionExecutor(meRepository: UserRepository, inAppReview: ReviewLauncher): NotificationActionExecutor =
        NotificationActionHandler().also {
            // Assigned before the provider returns, so anything that receives the executor gets it
            // with both fields set.
            it.meRepository = meRepository
            it.inAppReview = inAppReview
        }

    @Provides
    fun notificationHandler(
        @ApplicationContext context: Context,
        notificationRepository: NotificationRepository,
        executor: NotificationActionExecutor,
    ): NotificationHandler = QandaNotificationManagerImpl(context).also {
        // This is the executor built by notificationActionExecutor above, with its repository and
        // review launcher already set.
        it.notificationRepository = notificationRepository
        it.notificationActionExecutor = executor
    }
}
