/*
 * Binds a limited-offer premium screen's views to six detail rows and one purchase option, and
 * forwards a card click to that option. Setters and observable change callbacks only record which
 * inputs changed, as bits in mDirtyFlags, and then request a rebind. Later, executeBindings
 * snapshots and clears those bits under the lock, reads only the inputs whose bits are set,
 * re-registers the observables it walks through, and writes just the affected views. Each
 * observable has a local slot id from 0 to 10 that is also its bit position and its case in
 * onFieldChange, so updateRegistration calls, onFieldChange cases and masks must stay in step.
 * Bits 0x800 to 0x20000 belong to the seven setters and 0x40000 to invalidateAll, which is part of
 * every mask and so forces a full pass.
 */
package com.zenvafen.premium.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sellevex.premium.visual.BindingAdaptersKt;
import com.sellevex.premium.visual.Period;
import com.sellevex.premium.visual.PremiumDetailBinding;
import com.sellevex.premium.visual.PremiumOptionBinding;
import com.sellevex.premium.visual.Price;
import com.zenvafen.premium.BR;
import com.zenvafen.premium.R;

/**
 * Implements the click Listener interface so the card listener built in the constructor can call
 * back into _internalCallbackOnClick.
 */
public class LibPremiumTalkaoActivityLimitedOfferPremiumBindingImpl extends LibPremiumTalkaoActivityLimitedOfferPremiumBinding implements com.zenvafen.premium.generated.callback.OnClickListener.Listener {

    /**
     * Null here, so mapBindings tracks no included layouts for this binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that take no part in executeBindings to their slot in the 46-entry
        // bindings array, placing them at 27 to 45 after the tagged views in slots 0 to 26.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_horizontal_05_percent, 27);
        sViewsWithIds.put(R.id.guideline_horizontal_10_percent, 28);
        sViewsWithIds.put(R.id.guideline_horizontal_20_percent, 29);
        sViewsWithIds.put(R.id.guideline_horizontal_80_percent, 30);
        sViewsWithIds.put(R.id.guideline_horizontal_90_percent, 31);
        sViewsWithIds.put(R.id.guideline_horizontal_95_percent, 32);
        sViewsWithIds.put(R.id.imageViewClose, 33);
        sViewsWithIds.put(R.id.imageViewLogo, 34);
        sViewsWithIds.put(R.id.relativeLayoutInfo, 35);
        sViewsWithIds.put(R.id.linearLayoutInfoMessage, 36);
        sViewsWithIds.put(R.id.imageViewInfoSymetry, 37);
        sViewsWithIds.put(R.id.linearLayoutTable, 38);
        sViewsWithIds.put(R.id.textViewTermsOfUse, 39);
        sViewsWithIds.put(R.id.textViewPrivacyPolicy, 40);
        sViewsWithIds.put(R.id.textViewAutomaticallyRenews, 41);
        sViewsWithIds.put(R.id.constraintLayoutFreeTrial, 42);
        sViewsWithIds.put(R.id.textViewFreeTrial, 43);
        sViewsWithIds.put(R.id.constraintLayoutFinalPrice, 44);
        sViewsWithIds.put(R.id.textViewThen, 45);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each detail row uses three consecutive slots: a container whose visibility follows the
     * detail's visible flag, an icon image and a description text. For example, detail1 drives
     * slots 1, 2 and 3, and detail4 drives 10, 11 and 12.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    /**
     * The progress bar is visible while the option is disabled or absent, and GONE once it is
     * enabled, the opposite of mboundView22.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView21;
    /**
     * The container is visible only while the option is enabled; otherwise it is GONE and takes no
     * layout space.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag bits, all set until the first full binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree under root and fills a 46-slot array from the views'
     * binding tags and the sViewsWithIds table, then hands that array to the private constructor.
     */
    public LibPremiumTalkaoActivityLimitedOfferPremiumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private LibPremiumTalkaoActivityLimitedOfferPremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 tells the base class how many observable slots to reserve, matching local ids 0
        // to 10. The casts pass views to the base class's fields, so each slot index here must
        // match that view's position in the layout.
        super(bindingComponent, root, 11
            , (androidx.cardview.widget.CardView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[26]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, which frees
        // each bound view's tag once the array is built.
        this.cardViewFreeTrial.setTag(null);
        this.frameLayoutFreeTrial.setTag(null);
        // Views with no base-class field are kept privately. Each cast must match the widget type
        // at its slot, or construction fails with ClassCastException.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.AppCompatImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.ProgressBar) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.textViewFreeTime.setTag(null);
        this.textViewFreeUnitTime.setTag(null);
        this.textViewPrice.setTag(null);
        this.textViewUnitTime.setTag(null);
        // Stores this binding on the root view so it can be looked up later from that view, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        // listeners
        mCallback2 = new com.zenvafen.premium.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty and schedules the first pass. The click listener created just
        // above reaches cardViewFreeTrial only in that pass, because the listener is written only
        // when bit 0x40000 is set.
        invalidateAll();
    }

    /**
     * Forces the next pass to recompute and rewrite every bound view.
     */
    @Override
    public void invalidateAll() {
        // The lock is needed because setters, onFieldChange and executeBindings all read and
        // modify mDirtyFlags, possibly from different threads.
        synchronized(this) {
                // Assigns rather than ORs: every mask tested in executeBindings includes 0x40000,
                // so this one bit already selects every block, and any bits set before are
                // redundant.
                mDirtyFlags = 0x40000L;
        }
        // Schedules executeBindings for later rather than running it now, so several changes made
        // in a row are handled by one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, whether from a setter, an observable change or invalidateAll, means
        // executeBindings has work. The read is made under the lock so it sees writes from other
        // threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable by its BR id to the typed setter. It returns false for an id this
     * layout does not declare, so the caller knows the value was ignored. A value of the wrong
     * type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.detail1 == variableId) {
            setDetail1((PremiumDetailBinding) variable);
        }
        else if (BR.detail6 == variableId) {
            setDetail6((PremiumDetailBinding) variable);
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
        else if (BR.option == variableId) {
            setOption((PremiumOptionBinding) variable);
        }
        else if (BR.detail2 == variableId) {
            setDetail2((PremiumDetailBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each detail setter stores the reference, sets its own bit (detail1 0x800, detail6 0x1000,
     * detail4 0x2000, detail5 0x4000, detail3 0x8000), notifies listeners of the property, and
     * schedules a rebind. Views change only when executeBindings runs, and passing the same object
     * again still forces a reread.
     */
    public void setDetail1(@Nullable PremiumDetailBinding Detail1) {
        this.mDetail1 = Detail1;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.detail1);
        super.requestRebind();
    }
    public void setDetail6(@Nullable PremiumDetailBinding Detail6) {
        this.mDetail6 = Detail6;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.detail6);
        super.requestRebind();
    }
    public void setDetail4(@Nullable PremiumDetailBinding Detail4) {
        this.mDetail4 = Detail4;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.detail4);
        super.requestRebind();
    }
    public void setDetail5(@Nullable PremiumDetailBinding Detail5) {
        this.mDetail5 = Detail5;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.detail5);
        super.requestRebind();
    }
    public void setDetail3(@Nullable PremiumDetailBinding Detail3) {
        this.mDetail3 = Detail3;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.detail3);
        super.requestRebind();
    }
    public void setOption(@Nullable PremiumOptionBinding Option) {
        // The option bit 0x10000 appears in every option mask (0x5000b, 0x50003, 0x5000a, 0x50002,
        // 0x50100 and 0x50200). A new option therefore makes the next pass reread all of its
        // values and move all of its registrations to the new object.
        this.mOption = Option;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.option);
        super.requestRebind();
    }
    public void setDetail2(@Nullable PremiumDetailBinding Detail2) {
        // Detail2's bit 0x20000 sits outside the run 0x800 to 0x8000 used by the other details, so
        // its masks are 0x60000 and 0x60004 instead of following the 0x4x000 pattern.
        this.mDetail2 = Detail2;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.detail2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable changes. localFieldId is the slot passed to
        // updateRegistration, and it picks the handler whose bit equals 1 << localFieldId; for
        // example, slot 9 (detailedPrice) sets 0x200 and slot 10 (detail1 description) sets 0x400.
        // Returning true asks the base class to rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeOptionDetailedPeriodPromotionalTimeUnit((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeOptionDetailedPeriod((androidx.databinding.ObservableField<Period>) object, fieldId);
            case 2 :
                return onChangeDetail2Description((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeOptionDetailedPeriodRegularTimeUnit((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeDetail5Description((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeDetail4Description((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeDetail6Description((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeDetail3Description((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeOptionEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeOptionDetailedPrice((androidx.databinding.ObservableField<Price>) object, fieldId);
            case 10 :
                return onChangeDetail1Description((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOptionDetailedPeriodPromotionalTimeUnit(androidx.databinding.ObservableInt Option_detailedPeriod_promotionalTimeUnit, int fieldId) {
        // Only a whole-value change reported as BR._all marks the slot dirty, which is what the
        // ObservableInt, ObservableField and ObservableBoolean set methods report. Any other
        // property id returns false and requests no rebind. Every handler below follows this
        // pattern with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOptionDetailedPeriod(androidx.databinding.ObservableField<Period> Option_detailedPeriod, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 appears in masks 0x50003, 0x5000a and 0x50002. A new Period
                    // therefore refreshes the promotional unit, the regular unit and the
                    // promotional duration together, and re-registers both unit observables on the
                    // new Period.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail2Description(androidx.databinding.ObservableInt Detail2_description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOptionDetailedPeriodRegularTimeUnit(androidx.databinding.ObservableInt Option_detailedPeriod_regularTimeUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 sits only in the 0x5000a branch, so a regular-unit change rewrites
                    // textViewUnitTime and leaves the promotional texts alone.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail5Description(androidx.databinding.ObservableInt Detail5_description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail4Description(androidx.databinding.ObservableInt Detail4_description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail6Description(androidx.databinding.ObservableInt Detail6_description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail3Description(androidx.databinding.ObservableInt Detail3_description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOptionEnabled(androidx.databinding.ObservableBoolean Option_enabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x100 feeds the three visibilities derived from option.enabled: the
                    // free-trial frame, the progress bar and mboundView22.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail1Description(androidx.databinding.ObservableInt Detail1_description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOptionDetailedPrice(androidx.databinding.ObservableField<Price> Option_detailedPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Registered at slot 9, so its bit is 0x200 even though this handler is listed
                    // last. When renumbering, keep each bit equal to 1 << slot.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: first it reads the changed inputs into locals, re-registering each
     * observable it passes through, and then it writes only the views whose masks intersect the
     * snapshot. A snapshot of 0 touches no view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so a change arriving during the pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields into locals once keeps each object fixed for this pass, even if a
        // setter runs meanwhile.
        PremiumDetailBinding detail1 = mDetail1;
        PremiumDetailBinding detail6 = mDetail6;
        PremiumDetailBinding detail4 = mDetail4;
        PremiumDetailBinding detail5 = mDetail5;
        PremiumDetailBinding detail3 = mDetail3;
        PremiumOptionBinding option = mOption;
        PremiumDetailBinding detail2 = mDetail2;
        // Derived values start at 0 or null. Each write below uses the same mask as the read that
        // feeds it, so a default reaches a view only when that read ran and found null.
        int intDetail1Icon = 0;
        int intBooleanDetail1VisibleViewVISIBLEViewGONE = 0;
        int intDetail1Description = 0;
        int intDetail6Icon = 0;
        int intBooleanDetail6VisibleViewVISIBLEViewGONE = 0;
        int intDetail6Description = 0;
        int intDetail4Icon = 0;
        int intBooleanDetail4VisibleViewVISIBLEViewGONE = 0;
        int intDetail4Description = 0;
        int intDetail5Icon = 0;
        int intBooleanDetail5VisibleViewVISIBLEViewGONE = 0;
        int intDetail5Description = 0;
        int intDetail3Icon = 0;
        int intBooleanDetail3VisibleViewVISIBLEViewGONE = 0;
        int intDetail3Description = 0;
        int intDetail2Icon = 0;
        int intBooleanDetail2VisibleViewVISIBLEViewGONE = 0;
        int intDetail2Description = 0;
        int intOptionDetailedPeriodPromotionalTimeUnit = 0;
        int intOptionDetailedPeriodRegularTimeUnit = 0;
        java.lang.String optionDetailedPeriodPromotionalDuration = null;
        java.lang.String optionDetailedPriceRegular = null;
        int intBooleanOptionEnabledViewVISIBLEViewINVISIBLE = 0;
        int intBooleanOptionEnabledViewGONEViewVISIBLE = 0;
        int intBooleanOptionEnabledViewVISIBLEViewGONE = 0;

        // Detail1's mask is 0x40c00, the sum of invalidate 0x40000, setDetail1 0x800 and
        // description slot 0x400. If only the description changed (0x400), the outer test passes
        // but the inner 0x40800 test fails, so only the text is reread and only mboundView3 is
        // rewritten.
        if ((dirtyFlags & 0x40c00L) != 0) {
            if ((dirtyFlags & 0x40800L) != 0) {
                boolean booleanDetail1Visible = false;
                // A null detail leaves visible false, which gives GONE, and icon 0.
                if (detail1 != null) {
                    // read Detail1.visible
                    booleanDetail1Visible = detail1.getVisible();
                    // read Detail1.icon
                    intDetail1Icon = detail1.getIcon();
                }
                if (booleanDetail1Visible) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
                // read Detail1.visible ? View.VISIBLE : View.GONE
                intBooleanDetail1VisibleViewVISIBLEViewGONE = ((booleanDetail1Visible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // read Detail1.description
            ObservableInt detail1Description = detail1 != null ? detail1.getDescription() : null;
            // Re-registers slot 10 on each pass through this block. If the detail object was
            // replaced, the listener moves to the new description observable; a null description
            // removes it, so the old object's changes no longer reach onFieldChange.
            updateRegistration(10, detail1Description);
            // A missing description reads as 0.
            intDetail1Description = detail1Description != null ? detail1Description.get() : 0;
        }
        // Detail6 uses the same scheme: 0x41040 is invalidate plus setDetail6 0x1000 plus slot 6
        // (0x40), and visibility and icon are reread only when 0x41000 matches.
        if ((dirtyFlags & 0x41040L) != 0) {
            if ((dirtyFlags & 0x41000L) != 0) {
                boolean booleanDetail6Visible = false;
                if (detail6 != null) {
                    // read Detail6.visible
                    booleanDetail6Visible = detail6.getVisible();
                    // read Detail6.icon
                    intDetail6Icon = detail6.getIcon();
                }
                if (booleanDetail6Visible) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
                // read Detail6.visible ? View.VISIBLE : View.GONE
                intBooleanDetail6VisibleViewVISIBLEViewGONE = ((booleanDetail6Visible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // read Detail6.description
            ObservableInt detail6Description = detail6 != null ? detail6.getDescription() : null;
            updateRegistration(6, detail6Description);
            intDetail6Description = detail6Description != null ? detail6Description.get() : 0;
        }
        // Detail4's mask is 0x42020, the sum of invalidate, setDetail4 0x2000 and slot 5 (0x20).
        // setDetail4 alone gives 0x2000, which passes both tests, so the pass rereads visible,
        // icon and description and moves slot 5 to the new object's description.
        if ((dirtyFlags & 0x42020L) != 0) {
            if ((dirtyFlags & 0x42000L) != 0) {
                boolean booleanDetail4Visible = false;
                if (detail4 != null) {
                    // read Detail4.visible
                    booleanDetail4Visible = detail4.getVisible();
                    // read Detail4.icon
                    intDetail4Icon = detail4.getIcon();
                }
                if (booleanDetail4Visible) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
                // read Detail4.visible ? View.VISIBLE : View.GONE
                intBooleanDetail4VisibleViewVISIBLEViewGONE = ((booleanDetail4Visible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // read Detail4.description
            ObservableInt detail4Description = detail4 != null ? detail4.getDescription() : null;
            updateRegistration(5, detail4Description);
            intDetail4Description = detail4Description != null ? detail4Description.get() : 0;
        }
        // Detail5's mask is 0x44010: invalidate, setDetail5 0x4000 and slot 4 (0x10).
        if ((dirtyFlags & 0x44010L) != 0) {
            if ((dirtyFlags & 0x44000L) != 0) {
                boolean booleanDetail5Visible = false;
                if (detail5 != null) {
                    // read Detail5.icon
                    intDetail5Icon = detail5.getIcon();
                    // read Detail5.visible
                    booleanDetail5Visible = detail5.getVisible();
                }
                if (booleanDetail5Visible) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
                // read Detail5.visible ? View.VISIBLE : View.GONE
                intBooleanDetail5VisibleViewVISIBLEViewGONE = ((booleanDetail5Visible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // read Detail5.description
            ObservableInt detail5Description = detail5 != null ? detail5.getDescription() : null;
            updateRegistration(4, detail5Description);
            intDetail5Description = detail5Description != null ? detail5Description.get() : 0;
        }
        // Detail3's mask is 0x48080: invalidate, setDetail3 0x8000 and slot 7 (0x80).
        if ((dirtyFlags & 0x48080L) != 0) {
            if ((dirtyFlags & 0x48000L) != 0) {
                boolean booleanDetail3Visible = false;
                if (detail3 != null) {
                    // read Detail3.icon
                    intDetail3Icon = detail3.getIcon();
                    // read Detail3.visible
                    booleanDetail3Visible = detail3.getVisible();
                }
                if (booleanDetail3Visible) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
                // read Detail3.visible ? View.VISIBLE : View.GONE
                intBooleanDetail3VisibleViewVISIBLEViewGONE = ((booleanDetail3Visible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // read Detail3.description
            ObservableInt detail3Description = detail3 != null ? detail3.getDescription() : null;
            updateRegistration(7, detail3Description);
            intDetail3Description = detail3Description != null ? detail3Description.get() : 0;
        }
        // The option mask 0x5030b is the sum of invalidate, setOption 0x10000, detailedPrice
        // 0x200, enabled 0x100, regular unit 0x8, detailedPeriod 0x2 and promotional unit 0x1.
        // Each sub-block below re-tests its own subset of these bits.
        if ((dirtyFlags & 0x5030bL) != 0) {


            // Matches when either time unit, the period field or the option changed. The period
            // must be walked again to reach the unit observables, so even a unit-only change
            // re-registers slot 1 on the same field.
            if ((dirtyFlags & 0x5000bL) != 0) {

                    // read Option.detailedPeriod
                    ObservableField<Period> optionDetailedPeriod1 = option != null ? option.detailedPeriod : null;
                    // Reads the public detailedPeriod field, not a getter. A null option leaves
                    // the period null and clears slot 1's registration.
                    updateRegistration(1, optionDetailedPeriod1);


                    // read Option.detailedPeriod.get()
                    Period optionDetailedPeriod = optionDetailedPeriod1 != null ? optionDetailedPeriod1.get() : null;

                // Runs when the promotional unit (slot 0), the period or the option changed. A
                // null period or null unit reads as 0.
                if ((dirtyFlags & 0x50003L) != 0) {

                        // read Option.detailedPeriod.promotionalTimeUnit
                        ObservableInt optionDetailedPeriodPromotionalTimeUnit1 = optionDetailedPeriod != null ? optionDetailedPeriod.getPromotionalTimeUnit() : null;
                        updateRegistration(0, optionDetailedPeriodPromotionalTimeUnit1);


                        // read Option.detailedPeriod.promotionalTimeUnit.get()
                        intOptionDetailedPeriodPromotionalTimeUnit = optionDetailedPeriodPromotionalTimeUnit1 != null ? optionDetailedPeriodPromotionalTimeUnit1.get() : 0;
                }
                // Runs when the regular unit (slot 3, 0x8), the period bit 0x2 or the option bit
                // is set.
                if ((dirtyFlags & 0x5000aL) != 0) {

                        // read Option.detailedPeriod.regularTimeUnit
                        ObservableInt optionDetailedPeriodRegularTimeUnit1 = optionDetailedPeriod != null ? optionDetailedPeriod.getRegularTimeUnit() : null;
                        updateRegistration(3, optionDetailedPeriodRegularTimeUnit1);


                        // read Option.detailedPeriod.regularTimeUnit.get()
                        intOptionDetailedPeriodRegularTimeUnit = optionDetailedPeriodRegularTimeUnit1 != null ? optionDetailedPeriodRegularTimeUnit1.get() : 0;
                }
                // The promotional duration is read only under 0x50002, that is, when the Period
                // object or the option is replaced. It is not registered as an observable here, so
                // a change made to it inside the same Period does not refresh textViewFreeTime.
                // With a null period the duration stays null.
                if ((dirtyFlags & 0x50002L) != 0 && optionDetailedPeriod != null) {

                        // read Option.detailedPeriod.promotionalDuration
                        optionDetailedPeriodPromotionalDuration = optionDetailedPeriod.getPromotionalDuration();
                }
            }
            // Runs when enabled (slot 8) or the option changed. A null option or a null enabled
            // field counts as disabled.
            if ((dirtyFlags & 0x50100L) != 0) {


                    // read Option.enabled
                    ObservableBoolean optionEnabled = option != null ? option.enabled : null;
                    updateRegistration(8, optionEnabled);


                    // read Option.enabled.get()
                    boolean optionEnabled1 = optionEnabled != null ? optionEnabled.get() : false;
                if((dirtyFlags & 0x50100L) != 0) {
                    // One boolean yields three visibilities. When enabled: frame VISIBLE, progress
                    // bar GONE, mboundView22 VISIBLE. When disabled: frame INVISIBLE, progress bar
                    // VISIBLE, mboundView22 GONE.
                    if (optionEnabled1) {
                            dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x200000000L;
                    }
                }

                        // read Option.enabled.get() ? View.VISIBLE : View.GONE
                        intBooleanOptionEnabledViewVISIBLEViewGONE = ((optionEnabled1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                        // read Option.enabled.get() ? View.GONE : View.VISIBLE
                        intBooleanOptionEnabledViewGONEViewVISIBLE = ((optionEnabled1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                        // read Option.enabled.get() ? View.VISIBLE : View.INVISIBLE
                        intBooleanOptionEnabledViewVISIBLEViewINVISIBLE = ((optionEnabled1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Runs when detailedPrice (slot 9) or the option changed. A null field, Price or
            // regular string gives null text.
            if ((dirtyFlags & 0x50200L) != 0) {


                    // read Option.detailedPrice
                    ObservableField<Price> optionDetailedPrice1 = option != null ? option.detailedPrice : null;
                    updateRegistration(9, optionDetailedPrice1);


                    // read Option.detailedPrice.get()
                    Price optionDetailedPrice = optionDetailedPrice1 != null ? optionDetailedPrice1.get() : null;


                    // read Option.detailedPrice.get().getRegular()
                    optionDetailedPriceRegular = optionDetailedPrice != null ? optionDetailedPrice.getRegular() : null;
            }
        }
        // Detail2's mask is 0x60004: invalidate, setDetail2 0x20000 and slot 2 (0x4).
        if ((dirtyFlags & 0x60004L) != 0) {
            if ((dirtyFlags & 0x60000L) != 0) {
                boolean booleanDetail2Visible = false;
                if (detail2 != null) {
                    // read Detail2.visible
                    booleanDetail2Visible = detail2.getVisible();
                    // read Detail2.icon
                    intDetail2Icon = detail2.getIcon();
                }
                if (booleanDetail2Visible) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
                // read Detail2.visible ? View.VISIBLE : View.GONE
                intBooleanDetail2VisibleViewVISIBLEViewGONE = ((booleanDetail2Visible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // read Detail2.description
            ObservableInt detail2Description = detail2 != null ? detail2.getDescription() : null;
            updateRegistration(2, detail2Description);
            intDetail2Description = detail2Description != null ? detail2Description.get() : 0;
        }



        // From here on each view is written only when a bit feeding its value is in the snapshot,
        // using the same masks as the reads above.
        if ((dirtyFlags & 0x40000L) != 0) {

            // The listener object never changes, so it is installed only on a full invalidate pass
            // and later passes skip it.
            this.cardViewFreeTrial.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x50100L) != 0) {

            // INVISIBLE rather than GONE keeps the free-trial frame's layout space reserved while
            // the option is disabled.
            this.frameLayoutFreeTrial.setVisibility(intBooleanOptionEnabledViewVISIBLEViewINVISIBLE);
            this.mboundView21.setVisibility(intBooleanOptionEnabledViewGONEViewVISIBLE);
            this.mboundView22.setVisibility(intBooleanOptionEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40800L) != 0) {

            this.mboundView1.setVisibility(intBooleanDetail1VisibleViewVISIBLEViewGONE);
            // The icon value goes to the shared setSrcCompat adapter, and it is 0 when the detail
            // is null.
            BindingAdaptersKt.setSrcCompat(this.mboundView2, intDetail1Icon);
        }
        if ((dirtyFlags & 0x42000L) != 0) {

            this.mboundView10.setVisibility(intBooleanDetail4VisibleViewVISIBLEViewGONE);
            BindingAdaptersKt.setSrcCompat(this.mboundView11, intDetail4Icon);
        }
        if ((dirtyFlags & 0x42020L) != 0) {

            // Uses the int overload of setText, so the description value is treated as a string
            // resource id.
            this.mboundView12.setText(intDetail4Description);
        }
        if ((dirtyFlags & 0x44000L) != 0) {

            this.mboundView13.setVisibility(intBooleanDetail5VisibleViewVISIBLEViewGONE);
            BindingAdaptersKt.setSrcCompat(this.mboundView14, intDetail5Icon);
        }
        if ((dirtyFlags & 0x44010L) != 0) {

            this.mboundView15.setText(intDetail5Description);
        }
        if ((dirtyFlags & 0x41000L) != 0) {

            this.mboundView16.setVisibility(intBooleanDetail6VisibleViewVISIBLEViewGONE);
            BindingAdaptersKt.setSrcCompat(this.mboundView17, intDetail6Icon);
        }
        if ((dirtyFlags & 0x41040L) != 0) {

            this.mboundView18.setText(intDetail6Description);
        }
        // Uses detail1's outer mask, so a change to setDetail1, the description slot or a full
        // invalidate rewrites this text.
        if ((dirtyFlags & 0x40c00L) != 0) {

            this.mboundView3.setText(intDetail1Description);
        }
        if ((dirtyFlags & 0x60000L) != 0) {

            // Detail2's row of mboundView4, 5 and 6 follows masks 0x60000 and 0x60004.
            this.mboundView4.setVisibility(intBooleanDetail2VisibleViewVISIBLEViewGONE);
            BindingAdaptersKt.setSrcCompat(this.mboundView5, intDetail2Icon);
        }
        if ((dirtyFlags & 0x60004L) != 0) {

            this.mboundView6.setText(intDetail2Description);
        }
        if ((dirtyFlags & 0x48000L) != 0) {

            this.mboundView7.setVisibility(intBooleanDetail3VisibleViewVISIBLEViewGONE);
            BindingAdaptersKt.setSrcCompat(this.mboundView8, intDetail3Icon);
        }
        if ((dirtyFlags & 0x48080L) != 0) {

            this.mboundView9.setText(intDetail3Description);
        }
        if ((dirtyFlags & 0x50002L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text matches the current
            // text, so repeated passes with the same duration leave the view alone.
            TextViewBindingAdapter.setText(this.textViewFreeTime, optionDetailedPeriodPromotionalDuration);
        }
        if ((dirtyFlags & 0x50003L) != 0) {

            // The promotional unit is passed to setText(int), so it is treated as a string
            // resource id.
            this.textViewFreeUnitTime.setText(intOptionDetailedPeriodPromotionalTimeUnit);
        }
        if ((dirtyFlags & 0x50200L) != 0) {

            // The price text is rewritten only when the price field or the option changed, under
            // mask 0x50200.
            TextViewBindingAdapter.setText(this.textViewPrice, optionDetailedPriceRegular);
        }
        if ((dirtyFlags & 0x5000aL) != 0) {

            // The regular unit is also a string resource id, refreshed under 0x5000a by a unit,
            // period or option change.
            this.textViewUnitTime.setText(intOptionDetailedPeriodRegularTimeUnit);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // option != null
        boolean optionJavaLangObjectNull = false;
        // option
        PremiumOptionBinding option = mOption;



        // The check uses the option read once above, so with no option set the click does nothing.
        optionJavaLangObjectNull = (option) != (null);
        if (optionJavaLangObjectNull) {




            // Forwards the card click to whichever option was most recently passed to setOption.
            option.onClick();
        }
    }
}
