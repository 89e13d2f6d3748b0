/*
 * Maps layout resource ids to binding classes for this module's data-binding layouts. A layout id
 * is first turned into a private index through INTERNAL_LAYOUT_ID_LOOKUP. An index of zero means
 * this mapper does not know the layout, so it returns null and the mappers from
 * collectDependencies can handle it. Only music_preview_layout is registered, and its root view
 * must carry the expected tag. The reverse lookups go from a tag to a layout id and from a
 * property id to its name in BR.
 */
package com.zenvafen.musicconverter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvafen.musicconverter.databinding.MusicPreviewLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Starts at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is kept to mean
   * unknown.
   */
  private static final int LAYOUT_MUSICPREVIEWLAYOUT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_preview_layout, LAYOUT_MUSICPREVIEWLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unregistered layoutId this is 0, so the check below fails and the method returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout variant it came from, and without the tag no binding
      // can be chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MUSICPREVIEWLAYOUT: {
          // Only the tag ending in _0 is accepted; any other tag on this layout throws rather than
          // returning the wrong binding.
          if ("layout/music_preview_layout_0".equals(tag)) {
            return new MusicPreviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for music_preview_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload is for layouts with several root views; with no views there is nothing to
    // bind.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No registered layout has several roots, so no case matches and the method falls through to
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Returns 0 for an unknown tag; "layout/music_preview_layout_0" gives
    // R.layout.music_preview_layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id not in the table; for example 11 gives "vm".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 12 matches the twelve mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sellevex.baseui.DataBinderMapperImpl());
    result.add(new com.sellevex.bindingadapters.DataBinderMapperImpl());
    result.add(new com.sellevex.premium.DataBinderMapperImpl());
    result.add(new com.sellevex.premium.talkao.DataBinderMapperImpl());
    result.add(new com.sellevex.premium.visual.DataBinderMapperImpl());
    result.add(new com.sellevex.premium22.panels.DataBinderMapperImpl());
    result.add(new com.sellevex.views.DataBinderMapperImpl());
    result.add(new com.talkao.premium.DataBinderMapperImpl());
    result.add(new com.zenvafen.dialogs.DataBinderMapperImpl());
    result.add(new com.zenvafen.helper.DataBinderMapperImpl());
    result.add(new com.zenvafen.premium.offiwiz.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Entries mirror the constants in BR, so a property added there needs a matching entry here.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "countDown");
      sKeys.put(2, "detail1");
      sKeys.put(3, "detail2");
      sKeys.put(4, "detail3");
      sKeys.put(5, "detail4");
      sKeys.put(6, "detail5");
      sKeys.put(7, "option");
      sKeys.put(8, "optionMonth");
      sKeys.put(9, "optionWeek");
      sKeys.put(10, "optionYear");
      sKeys.put(11, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/music_preview_layout_0", R.layout.music_preview_layout);
    }
  }
}
