/*
 * Hosts the app's four-page main screen: a ViewPager of four fragments kept in step with a bottom
 * navigation bar, where each side moves the other when it changes. On creation it shows a privacy
 * dialog until the user agrees, and only after agreement asks for runtime permissions; it also
 * checks the server for a newer version. On every resume it refreshes the cached login token when
 * one is stored. It also handles a scan result, a two-press back exit and a banner view holder,
 * with cached user data and app exit going through the MyApplication singleton.
 */
package belnonix.com.tongliao;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;

import com.bumptech.glide.Glide;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import belnonix.com.tongliao.activity.WebviewAcitivity;
import belnonix.com.tongliao.common.UserInstance;
import belnonix.com.tongliao.fragment.ShouYeWinManFragment;
import belnonix.com.tongliao.fragment.UserInfoFragment;
import belnonix.com.tongliao.fragment.WeChartFragment;
import belnonix.com.tongliao.fragment.WeChartFragmentV6;
import belnonix.com.tongliao.model.UpdateBean;
import belnonix.com.tongliao.model.UserInfo;
import belnonix.com.tongliao.net.BaseResponse;
import belnonix.com.tongliao.net.RetrofitUtils;
import belnonix.com.tongliao.net.RxApiManager;
import belnonix.com.tongliao.utils.DialogUtils;
import belnonix.com.tongliao.utils.ToastUtils;
import belnonix.com.tongliao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class MainActivity extends BaseActivity {
    BottomNavigationView navigation;


    /**
     * Maps each bottom-bar item to a ViewPager page: home to 0, notifications to 1, chart to 2 and
     * user info to 3, matching the order fragments are added in onCreate. Returning true lets the
     * bar mark the item selected; an unknown id returns false and the selection stays as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home: {
                    viewPager.setCurrentItem(0);

                }
                return true;
                case R.id.navigation_chart: {
                    viewPager.setCurrentItem(2);

                }
                return true;
                case R.id.navigation_notifications: {
                    viewPager.setCurrentItem(1);
                }
                return true;
                case R.id.navigation_userinfo: {
                    viewPager.setCurrentItem(3);
                }
                return true;
            }
            return false;
        }
    };

    //检测的权限列表
    private static String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION, // 定位权限
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA

    };

    ViewPager viewPager;


    /**
     * Backs the pager adapter, and its index is the page number used by both the navigation
     * listener and onPageSelected, so reordering it means updating both mappings.
     */
    List<Fragment> fragments=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


         viewPager= this.findViewById(R.id.pager);

         // Added in page order 0 to 3; getItem hands out these same instances rather than creating
         // new fragments.
         fragments.add(new ShouYeWinManFragment());
         fragments.add(new WeChartFragment());
         fragments.add(new WeChartFragmentV6());
         fragments.add(new UserInfoFragment());

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        viewPager.setCurrentItem(0);


        // With the limit equal to the page count (4), every page stays created while the pager is
        // shown, so switching tabs does not rebuild a fragment's view.
        viewPager.setOffscreenPageLimit(fragments.size());



         navigation = findViewById(R.id.navigation);

        // 始终显示标签
        navigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

      // Both calls run on every creation; showPrivacy only shows its dialog while the stored
      // first-run flag is still true.
      showPrivacy();
        getUpdateMessage();

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reverses the navigation listener's mapping so a swipe also moves the bar; the
                // listener this triggers then sets the page that is already shown.
                if (i==0){
                    navigation.setSelectedItemId(R.id.navigation_home);
                }else  if (i==1){
                    navigation.setSelectedItemId(R.id.navigation_notifications);
                }else  if (i==2){
                    navigation.setSelectedItemId(R.id.navigation_chart);
                }
                else  if (i==3){
                    navigation.setSelectedItemId(R.id.navigation_userinfo);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * 用户授权
     */
    protected void requestPermissions() {
        // The whole permissions array is requested in one system dialog with request code 0; below
        // API 23 the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0以上权限检测
            ActivityCompat.requestPermissions(this, permissions, 0); // 请求系统弹出权限授权对话框
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result for request code 20007 is handled, and only when it finished with
        // RESULT_OK; the scanned text arrives in the SCAN_RESULT extra.
        if (requestCode == 20007) {
            if (resultCode == RESULT_OK) {

                String result = data.getStringExtra("SCAN_RESULT");
                // Any result containing the substring http anywhere opens in WebviewAcitivity as
                // pageUrl; any other text, e.g. 12345, is only shown in a toast.
                if (result.contains("http")) {
                    Intent webview_intent = new Intent(this, WebviewAcitivity.class);
                    webview_intent.putExtra("pageUrl", result);
                    webview_intent.putExtra("pageTitle", "网页");
                    startActivity(webview_intent);
                } else {
                    ToastUtils.show("扫码结果：" + result);
                }

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, whenever a cached user has a token.
        if(MyApplication.getApplication().getUserInfo()!=null
                &&MyApplication.getApplication().getUserInfo().getToken()!=null) {
            // Cancels the request still registered under the refresh key, so a quick pause and
            // resume does not leave two refresh requests running from this screen.
            RxApiManager.getInstance().cancel("refresh");
            refreshToken(MyApplication.getApplication().getUserInfo());
        }
    }

    /**
     * Asks the server for the latest version info and shows an update dialog when it differs from
     * the installed one; errors are printed and shown as an error toast, and no dialog appears.
     */
    private void getUpdateMessage() {
        RetrofitUtils.getInstance(this).createBaseApi()
                .getUpdateMessage(
                        new Subscriber<UpdateBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                ToastUtils.showError(e);
                            }

                            @Override
                            public void onNext(UpdateBean updateBean) {
                                if (updateBean != null) {
                                    //判断是否更新
                                    if (TextUtils.isEmpty(updateBean.getVersion())){
                                        return;
                                    }
                                    Log.e("eee", "弹出更新对话框");
                                    String newversion = updateBean.getVersion();
                                    String version = getVersion(MainActivity.this);
                                    final String downUrl = updateBean.getUrl();
                                    // Plain string inequality, not a numeric comparison: with
                                    // installed 1.1.0 and server 1.2.0 the dialog appears, and it
                                    // would equally appear if the server reported 1.0.0.
                                    if (!newversion.equals(version)) {
                                        AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
                                        dialog.setTitle("检测到新版本,是否更新?")
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        // Hands the download URL to whichever app handles
                                                        // ACTION_VIEW for it; the cancel button just closes
                                                        // the dialog.
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downUrl)));
                                                    }
                                                }).setNegativeButton("取消", null)
                                                .create().show();
                                    }
                                }

                            }
                        }
                );
    }

    /**
     * 获取当前的版本名称
     */
    public static String getVersion(Context context) {
        // Starts empty so that when the package lookup fails, which is only logged, the method
        // returns an empty string instead of throwing.
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Requests a new token for the cached user. On a response that isOk, the string form of its
     * data becomes the new token and the user is written back to the cache; a failed response or
     * any error removes the cached user and logs out through UserInstance.
     */
    private void refreshToken(final UserInfo userInfo) {
        Subscription subscription = RetrofitUtils.getInstance(this).createBaseApi()
                .refreshToken(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        MyApplication.getApplication().deleteUserInfo();
                        UserInstance.getInstance().logout();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response != null && response.isOk()) {
                            //跟新token
                            String token = response.getData().toString();
                            userInfo.setToken(token);
                            MyApplication.getApplication().updateUserInfo(userInfo);
                        } else {
                            MyApplication.getApplication().deleteUserInfo();
                            UserInstance.getInstance().logout();
                        }
                    }
                });
        // Registered under the refresh key so the next onResume can cancel this call before
        // starting another.
        RxApiManager.getInstance().add("refresh", subscription);
    }

    /**
     * True for 2 seconds after a first back press; a second press within that window exits the
     * whole app.
     */
    private boolean mIsExit;

    @Override
    public void onBackPressed() {
        if (mIsExit) {
            // exitApp finishes every tracked activity and then ends the process.
            MyApplication.getApplication().exitApp();
        } else {
            ToastUtils.show("再按一次退出");
            mIsExit = true;
            // 利用handler延迟发送更改状态信息
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Resets the flag 2000 ms later: presses at 0 s and 1.5 s exit, while presses
                    // at 0 s and 3 s each only show the toast.
                    mIsExit = false;
                }
            }, 2000);
        }
    }
    /**
     * Banner page holder whose createView must run before onBind, since onBind loads into the
     * image view that createView stores; the Integer data goes straight to Glide, which treats an
     * Integer as a resource id.
     */
    public class BannerViewHolder implements MZViewHolder<Integer> {
        private RoundImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Integer data) {

            // 数据绑定
            Glide.with(MainActivity.this).load(data).into(mImageView);
        }
    }


    /**
     * The flag defaults to true when it was never written, so the dialog shows on first launch and
     * on each later creation until the user agrees.
     */
    private void showPrivacy() {
        //判断是否 第一次弹出隐私
       SharedPreferences spf = getSharedPreferences("fisrstone", MODE_PRIVATE);
            boolean isFirst = spf.getBoolean("isFirstIn", true);
            if (isFirst) {
                showNormalDialog();
            }

    }

    private void showNormalDialog() {
        View view = getLayoutInflater().inflate(R.layout.item_privacy, null);
        // The view has only just been inflated and not yet measured, so both size arguments are 0
        // here.
        final DialogUtils mMyDialog = new DialogUtils(this, view.getWidth(), view.getHeight(), view, R.style.DialogTheme);
        // Cancelable, so the back key can close the dialog without either button, leaving the
        // first-run flag unchanged and the dialog due again on the next creation.
        mMyDialog.setCancelable(true);
        mMyDialog.show();

        RadioButton agreeButton = view.findViewById(R.id.success_login);
        RadioButton declineButton = view.findViewById(R.id.iv_privacy_finish);

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 存放数据
                SharedPreferences sp = getSharedPreferences("fisrstone",MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("isFirstIn",false);
                // commit writes synchronously, so the flag is stored before permissions are
                // requested; this handler is the only caller of requestPermissions in this class.
                editor.commit();
                mMyDialog.dismiss();

                requestPermissions();
            }
        });
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 存放数据
                SharedPreferences sp = getSharedPreferences("fisrstone",MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // Declining keeps the flag true and closes this activity, so the dialog appears
                // again on the next launch.
                editor.putBoolean("isFirstIn",true);
                editor.commit();
                mMyDialog.dismiss();
                MainActivity.this.finish();
            }
        });
        WebView wv_view = view.findViewById(R.id.wv_view);

        // 获取设置对象
        final WebSettings settings = wv_view.getSettings();
        // JavaScript is on and caching is off, so the privacy page is fetched from
        // RetrofitUtils.PRIVACY afresh on every showing.
        settings.setJavaScriptEnabled(true);
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(false);// 不支持页面缩放
        settings.setBuiltInZoomControls(false);// 不显示缩放控件
        settings.setUseWideViewPort(true); // 设置网页自己需要的窗口大小

        settings.setLoadWithOverviewMode(true); // 适应屏幕，内容将自动缩放

        wv_view.loadUrl(RetrofitUtils.PRIVACY);

        wv_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links inside the privacy page open in this same WebView instead of leaving the
                // dialog.
                view.loadUrl(url);
                return true;
            }


        });
    }
    }
