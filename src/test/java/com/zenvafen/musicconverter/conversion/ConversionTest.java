package com.zenvafen.musicconverter.conversion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.sun.net.httpserver.HttpServer;
import com.zenvafen.musicconverter.LoadingActivity;
import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.TestServer;
import com.zenvafen.musicconverter.folder.single.android.FolderSingleActivity;
import com.zenvafen.musicconverter.home.AlertDialogApps;
import com.zenvafen.musicconverter.home.android.HomeActivity;
import com.zenvafen.musicconverter.home.android.premiumpanel.PremiumConversionPanel;
import com.zenvafen.musicconverter.moreconversion.MoreConversionActivity;
import com.zenvafen.musicconverter.util.DialogsUtils;
import com.zenvafen.musicconverter.util.FileUtil;
import com.zenvafen.musicconverter.util.ServerSettings;

import droidninja.filepicker.FilePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubserver.ConversionServer;

/** Converting a picked file from Home and from a folder against the server stand-in, as a user does. */
@RunWith(RobolectricTestRunner.class)
public class ConversionTest {
    /** What the system document picker hands back: a content:// document. */
    private static final Uri SONG = Uri.parse("content://com.android.externalstorage.documents/document/primary%3AMusic%2Fsong.wav");
    /**
     * The tone is made by ffmpeg once per JVM and reused by every test. The static field survives
     * across test instances.
     */
    private static byte[] wav;

    private File dir;
    private HomeActivity home;
    /**
     * These are the bytes the resolver serves for SONG. The supplier reads this field on every
     * open, so a test can swap the content mid-test, as the 422 case does.
     */
    private byte[] picked;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // commit() writes synchronously, so the flag is stored before LoadingActivity reads
        // preferences.
        app.getSharedPreferences("apprater", 0).edit().putBoolean("policy", true).commit();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The arguments are total, free and available blocks. The storage test lowers them to 100,
        // 10 and 10 to trigger the shortage message.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        dir = new File(Environment.getExternalStorageDirectory(), "MP3 Converter");
        dir.mkdirs();
        // Both the default path and the current path point at the test folder. Outputs therefore
        // land in dir, and dir.list() shows exactly what the app wrote.
        FileUtil.defaultPath = FileUtil.currentPath = dir.getAbsolutePath();
        if (wav == null) wav = sine("wav");
        picked = wav;
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(SONG, () -> new ByteArrayInputStream(picked));
    }

    // ---- as a user

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void startHome() {
        // LoadingActivity launches Home itself. The test waits up to 10 s for that intent and
        // builds Home from it, so any extras the loader set reach Home.
        ShadowActivity loading = shadowOf(Robolectric.buildActivity(LoadingActivity.class).setup().get());
        TestServer.waitFor(() -> loading.peekNextStartedActivity() != null, 10000);
        home = Robolectric.buildActivity(HomeActivity.class, loading.getNextStartedActivity()).setup().get();
        idle();
    }

    /** A second of a 440 Hz tone made by ffmpeg, in the format the extension names. */
    public static byte[] sine(String extension) throws Exception {
        File file = new File(Files.createTempDirectory("sine").toFile(), "x." + extension);
        // The lavfi sine source makes one second at 440 Hz, and ffmpeg picks the container from
        // the file extension. inheritIO sends ffmpeg's errors to the test log, and a nonzero exit
        // fails the test.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-loglevel", "error", "-f", "lavfi",
                "-i", "sine=frequency=440:duration=1", file.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        return Files.readAllBytes(file.toPath());
    }

    public static View find(View root, Predicate<View> test) {
        // This is a depth-first pre-order search: the root is tested before its children, and the
        // first match wins. Only ViewGroups are descended into.
        if (test.test(root)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) return found;
            }
        return null;
    }

    private static boolean shows(View root, String text) {
        return find(root,
                v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)) != null;
    }

    /** The name on the list's row named name, or null. */
    private static View row(Activity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.file_recycler_view);
        // Without an exact 1080x4000 measure and layout, the RecyclerView binds no rows and find
        // would see no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // contentEquals needs the whole text to match, unlike shows(), which accepts any
        // substring.
        return find(list, v -> v instanceof TextView && name.contentEquals(((TextView) v).getText()));
    }

    private static boolean listed(Activity activity, String name) {
        return row(activity, name) != null;
    }

    private static ShadowActivity.IntentForResult startedForResult(Activity activity, Class<?> screen) {
        // This drains the queue of intents started for result until one targets the class.
        // Non-matching intents are consumed on the way, so a second call cannot see them.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; )
            if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(screen.getName())) return next;
        return null;
    }

    private static Intent started(Activity activity, Predicate<Intent> test) {
        // Like startedForResult, this consumes every intent it passes over.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; )
            if (test.test(next)) return next;
        return null;
    }

    private static void addSong(Activity host, int addButton) {
        add(host, addButton, SONG);
    }

    /** Taps the add button and picks the document in the system picker the file picker opens. */
    private static void add(Activity host, int addButton, Uri document) {
        host.findViewById(addButton).performClick();
        idle();
        // The app's own picker must have been launched for result. Otherwise the add button was
        // blocked, for example by the storage or limit checks.
        ShadowActivity.IntentForResult pick = startedForResult(host, FilePickerActivity.class);
        assertNotNull("no file picker", pick);
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick.intent).setup().get();
        ShadowActivity.IntentForResult system = shadowOf(picker).getNextStartedActivityForResult();
        // The file picker in turn asks the system for content. The test answers with the document,
        // and the picker then finishes with its own result.
        assertEquals(Intent.ACTION_GET_CONTENT, system.intent.getAction());
        shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(document));
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are forwarded to the host, just as the framework
        // would deliver them.
        shadowOf(host).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** Picks the output format in the sheet on screen, then names the output. */
    private static void convertTo(int format, String name) {
        // The latest dialog is expected to be the format sheet that opens once a WAV is added.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(shows(sheet.getWindow().getDecorView(), "Convert WAV to"));
        sheet.findViewById(format).performClick();
        idle();
        // Tapping a format replaces the latest dialog with the name prompt, and the cast assumes
        // that prompt is an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "Enter the output name"));
        ((EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static AlertDialogApps progress(FragmentActivity host) {
        Fragment dialog = host.getSupportFragmentManager().findFragmentByTag("dialog");
        // A fragment whose Dialog is gone counts as closed. This lets callers treat null as "the
        // conversion dialog was dismissed".
        return dialog instanceof AlertDialogApps && ((AlertDialogApps) dialog).getDialog() != null ? (AlertDialogApps) dialog : null;
    }

    private static String status(AlertDialogApps dialog) {
        return ((TextView) dialog.getView().findViewById(R.id.status_progress)).getText().toString();
    }

    /** Lets time pass until the conversion dialog is gone or shows a result; gives the stages it showed. */
    private static List<String> runConversion(FragmentActivity host, Predicate<AlertDialogApps> until) {
        List<String> stages = new ArrayList<>();
        // Each poll advances the looper clock by 250 ms so delayed posts run. It records the
        // status only when it differs from the last recorded one, so Starting…, Starting…,
        // Uploading… is stored as [Starting…, Uploading…]. Polling ends when the dialog is gone,
        // `until` holds, or the finished panel is visible, with a 30 s limit.
        TestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            AlertDialogApps dialog = progress(host);
            if (dialog == null) return true;
            if (stages.isEmpty() || !stages.get(stages.size() - 1).equals(status(dialog))) stages.add(status(dialog));
            return until.test(dialog) || dialog.getView().findViewById(R.id.conversion_finished).getVisibility() == View.VISIBLE;
        }, 30000);
        return stages;
    }

    private static byte[] head(File file, int n) throws Exception {
        // copyOf pads with zeros when the file is shorter than n. A short file then fails the
        // format check instead of throwing.
        return Arrays.copyOf(Files.readAllBytes(file.toPath()), n);
    }

    private static void assertMp3(File file) throws Exception {
        byte[] b = head(file, 3);
        // This accepts either an ID3 tag at the start or an MPEG frame sync: the first byte is
        // 0xFF and the top three bits of the second byte are set. For example, bytes FF FB pass
        // because FB & E0 is E0.
        assertTrue(file + " is no mp3", new String(b, "ISO-8859-1").equals("ID3") || (b[0] & 0xFF) == 0xFF && (b[1] & 0xE0) == 0xE0);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0);
    }

    private static long hoursAgo(int hours) {
        // The long literal keeps the product from overflowing int. For example, 23 hours is
        // 82,800,000 ms.
        return System.currentTimeMillis() - hours * 3600000L;
    }

    private void convertOnHome(String name) {
        addSong(home, R.id.add_new_file_fab);
        convertTo(R.id.to_mp3, name);
        // A predicate that is always false waits until the dialog closes or shows its finished
        // panel.
        runConversion(home, d -> false);
    }

    // ---- the jobs

    @Test
    public void homeConvertsAPickedWavToMp3ThenTheUsedUpLimitOpensThePremiumPanel() throws Exception {
        // Two used in the day that began 23 hours ago.
        prefs().edit().putInt("CONVERSION_COUNT", 2).putLong("LAST_USE_CONVERSION", hoursAgo(23)).commit();
        startHome();
        addSong(home, R.id.add_new_file_fab);
        convertTo(R.id.to_mp3, "tune");
        // The dialog is read before the run so its remaining-count text is checked as soon as the
        // conversion begins.
        AlertDialogApps dialog = progress(home);
        // Still a free user (the picker's result is no purchase): the limit 3 of the config, 2 used, 1 running.
        assertEquals("Free conversions remaining today: 0",
                ((TextView) dialog.getView().findViewById(R.id.text_conversions_remaining)).getText().toString());

        List<String> stages = runConversion(home, d -> false);

        List<String> order = Arrays.asList("Starting…", "Uploading…", "Converting…", "Downloading…");
        // The stages seen must appear in the listed order and contain nothing else. Filtering the
        // full order by what was seen gives the expected list.
        assertEquals(order.stream().filter(stages::contains).collect(Collectors.toList()), stages);
        // Only Converting… and Downloading… are required. Earlier stages can pass within a single
        // 250 ms step and go unseen.
        assertTrue(stages.toString(), stages.containsAll(order.subList(2, 4)));
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.conversion_completed).getVisibility());
        assertEquals("tune.mp3", ((TextView) dialog.getView().findViewById(R.id.file_name_panel)).getText().toString());
        // Exactly one file is expected, with nothing else left in the output folder.
        assertArrayEquals(new String[]{"tune.mp3"}, dir.list());
        assertMp3(new File(dir, "tune.mp3"));
        assertTrue(listed(home, "tune.mp3"));
        // The counter moves from 2 to 3 once the conversion completes.
        assertEquals(3, prefs().getInt("CONVERSION_COUNT", 0));

        dialog.getView().findViewById(R.id.close_image_view).performClick();
        idle();
        // With 3 of 3 used, the add button opens the premium panel instead of the picker. Pending
        // fragment transactions are executed so the panel can be found by tag.
        home.findViewById(R.id.add_new_file_fab).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("dialog") instanceof PremiumConversionPanel);
        assertNull(startedForResult(home, FilePickerActivity.class));
    }

    @Test
    public void theUsedUpLimitComesBackADayAfterTheFirstConversion() {
        // A first use 25 hours ago is more than a day back, so adding a file resets the counter to
        // 0 and the format sheet opens.
        prefs().edit().putInt("CONVERSION_COUNT", 3).putLong("LAST_USE_CONVERSION", hoursAgo(25)).commit();
        startHome();
        addSong(home, R.id.add_new_file_fab);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Convert WAV to"));
        assertEquals(0, prefs().getInt("CONVERSION_COUNT", -1));
    }

    @Test
    public void addingStopsWhenStorageIsShortOrTheFileIsNoSound() {
        startHome();
        // With only 10 free blocks, the add button shows a storage message and launches no picker.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 10, 10);
        home.findViewById(R.id.add_new_file_fab).performClick();
        idle();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Not enough storage"));
        assertNull(startedForResult(home, FilePickerActivity.class));

        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        Uri notes = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADocs%2Fnotes.txt");
        // A one-byte text document goes through the whole picker flow but is refused before any
        // conversion dialog appears.
        shadowOf(home.getContentResolver()).registerInputStreamSupplier(notes, () -> new ByteArrayInputStream(new byte[]{1}));
        add(home, R.id.add_new_file_fab, notes);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "This file format is not supported"));
        assertNull(progress(home));
    }

    @Test
    public void aFolderConvertsIntoItself() throws Exception {
        new File(dir, "Rock").mkdirs();
        startHome();
        ((View) row(home, "Rock").getParent()).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_open).performClick();
        idle();
        // The folder screen is built from the intent Home actually started, so it receives Home's
        // extras.
        Intent open = started(home, i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(FolderSingleActivity.class.getName()));
        FolderSingleActivity folder = Robolectric.buildActivity(FolderSingleActivity.class, open).setup().get();
        idle();

        addSong(folder, R.id.new_file_fab);
        convertTo(R.id.to_ogg, "tune");
        runConversion(folder, d -> false);

        File out = new File(dir, "Rock/tune.ogg");
        assertEquals("OggS", new String(head(out, 4), "ISO-8859-1"));
        // The output lands in the opened subfolder and not in the root folder.
        assertFalse(new File(dir, "tune.ogg").exists());
        assertTrue(listed(folder, "tune.ogg"));
    }

    @Test
    public void cancelStopsTheConversionAndRemovesItsRow() {
        startHome();
        addSong(home, R.id.add_new_file_fab);
        convertTo(R.id.to_mp3, "tune");
        // The test stops waiting as soon as the status reads Converting…, so the cancel lands
        // while the server is still working. The output row is already listed at that point.
        runConversion(home, d -> status(d).equals("Converting…"));
        assertTrue(listed(home, "tune.mp3"));

        progress(home).getView().findViewById(R.id.cancel_card_view).performClick();
        idle();
        assertNull(progress(home));
        // Cancelling finishes asynchronously. The test waits up to 20 s for the toast, moving the
        // clock 500 ms per poll.
        TestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return "Conversion canceled".equals(ShadowToast.getTextOfLatestToast());
        }, 20000);

        // Cancelling leaves no partial output file and removes the row.
        assertArrayEquals(new String[0], dir.list());
        assertFalse(listed(home, "tune.mp3"));
    }

    @Test
    public void aRefusedKeyAndAServerErrorShowTheErrorAndLeaveNoFile() throws Exception {
        startHome();
        // This second stub is started with a different key from the default one the app uses, so
        // its requests are refused with a 401 error.
        ConversionServer other = ConversionServer.start(0, Files.createTempDirectory("other").toFile(), "other-key", null);
        System.setProperty(ServerSettings.PROPERTY, other.baseUrl());
        try {
            convertOnHome("tune");
        } finally {
            // The finally block restores the main stub's URL and stops the second stub even when
            // the conversion helper throws.
            System.setProperty(ServerSettings.PROPERTY, TestServer.start().baseUrl());
            other.stop();
        }
        assertNull(progress(home));
        assertTrue(shows(home.getWindow().getDecorView(), "401 : Invalid API key"));
        assertArrayEquals(new String[0], dir.list());
        assertFalse(listed(home, "tune.mp3"));
        // A refused conversion does not count against the daily limit.
        assertEquals(0, prefs().getInt("CONVERSION_COUNT", -1));

        // The resolver now serves text bytes for the same document, and the stub answers the
        // conversion with a 422 error.
        picked = "not a sound".getBytes();
        convertOnHome("noise");
        assertNull(progress(home));
        assertTrue(shows(home.getWindow().getDecorView(), "422 : ffmpeg failed"));
        assertArrayEquals(new String[0], dir.list());
        assertFalse(listed(home, "noise.mp3"));
    }

    @Test
    public void anUploadAnswerWithNoUploadUrlShowsTheErrorAndLeavesNoFile() throws Exception {
        startHome();
        // A server that starts the process, then answers the upload setup with plain text.
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + plain.getAddress().getPort();
        plain.createContext("/", ex -> {
            byte[] body = (ex.getRequestURI().getPath().equals("/process")
                    ? "{\"url\":\"" + base.substring(5) + "/process/1\"}" : "busy").getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        plain.start();
        System.setProperty(ServerSettings.PROPERTY, base);
        try {
            convertOnHome("tune");
        } finally {
            // The real stub's URL is restored even if the conversion throws, so later tests still
            // reach it.
            System.setProperty(ServerSettings.PROPERTY, TestServer.start().baseUrl());
            plain.stop(0);
        }
        assertNull(progress(home));
        assertArrayEquals(new String[0], dir.list());
        assertFalse(listed(home, "tune.mp3"));
    }

    @Test
    public void moreConversionsOpensTheOtherConvertersInTheStore() {
        startHome();
        addSong(home, R.id.add_new_file_fab);
        // The format sheet offers a link to other converters in addition to the format buttons.
        ShadowDialog.getLatestDialog().findViewById(R.id.more_conversions).performClick();
        idle();
        Intent more = started(home, i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(MoreConversionActivity.class.getName()));
        assertNotNull(more);
        MoreConversionActivity activity = Robolectric.buildActivity(MoreConversionActivity.class, more).setup().get();
        activity.findViewById(R.id.image_converter_layout).performClick();
        assertEquals("market://details?id=com.zenvafen.imageconverter",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    // ---- the finished dialog's actions

    @Test
    public void theFinishedDialogPreviewsSharesAddsToAFolderAndRates() throws Exception {
        new File(dir, "Rock").mkdirs();
        startHome();
        convertOnHome("tune");
        File tune = new File(dir, "tune.mp3");
        // The media info registers a duration of 1000 ms and no preparation delay, so the shadow
        // player can prepare the file when the preview opens.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tune.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AlertDialogApps dialog = progress(home);

        dialog.getView().findViewById(R.id.preview_button).performClick();
        idle();
        DialogFragment preview = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("MUSIC_PREVIEW");
        assertEquals("tune.mp3", ((TextView) preview.getDialog().findViewById(R.id.music_preview_name)).getText().toString());
        preview.dismiss();
        idle();

        // Earlier started intents are cleared so the next one is the share chooser.
        shadowOf(home).clearNextStartedActivities();
        dialog.getView().findViewById(R.id.share_button).performClick();
        idle();
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/mpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared through the app's content provider authority, not as a raw path.
        assertEquals("com.zenvafen.musicconverter.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/tune.mp3"));
        // Sharing closes the finished dialog, so the next action needs a new conversion.
        assertNull(progress(home));

        convertOnHome("tune2");
        progress(home).getView().findViewById(R.id.add_to_folder).performClick();
        idle();
        MaterialDialog select = (MaterialDialog) ((DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("SelectFolderDialog")).getDialog();
        ((View) find(select.getWindow().getDecorView(), v -> v instanceof TextView
                && "Rock".contentEquals(((TextView) v).getText())).getParent()).performClick();
        idle();
        DialogsUtils.INSTANCE.getDialogButton(select, WhichButton.POSITIVE).performClick();
        idle();
        assertMp3(new File(dir, "Rock/tune2.mp3"));

        convertOnHome("tune3");
        shadowOf(home).clearNextStartedActivities();
        // The rate panel opens the app's store page and closes the dialog.
        progress(home).getView().findViewById(R.id.rate_panel).performClick();
        idle();
        assertEquals("market://details?id=com.zenvafen.musicconverter", shadowOf(home).getNextStartedActivity().getDataString());
        assertNull(progress(home));
    }
}
