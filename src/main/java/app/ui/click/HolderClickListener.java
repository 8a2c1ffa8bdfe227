/*
 * Reports an image tap in a carousel to the adapter's callback, together with a number combining
 * the adapter's getColumns() value and the item position.
 */
package app.ui.click;

import android.view.View;

public final class HolderClickListener implements View.OnClickListener {
   public final CarouselAdapter owner;
   public final CarouselAdapter.CarouselViewHolder holder;
   public final int position;

   @Override
   public final void onClick(View v) {
      CarouselAdapter this$0 = this.owner;
      CarouselAdapter.CarouselViewHolder $holder = this.holder;
      int $i = this.position;
      // Example: getColumns() returning 3 and position 2 gives 302; the position stays separable
      // only while it is between 0 and 99.
      this$0.getCallback().onImageClicked($holder.getImageView(), 100 * this$0.getColumns() + $i);
   }

   public HolderClickListener(CarouselAdapter owner, CarouselAdapter.CarouselViewHolder holder, int position) {
      this.owner = owner;
      this.holder = holder;
      this.position = position;
   }
}
