/*
 * VerifyStep1HiltFragment casts its component to this on first attach.
 */
package verify.ui;

public interface VerifyStep1Component {
    void inject(VerifyStep1Fragment verifyStep1Fragment);
}
