/*
 * Binds the contact layout and wires a camera click handler to the icon view. The constructor maps
 * the inflated views into fifteen slots, creates a CameraClickListener with this binding as its
 * host, and invalidates. The next executeBindings sees bit 0x2 and sets that listener on
 * imageIcon. Bit 0x1 records a new ContactActivity, and every read and write of the mask happens
 * under the object's lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ui.camera.CameraClickListener;

public final class ContactBindingImpl extends ContactBinding implements CameraClickListener.CameraClickHost {

    /**
     * This id-to-slot table has no entries for slot 1 (the icon) or slot 0 (the root
     * LinearLayout), because those are found by binding tags.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.toolbar, 2);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.toolbar_title, 3);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.toolbar_submit, 4);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.toolbar_extend, 5);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.toolbar_report, 6);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.container_keyboard, 7);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.imgvSendMessage, 8);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.edit_message, 9);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.recyclerView, 10);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.container_notice, 11);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.imgv_icon, 12);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.expand_collapse, 13);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.expandable_text, 14);
    }
    /**
     * Bit 0x1 means the activity changed and bit 0x2 means a full invalidation. The mask is all
     * ones until the constructor's invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    /**
     * Created once per binding with this object as its host, and reused each time imageIcon is
     * bound.
     */
    public final CameraClickListener clickListener;
    public ContactBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, VIEWS_WITH_IDS));
    }
    private ContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot 7, the keyboard container, becomes rootLayout, and slot 11 becomes noticeContainer.
        // Keep this order aligned with the ContactBinding constructor.
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (com.tortario.qandateacher.baseapp.base.view.ExpandableTextView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
        );
        // The icon and the root LinearLayout were tagged for lookup, and both tags are cleared
        // after mapping.
        this.imageIcon.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(com.tortario.qandateacher.R.id.dataBinding, this);
        // Assigned before invalidateAll, so the listener already exists when the scheduled bind
        // attaches it.
        this.clickListener = new CameraClickListener(this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Variable id 1 is the activity. Any other id returns false, which tells the caller the
     * variable does not belong to this layout. A value for id 1 that is not a ContactActivity
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setContactActivity((com.tortario.qandateacher.presentation.ContactActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity, flags bit 0x1, notifies observers of property 1, then asks for a
     * rebind.
     */
    @Override
    public final void setContactActivity(@Nullable com.tortario.qandateacher.presentation.ContactActivity ContactActivity) {
        this.contactActivity = ContactActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes a snapshot of the mask and clears it under the lock, then works from the snapshot. The
     * listener is set only when bit 0x2 is present, for example after invalidateAll sets the mask
     * to 0x2. A mask holding only 0x1, from setContactActivity, leaves the views untouched.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                this.imageIcon.setOnClickListener(clickListener);
        }
    }
}
