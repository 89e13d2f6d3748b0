// Stand-in for the maker's premium panels library com.talkao.premium (not published): builds what PremiumHelper.openPremiumActivity
// opens: PremiumPanelActivity, started for a result when a request code is given.
package com.talkao.premium.offiwiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sellevex.premium.PremiumLauncher;
import com.sellevex.premium.model.PremiumPanelReason;

public abstract class PanelLauncher<L extends PanelLauncher<L>> {
    private int appIcon;
    private int appName;
    protected String primaryDescription;

    public L appIcon(int appIcon) {
        this.appIcon = appIcon;
        return self();
    }

    public L appName(int appName) {
        this.appName = appName;
        return self();
    }

    public L appPrefix(String appPrefix) {
        return self();
    }

    @SuppressWarnings("unchecked")
    private L self() {
        return (L) this;
    }

    protected abstract boolean isLimitedOffer();

    public Builder newBuilder() {
        return new Builder();
    }

    public final class Builder {
        private PremiumPanelReason reason = PremiumPanelReason.OTHER;

        public Builder panelPremiumReason(PremiumPanelReason reason) {
            this.reason = reason;
            return this;
        }

        public PremiumLauncher build(Activity activity, Integer requestCode) {
            return () -> {
                Intent intent = intent(activity);
                if (requestCode == null) activity.startActivity(intent);
                else activity.startActivityForResult(intent, requestCode);
            };
        }

        public PremiumLauncher build(Fragment fragment, Integer requestCode) {
            return () -> {
                Intent intent = intent(fragment.requireContext());
                if (requestCode == null) fragment.startActivity(intent);
                else fragment.startActivityForResult(intent, requestCode);
            };
        }

        private Intent intent(Context context) {
            return new Intent(context, PremiumPanelActivity.class)
                    .putExtra(PremiumPanelActivity.EXTRA_LIMITED_OFFER, isLimitedOffer())
                    .putExtra(PremiumPanelActivity.EXTRA_REASON, reason.name())
                    .putExtra(PremiumPanelActivity.EXTRA_APP_ICON, appIcon)
                    .putExtra(PremiumPanelActivity.EXTRA_APP_NAME, appName)
                    .putExtra(PremiumPanelActivity.EXTRA_DESCRIPTION, primaryDescription);
        }
    }
}
