/*
 * Builds, recognises and reads the '&'-joined text messages that carry session events such as
 * recording start and stop, phase changes, PDF display and paging, AI results, signatures and
 * control transfer. Every message starts with a head constant, usually followed by a
 * millisecond-style long time and then fields whose positions are fixed by the matching create
 * method. The isMsg tests match heads by prefix, and the get methods split the text and read one
 * field by index. reCreateMsg ties these together: it finds the head, reads the old fields and
 * rebuilds the message with a new time. The class holds only constants, so calls can come in any
 * order.
 */
package com.galravo.rtc2.utils;

import android.text.TextUtils;

import com.galravo.base.util.StMathUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 双向音视频构建消息的工厂类
 */
public class MsgFactory {

    /**
     * Field values are joined as they are. Only curPhaseInfo is URL-encoded, so the other string
     * fields keep their intended positions only while they contain no '&'.
     */
    private static final String SEPARATOR = "&";

    /**
     * Heads are matched with startsWith, so a head that begins with another head matches both
     * tests; msgPdfFilePageScroll begins with msgPdfFile, which is why the PDF show and hide tests
     * match on the head plus the separator.
     */
    private static final String MSG_START_RECORD = "msgStartRecord";
    private static final String MSG_PHASE_HIDE_ASR_ANSWER = "msgPhaseHideAsrAnswer";
    private static final String MSG_STOP_RECORD = "msgStopRecord";
    private static final String MSG_PHASE_ACTION = "msgPhaseAction";
    private static final String MSG_PHASE_SHOW_ASR_ANSWER = "msgPhaseShowAsrAnswer";
    private static final String MSG_PHASE_RESTART_FACE_PAIR = "msgPhaseReFacePair";
    private static final String MSG_END_PHASE_ACTION = "msgEndPhaseAction";
    private static final String MSG_PDF_FILE = "msgPdfFile";
    private static final String MSG_PDF_SCROLL = "msgPdfFilePageScroll";
    private static final String MSG_FILE_PAGE_SCROLL = "msgFilePageScroll";
    private static final String MSG_ROLE_INFO = "msgRoleInfo";
    private static final String MSG_REDIO_BTN_STATE="msgRedioBtnState";
    private static final String MSG_SHOW_AGREE_BTN="msgShowAgreeBtn";
    private static final String MSG_JUMP_TO_PAGE_IN_PDF_FILE = "msgJumpToPageInPdfFile";
    private static final String MSG_AI_RESULT_SYNCHRONIZE = "msgAiResultSynchronize";
    private static final String MSG_ANSWER_REPLAY = "msgAnswerReplay";
    private static final String MSG_SIGNATURE_PARAMS = "msgSignatureParams";
    private static final String MSG_STOP_PHASE = "msgStopPhase";
    private static final String MSG_START_PHASE = "msgStartPhase";
    private static final String MSG_TRANSFER_CONTROLLER = "msgTransferController";
    private static final String MSG_SHOW_CONFIRM = "msgShowConfirm";
    private static final String MSG_SIGN_PDF_DOWNLOAD = "msgSignPdfDownload"; //被操作签署pdf文件url下载
    private static final String MSG_SCROLL = "msgH5FilePageScroll"; //h5文档翻页

    /**
     * All members are static, so instances are never needed.
     */
    private MsgFactory() {
    }

    // 开始录像
    public static String createMsgWhenStartRecord(long time) {
        // With time 123 this yields "msgStartRecord&123"; isMsgStartRecord recognises it by
        // prefix.
        return MSG_START_RECORD + SEPARATOR + time;
    }

    // 结束录像
    public static String createMsgWhenStopRecord(long time) {
        return MSG_STOP_RECORD + SEPARATOR + time;
    }

    // 跳转到指定阶段
    public static String createMsgWhenJumpToSpecifiedPhase(long time, int bigPhase, int littlePhase, boolean hasCurPhase, String curPhaseInfo) {
        // Fields are head, time, big phase and little phase at indexes 0 to 3; with time 9, big
        // phase 2 and little phase 1 this gives "msgPhaseAction&9&2&1".
        String result = MSG_PHASE_ACTION + SEPARATOR + time + SEPARATOR + bigPhase + SEPARATOR + littlePhase;
        if (hasCurPhase) {
            // URL-encoding turns any '&' in the phase info into %26, so split keeps it as a single
            // field at index 4; reCreateMsg decodes it before this method encodes it again.
            result = result + SEPARATOR + URLEncoder.encode(curPhaseInfo);
        }
        return result;
    }

    // 隐藏大标签内容
    public static String getMsgHideAsrAnswer() {
        // The message has no time or fields, so reCreateMsg returns this same string unchanged.
        return MSG_PHASE_HIDE_ASR_ANSWER;
    }

    // 展示文稿总标签内容
    public static String createMsgWhenShowAsrAnswer(long time, int bigPhase, int littlePhase) {
        return MSG_PHASE_SHOW_ASR_ANSWER + SEPARATOR + time + SEPARATOR + bigPhase + SEPARATOR + littlePhase;
    }

    // 重新拍摄并切到人脸配对
    public static String createMsgWhenRestartFacePair(long time, int cutCount, int bigPhase, int littlePhase) {
        // Unlike the other phase messages, the cut count sits at index 2, which pushes the big and
        // little phase to indexes 3 and 4.
        return MSG_PHASE_RESTART_FACE_PAIR + SEPARATOR + time + SEPARATOR + cutCount + SEPARATOR + bigPhase + SEPARATOR + littlePhase;
    }

    // 录像结束并跳转到最终页
    public static String createMsgWhenJumpToEndPhase(long time) {
        return MSG_END_PHASE_ACTION + SEPARATOR + time;
    }

    // 打开PDF文件
    public static String createMsgWhenShowPdfFile(long time, String pdfName) {
        // The "1" flag at index 2 is what isMsgShowPdfFile parses, and the name at index 3 is what
        // getPdfFileName returns.
        return MSG_PDF_FILE + SEPARATOR + time + SEPARATOR + "1" + SEPARATOR + pdfName;
    }

    // 签署pdf文件下载
    public static String createSignPdfDownload(long time, int currHead, int currBody) {
        // The two ints land at indexes 2 and 3, the positions reCreateMsg reads back for this
        // head.
        return MSG_SIGN_PDF_DOWNLOAD + SEPARATOR + time + SEPARATOR + currHead + SEPARATOR + currBody;
    }

    // 关闭PDF文件
    public static String createMsgWhenHidePdfFile(long time, String pdfName) {
        // Shares the head with the show message and differs only in the "0" flag at index 2, which
        // isMsgHidePdfFile compares against.
        return MSG_PDF_FILE + SEPARATOR + time + SEPARATOR + "0" + SEPARATOR + pdfName;
    }

    // 跳转到PDF文件的指定页
    public static String createMsgWhenJumpToPageInPdfFile(long time, int bigPhase, int littlePhase,
                                                          int curPage, int behavior) {
        // The page lands at index 4, read by getPdfPage, and the behavior at index 5, read by
        // getPdfPageBehavior.
        return MSG_JUMP_TO_PAGE_IN_PDF_FILE + SEPARATOR + time + SEPARATOR + bigPhase + SEPARATOR +
                littlePhase + SEPARATOR + curPage + SEPARATOR + behavior;
    }

    // 单文件内容轮播当前内容百分比
    public static String createMsgPdfFileScroll(long time, int bigPhase, int littlePhase,
                                                int index, float percentage) {
        // The float is appended through string concatenation, so 0.5f becomes "0.5"; index and
        // percentage are read back as strings by getMsgPdfScrollCurrent (index 4) and
        // getMsgPdfScrollPercent (index 5).
        return MSG_PDF_SCROLL + SEPARATOR + time + SEPARATOR + bigPhase + SEPARATOR + littlePhase + SEPARATOR +
                index + SEPARATOR + percentage;
    }

    // AI识别结果同步
    public static String createMsgWhenAiHasAResult(long time, int bigPhase,
                                                   int littlePhase, int result, String address) {
        // The result lands at index 4, where getAiResult and the isMsgSignResult checks read it,
        // and the address at index 5.
        return MSG_AI_RESULT_SYNCHRONIZE + SEPARATOR + time + SEPARATOR + bigPhase +
                SEPARATOR + littlePhase + SEPARATOR + result + SEPARATOR + address;
    }

    // 问题重播
    public static String createMsgWhenReplaySpecifiedPhase(long time, int bigPhase, int littlePhase) {
        return MSG_ANSWER_REPLAY + SEPARATOR + time + SEPARATOR + bigPhase + SEPARATOR + littlePhase;
    }

    // 签名参数：大主题、小主题、出签结果、签名人、电子签名串
    public static String createMsgSignatureParams(long time, int bigPhase, int littlePhase,
                                                  int result, String signer, String signature) {
        // The signer lands at index 5 and the signature string at index 6; neither is encoded.
        return MSG_SIGNATURE_PARAMS + SEPARATOR + time + SEPARATOR + bigPhase + SEPARATOR + littlePhase + SEPARATOR +
                result + SEPARATOR + signer + SEPARATOR + signature;
    }

    // 停止指定环节
    public static String createMsgStopPhase(long time, int bigPhase, int littlePhase) {
        // Same layout as the start, replay and show-answer messages: head, time, big phase and
        // little phase.
        return MSG_STOP_PHASE + SEPARATOR + time + SEPARATOR + bigPhase + SEPARATOR + littlePhase;
    }

    // 开始指定环节
    public static String createMsgStartPhase(long time, int bigPhase, int littlePhase) {
        return MSG_START_PHASE + SEPARATOR + time + SEPARATOR + bigPhase + SEPARATOR + littlePhase;
    }

    // 控制端转移
    public static String createMsgTransferController(long time, int bigPhase, int littlePhase, String controllerId) {
        // The controller id lands at index 4 and is joined as it is.
        return MSG_TRANSFER_CONTROLLER + SEPARATOR + time + SEPARATOR + bigPhase + SEPARATOR + littlePhase + SEPARATOR + controllerId;
    }

    // 角色信息
    public static String createMsgRoleInfo(long time,int curPhaseId,String currentUserName,String currentUserTel){
        // The phase id lands at index 2, the name at 3 and the tel at 4; getUserRole reads index 2
        // and getUserName reads index 3.
        return MSG_ROLE_INFO + SEPARATOR + time + SEPARATOR + curPhaseId  + SEPARATOR +
                currentUserName + SEPARATOR+ currentUserTel;
    }

    // 弹出确认框
    public static String createMsgShowConfirm(long time, int cur1, int cur2) {
        // cur1 and cur2 sit at indexes 2 and 3, the same places getBigPhaseStep and
        // getLittlePhaseStep read.
        return MSG_SHOW_CONFIRM + SEPARATOR + time + SEPARATOR + cur1 + SEPARATOR + cur2;
    }

    /**
     * 是否是开始录像的消息
     */
    public static boolean isMsgStartRecord(String msg) {
        // TextUtils.isEmpty covers both null and "", so no test in this class throws on those
        // inputs.
        if (TextUtils.isEmpty(msg)) {
            return false;
        }
        // Only the head prefix is checked; field count and field values are not validated here.
        if (msg.startsWith(MSG_START_RECORD)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是结束录像的消息
     */
    public static boolean isMsgStopRecord(String msg) {
        // The prefix msgStopRecord does not begin any other head, so this test cannot collide with
        // another message type.
        if (TextUtils.isEmpty(msg)) {
            return false;
        }
        if (msg.startsWith(MSG_STOP_RECORD)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是信息跳转到指定链路的消息
     */
    public static boolean isMsgPhaseAction(String msg) {
        // No other head begins with msgPhaseAction, so this matches only the jump-to-phase
        // message.
        if (TextUtils.isEmpty(msg)) {
            return false;
        }
        if (msg.startsWith(MSG_PHASE_ACTION)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是隐藏AI结果的消息
     */
    public static boolean isMsgHideAsrAnswer(String msg) {
        // Hide messages are only the bare head, so a prefix match is the whole test.
        if (TextUtils.isEmpty(msg)) {
            return false;
        }
        if (msg.startsWith(MSG_PHASE_HIDE_ASR_ANSWER)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是显示AI话术的消息
     */
    public static boolean isMsgPhaseShowAsrAnswer(String msg) {
        // Matches messages built by createMsgWhenShowAsrAnswer.
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else if (msg.startsWith(MSG_PHASE_SHOW_ASR_ANSWER)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是重新切到人脸配对环节的消息
     */
    public static boolean isMsgPhaseRestartFacePair(String msg) {
        // Matches messages built by createMsgWhenRestartFacePair.
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else if (msg.startsWith(MSG_PHASE_RESTART_FACE_PAIR)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是跳转到最终页的消息
     */
    public static boolean isMsgEndPhaseAction(String msg) {
        // msgEndPhaseAction does not start with msgPhaseAction, so end and jump messages are told
        // apart.
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else if (msg.startsWith(MSG_END_PHASE_ACTION)) {
            return true;
        }
        return false;
    }

    /**
     * Recognises the msgH5FilePageScroll head; no method in this class builds it, and reCreateMsg
     * has no branch for it.
     */
    public static boolean isMsgScroll(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else if (msg.startsWith(MSG_SCROLL)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是展示pdf文件的消息
     */
    public static boolean isMsgShowPdfFile(String msg) {
        // Null or empty text is not a show message.
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else if (msg.startsWith(MSG_PDF_FILE + SEPARATOR)) {
            // Parses the flag at index 2; "msgPdfFile&5&1&a.pdf" gives true. A non-numeric flag
            // makes Integer.parseInt throw NumberFormatException.
            return Integer.parseInt(msg.split(SEPARATOR)[2]) == 1;
        }
        return false;
    }

    /**
     * 是否是签署pdf文件下载的消息
     */
    public static boolean isSignPdfDownload(String msg) {
        // Matches messages built by createSignPdfDownload.
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else if (msg.startsWith(MSG_SIGN_PDF_DOWNLOAD)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是隐藏pdf文件的消息
     */
    public static boolean isMsgHidePdfFile(String msg) {
        // Null or empty text is not a hide message.
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else if (msg.startsWith(MSG_PDF_FILE + SEPARATOR)) {
            // Same parse as isMsgShowPdfFile, but true only for flag 0.
            return Integer.parseInt(msg.split(SEPARATOR)[2]) == 0;
        }
        return false;
    }

    /**
     * 是否是pdf文件切换到指定页的消息
     */
    public static boolean isMsgJumpToPageInPdfFile(String msg){
        // Matches messages built by createMsgWhenJumpToPageInPdfFile.
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else if (msg.startsWith(MSG_JUMP_TO_PAGE_IN_PDF_FILE)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是PDF滚动的消息
     */
    public static boolean isMsgPdfScroll(String msg){
        // Matches msgPdfFilePageScroll but not msgPdfFile&, because the test uses the longer head.
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else if (msg.startsWith(MSG_PDF_SCROLL)) {
            return true;
        }
        return false;
    }

    /**
     * AI给出识别结果,带上识别结果
     */
    public static boolean isMsgAiResultSynchronize(String msg) {
        // Matches every AI result message, whatever its result field holds.
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else if (msg.startsWith(MSG_AI_RESULT_SYNCHRONIZE)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是问题重播的消息
     */
    public static boolean isMsgAnswerReplay(String msg) {
        // Matches messages built by createMsgWhenReplaySpecifiedPhase.
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else if (msg.startsWith(MSG_ANSWER_REPLAY)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是签名消息
     */
    public static boolean isMsgSignatureParams(String msg) {
        // Matches messages built by createMsgSignatureParams.
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else if (msg.startsWith(MSG_SIGNATURE_PARAMS)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是停止指定监护环节的消息
     */
    public static boolean isMsgStopPhase(String msg) {
        // Matches messages built by createMsgStopPhase.
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else if (msg.startsWith(MSG_STOP_PHASE)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是开始指定监护环节的消息
     */
    public static boolean isMsgStartPhase(String msg) {
        // Matches messages built by createMsgStartPhase.
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else if (msg.startsWith(MSG_START_PHASE)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是控制端转移的消息
     */
    public static boolean isMsgTransferController(String msg) {
        // Matches messages built by createMsgTransferController.
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else if (msg.startsWith(MSG_TRANSFER_CONTROLLER)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是弹出对话框的消息
     */
    public static boolean isMsgShowConfirm(String msg) {
        // Matches messages built by createMsgShowConfirm.
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else if (msg.startsWith(MSG_SHOW_CONFIRM)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是同意按钮状态通知
     */
    public static boolean isMsgShowAgreeBtn(String msg){
        // No method here builds msgShowAgreeBtn messages; this only recognises the head.
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else if (msg.startsWith(MSG_SHOW_AGREE_BTN)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是复选框状态通知消息
     */
    public static boolean isMsgRedioBtnState(String msg){
        // No method here builds msgRedioBtnState messages; getCheckBoxState reads their state
        // field.
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else if (msg.startsWith(MSG_REDIO_BTN_STATE)) {
            return true;
        }
        return false;
    }

    /**
     * 获取消息中的地址参数
     */
    public static String getAddress(String msg) {
        // The message needs at least five fields; the value comes from index 4, so the text is
        // split twice.
        if (TextUtils.isEmpty(msg)||msg.split(SEPARATOR).length < 5) {
            return null;
        }
        return msg.split(SEPARATOR)[4];
    }

    /**
     * 获取复选框状态
     */
    public static boolean getCheckBoxState(String msg){
        // Messages with fewer than five fields report false.
        if (TextUtils.isEmpty(msg)||msg.split(SEPARATOR).length < 5) {
            return false;
        }
        // Only a parsed value of exactly 1 at index 4 counts as checked; any other number is
        // false.
        return (Integer.parseInt(msg.split(SEPARATOR)[4])==1);
    }

    /**
     * 获取消息头
     */
    public static String getMsgHead(String msg) {
        // Null or empty text gives null.
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        // Returns the text before the first '&'; a bare head such as the hide-answer message comes
        // back whole.
        return msg.split(SEPARATOR)[0];
    }

    //获取大主题
    public static int getBigPhaseStep(String msg) {
        // Returns 0 when the field is missing, so callers cannot tell a missing field from a real
        // 0.
        if (TextUtils.isEmpty(msg)||msg.split(SEPARATOR).length < 3) {
            return 0;
        }
        return Integer.parseInt(msg.split(SEPARATOR)[2]);
    }

    //获取小主题
    public static int getLittlePhaseStep(String msg) {
        // Returns 0 when fewer than four fields are present.
        if (TextUtils.isEmpty(msg)||msg.split(SEPARATOR).length < 4) {
            return 0;
        }
        return Integer.parseInt(msg.split(SEPARATOR)[3]);
    }

    /**
     * 获取ai识别结果
     */
    public static int getAiResult(String msg) {
        // Returns 0 when fewer than five fields are present; otherwise index 4 is parsed.
        if (TextUtils.isEmpty(msg)||msg.split(SEPARATOR).length < 5) {
            return 0;
        }
        return Integer.parseInt(msg.split(SEPARATOR)[4]);
    }

    /**
     * True only for AI result messages whose index 4 field is the text "5".
     */
    public static boolean isMsgSignResultSuccess(String msg){
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else if (msg.startsWith(MSG_AI_RESULT_SYNCHRONIZE)) {
            String[] split = msg.split(MsgFactory.SEPARATOR);
            if (split.length >= 5) {
                // Compares text, not numbers, so "05" at index 4 would give false.
                return split[4].equals("5");
            }
        }
        return false;
    }

    /**
     * Same as isMsgSignResultSuccess, but matches the text "4".
     */
    public static boolean isMsgSignResultFailure(String msg){
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else if (msg.startsWith(MSG_AI_RESULT_SYNCHRONIZE)) {
            String[] split = msg.split(MsgFactory.SEPARATOR);
            if (split.length >= 5) {
                return split[4].equals("4");
            }
        }
        return false;
    }

    /**
     * At least three fields guarantee two separators, so the second indexOf finds one.
     */
    public static String getTransferControllerMsg(String msg){
        if (TextUtils.isEmpty(msg)||msg.split(SEPARATOR).length < 3) {
            return null;
        }
        // Keeps everything from the second '&' on, which drops the old head and time: "x&7&2&3&op"
        // becomes "msgTransferController&2&3&op".
        return MSG_TRANSFER_CONTROLLER+msg.substring(msg.indexOf("&", msg.indexOf("&") + 1));
    }

    /**
     * Same rule as getTransferControllerMsg: three or more fields, or null.
     */
    public static String getMsgAiResultSynchronizeMsg(String msg){
        if (TextUtils.isEmpty(msg)||msg.split(SEPARATOR).length < 3) {
            return null;
        }
        // With the AI head, "x&7&2&3&1&a" becomes "msgAiResultSynchronize&2&3&1&a".
        return MSG_AI_RESULT_SYNCHRONIZE+msg.substring(msg.indexOf("&", msg.indexOf("&") + 1));
    }

    /**
     * 获取滚动距离
     */
    public static String getScrollDistance(String msg){
        // Null or empty text gives null.
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        // split drops trailing empty strings, so for "a&b&" the last field is "b".
        int lastIndex = msg.split(SEPARATOR).length - 1;
        return msg.split(SEPARATOR)[lastIndex];
    }

    /**
     * 获取PDF页码
     */
    public static int getPdfPage(String msg) {
        // Returns 0 when the page field at index 4 is missing.
        if (TextUtils.isEmpty(msg)||msg.split(SEPARATOR).length < 5) {
            return 0;
        }
        return Integer.parseInt(msg.split(SEPARATOR)[4]);
    }

    /**
     * Returns -1 when index 5 is missing, unlike the other int readers, which default to 0.
     */
    public static int getPdfPageBehavior(String msg) {
        if (TextUtils.isEmpty(msg)||msg.split(SEPARATOR).length < 6) {
            return -1;
        }
        return Integer.parseInt(msg.split(SEPARATOR)[5]);
    }

    /**
     * Returns the name at index 3, or null when fewer than four fields are present.
     */
    public static String getPdfFileName(String msg) {
        if (TextUtils.isEmpty(msg)||msg.split(SEPARATOR).length < 4) {
            return null;
        }
        return msg.split(SEPARATOR)[3];
    }

    /**
     * Returns "" rather than null for empty or other-type messages.
     */
    public static String getMsgPdfScrollCurrent(String msg){
        if (TextUtils.isEmpty(msg)||!msg.startsWith(MSG_PDF_SCROLL)) {
            return "";
        }
        String[] split = msg.split(SEPARATOR);
        // Index 4 holds the scroll index written by createMsgPdfFileScroll; readMsgStrParams gives
        // "" when it is missing.
        return readMsgStrParams(split, 4);
    }

    /**
     * Returns "" for null, empty or non-scroll messages.
     */
    public static String getMsgPdfScrollPercent(String msg){
        if (TextUtils.isEmpty(msg)||!msg.startsWith(MSG_PDF_SCROLL)) {
            return "";
        }
        String[] split = msg.split(SEPARATOR);
        // Index 5 holds the percentage string, for example "0.5".
        return readMsgStrParams(split, 5);
    }

    /**
     * Returns the field at index 5, or null when fewer than six fields are present.
     */
    public static String getCardInfo(String msg) {
        if (TextUtils.isEmpty(msg) || msg.split(SEPARATOR).length < 6) {
            return null;
        }
        return msg.split(SEPARATOR)[5];
    }

    /**
     * Reads index 3, where createMsgRoleInfo places the name.
     */
    public static String getUserName(String msg) {
        if (TextUtils.isEmpty(msg) || msg.split(SEPARATOR).length < 4) {
            return null;
        }
        return msg.split(SEPARATOR)[3];
    }

    /**
     * Reads index 2, where createMsgRoleInfo places the phase id.
     */
    public static String getUserRole(String msg) {
        if (TextUtils.isEmpty(msg) || msg.split(SEPARATOR).length < 3) {
            return null;
        }
        return msg.split(SEPARATOR)[2];
    }


    /**
     * Rebuilds a received message with currTime in place of its old time and keeps its other
     * fields. The head decides the branch, each branch reads fields at the positions its create
     * method writes them, and the matching create method rebuilds the text.
     */
    public static String reCreateMsg(long currTime, String msg) {
        //校验入参合法性
        if (TextUtils.isEmpty(msg)) {
            // Null comes back as null and "" comes back as "".
            return msg;
        }
        // Split once and shared by every branch; the read helpers turn missing indexes into 0 or
        // "".
        String[] msgStepsArr = msg.split(MsgFactory.SEPARATOR);
        // Order matters: the show-PDF test runs before the hide test and both parse the flag. For
        // a phase action, hasCurPhase is true only with five or more fields, and the info is
        // URL-decoded so the creator can encode it once again.
        if (isMsgStartRecord(msg)) {
            // 开始录像
            msg = MsgFactory.createMsgWhenStartRecord(currTime);
        } else if (isMsgStopRecord(msg)) {
            // 结束录像
            msg = MsgFactory.createMsgWhenStopRecord(currTime);
        } else if (isMsgPhaseAction(msg)) {
            // 跳转到指定阶段
            msg = MsgFactory.createMsgWhenJumpToSpecifiedPhase(
                    currTime,
                    readMsgIntParams(msgStepsArr, 2),
                    readMsgIntParams(msgStepsArr, 3),
                    msgStepsArr.length >= 5,
                    URLDecoder.decode(readMsgStrParams(msgStepsArr, 4)));
        } else if (isMsgEndPhaseAction(msg)) {
            // 跳转到最终页
            msg = MsgFactory.createMsgWhenJumpToEndPhase(currTime);
        } else if (isMsgPhaseShowAsrAnswer(msg)) {
            // 大主题&小主题
            msg = MsgFactory.createMsgWhenShowAsrAnswer(
                    currTime,
                    readMsgIntParams(msgStepsArr, 2),
                    readMsgIntParams(msgStepsArr, 3)
            );
        } else if (isMsgShowPdfFile(msg)) {
            // 文件名称
            msg = MsgFactory.createMsgWhenShowPdfFile(
                    currTime,
                    readMsgStrParams(msgStepsArr, 3)
            );
        } else if (isMsgHidePdfFile(msg)) {
            // 文件名称
            msg = MsgFactory.createMsgWhenHidePdfFile(
                    currTime,
                    readMsgStrParams(msgStepsArr, 3)
            );
        } else if (isMsgJumpToPageInPdfFile(msg)) {
            // 大主题&小主题&pageIndex&behavior
            msg = MsgFactory.createMsgWhenJumpToPageInPdfFile(
                    currTime,
                    readMsgIntParams(msgStepsArr, 2),
                    readMsgIntParams(msgStepsArr, 3),
                    readMsgIntParams(msgStepsArr, 4),
                    readMsgIntParams(msgStepsArr, 5)
            );
        } else if (isMsgAiResultSynchronize(msg)) {
            // AI识别结果同步
            msg = MsgFactory.createMsgWhenAiHasAResult(
                    currTime,
                    readMsgIntParams(msgStepsArr, 2),
                    readMsgIntParams(msgStepsArr, 3),
                    readMsgIntParams(msgStepsArr, 4),
                    readMsgStrParams(msgStepsArr, 5)
            );
        } else if (isMsgAnswerReplay(msg)) {
            // 问题重播
            msg = MsgFactory.createMsgWhenReplaySpecifiedPhase(
                    currTime,
                    readMsgIntParams(msgStepsArr, 2),
                    readMsgIntParams(msgStepsArr, 3)
            );
        } else if (isMsgPhaseRestartFacePair(msg)) {
            // cutCount&大主题&小主题
            int reCutCount = 0;
            // The cut count is read from index 2 and stays 0 when that field is missing.
            if (msgStepsArr != null && msgStepsArr.length > 2) {
                reCutCount = StMathUtil.parseInt(msgStepsArr[2]);
            }
            // The phases come from indexes 3 and 4, matching the layout of
            // createMsgWhenRestartFacePair.
            msg = MsgFactory.createMsgWhenRestartFacePair(
                    currTime, reCutCount,
                    readMsgIntParams(msgStepsArr, 3),
                    readMsgIntParams(msgStepsArr, 4)
            );
        } else if (isMsgSignatureParams(msg)) {
            // 大主题&小主题&出签结果&签名人&电子签名串
            msg = MsgFactory.createMsgSignatureParams(
                    currTime,
                    readMsgIntParams(msgStepsArr, 2),
                    readMsgIntParams(msgStepsArr, 3),
                    readMsgIntParams(msgStepsArr, 4),
                    readMsgStrParams(msgStepsArr, 5),
                    readMsgStrParams(msgStepsArr, 6)
            );
        } else if (isMsgStopPhase(msg)) {
            // 大主题&小主题
            msg = MsgFactory.createMsgStopPhase(
                    currTime,
                    readMsgIntParams(msgStepsArr, 2),
                    readMsgIntParams(msgStepsArr, 3)
            );
        } else if (isMsgStartPhase(msg)) {
            // 大主题&小主题
            msg = MsgFactory.createMsgStartPhase(
                    currTime,
                    readMsgIntParams(msgStepsArr, 2),
                    readMsgIntParams(msgStepsArr, 3)
            );
        } else if (isMsgTransferController(msg)) {
            // 大主题&小主题&操作员
            msg = MsgFactory.createMsgTransferController(
                            currTime,
                            readMsgIntParams(msgStepsArr, 2),
                            readMsgIntParams(msgStepsArr, 3),
                            readMsgStrParams(msgStepsArr, 4));
        } else if (isMsgShowConfirm(msg)) {
            // 大主题&小主题
            msg = MsgFactory.createMsgShowConfirm(
                    currTime,
                    readMsgIntParams(msgStepsArr, 2),
                    readMsgIntParams(msgStepsArr, 3)
            );
        }else if (isMsgRoleInfo(msg)){
            // Phase id, name and tel come from indexes 2 to 4, in the order createMsgRoleInfo
            // writes them.
            msg = MsgFactory.createMsgRoleInfo(
                    currTime,
                    readMsgIntParams(msgStepsArr, 2),
                    readMsgStrParams(msgStepsArr, 3),
                    readMsgStrParams(msgStepsArr, 4)
            );
        }else if (isMsgHideAsrAnswer(msg)){
            // Has no time to replace, so the bare head is returned.
            msg = MsgFactory.getMsgHideAsrAnswer();
        }else if (isSignPdfDownload(msg)){
            // Head and body values come from indexes 2 and 3.
            msg = MsgFactory.createSignPdfDownload(
                    currTime,
                    readMsgIntParams(msgStepsArr, 2),
                    readMsgIntParams(msgStepsArr, 3));
        } else {
            // Heads without a branch give null, for example msgPdfFilePageScroll,
            // msgFilePageScroll, msgH5FilePageScroll, msgShowAgreeBtn and msgRedioBtnState.
            msg = null;
        }
        return msg;
    }
    /**
     * Returns 0 when the array is null or too short; otherwise the field goes through
     * StMathUtil.parseInt.
     */
    private static int readMsgIntParams(String[] msgParamsSteps, int index) {
        if (msgParamsSteps != null && msgParamsSteps.length > index) {
            return StMathUtil.parseInt(msgParamsSteps[index]);
        }
        return 0;
    }

    /**
     * 读取数组中对应index的string值给，如果index越界，给空串
     * 此方法用于读取msg分隔的参数列表
     */
    private static String readMsgStrParams(String[] msgParamsSteps, int index) {
        // Because the default is "", a missing field becomes an empty field when reCreateMsg joins
        // or decodes it.
        String retStr = "";
        if (msgParamsSteps != null && msgParamsSteps.length > index) {
            retStr = msgParamsSteps[index];
        }
        return retStr;
    }

    /**
     * Matches messages built by createMsgRoleInfo; reCreateMsg uses it after its other phase
     * tests.
     */
    public static boolean isMsgRoleInfo(String msg){
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else if (msg.startsWith(MSG_ROLE_INFO)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是滚动消息
     */
    public static boolean isMsgFilePageScroll(String msg){
        // No method here builds msgFilePageScroll messages; this only recognises the head.
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else if (msg.startsWith(MSG_FILE_PAGE_SCROLL)) {
            return true;
        }
        return false;
    }

}
