// Stand-in for Tencent COS XML (com.tencent.cos.xml), which the registry does not serve: an upload failure on the client side.
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public final int errorCode;

    public CosXmlClientException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
