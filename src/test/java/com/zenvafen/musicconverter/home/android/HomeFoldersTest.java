/*
 * Robolectric tests of folder handling on Home, built on FolderUi's helpers. Each test gets a
 * fresh root holding song.mp3 at the top and Rock/live.mp3 inside. It opens HomeActivity directly,
 * then drives the folder button, a folder row's menu and the dialogs that follow. Assertions check
 * the directory tree on disk, the rows Home shows and the latest toast text. The last test seeds a
 * version-1 SQLite database of converted files and folders, then checks what Home's start does
 * with it.
 */
package com.zenvafen.musicconverter.home.android;

import static com.zenvafen.musicconverter.folder.single.android.FolderUi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.data.FolderDatabaseManager;
import com.zenvafen.musicconverter.folder.single.android.FolderSingleActivity;
import com.zenvafen.musicconverter.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Folders on Home: create, open, add files, rename, delete, copy and move, on disk and on screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeFoldersTest {

    private File root;
    private HomeActivity home;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        root = freshRoot();
        write(new File(root, "song.mp3"));
        write(new File(root, "Rock/live.mp3"));
    }

    private void startHome() {
        // Built without an intent, so Home starts without passing through the loading screen.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        list = home.findViewById(R.id.file_recycler_view);
    }

    /**
     * Taps the folder's row to open its sheet, then picks the item in it.
     */
    private void folderMenu(String folder, int item) {
        click(list, folder);
        pick(item);
    }

    @Test
    public void createsAFolderAndRefusesEmptyAndTakenNames() {
        startHome();
        home.findViewById(R.id.folder_button).performClick();
        AlertDialog input = (AlertDialog) latest();
        // OK stays disabled until a name is typed.
        assertFalse(input.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        type("Blues");
        assertTrue(new File(root, "Blues").isDirectory());
        assertNotNull(row(list, "Blues"));

        home.findViewById(R.id.folder_button).performClick();
        type("Rock");
        // "Rock" is refused because a folder by that name exists already.
        assertTrue(texts(latest()).contains("A folder named Rock already exists"));
        // Rock still holds only live.mp3, so the existing folder was left untouched.
        assertEquals(1, new File(root, "Rock").list().length);
    }

    @Test
    public void opensAFolderOnItsScreen() {
        startHome();
        folderMenu("Rock", R.id.menu_open);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FolderSingleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new File(root, "Rock").getAbsolutePath(), next.getStringExtra(FolderSingleActivity.FOLDER_PATH));
        // Opening a folder also makes it the app's current path.
        assertEquals(next.getStringExtra(FolderSingleActivity.FOLDER_PATH), FileUtil.currentPath);
    }

    @Test
    public void addsTickedFilesToAFolder() {
        startHome();
        folderMenu("Rock", R.id.menu_add_files);
        MaterialDialog dialog = (MaterialDialog) latest();
        // Adding stays disabled until at least one file is ticked.
        assertFalse(button(dialog, WhichButton.POSITIVE).isEnabled());
        // Clicking the row in the dialog's own list ticks song.mp3.
        click(dialog.findViewById(R.id.add_file_recycler_view), "song.mp3");
        button(dialog, WhichButton.POSITIVE).performClick();
        idle();
        assertTrue(new File(root, "Rock/song.mp3").isFile());
        // The file is copied, not moved, so it also stays at the top.
        assertTrue(new File(root, "song.mp3").isFile());
        // Rock now holds live.mp3 and song.mp3.
        assertTrue(texts(row(list, "Rock")).contains("2 files"));
    }

    @Test
    public void renamesAFolder() {
        startHome();
        folderMenu("Rock", R.id.menu_rename);
        type("Jazz");
        assertTrue(new File(root, "Jazz/live.mp3").isFile());
        assertFalse(new File(root, "Rock").exists());
        assertNotNull(row(list, "Jazz"));
        assertNull(row(list, "Rock"));
    }

    @Test
    public void deletesAFolderWithItsContent() throws Exception {
        // A nested folder and a file with no extension, so the delete must remove a subtree that
        // is not empty and any kind of file.
        write(new File(root, "Rock/Live/take.mp3"));
        write(new File(root, "Rock/Live/notes"));
        startHome();
        folderMenu("Rock", R.id.menu_delete);
        // Confirms the delete dialog.
        ok();
        assertFalse(new File(root, "Rock").exists());
        assertNull(row(list, "Rock"));
        assertEquals("Folder deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copiesAFolderIntoAnother() throws Exception {
        // A file with no extension checks that the copy takes more than audio files.
        write(new File(root, "Rock/notes"));
        new File(root, "Blues").mkdir();
        startHome();
        folderMenu("Rock", R.id.menu_copy_to_other_folders);
        MaterialDialog dialog = (MaterialDialog) latest();
        assertTrue(texts(dialog).contains("Copy to: MP3 Converter"));
        // Finishing is off while the picker shows the directory that already holds Rock.
        assertFalse(button(dialog, WhichButton.POSITIVE).isEnabled());
        click(dialog.findViewById(R.id.select_folder_recycler_view), "Blues");
        // The title follows the folder that was tapped.
        assertTrue(texts(dialog).contains("Copy to: Blues"));
        button(dialog, WhichButton.POSITIVE).performClick();
        idle();
        assertTrue(new File(root, "Blues/Rock/live.mp3").isFile());
        assertTrue(new File(root, "Blues/Rock/notes").isFile());
        // Copying leaves the source folder and its content in place.
        assertTrue(new File(root, "Rock/live.mp3").isFile());
        assertEquals("Folder copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void movesAFolderIntoAnother() {
        new File(root, "Blues").mkdir();
        startHome();
        folderMenu("Rock", R.id.menu_move_to_other_folders);
        MaterialDialog dialog = (MaterialDialog) latest();
        assertTrue(texts(dialog).contains("Move to: MP3 Converter"));
        click(dialog.findViewById(R.id.select_folder_recycler_view), "Blues");
        button(dialog, WhichButton.POSITIVE).performClick();
        idle();
        assertTrue(new File(root, "Blues/Rock/live.mp3").isFile());
        // Moving removes the source folder from the root.
        assertFalse(new File(root, "Rock").exists());
        assertNull(row(list, "Rock"));
        assertEquals("Folder moved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyWithNoOtherFolderSaysSo() {
        startHome();
        folderMenu("Rock", R.id.menu_copy_to_other_folders);
        // Rock is the only folder, so no other target exists.
        assertTrue(texts(latest()).contains("Rock is already in every folder"));
    }

    @Test
    public void startUpMovesTheOldDatabaseFoldersOntoDisk() throws Exception {
        write(new File(root, "a.mp3"));
        write(new File(root, "b.wav"));
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("converted_files.db", 0, null);
        // Files, folders and a join table linking them; a and b belong to folder 7, "Old", while
        // song has no link.
        db.execSQL("CREATE TABLE converted_files (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, output_path TEXT)");
        db.execSQL("CREATE TABLE folders (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        db.execSQL("CREATE TABLE converted_file_folder (converted_file_id INTEGER, folder_id INTEGER)");
        db.execSQL("INSERT INTO converted_files VALUES (1, 'a', ?), (2, 'b', ?), (3, 'song', ?)",
                new Object[] {root + "/a.mp3", root + "/b.wav", root + "/song.mp3"});
        db.execSQL("INSERT INTO folders VALUES (7, 'Old')");
        db.execSQL("INSERT INTO converted_file_folder VALUES (1, 7), (2, 7)");
        // Left at version 1 before Home opens the database.
        db.setVersion(1);
        db.close();

        startHome();
        assertTrue(new File(root, "Old/a.mp3").isFile());
        assertTrue(new File(root, "Old/b.wav").isFile());
        // Only linked files end up in Old; song.mp3 had no folder link.
        assertFalse(new File(root, "Old/song.mp3").exists());
        // The originals stay at the top, so the files are copied into the folder.
        assertTrue(new File(root, "a.mp3").isFile());
        // After the start, the database holds no folders.
        assertTrue(FolderDatabaseManager.getInstance().getAllFolders().isEmpty());
        assertTrue(texts(row(list, "Old")).contains("2 files"));
    }
}
