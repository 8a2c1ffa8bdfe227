package usecase

import app.api.SubjectRepository
import app.qanda.api.TeacherQuestionApi
import base.UseCase

/**
 * The private primary constructor keeps kind matched to the repository type, so the casts in
 * invoke succeed.
 */
class SubjectOrQuestionListUseCase private constructor(
    private val kind: Int,
    private val repository: Any,
) : UseCase<Any>() {

    constructor(questionRepository: TeacherQuestionApi) : this(0, questionRepository)

    constructor(subjectRepository: SubjectRepository) : this(1, subjectRepository)

    /**
     * Kind 0 returns the question list, otherwise the subject list, and callers cast to match.
     */
    override suspend fun invoke(): Any {
        return if (kind == 0) {
            (repository as TeacherQuestionApi).getQuestionList()
        } else {
            (repository as SubjectRepository).getSubjectList()
        }
    }
}
