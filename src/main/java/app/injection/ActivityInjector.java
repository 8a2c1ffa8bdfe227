/*
 * Interface on the activity component whose inject4 HiltInjectionListener calls once.
 */
package app.injection;

public interface ActivityInjector {
    void inject4();
}
