/*
 * Holds INITIAL, a shared zero constant, in the interface's companion object.
 */
package app.core.config

interface InitialState {
    companion object {
        const val INITIAL = 0
        
    }
}
