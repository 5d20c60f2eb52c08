/*
 * Camera page that captures one certificate photo, saves it, and opens a confirm page. onCreate
 * reads the extras before the base setup, initData3 sets the title, the tip text and a temporary
 * file name, and initCameraViewManager binds the camera, whose lifecycle follows onResume, onStop
 * and onDestroy. A shutter tap takes a snapshot that is cropped to a centred card area; for
 * license cards a gallery button also lets the user pick an image, which is used uncropped. Either
 * bitmap is compressed to a file on a pool thread, then CardPhotoConfirmActivity opens with
 * request code 80. When that page returns isNeedClose, its data is passed on to this page's
 * caller; otherwise only the check count is kept.
 */
package com.galravo.module_syrevex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.CLog;
import com.galravo.base.util.CompressUtil;
import com.galravo.base.util.StDeviceInfoUtil;
import com.galravo.base.util.StScreenUtil;
import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.activity.NorvaRenActivity;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_syrevex.entity.CardInfo;
import com.galravo.module_syrevex.util.CardFileNameCache;
import com.galravo.module_recording.torlaRio.util.CameraViewManager;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

/**
 * 证件拍照页面：拍摄或从相册选择证件照片，保存后进入确认页面
 */
public class CardPhotoCaptureActivity extends NorvaRenActivity {

    protected CameraView cameraView;

    /**
     * Wraps the camera; this activity forwards its lifecycle callbacks to it.
     */
    protected final CameraViewManager cameraViewManager = new CameraViewManager();

    private ImageView ivCapturePhoto;

    /**
     * Left at 0 when the page is started through the shorter overload, which does not pass it.
     */
    private long orderRecordId;
    private CardInfo cardInfo;
    private boolean idFront;
    // 信息确认页面，查看身份证号码的次数
    private int mIdNumCheckCount = 1;
    /**
     * Not used on this page except to pass it on to the confirm page.
     */
    private boolean cardManager;
    /**
     * Taken once in initData3, so every save from this page uses the same file name.
     */
    private String mCurrentPhotoName;

    /**
     * The full overload, used by AiOrderCardListActivity with request code 70; the extra keys must
     * match those read in onCreate.
     */
    public static void startActivityForResult(Activity activity, CardInfo cardInfo, boolean idFront, long orderRecordId,int idNumCheckCount,boolean cardManager,int request) {
        activity.startActivityForResult(new Intent(activity, CardPhotoCaptureActivity.class)
                .putExtra("cardInfo", cardInfo)
                .putExtra("idFront", idFront)
                .putExtra("orderRecordId", orderRecordId)
                .putExtra("idNumCheckCount", idNumCheckCount)
                .putExtra("cardManager", cardManager),request);
    }

    /**
     * Leaves out orderRecordId and the check count, so onCreate falls back to 0 and 1.
     */
    public static void startActivityForResult(Activity activity, CardInfo cardInfo, boolean idFront, boolean cardManager,int request) {
        activity.startActivityForResult(new Intent(activity, CardPhotoCaptureActivity.class)
                .putExtra("cardInfo", cardInfo)
                .putExtra("idFront", idFront)
                .putExtra("cardManager", cardManager),request);
    }

    @Override
    protected int getLayoutResId() {
        return com.galravo.app.R.layout.activity_card_photo_capture;
    }

    @Override
    protected void initViews() {
        titleLeftIcon.setOnClickListener(mOnNonDoubleClickListener);
        ivCapturePhoto.setOnClickListener(mOnNonDoubleClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 80:
                    // The confirm page asked to close, so its result data is passed straight back;
                    // AiOrderCardListActivity reads a "cardInfo" extra from it.
                    if (data.getBooleanExtra("isNeedClose", false)) {
                        setResult(RESULT_OK, data);
                        finish();
                    }else{
                        // Keeps the count returned by the confirm page for the next launch; if the
                        // extra is missing, the current value stays.
                        mIdNumCheckCount = data.getIntExtra("idNumCheckCount", mIdNumCheckCount);
                    }
                    break;
                case REQUEST_CODE_PICK_IMAGE:
                    try {
                        // The picked image is decoded at full size and saved with isClip false, so
                        // it is not cropped.
                        showLoadingDialog(this.getString(R.string.msg_loading));
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                        saveBitmapAndToCheck(bitmap,false);
                    } catch (IOException e) {
                        // Only a failure to read the image lands here; the dialog is closed and
                        // the user is told the selection failed.
                        closeLoadingDialog();
                        StToastUtil.showShort("图片选择失败");
                    }
                    break;
            }
        }
    }

    private static final int REQUEST_CODE_PICK_IMAGE = 1;

    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_title_left) {
                onBackPressed();
            } else if (id == com.galravo.app.R.id.ivCapturePhoto) {
                // The shutter stays disabled until the save finishes or fails, so a second
                // snapshot cannot start while one is being processed.
                ivCapturePhoto.setEnabled(false);
                cameraView.takePictureSnapshot();
            } else if (id == R.id.tv_title_right) {
                // Gallery pick for image types; the result returns under REQUEST_CODE_PICK_IMAGE.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so cardInfo and idFront are set before the base
        // setup runs.
        idFront = getIntent().getBooleanExtra("idFront", false);
        orderRecordId = getIntent().getLongExtra("orderRecordId", 0L);
        cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
        mIdNumCheckCount = getIntent().getIntExtra("idNumCheckCount", 1);
        cardManager = getIntent().getBooleanExtra("cardManager", false);
        super.onCreate(savedInstanceState);
        initCameraViewManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraViewManager.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraViewManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The camera is paused in onStop, not in onPause.
        cameraViewManager.onPause();
    }


    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        showLeftIcon(R.drawable.ic_back_with_white);
        setLeftClickListener(null);
        setTitleText("证件上传");
        setRightTitleColor(R.color.white);
        setTitleBarColor(R.color.transparent);
        setTitleColor(R.color.white);
        hideRightIcon();
    }

    @Override
    protected void initData3() {
        initTitleViews();
        cameraView = findViewById(com.galravo.app.R.id.cameraView);
        ivCapturePhoto = findViewById(com.galravo.app.R.id.ivCapturePhoto);
        TextView tvCardShowTipTop = findViewById(com.galravo.app.R.id.tv_cardShowTipTop);
        String cameraBackground = ConfigDataHelper.getInstance().getCameraBackground();
        if (!TextUtils.isEmpty(cameraBackground)) {
            ConfigDataHelper.getInstance().loadBitmap("icon16", cameraBackground, ivCapturePhoto, true, true);
        }

        // The default tip names the front or back side. ID cards get their own front and back
        // wording, and license cards get a single tip plus the gallery button. cardInfo must not
        // be null here.
        String tipTop = idFront ? "请将身份证件正面置于框内" : "请将身份证件反面置于框内";
        if (cardInfo.isIdCard()) {
            tipTop = idFront ? "请将身份证信息面置于框内" : "请将身份证国徽面置于框内";
        }else if (cardInfo.isLicenseCard()) {
            tipTop = "请将执业证件置于框内";
            showRightButton("相册", mOnNonDoubleClickListener);
        }
        tvCardShowTipTop.setText(tipTop);
        mCurrentPhotoName= CardFileNameCache.getTempPhotoName();
    }

    /**
     * The camera path always crops.
     */
    private void saveBitmapAndToCheck(Bitmap bitmap) {
        saveBitmapAndToCheck(bitmap,true);
    }

    private void saveBitmapAndToCheck(Bitmap bitmap,boolean isClip) {
        if (bitmap == null) {
            return;
        }
        // Cropping, compressing and writing the file run on the thread pool, and every UI change
        // is posted back with runOnUiThread.
        StThreadPoolUtil.getInstance().execute(() -> {
            Bitmap targetBitmap = bitmap;
            String finalPath = null;
            if (isClip) {
                // 裁剪出图片中央的证件区域
                targetBitmap = getClipBitmap(targetBitmap);
            }
            // Role type 1 saves into the card directory of the current user; any other value saves
            // into the card directory of this order, keyed by orderRecordId.
            if (cardInfo.getRoleType() == 1) {
                finalPath = getCardDirBitmapPath(mCurrentPhotoName);
            } else {
                finalPath = getOrderCardDirBitmapPath(orderRecordId,mCurrentPhotoName);
            }

            // 压缩失败时记录日志并停止，不进入确认页面
            if(!new CompressUtil.Builder(targetBitmap, new File(finalPath))
                    .setSize(CompressUtil.CompressSize.build(1200L, 1600L, 800L, 1000L)).build().compress()){
                // On a failed compression the confirm page is not opened, and the shutter is
                // re-enabled so the user can retry.
                CLog.e("compress failed");
                runOnUiThread(() -> {
                    StToastUtil.showShort("图片保存失败");
                    closeLoadingDialog();
                    ivCapturePhoto.setEnabled(true);
                });
                return;
            }

            String finalPath1 = finalPath;
            // Two posts run in order on the main thread: first the confirm page is started, then
            // the loading dialog is closed and the shutter re-enabled.
            runOnUiThread(() -> {
                CardPhotoConfirmActivity.startActivityForResult(CardPhotoCaptureActivity.this, finalPath1, cardInfo, idFront, orderRecordId,mIdNumCheckCount,cardManager,80);
            });
            runOnUiThread(() -> {
                closeLoadingDialog();
                ivCapturePhoto.setEnabled(true);
            });
        });
    }

    /**
     * 裁剪图片中央的证件区域
     *
     * @param bitmap 原图片
     * @return 裁剪后的图片
     */
    private Bitmap getClipBitmap(Bitmap bitmap) {
        // 屏幕宽度
        int screenWidth = StScreenUtil.getScreenWidth(this);
        // 裁剪区域宽度（屏幕宽度减去40dp）
        int clipWidth = screenWidth - StDeviceInfoUtil.dip2px(this, 40.0f);
        // 图片尺寸
        int picturesWidth = bitmap.getWidth();
        int picturesHeight = bitmap.getHeight();
        // 裁剪框的宽高
        int cropCardWidth;
        int cropCardHeight;
        // 按图片横竖方向计算剪切的宽高
        if (picturesWidth < picturesHeight) {
            cropCardWidth = clipWidth * picturesWidth / screenWidth;
            cropCardHeight = (cropCardWidth * 10) / 16;
        } else {
            cropCardHeight = clipWidth * picturesHeight / screenWidth;
            cropCardWidth = (cropCardHeight * 10) / 16;
        }
        // 剪切起始点
        int startX = (picturesWidth - cropCardWidth) / 2;
        int startY = (picturesHeight - cropCardHeight) / 2;
        // 缩放为0.9倍
        Matrix matrix = new Matrix();
        // With this matrix createBitmap scales the crop, so the 960x600 portrait example comes out
        // at about 864x540.
        matrix.preScale(0.9f, 0.9f);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, startX, startY, cropCardWidth, cropCardHeight, matrix, false);
        // createBitmap can hand back the source bitmap itself, so the source is recycled only when
        // a new one was made.
        if (newBitmap != bitmap) {
            bitmap.recycle();
        }
        return newBitmap;
    }

    private String getOrderCardDirBitmapPath(long orderRecordId,String orginName) {
        // requireNonNull throws if the file manager returns null; because this runs on the pool
        // thread, the exception is thrown there.
        return Objects.requireNonNull(AiOrderFileManager.getInstance().addFileInOrderCardDir(currentUser, String.valueOf(orderRecordId), orginName)).getAbsolutePath();
    }

    private String getCardDirBitmapPath(String orginName) {
        return Objects.requireNonNull(AiOrderFileManager.getInstance().addSalesmanFileInCardDir(currentUser, orginName)).getAbsolutePath();
    }

    private void initCameraViewManager() {
        // Each picture shows the loading dialog, then decodes the snapshot asynchronously. A null
        // bitmap is reported with a toast, the dialog is closed, and the shutter is re-enabled;
        // otherwise the bitmap goes to the cropping save path.
        cameraViewManager.initPictureMode(cameraView, new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                CardPhotoCaptureActivity.this.showLoadingDialog(CardPhotoCaptureActivity.this.getString(R.string.msg_loading));
                result.toBitmap(bitmap -> {
                    if (bitmap != null) {
                        saveBitmapAndToCheck(bitmap);
                    } else {
                        StToastUtil.showShort("图片保存失败");
                        closeLoadingDialog();
                        ivCapturePhoto.setEnabled(true);
                    }
                });
            }
        });
    }
}
