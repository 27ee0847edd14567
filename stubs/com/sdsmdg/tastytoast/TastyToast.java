package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the TastyToast library, which no registry here serves: a plain Toast, whatever the
 * type.
 */
public class TastyToast {
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    public static final int WARNING = 3;

    public static Toast makeText(Context context, String text, int length, int type) {
        // Built only, not shown, unlike the library's makeText, which shows the toast itself.
        return Toast.makeText(context, text, length);
    }
}
