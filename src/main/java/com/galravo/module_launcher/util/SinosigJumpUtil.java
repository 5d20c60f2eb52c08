/*
 * Helpers for the sinosig entry flow: one opens the login screen with the entry parameters, the
 * other checks the global config for that mode.
 */
package com.galravo.module_launcher.util;

import android.content.Context;
import android.content.Intent;

import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_list.module_orderShow.entity.SinosigParams;
import com.galravo.module_login.ui.LoginActivity;

public class SinosigJumpUtil {
    public static void AfterSinosigVerifySucces(Context context, SinosigParams sinosigParams){
        Intent intent = new Intent(context, LoginActivity.class);
        // The receiving screen must read this Serializable extra under the key messagejson.
        intent.putExtra("messagejson", sinosigParams);
        context.startActivity(intent);
    }


    public static boolean isFromSinosig(){
        return MainApplication.getGlobalConfig().getCustomInputInformationType() == 7;
    }
}
