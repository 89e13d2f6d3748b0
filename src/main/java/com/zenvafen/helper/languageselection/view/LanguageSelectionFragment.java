/*
 * Serves as the MVP view for picking a source ("from") and a target ("to") language. It reads the
 * three creation arguments, builds a horizontal list of recent languages and a vertical list of
 * all languages, and sends every tap to the presenter: the two header rows, the swap icon and the
 * list items (through AllLanguagesAdapter.Listener). The presenter calls back into the view
 * methods to fill the lists, highlight which side is being chosen, update flags and names, and run
 * the swap animation. Finished choices go to the host activity through
 * LanguageSelectionFragmentListener. Location permission goes through the generated
 * LanguageSelectionFragmentPermissionsDispatcher, and its outcome is passed back to the presenter.
 */
package com.zenvafen.helper.languageselection.view;

import android.Manifest;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.zenvafen.helper.R;
import com.zenvafen.helper.R2;
import com.zenvafen.helper.languageselection.LanguageSelectionInjector;
import com.zenvafen.helper.languageselection.presenter.LanguageSelectionPresenter;
import com.zenvafen.helper.languageselection.view.adapter.AllLanguagesAdapter;
import com.zenvafen.helper.languageselection.view.adapter.RecentLanguageAdapter;
import com.zenvafen.helper.translate.ExtendedLocale;
import com.zenvafen.helper.utils.ViewUtils;

import io.reactivex.Observable;

import java.util.LinkedList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;
import timber.log.Timber;

@RuntimePermissions
public class LanguageSelectionFragment extends MvpFragment<LanguageSelectionView,
        LanguageSelectionPresenter>
        implements LanguageSelectionView, AllLanguagesAdapter.Listener{

    public static final String TAG = "LanguageSelectionFragment";
    /**
     * Bundle keys written by create; onCreateView throws unless all three are present.
     */
    private static final String LANGUAGE_INDEX = "LANGUAGE_INDEX";
    private static final String IN_VOICE_TO_VOICE = "IN_VOICE_TO_VOICE";
    private static final String SHOW_SECOND_LANGUAGE = "SHOW_SECOND_LANGUAGE";

    @BindView(R2.id.recent_languages_card_view)
    CardView recentLanguagesCardView;
    @BindView(R2.id.fromFlagImageView)
    ImageView fromFlagImageView;
    @BindView(R2.id.fromIndicator)
    RelativeLayout fromLanguageIndicator;
    @BindView(R2.id.fromLanguageLayout)
    RelativeLayout fromLanguageLayout;
    @BindView(R2.id.fromLanguageTextView)
    TextView fromLanguageTextView;
    @BindView(R2.id.recentLanguagesRecyclerView)
    RecyclerView recentLanguagesRecyclerView;
    @BindView(R2.id.allLanguageRecyclerView)
    RecyclerView allLanguageRecyclerView;
    @BindView(R2.id.swapImageView)
    ImageView swapImageView;
    @BindView(R2.id.toFlagImageView)
    ImageView  toFlagImageView;
    @BindView(R2.id.toIndicator)
    RelativeLayout toLanguageIndicator;
    @BindView(R2.id.toLanguageLayout)
    RelativeLayout toLanguageLayout;
    @BindView(R2.id.toLanguageTextView)
    TextView toLanguageTextView;
    @BindView(R2.id.selectSecondLanguages)
    RelativeLayout selectSecondLanguageLayout;

    /**
     * Implemented by the host activity, which onAttach casts to this type; every call through it
     * is skipped while the fragment is detached.
     */
    public interface LanguageSelectionFragmentListener {
        void finishLanguageSelection();
        void finishSearch();
        void onSelectedFromLanguage();
        void onSelectedToLanguage();
    }

    /**
     * Null before onAttach and after onDetach, so each use is guarded by a null check.
     */
    private LanguageSelectionFragmentListener listener;
    private RecentLanguageAdapter recentLanguageAdapter;
    /**
     * Only assigned in initAllLanguagesAdapter, so the methods that use it without a null check
     * need the presenter to have called that method first.
     */
    private AllLanguagesAdapter mAllLanguagesAdapter;
    /**
     * Copied from the arguments in onCreateView and handed to the AllLanguagesAdapter constructor.
     */
    private boolean mInVoiceToVoice;
    private boolean mShowSecondLanguage;
    /**
     * Set when a swap animation starts and cleared only when the fade-in of the from row ends, so
     * swaps requested in between are ignored.
     */
    private boolean playingAnimation;
    private int mLanguageIndex;

    /**
     * The only shown way to supply the required arguments; for example create(1, true, false)
     * stores index 1 and voice-to-voice mode, and hides the swap icon and the second-language row.
     */
    public static LanguageSelectionFragment create(int languageIndex, boolean inVoiceToVoice,
                                                   boolean showSecondLanguage) {
        Bundle bundle = new Bundle();
        bundle.putInt(LANGUAGE_INDEX, languageIndex);
        bundle.putBoolean(IN_VOICE_TO_VOICE, inVoiceToVoice);
        bundle.putBoolean(SHOW_SECOND_LANGUAGE, showSecondLanguage);
        LanguageSelectionFragment fragment = new LanguageSelectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observable.just emits at once on subscribe, so the zip pairs the language index with the
        // voice-to-voice flag and calls presenter.start synchronously, before the visibility lines
        // below run; an error thrown by start is only logged.
        Observable.just(getArguments())
                .subscribe(arguments -> Observable.zip(
                        Observable.just(arguments.getInt(LANGUAGE_INDEX)),
                        Observable.just(arguments.getBoolean(IN_VOICE_TO_VOICE, false)),
                        Pair::new)
                        .subscribe(pair -> presenter.start(pair.first, pair.second),
                                e -> Timber.v("PAIR")),
                        Throwable::printStackTrace);
        // The swap icon and the second-language row only make sense when a second language is
        // shown, so both are hidden together otherwise.
        boolean showSecondLanguage = getArguments().getBoolean(SHOW_SECOND_LANGUAGE);
        swapImageView.setVisibility(showSecondLanguage ? View.VISIBLE : View.GONE);
        selectSecondLanguageLayout.setVisibility(showSecondLanguage ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement
        // LanguageSelectionFragmentListener.
        listener = (LanguageSelectionFragmentListener) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, before any view exists, and attached to the recycler
        // view each time onCreateView runs.
        recentLanguageAdapter = new RecentLanguageAdapter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // All three keys must be present; create writes them, so a fragment built any other way
        // fails here.
        if(arguments == null || !arguments.containsKey(LANGUAGE_INDEX) ||
                !arguments.containsKey(IN_VOICE_TO_VOICE) || !arguments.containsKey(SHOW_SECOND_LANGUAGE)) {
            throw new IllegalArgumentException(
                    "No ha indicado los parámetros necesarios. Llame al método create(int, boolean, boolean)");
        }

        mLanguageIndex = arguments.getInt(LANGUAGE_INDEX);
        mInVoiceToVoice = arguments.getBoolean(IN_VOICE_TO_VOICE);
        mShowSecondLanguage = arguments.getBoolean(SHOW_SECOND_LANGUAGE);
        // Inflated without attaching; the fragment manager adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_generic_language_selection, container, false);
        // Must run before any @BindView field is touched, including the listeners set just below.
        ButterKnife.bind(this, view);

        fromLanguageLayout.setOnClickListener(v -> presenter.onClickedFromLanguage());
        toLanguageLayout.setOnClickListener(v -> presenter.onClickedToLanguage());
        swapImageView.setOnClickListener(v -> presenter.onClickedSwapLanguages());

        // The recent languages scroll horizontally, and the snap helper aligns the nearest item to
        // the start edge when a fling ends.
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.HORIZONTAL, false);
        recentLanguagesRecyclerView.setLayoutManager(layoutManager);
        recentLanguagesRecyclerView.setAdapter(recentLanguageAdapter);
        recentLanguagesRecyclerView.setNestedScrollingEnabled(false);
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(recentLanguagesRecyclerView);
        return view;
    }

    @Override
    public void onDestroy() {
        // The presenter is told before the base class tears the fragment down.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The generated dispatcher decides from the grant results whether to call
        // onLocationPermissionGranted or showDeniedPermission.
        LanguageSelectionFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Run by the dispatcher once the location permissions are held, either at once or after the
     * user accepts the system prompt.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationPermissionGranted() {
        Timber.i("Concedido permiso de localizacion");
        presenter.onLocationPermissionGranted();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showDeniedPermission() {
        Timber.w("Rechazado permiso de localizacion");
        presenter.onLocationPermissionDenied();
    }

    @Override
    public void askForLocalizedLanguage() {
        // The generated method checks the location permissions and requests them if needed; the
        // result arrives through one of the two annotated methods above.
        LanguageSelectionFragmentPermissionsDispatcher.onLocationPermissionGrantedWithPermissionCheck(this);
    }

    @NonNull
    @Override
    public LanguageSelectionPresenter createPresenter() {
        // The host activity or else the Application must implement LanguageSelectionInjector, or this cast throws.
        LanguageSelectionInjector injector = getActivity() instanceof LanguageSelectionInjector
                ? (LanguageSelectionInjector) getActivity()
                : (LanguageSelectionInjector) getActivity().getApplication();
        return injector.getLanguageSelectionPresenter();
    }

    @Override
    public void finishLanguageSelection() {
        if(listener != null) {
            listener.finishLanguageSelection();
        }
    }

    @Override
    public void finishSearch() {
        if(listener != null) {
            listener.finishSearch();
        }
    }

    @Override
    public void goPremium() {
        // The premium banner needs an activity, so nothing is shown while the fragment is
        // detached.
        FragmentActivity activity = getActivity();
        if(activity != null) {
            presenter.showPremiumBanner(activity);
        }
    }

    @Override
    public void hideRecentLanguages() {
        recentLanguagesCardView.setVisibility(View.GONE);
    }

    /**
     * Marks the locale as selected in the all-languages list and scrolls only when that row is off
     * screen. The auto entry leaves index at -1, so it never scrolls, and a negative index from
     * the adapter also skips scrolling. With rows 10 to 18 fully visible, index 4 is above the
     * first visible row and index 25 is below the last fully visible one; in both cases the row is
     * scrolled to the top. Index 12 leaves the list as it is.
     */
    private void updateFromOrToLanguage(ExtendedLocale locale) {
        int index = -1;
        if(locale.isAuto()) {
            mAllLanguagesAdapter.setSelectedAuto();
        }else
            index = mAllLanguagesAdapter.setSelectedLocale(locale);

        if(index >= 0) {
            LinearLayoutManager llm = (LinearLayoutManager)
                    allLanguageRecyclerView.getLayoutManager();
            if(llm != null) {
                int minPosition = llm.findFirstVisibleItemPosition();
                // -1 means no rows are laid out yet, so the comparison is skipped.
                if(minPosition != -1) {
                    if(minPosition > index) {
                        llm.scrollToPositionWithOffset(index, 0);
                        return;
                    }
                }
                int maxPosition = llm.findLastCompletelyVisibleItemPosition();
                // Uses the last completely visible row, so a row that is only partly cut off at
                // the bottom also triggers a scroll.
                if(maxPosition != -1 && maxPosition < index) {
                    llm.scrollToPositionWithOffset(index, 0);
                }

            }
        }
    }

    @Override
    public void initAllLanguagesAdapter(boolean enableGeoDetection) {
        // The adapter is built here rather than in onCreate because the geo-detection flag comes
        // from the presenter; setEnableAutoDetect, setEnableGeoLocated, updateLocalizedLanguage
        // and updateFromOrToLanguage all rely on this having run.
        mAllLanguagesAdapter = new AllLanguagesAdapter(this, enableGeoDetection, mInVoiceToVoice);
        mAllLanguagesAdapter.setEnableGeoDetect(enableGeoDetection);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL, false);
        allLanguageRecyclerView.setLayoutManager(layoutManager);
        allLanguageRecyclerView.setAdapter(mAllLanguagesAdapter);
        // Disabling nested scrolling keeps this list out of nested scroll handling with any
        // scrolling parent.
        allLanguageRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onAutoDetectClick() {
        // Each adapter callback is forwarded to the presenter unchanged; the presenter decides
        // what a tap means for the current side.
        presenter.onSelectedAuto();
    }

    @Override
    public void onExtendedLocaleClick(ExtendedLocale locale) {
        presenter.onSelectedLanguage(locale);
    }

    @Override
    public void onGeoDetectClick() {
        presenter.onSelectedGeo();
    }

    @Override
    public void playSwapAnimation() {
        if(playingAnimation) {
            //Evitar ejecutar más de una animación a la vez
            return;
        }
        // Order of the swap: the icon rotates, both rows fade out, the presenter swaps the
        // languages once the to-row fade-out ends, and then both rows fade back in. The flag is
        // cleared when the from-row fade-in ends.
        playingAnimation = true;
        playRotateSwapAnimation();
        Runnable r = () -> playingAnimation = false;
        playFadeOutAnimation(()->{
            presenter.onSwappedLanguages();
            playFadeIn(r);
        });
    }

    /**
     * Attaches the fade-in animations with setAnimation and makes both rows visible; only the
     * from-row animation carries the listener, so r runs when that one ends.
     */
    private void playFadeIn(Runnable r) {
        Animation animationSwapFromLanguage = AnimationUtils.loadAnimation(
                getActivity(), R.anim.fade_in_move_left);
        animationSwapFromLanguage.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                r.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        Animation animationSwapToLanguage = AnimationUtils.loadAnimation(
                getActivity(), R.anim.fade_in_move_right);
        fromLanguageLayout.setAnimation(animationSwapFromLanguage);
        toLanguageLayout.setAnimation(animationSwapToLanguage);
        fromLanguageLayout.setVisibility(View.VISIBLE);
        toLanguageLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Both rows are started here, but only the to-row animation has a listener, so r (the
     * presenter swap and the fade-in) runs when that animation ends.
     */
    private void playFadeOutAnimation(Runnable r) {
        Animation animationSwapToLanguage = AnimationUtils.loadAnimation(
                getActivity(), R.anim.fade_out_move_left);
        animationSwapToLanguage.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                r.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        Animation animationSwapFromLanguage = AnimationUtils.loadAnimation(
                getActivity(), R.anim.fade_out_move_right);
        fromLanguageLayout.startAnimation(animationSwapFromLanguage);
        toLanguageLayout.startAnimation(animationSwapToLanguage);
    }

    private void playRotateSwapAnimation() {
        // rotationYBy is relative, so each swap adds another 180 degrees and the icon turns over
        // every time.
        swapImageView.animate()
                .rotationYBy(180f)
                .setDuration(250)
                .start();
    }

    @Override
    public void runOnUiThread(Runnable r) {
        // Runnables sent while no activity is attached are dropped, not queued.
        if(getActivity() != null)
            getActivity().runOnUiThread(r);
    }

    @Override
    public void searchLanguage(String query) {
        presenter.onSearchedLanguages(query);
    }

    @Override
    public void selectLanguage(ExtendedLocale locale) {
        presenter.onSelectedLanguage(locale);
    }

    @Override
    public void setEnableAutoDetect(boolean enableAutoDetect) {
       // Throws NullPointerException if called before initAllLanguagesAdapter has created the
       // adapter.
       mAllLanguagesAdapter.setEnableAutoDetect(enableAutoDetect);
    }

    @Override
    public void setEnableGeoLocated(boolean enableGeoLocated) {
        mAllLanguagesAdapter.setEnableGeoDetect(enableGeoLocated);
    }

    @Override
    public void showAllLanguages(List<ExtendedLocale> locales) {
        //Evitar modificar la lista original
        LinkedList<ExtendedLocale> languages = new LinkedList<>();
        // The auto-detect entry is dropped because the adapter shows it through its own setting;
        // for example [auto, en, es] becomes [en, es].
        for(ExtendedLocale locale : locales) {
            if(!locale.isAuto()) {
                languages.add(locale);
            }
        }

        mAllLanguagesAdapter.setLocales(languages);
        // A new list, such as a search result, always starts at its first row.
        allLanguageRecyclerView.scrollToPosition(0);
    }

    @Override
    public void showFromLanguage() {
        // Slides the to indicator 100 pixels down and the from indicator back to 0 over 300 ms,
        // then highlights the from label in bold primary colour; showToLanguage does the mirror
        // image.
        toLanguageIndicator.animate()
                .translationY(100)
                .setDuration(300)
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();
        fromLanguageIndicator.animate()
                .translationY(0)
                .setDuration(300)
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();
        fromLanguageTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
        fromLanguageTextView.setTypeface(null, Typeface.BOLD);

        toLanguageTextView.setTextColor(getResources().getColor(R.color.black));
        toLanguageTextView.setTypeface(null, Typeface.NORMAL);
    }

    @Override
    public void showRecentLanguages() {
        recentLanguagesCardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToLanguage() {
        fromLanguageIndicator.animate()
                .translationY(100)
                .setDuration(300)
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();
        toLanguageIndicator.animate()
                .translationY(0)
                .setDuration(300)
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();
        // The label colours are posted through runOnUiThread here, so they are skipped if the
        // fragment is detached.
        runOnUiThread(()->{
            toLanguageTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
            toLanguageTextView.setTypeface(null, Typeface.BOLD);

            fromLanguageTextView.setTextColor(getResources().getColor(R.color.black));
            fromLanguageTextView.setTypeface(null, Typeface.NORMAL);
        });
    }

    @Override
    public void showTooltipForBackButton(Toolbar toolbar) {
        // Finds the back button by checking each toolbar child that is an ImageButton and
        // comparing its drawable with the navigation icon by reference; each match gets the
        // tooltip below it.
        int childCount = toolbar.getChildCount();
        for(int i = 0; i < childCount; i++) {
            View childAt = toolbar.getChildAt(i);
            if(childAt instanceof ImageButton) {
                ImageButton button = (ImageButton) childAt;
                if(button.getDrawable() == toolbar.getNavigationIcon()) {
                    ViewUtils.showTooltip(getContext(),
                            button, R.string.click_to_return, Gravity.BOTTOM, null);
                }
            }
        }
    }

    @Override
    public void updateFromLanguage(ExtendedLocale locale, boolean closeList, boolean notifyAdapter) {
        // A null locale leaves the header unchanged but can still close the list. notifyAdapter
        // false updates only the header, without selecting or scrolling in the list.
        if(locale != null) {
            fromFlagImageView.setImageResource(locale.getFlagId());
            fromLanguageTextView.setText(locale.getDisplayLanguage());
            if(notifyAdapter) updateFromOrToLanguage(locale);
        }
        // closeList tells the host that the from language has been chosen.
        if(listener != null && closeList) {
            listener.onSelectedFromLanguage();
        }
    }

    @Override
    public void updateLocalizedLanguage(boolean geoLocated, String cc, int languageIndex) {
        // Passes the geolocation result (the located flag, cc and the language index) to the
        // adapter's geo entry.
        mAllLanguagesAdapter.setGeoData(geoLocated, cc, languageIndex);
    }

    @Override
    public void updateRecentLanguages(List<ExtendedLocale> locales) {
        // Shows the card again even if hideRecentLanguages hid it earlier, and scrolls back to the
        // first recent language.
        recentLanguagesCardView.setVisibility(View.VISIBLE);
        recentLanguageAdapter.setExtendedLocales(locales);
        recentLanguagesRecyclerView.scrollToPosition(0);
    }

    @Override
    public void updateToLanguage(ExtendedLocale locale, boolean closeList, boolean notifyAdapter) {
        if(locale != null) {
            toFlagImageView.setImageResource(locale.getFlagId());
            toLanguageTextView.setText(locale.getDisplayLanguage());
            if(notifyAdapter) updateFromOrToLanguage(locale);
        }
        if(listener != null && closeList) {
            listener.onSelectedToLanguage();
        }
    }

    @Override
    public void youCantSelectAuto() {
        // Shown when the presenter rejects auto-detect for the side being chosen.
        Toast.makeText(getActivity(), getString(R.string.select_autodetect), Toast.LENGTH_SHORT).show();
    }
}
