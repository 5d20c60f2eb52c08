/*
 * Keeps outgoing messages in a queue and resends the head every five seconds through
 * RecordManager.sendGroupMessage until a matching incoming message removes it. addMsgQueue
 * enqueues a message and starts the resend timer when none is active. pollMessage drops the head
 * when its message head matches. The timer stops itself and marks the loop free once the queue is
 * empty. msgLock guards the free flag and the queue checks between adds and timer ticks.
 */
package com.galravo.module_recording.module_remote.extension;

import com.galravo.base.helper.StTimerHelper;
import com.galravo.rtc2.utils.MsgFactory;

import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;

public class MessageManager {
    private final RecordManager recordManager;
    // 是否允许启动消息重发循环
    private volatile boolean msgLoopFree = true;
    private final byte[] msgLock = new byte[0];
    private StTimerHelper msgLooperHelper;
    private final LinkedBlockingQueue<String> msgQueue = new LinkedBlockingQueue<>();

    public MessageManager(RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    /**
     * 添加一条消息到消息队列
     *
     * @param msg 消息
     */
    public void addMsgQueue(String msg) {
        synchronized (msgLock) {
            // Compares only with the head, so a message equal to the one being resent is not
            // queued twice, but an equal message further back can still be added.
            if (!msg.equals(msgQueue.peek())) {
                msgQueue.add(msg);
            }
            //每次添加消息，开启定时重发消息机制
            if (msgLoopFree) {
                startLoop();
            }
        }
    }

    public void pollMessage(String msg) {
        String m = msgQueue.peek();
        // Matches by message head only, so an incoming message removes the head even if the bodies
        // differ; a message that does not match leaves the queue unchanged.
        if (Objects.equals(MsgFactory.getMsgHead(msg), MsgFactory.getMsgHead(m))) {
            msgQueue.poll();
        }
    }

    public void startLoop() {
        if (msgQueue.isEmpty()) {
            msgLoopFree = true;
        } else {
            // Ticks every 5000 ms with an effectively unbounded max time, so the loop ends through
            // stopLoop once the queue is empty.
            msgLooperHelper = StTimerHelper.config(recordManager.getContext())
                    .setMaxTime(Integer.MAX_VALUE)
                    .setUnit(5000)
                    .addListener(new StTimerHelper.IStTimerListener() {
                        @Override
                        public void onStart() {
                            synchronized (msgLock) {
                                msgLoopFree = false;
                            }
                        }

                        @Override
                        public void onProgress(int second) {
                            synchronized (msgLock) {
                                if (!recordManager.isFinishing()) {
                                    if (msgQueue.isEmpty()) {
                                        stopLoop();
                                        msgLoopFree = true;
                                    } else {
                                        // 不停的循环发送消息队列里的消息
                                        String msg = MsgFactory.reCreateMsg(recordManager.getCurrentLittlePhaseIdentityNum(), msgQueue.peek());
                                        recordManager.sendGroupMessage(msg);
                                        recordManager.AsyncLoggerMsg(msg);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onCompletion() {

                        }
                    });
            msgLooperHelper.start();
        }
    }

    public void stopLoop() {
        if (msgLooperHelper != null) {
            msgLooperHelper.cancel();
        }
    }

    public void release() {

    }
}
