/*
 * Looks up the settings activity's toolbar, banner parent and bottom banner container by id in a
 * view tree and assigns them to its fields. unbind clears all three.
 */
package com.zenvafen.musicconverter.settings.android;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvafen.musicconverter.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Without a source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has another type, so
    // a layout mismatch surfaces as soon as bind runs in onCreate.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_parent, "field 'bannerLayout'", RelativeLayout.class);
    target.bottomBannerContainer = Utils.findRequiredViewAsType(source, R.id.bottomBannerContainer, "field 'bottomBannerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.bannerLayout = null;
    target.bottomBannerContainer = null;
  }
}
