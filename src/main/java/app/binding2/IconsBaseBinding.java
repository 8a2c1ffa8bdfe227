/*
 * Base binding for the question-view screen. It holds the toolbar, the first icon, the banner
 * layout with its text and close button, the progress bar, the recycler view and the coordinator
 * root. Its inflate method is the entry point: it inflates actv_view_question without a parent and
 * builds an IconsBinding with a null binding component. That subclass maps the views and passes
 * them back into this constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortario.qandateacher.R;

public abstract class IconsBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  public IconsBaseBinding(Object _bindingComponent, View _root,
      ConstraintLayout bannerLayout, TextView bannerText, ImageButton closeButton,
      CoordinatorLayout rootLayout, ImageView firstIcon, ProgressBar progressBar,
      RecyclerView recyclerView, Toolbar toolbar) {
    // Passes 0 because IconsBinding's onFieldChange accepts no local field id.
    super(_bindingComponent, _root, 0);
    this.bannerLayout = bannerLayout;
    this.bannerText = bannerText;
    this.closeButton = closeButton;
    this.rootLayout = rootLayout;
    this.firstIcon = firstIcon;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static IconsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the base type, so callers reach the views only through the fields declared here.
    return new IconsBinding(null, inflater.inflate(R.layout.actv_view_question, null, false));
  }
}
