/*
 * Shows the photo slots for each person's identity document in an order. Each row is either an ID
 * card with a front and back side or some other document, and getItemViewType picks which by the
 * bean's type. On bind, the user role gives a label and a prompt, and the holder copies the bean's
 * CardInfo objects into its fields. A tap on an empty slot is passed to the ItemOperationListener
 * to start a capture. A tap on delete removes the photo file, clears the path on that same
 * CardInfo and rebinds the row, so getCardInformationList always shows the current paths.
 */
package com.galravo.module_syrevex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StFileUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.util.glide.GlideUtils;
import com.galravo.module_syrevex.bean.AiOrderCardListTypeBean;
import com.galravo.module_syrevex.entity.CardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the caller's list by reference, not a copy, so path changes made by the holders are seen
 * by any other code that keeps the same list.
 */
public class AiOrderCardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter positions index straight into this list, and each bean's getType value becomes the
     * row's view type.
     */
    private final List<AiOrderCardListTypeBean> dataList;
    private final LayoutInflater mInflater;
    /**
     * The user name and both ID card template URLs are read once, when the adapter is built, so
     * later changes to the stored user or the configuration do not reach rows bound afterwards.
     */
    private String userName;
    private String urlIdCardFront;
    private String urlIdCardBack;

    public AiOrderCardListAdapter(Context context,List<AiOrderCardListTypeBean> dataList) {
        this.dataList = dataList;
        this.mInflater = LayoutInflater.from(context);
        this.userName = SharedPreferenceUtil.getInstance(context).getUsr();
        this.urlIdCardFront = ConfigDataHelper.getInstance().getIdCardFront();
        this.urlIdCardBack = ConfigDataHelper.getInstance().getIdCardBack();

    }

    /**
     * Loads the configured camera icon into the given view. When the config value is empty nothing
     * is loaded, so a recycled view keeps whatever drawable it already had.
     */
    private void parseCamera(ImageView imageView) {
        String data = ConfigDataHelper.getInstance().getCamera();
        if (!TextUtils.isEmpty(data)) {
            ConfigDataHelper.getInstance().loadBitmap("icon15", data,
                    imageView, false, true);
        }
    }

    /**
     * Works like parseCamera but for the tip decoration images. It is called for both decoration
     * views of each row on every bind.
     */
    private void parseDeck(ImageView imageView) {
        String data = ConfigDataHelper.getInstance().getPrepareTipDeck();
        if (!TextUtils.isEmpty(data)) {
            ConfigDataHelper.getInstance().loadBitmap("prepare_tip_deck", data,
                    imageView, false, true);
        }
    }


    /**
     * Builds a flat list of every non-null card, in row order, with front, back and other kept in
     * that order within a row. Null beans and null cards are skipped, so an empty list gives an
     * empty result. Example: rows [front+back, other] give three entries: front, back, other. The
     * entries are the same objects the rows edit.
     */
    public List<CardInfo> getCardInformationList() {
        List<CardInfo> cardInformationList = new ArrayList<>();
        for (AiOrderCardListTypeBean dataBean : dataList) {
            if(dataBean  == null) continue;
            if(dataBean.getIdCardFront() != null){
                cardInformationList.add(dataBean.getIdCardFront());
            }
            if(dataBean.getIdCardBack() != null){
                cardInformationList.add(dataBean.getIdCardBack());
            }
            if(dataBean.getOtherCard() != null){
                cardInformationList.add(dataBean.getOtherCard());
            }
        }

        return cardInformationList;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The role is read through the position argument. Codes 1 to 4 each choose a label and a
        // prompt. Any other code leaves both empty, so the role line shows only the card name and
        // the prompt is blank.
        long userRole = dataList.get(position).getUserRole();

        String roleName = "";
        String tip = "";
        if (userRole == 1L) {
            roleName = "销售人员:";
            tip = "请拍摄销售人员身份证件";
        } else if (userRole == 2L) {
            roleName = "投保人:";
            tip = "请拍摄投保人身份证件";
        } else if (userRole == 3L){
            roleName = "被保人:";
            tip = "请拍摄被保人身份证件";
        } else if (userRole == 4L){
            roleName = "监护人:";
            tip = "请拍摄监护人身份证件";
        }

        if (holder instanceof IdCardViewHolder){
            IdCardViewHolder idCardViewHolder = (IdCardViewHolder)holder;
            final int bindingAdapterPosition = idCardViewHolder.getBindingAdapterPosition();
            AiOrderCardListTypeBean bean = dataList.get(bindingAdapterPosition);
            boolean showTip = bean.isShowTip();

            // Only the prompt text is set here; setData sets its color from the config main color.
            idCardViewHolder.tvIdCardTip.setText(tip);
            idCardViewHolder.setData(idCardViewHolder,bean.getIdCardFront(), bean.getIdCardBack(), roleName, showTip);
        }else if (holder instanceof OtherCardViewHolder){
            OtherCardViewHolder otherCardViewHolder = (OtherCardViewHolder)holder;
            final int bindingAdapterPosition = otherCardViewHolder.getBindingAdapterPosition();
            AiOrderCardListTypeBean bean = dataList.get(bindingAdapterPosition);
            boolean showTip = bean.isShowTip();

            otherCardViewHolder.tvOtherCardTip.setText(tip);
            otherCardViewHolder.setData(otherCardViewHolder,bean.getOtherCard(), roleName, showTip);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the ID card layout and type 1 the other-card layout. Any other value
        // falls back to the ID card layout, so such a bean is bound through its front and back
        // cards.
        switch (viewType) {
            case 0:
                return new IdCardViewHolder(mInflater.inflate(R.layout.listitem_id_card_manage_content, parent, false));
            case 1:
                return new OtherCardViewHolder(mInflater.inflate(R.layout.listitem_id_card_manage_content_othercard, parent, false));
            default:
                return new IdCardViewHolder(mInflater.inflate(R.layout.listitem_id_card_manage_content, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Passes the bean's type through unchanged; onCreateViewHolder turns it into a layout.
        return dataList.get(position).getType();
    }

    /**
     * Holder for an ID card row. The layout has a two-sided frame and a single-card frame. The
     * card fields are replaced on every bind and read by the click listener, so a tap always acts
     * on the cards last bound to this holder.
     */
    private final class IdCardViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout clIdCardTip;
        private TextView tvIdCardTip;
        private ImageView ivLeftTipDeck;
        private ImageView ivRightTipDeck;
        private TextView tvRoleName;
        private ConstraintLayout clIdCard;
        private ImageView ivIdCardFront;
        private ImageView ivFrontCamera;
        private ImageView ivFrontDel;
        private ImageView ivIdCardBack;
        private ImageView ivBackCamera;
        private ImageView ivBackDel;
        private ConstraintLayout clSingleCard;
        private ImageView ivSingleCard;
        private ImageView ivSingleCamera;
        private ImageView ivSingleDel;

        /**
         * Either card may be null. A null on either side makes setData use the single-card frame
         * instead of the two-sided one.
         */
        private CardInfo mFrontCardInfo; // 正面卡
        private CardInfo mBackCardInfo;  // 反面卡

        /**
         * One listener per holder serves all nine clickable views and branches on the view id.
         * Because it reads the holder's fields at tap time, it follows rebinds without being
         * replaced.
         */
        private final OnNonDoubleClickListener onNonDoubleClickListener = new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.ivIdCardFront:// 身份证Front
                    case R.id.ivFrontCamera:// 身份证Front

                        // The two-sided frame is shown only when both cards are non-null, so
                        // mFrontCardInfo is set here. A side that already has a photo ignores the
                        // tap; the user has to delete it first.
                        if (!TextUtils.isEmpty(mFrontCardInfo.getPhotoPath())) return;
                        if (mItemOperationListener != null) {
                            mItemOperationListener.onIdPhotoFrontCapture(mFrontCardInfo);
                        }
                        break;
                    case R.id.ivFrontDel:// 身份证Front

                        // The order matters. The file is deleted while the path is still known,
                        // the path is then cleared, and the rebind lets setData swap the delete
                        // icon back to the camera.
                        StFileUtil.getInstance().deleteFile(mFrontCardInfo.getPhotoPath());
                        mFrontCardInfo.setPhotoPath("");
                        notifyItemChanged(getBindingAdapterPosition());
                        break;
                    case R.id.ivIdCardBack:// 身份证Back
                    case R.id.ivBackCamera:// 身份证Back

                        // Same rule as the front side: a back side that already has a photo
                        // ignores taps.
                        if (!TextUtils.isEmpty(mBackCardInfo.getPhotoPath())) return;
                        if (mItemOperationListener != null) {
                            mItemOperationListener.onIdPhotoBackCapture(mBackCardInfo);
                        }
                        break;
                    case R.id.ivBackDel:// 身份证Back

                        StFileUtil.getInstance().deleteFile(mBackCardInfo.getPhotoPath());
                        mBackCardInfo.setPhotoPath("");
                        notifyItemChanged(getBindingAdapterPosition());
                        break;

                    // The single frame holds whichever side is non-null. The front is checked
                    // first, and a front with a photo returns before the back is looked at.
                    // Example: front null and back with an empty path leads only to
                    // onIdPhotoBackCapture.
                    case R.id.ivSingleCard: // 单卡
                    case R.id.ivSingleCamera: // 单卡
                        if (mFrontCardInfo != null) {
                            if (!TextUtils.isEmpty(mFrontCardInfo.getPhotoPath())) return;
                            if (mItemOperationListener != null) {
                                mItemOperationListener.onIdPhotoFrontCapture(mFrontCardInfo);
                            }
                        }
                        if (mBackCardInfo != null) {
                            if (!TextUtils.isEmpty(mBackCardInfo.getPhotoPath())) return;
                            if (mItemOperationListener != null) {
                                mItemOperationListener.onIdPhotoBackCapture(mBackCardInfo);
                            }
                        }
                        break;
                    case R.id.ivSingleDel: // 单卡

                        // Clears every non-null side. In the single frame only one side is set, so
                        // only one delete and one rebind happen.
                        if (mFrontCardInfo != null) {
                            StFileUtil.getInstance().deleteFile(mFrontCardInfo.getPhotoPath());
                            mFrontCardInfo.setPhotoPath("");
                            notifyItemChanged(getBindingAdapterPosition());
                        }
                        if (mBackCardInfo != null) {
                            StFileUtil.getInstance().deleteFile(mBackCardInfo.getPhotoPath());
                            mBackCardInfo.setPhotoPath("");
                            notifyItemChanged(getBindingAdapterPosition());
                        }
                        break;

                    default:
                        break;
                }
            }
        };

        /**
         * Views are looked up once per holder here and reused across binds.
         */
        private IdCardViewHolder(View itemView) {
            super(itemView);
            initView();
        }

        /**
         * The ids must exist in listitem_id_card_manage_content. A missing id leaves its field
         * null, and that field is used without a check in setData.
         */
        private void initView() {
            clIdCardTip = itemView.findViewById(R.id.clIdCardTip);
            tvIdCardTip = itemView.findViewById(R.id.tvIdCardTip);
            ivLeftTipDeck = itemView.findViewById(R.id.ivLeftTipDeck);
            ivRightTipDeck = itemView.findViewById(R.id.ivRightTipDeck);
            tvRoleName = itemView.findViewById(R.id.tvRoleName);
            clIdCard = itemView.findViewById(R.id.clIdCard);
            ivIdCardFront = itemView.findViewById(R.id.ivIdCardFront);
            ivFrontCamera = itemView.findViewById(R.id.ivFrontCamera);
            ivFrontDel = itemView.findViewById(R.id.ivFrontDel);
            ivIdCardBack = itemView.findViewById(R.id.ivIdCardBack);
            ivBackCamera = itemView.findViewById(R.id.ivBackCamera);
            ivBackDel = itemView.findViewById(R.id.ivBackDel);
            clSingleCard = itemView.findViewById(R.id.clSingleCard);
            ivSingleCard = itemView.findViewById(R.id.ivSingleCard);
            ivSingleCamera = itemView.findViewById(R.id.ivSingleCamera);
            ivSingleDel = itemView.findViewById(R.id.ivSingleDel);
        }

        @SuppressLint("SetTextI18n")
        public void setData(IdCardViewHolder holder, CardInfo mFrontCardInfo, CardInfo mBackCardInfo, String roleName, boolean showTip) {
            this.mFrontCardInfo = mFrontCardInfo;
            this.mBackCardInfo = mBackCardInfo;
            holder.clIdCardTip.setVisibility(showTip ? View.VISIBLE : View.GONE);
            parseDeck(holder.ivLeftTipDeck);
            parseDeck(holder.ivRightTipDeck);
            parseCamera(holder.ivFrontCamera);
            parseCamera(holder.ivBackCamera);
            parseCamera(holder.ivSingleCamera);
            holder.tvIdCardTip.setTextColor(ConfigDataHelper.getInstance().getMainColor());


            // If either card is missing, the single frame is used. Example: front set and back
            // null shows the large front template with the front card's name. If both are null,
            // neither block below runs and the single frame keeps its old content.
            if (this.mFrontCardInfo == null || this.mBackCardInfo == null) {
                clIdCard.setVisibility(View.GONE);
                clSingleCard.setVisibility(View.VISIBLE);

                // 正面
                if (this.mFrontCardInfo != null) {
                    holder.tvRoleName.setText(roleName + this.mFrontCardInfo.getName());
                    // The template is loaded first. When a photo exists, GlideUtils then loads the
                    // photo into the same view.
                    ConfigDataHelper.getInstance().loadBitmap(userName, "big_idcard_front",
                            urlIdCardFront, holder.ivSingleCard, 2);

                    // With an empty path, the slot and camera are enabled and visible, and
                    // Glide.clear cancels any Glide request left on this recycled view. With a
                    // path, both are disabled, the camera is hidden, delete is shown and the photo
                    // loads from that path.
                    if (TextUtils.isEmpty(this.mFrontCardInfo.getPhotoPath())) {
                        holder.ivSingleCard.setEnabled(true);
                        holder.ivSingleCamera.setEnabled(true);
                        holder.ivSingleCamera.setVisibility(View.VISIBLE);
                        holder.ivSingleDel.setVisibility(View.GONE);
                        Glide.with(holder.ivSingleCard).clear(holder.ivSingleCard);
                    } else {
                        holder.ivSingleCard.setEnabled(false);
                        holder.ivSingleCamera.setEnabled(false);
                        holder.ivSingleCamera.setVisibility(View.GONE);
                        holder.ivSingleDel.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(this.mFrontCardInfo.getPhotoPath(), holder.ivSingleCard);
                    }
                }
                // 反面
                if (this.mBackCardInfo != null) {
                    // Same rules as the front block, but with the large back template and the back
                    // card's name.
                    holder.tvRoleName.setText(roleName + this.mBackCardInfo.getName());
                    ConfigDataHelper.getInstance().loadBitmap(userName, "big_idcard_back",
                            urlIdCardBack, holder.ivSingleCard, 2);
                    if (TextUtils.isEmpty(this.mBackCardInfo.getPhotoPath())) {
                        holder.ivSingleCard.setEnabled(true);
                        holder.ivSingleCamera.setEnabled(true);
                        holder.ivSingleCamera.setVisibility(View.VISIBLE);
                        holder.ivSingleDel.setVisibility(View.GONE);
                        Glide.with(holder.ivSingleCard).clear(holder.ivSingleCard);
                    } else {
                        holder.ivSingleCard.setEnabled(false);
                        holder.ivSingleCamera.setEnabled(false);
                        holder.ivSingleCamera.setVisibility(View.GONE);
                        holder.ivSingleDel.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(this.mBackCardInfo.getPhotoPath(), holder.ivSingleCard);
                    }
                }
            } else {
                // With both cards present, each side sets its own camera, delete icon and photo on
                // its own. The role line uses the front card's name.
                clIdCard.setVisibility(View.VISIBLE);
                clSingleCard.setVisibility(View.GONE);

                holder.tvRoleName.setText(roleName + this.mFrontCardInfo.getName());
                ConfigDataHelper.getInstance().loadBitmap(userName, "idcard_front",
                        urlIdCardFront, holder.ivIdCardFront, 0);
                ConfigDataHelper.getInstance().loadBitmap(userName, "idcard_back",
                        urlIdCardBack, holder.ivIdCardBack, 1);

                if (TextUtils.isEmpty(this.mFrontCardInfo.getPhotoPath())) {
                    holder.ivIdCardFront.setEnabled(true);
                    holder.ivFrontCamera.setEnabled(true);
                    holder.ivFrontCamera.setVisibility(View.VISIBLE);
                    holder.ivFrontDel.setVisibility(View.GONE);
                    Glide.with(holder.ivIdCardFront).clear(holder.ivIdCardFront);
                } else {
                    holder.ivIdCardFront.setEnabled(false);
                    holder.ivFrontCamera.setEnabled(false);
                    holder.ivFrontCamera.setVisibility(View.GONE);
                    holder.ivFrontDel.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(this.mFrontCardInfo.getPhotoPath(), holder.ivIdCardFront);
                }
                if (TextUtils.isEmpty(this.mBackCardInfo.getPhotoPath())) {
                    holder.ivIdCardBack.setEnabled(true);
                    holder.ivBackCamera.setEnabled(true);
                    holder.ivBackCamera.setVisibility(View.VISIBLE);
                    holder.ivBackDel.setVisibility(View.GONE);
                    Glide.with(holder.ivIdCardBack).clear(holder.ivIdCardBack);
                } else {
                    holder.ivIdCardBack.setEnabled(false);
                    holder.ivBackCamera.setEnabled(false);
                    holder.ivBackCamera.setVisibility(View.GONE);
                    holder.ivBackDel.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(this.mBackCardInfo.getPhotoPath(), holder.ivIdCardBack);
                }
            }

            // Listeners are attached to all nine views on every bind, including those in the
            // hidden frame. Attaching again only replaces the same listener instance.
            holder.ivIdCardFront.setOnClickListener(onNonDoubleClickListener);
            holder.ivFrontCamera.setOnClickListener(onNonDoubleClickListener);
            holder.ivFrontDel.setOnClickListener(onNonDoubleClickListener);
            holder.ivIdCardBack.setOnClickListener(onNonDoubleClickListener);
            holder.ivBackCamera.setOnClickListener(onNonDoubleClickListener);
            holder.ivBackDel.setOnClickListener(onNonDoubleClickListener);
            holder.ivSingleCard.setOnClickListener(onNonDoubleClickListener);
            holder.ivSingleCamera.setOnClickListener(onNonDoubleClickListener);
            holder.ivSingleDel.setOnClickListener(onNonDoubleClickListener);

        }

    }

    /**
     * Holder for a row with a document that is not an ID card: one photo slot plus a warning line
     * built from the card's role and name.
     */
    private final class OtherCardViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout clOtherCardTip;
        private TextView tvOtherCardTip;
        private ImageView ivOtherLeftTipDeck;
        private ImageView ivOtherRightTipDeck;
        private TextView tvRoleName;
        private ImageView ivOtherCard;
        private ImageView ivOtherCardCamera;
        private ImageView ivOtherCardDel;
        private TextView tvErrorTip;

        /**
         * Replaced on each bind and read by the click listener at tap time.
         */
        private CardInfo mOtherCardInfo; // 其他证件


        private final OnNonDoubleClickListener onNonDoubleClickListener = new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                switch (v.getId()) {

                    case R.id.ivOtherCard:// 其他证件
                    case R.id.ivOtherCardCamera:// 其他证件

                        // There is no path check here. setData disables the image and camera views
                        // once a photo exists, and disabled views do not deliver clicks, so
                        // capture starts only from an empty slot.
                        if (mItemOperationListener != null) {
                            mItemOperationListener.onOtherTypePhotoCapture(mOtherCardInfo);
                        }
                        break;
                    case R.id.ivOtherCardDel:// 其他证件

                        // The file is deleted before the path is cleared, then the row is rebound
                        // so the camera icon comes back.
                        StFileUtil.getInstance().deleteFile(mOtherCardInfo.getPhotoPath());
                        mOtherCardInfo.setPhotoPath("");
                        notifyItemChanged(getBindingAdapterPosition());
                        break;
                    default:
                        break;
                }
            }
        };

        /**
         * Views are found once here. The ids must be in listitem_id_card_manage_content_othercard.
         */
        private OtherCardViewHolder(View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            clOtherCardTip = itemView.findViewById(R.id.clOtherCardTip);
            tvOtherCardTip = itemView.findViewById(R.id.tvOtherCardTip);
            ivOtherLeftTipDeck = itemView.findViewById(R.id.ivOtherLeftTipDeck);
            ivOtherRightTipDeck = itemView.findViewById(R.id.ivOtherRightTipDeck);
            tvRoleName = itemView.findViewById(R.id.tvRoleName);
            tvErrorTip = itemView.findViewById(R.id.tvErrorTip);
            ivOtherCard = itemView.findViewById(R.id.ivOtherCard);
            ivOtherCardCamera = itemView.findViewById(R.id.ivOtherCardCamera);
            ivOtherCardDel = itemView.findViewById(R.id.ivOtherCardDel);
        }

        @SuppressLint("SetTextI18n")
        public void setData(OtherCardViewHolder holder, CardInfo mOtherCardInfo, String roleName, boolean showTip) {
            this.mOtherCardInfo = mOtherCardInfo;
            holder.clOtherCardTip.setVisibility(showTip ? View.VISIBLE : View.GONE);
            // mOtherCardInfo is used without a null check, so a row of type 1 needs a bean whose
            // other card is set.
            holder.tvRoleName.setText(roleName + this.mOtherCardInfo.getName());
            parseDeck(holder.ivOtherLeftTipDeck);
            parseDeck(holder.ivOtherRightTipDeck);
            parseCamera(holder.ivOtherCardCamera);
            holder.tvOtherCardTip.setTextColor(ConfigDataHelper.getInstance().getMainColor());
            // Uses the large front template as the placeholder for any document type, before any
            // photo from the path replaces it.
            ConfigDataHelper.getInstance().loadBitmap(userName, "big_idcard_front",
                    urlIdCardFront, holder.ivOtherCard, 2);

            // Same empty and filled path states as the ID card slots, applied to the single
            // document image.
            if (TextUtils.isEmpty(this.mOtherCardInfo.getPhotoPath())) {
                holder.ivOtherCard.setEnabled(true);
                holder.ivOtherCardCamera.setEnabled(true);
                holder.ivOtherCardCamera.setVisibility(View.VISIBLE);
                holder.ivOtherCardDel.setVisibility(View.GONE);
                Glide.with(holder.ivOtherCard).clear(holder.ivOtherCard);
            } else {
                holder.ivOtherCard.setEnabled(false);
                holder.ivOtherCardCamera.setEnabled(false);
                holder.ivOtherCardCamera.setVisibility(View.GONE);
                holder.ivOtherCardDel.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(this.mOtherCardInfo.getPhotoPath(), holder.ivOtherCard);
            }

            // Roles 2 and 3 get their own labels. Every other code, including 1, shows the
            // guardian label in the warning.
            String mType = "";
            if (mOtherCardInfo.getUserRole() == 2L) {
                mType = "投保人";
            }else if (mOtherCardInfo.getUserRole() == 3L) {
                mType = "被保人";
            }else{
                mType = "监护人";
            }
            // The warning is set on every bind, whatever the photo state, and names the role label
            // followed by the card holder's name.
            tvErrorTip.setText(String.format("检测到%s%s证件为非身份证，请销售人员注意核实证件信息。", mType, mOtherCardInfo.getName()));

            holder.ivOtherCard.setOnClickListener(onNonDoubleClickListener);
            holder.ivOtherCardCamera.setOnClickListener(onNonDoubleClickListener);
            holder.ivOtherCardDel.setOnClickListener(onNonDoubleClickListener);
        }

    }

    /**
     * This can be called before or after binding. The click listeners read mItemOperationListener
     * at tap time, and while it is null, capture taps do nothing; delete taps still work.
     */
    public void setItemOperationListener(ItemOperationListener itemOperationListener){
        this.mItemOperationListener = itemOperationListener;
    }
    private ItemOperationListener mItemOperationListener;
    /**
     * Each callback gets the same CardInfo object that is held in dataList. Front and back capture
     * come from ID card rows, and other-type capture comes from type-1 rows.
     */
    public interface ItemOperationListener {
        void onIdPhotoFrontCapture(CardInfo cardInfo);
        void onIdPhotoBackCapture(CardInfo cardInfo);
        void onOtherTypePhotoCapture(CardInfo cardInfo);
    }
}
