/*
 * A plain View subclass that adds nothing beyond the context-only constructor.
 */
package app.tabs.anim;

import android.content.Context;
import android.view.View;

public final class EmptyTabView extends View {
   public EmptyTabView(Context context) {
      super(context);
   }
}
