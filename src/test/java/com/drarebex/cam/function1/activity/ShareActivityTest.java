/*
 * Tests ShareActivity, which opens a file given as path and type extras. Videos play with a time
 * readout and a play/pause control, and images are shown. SHARE sends the file through a content
 * URI from the app's provider. Delete asks first: Yes removes the file, its MediaStore row and the
 * screen, while No keeps all three. CreationActivityTest supplies the storage layout and the file
 * and folder helpers used to build the inputs.
 */
package com.drarebex.cam.function1.activity;

import static com.drarebex.cam.function1.activity.CreationActivityTest.awaitImage;
import static com.drarebex.cam.function1.activity.CreationActivityTest.file;
import static com.drarebex.cam.function1.activity.CreationActivityTest.folder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.R;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    @Before
    public void alignStorage() {
        // Storage must be laid out where MyViews1's paths point before any test file is created.
        CreationActivityTest.align();
    }

    /** Opens the share screen as the gallery does. */
    private static ShareActivity open(File file, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("path", file.getAbsolutePath()).putExtra("type", type);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // Idling runs work posted to the main looper during setup, such as loading the media,
        // before the test inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps SHARE and returns the ACTION_SEND it starts, unwrapping a chooser. */
    private static Intent share(ShareActivity activity) {
        activity.findViewById(R.id.txtSHARE1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
    }

    /**
     * Clicks delete and answers the latest AlertDialog with the given button. It then idles so a
     * finish or removal posted by the answer has already run.
     */
    private static void answerDelete(ShareActivity activity, int button) {
        activity.deleteButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MediaStore rows kept by file path (Robolectric's own fake deletes by row id only). */
    public static final class MediaRows extends ContentProvider {
        /**
         * Filled by the test with a file's canonical path before the screen opens, and emptied by
         * a matching delete.
         */
        public final Set<String> paths = new HashSet<>();

        @Override
        public boolean onCreate() {
            // Returning true reports the provider ready. Only delete matters to these tests; the
            // other operations answer null or 0.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // The first selection argument must equal a stored path. The row count is 1 when it
            // matched and 0 otherwise, including for a repeated delete of the same path.
            return paths.remove(args[0]) ? 1 : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * ShadowContentResolver records every delete call, which lets tests check the URI deleted
     * from, or that nothing was deleted.
     */
    private static ShadowContentResolver resolver() {
        return shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
    }

    @Test
    public void playsVideoShowsImageSharesAndDeletesOnYes() throws Exception {
        // Online, the screen builds a banner and places it inside bannerContainer.
        CreationActivityTest.setOnline();
        File video = file(folder(), "clip.mp4", 0);
        ShareActivity player = open(video, "Videos");
        assertTrue(player.adView.getParent() == player.bannerContainer);
        assertFalse(ShareActivity.progressDialog.isShowing());
        assertEquals(View.GONE, player.shareStage.getVisibility());
        assertEquals(View.VISIBLE, player.shareButtons.getVisibility());
        assertEquals(video.getPath(), shadowOf(player.videoView).getVideoPath());
        assertTrue(player.videoView.isPlaying());
        // A duration of 65000 ms is 1 min 5 s. Once the ticker runs after 20 ms it shows 01:05,
        // while the position still reads 00:00.
        shadowOf(player.videoView).setDuration(65000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals("00:00", player.barTime.getText().toString());
        assertEquals("01:05", player.playerTime.getText().toString());
        // Pausing swaps the button image to selector_views_play; a second click resumes playback.
        player.playPauseButton.performClick();
        assertFalse(player.videoView.isPlaying());
        assertEquals(R.drawable.selector_views_play, shadowOf(player.playPauseButton.getDrawable()).getCreatedFromResId());
        player.playPauseButton.performClick();
        assertTrue(player.videoView.isPlaying());
        Intent send = share(player);
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI's authority is the package name plus .provider, so the file leaves
        // through the app's own provider rather than as a file path.
        assertEquals(player.getPackageName() + ".provider", stream.getAuthority());

        File image = file(folder(), "photo.jpg", 0);
        MediaRows media = new MediaRows();
        // Registering the fake under MediaStore's authority routes the screen's delete to it. The
        // canonical path is what that delete has to match.
        media.paths.add(image.getCanonicalPath());
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        ShareActivity viewer = open(image, "Images");
        // awaitImage waits for the image to reach shareImage before the share and delete checks
        // run.
        awaitImage(viewer.shareImage);
        assertEquals(View.GONE, viewer.videoLayout.getVisibility());
        send = share(viewer);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(View.VISIBLE, viewer.deleteButton.getVisibility());
        // Yes deletes the file, finishes the screen and removes the row. The first recorded delete
        // targets the images table.
        answerDelete(viewer, AlertDialog.BUTTON_POSITIVE);
        assertFalse(image.exists());
        assertTrue(viewer.isFinishing());
        assertTrue(media.paths.isEmpty());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver().getDeleteStatements().get(0).getUri());
    }

    @Test
    public void deleteAnsweredNoKeepsFileAndScreen() throws Exception {
        File video = file(folder(), "keep.mp4", 0);
        ShareActivity activity = open(video, "Videos");
        // Answering No leaves the file, keeps the screen and records no delete statement.
        answerDelete(activity, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(video.exists());
        assertFalse(activity.isFinishing());
        assertTrue(resolver().getDeleteStatements().isEmpty());
        // Leaving the screen stops the progress ticker.
        assertTrue(activity.handler.hasCallbacks(activity.ticker));
        // onDestroy is called directly so the same handler can be asked whether the ticker is
        // still queued.
        activity.onDestroy();
        assertFalse(activity.handler.hasCallbacks(activity.ticker));
    }

    @Test
    public void otherTypeOutsideTheFolderShowsNothingAndNoDelete() throws Exception {
        // This folder sits beside the app's media folder rather than inside it. A Gifs file there
        // gets no image, no video and no delete button.
        File other = new File(MyViews1.photoDirPath + "other");
        other.mkdirs();
        ShareActivity activity = open(file(other, "anim.gif", 0), "Gifs");
        // Waiting 100 ms gives any delayed load time to run, so the empty views mean nothing was
        // loaded, not that loading was still pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(activity.shareImage.getDrawable());
        assertNull(shadowOf(activity.videoView).getVideoPath());
        assertEquals(View.GONE, activity.deleteButton.getVisibility());
    }
}
