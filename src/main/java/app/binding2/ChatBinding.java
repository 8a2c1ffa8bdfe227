/*
 * Declares the typed view holder for the chat screen layout. Each public field is either a view or
 * the binding of an included sub-layout, and each is resolved once when the layout is inflated.
 * ChatBindingImpl does the actual lookup and the rebind work; this class only stores the
 * references and offers inflate as the entry point. The fields are final, so they point at the
 * same views for the binding's whole life.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChatBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout containerTimer;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * This is the binding of the included keyboard sub-layout, not a view; its own fields expose
     * the message box and the plus and send icons.
     */
    @NonNull
    public final LayoutChatKeyboardBinding layoutChatKeyboard;

    @NonNull
    public final RelativeLayout rootRelativeLayout;

    @NonNull
    public final LayoutChatBottomBinding layoutChatBottom;

    @NonNull
    public final TextView pointText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarExtend;

    @NonNull
    public final TextView toolbarReport;

    @NonNull
    public final TextView toolbarSubmit;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView timerText;

    /**
     * The parameter order does not match the field order. ChatBindingImpl passes its mapped slots
     * in exactly this parameter order, so reordering parameters here needs the same change there.
     */
    public ChatBinding(Object bindingComponent, View root,
                       RelativeLayout rootRelativeLayout, LayoutChatBottomBinding layoutChatBottom, LayoutChatKeyboardBinding layoutChatKeyboard,
                       LinearLayout containerTimer, RecyclerView recyclerView, CoordinatorLayout coordinatorLayout, Toolbar toolbar,
                       TextView toolbarExtend, TextView toolbarReport, TextView toolbarSubmit, TextView toolbarTitle,
                       TextView pointText, TextView timerText) {
        // The third argument reserves two local observer slots in the base class.
        // ChatBindingImpl.onFieldChange receives ids 0 and 1 for these slots, one for each
        // included binding.
        super(bindingComponent, root, 2);
        this.rootRelativeLayout = rootRelativeLayout;
        this.layoutChatBottom = layoutChatBottom;
        this.layoutChatKeyboard = layoutChatKeyboard;
        this.containerTimer = containerTimer;
        this.recyclerView = recyclerView;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
        this.toolbarExtend = toolbarExtend;
        this.toolbarReport = toolbarReport;
        this.toolbarSubmit = toolbarSubmit;
        this.toolbarTitle = toolbarTitle;
        this.pointText = pointText;
        this.timerText = timerText;
    }

    @NonNull
    public static ChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the chat layout with no parent and without attaching it, then wraps the root in
        // ChatBindingImpl with a null binding component. The caller must attach getRoot() itself.
        return new ChatBindingImpl(null, inflater.inflate(com.tortario.qandateacher.R.layout.actv_chat, null, false));
    }
}
