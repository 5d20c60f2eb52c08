/*
 * Drives the home screen: it turns a cached or freshly fetched form into two rows of tiles, keeps
 * the order-count badges and storage readout current, and routes tile taps to the next screen.
 * init must run first, since it supplies the containers that parseFormData renders into; it parses
 * any cached form, then calls getForm, whose success parses again. Parsing always ends in refresh,
 * which updates the storage figures and queries counts that refreshOrderCount writes into the
 * tiles kept in renderUIList. A tap goes through licenceManageByOrg, which may check the seller's
 * ID documents before toNext opens a list, the scanner or an order-entry screen.
 */
package com.galravo.module_list.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galravo.ai.R;
import com.galravo.base.db.entity.FormBean;
import com.galravo.base.db.entity.FormListVo;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.mvp.BasePresenter;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StActivityManager;
import com.galravo.base.util.StDeviceInfoUtil;
import com.galravo.base.util.StScreenUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.insurance.listener.OnFormDataListener;
import com.galravo.insurance.listener.OnItemClickListener;
import com.galravo.module_base.statistics.StatisticsHelper;
import com.galravo.module_base.view.OptionsPickerViewFactory;
import com.galravo.module_syrevex.activity.CardManagerActivity;
import com.galravo.module_syrevex.entity.CardManageStatus;
import com.galravo.module_syrevex.listener.ILicenseStatusListener;
import com.galravo.module_syrevex.listener.OnLicenseManageListener;
import com.galravo.module_syrevex.util.LicenseManageHelper;
import com.galravo.module_createorder.bq.PaperBqActivity;
import com.galravo.module_createorder.contract.PaperContractActivity;
import com.galravo.module_createorder.qrcode.QrCodeScanActivity;
import com.galravo.module_createorder.ui.ElecInputActivity;
import com.galravo.module_list.model.HomeModel;
import com.galravo.module_list.module_orderShow.helper.AiOrderListCountQueryHelper;
import com.galravo.module_list.module_orderShow.listener.IAiOrderListCountQueryListener;
import com.galravo.module_list.record.CompletedListActivity;
import com.galravo.module_list.record.RejectedListActivity;
import com.galravo.module_list.record.RevokedListActivity;
import com.galravo.module_list.record.Wait2AuditListActivity;
import com.galravo.module_list.record.Wait2RecordListActivity;
import com.galravo.module_list.record.Wait2UploadListActivity;
import com.galravo.module_list.ui.HomeActivity;
import com.galravo.module_list.view.IHomeView;
import com.galravo.module_list.widget.OrderInputLayout;
import com.galravo.module_list.widget.OrderTypeLayout;
import com.galravo.module_login.helper.DataHelper;
import com.galravo.module_login.helper.FormDataHelper;
import com.galravo.module_login.helper.LogoutHelper;
import com.galravo.module_login.ui.LoginActivity;
import com.galravo.permission.OnPermissionCallback;
import com.galravo.permission.StPermission;
import com.galravo.stpickerview.listener.OnOptionsSelectListener;
import com.galravo.stpickerview.view.OptionsPickerView;

import syrevex.LicenseStatusDispatcher;
import insurance.ItemClickDispatcher;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeModel, IHomeView> {

    /**
     * Tile keys from the form; toNext and refreshOrderCount both switch on them, so a form key
     * must match one of these exactly for its tile to navigate or show a count.
     */
    private final String SCAN_ORDER = "scan_order";//扫码下单
    private final String ELEC_ORDER = "elec_order";//电子保单
    private final String HAND_ORDER = "hand_order";//手工下单
    private final String WAIT_RECORD = "wait_record";//待录制
    private final String WAIT_UPLOAD = "wait_upload";//待上传
    private final String WAIT_QUALITY_AUDIT = "wait_quality_audit";//待质检
    private final String REJECTED = "rejected";//已驳回
    private final String COMPLETED = "completed";//已完成
    private final String CANCELLED = "cancelled";//已撤销

    private LinearLayout llInputLayout, llOrderLayout;
    private View viewGuideLine;
    private OptionsPickerView<String> mOptionsPickerView;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long lastBackTime;
    /**
     * Re-entry guards: a getForm or count query started while one is already in flight returns at
     * once, and each flag is cleared in that request's result callbacks.
     */
    private volatile boolean inGetForm;
    private volatile boolean inProgress;
    private IHomeView mView;
    private HomeActivity mContext;
    private HomeModel mModel;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private List<FormListVo> inputDataList = new ArrayList<>();
    private Map<String, String> inputDataMap = new HashMap<>();
    private List<FormListVo> orderDataList = new ArrayList<>();
    /**
     * Order tiles from the latest renderOrderUI, kept so that count results can be written into
     * them; refreshOnResume uses its size to tell whether any form has been rendered yet.
     */
    private List<OrderTypeLayout> renderUIList = new ArrayList<>();
    /**
     * Starts empty; it is set from a cached form in init and from each successful getForm, and is
     * passed back on the next fetch.
     */
    private String formMd5 = "";// 上次请求的md5
    private int tipType = -1;


    /**
     * Only stores references and creates the model; the view containers are supplied later by
     * init.
     */
    public HomePresenter(HomeActivity mContext, IHomeView mView, SwipeRefreshLayout mSwipeRefreshLayout) {
        super(mView);
        this.mContext = mContext;
        this.mView = mView;
        this.mSwipeRefreshLayout = mSwipeRefreshLayout;
        mModel = new HomeModel();
    }

    /**
     * Clears the session: the statistics and logout helpers are told first, then the stored token
     * is removed. Shared by exitApp and exitLogin.
     */
    private void loginOut() {
        StatisticsHelper.config(mContext).logout();
        LogoutHelper.config(mContext).logout();
        SharedPreferenceUtil.getInstance(mContext).clearToken();
    }

    /**
     * 解析数据
     *
     * @param formBean
     */
    private void parseFormData(FormBean formBean) {
        // All three collections are cleared first, so a re-parse replaces the previous form rather
        // than appending to it.
        inputDataList.clear();
        inputDataMap.clear();
        orderDataList.clear();
        List<FormListVo> list = formBean.getList();
        for (int i = 0; i < list.size(); i++) {
            FormListVo formListVo = list.get(i);
            if (formListVo != null) {
                String formListVoType = formListVo.getType();
                // input_01 items become entry tiles, input_02 items only supply key-to-url pairs
                // such as background images, and listbox items become order tiles; other types and
                // null items are ignored.
                if (TextUtils.equals(formListVoType, "input_01")) {
                    inputDataList.add(formListVo);
                }
                if (TextUtils.equals(formListVoType, "input_02")) {
                    inputDataMap.put(formListVo.getKey(), formListVo.getUrl());
                }
                if (TextUtils.equals(formListVoType, "listbox")) {
                    orderDataList.add(formListVo);
                }
            }
        }
        //input_01，视为入口，根据数量1和2切割背景
        int inputDataListCount = inputDataList.size();
        // Backgrounds are assigned only for one or two entry tiles: one tile takes
        // home_single_image, and two take home_double_image_1 and home_double_image_2. With three
        // or more tiles, or with a missing or empty url, tiles keep whatever background they
        // already had.
        switch (inputDataListCount) {
            case 1:
                String singleImgUrl = inputDataMap.get("home_single_image");
                if (!TextUtils.isEmpty(singleImgUrl)) {
                    inputDataList.get(0).setBackgroundUrl(singleImgUrl);
                }
                break;
            case 2:
                String doubleImgUrl1 = inputDataMap.get("home_double_image_1");
                if (!TextUtils.isEmpty(doubleImgUrl1)) {
                    inputDataList.get(0).setBackgroundUrl(doubleImgUrl1);
                }
                String doubleImgUrl2 = inputDataMap.get("home_double_image_2");
                if (!TextUtils.isEmpty(doubleImgUrl2)) {
                    inputDataList.get(1).setBackgroundUrl(doubleImgUrl2);
                }
                break;
        }

        // Rendering relies on the containers supplied by init; refresh then updates storage and
        // starts a count query.
        renderInputUI();
        renderOrderUI();
        refresh();
    }

    private void pickerItemClick(String orderType, String orderSource) {
        // orderSource is "1" for new contract or "2" for preservation, as chosen in the picker;
        // other order types do nothing.
        switch (orderType) {
            case ELEC_ORDER://电子保单
                toElecInput(orderSource);
                break;
            case HAND_ORDER://手工下单
                toPaperInput(orderSource);
                break;
        }
    }

    /**
     * 查询业务列表数量
     */
    private void queryOrderListCount() {
        // A second call while a query is running is dropped. The failure, timeout and success
        // paths each close the loading dialog, stop the swipe spinner and clear the flag.
        if (inProgress) return;
        inProgress = true;
        AiOrderListCountQueryHelper.config(mContext).addListener(new IAiOrderListCountQueryListener() {
            @Override
            public void onFailure(long errCode, String errMsg) {
                //请求失败
                mContext.closeLoadingDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                StToastUtil.showShort(mContext, errMsg);
                inProgress = false;
            }

            @Override
            public void onLoginTimeout() {
                //登录信息失效，请重新登录
                mContext.closeLoadingDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                // A timeout hands off to the activity's re-login dialog instead of showing a
                // toast.
                mContext.showLoginTimeoutDialog();
                inProgress = false;
            }

            @Override
            public void onSuccess(int waitRecordCount, int waitUploadCount, int waitQualityAuditCount, int rejectedCount, int completedCount, int CancelledCount) {
                //请求成功
                mContext.closeLoadingDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                // Counts arrive in a fixed order and are matched to tiles by key in
                // refreshOrderCount.
                refreshOrderCount(waitRecordCount, waitUploadCount, waitQualityAuditCount, rejectedCount, completedCount, CancelledCount);
                inProgress = false;
            }

            @Override
            public void onStart() {
                mContext.showLoadingDialog(mContext.getString(R.string.msg_loading));
            }
        }).queryAiOrderListCount();
    }

    @android.annotation.SuppressLint("SetTextI18n")
    private void refreshAvailableStorage() {
        long validSize = StDeviceInfoUtil.getRomAvailableSize();
        long totalSize = StDeviceInfoUtil.getRomTotalSize();
        // Values above 1000 are shown in GB by dividing by 1000 with at most two decimals, so 2500
        // gives "剩余空间2.5GB"; 1000 or less is printed as a whole number of MB.
        if (validSize > 1000) {
            DecimalFormat df = new DecimalFormat("#.##");
            float gSize = (float) validSize / 1000.0f;
            mView.refreshAvailableStorage(String.format("剩余空间%sGB", df.format(gSize)));
        } else {
            mView.refreshAvailableStorage(String.format("剩余空间%dMB", validSize));
        }
        // Recordable minutes are the available size divided by 8 in integer arithmetic, so 2500
        // gives 312 minutes.
        mView.refreshAvailableTime(String.format("可录制%d分钟", validSize / 8));
        // Multiplying by 100 before dividing keeps integer division from truncating to zero: 2500
        // available of 10000 total gives 250000 / 10000 = 25 percent.
        long tempValidSize = validSize * 100;
        int progress = (int) (tempValidSize / totalSize);
        mView.refreshProgress(progress);
    }

    /**
     * 刷新对应的订单数量
     */
    private void refreshOrderCount(int waitRecordCount, int waitUploadCount, int waitQualityAuditCount,
                                   int rejectedCount, int completedCount, int CancelledCount) {
        // Only tiles whose key matches a known status get a number; tiles with other keys are left
        // unchanged.
        for (int i = 0; i < renderUIList.size(); i++) {
            OrderTypeLayout layout = renderUIList.get(i);
            String key = layout.getRenderVo().getKey();
            switch (key) {
                case WAIT_RECORD://待录制
                    layout.updateOrderNum(waitRecordCount);
                    break;
                case WAIT_UPLOAD://待上传
                    layout.updateOrderNum(waitUploadCount);
                    break;
                case WAIT_QUALITY_AUDIT://待质检
                    layout.updateOrderNum(waitQualityAuditCount);
                    break;
                case REJECTED://已驳回
                    layout.updateOrderNum(rejectedCount);
                    break;
                case COMPLETED://已完成
                    layout.updateOrderNum(completedCount);
                    break;
                case CANCELLED://已取消
                    layout.updateOrderNum(CancelledCount);
                    break;
            }

        }
    }

    private void renderInputUI() {
        // Old tiles are removed so that repeated parses don't stack rows; with no entry items,
        // both the row and the guide line are hidden.
        llInputLayout.removeAllViews();
        int size = inputDataList.size();
        llInputLayout.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        viewGuideLine.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        if (size <= 0) return;
        int MARGIN = StScreenUtil.dp2px(7);
        int PADDING = StScreenUtil.dp2px(28);
        int screenWidth = StScreenUtil.getScreenWidth(mContext);
        // The width splits the screen minus 28dp of padding and a 2×7dp gap between each
        // neighbouring pair. For example, at 3px per dp on a 1080px screen with two tiles, each
        // tile gets (1080 − 84 − 42) / 2 = 477px.
        int width = (screenWidth - PADDING - MARGIN * 2 * (size - 1)) / size;
        int height = StScreenUtil.dp2px(108);
        for (int i = 0; i < inputDataList.size(); i++) {
            FormListVo vo = inputDataList.get(i);
            String title = vo.getTitle();
            String drawable = vo.getUrl();//网络图标
            String backgroundUrl = vo.getBackgroundUrl();
            String key = vo.getKey();
            OrderInputLayout inputLayout = new OrderInputLayout(mContext, width, height, size);
            inputLayout.render(title, key, drawable, backgroundUrl);
            inputLayout.setOnClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick() {
                    // The captured key becomes the orderType, so a tap runs the document checks
                    // and then toNext for that key.
                    licenceManageByOrg(key);
                }

                @Override
                public void onSituationClick(int situation) {
                    ItemClickDispatcher.notifyItemClicked(this, situation);
                }
            });
            // Margins are set after addView so that the tile carries layout params from the
            // LinearLayout that can be cast and edited.
            llInputLayout.addView(inputLayout);
            if (size > 1 && i <= size - 1) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) inputLayout.getLayoutParams();
                // The first tile gets only a right margin and the last only a left one, so each
                // inner gap is two margins wide, matching the width formula above.
                if (i == 0) {//第一个
                    params.setMargins(0, 0, MARGIN, 0);
                } else if (i == size - 1) {//最后一个
                    params.setMargins(MARGIN, 0, 0, 0);
                } else {
                    params.setMargins(MARGIN, 0, MARGIN, 0);
                }
                inputLayout.setLayoutParams(params);
            }
        }
    }

    private void renderOrderUI() {
        // renderUIList is rebuilt alongside the views, so count updates only reach tiles that are
        // currently shown.
        llOrderLayout.removeAllViews();
        renderUIList.clear();
        int size = orderDataList.size();
        // Order tiles use a fixed 78dp width whatever their number.
        int width = StScreenUtil.dp2px(78);
        for (int i = 0; i < size; i++) {
            FormListVo vo = orderDataList.get(i);
            String title = vo.getTitle();
            String drawable = vo.getUrl();//网络图标
            String url = vo.getValue();//跳转地址
            String key = vo.getKey();
            OrderTypeLayout contractLayout = new OrderTypeLayout(mContext, vo, width);
            contractLayout.render(title, key, drawable, url);
            contractLayout.setOnClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick() {
                    licenceManageByOrg(key);
                }

                @Override
                public void onSituationClick(int situation) {
                    ItemClickDispatcher.notifyItemClicked(this, situation);
                }
            });
            llOrderLayout.addView(contractLayout);
            renderUIList.add(contractLayout);
        }
    }

    private void showPicker(final String orderType) {
        List<String> mOptions = new ArrayList<>();
        mOptions.add("新契约业务");
        mOptions.add("保全业务");

        // A new picker is built on each call, and its listener captures orderType, so the same
        // code serves both electronic and paper entry.
        mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                //1新契约，2保全
                String orderSource = option1 == 0 ? "1" : "2";
                // Index 0 was mapped to "1" and any other index to "2", the string codes that
                // toElecInput and toPaperInput take.
                pickerItemClick(orderType, orderSource);
            }
        });

        // 加载数据
        mOptionsPickerView.setPicker(mOptions);
        if (!mOptionsPickerView.isShowing()) {
            mOptionsPickerView.show();
        }
    }

    /**
     * 业务跳转
     *
     * @param orderType
     */
    private void toNext(String orderType) {
        // Electronic and paper entry follow the same rule: with both create and modify enabled,
        // the user picks; otherwise create ("1") wins over modify ("2"), and with neither enabled
        // nothing opens. Status keys open their list screens directly.
        switch (orderType) {
            case SCAN_ORDER://扫码下单
                toScaner();
                break;
            case ELEC_ORDER://电子保单
                if (ConfigDataHelper.getInstance().createOrderByForm() && ConfigDataHelper.getInstance().modifyOrderForm()) {
                    showPicker(orderType);
                } else {
                    boolean isCreateOrder = ConfigDataHelper.getInstance().createOrderByForm();
                    if (isCreateOrder) {
                        toElecInput("1");
                        return;
                    }
                    boolean isUpdate = ConfigDataHelper.getInstance().modifyOrderForm();
                    if (isUpdate) {
                        toElecInput("2");
                        return;
                    }
                }
                break;
            case HAND_ORDER://手工下单
                // paper
                if (ConfigDataHelper.getInstance().createOrderByPaper() && ConfigDataHelper.getInstance().modifyOrderPaper()) {
                    showPicker(orderType);
                } else {
                    boolean isCreateOrder = ConfigDataHelper.getInstance().createOrderByPaper();
                    if (isCreateOrder) {
                        toPaperInput("1");
                        return;
                    }
                    boolean isUpdate = ConfigDataHelper.getInstance().modifyOrderPaper();
                    if (isUpdate) {
                        toPaperInput("2");
                        return;
                    }
                }
                break;
            case WAIT_RECORD://待录制
                Wait2RecordListActivity.startActivity(mContext);
                break;
            case WAIT_UPLOAD://待上传
                Wait2UploadListActivity.startActivity(mContext);
                break;
            case WAIT_QUALITY_AUDIT://待质检
                Wait2AuditListActivity.startActivity(mContext);
                break;
            case REJECTED://已驳回
                RejectedListActivity.startActivity(mContext);
                break;
            case COMPLETED://已完成
                CompletedListActivity.startActivity(mContext);
                break;
            case CANCELLED://已取消
                RevokedListActivity.startActivity(mContext);
                break;
        }
    }


    /**
     * 纸质保单
     *
     * @param orderType "1":新契约，"2"：保全
     */
    private void toPaperInput(String orderType) {
        // Only "1" opens the new-contract screen, with -1L passed as its id; any other value opens
        // the preservation screen.
        if (TextUtils.equals(orderType, "1")) {
            PaperContractActivity.startActivity(mContext, -1L);
            return;
        }
        PaperBqActivity.startActivity(mContext);
    }

    /**
     * 电子保单
     *
     * @param orderType "1":新契约，"2"：保全
     */
    private void toElecInput(String orderType) {
        // The source code is passed through unchanged for the entry screen to act on.
        ElecInputActivity.startActivity(mContext, orderType);
    }

    /**
     * 扫码下单
     */
    private void toScaner() {
        // The scanner opens only when every requested permission, here just the camera, is
        // granted; a denial shows a toast instead.
        StPermission.checkPermission(mContext, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean isAllGranted) {
                if (isAllGranted) {
                    QrCodeScanActivity.toScaner(mContext, false);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                mContext.showToast("请前往打开相机权限");
            }
        }, Manifest.permission.CAMERA);
    }

    //---------------------------------------------public start-----------------------------------------------------------------------

    /**
     * 退出app
     */
    public void exitApp() {
        // Two back presses within 2.5 seconds exit the app. A press at 0 ms shows the toast and
        // one at 2000 ms logs out and finishes every activity, while one at 3000 ms would show the
        // toast again and restart the window.
        if (System.currentTimeMillis() - lastBackTime > 2500) {
            mContext.showToast("再按一次退出程序");
            lastBackTime = System.currentTimeMillis();
        } else {
            loginOut();
            StActivityManager.getInstance().finishAllActivity();
        }
    }

    public void getForm(String md5, boolean isJump) {
        // Overlapping calls are dropped until the current request reports success, failure or
        // otherAction.
        if (inGetForm) return;
        inGetForm = true;
        //获取FORM
        FormDataHelper.getInstance().setmListener(new OnFormDataListener() {

            @Override
            public void onSuccess(FormBean formBean, String md5) {
                // The new md5 is saved before parsing so the next fetch sends it; parsing
                // re-renders both rows and triggers refresh.
                formMd5 = md5;
                parseFormData(formBean);
                inGetForm = false;
            }

            @Override
            public void onFailure() {
                inGetForm = false;
            }

            @Override
            public void otherAction() {
                inGetForm = false;
            }
        }).getForm(mContext, md5, "4", "scense_home", isJump);
    }

    /**
     * init初始化
     *
     * @param llInputLayout
     * @param llOrderLayout
     * @param viewGuideLine
     */
    public void init(LinearLayout llInputLayout, LinearLayout llOrderLayout, View viewGuideLine) {
        // The containers must be stored before parseFormData runs, because rendering writes into
        // them.
        this.llInputLayout = llInputLayout;
        this.llOrderLayout = llOrderLayout;
        this.viewGuideLine = viewGuideLine;
        // A cached home form, if present, is shown at once and its md5 is then sent with the
        // fetch; with no cache, the fetch goes out with the empty md5.
        FormBean formBean = DataHelper.getInstance().getFormByScense("scense_home");
        if (formBean != null) {
            // 解析FORM数据
            parseFormData(formBean);
            // formMd5 is taken from the cached bean after parsing, which does not read it.
            formMd5 = formBean.getMd5();
        }
        getForm(formMd5, true);
    }

    /**
     * 企业开关开启，执行相应流程
     *
     * @param orderType
     */
    public void licenceManageByOrg(final String orderType) {
        boolean salerManage = ConfigDataHelper.getInstance().salerIdcardManagement();
        boolean hasAccess = ConfigDataHelper.getInstance().identityVerification();
        // The document check runs only when both the seller ID card management switch and the
        // identity verification switch are on; otherwise the tap goes straight to toNext.
        if (salerManage && hasAccess) {
            LicenseManageHelper.getInstance().licenseManageByOrg(mContext, new OnLicenseManageListener() {
                @Override
                public void onSuccess(CardManageStatus cardManageStatus) {
                    String saler_idcard_management = cardManageStatus.getSaler_idcard_management();
                    // An empty or "0" management value skips the upload check; any other value is
                    // handed to isAlreadyCardUpload, and a failed lookup still runs that check
                    // with an empty value.
                    if (TextUtils.isEmpty(saler_idcard_management) || TextUtils.equals(saler_idcard_management, "0")) {
                        toNext(orderType);
                        return;
                    }
                    isAlreadyCardUpload(orderType, saler_idcard_management);
                }

                @Override
                public void onFailure(int errCode, String errMsg, boolean goIDUpload) {
                    isAlreadyCardUpload(orderType, "");
                }
            });
            return;
        }
        toNext(orderType);
    }

    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }


    /**
     * 刷新UI
     */
    public void refresh() {
        // Storage figures are computed right away; the count query then runs unless one is already
        // in flight.
        refreshAvailableStorage();
        queryOrderListCount();
    }

    /**
     * onResume刷新Fom和界面
     */
    public void refreshOnResume() {
        // Refetches with the last md5. Counts are refreshed here only if order tiles already
        // exist, since a successful fetch refreshes on its own after parsing.
        getForm(formMd5, false);
        if (renderUIList.size() > 0) {
            refresh();
        }
    }

    //---------------------------------------------public end-----------------------------------------------------------------------

    public void showCardTip(int type, final String saler_idcard_management) {
        // Type 1 shows the manual-review notice with no action; 2 and 3 show a message whose
        // button opens the card manager with the given management value; -1 shows nothing.
        if (type == -1) return;
        String tip = "";
        if (type == 1) {
            mContext.showAlertDialog(mContext.getString(com.galravo.app.R.string.people_check));
            return;
        } else if (type == 2) {
            tip = "您的证件人工审核未通过，请重新上传！";
        } else if (type == 3) {
            tip = "请上传证件信息，上传完成后即可进行双录！";
        }
        mContext.showAlertDialog(tip, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                //跳转代理人证件管理
                CardManagerActivity.startActivity(mContext, saler_idcard_management);
            }
        });
    }


    /**
     * 这里用接口对业务进行控制
     */
    private void isAlreadyCardUpload(final String orderType, final String saler_idcard_management) {
        // Each result closes the loading dialog opened in onStart, then either continues to toNext
        // or shows a card tip. The result codes are folded into showCardTip's 1 (review), 2
        // (re-upload) and 3 (upload).
        LicenseManageHelper.getInstance().isAlreadyCardUpload(mContext, saler_idcard_management, true, new ILicenseStatusListener() {
            @Override
            public void onStart() {
                mContext.showLoadingDialog(mContext.getString(R.string.msg_loading));
            }

            @Override
            public void onSuccess(int type) {
                // 1、6、-1 继续原流程；2、3、5 提示人工审核；0 提示重新上传；其余提示上传证件
                if (type == 1 || type == 6 || type == -1) {
                    //正常开单
                    mContext.closeLoadingDialog();
                    toNext(orderType);
                    return;
                }
                if (type == 2 || type == 3 || type == 5) {
                    mContext.closeLoadingDialog();
                    showCardTip(1, "");
                    return;
                }
                if (type == 0) {
                    mContext.closeLoadingDialog();
                    showCardTip(2, saler_idcard_management);
                    return;
                }
                mContext.closeLoadingDialog();
                showCardTip(3, saler_idcard_management);
            }

            @Override
            public void onFailure(long errCode, String errMsg) {
                // A failure shows the error text and neither navigates nor shows a tip.
                mContext.closeLoadingDialog();
                mContext.showToast(errMsg);
            }

            @Override
            public void finishActivity() {
                LicenseStatusDispatcher.notifyLicenseStatusChanged(this);
            }

            @Override
            public void toCreateOrder() {
                LicenseStatusDispatcher.notifyLicenseStatusReset(this);
            }

        });
    }

    public void exitLogin() {
        // Logout happens only on confirm, and null is passed for the cancel action. After clearing
        // the session, it opens the login screen and asks the view to finish.
        mContext.showConfirmDialog(mContext.getString(R.string.tip), "您是否确认退出双录APP", mContext.getString(R.string.cancel), mContext.getString(R.string.confirm), null, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                loginOut();
                LoginActivity.startActivity(mContext);
                mView.finishActivity();
            }
        });
    }


}
