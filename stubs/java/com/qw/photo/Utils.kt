// Stand-in for CoCo (com.qw.photo), which the registry does not serve: image path and bitmap helpers.
package com.qw.photo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore

object Utils {

    fun uriToImagePath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme == "file") return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(0)
        }
        return null
    }

    fun getBitmapFromFile(path: String): Bitmap? = BitmapFactory.decodeFile(path)
}
