/*
 * Connects to the remote dynamic links service by supplying the descriptor, start action and
 * minimum version that the ServiceClient base class needs, and turns the raw binder it receives
 * into a DynamicLinksService.
 */
package app.dynamiclinks;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.api.ApiConnection;
import app.client.ClientSettings;
import app.client.ServiceClient;

public final class DynamicLinksClient extends ServiceClient {
   public DynamicLinksClient(Context context, Looper looper, ClientSettings settings, ApiConnection.ConnectionCallbacks callbacks, ApiConnection.ConnectionFailedListener failedListener) {
      super(context, looper, 131, settings, callbacks, failedListener);
   }

   @Override
   public final IInterface createServiceInterface(IBinder binder) {
      // Reading the field initializes the Stub class.
      int marker = DynamicLinksService.Stub.INIT_MARKER;
      DynamicLinksService service;
      // A null binder yields null. Otherwise, an in-process implementation found under the
      // descriptor is used directly, and any other binder is wrapped in Proxy2.
      if (binder == null) {
         service = null;
      } else {
         IInterface local = binder.queryLocalInterface("com.google.firebase.dynamiclinks.internal.IDynamicLinksService");
         service = local != null && local instanceof DynamicLinksService ? (DynamicLinksService) local : new DynamicLinksService.Stub.Proxy2(binder);
      }
      return service;
   }

   @Override
   public final String getServiceDescriptor() {
      // Same string as the descriptor queried in createServiceInterface.
      return "com.google.firebase.dynamiclinks.internal.IDynamicLinksService";
   }

   @Override
   public final String getStartAction() {
      return "com.google.firebase.dynamiclinks.service.START";
   }

   @Override
   public final int getMinVersion() {
      return 12451000;
   }

   @Override
   public final boolean isEnabled() {
      return true;   } }
