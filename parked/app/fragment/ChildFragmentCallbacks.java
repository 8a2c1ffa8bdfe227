/*
 * Hooks child fragments to the owning tracker: when an attached child's tag is still in the
 * tracker's pending set, that tag is removed and the tracker's shared observer is added to the
 * child's lifecycle. Because the tag is removed, a child that is attached again under the same tag
 * is not hooked a second time.
 */
package app.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import java.util.LinkedHashSet;

import runtime.ChatInputState;
import runtime.Intrinsics;

public final class ChildFragmentCallbacks implements FragmentOnAttachListener {
    public final ChildTagTracker owner;

    public ChildFragmentCallbacks(ChildTagTracker childTagTracker) {
        this.owner = childTagTracker;
    }

    @Override
    public final void onAttachFragment(FragmentManager manager, Fragment childFragment) {
        ChildTagTracker tracker = this.owner;
        Intrinsics.f(tracker, "this$0");
        Intrinsics.f(childFragment, "childFragment");
        LinkedHashSet<String> linkedHashSet = tracker.pendingTags;
        String tag = childFragment.getTag();
        ChatInputState.asMutable(linkedHashSet);
        // Only a child whose tag was still pending gets the observer
        if (linkedHashSet.remove(tag)) {
            childFragment.getLifecycle().a(tracker.observer);
        }
    }
}
