package app.login.support

import androidx.compose.ui.graphics.Color

// Brand colours of the login buttons that use them (see splash/SplashScreen.kt).
val SecondaryButtonColor = Color(0xFF1877F2) // Facebook
val TertiaryButtonColor = Color(0xFF03C75A) // Naver
val NeutralButtonColor = Color(0xFF06C755) // LINE
val DangerButtonColor = Color(0xFF0068FF) // Zalo
val GhostButtonColor = Color(0xFFFEE500) // Kakao
