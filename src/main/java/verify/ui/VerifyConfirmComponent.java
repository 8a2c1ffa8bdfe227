/*
 * VerifyConfirmInjectListener casts to this and calls its argument-free inject once.
 */
package verify.ui;

public interface VerifyConfirmComponent {
    void inject();
}
