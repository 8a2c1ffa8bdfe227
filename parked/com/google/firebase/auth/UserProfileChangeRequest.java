/*
 * Carries a requested profile change: a display name, a photo URI string, and two flags that ask
 * for each of those values to be deleted. The constructor stores its arguments as given and
 * rejects no null or empty values. writeToParcel writes them under indices 2 to 5 rather than
 * starting at 1.
 */
package com.google.firebase.auth;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import parcel.ParcelWriter;

import creators.UserProfileChangeRequestCreator;

public class UserProfileChangeRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UserProfileChangeRequest> CREATOR = new UserProfileChangeRequestCreator();
    public String a;
    public String b;
    public boolean c;
    public boolean d;

    /**
     * Both strings may be null. The delete flags are set independently of whether a matching value
     * is supplied.
     */
    public UserProfileChangeRequest(String displayName, String photoUri, boolean deleteDisplayName, boolean deletePhotoUri) {
        this.a = displayName;
        this.b = photoUri;
        this.c = deleteDisplayName;
        this.d = deletePhotoUri;
        if (!TextUtils.isEmpty(photoUri)) {
            Uri.parse(photoUri);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.a, false);
        ParcelWriter.writeString(parcel, 3, this.b, false);
        ParcelWriter.writeBoolean(parcel, 4, this.c);
        ParcelWriter.writeBoolean(parcel, 5, this.d);
        ParcelWriter.finishObject(parcel, start);
    }
}
