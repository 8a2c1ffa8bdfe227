/*
 * An abstract parcelable base that requires each subclass to supply a method returning a
 * JSONObject.
 */
package com.google.firebase.auth;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import org.json.JSONObject;

public abstract class MultiFactorInfo extends AbstractSafeParcelable {
    public abstract JSONObject G0();
}
