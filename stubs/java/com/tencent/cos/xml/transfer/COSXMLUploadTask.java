// Stand-in for Tencent COS XML (com.tencent.cos.xml), which the registry does not serve: an upload in progress; its listener is told the outcome.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.listener.CosXmlResultListener;

public class COSXMLUploadTask {
    private CosXmlResultListener cosXmlResultListener;

    public CosXmlResultListener getCosXmlResultListener() {
        return cosXmlResultListener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        cosXmlResultListener = listener;
    }

    /** A cancelled task tells its listener nothing more. */
    public void cancel() {
        cosXmlResultListener = null;
    }
}
