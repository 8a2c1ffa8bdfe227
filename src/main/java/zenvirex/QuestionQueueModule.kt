/*
 * Hilt bindings in the singleton component that give the question queue's interfaces their
 * implementations. None of them are scoped.
 */
package zenvirex

import app.model2.UserRepository
import app.prefs.TeacherPrefs
import app.qanda.api.GradeLabelApi
import app.qanda.api.QuestionRuleApi
import com.tortario.qanda.data.network.QuestionQueueRestApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import data.repository.GradeLabelProvider
import data.repository.QueueQuestionRepositoryImpl
import retrofit2.Retrofit
import text.ResourceStringLookup
import text.StringLookup

/** The question queue's repository, the grade labels and the string lookup its screen uses. */
@Module
@InstallIn(SingletonComponent::class)
object QuestionQueueModule {
    /**
     * QuestionRuleApi is backed by a Retrofit-created QuestionQueueRestApi together with the user
     * repository.
     */
    @Provides
    fun questionQueueRepository(retrofit: Retrofit, userRepository: UserRepository): QuestionRuleApi =
        QueueQuestionRepositoryImpl(retrofit.create(QuestionQueueRestApi::class.java), userRepository)

    /**
     * Grade labels are read through the locally stored TeacherPrefs.
     */
    @Provides
    fun gradeLabelApi(localStore: TeacherPrefs): GradeLabelApi = GradeLabelProvider(localStore)

    /**
     * Binds the interface to whatever ResourceStringLookup instance the graph injects.
     */
    @Provides
    fun stringLookup(lookup: ResourceStringLookup): StringLookup = lookup
}
