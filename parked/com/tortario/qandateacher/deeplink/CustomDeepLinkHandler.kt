package com.tortario.qandateacher.deeplink

import accounts.dto.AuthTokenStore
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import deeplinkbase.BaseDeepLinkActivity
import deeplinkbase.DeepLinkResolvers
import delegate.IntentExceptionThrowerDelegate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logs
import pageresolver.LinkPageResolver
import pathresolver.LinkPathResolver
import app.prefs.TeacherPrefs
import provider.ResolverProvider
import app.qanda.api.NotificationRepository
import repository.RemoteConfigRepository
import tracking.AdjustTracker
import usecase.FetchRemoteConfigsUseCase

/**
 * Entry point for deep links. It logs the URI, routes it, and marks the linked notification as
 * read.
 */
@AndroidEntryPoint
class CustomDeepLinkHandler : BaseDeepLinkActivity() {

    @Inject
    lateinit var authTokenStore: AuthTokenStore

    @Inject
    lateinit var teacherPrefs: TeacherPrefs

    @Inject
    lateinit var notificationRepository: NotificationRepository

    @Inject
    lateinit var firebaseTracker: AdjustTracker

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    lateinit var fetchRemoteConfigsUseCase: FetchRemoteConfigsUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.data?.let {
            // This uses a standalone Main scope, not lifecycleScope, so the fetch is not cancelled
            // when this activity is destroyed.
            if (remoteConfigRepository.isEmpty()) {
                CoroutineScope(Dispatchers.Main).launch {
                    fetchRemoteConfigsUseCase()
                }
            }

            Logs.logMessage(it.toString())
            firebaseTracker.logEvent("DEEPLINK", "DEEPLINK_URI" to it.toString())

            // Routing runs in lifecycleScope and is cancelled with the activity.
            lifecycleScope.launch {
                deepLinkRoute()
            }
        }

        // This runs even when the intent has no data URI. A notification_id of -1, or none at all,
        // means no notification to mark.
        intent?.let {
            val notificationId = it.getIntExtra("notification_id", -1)

            if (notificationId != -1) {
                lifecycleScope.launch(Dispatchers.IO) {
                    notificationRepository.readNotification(notificationId)
                }
            }
        }
    }

    /**
     * Built at construction, so the resolvers exist before onCreate starts routing.
     */
    private val linkResolvers: DeepLinkResolvers =
        DeepLinkResolvers(
            IntentExceptionThrowerDelegate(1),
            ResolverProvider(1),
            LinkPathResolver(),
            LinkPageResolver(),
            IntentExceptionThrowerDelegate(0),
            ResolverProvider(0)
        )
}
