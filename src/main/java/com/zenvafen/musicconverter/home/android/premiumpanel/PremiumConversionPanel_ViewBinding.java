/*
 * Binds the panel's ten @BindView fields to views found under the given root, and clears them
 * again on unbind. Each id is looked up as an optional view, so an id absent from the inflated
 * layout leaves its field null instead of failing at bind time.
 */
package com.zenvafen.musicconverter.home.android.premiumpanel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvafen.musicconverter.R;

public class PremiumConversionPanel_ViewBinding implements Unbinder {
  private PremiumConversionPanel target;

  /**
   * Reached through ButterKnife.bind(this, root) in the panel's onCreateView; source is the
   * inflated layout root.
   */
  public PremiumConversionPanel_ViewBinding(PremiumConversionPanel target, View source) {
    this.target = target;

    // A null from an absent id only shows up later, when the panel calls a method on that field.
    target.premiumButtonLayout = Utils.findOptionalViewAsType(source, R.id.premium_button_layout, "field 'premiumButtonLayout'", LinearLayout.class);
    target.premiumOneMonthCardView = Utils.findOptionalViewAsType(source, R.id.premium_one_month_layout, "field 'premiumOneMonthCardView'", RelativeLayout.class);
    target.premiumOneYearCardView = Utils.findOptionalViewAsType(source, R.id.premium_one_year_layout, "field 'premiumOneYearCardView'", RelativeLayout.class);
    target.premiumOneMonthTextView = Utils.findOptionalViewAsType(source, R.id.premium_one_month_text_view, "field 'premiumOneMonthTextView'", TextView.class);
    target.premiumOneMonthPriceTextView = Utils.findOptionalViewAsType(source, R.id.premium_one_month_price_text_view, "field 'premiumOneMonthPriceTextView'", TextView.class);
    target.startFreeTrialTextView = Utils.findOptionalViewAsType(source, R.id.start_free_trial_text_view, "field 'startFreeTrialTextView'", TextView.class);
    target.premiumOneYearPriceTextView = Utils.findOptionalViewAsType(source, R.id.premium_one_year_price_text_view, "field 'premiumOneYearPriceTextView'", TextView.class);
    target.saveTextView = Utils.findOptionalViewAsType(source, R.id.save_text_view, "field 'saveTextView'", TextView.class);
    target.closeImageView = Utils.findOptionalViewAsType(source, R.id.close_image_view, "field 'closeImageView'", ImageView.class);
    target.bannerBottomLimit = Utils.findOptionalViewAsType(source, R.id.banner_conversion_limit, "field 'bannerBottomLimit'", RelativeLayout.class);
  }

  /**
   * target is cleared before the fields, so a second unbind hits the null check and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    PremiumConversionPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected while the panel object stays alive.
    target.premiumButtonLayout = null;
    target.premiumOneMonthCardView = null;
    target.premiumOneYearCardView = null;
    target.premiumOneMonthTextView = null;
    target.premiumOneMonthPriceTextView = null;
    target.startFreeTrialTextView = null;
    target.premiumOneYearPriceTextView = null;
    target.saveTextView = null;
    target.closeImageView = null;
    target.bannerBottomLimit = null;
  }
}
