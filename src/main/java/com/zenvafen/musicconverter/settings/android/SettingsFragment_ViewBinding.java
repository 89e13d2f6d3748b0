/*
 * Binds the fragment's seven view fields to views in the inflated layout by id, and clears them
 * again on unbind. The constructor looks up each id in the source view, casting where the field
 * has a narrower type. The binder keeps the target until unbind sets it, and every bound field, to
 * null.
 */
package com.zenvafen.musicconverter.settings.android;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvafen.musicconverter.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * Every lookup is required: a missing id, or a view of the wrong type for the typed lookups,
   * fails with an exception naming the field.
   */
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.bannerManageSuscription = Utils.findRequiredView(source, R.id.fragment_setting_banner_manageSuscription, "field 'bannerManageSuscription'");
    target.bannerGoToPremium = Utils.findRequiredView(source, R.id.fragment_setting_banner_goToPremium, "field 'bannerGoToPremium'");
    target.frameLayoutContent = Utils.findRequiredViewAsType(source, R.id.fragment_setting_frameLayout_content, "field 'frameLayoutContent'", FrameLayout.class);
    target.appCompatTextViewVersion = Utils.findRequiredViewAsType(source, R.id.fragment_setting_textView_version, "field 'appCompatTextViewVersion'", AppCompatTextView.class);
    target.imageButtonFacebook = Utils.findRequiredViewAsType(source, R.id.fragment_setting_imageButton_facebook, "field 'imageButtonFacebook'", AppCompatImageButton.class);
    target.imageButtonLinkedin = Utils.findRequiredViewAsType(source, R.id.fragment_setting_imageButton_linkedin, "field 'imageButtonLinkedin'", AppCompatImageButton.class);
    target.imageButtonTwitter = Utils.findRequiredViewAsType(source, R.id.fragment_setting_imageButton_twitter, "field 'imageButtonTwitter'", AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerManageSuscription = null;
    target.bannerGoToPremium = null;
    target.frameLayoutContent = null;
    target.appCompatTextViewVersion = null;
    target.imageButtonFacebook = null;
    target.imageButtonLinkedin = null;
    target.imageButtonTwitter = null;
  }
}
