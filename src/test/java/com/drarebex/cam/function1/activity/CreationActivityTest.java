/*
 * Robolectric tests that drive the gallery screen through real files on the shadow external
 * storage. Helpers point storage at the app's fixed paths, empty and fill its folder, open the
 * screen with the intents the home screen and sent folders use, and pump the main looper for image
 * loads and long presses. The tests cover tab order and icons, share intents, selection marks, the
 * empty-folder toast, and viewer intents with read grants. Static state such as the MyViews1
 * flags, pendingPaths and selectionMode outlives each test, so tests set or clear what they rely
 * on.
 */
package com.drarebex.cam.function1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ImageView;

import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import app.gallery.FolderAdapter;
import gallery.folder.PhotoFolderFragment;
import gallery.folder.VideoFolderFragment;

@RunWith(RobolectricTestRunner.class)
public class CreationActivityTest {

    /** Makes MyViews1.isNetworkAvailable see a validated network. */
    public static void setOnline() {
        // Only VALIDATED is added to the active network's capabilities; every other capability
        // stays absent.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /**
     * Robolectric keeps Environment's external storage and its public folders in two separate
     * temporary folders per test, while the app reads them once per process (MyViews1's paths,
     * FileProvider's roots). Puts both where the app's paths already point, as on a device.
     */
    @Before
    public void alignStorage() {
        align();
    }

    public static void align() {
        // photoDirPath was fixed when MyViews1 loaded. Its parent becomes both roots, so files
        // created through Environment land where the app looks.
        Path root = new File(MyViews1.photoDirPath).getParentFile().toPath();
        ShadowEnvironment.setExternalStorageDirectory(root);
        ShadowEnvironment.setExternalStoragePublicDirectory(root);
    }

    /** The app's folder, Pictures/zoomcam4k, emptied (it outlives a test, as the app's paths do). */
    public static File folder() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zoomcam4k");
        dir.mkdirs();
        // Deletes direct entries only; a subfolder that is not empty fails to delete and remains.
        for (File file : dir.listFiles()) {
            file.delete();
        }
        return dir;
    }

    /** Writes a small real JPEG under the name, made the given minutes ago. */
    public static File file(File dir, String name, int minutesOld) throws Exception {
        File file = new File(dir, name);
        // An 8x8 black RGB image, so thumbnails decode for real. The name alone sets the
        // extension, so clip.mp4 and notes.txt also hold JPEG bytes.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
        // minutesOld * 60000L is computed as a long: 10 minutes back-dates the file by 600000 ms,
        // which sets its place in the newest-first order.
        file.setLastModified(System.currentTimeMillis() - minutesOld * 60000L);
        return file;
    }

    /** Runs the main looper until the view shows a drawable (Glide decodes off the main thread). */
    public static void awaitImage(ImageView view) throws InterruptedException {
        // Up to 300 rounds of idling plus a 10 ms sleep, about three seconds, before the assertion
        // fails.
        for (int i = 0; i < 300 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(view.getDrawable());
    }

    /** Opens the gallery as the home screen does. */
    public static CreationActivity open(String path) {
        // Type Status_Type opens the tabbed photo and video view; path is the folder to list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreationActivity.class)
                .putExtra("type", "Status_Type").putExtra("Name", "Recent Story").putExtra("path", path);
        // setup() runs create, start and resume; the idle then runs whatever they posted to the
        // main looper.
        CreationActivity activity = Robolectric.buildActivity(CreationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens a sent folder, which the gallery shows without tabs. */
    private static CreationActivity openSent(String name, File dir) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreationActivity.class)
                .putExtra("type", "Send_Recive").putExtra("Name", name).putExtra("path", dir.getPath());
        CreationActivity activity = Robolectric.buildActivity(CreationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A finger held on the view past the long-press timeout, then lifted. */
    private static void longPress(View view) {
        // Down and up at (1,1) with no movement between. Idling past the timeout lets the posted
        // long-press check fire before the finger lifts.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view twice, deselecting and selecting its file again; returns the redrawn check. */
    private static ImageView reselect(View view, View row, int checkId) {
        // The check is looked up in the row only after idling, so it reflects the redrawn state.
        view.performClick();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (ImageView) row.findViewById(checkId);
    }

    private static int icon(ImageView view) {
        // Compares drawables by the resource id Robolectric recorded when each was loaded.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabsListNewestFirstSwitchOpenShareAndSelect() throws Exception {
        // Sets the network and the MyViews1 statics this test reads, since earlier tests may have
        // changed them.
        setOnline();
        MyViews1.isEnabled = true;
        MyViews1.launchCount = 0;
        File dir = folder();
        File older = file(dir, "older.jpg", 10);
        File newer = file(dir, "newer.jpg", 1);
        // The hidden, video and text files test filtering: dot files and non-media are left out,
        // and clip.mp4 lands in the video tab despite its JPEG content.
        file(dir, ".hidden.jpg", 0);
        File video = file(dir, "clip.mp4", 5);
        file(dir, "notes.txt", 0);
        // The app's own folder: photoDirPath plus the sdcardviews string.
        CreationActivity activity = open(MyViews1.photoDirPath + RuntimeEnvironment.getApplication().getString(R.string.sdcardviews));

        // The banner must sit inside bannerAds1, and the loading dialog must be closed once
        // listing finishes.
        assertTrue(activity.adView.getParent() == activity.findViewById(R.id.bannerAds1));
        assertFalse(CreationActivity.progressDialog.isShowing());
        // newer (1 minute old) precedes older (10 minutes old): both lists are sorted newest
        // first.
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()), PhotoFolderFragment.filePaths);
        assertEquals(Arrays.asList(video.getAbsolutePath()), VideoFolderFragment.filePaths);

        View photoTile = ((GridView) activity.findViewById(R.id.gvPhotoItem1)).getChildAt(0);
        // The thumbnail must really load before the tile is tapped.
        awaitImage((ImageView) photoTile.findViewById(R.id.creationItem4));

        // Tab and pager must stay in sync both ways: selecting tab 1 moves the pager and swaps the
        // button icons, and moving the pager back selects tab 0.
        activity.tabLayout.getTabAt(1).select();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(R.drawable.video_folder_b, icon(activity.videoButton));
        assertEquals(R.drawable.photo_folder_a, icon(activity.photoButton));
        activity.viewPager.setCurrentItem(0);
        assertEquals(0, activity.tabLayout.getSelectedTabPosition());
        assertEquals(R.drawable.photo_folder_b, icon(activity.photoButton));

        photoTile.findViewById(R.id.creationItem4).performClick();
        // idleFor advances the clock two seconds, so delayed posts before the share screen starts
        // also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), share.getStringExtra("path"));
        assertEquals("Images", share.getStringExtra("type"));
        // Opening a file clears MyViews1.isEnabled.
        assertFalse(MyViews1.isEnabled);

        // A long click adds the file to pendingPaths. The tile is looked up again in the grid to
        // see its check mark.
        photoTile.findViewById(R.id.creationItem4).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CreationActivity.pendingPaths.contains(newer.getAbsolutePath()));
        View check = ((GridView) activity.findViewById(R.id.gvPhotoItem1)).getChildAt(0).findViewById(R.id.creationItem3);
        assertEquals(View.VISIBLE, check.getVisibility());

        // The video button switches pages, and the clip opens for sharing with type Videos.
        activity.videoButton.performClick();
        ((GridView) activity.findViewById(R.id.gvVideoItem1)).getChildAt(0).findViewById(R.id.creationItem4).performClick();
        share = shadowOf(activity).getNextStartedActivity();
        assertEquals(video.getAbsolutePath(), share.getStringExtra("path"));
        assertEquals("Videos", share.getStringExtra("type"));
    }

    @Test
    public void missingFolderShowsToastAndEmptyPages() {
        // A folder that does not exist gives the toast and leaves both grids empty.
        CreationActivity activity = open(MyViews1.photoDirPath + "missing");
        assertEquals("Kindly create a picture or a video first!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((GridView) activity.findViewById(R.id.gvPhotoItem1)).getCount());
        assertEquals(0, ((GridView) activity.findViewById(R.id.gvVideoItem1)).getCount());
    }

    @Test
    public void sentFoldersOpenInAViewerWithReadAccessAndMarkSelections() throws Exception {
        // The sent folder starts absent, and an absent folder lists no files.
        File dir = new File(MyViews1.photoDirPath + "sent");
        assertEquals(0, openSent("Voices", dir).fileList.size());

        // The note sits in a subfolder, so the listing must search below the top folder.
        File note = new File(dir, "2024/note.mp3");
        note.getParentFile().mkdirs();
        note.createNewFile();
        CreationActivity voices = openSent("Voices", dir);
        assertEquals(Arrays.asList(note.getAbsolutePath()), voices.fileList);
        // A RecyclerView creates no children until it is measured and laid out, so the test gives
        // it a 1080x400 box.
        voices.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        voices.recyclerView.layout(0, 0, 1080, 400);
        View row = voices.recyclerView.getChildAt(0).findViewById(R.id.creationItem7);
        // A tap opens a viewer with ACTION_VIEW and a read grant on the file's URI.
        row.performClick();
        Intent viewer = shadowOf(voices).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The long press puts the note alone in pendingPaths; two more taps leave it selected with
        // the stroke drawable.
        longPress(row);
        assertEquals(Arrays.asList(note.getAbsolutePath()), CreationActivity.pendingPaths);
        assertEquals(R.drawable.selector_views_stroke1, icon(reselect(row, voices.recyclerView.getChildAt(0), R.id.creationItem11)));

        // pendingPaths is static, so it is cleared before the wallpaper part.
        CreationActivity.pendingPaths.clear();
        File photo = file(note.getParentFile(), "wall.jpg", 0);
        // The wallpaper folder is the note's folder, holding both the mp3 and the JPEG; indexOf
        // finds the JPEG's tile rather than assuming its position.
        CreationActivity wallpaper = openSent("Wallpaper", note.getParentFile());
        GridView grid = wallpaper.findViewById(R.id.creationGridView);
        int index = wallpaper.fileList.indexOf(photo.getAbsolutePath());
        View thumb = grid.getChildAt(index).findViewById(R.id.creationItem4);
        thumb.performClick();
        viewer = shadowOf(wallpaper).getNextStartedActivity();
        // The viewer gets the image MIME type from the .jpg file.
        assertEquals("image/jpeg", viewer.getType());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        longPress(thumb);
        assertEquals(Arrays.asList(photo.getAbsolutePath()), CreationActivity.pendingPaths);
        assertEquals(R.drawable.selector_views_stroke1, icon(reselect(thumb, grid.getChildAt(index), R.id.creationItem3)));
        // Reset so later tests start outside selection mode.
        FolderAdapter.selectionMode = 0;
    }
}
