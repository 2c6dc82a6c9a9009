/*
 * Stateless helpers shared by the activity and fragment bases: denied filters out the permissions
 * still missing, allGranted judges a result array, and isFromFragment tells the activity which
 * results to leave to a fragment.
 */
package com.norsafen.yihuwanying.base.basemvp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类共用的运行时权限判断
 */
final class Permissions {

    private Permissions() {
    }

    /**
     * @return 尚未授予的权限（全部已授予时为空数组）
     */
    static String[] denied(Context context, String... permissions) {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        return list.toArray(new String[0]);
    }

    static boolean allGranted(int[] grantResults) {
        // Null or empty results count as failure, so an interrupted request reports
        // onPermissionFail.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 支持库把 Fragment 发起的请求码编码进高 16 位；这类结果交给 Fragment 自己处理
     */
    static boolean isFromFragment(int requestCode) {
        // An activity code such as 100 masks to 0 and is handled by the activity.
        return (requestCode & 0xffff0000) != 0;
    }
}
