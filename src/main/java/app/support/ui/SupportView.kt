package app.support.ui

/** The customer-centre menu as its presenter sees it: the rows get their listeners on attach. */
interface SupportView {
    fun setupListeners()
}
