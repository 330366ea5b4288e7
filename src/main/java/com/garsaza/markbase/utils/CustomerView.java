/*
 * Shows a plain short system Toast, built anew on each call.
 */
package com.garsaza.markbase.utils;

import android.content.Context;
import android.widget.Toast;

public class CustomerView {
    public static void showToast(Context context,String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
