package belnonix.com.tongliao.model;

/**
 * Header data of the "me" tab; authLevel 1 is real-name, 2 real-person verification.
 */
public class PersonInfoBean {

    private String displayName;

    private String realName;

    private boolean hasAuthc;

    /**
     * An absent key leaves this 0, which is neither verification level.
     */
    private int authLevel;

    public String getDisplayName() {
        return displayName;
    }

    public String getRealName() {
        return realName;
    }

    public boolean isHasAuthc() {
        return hasAuthc;
    }

    public int getAuthLevel() {
        return authLevel;
    }
}
