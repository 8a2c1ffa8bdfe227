/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package app.support.callback;

public interface Action {
    void onAction();
}
