/*
 * Holds typed references to the contact screen's views, plus a nullable ContactActivity variable
 * that the layout can bind against. ContactBindingImpl does the view lookup, and inflate builds it
 * from the contact layout. setContactActivity is the only writer of state, which it stores in
 * contactActivity.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortario.qandateacher.R;
import com.tortario.qandateacher.baseapp.base.view.ExpandableTextView;
import com.tortario.qandateacher.presentation.ContactActivity;

public abstract class ContactBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ExpandableTextView expandableText;

    @NonNull
    public final TextView toolbarSubmit;

    @NonNull
    public final CardView noticeContainer;

    @NonNull
    public final ImageView sendImage;

    @NonNull
    public final TextView toolbarReport;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final EditText messageEdit;

    @NonNull
    public final ImageView expandCollapse;

    @NonNull
    public final TextView toolbarExtend;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * This layout variable stays null until setContactActivity is called, so code that reads it
     * must handle null.
     */
    @Nullable
    public ContactActivity contactActivity;

    /**
     * The parameter order differs from the field order; ContactBindingImpl passes its slots in
     * exactly this order.
     */
    public ContactBinding(Object bindingComponent, View root,
                          RelativeLayout rootLayout, CardView noticeContainer, EditText messageEdit,
                          ImageView expandCollapse, ExpandableTextView expandableText, ImageView imageIcon,
                          ImageView sendImage, RecyclerView recyclerView, Toolbar toolbar, TextView toolbarExtend,
                          TextView toolbarReport, TextView toolbarSubmit, TextView toolbarTitle) {
        // Zero local observer slots, so this binding watches no observable object.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.imageIcon = imageIcon;
        this.toolbar = toolbar;
        this.expandableText = expandableText;
        this.toolbarSubmit = toolbarSubmit;
        this.noticeContainer = noticeContainer;
        this.sendImage = sendImage;
        this.toolbarReport = toolbarReport;
        this.toolbarTitle = toolbarTitle;
        this.messageEdit = messageEdit;
        this.expandCollapse = expandCollapse;
        this.toolbarExtend = toolbarExtend;
        this.recyclerView = recyclerView;
    }

    /**
     * Implementations store the activity and schedule a rebind.
     */
    public abstract void setContactActivity(@Nullable ContactActivity activity);

    @NonNull
    public static ContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the contact layout with no parent and without attaching it; the caller attaches
        // the returned binding's root.
        return new ContactBindingImpl(null, inflater.inflate(R.layout.actv_contact, null, false));
    }
}
