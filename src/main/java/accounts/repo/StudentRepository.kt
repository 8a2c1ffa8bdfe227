/*
 * Declares two paged streams, one of liked students and one of reviews looked up by a single
 * integer id, each exposed as a Flow of PagingData.
 */
package accounts.repo

import androidx.paging.PagingData
import app.model2.Student
import app.question.Review
import kotlinx.coroutines.flow.Flow

interface StudentRepository {
    val likedStudents: Flow<PagingData<Student>>

    fun getStudent(
        feedId: Int
    ): Flow<PagingData<Review>>
}
