/*
 * Makes the given reflective member accessible by calling setAccessible(true) on it directly.
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;

public final class LegacyAccessibleHelper extends AccessibleObjectHelper {
   @Override
   public final void makeAccessible(AccessibleObject ao) {
      ao.setAccessible(true);
   }
}
