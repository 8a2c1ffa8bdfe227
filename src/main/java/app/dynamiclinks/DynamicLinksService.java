/*
 * Binder interface for the dynamic links service, with an abstract Stub on the Binder side and
 * Proxy2 wrapping a binder that has no local implementation.
 */
package app.dynamiclinks;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface DynamicLinksService extends IInterface {
   public static abstract class Stub extends Binder implements DynamicLinksService{
      public static final int INIT_MARKER;

      static {
         INIT_MARKER = 0;
      }

      public static final class Proxy2 implements DynamicLinksService {
         public IBinder remote;

         public Proxy2(IBinder remote) {
            this.remote = remote;
         }

         @Override
         public final IBinder asBinder() {
            // Hands back the same binder the proxy was built with.
            return remote;   } }

   }
}
