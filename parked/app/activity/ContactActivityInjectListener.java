/*
 * Injects a ContactBaseActivity once its context is available, by casting the activity's generated
 * component to ContactActivityEntryPoint and passing the activity in as a ContactActivity.
 */
package app.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.tortario.qandateacher.presentation.ContactActivity;

public final class ContactActivityInjectListener implements OnContextAvailableListener {
  public final ContactBaseActivity component;

  @Override
  public final void onContextAvailable(Context context) {
    ContactBaseActivity activity = this.component;
    // Injects the activity only once, when its context first becomes available.
    if (!activity.injected) {
      // The flag is set before injecting, so any later context callback skips the work. The casts
      // throw if the component or the activity has another type.
      activity.injected = true;
      ((ContactActivityEntryPoint) activity.generatedComponent())
          .injectContactActivity((ContactActivity) activity);
    }
  }

  public ContactActivityInjectListener(ContactBaseActivity component) {
    super();
    this.component = component;
  }
}
