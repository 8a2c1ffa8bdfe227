/*
 * Injects a ShopCouponActivityBase once: a(Context) checks and sets the activity's injected flag,
 * then asks the activity's component, cast to CouponActivityComponent, to inject.
 */
package app.coupon;

import android.content.Context;

import androidx.annotation.NonNull;

public final class CouponActivityInjector implements c.b_2 {

    public final ShopCouponActivityBase activity;

    public CouponActivityInjector(ShopCouponActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void a(@NonNull Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((CouponActivityComponent) activity.h()).injectActivity();
        }
    }
}
