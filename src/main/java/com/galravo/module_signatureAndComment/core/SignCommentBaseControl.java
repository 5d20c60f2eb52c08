/*
 * Builds the launch paths for signing and for restating a prompt, which the dispatcher below calls
 * "copy". It can open native screens, open a web view with a built URL, or just return the URL for
 * remote recording. buildSignCommentUrl picks the scene and content from signatureType: 1 means a
 * signature, and any other value means copy. startSignComment and startRemoteSignComment both go
 * through that method and differ only in the isRemote flag. preSign and initSign are hooks that
 * subclasses override; the base versions do almost nothing.
 */
package com.galravo.module_signatureAndComment.core;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.galravo.module_base.activity.NorvaRenActivity;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_recording.module_remote.helper.InitSignHelper;
import com.galravo.module_signatureAndComment.activity.CommentIndependentDevelopmentActivity;
import com.galravo.module_signatureAndComment.activity.SignatureIndependentDevelopmentActivity;
import com.galravo.module_signatureAndComment.activity.ThirdPartWebViewShowSignatureAndCommentActivity;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.impl.base.SignCommentSyncImpl;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public class SignCommentBaseControl {

    protected final NorvaRenActivity activity;
    protected final boolean remoteMode; // 远程录制模式

    public SignCommentBaseControl(NorvaRenActivity activity, boolean remoteMode) {
        this.activity = activity;
        this.remoteMode = remoteMode;
    }

    /**
     * The content parameter comes from the signature prompt for type 1, or from the risk prompt
     * otherwise. Only the copy branch sets a scene, so a signature URL carries whatever scene the
     * builder uses by default.
     */
    protected String buildSignCommentUrl(@NonNull SignatureAndCommentDTO signatureAndCommentDTO, boolean isRemote) {
        SignCommentSyncImpl.SignCommentBuilder builder = new SignCommentSyncImpl.SignCommentBuilder(String.valueOf(signatureAndCommentDTO.getOrderRecordId()));
        Map<String, String> otherMap = new HashMap<>(); // 用于设置web页面中的js方法的参数
        if (signatureAndCommentDTO.getSignatureType() == 1) {
            otherMap.put("content", signatureAndCommentDTO.getSignaturePrompt());
        } else {
            otherMap.put("content", signatureAndCommentDTO.getSignatureRiskPrompt());
            // For example, signatureType 2 puts the risk prompt into content, sets scene
            // "situCopy" and marks copy mode.
            builder.setScene("situCopy").setCopy();
        }
        if (isRemote) { // 远程录制
            builder.setRemote(signatureAndCommentDTO.getRemoteRoomInfo());
        }
        builder.builderOther(otherMap);
        return builder.buildUrl();
    }

    /**
     * 作用：直接启动本地签署或者是本地复述
     */
    public void startIndependentSignComment(@NonNull SignatureAndCommentDTO signatureAndCommentDTO) {
        // Both branches turn off trajectory upload before starting their activity, so the native
        // screens never receive the DTO with upload still on.
        if (signatureAndCommentDTO.getSignatureType() == 1) {     // 独立开发版的常规签名
            signatureAndCommentDTO.setNeedUploadTrajectory(false);
            SignatureIndependentDevelopmentActivity.doStartActivity(activity, signatureAndCommentDTO);
        } else {                                        // 独立开发版的复述
            signatureAndCommentDTO.setNeedUploadTrajectory(false);
            CommentIndependentDevelopmentActivity.doStartActivity(activity, signatureAndCommentDTO);
        }
    }

    /**
     * 作用：启动webView签署
     */
    public void startSignComment(@NonNull SignatureAndCommentDTO signatureAndCommentDTO) {
        // Passes isRemote false on purpose; the remote path is startRemoteSignComment, which
        // returns the URL instead of launching.
        signatureAndCommentDTO.setDestinationUrl(buildSignCommentUrl(signatureAndCommentDTO, false));
        ThirdPartWebViewShowSignatureAndCommentActivity.doStartActivity(activity, signatureAndCommentDTO);
    }

    /**
     * The base hook approves straight away and ignores order and littlePhase. A null consumer is
     * skipped rather than called.
     */
    public void preSign(Order order, LittlePhase littlePhase, Consumer<Boolean> consumer) {
        if (consumer != null) consumer.accept(true);
    }

    public void initSign(Order order, Video video, InitSignHelper initSignHelper) {
        // Only the order record id, as a string, reaches the helper; video is not used here.
        initSignHelper.initSign(String.valueOf(order.getOrderRecordId()));
    }

    /**
     * Does not launch anything: the caller receives the remote-mode URL and decides where to load
     * it.
     */
    public String startRemoteSignComment(@NonNull SignatureAndCommentDTO signatureAndCommentDTO) {
        return buildSignCommentUrl(signatureAndCommentDTO, true);
    }
}
