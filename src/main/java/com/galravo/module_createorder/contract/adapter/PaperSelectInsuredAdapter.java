/*
 * Renders selectable insured cards and reports which ones are checked. convert reads each insured
 * map by key for the name, the certificate type and number, and the relation. It loads the deck
 * and checkbox images through ConfigDataHelper and wires a click that flips the bean's checked
 * flag. getInsureds then gathers the checked maps in list order for the selection screen.
 * setRelation supplies the fallback relation text used when a map has no relationEcho value.
 */
package com.galravo.module_createorder.contract.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_createorder.contract.entity.InsuredBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PaperSelectInsuredAdapter extends BaseQuickAdapter<InsuredBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Holds the fallback relation shown by getRelation; it stays empty unless setRelation is
     * called, which leaves an empty pair of brackets in the label.
     */
    private String relation = "";

    public PaperSelectInsuredAdapter(Context context) {
        super(R.layout.item_paper_select_insured);
        mContext = context;
    }

    /**
     * Walks the data in order and copies each checked map, and the first checked bean's selectName
     * becomes the result's. Example: rows A checked, B unchecked and C checked give insureds [A,
     * C] with selectName from A, while no checked rows give an empty list.
     */
    public InsuredBean getInsureds() {
        InsuredBean checkedList = new InsuredBean(null);
        List<LinkedHashMap<String, Object>> insured = new ArrayList<>();
        List<InsuredBean> insuredBeanList = getData();
        for (int i = 0; i < insuredBeanList.size(); i++) {
            InsuredBean bean = insuredBeanList.get(i);
            if (bean.isChecked()) {
                if (insured.size() == 0) {
                    checkedList.setSelectName(bean.getSelectName());
                }
                insured.add(bean.getInsured());
            }
        }
        checkedList.setInsureds(insured);
        return checkedList;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, InsuredBean bean) {

        ImageView isSignDeckView = helper.getView(R.id.isSignDeck);
        TextView tvRelation = helper.getView(R.id.tv_relation);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_idType = helper.getView(R.id.tv_idType);
        TextView tv_idNum = helper.getView(R.id.tv_idNum);
        ImageView ivSelect = helper.getView(R.id.ivSelect);

        LinkedHashMap<String, Object> itemInsured = bean.getInsured();
        String relationValue = "";
        Map.Entry<String, Object> entry;
        // Every entry is visited, and values pass through String.valueOf, so a null value becomes
        // the text null rather than an empty string.
        for (Map.Entry<String, Object> stringEntry : itemInsured.entrySet()) {
            entry = stringEntry;
            String value = String.valueOf(entry.getValue());
            if (TextUtils.equals(entry.getKey(), "relationEcho")) {
                relationValue = value;
            }
            if (TextUtils.equals(entry.getKey(), "name")) {
                tv_name.setText(value);
            }
            if (TextUtils.equals(entry.getKey(), "certName")) {
                tv_idType.setText(String.format("%s：", value));
            }
            if (TextUtils.equals(entry.getKey(), "certNo")) {
                tv_idNum.setText(value);
            }
        }

        String deckUrl = ConfigDataHelper.getInstance().getPaperSelectDeck();
        if (!TextUtils.isEmpty(deckUrl)) {
            ConfigDataHelper.getInstance().loadBitmap("paper_select_deck", deckUrl, isSignDeckView, false, true);
        }

        tvRelation.setTextColor(ConfigDataHelper.getInstance().getMainColor());
        // A missing or empty relationEcho falls back to the adapter-wide relation text from
        // getRelation.
        String content = TextUtils.isEmpty(relationValue) ? getRelation() : String.format("被保人是投保人的(%s)", relationValue);
        tvRelation.setText(content);

        // Checked rows load the configured checkbox image only when a URL is set, and unchecked
        // rows use the local drawable.
        if (bean.isChecked()) {
            String checkBoxUrl = ConfigDataHelper.getInstance().getCheckBox();
            if (!TextUtils.isEmpty(checkBoxUrl)) {
                ConfigDataHelper.getInstance().loadBitmap("checkbox_select", checkBoxUrl, ivSelect, true, true);
            }
        } else {
            ivSelect.setBackground(mContext.getDrawable(R.drawable.ic_checkbox_uncheck));
        }

        // The click updates the image directly instead of rebinding the row. It then flips checked
        // and stores the displayed name as selectName, which getInsureds reads.
        ivSelect.setOnClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                // 设置选中状态
                boolean checked = bean.isChecked();
                if (checked) {
                    ivSelect.setBackground(mContext.getDrawable(R.drawable.ic_checkbox_uncheck));
                } else {
                    String deckUrl = ConfigDataHelper.getInstance().getCheckBox();
                    if (!TextUtils.isEmpty(deckUrl)) {
                        ConfigDataHelper.getInstance().loadBitmap("checkbox_select", deckUrl, ivSelect, true, true);
                    }
                }
                bean.setChecked(!checked);
                bean.setSelectName(tv_name.getText().toString().trim());
            }
        });
    }

    /**
     * Wraps relation in a fixed label, used for rows that have no relationEcho of their own.
     */
    public String getRelation() {
        return String.format("投保人是被保人的(%s)", relation);
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

}
