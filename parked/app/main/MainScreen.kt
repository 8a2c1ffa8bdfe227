package app.main

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.contract.WebActivityContract
import app.home.MainHomeViewModel
import app.launcher.NavigatorActivityContract
import app.theme.LocalAppColors
import app.ui.ErrorScreen
import app.ui.LoadingIndicator
import app.viewmodel.LocalViewModel
import app.viewmodel.currentViewModel
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import com.tortario.qandateacher.presentation.main.MainHomeViewModelImpl
import com.tortario.qandateacher.presentation.main.MainViewModel

object MainScreen {
    /**
     * The default factory throws, so reading this outside the provider in showMain fails
     * immediately. Because it is static, providing a new state recomposes the whole content
     * subtree.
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
        val navController = rememberNavController()

        val scaffoldState = rememberScaffoldState()

        Scaffold(
            scaffoldState = scaffoldState,
            bottomBar = {
                BottomNavigation(
                    backgroundColor = LocalAppColors.current.navigationBackground,
                    contentColor = LocalAppColors.current.navigationContent,
                ) {
                    // Observing the back stack as state recomposes the tab row on every
                    // navigation, so the highlight follows the current destination.
                    val backStackEntry by navController.currentBackStackEntryAsState()
                    showTabs(backStackEntry?.destination, navController)
                }
            }
        ) { innerPadding ->
            CompositionLocalProvider(LocalScaffoldState provides scaffoldState) {
                ScaffoldContent(
                    intent = intent,
                    navController = navController,
                    onTabChange = onTabChange,
                    innerPadding = innerPadding,
                    showAppCloseDialog = showAppCloseDialog,
                    finish = finish,
                    onRefresh = onRefresh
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
        // The cast on currentViewModel() below only holds because this provider supplies the Hilt
        // MainHomeViewModelImpl.
        CompositionLocalProvider(LocalViewModel provides HomeViewModelProvider) {
            val context = LocalContext.current
            val viewModel = currentViewModel() as MainHomeViewModel
            val navigator = rememberWebViewNavigator()
            val isError = viewModel.isError.collectAsState()
            val webViewLauncher = rememberLauncherForActivityResult(
                WebActivityContract(),
                WebViewResultHandler(context, navigator, viewModel)
            )
            val navigatorLauncher = rememberLauncherForActivityResult(
                NavigatorActivityContract(),
                remember(navigator) { NavigatorResultHandler(navigator) }
            )
            // This runs once when the screen enters composition. A later change to url does not
            // reload the page.
            LaunchedEffect(Unit) {
                loadWebView(viewModel, url, navigator)
            }
            // The callback is rebuilt when any key changes. isError is passed as the State itself,
            // so its value is read when back is pressed.
            BackHandler(onBack = remember(isError, onBackPressed, navigator) {
                WebViewBackAction(onBackPressed, navigator, isError)
            })

            Box(Modifier.padding(innerPadding).fillMaxSize()) {
                if (isError.value) {
                    ErrorScreen(
                        Modifier.fillMaxSize(),
                        Throwable("WebView Error"),
                        onRetry = WebViewRetryAction(navigator, viewModel)
                    )
                } else {
                    val webUrl by viewModel.webUrl.collectAsState()
                    // The WebView is not composed until the view model supplies a non-empty
                    // address.
                    if (webUrl.isNotEmpty()) {
                        val state = rememberWebViewState(webUrl, viewModel.headers)
                        WebView(
                            state = state,
                            modifier = Modifier.fillMaxSize(),
                            navigator = navigator,
                            onCreated = WebViewCreatedAction(
                                finish,
                                onBackPressed,
                                context,
                                viewModel,
                                webViewLauncher,
                                navigatorLauncher
                            ),
                            client = remember { MainWebViewClient(context, navigator, viewModel) },
                            chromeClient = remember { AccompanistWebChromeClient() },
                        )
                    }
                    // The indicator sits on top of the WebView in the same Box. It is shown only
                    // in the non-error branch.
                    val isLoading by viewModel.isLoading.collectAsState()
                    if (isLoading) {
                        LoadingIndicator(Modifier.align(Alignment.Center))
                    }
                }
            }
        }
    }

    @Composable
    fun RowScope.showTabs(
        destination: NavDestination?,
        navController: NavHostController,
        model: MainViewModel = currentViewModel() as MainViewModel,
    ) {
        val isKoreanOrJapan = model.isKoreanOrJapan
        // Without a key, this keeps the value read at first composition, so later changes on the
        // model are not picked up.
        val isKorean = remember { mutableStateOf(isKoreanOrJapan) }

        for (tab in MainTab.values()) {
            // A tab counts as selected when any destination in the hierarchy, including parent
            // graphs, has the enum name as its route. A null destination selects no tab.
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
                selectedContentColor = if (isKorean.value) LocalAppColors.current.checked
                else Color.Transparent,
                unselectedContentColor = LocalAppColors.current.pressed,
            )
        }
    }

    /**
     * This is the default for LocalScaffoldState. It throws, so a missing provider fails loudly
     * instead of giving a fresh, unrelated state.
     */
    object ScaffoldStateDefault : () -> ScaffoldState {
        override fun invoke(): ScaffoldState {
            throw IllegalStateException("Not provided scaffoldState")
        }
    }

    @Composable
    fun showScaffold(
        innerPadding: PaddingValues,
        onBack: () -> Unit,
    ) {
        // Both locals apply only inside this block. The body resolves currentViewModel() to the
        // MyInfo view model here.
        CompositionLocalProvider(
            LocalRippleTheme provides MainRippleTheme,
            LocalViewModel provides MyInfoViewModelProvider,
        ) {
            ScaffoldContentRecomposer(
                innerPadding = innerPadding,
                onBack = onBack
            )
        }
    }

    private val HomeViewModelProvider: @Composable () -> MainHomeViewModelImpl = {
        hiltViewModel<MainHomeViewModelImpl>()
    }
}
