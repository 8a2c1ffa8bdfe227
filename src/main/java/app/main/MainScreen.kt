/*
 * Builds the main Compose screens: a scaffold whose bottom bar shows one item per MainTab and
 * whose body is a deep-link nav host, a web view page, and a My Info body. showMain shares one nav
 * controller between the bar and the host, and publishes its scaffold state through
 * LocalScaffoldState. In showWebView, one WebTracker links the WebView, the camera and tutorial
 * launchers, the back handler and the retry action. Three view model flows drive that page: one
 * picks error or content, one gives the address to load, and one shows a loading overlay.
 */
package app.main

import android.content.Intent
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.camera2.CameraContract
import app.compose.viewmodel.LocalViewModel
import app.compose.viewmodel.getViewModel
import app.mainscreen.MainScreen as MainHomeViewModel
import app.paging.ui.LoadingIndicator
import app.paging.ui.RetryButton
import app.tutorial.TutorialContract
import app.ui.chip.LocalAppColors
import app.ui.chip.LocalQandaColors
import com.tortario.qandateacher.presentation.main.MainHomeViewModelImpl
import com.tortario.qandateacher.presentation.main.MainViewModel
import webview.WebTracker

object MainScreen {
    /**
     * The default factory throws, so reading this local anywhere outside showMain's provider fails
     * at once instead of handing out a fresh, unattached state.
     */
    val LocalScaffoldState = staticCompositionLocalOf(ScaffoldStateDefault)

    @Composable
    fun showMain(
        intent: Intent,
        showAppCloseDialog: () -> Unit,
        onRefresh: () -> Unit,
        finish: () -> Unit,
        onTabChange: (MainTab) -> Unit,
    ) {
        // The bottom bar reads this controller to highlight tabs and to navigate, and the nav host
        // below uses the same controller, so the two stay in step.
        val navController = rememberNavController()

        val scaffoldState = rememberScaffoldState()

        Scaffold(
            scaffoldState = scaffoldState,
            bottomBar = {
                BottomNavigation(
                    backgroundColor = LocalAppColors.current.containerColor,
                    contentColor = LocalAppColors.current.selectedContentColor,
                ) {
                    // Reading the back stack as state makes the bar recompose after each
                    // navigation, so the highlight moves to the new tab.
                    val backStackEntry by navController.currentBackStackEntryAsState()
                    showTabs(backStackEntry?.destination, navController)
                }
            }
        ) { innerPadding ->
            CompositionLocalProvider(LocalScaffoldState provides scaffoldState) {
                // Home's back asks to close the app and its close finishes; My Info's refresh
                // also re-fetches the verify state.
                DeepLinkNavHost(
                    intent = intent,
                    navController = navController,
                    onNavigate = onTabChange,
                    paddingValues = innerPadding,
                    onHomeClick = showAppCloseDialog,
                    onMyInfoClick = finish,
                    onBack = onRefresh,
                )
            }
        }
        previewMain()
    }

    @Composable
    fun previewMain() {
    }

    @Composable
    fun showWebView(
        url: String? = null,
        innerPadding: PaddingValues = PaddingValues(0.dp),
        onBackPressed: () -> Unit,
        finish: () -> Unit,
    ) {
        // The cast on getViewModel() below only holds because this provider supplies the Hilt
        // MainHomeViewModelImpl.
        CompositionLocalProvider(LocalViewModel provides HomeViewModelProvider) {
            // This is the composition's context, not the factory's ctx; the camera callback, the
            // setup and the web client all receive it.
            val context = LocalContext.current
            val viewModel = getViewModel<MainHomeViewModel>()
            val scope = rememberCoroutineScope()
            // Holds the WebView once it is created; events, back and reload go through it.
            val webTracker = remember { WebTracker(scope) }
            // The State holder itself is handed to the back action, so that action reads the
            // current error flag when back is pressed, not the value at the time it was built.
            val isError = viewModel.questionFlow.collectAsState()
            // The result callback is rebuilt on each recomposition, but the launcher always calls
            // the latest one, so it reaches the current view model.
            val webViewLauncher = rememberLauncherForActivityResult(
                CameraContract(),
                CameraResultLambda(context, webTracker, viewModel)
            )
            val navigatorLauncher = rememberLauncherForActivityResult(
                TutorialContract(),
                remember(webTracker) { TutorialClickLambda(webTracker) }
            )
            // Keyed on Unit, this runs once on entering composition and does not restart if url
            // changes later; it is cancelled when the page leaves composition.
            LaunchedEffect(Unit) {
                WebViewLoadEffect(viewModel, url, webTracker)
            }
            // The action is rebuilt only when one of the keys changes identity; a new
            // onBackPressed lambda from the caller gives a new action.
            BackHandler(onBack = remember(isError, onBackPressed, webTracker) {
                BackNavigationAction(onBackPressed, webTracker, isError)
            })

            Box(Modifier.padding(innerPadding).fillMaxSize()) {
                // In the error branch the WebView leaves composition. When the error clears, the
                // factory runs again and makes and loads a new WebView, even if the address is
                // unchanged.
                if (isError.value) {
                    RetryButton(
                        Modifier.fillMaxSize(),
                        Throwable("WebView Error"),
                        onClickRetry = ReloadAction(webTracker, viewModel)
                    )
                } else {
                    val webUrl by viewModel.solutionFlow.collectAsState()
                    // The WebView is not composed until the view model supplies a non-empty
                    // address; a new address makes a new WebView.
                    if (webUrl.isNotEmpty()) {
                        // There is no update block, so a change in headers alone does not reload;
                        // only a new address or a return from the error branch creates and loads
                        // again.
                        key(webUrl) {
                            AndroidView(
                                modifier = Modifier.fillMaxSize(),
                                factory = { ctx ->
                                    WebView(ctx).also { wv ->
                                        webTracker.webView = wv
                                        // The setup runs before the two client assignments below,
                                        // so any web or chrome client it installs is replaced by
                                        // them.
                                        WebViewSetupLambda(
                                            finish,
                                            onBackPressed,
                                            context,
                                            viewModel,
                                            webViewLauncher,
                                            navigatorLauncher
                                        ).invoke(wv)
                                        wv.webViewClient = ProfileWebViewClient(context, webTracker, viewModel)
                                        wv.webChromeClient = WebChromeClient()
                                        // The headers are read only here, when the WebView is
                                        // created.
                                        wv.loadUrl(webUrl, viewModel.headers)
                                    }
                                },
                            )
                        }
                    }
                    // This is drawn after the WebView in the same Box, so the centred indicator
                    // sits on top of it; it depends only on this flow, not on whether an address
                    // is present.
                    val isLoading by viewModel.imageFlow.collectAsState()
                    if (isLoading) {
                        Box(Modifier.align(Alignment.Center)) { LoadingIndicator() }
                    }
                }
            }
        }
    }

    @Composable
    fun RowScope.showTabs(
        destination: NavDestination?,
        navController: NavHostController,
        model: MainViewModel = getViewModel(),
    ) {
        val isKoreanOrJapan = model.isKoreanOrJapan
        // It is remembered without a key, so it keeps the model's first value, and one shared
        // holder feeds every tab icon.
        val isKorean = remember { mutableStateOf(isKoreanOrJapan) }

        for (tab in MainTab.values()) {
            // Matching runs over the destination and all of its parent graphs, so a route nested
            // under a graph named after a tab still selects that tab; a null destination selects
            // no tab.
            val selected = destination?.hierarchy?.any { it.route == tab.name } == true

            BottomNavigationItem(
                selected = selected,
                onClick = TabNavigateAction(
                    navController,
                    tab
                ),
                icon = {
                    TabButtonContent(tab, isKorean)
                },
                selectedContentColor = if (isKorean.value) LocalQandaColors.current.primary
                else Color.Transparent,
                unselectedContentColor = LocalAppColors.current.pressedColor,
            )
        }
    }

    object ScaffoldStateDefault : () -> ScaffoldState {
        override fun invoke(): ScaffoldState {
            throw IllegalStateException("Not provided scaffoldState")
        }
    }

    /**
     * Both locals apply only inside this block, so ripples and view model lookups elsewhere are
     * not affected.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun showScaffold(
        innerPadding: PaddingValues,
        onBack: () -> Unit,
    ) {
        // Both locals apply only inside this block. The body resolves getViewModel() to the
        // MyInfo view model here.
        CompositionLocalProvider(
            LocalRippleConfiguration provides ThemeColorProvider.configuration,
            LocalViewModel provides MyInfoViewModelProvider,
        ) {
            ScaffoldContentRecomposer(
                innerPadding = innerPadding,
                onBack = onBack
            )
        }
    }

    /**
     * A composable lambda, so hiltViewModel resolves when it is invoked inside composition and
     * uses the ViewModelStoreOwner in effect at that point.
     */
    private val HomeViewModelProvider: @Composable () -> MainHomeViewModelImpl = {
        hiltViewModel<MainHomeViewModelImpl>()
    }
}
