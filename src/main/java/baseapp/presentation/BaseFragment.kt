/*
 * Fragment base that passes its layout id to the Fragment constructor, so the default onCreateView
 * inflates it. It keeps at most one loading dialog, dismisses it in onDestroy and offers a toast
 * helper for string resources. Each created view logs the fragment's class name.
 */
package baseapp.presentation

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.progress.ProgressDialog
import logging.Logs

/**
 * A base fragment with other fragment use implement
 */
abstract class BaseFragment(@LayoutRes private val layoutResId: Int) : Fragment(layoutResId) {

    private var progressDialog: ProgressDialog? = null

    //show progress dialog
    fun showLoadingDialog() {
        // Returns early when the fragment is not attached, because requireContext would throw.
        context ?: return

        if (progressDialog == null) {
            progressDialog =
                ProgressDialog.Factory.createAndShow(requireContext(), true)
        }
        // The dialog is always cancellable here.
        progressDialog?.takeIf { !it.isShowing }?.show()
    }

    fun dismissLoadingDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        super.onDestroy()
    }

    fun showToast(message: Int) {
        // The toast is skipped when there is no host activity.
        activity?.let {
            Toast.makeText(it, getString(message), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logs.logMessage("⎿_______ Current Fragment: ${javaClass.simpleName}")
    }
}
