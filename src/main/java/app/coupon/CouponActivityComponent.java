/*
 * Declares the injection call that CouponActivityInjector makes on a coupon activity's component.
 */
package app.coupon;

public interface CouponActivityComponent {

    void injectActivity();
}
