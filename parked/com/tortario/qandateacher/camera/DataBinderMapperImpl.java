package com.tortario.qandateacher.camera;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortario.qandateacher.R;

import java.util.ArrayList;
import java.util.List;

import camerabinding.ActvCameraBindingImpl;
import camerabinding.FragCameraBindingImpl;
import camerabinding.FragCropBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIds;

  static {
    layoutIds = new SparseIntArray(3);
    layoutIds.put(R.layout.actv_camera, 1);
    layoutIds.put(R.layout.frag_camera, 2);
    layoutIds.put(R.layout.frag_crop, 3);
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
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/actv_camera_0".equals(tag)) {
            return new ActvCameraBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for actv_camera is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/frag_camera_0".equals(tag)) {
            return new FragCameraBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_camera is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/frag_crop_0".equals(tag)) {
            return new FragCropBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_crop is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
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

}
