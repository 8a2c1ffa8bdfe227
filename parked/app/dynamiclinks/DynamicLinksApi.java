/*
 * Declares the Api descriptor for the dynamic links service, plus a ServiceApi subclass bound to
 * it with no options and default settings.
 */
package app.dynamiclinks;

import android.content.Context;
import android.os.Looper;

import app.api.Api;
import app.api.ApiConnection;
import app.api.ServiceApi;
import app.client.ClientSettings;

public final class DynamicLinksApi extends ServiceApi<Api.Options.NoOptions> {
   public static final Api<Api.Options.NoOptions> API;

   static {
      // The key and the anonymous builder are handed to the Api once, when the class is
      // initialized. Each client request builds a new DynamicLinksClient from the supplied
      // context, looper, settings and callbacks, and the options object is not used.
      Api.ClientKey key = new Api.ClientKey<>();
      Api.ClientBuilder clientBuilder = new Api.ClientBuilder<DynamicLinksClient, Api.Options.NoOptions>() {
         @Override
         public DynamicLinksClient buildClient(Context context, Looper looper, ClientSettings settings, Api.Options.NoOptions options, ApiConnection.ConnectionCallbacks callbacks, ApiConnection.ConnectionFailedListener failedListener) {
            return new DynamicLinksClient(context, looper, settings, callbacks, failedListener);
         }
      };
      API = new Api<>("DynamicLinks.API", clientBuilder, key);
   }

   public DynamicLinksApi(Context context) {
      super(context, API, Api.Options.NO_OPTIONS, ServiceApi.Settings.DEFAULT);
   }
}
