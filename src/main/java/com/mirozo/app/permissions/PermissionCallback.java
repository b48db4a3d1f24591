/*
 * Outcomes PermissionChecker reports: granted, denied, or granted at install below Android 6.0.
 */
package com.mirozo.app.permissions;

public interface PermissionCallback {
    void onPermissionGranted();
    void onPermissionDenied();
    void onLegacyPermissionsGranted();
}
