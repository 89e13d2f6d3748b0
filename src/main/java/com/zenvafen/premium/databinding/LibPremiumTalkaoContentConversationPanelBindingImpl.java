/*
 * Binds a premium-offer layout to five PremiumDetailBinding rows (detail1 to detail5) and four
 * PremiumOptionBinding plans (option, optionWeek, optionMonth, optionYear). Views are located
 * once, by index, from the inflated layout. Each variable change or observable change is recorded
 * as one bit in a shared dirty mask. Setters and onFieldChange only set bits and request a rebind.
 * executeBindings later snapshots and clears the mask, reads only the values whose bits are set,
 * re-registers listeners on the observables it reads, and pushes visibility, icons and texts to
 * the views. A click on the free-trial card is forwarded to the current option.
 */
package com.zenvafen.premium.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sellevex.premium.visual.BindingAdaptersKt;
import com.sellevex.premium.visual.Period;
import com.sellevex.premium.visual.PremiumDetailBinding;
import com.sellevex.premium.visual.PremiumOptionBinding;
import com.sellevex.premium.visual.Price;
import com.zenvafen.premium.BR;
import com.zenvafen.premium.R;
import com.zenvafen.premium.generated.callback.OnClickListener;

public class LibPremiumTalkaoContentConversationPanelBindingImpl extends LibPremiumTalkaoContentConversationPanelBinding implements OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts whose bindings need mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slot in the 40-entry bindings array for views that are reached by
        // id but carry no binding expression; slots 0 to 24 are found through the layout's binding
        // tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_horizontal_05_percent, 25);
        sViewsWithIds.put(R.id.guideline_horizontal_10_percent, 26);
        sViewsWithIds.put(R.id.guideline_horizontal_20_percent, 27);
        sViewsWithIds.put(R.id.guideline_horizontal_80_percent, 28);
        sViewsWithIds.put(R.id.guideline_horizontal_90_percent, 29);
        sViewsWithIds.put(R.id.guideline_horizontal_95_percent, 30);
        sViewsWithIds.put(R.id.imageViewClose, 31);
        sViewsWithIds.put(R.id.imageViewLogo, 32);
        sViewsWithIds.put(R.id.relativeLayoutInfo, 33);
        sViewsWithIds.put(R.id.textViewMoreWithPremium, 34);
        sViewsWithIds.put(R.id.linearLayoutTable, 35);
        sViewsWithIds.put(R.id.constraintLayoutFreeTrial, 36);
        sViewsWithIds.put(R.id.textViewFreeTrial, 37);
        sViewsWithIds.put(R.id.constraintLayoutFinalPrice, 38);
        sViewsWithIds.put(R.id.textViewThen, 39);
    }
    /**
     * Slot 0, the root view. The mboundView fields hold views that receive bound values but are
     * not passed to the superclass, so this class keeps its own references to them.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The detail rows pair up as icon and text: detail1 uses mboundView2 and mboundView3, detail2
     * uses 5 and 6, detail3 uses 8 and 9, detail4 uses 11 and 12, and detail5 uses 14 and 15.
     */
    @NonNull
    private final ImageView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final ImageView mboundView14;
    @NonNull
    private final TextView mboundView15;
    /**
     * Made visible while option.enabled is false and GONE once it is true; mboundView19 follows
     * the opposite rule.
     */
    @NonNull
    private final ProgressBar mboundView18;
    @NonNull
    private final LinearLayout mboundView19;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final ImageView mboundView8;
    @NonNull
    private final TextView mboundView9;
    /**
     * The only click listener here; it routes back into _internalCallbackOnClick with source id 1.
     */
    private final View.OnClickListener mCallback1;

    /**
     * mapBindings walks root and fills a 40-slot array, using slot numbers from the layout tags
     * and from sViewsWithIds, before the array is handed to the private constructor.
     */
    public LibPremiumTalkaoContentConversationPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private LibPremiumTalkaoContentConversationPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 13 is the number of observable slots, ids 0 to 12, that updateRegistration and
        // onFieldChange share.
        super(bindingComponent, root, 13
            , (CardView) bindings[17]
            , (ConstraintLayout) bindings[38]
            , (ConstraintLayout) bindings[36]
            , (FrameLayout) bindings[16]
            , (Guideline) bindings[25]
            , (Guideline) bindings[26]
            , (Guideline) bindings[27]
            , (Guideline) bindings[28]
            , (Guideline) bindings[29]
            , (Guideline) bindings[30]
            , (AppCompatImageView) bindings[31]
            , (AppCompatImageView) bindings[32]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[33]
            , (TextView) bindings[24]
            , (TextView) bindings[20]
            , (TextView) bindings[37]
            , (TextView) bindings[21]
            , (TextView) bindings[34]
            , (TextView) bindings[22]
            , (TextView) bindings[39]
            , (TextView) bindings[23]
            );
        // The tags on bound views served only to locate them during mapBindings, so each one is
        // reset to null once the view is held in a field.
        this.cardViewFreeTrial.setTag(null);
        this.frameLayoutFreeTrial.setTag(null);
        this.linearLayoutDetailsAds.setTag(null);
        this.linearLayoutDetailsConversation.setTag(null);
        this.linearLayoutDetailsSynonyms.setTag(null);
        this.linearLayoutDetailsTalk.setTag(null);
        this.linearLayoutDetailsTranslate.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (ProgressBar) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.relativeLayoutOtherPlans1.setTag(null);
        this.textViewFreeTime.setTag(null);
        this.textViewFreeUnitTime.setTag(null);
        this.textViewPrice.setTag(null);
        this.textViewUnitTime.setTag(null);
        // Links root to this binding so the binding can be recovered from the view.
        setRootTag(root);
        // Created once, so the same listener instance survives every rebind.
        mCallback1 = new OnClickListener(this, 1);
        // Replaces the all-ones starting mask with the single all-bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x400000 is part of every mask
                // tested in executeBindings. Every view is therefore refreshed, whatever other
                // bits were set.
                mDirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, including the all-ones value the field holds before the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a value by its BR id to the matching typed setter. An unknown id returns
        // false and changes nothing; a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.detail1 == variableId) {
            setDetail1((PremiumDetailBinding) variable);
        }
        else if (BR.detail4 == variableId) {
            setDetail4((PremiumDetailBinding) variable);
        }
        else if (BR.detail5 == variableId) {
            setDetail5((PremiumDetailBinding) variable);
        }
        else if (BR.detail3 == variableId) {
            setDetail3((PremiumDetailBinding) variable);
        }
        else if (BR.optionMonth == variableId) {
            setOptionMonth((PremiumOptionBinding) variable);
        }
        else if (BR.option == variableId) {
            setOption((PremiumOptionBinding) variable);
        }
        else if (BR.optionYear == variableId) {
            setOptionYear((PremiumOptionBinding) variable);
        }
        else if (BR.detail2 == variableId) {
            setDetail2((PremiumDetailBinding) variable);
        }
        else if (BR.optionWeek == variableId) {
            setOptionWeek((PremiumOptionBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail1(@Nullable PremiumDetailBinding Detail1) {
        // Each setter stores the reference and sets its own bit: detail1 0x2000, detail4 0x4000,
        // detail5 0x8000, detail3 0x10000, optionMonth 0x20000, option 0x40000, optionYear
        // 0x80000, detail2 0x100000 and optionWeek 0x200000. It then notifies observers of this
        // binding and requests a rebind. Nothing is read from the value until executeBindings
        // runs.
        this.mDetail1 = Detail1;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.detail1);
        super.requestRebind();
    }
    @Override
    public void setDetail4(@Nullable PremiumDetailBinding Detail4) {
        this.mDetail4 = Detail4;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.detail4);
        super.requestRebind();
    }
    @Override
    public void setDetail5(@Nullable PremiumDetailBinding Detail5) {
        this.mDetail5 = Detail5;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.detail5);
        super.requestRebind();
    }
    @Override
    public void setDetail3(@Nullable PremiumDetailBinding Detail3) {
        this.mDetail3 = Detail3;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.detail3);
        super.requestRebind();
    }
    @Override
    public void setOptionMonth(@Nullable PremiumOptionBinding OptionMonth) {
        this.mOptionMonth = OptionMonth;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.optionMonth);
        super.requestRebind();
    }
    @Override
    public void setOption(@Nullable PremiumOptionBinding Option) {
        // Besides driving its views, option is read at click time by _internalCallbackOnClick, so
        // replacing it redirects the free-trial card without touching the listener.
        this.mOption = Option;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.option);
        super.requestRebind();
    }
    @Override
    public void setOptionYear(@Nullable PremiumOptionBinding OptionYear) {
        this.mOptionYear = OptionYear;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.optionYear);
        super.requestRebind();
    }
    @Override
    public void setDetail2(@Nullable PremiumDetailBinding Detail2) {
        this.mDetail2 = Detail2;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.detail2);
        super.requestRebind();
    }
    @Override
    public void setOptionWeek(@Nullable PremiumOptionBinding OptionWeek) {
        this.mOptionWeek = OptionWeek;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(BR.optionWeek);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration. Each handler
        // sets bit 1 << slot; for example, slot 11 (detail1.description) sets 0x800. It returns
        // true so a rebind is scheduled. Unknown slots fall through and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeOptionDetailedPeriodPromotionalTimeUnit((ObservableInt) object, fieldId);
            case 1 :
                return onChangeOptionDetailedPeriod((ObservableField<Period>) object, fieldId);
            case 2 :
                return onChangeOptionMonthEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeDetail2Description((ObservableInt) object, fieldId);
            case 4 :
                return onChangeOptionDetailedPeriodRegularTimeUnit((ObservableInt) object, fieldId);
            case 5 :
                return onChangeOptionWeekEnabled((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeDetail5Description((ObservableInt) object, fieldId);
            case 7 :
                return onChangeDetail4Description((ObservableInt) object, fieldId);
            case 8 :
                return onChangeDetail3Description((ObservableInt) object, fieldId);
            case 9 :
                return onChangeOptionEnabled((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeOptionDetailedPrice((ObservableField<Price>) object, fieldId);
            case 11 :
                return onChangeDetail1Description((ObservableInt) object, fieldId);
            case 12 :
                return onChangeOptionYearEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOptionDetailedPeriodPromotionalTimeUnit(ObservableInt OptionDetailedPeriodPromotionalTimeUnit, int fieldId) {
        // Reacts only to BR._all, which these observables report when their whole value is set.
        // Any other fieldId is ignored and returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOptionDetailedPeriod(ObservableField<Period> OptionDetailedPeriod, int fieldId) {
        // Slot 1 holds option.detailedPeriod. Its bit 0x2 reaches the promotional duration and
        // both time units, because they all hang off the Period it holds.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOptionMonthEnabled(ObservableBoolean OptionMonthEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail2Description(ObservableInt Detail2Description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOptionDetailedPeriodRegularTimeUnit(ObservableInt OptionDetailedPeriodRegularTimeUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOptionWeekEnabled(ObservableBoolean OptionWeekEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail5Description(ObservableInt Detail5Description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail4Description(ObservableInt Detail4Description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail3Description(ObservableInt Detail3Description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOptionEnabled(ObservableBoolean OptionEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOptionDetailedPrice(ObservableField<Price> OptionDetailedPrice, int fieldId) {
        // Slot 10 holds option.detailedPrice. Its bit 0x400 reaches only textViewPrice, through
        // mask 0x440400.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail1Description(ObservableInt Detail1Description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOptionYearEnabled(ObservableBoolean OptionYearEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works in three stages. First it computes values for every group whose mask bits are set.
        // Then it evaluates the plan-enabled chain lazily. Finally it writes to the views, guarded
        // by the same masks.
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock means a change arriving while views are
            // updated sets fresh bits and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are copied to locals so every read in this pass uses one reference, even if a
        // setter runs in the meantime.
        PremiumDetailBinding detail1 = mDetail1;
        PremiumDetailBinding detail4 = mDetail4;
        PremiumDetailBinding detail5 = mDetail5;
        PremiumDetailBinding detail3 = mDetail3;
        PremiumOptionBinding optionMonth = mOptionMonth;
        PremiumOptionBinding option = mOption;
        PremiumOptionBinding optionYear = mOptionYear;
        PremiumDetailBinding detail2 = mDetail2;
        PremiumOptionBinding optionWeek = mOptionWeek;
        boolean detail1Visible = false;
        int detail1Icon = 0;
        int detail1VisibleViewVISIBLEViewGONE = 0;
        ObservableInt detail1Description = null;
        int detail1DescriptionGet = 0;
        boolean detail4Visible = false;
        int detail4Icon = 0;
        int detail4VisibleViewVISIBLEViewGONE = 0;
        ObservableInt detail4Description = null;
        int detail4DescriptionGet = 0;
        boolean detail5Visible = false;
        int detail5Icon = 0;
        int detail5VisibleViewVISIBLEViewGONE = 0;
        ObservableInt detail5Description = null;
        int detail5DescriptionGet = 0;
        boolean detail3Visible = false;
        int detail3Icon = 0;
        int detail3VisibleViewVISIBLEViewGONE = 0;
        ObservableInt detail3Description = null;
        int detail3DescriptionGet = 0;
        boolean detail2Visible = false;
        int detail2Icon = 0;
        int detail2VisibleViewVISIBLEViewGONE = 0;
        ObservableInt detail2Description = null;
        int detail2DescriptionGet = 0;
        ObservableField<Period> optionDetailedPeriod = null;
        Period optionDetailedPeriodGet = null;
        ObservableInt optionDetailedPeriodPromotionalTimeUnit = null;
        int optionDetailedPeriodPromotionalTimeUnitGet = 0;
        ObservableInt optionDetailedPeriodRegularTimeUnit = null;
        int optionDetailedPeriodRegularTimeUnitGet = 0;
        String optionDetailedPeriodPromotionalDuration = null;
        ObservableBoolean optionEnabled = null;
        boolean optionEnabledGet = false;
        int optionEnabledViewVISIBLEViewGONE = 0;
        int optionEnabledViewGONEViewVISIBLE = 0;
        int optionEnabledViewVISIBLEViewINVISIBLE = 0;
        ObservableField<Price> optionDetailedPrice = null;
        Price optionDetailedPriceGet = null;
        String optionDetailedPriceRegular = null;
        ObservableBoolean optionWeekEnabled = null;
        boolean optionWeekEnabledGet = false;
        ObservableBoolean optionMonthEnabled = null;
        boolean optionMonthEnabledGet = false;
        boolean optionWeekEnabledOptionMonthEnabled = false;
        ObservableBoolean optionYearEnabled = null;
        boolean optionYearEnabledGet = false;
        boolean anyPlanEnabled = false;
        int anyPlanEnabledViewVISIBLEViewGONE = 0;

        // 0x402800 combines the all-bit 0x400000, the detail1 variable 0x2000 and the
        // detail1.description slot-11 bit 0x800. The inner test on 0x402000 skips visible and icon
        // when only the description changed, because those are plain getters with no observable to
        // watch.
        if ((dirtyFlags & 0x402800L) != 0) {

            if ((dirtyFlags & 0x402000L) != 0) {

                    if (detail1 != null) {
                        // read detail1.visible
                        detail1Visible = detail1.getVisible();
                        // read detail1.icon
                        detail1Icon = detail1.getIcon();
                    }
                if((dirtyFlags & 0x402000L) != 0) {
                    if(detail1Visible) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }

                    // read detail1.visible ? View.VISIBLE : View.GONE
                    detail1VisibleViewVISIBLEViewGONE = ((detail1Visible) ? (View.VISIBLE) : (View.GONE));
            }
                // The description is fetched whenever this block runs, so a new detail1, or a null
                // one, moves the slot-11 listener with it.
                if (detail1 != null) {
                    // read detail1.description
                    detail1Description = detail1.getDescription();
                }
            // Drops the listener on the previous ObservableInt and attaches to this one, or to
            // none when null. A null detail1 or null description leaves detail1DescriptionGet at
            // 0.
            updateRegistration(11, detail1Description);

                if (detail1Description != null) {
                    // read detail1.description.get()
                    detail1DescriptionGet = detail1Description.get();
                }
        }
        // Same pattern for detail4: 0x404080 combines the all-bit, the variable bit 0x4000 and
        // slot 7 (0x80).
        if ((dirtyFlags & 0x404080L) != 0) {

            if ((dirtyFlags & 0x404000L) != 0) {

                    if (detail4 != null) {
                        // read detail4.visible
                        detail4Visible = detail4.getVisible();
                        // read detail4.icon
                        detail4Icon = detail4.getIcon();
                    }
                if((dirtyFlags & 0x404000L) != 0) {
                    if(detail4Visible) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }

                    // read detail4.visible ? View.VISIBLE : View.GONE
                    detail4VisibleViewVISIBLEViewGONE = ((detail4Visible) ? (View.VISIBLE) : (View.GONE));
            }
                if (detail4 != null) {
                    // read detail4.description
                    detail4Description = detail4.getDescription();
                }
            updateRegistration(7, detail4Description);

                if (detail4Description != null) {
                    // read detail4.description.get()
                    detail4DescriptionGet = detail4Description.get();
                }
        }
        // Same pattern for detail5: 0x408040 combines the all-bit, the variable bit 0x8000 and
        // slot 6 (0x40).
        if ((dirtyFlags & 0x408040L) != 0) {

            if ((dirtyFlags & 0x408000L) != 0) {

                    if (detail5 != null) {
                        // read detail5.icon
                        detail5Icon = detail5.getIcon();
                        // read detail5.visible
                        detail5Visible = detail5.getVisible();
                    }
                if((dirtyFlags & 0x408000L) != 0) {
                    if(detail5Visible) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }

                    // read detail5.visible ? View.VISIBLE : View.GONE
                    detail5VisibleViewVISIBLEViewGONE = ((detail5Visible) ? (View.VISIBLE) : (View.GONE));
            }
                if (detail5 != null) {
                    // read detail5.description
                    detail5Description = detail5.getDescription();
                }
            updateRegistration(6, detail5Description);

                if (detail5Description != null) {
                    // read detail5.description.get()
                    detail5DescriptionGet = detail5Description.get();
                }
        }
        // Same pattern for detail3: 0x410100 combines the all-bit, the variable bit 0x10000 and
        // slot 8 (0x100).
        if ((dirtyFlags & 0x410100L) != 0) {

            if ((dirtyFlags & 0x410000L) != 0) {

                    if (detail3 != null) {
                        // read detail3.icon
                        detail3Icon = detail3.getIcon();
                        // read detail3.visible
                        detail3Visible = detail3.getVisible();
                    }
                if((dirtyFlags & 0x410000L) != 0) {
                    if(detail3Visible) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }

                    // read detail3.visible ? View.VISIBLE : View.GONE
                    detail3VisibleViewVISIBLEViewGONE = ((detail3Visible) ? (View.VISIBLE) : (View.GONE));
            }
                if (detail3 != null) {
                    // read detail3.description
                    detail3Description = detail3.getDescription();
                }
            updateRegistration(8, detail3Description);

                if (detail3Description != null) {
                    // read detail3.description.get()
                    detail3DescriptionGet = detail3Description.get();
                }
        }
        // 0x440613 combines the all-bit, option 0x40000 and option's slots 0, 1, 4, 9 and 10 (0x1,
        // 0x2, 0x10, 0x200, 0x400). Each sub-block below narrows the test to the slots that feed
        // it.
        if ((dirtyFlags & 0x440613L) != 0) {

            // The Period feeds three outputs, so it is re-read when option, the period field or
            // either time unit changes (0x440013).
            if ((dirtyFlags & 0x440013L) != 0) {

                    if (option != null) {
                        // read option.detailedPeriod
                        optionDetailedPeriod = option.detailedPeriod;
                    }
                // Slot 1 now follows option.detailedPeriod. A null option unregisters it, and
                // every Period-derived value then stays at its default.
                updateRegistration(1, optionDetailedPeriod);

                    if (optionDetailedPeriod != null) {
                        // read option.detailedPeriod.get()
                        optionDetailedPeriodGet = optionDetailedPeriod.get();
                    }

                // With 0x440003, a promotional-unit change re-reads only that unit. A new period
                // (0x2) must also move slot 0 onto the ObservableInt of the new Period.
                if ((dirtyFlags & 0x440003L) != 0) {

                        if (optionDetailedPeriodGet != null) {
                            // read option.detailedPeriod.get().promotionalTimeUnit
                            optionDetailedPeriodPromotionalTimeUnit = optionDetailedPeriodGet.getPromotionalTimeUnit();
                        }
                    // A null Period or a null unit leaves the value at 0 and unregisters slot 0.
                    updateRegistration(0, optionDetailedPeriodPromotionalTimeUnit);

                        if (optionDetailedPeriodPromotionalTimeUnit != null) {
                            // read option.detailedPeriod.get().promotionalTimeUnit.get()
                            optionDetailedPeriodPromotionalTimeUnitGet = optionDetailedPeriodPromotionalTimeUnit.get();
                        }
                }
                // Regular time unit: refreshed on a new option, a new period or a slot-4 change
                // (0x10), and registered on slot 4.
                if ((dirtyFlags & 0x440012L) != 0) {

                        if (optionDetailedPeriodGet != null) {
                            // read option.detailedPeriod.get().regularTimeUnit
                            optionDetailedPeriodRegularTimeUnit = optionDetailedPeriodGet.getRegularTimeUnit();
                        }
                    updateRegistration(4, optionDetailedPeriodRegularTimeUnit);

                        if (optionDetailedPeriodRegularTimeUnit != null) {
                            // read option.detailedPeriod.get().regularTimeUnit.get()
                            optionDetailedPeriodRegularTimeUnitGet = optionDetailedPeriodRegularTimeUnit.get();
                        }
                }
                // promotionalDuration is a plain String, so only option or period changes
                // (0x440002) refresh textViewFreeTime. A null Period gives null text.
                if ((dirtyFlags & 0x440002L) != 0) {

                        if (optionDetailedPeriodGet != null) {
                            // read option.detailedPeriod.get().promotionalDuration
                            optionDetailedPeriodPromotionalDuration = optionDetailedPeriodGet.getPromotionalDuration();
                        }
                }
            }
            // One enabled flag yields three visibilities. For example, enabled false gives
            // frameLayoutFreeTrial INVISIBLE, so it still takes space, the progress bar VISIBLE
            // and mboundView19 GONE.
            if ((dirtyFlags & 0x440200L) != 0) {

                    if (option != null) {
                        // read option.enabled
                        optionEnabled = option.enabled;
                    }
                // Slot 9. A null option leaves optionEnabledGet false, so the views take the
                // disabled layout.
                updateRegistration(9, optionEnabled);

                    if (optionEnabled != null) {
                        // read option.enabled.get()
                        optionEnabledGet = optionEnabled.get();
                    }
                if((dirtyFlags & 0x440200L) != 0) {
                    if(optionEnabledGet) {
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                }

                    // read option.enabled.get() ? View.VISIBLE : View.GONE
                    optionEnabledViewVISIBLEViewGONE = (optionEnabledGet) ? (View.VISIBLE) : (View.GONE);
                    // read option.enabled.get() ? View.GONE : View.VISIBLE
                    optionEnabledViewGONEViewVISIBLE = (optionEnabledGet) ? (View.GONE) : (View.VISIBLE);
                    // read option.enabled.get() ? View.VISIBLE : View.INVISIBLE
                    optionEnabledViewVISIBLEViewINVISIBLE = (optionEnabledGet) ? (View.VISIBLE) : (View.INVISIBLE);
            }
            // Price and its regular string are read together. Either being null leaves
            // optionDetailedPriceRegular null.
            if ((dirtyFlags & 0x440400L) != 0) {

                    if (option != null) {
                        // read option.detailedPrice
                        optionDetailedPrice = option.detailedPrice;
                    }
                updateRegistration(10, optionDetailedPrice);

                    if (optionDetailedPrice != null) {
                        // read option.detailedPrice.get()
                        optionDetailedPriceGet = optionDetailedPrice.get();
                    }

                    if (optionDetailedPriceGet != null) {
                        // read option.detailedPrice.get().regular
                        optionDetailedPriceRegular = optionDetailedPriceGet.getRegular();
                    }
            }
        }
        // Same pattern for detail2: 0x500008 combines the all-bit, the variable bit 0x100000 and
        // slot 3 (0x8).
        if ((dirtyFlags & 0x500008L) != 0) {

            if ((dirtyFlags & 0x500000L) != 0) {

                    if (detail2 != null) {
                        // read detail2.visible
                        detail2Visible = detail2.getVisible();
                        // read detail2.icon
                        detail2Icon = detail2.getIcon();
                    }
                if((dirtyFlags & 0x500000L) != 0) {
                    if(detail2Visible) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }

                    // read detail2.visible ? View.VISIBLE : View.GONE
                    detail2VisibleViewVISIBLEViewGONE = ((detail2Visible) ? (View.VISIBLE) : (View.GONE));
            }
                if (detail2 != null) {
                    // read detail2.description
                    detail2Description = detail2.getDescription();
                }
            updateRegistration(3, detail2Description);

                if (detail2Description != null) {
                    // read detail2.description.get()
                    detail2DescriptionGet = detail2Description.get();
                }
        }
        // Starts the chain week || month || year. 0x6A1024 combines the all-bit, the optionWeek,
        // optionMonth and optionYear variable bits, and their enabled slots 5, 2 and 12. The week
        // branch is recorded in local bit 0x10000000000 (enabled) or 0x8000000000 (not).
        if ((dirtyFlags & 0x6A1024L) != 0) {

                if (optionWeek != null) {
                    // read optionWeek.enabled
                    optionWeekEnabled = optionWeek.enabled;
                }
            // Slot 5. A null optionWeek counts as not enabled, which sends evaluation on to the
            // month plan.
            updateRegistration(5, optionWeekEnabled);

                if (optionWeekEnabled != null) {
                    // read optionWeek.enabled.get()
                    optionWeekEnabledGet = optionWeekEnabled.get();
                }
            if((dirtyFlags & 0x6A1024L) != 0) {
                if(optionWeekEnabledGet) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
        }
        // optionMonth is only read when optionWeek is not enabled
        if ((dirtyFlags & 0x8000000000L) != 0) {

                // Example: week disabled and month enabled sets bit 0x8000000000 here, month then
                // reads true, and the year block below is skipped.
                if (optionMonth != null) {
                    // read optionMonth.enabled
                    optionMonthEnabled = optionMonth.enabled;
                }
            // Slot 2 is registered only on this path, when the week plan is off.
            updateRegistration(2, optionMonthEnabled);

                if (optionMonthEnabled != null) {
                    // read optionMonth.enabled.get()
                    optionMonthEnabledGet = optionMonthEnabled.get();
                }
        }
        if ((dirtyFlags & 0x6A1024L) != 0) {

                // read optionWeek.enabled.get() ? true : optionMonth.enabled.get()
                optionWeekEnabledOptionMonthEnabled = ((optionWeekEnabledGet) ? (true) : (optionMonthEnabledGet));
            if((dirtyFlags & 0x6A1024L) != 0) {
                // Only the false branch matters further on: bit 0x20000000 (neither week nor month
                // enabled) gates reading optionYear.
                if(optionWeekEnabledOptionMonthEnabled) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
        }
        // optionYear is only read when neither optionWeek nor optionMonth is enabled
        if ((dirtyFlags & 0x20000000L) != 0) {

                if (optionYear != null) {
                    // read optionYear.enabled
                    optionYearEnabled = optionYear.enabled;
                }
            // Slot 12, registered only when both earlier plans are off.
            updateRegistration(12, optionYearEnabled);

                if (optionYearEnabled != null) {
                    // read optionYear.enabled.get()
                    optionYearEnabledGet = optionYearEnabled.get();
                }
        }
        if ((dirtyFlags & 0x6A1024L) != 0) {

                // read (optionWeek.enabled.get() || optionMonth.enabled.get()) ? true : optionYear.enabled.get()
                anyPlanEnabled = ((optionWeekEnabledOptionMonthEnabled) ? (true) : (optionYearEnabledGet));
            if((dirtyFlags & 0x6A1024L) != 0) {
                if(anyPlanEnabled) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }

                // relativeLayoutOtherPlans1 stays visible while at least one plan is enabled and
                // becomes GONE only when none is.
                anyPlanEnabledViewVISIBLEViewGONE = ((anyPlanEnabled) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x400000L) != 0) {
            // Attached only on a full rebind (bit 0x400000) because the listener never changes;
            // the target option is resolved when the click happens.
            this.cardViewFreeTrial.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x440200L) != 0) {
            // Applied whenever option or its enabled slot changes, using the three values computed
            // from option.enabled.
            this.frameLayoutFreeTrial.setVisibility(optionEnabledViewVISIBLEViewINVISIBLE);
            this.mboundView18.setVisibility(optionEnabledViewGONEViewVISIBLE);
            this.mboundView19.setVisibility(optionEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x408000L) != 0) {
            // Each detail row gets its visibility and icon only on a full rebind or when that
            // row's variable changed. setSrcCompat receives the icon value as it was read, 0 when
            // the detail is null.
            this.linearLayoutDetailsAds.setVisibility(detail5VisibleViewVISIBLEViewGONE);
            BindingAdaptersKt.setSrcCompat(this.mboundView14, detail5Icon);
        }
        if ((dirtyFlags & 0x410000L) != 0) {
            this.linearLayoutDetailsConversation.setVisibility(detail3VisibleViewVISIBLEViewGONE);
            BindingAdaptersKt.setSrcCompat(this.mboundView8, detail3Icon);
        }
        if ((dirtyFlags & 0x404000L) != 0) {
            this.linearLayoutDetailsSynonyms.setVisibility(detail4VisibleViewVISIBLEViewGONE);
            BindingAdaptersKt.setSrcCompat(this.mboundView11, detail4Icon);
        }
        if ((dirtyFlags & 0x500000L) != 0) {
            this.linearLayoutDetailsTalk.setVisibility(detail2VisibleViewVISIBLEViewGONE);
            BindingAdaptersKt.setSrcCompat(this.mboundView5, detail2Icon);
        }
        if ((dirtyFlags & 0x402000L) != 0) {
            this.linearLayoutDetailsTranslate.setVisibility(detail1VisibleViewVISIBLEViewGONE);
            BindingAdaptersKt.setSrcCompat(this.mboundView2, detail1Icon);
        }
        if ((dirtyFlags & 0x404080L) != 0) {
            // The int description goes to TextView.setText(int), which treats it as a string
            // resource id. These run when the row's variable or its description slot changed.
            this.mboundView12.setText(detail4DescriptionGet);
        }
        if ((dirtyFlags & 0x408040L) != 0) {
            this.mboundView15.setText(detail5DescriptionGet);
        }
        if ((dirtyFlags & 0x402800L) != 0) {
            this.mboundView3.setText(detail1DescriptionGet);
        }
        if ((dirtyFlags & 0x500008L) != 0) {
            this.mboundView6.setText(detail2DescriptionGet);
        }
        if ((dirtyFlags & 0x410100L) != 0) {
            this.mboundView9.setText(detail3DescriptionGet);
        }
        if ((dirtyFlags & 0x6A1024L) != 0) {
            // Uses the combined mask, so a change to any plan's variable or enabled flag
            // re-evaluates the whole chain.
            this.relativeLayoutOtherPlans1.setVisibility(anyPlanEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x440002L) != 0) {
            // TextViewBindingAdapter.setText is used for String values and skips the call when the
            // content is unchanged.
            TextViewBindingAdapter.setText(this.textViewFreeTime, optionDetailedPeriodPromotionalDuration);
        }
        if ((dirtyFlags & 0x440003L) != 0) {
            // Runs on a new option, a new period or a promotional-unit change. The int is passed
            // to setText(int) as a resource id, as with the descriptions.
            this.textViewFreeUnitTime.setText(optionDetailedPeriodPromotionalTimeUnitGet);
        }
        if ((dirtyFlags & 0x440400L) != 0) {
            TextViewBindingAdapter.setText(this.textViewPrice, optionDetailedPriceRegular);
        }
        if ((dirtyFlags & 0x440012L) != 0) {
            // Runs on a new option, a new period or a regular-unit change (0x440012), passing the
            // unit as a resource id.
            this.textViewUnitTime.setText(optionDetailedPeriodRegularTimeUnitGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Only mCallback1 exists, so sourceId is not checked. mOption is read at click time, and a
        // null option makes the click do nothing.
        PremiumOptionBinding option = mOption;
        boolean optionNotNull = (option != null);
        if (optionNotNull) {

            option.onClick();
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows it to 0x400000. Bits 0 to 12 mirror observable slots, bits 13 to 21
     * the variables, and bit 22 is the all-bit. Higher bits appear only in executeBindings' local
     * copy, where they record branch choices.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
