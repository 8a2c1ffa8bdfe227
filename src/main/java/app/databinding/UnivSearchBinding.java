/*
 * Abstract data binding for a university search screen. It stores a toolbar and its title, a
 * search input, selected university and college texts with two border views, and the result
 * RecyclerView. inflate builds it from actv_univ_search, and bind wraps an existing view in
 * UnivSearchBindingImpl with a null component.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class UnivSearchBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public final EditText searchView;

  public final View selectedCollegeBorder;

  public final TextView selectedCollegeView;

  public final View selectedMajorBorder;

  public final TextView selectedUnivView;

  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  public final RecyclerView univList;

  /**
   * The parameters follow this order, which differs from the field order. UnivSearchBindingImpl
   * passes slots 3, 5, 6, 7, 4, 1, 2 and 9 in this sequence.
   */
  public UnivSearchBinding(Object _bindingComponent, View _root,
      EditText searchView, View selectedCollegeBorder, TextView selectedCollegeView,
      View selectedMajorBorder, TextView selectedUnivView, Toolbar toolbar, TextView toolbarTitle,
      RecyclerView univList) {
    super(_bindingComponent, _root, 0);
    this.searchView = searchView;
    this.selectedCollegeBorder = selectedCollegeBorder;
    this.selectedCollegeView = selectedCollegeView;
    this.selectedMajorBorder = selectedMajorBorder;
    this.selectedUnivView = selectedUnivView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.univList = univList;
  }

  public static UnivSearchBinding inflate(android.view.LayoutInflater inflater) {
    // Inflated detached, with a null parent and attachToRoot false, so the caller must attach the
    // root.
    return bind(inflater.inflate(com.tortario.qandateacher.R.layout.actv_univ_search, null, false));
  }

  public static UnivSearchBinding bind(View view) {
    return new UnivSearchBindingImpl(null, view);
  }
}
