/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.zenvafen.musicconverter;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Gates LoadingActivity.init behind the write-storage permission: initWithPermissionCheck calls
 * init at once if it is held, else asks the system, whose answer the activity must forward to
 * onRequestPermissionsResult to reach init or onPermissionDenied.
 */
final class LoadingActivityPermissionsDispatcher {
    /**
     * Request code 0 ties the system's answer to this request; any other code is ignored.
     */
    private static final int REQUEST_INIT = 0;
    private static final String[] PERMISSION_INIT = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private LoadingActivityPermissionsDispatcher() {
    }

    static void initWithPermissionCheck(LoadingActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INIT)) {
            target.init();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_INIT, REQUEST_INIT);
        }
    }

    static void onRequestPermissionsResult(LoadingActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INIT:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.init();
                } else {
                    target.onPermissionDenied();
                }
                break;
            default:
                break;
        }
    }
}
