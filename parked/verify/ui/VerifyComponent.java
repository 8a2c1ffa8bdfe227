/*
 * The type VerifyInjectListener casts to before injecting the verify activity.
 */
package verify.ui;

import com.tortario.qandateacher.verify.presentation.VerifyActivity;

public interface VerifyComponent {

    void injectVerify(VerifyActivity verifyActivity);

}
