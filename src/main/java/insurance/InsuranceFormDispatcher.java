/*
 * Static hooks for the stages of a form-data listener: start, a form bean with its view type, and
 * end. Every body is empty, so nothing reaches the listener.
 */
package insurance;

import com.galravo.base.db.entity.FormBean;
import com.galravo.insurance.listener.OnFormDataListener;

/**
 * 保险表单监听
 */
public final class InsuranceFormDispatcher {
    public static void notifyFormStart(OnFormDataListener listener) {}
    public static void notifyFormData(OnFormDataListener listener, FormBean bean, String viewType) {}
    public static void notifyFormEnd(OnFormDataListener listener) {}
}
