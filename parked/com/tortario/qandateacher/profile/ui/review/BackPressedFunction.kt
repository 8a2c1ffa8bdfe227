package com.tortario.qandateacher.profile.ui.review

import kotlin.jvm.internal.FunctionReferenceImpl

class BackPressedFunction(activity: ReviewActivity): FunctionReferenceImpl(0, activity, ReviewActivity::class.java, "onBackPressed", "onBackPressed()V", 0),
    Function0<Unit>{
    /**
     * Calls onBackPressed on the activity bound as receiver.
     */
    override fun invoke() {
        (this.receiver as ReviewActivity).onBackPressed()
    }
}
