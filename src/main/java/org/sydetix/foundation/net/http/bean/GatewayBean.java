/*
 * Holds three lists of address strings, grouped as normal, anti-DoS-attack and foreign, behind
 * public fields with plain accessors.
 */
package org.sydetix.foundation.net.http.bean;

import java.util.List;

public class GatewayBean {

    /**
     * Each list stays null until set. The getters return the stored list itself, so changes made
     * through a returned list change this bean.
     */
    public List<String> normalIpGroup;

    public List<String> antiDosAttackIpGroup;

    public List<String> foreignIpGroup;

    public List<String> getNormalIpGroup() {
        return normalIpGroup;
    }

    public void setNormalIpGroup(List<String> normalIpGroup) {
        this.normalIpGroup = normalIpGroup;
    }

    public List<String> getAntiDosAttackIpGroup() {
        return antiDosAttackIpGroup;
    }

    public void setAntiDosAttackIpGroup(List<String> antiDosAttackIpGroup) {
        this.antiDosAttackIpGroup = antiDosAttackIpGroup;
    }

    public List<String> getForeignIpGroup() {
        return foreignIpGroup;
    }

    public void setForeignIpGroup(List<String> foreignIpGroup) {
        this.foreignIpGroup = foreignIpGroup;
    }
}
