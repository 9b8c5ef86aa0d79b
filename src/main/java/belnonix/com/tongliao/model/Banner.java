/*
 * Gson fills the image address, the page to open and the title from the data of the getBanners
 * reply.
 */
package belnonix.com.tongliao.model;

/**
 * One home page banner.
 */
public class Banner {

    private String imgUrl;

    private String pageUrl;

    private String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getTitle() {
        return title;
    }
}
