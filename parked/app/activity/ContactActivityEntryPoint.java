/*
 * Declares the call through which the activity's component injects a ContactActivity.
 */
package app.activity;

import com.tortario.qandateacher.presentation.ContactActivity;

public interface ContactActivityEntryPoint {
  void injectContactActivity(ContactActivity contactActivity);
}
