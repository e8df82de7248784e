/*
 * Plain data holder for one delivery address: an id, the recipient's name and phone, a region
 * split into province, city and area, and the street-level line in address. The getters and
 * setters do no checking, so any String field may be null.
 */
package org.sydetix.dao.mall.bean;

/**
 * The delivery address last picked, kept as JSON under "mallAddress".
 */
public class MallAddress {
    /**
     * This is a primitive long, so an address whose id was never set reads as 0 rather than null.
     */
    private long addressId;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;

    public long getAddressId() {
        return addressId;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
