/*
 * Fills the holder's four view fields from the row view and later clears them. The constructor
 * looks up each id and casts it to the field's type; unbind() works only once after that.
 */
package com.zenvafen.musicconverter.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvafen.musicconverter.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ZenvaFenPremiumViewHolder_ViewBinding implements Unbinder {
  private ZenvaFenPremiumViewHolder target;

  public ZenvaFenPremiumViewHolder_ViewBinding(ZenvaFenPremiumViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field when the id is absent or the
    // view has another type, so a layout without these ids fails when the holder is built.
    target.moreAppLayout = Utils.findRequiredViewAsType(source, R.id.more_apps_layout, "field 'moreAppLayout'", RelativeLayout.class);
    target.goPremiumLayout = Utils.findRequiredViewAsType(source, R.id.go_premium_layout, "field 'goPremiumLayout'", RelativeLayout.class);
    target.goPremiumCardView = Utils.findRequiredViewAsType(source, R.id.go_premium_cardview, "field 'goPremiumCardView'", CardView.class);
    target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmerLayout'", ShimmerLayout.class);
  }

  @Override
  public void unbind() {
    ZenvaFenPremiumViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind() lands here and throws, so each
    // binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreAppLayout = null;
    target.goPremiumLayout = null;
    target.goPremiumCardView = null;
    target.shimmerLayout = null;
  }
}
