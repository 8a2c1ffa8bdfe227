/*
 * Declares the single injection entry point for ShopCouponDetailFragment instances.
 */
package app.coupon;

public interface FragmentComponent {

    void injectFragment(ShopCouponDetailFragment fragment);
}
