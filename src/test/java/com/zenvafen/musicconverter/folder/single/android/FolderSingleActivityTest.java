/*
 * Exercises the folder screen on a new directory tree for each test. The root holds song.mp3 and
 * an empty Blues folder. Rock holds live.mp3 and a Live subfolder with take.mp3 and a non-audio
 * notes file. Each test opens the screen on a folder through an intent carrying FOLDER_PATH and
 * drives row menus and the edit-folder sheet with the statically imported FolderUi helpers. It
 * then checks the disk, the list rows, the toolbar title, FileUtil.currentPath and toasts.
 */
package com.zenvafen.musicconverter.folder.single.android;

import static com.zenvafen.musicconverter.folder.single.android.FolderUi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The folder screen: its list, subfolders, and the edit-folder sheet on the folder itself. */
@RunWith(RobolectricTestRunner.class)
public class FolderSingleActivityTest {

    private File root;
    private File rock;
    /**
     * The controller is kept so a test can replay the screen's lifecycle after a rename or after
     * returning from a child screen.
     */
    private ActivityController<FolderSingleActivity> controller;
    private FolderSingleActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        root = freshRoot();
        rock = new File(root, "Rock");
        write(new File(root, "song.mp3"));
        write(new File(rock, "live.mp3"));
        write(new File(rock, "Live/take.mp3"));
        write(new File(rock, "Live/notes"));
        // Blues stays empty and serves as the destination for copies and moves.
        new File(root, "Blues").mkdir();
    }

    private void open(Intent intent) {
        // setup() takes the activity through create, start and resume before the list is looked
        // up.
        controller = Robolectric.buildActivity(FolderSingleActivity.class, intent).setup();
        screen = controller.get();
        list = screen.findViewById(R.id.file_recycler_view);
        idle();
    }

    /** Opens dir the way Home's "open" does. */
    private void open(File dir) {
        // currentPath is set before launching, as Home does. Tests later check how the screen
        // changes it on delete and move.
        FileUtil.currentPath = dir.getAbsolutePath();
        open(new Intent(RuntimeEnvironment.getApplication(), FolderSingleActivity.class)
                .putExtra(FolderSingleActivity.FOLDER_PATH, dir.getAbsolutePath()));
    }

    private String title() {
        // String.valueOf turns a null title into "null" instead of throwing.
        return String.valueOf(((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
    }

    private void edit(int item) {
        // The pencil opens the sheet that acts on the folder being shown, not on a row.
        screen.findViewById(R.id.edit_folder_image_view).performClick();
        pick(item);
    }

    @Test
    public void listsItsFilesAndSubfolders() {
        open(rock);
        assertEquals("Rock", title());
        assertNotNull(row(list, "live.mp3"));
        assertNotNull(row(list, "Live"));
        // Only Rock's own entries are listed, so song.mp3 from the root is absent.
        assertNull(row(list, "song.mp3"));
    }

    @Test
    public void createsASubfolderAndRefusesATakenName() {
        open(rock);
        screen.findViewById(R.id.folder_button).performClick();
        type("Demo");
        assertTrue(new File(rock, "Demo").isDirectory());
        assertNotNull(row(list, "Demo"));

        screen.findViewById(R.id.folder_button).performClick();
        type("Live");
        // A taken name produces an error dialog. After OK, the existing Live folder and its
        // contents are untouched.
        assertTrue(texts(latest()).contains("Live already exists in Rock"));
        ok();
        assertTrue(new File(rock, "Live/take.mp3").isFile());
        assertTrue(new File(rock, "live.mp3").isFile());
    }

    @Test
    public void opensASubfolderAndBacksOutOfIt() {
        open(rock);
        click(list, "Live");
        pick(R.id.menu_open);
        // The parent controller is saved before open() replaces controller and screen with the
        // child's.
        ActivityController<FolderSingleActivity> parent = controller;
        open(shadowOf(screen).getNextStartedActivity());
        assertEquals("Live", title());
        assertNotNull(row(list, "take.mp3"));

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Replays the parent's lifecycle back to resumed, as happens when the child finishes. The
        // list view is then looked up again.
        parent.pause().stop().restart().start().resume();
        screen = parent.get();
        list = screen.findViewById(R.id.file_recycler_view);
        idle();
        assertEquals("Rock", title());
        assertNotNull(row(list, "live.mp3"));
        assertNull(row(list, "take.mp3"));
    }

    @Test
    public void renamesAndDeletesASubfolderFromItsMenuWhileTheSheetEditsTheFolderShown() {
        open(rock);
        click(list, "Live");
        pick(R.id.menu_rename);
        type("Concert");
        assertTrue(new File(rock, "Concert/take.mp3").isFile());
        assertNotNull(row(list, "Concert"));
        // Renaming a subfolder leaves the title of the shown folder alone.
        assertEquals("Rock", title());

        // The sheet renames Rock itself to Jazz, carrying along the Concert folder made just
        // before.
        edit(R.id.menu_rename);
        type("Jazz");
        File jazz = new File(root, "Jazz");
        assertTrue(new File(jazz, "Concert/take.mp3").isFile());
        assertEquals("Jazz", title());

        click(list, "Concert");
        pick(R.id.menu_delete);
        ok();
        assertFalse(new File(jazz, "Concert").exists());
        assertTrue(new File(jazz, "live.mp3").isFile());
        assertNull(row(list, "Concert"));
        // Deleting a subfolder keeps the screen open, unlike deleting the shown folder.
        assertFalse(screen.isFinishing());
        assertEquals("Jazz", title());
    }

    @Test
    public void renamesAndDeletesAFileInside() throws Exception {
        write(new File(rock, "other.mp3"));
        open(rock);
        click(list, "live.mp3");
        pick(R.id.menu_rename);
        type("other");
        // other.mp3 already exists, so "other" is refused. "encore" is typed without an extension
        // and yields encore.mp3.
        assertTrue(texts(latest()).contains("The name other is taken"));
        ok();
        type("encore");
        assertTrue(new File(rock, "encore.mp3").isFile());
        assertFalse(new File(rock, "live.mp3").exists());
        assertNotNull(row(list, "encore.mp3"));

        click(list, "encore.mp3");
        pick(R.id.menu_delete);
        ok();
        assertFalse(new File(rock, "encore.mp3").exists());
        assertNull(row(list, "encore.mp3"));
        assertTrue(new File(rock, "other.mp3").isFile());
    }

    @Test
    public void editSheetRenamesTheFolderItShows() {
        open(rock);
        edit(R.id.menu_rename);
        type("Jazz");
        assertTrue(new File(root, "Jazz/live.mp3").isFile());
        assertFalse(rock.exists());
        assertEquals("Jazz", title());
        // The intent's FOLDER_PATH is updated so the lifecycle replay below still shows Jazz, and
        // the delete then acts on Jazz.
        assertEquals(new File(root, "Jazz").getAbsolutePath(), screen.getIntent().getStringExtra(FolderSingleActivity.FOLDER_PATH));

        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals("Jazz", title());
        edit(R.id.menu_delete);
        ok();
        assertFalse(new File(root, "Jazz").exists());
    }

    @Test
    public void editSheetDeletesTheFolderAndLeaves() {
        open(rock);
        edit(R.id.menu_delete);
        ok();
        assertFalse(rock.exists());
        // Deleting the shown folder finishes the screen and moves currentPath up to the parent.
        assertTrue(screen.isFinishing());
        assertEquals(root.getAbsolutePath(), FileUtil.currentPath);
        assertEquals("Folder deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editSheetAddsFilesFromTheParent() throws Exception {
        // The root's live.mp3 shares its name with Rock's file, so it is left out of the add list
        // while song.mp3 is offered.
        write(new File(root, "live.mp3"));
        open(rock);
        edit(R.id.menu_add_files);
        MaterialDialog dialog = (MaterialDialog) latest();
        RecyclerView files = dialog.findViewById(R.id.add_file_recycler_view);
        assertNull(row(files, "live.mp3"));
        click(files, "song.mp3");
        button(dialog, WhichButton.POSITIVE).performClick();
        idle();
        assertTrue(new File(rock, "song.mp3").isFile());
        assertNotNull(row(list, "song.mp3"));
    }

    private void chooseBlues(String title) {
        MaterialDialog dialog = (MaterialDialog) latest();
        // The dialog title shows the chosen destination. It starts at "MP3 Converter" and changes
        // to Blues after the tap.
        assertTrue(texts(dialog).contains(title + ": MP3 Converter"));
        click(dialog.findViewById(R.id.select_folder_recycler_view), "Blues");
        assertTrue(texts(dialog).contains(title + ": Blues"));
        button(dialog, WhichButton.POSITIVE).performClick();
        idle();
    }

    @Test
    public void editSheetCopiesTheFolder() {
        open(rock);
        edit(R.id.menu_copy_to_other_folders);
        chooseBlues("Copy to");
        // The copy includes the nested non-audio notes file and keeps the source tree.
        assertTrue(new File(root, "Blues/Rock/Live/take.mp3").isFile());
        assertTrue(new File(root, "Blues/Rock/Live/notes").isFile());
        assertTrue(new File(rock, "Live/take.mp3").isFile());
        assertEquals("Folder copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editSheetMovesTheFolder() {
        open(rock);
        edit(R.id.menu_move_to_other_folders);
        chooseBlues("Move to");
        assertTrue(new File(root, "Blues/Rock/Live/take.mp3").isFile());
        assertFalse(rock.exists());
        // Moving the shown folder sends currentPath back to the root.
        assertEquals(root.getAbsolutePath(), FileUtil.currentPath);
        assertEquals("Folder moved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subfolderMenuMovesASubfolder() throws Exception {
        write(new File(rock, "Live/Encore/bis.mp3"));
        open(rock);
        click(list, "Live");
        pick(R.id.menu_move_to_other_folders);
        chooseBlues("Move to");
        assertTrue(new File(root, "Blues/Live/Encore/bis.mp3").isFile());
        assertFalse(new File(rock, "Live").exists());
        // Moving a subfolder keeps currentPath on the shown folder and removes only that row.
        assertEquals(rock.getAbsolutePath(), FileUtil.currentPath);
        assertNull(row(list, "Live"));
        assertEquals("Rock", title());
    }

    @Test
    public void aCancelledMoveLeavesTheNextCopyACopy() {
        open(rock);
        click(list, "live.mp3");
        // The move dialog is cancelled. The copy that follows must still copy and leave live.mp3
        // in Rock.
        pick(R.id.menu_move_to_folder);
        MaterialDialog dialog = (MaterialDialog) latest();
        assertTrue(texts(dialog).contains("Move to"));
        button(dialog, WhichButton.NEGATIVE).performClick();
        idle();

        click(list, "live.mp3");
        pick(R.id.menu_copy_to_folder);
        dialog = (MaterialDialog) latest();
        assertTrue(texts(dialog).contains("Copy to"));
        click(dialog.findViewById(R.id.select_folder_recycler_view), "Blues");
        button(dialog, WhichButton.POSITIVE).performClick();
        idle();
        assertTrue(new File(root, "Blues/live.mp3").isFile());
        assertTrue(new File(rock, "live.mp3").isFile());
    }
}
