/*
 * Holds the sent-feedback list and its empty-state view, both looked up once by id inside the
 * given root. The constructor is private, so bind is the only way to build one, and getRoot
 * returns that same root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tortario.qandateacher.R;

/**
 * View binding of frag_my_feedback: the list of sent feedback and its empty view.
 */
public final class FragMyFeedbackBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView recyclerView;
    public final View myFeedbackEmptyView;

    private FragMyFeedbackBinding(View root) {
        rootView = root;
        // Both lookups search the root's subtree; if the layout lacks an id, the matching field is
        // left null and nothing here checks it.
        recyclerView = root.findViewById(R.id.recyclerView);
        myFeedbackEmptyView = root.findViewById(R.id.my_feedback_empty_view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragMyFeedbackBinding bind(@NonNull View root) {
        return new FragMyFeedbackBinding(root);
    }
}
