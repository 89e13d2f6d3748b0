// Stand-in for the maker's premium library com.sellevex.premium (not published): a purchasable option and its loaded price.
package com.sellevex.premium.visual;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class PremiumOptionBinding {
    public final ObservableBoolean haveTrial = new ObservableBoolean();
    public final ObservableField<Price> detailedPrice = new ObservableField<>();
    private final String optionId;

    public PremiumOptionBinding(String optionId) {
        this.optionId = optionId;
    }

    public String getOptionId() {
        return optionId;
    }
}
