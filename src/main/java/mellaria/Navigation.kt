package mellaria

/**
 * These events are emitted on MellariaViewModel.effects and handled by
 * MellariaNavigationCollector.
 */
sealed class Navigation {
    data class Gifticon(val brandId: Int) : Navigation()
    object PaypalWithdrawal : Navigation()
    object Dismiss : Navigation()
}
