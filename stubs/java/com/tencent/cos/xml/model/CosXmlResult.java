// Stand-in for Tencent COS XML (com.tencent.cos.xml), which the registry does not serve: a finished upload and the URL it can be read from.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public String accessUrl;
}
