// Example host for the helper library's LanguageSelectionFragment (not the maker's code): it provides the
// presenter, shows the last language chosen, passes the search box's query to the fragment and clears it
// when the fragment ends the search. Start it by intent.
package com.zenvafen.helper.languageselection.example;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenvafen.helper.languageselection.LanguageSelectionInjector;
import com.zenvafen.helper.languageselection.presenter.LanguageSelectionPresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionFragment;
import com.zenvafen.musicconverter.R;

public class LanguageSelectionExampleActivity extends AppCompatActivity
        implements LanguageSelectionInjector, LanguageSelectionFragment.LanguageSelectionFragmentListener {

    private LanguageSelectionPresenter presenter;
    private LanguageSelectionFragment fragment;
    private EditText search;
    private TextView selection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        search = new EditText(this);
        search.setSingleLine();
        search.setHint(R.string.lib_language_search);
        search.setOnEditorActionListener((v, actionId, event) -> {
            fragment.searchLanguage(v.getText().toString());
            return true;
        });
        selection = new TextView(this);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.lib_language_example_container);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(toolbar);
        root.addView(search);
        root.addView(selection);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.lib_language_example_container, LanguageSelectionFragment.create(0, false, true),
                            LanguageSelectionFragment.TAG)
                    .commitNow();
        }
        fragment = (LanguageSelectionFragment) getSupportFragmentManager().findFragmentByTag(LanguageSelectionFragment.TAG);
        toolbar.post(() -> fragment.showTooltipForBackButton(toolbar));
    }

    @Override
    public LanguageSelectionPresenter getLanguageSelectionPresenter() {
        if (presenter == null) presenter = new LanguageSelectionPresenter(this);
        return presenter;
    }

    @Override
    public void finishLanguageSelection() {
        finish();
    }

    @Override
    public void finishSearch() {
        search.setText("");
    }

    @Override
    public void onSelectedFromLanguage() {
        selection.setText("From: " + presenter.getFromLanguage());
    }

    @Override
    public void onSelectedToLanguage() {
        selection.setText("To: " + presenter.getToLanguage());
    }
}
