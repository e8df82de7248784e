/*
 * Plain holder pairing a list of strings with an int named current.
 */
package org.sydetix.dao.mall.bean;

import java.util.List;

public class ImageH5 {
    public int current;
    public List<String> list;
}
