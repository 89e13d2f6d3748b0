/*
 * Drives the example activity that hosts the language picker. It picks a source from the list,
 * opens the target side, searches, swaps both sides, checks that automatic detection may only be a
 * source, and checks that the fragment refuses to start without its arguments. Helpers read the
 * list rows on screen, click a row by its label and let the main looper run, so posted work
 * finishes before each check.
 */
package com.zenvafen.helper.languageselection.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvafen.helper.languageselection.example.LanguageSelectionExampleActivity;
import com.zenvafen.musicconverter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectionFragmentTest {

    private static void idle() {
        // Runs the main looper for one simulated second, so posted and delayed work completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Only the laid-out children are read, so the result is the rows currently on screen, not the
     * whole adapter.
     */
    private static List<String> rows(FragmentActivity activity) {
        RecyclerView list = activity.findViewById(R.id.allLanguageRecyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.lib_language_item_name)).getText().toString());
        }
        return names;
    }

    private static void click(FragmentActivity activity, String row) {
        RecyclerView list = activity.findViewById(R.id.allLanguageRecyclerView);
        // For a label not on screen, indexOf returns -1 and getChildAt(-1) gives null, so the
        // click fails with a NullPointerException.
        list.getChildAt(rows(activity).indexOf(row)).performClick();
        idle();
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The example's own views: 1 the search box, 2 the last selection. */
    private static TextView host(FragmentActivity activity, int index) {
        // Relies on the order of children in the example's layout, so adding a view there shifts
        // both indices.
        return (TextView) ((ViewGroup) activity.findViewById(R.id.lib_language_example_container).getParent()).getChildAt(index);
    }

    @Test
    public void selectsSearchesAndSwapsLanguages() {
        LanguageSelectionExampleActivity activity = Robolectric.buildActivity(LanguageSelectionExampleActivity.class).setup().get();
        idle();
        assertEquals("English", text(activity, R.id.fromLanguageTextView));
        assertEquals("Spanish", text(activity, R.id.toLanguageTextView));

        // Picking a row sets the source, records it in the last-selection label and shows the
        // recent-languages card.
        click(activity, "French");
        assertEquals("French", text(activity, R.id.fromLanguageTextView));
        assertEquals("From: French", host(activity, 2).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recent_languages_card_view).getVisibility());

        // Tapping the target side switches the list to choosing the target.
        activity.findViewById(R.id.toLanguageLayout).performClick();
        idle();
        TextView search = host(activity, 1);
        search.setText("GER");
        // The search runs on the editor's search action. GER finds German despite the case, and
        // the location row stays at the top.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(List.of("Language of my location", "German"), rows(activity));
        click(activity, "German");
        assertEquals("German", text(activity, R.id.toLanguageTextView));
        // A pick clears the search box, and the list returns to its full contents.
        assertEquals("", search.getText().toString());
        assertEquals("To: German", host(activity, 2).getText().toString());
        // the whole list again: the location row and the ten languages
        assertEquals(11, ((RecyclerView) activity.findViewById(R.id.allLanguageRecyclerView)).getAdapter().getItemCount());

        activity.findViewById(R.id.swapImageView).performClick();
        idle();
        assertEquals("German", text(activity, R.id.fromLanguageTextView));
        assertEquals("French", text(activity, R.id.toLanguageTextView));
    }

    @Test
    public void autoDetectionIsOnlyASourceAndCannotBeSwapped() {
        LanguageSelectionExampleActivity activity = Robolectric.buildActivity(LanguageSelectionExampleActivity.class).setup().get();
        idle();
        // Detect language is a row of the source list.
        click(activity, "Detect language");
        assertEquals("Detect language", text(activity, R.id.fromLanguageTextView));
        activity.findViewById(R.id.swapImageView).performClick();
        idle();
        // The swap is refused with a toast, and both sides keep their languages.
        assertEquals("Automatic detection can only be the source language", ShadowToast.getTextOfLatestToast());
        assertEquals("Detect language", text(activity, R.id.fromLanguageTextView));
        assertEquals("Spanish", text(activity, R.id.toLanguageTextView));

        activity.findViewById(R.id.toLanguageLayout).performClick();
        idle();
        // The target list leaves the detection row out.
        assertFalse(rows(activity).contains("Detect language"));
    }

    @Test
    public void refusesToShowWithoutItsArguments() {
        LanguageSelectionExampleActivity activity = Robolectric.buildActivity(LanguageSelectionExampleActivity.class).setup().get();
        // A bare LanguageSelectionFragment has no arguments. commitNow runs the transaction at
        // once, so the IllegalArgumentException is thrown inside the lambda.
        assertThrows(IllegalArgumentException.class, () -> activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.lib_language_example_container, new LanguageSelectionFragment()).commitNow());
    }
}
