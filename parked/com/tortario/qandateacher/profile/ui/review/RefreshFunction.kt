package com.tortario.qandateacher.profile.ui.review

import kotlin.jvm.internal.FunctionReferenceImpl
import app.review2.ReviewContract

class RefreshFunction(viewModel: ReviewContract): FunctionReferenceImpl(0, viewModel, ReviewContract::class.java, "refresh", "refresh()V", 0),
    Function0<Unit>{
    /**
     * Forwards to refresh() on the ReviewContract bound as receiver.
     */
    override fun invoke() {
        (receiver as ReviewContract).refresh()
    }
}
