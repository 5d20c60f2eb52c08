/*
 * Renders a form group, given as a list of FormListVo, as rows of InsuredInfoChildLayout stacked
 * in llContent, and lets the user add more copies of that group up to the length of its first item
 * and delete added copies. Each addComponent call renders one copy and records it in renderUIList
 * as a GroupUIBean keyed by its title row's key and copy number. Added copies are rendered from
 * copyList, a Gson round-trip copy of dataList taken once in initView. Deleting a copy removes its
 * rows, renumbers the remaining copies by position and lowers currentAddIndex so the add button
 * can return. Selector rows report taps to the listener set through setOnComponentClickListener,
 * while plain "picker" rows open a local options dialog.
 */
package com.galravo.module_createorder.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.galravo.app.R;
import com.galravo.base.db.entity.FormDataVo;
import com.galravo.base.db.entity.FormListVo;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.GsonUtils;
import com.galravo.base.util.StScreenUtil;
import com.galravo.module_base.view.OptionsPickerViewFactory;
import com.galravo.module_createorder.contract.entity.GroupUIBean;
import com.galravo.module_login.helper.CheckRuleHelper;
import com.galravo.module_login.listener.OnComponentClickListener;
import com.galravo.stpickerview.listener.OnOptionsSelectListener;
import com.galravo.stpickerview.view.OptionsPickerView;

import login.ComponentClickDispatcher;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * description： 单个险种的信息录入布局 - 附加险部分
 */

public class AddtionalInsuredInfoLayout extends LinearLayout {

    private Context mContext;
    /**
     * Every constructor calls initView, which sets this to 58dp before any row is built.
     */
    private int componentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Set to 10dp in initView; used as the gap above the title row of each added copy.
     */
    private int topMargin = 0;
    private LinearLayout llContent;
    /**
     * Template for the first copy; only the list-taking constructor fills it, so the other
     * constructors render no rows. Its first item's length caps how many copies may exist.
     */
    private List<FormListVo> dataList = new ArrayList<>();
    /**
     * Independent copy of dataList; every added copy is built from these same FormListVo objects.
     */
    private List<FormListVo> copyList = new ArrayList<>();
    private OnComponentClickListener mListener;
    /**
     * Replaced by a new dialog on each showPicker call.
     */
    private OptionsPickerView<String> mOptionsPickerView;
    /**
     * Holds the rows of the most recent addComponent call only; it is reset at the start of each
     * call.
     */
    private List<InsuredInfoChildLayout> curRenderList = new ArrayList<>();
    /**
     * One GroupUIBean per rendered copy, in screen order; delete actions remove entries from it
     * and renumber the rest by position.
     */
    private List<GroupUIBean> renderUIList = new ArrayList<>();
    private TextView tvAddInsuredInfo;
    // 当前添加的是第几份保险类型
    private int currentAddIndex = 1;

    public AddtionalInsuredInfoLayout(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * The only constructor that supplies form data; the field is assigned before initView so the
     * first copy renders from it.
     */
    public AddtionalInsuredInfoLayout(@NonNull Context context, List<FormListVo> dataList) {
        super(context);
        mContext = context;
        this.dataList = dataList;
        initView();
    }

    public AddtionalInsuredInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public AddtionalInsuredInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public AddtionalInsuredInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    /**
     * Order matters: the inflated layout must be attached before addComponent fills llContent, and
     * parseData runs after the first copy renders, so copyList snapshots dataList at that point.
     */
    private void initView() {
        componentHeight = StScreenUtil.dp2px(58f);
        topMargin = StScreenUtil.dp2px(10f);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflating with a null root drops the layout's own root params, so lp supplies full width
        // and wrapped height when it is added.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_insured_info, null);
        llContent = view.findViewById(R.id.llContent);
        tvAddInsuredInfo = view.findViewById(R.id.tvAddInsuredInfo);
        addView(view, lp);
        addComponent(dataList, false);
        parseData();
    }

    /**
     * Serialising dataList and parsing it back gives copyList new FormListVo objects, so edits to
     * the first copy's objects do not reach the template for added copies; resetAction is then
     * called on every copied item.
     */
    private void parseData() {
        String json = GsonUtils.getInstance().toJson(dataList);
        Type type = new TypeToken<ArrayList<FormListVo>>() {
        }.getType();
        copyList = GsonUtils.getInstance().fromJson(json, type);
        for (FormListVo formListVo : copyList) {
            formListVo.resetAction();
        }
    }

    /**
     * Option labels are the key of each FormDataVo; a null list gives an empty dialog, and a
     * selection from it is ignored. The chosen key is written straight into the row that opened
     * the dialog.
     */
    private void showPicker(InsuredInfoChildLayout view, String componentKey, List<FormDataVo> list) {
        final List<String> options = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                options.add(list.get(i).getKey());
            }
        }
        mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        if (options.size() <= 0) {
                            return;
                        }
                        String key = options.get(options1);
                        view.setValue(key);
                    }
                });

        mOptionsPickerView.setPicker(options);
        if (!mOptionsPickerView.isShowing()) {
            mOptionsPickerView.show();
        }
    }

    /**
     * Renders one copy of the group from formList and appends its rows to llContent below any
     * earlier copies. isFromAddBtn marks an added copy, whose title row gets a delete action and a
     * top margin; the first copy has neither. Every row gets delIndex equal to currentAddIndex, so
     * its rows carry that copy's number.
     */
    public void addComponent(List<FormListVo> formList, boolean isFromAddBtn) {
        curRenderList = new ArrayList<>();
        String parentKey = "";
        String moduleKey = "";
        String moduleType = "";
        for (int i = 0; i < formList.size(); i++) {
            FormListVo info = formList.get(i);
            String componentType = info.getType();
            String key = info.getKey();
            // Each row is given componentHeight, 58dp, as its height value.
            InsuredInfoChildLayout view = new InsuredInfoChildLayout(mContext, info, componentHeight);
            llContent.addView(view);
            // Only the first item sets moduleType and moduleKey; every later row in the copy
            // reuses them.
            if (i == 0) {
                moduleType = componentType;
                moduleKey = key;
            }
            view.setModuleKey(moduleKey);
            view.setModuleType(moduleType);
            view.setDelIndex(currentAddIndex);
            String componentTitle = info.getTitle();
            // For a title row, parentKey is the key joined with the copy number, e.g. key "k" in
            // copy 2 gives "k_2"; when the group allows more than one copy, the number is also
            // appended to the title, e.g. "T" becomes "T2".
            if (TextUtils.equals(componentType, "module_title")) {
                parentKey = String.format("%s_%d", key, currentAddIndex);
                if (info.getLength() > 1) {
                    componentTitle = String.format("%s%d", componentTitle, currentAddIndex);
                }
                view.renderTitle(componentTitle);
                view.renderTitle(isFromAddBtn, false);
                if (isFromAddBtn) {
                    delClickAction(view);
                    // The cast relies on the row's layout params being MarginLayoutParams, which
                    // LinearLayout supplies for children added without params.
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
                    marginLayoutParams.setMargins(0, topMargin, 0, 0);
                    view.setLayoutParams(marginLayoutParams);
                }
            } else {
                // Other rows take their allowed characters, maximum length and input-or-not flag
                // from CheckRuleHelper by component type; the first argument to setEditTextLength
                // flags amount rows.
                String digits = CheckRuleHelper.getInstance().getDigits(componentType);
                view.setEditTextDigits(digits);
                int length = CheckRuleHelper.getInstance().getDefaultLength(info.getType(), info.getLength());
                view.setEditTextLength(TextUtils.equals(componentType, "amount"), length);
                boolean isInputComponent = CheckRuleHelper.getInstance().isInputComponent(componentType);
                view.render(componentTitle, isInputComponent);
            }
            // Every row, title rows included, starts with the value stored on its FormListVo.
            view.setValue(info.getValue());
            if (TextUtils.equals(componentType, "amount")) {
                view.setComponentUnitVisible(View.VISIBLE);
            }
            // The four selector types here (additional insurance, payment period, insurance
            // period, insured person) show an arrow and pass the tapped row to
            // mListener.pickerClick. The listener is read at tap time, so one set after rendering
            // still receives these taps, and a tap with no listener does nothing.
            if (TextUtils.equals(componentType, "additional_insurance_select")) {
                view.setComponentArrowVisible(View.VISIBLE);
                view.setEditTextClickable(new OnComponentClickListener() {
                    @Override
                    public void componentClick() {
                        if (mListener != null) {
                            mListener.pickerClick(view);
                        }
                    }

                    // Apart from componentClick, each callback in these row listeners only
                    // forwards to ComponentClickDispatcher, with the listener itself as the
                    // source.
                    @Override
                    public void refreshUI() {
                        ComponentClickDispatcher.notifyComponentCancel(this);
                    }

                    @Override
                    public void refreshLinkUI(String key) {
                        ComponentClickDispatcher.notifyComponentValue(this, key);
                    }

                    @Override
                    public void copyFromApplicant(String moduleKey) {
                        ComponentClickDispatcher.notifyComponentText(this, moduleKey);
                    }

                    @Override
                    public void smsCodeClick() {
                        ComponentClickDispatcher.notifyComponentConfirm(this);
                    }

                    @Override
                    public void delInsuranceInfo(InsuredInfoLayout layout, InsuredInfoChildLayout componentLayout) {
                        ComponentClickDispatcher.notifyInsuredChanged(this, layout, componentLayout);
                    }

                    @Override
                    public void delAddtionInsuranceInfo(MainInsuredInfoLayout layout, InsuredInfoChildLayout componentLayout) {
                        ComponentClickDispatcher.notifyMainInsuredChanged(this, layout, componentLayout);
                    }

                    @Override
                    public void pickerClick(InsuredInfoChildLayout view) {
                        ComponentClickDispatcher.notifyChildInsuredClicked(this, view);
                    }

                });
            }
            if (TextUtils.equals(componentType, "payment_period_picker")) {
                view.setComponentArrowVisible(View.VISIBLE);
                // Same forwarding as the additional-insurance selector, here for the
                // payment-period selector.
                view.setEditTextClickable(new OnComponentClickListener() {
                    @Override
                    public void componentClick() {
                        if (mListener != null) {
                            mListener.pickerClick(view);
                        }
                    }

                    @Override
                    public void refreshUI() {
                        ComponentClickDispatcher.notifyComponentCancel(this);
                    }

                    @Override
                    public void refreshLinkUI(String key) {
                        ComponentClickDispatcher.notifyComponentValue(this, key);
                    }

                    @Override
                    public void copyFromApplicant(String moduleKey) {
                        ComponentClickDispatcher.notifyComponentText(this, moduleKey);
                    }

                    @Override
                    public void smsCodeClick() {
                        ComponentClickDispatcher.notifyComponentConfirm(this);
                    }

                    @Override
                    public void delInsuranceInfo(InsuredInfoLayout layout, InsuredInfoChildLayout componentLayout) {
                        ComponentClickDispatcher.notifyInsuredChanged(this, layout, componentLayout);
                    }

                    @Override
                    public void delAddtionInsuranceInfo(MainInsuredInfoLayout layout, InsuredInfoChildLayout componentLayout) {
                        ComponentClickDispatcher.notifyMainInsuredChanged(this, layout, componentLayout);
                    }

                    @Override
                    public void pickerClick(InsuredInfoChildLayout view) {
                        ComponentClickDispatcher.notifyChildInsuredClicked(this, view);
                    }
                });
            }
            if (TextUtils.equals(componentType, "insurance_period_picker")) {
                view.setComponentArrowVisible(View.VISIBLE);
                // Same forwarding again, for the insurance-period selector.
                view.setEditTextClickable(new OnComponentClickListener() {
                    @Override
                    public void componentClick() {
                        if (mListener != null) {
                            mListener.pickerClick(view);
                        }
                    }

                    @Override
                    public void refreshUI() {
                        ComponentClickDispatcher.notifyComponentCancel(this);
                    }

                    @Override
                    public void refreshLinkUI(String key) {
                        ComponentClickDispatcher.notifyComponentValue(this, key);
                    }

                    @Override
                    public void copyFromApplicant(String moduleKey) {
                        ComponentClickDispatcher.notifyComponentText(this, moduleKey);
                    }

                    @Override
                    public void smsCodeClick() {
                        ComponentClickDispatcher.notifyComponentConfirm(this);
                    }

                    @Override
                    public void delInsuranceInfo(InsuredInfoLayout layout, InsuredInfoChildLayout componentLayout) {
                        ComponentClickDispatcher.notifyInsuredChanged(this, layout, componentLayout);
                    }

                    @Override
                    public void delAddtionInsuranceInfo(MainInsuredInfoLayout layout, InsuredInfoChildLayout componentLayout) {
                        ComponentClickDispatcher.notifyMainInsuredChanged(this, layout, componentLayout);
                    }

                    @Override
                    public void pickerClick(InsuredInfoChildLayout view) {
                        ComponentClickDispatcher.notifyChildInsuredClicked(this, view);
                    }
                });
            }
            if (TextUtils.equals(componentType, "insurant_select")) {
                view.setComponentArrowVisible(View.VISIBLE);
                // Same forwarding again, for the insured-person selector.
                view.setEditTextClickable(new OnComponentClickListener() {
                    @Override
                    public void componentClick() {
                        if (mListener != null) {
                            mListener.pickerClick(view);
                        }
                    }

                    @Override
                    public void refreshUI() {
                        ComponentClickDispatcher.notifyComponentCancel(this);
                    }

                    @Override
                    public void refreshLinkUI(String key) {
                        ComponentClickDispatcher.notifyComponentValue(this, key);
                    }

                    @Override
                    public void copyFromApplicant(String moduleKey) {
                        ComponentClickDispatcher.notifyComponentText(this, moduleKey);
                    }

                    @Override
                    public void smsCodeClick() {
                        ComponentClickDispatcher.notifyComponentConfirm(this);
                    }

                    @Override
                    public void delInsuranceInfo(InsuredInfoLayout layout, InsuredInfoChildLayout componentLayout) {
                        ComponentClickDispatcher.notifyInsuredChanged(this, layout, componentLayout);
                    }

                    @Override
                    public void delAddtionInsuranceInfo(MainInsuredInfoLayout layout, InsuredInfoChildLayout componentLayout) {
                        ComponentClickDispatcher.notifyMainInsuredChanged(this, layout, componentLayout);
                    }

                    @Override
                    public void pickerClick(InsuredInfoChildLayout view) {
                        ComponentClickDispatcher.notifyChildInsuredClicked(this, view);
                    }
                });
            }
            // Plain pickers do not involve mListener: a tap opens showPicker with this item's own
            // option list.
            if (TextUtils.equals(componentType, "picker")) {
                view.setComponentArrowVisible(View.VISIBLE);
                view.setEditTextClickable(new OnComponentClickListener() {
                    @Override
                    public void componentClick() {
                        showPicker(view, info.getKey(), info.getData());
                    }

                    @Override
                    public void refreshUI() {
                        ComponentClickDispatcher.notifyComponentCancel(this);
                    }

                    @Override
                    public void refreshLinkUI(String key) {
                        ComponentClickDispatcher.notifyComponentValue(this, key);
                    }

                    @Override
                    public void copyFromApplicant(String moduleKey) {
                        ComponentClickDispatcher.notifyComponentText(this, moduleKey);
                    }

                    @Override
                    public void smsCodeClick() {
                        ComponentClickDispatcher.notifyComponentConfirm(this);
                    }

                    @Override
                    public void delInsuranceInfo(InsuredInfoLayout layout, InsuredInfoChildLayout componentLayout) {
                        ComponentClickDispatcher.notifyInsuredChanged(this, layout, componentLayout);
                    }

                    @Override
                    public void delAddtionInsuranceInfo(MainInsuredInfoLayout layout, InsuredInfoChildLayout componentLayout) {
                        ComponentClickDispatcher.notifyMainInsuredChanged(this, layout, componentLayout);
                    }

                    @Override
                    public void pickerClick(InsuredInfoChildLayout view) {
                        ComponentClickDispatcher.notifyChildInsuredClicked(this, view);
                    }
                });
            }
            // Only the last row does the end-of-copy work: it hides its divider and decides
            // whether the add button stays shown.
            if (i == formList.size() - 1) {
                view.setComponentLineVisible(View.GONE);
                // 可添加的份数上限取自第一项的长度
                int maxLength = dataList.get(0).getLength();
                // Example with a limit of 3: the button shows after copy 1, still shows after copy
                // 2, and hides after copy 3, when currentAddIndex equals 3. A limit of 1 or less
                // never shows it.
                if (maxLength > 1 && currentAddIndex < maxLength) {
                    FormListVo formList1 = formList.get(0);
                    tvAddInsuredInfo.setVisibility(View.VISIBLE);
                    tvAddInsuredInfo.setText(formList1.getPlaceholder());
                    // The click listener is replaced on every render. It raises currentAddIndex
                    // before rendering so the new copy takes the next number, then asks mListener
                    // to refresh.
                    tvAddInsuredInfo.setOnClickListener(new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            currentAddIndex++;
                            addComponent(copyList, true);
                            if (mListener != null) {
                                mListener.refreshUI();
                            }
                        }
                    });
                } else {
                    tvAddInsuredInfo.setVisibility(View.GONE);
                }
            }
            curRenderList.add(view);
        }
        // A copy with no module_title row is recorded with parentKey still at its initial empty
        // value.
        GroupUIBean uiBean = new GroupUIBean(parentKey);
        uiBean.setCurRenderList(curRenderList);
        renderUIList.add(uiBean);
    }

    /**
     * Installs the delete action on an added copy's title row. On click it removes the first group
     * whose key equals the row's parentKey and takes that group's rows out of llContent. It then
     * renumbers every remaining group by position, refreshes through mListener and lowers
     * currentAddIndex.
     */
    private void delClickAction(final InsuredInfoChildLayout childLayout) {
        childLayout.setOnDelClick(new OnComponentClickListener() {
            @Override
            public void componentClick() {
                String parentKey = childLayout.getParentKey();
                for (int i = 0; i < renderUIList.size(); i++) {
                    GroupUIBean groupUIBean = renderUIList.get(i);
                    String itemParentKey = groupUIBean.getParentKey();
                    List<InsuredInfoChildLayout> childOwnList = groupUIBean.getCurRenderList();
                    if (TextUtils.equals(itemParentKey, parentKey)) {
                        // 1、移除列表数据
                        // 2、移除界面布局
                        renderUIList.remove(i);

                        for (InsuredInfoChildLayout componentLayout : childOwnList) {
                            llContent.removeView(componentLayout);
                        }
                        // Breaking right after the removal keeps the index loop from running on
                        // over the shifted list.
                        break;
                    }
                }

                // 每次移除界面布局之后，需要更新标题的序列号
                for (int i = 0; i < renderUIList.size(); i++) {
                    GroupUIBean groupUIBean = renderUIList.get(i);
                    List<InsuredInfoChildLayout> childOwnList = groupUIBean.getCurRenderList();
                    for (InsuredInfoChildLayout componentLayout : childOwnList) {
                        // Every row of the group at position i gets delIndex i + 1, so copies stay
                        // numbered 1 to n with no gap after a delete.
                        componentLayout.setDelIndex(i + 1);
                        FormListVo formList = componentLayout.getRenderVo();
                        String type = formList.getType();
                        String title = formList.getTitle();
                        if (TextUtils.equals(type, "module_title")) {
                            // When more than one copy is allowed, the group at position i gets
                            // suffix i + 1, e.g. position 1 shows T2.
                            title = String.format("%s%s", title, formList.getLength() > 1 ? String.valueOf(i + 1) : "");
                            componentLayout.renderTitle(title);
                            // The group's key is re-read from its title row after renumbering, so
                            // later deletes compare against what that row now reports.
                            groupUIBean.setParentKey(componentLayout.getParentKey());
                        }

                    }
                }

                if (mListener != null) {
                    mListener.refreshUI();
                }
                // Example: with a limit of 3 and three copies shown, the button is hidden; a
                // delete drops currentAddIndex from 3 to 2 and shows it again, reusing the click
                // listener set during the last render.
                currentAddIndex--;
                int length = childLayout.getRenderVo().getLength();
                if (length > 1 && currentAddIndex < length) {
                    tvAddInsuredInfo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void refreshUI() {
                ComponentClickDispatcher.notifyComponentCancel(this);
            }

            @Override
            public void refreshLinkUI(String key) {
                ComponentClickDispatcher.notifyComponentValue(this, key);
            }

            @Override
            public void copyFromApplicant(String moduleKey) {
                ComponentClickDispatcher.notifyComponentText(this, moduleKey);
            }

            @Override
            public void smsCodeClick() {
                ComponentClickDispatcher.notifyComponentConfirm(this);
            }

            @Override
            public void delInsuranceInfo(InsuredInfoLayout layout, InsuredInfoChildLayout componentLayout) {
                ComponentClickDispatcher.notifyInsuredChanged(this, layout, componentLayout);
            }

            @Override
            public void delAddtionInsuranceInfo(MainInsuredInfoLayout layout, InsuredInfoChildLayout componentLayout) {
                ComponentClickDispatcher.notifyMainInsuredChanged(this, layout, componentLayout);
            }

            @Override
            public void pickerClick(InsuredInfoChildLayout view) {
                ComponentClickDispatcher.notifyChildInsuredClicked(this, view);
            }
        });
    }

    /**
     * Returns only the rows of the most recently rendered copy; getRenderUIList covers every copy.
     */
    public List<InsuredInfoChildLayout> getRenderList() {
        return curRenderList;
    }

    /**
     * Returns the live list, not a copy, so callers see later adds and deletes, and their own
     * changes alter what delete actions search.
     */
    public List<GroupUIBean> getRenderUIList() {
        return renderUIList;
    }

    /**
     * Read at tap time by selector rows, the add button and delete actions, so it may be set after
     * construction.
     */
    public void setOnComponentClickListener(OnComponentClickListener listener) {
        mListener = listener;
    }
}
