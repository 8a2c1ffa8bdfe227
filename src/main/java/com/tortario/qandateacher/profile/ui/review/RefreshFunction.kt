package com.tortario.qandateacher.profile.ui.review

import app.review2.ReviewContract

class RefreshFunction(private val viewModel: ReviewContract) : () -> Unit {
    /**
     * Forwards to refresh() on the ReviewContract.
     */
    override fun invoke() {
        viewModel.refresh()
    }
}
