/*
 * Shows the certificate photos of one order as a list, lets the user capture each one, and uploads
 * them together once all are taken. onCreate reads the order and the CardInfo list from the intent
 * before the base setup runs, then initialises the AI model. Only after the model reports success
 * are the cards merged into one row per role, cert type and cert number, grouped as guardian,
 * applicant and insured, and shown with the next-step button. Each row's capture callback opens
 * CardPhotoCaptureActivity with request code 70, and onActivityResult writes the returned CardInfo
 * back into the matching row. The next-step click checks every row for photos, uploads, and
 * finishes with RESULT_OK on success.
 */
package com.galravo.module_syrevex.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.ai.IAiInitListener;
import com.galravo.ai.R;
import com.galravo.ai.StAi;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StToastUtil;
import com.galravo.insurance.widget.CustomText;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_base.util.ContextUtil;
import com.galravo.module_syrevex.adapter.AiOrderCardListAdapter;
import com.galravo.module_syrevex.bean.AiOrderCardListTypeBean;
import com.galravo.module_syrevex.entity.CardInfo;
import com.galravo.module_syrevex.helper.UploadCardInformationHelper;
import com.galravo.module_syrevex.listener.UploadCardInformationListener;

import java.util.ArrayList;
import java.util.Objects;

public class AiOrderCardListActivity extends BaseActivity {

    private Order order;
    /**
     * Cards passed in by the caller; initData fills it, and addApplicantAndInsuredPerson reads it
     * once to build the rows.
     */
    private final ArrayList<CardInfo> cardInfoList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private CustomText tvNextStep;

    /**
     * Rows in display order, and the same list object handed to the adapter, so changes made here
     * appear after notifyDataSetChanged; checkAllCardCaptured and onActivityResult both scan it.
     */
    private final ArrayList<AiOrderCardListTypeBean> dataList = new ArrayList<>();
    /**
     * Rows merged from cardInfoList in input order, before they are split by role into the buckets
     * below.
     */
    private final ArrayList<AiOrderCardListTypeBean> tempDataList = new ArrayList<>();

    private AiOrderCardListAdapter aiOrderCardListAdapter;
    /**
     * Role buckets filled from tempDataList: role 4 goes to guardian, 2 to applicant, 3 to
     * insureds; a row with any other role is left out of dataList.
     */
    private final ArrayList<AiOrderCardListTypeBean> guardian = new ArrayList<>();
    private final ArrayList<AiOrderCardListTypeBean> applicant = new ArrayList<>();
    private final ArrayList<AiOrderCardListTypeBean> insureds = new ArrayList<>();

    /**
     * Every capture opens the camera page with a check count of 1, cardManager false and request
     * code 70, which onActivityResult handles; only the back side passes idFront false, while
     * front and other card types pass true.
     */
    private final AiOrderCardListAdapter.ItemOperationListener mItemOperationListener = new AiOrderCardListAdapter.ItemOperationListener() {

        @Override
        public void onIdPhotoBackCapture(CardInfo cardInfo) {
            CardPhotoCaptureActivity.startActivityForResult(AiOrderCardListActivity.this, cardInfo, false, order.getOrderRecordId(), 1, false, 70);
        }

        @Override
        public void onIdPhotoFrontCapture(CardInfo cardInfo) {
            CardPhotoCaptureActivity.startActivityForResult(AiOrderCardListActivity.this, cardInfo, true, order.getOrderRecordId(), 1, false, 70);
        }

        @Override
        public void onOtherTypePhotoCapture(CardInfo cardInfo) {
            CardPhotoCaptureActivity.startActivityForResult(AiOrderCardListActivity.this, cardInfo, true, order.getOrderRecordId(), 1, false, 70);
        }
    };


    /**
     * Starts the upload only when checkAllCardCaptured passes; the helper's onStart shows the
     * loading dialog, onFailure closes it and shows the message, and onSuccess sets RESULT_OK and
     * finishes so the caller of request 122 sees success.
     */
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            if (checkAllCardCaptured()) {
                UploadCardInformationHelper.config(AiOrderCardListActivity.this)
                        .addListener(new UploadCardInformationListener() {
                            @Override
                            public void onFailure(long errorCode, String message) {
                                AiOrderCardListActivity.this.closeLoadingDialog();
                                showAlertDialog(message);
                            }
                            @Override
                            public void onSuccess() {
                                AiOrderCardListActivity.this.setResult(RESULT_OK);
                                AiOrderCardListActivity.this.closeLoadingDialog();
                                AiOrderCardListActivity.this.finish();
                            }
                            @Override
                            public void onStart() {
                                AiOrderCardListActivity.this.showLoadingDialog(AiOrderCardListActivity.this.getString(R.string.msg_loading));
                            }
                        }).uploadCardInformation(order.getOrderId(),order.getOrderRecordId(),aiOrderCardListAdapter.getCardInformationList());
            }else{
                // Otherwise a short toast asks the user to finish uploading all certificates, and
                // nothing is sent.
                StToastUtil.showShort(AiOrderCardListActivity.this,"请上传完毕所有证件");
            }
        }
    };

    /**
     * Returns false at the first row missing a photo and true otherwise, so an empty dataList
     * returns true and null rows are skipped. A type 0 row needs a non-empty photo path on each
     * side that is set, plus at least one side set; any other type needs otherCard with a
     * non-empty photo path.
     */
    private boolean checkAllCardCaptured(){
       // 检查上传文件
       for(AiOrderCardListTypeBean aiOrderCardListTypeBean  : dataList){
           if(aiOrderCardListTypeBean != null ){
               if(aiOrderCardListTypeBean.getType() == 0){
                   if(aiOrderCardListTypeBean.getIdCardFront() != null){
                       if(TextUtils.isEmpty(aiOrderCardListTypeBean.getIdCardFront().getPhotoPath())){
                           return false;
                       }
                   }
                   if(aiOrderCardListTypeBean.getIdCardBack() != null){
                       if(TextUtils.isEmpty(aiOrderCardListTypeBean.getIdCardBack().getPhotoPath())){
                           return false;
                       }
                   }
                   // Neither side set means nothing has been captured for this row yet.
                   if(aiOrderCardListTypeBean.getIdCardFront() == null && aiOrderCardListTypeBean.getIdCardBack() == null){
                       return false;
                   }
               }else{
                   if(aiOrderCardListTypeBean.getOtherCard() == null || TextUtils.isEmpty(aiOrderCardListTypeBean.getOtherCard().getPhotoPath())){
                       return false;
                   }
               }
           }
       }
       return true;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns with data from request code 70 (the capture page) are handled;
        // other results are ignored.
        if (resultCode == RESULT_OK && data!=null) {
            if (requestCode == 70) {
                // Matching uses the same key as the merge (role, cert type, cert number), and
                // every matching row is updated. If the extra is missing, mCardInfo is null,
                // nothing matches, and the list is still redrawn.
                CardInfo mCardInfo  = (CardInfo) data.getSerializableExtra("cardInfo");
                for(AiOrderCardListTypeBean aiOrderCardListTypeBean : dataList){
                    if(aiOrderCardListTypeBean != null
                            && mCardInfo != null
                            && aiOrderCardListTypeBean.getUserRole() == mCardInfo.getUserRole()
                            && Objects.equals(aiOrderCardListTypeBean.getCertType(),mCardInfo.getCertType())
                            && Objects.equals(aiOrderCardListTypeBean.getCertNo(),mCardInfo.getCertNo())){
                        // For a two-sided card, side value 1 fills the front and any other value
                        // fills the back, mirroring insertNewCardInfo.
                        if(mCardInfo.isIdCard2()){
                            if(mCardInfo.getLocalFileSide() == 1){
                                aiOrderCardListTypeBean.setIdCardFront(mCardInfo);
                            }else{
                                aiOrderCardListTypeBean.setIdCardBack(mCardInfo);
                            }
                        }else{
                            aiOrderCardListTypeBean.setOtherCard(mCardInfo);
                        }

                    }
                }
                // The whole list is redrawn because the loop does not track which position
                // changed.
                aiOrderCardListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_ai_order_card_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initData runs before super.onCreate, so order and cardInfoList are already set when the
        // base class setup runs.
        initData();
        super.onCreate(savedInstanceState);
        // Model initialisation follows super.onCreate; its onSuccess uses tvNextStep and
        // mRecyclerView, which initData2 looks up.
        initAiModelResource();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Once ContextUtil reports the activity is no longer alive, the init and classifier
        // listeners are cleared on the shared static manager.
        if(!ContextUtil.isAlive(this)){
            if(MnnHelperManager.mnnHelperManager!=null){
                MnnHelperManager.mnnHelperManager.removeInitListener();
                MnnHelperManager.mnnHelperManager.setClassifierListener(null);
            }
        }
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        mRecyclerView = findViewById(com.galravo.app.R.id.recyclerView);
        tvNextStep = findViewById(com.galravo.app.R.id.tvNextStep);
        setTitleContent("证件上传");
    }

    @Override
    protected void initViews() {
        setLeftClickListener(null);
    }

    @Override
    protected void setListeners() {

    }

    /**
     * Finishes without calling setResult, so the caller of request 122 receives RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    private void initData(){
        order = (Order) getIntent().getSerializableExtra("order");
        cardInfoList.clear();
        // Unchecked cast of the serialized list; if the extra is missing, cardInfoList stays
        // empty.
        ArrayList<CardInfo> aiOrderCardListBeans  = (ArrayList<CardInfo>) getIntent().getSerializableExtra("cardInfoList");
        if(aiOrderCardListBeans!=null){
            cardInfoList.addAll(aiOrderCardListBeans);
        }
        // Rows are not built here; dataList is filled only after the model initialisation
        // succeeds.
        dataList.clear();
    }

    /**
     * onStart shows a loading dialog; on failure an alert is shown whose button calls this method
     * again, so the user can retry any number of times. On success the static MnnHelperManager is
     * created only if none exists yet, and then the list and the next-step button are set up.
     */
    private void initAiModelResource(){
        StAi.config(this)
                .addListener(new IAiInitListener() {
                    @Override
                    public void onFailure(long errorCode, String message) {
                        AiOrderCardListActivity.this.closeLoadingDialog();
                        showAlertDialog(message, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View view) {
                                initAiModelResource();
                            }
                        });
                    }
                    @Override
                    public void onSuccess() {
                        if (MnnHelperManager.mnnHelperManager == null) {
                            MnnHelperManager.mnnHelperManager = new MnnHelperManager(AiOrderCardListActivity.this, true,
                                    () -> AiOrderCardListActivity.this.closeLoadingDialog());
                        }
                        AiOrderCardListActivity.this.closeLoadingDialog();
                        addApplicantAndInsuredPerson();
                        tvNextStep.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onStart() {
                        AiOrderCardListActivity.this.showLoadingDialog("系统准备中，请稍后...");
                    }
                })
                .init();
    }


    @SuppressLint("NotifyDataSetChanged")
    private void addApplicantAndInsuredPerson(){

        // The click handler is attached only here, so next step has no action until model
        // initialisation succeeds.
        tvNextStep.setOnClickListener(mOnNonDoubleClickListener);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Merges cards by role, cert type and cert number. Example: the front and back of one ID
        // for the same insured give one row; the first card creates it with the front set, and the
        // second is found by isItemExist and fills the back.
        for (CardInfo aiOrderCardListBean : cardInfoList) {
            if (isItemExist(aiOrderCardListBean)) {
                insertIntoExistItem(aiOrderCardListBean);
            } else {
                insertNewCardInfo(aiOrderCardListBean);
            }
        }

        // showTip is true only for the first row in each role bucket; for example, with two
        // insured rows the first gets true and the second false.
        for (AiOrderCardListTypeBean aiOrderCardListItemBean : tempDataList) {
            long mUserRole = aiOrderCardListItemBean.getUserRole();
            if (mUserRole == 2) {
                aiOrderCardListItemBean.setShowTip(applicant.size() == 0);
                applicant.add(aiOrderCardListItemBean);
            } else if (mUserRole == 3) {
                aiOrderCardListItemBean.setShowTip(insureds.size() == 0);
                insureds.add(aiOrderCardListItemBean);
            } else if (mUserRole == 4) {
                aiOrderCardListItemBean.setShowTip(guardian.size() == 0);
                guardian.add(aiOrderCardListItemBean);
            }
        }

        // Display order is guardian, then applicant, then insured, whatever the input order.
        dataList.addAll(guardian);
        dataList.addAll(applicant);
        dataList.addAll(insureds);


        // The adapter gets dataList itself, and its getCardInformationList feeds the upload.
        aiOrderCardListAdapter = new AiOrderCardListAdapter(this, dataList);
        aiOrderCardListAdapter.setItemOperationListener(mItemOperationListener);

        mRecyclerView.setAdapter(aiOrderCardListAdapter);
    }

    private void insertNewCardInfo(CardInfo cardInfo) {

        // These three values form the merge key that isItemExist and insertIntoExistItem compare.
        long userRole = cardInfo.getUserRole();
        String certNo = cardInfo.getCertNo();
        String certType = cardInfo.getCertType();

        AiOrderCardListTypeBean ai;
        // Two-sided cards become type 0 rows with the card in the front slot when its side is 1
        // and in the back slot otherwise. All other cards become type 1 rows holding the card as
        // otherCard.
        if (cardInfo.isIdCard2()) {
            long localFileSide = cardInfo.getLocalFileSide();
            ai = new AiOrderCardListTypeBean(0, userRole,
                    localFileSide == 1 ? cardInfo : null,
                    localFileSide != 1 ? cardInfo : null,
                    certNo, certType);
        } else {
            ai = new AiOrderCardListTypeBean(1, userRole, cardInfo, certNo, certType);
        }
        tempDataList.add(ai);
    }

    /**
     * Updates every row with the same key, with the same side rule as insertNewCardInfo; a null
     * cardInfo matches nothing.
     */
    private void insertIntoExistItem(CardInfo cardInfo) {
        for (AiOrderCardListTypeBean aiOrderCardListItemBean : tempDataList) {
            if (aiOrderCardListItemBean != null && cardInfo != null
                    && aiOrderCardListItemBean.getUserRole() == cardInfo.getUserRole()
                    && Objects.equals(aiOrderCardListItemBean.getCertType(), cardInfo.getCertType())
                    && Objects.equals(aiOrderCardListItemBean.getCertNo(), cardInfo.getCertNo())) {

                if (cardInfo.isIdCard2()) {
                    if (cardInfo.getLocalFileSide() == 1) {
                        aiOrderCardListItemBean.setIdCardFront(cardInfo);
                    } else {
                        aiOrderCardListItemBean.setIdCardBack(cardInfo);
                    }
                } else {
                    aiOrderCardListItemBean.setOtherCard(cardInfo);
                }
            }
        }
    }


    /**
     * A linear scan of the rows built so far, so merging the whole list costs one scan per card.
     */
    private boolean isItemExist(CardInfo cardInfo) {
        for (AiOrderCardListTypeBean aiOrderCardListItemBean : tempDataList) {
            if (aiOrderCardListItemBean != null && cardInfo != null) {
                boolean isUserRoleMatch = aiOrderCardListItemBean.getUserRole() == cardInfo.getUserRole();
                boolean isCertTypeMatch = Objects.equals(aiOrderCardListItemBean.getCertType(), cardInfo.getCertType());
                boolean isCertNoMatch = Objects.equals(aiOrderCardListItemBean.getCertNo(), cardInfo.getCertNo());
                if (isUserRoleMatch && isCertTypeMatch && isCertNoMatch) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Launches the page with request code 122; initData reads the "order" and "cardInfoList"
     * extras under these keys.
     */
    public static void startActivityForResult(Activity activity, Order order, ArrayList<CardInfo> cardInfoList){
        Intent intent = new Intent(activity, AiOrderCardListActivity.class);
        intent.putExtra("order",order);
        intent.putExtra("cardInfoList", cardInfoList);
        activity.startActivityForResult(intent, 122);
    }

}
