/*
 * Supplies a new ViewExtensions through a static provider, after failing fast when the component
 * holder is null.
 */
package usecase;

import component.ComponentHolder;
import factory.Factory;
import viewutil.ViewExtensions;

public final class ViewFactory implements Factory {
  public static ViewExtensions provide(ComponentHolder componentHolder) {
    // throws if the holder is null
    componentHolder.getClass();
    return new ViewExtensions();
  }
}
