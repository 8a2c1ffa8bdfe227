package app.compose.viewmodel

import androidx.compose.runtime.Composer

// MissingViewModelProvider is to be used when LocalViewModel value is not provided.
internal object MissingViewModelProvider : (Composer, Int) -> Any? {
    override fun invoke(composer: Composer, changed: Int): Any = composer.run {
        startReplaceableGroup(-1684357251)
        // Always throws IllegalStateException, so getViewModel fails unless LocalViewModel is
        // provided.
        error("Not view model provided")
    }
}
