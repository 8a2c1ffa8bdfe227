/*
 * Provides a data binding mapper that lists the base adapters mapper as its dependency and
 * resolves layout ids through the layoutIds table. Both getDataBinder overloads require a non-null
 * view tag when the lookup is positive and otherwise return null, as they also do after the tag
 * check passes.
 */
package com.tortario.qanda.data;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout ids to ints; SparseIntArray.get yields 0 for a missing key, which the lookups
   * below treat as unmapped.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  // Mappers of the modules this one depends on.
  @Override
  public List<DataBinderMapper> getDataBinders() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
        return null;
    }
    // A null or empty array has already returned null, so views[0] is always present here, and
    // only that first view's tag is checked.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
