/*
 * Binds the chat layout. At construction it walks the inflated tree once, collects views by tag
 * and by id, and builds the two included sub-layout bindings, which it then owns. A long bit mask,
 * mDirtyFlags, records what needs rebinding: 0x1 for the keyboard include, 0x2 for the bottom
 * include, and 0x4 for a full invalidation. invalidateAll, the field-change callbacks and
 * hasPendingBindings read or write that mask under the object's lock. executeBindings clears the
 * mask and then pushes pending work down to both children, and invalidation and the lifecycle
 * owner are forwarded to the children so all three bindings stay in step.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class ChatBindingImpl extends ChatBinding  {

    /**
     * Describes the include tags. The view in binding slot 1 (the relative layout) holds
     * layout_chat_bottom in slot 2 and layout_chat_keyboard in slot 3, so mapBindings creates
     * those child bindings in those slots. The 14 is the length of the bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1,
                new String[] {"layout_chat_bottom", "layout_chat_keyboard"},
                new int[] {2, 3},
                new int[] { com.tortario.qandateacher.R.layout.layout_chat_bottom, com.tortario.qandateacher.R.layout.layout_chat_keyboard});
        // Maps resource ids to slots for views found by id rather than by a binding tag. Slots 4
        // to 13 come after the two include slots.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.toolbar, 4);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.toolbar_title, 5);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.ll_report, 6);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.toolbar_submit, 7);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.toolbar_extend, 8);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.toolbar_report, 9);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.recyclerView, 10);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.container_timer, 11);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.txtvTimer, 12);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.txtv_point, 13);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the
     * full-invalidation bit 0x4.
     */
    public long mDirtyFlags = -1L;

    public ChatBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a 14-entry array with one entry per slot. This constructor delegates
        // so the array can be unpacked into the superclass call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, VIEWS_WITH_IDS));
    }
    private ChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots are passed in the parent constructor's parameter order, not in slot order. For
        // example, slot 0 is the coordinator layout and slot 1 the relative layout. Slot 6, mapped
        // from the report container id, is not passed on.
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[1]
            , (LayoutChatBottomBinding) bindings[2]
            , (LayoutChatKeyboardBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
        );
        // The relative layout and the coordinator were found through binding tags; clearing the
        // tags after lookup leaves them as ordinary views.
        this.rootRelativeLayout.setTag(null);
        setContainedBinding(this.layoutChatBottom);
        setContainedBinding(this.layoutChatKeyboard);
        this.coordinatorLayout.setTag(null);
        // Storing this binding on the root under the dataBinding id lets the library return this
        // same instance when later asked for the root's binding.
        root.setTag(com.tortario.qandateacher.R.id.dataBinding, this);
        // Marks everything dirty and schedules the first bind pass, so the children are bound on
        // that pass.
        invalidateAll();
    }
    /**
     * Replaces the mask with 0x4 instead of OR-ing into it. Both children are invalidated before
     * requestRebind, so the scheduled pass finds them dirty too.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        layoutChatBottom.invalidateAll();
        layoutChatKeyboard.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's mask is non-zero or either child has pending work.
     * The lock is released before the children are asked, so no child is queried while this object
     * is locked.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutChatBottom.hasPendingBindings()) {
            return true;
        }
        if (layoutChatKeyboard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Hands the same owner to both children so the includes observe under the same lifecycle as
     * this binding.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutChatBottom.setLifecycleOwner(lifecycleOwner);
        layoutChatKeyboard.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches by observer slot: 0 is the keyboard include and 1 the bottom include. Any other
     * slot returns false, meaning nothing changed.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutChatKeyboard((LayoutChatKeyboardBinding) object, fieldId);
            case 1 :
                return onChangeLayoutChatBottom((LayoutChatBottomBinding) object, fieldId);
        }
        return false;
    }
    /**
     * ORs in 0x1 only for a whole-object change (field id 0) and returns true so a rebind follows.
     * Any specific field id is ignored and returns false.
     */
    private boolean onChangeLayoutChatKeyboard(LayoutChatKeyboardBinding LayoutChatKeyboard, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as the keyboard handler but sets bit 0x2, for the bottom include.
     */
    private boolean onChangeLayoutChatBottom(LayoutChatBottomBinding LayoutChatBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the mask first, so a change flagged while the children run counts as new pending
     * work. It then runs each child's pending bindings; nothing else is bound at this level.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutChatBottom);
        executeBindingsOn(layoutChatKeyboard);
    }
}
