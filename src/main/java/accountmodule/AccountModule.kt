/*
 * Hilt singleton module that binds StudentRestApi to a Retrofit-generated implementation and
 * StudentRepository to StudentRepositoryImpl over both student and teacher APIs; TeacherRestApi
 * must come from another binding.
 */
package accountmodule

import accounts.repo.StudentRepository
import accounts.repo.StudentRepositoryImpl
import com.tortario.qanda.data.accounts.StudentRestApi
import com.tortario.qanda.data.accounts.TeacherRestApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit

/** The students a teacher meets: liked students and received reviews. */
@Module
@InstallIn(SingletonComponent::class)
object AccountModule {
    /**
     * Unscoped, so each injection gets a new Retrofit proxy.
     */
    @Provides
    fun studentRestApi(retrofit: Retrofit): StudentRestApi = retrofit.create(StudentRestApi::class.java)

    /**
     * Also unscoped: each injection builds a new repository.
     */
    @Provides
    fun studentRepository(studentApi: StudentRestApi, teacherApi: TeacherRestApi): StudentRepository =
        StudentRepositoryImpl(studentApi, teacherApi)
}
