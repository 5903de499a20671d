/*
 * Shows a toast from any Context, long by default.
 */
package com.app.light.chat.Extensions

import android.content.Context
import android.widget.Toast

fun Context.showToast(message:String,duration: Int = Toast.LENGTH_LONG){
    Toast.makeText(this,message,duration).show()
}
