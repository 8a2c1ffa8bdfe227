/*
 * VerifyStep3HiltFragment casts its component to this on first attach.
 */
package verify.ui;

public interface VerifyStep3Component {

    void inject();

}
