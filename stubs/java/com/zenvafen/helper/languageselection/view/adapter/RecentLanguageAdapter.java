// Stand-in for the helper library's recent languages row (not published): a tap selects the language.
package com.zenvafen.helper.languageselection.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvafen.helper.languageselection.view.LanguageSelectionView;
import com.zenvafen.helper.translate.ExtendedLocale;

import java.util.ArrayList;
import java.util.List;

public class RecentLanguageAdapter extends RecyclerView.Adapter<AllLanguagesAdapter.Holder> {
    private final LanguageSelectionView view;
    private List<ExtendedLocale> locales = new ArrayList<>();

    public RecentLanguageAdapter(LanguageSelectionView view) {
        this.view = view;
    }

    public void setExtendedLocales(List<ExtendedLocale> locales) {
        this.locales = new ArrayList<>(locales);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return locales.size();
    }

    @NonNull
    @Override
    public AllLanguagesAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AllLanguagesAdapter.Holder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull AllLanguagesAdapter.Holder holder, int position) {
        ExtendedLocale locale = locales.get(position);
        holder.bind(locale.getFlagId(), locale.getDisplayLanguage(), false);
        holder.itemView.setOnClickListener(v -> view.selectLanguage(locale));
    }
}
