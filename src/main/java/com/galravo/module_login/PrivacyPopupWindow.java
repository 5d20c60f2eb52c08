/*
 * Shows a popup with a web page, a title, and cancel and confirm buttons. onCreateView() inflates
 * the content and wires both buttons to this class. loadData() then needs the cached webView,
 * title and confirm views, so it belongs after the view is created. Each button posts its own
 * event on the app event bus and then closes the popup.
 */
package com.galravo.module_login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galravo.ai.R;
import com.galravo.base.util.DrawableHelper;
import com.galravo.base.util.event.StEventBusUtils;
import com.galravo.base.util.event.StMsgEvent;
import com.galravo.base.widget.popup.BasePopupWindow;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.view.CustomWebView;

/**
 * description：隐私条款弹窗
 */
public class PrivacyPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private final Context mContext;
    private TextView tvCancel;
    private TextView tvConfirm;
    private CustomWebView webView;
    private TextView tvTitle;

    public PrivacyPopupWindow(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View onCreateView(Context context, ViewGroup container) {
        // The layout and the webView id come from the app's R, while the buttons and title come
        // from com.galravo.ai.R.
        View view = LayoutInflater.from(context).inflate(com.galravo.app.R.layout.pop_privacy_layout, container, false);
        webView = view.findViewById(com.galravo.app.R.id.webView);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvConfirm = view.findViewById(R.id.tvConfirm);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        return view;
    }

    /**
     * Resumes the web view, loads the URL, asks the page to reload, then recolours the confirm
     * button and sets the title.
     */
    public void loadData(String title, String url) {

        if (webView != null) {
            webView.onResume();
            webView.loadUrl(url);
        }
        // Asks the page to reload itself through a JavaScript call, on top of the loadUrl above.
        webView.evaluateJavascript("javascript:window.location.reload(true)", null);

        // Read again on each call, so the confirm button follows the current theme.
        int themeColor = ConfigDataHelper.getInstance().getMainColor();
        tvConfirm.setBackground(DrawableHelper.getInstance().getRectDrawableColor(themeColor,6,0,0));
        tvTitle.setText(title);

    }

    @Override
    public void onClick(View v) {
        // A click from any other view only dismisses the popup.
        int id = v.getId();
        if(id == R.id.tvCancel){
            StEventBusUtils.post(new StMsgEvent(2011));//不同意视为退出
        }else if(id == R.id.tvConfirm){
            StEventBusUtils.post(new StMsgEvent(2010));//同意隐私条款
        }
        // Runs after the event is posted for either button, so the event is sent before the popup
        // closes.
        dismiss();
    }
}
