/*
 * Composable factory that gets a Hilt-built MellariaViewModelImpl scoped to the nearest
 * ViewModelStoreOwner. It fails with IllegalStateException when the composition provides no owner.
 */
package mellaria

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.tortario.qandateacher.shop.presentation.mellaria.MellariaViewModelImpl

internal val MellariaViewModelProvider: @Composable () -> MellariaViewModelImpl = {
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    hiltViewModel<MellariaViewModelImpl>(owner)
}
