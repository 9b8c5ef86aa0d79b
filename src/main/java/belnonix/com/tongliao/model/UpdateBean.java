/*
 * Gson fills it from getUpdateMessage's data: the newest version string and its download address.
 */
package belnonix.com.tongliao.model;

/**
 * Latest version published for download.
 */
public class UpdateBean {

    private String version;

    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
