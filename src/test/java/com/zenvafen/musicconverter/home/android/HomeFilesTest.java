/*
 * Robolectric tests that start the app through its loading screen into HomeActivity and drive the
 * Home list and each file's menu against a real directory on the test's external storage. setUp
 * points the static default and current paths at that directory, grants storage permissions,
 * stores the policy as accepted and clears FileProvider's static root cache. startHome then waits
 * for the loading screen to launch Home. Helpers find rows by their visible text, open a row's
 * menu and press dialog buttons, and each one idles the main looper so queued UI work has run.
 * Each test checks the files on disk and the rows on screen.
 */
package com.zenvafen.musicconverter.home.android;

import static com.zenvafen.musicconverter.conversion.ConversionTest.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.zenvafen.musicconverter.LoadingActivity;
import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.TestServer;
import com.zenvafen.musicconverter.util.DialogsUtils;
import com.zenvafen.musicconverter.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Home's list of the default directory and the converted-file menu, driven as a user does. */
@RunWith(RobolectricTestRunner.class)
public class HomeFilesTest {

    private File dir;
    /**
     * Kept so tests can pause, restart or recreate Home; home must be fetched again after
     * recreate().
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() throws ReflectiveOperationException {
        TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // commit() writes synchronously, so the flag is stored before any activity reads the
        // preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit().putBoolean("policy", true).commit();
        // Each test has its own external storage; the static default directory is set once per process.
        dir = new File(Environment.getExternalStorageDirectory(), "MP3 Converter");
        FileUtil.defaultPath = FileUtil.currentPath = dir.getAbsolutePath();
        // FileProvider caches its roots statically, from the storage of the test that used it first.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private, so reflection must open it before it can be cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // mkdirs() returns false when the directory already exists, so this also checks that the
        // storage is fresh for this test.
        assertTrue(dir.mkdirs());
    }

    // ---- helpers

    private static File write(File file, long age) throws IOException {
        // Creates any missing parents before the write, so nested paths such as "Rock/a.mp3" work.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        // The age is in minutes. The modification time is moved back that far; for example, an age
        // of 30 gives now minus 1,800,000 ms. Tests use the age to set the newest-first order of
        // rows.
        file.setLastModified(System.currentTimeMillis() - age * 60000);
        return file;
    }

    /** Starts the app as the launcher does (config download, policy already accepted) and opens Home. */
    private void startHome() {
        // setup() takes the loading screen through create, start and resume.
        ShadowActivity loading = shadowOf(Robolectric.buildActivity(LoadingActivity.class).setup().get());
        // The loading screen starts the next activity later, so this polls until an intent is
        // queued, with 10000 as the limit passed to waitFor.
        TestServer.waitFor(() -> loading.peekNextStartedActivity() != null, 10000);
        Intent intent = loading.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // Home is built from the loading screen's own intent, so it receives whatever extras that
        // screen added.
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        home = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View withText(View root, String text) {
        // Unlike FolderUi's contains() check, this needs the TextView's whole text to equal the
        // given text.
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /**
     * Looked up anew on each call, so the list of a recreated activity is used.
     */
    private RecyclerView list() {
        return home.findViewById(R.id.file_recycler_view);
    }

    /** The names on Home's rows, top to bottom. */
    private List<String> rows() {
        idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            TextView name = (TextView) find(list().getChildAt(i),
                    v -> v.getId() == R.id.file_name_tv || v.getId() == R.id.folder_name_text_view);
            names.add(name.getText().toString());
        }
        return names;
    }

    /**
     * On a miss, the error lists the names on screen to show what was listed instead.
     */
    private View row(String name) {
        idle();
        for (int i = 0; i < list().getChildCount(); i++)
            if (withText(list().getChildAt(i), name) != null) return list().getChildAt(i);
        throw new AssertionError(name + " not listed: " + rows());
    }

    /** Taps the file's row, then the item of the menu that opens. */
    private void pick(String fileName, int menuItemId) {
        // Tapping a row opens its menu, which must then be the latest dialog and must be showing
        // before an item is clicked.
        row(fileName).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(menuItemId).performClick();
        idle();
    }

    private static AlertDialog latestAlert() {
        // The cast fails when the latest dialog is not an AppCompat AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The first non-empty TextView that has no id and is not an input field is taken as the
     * message. The dialogs checked here must keep their text in such a view.
     */
    private static String message(Dialog dialog) {
        TextView text = (TextView) find(dialog.getWindow().getDecorView(),
                v -> v instanceof TextView && !(v instanceof EditText) && v.getId() == View.NO_ID && ((TextView) v).length() > 0);
        return text.getText().toString();
    }

    /**
     * Idles after the click so the dialog's effects, such as a file change, a new dialog or a list
     * reload, have happened.
     */
    private static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /**
     * Only sets the text and presses nothing, so a test can check whether the positive button is
     * enabled before answering.
     */
    private static void type(AlertDialog dialog, String text) {
        ((EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText(text);
    }

    /**
     * The picker is a DialogFragment, so it is reached through the fragment manager under its tag
     * rather than through ShadowDialog.
     */
    private MaterialDialog selectFolderDialog() {
        DialogFragment fragment = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SelectFolderDialog");
        assertNotNull(fragment);
        return (MaterialDialog) fragment.getDialog();
    }

    /**
     * The folder's name view is found and its parent is clicked, since the parent is the view the
     * test treats as the clickable row.
     */
    private static void tapFolder(MaterialDialog dialog, String name) {
        View rowName = withText(dialog.getWindow().getDecorView(), name);
        assertNotNull(name + " not offered", rowName);
        ((View) rowName.getParent()).performClick();
        idle();
    }

    /**
     * Button lookup goes through the app's DialogsUtils, then the looper is idled so the button's
     * action has run.
     */
    private static void press(MaterialDialog dialog, WhichButton button) {
        DialogsUtils.INSTANCE.getDialogButton(dialog, button).performClick();
        idle();
    }

    private static void assertTitle(String title, MaterialDialog dialog) {
        assertNotNull(title, withText(dialog.getWindow().getDecorView(), title));
    }

    // ---- the list

    @Test
    public void listsFilesAndFoldersNewestFirstWithTheirFileCounts() throws IOException {
        // Ages 30, 20, 10 and 1 minutes give the expected order: new.flac, Solo, Rock, old.mp3.
        write(new File(dir, "old.mp3"), 30);
        write(new File(dir, "Rock/a.mp3"), 20);
        write(new File(dir, "Rock/b.wav"), 20);
        // Each folder's time is set after its files are written, because writing into a directory
        // updates its modification time.
        new File(dir, "Rock").setLastModified(System.currentTimeMillis() - 20 * 60000);
        write(new File(dir, "Solo/c.ogg"), 10);
        new File(dir, "Solo").setLastModified(System.currentTimeMillis() - 10 * 60000);
        write(new File(dir, "new.flac"), 1);

        startHome();

        assertEquals(List.of("new.flac", "Solo", "Rock", "old.mp3"), rows());
        // Rock holds a.mp3 and b.wav, so the count is plural; Solo's single file gives "1 file".
        assertEquals("2 files", ((TextView) row("Rock").findViewById(R.id.file_count_text_view)).getText().toString());
        assertEquals("1 file", ((TextView) row("Solo").findViewById(R.id.file_count_text_view)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.empty_state_text_view).getVisibility());
    }

    @Test
    public void emptyDirectoryShowsTheEmptyStateAndTheListReloadsOnReturn() throws IOException {
        startHome();
        assertEquals(List.of(), rows());
        assertEquals(View.VISIBLE, home.findViewById(R.id.empty_state_text_view).getVisibility());

        // The file is written while Home is stopped, so the row can only appear if the list
        // reloads when Home comes back.
        controller.pause().stop();
        write(new File(dir, "song.mp3"), 0);
        controller.restart().resume();

        assertEquals(List.of("song.mp3"), rows());
        assertEquals(View.GONE, home.findViewById(R.id.empty_state_text_view).getVisibility());
    }

    // ---- the file menu

    @Test
    public void previewPlaysTheFile() throws IOException {
        File song = write(new File(dir, "song.mp3"), 0);
        // Registers a 5000 ms duration with no preparation delay for this path, so the shadow
        // MediaPlayer has info for the file and can start playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        startHome();

        pick("song.mp3", R.id.menu_preview);

        DialogFragment preview = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("MUSIC_PREVIEW");
        assertNotNull(preview);
        Dialog dialog = preview.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("song.mp3", ((TextView) dialog.findViewById(R.id.music_preview_name)).getText().toString());
        // Playing: the button offers to pause.
        assertEquals("Pause", dialog.findViewById(R.id.music_preview_play).getContentDescription().toString());
    }

    @Test
    public void previewSaysWhenTheFileIsGoneAndOpensWmaInAnotherPlayer() throws IOException {
        write(new File(dir, "gone.mp3"), 0);
        write(new File(dir, "old.wma"), 5);
        startHome();
        // Deleted after Home has listed it, so the row is still there but preview finds no file.
        new File(dir, "gone.mp3").delete();

        pick("gone.mp3", R.id.menu_preview);
        assertEquals("File not found", message(latestAlert()));

        // Clears activities started during startup, so the next started activity is the one this
        // preview launches.
        shadowOf(home).clearNextStartedActivities();
        pick("old.wma", R.id.menu_preview);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // A .wma file is not played in the app; it goes to a chooser with a view intent and a
        // content URI from the app's provider.
        assertEquals("audio/x-ms-wma", view.getType());
        assertEquals("com.zenvafen.musicconverter.provider", view.getData().getAuthority());
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() throws IOException {
        write(new File(dir, "song.mp3"), 0);
        startHome();
        // Clears activities started earlier, so the next intent read is the share chooser.
        shadowOf(home).clearNextStartedActivities();

        pick("song.mp3", R.id.menu_share);

        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/mpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.zenvafen.musicconverter.provider", uri.getAuthority());
        // Only the ending is checked, since the rest of the path depends on how the provider maps
        // its roots.
        assertTrue(uri.getPath().endsWith("/song.mp3"));
    }

    @Test
    public void renameGivesTheFileTheNewNameAndKeepsItsExtension() throws IOException {
        write(new File(dir, "song.mp3"), 0);
        startHome();

        pick("song.mp3", R.id.menu_rename);
        AlertDialog dialog = latestAlert();
        assertNotNull(withText(dialog.getWindow().getDecorView(), "Enter the output name"));
        // "tune" is entered without an extension, and the renamed file becomes tune.mp3.
        type(dialog, "tune");
        answer(dialog, DialogInterface.BUTTON_POSITIVE);

        // The listing proves that song.mp3 is gone and that no other file was created.
        assertArrayEquals(new String[]{"tune.mp3"}, dir.list());
        assertEquals(List.of("tune.mp3"), rows());
    }

    @Test
    public void renameRefusesAnEmptyNameAndATakenName() throws IOException {
        write(new File(dir, "song.mp3"), 0);
        write(new File(dir, "tune.mp3"), 5);
        startHome();

        pick("song.mp3", R.id.menu_rename);
        AlertDialog dialog = latestAlert();
        // A name of only spaces counts as empty, so OK stays disabled.
        type(dialog, "  ");
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());

        // "tune" clashes with tune.mp3, so names are compared without the extension.
        type(dialog, "tune");
        answer(dialog, DialogInterface.BUTTON_POSITIVE);
        AlertDialog taken = latestAlert();
        assertEquals("The name tune is taken. Choose another name.", message(taken));
        // The refused rename leaves the original file in place.
        assertTrue(new File(dir, "song.mp3").exists());

        // OK on the refusal asks for a name again.
        answer(taken, DialogInterface.BUTTON_POSITIVE);
        AlertDialog again = latestAlert();
        assertTrue(again != taken && again.isShowing());
        type(again, "other");
        answer(again, DialogInterface.BUTTON_POSITIVE);
        assertTrue(new File(dir, "other.mp3").exists());
        // other.mp3 keeps the time of song.mp3, which was written now, so it sorts above tune.mp3,
        // which is 5 minutes older.
        assertEquals(List.of("other.mp3", "tune.mp3"), rows());
    }

    @Test
    public void deleteAsksFirstAndRemovesTheFile() throws IOException {
        write(new File(dir, "song.mp3"), 0);
        startHome();

        pick("song.mp3", R.id.menu_delete);
        AlertDialog confirm = latestAlert();
        assertEquals("song.mp3 will be deleted.", message(confirm));
        // Cancelling keeps both the file and its row.
        answer(confirm, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(dir, "song.mp3").exists());
        assertEquals(List.of("song.mp3"), rows());

        pick("song.mp3", R.id.menu_delete);
        answer(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(dir, "song.mp3").exists());
        assertEquals(List.of(), rows());
        assertEquals(View.VISIBLE, home.findViewById(R.id.empty_state_text_view).getVisibility());
    }

    @Test
    public void convertAgainOpensTheFormatSheetThenAsksForTheOutputName() throws IOException {
        write(new File(dir, "song.mp3"), 0);
        startHome();

        pick("song.mp3", R.id.menu_convert);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(withText(sheet.getWindow().getDecorView(), "Convert MP3 to"));
        // The sheet leaves out the file's own format, so MP3 is not offered as a target for an
        // MP3.
        assertNull(sheet.findViewById(R.id.to_mp3));
        // Choosing a target leads straight to the prompt for the output name.
        sheet.findViewById(R.id.to_wav).performClick();
        idle();

        AlertDialog name = latestAlert();
        assertNotNull(withText(name.getWindow().getDecorView(), "Enter the output name"));
    }

    // ---- copy or move to a folder

    @Test
    public void copyToAFolderWalksTheFoldersAndCopiesTheFile() throws IOException {
        write(new File(dir, "song.mp3"), 0);
        // Rock has a nested Live folder and Pop is a sibling, so the picker can go down two levels
        // and back up.
        new File(dir, "Rock/Live").mkdirs();
        new File(dir, "Pop").mkdirs();
        startHome();

        pick("song.mp3", R.id.menu_copy_to_folder);
        MaterialDialog dialog = selectFolderDialog();
        // The title names the folder on show, starting at the default directory.
        assertTitle("Copy to: MP3 Converter", dialog);
        assertNotNull(withText(dialog.getWindow().getDecorView(), "Pop"));

        tapFolder(dialog, "Rock");
        assertTitle("Copy to: Rock", dialog);
        tapFolder(dialog, "Live");
        assertTitle("Copy to: Live", dialog);
        // NEUTRAL goes up one level per press: from Live to Rock, then from Rock to the top.
        press(dialog, WhichButton.NEUTRAL);
        assertTitle("Copy to: Rock", dialog);
        press(dialog, WhichButton.NEUTRAL);
        assertTitle("Copy to: MP3 Converter", dialog);
        tapFolder(dialog, "Pop");
        // POSITIVE copies into the folder on show when it is pressed, which is Pop here.
        press(dialog, WhichButton.POSITIVE);

        assertFalse(dialog.isShowing());
        assertEquals("File copied", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(dir, "Pop/song.mp3").exists());
        assertTrue(new File(dir, "song.mp3").exists());
        // After the copy, Home's row for Pop counts the new file.
        assertEquals("1 file", ((TextView) row("Pop").findViewById(R.id.file_count_text_view)).getText().toString());
    }

    @Test
    public void moveToAFolderTakesTheFileOffHome() throws IOException {
        write(new File(dir, "song.mp3"), 0);
        new File(dir, "Rock").mkdirs();
        startHome();

        pick("song.mp3", R.id.menu_move_to_folder);
        MaterialDialog dialog = selectFolderDialog();
        assertTitle("Move to: MP3 Converter", dialog);
        tapFolder(dialog, "Rock");
        press(dialog, WhichButton.POSITIVE);

        assertEquals("File moved", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(dir, "Rock/song.mp3").exists());
        assertFalse(new File(dir, "song.mp3").exists());
        // The moved file no longer shows on Home, so only the Rock row is left.
        assertEquals(List.of("Rock"), rows());
        assertEquals("1 file", ((TextView) row("Rock").findViewById(R.id.file_count_text_view)).getText().toString());
    }

    @Test
    public void copyIsRefusedWithoutAFolderAndWhereTheFileAlreadyIs() throws IOException {
        write(new File(dir, "song.mp3"), 0);
        startHome();

        pick("song.mp3", R.id.menu_copy_to_folder);
        // With no subfolder, the file's own directory is the only target, so a refusal appears
        // instead of the picker.
        assertEquals("song.mp3 is already in every folder", message(latestAlert()));

        new File(dir, "Rock").mkdirs();
        pick("song.mp3", R.id.menu_copy_to_folder);
        MaterialDialog dialog = selectFolderDialog();
        // At the top the file is already there, so finishing is off.
        assertFalse(DialogsUtils.INSTANCE.getDialogButton(dialog, WhichButton.POSITIVE).isEnabled());
        tapFolder(dialog, "Rock");
        // Going into Rock, where the file is not yet, turns finishing on.
        assertTrue(DialogsUtils.INSTANCE.getDialogButton(dialog, WhichButton.POSITIVE).isEnabled());
    }

    @Test
    public void cancelledCopyLeavesAllAndMovingStillWorksAfterTheScreenIsRecreated() throws IOException {
        write(new File(dir, "song.mp3"), 5);
        new File(dir, "Rock").mkdirs();
        startHome();
        pick("song.mp3", R.id.menu_copy_to_folder);
        MaterialDialog dialog = selectFolderDialog();
        // NEGATIVE closes the picker, removes its fragment and copies nothing, as the empty Rock
        // listing shows.
        press(dialog, WhichButton.NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("SelectFolderDialog"));
        assertArrayEquals(new String[0], new File(dir, "Rock").list());

        controller.recreate(); // e.g. the screen is turned
        // recreate() makes a new activity instance, so the field must be updated before more
        // lookups.
        home = controller.get();
        idle();
        // Rock was created now and song.mp3 5 minutes back, so Rock comes first.
        assertEquals(List.of("Rock", "song.mp3"), rows());
        pick("song.mp3", R.id.menu_move_to_folder);
        dialog = selectFolderDialog();
        // The picker still opens and finishes correctly from the recreated activity.
        assertTitle("Move to: MP3 Converter", dialog);
        tapFolder(dialog, "Rock");
        press(dialog, WhichButton.POSITIVE);
        assertTrue(new File(dir, "Rock/song.mp3").exists());
        assertFalse(new File(dir, "song.mp3").exists());
    }
}
