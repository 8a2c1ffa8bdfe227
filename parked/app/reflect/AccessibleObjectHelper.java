/*
 * Chooses one implementation once, when the class initializes: LegacyAccessibleHelper when f_2.a
 * is below 9, Java9AccessibleHelper otherwise; callers share the static helper.
 */
package app.reflect;

import com.google.gson.internal.f_2;

import java.lang.reflect.AccessibleObject;

public abstract class AccessibleObjectHelper {
   public static final AccessibleObjectHelper helper;

   static {
      AccessibleObjectHelper helpers;
      if (f_2.a < 9) {
         helpers = new LegacyAccessibleHelper();
      } else {
         helpers = new Java9AccessibleHelper();
      }

      helper = helpers;
   }

   public abstract void makeAccessible(AccessibleObject accessibleObject);
}
