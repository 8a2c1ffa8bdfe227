/*
 * Decides, from the view model's verification state, whether to show the main screen or to send
 * the user to verification. onCreate sets Compose content that collects verifyUiState and passes
 * each value to RenderState. That function shows a spinner while loading, a retry button on error,
 * and on success either MainScreen or a redirect that closes this activity. onCreate also shows
 * each teacherNotice as a popup dialog, starts initObserverCollect and requests an in-app review.
 */
package com.tortario.qandateacher.presentation.main

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.compose.viewmodel.LocalViewModel
import app.main.MainScreen
import app.mainscreen.BlockCaptureFunction
import app.mainscreen.FetchVerifyStateFunction
import app.mainscreen.FinishActivityFunction
import app.mainscreen.InitManagerBlock
import app.mainscreen.ShowAppCloseDialogFunction
import app.mainscreen.fetchVerifyState
import app.mainscreen.initObserverCollect
import app.mainscreen.showPopupDialog
import app.paging.ui.ProgressIndicator
import app.paging.ui.RetryButton
import app.prefs.TeacherPrefs
import app.result.Result
import app.review.ReviewLauncher
import app.ui.chip.QandaTheme
import baseapp.presentation.BaseActivity
import com.airbnb.deeplinkdispatch.DeepLink
import com.tortario.qandateacher.verify.presentation.VerifyActivity
import dagger.hilt.android.AndroidEntryPoint
import graph.AppGraph
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The scheme of the app's own deep links. */
const val APPLINK = "qandateacher://"

@DeepLink(
    APPLINK + "home",
    APPLINK + "_main"
)
@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * The view model is scoped to this activity, so its state survives configuration changes such
     * as rotation.
     */
    internal val viewModel: MainViewModel by viewModels()

    @Inject
    lateinit var localStore: TeacherPrefs

    @Inject
    lateinit var inAppReview: ReviewLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            QandaTheme {
                // Composables below can reach the view model through LocalViewModel, which
                // provides a lambda that returns it.
                CompositionLocalProvider(LocalViewModel provides { viewModel }) {
                    // Values are collected only while the lifecycle is at least STARTED. Each new
                    // value recomposes RenderState.
                    val state by viewModel.verifyUiState.collectAsStateWithLifecycle()
                    RenderState(state = state)
                }
            }
        }
        // Each emitted notice shows one popup. launchIn(lifecycleScope) keeps this collection
        // running until the activity is destroyed.
        viewModel.teacherNotice.onEach {
            showPopupDialog(it)
        }.launchIn(lifecycleScope)
        lifecycleScope.launch { initObserverCollect() }
        inAppReview.requestReview(InitManagerBlock(this))
    }

    /** FLAG_SECURE on the Home tab, see BlockCaptureFunction. */
    fun addSecureFlag() {
        // While FLAG_SECURE is set, the window's content is kept out of screenshots and out of the
        // recent-apps preview.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    @Composable
    private fun RenderState(
        state: Result<Pair<Boolean, Boolean>>,
    ) {
        when (state) {
            Result.Loading -> {
                ProgressIndicator(Modifier.fillMaxSize())
            }

            is Result.Success -> {
                // The first value decides whether the main screen is shown. The second only
                // matters when the first is false.
                val (accessSuccess, needVerify) = state.data

                // For example, (true, any) shows the main screen, (false, true) opens
                // VerifyActivity, and (false, false) uses the intent from verifyNavigator.
                if (accessSuccess) {
                    MainScreen.showMain(
                        intent = intent,
                        showAppCloseDialog = ShowAppCloseDialogFunction(this),
                        onRefresh = FetchVerifyStateFunction(this),
                        finish = FinishActivityFunction(this),
                        onTabChange = BlockCaptureFunction(this),
                    )
                } else {
                    val verifyIntent =
                        if (needVerify) {
                            Intent(this, VerifyActivity::class.java)
                        } else {
                            AppGraph.verifyNavigator.newLaunchIntent(this)
                        }
                    startActivity(verifyIntent)
                    // Finishing this activity keeps Back on the verification screen from returning
                    // to an unverified main screen.
                    finish()
                }
            }

            is Result.Error -> {
                // A retry re-runs fetchVerifyState. The screen changes only when verifyUiState
                // emits a new value.
                RetryButton(
                    Modifier.fillMaxSize(),
                    state.exception,
                    onClickRetry = { lifecycleScope.launch { fetchVerifyState() } },
                )
            }
        }
    }
}
