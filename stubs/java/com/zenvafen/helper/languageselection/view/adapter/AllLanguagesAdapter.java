// Stand-in for the helper library's list of all languages (not published): optional rows for automatic
// detection and for the location's language, then one row per language; the selected row is bold.
package com.zenvafen.helper.languageselection.view.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvafen.helper.R;
import com.zenvafen.helper.translate.ExtendedLocale;

import java.util.ArrayList;
import java.util.List;

public class AllLanguagesAdapter extends RecyclerView.Adapter<AllLanguagesAdapter.Holder> {

    public interface Listener {
        void onAutoDetectClick();

        void onExtendedLocaleClick(ExtendedLocale locale);

        void onGeoDetectClick();
    }

    private final Listener listener;
    private List<ExtendedLocale> locales = new ArrayList<>();
    private boolean enableAutoDetect;
    private boolean enableGeoDetect;
    private boolean autoSelected;
    private ExtendedLocale selected;
    private String geoCountry;

    /** inVoiceToVoice needs no other rows here: the presenter already disables automatic detection. */
    public AllLanguagesAdapter(Listener listener, boolean enableGeoDetection, boolean inVoiceToVoice) {
        this.listener = listener;
        this.enableGeoDetect = enableGeoDetection;
    }

    private int headerCount() {
        return (enableAutoDetect ? 1 : 0) + (enableGeoDetect ? 1 : 0);
    }

    public void setLocales(List<ExtendedLocale> locales) {
        this.locales = locales;
        notifyDataSetChanged();
    }

    public void setEnableAutoDetect(boolean enableAutoDetect) {
        this.enableAutoDetect = enableAutoDetect;
        notifyDataSetChanged();
    }

    public void setEnableGeoDetect(boolean enableGeoDetect) {
        this.enableGeoDetect = enableGeoDetect;
        notifyDataSetChanged();
    }

    public void setGeoData(boolean geoLocated, String cc, int languageIndex) {
        geoCountry = geoLocated ? cc : null;
        notifyDataSetChanged();
    }

    public void setSelectedAuto() {
        autoSelected = true;
        selected = null;
        notifyDataSetChanged();
    }

    /** Returns the adapter position of the locale, or -1 when it is not listed. */
    public int setSelectedLocale(ExtendedLocale locale) {
        autoSelected = false;
        selected = locale;
        notifyDataSetChanged();
        int index = locales.indexOf(locale);
        return index < 0 ? -1 : index + headerCount();
    }

    @Override
    public int getItemCount() {
        return headerCount() + locales.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (enableAutoDetect && position == 0) {
            holder.bind(R.drawable.lib_language_auto, holder.text(R.string.lib_language_auto), autoSelected);
            holder.itemView.setOnClickListener(v -> listener.onAutoDetectClick());
        } else if (enableGeoDetect && position == (enableAutoDetect ? 1 : 0)) {
            String text = geoCountry == null ? holder.text(R.string.lib_language_geo)
                    : holder.itemView.getContext().getString(R.string.lib_language_geo_detected, geoCountry);
            holder.bind(R.drawable.lib_language_flag, text, false);
            holder.itemView.setOnClickListener(v -> listener.onGeoDetectClick());
        } else {
            ExtendedLocale locale = locales.get(position - headerCount());
            holder.bind(locale.getFlagId(), locale.getDisplayLanguage(), locale == selected);
            holder.itemView.setOnClickListener(v -> listener.onExtendedLocaleClick(locale));
        }
    }

    /** A language row (lib_language_item), also used by the recent languages. */
    public static class Holder extends RecyclerView.ViewHolder {
        private final ImageView flag;
        private final TextView name;

        public Holder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.lib_language_item, parent, false));
            flag = itemView.findViewById(R.id.lib_language_item_flag);
            name = itemView.findViewById(R.id.lib_language_item_name);
        }

        String text(int resId) {
            return itemView.getContext().getString(resId);
        }

        public void bind(int flagId, String text, boolean selected) {
            flag.setImageResource(flagId);
            name.setText(text);
            name.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
