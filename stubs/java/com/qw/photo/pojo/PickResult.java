// Stand-in for CoCo (com.qw.photo), which the registry does not serve: the URI of a picked image.
package com.qw.photo.pojo;

import android.net.Uri;

public class PickResult {
    private final Uri originUri;

    public PickResult(Uri originUri) {
        this.originUri = originUri;
    }

    public Uri getOriginUri() {
        return originUri;
    }
}
