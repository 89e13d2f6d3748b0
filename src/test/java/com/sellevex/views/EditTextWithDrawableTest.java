/*
 * Builds an EditTextWithDrawable inside a plain activity from attributes for text, hint and icon.
 * It then checks the inner EditText, the icon and the error label before, during and after an
 * error. setError with a string shows the label in red and tints the field red, and setError(0)
 * hides the label and restores the grey tint.
 */
package com.sellevex.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvafen.musicconverter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditTextWithDrawableTest {

    @Test
    public void showsTextHintIconAndTheErrorState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.base_library_views_edittext_text, "song.mp3")
                .addAttribute(R.attr.base_library_views_edittext_hint, "File name")
                .addAttribute(R.attr.base_library_views_edittext_icon, "@drawable/lib_language_flag")
                .build();
        EditTextWithDrawable view = new EditTextWithDrawable(activity, attrs);
        activity.setContentView(view);
        // The inner views are found by id inside the compound view, so these ids must stay in its
        // layout.
        EditText editText = view.findViewById(R.id.editText);
        TextView error = view.findViewById(R.id.textViewError);
        assertEquals("song.mp3", view.getText().toString());
        assertEquals("File name", editText.getHint().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.imageView).getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        // Grey is the normal tint, the same value the field returns to once the error is cleared.
        assertEquals(Color.parseColor("#9E9E9E"), editText.getBackgroundTintList().getDefaultColor());

        view.setError("Name taken");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Name taken", error.getText().toString());
        assertEquals(Color.parseColor("#E00721"), error.getCurrentTextColor());
        assertEquals(Color.parseColor("#E00721"), editText.getBackgroundTintList().getDefaultColor());

        view.setError(0);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(Color.parseColor("#9E9E9E"), editText.getBackgroundTintList().getDefaultColor());
    }
}
