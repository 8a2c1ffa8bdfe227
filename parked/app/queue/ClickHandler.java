/*
 * A single click listener that dispatches on kind to three different actions, with target,
 * argument and extra holding the objects each action needs. Kind 0 selects a reason in a
 * ReasonAdapter list, kind 1 hides an image preview and closes a dialog, and any other kind picks
 * a major on the university selection screen. Each branch casts its three objects to fixed types,
 * so the constructor arguments must match kind or the click throws ClassCastException.
 */
package app.queue;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BasicDialog;
import app.feedback.FeedbackFragment;
import app.functional.Function2;
import app.kotlin.Intrinsics;
import app.reflect.Property;
import app.verify.model.MajorItem;

import com.tortario.qandateacher.verify.presentation.SelectUnivActivity;

import java.util.Iterator;

import verify.SelectUnivPresenter;
import verify.SelectUnivView;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target, argument, extra;
    public ClickHandler(int kind, Object target, Object argument, Object extra) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ReasonAdapter reasonAdapter = (ReasonAdapter) target;
                ReasonAdapter.ReasonViewHolder holder = (ReasonAdapter.ReasonViewHolder) argument;
                Reason reason = (Reason) extra;
                Intrinsics.checkNotNullParameter(reasonAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                Intrinsics.checkNotNullParameter(reason, "$reason");
                Function2 function2 = reasonAdapter.onReasonSelected;
                RecyclerView.Adapter boundAdapter = holder.s;
                // i stays -1 unless holder.s is set, holder.r has an adapter, holder.r.G(holder)
                // returns a position other than -1, and holder.s is that same adapter; only then
                // is the position passed on.
                int i = -1;
                if (boundAdapter != null) {
                    RecyclerView recyclerView = holder.r;
                    if (recyclerView != null) {
                        RecyclerView.Adapter currentAdapter = recyclerView.getAdapter();
                        if (currentAdapter != null) {
                            int position = holder.r.G(holder);
                            if (position != -1 && holder.s == currentAdapter) {
                                i = position;
                            }
                        }
                    }
                }
                // The callback receives the position and the row's displayed text before any
                // checked flags change.
                function2.invoke(i, holder.binding.reasonText.getText().toString());
                Iterable items = reasonAdapter.items;
                Intrinsics.checkNotNullExpressionValue(items, "items");
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) ((Reason) iterator.next()).isChecked = false;
                reason.isChecked = true;
                reasonAdapter.refresh();
                break;
            case 1:
                ImageButton imageButton = (ImageButton) target;
                ImageView imageView = (ImageView) argument;
                BasicDialog dialog = (BasicDialog) extra;
                Property<Object>[] properties = FeedbackFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(imageButton, "$imageButton");
                Intrinsics.checkNotNullParameter(imageView, "$imageView");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // 8 is View.GONE, so the button no longer takes up layout space once the image is
                // removed.
                imageButton.setVisibility(8);
                imageView.setImageResource(0);
                dialog.dismiss();
                break;
            default:
                SelectUnivActivity activity = (SelectUnivActivity) target;
                MajorItem item = (MajorItem) argument;
                SelectUnivActivity.UnivListAdapter listAdapter = (SelectUnivActivity.UnivListAdapter) extra;
                int viewType = SelectUnivActivity.UnivListAdapter.UnivViewHolder.VIEW_TYPE_ITEM;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(listAdapter, "this$1");
                // The pending selection is stored on the presenter before the view is updated,
                // because updateSelection reads it back from there; with no view attached, only
                // the presenter changes.
                activity.getPresenter().pendingSelection = item;
                SelectUnivPresenter presenter = activity.getPresenter();
                SelectUnivView selectView = presenter.view;
                if (selectView != null) {
                    selectView.updateSelection(presenter.selectedCollege, presenter.selectedUnit, presenter.pendingSelection);
                }
                // Emptying the search box and the list adapter ends the search once a choice is
                // made.
                activity.getBinding().searchInput.setText("");
                listAdapter.clear();
                break;
        }
    }
}
