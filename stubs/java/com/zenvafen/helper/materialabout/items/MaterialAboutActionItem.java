// Stand-in for the maker's helper library (not published): an about-list row with icon, text, subtext and a click action.
package com.zenvafen.helper.materialabout.items;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialAboutActionItem extends MaterialAboutItem {
    private CharSequence text;
    private CharSequence subText;
    private int subTextRes;
    private int iconRes;
    private MaterialAboutItemOnClickAction onClickAction;

    public CharSequence getSubText() { return subText; }

    public void setSubText(CharSequence subText) { this.subText = subText; }

    @Override
    public View createView(Context context) {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            row.addView(icon, new LinearLayout.LayoutParams(pad * 2, pad * 2));
        }
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        TextView title = new TextView(context);
        title.setText(text);
        title.setTextSize(16);
        texts.addView(title);
        CharSequence sub = subText != null ? subText : subTextRes != 0 ? context.getText(subTextRes) : null;
        if (sub != null) {
            TextView subView = new TextView(context);
            subView.setText(sub);
            texts.addView(subView);
        }
        row.addView(texts);
        if (onClickAction != null) row.setOnClickListener(v -> onClickAction.onClick());
        return row;
    }

    public static class Builder {
        private final MaterialAboutActionItem item = new MaterialAboutActionItem();

        public Builder text(CharSequence text) { item.text = text; return this; }

        public Builder subText(CharSequence subText) { item.subText = subText; return this; }

        public Builder subText(int subTextRes) { item.subTextRes = subTextRes; return this; }

        public Builder icon(int iconRes) { item.iconRes = iconRes; return this; }

        public Builder setOnClickAction(MaterialAboutItemOnClickAction action) { item.onClickAction = action; return this; }

        public MaterialAboutActionItem build() { return item; }
    }
}
