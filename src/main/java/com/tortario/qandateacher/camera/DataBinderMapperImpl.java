/*
 * Maps this module's data-binding layouts to their generated binding classes, so the data-binding
 * runtime can build a binding for an inflated view. A layout resource id is first turned into a
 * small local index through layoutIds. getDataBinder then switches on that index and checks the
 * root view's tag before it constructs ActvCameraBinding. collectDependencies returns further
 * mappers the runtime can consult for layouts this mapper does not know. getLayoutId maps the tag
 * string back to the resource id.
 */
package com.tortario.qandateacher.camera;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortario.qandateacher.R;

import java.util.ArrayList;
import java.util.List;

import camerabinding.ActvCameraBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a local index; SparseIntArray.get returns 0 for absent keys, so 0
   * means the layout is not handled here.
   */
  public static final SparseIntArray layoutIds;

  static {
    // frag_camera (2) and frag_crop (3) are not data-binding layouts in this build.
    layoutIds = new SparseIntArray(3);
    layoutIds.put(R.layout.actv_camera, 1);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.tortario.qandateacher.baseapp.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Unknown layouts skip the tag check and fall through to null, so the runtime can try the
    // other mappers.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly; a tagged view with any other tag throws instead of
          // returning null.
          if("layout/actv_camera_0".equals(tag)) {
            return new ActvCameraBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for actv_camera is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before any lookup; for a known layout only the first view's tag
    // is checked, and every path still ends in null.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // Inverse of the tag check above: any other string, including null, gives 0.
    return "layout/actv_camera_0".equals(tag) ? R.layout.actv_camera : 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // No BR ids are mapped here, so every id gives null.
    return null;
  }
}
