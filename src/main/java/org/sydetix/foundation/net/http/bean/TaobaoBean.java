package org.sydetix.foundation.net.http.bean;

/**
 * Location of an IP address as service/getIpInfo.php reports it.
 */
public class TaobaoBean {

    public String ip;

    public String country;

    public String region;

    public String city;

    public String isp;
}
