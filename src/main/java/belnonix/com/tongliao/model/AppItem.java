package belnonix.com.tongliao.model;

/**
 * An app entry of a booth; userType "2" needs a login.
 */
public class AppItem {

    /**
     * Gson fills these by matching JSON keys to field names; there are no setters.
     */
    private String name;

    private String logoUrl;

    private String pageUrl;

    private String userType;

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getUserType() {
        return userType;
    }
}
