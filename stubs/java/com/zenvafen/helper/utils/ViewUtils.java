// Stand-in for the helper library's ViewUtils (not published): a tooltip is a small popup with the text
// beside the anchor; a tap on it or outside closes it.
package com.zenvafen.helper.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** Shows the text below the anchor for Gravity.BOTTOM, above it otherwise. */
    public static PopupWindow showTooltip(Context context, View anchor, @StringRes int text, int gravity,
                                          @Nullable PopupWindow.OnDismissListener onDismiss) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(24, 12, 24, 12);
        PopupWindow popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(onDismiss);
        textView.setOnClickListener(v -> popup.dismiss());
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int yOff = gravity == Gravity.BOTTOM ? 0 : -(anchor.getHeight() + textView.getMeasuredHeight());
        popup.showAsDropDown(anchor, 0, yOff);
        return popup;
    }
}
