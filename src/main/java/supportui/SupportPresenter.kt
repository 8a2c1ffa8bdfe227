package supportui

import app.support.ui.SupportView
import baseapp.presentation.Presenter
import javax.inject.Inject

/** The customer-centre menu's presenter: an attached view sets up its row listeners. */
class SupportPresenter @Inject constructor() : Presenter<SupportView> {
    override fun attachView(view: Any?) {
        (view as? SupportView)?.setupListeners()
    }

    override fun detachView() {}
}
