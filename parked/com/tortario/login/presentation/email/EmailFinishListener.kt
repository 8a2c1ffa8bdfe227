package com.tortario.login.presentation.email

internal class EmailFinishListener(
    private val activity: EmailLoginActivity
) : j4.a_2.a_3 {

    /**
     * Finishes the owning activity whenever this callback fires.
     */
    override fun a() {
        activity.finish()
    }

}
