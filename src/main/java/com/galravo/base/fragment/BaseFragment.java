/*
 * Builds the base Android fragment whose root view is inflated once and then reused each time the
 * fragment's view is recreated. After each view creation it runs initViews, initListeners and
 * loadData, in that order. When arguments are set it copies them into a Bundle that is never null
 * and then calls initArguments. It also manages two loading dialogs: one is closed at once, and
 * the other is closed through a main-looper handler that waits an extra 300 ms if the dialog was
 * shown less than a second earlier.
 */
package com.galravo.base.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galravo.base.log.CLog;
import com.galravo.base.util.StAppUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.base.widget.dialog.StLoadingDialog;

import java.lang.ref.WeakReference;

/**
 * 描述： 基类Fragment
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Used as the prefix of every lifecycle log line, so each subclass logs under its own simple
     * class name.
     */
    protected String tag = getClass().getSimpleName();
    /**
     * Kept for the fragment's lifetime, so later onCreateView calls return the same view instead
     * of inflating a new one.
     */
    public View rootView;
    /**
     * Filled only inside setArguments, which replaces a null bundle with an empty one; it stays
     * null if setArguments is never called.
     */
    protected Bundle arguments;// 参数

    /**
     * Runs on the main looper and holds the fragment only through a weak reference, so queued
     * dismiss messages do not keep a destroyed fragment reachable.
     */
    private final Handler handler = new MyHandler(this);

    private StLoadingDialog mLoadingDialog;

    /**
     * Kept apart from mLoadingDialog because this one is closed through dismissDelayCloseDialog
     * and its delay rule, not at once.
     */
    private StLoadingDialog mDelayLoadingDialog;

    /**
     * Read only on the first onCreateView, while rootView is still null.
     */
    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected void initArguments() {

    }

    protected abstract void loadData();

    protected abstract void initListeners();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CLog.v(this.tag + " onCreate()");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CLog.v(this.tag + " onCreateView()");
        // A view from an earlier call must be detached from its old parent, because Android throws
        // IllegalStateException when a view that already has a parent is added again.
        if (null != rootView) {
            ViewGroup vg = (ViewGroup) rootView.getParent();
            if (null != vg) {
                vg.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CLog.v(this.tag + " onViewCreated()");
        // Views are set up before listeners and data loading so both can use them; this sequence
        // runs again on every view recreation, even when rootView is reused.
        initViews(savedInstanceState);
        initListeners();
        loadData();
    }

    /**
     * Reached only through a DISMISS_DELAY_DIALOG message sent to the handler.
     */
    private void dismissDelayLoadingDialog() {
        if (mDelayLoadingDialog != null) {
            StAppUtil.closeDialog(getActivity(), mDelayLoadingDialog);
        }
    }

    public void showDelayCloseDialog(String loadingContent) {
        if (mDelayLoadingDialog == null) {
            mDelayLoadingDialog = StAppUtil.getLoadingDialog(getActivity());
        }
        // If the dialog is already showing, its text is not updated and startTime is not reset.
        if (!mDelayLoadingDialog.isShowing()) {
            mDelayLoadingDialog.setLoadingContent(loadingContent);
            mDelayLoadingDialog.show();

            // Records when the dialog appeared, so dismissDelayCloseDialog can tell how long it
            // has been visible.
            startTime = android.os.SystemClock.elapsedRealtime();
        }
    }

    public void showLoadingDialog(String loadingContent) {
        if (mLoadingDialog == null) {
            mLoadingDialog = StAppUtil.getLoadingDialog(getActivity());
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.setLoadingContent(loadingContent);
            mLoadingDialog.show();
        }
    }

    public void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            StAppUtil.closeDialog(getActivity(), mLoadingDialog);
        }
    }

    /**
     * alert toast
     **/
    public void showToast(String msg) {
        // Null and empty messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(msg)) {
            StToastUtil.showShort(msg);
        }
    }

    public void showToast(int msgResId) {
        StToastUtil.showShort(msgResId);
    }

    private static class MyHandler extends Handler {
        WeakReference<BaseFragment> fragmentRef;

        public MyHandler(BaseFragment fragment) {
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference<>(fragment);
        }


        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // Returns if the fragment has been garbage-collected, so a late message does nothing.
            if (fragmentRef == null) {
                return;
            }
            BaseFragment fg = fragmentRef.get();
            if (fg == null) {
                return;
            }

            switch (msg.what) {
                case DISMISS_DELAY_DIALOG:
                    fg.dismissDelayLoadingDialog();
                    break;
                default:
                    break;
            }
        }
    }

    private static final int DISMISS_DELAY_DIALOG = 0x0100;
    /**
     * Stays 0 until the first showDelayCloseDialog call.
     */
    private long startTime;

    public void dismissDelayCloseDialog() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Example: shown at 5000 ms and closed at 5400 ms gives 400 ms, so dismissal waits 300 ms;
        // closed at 6500 ms, it is dismissed on the next handler turn.
        if (elapsedRealtime - startTime < 1000) {
            handler.sendEmptyMessageDelayed(DISMISS_DELAY_DIALOG, 300);
        } else {
            handler.sendEmptyMessage(DISMISS_DELAY_DIALOG);
        }
    }

    @CallSuper
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Read back through getArguments, and a null bundle is replaced with an empty one, so
        // initArguments and subclasses can read arguments without a null check.
        arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        // Runs at the moment arguments are set, which can be before onCreate.
        initArguments();
    }
}
