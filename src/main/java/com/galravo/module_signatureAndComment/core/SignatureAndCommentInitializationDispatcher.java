/*
 * Routes one signing or copy request to a concrete implementation, chosen by the signature type
 * and comment type fixed at construction. sign and copy first stamp the DTO with 1 or 2, then pick
 * a service from the type codes. For BJCA codes 11 and 21, the global customInputInformationType
 * also picks one of three CA helper families and a matching service. The instance keeps CA helpers
 * between calls so that a sign and a later copy, or a copy and a later sign, can share one helper.
 * Reuse goes opposite ways: the avivacofco and oldmutual helpers are made at sign and reused at
 * copy, while the manulife helper is made at copy and reused once at sign.
 */
package com.galravo.module_signatureAndComment.core;

import android.content.Context;

import com.galravo.ca.avivacofco.AvivacofcoCaHelper;
import com.galravo.ca.manulife.ManulifeCaHelper;
import com.galravo.ca.oldmutual.OldmutualCaHelper;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.impl.comment.AvivacofcoBJCACommentImpl;
import com.galravo.module_signatureAndComment.impl.comment.IndependentDevelopmentCommentImpl;
import com.galravo.module_signatureAndComment.impl.comment.IndependentDevelopmentH5CommentImpl;
import com.galravo.module_signatureAndComment.impl.comment.ManulifeBJCACommentImpl;
import com.galravo.module_signatureAndComment.impl.comment.OldmutualBJCACommentImpl;
import com.galravo.module_signatureAndComment.impl.comment.SinosigCommentImpl;
import com.galravo.module_signatureAndComment.impl.comment.YiGaoCommentImpl;
import com.galravo.module_signatureAndComment.impl.signature.AvivacofcoBJCASignatureImpl;
import com.galravo.module_signatureAndComment.impl.signature.FDDSignatureImpl;
import com.galravo.module_signatureAndComment.impl.signature.IndependentDevelopmentH5SignatureImpl;
import com.galravo.module_signatureAndComment.impl.signature.IndependentDevelopmentSignatureImpl;
import com.galravo.module_signatureAndComment.impl.signature.ManulifeBJCASignatureImpl;
import com.galravo.module_signatureAndComment.impl.signature.OldmutualBJCASignatureImpl;
import com.galravo.module_signatureAndComment.impl.signature.SinosigSignatureImpl;
import com.galravo.module_signatureAndComment.impl.signature.YiGaoSignatureImpl;
import com.galravo.module_signatureAndComment.service.CommentFoundationFunctionService;
import com.galravo.module_signatureAndComment.service.SignatureFoundationFunctionService;

/**
 * 按签名类型和复述类型分发到具体的签名、复述实现
 */
public class SignatureAndCommentInitializationDispatcher {
    private final Context context;
    private final int signatureType;                          // 签名类型
    private final int commentType;                            // 复述类型
    /**
     * These service fields are not cleared between calls. A type code with no matching case
     * therefore runs whatever service an earlier call stored; on a first call it stays null and
     * nothing runs.
     */
    private CommentFoundationFunctionService commentFoundationFunctionService;
    private SignatureFoundationFunctionService signatureFoundationFunctionService;

    /**
     * These hold helpers created at sign time (avivacofco, oldmutual) or copy time (manulife) so
     * the other operation can pick them up later.
     */
    private AvivacofcoCaHelper avivacofcoCaHelper = null;
    private OldmutualCaHelper oldmutualCaHelper = null;
    private ManulifeCaHelper manulifeCaHelper = null;
    /**
     * Starts true, so a sign before any copy builds a new manulife helper. copy sets it false, and
     * a sign that reuses the helper sets it back to true.
     */
    private boolean iaManulifeCaHelperNeedReset = true;// 是否需要重新实例化ManulifeCaHelper

    /**
     * The type codes are final, so each instance always dispatches the same way; a different code
     * needs a new dispatcher.
     */
    public SignatureAndCommentInitializationDispatcher(Context context, int signatureType, int commentType) {
        this.context = context;
        this.signatureType = signatureType;
        this.commentType = commentType;
    }

    /**
     * avivacofco 获取实例化的ca工具
     *
     * @param isSign                1签名 2复述
     * @param signatureAndCommentDTO
     */
    private AvivacofcoCaHelper getAvivacofcoCaHelper(int isSign, SignatureAndCommentDTO signatureAndCommentDTO) {
        // A sign always builds a new helper and replaces the stored one. A copy reuses the stored
        // helper unless none exists or the DTO asks for a reset. A helper built at copy time is
        // returned but not stored, so it never replaces the sign-time helper.
        AvivacofcoCaHelper avivacofcoCaHelper = null;
        if (isSign == 1) {              // 签名时重新实例化并保存
            avivacofcoCaHelper = new AvivacofcoCaHelper(context,
                    signatureAndCommentDTO.getBusinessId(),
                    signatureAndCommentDTO.getChannel(),
                    signatureAndCommentDTO.getEncryptionMode(),
                    signatureAndCommentDTO.getSystemSource());
            this.avivacofcoCaHelper = avivacofcoCaHelper;
        } else {                        // 复述时优先复用签名时的实例
            if (this.avivacofcoCaHelper == null || signatureAndCommentDTO.isCaHelperNeedReset()) {      // 没有实例或需要重置时重新实例化
                avivacofcoCaHelper = new AvivacofcoCaHelper(context,
                        signatureAndCommentDTO.getBusinessId(),
                        signatureAndCommentDTO.getChannel(),
                        signatureAndCommentDTO.getEncryptionMode(),
                        signatureAndCommentDTO.getSystemSource());
            } else {
                avivacofcoCaHelper = this.avivacofcoCaHelper;  // 把之前实例化好的赋值就行了
            }
        }
        return avivacofcoCaHelper;
    }

    /**
     * manulife 获取实例化的ca工具
     *
     * @param isSign                1签名 2复述
     * @param signatureAndCommentDTO
     */
    private ManulifeCaHelper getManulifeCaHelper(int isSign, SignatureAndCommentDTO signatureAndCommentDTO) {
        // Reuse happens only after a copy has stored a helper and cleared the flag, and only if
        // the DTO asks for no reset. For example, copy then sign shares one helper; a second sign
        // finds the flag true and builds a new one. The DTO reset flag is never checked on the
        // copy side.
        ManulifeCaHelper manulifeCaHelper = null;
        if (isSign == 1) {              // 签名时若复述已实例化且无需重置,就复用复述时的实例
            if (!iaManulifeCaHelperNeedReset && this.manulifeCaHelper != null && !signatureAndCommentDTO.isCaHelperNeedReset()) {
                manulifeCaHelper = this.manulifeCaHelper;
                iaManulifeCaHelperNeedReset = true;// 更改标记
            } else {
                manulifeCaHelper = new ManulifeCaHelper(context, signatureAndCommentDTO.getBusinessId()
                        , signatureAndCommentDTO.getChannel(), signatureAndCommentDTO.getEncryptionMode());
                // Clearing the stored helper stops a stale copy-time helper from being handed out
                // to a later sign.
                this.manulifeCaHelper = null;
            }
        } else {                        // 复述时重新实例化,并把标记更改为false
            iaManulifeCaHelperNeedReset = false;// 更改标记
            manulifeCaHelper = new ManulifeCaHelper(context, signatureAndCommentDTO.getBusinessId(),
                    signatureAndCommentDTO.getChannel(), signatureAndCommentDTO.getEncryptionMode());
            this.manulifeCaHelper = manulifeCaHelper; // 把已经实例化好的赋值给成员变量.
        }
        return manulifeCaHelper;
    }

    /**
     * oldmutual 获取实例化的ca工具
     *
     * @param isSign                1签名 2复述
     * @param signatureAndCommentDTO
     */
    private OldmutualCaHelper getOldmutualCaHelper(int isSign, SignatureAndCommentDTO signatureAndCommentDTO) {
        // Same lifecycle as the avivacofco helper: built and stored at sign, reused at copy unless
        // missing or a reset is requested.
        OldmutualCaHelper oldmutualCaHelper = null;
        if (isSign == 1) {              // 签名时重新实例化并保存
            oldmutualCaHelper = new OldmutualCaHelper(context,
                    signatureAndCommentDTO.getBusinessId(),
                    signatureAndCommentDTO.getChannel(),
                    signatureAndCommentDTO.getEncryptionMode());
            this.oldmutualCaHelper = oldmutualCaHelper;
        } else {                        // 复述时优先复用签名时的实例
            if (this.oldmutualCaHelper == null || signatureAndCommentDTO.isCaHelperNeedReset()) {     // 没有实例或需要重置时重新实例化
                oldmutualCaHelper = new OldmutualCaHelper(context,
                        signatureAndCommentDTO.getBusinessId(),
                        signatureAndCommentDTO.getChannel(),
                        signatureAndCommentDTO.getEncryptionMode());
            } else {
                oldmutualCaHelper = this.oldmutualCaHelper;  // 把之前实例化好的赋值就行了
            }
        }
        return oldmutualCaHelper;
    }

    /**
     * 复述
     */
    public void copy(SignatureAndCommentDTO signatureAndCommentDTO) {
        // Sets the DTO's mode before any implementation runs, so services can tell a copy from a
        // signature.
        signatureAndCommentDTO.setSignatureAndCommentType(2);
        switch (commentType) {
            case 21: {    // BJCA融合版的复述
                // 仅在配置类型为6时要求重新初始化CA
                signatureAndCommentDTO.setCaHelperNeedReset(MainApplication.getGlobalConfig().getCustomInputInformationType() == 6);
                // The reset flag must be set before the getter runs, because the avivacofco and
                // oldmutual getters read it. Here it is true only for type 6, so types 2 and 3
                // reuse the sign-time helper. Any type other than 2, 3 or 6 sets no service in
                // this case.
                int customInputInformationType = MainApplication.getGlobalConfig().getCustomInputInformationType();
                if (customInputInformationType == 2) {
                    signatureAndCommentDTO.setAvivacofcoCaHelper(getAvivacofcoCaHelper(2, signatureAndCommentDTO));
                    commentFoundationFunctionService = new AvivacofcoBJCACommentImpl(context);
                } else if (customInputInformationType == 3) {
                    signatureAndCommentDTO.setOldmutualCaHelper(getOldmutualCaHelper(2, signatureAndCommentDTO));
                    commentFoundationFunctionService = new OldmutualBJCACommentImpl(context);
                } else if (customInputInformationType == 6) {
                    signatureAndCommentDTO.setManulifeCaHelper(getManulifeCaHelper(2, signatureAndCommentDTO));
                    commentFoundationFunctionService = new ManulifeBJCACommentImpl(context);
                }
                break;
            }
            // Codes 22 to 25 only turn off trajectory upload and create a fresh implementation;
            // they take no CA helper.
            case 22:    // 独立开发版复述
                signatureAndCommentDTO.setNeedUploadTrajectory(false);
                commentFoundationFunctionService = new IndependentDevelopmentCommentImpl(context);
                break;
            case 23:
                signatureAndCommentDTO.setNeedUploadTrajectory(false);
                commentFoundationFunctionService = new YiGaoCommentImpl(context);
                break;
            case 24:
                signatureAndCommentDTO.setNeedUploadTrajectory(false);
                commentFoundationFunctionService = new SinosigCommentImpl(context);
                break;
            case 25:
                signatureAndCommentDTO.setNeedUploadTrajectory(false);
                commentFoundationFunctionService = new IndependentDevelopmentH5CommentImpl(context);
                break;
        }
        // Runs the service chosen above, or one kept from an earlier call when the code matched
        // nothing.
        if (commentFoundationFunctionService != null) {
            commentFoundationFunctionService.copy(signatureAndCommentDTO);
        }
    }

    /**
     * 签名
     */
    public void sign(SignatureAndCommentDTO signatureAndCommentDTO) {
        // Marks the DTO as a signature so the implementation follows the sign path.
        signatureAndCommentDTO.setSignatureAndCommentType(1);
        switch (signatureType) {
            case 11: {    // BJCA融合版的签名
                // 配置类型为2或3时要求重新初始化CA
                signatureAndCommentDTO.setCaHelperNeedReset(MainApplication.getGlobalConfig().getCustomInputInformationType() == 2 || MainApplication.getGlobalConfig().getCustomInputInformationType() == 3);
                // For types 2 and 3 the flag is set to true, but their sign-side getters do not
                // read it. For type 6 it is false, which lets getManulifeCaHelper reuse the helper
                // from a preceding copy.
                int customInputInformationType = MainApplication.getGlobalConfig().getCustomInputInformationType();
                if (customInputInformationType == 2) {
                    signatureAndCommentDTO.setAvivacofcoCaHelper(getAvivacofcoCaHelper(1, signatureAndCommentDTO));
                    signatureFoundationFunctionService = new AvivacofcoBJCASignatureImpl(context);
                } else if (customInputInformationType == 3) {
                    signatureAndCommentDTO.setOldmutualCaHelper(getOldmutualCaHelper(1, signatureAndCommentDTO));
                    signatureFoundationFunctionService = new OldmutualBJCASignatureImpl(context);
                } else if (customInputInformationType == 6) {
                    signatureAndCommentDTO.setManulifeCaHelper(getManulifeCaHelper(1, signatureAndCommentDTO));
                    signatureFoundationFunctionService = new ManulifeBJCASignatureImpl(context);
                }
                break;
            }
            case 12:    // 独立开发版签名
                signatureAndCommentDTO.setNeedUploadTrajectory(false);
                signatureFoundationFunctionService = new IndependentDevelopmentSignatureImpl(context);
                break;
            case 14:
                signatureAndCommentDTO.setNeedUploadTrajectory(false);
                signatureFoundationFunctionService = new YiGaoSignatureImpl(context);
                break;
            case 15:
                signatureAndCommentDTO.setNeedUploadTrajectory(false);
                signatureFoundationFunctionService = new SinosigSignatureImpl(context);
                break;
            // Code 13 is listed after 14 and 15; order of cases in a switch does not affect which
            // one is chosen.
            case 13:
                signatureAndCommentDTO.setNeedUploadTrajectory(false);
                signatureFoundationFunctionService = new FDDSignatureImpl(context);
                break;
            case 16:
                signatureAndCommentDTO.setNeedUploadTrajectory(false);
                signatureFoundationFunctionService = new IndependentDevelopmentH5SignatureImpl(context);
                break;
        }
        // Same rule as in copy: a stale service from an earlier sign runs if no case matched this
        // time.
        if (signatureFoundationFunctionService != null) {
            signatureFoundationFunctionService.sign(signatureAndCommentDTO);
        }
    }
}
