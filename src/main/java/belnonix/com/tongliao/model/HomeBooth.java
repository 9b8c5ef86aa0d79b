package belnonix.com.tongliao.model;

import java.util.List;

/**
 * A booth: a titled section of app entries shown in the given style ("style1"...).
 */
public class HomeBooth {

    private String name;

    private String style;

    /**
     * A reply without an "appList" key leaves this null.
     */
    private List<AppItem> appList;

    public String getName() {
        return name;
    }

    public String getStyle() {
        return style;
    }

    public List<AppItem> getAppList() {
        return appList;
    }
}
