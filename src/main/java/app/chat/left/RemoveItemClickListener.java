/*
 * On click, drops this item's entry from a shared map if it is present, then notifies the holder's
 * callback with the item's model.
 */
package app.chat.left;

import android.view.View;

import app.ui.click.ChatItemModel;

import java.util.Map;
import java.util.TreeMap;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final Map map;
    public final int index;
    public final RightDeletableImageViewHolder holder;
    public final ChatItemModel uiModel;

    @Override
    public final void onClick(View view) {
        // A null map is tolerated; for index 3 the key removed is 300, and the callback runs
        // whether or not an entry existed.
        Map map = this.map;
        // Entries are keyed by index * 100.
        if (map != null && map.containsKey(Integer.valueOf(index * 100))) {
            map.remove(Integer.valueOf(index * 100));
        }
        holder.getCallback().onItemClicked(uiModel);
    }

    public RemoveItemClickListener(TreeMap map, int index, RightDeletableImageViewHolder holder, ChatItemModel uiModel) {
        this.map = map;
        this.index = index;
        this.holder = holder;
        this.uiModel = uiModel;
    }
}
