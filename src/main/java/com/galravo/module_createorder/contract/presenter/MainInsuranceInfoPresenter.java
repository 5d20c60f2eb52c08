/*
 * Manages the screen that lists main-insurance plans in a swipeable list, where row 0 is a fixed
 * header and each later row is one plan. init reads the intent extras after a short delay, builds
 * the adapter and footer, takes the form template from the cache, then requests it again through
 * FormDataHelper. When earlier entries were saved and the insureds have not changed, the form is
 * split into a main template and an additional template, and one row is rebuilt per saved
 * insurance. Rows are added, edited or deleted through AddMainInsuranceInfoActivity, refreshUI and
 * the swipe menu. nextStepClick merges every plan into the request and preview JSON, rejects
 * duplicates and opens the contract preview.
 */
package com.galravo.module_createorder.contract.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.galravo.app.R;
import com.galravo.base.db.entity.FormBean;
import com.galravo.base.db.entity.FormDataVo;
import com.galravo.base.db.entity.FormListVo;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.mvp.BasePresenter;
import com.galravo.base.util.GsonUtils;
import com.galravo.base.util.StAppUtil;
import com.galravo.insurance.listener.OnFormDataListener;
import com.galravo.module_createorder.contract.AddMainInsuranceInfoActivity;
import com.galravo.module_createorder.contract.MainInsuranceInfoActivity;
import com.galravo.module_createorder.contract.PaperContractPreviewActivity;
import com.galravo.module_createorder.contract.adapter.MainInsuranceInfoAdapter;
import com.galravo.module_createorder.contract.entity.InsuranceBean;
import com.galravo.module_createorder.contract.entity.MainInsuranceBean;
import com.galravo.module_createorder.contract.entity.PaperOrderInfoBean;
import com.galravo.module_createorder.contract.entity.PreviewInfoBean;
import com.galravo.module_createorder.contract.model.MainInsuranceInfoModel;
import com.galravo.module_createorder.contract.view.IMainInsuranceInfoView;
import com.galravo.module_login.helper.CheckRuleHelper;
import com.galravo.module_login.helper.DataHelper;
import com.galravo.module_login.helper.FormDataHelper;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import insurance.InsuranceFormDispatcher;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the adapter's row-click listener, so tapping a plan opens it for editing.
 */
public class MainInsuranceInfoPresenter extends BasePresenter<MainInsuranceInfoModel, IMainInsuranceInfoView>
        implements BaseQuickAdapter.OnItemClickListener {

    //联动需要的字段
    private String formMd5 = "";
    //备份一份formData源数据的数据用于添加保额计划的新增固定数据
    private FormBean data;
    //已填形态缓存数据
    private String dataEcho;
    //底部新增保额计划布局
    private View footerView;
    //新增保额计划tv
    private TextView tvAddInsuredInfo;
    //可以新增保额计划的最大条数
    private int maxNum = 1;
    //暂存回显数据
    private List<MainInsuranceBean> dataList = new ArrayList<>();
    /**
     * Group being collected while parseInsuranceSource walks the form list; it is replaced by a
     * new list each time a group is closed.
     */
    private List<FormListVo> groupChildList = new ArrayList<>();
    /**
     * Groups whose first item is a main_insurance_title; only the first one is used as the main
     * template.
     */
    private List<List<FormListVo>> mainDataList = new ArrayList<>();
    /**
     * Groups whose first item is anything else, normally a module_title; only the first one is
     * used as the additional template.
     */
    private List<List<FormListVo>> addtionDataList = new ArrayList<>();
    /**
     * Items of the first main group; the same list instance is set on every rebuilt row.
     */
    private List<FormListVo> mainSource = new ArrayList<>();
    /**
     * Items of the first additional group, shared by every rebuilt row in the same way as
     * mainSource.
     */
    private List<FormListVo> additionalSource = new ArrayList<>();

    /**
     * 主险，附险数据源带返回回显
     */
    private String mainSourceEcho, additionalSourceEcho;
    //MainInsuranceInfoAdapter
    private MainInsuranceInfoAdapter mAdapter;
    /**
     * Set in init before initAdapter runs, which needs it for the layout manager, swipe menu and
     * adapter.
     */
    private SwipeRecyclerView mRecyclerView;
    //请求后台下单需要的参数
    private String requetParm;
    //缓存报告预览信息
    private String previewInfo;
    //添加保额计划需要的参数，主要冻结险种和可选附险配置数据
    private String policyType = "";
    /**
     * Cleared in onDetachedView; mContext is kept.
     */
    private IMainInsuranceInfoView mView;
    private MainInsuranceInfoActivity mContext;
    private MainInsuranceInfoModel mModel;

    /**
     * Creates its own model; the view and activity are kept for toasts, dialogs and starting
     * activities.
     */
    public MainInsuranceInfoPresenter(IMainInsuranceInfoView view, MainInsuranceInfoActivity mContext) {
        super(view);
        this.mView = view;
        this.mContext = mContext;
        this.mModel = new MainInsuranceInfoModel();
    }

    /**
     * 删除保额计划
     *
     * @param index
     */
    private void delInsuranceInfo(int index) {
        // Position from the swipe menu equals the dataList index, because the header row is
        // element 0 of dataList and the footer comes after all data rows.
        dataList.remove(index);

        // Renumbers the rows and sets dividers so only the last row has none. Deleting index 2
        // from [header, A, B, C] leaves titles "主险信息", "主险信息1", "主险信息2".
        for (int i = 0; i < dataList.size(); i++) {
            MainInsuranceBean mainInsuranceBean = dataList.get(i);
            mainInsuranceBean.setDividLine(i != dataList.size() - 1);
            mainInsuranceBean.setTitle(String.format("主险信息%s", i == 0 ? "" : String.valueOf(i)));
        }

        //当前所有保额计划条数是否小于maxNum条，是则展示新增布局
        if ((dataList.size() - 1) < maxNum &&
                mAdapter.getFooterLayoutCount() == 0) {
            mAdapter.addFooterView(footerView);
        }

        mAdapter.setNewData(dataList);
    }

    /**
     * A missing key or a null value gives ""; any other value is turned into text with
     * String.valueOf.
     */
    private String getValue(LinkedHashMap<String, Object> insurance, String key) {
        Object object = insurance.get(key);
        return object == null ? "" : String.valueOf(object);
    }

    /**
     * 初始化
     */
    private void initAdapter() {
        //底部布局
        footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_main_insurance, null);
        tvAddInsuredInfo = footerView.findViewById(R.id.tvAddInsuredInfo);
        mAdapter = new MainInsuranceInfoAdapter(mContext, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.addFooterView(footerView);
        //添加保额计划
        tvAddInsuredInfo.setOnClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                // Taps are ignored until a form template exists, either from the cache in init or
                // from getForm's onSuccess.
                if (data != null) {

                    // Passes the whole form as JSON, no row data, and dataList.size() as the
                    // index. Because the header is counted, that index equals the position the new
                    // row will take.
                    String requetParmBean = GsonUtils.getInstance().toJson(data);

                    AddMainInsuranceInfoActivity.startActivity(mContext,
                            requetParmBean, policyType, requetParm, "", dataList.size());
                }
            }
        });
        //item设置滑动删除点击事件监听
        mRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {

                // The same red delete item is built for every position.
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setBackground(com.galravo.ai.R.color.ST_COLOR_RED_D92531)
                        .setText("删除")
                        .setTextColor(mContext.getResources().getColor(com.galravo.ai.R.color.ST_COLOR_WHITE_FFFFFF))
                        .setWidth(mContext.getResources().getDimensionPixelSize(com.galravo.ai.R.dimen.dip70))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // 各种文字和图标属性设置。
                // 一定要调用addMenuItem()添加到菜单。
                swipeRightMenu.addMenuItem(deleteItem); // 在Item右侧添加一个菜单。
            }
        });

        mRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // Menu is closed before the list is changed, so it does not stay open over a
                // shifted row.
                menuBridge.closeMenu();

                // Only the right-side menu exists, so only it deletes; the adapter position is
                // used directly as the dataList index.
                if (menuBridge.getDirection() == SwipeRecyclerView.RIGHT_DIRECTION &&
                        mAdapter != null) {
                    delInsuranceInfo(position);
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // Header row that always stays at index 0. onItemClick ignores it, nextStepClick starts
        // after it, and a dataList size of 1 means no plans.
        MainInsuranceBean insuranceBean = new MainInsuranceBean();
        insuranceBean.setSubTitle(false);
        insuranceBean.setTitle("主险信息");
        insuranceBean.setDividLine(false);
        dataList.add(insuranceBean);
        // The adapter receives the same list instance that later setNewData calls pass again.
        mAdapter.addData(dataList);
    }

    /**
     * 解析单组保险项目
     *
     * @param item
     * @param insuranceSource
     * @param mainInsurance
     * @param preItem
     */
    private void parseInsurance(FormListVo item,
                                List<FormListVo> insuranceSource,
                                LinkedHashMap<String, Object> mainInsurance,
                                LinkedHashMap<String, String> preItem) {

        // Fills the template item with the value stored under its own key in this insurance map; a
        // missing key gives an empty value.
        String key = item.getKey();
        String value = getValue(mainInsurance, key);
        item.setValue(value);

        // The product name item also carries the product code from the same map.
        if (TextUtils.equals(key, "productName")) {
            //productCode
            String productCode = getValue(mainInsurance, "productCode");
            item.setProductCode(productCode);
        }
        //支付方式
        if (TextUtils.equals(key, "payType")) {
            // The stored text for a picker is turned back into the option key; the same is done
            // for payFrequency below.
            String payType = getValue(mainInsurance, "payType");
            parsePickerValue(item, payType);
        }
        //缴费频率
        if (TextUtils.equals(key, "payFrequency")) {
            String payFrequency = getValue(mainInsurance, "payFrequency");
            parsePickerValue(item, payFrequency);
        }
        //被保人
        if (TextUtils.equals(key, "name")) {
            // The insured list text is parsed by Gson into a list of maps and attached to the name
            // item; an empty value leaves the item's insureds unset.
            String insureds = getValue(mainInsurance, "insureds");
            if (!TextUtils.isEmpty(insureds)) {
                Type type = new TypeToken<List<LinkedHashMap<String, Object>>>() {
                }.getType();
                item.setInsureds(GsonUtils.getInstance().fromJson(insureds, type));
            }
        }
        // The preview map records title to value after any picker conversion. For pickers it
        // therefore holds the option key, not the display text.
        insuranceSource.add(item);
        preItem.put(item.getTitle(), item.getValue());
    }

    /**
     * 解析保险回显数据
     *
     * @param insurance
     */
    private void parseInsuranceEcho(List<InsuranceBean> insurance) {

        // Builds one row for each saved InsuranceBean, in order.
        for (int i = 0; i < insurance.size(); i++) {
            InsuranceBean insuranceBean = insurance.get(i);
            LinkedHashMap<String, Object> mainInsurance = insuranceBean.getMainInsurance();
            List<LinkedHashMap<String, Object>> additionalInsurances = insuranceBean.getAdditionalInsurance();
            MainInsuranceBean insuranceModule = new MainInsuranceBean();
            //每次都赋给主险、附险数据源
            insuranceModule.setMainSource(mainSource);
            insuranceModule.setAdditionalSource(additionalSource);

            //容器每次都新建
            FormBean formBean = new FormBean();
            formBean.setMd5(formMd5);
            List<FormListVo> insuranceSource = new ArrayList<>();
            List<LinkedHashMap<String, String>> preInsuranceSource = new ArrayList<>();

            // Template JSON is parsed again for each row. parseInsurance writes values into the
            // items and keeps them, so shared item objects would let a later row overwrite an
            // earlier one.
            if (!TextUtils.isEmpty(mainSourceEcho)) {
                Type listType = new TypeToken<ArrayList<FormListVo>>() {
                }.getType();
                List<FormListVo> mainInsuranceTrip = GsonUtils.getInstance().fromJson(mainSourceEcho, listType);
                LinkedHashMap<String, String> preMainInsurace = new LinkedHashMap<>();
                for (FormListVo item : mainInsuranceTrip) {
                    String type = item.getType();
                    // The main title item is kept as is and contributes its own title and value to
                    // the preview map.
                    if (TextUtils.equals(type, "main_insurance_title")) {
                        insuranceSource.add(item);
                        preMainInsurace.put(item.getTitle(), item.getValue());
                    } else {
                        parseInsurance(item, insuranceSource, mainInsurance, preMainInsurace);
                    }
                }
                // One preview map for the main part of the row.
                preInsuranceSource.add(preMainInsurace);
            }
            // Additional parts are skipped when there is no additional template or this bean has
            // no additional insurances.
            if (!TextUtils.isEmpty(additionalSourceEcho) &&
                    additionalInsurances != null) {

                Type listType = new TypeToken<ArrayList<FormListVo>>() {
                }.getType();
                for (LinkedHashMap<String, Object> additionalInsurance : additionalInsurances) {
                    // Fresh item copies for each additional insurance, for the same reason as the
                    // main template.
                    List<FormListVo> additionalInsuranceTrip = GsonUtils.getInstance().fromJson(additionalSourceEcho, listType);
                    LinkedHashMap<String, String> preItem = new LinkedHashMap<>();
                    for (FormListVo item : additionalInsuranceTrip) {
                        String type = item.getType();
                        if (TextUtils.equals(type, "module_title")) {
                            insuranceSource.add(item);
                            preItem.put(item.getTitle(), item.getValue());
                        } else {
                            parseInsurance(item, insuranceSource, additionalInsurance, preItem);
                        }
                    }
                    // One preview map per additional insurance, after the main map.
                    preInsuranceSource.add(preItem);
                }
            }

            // Row's item list: the main group, then each additional group in turn.
            formBean.setList(insuranceSource);
            insuranceModule.setFormData(formBean);
            insuranceModule.setInsurance(insuranceBean);
            insuranceModule.setPreInsurance(preInsuranceSource);
            // The new bean is not marked as a modification, so refreshUI appends it and updates
            // titles, dividers and the footer.
            refreshUI(insuranceModule);
        }
        // Closes the dialog opened in otherAction before parsing began.
        mContext.closeLoadingDialog();
    }

    /**
     * 解析主险数据源，用于获取回显数据源，和回显传递数据源
     */
    private void parseInsuranceSource() {
        // Splits the flat form into groups that end just before a module_title or
        // main_insurance_title item. [M(main title), a, b, T(module title), c] gives a main group
        // [M, a, b] and an additional group [T, c].
        List<FormListVo> list = this.data.getList();
        for (int i = 0; i < list.size(); i++) {
            FormListVo item = list.get(i);
            // Null items are skipped. A null next element is also treated like the end of the
            // list, which closes the current group.
            if (item == null) {
                continue;
            }
            String type = item.getType();
            // An unknown component type shows a toast and stops the walk. Groups already closed
            // are still used below.
            if (!CheckRuleHelper.getInstance().isComponent(type)) {
                mContext.showToast("表单配置错误");
                break;
            }
            //被保人姓名置空
            if (TextUtils.equals(type, "insurant_select")
                    && TextUtils.equals(item.getKey(), "name")) {
                item.setValue("");
            }

            FormListVo nextItem = i == list.size() - 1 ? null : list.get(i + 1);
            if (nextItem == null ||
                    (!TextUtils.equals(nextItem.getType(), "module_title") &&
                            !TextUtils.equals(nextItem.getType(), "main_insurance_title"))
            ) {
                groupChildList.add(item);
                //最后一个表单数据,直接归组
                if (nextItem == null) {
                    // A group's kind is decided only by the type of its first item.
                    if (TextUtils.equals(groupChildList.get(0).getType(), "main_insurance_title")) {
                        mainDataList.add(groupChildList);
                    } else {
                        addtionDataList.add(groupChildList);
                    }
                }
            } else {
                //下一个是新模块的开头数据源
                groupChildList.add(item);
                if (TextUtils.equals(groupChildList.get(0).getType(), "main_insurance_title")) {
                    mainDataList.add(groupChildList);
                } else {
                    addtionDataList.add(groupChildList);
                }
                // A new list is started, so groups already stored are not changed afterwards.
                groupChildList = new ArrayList<>();
            }
        }

        //只取第一组主险
        if (mainDataList.size() > 0) {
            List<FormListVo> list1 = mainDataList.get(0);
            mainSource.addAll(list1);
            mainSourceEcho = GsonUtils.getInstance().toJson(list1);
        }

        if (addtionDataList.size() > 0) {
            List<FormListVo> list1 = addtionDataList.get(0);
            additionalSource.addAll(list1);
            additionalSourceEcho = GsonUtils.getInstance().toJson(list1);
        }
    }

    /**
     * 解析picker数据源，把value换成数据源中对应的key
     *
     * @param formItem
     * @param value
     */
    private void parsePickerValue(FormListVo formItem, String value) {
        // Looks for the first option whose display value equals the text and stores that option's
        // key instead. With options [{key "A", value "Annual"}], "Annual" becomes "A". With no
        // match or no options, the text stays as is.
        List<FormDataVo> data = formItem.getData();
        if (data != null && data.size() > 0) {
            for (FormDataVo item : data) {
                String key = item.getKey();
                if (TextUtils.equals(value, item.getValue())) {
                    formItem.setValue(key);
                    break;
                }
            }
        }
    }

    /**
     * 判断是否有相同主险或重复购买相同险种
     *
     * @param insuranceBeanList
     * @return
     */
    private boolean parseRepeatAdditionalInfo(List<InsuranceBean> insuranceBeanList) {
        // Builds a key for each entry whose productCategory is "主险": product name, code, then each
        // insured's certificate type and number, joined with no separator. Name P, code 01, type 1
        // and number 123 give "P011123". A second identical key returns true. Other categories and
        // empty keys are ignored.
        HashSet<String> hashSet = new HashSet<>();
        for (InsuranceBean insuranceBean : insuranceBeanList) {
            LinkedHashMap<String, Object> mainInsurance = insuranceBean.getMainInsurance();
            StringBuilder stringBuilder = new StringBuilder();
            String productCategory = (String) mainInsurance.get("productCategory");
            if (TextUtils.isEmpty(productCategory) || !TextUtils.equals(productCategory, "主险")) {
                continue;
            }
            String productName = (String) mainInsurance.get("productName");
            if (!TextUtils.isEmpty(productName)) {
                stringBuilder.append(productName);
            }

            String productCode = (String) mainInsurance.get("productCode");
            if (!TextUtils.isEmpty(productCode)) {
                stringBuilder.append(productCode);
            }

            List<Map<String, Object>> insureds = (List<Map<String, Object>>) mainInsurance.get("insureds");
            if (insureds != null) {
                for (Map<String, Object> map : insureds) {

                    String certType = (String) map.get("certType");
                    if (!TextUtils.isEmpty(certType)) {
                        stringBuilder.append(certType);
                    }

                    String certNo = (String) map.get("certNo");
                    if (!TextUtils.isEmpty(certNo)) {
                        stringBuilder.append(certNo);
                    }
                }
            }

            String keyStr = stringBuilder.toString().trim();
            if (!TextUtils.isEmpty(keyStr)) {
                boolean addResult = hashSet.add(keyStr);
                if (!addResult) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 更新最大保额计划数
     */
    private void refreshMaxNum() {
        // The first main_insurance_title item sets the plan limit and the footer text.
        // tvAddInsuredInfo must already exist, which is why initAdapter runs before this in init.
        if (data != null) {
            List<FormListVo> list = this.data.getList();
            for (FormListVo item : list) {
                if (TextUtils.equals(item.getType(), "main_insurance_title")) {
                    this.maxNum = item.getLength();
                    tvAddInsuredInfo.setText(item.getPlaceholder());
                    break;
                }
            }
        }
    }

    /**
     * 获取主险表单数据
     *
     * @param scense
     * @param isCache
     */
    public void getForm(String scense, boolean isCache) {
        // Registers this screen's listener on the shared FormDataHelper, then requests the
        // main-insurance form scene.
        FormDataHelper.getInstance().setmListener(new OnFormDataListener() {
            @Override
            public void onSuccess(FormBean formBean, String md5) {
                // The md5 and form are kept so parseInsuranceEcho can stamp rows and the footer
                // can open the add screen.
                formMd5 = md5;
                data = formBean;
                refreshMaxNum();
            }

            @Override
            public void otherAction() {
                if (!TextUtils.isEmpty(dataEcho)) {
                    // Both JSON strings are parsed so the current insureds can be compared with
                    // the ones present when the entries were saved.
                    PaperOrderInfoBean paperOrderInfoBean1 = GsonUtils.getInstance().fromJson(requetParm, PaperOrderInfoBean.class);
                    PaperOrderInfoBean paperOrderInfoBean2 = GsonUtils.getInstance().fromJson(dataEcho, PaperOrderInfoBean.class);
                    List<LinkedHashMap<String, Object>> insureds1 = paperOrderInfoBean1.getInsureds();
                    List<LinkedHashMap<String, Object>> insureds2 = paperOrderInfoBean2.getInsureds();
                    List<InsuranceBean> insurance = paperOrderInfoBean2.getInsurance();

                    //被保人未变化时才回显
                    if (insureds1.equals(insureds2)) {
                        mContext.showLoadingDialog(null);
                        //数据源提取
                        parseInsuranceSource();
                        //解析回显数据
                        parseInsuranceEcho(insurance);
                    }
                }
            }

            @Override
            public void onFailure() {
                // On failure the listener itself is handed to InsuranceFormDispatcher.
                InsuranceFormDispatcher.notifyFormStart(this);
            }
        }).getForm(mContext, scense, "5", "scense_main_insurance", isCache);
    }

    /**
     * Intent reading, adapter setup and the form request run on the UI thread 200 ms later; the
     * recycler view reference is stored first.
     */
    public void init(SwipeRecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        StAppUtil.runOnUiThreadDelayed(() -> {
            Intent intent = mContext.getIntent();
            //冻结险种，可选主附险数据源
            policyType = intent.getStringExtra("policyType");
            //已填形态缓存数据
            dataEcho = intent.getStringExtra("dataEcho");
            //请求需要的参数
            requetParm = intent.getStringExtra("requetParm");
            //缓存报告预览信息
            previewInfo = intent.getStringExtra("previewInfo");
            //初始化adapter
            initAdapter();

            //从缓存中获取
            data = DataHelper.getInstance().getFormByScense("scense_main_insurance");
            // A cached form lets the limit and footer text be set before the network request
            // returns.
            if (data != null) {
                formMd5 = data.getMd5();
                //更新最大保额计划数
                refreshMaxNum();

            }

            //请求表单数据
            getForm(formMd5, true);

        }, 200);
    }

    /**
     * 下一步：汇总主险数据并进入预览
     */
    public void nextStepClick() {
        // A size of 1 means only the header row is present.
        if (dataList.size() == 1) {
            mContext.showToast("至少添加一个主险");
            return;
        }

        // The request and preview JSON are parsed again on every click, so adding rows below never
        // adds to earlier clicks.
        PaperOrderInfoBean paperOrderInfoBean = GsonUtils.getInstance().fromJson(requetParm, PaperOrderInfoBean.class);
        List<InsuranceBean> insurance1 = paperOrderInfoBean.getInsurance();

        PreviewInfoBean previewInfoBean = GsonUtils.getInstance().fromJson(previewInfo, PreviewInfoBean.class);
        List<List<LinkedHashMap<String, String>>> insurance2 = previewInfoBean.getInsurance();

        List<MainInsuranceBean> mainInsuranceBeans = mAdapter.getData();

        // Starts at 1 to skip the header; each plan adds one insurance entry and its list of
        // preview maps.
        for (int i = 1; i < mainInsuranceBeans.size(); i++) {
            MainInsuranceBean mainInsuranceBean = mainInsuranceBeans.get(i);
            insurance1.add(mainInsuranceBean.getInsurance());
            insurance2.add(mainInsuranceBean.getPreInsurance());

        }

        // The duplicate check runs on the combined list, so entries already in the request are
        // compared too.
        if (parseRepeatAdditionalInfo(insurance1)) {
            mContext.showToast("同一个被保人重复购买多份相同产品");
            return;
        }

        String requetParmBean = GsonUtils.getInstance().toJson(paperOrderInfoBean);
        String previewInfoBeanStr = GsonUtils.getInstance().toJson(previewInfoBean);
        // The flag tells the preview whether the rows were restored from saved data.
        PaperContractPreviewActivity.startActivity(mContext, !TextUtils.isEmpty(dataEcho), requetParmBean, previewInfoBeanStr);
    }

    @Override
    public void onDetachedView() {
        this.mView = null;
        this.mModel = null;
    }

    //主险点击前往编辑
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The header row cannot be edited.
        if (position == 0) {
            return;
        }
        MainInsuranceBean mainInsuranceBean = mAdapter.getItem(position);
        // The index and flag go into the JSON, so refreshUI can replace this same row when the
        // edited bean returns.
        mainInsuranceBean.setModifyIndex(position);
        mainInsuranceBean.setModify(true);
        String moudleDataJsonString = GsonUtils.getInstance().toJson(mainInsuranceBean);
        AddMainInsuranceInfoActivity.startActivity(mContext,
                "", policyType, requetParm, moudleDataJsonString, position);

    }

    public void refreshUI(MainInsuranceBean response) {

        // An edited bean replaces its row in place; titles, dividers and the footer are left
        // unchanged.
        if (response.isModify()) {
            int modifyIndex = response.getModifyIndex();
            dataList.set(modifyIndex, response);
            mAdapter.setNewData(dataList);
        } else {
            int size = dataList.size();
            // The previous last row gets a divider because it is no longer last. The new title
            // uses the size before adding, so with only the header present the first plan becomes
            // "主险信息1".
            MainInsuranceBean preMainInsuranceBean = dataList.get(size - 1);
            preMainInsuranceBean.setDividLine(true);
            response.setSubTitle(true);
            response.setTitle(String.format("主险信息%d", size));
            response.setDividLine(false);
            dataList.add(response);
            mAdapter.setNewData(dataList);
            //保额计划条数达到maxNum条时隐藏新增布局
            if ((dataList.size() - 1) == maxNum) {
                if (mAdapter != null) {
                    mAdapter.removeAllFooterView();
                }
            }
        }
    }
}
