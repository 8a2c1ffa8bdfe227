// The device's part of the host: a device always has an ANDROID_ID, which Robolectric leaves unset.
// Registered for every run in src/test/resources/robolectric.properties.
package host;

import android.content.ContentResolver;
import android.provider.Settings;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

@Implements(Settings.Secure.class)
public class DeviceSecureSettings extends ShadowSettings.ShadowSecure {
    private static final String ANDROID_ID = "0123456789abcdef";

    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        String value = ShadowSettings.ShadowSecure.getString(resolver, name);
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
    }

    @Implementation
    protected static String getStringForUser(ContentResolver resolver, String name, int userHandle) {
        String value = ShadowSettings.ShadowSecure.getStringForUser(resolver, name, userHandle);
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
    }
}
