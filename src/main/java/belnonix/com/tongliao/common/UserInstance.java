/*
 * Holds the signed-in user as one process-wide instance. The user is saved under the cache key
 * "user", so the constructor restores it after a restart. login writes that entry, logout removes
 * it, and isLogin only checks that the held user is non-null.
 */
package belnonix.com.tongliao.common;

import com.blankj.utilcode.util.CacheUtils;

import belnonix.com.tongliao.model.UserInfo;

public class UserInstance {

    private UserInfo user;

    private static final UserInstance OUR_INSTANCE = new UserInstance();

    public static UserInstance getInstance() {
        return OUR_INSTANCE;
    }


    private UserInstance() {
        user = (UserInfo) CacheUtils.getInstance().getSerializable("user");
    }

    public void login(UserInfo user) {
        this.user = user;
        CacheUtils.getInstance().put("user",this.user);
    }

    public void logout(){
        user = null;
        CacheUtils.getInstance().remove("user");
    }

    public boolean isLogin() {

        return user != null;

    }

    public UserInfo getUser() {
        return user;
    }


}
