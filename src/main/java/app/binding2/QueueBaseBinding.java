/*
 * Base binding for the question-queue screen. It keeps several views in final fields, each set
 * once by the constructor: the close button, the pager, the question position text, the info
 * container with its name, school and subject texts, the remaining-time text and the timer
 * progress view. It passes 0 to ViewDataBinding as its number of observed local fields, so no
 * field change is tracked for it.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tortario.qandateacher.baseapp.base.view.TimerProgress;

public abstract class QueueBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final TextView questionPositionText;

  @NonNull
  public final TextView remainTimeText;

  @NonNull
  public final TextView schoolText;

  @NonNull
  public final TextView subjectText;

  @NonNull
  public final TimerProgress timerProgress;

  @NonNull
  public final ViewPager2 viewPager;

  public QueueBaseBinding(Object _bindingComponent, View _root,
      ImageView closeButton, TextView nameText, ConstraintLayout infoContainer,
      TextView questionPositionText, TextView remainTimeText, TextView schoolText,
      TextView subjectText, TimerProgress timerProgress, ViewPager2 viewPager) {
    super(_bindingComponent, _root, 0);
    this.closeButton = closeButton;
    this.nameText = nameText;
    this.infoContainer = infoContainer;
    this.questionPositionText = questionPositionText;
    this.remainTimeText = remainTimeText;
    this.schoolText = schoolText;
    this.subjectText = subjectText;
    this.timerProgress = timerProgress;
    this.viewPager = viewPager;
  }
}
