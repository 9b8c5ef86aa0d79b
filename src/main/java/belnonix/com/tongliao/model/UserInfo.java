package belnonix.com.tongliao.model;

import java.io.Serializable;

/**
 * Logged-in user returned by login and register; cached on disk, so it is Serializable.
 */
public class UserInfo implements Serializable {

    private String uid;

    private String token;

    private String displayName;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
