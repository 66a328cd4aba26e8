/*
 * Walks the video screens under Robolectric: VideoHomeActivity leads to RecordVideoMenuActivity,
 * then to AliVideoRecorderActivity, which fires the system ACTION_VIDEO_CAPTURE intent. The clip
 * it returns goes back to the menu and then to VideoActivity. Each hop takes the intent the
 * previous screen started from its shadow and builds the next screen from it. Results are
 * delivered back with ShadowActivity.receiveResult. The same CLIP bytes are served for the
 * camera's content URI and written to the picked file, and the recorder's copy is compared with
 * them byte for byte. RecordOrPickActy is tested separately: picking a clip through
 * ACTION_GET_CONTENT and the upload attempt it then logs.
 */
package sales.guma.yx.goomasales.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.videodemo.ui.AliVideoRecorderActivity;
import sales.guma.yx.goomasales.videodemo.ui.RecordOrPickActy;
import sales.guma.yx.goomasales.videodemo.ui.VideoActivity;

/** The video home leads to the record menu, the recorder (the system camera) hands back the clip, the player plays it; a picked clip is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobTest {
    /**
     * The bytes served as the recorded clip and written as the picked clip; the recorder's saved
     * file must equal them exactly.
     */
    private static final byte[] CLIP = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};

    @Test
    public void recordFromTheVideoHomeAndPlayTheClip() throws Exception {
        // Registers a camera app before the recorder starts; without it the recorder takes its
        // no-camera branch.
        cameraApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.goVideoHomeActy(host);
        VideoHomeActivity home = start(VideoHomeActivity.class, shadowOf(host).getNextStartedActivity());
        assertTrue(Screen.texts(home.getWindow().getDecorView()).contains("视频录制"));
        Screen.clickText(home.getWindow().getDecorView(), "去录制");
        RecordVideoMenuActivity menu = start(RecordVideoMenuActivity.class, shadowOf(home).getNextStartedActivity());
        View play = menu.findViewById(id(menu, "tvAction2"));
        // The play action stays hidden until the menu has received a clip path.
        assertEquals("nothing to play yet", View.GONE, play.getVisibility());
        Screen.clickText(menu.getWindow().getDecorView(), "开始录制");
        ShadowActivity.IntentForResult record = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(AliVideoRecorderActivity.class.getName(), record.intent.getComponent().getClassName());
        // The menu asks for 180000 and the recorder passes 180 to the camera, which is 180000
        // divided by 1000, since EXTRA_DURATION_LIMIT is in seconds.
        assertEquals(180000, record.intent.getIntExtra("max_duration", 0));

        AliVideoRecorderActivity recorder = start(AliVideoRecorderActivity.class, record.intent);
        ShadowActivity.IntentForResult camera = shadowOf(recorder).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
        assertEquals(180, camera.intent.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
        Uri clip = Uri.parse("content://media/external/video/media/41");
        // Robolectric's content resolver has nothing behind a content URI unless a stream is
        // registered, and the recorder has to read the clip from it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(clip, new ByteArrayInputStream(CLIP));
        // The camera result is delivered against the recorder's own outgoing intent, so it arrives
        // under the request code the recorder used.
        shadowOf(recorder).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(clip));
        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        // The recorder returns a file path under "path"; the file must hold the clip's bytes, not
        // just point at the URI.
        String path = shadowOf(recorder).getResultIntent().getStringExtra("path");
        assertNotNull(path);
        assertTrue(java.util.Arrays.equals(CLIP, Files.readAllBytes(new File(path).toPath())));

        // Feeding the recorder's result intent to the menu is what turns the play action visible.
        shadowOf(menu).receiveResult(record.intent, Activity.RESULT_OK, shadowOf(recorder).getResultIntent());
        assertEquals(View.VISIBLE, play.getVisibility());
        Screen.clickText(menu.getWindow().getDecorView(), "播放视频");
        Intent toPlayer = shadowOf(menu).getNextStartedActivity();
        // The player gets the same path as "videoUrl" and must hand it to its VideoView unchanged.
        assertEquals(path, toPlayer.getStringExtra("videoUrl"));
        VideoActivity player = start(VideoActivity.class, toPlayer);
        VideoView video = player.findViewById(id(player, "videoView"));
        assertEquals(path, shadowOf(video).getVideoURIString());
    }

    @Test
    public void noCameraOrACancelledRecordingGivesNoClip() throws Exception {
        // No camera is registered in this test, so the recorder must toast, finish and return
        // RESULT_CANCELED.
        Intent record = new Intent(RuntimeEnvironment.getApplication(), AliVideoRecorderActivity.class).putExtra("max_duration", 180000);
        AliVideoRecorderActivity recorder = start(AliVideoRecorderActivity.class, record);
        assertEquals("无法打开相机录像", ShadowToast.getTextOfLatestToast());
        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(recorder).getResultCode());

        // With a camera present, a cancelled recording with null data must also end in
        // RESULT_CANCELED.
        cameraApp();
        recorder = start(AliVideoRecorderActivity.class, record);
        ShadowActivity.IntentForResult camera = shadowOf(recorder).getNextStartedActivityForResult();
        shadowOf(recorder).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(recorder).getResultCode());
    }

    @Test
    public void aRecorderRecreatedWhileTheCameraRecordsStartsNoSecondRecording() throws Exception {
        cameraApp();
        Intent record = new Intent(RuntimeEnvironment.getApplication(), AliVideoRecorderActivity.class).putExtra("max_duration", 180000);
        // setup with a Bundle gives the recorder a saved instance state, as a recreated activity
        // gets. It must then start no new camera request and wait for the earlier one's result.
        AliVideoRecorderActivity recorder = Robolectric.buildActivity(AliVideoRecorderActivity.class, record).setup(new Bundle()).get();
        assertNull("the first recording's result is still to come", shadowOf(recorder).getNextStartedActivityForResult());
    }

    @Test
    public void aPickedClipIsUploadedWithTheGivenAuthAndItsFailureIsReported() throws Exception {
        // The upload credentials travel as the UploadAuth and UploadAddress extras.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecordOrPickActy.class)
                .putExtra("UploadAuth", "auth-7f3").putExtra("UploadAddress", "addr-19c");
        RecordOrPickActy screen = start(RecordOrPickActy.class, open);
        Screen.click(screen.findViewById(id(screen, "tvStartUpload")));
        Screen.settle();
        // Clicking upload before a clip is chosen must not reach the uploader, so no
        // onUploadFailed log exists yet.
        assertTrue("nothing is uploaded before a clip is chosen", ShadowLog.getLogsForTag("onUploadFailed").isEmpty());

        Screen.click(screen.findViewById(id(screen, "tvPickVideo")));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("video/*", pick.intent.getType());
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), CLIP);
        // The picked clip comes back as a file URI, just as a gallery picker's result would carry
        // it.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        Screen.click(screen.findViewById(id(screen, "tvStartUpload")));
        Screen.settle();
        List<ShadowLog.LogItem> failed = ShadowLog.getLogsForTag("onUploadFailed");
        assertEquals(1, failed.size());
        // The upload is attempted and fails, and exactly one failure is logged with this code and
        // message.
        assertEquals("onUploadFailed====code:UploadNetworkError  message:upload service unreachable", failed.get(0).msg);
        // Only one onUploadStarted line may be logged, which confirms that the early click started
        // nothing.
        assertEquals(1, ShadowLog.getLogsForTag("RecordOrPickActy").stream().filter(l -> l.msg.startsWith("onUploadStarted")).count());
    }

    /** A camera app that records video, as a phone has. */
    private static void cameraApp() {
        // A ResolveInfo naming a video-camera activity lets the package manager resolve
        // ACTION_VIDEO_CAPTURE, which the recorder checks before launching.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.camera";
        info.activityInfo.name = "com.android.camera.VideoCamera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), info);
    }

    /**
     * Checks the intent exists and targets the expected class before building it, so a wrong hop
     * fails with a clear message.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        assertNotNull("no screen was started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Screen.settle();
        return activity;
    }

    /**
     * Resolves a view id by name from the activity's own package; it is 0 when no such id exists.
     */
    private static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }
}
