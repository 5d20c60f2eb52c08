/*
 * Collects signature image paths and their matching DTOs in two static lists, adding one pair per
 * call, and uploads the whole set once enough paths are collected. config keeps one shared
 * instance, and the lists live outside any instance, so they carry over when config builds a new
 * one. The upload runs on the thread pool. It posts message 6 with a non-null result, or message 4
 * when the result is null. onResult sends code 0 to onSuccess and any other code to onFailure.
 * reset empties both lists, so earlier entries do not count toward the next comparison.
 */
package com.galravo.module_signatureAndComment.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.impl.SignatureAndCommentImpl;
import com.galravo.module_signatureAndComment.listener.ISunlifeSignAndCommentsListener;
import com.galravo.module_signatureAndComment.result.UploadSignAndCommentDataResult;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 上传多个签名
 * ================================================
 */
public class SunLifeUploadSignsHelper extends BaseHelper {

    /**
     * Null until addListener is called; uploadSignAndComment calls onLittlePhaseFinish on it
     * without a null check.
     */
    private ISunlifeSignAndCommentsListener mListener;
    /**
     * Static, so every instance config creates shares these lists; index i of this list pairs with
     * index i of mSignAndCommentDtoLists.
     */
    private static List<String> mSignAndCommentBitmapLists = new ArrayList<>();//数据接收
    private static List<SignatureAndCommentDTO> mSignAndCommentDtoLists = new ArrayList<>();
    private static volatile SunLifeUploadSignsHelper mInstance;


    /**
     * Appends to both lists together so their indexes stay paired; there is no duplicate check, so
     * adding the same path twice counts twice.
     */
    private void addSignCommentResult(String path, SignatureAndCommentDTO dto) {
        mSignAndCommentBitmapLists.add(path);
        mSignAndCommentDtoLists.add(dto);
    }

    /**
     * Builds one instance lazily; a call with a different context replaces it with a new instance.
     */
    public static SunLifeUploadSignsHelper config(Context context) {
        // Compares contexts by reference; the outer check skips locking on the common path, and
        // the volatile field makes the inner re-check see a fully built instance.
        if (mInstance == null || mInstance.context != context) {
            synchronized (SunLifeUploadSignsHelper.class) {
                if (mInstance == null || mInstance.context != context) {
                    // The replacement has no listener and must get one through addListener; the
                    // static lists keep their contents.
                    mInstance = new SunLifeUploadSignsHelper(context);
                }
            }
        }
        return mInstance;
    }

    public SunLifeUploadSignsHelper addListener(ISunlifeSignAndCommentsListener listener) {
        super.setListener(listener);
        this.mListener = listener;
        return this;
    }

    private SunLifeUploadSignsHelper(Context context) {
        super(context);
    }

    @Override
    protected void onResult(RootResult rootResult) {
        if (this.mListener != null) {
            // The cast assumes the posted result is an UploadSignAndCommentDataResult.
            UploadSignAndCommentDataResult result = (UploadSignAndCommentDataResult) rootResult;
            if (0L == result.getCode()) {
                mListener.onSuccess(result);
            } else {
                mListener.onFailure(result.getCode(), result.getMsg());
            }
        }
    }

    /**
     * 清空
     */
    public void reset() {
        if (mSignAndCommentDtoLists != null) {
            mSignAndCommentDtoLists.clear();
        }
        if (mSignAndCommentBitmapLists != null) {
            mSignAndCommentBitmapLists.clear();
        }
    }

    /**
     * 上传签名
     *
     * @param path         签名路径
     * @param dto          签名相关实体
     * @param isResultData false：需要先添加本次数据
     */
    public void uploadSignAndComment(String path, SignatureAndCommentDTO dto, boolean isResultData) {
        //需要添加数据
        if (!isResultData) {
            // With isResultData true nothing is added, and the call only re-checks the count
            // already collected and may start the upload.
            addSignCommentResult(path, dto);
        }
        //当手写签名的张数不对等时，不执行上传
        if (mSignAndCommentBitmapLists.size() < dto.getSignNum()) {
            mListener.onLittlePhaseFinish();
            return;
        }
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();
            StThreadPoolUtil.getInstance().execute(() -> {
                SignatureAndCommentImpl dataManager = new SignatureAndCommentImpl(context);
                // The order record id is sent as a string, together with both full lists in their
                // paired order.
                UploadSignAndCommentDataResult result = dataManager.uploadSunLifeSignAndCommentData(String.valueOf(dto.getOrderRecordId()), mSignAndCommentBitmapLists, mSignAndCommentDtoLists);
                if (result == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, result).sendToTarget();
                }
            });
        }
    }


}
