/*
 * Builds a three-level profession picker out of nested ExpandableListViews. Top-level
 * ProfessionInfo entries are this adapter's groups. Each of their children is drawn as a fresh
 * inner ExpandableListView, driven by a PaperAiOrderProfessionSelectChildAdapter whose only group
 * is that child and whose own children are the selectable leaves. Inner lists are rebuilt on every
 * getChildView call, so expanded inner entries are remembered in mExpandedInfos and re-expanded on
 * rebuild. Tapping a leaf passes its description to the listener set with addListener.
 */
package com.galravo.module_createorder.module_orderCreatePaper.base.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravo.ai.R;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_createorder.module_orderCreatePaper.base.entity.ProfessionInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PaperAiOrderProfessionSelectParentAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<ProfessionInfo> mProfessionInfoList;
    private IOnChildItemClickListener mIOnChildItemClickListener;
    /**
     * Holds the inner entries whose nested list is currently expanded; membership follows
     * ProfessionInfo's equals and hashCode, and it outlives the recreated inner views.
     */
    private Set<ProfessionInfo> mExpandedInfos = new HashSet<>();

    public PaperAiOrderProfessionSelectParentAdapter(Context context, List<ProfessionInfo> list) {
        this.mContext = context;
        mProfessionInfoList = list;
    }

    private void parseBackground(String key, String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            ConfigDataHelper.getInstance().loadBitmap(key, url, imageView, true, true);
        }
    }

    @Override
    public int getGroupCount() {
        return mProfessionInfoList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts second-level entries, each of which becomes one nested-list row.
        return mProfessionInfoList.get(groupPosition).getChildArray().size();
    }

    @Override
    public ProfessionInfo getGroup(int groupPosition) {
        return mProfessionInfoList.get(groupPosition);
    }

    @Override
    public ProfessionInfo getChild(int groupPosition, int childPosition) {
        return mProfessionInfoList.get(groupPosition).getChildArray().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View groupView = LayoutInflater.from(mContext).inflate(com.galravo.app.R.layout.listitem_paper_ai_order_profession_parent_1, null);
        Parent1ViewHolder parent1ViewHolder = new Parent1ViewHolder(groupView);
        groupView.setTag(parent1ViewHolder);

        parent1ViewHolder.tvParentView.setText(mProfessionInfoList.get(groupPosition).getProfessionDesc());

        String icon19 = "icon19";
        String icon17 = "icon17";
        ConfigDataHelper configDataHelper = ConfigDataHelper.getInstance();

        // An expanded group uses key icon19 with the profession-close URL and a collapsed one uses
        // key icon17 with the profession-open URL; parseBackground skips loading when the URL is
        // empty.
        String key = isExpanded ? icon19 : icon17;
        String url = isExpanded ? configDataHelper.getProfessionClose() : configDataHelper.getProfessionOpen();
        parseBackground(key, url, parent1ViewHolder.ivParentView);

        return groupView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ExpandableListView expandableListView = getExpandableListView();

        List<ProfessionInfo> infoList = new ArrayList<>();
        // This second-level entry becomes the single group of the nested adapter, so inside it
        // every group position is 0.
        ProfessionInfo parentInfo = getChild(groupPosition, childPosition);
        infoList.add(parentInfo);

        expandableListView.setAdapter(new PaperAiOrderProfessionSelectChildAdapter(mContext, infoList));
        expandableListView.setOnChildClickListener((parent1, v, groupPosition1, childPosition1, id) -> {
            if (mIOnChildItemClickListener != null) {
                // Only the child index is used, since the nested list has one group; the leaf is
                // looked up in parentInfo's child array.
                mIOnChildItemClickListener.onChildItemClick(parentInfo.getChildArray().get(childPosition1).getProfessionDesc());
            }
            // Returning false reports the click as not handled by this callback.
            return false;
        });

        expandableListView.setOnGroupExpandListener((groupPosition1) -> {
            mExpandedInfos.add(parentInfo);
            for (int i = 0; i < getGroupCount(); i++) {
                if (i != groupPosition1) {
                    expandableListView.collapseGroup(i);  // 关闭其它分组
                }
            }

            // 展开时根据子项数量动态设置一级分组的高
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (parentInfo.getChildArray().size() + 1) * (int) mContext.getResources().getDimension(R.dimen.list_item_profession_height));
            // For 3 leaves and a row dimension of 40 px, the height is (3 + 1) × 40 = 160 px: one
            // row for the header and one per leaf. The float from getDimension is truncated to int
            // before multiplying.
            expandableListView.setLayoutParams(params);
        });

        expandableListView.setOnGroupCollapseListener((groupPosition1) -> {
            mExpandedInfos.remove(parentInfo);
            // Collapsing drops the entry from the set and returns the nested list to wrap-content
            // height, matching getExpandableListView's initial params.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            expandableListView.setLayoutParams(params);
        });

        // The listeners are set before this call so that expandGroup(0) fires the expand listener,
        // which re-adds the entry and reapplies the tall height.
        if (mExpandedInfos.contains(parentInfo)) {
            expandableListView.expandGroup(0);
        }

        return expandableListView;
    }

    public ExpandableListView getExpandableListView() {
        // Each call makes a new view with dividers and the group indicator removed, so the nested
        // rows draw only their own layouts.
        ExpandableListView expandableListView = new ExpandableListView(mContext);
        // 一级分组刚显示出来时宽度为-1，高度为-2（自适应）
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        expandableListView.setLayoutParams(params);
        expandableListView.setDivider(null);
        expandableListView.setChildDivider(null);
        expandableListView.setGroupIndicator(null);
        return expandableListView;
    }

    class Parent1ViewHolder {

        private ImageView ivParentView;
        private TextView tvParentView;

        public Parent1ViewHolder(View view) {
            ivParentView = view.findViewById(com.galravo.app.R.id.iv_profession_parent_1);
            tvParentView = view.findViewById(com.galravo.app.R.id.tv_profession_parent_1);
        }
    }

    /**
     * Only one listener is kept; a later call replaces it, and null turns click reporting off.
     */
    public void addListener(IOnChildItemClickListener listener) {
        mIOnChildItemClickListener = listener;
    }

    public interface IOnChildItemClickListener {
        void onChildItemClick(String professionDesc);
    }
}
