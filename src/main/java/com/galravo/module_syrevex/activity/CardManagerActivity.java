/*
 * Manages a salesperson's certificate photos before upload: ID card front and back, another
 * identity document, and a practice licence. The launch status decides which sections are visible
 * and which photos checkUploadPhotos demands. setListeners builds one CardInfo per slot in
 * cardList, then downloads existing records, either directly (status "2") or after initialising
 * the AI model resources. Downloaded records fill the slots and views, CardPhotoCaptureActivity
 * returns new captures through onActivityResult with request code 70, and the confirm button
 * uploads the whole cardList. cardList and isIdCard are the shared state that display, capture,
 * delete and upload all read and write.
 */
package com.galravo.module_syrevex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.galravo.ai.IAiInitListener;
import com.galravo.ai.R;
import com.galravo.ai.StAi;
import com.galravo.app.databinding.ActivityCardManagerBinding;
import com.galravo.base.activity.BaseVBActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StImageUtil;
import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.base.util.ViewUtil;
import com.galravo.base.util.event.StEventBusUtils;
import com.galravo.base.util.event.StMsgEvent;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.SalesmanInfo;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_base.util.ContextUtil;
import com.galravo.module_base.util.glide.GlideUtils;
import com.galravo.module_syrevex.entity.CardInfo;
import com.galravo.module_syrevex.helper.LicenseDownloadHelper;
import com.galravo.module_syrevex.helper.LicenseUploadHelper;
import com.galravo.module_syrevex.result.CardQueryResult;
import com.galravo.module_syrevex.result.IdCardLicenseResult;
import com.galravo.module_login.ui.LoginActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CardManagerActivity extends BaseVBActivity<ActivityCardManagerBinding> {
    /**
     * Holds one CardInfo per photo slot, keyed by the Type constants 1 to 4. Entries are created
     * in setListeners, so a lookup before then returns null. Each entry's photoPath is what
     * checkUploadPhotos tests and what delFile clears.
     */
    private final SparseArray<CardInfo> cardList;
    /**
     * Slot keys for cardList; server certType strings map onto them as "1" front, "2" back, "3"
     * other and "0" licence, as set in buildCardInfo and matched in setData.
     */
    private final int TypeFront = 1;
    private final int TypeBack = 2;
    private final int TypeOther = 3;
    private final int TypeLicense = 4;
    /**
     * In the code, licenseStatus "1" hides the licence section and "2" hides the ID section and
     * skips AI setup. Empty or "0" makes checkUploadPhotos refuse. userName is passed to every
     * placeholder loadBitmap call.
     */
    private String licenseStatus, userName;//licenseStatus 0-没有  1-有身份证  2 有执业证 3 有身份证且有执业证
    /**
     * True only when the downloaded identityType is 0. It chooses whether front and back or the
     * other-document slot is shown and required, and it stays false until a download succeeds.
     */
    private boolean isIdCard = false;
    private SalesmanInfo salesmanInfo;

    public CardManagerActivity() {
        this.cardList = new SparseArray<>(5);
    }

    /**
     * The status string travels as the "licenseStatus" extra that initData2 reads back.
     */
    public static void startActivity(Activity activity, String status) {
        Intent intent = new Intent(activity, CardManagerActivity.class);
        intent.putExtra("licenseStatus", status);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        setTitleContent("证件管理");
        setLeftClickListener(null);
        // Every view listed here is routed to onViewClick: photo and camera views open capture,
        // delete views clear their slot, and tvConfirm uploads.
        setClickListeners(binding.ivIdCardFront, binding.ivFrontCamera, binding.ivFrontDel, binding.ivIdCardBack,
                binding.ivBackCamera, binding.ivBackDel, binding.ivOtherCard, binding.ivOtherCardCamera, binding.ivOtherCardDel,
                binding.ivLicense, binding.ivLicenseCamera, binding.ivLicenseDel, binding.tvConfirm);
    }


    @Override
    protected void onViewClick(View v) {
        int viewId = v.getId();
        // While a slot holds a picture, its photo view is disabled and its camera icon hidden, so
        // retaking a photo requires pressing delete first.
        if (viewId == com.galravo.app.R.id.ivIdCardFront || viewId == com.galravo.app.R.id.ivFrontCamera) {
            takeIDCardPhoto(cardList.get(TypeFront));
        } else if (viewId == com.galravo.app.R.id.ivIdCardBack || viewId == com.galravo.app.R.id.ivBackCamera) {
            takeIDCardPhoto(cardList.get(TypeBack));
        } else if (viewId == com.galravo.app.R.id.ivOtherCard || viewId == com.galravo.app.R.id.ivOtherCardCamera) {
            takeIDCardPhoto(cardList.get(TypeOther));
        } else if (viewId == com.galravo.app.R.id.ivLicense || viewId == com.galravo.app.R.id.ivLicenseCamera) {
            takeIDCardPhoto(cardList.get(TypeLicense));
        } else if (viewId == com.galravo.app.R.id.ivFrontDel) {
            // Delete clears the slot and hides the pressed delete icon itself; delFile restores
            // the camera icon and the confirm button.
            delFile(TypeFront);
            ViewUtil.hide(v);
        } else if (viewId == com.galravo.app.R.id.ivBackDel) {
            delFile(TypeBack);
            ViewUtil.hide(v);
        } else if (viewId == com.galravo.app.R.id.ivOtherCardDel) {
            delFile(TypeOther);
            ViewUtil.hide(v);
        } else if (viewId == com.galravo.app.R.id.ivLicenseDel) {
            delFile(TypeLicense);
            ViewUtil.hide(v);
        } else if (viewId == R.id.tvConfirm) {
            uploadLicense();
        }
    }

    @Override
    protected ActivityCardManagerBinding createBinding(ViewGroup parent) {
        return ActivityCardManagerBinding.inflate(getLayoutInflater(), parent, true);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

        // "1" shows only the ID card group and "2" only the licence group; any other value,
        // including a missing extra, shows both.
        licenseStatus = getIntent().getStringExtra("licenseStatus");
        if (!TextUtils.isEmpty(licenseStatus)) {
            if (TextUtils.equals(licenseStatus, "1")) {
                binding.groupIdCard.setVisibility(View.VISIBLE);
                binding.groupLicence.setVisibility(View.GONE);
            } else if (TextUtils.equals(licenseStatus, "2")) {
                binding.groupIdCard.setVisibility(View.GONE);
                binding.groupLicence.setVisibility(View.VISIBLE);
            } else {
                binding.groupIdCard.setVisibility(View.VISIBLE);
                binding.groupLicence.setVisibility(View.VISIBLE);
            }
        } else {
            binding.groupIdCard.setVisibility(View.VISIBLE);
            binding.groupLicence.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void setListeners() {
        setTitleContent("证件管理");
        // getUsr is inherited; the name is used as a key for the placeholder images loaded below.
        userName = getUsr();

        // salesmanInfo must be read before buildCardInfo runs, because every CardInfo takes its
        // role name from it.
        salesmanInfo = SalesmanInfo.toObject(SharedPreferenceUtil.getInstance(CardManagerActivity.this).getSalesmanJson());
        binding.tvIdCardName.setText(String.format("销售人员：%s", salesmanInfo.getName()));
        binding.tvLicenseName.setText(String.format("销售人员：%s", salesmanInfo.getName()));
        binding.tvErrorTip.setText(String.format("检测到销售人员%s证件为非身份证，请销售人员注意核实证件信息。", salesmanInfo.getName()));
        binding.tvIdCardTip.setTextColor(ConfigDataHelper.getInstance().getMainColor());
        binding.tvLicenseTip.setTextColor(ConfigDataHelper.getInstance().getMainColor());
        parseDeck(binding.ivLeftTipDeck);
        parseDeck(binding.ivRightTipDeck);
        parseDeck(binding.ivLeftLicenseTipDeck);
        parseDeck(binding.ivRightLicenseTipDeck);
        parseCamera(binding.ivFrontCamera);
        parseCamera(binding.ivBackCamera);
        parseCamera(binding.ivOtherCardCamera);
        parseCamera(binding.ivLicenseCamera);

        String idNormalIcon = ConfigDataHelper.getInstance().getIdCardFront();
        String idNoneIcon = ConfigDataHelper.getInstance().getIdCardBack();
        String idFaceIcon = ConfigDataHelper.getInstance().getCertificate();

        // The front and other-document slots share the same configured placeholder, idNormalIcon;
        // each call passes its own key and index.
        ConfigDataHelper.getInstance().loadBitmap(userName, "idcard_front", idNormalIcon, binding.ivIdCardFront, 0);
        ConfigDataHelper.getInstance().loadBitmap(userName, "idcard_back", idNoneIcon, binding.ivIdCardBack, 1);
        ConfigDataHelper.getInstance().loadBitmap(userName, "idcard_other", idNormalIcon, binding.ivOtherCard, 2);
        ConfigDataHelper.getInstance().loadBitmap(userName, "idcard_certificate", idFaceIcon, binding.ivLicense, 3);


        // Every slot gets a fresh CardInfo before any download or capture result can reference it.
        cardList.put(TypeFront, buildCardInfo(TypeFront));
        cardList.put(TypeBack, buildCardInfo(TypeBack));
        cardList.put(TypeOther, buildCardInfo(TypeOther));
        cardList.put(TypeLicense, buildCardInfo(TypeLicense));


        // Status "2" needs only the licence, so it downloads records directly. Every other status
        // initialises the AI resources first, and their success triggers the same download.
        if (!TextUtils.isEmpty(licenseStatus) && TextUtils.equals(licenseStatus, "2")) {
            downloadCardList();
        } else {
            initAiModelResource();
        }

    }


    private CardInfo buildCardInfo(int type) {
        // Each card starts with the salesperson's name and role type 1. The switch sets the
        // certType string the server uses for that slot, plus idType, and a card face for the two
        // ID sides only.
        CardInfo cardInfo = new CardInfo().setRoleName(salesmanInfo.getName()).setRoleType(1);
        switch (type) {
            case TypeFront:
                cardInfo.setCertType("1").setIdType("0").setCardFace("A");
                break;
            case TypeBack:
                cardInfo.setCertType("2").setIdType("0").setCardFace("B");
                break;
            case TypeOther:
                // The other-document and licence slots have no card face; refreshCardPhoto tells
                // them apart by idType "11" and "12".
                cardInfo.setCertType("3").setIdType("11");
                break;
            case TypeLicense:
                cardInfo.setCertType("0").setIdType("12");
                break;
        }
        return cardInfo;
    }


    private void parseCamera(ImageView ivCamera) {
        String strCamera = ConfigDataHelper.getInstance().getCamera();
        // An empty config string leaves the layout's own icon untouched; parseDeck below follows
        // the same rule.
        if (!TextUtils.isEmpty(strCamera)) {
            ConfigDataHelper.getInstance().loadBitmap("icon15", strCamera, ivCamera, false, true);
        }
    }

    private void parseDeck(ImageView ivDeck) {
        String colorDeck = ConfigDataHelper.getInstance().getPrepareTipDeck();
        if (!TextUtils.isEmpty(colorDeck)) {
            ConfigDataHelper.getInstance().loadBitmap("prepare_tip_deck", colorDeck, ivDeck, false, true);
        }
    }


    /**
     * 初始化AI模型资源，完成后下载证件信息
     */
    private void initAiModelResource() {
        // onStart shows a loading dialog. On failure, the dialog's button retries by calling this
        // method again, so the user can retry any number of times.
        StAi.config(this).addListener(new IAiInitListener() {
            @Override
            public void onStart() {
                showLoadingDialog("系统准备中，请稍后...");
            }

            @Override
            public void onFailure(long code, String msg) {
                closeLoadingDialog();
                showAlertDialog(msg, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        initAiModelResource();
                    }
                });
            }

            @Override
            public void onSuccess() {
                //仅首次创建MnnHelperManager
                if (MnnHelperManager.mnnHelperManager == null) {
                    // The manager's completion callback closes the loading dialog, but
                    // downloadCardList below starts right away without waiting for it.
                    MnnHelperManager.mnnHelperManager = new MnnHelperManager(CardManagerActivity.this, true, () -> {
                        //初始化模型完成
                        closeLoadingDialog();
                    });
                }

                downloadCardList();
            }
        }).init();
    }


    /**
     * 下载证件信息
     */
    private void downloadCardList() {
        // Success fills the views through showInitPhotoViews. Failure shows the message and closes
        // the page once the dialog is dismissed; there is no retry on this path.
        LicenseDownloadHelper.config(this).addListener(new IBaseResultListener<IdCardLicenseResult>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.msg_loading));
            }

            @Override
            public void onSuccess(IdCardLicenseResult data) {
                closeLoadingDialog();
                showInitPhotoViews(data);
            }

            @Override
            public void onFailure(long code, String msg) {
                closeLoadingDialog();
                showAlertDialog(msg, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        finish();
                    }
                });
            }
        }).idCardAndLicenseDownLoad();
    }


    /**
     * 显示从服务器下载的证件照片
     */
    private void showInitPhotoViews(IdCardLicenseResult result) {
        // isIdCard is true only for identityType 0; tvNonePassTip shows only when certFlag is 0.
        isIdCard = result.getIdentityType() == 0;
        binding.mScrollView.setVisibility(View.VISIBLE);
        binding.tvNonePassTip.setVisibility(result.getCertFlag() == 0 ? View.VISIBLE : View.GONE);

        // 未指定状态或只需身份证时，根据证件类型显示对应区域
        if (TextUtils.isEmpty(licenseStatus) || TextUtils.equals(licenseStatus, "1")) {
            // For statuses "2" and "3" these two containers are left as the layout has them.
            ViewUtil.showHide(!isIdCard, binding.clOtherCard);
            ViewUtil.showHide(isIdCard, binding.clIdCard);
        }

        //更新证件本地OCR标记及证件号码
        updateNo(result);
        //显示已上传的证件
        setData(result);
    }


    /**
     * 显示已上传的证件
     */
    private void setData(IdCardLicenseResult data) {
        int certFlag = data.getCertFlag();
        List<CardQueryResult> certList = data.getCertList();
        // A null or empty certList fills no slot, but the confirm button and the review check
        // below still run.
        if (certList != null && !certList.isEmpty()) {
            for (CardQueryResult card : certList) {
                final String certUrl = card.getCertUrl();
                final int localOcrFlag = card.getLocalOcrFlag();
                CardInfo cardInfo = null;
                ImageView ivCardPhoto = null;
                ImageView ivCardCamera = null;
                ImageView ivCardPass = null;
                ImageView ivCardDel = null;

                // Maps the server certType to a slot and its four views. An unknown type returns
                // from the whole method, skipping the remaining entries, the confirm button and
                // the review dialog.
                switch (card.getCertType()) {
                    case "1": {
                        cardInfo = cardList.get(TypeFront);
                        ivCardPhoto = binding.ivIdCardFront;
                        ivCardCamera = binding.ivFrontCamera;
                        ivCardPass = binding.ivIdCardFrontPass;
                        ivCardDel = binding.ivFrontDel;
                        break;
                    }
                    case "2": {
                        cardInfo = cardList.get(TypeBack);
                        ivCardPhoto = binding.ivIdCardBack;
                        ivCardCamera = binding.ivBackCamera;
                        ivCardPass = binding.ivIdCardBackPass;
                        ivCardDel = binding.ivBackDel;
                        break;
                    }
                    case "3": {
                        cardInfo = cardList.get(TypeOther);
                        ivCardPhoto = binding.ivOtherCard;
                        ivCardCamera = binding.ivOtherCardCamera;
                        ivCardPass = binding.ivOtherCardPass;
                        ivCardDel = binding.ivOtherCardDel;
                        break;
                    }
                    case "0": {
                        cardInfo = cardList.get(TypeLicense);
                        ivCardPhoto = binding.ivLicense;
                        ivCardCamera = binding.ivLicenseCamera;
                        ivCardPass = binding.ivLicensePass;
                        ivCardDel = binding.ivLicenseDel;
                        break;
                    }
                    default: {
                        return;
                    }
                }

                final CardInfo finalCardInfo = cardInfo;
                final ImageView finalIvCardPass = ivCardPass;
                // The slot keeps the server URL as photoPath, so checkUploadPhotos counts an
                // already-uploaded photo as present, and delFile does not treat it as a local
                // file.
                cardInfo.setIdNum(card.getCertNo()).setPhotoPath(certUrl);
                // With a URL, the photo view is disabled and delete is shown; with an empty URL,
                // the photo stays tappable and delete is hidden.
                ViewUtil.setEnabled(TextUtils.isEmpty(certUrl), ivCardPhoto);
                ViewUtil.showHide(!TextUtils.isEmpty(certUrl), ivCardDel);

                if (!TextUtils.isEmpty(certUrl)) {
                    ivCardCamera.setVisibility(View.GONE);
                    GlideUtils.loadForBitmap(this, certUrl, ivCardPhoto, new GlideUtils.LoadImgListener() {
                        @Override
                        public void onResourceReady(Bitmap resource) {
                            // The pass icon appears after the image loads, and only when
                            // localOcrFlag is 0. The loaded bitmap is stored on the slot as Base64
                            // PNG text.
                            finalIvCardPass.setVisibility(localOcrFlag == 0 ? View.VISIBLE : View.GONE);
                            if (resource != null) {
                                finalCardInfo.setBitmap(StImageUtil.image2Png2Base64(resource));
                            }
                        }
                    });

                }

            }
        }

        ViewUtil.showHide(true, binding.tvConfirm);
        //需人工审核时提示后关闭页面
        if (certFlag == 2 || certFlag == 3 || certFlag == 5) {
            showAlertDialog(getString(com.galravo.app.R.string.people_check), new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    finish();
                    StEventBusUtils.post(new StMsgEvent(2012));
                }
            });
        }

    }

    /**
     * 更新证件本地OCR标记以及证件号码
     */
    private void updateNo(IdCardLicenseResult result) {
        // Walks every slot in key order and matches it against the downloaded cert list by
        // certType string.
        int size = cardList.size();
        for (int i = 0; i < size; i++) {
            int key = cardList.keyAt(i);
            CardInfo value = cardList.valueAt(i);
            if (value != null) {
                String certType = value.getCertType();
                ArrayList<CardQueryResult> certList = result.getCertList();
                // Any cert entry with the same certType copies its localOcrFlag into the slot; if
                // several match, the last one wins.
                for (int n = 0; n < certList.size(); n++) {
                    CardQueryResult queryResult = certList.get(n);
                    if (TextUtils.equals(certType, queryResult.getCertType())) {
                        value.setLocalOcrFlag(queryResult.getLocalOcrFlag());
                    }
                }

                // Key 4 takes professionNo and every other slot takes identityNo, so the front,
                // back and other slots all end up with the same identity number.
                if (key == 4) {//执业证编号
                    value.setIdNum(result.getProfessionNo());
                } else {//身份证编号
                    value.setIdNum(result.getIdentityNo());
                }

            }
        }
    }

    /**
     * 上传前监测
     */
    private boolean checkUploadPhotos() {

        // A missing status or status "0" refuses silently, with no toast.
        if (TextUtils.isEmpty(licenseStatus)) {
            return false;
        }
        if (TextUtils.equals(licenseStatus, "0")) {
            return false;
        }

        // Status "2" requires only the licence. Any other status requires the ID photos chosen by
        // isIdCard, and "3" also requires the licence. Example: status "3", isIdCard true, front
        // and back present, licence path empty gives the licence toast and false.
        if (TextUtils.equals(licenseStatus, "2")) {//只需要上传执业证
            CardInfo cardInfo4 = cardList.get(TypeLicense);
            if (TextUtils.isEmpty(cardInfo4.getPhotoPath())) {
                showToast("请上传执业证");
                return false;
            }
        } else {

            // isIdCard is false until a download sets it, so before then the other-document slot
            // is the one required.
            if (isIdCard) {
                CardInfo cardInfo1 = cardList.get(TypeFront);
                if (TextUtils.isEmpty(cardInfo1.getPhotoPath())) {
                    showToast("请上传身份证信息面");
                    return false;
                }
                CardInfo cardInfo2 = cardList.get(TypeBack);
                if (TextUtils.isEmpty(cardInfo2.getPhotoPath())) {
                    showToast("请上传国徽面");
                    return false;
                }
            } else {
                CardInfo cardInfo3 = cardList.get(TypeOther);
                if (TextUtils.isEmpty(cardInfo3.getPhotoPath())) {
                    showToast("请上传身份证件");
                    return false;
                }
            }

            if (TextUtils.equals(licenseStatus, "3")) {//需要上传执业证
                CardInfo cardInfo4 = cardList.get(TypeLicense);
                if (TextUtils.isEmpty(cardInfo4.getPhotoPath())) {
                    showToast("请上传执业证");
                    return false;
                }
            }
        }

        return true;
    }


    /**
     * 点开证件图拍摄
     */
    private void takeIDCardPhoto(CardInfo cardInfo) {
        // The stored bitmap is cleared before capture and the result comes back with request code
        // 70, the only code onActivityResult accepts.
        cardInfo.setBitmap("");
        CardPhotoCaptureActivity.startActivityForResult(this, cardInfo, cardInfo.isFront(), true, 70);
    }

    /**
     * 上传证件
     */
    private void uploadLicense() {
        if (checkUploadPhotos()) {
            // Upload starts only when checkUploadPhotos passes, and the whole cardList is sent.
            LicenseUploadHelper.config(this).addListener(new IBaseResultListener<Integer>() {

                @Override
                public void onStart() {
                    showLoadingDialog(getString(R.string.msg_loading));
                }

                @Override
                public void onSuccess(Integer data) {
                    closeLoadingDialog();
                    // A result of 2, 3 or 5 shows the people_check dialog first and reports
                    // success when it is dismissed; any other value reports success at once.
                    if (data == 2 || data == 3 || data == 5) {
                        showAlertDialog(getString(com.galravo.app.R.string.people_check), new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                uploadSuccess();
                            }
                        });
                    } else {

                        uploadSuccess();
                    }

                }

                @Override
                public void onFailure(long code, String msg) {
                    closeLoadingDialog();
                    showToast(msg);
                }

                @Override
                public void onLoginTimeout() {
                    // On login timeout the loading dialog is closed, the timeout dialog is shown,
                    // LoginActivity is started and this page finishes.
                    closeLoadingDialog();
                    showLoginTimeoutDialog();
                    LoginActivity.startActivity(CardManagerActivity.this);
                    finish();
                }
            }).cardsAndLicenseUpload(cardList);
        }
    }

    /**
     * Shared by both upload success branches: shows a toast, closes the page and posts event 2013.
     */
    private void uploadSuccess() {
        showToast("证件上传成功");
        finish();
        StEventBusUtils.post(new StMsgEvent(2013));
    }

    private void delFile(int type) {
        CardInfo card = cardList.get(type);
        if (card != null) {
            // Only local files are deleted; a network URL came from the server and is simply
            // dropped. Clearing photoPath in either case makes checkUploadPhotos require that slot
            // again.
            if (!TextUtils.isEmpty(card.getPhotoPath()) && !URLUtil.isNetworkUrl(card.getPhotoPath())) {
                StFileUtil.getInstance().deleteFile(card.getPhotoPath());
            }

            card.setPhotoPath("");
        }
        ImageView ivCardPhoto = null;
        ImageView ivCardCamera = null;
        ImageView ivCardPass = null;
        switch (type) {
            case TypeFront:
                ivCardPhoto = binding.ivIdCardFront;
                ivCardCamera = binding.ivFrontCamera;
                ivCardPass = binding.ivIdCardFrontPass;
                break;
            case TypeBack:
                ivCardPhoto = binding.ivIdCardBack;
                ivCardCamera = binding.ivBackCamera;
                ivCardPass = binding.ivIdCardBackPass;
                break;
            case TypeOther:
                ivCardPhoto = binding.ivOtherCard;
                ivCardCamera = binding.ivOtherCardCamera;
                ivCardPass = binding.ivOtherCardPass;
                break;
            case TypeLicense:
                ivCardPhoto = binding.ivLicense;
                ivCardCamera = binding.ivLicenseCamera;
                ivCardPass = binding.ivLicensePass;
                break;
        }
        // ivCardPhoto stays null only for an unknown type. Otherwise the slot returns to its empty
        // state: photo tappable, image cleared, camera icon shown, pass icon hidden, confirm
        // visible.
        if (ivCardPhoto != null) {
            ivCardPhoto.setEnabled(true);
            Glide.with(ivCardPhoto).clear(ivCardPhoto);
            ivCardCamera.setVisibility(View.VISIBLE);
            ivCardPass.setVisibility(View.GONE);
            ViewUtil.show(binding.tvConfirm);
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results for request 70 that carry data are handled; the card is read back
        // from the "cardInfo" extra.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 70) {
            CardInfo cardInfo = (CardInfo) data.getSerializableExtra("cardInfo");
            refreshCardPhoto(cardInfo);
        }
    }

    /**
     * 刷新证件照片
     */
    private void refreshCardPhoto(CardInfo cardInfo) {

        ImageView ivCardPhoto = null;
        ImageView ivCardCamera = null;
        ImageView ivCardPass = null;
        ImageView ivCardDel = null;
        CardInfo cacheCardInfo = null;

        // The returned card picks its slot: an ID side by isFront, otherwise idType "11" for the
        // other document or "12" for the licence. Any other idType leaves every view null, so
        // nothing changes.
        if (cardInfo.isIdCard()) {
            if (cardInfo.isFront()) {
                ivCardPhoto = binding.ivIdCardFront;
                ivCardDel = binding.ivFrontDel;
                ivCardCamera = binding.ivFrontCamera;
                ivCardPass = binding.ivIdCardFrontPass;
                cacheCardInfo = cardList.get(TypeFront);
            } else {
                ivCardPhoto = binding.ivIdCardBack;
                ivCardDel = binding.ivBackDel;
                ivCardCamera = binding.ivBackCamera;
                ivCardPass = binding.ivIdCardBackPass;
                cacheCardInfo = cardList.get(TypeBack);
            }
        } else {
            if (cardInfo.getIdType().equals("11")) {
                ivCardPhoto = binding.ivOtherCard;
                ivCardDel = binding.ivOtherCardDel;
                ivCardCamera = binding.ivOtherCardCamera;
                ivCardPass = binding.ivOtherCardPass;
                cacheCardInfo = cardList.get(TypeOther);
            } else if (cardInfo.getIdType().equals("12")) {
                ivCardPhoto = binding.ivLicense;
                ivCardDel = binding.ivLicenseDel;
                ivCardCamera = binding.ivLicenseCamera;
                ivCardPass = binding.ivLicensePass;
                cacheCardInfo = cardList.get(TypeLicense);
            }
        }

        // A fresh capture hides the pass icon and disables the photo. Only the OCR flag and photo
        // path are copied into the cached slot, which is what upload and delete read.
        if (ivCardCamera != null) {
            ivCardCamera.setVisibility(View.GONE);
        }
        if (ivCardPass != null) {
            ivCardPass.setVisibility(View.GONE);
        }
        if (ivCardPhoto != null) {
            GlideUtils.loadImage(cardInfo.getPhotoPath(),ivCardPhoto);
            ivCardPhoto.setEnabled(false);
        }
        if (ivCardDel != null) {
            ivCardDel.setVisibility(View.VISIBLE);
        }
        if (cacheCardInfo != null) {
            cacheCardInfo.setLocalOcrFlag(cardInfo.getLocalOcrFlag());
            cacheCardInfo.setPhotoPath(cardInfo.getPhotoPath());

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This is the only caller of deleteAllCashPhotos, and it runs after super has started
        // closing the page.
        deleteAllCashPhotos();
    }

    private void deleteAllCashPhotos() {
        // Runs on the thread pool, deleting every plain file the query returns for usr and
        // skipping directories; delete results are not checked.
        StThreadPoolUtil.getInstance().execute(() -> {
            List<File> files = AiOrderFileManager.getInstance().querySalesmanCardListInCardDir(usr);
            for (File f : files) {
                if (f.isDirectory()) {
                    continue;
                }
                f.delete();
            }

        });
    }

    /**
     * 不是当前activity，则移除初始化模型监听、检测结果监听
     */
    @Override
    protected void onPause() {
        super.onPause();
        // When ContextUtil reports this activity no longer alive, its init and classifier
        // listeners are detached from the MnnHelperManager held in the static field, which
        // outlives this page.
        if (!ContextUtil.isAlive(this)) {
            MnnHelperManager mnnHelperManager = MnnHelperManager.mnnHelperManager;
            if (mnnHelperManager != null) {
                mnnHelperManager.removeInitListener();
                MnnHelperManager.mnnHelperManager.setClassifierListener(null);
            }
        }
    }

}
