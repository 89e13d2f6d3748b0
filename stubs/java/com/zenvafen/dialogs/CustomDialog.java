// Stand-in for the maker's dialogs library (com.zenvafen.dialogs, not published): a dialog with title,
// icon, message, an optional text input, up to two buttons and a container for a native ad.
package com.zenvafen.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sellevex.mediacion.core.LoadingAdListener;
import com.sellevex.mediacion.core.NativeAdDelegate;
import com.sellevex.mediacion.core.NativeAdMediationDelegate;

public class CustomDialog extends DialogFragment {

    public static final String TAG = "CustomDialog";

    public enum CustomDialogButton { POSITIVE, NEGATIVE, NEUTRAL }

    public interface ButtonListener {
        void onButtonClicked(CustomDialogButton button);
    }

    /** Told the input's text (trimmed) with the button that closed the dialog. */
    public interface InputValueListener {
        void onInputValue(CustomDialogButton button, String value);
    }

    /** Gives the dialog the native ad that fills its ad container. */
    public interface ProvideNativeAdDelegateListener {
        NativeAdMediationDelegate provideNativeAdDelegate(@NonNull ViewGroup container);
    }

    private Builder builder;
    private ButtonListener buttonListener;
    private InputValueListener inputValueListener;
    private NativeAdMediationDelegate nativeAd;
    private EditText input;

    public void setButtonListener(ButtonListener listener) {
        this.buttonListener = listener;
    }

    public void setInputValueListener(InputValueListener listener) {
        this.inputValueListener = listener;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        if (builder == null) { // recreated by the system without its content
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        setCancelable(builder.cancelable);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad / 2, pad, 0);
        if (builder.message != null) {
            TextView message = new TextView(context);
            message.setText(builder.message);
            body.addView(message);
        }
        if (builder.inputHint != null) {
            input = new EditText(context);
            input.setSingleLine(true);
            input.setHint(builder.inputHint);
            body.addView(input);
        }
        if (builder.adProvider != null) {
            FrameLayout adContainer = new FrameLayout(context);
            body.addView(adContainer);
            nativeAd = builder.adProvider.provideNativeAdDelegate(adContainer);
            nativeAd.onCreate(context);
            nativeAd.loadAd(new LoadingAdListener<NativeAdDelegate>() {
                @Override public void onAdLoaded(NativeAdDelegate ad) { }
                @Override public void onAdLoadFailed(NativeAdDelegate ad, AdLoadError error) { }
            });
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context).setView(body);
        if (builder.title != null) dialogBuilder.setTitle(builder.title);
        if (builder.titleIconRes != 0) dialogBuilder.setIcon(builder.titleIconRes);
        if (builder.positive != null)
            dialogBuilder.setPositiveButton(builder.positive, (d, w) -> answer(CustomDialogButton.POSITIVE));
        if (builder.negative != null)
            dialogBuilder.setNegativeButton(builder.negative, (d, w) -> answer(CustomDialogButton.NEGATIVE));
        AlertDialog dialog = dialogBuilder.create();
        if (input != null) {
            // An empty name cannot be confirmed: OK stays disabled until something is typed.
            dialog.setOnShowListener(d -> {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!inputValue().isEmpty());
                input.addTextChangedListener(new TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
                    @Override public void onTextChanged(CharSequence s, int a, int b, int c) { }
                    @Override public void afterTextChanged(Editable s) {
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!inputValue().isEmpty());
                    }
                });
            });
        }
        return dialog;
    }

    private String inputValue() {
        return input == null ? "" : input.getText().toString().trim();
    }

    private void answer(CustomDialogButton button) {
        if (buttonListener != null) buttonListener.onButtonClicked(button);
        if (input != null && inputValueListener != null) inputValueListener.onInputValue(button, inputValue());
    }

    @Override
    public void onDestroy() {
        if (nativeAd != null) nativeAd.onDestroy();
        super.onDestroy();
    }

    public static class Builder {
        private Integer titleRes, messageRes, inputHintRes, positiveRes, negativeRes;
        private CharSequence title, message, inputHint, positive, negative;
        private int titleIconRes;
        private boolean cancelable = true;
        private ProvideNativeAdDelegateListener adProvider;

        public Builder(DialogStyle style) {
        }

        public Builder title(int res) { titleRes = res; return this; }
        public Builder titleIconRes(int res) { titleIconRes = res; return this; }
        public Builder message(int res) { messageRes = res; return this; }
        public Builder message(String text) { message = text; return this; }
        public Builder inputHint(int res) { inputHintRes = res; return this; }
        public Builder inputHint(String text) { inputHint = text; return this; }
        public Builder positive(int res) { positiveRes = res; return this; }
        public Builder negative(int res) { negativeRes = res; return this; }
        public Builder cancelable(boolean cancelable) { this.cancelable = cancelable; return this; }
        public Builder nativeAdDelegateProvider(ProvideNativeAdDelegateListener provider) { adProvider = provider; return this; }

        public CustomDialog build(Context context) {
            if (titleRes != null) title = context.getText(titleRes);
            if (messageRes != null) message = context.getText(messageRes);
            if (inputHintRes != null) inputHint = context.getText(inputHintRes);
            if (positiveRes != null) positive = context.getText(positiveRes);
            if (negativeRes != null) negative = context.getText(negativeRes);
            CustomDialog dialog = new CustomDialog();
            dialog.builder = this;
            return dialog;
        }
    }
}
