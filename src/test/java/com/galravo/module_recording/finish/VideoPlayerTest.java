package com.galravo.module_recording.finish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.app.TestDevice;
import com.galravo.module_recording.module_videoPlay.activity.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Playing back an order's videos by index, with the phase list to jump by. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Before
    public void setUp() {
        TestDevice.prepare();
        RecordedOrder.signIn(RuntimeEnvironment.getApplication());
    }

    private static Activity play(long orderRecordId, long videoIndex) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayerActivity.startActivity(host, orderRecordId, videoIndex);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    @Test
    public void opensTheOrdersSecondVideoByIndex() throws Exception {
        RecordedOrder.write(RecordedOrder.video(7002, 0, "第一次开场", "第一次告知"), 4096);
        RecordedOrder.write(RecordedOrder.video(7002, 1, "重录开场", "重录告知"), 4096);
        Activity player = play(7002, 1);

        VideoView videoView = player.findViewById(R.id.videoView);
        assertTrue(shadowOf(videoView).getVideoPath().endsWith("/7002/1/video.mp4"));
        RecyclerView phases = player.findViewById(R.id.recyclerView);
        phases.measure(0, 0);
        phases.layout(0, 0, 600, 400);
        assertEquals(2, phases.getAdapter().getItemCount());
        TextView second = phases.getChildAt(1).findViewById(R.id.tv_aiResult);
        assertEquals("重录告知", second.getText().toString());

        // Once the video is ready, tapping a phase jumps to its start (30 s).
        shadowOf(videoView).getOnPreparedListener().onPrepared(null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a tap, not a double tap, after the last one
        second.performClick();
        assertEquals(30000, videoView.getCurrentPosition());
    }

    @Test
    public void aMissingVideoFileShowsTheMessage() {
        Activity player = play(7003, 1);
        assertEquals("文件路径异常", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
    }
}
