/*
 * Runs the scanning screen. Its lifecycle, permission and saved-state calls are passed to the
 * capture manager built in initData2. A code read from the camera (through the manager's result
 * callback) or from a gallery image goes to doNext. With the barCode extra set, doNext posts event
 * 2009 with the text. Otherwise it builds an order request whose source is "1" and opens
 * QrCreateOrderActivity with it as JSON. In both cases the scanner then finishes.
 */
package com.galravo.module_createorder.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.google.zxing.qrcode.QRCodeReader;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.galravo.app.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.GsonUtils;
import com.galravo.base.util.StScreenUtil;
import com.galravo.base.util.StStatuBarUtils;
import com.galravo.base.util.event.StEventBusUtils;
import com.galravo.base.util.event.StMsgEvent;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.util.glide.GlideUtils;
import com.galravo.module_createorder.module_orderCreateQrCode.qrcode.QrCodeScanCaptureManager;
import com.galravo.module_createorder.qrcode.entity.QrOrderInfoRequestBean;

import java.io.IOException;

/**
 * Scanner screen started through toScaner. It decodes live camera frames through the capture
 * manager, or a picked gallery image through zxing (scanImage).
 */
public class QrCodeScanActivity extends BaseActivity {
    /**
     * The request code sent when starting the gallery picker, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1;
    private DecoratedBarcodeView barcodeScannerView;
    private QrCodeScanCaptureManager manager;
    private View viewBar;
    private ImageView ivLeftBack, viewScanLine;
    private TextView tvPhoto;

    /**
     * One listener serves the back and gallery buttons, telling them apart by view id.
     */
    private OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.ivLeftBack) {
                finish();
            } else if (id == R.id.tvPhoto) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
            }
        }
    };

    /**
     * The barCode extra is the flag that toScaner put into the scan intent.
     */
    private void doNext(String url) {
        if (getIntent().getBooleanExtra("barCode", false)) {
            StEventBusUtils.post(new StMsgEvent(2009, url));
        } else {
            QrOrderInfoRequestBean qrOrderInfoRequestBean = new QrOrderInfoRequestBean();
            qrOrderInfoRequestBean.setData(url);
            qrOrderInfoRequestBean.setOrderSource("1");
            QrCreateOrderActivity.startActivity(QrCodeScanActivity.this, GsonUtils.getInstance().toJson(qrOrderInfoRequestBean));
        }
        finish();
    }

    /**
     * size is the pixel count in units of 160000, rounded down. For example, 400x500 gives 1 and
     * is returned unchanged. 2000x1600 gives 20, so each side is scaled by 1/sqrt(20) ≈ 0.224, to
     * about 447x358, which is close to 160000 pixels. Only images of 320000 pixels or more are
     * scaled.
     */
    private Bitmap getSmallerBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = bitmap.getWidth() * bitmap.getHeight() / 160000;
        if (size <= 1) {
            return bitmap;
        } else {
            Matrix matrix = new Matrix();
            matrix.postScale((float) (1 / Math.sqrt(size)),
                    (float) (1 / Math.sqrt(size)));
            Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            return resizeBitmap;
        }
    }

    /**
     * Returns null when the image cannot be loaded, is null after scaling, or holds no decodable
     * QR code. Each of those failures is caught and only logged.
     */
    private Result scanImage(Uri uri) {
        Bitmap scanBitmap = null;
        Result result = null;
        try {
            scanBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
            scanBitmap = getSmallerBitmap(scanBitmap);
            if (scanBitmap != null) {
                int width = scanBitmap.getWidth();
                int height = scanBitmap.getHeight();
                // getPixels fills one ARGB int per pixel, row by row, in the layout
                // RGBLuminanceSource expects.
                int[] pixels = new int[width * height];
                scanBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                BinaryBitmap bb2 = new BinaryBitmap(new HybridBinarizer(source));
                QRCodeReader reader = new QRCodeReader();
                // QRCodeReader reads QR codes only, so a picked image with a one-dimensional
                // barcode ends up as null here.
                result = reader.decode(bb2);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void startAnimation() {
        // The line moves from 25 px below its own position down to 70% of the screen height minus
        // 25. Each pass takes 3 s and restarts from the top without end.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 25, (float) (StScreenUtil.getScreenHeight(this) * 0.7 - 25));
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        viewScanLine.startAnimation(animation);
    }

    /**
     * @param boo 是否为条形码
     */
    public static void toScaner(Activity activity, boolean boo) {
        // Registers this activity as the capture screen, so the scanner is started through
        // IntentIntegrator.
        IntentIntegrator integrator = new IntentIntegrator(activity)
                .setCaptureActivity(QrCodeScanActivity.class)
                .setBeepEnabled(true)
                .setBarcodeImageEnabled(false);
        // Read back in doNext to choose between posting the event and opening the order screen.
        integrator.addExtra("barCode", boo);
        integrator.initiateScan();
    }

    @Override
    protected void initViews() {
        ivLeftBack.setOnClickListener(mOnNonDoubleClickListener);
        tvPhoto.setOnClickListener(mOnNonDoubleClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                // A cancelled or empty pick is ignored.
                if (RESULT_OK == resultCode && data != null) {
                    // Decoded with zxing (scanImage). A missing or unreadable code shows the
                    // toast.
                    Result result = scanImage(data.getData());
                    if (result == null || TextUtils.isEmpty(result.getText())) {
                        toastNoQrCode();
                    } else {
                        doNext(result.getText());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // manager is created in initData2, so these lifecycle calls depend on initData2 having run
        // first.
        manager.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        manager.onPause();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        manager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        manager.onResume();
        // Decoding is started again every time the screen comes back to the foreground.
        manager.decode();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        manager.onSaveInstanceState(outState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        barcodeScannerView = findViewById(R.id.barcodeScannerView);
        viewBar = findViewById(R.id.viewBar);
        ivLeftBack = findViewById(R.id.ivLeftBack);
        tvPhoto = findViewById(R.id.tvPhoto);
        viewScanLine = findViewById(R.id.viewScanLine);

        // The library's status text and viewfinder are hidden, so the layout's own scan line and
        // back bar are shown instead.
        barcodeScannerView.getStatusView().setVisibility(View.GONE);
        barcodeScannerView.getViewFinder().setVisibility(View.GONE);
        // Passes a margin fraction of 0.15 to the camera preview.
        barcodeScannerView.getBarcodeView().setMarginFraction(0.15);
        manager = new QrCodeScanCaptureManager(this, barcodeScannerView);
        manager.initializeFromIntent(getIntent(), savedInstanceState);
    }

    @Override
    protected void setListeners() {
        StStatuBarUtils.hideStatusBar(this);

        int statusBarHeight = StScreenUtil.getStatusBarHeight(this);
        // The top spacer's height comes from the status bar height, since the status bar was
        // hidden just above.
        viewBar.getLayoutParams().height = statusBarHeight - 20;

        hideTitleLayout();
        // A configured scan-line image URL is loaded with Glide; an empty one uses the bundled
        // drawable.
        String imgUrl = ConfigDataHelper.getInstance().getScanBar();

        if (TextUtils.isEmpty(imgUrl)) {
            viewScanLine.setImageResource(R.drawable.ic_scan_line);
        } else {
            GlideUtils.loadImage(imgUrl, viewScanLine);
        }

        // The manager's result is parsed by IntentIntegrator. Only non-null contents reach doNext,
        // after which the manager is resumed and decoding restarts.
        manager.setResultCallBack((requestCode, resultCode, data) -> {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null && result.getContents() != null) {
                doNext(result.getContents());
                manager.onResume();
                manager.decode();
            }
        });
        startAnimation();
    }

    /**
     * 没有识别到二维码的时候提示
     */
    private void toastNoQrCode() {
        showToast("图片中未识别到二维码");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view sees key events first, where it handles the volume keys for the torch.
        // Anything it does not consume goes to the default handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code_scaner;
    }
}
