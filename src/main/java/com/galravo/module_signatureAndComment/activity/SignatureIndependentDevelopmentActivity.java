/*
 * Runs a fullscreen signature screen: it reads a SignatureAndCommentDTO from the launch intent,
 * shows its prompt, and lets the user draw on an IndependentDevelopmentSignatureBoardView. When
 * the board reports success, the whole board bitmap is Base64-encoded into an upload object and a
 * cropped, aspect-padded copy is kept. A message to a main-looper handler then starts the upload
 * through UploadSignatureAndCommentHelper. Upload success, board error, back and close each fill
 * the one shared intent field with a result type, a message and the DTO's identify number,
 * broadcast it under a receiver permission and finish. initData must run before initEvent, because
 * initEvent reads the DTO that initData loads.
 */
package com.galravo.module_signatureAndComment.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.DrawableHelper;
import com.galravo.base.util.NorvaRen64Util;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.activity.NorvaRenActivity;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_signatureAndComment.data.UploadSignatureAndCommentData;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.helper.UploadSignatureAndCommentHelper;
import com.galravo.module_signatureAndComment.listener.IUploadSignatureAndCommentDataListener;
import com.galravo.module_signatureAndComment.view.IndependentDevelopmentSignatureBoardView;

public class SignatureIndependentDevelopmentActivity extends NorvaRenActivity {

    /**
     * The only message id the upload handler acts on; any other what value is ignored.
     */
    private static final int UPLOAD_SIGN = 0x16;

    /**
     * One intent is reused for every result broadcast, so extras accumulate on it; each path sets
     * action, result type (1 success, 2 cancel or error), message text, SIGNATURE_AND_COMMENT_TYPE
     * 1 and IDENTIFY_NUMBER before sending.
     */
    private final Intent intent = new Intent();


    private Button btn_confirm;
    private Button btn_clear;
    private ImageView iv_back;
    private TextView tv_sign;

    private IndependentDevelopmentSignatureBoardView idsbv_root;

    private SignatureAndCommentDTO signatureAndCommentDTO;

    /**
     * Cropped and padded copy of the last board success; it is written to disk only after the
     * upload succeeds.
     */
    private Bitmap waitToUploadSignatureBitmap;
    /**
     * Payload from the last board success, kept so the retry in the failure dialog resends
     * identical data.
     */
    private UploadSignatureAndCommentData waitToUploadSignatureAndCommentData;

    private UploadSignatureAndCommentHelper uploadSignatureAndCommentHelper;

    /**
     * Target size for getCroppedBitmap: their ratio sets the padding shape and expectWidth sets
     * the final width, so both are expected to be positive.
     */
    private int expectHeight = 100;
    private int expectWidth = 100;

    /**
     * Passed unchanged as the identity argument of every upload call, the first attempt and each
     * retry alike.
     */
    private final int signDefaultIdentity = -4;


    /*
     * 跳转到签名页面
     * */
    public static void doStartActivity(Context context, SignatureAndCommentDTO signatureAndCommentDTO) {
        // The DTO travels as a Serializable extra under the key that initData reads back.
        Intent intent = new Intent(context, SignatureIndependentDevelopmentActivity.class)
                .putExtra("SIGNATURE_AND_COMMENT_DTO", signatureAndCommentDTO);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return com.galravo.app.R.layout.activity_signature_independent_development;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fullscreen flags are applied to the window before super.onCreate runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // initEvent dereferences both the DTO loaded here and the views tv_sign and idsbv_root, so
        // all of them must be in place before it runs.
        initData();

        initEvent();
    }

    @Override
    protected void initViews() {
        // A single listener serves all three controls and dispatches on the view id.
        btn_clear.setOnClickListener(mOnClickListener);

        btn_confirm.setOnClickListener(mOnClickListener);

        iv_back.setOnClickListener(mOnClickListener);
    }

    /**
     * 拦截及回调
     */
    @Override
    public void onBackPressed() {
        // Hardware back reports a cancellation exactly like the close icon: result type 2 with a
        // cancelled message, then finish.
        super.onBackPressed();
        intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 2)
                .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "签字已取消")
                .putExtra("SIGNATURE_AND_COMMENT_TYPE", 1)
                .putExtra("IDENTIFY_NUMBER", signatureAndCommentDTO.getIdentifyNumber());
        sendBroadcast();
        finish();
    }

    /**
     * Because the handler runs on the main looper, posting UPLOAD_SIGN defers the upload start out
     * of the board callback into a later main-thread message; onDestroy drops any message still
     * queued.
     */
    private final Handler mSignatureUploadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == UPLOAD_SIGN) {
                // Each UPLOAD_SIGN message builds a new helper and listener and replaces the
                // field, so the retry in onFailure uses whichever helper the field holds when
                // clicked.
                uploadSignatureAndCommentHelper = UploadSignatureAndCommentHelper
                        .config(SignatureIndependentDevelopmentActivity.this)
                        .addListener(new IUploadSignatureAndCommentDataListener() {
                            @Override
                            public void onSuccess(String response, int signatureAndCommentType) {
                                closeLoadingDialog();
                                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 1)
                                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "签名完成")
                                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 1)
                                        .putExtra("IDENTIFY_NUMBER", signatureAndCommentDTO.getIdentifyNumber());
                                // The cropped bitmap is saved to the DTO's temporary path only
                                // once the server accepts the upload; that path is reported as
                                // SIGNATURE_BITMAP_FILE_PATH, and the comment path stays empty for
                                // this screen.
                                StFileUtil.getInstance().saveBitmapToJPEGFile(waitToUploadSignatureBitmap,
                                        signatureAndCommentDTO.getSignatureTemporaryFilePath());
                                intent.putExtra("SIGNATURE_BITMAP_FILE_PATH",
                                        signatureAndCommentDTO.getSignatureTemporaryFilePath());
                                intent.putExtra("COMMENT_BITMAP_FILE_PATH", "");
                                sendBroadcast();
                                finish();
                            }

                            @Override
                            public void onFailure(long code, String msg) {
                                closeLoadingDialog();
                                // Failure neither broadcasts nor finishes; the retry resends the
                                // stored payload with the same arguments, so the user stays here
                                // until success or cancel.
                                showAlertDialog("签字提交失败，请重新签名", "重试", new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View view) {
                                        uploadSignatureAndCommentHelper.uploadSignAndCommentData(waitToUploadSignatureAndCommentData.getImageBase64(),
                                                "", waitToUploadSignatureAndCommentData, signDefaultIdentity, signatureAndCommentDTO);
                                    }
                                });
                            }

                            @Override
                            public void onStart() {
                                // The loading dialog opened here is closed in both onSuccess and
                                // onFailure.
                                showLoadingDialog(getResources().getString(R.string.msg_loading));
                            }
                        });
                // The Base64 image is passed both on its own and inside the payload object, with
                // an empty second string.
                uploadSignatureAndCommentHelper.uploadSignAndCommentData(waitToUploadSignatureAndCommentData.getImageBase64(),
                        "", waitToUploadSignatureAndCommentData, signDefaultIdentity, signatureAndCommentDTO);
            }
        }
    };

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            // This id comes from com.galravo.ai.R while the other two come from com.galravo.app.R;
            // outcomes reported by the board's callback are handled in initEvent.
            if (i == R.id.btn_confirm) {
                idsbv_root.confirm();
            } else if (i == com.galravo.app.R.id.btn_clear) {
                // Clears the drawn strokes so the user can start over.
                idsbv_root.reset();
            } else if (i == com.galravo.app.R.id.iv_back) {
                // The close icon sends the same cancellation as back, but without calling
                // super.onBackPressed.
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 2)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "签字已取消")
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 1)
                        .putExtra("IDENTIFY_NUMBER", signatureAndCommentDTO.getIdentifyNumber());
                sendBroadcast();
                finish();
            }
        }
    };


    /**
     * 截取签字部分的bitmap，按期望宽高比补齐透明边后缩放到期望宽度
     *
     * @param origin 原始签字bitmap
     * @param left   签字区域左边界
     * @param top    签字区域上边界
     * @param right  签字区域右边界
     * @param bottom 签字区域下边界
     */
    private Bitmap getCroppedBitmap(Bitmap origin, int left, int top, int right, int bottom) {
        Bitmap croppedBitmap;
        int cutWidth = right - left;
        int cutHeight = bottom - top;
        // createBitmap throws if cutWidth or cutHeight is not positive or the rectangle reaches
        // outside origin, so the board's bounds must lie inside the bitmap.
        croppedBitmap = Bitmap.createBitmap(origin, left, top, cutWidth, cutHeight);

        float scaleMaxWidth = expectWidth;
        float scaleMaxHeight = expectHeight;
        // Target width-to-height ratio; with the defaults 100 and 100 it is 1.
        float scaleW = scaleMaxWidth / scaleMaxHeight;

        float cutScaleW = cutWidth / (float) cutHeight;
        // Wider than the target: for a 300x100 crop, cutScaleW 3 gives scaleH 3 and an extended
        // height of 300, so the crop sits in a 300x300 canvas.
        if (cutScaleW > scaleW) {
            // 扩展高度以符合期望宽高比
            float scaleH = cutScaleW / scaleW;
            int croppedBitmapExtendHeight = (int) (cutHeight * scaleH);
            Bitmap parentContainBitmap = Bitmap.createBitmap(cutWidth, croppedBitmapExtendHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(parentContainBitmap);
            // Guarantees the padding around the signature is fully transparent.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setColor(Color.WHITE);
            // Centres the crop vertically; in the 300x100 example it is drawn at y = (300 - 100) /
            // 2 = 100.
            canvas.drawBitmap(croppedBitmap, 0, (croppedBitmapExtendHeight - cutHeight) / 2f, p);
            // 缩放
            float tempScale = scaleMaxWidth / cutWidth;
            // The canvas width equals cutWidth, so this scale brings it to expectWidth: 100 / 300
            // turns 300x300 into 100x100.
            Matrix matrix = new Matrix();
            matrix.postScale(tempScale, tempScale);
            croppedBitmap = Bitmap.createBitmap(parentContainBitmap, 0, 0,
                    parentContainBitmap.getWidth(), parentContainBitmap.getHeight(), matrix, false);
        } else if (cutScaleW < scaleW) {
            float scaleH = scaleW / cutScaleW;
            int croppedBitmapExtendWidth = (int) (cutWidth * scaleH);
            Bitmap parentContainBitmap = Bitmap.createBitmap(croppedBitmapExtendWidth, cutHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(parentContainBitmap);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setColor(Color.WHITE);
            canvas.drawBitmap(croppedBitmap, (croppedBitmapExtendWidth - cutWidth) / 2f, 0, p);
            // 缩放
            float tempScale = (float) scaleMaxWidth / croppedBitmapExtendWidth;
            Matrix matrix = new Matrix();
            matrix.postScale(tempScale, tempScale);
            croppedBitmap = Bitmap.createBitmap(parentContainBitmap, 0, 0,
                    parentContainBitmap.getWidth(), parentContainBitmap.getHeight(), matrix, false);
        }

        // When the ratios are exactly equal, neither branch runs and the raw crop is returned at
        // its original size, unscaled.
        return croppedBitmap;
    }


    private void initData() {
        // The DTO extra is required, since initEvent and every result broadcast call its getters.
        signatureAndCommentDTO = (SignatureAndCommentDTO) getIntent().getSerializableExtra("SIGNATURE_AND_COMMENT_DTO");

        // Missing extras keep the field defaults of 100. doStartActivity puts neither extra.
        expectWidth = getIntent().getIntExtra("EXPECT_WIDTH", expectWidth);
        expectHeight = getIntent().getIntExtra("EXPECT_HEIGHT", expectHeight);
    }

    public void initEvent() {
        // The DTO's prompt is inserted into an HTML string so that it renders in a highlighted
        // colour between the fixed words.
        tv_sign.setText(Html.fromHtml("请<font color='#143D92'>" + signatureAndCommentDTO.getSignaturePrompt() + "</font>签字"));

        // The board is cleared before its callback is registered, so the screen starts empty.
        idsbv_root.reset();
        idsbv_root.setCallback(new IndependentDevelopmentSignatureBoardView.ISignCallback() {
            @Override
            public void onError(String errorMsg) {
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 2)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "签字失败，原因：" + errorMsg)
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 1)
                        .putExtra("IDENTIFY_NUMBER", signatureAndCommentDTO.getIdentifyNumber());
                sendBroadcast();
                finish();
            }

            @Override
            public void onSuccess(Bitmap signatureVectorBitmap, int left, int top, int right, int bottom, String tracks) {

                // 组装组合签字数据对象
                UploadSignatureAndCommentData uploadSignatureAndCommentData = new UploadSignatureAndCommentData();
                // The recognition bean marks this as the last signature, of range type sign, with
                // an empty sign word and the board's stroke tracks.
                UploadSignatureAndCommentData.UploadSignAndCommentBean uploadSignAndCommentBean = new UploadSignatureAndCommentData.UploadSignAndCommentBean();
                uploadSignAndCommentBean.setSignWord("");
                uploadSignAndCommentBean.setRangeType("sign");
                uploadSignAndCommentBean.setLastSign(true);
                uploadSignAndCommentBean.setTracks(tracks);
                uploadSignatureAndCommentData.setCharacterRecognition(uploadSignAndCommentBean);
                uploadSignatureAndCommentData.setUserRole(String.valueOf(signatureAndCommentDTO.getUserRole()));
                uploadSignatureAndCommentData.setOrderRecordId(String.valueOf(signatureAndCommentDTO.getOrderRecordId()));
                uploadSignatureAndCommentData.setSignatureFile(String.valueOf(signatureAndCommentDTO.getSignatureObject()));

                // The full board bitmap, not the crop, is what gets encoded and uploaded.
                String signJsonStr = NorvaRen64Util.bitmap2Base64(signatureVectorBitmap, true);
                uploadSignatureAndCommentData.setImageBase64(signJsonStr);

                waitToUploadSignatureAndCommentData = uploadSignatureAndCommentData;

                // The board's reported bounds select the signed area that is later saved locally
                // after a successful upload.
                waitToUploadSignatureBitmap = getCroppedBitmap(signatureVectorBitmap,
                        left, top, right, bottom);

                // The upload starts in the handler's message, after this callback has returned.
                mSignatureUploadHandler.sendEmptyMessage(UPLOAD_SIGN);
            }

            @Override
            public void onProgress() {
                // Reached while input is still insufficient; the toast asks the user to enter a
                // signature.
                StToastUtil.showShort(SignatureIndependentDevelopmentActivity.this, "请输入签名信息");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSignatureUploadHandler != null) {
            // Removes a queued UPLOAD_SIGN so that no upload begins after the activity is
            // destroyed.
            mSignatureUploadHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (idsbv_root != null) {
            // The board is cleared on every return to the foreground, so a partial signature does
            // not survive leaving the screen; the null check skips this if the view is not bound
            // yet.
            idsbv_root.reset();
        }
    }

    @Override
    protected void initData3() {
        idsbv_root = findViewById(com.galravo.app.R.id.idsbv_root);
        btn_confirm = findViewById(R.id.btn_confirm);
        // One drawable in the configured main colour is shared as the background of both the
        // confirm and clear buttons.
        GradientDrawable gb = DrawableHelper.getInstance().getRectDrawableColor(ConfigDataHelper.getInstance().getMainColor(), 5, 0, 0);
        btn_confirm.setBackground(gb);
        btn_clear = findViewById(com.galravo.app.R.id.btn_clear);
        btn_clear.setBackground(gb);
        iv_back = findViewById(com.galravo.app.R.id.iv_back);
        tv_sign = findViewById(com.galravo.app.R.id.tv_sign);
    }

    private void sendBroadcast() {
        // Goes through the application context with a receiver permission, so only receivers
        // holding that permission get the result.
        MainApplication.getInstance().sendBroadcast(intent, "com.galravo.gdym.limited.broadcast.receiver.permission");
    }
}
