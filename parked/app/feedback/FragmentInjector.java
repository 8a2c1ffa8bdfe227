/*
 * FeedbackFragmentBase casts its component to this type and calls inject on first attach.
 */
package app.feedback;

public interface FragmentInjector {
    void inject(FeedbackFragment feedbackFragment);
}
