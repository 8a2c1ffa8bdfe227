/*
 * Handles a long press on a carousel column's text by passing the TextView and that column's text
 * to the adapter's callback through onTextClicked.
 */
package app.ui.click;

import android.view.View;
import android.widget.TextView;

import chat.template2.CarouselColumn;

public final class ChatItemLongClickListener implements View.OnLongClickListener {
   public final CarouselAdapter owner;
   public final TextView textView;
   public final CarouselColumn item;

   @Override
   public final boolean onLongClick(View v) {
      CarouselAdapter this$0 = this.owner;
      TextView $this_with = this.textView;
      CarouselColumn $column = this.item;
      this$0.getCallback().onTextClicked($this_with, $column.getText());
      // Returns false, so the long press is not reported as consumed.
      return false;
   }

   public ChatItemLongClickListener(CarouselAdapter owner, TextView textView, CarouselColumn item) {
      this.owner = owner;
      this.textView = textView;
      this.item = item;
   }
}
