/*
 * Wraps the app-wide component in a final field and has no methods.
 */
package logging2;

public final class SingletonHolder {

  public final AppComponent singletonImpl;

  public SingletonHolder(AppComponent singletonCImpl) {
    singletonImpl = singletonCImpl;
  }
}
