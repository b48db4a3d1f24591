/*
 * Checks runtime permissions against the given Context, either storage together with camera or
 * phone calls. The has methods return the result as a boolean; the request methods run the same
 * check and report it through PermissionCallback, and neither prompts the user. Below Android 6.0
 * (API 23) permissions are granted at install, so the has methods return true and the request
 * methods call onLegacyPermissionsGranted.
 */
package com.mirozo.app.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionChecker {

    private Context context;
    private PermissionCallback callback;

    public PermissionChecker(PermissionCallback callback, Context context){
        this.callback = callback;
        this.context = context;
    }

    public boolean hasStoragePermissions(){
        // All three must be granted; CAMERA denied with both storage permissions granted still
        // gives false.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                || 
                (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    public boolean hasCallPermission(){
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                ||
                (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
    }

    public void requestStoragePermissions(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Any one of the three missing reports denied, so the callback cannot tell which
            // permission it was.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    callback.onPermissionDenied();
            }else{
                callback.onPermissionGranted();
            }
        }else{
            callback.onLegacyPermissionsGranted();
        }
    }

    public void requestCallPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only CALL_PHONE is checked, and the result goes to the same callback methods the
            // storage check uses.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                 callback.onPermissionDenied();
            }else{
                callback.onPermissionGranted();
            }
        }else{
            callback.onLegacyPermissionsGranted();
        }
    }
}
