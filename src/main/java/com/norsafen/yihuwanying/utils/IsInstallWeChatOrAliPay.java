/*
 * Reports whether particular apps are installed by looking up their package names with the
 * PackageManager.
 */
package com.norsafen.yihuwanying.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 判断是否安装了微信 / 支付宝
 */
public class IsInstallWeChatOrAliPay {

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean checkAliPayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    private static boolean isInstalled(Context context, String pkg) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, so reaching the
            // return means it is installed. Flags 0 requests no extra package data.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
