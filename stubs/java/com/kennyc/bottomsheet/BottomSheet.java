// Stand-in for com.kennyc:bottomsheet (not served here): shows a menu resource's items as rows of a
// material bottom sheet dialog and tells the listener which one was picked. Ads in the sheet: none served.
package com.kennyc.bottomsheet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheet extends BottomSheetDialog {

    private int dismissEvent;

    @SuppressLint("RestrictedApi")
    BottomSheet(Builder b) {
        super(b.context, b.style);
        MenuBuilder menu = new MenuBuilder(b.context);
        if (b.menuRes != 0) new MenuInflater(b.context).inflate(b.menuRes, menu);
        int pad = (int) (16 * b.context.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(b.context);
        list.setOrientation(LinearLayout.VERTICAL);
        if (b.titleRes != 0) {
            TextView title = new TextView(b.context);
            title.setText(b.titleRes);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setPadding(pad, pad, pad, pad);
            list.addView(title);
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            TextView row = new TextView(b.context);
            row.setId(item.getItemId());
            // Each row shows only the item's title text; menu item icons are not drawn, unlike the
            // library's rows.
            row.setText(item.getTitle());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setPadding(pad, pad, pad, pad);
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(v -> {
                dismissEvent = 1;
                if (b.listener != null) b.listener.onSheetItemSelected(this, item, null);
                dismiss();
            });
            list.addView(row);
        }
        setContentView(list);
        setOnShowListener(d -> { if (b.listener != null) b.listener.onSheetShown(this, null); });
        setOnDismissListener(d -> { if (b.listener != null) b.listener.onSheetDismissed(this, null, dismissEvent); });
    }

    public static class Builder {
        private final Context context;
        private final int style;
        private int menuRes, titleRes;
        private BottomSheetListener listener;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int style) {
            this.context = context;
            this.style = style;
        }

        public Builder setSheet(int menuRes) { this.menuRes = menuRes; return this; }
        public Builder setTitle(int titleRes) { this.titleRes = titleRes; return this; }
        public Builder setListener(BottomSheetListener listener) { this.listener = listener; return this; }

        /** The ad network stand-in serves no ad, so the sheet shows no ad row. */
        public Builder setAd(String adUnitId) { return this; }

        public BottomSheet create() { return new BottomSheet(this); }

        public BottomSheet show() {
            BottomSheet sheet = create();
            sheet.show();
            return sheet;
        }
    }
}
