package com.tortario.qandateacher.presentation.main

import android.content.Context
import app.analytics2.AdjustTracker
import app.prefs.InAppReviewPrefs
import app.prefs.TeacherPrefs
import app.qanda.api.LogApi
import app.qanda.api.TeacherNoticeApi
import app.repository.NoticeEventRepositoryImpl
import app.repository.InAppReviewChecker
import app.review.ReviewController
import app.review.ReviewLauncher
import com.tortario.qanda.data.network.LogRestApi
import com.tortario.qanda.data.network.NoticeEventRestApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import data.repository.LogRepository
import retrofit2.Retrofit
import javax.inject.Singleton

/** What the main screen needs beyond the core modules: the in-app review, the log API and the notices. */
@Module
@InstallIn(SingletonComponent::class)
object MainModule {
    // One instance, so the review info requested on one screen can be launched on another.
    @Provides
    @Singleton
    fun reviewLauncher(@ApplicationContext context: Context, tracker: AdjustTracker): ReviewLauncher =
        ReviewController(context, tracker, InAppReviewChecker(InAppReviewPrefs(context)))

    @Provides
    fun logApi(retrofit: Retrofit): LogApi = LogRepository(retrofit.create(LogRestApi::class.java))

    @Provides
    fun teacherNoticeApi(retrofit: Retrofit, localStore: TeacherPrefs): TeacherNoticeApi =
        NoticeEventRepositoryImpl(retrofit.create(NoticeEventRestApi::class.java), localStore)
}
