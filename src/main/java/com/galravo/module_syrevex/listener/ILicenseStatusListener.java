package com.galravo.module_syrevex.listener;

/**
 * Unlike the other listeners, this one does not extend INorvaRenListener, and its failure code is a
 * long.
 */
public interface ILicenseStatusListener {
    void finishActivity();
    void onSuccess(int status);
    void onStart();
    void onFailure(long code, String msg);
    void toCreateOrder();
}
