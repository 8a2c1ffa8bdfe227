/*
 * Declares the injection call that CouponDetailActivityInjector makes on a coupon detail
 * activity's component.
 */
package app.coupon;

public interface CouponDetailComponent {

    void injectActivity();
}
