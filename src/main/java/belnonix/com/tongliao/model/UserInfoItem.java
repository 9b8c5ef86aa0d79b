/*
 * Gson fills it from the data of the getDetailInfo reply. It has getters only, so it is read as
 * received.
 */
package belnonix.com.tongliao.model;

/**
 * Profile details shown on the personal information screen.
 */
public class UserInfoItem {

    private String username;

    private String displayName;

    private String mobile;

    private String identityNumber;

    private boolean hasAuthc;

    private int authLevel;

    public String getUsername() {
        return username;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    /**
     * The name is getHasAuthc, not isHasAuthc as in PersonInfoBean.
     */
    public boolean getHasAuthc() {
        return hasAuthc;
    }

    public int getAuthLevel() {
        return authLevel;
    }
}
