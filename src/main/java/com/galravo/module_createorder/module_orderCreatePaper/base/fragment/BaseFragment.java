package com.galravo.module_createorder.module_orderCreatePaper.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galravo.base.widget.dialog.StConfirmDialog;
import com.galravo.base.widget.dialog.StLoadingDialog;

/**
 * @desc基础Fragment
 * 懒加载
 */
public abstract class BaseFragment extends Fragment {

    //视图是否已经被创建过
    protected boolean isUiInitialized;

    //是否位于用户可视Fragment
    protected boolean isVisibleToUser;

    //数据是否已经加载
    protected boolean isDataLoaded;

    //旋转加载框
    private StLoadingDialog mLoadingDialog;

    //确认框
    private StConfirmDialog confirmDialog;

    protected View rootView;


    /**
     * 当Fragment没有创建视图的时候，第一次先加载视图，之后复用已创建的视图
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view survives view destruction and is reused. A reused view is first detached
        // from its old parent, because Android refuses to add a view that already has a parent.
        if (rootView == null) {
            rootView = inflateView(inflater, container, savedInstanceState);//设置Fragment layout文件
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }

        return rootView;
    }

    /**
     * 布局对应的视图
     *
     * @return 布局视图
     */
    public abstract View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 当Fragment被销毁的时候，释放根视图
     */
    @Override
    public void onDestroy() {
        // The root view is released here rather than when the view is destroyed, so one view
        // serves the whole life of this fragment instance.
        rootView = null;
        super.onDestroy();
    }

    /**
     * 根据视图初始化UI
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Arguments are read on every view creation, while initUI and initListener run only once
        // per instance.
        handlerIntent(getArguments());
        if (!isUiInitialized) {//判断是不是第一次进入,防止重复加载
            initUI(view);
            initListener(view);//初始化事件
        }
        isUiInitialized = true;

        // Lazy loading needs both a created view and visibility; whichever of this call or
        // setUserVisibleHint comes second starts the load.
        loadData();

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 当设置Fragment显示或者隐藏时调用该函数
     *
     * @param isVisibleToUser 用户是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        loadData();

    }

    /**
     * 懒加载，如果视图已经初始化并且对用户可见则去加载数据
     */
    private void loadData() {
        // updateContent runs at most once per instance, because isDataLoaded is never reset here.
        if (isVisibleToUser && isUiInitialized && !isDataLoaded) {
            isDataLoaded = true;
            updateContent();
        }
    }

    /**
     * 处理Intent
     **/
    public abstract void handlerIntent(Bundle bundle);

    /**
     * 加载数据
     **/
    public abstract void updateContent();

    public abstract void initUI(View view);

    public abstract void initListener(View view);

    /**
     * 返回Activity
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    public void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void showLoadingDialog(String content) {
        if (getActivity().isFinishing()) {
            return;
        }
        // The dialog is created once and reused; later calls only change its text.
        if (mLoadingDialog == null) {
            mLoadingDialog = new StLoadingDialog(getContext());
        }
        mLoadingDialog
                .setLoadingContent(content)
                .show();
    }
}
