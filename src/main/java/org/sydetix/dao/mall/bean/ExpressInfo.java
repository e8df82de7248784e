/*
 * Plain data holders for shipment details, with no logic of their own. NormalExpressInfo carries a
 * tracking number, carrier logo URL, carrier name and delivery time. VirtualExpressInfo carries a
 * list of ContentMap key/value entries and a delivery time.
 */
package org.sydetix.dao.mall.bean;

import java.io.Serializable;
import java.util.List;

public class ExpressInfo {

    public static class NormalExpressInfo implements Serializable {
        /**
         * 物流单号
         */
        public String expressNo;

        /**
         * 物流公司logo地址
         */
        public String expressIconUrl;
        /**
         * 物流公司名称
         */
        public String expressName;
        /**
         * 运送时间
         */
        public long deliverTime;
    }

    public static class VirtualExpressInfo {
        /**
         * 虚拟物流内容
         */
        public List<ContentMap> contentMap;
        /**
         * 投放时间
         */
        public long deliverTime;
    }

    /**
     * One key/value pair of virtual delivery content, as listed in VirtualExpressInfo.contentMap.
     */
    public static class ContentMap {
        public String key;
        public String value;
    }
}
