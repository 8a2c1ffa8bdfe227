/*
 * Builds two server clients from the shared Retrofit. The feedback API is a FeedbackRepository
 * around the generated FeedbackRestApi, while the notice API is handed out as the generated
 * interface itself. Neither provider is scoped, so each injection calls retrofit.create again.
 */
package com.tortario.qandateacher.support

import app.qanda.api.FeedbackApi
import com.tortario.qanda.data.network.FeedbackRestApi
import com.tortario.qanda.data.network.NoticeEventRestApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import data.repository.FeedbackRepository
import retrofit2.Retrofit

/** The customer centre's and the notice list's server access: feedback and the notice API. */
@Module
@InstallIn(SingletonComponent::class)
object SupportModule {
    @Provides
    fun feedbackApi(retrofit: Retrofit): FeedbackApi =
        FeedbackRepository(retrofit.create(FeedbackRestApi::class.java))

    @Provides
    fun noticeEventRestApi(retrofit: Retrofit): NoticeEventRestApi = retrofit.create(NoticeEventRestApi::class.java)
}
