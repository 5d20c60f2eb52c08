/*
 * Builds a repeatable insured-person form: each group is one pass over dataList that renders an
 * InsuredInfoChildLayout per field into llContent, and the group's rows are recorded in a
 * GroupUIBean in renderUIList. Option pickers, date pickers and text watchers write each choice
 * into both the row and its FormListVo. Certificate-type and ID-number changes then lock or fill
 * the gender and birth rows of the same group, which is found through delIndex. Adding raises
 * currentAddIndex up to the first entry's length; deleting removes one group's views and renumbers
 * the rest so delIndex stays 1..n in screen order. Host events go out through the
 * OnComponentClickListener given to setOnComponentClickListener.
 */
package com.galravo.module_createorder.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravo.app.R;
import com.galravo.base.db.entity.FormDataVo;
import com.galravo.base.db.entity.FormListVo;
import com.galravo.base.db.entity.ShowValueVo;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StDateUtil;
import com.galravo.base.util.StScreenUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_base.view.OptionsPickerViewFactory;
import com.galravo.module_base.view.TimePickerViewFactory;
import com.galravo.module_createorder.contract.entity.GroupUIBean;
import login.ComponentClickDispatcher;
import com.galravo.module_login.helper.CheckRuleHelper;
import com.galravo.module_login.listener.OnComponentClickListener;
import com.galravo.stpickerview.listener.OnOptionsSelectListener;
import com.galravo.stpickerview.listener.OnTimeSelectListener;
import com.galravo.stpickerview.view.OptionsPickerView;
import com.galravo.stpickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A LinearLayout that inflates layout_insured_info into itself and adds field rows to its
 * llContent child; the add button below the rows is shown or hidden as groups are added and
 * removed.
 */
public class InsuredInfoLayout extends LinearLayout{

    /**
     * Host callback for picker clicks, link refreshes, copy requests, deletion and re-layout;
     * every use is null-checked, so events raised before it is set are dropped.
     */
    private OnComponentClickListener mListener;
    private Context mContext;

    private LinearLayout llContent;

    /**
     * Row height handed to each InsuredInfoChildLayout; initView replaces the WRAP_CONTENT default
     * with 58dp before any row is built.
     */
    private int componentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * Set to 10dp in initView and given to a group's title row when currentIndex is above zero.
     */
    private int topMargin = 0;

    /**
     * Field descriptions for one group, walked in order by addComponent. The first entry also acts
     * as the group header: its length caps the group count, and its title and placeholder feed the
     * error toast and the add button.
     */
    private List<FormListVo> dataList = new ArrayList<>();

    /**
     * Replaced on every showPicker call, so only the latest dialog is held.
     */
    private OptionsPickerView<String> mOptionsPickerView;

    private TimePickerView mTimePickerView;

    //添加按钮
    private TextView tvAddInsuredInfo;

    /**
     * One GroupUIBean per visible group, in screen order; getListByIndex searches it, and
     * delInsuranceInfo removes from it and renumbers it.
     */
    private List<GroupUIBean> renderUIList = new ArrayList<>();
    /**
     * Reassigned to fresh lists at the start of each addComponent, so these three hold the rows of
     * the group built last, not of the whole form.
     */
    private List<InsuredInfoChildLayout> curRenderList = new ArrayList<>();
    private List<InsuredInfoChildLayout> curRenderLinkList = new ArrayList<>();
    private List<InsuredInfoChildLayout> curLinkList = new ArrayList<>();
    /**
     * Field keys whose input changes are reported through refreshLinkUI; rows with these keys go
     * into the link lists.
     */
    private List<String> linkKeyList= new ArrayList<>();


    /**
     * 1-based number of groups. It is stamped on new rows as delIndex and appended to parentKey
     * and insurance titles; addInsuredAction raises it and delInsuranceInfo lowers it.
     */
    private int currentAddIndex = 1;
    /**
     * Set only by the four-argument constructor; when positive, the title row of each group built
     * gets the top margin.
     */
    private int currentIndex;

    /**
     * With this constructor and the attribute-set ones, dataList is still empty, so initView
     * registers one group that has no rows.
     */
    public InsuredInfoLayout(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public InsuredInfoLayout(@NonNull Context context, List<FormListVo> dataList, List<String> linkKeyList, int currentLength) {
        super(context);
        this.mContext = context;
        // These assignments must come before initView, because initView builds the first group
        // straight away from dataList, linkKeyList and currentIndex.
        this.dataList = dataList;
        this.linkKeyList = linkKeyList;
        this.currentIndex = currentLength;
        initView();
    }

    public InsuredInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public InsuredInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public InsuredInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    //证件号关联默认值设置
    private void cardNoAction(List<InsuredInfoChildLayout> groupLinkList,String pickerKey,String groupKey){
        // Scans the group for the certNo, gender and birth rows by field key; if a key appears
        // twice, the later row wins.
        InsuredInfoChildLayout childLayoutCertNo = null;
        InsuredInfoChildLayout childLayoutGender = null;
        InsuredInfoChildLayout childLayoutBirth = null;
        for(InsuredInfoChildLayout info:groupLinkList){
            FormListVo renderVo = info.getRenderVo();
            String key = renderVo.getKey();
            if(TextUtils.equals(key,"certNo")){
                childLayoutCertNo = info;
            }
            if(TextUtils.equals(key,"gender")){
                childLayoutGender = info;
            }
            if(TextUtils.equals(key,"birth")){
                childLayoutBirth = info;
            }
        }

        if(childLayoutCertNo!=null){
            // Switching to a different certificate type empties the number so it is not checked
            // against the new type's rules; picking the same type again keeps it.
            if(!TextUtils.equals(childLayoutCertNo.getPickerKey(),pickerKey)){
                //清空
                childLayoutCertNo.setValue("");
            }

            childLayoutCertNo.setPickerKey(pickerKey);
            // For the ID-card type literal, gender and birth are locked and their arrows hidden,
            // because parseCardNoAction fills them from the number; any other type unlocks them
            // for manual entry. All three rows take the new picker key.
            if(TextUtils.equals(pickerKey,"身份证")){
                resetLayout(childLayoutGender,pickerKey,false,View.GONE);
                resetLayout(childLayoutBirth,pickerKey,false,View.GONE);
            }else {
                resetLayout(childLayoutGender,pickerKey,true,View.VISIBLE);
                resetLayout(childLayoutBirth,pickerKey,true,View.VISIBLE);
            }
        }
    }


    /**
     * Finds a group's rows by delIndex, read from the group's first row since all rows of a group
     * share one; returns null when no group has that index. Every group must have at least one
     * row, as row 0 is read without a check.
     */
    private List<InsuredInfoChildLayout> getListByIndex(int delIndex){
        for(GroupUIBean info:renderUIList){
            List<InsuredInfoChildLayout> curRenderList = info.getCurRenderList();
            InsuredInfoChildLayout childLayout = curRenderList.get(0);
            int index = childLayout.getDelIndex();
            if(delIndex==index){
                return curRenderList;
            }
        }
        return null;
    }

    /**
     * The dp sizes are converted first because addComponent, called last, reads componentHeight
     * and topMargin for every row.
     */
    private void initView(){
        componentHeight = StScreenUtil.dp2px(58);
        topMargin = StScreenUtil.dp2px(10);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        // Inflated with a null parent and then added with MATCH_PARENT width and WRAP_CONTENT
        // height, so the root's own layout params from the XML do not apply.
        View mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_insured_info, null);
        llContent = mRootView.findViewById(R.id.llContent);
        tvAddInsuredInfo = mRootView.findViewById(R.id.tvAddInsuredInfo);
        addView(mRootView, layoutParams);

        // The first group is built with isShowDelete false, so it gets no delete handler.
        addComponent(false);
    }

    //添加一组表单组件
    public void addComponent(boolean isShowDelete){
        // Fresh lists per group, so the GroupUIBean built at the end owns its rows instead of
        // sharing them with earlier groups.
        curRenderList = new ArrayList<>();
        curRenderLinkList = new ArrayList<>();
        curLinkList = new ArrayList<>();

        // parentKey stays empty if no title row appears; moduleKey and moduleType come from the
        // first entry and are stamped on every row of the group.
        String parentKey = "";
        //模块1、模块2、模块3
        String moduleKey = "";
        String moduleType = "";

        for (int i = 0; i < dataList.size(); i++) {
            FormListVo formListVo = dataList.get(i);
            String type = formListVo.getType();
            String key = formListVo.getKey();

            InsuredInfoChildLayout childLayout = new InsuredInfoChildLayout(mContext,formListVo,componentHeight);

            // The row joins llContent before its layout params are read further down; addView
            // gives it LinearLayout params, which the MarginLayoutParams cast at the title row
            // depends on.
            llContent.addView(childLayout);

            if(i==0){
                moduleType = type;
                moduleKey = key;
            }

            childLayout.setModuleKey(moduleKey);
            childLayout.setModuleType(moduleType);

            //设置索引，用于删除
            childLayout.setDelIndex(currentAddIndex);

            if(linkKeyList.contains(key)){
                curLinkList.add(childLayout);
            }

            List<List<ShowValueVo>> showValue = formListVo.getShowValue();
            if(showValue!=null&&showValue.size()>0){
                //动态渲染UI
                curRenderLinkList.add(childLayout);
            }

            String title = formListVo.getTitle();
            if(TextUtils.equals(type,"module_title")|| TextUtils.equals(type,"single_module_title")){
                // Example: key "insurance" in the third group gives parentKey "insurance_3". For
                // that key only, the number is also appended to the title, so a title "Insured"
                // shows as "Insured3".
                parentKey = String.format("%s_%d",key,currentAddIndex);
                if(TextUtils.equals(key,"insurance")){
                    title = String.format("%s%d",title,currentAddIndex);
                }

                childLayout.renderTitle(title);
                childLayout.renderTitle(isShowDelete,false);

                // Only groups created through addInsuredAction pass true, so only they get a
                // delete listener bound to this layout.
                if(isShowDelete){
                    delClickAction(this,childLayout);
                }

                if(currentIndex>0){
                    ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) childLayout.getLayoutParams();
                    lp.setMargins(0,topMargin,0,0);
                    childLayout.setLayoutParams(lp);
                }
            }else if(TextUtils.equals(type,"text")){
                // Text rows show the configured value; "today" rows show the current date as
                // yyyy-MM-dd, taken when the group is built.
                childLayout.renderText(title,formListVo.getValue());
            }else if(TextUtils.equals(type,"today")){
                childLayout.renderText(title, StDateUtil.getCurrentTime("yyyy-MM-dd"));
            }else {
                //输入类组件
                if(TextUtils.equals(type,"amount")){
                    //金额类
                    childLayout.setInputTypeAmount();
                }
                // Every input-style row gets its allowed characters and maximum length from
                // CheckRuleHelper by field type; amount fields also get the amount input type and
                // an amount flag on the length setter.
                childLayout.setEditTextDigits(CheckRuleHelper.getInstance().getDigits(type));

                //有默认长度
                int maxLength = CheckRuleHelper.getInstance().getDefaultLength(formListVo.getType(),formListVo.getLength());
                childLayout.setEditTextLength(TextUtils.equals(type,"amount"),maxLength);

                //是否是输入框类
                boolean isInputComponent = CheckRuleHelper.getInstance().isInputComponent(type);

                // isInputComponent decides whether the row renders as an editable field; the two
                // watchers below are attached only to such rows.
                childLayout.render(title,isInputComponent);

                if(isInputComponent&&linkKeyList.contains(key)){
                    // Each edit stores the trimmed text in this row's FormListVo and only then
                    // tells the host, so the host sees the saved value when refreshLinkUI runs.
                    childLayout.getEtComponent().addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            String value = editable.toString().trim();
                            FormListVo renderVo = childLayout.getRenderVo();
                            renderVo.setValue(value);

                            if(mListener!=null){
                                mListener.refreshLinkUI(value);
                            }
                        }
                    });
                }

                if(isInputComponent&& TextUtils.equals(key,"certNo")){
                    // Each edit hands the number to parseCardNoAction with the group header's
                    // title and length. delIndex is read when the event fires, so it follows any
                    // renumbering done by delInsuranceInfo.
                    childLayout.getEtComponent().addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            FormListVo tagFormListVo = dataList.get(0);
                            parseCardNoAction(childLayout.getDelIndex(),tagFormListVo.getTitle(),formListVo.getTitle(),formListVo.getRequired(),editable.toString().trim(),tagFormListVo.getLength());
                        }
                    });
                }

            }

            if(TextUtils.equals(type,"amount")){
                childLayout.setComponentUnitVisible(View.VISIBLE);
            }

            //职业选择
            if(TextUtils.equals(type,"profession_select")){
                // Profession rows open nothing in this class; componentClick passes the row to the
                // host through pickerClick. The other callbacks of these anonymous listeners each
                // forward to a ComponentClickDispatcher method, with the listener itself as the
                // argument.
                childLayout.setComponentArrowVisible(View.VISIBLE);
                childLayout.setEditTextClickable(new OnComponentClickListener() {
                    @Override
                    public void refreshUI() {
                        ComponentClickDispatcher.notifyComponentCancel(this);
                    }

                    @Override
                    public void refreshLinkUI(String value) {
                        ComponentClickDispatcher.notifyComponentValue(this,value);
                    }

                    @Override
                    public void copyFromApplicant(String key) {
                        ComponentClickDispatcher.notifyComponentText(this,key);
                    }
                    @Override
                    public void componentClick() {
                        if(mListener!=null){
                            mListener.pickerClick(childLayout);
                        }
                    }

                    @Override
                    public void smsCodeClick() {
                        ComponentClickDispatcher.notifyComponentConfirm(this);
                    }

                    @Override
                    public void delInsuranceInfo(InsuredInfoLayout parentLayout, InsuredInfoChildLayout childLayoutItem) {
                        ComponentClickDispatcher.notifyInsuredChanged(this,parentLayout,childLayoutItem);
                    }

                    @Override
                    public void pickerClick(InsuredInfoChildLayout childLayout) {
                        ComponentClickDispatcher.notifyChildInsuredClicked(this,childLayout);
                    }

                    @Override
                    public void delAddtionInsuranceInfo(MainInsuredInfoLayout parentLayout, InsuredInfoChildLayout childLayoutItem) {
                        ComponentClickDispatcher.notifyMainInsuredChanged(this,parentLayout,childLayoutItem);
                    }
                });
            }

            // QR-text rows show the scanner icon, and tapping it likewise reports the row to the
            // host through pickerClick.
            if(TextUtils.equals(type,"text_qrcode")){
                childLayout.setScanerVisible(View.VISIBLE);
                childLayout.setOnScanerClick(new OnComponentClickListener() {
                    @Override
                    public void refreshUI() {
                        ComponentClickDispatcher.notifyComponentCancel(this);
                    }

                    @Override
                    public void refreshLinkUI(String value) {
                        ComponentClickDispatcher.notifyComponentValue(this,value);
                    }

                    @Override
                    public void copyFromApplicant(String key) {
                        ComponentClickDispatcher.notifyComponentText(this,key);
                    }
                    @Override
                    public void componentClick() {
                        if(mListener!=null){
                            mListener.pickerClick(childLayout);
                        }
                    }

                    @Override
                    public void smsCodeClick() {
                        ComponentClickDispatcher.notifyComponentConfirm(this);
                    }

                    @Override
                    public void delInsuranceInfo(InsuredInfoLayout parentLayout, InsuredInfoChildLayout childLayoutItem) {
                        ComponentClickDispatcher.notifyInsuredChanged(this,parentLayout,childLayoutItem);
                    }

                    @Override
                    public void pickerClick(InsuredInfoChildLayout childLayout) {
                        ComponentClickDispatcher.notifyChildInsuredClicked(this,childLayout);
                    }

                    @Override
                    public void delAddtionInsuranceInfo(MainInsuredInfoLayout parentLayout, InsuredInfoChildLayout childLayoutItem) {
                        ComponentClickDispatcher.notifyMainInsuredChanged(this,parentLayout,childLayoutItem);
                    }
                });
            }

            // Picker rows open the option dialog from showPicker in this class instead of going to
            // the host.
            if(TextUtils.equals(type,"picker")){
                //只读
                childLayout.setComponentArrowVisible(View.VISIBLE);
                childLayout.setEditTextClickable(new OnComponentClickListener() {
                    @Override
                    public void refreshUI() {
                        ComponentClickDispatcher.notifyComponentCancel(this);
                    }

                    @Override
                    public void refreshLinkUI(String value) {
                        ComponentClickDispatcher.notifyComponentValue(this,value);
                    }

                    @Override
                    public void copyFromApplicant(String key) {
                        ComponentClickDispatcher.notifyComponentText(this,key);
                    }
                    @Override
                    public void componentClick() {
                        showPicker(childLayout,formListVo);
                    }

                    @Override
                    public void smsCodeClick() {
                        ComponentClickDispatcher.notifyComponentConfirm(this);
                    }

                    @Override
                    public void delInsuranceInfo(InsuredInfoLayout parentLayout, InsuredInfoChildLayout childLayoutItem) {
                        ComponentClickDispatcher.notifyInsuredChanged(this,parentLayout,childLayoutItem);
                    }

                    @Override
                    public void pickerClick(InsuredInfoChildLayout childLayout) {
                        ComponentClickDispatcher.notifyChildInsuredClicked(this,childLayout);
                    }

                    @Override
                    public void delAddtionInsuranceInfo(MainInsuredInfoLayout parentLayout, InsuredInfoChildLayout childLayoutItem) {
                        ComponentClickDispatcher.notifyMainInsuredChanged(this,parentLayout,childLayoutItem);
                    }
                });
            }

            // Date rows open showDatePicker, which writes the result back into the row and its
            // FormListVo.
            if(TextUtils.equals(type,"datepicker")){
                childLayout.setComponentArrowVisible(View.VISIBLE);
                childLayout.setEditTextClickable(new OnComponentClickListener() {
                    @Override
                    public void refreshUI() {
                        ComponentClickDispatcher.notifyComponentCancel(this);
                    }

                    @Override
                    public void refreshLinkUI(String value) {
                        ComponentClickDispatcher.notifyComponentValue(this,value);
                    }

                    @Override
                    public void copyFromApplicant(String key) {
                        ComponentClickDispatcher.notifyComponentText(this,key);
                    }

                    @Override
                    public void componentClick() {
                        showDatePicker(childLayout);
                    }

                    @Override
                    public void smsCodeClick() {
                        ComponentClickDispatcher.notifyComponentConfirm(this);
                    }

                    @Override
                    public void delInsuranceInfo(InsuredInfoLayout parentLayout, InsuredInfoChildLayout childLayoutItem) {
                        ComponentClickDispatcher.notifyInsuredChanged(this,parentLayout,childLayoutItem);
                    }

                    @Override
                    public void pickerClick(InsuredInfoChildLayout childLayout) {
                        ComponentClickDispatcher.notifyChildInsuredClicked(this,childLayout);
                    }

                    @Override
                    public void delAddtionInsuranceInfo(MainInsuredInfoLayout parentLayout, InsuredInfoChildLayout childLayoutItem) {
                        ComponentClickDispatcher.notifyMainInsuredChanged(this,parentLayout,childLayoutItem);
                    }
                });
            }

            // The last row hides its divider and decides whether the add button shows. Example:
            // with a header length of 3, the button shows the header's placeholder after group 1
            // or 2 and is hidden once currentAddIndex reaches 3. A length of 0 or 1 never shows
            // it.
            if(i == dataList.size()-1){
                childLayout.setComponentLineVisible(View.GONE);

                int tagLength = dataList.get(0).getLength();
                if(tagLength>1&&currentAddIndex<tagLength){
                    FormListVo tagFormListVo = dataList.get(0);
                    tvAddInsuredInfo.setVisibility(View.VISIBLE);
                    tvAddInsuredInfo.setText(tagFormListVo.getPlaceholder());
                    tvAddInsuredInfo.setOnClickListener(new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            addInsuredAction();
                        }
                    });
                }else {
                    tvAddInsuredInfo.setVisibility(View.GONE);
                }
            }

            // Every row of any type is recorded in dataList order, so the title row comes first
            // only when it is first in dataList.
            curRenderList.add(childLayout);
        }



        // The group is registered after all its rows exist; pickers and watchers look it up later
        // through delIndex, so it is in place by the time a user can interact.
        GroupUIBean groupUIBean = new GroupUIBean(parentKey);
        groupUIBean.setCurRenderList(curRenderList);

        groupUIBean.setCurRenderLinkList(curRenderLinkList);
        groupUIBean.setCurLinkList(curLinkList);

        renderUIList.add(groupUIBean);
    }

    //添加被保人
    public void addInsuredAction(){
        // The counter rises before addComponent, so the new rows, parentKey and title carry the
        // new group number; refreshUI then lets the host re-read the layout.
        currentAddIndex = (++currentAddIndex);
        addComponent(true);

        if(mListener!=null){
            mListener.refreshUI();
        }
    }

    /**
     * The title parameter receives the field key of the picked row. A certType pick updates the
     * group's certificate rows. A relation pick in a group whose key starts with "applicant" is
     * reported to the host, and for the self-relation literal the host is first asked to copy from
     * the applicant.
     */
    private void pickerSelectAction(List<InsuredInfoChildLayout> groupLinkList,String groupKey,String pickerKey,String title){
        if(TextUtils.equals(title,"certType")){
            //证件类型
            cardNoAction(groupLinkList,pickerKey,groupKey);
        }

        if(groupKey.startsWith("applicant")&& TextUtils.equals(title,"relation")){
            //与投保人关系
            if(mListener==null){
                return;
            }

            if(TextUtils.equals(pickerKey,"本人")){
                //本人
                mListener.copyFromApplicant(groupKey);
            }

            // Sent for every relation choice, including the self case, after any copy request.
            mListener.refreshLinkUI("relation");
        }
    }

    private void showPicker(InsuredInfoChildLayout childLayout,FormListVo formListVo){
        // The group is resolved when the dialog opens; a row whose delIndex matches no group opens
        // nothing.
        List<InsuredInfoChildLayout> groupLinkList = getListByIndex(childLayout.getDelIndex());
        if(groupLinkList==null){
            return;
        }

        // Keys are what the picker lists and what the row displays; values at the same positions
        // go into the FormListVo, so the two lists must stay index-aligned.
        List<String> keyList = new ArrayList<>();
        List<String> valueList = new ArrayList<>();
        List<FormDataVo> selectList = formListVo.getData();
        if(selectList!=null){
            for (int index = 0; index < selectList.size(); index++) {
                keyList.add(selectList.get(index).getKey());
                valueList.add(selectList.get(index).getValue());
            }
        }

        mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // An option list with no data still opens the dialog, but a selection from it
                // changes nothing.
                if(keyList.size()<=0){
                    return;
                }

                String pickerKey = keyList.get(options1);
                String pickerValue = valueList.get(options1);

                // Example: data [{key A, value 1}, {key B, value 2}] with options1 = 1 shows B in
                // the row and stores 2 in the render vo. The link rules then run with key B, and
                // pickerClick tells the host last.
                childLayout.setValue(pickerKey);
                FormListVo renderVo = childLayout.getRenderVo();
                renderVo.setValue(pickerValue);

                pickerSelectAction(groupLinkList,childLayout.getGroupKey(),pickerKey,formListVo.getKey());

                if(mListener!=null){
                    mListener.pickerClick(childLayout);
                }
            }
        });

        mOptionsPickerView.setPicker(keyList);
        if (!mOptionsPickerView.isShowing()) {
            mOptionsPickerView.show();
        }
    }

    /**
     * Null-safe, since a group may lack a gender or birth row.
     */
    private void resetLayout(InsuredInfoChildLayout childLayout,String key,boolean editTextEnable,int componentArrowVisible){
        if(childLayout!=null){
            childLayout.setEditTextEnable(editTextEnable);
            childLayout.setComponentArrowVisible(componentArrowVisible);
            childLayout.setPickerKey(key);
        }
    }

    /**
     * Fills gender and birth from an ID number. It acts only when the text has at least 18
     * characters, the group resolves, and the group's certType row shows the ID-card literal;
     * otherwise it returns without effect.
     */
    private void parseCardNoAction(int delIndex, String title, String certNoTitle, int required, String content, int tagLength){
        List<InsuredInfoChildLayout> groupLinkList = getListByIndex(delIndex);
        if(content.length() >= 18 && groupLinkList!=null){
            boolean isIdCardType = false;
            InsuredInfoChildLayout etItemGender = null;
            InsuredInfoChildLayout etItemBirth = null;
            for(InsuredInfoChildLayout info:groupLinkList){
                FormListVo renderVo = info.getRenderVo();
                String title1 = renderVo.getKey();
                if(TextUtils.equals(title1,"certType")&& TextUtils.equals(info.getValue(),"身份证")){
                    isIdCardType = true;
                }

                if(TextUtils.equals(title1,"gender")){
                    etItemGender = info;
                }

                if(TextUtils.equals(title1,"birth")){
                    etItemBirth = info;
                }
            }

            if(!isIdCardType){
                return;
            }


            // An invalid number stops here with a toast and fills nothing. When more than one
            // group is allowed, the message puts the group's delIndex after the module title.
            if(!CheckRuleHelper.getInstance().isIdCardNumValid(required, content)) {
                if(tagLength>1){
                    StToastUtil.showShort(String.format("%s%d%s格式有误，请确认",title,delIndex,certNoTitle));
                }else {
                    StToastUtil.showShort(String.format("%s%s格式有误，请确认",title,certNoTitle));
                }

                return;
            }

            try {
                // Position 16 holds the gender digit. Its char code has the same parity as the
                // digit because '0' is 48, so '3' (51) is odd and selects the second literal,
                // while '4' (52) selects the first.
                char gender = content.charAt(16);

                //设置性别
                if(etItemGender!=null){
                    String sex = "女";
                    if (gender % 2 == 0)
                        sex = "女";
                    else
                        sex = "男";

                    etItemGender.setValue(sex);
                }

                // Characters 6 to 13 are the birth date: "19900512" there gives year 1990, month
                // 5, day 12 and the value "1990-05-12". Gender is set before this parse, so a
                // non-numeric date part still leaves gender filled, and the catch only skips
                // birth.
                int year = Integer.parseInt(content.substring(6, 10));
                int month = Integer.parseInt(content.substring(10, 12));
                int day = Integer.parseInt(content.substring(12, 14));

                int curYear = Calendar.getInstance().get(Calendar.YEAR);
                // The date is only range-checked: year from 1900 to the current year, month 1 to
                // 12, day 1 to 31, with no day limit per month.
                if(etItemBirth!=null&&(year<=curYear&&year>=1900&&month>=1&&month<=12&&day>=1&&day<=31)){
                    //当年合理
                    String birth = String.format("%4d-%02d-%02d",year,month,day);//生日
                    etItemBirth.setValue(birth);
                }


            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    private void showDatePicker(InsuredInfoChildLayout childLayout){
        mTimePickerView = TimePickerViewFactory.createTimePickerViewDialog(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Calendar months start at 0, hence the +1: a picked 7 March 2001 reads MONTH 2
                // and formats as "2001-03-07".
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH)+1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                String dateStr = String.format("%4d-%02d-%02d",year,month,day);//生日

                childLayout.setValue(dateStr);
                FormListVo formListVo = childLayout.getRenderVo();
                formListVo.setValue(dateStr);

                // The host is told "birth" for every date row, not only for the birth row.
                if(mListener!=null){
                    mListener.refreshLinkUI("birth");
                }
            }
        });
        if (!mTimePickerView.isShowing()) {
            mTimePickerView.show();
        }
    }

    /**
     * Binds the title row's delete control. This layout does not remove the group itself;
     * componentClick only asks the host through delInsuranceInfo, passing parentLayout and the
     * row.
     */
    public void delClickAction(InsuredInfoLayout parentLayout, InsuredInfoChildLayout childLayout){
        childLayout.setOnDelClick(new OnComponentClickListener() {
            @Override
            public void refreshUI() {
                ComponentClickDispatcher.notifyComponentCancel(this);
            }

            @Override
            public void refreshLinkUI(String value) {
                ComponentClickDispatcher.notifyComponentValue(this,value);
            }

            @Override
            public void copyFromApplicant(String key) {
                ComponentClickDispatcher.notifyComponentText(this,key);
            }
            @Override
            public void componentClick() {
                if(mListener!=null){
                    mListener.delInsuranceInfo(parentLayout,childLayout);
                }
            }

            @Override
            public void smsCodeClick() {
                ComponentClickDispatcher.notifyComponentConfirm(this);
            }

            @Override
            public void delInsuranceInfo(InsuredInfoLayout parentLayout, InsuredInfoChildLayout childLayoutItem) {
                ComponentClickDispatcher.notifyInsuredChanged(this,parentLayout,childLayoutItem);
            }

            @Override
            public void pickerClick(InsuredInfoChildLayout childLayout) {
                ComponentClickDispatcher.notifyChildInsuredClicked(this,childLayout);
            }

            @Override
            public void delAddtionInsuranceInfo(MainInsuredInfoLayout parentLayout, InsuredInfoChildLayout childLayoutItem) {
                ComponentClickDispatcher.notifyMainInsuredChanged(this,parentLayout,childLayoutItem);
            }
        });
    }

    /**
     * Removes the group whose parent key matches the given row's, from both renderUIList and
     * llContent, stopping at the first match. Each remaining group is then rebuilt in order:
     * delIndex becomes its 1-based position, insurance titles are renumbered, and its link lists
     * are recomputed from showValue and linkKeyList.
     */
    public void delInsuranceInfo(InsuredInfoChildLayout childLayout){
        String parentKey = childLayout.getParentKey();
        for (int i = 0; i < renderUIList.size(); i++) {
            GroupUIBean groupUIBean = renderUIList.get(i);
            String groupParentKey = groupUIBean.getParentKey();
            List<InsuredInfoChildLayout> tempRenderList = groupUIBean.getCurRenderList();
            if(TextUtils.equals(groupParentKey,parentKey)){
                //删除
                renderUIList.remove(i);
                for (int j = 0; j < tempRenderList.size(); j++) {
                    InsuredInfoChildLayout item = tempRenderList.get(j);

                    llContent.removeView(item);
                }

                break;
            }
        }

        //设置位置
        for (int i = 0; i < renderUIList.size(); i++) {
            GroupUIBean groupUIBean = renderUIList.get(i);
            groupUIBean.getCurRenderLinkList().clear();
            groupUIBean.getCurLinkList().clear();

            List<InsuredInfoChildLayout> groupTempRenderLinkList = new ArrayList<>();
            List<InsuredInfoChildLayout> groupLinkList = new ArrayList<>();

            List<InsuredInfoChildLayout> tempRenderList = groupUIBean.getCurRenderList();
            for (int j = 0; j < tempRenderList.size(); j++) {
                InsuredInfoChildLayout item = tempRenderList.get(j);

                //设置delIndex
                item.setDelIndex(i+1);

                FormListVo formListVo = item.getRenderVo();
                String type = formListVo.getType();
                String key = formListVo.getKey();
                String title = formListVo.getTitle();
                if(TextUtils.equals(type,"module_title")|| TextUtils.equals(type,"single_module_title")){
                    //设置模块位置
                    if(formListVo.getLength()>1&&TextUtils.equals(key,"insurance")){
                        title = String.format("%s%d",title,i+1);
                    }

                    item.renderTitle(title);

                    // The group's key is refreshed from its title row.
                    groupUIBean.setParentKey(item.getParentKey());
                }

                List<List<ShowValueVo>> showValue = formListVo.getShowValue();
                if(showValue!=null&&showValue.size()>0){
                    //动态渲染UI
                    groupTempRenderLinkList.add(item);
                }

                if(linkKeyList.contains(key)){
                    groupLinkList.add(item);
                }
            }

            groupUIBean.setCurRenderLinkList(groupTempRenderLinkList);
            groupUIBean.setCurLinkList(groupLinkList);
        }


        if(mListener!=null){
            mListener.refreshUI();
        }

        // After refreshUI, the counter drops by one; if the removed row's length still allows more
        // groups, the add button is shown again. It is never hidden here.
        currentAddIndex = (--currentAddIndex);
        FormListVo formListVo = childLayout.getRenderVo();
        int tagLength = formListVo.getLength();
        if(tagLength>1){
            if(currentAddIndex<tagLength){
                tvAddInsuredInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Should be called before user interaction, since events raised earlier are dropped by the
     * null checks.
     */
    public void setOnComponentClickListener(OnComponentClickListener listener){
        this.mListener = listener;
    }


    /**
     * These three return the lists of the last group addComponent built; delInsuranceInfo does not
     * update them.
     */
    public List<InsuredInfoChildLayout> getRenderList(){
        return curRenderList;
    }

    public List<InsuredInfoChildLayout> getRenderLinkList(){
        return curRenderLinkList;
    }

    public List<InsuredInfoChildLayout> getLinkList(){
        return curLinkList;
    }

    /**
     * Returns the live list, not a copy, so changes by the caller affect lookups and deletion.
     */
    public List<GroupUIBean> getRenderUIList(){
        return renderUIList;
    }
}
