package app.coin2

import app.paging.ui.ErrorItemRenderer

class CoinHistoryLoadingStateHandler : ErrorItemRenderer {
    override fun EmptyItem(scope: x.f_2, composer: i0.i_2) {
        composer.e(1990799957)
        // The empty state gets scope.c(1.0f) as its modifier, with both flag arguments 0.
        EmptyCoinHistory(
            scope.c(1.0f),
            composer,
            0,
            0
        )
        composer.F()
    }
}
