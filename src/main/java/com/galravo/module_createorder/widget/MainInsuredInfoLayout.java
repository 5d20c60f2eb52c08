/*
 * Builds an insured-info form section: it inflates a container, turns each FormListVo into an
 * InsuredInfoChildLayout row in llContent, and records each batch of rows as a GroupUIBean in
 * renderUIList. The constructor's list is rendered first, then deep-copied by JSON into copyList,
 * which serves as the template when the add button appends another group. Picker-type rows send
 * clicks to the registered OnComponentClickListener, except type "picker", which opens a local
 * options dialog. Deleting a group removes its views and renumbers the rest. currentAddIndex
 * tracks how many groups exist and drives titles, group keys and whether the add button shows.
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import login.ComponentClickDispatcher;

public class MainInsuredInfoLayout extends LinearLayout {

    private Context mContext;
    private LinearLayout llContent;
    private TextView tvAddInsuredInfo;
    /**
     * Starts as WRAP_CONTENT but initView replaces it with 58dp before any row is built, so every
     * row gets the fixed height.
     */
    private int componentHeight = LayoutParams.WRAP_CONTENT;
    private OnComponentClickListener mListener;
    /**
     * Only the first constructor fills this; with the other constructors it stays empty, so the
     * first render produces no rows.
     */
    private List<FormListVo> dataList = new ArrayList<>();
    /**
     * Template for groups added later; built by parseData after the first render and reused
     * unchanged for every added group.
     */
    private List<FormListVo> copyList = new ArrayList<>();
    /**
     * One GroupUIBean per addComponent call, in the order the groups were added;
     * delAddtionInsuranceInfo relies on this order to renumber groups 1..n.
     */
    private List<GroupUIBean> renderUIList = new ArrayList<>();
    /**
     * Replaced with a fresh list at the start of each addComponent call, so it only ever holds the
     * rows of the most recently added group.
     */
    private List<InsuredInfoChildLayout> curRenderList = new ArrayList<>();
    private OptionsPickerView<String> mOptionsPickerView;

    /**
     * One-based number of the group being built; raised before each extra group is added and
     * lowered after a delete. It feeds group keys, title suffixes and add-button visibility.
     */
    private int currentAddIndex = 1;
    private int topMargin = 0;
    /**
     * Set only by the first constructor (0 otherwise); when above 0, title rows get a 10dp top
     * margin.
     */
    private int currentIndex;

    /**
     * formList and currentIndex must be stored before initView, because initView renders dataList
     * and reads currentIndex. The list is kept by reference, so addComponent's setLength(1) on
     * main_insurance_title items changes the caller's objects.
     */
    public MainInsuredInfoLayout(@NonNull Context context, List<FormListVo> formList, int currentIndex, boolean isDelete) {
        super(context);
        this.mContext = context;
        this.dataList = formList;
        this.currentIndex = currentIndex;

        initView(isDelete);
    }

    /**
     * Leaves dataList empty, so initView adds no rows but still records one GroupUIBean with an
     * empty key and an empty row list.
     */
    public MainInsuredInfoLayout(@NonNull Context context, boolean isDelete) {
        super(context);
        this.mContext = context;

        initView(isDelete);
    }

    public MainInsuredInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, boolean isDelete) {
        super(context, attrs);
        this.mContext = context;

        initView(isDelete);
    }

    public MainInsuredInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, boolean isDelete) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        initView(isDelete);
    }

    public MainInsuredInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes, boolean isDelete) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;

        initView(isDelete);
    }

    /**
     * Pixel sizes are computed first because addComponent reads componentHeight and topMargin
     * while building rows. The caller's delete flag applies to the first group only; groups added
     * through the add button always get delete enabled.
     */
    private void initView(boolean isDelete) {
        componentHeight = StScreenUtil.dp2px(58.0F);
        topMargin = StScreenUtil.dp2px(10.0F);

        LinearLayout.LayoutParams paramsView = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Inflated without a parent, so the match-parent/wrap-content params are supplied when it
        // is added to this layout.
        View viewLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_insured_info, null);
        llContent = viewLayout.findViewById(R.id.llContent);
        tvAddInsuredInfo = viewLayout.findViewById(R.id.tvAddInsuredInfo);
        addView(viewLayout, paramsView);

        // Rendering runs before parseData, so the copy taken there already carries any
        // setLength(1) applied to main_insurance_title items during this render.
        addComponent(dataList, isDelete);

        parseData();
    }

    //解析数据
    private void parseData() {
        // A Gson round trip builds new FormListVo objects, so later added groups do not share item
        // instances with the first group's dataList.
        String json = GsonUtils.getInstance().toJson(dataList);
        Type type = new TypeToken<ArrayList<FormListVo>>() {
        }.getType();
        copyList = GsonUtils.getInstance().fromJson(json, type);

        // Every copied item goes through resetAction before the copy is used as the template for
        // added groups; tempForm is the same object as item.
        Iterator iterator = copyList.iterator();
        while (iterator.hasNext()) {
            FormListVo item = (FormListVo) iterator.next();
            FormListVo tempForm = item;

            tempForm.resetAction();
        }
    }

    /**
     * Wires a title row's delete callbacks. Only componentClick does work of its own: it passes
     * this main layout and the title row to mListener.delAddtionInsuranceInfo, and does nothing if
     * no listener is set. The other callbacks forward to ComponentClickDispatcher with the
     * anonymous listener as the source. addComponent only calls this when isDelete is true.
     */
    private void delClickAction(final MainInsuredInfoLayout layout, final InsuredInfoChildLayout childLayout){
        childLayout.setOnDelClick(new OnComponentClickListener() {
            @Override
            public void delInsuranceInfo(InsuredInfoLayout layout, InsuredInfoChildLayout childLayout) {
                ComponentClickDispatcher.notifyInsuredChanged(this, layout, childLayout);
            }

            @Override
            public void pickerClick(InsuredInfoChildLayout layout) {
                ComponentClickDispatcher.notifyChildInsuredClicked(this, layout);
            }

            @Override
            public void copyFromApplicant(String type) {
                ComponentClickDispatcher.notifyComponentText(this, type);
            }

            @Override
            public void componentClick() {
                if (mListener != null) {
                    mListener.delAddtionInsuranceInfo(layout, childLayout);
                }
            }

            @Override
            public void delAddtionInsuranceInfo(MainInsuredInfoLayout mainLayout, InsuredInfoChildLayout childLayout) {
                ComponentClickDispatcher.notifyMainInsuredChanged(this, mainLayout, childLayout);
            }

            @Override
            public void smsCodeClick() {
                ComponentClickDispatcher.notifyComponentConfirm(this);
            }

            @Override
            public void refreshUI() {
                ComponentClickDispatcher.notifyComponentCancel(this);
            }

            @Override
            public void refreshLinkUI(String value) {
                ComponentClickDispatcher.notifyComponentValue(this, value);
            }
        });
    }

    /**
     * Returns the live list of rows from the last addComponent call, not the rows of every group.
     */
    public List<InsuredInfoChildLayout> getRenderList(){
        return curRenderList;
    }

    private void pickerSelectAction(String parentKey, String selectValue
            , String type) {
        TextUtils.equals(type, "policyType");
        TextUtils.equals(type, "gender");
        TextUtils.equals(type, "relation");
    }

    /**
     * Builds the options from the option keys in order and opens a new dialog on each call. If
     * data is null the picker opens empty and any selection is ignored. Example: keys ["A","B"],
     * user picks index 1, so the row's value becomes "B".
     */
    private void showPicker(final InsuredInfoChildLayout componentInfo, final String type, List<FormDataVo> data) {
        final List keys = new ArrayList();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                FormDataVo tempData = data.get(i);
                keys.add(tempData.getKey());
            }
        }

        mOptionsPickerView = OptionsPickerViewFactory
                .createOptionsPickerViewDialog(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Guards against indexing an empty key list when data was null or empty.
                        if (keys.size() <= 0) {
                            return;
                        }
                        //返回的分别是三个级别的选中位置
                        String value = (String) keys.get(options1);

                        componentInfo.setValue(value);

                        pickerSelectAction(componentInfo.getGroupKey(), value, type);
                    }
                });
        mOptionsPickerView.setPicker(keys);
        // Prevents calling show again on a dialog that reports it is already showing.
        if (!mOptionsPickerView.isShowing()) {
            mOptionsPickerView.show();
        }
    }

    /**
     * Renders formList in order as rows of one group. The first item is treated as the group head:
     * its key and type become every row's module key and type, and its length and placeholder
     * decide the add button. Each row gets currentAddIndex as its delete index. An empty list
     * skips the loop, yet a GroupUIBean with an empty key and no rows is still added to
     * renderUIList.
     */
    public void addComponent(List<FormListVo> formList, boolean isDelete) {
        curRenderList = new ArrayList<>();
        String parentKey = "";
        String groupKey = "";
        String groupType = "";
        for (int i = 0; i < formList.size(); i++) {
            final FormListVo formVo = formList.get(i);
            final String type = formVo.getType();
            final String key = formVo.getKey();
            final InsuredInfoChildLayout childLayout = new InsuredInfoChildLayout(mContext, formVo, componentHeight);
            // The row is attached before its layout params are read for the top margin, so
            // getLayoutParams below is non-null.
            llContent.addView(childLayout);
            if (i == 0) {
                parentKey = key;
                groupType = type;
            }
            childLayout.setModuleKey(parentKey);
            childLayout.setModuleType(groupType);
            childLayout.setDelIndex(currentAddIndex);

            // Forcing length 1 means this title never gets a number suffix. If it heads the group,
            // the add button also stays hidden, because the check needs length > 1.
            if (TextUtils.equals(type,
                    "main_insurance_title")) {
                formVo.setLength(1);
            }

            String title = formVo.getTitle();

            if (TextUtils.equals(type,
                    "module_title") ||
                    TextUtils.equals(type,
                            "main_insurance_title")) {
                // Example: key "insured" in the second group gives "insured_2". If a group has
                // several title rows, the last one's key is the one stored in the GroupUIBean.
                groupKey = String.format("%s_%d", key, currentAddIndex);

                int length = formVo.getLength();
                // Numbering only appears when more than one group is allowed. Example: title
                // "Insured", length 3, currentAddIndex 2 gives "Insured2".
                if (length > 1) {
                    title = String.format("%s%d", title, currentAddIndex);
                }
                childLayout.renderTitle(title);
                childLayout.renderTitle(isDelete, false);
                if (isDelete){
                    delClickAction(this, childLayout);
                }
                // The cast works because LinearLayout.addView without params gives the child
                // LinearLayout.LayoutParams, which extend MarginLayoutParams.
                if (currentIndex > 0) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) childLayout.getLayoutParams();
                    marginLayoutParams.setMargins(0, topMargin, 0, 0);
                    childLayout.setLayoutParams(marginLayoutParams);
                }
            } else {
                // Non-title rows take their allowed characters, maximum length and
                // input-or-display mode from CheckRuleHelper by type. For "amount" the length is
                // applied through a separate flag.
                String digits = CheckRuleHelper.getInstance().getDigits(type);
                childLayout.setEditTextDigits(digits);

                int dataLength = formVo.getLength();

                int defaultLength = CheckRuleHelper.getInstance().getDefaultLength(formVo.getType(),
                        dataLength);

                boolean isCurrenAmout = false;
                if (TextUtils.equals(type, "amount")) {
                    isCurrenAmout = true;
                }
                childLayout.setEditTextLength(isCurrenAmout, defaultLength);
                //设置输入框类型
                boolean inputComponent = CheckRuleHelper.getInstance().isInputComponent(type);
                childLayout.render(title, inputComponent);
            }
            //设置默认值或选中值
            childLayout.setValue(formVo.getValue());

            if (TextUtils.equals(type, "amount")) {
                childLayout.setComponentUnitVisible(View.VISIBLE);
            }

            // Five selector types (main_insurance_select, additional_insurance_select,
            // payment_period_picker, insurance_period_picker, insurant_select) share one
            // behaviour: an arrow is shown and a tap goes to mListener.pickerClick with this row.
            // Choosing and setting the value happen outside this class. If no listener is set, a
            // tap does nothing.
            if (TextUtils.equals(type,
                    "main_insurance_select")) {
                childLayout.setComponentArrowVisible(View.VISIBLE);
                childLayout.setEditTextClickable(new OnComponentClickListener() {
                    @Override
                    public void delInsuranceInfo(InsuredInfoLayout mainLayout, InsuredInfoChildLayout childLayout) {
                        ComponentClickDispatcher.notifyInsuredChanged(this, mainLayout, childLayout);
                    }

                    @Override
                    public void pickerClick(InsuredInfoChildLayout layout) {
                        ComponentClickDispatcher.notifyChildInsuredClicked(this, layout);
                    }

                    @Override
                    public void copyFromApplicant(String type) {
                        ComponentClickDispatcher.notifyComponentText(this, type);
                    }

                    @Override
                    public void componentClick() {
                        if (mListener!=null){
                            mListener.pickerClick(childLayout);
                        }
                    }

                    @Override
                    public void delAddtionInsuranceInfo(MainInsuredInfoLayout layout, InsuredInfoChildLayout childLayout) {
                        ComponentClickDispatcher.notifyMainInsuredChanged(this, layout, childLayout);
                    }

                    @Override
                    public void smsCodeClick() {
                        ComponentClickDispatcher.notifyComponentConfirm(this);
                    }

                    @Override
                    public void refreshUI() {
                        ComponentClickDispatcher.notifyComponentCancel(this);
                    }

                    @Override
                    public void refreshLinkUI(String value) {
                        ComponentClickDispatcher.notifyComponentValue(this, value);
                    }
                });
            }
            if (TextUtils.equals(type,
                    "additional_insurance_select")) {
                childLayout.setComponentArrowVisible(View.VISIBLE);
                childLayout.setEditTextClickable(new OnComponentClickListener() {
                    @Override
                    public void delInsuranceInfo(InsuredInfoLayout mainLayout, InsuredInfoChildLayout childLayout) {
                        ComponentClickDispatcher.notifyInsuredChanged(this, mainLayout, childLayout);
                    }

                    @Override
                    public void pickerClick(InsuredInfoChildLayout layout) {
                        ComponentClickDispatcher.notifyChildInsuredClicked(this, layout);
                    }

                    @Override
                    public void copyFromApplicant(String type) {
                        ComponentClickDispatcher.notifyComponentText(this, type);
                    }

                    @Override
                    public void componentClick() {
                        if (mListener!=null){
                            mListener.pickerClick(childLayout);
                        }
                    }

                    @Override
                    public void delAddtionInsuranceInfo(MainInsuredInfoLayout layout, InsuredInfoChildLayout childLayout) {
                        ComponentClickDispatcher.notifyMainInsuredChanged(this, layout, childLayout);
                    }

                    @Override
                    public void smsCodeClick() {
                        ComponentClickDispatcher.notifyComponentConfirm(this);
                    }

                    @Override
                    public void refreshUI() {
                        ComponentClickDispatcher.notifyComponentCancel(this);
                    }

                    @Override
                    public void refreshLinkUI(String value) {
                        ComponentClickDispatcher.notifyComponentValue(this, value);
                    }

                });
            }
            if (TextUtils.equals(type,
                    "payment_period_picker")) {
                childLayout.setComponentArrowVisible(View.VISIBLE);
                childLayout.setEditTextClickable(new OnComponentClickListener() {
                    @Override
                    public void delInsuranceInfo(InsuredInfoLayout mainLayout, InsuredInfoChildLayout childLayout) {
                        ComponentClickDispatcher.notifyInsuredChanged(this, mainLayout, childLayout);
                    }

                    @Override
                    public void pickerClick(InsuredInfoChildLayout layout) {
                        ComponentClickDispatcher.notifyChildInsuredClicked(this, layout);
                    }

                    @Override
                    public void copyFromApplicant(String type) {
                        ComponentClickDispatcher.notifyComponentText(this, type);
                    }

                    @Override
                    public void componentClick() {
                        if (mListener!=null){
                            mListener.pickerClick(childLayout);
                        }
                    }

                    @Override
                    public void delAddtionInsuranceInfo(MainInsuredInfoLayout layout, InsuredInfoChildLayout childLayout) {
                        ComponentClickDispatcher.notifyMainInsuredChanged(this, layout, childLayout);
                    }

                    @Override
                    public void smsCodeClick() {
                        ComponentClickDispatcher.notifyComponentConfirm(this);
                    }

                    @Override
                    public void refreshUI() {
                        ComponentClickDispatcher.notifyComponentCancel(this);
                    }

                    @Override
                    public void refreshLinkUI(String value) {
                        ComponentClickDispatcher.notifyComponentValue(this, value);
                    }
                });
            }
            if (TextUtils.equals(type,
                    "insurance_period_picker")) {
                childLayout.setComponentArrowVisible(View.VISIBLE);
                childLayout.setEditTextClickable(new OnComponentClickListener() {
                    @Override
                    public void delInsuranceInfo(InsuredInfoLayout layout, InsuredInfoChildLayout childLayout) {
                        ComponentClickDispatcher.notifyInsuredChanged(this, layout, childLayout);
                    }

                    @Override
                    public void pickerClick(InsuredInfoChildLayout layout) {
                        ComponentClickDispatcher.notifyChildInsuredClicked(this, layout);
                    }

                    @Override
                    public void copyFromApplicant(String type) {
                        ComponentClickDispatcher.notifyComponentText(this, type);
                    }

                    @Override
                    public void componentClick() {
                        if (mListener!=null){
                            mListener.pickerClick(childLayout);
                        }
                    }

                    @Override
                    public void delAddtionInsuranceInfo(MainInsuredInfoLayout layout, InsuredInfoChildLayout childLayout) {
                        ComponentClickDispatcher.notifyMainInsuredChanged(this, layout, childLayout);
                    }

                    @Override
                    public void smsCodeClick() {
                        ComponentClickDispatcher.notifyComponentConfirm(this);
                    }

                    @Override
                    public void refreshUI() {
                        ComponentClickDispatcher.notifyComponentCancel(this);
                    }

                    @Override
                    public void refreshLinkUI(String value) {
                        ComponentClickDispatcher.notifyComponentValue(this, value);
                    }
                });
            }
            if (TextUtils.equals(type,
                    "insurant_select")) {
                childLayout.setComponentArrowVisible(View.VISIBLE);
                childLayout.setEditTextClickable(new OnComponentClickListener() {
                    @Override
                    public void delInsuranceInfo(InsuredInfoLayout layout, InsuredInfoChildLayout childLayout) {
                        ComponentClickDispatcher.notifyInsuredChanged(this, layout, childLayout);
                    }

                    @Override
                    public void pickerClick(InsuredInfoChildLayout layout) {
                        ComponentClickDispatcher.notifyChildInsuredClicked(this, layout);
                    }

                    @Override
                    public void copyFromApplicant(String type) {
                        ComponentClickDispatcher.notifyComponentText(this, type);
                    }

                    @Override
                    public void componentClick() {
                        if (mListener!=null){
                            mListener.pickerClick(childLayout);
                        }
                    }

                    @Override
                    public void delAddtionInsuranceInfo(MainInsuredInfoLayout layout, InsuredInfoChildLayout childLayout) {
                        ComponentClickDispatcher.notifyMainInsuredChanged(this, layout, childLayout);
                    }

                    @Override
                    public void smsCodeClick() {
                        ComponentClickDispatcher.notifyComponentConfirm(this);
                    }

                    @Override
                    public void refreshUI() {
                        ComponentClickDispatcher.notifyComponentCancel(this);
                    }

                    @Override
                    public void refreshLinkUI(String value) {
                        ComponentClickDispatcher.notifyComponentValue(this, value);
                    }
                });
            }
            // Unlike the selector types above, "picker" rows open the local options dialog built
            // from the item's own FormDataVo list and write the chosen key straight into the row.
            if (TextUtils.equals(type,
                    "picker")) {
                childLayout.setComponentArrowVisible(View.VISIBLE);
                childLayout.setEditTextClickable(new OnComponentClickListener() {
                    @Override
                    public void delInsuranceInfo(InsuredInfoLayout layout, InsuredInfoChildLayout childLayout) {
                        ComponentClickDispatcher.notifyInsuredChanged(this, layout, childLayout);
                    }

                    @Override
                    public void pickerClick(InsuredInfoChildLayout layout) {
                        ComponentClickDispatcher.notifyChildInsuredClicked(this, layout);
                    }

                    @Override
                    public void copyFromApplicant(String type) {
                        ComponentClickDispatcher.notifyComponentText(this, type);
                    }

                    @Override
                    public void componentClick() {
                        // The item's key is passed as the picker type, so the type check in
                        // pickerSelectAction compares against that key.
                        showPicker(childLayout, formVo.getKey(), formVo.getData());
                    }

                    @Override
                    public void delAddtionInsuranceInfo(MainInsuredInfoLayout layout, InsuredInfoChildLayout childLayout) {
                        ComponentClickDispatcher.notifyMainInsuredChanged(this, layout, childLayout);
                    }

                    @Override
                    public void smsCodeClick() {
                        ComponentClickDispatcher.notifyComponentConfirm(this);
                    }

                    @Override
                    public void refreshUI() {
                        ComponentClickDispatcher.notifyComponentCancel(this);
                    }

                    @Override
                    public void refreshLinkUI(String value) {
                        ComponentClickDispatcher.notifyComponentValue(this, value);
                    }
                });
            }
            // Only the last row hides its divider and sets the add button. Example: head length 3.
            // With group 1 the button shows; after two adds currentAddIndex is 3, not below 3, so
            // it hides.
            if (i == formList.size() - 1) {
                childLayout.setComponentLineVisible(View.GONE);

                FormListVo firstVo = formList.get(0);
                int length = firstVo.getLength();
                if (length > 1 && currentAddIndex < length) {
                    tvAddInsuredInfo.setVisibility(View.VISIBLE);
                    tvAddInsuredInfo.setText(firstVo.getPlaceholder());
                    tvAddInsuredInfo.setOnClickListener(new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View view) {
                            // The counter is raised before rendering so the new group gets the
                            // next number in its title, key and delete index. The template
                            // copyList is used with delete enabled, then the listener is told to
                            // refresh.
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
            curRenderList.add(childLayout);
        }
        // Records this group's rows in renderUIList under the last title key seen, so
        // delAddtionInsuranceInfo can find and remove them together.
        GroupUIBean insertUIBean = new GroupUIBean(groupKey);
        insertUIBean.setCurRenderList(curRenderList);
        renderUIList.add(insertUIBean);
    }

    /**
     * Same as the add button, but uses the caller's list and delete flag instead of copyList; the
     * counter is raised first so the group gets the next number.
     */
    public void addRevertComponent(List<FormListVo> formList, boolean isDelete){
        currentAddIndex++;
        addComponent(formList, isDelete);
        if (mListener!=null){
            mListener.refreshUI();
        }
    }

    /**
     * Removes the first group whose bean's parent key matches the row's parent key, taking its
     * rows out of llContent. It then renumbers every remaining group by position. Example: groups
     * 1, 2, 3 and group 2 is deleted, so the old group 3 becomes group 2, with delete index 2 and
     * title "Insured2" when length > 1.
     */
    public void delAddtionInsuranceInfo(final InsuredInfoChildLayout childLayout){
        String parentKey = childLayout.getParentKey();

        for (int i = 0; i < renderUIList.size(); i++) {
            GroupUIBean tempUIBean = renderUIList.get(i);
            String tempGroupKey = tempUIBean.getParentKey();
            List<InsuredInfoChildLayout> tempRenderList = tempUIBean.getCurRenderList();
            if (TextUtils.equals(tempGroupKey, parentKey)) {
                // Removing at i and then breaking avoids skipping an element during the index
                // loop; only one group is removed per call.
                renderUIList.remove(i);
                for (int z = 0; z < tempRenderList.size(); z++) {
                    InsuredInfoChildLayout tempChild = tempRenderList.get(z);
                    llContent.removeView(tempChild);
                }
                break;
            }
        }

        for (int i = 0; i < renderUIList.size(); i++) {
            GroupUIBean tempUIBean = renderUIList.get(i);
            List<InsuredInfoChildLayout> tempRenderList = tempUIBean.getCurRenderList();
            for (int z = 0; z < tempRenderList.size(); z++) {
                InsuredInfoChildLayout tempChild = tempRenderList.get(z);
                // Renumbering by list position keeps delete indexes contiguous at 1..n whatever
                // numbers the groups had before.
                tempChild.setDelIndex(i + 1);
                FormListVo renderVo = tempChild.getRenderVo();
                String type = renderVo.getType();
                String title = renderVo.getTitle();
                // Retitling covers module_title and single_module_title rows. The bean's parent
                // key is also refreshed from the title row, so a later delete can still match it.
                if (TextUtils.equals(type,
                        "module_title") ||
                        TextUtils.equals(type, "single_module_title")) {
                    int length = renderVo.getLength();
                    if (length > 1) {
                        title = String.format("%s%d", title, i + 1);
                    }
                    tempChild.renderTitle(title);
                    tempUIBean.setParentKey(tempChild.getParentKey());
                }
            }
        }
        if (mListener != null) {
            mListener.refreshUI();
        }

        // The counter drops after the remaining groups are renumbered, so it again equals the
        // number of the last group.
        currentAddIndex--;

        FormListVo renderVo = childLayout.getRenderVo();
        int length = renderVo.getLength();
        // Uses the deleted row's own length. This can only make the add button visible again; it
        // never hides it.
        if (length > 1 && currentAddIndex < length) {
            tvAddInsuredInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the live list of groups, so changes by the caller affect later deletes and
     * renumbering.
     */
    public List<GroupUIBean> getRenderUIList() {
        return renderUIList;
    }

    /**
     * Until this is called the listener is null; every forwarding path checks for null, so clicks,
     * deletes and refreshes then reach no one.
     */
    public void setOnComponentClickListener(OnComponentClickListener mListener) {
        this.mListener = mListener;
    }
}
