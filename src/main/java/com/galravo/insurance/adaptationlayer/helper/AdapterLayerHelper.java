package com.galravo.insurance.adaptationlayer.helper;

/**
 * 保险适配层基本调用
 */
public class AdapterLayerHelper {

    /**
     * The instance is created when SingleHolder is first loaded, on the first call here.
     */
    public static synchronized AdapterLayerHelper getInstance() {
        return SingleHolder.INSTANCE;
    }

    private static class SingleHolder {
        private static final AdapterLayerHelper INSTANCE = new AdapterLayerHelper();
    }

}
