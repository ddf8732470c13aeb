/*
 * Exercises the album screen opened from the profile editor: slots are filled through the system
 * picker or emptied with their delete icons, tv_right saves, and api/user/photo/list is read back.
 * Each stored URL is fetched and compared byte for byte with the local file, so order, replacement
 * and deletion are all checked against the server. The fields edit and albumIntent are shared by
 * the helpers: openEditor must run before openAlbum, and openAlbum before backInEditor. Each test
 * registers its own member, optionally with photos already uploaded.
 */
package com.selrono.app.xtt.album;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.selrono.app.xtt.AppRunner;
import com.selrono.app.xtt.Host;
import com.selrono.app.xtt.LoginFlow;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.EditAlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static com.selrono.app.xtt.album.AlbumFlow.image;
import static com.selrono.app.xtt.album.AlbumFlow.pick;
import static com.selrono.app.xtt.album.AlbumFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The album (/app/editalbum) from the profile editor: add, remove, replace, order and save. */
@RunWith(AppRunner.class)
public class EditAlbumTest {

    /**
     * Set by openEditor; openAlbum clicks in it and backInEditor returns results to it.
     */
    private Activity edit;
    /**
     * Kept so that backInEditor can hand the album's result back for this exact intent.
     */
    private Intent albumIntent;

    /**
     * Runs before every test, so each member and album starts from the server's reset state.
     */
    @Before
    public void server() {
        BackendServer.start();
        BackendServer.reset();
    }

    /** Mine tab, the profile editor. */
    private void openEditor(Activity home) throws Exception {
        Host.click(home, R.id.ll_tab3);
        Host.click(home, R.id.rl_info);
        edit = Host.next();
    }

    /** The editor's album row, the album screen. */
    private Activity openAlbum() throws Exception {
        Host.click(edit, R.id.ll_album);
        // Taken from the started queue rather than through Host.next, so the intent itself stays
        // available for the result.
        albumIntent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity album = Host.launch(albumIntent);
        assertTrue(album instanceof EditAlbumActivity);
        return album;
    }

    /**
     * Back in the editor after the album closed, as the system hands its result back. After a save
     * the editor walks on to the next empty field and opens its editor; the user backs out of it.
     */
    private void backInEditor(Activity album) throws Exception {
        // The album's result code and data go to the editor, as the system would hand them back.
        AlbumFlow.returnResult(album, edit, albumIntent);
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            // Cancelling the editor the save walked into empties the started queue, so the next
            // openAlbum reads the album intent.
            Shadows.shadowOf(edit).receiveResult(next, Activity.RESULT_CANCELED, null);
            Host.settle();
        }
    }

    /** Taps a slot and picks this image for it in the system picker. */
    private static void pickInto(Activity album, int slot, File image) throws Exception {
        // Tapping a slot starts the picker that pick then answers.
        AlbumFlow.tap(album, slot);
        pick(album, image);
    }

    /** The album the stand-in holds for the member, in its order: "seq:url". */
    private static List<String> storedAlbum() throws Exception {
        List<String> out = new ArrayList<>();
        String me = String.valueOf(AlbumFlow.userId);
        for (JsonElement p : AlbumFlow.api("api/user/photo/list", "userId", me, "toUserId", me)
                .getAsJsonObject().getAsJsonArray("photoData")) {
            // Each entry is the seq, a colon and the URL, e.g. seq 2 gives "2:" followed by the
            // URL.
            out.add(p.getAsJsonObject().get("seq").getAsInt() + ":" + p.getAsJsonObject().get("url").getAsString());
        }
        return out;
    }

    /** True when the stand-in serves this image at the URL of an album entry "seq:url". */
    private static boolean holds(String entry, File image) throws Exception {
        // Cuts at the first colon, which follows the seq, so the colon inside the URL's scheme
        // stays.
        try (java.io.InputStream in = new URL(entry.substring(entry.indexOf(':') + 1)).openStream()) {
            // Byte equality means the server must serve exactly the picked file.
            return Arrays.equals(Files.readAllBytes(image.toPath()), in.readAllBytes());
        }
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void twoPhotosAddedThenOneRemovedReachTheStandInAndTheProfile() throws Exception {
        openEditor(AlbumFlow.login("13800000011"));
        // Prompt shown while the album is empty.
        assertEquals("上传几张你的优质照片", text(edit, R.id.tv_album));
        File red = image("red", 0xE53935), blue = image("blue", 0x1E88E5);

        Activity album = openAlbum();
        assertEquals("相册", text(album, R.id.tv_title));
        pickInto(album, R.id.iv_album1, red);
        pickInto(album, R.id.iv_album2, blue);
        assertEquals(View.VISIBLE, visibility(album, R.id.icon_delete2));
        // An empty slot's delete icon is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, visibility(album, R.id.icon_delete3));
        Host.click(album, R.id.tv_right);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(album.isFinishing());
        List<String> stored = storedAlbum();
        assertEquals(2, stored.size());
        // Seq follows slot order: red in slot 1 is seq 1, blue in slot 2 is seq 2.
        assertTrue(stored.get(0).startsWith("1:") && holds(stored.get(0), red));
        assertTrue(stored.get(1).startsWith("2:") && holds(stored.get(1), blue));
        backInEditor(album);
        assertEquals("已上传2张", text(edit, R.id.tv_album));

        // The album opens with what the stand-in holds; taking out the first moves the second up.
        album = openAlbum();
        assertEquals(View.VISIBLE, visibility(album, R.id.icon_delete2));
        AlbumFlow.tap(album, R.id.icon_delete1);
        // Blue moved up to slot 1, so slot 2 is now empty.
        assertEquals(View.INVISIBLE, visibility(album, R.id.icon_delete2));
        Host.click(album, R.id.tv_right);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        stored = storedAlbum();
        assertEquals(1, stored.size());
        assertTrue(stored.get(0).startsWith("1:") && holds(stored.get(0), blue));
        backInEditor(album);
        assertEquals("已上传1张", text(edit, R.id.tv_album));
    }

    @Test
    public void savingKeepsTheSlotOrderDeletesWhatWasTakenOutOrReplacedAndUploadsOnlyWhatStays() throws Exception {
        File a = image("a", 0xF44336), b = image("b", 0x4CAF50), c = image("c", 0x2196F3);
        File d = image("d", 0xFFC107), e = image("e", 0x9C27B0), f = image("f", 0x795548);
        // Uploaded before login, so the member registers with an album of a, b, c.
        openEditor(AlbumFlow.login("13800000012", AlbumFlow.upload(a), AlbumFlow.upload(b), AlbumFlow.upload(c)));
        Activity album = openAlbum();
        assertEquals(View.VISIBLE, visibility(album, R.id.icon_delete3));

        AlbumFlow.tap(album, R.id.icon_delete1);   // a out: b and c move up to slots 1 and 2
        pickInto(album, R.id.iv_album2, d);     // a filled slot: d takes c's place
        pickInto(album, R.id.iv_album6, e);     // an empty slot: e goes after the last photo, third
        pickInto(album, R.id.iv_album4, f);
        AlbumFlow.tap(album, R.id.icon_delete4);   // f, never saved, out again
        // Trace: b, d, e fill slots 1 to 3; f's slot 4 is empty again.
        assertEquals(View.VISIBLE, visibility(album, R.id.icon_delete3));
        assertEquals(View.INVISIBLE, visibility(album, R.id.icon_delete4));
        Host.click(album, R.id.tv_right);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        List<String> stored = storedAlbum();
        // Expected b, d, e; a was removed, c was replaced by d, and f was never saved.
        assertEquals(stored.toString(), 3, stored.size());
        assertTrue(stored.get(0).startsWith("1:") && holds(stored.get(0), b));
        assertTrue(stored.get(1).startsWith("2:") && holds(stored.get(1), d));
        assertTrue(stored.get(2).startsWith("3:") && holds(stored.get(2), e));
    }

    @Test
    public void aSaveThatFailsClosesTheWaitAndAPhotoWhoseCopyIsGoneIsLeftOut() throws Exception {
        File a = image("a", 0xF44336), red = image("red", 0xE53935), blue = image("blue", 0x1E88E5);
        openEditor(AlbumFlow.login("13800000014", AlbumFlow.upload(a)));
        Activity album = openAlbum();
        AlbumFlow.tap(album, R.id.icon_delete1);
        pickInto(album, R.id.iv_album1, red);
        // Deletes the app's cached copy of red; blue, picked afterwards, keeps its copy.
        for (File copy : new File(album.getCacheDir(), "picture").listFiles()) assertTrue(copy.delete());
        pickInto(album, R.id.iv_album2, blue);
        int toasts = ShadowToast.shownToastCount();
        // With the server down, the save must fail, and the wait is over once one more toast
        // shows.
        BackendServer.stop();
        try {
            Host.click(album, R.id.tv_right);
            LoginFlow.await(() -> ShadowToast.shownToastCount() == toasts + 1);
        } finally {
            // Restarted in finally, even if await throws, so the retry below has a server.
            BackendServer.start();
        }
        // The failed save must close its wait dialog and leave the album open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(album.isFinishing());

        Host.click(album, R.id.tv_right);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        List<String> stored = storedAlbum();
        assertEquals(stored.toString(), 1, stored.size());
        // Red is left out because its copy is gone, and a was taken out, so blue is the only photo
        // stored.
        assertTrue(holds(stored.get(0), blue));
    }

    @Test
    public void leavingWithUnsavedChangesAsksCancelKeepsTheAlbumAndConfirmSavesIt() throws Exception {
        File a = image("a", 0xF44336);
        openEditor(AlbumFlow.login("13800000013", AlbumFlow.upload(a)));
        List<String> before = storedAlbum();

        Activity album = openAlbum();
        AlbumFlow.tap(album, R.id.icon_delete1);
        // Back with an unsaved change opens the save prompt instead of closing.
        AlbumFlow.tap(album, R.id.img_back);
        assertEquals("有未保存内容，是否保存", text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        AlbumFlow.clickInDialog("取消");
        assertTrue(album.isFinishing());
        // Cancel closes without saving, so the stored album is unchanged.
        assertEquals(before, storedAlbum());
        backInEditor(album);

        album = openAlbum();
        AlbumFlow.tap(album, R.id.icon_delete1);
        AlbumFlow.tap(album, R.id.img_back);
        // Confirm saves first, and the deletion leaves an empty album.
        AlbumFlow.clickInDialog("确定");
        assertTrue(album.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(), storedAlbum());
    }
}
