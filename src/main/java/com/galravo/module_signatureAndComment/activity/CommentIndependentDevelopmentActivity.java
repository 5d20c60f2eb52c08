/*
 * Collects a handwritten copy of a risk prompt one character at a time and turns it into upload
 * records plus a composite image. The prompt comes from the DTO given to doStartActivity.
 * updateView marks the character to copy in red, the board view hands each finished character to
 * addBitmap, and addBitmap tiles it onto two growing grids kept as stacks of bitmaps. Each
 * recorded character yields one record whose image is the grid after that character. Once all are
 * written, the next button passes the records and final grid to CommentUploadHandler; cancel,
 * board errors and upload success each broadcast the shared intent and finish.
 */
package com.galravo.module_signatureAndComment.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravo.app.R;
import com.galravo.base.log.CLog;
import com.galravo.base.util.DrawableHelper;
import com.galravo.base.util.NorvaRen64Util;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.activity.NorvaRenActivity;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_signatureAndComment.data.UploadSignatureAndCommentData;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.helper.UploadSignatureAndCommentHelper;
import com.galravo.module_signatureAndComment.view.IndependentDevelopmentCommentBoardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class CommentIndependentDevelopmentActivity extends NorvaRenActivity {
    /**
     * The value 21 must stay equal to the case label in CommentUploadHandler.handleMessage, which
     * tests the literal rather than this constant.
     */
    private static final int UPLOAD_COMMENT = 21;
    /**
     * Side of one character cell in pixels. The tiling methods place tiles at multiples of it, not
     * at the tiles' real sizes, so the grid lines up only when each board bitmap is this size.
     */
    private static final int WIDTH_HEIGHT_PER_CHAR = 100;
    /**
     * Cells per row in the backBitmapStack grid, which is the grid shown in ivComment and later
     * saved as the result file.
     */
    private static final int MAX_NUM_PER_LINE = 10;

    private List<short[]> mTraceList;
    private IndependentDevelopmentCommentBoardView idcbv_root;

    /**
     * 清空按钮
     */
    private Button btn_clear;
    /**
     * 下一个按钮
     */
    private Button btn_next;
    /**
     * The prompt to copy, read from the DTO; its length decides when copying ends, and
     * mCommentList holds the same characters for indexing by mCurrentIndex.
     */
    private String mComment;
    private char[] mCommentList;
    private ImageView ivComment;
    private TextView tvSingleComment;
    private TextView tvComment;
    private ImageView ivBack;
    /**
     * 保存为背景的bitmap
     */
    private final Stack<Bitmap> backBitmapStack = new Stack<>();

    /**
     * 保存好要上传的bitmap
     */
    private final Stack<Bitmap> fullBitmapStack = new Stack<>();
    /**
     * Read from the launching intent in initData. It supplies the prompt, the upload identifiers
     * and the temporary file path, and CommentUploadHandler reads it directly.
     */
    SignatureAndCommentDTO signatureAndCommentDTO;

    /**
     * A single intent shared by every exit path (cancel, board error, upload success); each path
     * sets its action and extras on it before sendBroadcast sends it.
     */
    final Intent intent = new Intent();

    /**
     * Newest composite from fullBitmapStack; the upload without trajectories encodes this one
     * image.
     */
    Bitmap fullBitmap = null;

    /**
     * Index of the character being copied. Because every recorded character pushes once onto each
     * stack, it equals the size of both stacks when addBitmap runs, and reaching mComment.length()
     * means copying is complete.
     */
    private int mCurrentIndex = 0;
    /**
     * 上传风险抄录的handler
     */
    final Handler mCommentUploadHandler = new CommentUploadHandler(this, Looper.getMainLooper());

    /**
     * Cursor into uploadSignAndCommentDataList; CommentUploadHandler advances it after each
     * successful upload, starting from the int default of 0.
     */
    int commentUploadIndex;

    /**
     * Assigned by CommentUploadHandler when the upload message is handled; it is null before that.
     */
    UploadSignatureAndCommentHelper uploadCommentHelper;
    /**
     * 存储轨迹的列表
     */
    private List<UploadSignatureAndCommentData> commentDataList;

    /**
     * 单行个数
     */
    private int independentDevelopmentCommentWordsNumberEachLine;

    /**
     * Copy of commentDataList taken when the finish button is pressed, so the handler uploads from
     * a fixed list.
     */
    List<UploadSignatureAndCommentData> uploadSignAndCommentDataList;

    /**
     * Top of backBitmapStack at finish time; the handler writes it to the DTO's temporary JPEG
     * path after a successful upload.
     */
    Bitmap waitToUploadCommentBitmap;

    /**
     * 启动风险抄录页面
     *
     * @param context               上下文环境
     * @param signatureAndCommentDTO dto
     */
    public static void doStartActivity(Context context, SignatureAndCommentDTO signatureAndCommentDTO) {
        // The DTO goes under the same key that initData reads back with getSerializableExtra.
        context.startActivity(new Intent(context, CommentIndependentDevelopmentActivity.class)
                .putExtra("SIGNATURE_AND_COMMENT_DTO", signatureAndCommentDTO));
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each of the three views shares this listener, so the branch is chosen by view id.
            int id = v.getId();
            if (id == R.id.btn_clear) {
                // Clears only the board; characters already recorded stay in the stacks and lists.
                idcbv_root.reset();
            } else if (id == R.id.btn_next) {
                // All characters are recorded: snapshot the records, take the on-screen grid, and
                // let the handler start the upload on the main looper.
                if (mCurrentIndex == mComment.length()) {
                    uploadSignAndCommentDataList = new ArrayList<>();
                    uploadSignAndCommentDataList.addAll(commentDataList);
                    //最后一个抄录的手写图片
                    waitToUploadCommentBitmap = backBitmapStack.peek();
                    mCommentUploadHandler.sendEmptyMessage(UPLOAD_COMMENT);
                } else {
                    // Otherwise the board's nextWord is called; a character is recorded only in
                    // addBitmap, reached from the board's onSuccess callback.
                    idcbv_root.nextWord();
                }
            } else if (id == R.id.iv_back) {
                // Cancel result: type 2 with the cancel text, sent before finish so the listener
                // is told.
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 2)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "风险抄录取消")
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 2)
                        .putExtra("IDENTIFY_NUMBER", signatureAndCommentDTO.getIdentifyNumber());
                sendBroadcast();
                finish();
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_comment_independent_development;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // initData must run before updateView, which reads mComment. initEvent and updateView also
        // dereference the views that initData3 assigns, so those must be set by the time
        // super.onCreate returns.
        initData();
        initEvent();
        updateView();
    }

    private void initData() {
        // Per-row count for fullBitmapStack; whenever it differs from 10 it is used as the divisor
        // in the full-grid tiling methods.
        independentDevelopmentCommentWordsNumberEachLine = MainApplication.getGlobalConfig().getIndependentDevelopmentCommentWordsNumberEachLine();
        signatureAndCommentDTO = (SignatureAndCommentDTO) getIntent().getSerializableExtra("SIGNATURE_AND_COMMENT_DTO");
        mTraceList = new ArrayList<>();
        commentDataList = new ArrayList<>();
        mComment = signatureAndCommentDTO.getSignatureRiskPrompt();
        mCommentList = mComment.toCharArray();
    }

    private void updateView() {
        // Example: prompt "ABC" at index 1 renders "A", a red "B", then "C", and the
        // single-character view shows "B". Past the end, the plain prompt is shown and the single
        // view is emptied.
        if (mCurrentIndex < mComment.length()) {
            String first = mComment.substring(0, mCurrentIndex);
            String second = String.format("%s", mComment.charAt(mCurrentIndex));
            String last = mComment.substring(mCurrentIndex + 1);
            tvComment.setText(Html.fromHtml(first + "<font color='#ED2E28'>" + second + "</font>" + last));
            tvSingleComment.setText(String.valueOf(mComment.charAt(mCurrentIndex)));
        } else {
            tvComment.setText(mComment);
            tvSingleComment.setText("");
        }
    }


    public void initEvent() {
        // The board reports each finished character with its bitmap and track string; only
        // onSuccess records anything.
        idcbv_root.setCallback(new IndependentDevelopmentCommentBoardView.ICommentCallback() {
            @Override
            public void onSuccess(Bitmap bitmap, String result) {
                addBitmap(bitmap, result);
            }

            @Override
            public void onError(String info) {
                // Same broadcast as cancel, but the result text carries the board's reason.
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 2)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "签字失败，原因：" + info)
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 2)
                        .putExtra("IDENTIFY_NUMBER", signatureAndCommentDTO.getIdentifyNumber());
                sendBroadcast();
                finish();
            }
        });
        idcbv_root.setWidthAndHeight(100);
        if (idcbv_root != null) {
            idcbv_root.reset();
            idcbv_root.startInput();
        }
        // Starts a fresh session: index 0, empty stacks, no preview and the default button label.
        mCurrentIndex = 0;
        btn_next.setText("下一个");
        backBitmapStack.clear();
        fullBitmapStack.clear();
        ivComment.setImageBitmap(null);

    }

    @Override
    protected void initViews() {
        btn_next.setOnClickListener(mOnClickListener);
        btn_clear.setOnClickListener(mOnClickListener);
        ivBack.setOnClickListener(mOnClickListener);
    }

    private void addBitmap(Bitmap bitmap, String track) {
        // On the last character (index length-1) the button turns into the finish button and the
        // board stops taking input before the character is recorded. With a 5-character prompt
        // this happens when index 4 arrives.
        if (mCurrentIndex >= mComment.length() - 1) {
            btn_next.setText("完成");
            idcbv_root.stopInput();
        }
        // Characters arriving after the end, for instance once onResume restarts input, are logged
        // and dropped.
        if (mCurrentIndex >= mComment.length()) {
            CLog.e("已经结束抄录");
            return;
        }
        Bitmap background;

        final UploadSignatureAndCommentData data = new UploadSignatureAndCommentData();
        UploadSignatureAndCommentData.UploadSignAndCommentBean characterRecognition = new UploadSignatureAndCommentData.UploadSignAndCommentBean();

        // The record names the character that was expected at this index rather than one
        // recognised from the strokes, and flags whether it is the last.
        characterRecognition.setSignWord(String.valueOf(mCommentList[mCurrentIndex]));
        characterRecognition.setRangeType("transcribing");
        characterRecognition.setLastSign(mCurrentIndex >= mComment.length() - 1);
        characterRecognition.setTracks(track);

        data.setCharacterRecognition(characterRecognition);
        data.setUserRole(String.valueOf(signatureAndCommentDTO.getUserRole()));
        data.setOrderRecordId(String.valueOf(signatureAndCommentDTO.getOrderRecordId()));
        data.setSignatureFile(String.valueOf(signatureAndCommentDTO.getSignatureObject()));
        // The first character starts both grids as itself. Later ones are tiled: when the stack
        // size is a multiple of 10 (say 10 or 20), addBitmapVertical starts a new row; otherwise
        // addBitmapHorizontal extends the current row.
        if (backBitmapStack.isEmpty()) {
            //没有元素直接进，就行
            backBitmapStack.push(bitmap);
            fullBitmapStack.push(bitmap);
            ivComment.setImageBitmap(bitmap);
            this.fullBitmap = bitmap;
            data.setImageBase64(mCurrentIndex <= mComment.length() - 1 ? NorvaRen64Util.bitmap2Base64(fullBitmap, true) : "");
        } else {
            //有元素就去合并画布
            if (backBitmapStack.size() % 10 == 0) {
                //合并
                background = addBitmapVertical(bitmap);
            } else {
                //横输入
                background = addBitmapHorizontal(bitmap);
            }
            // The push keeps the stack size equal to the number of recorded characters, which the
            // tiling methods rely on for their offsets.
            backBitmapStack.push(background);
            ivComment.setImageBitmap(background);
            // With a configured row length of 10 the full grid is the shown grid, so the same
            // composite is reused. Otherwise a second grid is built; with 6 per row, the 7th
            // character (stack size 6) starts its second row.
            if (10 != independentDevelopmentCommentWordsNumberEachLine) {
                //配置文件配置了比较少的字符，这时候就需要解析布局的情况
                if (fullBitmapStack.size() % independentDevelopmentCommentWordsNumberEachLine == 0) {
                    //合并
                    background = addBitmapVerticalForFullBitmap(bitmap);
                } else {
                    //横输入
                    background = addBitmapHorizontalForFullBitmap(bitmap);
                }
                fullBitmapStack.push(background);
                this.fullBitmap = background;
            } else {
                fullBitmapStack.push(background);
                this.fullBitmap = background;
            }
        }


        // The image is the full grid as it stands now, so record i shows characters 0 to i; the
        // trajectory upload sends each record's own image.
        data.setImageBase64(mCurrentIndex <= mComment.length() - 1 ? NorvaRen64Util.bitmap2Base64(fullBitmap, true) : "");

        commentDataList.add(data);

        // Advancing before updateView moves the red highlight to the next character.
        mCurrentIndex++;
        updateView();

    }

    /**
     * 将新的单个字的签字画布加入到画布中
     *
     * @param addAblePaint 签字信息
     * @return 新的签字信息
     */
    private Bitmap addBitmapHorizontal(Bitmap addAblePaint) {

        //previous paint
        Bitmap basePaint = backBitmapStack.peek();

        //add able paint x offset =  backBitmapStack.size()%10*100
        int offsetX = backBitmapStack.size() % MAX_NUM_PER_LINE;
        //add able paint y offset =  backBitmapStack.size()/10*100
        int offsetY = backBitmapStack.size() / MAX_NUM_PER_LINE;
        //new paint canvas bitmap
        Bitmap newPaint = Bitmap.createBitmap(offsetY == 0 ? basePaint.getWidth() + addAblePaint.getWidth() : basePaint.getWidth(),
                Math.max(basePaint.getHeight(), addAblePaint.getHeight()), Bitmap.Config.ARGB_8888);
        // With 3 characters placed, the tile goes to (300, 0) and the canvas widens by the tile's
        // width. With 13 placed it goes to (300, 100) and keeps its width, because the first row
        // already set it. The height is the larger of the two, so only addBitmapVertical grows it.
        Canvas canvas = new Canvas(newPaint);
        //add previous bitmap
        canvas.drawBitmap(basePaint, 0, 0, null);
        //add new bitmap
        canvas.drawBitmap(addAblePaint, offsetX * WIDTH_HEIGHT_PER_CHAR, offsetY * WIDTH_HEIGHT_PER_CHAR, null);
        return newPaint;
    }

    /**
     * 专供需要多行显示的情况使用
     *
     * @param addAblePaint 新增的画布
     * @return 一个新的画布数据
     */
    private Bitmap addBitmapHorizontalForFullBitmap(Bitmap addAblePaint) {

        //previous paint
        Bitmap basePaint = fullBitmapStack.peek();

        //add able paint x offset =  fullBitmapStack.size()%independentDevelopmentCommentWordsNumberEachLine*100
        int offsetX = fullBitmapStack.size() % independentDevelopmentCommentWordsNumberEachLine;
        //add able paint y offset =  fullBitmapStack.size()/independentDevelopmentCommentWordsNumberEachLine*100
        int offsetY = fullBitmapStack.size() / independentDevelopmentCommentWordsNumberEachLine;
        //new paint canvas bitmap
        Bitmap newPaint = Bitmap.createBitmap(offsetY == 0 ? basePaint.getWidth() + addAblePaint.getWidth() : basePaint.getWidth(),
                Math.max(basePaint.getHeight(), addAblePaint.getHeight()), Bitmap.Config.ARGB_8888);
        // Same placement as addBitmapHorizontal, but it uses the configured row length; with 6 per
        // row and 8 placed, the tile lands at (200, 100).
        Canvas canvas = new Canvas(newPaint);
        //add previous bitmap
        canvas.drawBitmap(basePaint, 0, 0, null);
        //add new bitmap
        canvas.drawBitmap(addAblePaint, offsetX * WIDTH_HEIGHT_PER_CHAR, offsetY * WIDTH_HEIGHT_PER_CHAR, null);
        return newPaint;
    }


    /**
     * 将新的单个字的签字画布加入到画布中
     *
     * @param addAblePaint 签字信息
     * @return 新的签字信息
     */
    private Bitmap addBitmapVertical(Bitmap addAblePaint) {

        //previous paint
        Bitmap basePaint = backBitmapStack.peek();

        //add able paint y offset =  backBitmapStack.size()/10*100
        int offsetY = backBitmapStack.size() / MAX_NUM_PER_LINE;
        //new paint canvas bitmap
        Bitmap newPaint = Bitmap.createBitmap(Math.max(basePaint.getWidth(), addAblePaint.getWidth()),
                basePaint.getHeight() + addAblePaint.getHeight(), Bitmap.Config.ARGB_8888);
        // Reached only when the size is a multiple of MAX_NUM_PER_LINE, so the tile always goes to
        // x 0. With 10 placed it lands at (0, 100), and the canvas grows by the tile's height.
        Canvas canvas = new Canvas(newPaint);
        //add previous bitmap
        canvas.drawBitmap(basePaint, 0, 0, null);
        //add new bitmap
        canvas.drawBitmap(addAblePaint, 0, offsetY * WIDTH_HEIGHT_PER_CHAR, null);
        return newPaint;
    }

    /**
     * 专供需要多行显示的情况使用
     *
     * @param addAblePaint 新增的画布
     * @return 一个新的画布数据
     */
    private Bitmap addBitmapVerticalForFullBitmap(Bitmap addAblePaint) {

        //previous paint
        Bitmap basePaint = fullBitmapStack.peek();

        //add able paint y offset =  fullBitmapStack.size()/independentDevelopmentCommentWordsNumberEachLine
        int offsetY = fullBitmapStack.size() / independentDevelopmentCommentWordsNumberEachLine;
        //new paint canvas bitmap
        Bitmap newPaint = Bitmap.createBitmap(Math.max(basePaint.getWidth(), addAblePaint.getWidth()),
                basePaint.getHeight() + addAblePaint.getHeight(), Bitmap.Config.ARGB_8888);
        // Same as addBitmapVertical with the configured row length; with 6 per row and 12 placed,
        // the tile lands at (0, 200).
        Canvas canvas = new Canvas(newPaint);
        //add previous bitmap
        canvas.drawBitmap(basePaint, 0, 0, null);
        //add new bitmap
        canvas.drawBitmap(addAblePaint, 0, offsetY * WIDTH_HEIGHT_PER_CHAR, null);
        return newPaint;
    }


    private Bitmap getFDDSignatureBitmap(Bitmap bmp) {
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();

        int newWidth = 420;
        int newHeight = 12;

        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / bmpWidth;
        float scaleHeight = ((float) newHeight) / bmpHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeight, matrix, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending upload message so handleMessage is not reached from the queue after
        // the activity is destroyed.
        if (mCommentUploadHandler != null) {
            mCommentUploadHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate. Strokes in progress are
        // cleared, but recorded characters, the stacks and mCurrentIndex are kept.
        if (idcbv_root != null) {
            idcbv_root.reset();
            idcbv_root.startInput();
        }
    }

    @Override
    protected void initData3() {
        idcbv_root = findViewById(R.id.idcbv_root);
        btn_clear = findViewById(R.id.btn_clear);
        // One drawable built from the configured main colour becomes the background of both
        // buttons.
        GradientDrawable rectDrawableColor = DrawableHelper.getInstance().getRectDrawableColor(ConfigDataHelper.getInstance().getMainColor(), 5,
                0, 0);
        btn_clear.setBackground(rectDrawableColor);
        btn_next = findViewById(R.id.btn_next);
        btn_next.setBackground(rectDrawableColor);
        ivComment = findViewById(R.id.iv_comment);
        tvSingleComment = findViewById(R.id.tv_single_comment);
        tvComment = findViewById(R.id.tv_comment);

        ivBack = findViewById(R.id.iv_back);
    }

    /**
     * True when the configured input type equals 4; CommentUploadHandler uses it to choose between
     * its two helper upload calls.
     */
    final boolean isMinSheng() {
        return MainApplication.getGlobalConfig().getCustomInputInformationType() == 4;
    }

    /**
     * Sent through the application instance with a receiver permission, so only receivers holding
     * that permission get the result.
     */
    final void sendBroadcast() {
        MainApplication.getInstance().sendBroadcast(this.intent, "com.galravo.gdym.limited.broadcast.receiver.permission");
    }
}
