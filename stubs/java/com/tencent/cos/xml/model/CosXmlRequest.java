// Stand-in for Tencent COS XML (com.tencent.cos.xml), which the registry does not serve: the request an outcome belongs to.
package com.tencent.cos.xml.model;

public class CosXmlRequest {
}
