/*
 * Declares the call MainInjectListener uses to inject the main activity.
 */
package app.mainscreen;

import com.tortario.qandateacher.presentation.main.MainActivity;

public interface MainComponent {
    void injectMainActivity(MainActivity mainActivity);
}
