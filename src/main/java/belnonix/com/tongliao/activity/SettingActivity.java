/*
 * Settings screen: onCreate binds the views through ButterKnife, shows the logout button only when
 * the application holds user info, registers this activity as the click listener for the rows, and
 * shows the installed version name. Every tap lands in onClick, which branches by view id. It can
 * clear Glide's memory cache, log out, go back, open the password or feedback screens, or ask the
 * server for the latest version. The update check compares the remote version string with
 * getVersion, then either offers a download or reports that nothing is newer.
 */
package belnonix.com.tongliao.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import belnonix.com.tongliao.BaseActivity;
import belnonix.com.tongliao.MyApplication;
import belnonix.com.tongliao.R;
import belnonix.com.tongliao.common.UserInstance;
import belnonix.com.tongliao.model.UpdateBean;
import belnonix.com.tongliao.net.RetrofitUtils;
import belnonix.com.tongliao.utils.ToastUtils;

import rx.Subscriber;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    ImageView imBack;
    RelativeLayout rlClear;
    RelativeLayout rlUserFeedback;
    RelativeLayout rlChangePassword;
    Button btnLogout;
    RelativeLayout rlRegisterTitle;
    ImageView imClear;
    ImageView imUserFeedback;
    ImageView imChangePassword;
    Unbinder unbinder;
    Context mContext;
    ImageView imVersion;
    TextView tvVersion;
    RelativeLayout rlVersion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        unbinder = ButterKnife.bind(this);
        mContext = this;

        // Visibility and the logout listener are decided once, here; nothing in this class checks
        // the login state again while the screen is open.
        if (MyApplication.getApplication().getUserInfo() != null) {
            btnLogout.setVisibility(View.VISIBLE);
            btnLogout.setOnClickListener(this);
        } else {
            btnLogout.setVisibility(View.GONE);
        }
        imBack.setOnClickListener(this);
        rlClear.setOnClickListener(this);
        rlUserFeedback.setOnClickListener(this);
        rlChangePassword.setOnClickListener(this);
        rlVersion.setOnClickListener(this);
        // getVersion returns an empty string when the package lookup fails, so the label then
        // shows only its prefix.
        String version = getVersion(this);
        tvVersion.setText("版本号："+version);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取最新版本的updatemessage
     */
    private void getUpdateMessage() {
        RetrofitUtils.getInstance(this).createBaseApi().getUpdateMessage(new Subscriber<UpdateBean>() {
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
                // A null response or a blank version string ends here silently, with no dialog and
                // no toast.
                if (updateBean != null) {
                    if (!TextUtils.isEmpty(updateBean.getVersion())) {
                        String version = updateBean.getVersion();//远程版本号
                        String localVersion = getVersion(SettingActivity.this);//本地版本号
                        final String downUrl = updateBean.getUrl();//下载地址
                        // This is plain string equality, not a numeric ordering: remote "1.10"
                        // against local "1.9" counts as different and prompts, as would any other
                        // mismatch. Only an exact match gives the "already latest" toast.
                        if (!version.equals(localVersion)) {
                            new AlertDialog.Builder(SettingActivity.this).setTitle("检测到新版本,是否更新?")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // downUrl is final so this dialog callback can capture
                                            // it. ACTION_VIEW on the parsed URL hands the download
                                            // to whatever app handles that link.
                                            Intent download = new Intent(Intent.ACTION_VIEW, Uri.parse(downUrl));
                                            startActivity(download);
                                        }
                                    }).setNegativeButton("取消", null).create().show();
                        } else {
                            ToastUtils.show("已经是最新版本");
                        }
                    }
                }
            }
        });
    }


    /**
     * 获取应用程序的版本号
     */
    public static String getVersion(Context context) {
        String version = "";
        try {
            // Flag 0 asks for no extra package data; only versionName is read.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public void onClick(View v) {
        // Ids without a listener, such as the row icons, never reach this switch, and an unmatched
        // id does nothing.
        switch (v.getId()) {
            case R.id.rl_Clear:
                // Only Glide's in-memory cache is cleared; its disk cache is left as it is.
                Glide.get(this).clearMemory();//清理缓存
                break;
            case R.id.btn_Logout:
                //用户清理cookies
                clearAppInfoCookies();
                //清除本地登陆信息
                MyApplication.getApplication().deleteUserInfo();
                // This runs after the cookies and the stored user info are cleared, so all three
                // kinds of login state are gone before outActivity leaves the screen.
                UserInstance.getInstance().logout();
                outActivity();

                break;
            case R.id.im_Back:
                //返回
                outActivity();
                break;
            case R.id.rl_ChangePassword:
                //跳转修改密码界面
                enterActivity(new Intent(mContext, ChangePasswordActivity.class));
                break;
            case R.id.rl_version:
                getUpdateMessage();
                break;
            case R.id.rl_User_Feedback:
                //跳转用户反馈列表
                enterActivity(new Intent(mContext, UserFeedbackListActivity.class));
                break;

        }
    }

    private void clearAppInfoCookies() {
        // createInstance has to run before CookieSyncManager.getInstance is used on older
        // platforms, and the pre-Lollipop branch below relies on that.
        CookieSyncManager.createInstance(this);
        // removeSessionCookie drops only cookies without an expiry; persistent cookies stay.
        CookieManager.getInstance().removeSessionCookie();
        // Below API 21, cookies are written out through CookieSyncManager.sync; from API 21 on,
        // CookieManager.flush persists them directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }
}
