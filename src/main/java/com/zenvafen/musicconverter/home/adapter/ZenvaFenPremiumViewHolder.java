/*
 * Shows one list row with a more-apps entry and a go-premium entry. The constructor binds the
 * views once and sends both taps to the home view. bind() runs for each item: it starts the
 * shimmer and shows or hides the premium card.
 */
package com.zenvafen.musicconverter.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.data.models.ZenvaFenAndPremiumItem;
import com.zenvafen.musicconverter.home.vp.HomeContract;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ZenvaFenPremiumViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.more_apps_layout)
    RelativeLayout moreAppLayout;
    @BindView(R.id.go_premium_layout)
    RelativeLayout goPremiumLayout;
    @BindView(R.id.go_premium_cardview)
    CardView goPremiumCardView;
    @BindView(R.id.shimmer_layout)
    ShimmerLayout shimmerLayout;

    public ZenvaFenPremiumViewHolder(View itemView, HomeContract.View homeView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // Listeners are set once per holder rather than in bind(), so recycling a row never adds
        // duplicate listeners.
        moreAppLayout.setOnClickListener(view ->  homeView.clickZenvaFenApp());
        goPremiumLayout.setOnClickListener(view -> homeView.clickGoPremium());
    }

    public void bind(ZenvaFenAndPremiumItem item){

        shimmerLayout.startShimmerAnimation();

        // Visibility is set in both directions on every bind, so a recycled holder that hid the
        // card shows it again when the new item enables premium.
        goPremiumCardView.setVisibility(item.isEnableGoPremium() ? View.VISIBLE : View.GONE);

    }
}
