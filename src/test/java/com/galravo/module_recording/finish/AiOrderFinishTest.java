package com.galravo.module_recording.finish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.galravo.app.R;
import com.galravo.app.TestDevice;
import com.galravo.base.util.StFileUtil;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_recording.module_finish.activity.AiOrderFinishActivity;
import com.galravo.module_recording.module_finish.activity.AiOrderPreQualityCheckActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

/** The finish screen checks the recorded video, then the AI report shows the phases' results. */
@RunWith(RobolectricTestRunner.class)
public class AiOrderFinishTest {

    @Before
    public void setUp() {
        TestDevice.prepare();
        RecordedOrder.signIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void finishingChecksTheVideoAndOpensTheReport() throws Exception {
        Video video = RecordedOrder.video(7001, 0, "开场", "风险告知");
        Order order = RecordedOrder.write(video, 2 * 1024 * 1024);
        Activity recording = Robolectric.buildActivity(Activity.class).setup().get();
        AiOrderFinishActivity.startActivityForResult(recording, order, video, false, true, false, 40);
        AiOrderFinishActivity finish = Robolectric.buildActivity(AiOrderFinishActivity.class,
                shadowOf(recording).getNextStartedActivity()).setup().get();

        // The check plays the video's last seconds in a hidden view; here the host plays it to its end.
        VideoView check = find(finish.findViewById(android.R.id.content), VideoView.class);
        String path = shadowOf(check).getVideoPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(75000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        shadowOf(check).getOnPreparedListener().onPrepared(player);
        shadowOf(check).getOnCompletionListener().onCompletion(player);
        assertEquals("视频保存成功", ShadowToast.getTextOfLatestToast());
        File txt = AiOrderFileManager.getInstance().queryAiOrderVideoTxtFile(RecordedOrder.USR, "7001", 0);
        assertEquals("2.00", Video.json2Video(StFileUtil.getInstance().getJsonStringFromFile(txt)).getVideoSize());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tap, not a double tap, after the last one
        finish.findViewById(R.id.tv_checkQuality).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent report = shadowOf(finish).getNextStartedActivity();
        assertEquals(AiOrderPreQualityCheckActivity.class.getName(), report.getComponent().getClassName());
        Activity reportScreen = Robolectric.buildActivity(AiOrderPreQualityCheckActivity.class, report).setup().get();
        assertEquals("AI预质检未通过", text(reportScreen, R.id.tv_result));
        assertTrue(text(reportScreen, R.id.tv_percent_result1).startsWith("66.7%"));
        LinearLayout phases = reportScreen.findViewById(R.id.llContent);
        assertEquals(2, phases.getChildCount());
        assertTrue(((TextView) phases.getChildAt(0)).getText().toString().startsWith("开场"));
        assertTrue(((TextView) phases.getChildAt(1)).getText().toString().contains("风险提示问答（未识别到肯定回答）"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
