/*
 * Holds a final reference to the app-wide component and nothing else.
 */
package logging2;

public final class ContextHolder {

  public final AppComponent singletonImpl;

  public ContextHolder(AppComponent singletonCImpl) {
    singletonImpl = singletonCImpl;
  }
}
