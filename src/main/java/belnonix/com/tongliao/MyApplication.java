/*
 * Application singleton that sets the SmartRefreshLayout default header and footer once at class
 * load, keeps a list of open activities so the whole app can be closed, and stores the signed-in
 * user in an ACache disk cache. The user record is kept for one week and read again on every
 * getUserInfo call, so callers see whatever the cache holds at that moment. The instance is
 * published through a static field in onCreate, so getApplication returns null before that point.
 */
package belnonix.com.tongliao;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.TypedValue;

import com.blankj.utilcode.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import belnonix.com.tongliao.model.UserInfo;
import belnonix.com.tongliao.utils.ACache;
import belnonix.com.tongliao.utils.StringUtils;

import java.util.LinkedList;

public class MyApplication extends Application {


    private static MyApplication application;
    private UserInfo userInfo = null;



    //用户信息缓存时间(秒) ,一周
    public static int userInfo_saveTime = 60 * 60 * 24 * 7;
    /**
     * Created in attachBaseContext, before onCreate and before any activity starts, so
     * addBaseActivity can append without a null check.
     */
    public static LinkedList<Activity> activityLinkedList;//activity管理

    // 全局设置刷新头和加载尾
    static {
        // Runs once when the class loads, before any layout exists; each SmartRefreshLayout
        // without its own header gets one from this creator, which also turns off auto load-more
        // and overscroll bounce on that layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // These label fields are static, so setting them here changes the text of every
                // classic header in the app.
                ClassicsHeader.REFRESH_HEADER_PULLDOWN = "下拉刷新";
                ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新...";
                ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
                ClassicsHeader.REFRESH_HEADER_RELEASE = "释放刷新";
                ClassicsHeader.REFRESH_HEADER_FINISH = "刷新完成";
                layout.setEnableAutoLoadmore(false);
                layout.setEnableOverScrollBounce(false);
                ClassicsHeader header = new ClassicsHeader(context);
                header.setFinishDuration(100);
                header.setProgressResource(R.drawable.ic_progress_hojder);
                header.setArrowResource(R.drawable.ic_pull);
                header.setTextSizeTitle(TypedValue.COMPLEX_UNIT_SP, 13f);
                header.setEnableLastTime(false);
                return header;
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter.REFRESH_FOOTER_PULLUP = "上拉加载";
                ClassicsFooter.REFRESH_FOOTER_RELEASE = "松开加载";
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setFinishDuration(100);
                footer.setTextSizeTitle(TypedValue.COMPLEX_UNIT_SP, 13f);
                footer.setArrowResource(R.drawable.ic_pull);
                footer.setProgressResource(R.drawable.ic_progress_hojder);
                return footer;
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        activityLinkedList = new LinkedList<>();
        // Installed here, before classes from secondary dex files are loaded.
        MultiDex.install(this);
    }

    LinkedList<Activity> getActivityLinkedList() {
        return activityLinkedList;
    }

    public void addActivity(Activity activity) {
    }

    public void removeActivity(Activity activity) {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Keeps the first instance only, which becomes the one getApplication returns.
        if (application == null) {
            application = this;
        }
        Utils.init(getApplicationContext());

    }

    public static MyApplication getApplication() {
        return application;
    }

    /**
     * 获取用户信息
     */
    public UserInfo getUserInfo() {
        // Reads the cache on each call and overwrites the field, so the field only mirrors the
        // most recent read.
        userInfo= (UserInfo) ACache.get(this).getAsObject(StringUtils.userStr);
        return userInfo;
    }

    /**
     * 保存用户信息
     */
    public  void  setUserInfo(UserInfo model) {
        // Saved with a lifetime of userInfo_saveTime seconds, 60*60*24*7 = 604800, one week
        // counted from this call.
        ACache.get(this).put(StringUtils.userStr, model, userInfo_saveTime);
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(UserInfo model) {
        // The record is replaced and its one-week lifetime counted again from this call.
        ACache.get(this).remove(StringUtils.userStr);
        ACache.get(this).put(StringUtils.userStr, model, userInfo_saveTime);
    }
    /**
     * 删除用户信息
     */
    public void deleteUserInfo() {
            ACache.get(this).remove(StringUtils.userStr);
    }
    public void addBaseActivity(Activity activity) {
        activityLinkedList.add(activity);
    }

    public void removeBaseActivity(Activity activity) {
        // Guards against a null, empty or non-containing list, so removing an activity that was
        // never added does nothing.
        if (activityLinkedList != null && activityLinkedList.size() > 0 && activityLinkedList.contains(activity))
            activityLinkedList.remove(activity);
    }
    public void exitApp() {
        // Finishes each tracked activity in list order, then System.exit(0) ends the process.
        for (int i = 0; i < activityLinkedList.size(); i++) {
            activityLinkedList.get(i).finish();
        }
        System.exit(0);
    }

}
