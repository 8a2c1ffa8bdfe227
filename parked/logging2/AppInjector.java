/*
 * Single-method contract for filling the application object's dependencies.
 */
package logging2;

import com.tortario.qandateacher.App;

public interface AppInjector {
  void injectApp(App app);
}
