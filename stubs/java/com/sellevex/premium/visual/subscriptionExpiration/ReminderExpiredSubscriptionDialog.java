// Stand-in for the maker's premium library com.sellevex.premium (not published): the subscription
// reminder dialog. Resubscribe and Cancel are passed to the host activity's Listener.
package com.sellevex.premium.visual.subscriptionExpiration;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zenvafen.musicconverter.R;

public class ReminderExpiredSubscriptionDialog extends DialogFragment {
    private static final String ARG_PRODUCT = "product_id";
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE_1 = "message_1";
    private static final String ARG_MESSAGE_2 = "message_2";

    public interface Listener {
        void onResubscription(String productId);

        void onCancelResubscription(String productId);
    }

    public static ReminderExpiredSubscriptionDialog newInstance(String productId, String title,
                                                                CharSequence message1, CharSequence message2) {
        Bundle args = new Bundle();
        args.putString(ARG_PRODUCT, productId);
        args.putString(ARG_TITLE, title);
        args.putCharSequence(ARG_MESSAGE_1, message1);
        args.putCharSequence(ARG_MESSAGE_2, message2);
        ReminderExpiredSubscriptionDialog dialog = new ReminderExpiredSubscriptionDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String productId = args.getString(ARG_PRODUCT);
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(TextUtils.concat(args.getCharSequence(ARG_MESSAGE_1), "\n\n", args.getCharSequence(ARG_MESSAGE_2)))
                .setPositiveButton(R.string.lib_premium_resubscribe, (d, w) -> {
                    if (listener() != null) listener().onResubscription(productId);
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    if (listener() != null) listener().onCancelResubscription(productId);
                })
                .create();
    }

    private Listener listener() {
        return getActivity() instanceof Listener ? (Listener) getActivity() : null;
    }
}
