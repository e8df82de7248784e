/*
 * Builds share objects for files, links and images coming from content URIs or URLs. Each method
 * returns null when it cannot find the needed info.
 */
package org.sydetix.dao.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.FileProvider7;
import org.telegram.sgnet.SGMediaObject;

public class ShareFileUtils {
    public static SGMediaObject.File createShareFile(Uri uri, Context context, boolean loadLocalPath) {
        FileProvider7.FileInfo fileInfo = FileProvider7.getFileInfoFormContentUri(context, uri);
        if (fileInfo == null) {
            return null;
        }
        if (loadLocalPath) {
            try {
                // On failure, the fullPath reported by getFileInfoFormContentUri is kept.
                fileInfo.fullPath = FileProvider7.getPath(context, uri, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        SGMediaObject.File file = new SGMediaObject.File();
        if (!TextUtils.isEmpty(fileInfo.name)) {
            // The extension keeps its dot: "report.pdf" gives ".pdf"; without a dot the last
            // character is taken, so "README" gives "E".
            int index = fileInfo.name.lastIndexOf(".");
            if (index < 0) {
                index = fileInfo.name.length() - 1;
            }
            file.extension = fileInfo.name.substring(index);
        } else {
            file.extension = "";
            file.title = "";
        }

        // The path, not the URI, becomes the file key, so it may be null if the provider gave
        // none.
        file.fileKey = fileInfo.fullPath;
        if (!TextUtils.isEmpty(fileInfo.name)) {
            file.title = fileInfo.name;
        }
        file.size = fileInfo.size;
        file.fromOtherApp = true;
        return file;
    }

    public static SGMediaObject.Link createShareLink(String shareUrl, String title) {
        if (!shareUrl.startsWith("http")) {
            // Anything not starting with "http" is completed by getCompleteUrl, and a null result
            // yields no link.
            shareUrl = CommonUtil.getCompleteUrl(shareUrl);
        }

        if (shareUrl == null) {
            return null;
        }


        SGMediaObject.Link link = new SGMediaObject.Link();

        link.title = title;
        // The title also serves as the link's content text.
        link.content = title;
        link.url = shareUrl;
        return link;
    }

    public static SGMediaObject.ShareImage createShareImg(Uri uri, Context context) {
        String path = FileProvider7.getPath(context, uri);

        if (path == null) {
            // Falls back to the URI's own path; a null URI or an empty path gives null.
            path = uri != null ? uri.getPath() : null;
            if (TextUtils.isEmpty(path)) {
                return null;
            }
        }

        SGMediaObject.ShareImage shareImage = new SGMediaObject.ShareImage();
        shareImage.imageUrl = path;
        return shareImage;
    }


}
