package baseapp.presentation

/** A screen presenter: the screen hands itself over on start and lets go on end. */
interface Presenter<V> {
    fun attachView(view: Any?) {}
    fun detachView()
}
