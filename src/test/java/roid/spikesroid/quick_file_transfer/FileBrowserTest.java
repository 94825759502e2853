/*
 * Robolectric tests that rebuild a small external-storage tree before each test, then drive
 * MainActivity through Phone.startApp, taps, long presses and dialog buttons. They check the
 * activity's list fields (fileCount, filePaths, selectedFlags, currentDir) and the files on disk.
 * Every expectation, such as three visible entries with Music first, depends on the exact names,
 * sizes and modified times made in makeStorage. Details, thumbnails and folder counts appear later
 * than the tap that asks for them, so those checks go through Phone.waitFor. Dialog steps act on
 * the latest shown alert, so each press or item click targets the dialog opened just before it.
 */
package roid.spikesroid.quick_file_transfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** MainActivity's start and file browser, used from the launcher as a person does. */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {
    private File root;

    @Before
    public void makeStorage() throws IOException {
        root = Environment.getExternalStorageDirectory();
        // Empties storage so each test starts from the same tree; the mkdirs and writes below
        // recreate any parents they need.
        MainActivity.deleteRecursively(root);
        // Music holds only the empty folder Old, which later tests enter or fill.
        new File(root, "Music/Old").mkdirs();
        // notes.txt is 5 bytes, which the details check reads as "5 Bytes "; photo.png is 20
        // bytes, and the rename test compares both lengths.
        write(new File(root, "notes.txt"), "hello");
        write(new File(root, "photo.png"), "not really a picture");
        // The leading dot keeps this entry out of the grid unless showHiddenFilesPref is "1"; the
        // delete test relies on it never being selected.
        write(new File(root, ".hidden"), "secret");
        // Times are set after all writes, because writing a file stamps its own modified time:
        // notes (3000000) is newest, photo (2000000) next, Music (1000000) oldest.
        new File(root, "notes.txt").setLastModified(3000000L);
        new File(root, "photo.png").setLastModified(2000000L);
        new File(root, "Music").setLastModified(1000000L);
        // Marks the guide as done so a start does not launch ShowGuidePage; the guide test sets
        // this back to "0".
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("initialGuideCompletedFlag", "1").commit();
    }

    static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }

    /**
     * Base names of the first fileCount entries of filePaths, in the app's order, so sort and
     * filter results compare as plain arrays.
     */
    static String[] names(MainActivity app) {
        String[] names = new String[app.fileCount];
        for (int i = 0; i < names.length; i++) {
            names[i] = new File(app.filePaths[i]).getName();
        }
        return names;
    }

    /**
     * Position of an entry by name in the current listing, or -1 when it is not shown; lets tests
     * tap files without assuming sort order.
     */
    private static int indexOf(MainActivity app, String name) {
        return java.util.Arrays.asList(names(app)).indexOf(name);
    }

    @Test
    public void startFlowBringsTheBrowserAndTheChosenComputer() {
        // Overrides makeStorage's guide flag and stores a computer address, so both the guide
        // launch and the loaded address can be checked.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("auto_text", "10.0.0.9").putString("initialGuideCompletedFlag", "0").commit();
        MainActivity app = Phone.startApp();
        assertEquals(1, app.screenMode);
        assertEquals(View.VISIBLE, app.findViewById(R.id.mainLayout).getVisibility());
        assertEquals(View.GONE, app.findViewById(R.id.splashLayout).getVisibility());
        // The stored auto_text value is expected in the static AppState.autoText once start
        // finishes.
        assertEquals("10.0.0.9", AppState.autoText);
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowGuidePage.class.getName(), guide.getComponent().getClassName());
    }

    @Test
    public void guideDoesNotOpenOnceCompleted() {
        MainActivity app = Phone.startApp();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void gridShowsFoldersFirstWithNamesAndDetailsAndHidesHiddenEntries() {
        MainActivity app = Phone.startApp();
        // Music is first even though it is the oldest entry, because folders come before files in
        // the default order.
        assertEquals("Music", names(app)[0]);
        // 3, not 4, because .hidden is filtered out.
        assertEquals(3, app.fileCount);
        assertEquals(root.getPath(), ((TextView) app.findViewById(R.id.completePath)).getText().toString());
        // Details are filled in after start, so the test waits for the notes.txt cache entry
        // before building its row.
        assertTrue(Phone.waitFor(() -> app.detailsCache.containsKey(new File(root, "notes.txt").getPath())));
        View row = app.fileAdapter.getView(0, null, app.imageGrid);
        assertEquals("Music", ((TextView) row.findViewById(R.id.filename)).getText().toString());
        View fileRow = app.fileAdapter.getView(indexOf(app, "notes.txt"), null, app.imageGrid);
        assertTrue(((TextView) fileRow.findViewById(R.id.filedetails)).getText().toString().startsWith("5 Bytes "));
        // photo.png holds only text, yet a thumbnail cache entry keyed by its path is still
        // expected.
        assertTrue(Phone.waitFor(() -> app.thumbnailCache.containsKey(new File(root, "photo.png").getPath())));
    }

    @Test
    public void hiddenEntriesShowWhenTheSettingAsks() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("showHiddenFilesPref", "1").commit();
        MainActivity app = Phone.startApp();
        assertEquals(4, app.fileCount);
    }

    @Test
    public void newestFirstWhileSortModeIsOne() {
        MainActivity app = Phone.startApp();
        // Sort mode 1 is newest first with no folders-first rule, so Music (1000000) falls behind
        // notes (3000000) and photo (2000000).
        app.sortMode = 1;
        app.refreshFileList();
        assertArrayEquals(new String[] {"notes.txt", "photo.png", "Music"}, names(app));
    }

    @Test
    public void tapOnAFolderEntersItAndTapOnAFileOpensIt() {
        MainActivity app = Phone.startApp();
        app.imageGrid.performItemClick(null, indexOf(app, "notes.txt"), 0);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // With checkActivities(true), Robolectric refuses intents that no activity resolves, so
        // the second tap finds no viewer and the app must answer with a toast while the grid stays
        // up.
        shadowOf(app.getApplication()).checkActivities(true);
        app.imageGrid.performItemClick(null, indexOf(app, "notes.txt"), 0);
        assertEquals("No app on this phone opens this file...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, app.imageGrid.getVisibility());
        // Position 0 is Music, so the tap enters it and the listing becomes its only child, Old.
        app.imageGrid.performItemClick(null, 0, 0);
        assertEquals(new File(root, "Music").getPath(), app.currentDir);
        assertEquals("Old", names(app)[0]);
    }

    @Test
    public void emptyFolderShowsTheEmptyView() {
        MainActivity app = Phone.startApp();
        // Two taps at position 0 go from root to Music to Old; Old is empty, so the empty layout
        // replaces the grid.
        app.imageGrid.performItemClick(null, 0, 0);
        app.imageGrid.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, app.emptyFilesLayout.getVisibility());
        assertEquals(View.GONE, app.imageGrid.getVisibility());
    }

    @Test
    public void backGoesUpAndAtTheTopAsksToLeave() {
        MainActivity app = Phone.startApp();
        app.imageGrid.performItemClick(null, 0, 0);
        // The back button returns from Music to root; at root, back opens the exit prompt instead
        // of going up.
        app.findViewById(R.id.backBtn).performClick();
        assertEquals(root.getPath(), app.currentDir);
        app.onBackPressed();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.exitYesBtn));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void checkBoxesAndSelectAllSetTheSelection() {
        MainActivity app = Phone.startApp();
        View row = app.fileAdapter.getView(1, null, app.imageGrid);
        ((GridItemHolder) row.getTag()).checkBox.performClick();
        assertArrayEquals(new boolean[] {false, true, false}, app.selectedFlags);
        // Select-all toggles: the first press sets every flag even with one already set, and the
        // second clears them all.
        app.selectAllButton.performClick();
        assertArrayEquals(new boolean[] {true, true, true}, app.selectedFlags);
        app.selectAllButton.performClick();
        assertArrayEquals(new boolean[] {false, false, false}, app.selectedFlags);
    }

    /** Presses a button of the latest alert; its listener runs from the main looper. */
    static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        Phone.waitFor(() -> true);
    }

    private static AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newFolderIsMadeAndAnExistingNameIsRefused() {
        MainActivity app = Phone.startApp();
        app.showNewFolderDialog();
        ((EditText) shadowOf(latestAlert()).getView()).setText("Docs");
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(new File(root, "Docs").isDirectory());
        assertEquals(4, app.fileCount);
        app.showNewFolderDialog();
        ((EditText) shadowOf(latestAlert()).getView()).setText("Music");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("A folder with this name already exists...", ShadowToast.getTextOfLatestToast());
    }

    private void longPress(MainActivity app, int position) {
        // Calls the grid's long-click listener directly, with a null view and the position used as
        // both position and id.
        app.imageGrid.getOnItemLongClickListener().onItemLongClick(app.imageGrid, null, position, position);
    }

    @Test
    public void longPressDeletesAFolderTree() {
        MainActivity app = Phone.startApp();
        longPress(app, 0);
        // Item 0 of the long-press list is delete; the positive button confirms it.
        shadowOf(latestAlert()).clickOnItem(0);
        press(DialogInterface.BUTTON_POSITIVE);
        // Music is gone along with its child Old, so deletion covers non-empty folders and two
        // entries remain.
        assertFalse(new File(root, "Music").exists());
        assertEquals(2, app.fileCount);
    }

    @Test
    public void longPressRenamesAFile() {
        MainActivity app = Phone.startApp();
        longPress(app, indexOf(app, "notes.txt"));
        // Item 2 of a file's long-press list is rename; the prompt's view is the new-name field.
        shadowOf(latestAlert()).clickOnItem(2);
        ((EditText) shadowOf(latestAlert()).getView()).setText("letter.txt");
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(new File(root, "letter.txt").isFile());
        assertFalse(new File(root, "notes.txt").exists());
        longPress(app, indexOf(app, "letter.txt"));
        shadowOf(latestAlert()).clickOnItem(2);
        ((EditText) shadowOf(latestAlert()).getView()).setText("photo.png");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("The name is taken or cannot be given here...", ShadowToast.getTextOfLatestToast());
        // Both lengths are unchanged (5 and 20 bytes), so the refused rename overwrote neither
        // file.
        assertEquals(5, new File(root, "letter.txt").length());
        assertEquals(20, new File(root, "photo.png").length());
    }

    @Test
    public void longPressSharesAFile() {
        MainActivity app = Phone.startApp();
        longPress(app, indexOf(app, "photo.png"));
        // Item 1 shares the file: a chooser wraps an ACTION_SEND intent whose stream is a file
        // URI.
        shadowOf(latestAlert()).clickOnItem(1);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("file://"));
    }

    @Test
    public void longPressSendsAFolderThroughTheTransferDialog() throws IOException {
        // One 10-byte file inside Music/Old; the transfer info counts only files, giving 1 file
        // and 10 bytes with Old itself not counted.
        write(new File(root, "Music/Old/song.mp3"), "0123456789");
        MainActivity app = Phone.startApp();
        longPress(app, 0);
        // On a folder, item 2 sends it, whereas on a file item 2 renames; the transfer dialog
        // appears later than the tap, hence the wait.
        shadowOf(latestAlert()).clickOnItem(2);
        assertTrue(Phone.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.transferSendBtn) != null));
        TextView info = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.transferInfo);
        assertEquals("Files: 1\nTotal size: 10 Bytes", info.getText().toString());
    }

    @Test
    public void deleteButtonDeletesTheSelection() {
        MainActivity app = Phone.startApp();
        // Selects the three visible entries; .hidden is never listed, so it stays unselected and
        // survives the delete.
        app.selectAllButton.performClick();
        app.findViewById(R.id.deleteBtn).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, app.fileCount);
        assertTrue(new File(root, ".hidden").exists());
        assertFalse(new File(root, "Music").exists());
    }

    @Test
    public void deleteButtonWithNoSelectionAsksForOne() {
        MainActivity app = Phone.startApp();
        app.findViewById(R.id.deleteBtn).performClick();
        assertEquals("Select at least one file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsCountFoldersAndFilesAndSumTheSize() throws IOException {
        // Music now holds Old with song.mp3 (10 bytes) plus a.mp3 (5 bytes): one subfolder, two
        // files, 10 + 5 = 15 bytes, and Music itself is not counted.
        write(new File(root, "Music/Old/song.mp3"), "0123456789");
        write(new File(root, "Music/a.mp3"), "01234");
        MainActivity app = Phone.startApp();
        longPress(app, 0);
        press(DialogInterface.BUTTON_NEUTRAL);
        // progressDialog returning to null marks the count as done, so the details alert is read
        // only after that.
        assertTrue(Phone.waitFor(() -> app.progressDialog == null));
        String details = shadowOf(latestAlert()).getMessage().toString();
        // The details text is passed as the failure message so a mismatch shows what was
        // displayed.
        assertTrue(details, details.contains("Folders: 1\nFiles: 2\nTotal size: 15 Bytes"));
    }
}
