/*
 * Adds data binding to BaseActivity. A subclass supplies the layout id, and onCreate inflates it
 * with DataBindingUtil, stores the binding and makes this activity its lifecycle owner.
 * attachBaseContext applies the saved language and then hands the wrapped context to BaseActivity,
 * which repeats the same lookup.
 */
package baseapp.presentation

import android.content.Context
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import java.util.Locale

/**
 * A base activity with other activity use implement
 */
abstract class BaseBindingActivity<Binding : ViewDataBinding, VM : ViewModel> : BaseActivity() {
    /**
     * Set only in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding

    @LayoutRes
    abstract fun getLayoutResId(): Int

    /**
     * Final, so subclasses cannot change the locale wrapping. It does the same lookup as the
     * parent, with "en" as the default.
     */
    final override fun attachBaseContext(newBase: Context?) {
        var newBase = newBase
        if (newBase != null) {
            val context = newBase.getSharedPreferences("LocalData_teacher", MODE_PRIVATE)
            val language = context.getString("language", "en")
            val locale = Locale(language)
            Locale.setDefault(locale)
            val configuration = newBase.resources.configuration
            configuration.setLocale(locale)
            newBase = newBase.createConfigurationContext(configuration)
        }
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutResId())
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = this
    }
}
