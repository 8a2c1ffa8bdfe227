/*
 * Hilt bindings in the singleton component for teacher verification. Each school API interface
 * gets an implementation, and the select-university contract is bound to the injected
 * VerifyPresenter. The image-upload repository is built from the application context and two
 * Retrofit services. None of the bindings depend on each other, so they can be requested in any
 * order.
 */
package univmodule

import android.content.Context
import app.data.ImageUploadRepository
import app.repository.ImageUploadRepositoryImpl
import app.school.SchoolListApi
import app.school.SchoolQueryApi
import com.tortario.qanda.data.accounts.TeacherRestApi
import com.tortario.qanda.data.network.ImageUploadApi
import com.tortario.qanda.data.network.ImageUploadUriApi
import com.tortario.qandateacher.verify.data.api.SimpleUnivRestApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import univ.TeacherVerifyRepositoryImpl
import univ.UnivRepositoryImpl
import verify.SelectUnivContract
import verify.VerifyPresenter

/** The school lists, the verification request and the picture upload of teacher verification. */
@Module
@InstallIn(SingletonComponent::class)
object UnivModule {
    /**
     * Unscoped, so each injection gets a new UnivRepositoryImpl with its own Retrofit-created
     * SimpleUnivRestApi.
     */
    @Provides
    fun univRepository(retrofit: Retrofit): SchoolListApi =
        UnivRepositoryImpl(retrofit.create(SimpleUnivRestApi::class.java))

    /**
     * Builds on the injected TeacherRestApi rather than on a service created from Retrofit here.
     */
    @Provides
    fun teacherVerifyRepository(teacherApi: TeacherRestApi): SchoolQueryApi = TeacherVerifyRepositoryImpl(teacherApi)

    /**
     * Only binds the interface to the injected VerifyPresenter. The presenter's own scope decides
     * whether instances are shared.
     */
    @Provides
    fun verifyPresenter(presenter: VerifyPresenter): SelectUnivContract = presenter

    // One instance, so its cache keeps a picture from being uploaded twice.
    @Provides
    @Singleton
    fun imageUploadRepository(@ApplicationContext context: Context, retrofit: Retrofit): ImageUploadRepository =
        ImageUploadRepositoryImpl(
            context,
            retrofit.create(ImageUploadUriApi::class.java),
            retrofit.create(ImageUploadApi::class.java),
        )
}
