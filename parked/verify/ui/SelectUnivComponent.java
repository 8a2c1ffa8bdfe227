/*
 * The type SelectUnivInjectListener casts to before passing the activity in.
 */
package verify.ui;

import com.tortario.qandateacher.verify.presentation.SelectUnivActivity;

public interface SelectUnivComponent {
    void injectSelectUniv(SelectUnivActivity selectUnivActivity);
}
