/*
 * VerifyStep2HiltFragment casts its component to this on first attach.
 */
package verify.ui;

public interface VerifyStep2Component {
    void inject();
}
