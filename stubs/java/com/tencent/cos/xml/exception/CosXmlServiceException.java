// Stand-in for Tencent COS XML (com.tencent.cos.xml), which the registry does not serve: an upload failure reported by the storage service.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(String message) {
        super(message);
    }
}
