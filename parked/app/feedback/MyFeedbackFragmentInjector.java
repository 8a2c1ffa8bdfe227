/*
 * MyFeedbackFragmentBase casts its component to this type and calls inject once, on first attach.
 */
package app.feedback;

public interface MyFeedbackFragmentInjector {
    void inject(MyFeedbackFragment myFeedbackFragment);
}
