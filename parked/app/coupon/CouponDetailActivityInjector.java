/*
 * Injects a ShopCouponDetailActivityBase once: a(Context) sets the activity's injected flag before
 * calling injectActivity on its component, cast to CouponDetailComponent, so later calls do
 * nothing.
 */
package app.coupon;

import android.content.Context;

import androidx.annotation.NonNull;

public final class CouponDetailActivityInjector implements c.b_2 {

    public final ShopCouponDetailActivityBase activity;

    public CouponDetailActivityInjector(ShopCouponDetailActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void a(@NonNull Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((CouponDetailComponent) activity.h()).injectActivity();
        }
    }
}
