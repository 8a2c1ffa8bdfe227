/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package app.snackbar;

public interface BarListener {
}
