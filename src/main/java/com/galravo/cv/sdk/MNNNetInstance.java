/*
 * Java wrapper over the MNN engine's net, session and tensor handles. A net is built from model
 * bytes, and a session is created from it with a backend and thread count. Tensors are taken from
 * the session: the input is reshaped, the session resized and then run, and outputs are read as
 * floats. release clears the net, and any later createSession throws.
 */
package com.galravo.cv.sdk;

import com.galravo.cv.engine.MnnEngine;
import com.galravo.cv.entity.MNNForwardType;

/**
 * MNN网络封装：模型 -> 会话(Session) -> 张量(Tensor)，推理由MNN引擎完成
 */
public class MNNNetInstance {

    private MnnEngine.Net net;

    private MNNNetInstance(MnnEngine.Net net) {
        this.net = net;
    }

    /**
     * 由模型文件内容创建网络
     *
     * @return 网络，模型为空或无法加载时为null
     */
    public static MNNNetInstance createFromBuffer(byte[] modelBuffer) {
        MnnEngine.Net net = MnnEngine.createNet(modelBuffer);
        return net == null ? null : new MNNNetInstance(net);
    }

    public Session createSession(Config config) {
        if (net == null) {
            // Stops a session being built from a net that has been released.
            throw new IllegalStateException("MNNNetInstance已释放");
        }
        Config sessionConfig = config == null ? new Config() : config;
        // A null config means CPU with four threads.
        return new Session(net.createSession(sessionConfig.forwardType, sessionConfig.numThread));
    }

    public void release() {
        if (net != null) {
            net.release();
            // Clearing the field makes a second release do nothing.
            net = null;
        }
    }

    /**
     * 会话配置
     */
    public static class Config {
        public int forwardType = MNNForwardType.FORWARD_CPU.getType();
        public int numThread = 4;
    }

    public static class Session {
        private final MnnEngine.Session session;

        private Session(MnnEngine.Session session) {
            this.session = session;
        }

        public void run() {
            session.run();
        }

        /**
         * @param name 输入名，null为默认输入
         */
        public Tensor getInput(String name) {
            // Each call wraps a new Tensor object around the handle the engine returns.
            return new Tensor(session.getInput(name));
        }

        /**
         * @param name 输出名，null为默认输出
         */
        public Tensor getOutput(String name) {
            return new Tensor(session.getOutput(name));
        }

        /**
         * 输入张量尺寸改变后重新分配
         */
        public void reshape() {
            // Call after reshaping an input tensor and before run, so the session adapts to the
            // new input size.
            session.resize();
        }

        /**
         * MNNNetInstance.release does not call this, so each session has to be released on its
         * own.
         */
        public void release() {
            session.release();
        }

        public static class Tensor {
            private final MnnEngine.Tensor tensor;

            private Tensor(MnnEngine.Tensor tensor) {
                this.tensor = tensor;
            }

            /**
             * Package-private so MNNImageProcess can pass the raw engine tensor into conversion.
             */
            MnnEngine.Tensor engineTensor() {
                return tensor;
            }

            public int[] getDimensions() {
                return tensor.getDimensions();
            }

            public void reshape(int[] dims) {
                tensor.reshape(dims);
            }

            public float[] getFloatData() {
                return tensor.getFloatData();
            }
        }
    }
}
