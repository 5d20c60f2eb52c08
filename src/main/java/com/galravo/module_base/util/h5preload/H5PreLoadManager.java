/*
 * Shows a preloaded H5 page inside a container and reveals an "already read" control only after
 * two conditions are met. The five-second timer must finish, and the reader must reach the page
 * bottom or the page must be too short to need scrolling. show() resets both flags, starts the
 * timer and attaches a scroll listener. The timer completion and the scroll listener each set
 * their own flag and then check the other, so whichever finishes last shows the control. hide()
 * clears the flags and cancels the timer, and taps on the read button are forwarded to the
 * registered OnH5PreloadListener.
 */
package com.galravo.module_base.util.h5preload;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galravo.app.R;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.log.CLog;
import com.galravo.base.util.DrawableHelper;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.util.AlreadyReadManager;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

public class H5PreLoadManager {

    private final ConstraintLayout mCtlH5Preload;
    private final CustomH5PreLoadView mH5PreloadView;
    private final AlreadyReadManager mAlreadyReadManager;
    /**
     * Created once in the constructor, started on each successful show() and cancelled by hide().
     */
    private StTimerHelper stTimerHelper;
    /**
     * Set the first time the page can no longer scroll down; reset by show() and hide().
     */
    private boolean isScrollToBottom = false;
    /**
     * Set when the timer completes; together with isScrollToBottom it gates showAlreadyRead().
     */
    private boolean isFiveSecond = false;

    public H5PreLoadManager(ConstraintLayout ctlH5Preload) {
        this.mCtlH5Preload = ctlH5Preload;
        // Starts invisible; only a show() that gets a layout back makes it visible.
        this.mCtlH5Preload.setVisibility(View.INVISIBLE);
        //H5预加载布局
        mH5PreloadView = ctlH5Preload.findViewById(R.id.h5PreLoadView);
        //已读布局
        TextView tvReadNote = ctlH5Preload.findViewById(R.id.tv_read_note);
        Button btnRead = ctlH5Preload.findViewById(R.id.btn_read);
        btnRead.setBackground(DrawableHelper
                .getInstance()
                .getBtnReadSelector());
        mAlreadyReadManager = new AlreadyReadManager(tvReadNote, btnRead);
        // The listener field is read at click time, so setOnH5PreloadListener may be called after
        // construction; with no listener the tap is ignored here.
        mAlreadyReadManager.setOnReadClickListener(() -> {
            if (mListener != null) {
                mListener.onAlreadyReadClick();
            }
        });
        initTimer(ctlH5Preload.getContext());
    }

    //初始化5s定时器
    private void initTimer(Context context) {
        stTimerHelper = StTimerHelper.config(context)
                .addListener(new StTimerHelper.IStTimerListener() {
                    @Override
                    public void onStart() {
                        CLog.e("H5弹屏开始计时");
                    }

                    @Override
                    public void onProgress(int percent) {

                    }

                    @Override
                    public void onCompletion() {
                        // The flag is recorded first so that a later bottom scroll in show()'s
                        // listener can still reveal the control.
                        isFiveSecond = true;
                        // A page that does not fill the view can never fire a bottom scroll, so it
                        // counts as already read to the bottom.
                        if (isScrollToBottom || mH5PreloadView.isCurrentViewNotFullScreen()) {
                            showAlreadyRead();
                        }
                    }
                });
        stTimerHelper.setMaxTime(5);
    }

    private void showAlreadyRead() {
        // The button is reset before the control is made visible, so each appearance starts from
        // the state resetIsReadyButton sets.
        mAlreadyReadManager.resetIsReadyButton();
        mAlreadyReadManager.changeShowStatus(View.VISIBLE);
    }

    public void hide() {
        isFiveSecond = false;
        isScrollToBottom = false;
        // Cancelling here stops a pending completion from revealing the control after the
        // container has been hidden.
        stTimerHelper.cancel();
        mCtlH5Preload.setVisibility(View.INVISIBLE);
        mH5PreloadView.hide();
        mAlreadyReadManager.resetIsReadyButton();
        mAlreadyReadManager.changeShowStatus(View.GONE);
    }

    //更新签名展示界面的h5
    public void refreshSignatureShowH5() {
        if (mH5PreloadView != null) {
            mH5PreloadView.refreshSignatureShowH5();
        }
    }

    //h5预加载页面释放操作
    public void release() {
        if (mH5PreloadView != null) {
            mH5PreloadView.release();
        }
    }

    //显示H5预加载
    public boolean show(int preType) {
        // Flags and the read control are reset first so state from a previous page cannot carry
        // over. Returns true only when the view produced a layout for preType; on false the timer
        // is not started and the container's visibility is left unchanged.
        isFiveSecond = false;
        isScrollToBottom = false;
        mAlreadyReadManager.resetIsReadyButton();
        mAlreadyReadManager.changeShowStatus(View.GONE);
        CustomPreLoadLayout customPreLoadLayout = mH5PreloadView.show(preType);
        if (customPreLoadLayout != null) {
            stTimerHelper.start();
            mCtlH5Preload.setVisibility(View.VISIBLE);
            // canScrollVertically(1) turns false once no content remains below. The early return
            // makes only the first arrival count: if the timer has already finished the control
            // shows now, otherwise the timer's completion shows it.
            customPreLoadLayout.setOnCustomScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (!v.canScrollVertically(1)) {
                    if (isScrollToBottom) {
                        return;
                    }
                    isScrollToBottom = true;
                    //滑到底部并且计时完成，显示已读
                    if (isFiveSecond) {
                        showAlreadyRead();
                    }
                }
            });
            return true;
        }
        return false;
    }

    //遍历当前list，获取里面的H5类型数据
    public void traversalBigPhrase(List<BigPhase> list, boolean isAdditional) {
        //isAdditional:true 只处理附加的，false 处理全部
        List<UrlModel> urlModels = new ArrayList<>();
        // With isAdditional true only records flagged as additional are read; with false every
        // record is. The list and each record's little-phase list must be non-null or the loops
        // throw.
        for (BigPhase bigPhase : list) {
            if (isAdditional) {
                if (!bigPhase.isAdditionalRecord()) {
                    continue;
                }
            }
            List<LittlePhase> littleList = bigPhase.getLittlePhaseList();
            for (LittlePhase littlePhase : littleList) {
                // Only H5_FILE_POP phases become UrlModel entries, in list order; if none match,
                // an empty list is still passed to setData.
                if (littlePhase.getLittlePhaseType() == LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue()) {
                    UrlModel urlModel = new UrlModel();
                    urlModel.url = littlePhase.getH5Url();
                    urlModel.identityNum = littlePhase.getIdentityNum();
                    urlModels.add(urlModel);
                }
            }
        }
        mH5PreloadView.setData(urlModels);
    }

    /**
     * Public field; setOnH5PreloadListener assigns it, and null turns forwarding off.
     */
    public OnH5PreloadListener mListener;

    public void setOnH5PreloadListener(OnH5PreloadListener listener) {
        this.mListener = listener;
    }

    public interface OnH5PreloadListener {
        void onAlreadyReadClick();
    }
}
