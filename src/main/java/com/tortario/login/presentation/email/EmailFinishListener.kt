/*
 * Closes the given email login activity when the attached view is clicked.
 */
package com.tortario.login.presentation.email

import android.view.View

internal class EmailFinishListener(
    private val activity: EmailLoginActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }

}
