// Generated code from Butter Knife. Do not modify!
package com.zenvafen.helper.languageselection.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvafen.helper.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the fragment's view fields when constructed and clears them in unbind. Each instance
 * serves one fragment and can be unbound only once.
 */
public class LanguageSelectionFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private LanguageSelectionFragment target;

  /**
   * Needs the inflated layout as source. findRequiredViewAsType throws if an id is not found in
   * source, and the quoted field name appears in its error message.
   */
  @UiThread
  public LanguageSelectionFragment_ViewBinding(LanguageSelectionFragment target, View source) {
    this.target = target;

    // The quoted field text only feeds error messages. The resource id and the class must match
    // the layout.
    target.recentLanguagesCardView = Utils.findRequiredViewAsType(source, R.id.recent_languages_card_view, "field 'recentLanguagesCardView'", CardView.class);
    target.fromFlagImageView = Utils.findRequiredViewAsType(source, R.id.fromFlagImageView, "field 'fromFlagImageView'", ImageView.class);
    target.fromLanguageIndicator = Utils.findRequiredViewAsType(source, R.id.fromIndicator, "field 'fromLanguageIndicator'", RelativeLayout.class);
    target.fromLanguageLayout = Utils.findRequiredViewAsType(source, R.id.fromLanguageLayout, "field 'fromLanguageLayout'", RelativeLayout.class);
    target.fromLanguageTextView = Utils.findRequiredViewAsType(source, R.id.fromLanguageTextView, "field 'fromLanguageTextView'", TextView.class);
    target.recentLanguagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recentLanguagesRecyclerView, "field 'recentLanguagesRecyclerView'", RecyclerView.class);
    target.allLanguageRecyclerView = Utils.findRequiredViewAsType(source, R.id.allLanguageRecyclerView, "field 'allLanguageRecyclerView'", RecyclerView.class);
    target.swapImageView = Utils.findRequiredViewAsType(source, R.id.swapImageView, "field 'swapImageView'", ImageView.class);
    target.toFlagImageView = Utils.findRequiredViewAsType(source, R.id.toFlagImageView, "field 'toFlagImageView'", ImageView.class);
    target.toLanguageIndicator = Utils.findRequiredViewAsType(source, R.id.toIndicator, "field 'toLanguageIndicator'", RelativeLayout.class);
    target.toLanguageLayout = Utils.findRequiredViewAsType(source, R.id.toLanguageLayout, "field 'toLanguageLayout'", RelativeLayout.class);
    target.toLanguageTextView = Utils.findRequiredViewAsType(source, R.id.toLanguageTextView, "field 'toLanguageTextView'", TextView.class);
    target.selectSecondLanguageLayout = Utils.findRequiredViewAsType(source, R.id.selectSecondLanguages, "field 'selectSecondLanguageLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local and the field cleared before the views are nulled, so a repeated call
    // fails at the check instead of running again.
    LanguageSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment holding no references to these views.
    target.recentLanguagesCardView = null;
    target.fromFlagImageView = null;
    target.fromLanguageIndicator = null;
    target.fromLanguageLayout = null;
    target.fromLanguageTextView = null;
    target.recentLanguagesRecyclerView = null;
    target.allLanguageRecyclerView = null;
    target.swapImageView = null;
    target.toFlagImageView = null;
    target.toLanguageIndicator = null;
    target.toLanguageLayout = null;
    target.toLanguageTextView = null;
    target.selectSecondLanguageLayout = null;
  }
}
