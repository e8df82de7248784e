/*
 * Serializable holder for one media folder: its name, its path, a cover item and the items it
 * contains, with equality by path and name.
 */
package org.sydetix.foundation.ui.imagepicker.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageFolder implements Serializable {
    public String name;                     //当前文件夹的名字
    public String path;                     //当前文件夹的路径
    public ImageItem cover;                 //当前文件夹需要要显示的缩略图
    public ArrayList<ImageItem> images;     //当前文件夹下所有图片的集合

    @Override
    public boolean equals(Object o) {
        try {
            ImageFolder other = (ImageFolder) o;
            // Folders match when path and name both agree, ignoring case. A non-folder argument
            // makes the cast throw; the exception is caught, so the check falls back to identity.
            return this.path.equalsIgnoreCase(other.path) && this.name.equalsIgnoreCase(other.name);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    @Override
    public String toString() {
        return "ImageFolder{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", cover=" + cover +
                ", images=" + images.size() +
                '}';
    }
}
