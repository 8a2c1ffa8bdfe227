/*
 * Supplies the pick setting's view model with two pairs of use cases of the same type, told apart
 * by the "subject" qualifier. The unqualified RepositoryActionUseCase reads server constants and
 * the unqualified list use case asks the question API. The "subject" pair works on the subject
 * filter kept in TeacherPrefs. None of the providers is scoped, so each injection builds a new
 * instance.
 */
package com.tortario.qandateacher.setting.presentation.pick

import app.prefs.TeacherPrefs
import app.qanda.api.RemoteStringSource
import app.qanda.api.TargetSubjectFilterRepository
import app.qanda.api.TeacherQuestionApi
import app.repository.TargetSubjectFilterRepositoryImpl
import app.serialization.defaultJson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import usecase.RepositoryActionUseCase
import usecase.SubjectOrQuestionListUseCase

/** The pick setting's use cases over the constants, the question API and the saved subject filter. */
@Module
@InstallIn(SingletonComponent::class)
object PickQuestionSettingModule {
    /**
     * The filter repository stores through TeacherPrefs and serializes with defaultJson. Both
     * "subject" use cases below receive it.
     */
    @Provides
    fun targetSubjectFilterRepository(localStore: TeacherPrefs): TargetSubjectFilterRepository =
        TargetSubjectFilterRepositoryImpl(localStore, defaultJson())

    @Provides
    fun constantUseCase(constants: RemoteStringSource) = RepositoryActionUseCase(constants)

    @Provides
    @Named("subject")
    fun saveSubjectUseCase(subjects: TargetSubjectFilterRepository) = RepositoryActionUseCase(subjects)

    @Provides
    fun questionListUseCase(questions: TeacherQuestionApi) = SubjectOrQuestionListUseCase(questions)

    @Provides
    @Named("subject")
    fun subjectListUseCase(subjects: TargetSubjectFilterRepository) = SubjectOrQuestionListUseCase(subjects)
}
