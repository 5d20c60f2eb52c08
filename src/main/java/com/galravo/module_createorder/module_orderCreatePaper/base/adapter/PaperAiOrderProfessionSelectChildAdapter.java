/*
 * Shows a two-level list of ProfessionInfo. Each group row shows a profession's description, and
 * each child row shows one entry of that profession's child array. An expanded group shows its
 * text in the configured main color, plus an icon loaded through ConfigDataHelper when a URL is
 * configured. A collapsed group shows gray text and a gray add drawable. Counts come straight from
 * the list and each item's child array, and row ids equal positions.
 */
package com.galravo.module_createorder.module_orderCreatePaper.base.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravo.app.R;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_createorder.module_orderCreatePaper.base.entity.ProfessionInfo;

import java.util.List;

public class PaperAiOrderProfessionSelectChildAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<ProfessionInfo> mProfessionInfoList;

    /**
     * The list is kept as given, not copied; PaperAiOrderProfessionSelectParentAdapter passes a
     * single-entry list, so there is exactly one group, at position 0.
     */
    public PaperAiOrderProfessionSelectChildAdapter(Context context, List<ProfessionInfo> list) {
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
        // Each ProfessionInfo must have a non-null child array; its size is the number of rows
        // under that group.
        return mProfessionInfoList.get(groupPosition).getChildArray().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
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
        // Ids are just positions, so they are not stable across list changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View groupView = LayoutInflater.from(mContext).inflate(R.layout.listitem_paper_ai_order_profession_parent_2, null);
        ParentViewHolder parentViewHolder = new ParentViewHolder(groupView);
        groupView.setTag(parentViewHolder);

        // Text color tracks expansion: the main color from config when open, a fixed gray resource
        // when closed.
        int textColor = isExpanded ? ConfigDataHelper.getInstance().getMainColor() :
                mContext.getResources().getColor(com.galravo.ai.R.color.ST_COLOR_GRAY_676767);
        parentViewHolder.tvParentView.setTextColor(textColor);
        parentViewHolder.tvParentView.setText(mProfessionInfoList.get(groupPosition).getProfessionDesc());

        if (isExpanded) {
            String professionChildOpen = ConfigDataHelper.getInstance().getProfessionChildOpen();
            // With no configured URL the icon stays as the layout left it; nothing is loaded.
            if (!TextUtils.isEmpty(professionChildOpen)) {
                ConfigDataHelper.getInstance().loadBitmap("icon18", professionChildOpen, parentViewHolder.ivParentView, true, true);
            }

        } else {
            // The collapsed state sets the view's background, while the expanded state hands the
            // ImageView to loadBitmap under key icon18.
            Drawable drawable = mContext.getDrawable(R.drawable.ic_gray_add);
            parentViewHolder.ivParentView.setBackground(drawable);
        }

        return groupView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View childView = LayoutInflater.from(mContext).inflate(R.layout.listitem_paper_ai_order_profession_child, null);
        ChildViewHolder childViewHolder = new ChildViewHolder(childView);
        childView.setTag(childViewHolder);
        // Text comes from the child-th entry of the group's child array, the same array counted in
        // getChildrenCount.
        childViewHolder.tvChildView.setText(mProfessionInfoList.get(groupPosition).getChildArray().get(childPosition).getProfessionDesc());
        return childView;
    }

    /**
     * Holds the group row's icon and label, looked up once from the inflated layout.
     */
    class ParentViewHolder {

        private ImageView ivParentView;
        private TextView tvParentView;

        public ParentViewHolder(View view) {
            ivParentView = view.findViewById(R.id.iv_profession_parent_2);
            tvParentView = view.findViewById(R.id.tv_profession_parent_2);
        }
    }

    class ChildViewHolder {

        private TextView tvChildView;

        public ChildViewHolder(View view) {
            tvChildView = view.findViewById(R.id.tv_profession_child);
        }
    }
}
