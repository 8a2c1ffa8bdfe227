/*
 * Implements the repository with Paging Pagers that load 20 items per page without placeholders.
 * Liked students come from the student API, and reviews come from the teacher API.
 */
package accounts.repo

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.model2.Student
import app.paging.LikedStudentPagingSource
import app.paging.ReviewPagingSource
import app.question.Review
import com.tortario.qanda.data.accounts.StudentRestApi
import com.tortario.qanda.data.accounts.TeacherRestApi
import kotlinx.coroutines.flow.Flow

class StudentRepositoryImpl(
    private val studentApi: StudentRestApi,
    private val teacherApi : TeacherRestApi
) : StudentRepository {

    /**
     * Built once with the repository. The factory creates a fresh LikedStudentPagingSource
     * whenever the Pager needs one, such as after invalidation, because a paging source cannot be
     * reused.
     */
    override val likedStudents: Flow<PagingData<Student>> = Pager(
        config = PagingConfig(pageSize = 20, enablePlaceholders = false),
        pagingSourceFactory = {
            LikedStudentPagingSource(studentApi)
        }
    ).flow

    /**
     * Each call builds a new Pager, so every returned Flow pages from the first page on its own.
     */
    override fun getStudent(studentId: Int): Flow<PagingData<Review>> = Pager(
        config = PagingConfig(pageSize = 20, enablePlaceholders = false),
        pagingSourceFactory = { ReviewPagingSource(studentId, teacherApi) }
    ).flow
}
