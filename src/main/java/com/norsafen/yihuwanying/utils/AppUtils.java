/*
 * Static helpers for starting activities by class, with optional extras, a request code or
 * finishing the caller afterwards. Also checks a phone number, showing a toast through ToastUtils
 * when it fails, and hides the soft keyboard for a view.
 */
package com.norsafen.yihuwanying.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 页面跳转、输入法等通用方法
 */
public class AppUtils {

    public static void jump2Next(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // An activity started from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK or the platform throws. An Activity context keeps the new page in
        // its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void jump2Next(Activity activity, Class<?> cls, Bundle bundle) {
        // Delegates with isFinish false, so the calling page stays on the back stack.
        jump2Next(activity, cls, bundle, false);
    }

    /**
     * @param isFinish true时跳转后结束当前页面
     */
    public static void jump2Next(Activity activity, Class<?> cls, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        // finish runs only after startActivity, so the current page closes once the next one has
        // been launched; a null bundle just sends no extras.
        if (isFinish) {
            activity.finish();
        }
    }

    /**
     * @param isFinish true时跳转后结束当前页面
     */
    public static void jumpForResult(Activity activity, Class<?> cls, int requestCode, boolean isFinish) {
        // The intent carries no extras; the request code comes back in the caller's
        // onActivityResult.
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
        if (isFinish) {
            activity.finish();
        }
    }

    /**
     * 校验手机号，不合法时提示
     */
    public static boolean checkPhone(String phone) {
        // Null, empty and any string rejected by StringUtils.isMobileNumber all fail with the same
        // toast and return false.
        if (!StringUtils.isMobileNumber(phone)) {
            ToastUtils.showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    public static void hideSoftInput(View view) {
        // Uses the given view's window token; if the input method service is unavailable the call
        // does nothing, and flags 0 asks for no special hide behaviour.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
