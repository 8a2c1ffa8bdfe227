/*
 * RecyclerView adapter that shows each option of a SelectOptionDialog as a CheckBoxLayout row.
 * Rows are inflated from recv_item_checkbox into an OptionViewHolder. At bind time each row is
 * reset, styled and given its item. It also receives the display flags and the checkbox callback,
 * read from the owning dialog at that moment, so changes to those dialog fields reach rows bound
 * afterwards.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tortario.qandateacher.R;
import com.tortario.qandateacher.baseapp.base.view.CheckBoxItem;
import com.tortario.qandateacher.baseapp.base.view.CheckBoxLayout;

import java.util.ArrayList;
import java.util.List;

public final class OptionAdapter extends RecyclerView.Adapter {

    public final Context context;

    public final float titleLineSpace;

    public final float titleSize;

    public final SelectOptionDialog owner;

    public final List items;

    /**
     * options is kept as the same list object that was passed, so later changes to that list show
     * up once the adapter is notified.
     */
    public OptionAdapter(SelectOptionDialog selectOptionDialog, Context context, ArrayList options) {
        owner = selectOptionDialog;
        this.context = context;
        titleLineSpace = -1.0f;
        titleSize = -1.0f;
        items = options;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final SelectOptionDialog.OptionViewHolder holder = (SelectOptionDialog.OptionViewHolder) viewHolder;
        CheckBoxLayout checkBox = holder.checkBox;
        // Holders are reused, so the selected state is cleared first. Otherwise a row could keep
        // the highlight of the item it showed before.
        checkBox.borderLayout.setSelected(false);
        checkBox.titleView.setSelected(false);
        holder.checkBox.setTitleLineSpace(titleLineSpace);
        holder.checkBox.setTitleSize(titleSize);
        // Each element must be a CheckBoxItem. The list is untyped, so any other element type
        // fails here with ClassCastException.
        holder.checkBox.setObject((CheckBoxItem) items.get(i));
        // The flags are passed on only when the dialog turns them off. While the dialog keeps its
        // default of true, the row's own setting is left untouched.
        if (!owner.showCheck) {
            holder.checkBox.setShowCheck(owner.showCheck);
        }
        if (!owner.useBackground) {
            holder.checkBox.setUseBackground(owner.useBackground);
        }
        CheckBoxLayout.CheckBoxListener listener = owner.checkBoxCallback;
        if (listener != null) {
            holder.checkBox.setCheckBoxCallBack(listener);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View inflate = layoutInflater.inflate(R.layout.recv_item_checkbox, viewgroup, false);
        return new SelectOptionDialog.OptionViewHolder(inflate);
    }
}
