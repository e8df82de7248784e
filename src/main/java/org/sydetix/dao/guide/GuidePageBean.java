/*
 * Holds one guide page's image resource id plus title and subtitle ints; GuidePageActivity fills
 * only the image and passes 0 for the other two.
 */
package org.sydetix.dao.guide;

public class GuidePageBean {
    public int guideImage;
    public int title;
    public int subTitle;

    public GuidePageBean(){

    }

    public GuidePageBean(int guideImage, int title, int subTitle) {
        this.guideImage = guideImage;
        this.title = title;
        this.subTitle = subTitle;
    }
}
