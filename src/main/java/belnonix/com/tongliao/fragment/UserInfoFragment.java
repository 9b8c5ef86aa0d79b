/*
 * Shows the "mine" tab: the user's name and real-name status, a list of entries loaded from the
 * server, and buttons that open the login, message, settings, profile and security screens.
 * ButterKnife binds the views in onCreateView and initView wires the clicks. On each onResume the
 * header is rebuilt from whether MyApplication holds user info, and person info is fetched when it
 * does. requestData loads the entry list. Both requests are registered under fixed keys, so
 * onDestroyView can cancel them before it unbinds the views.
 */
package belnonix.com.tongliao.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;

import de.hdodenhof.circleimageview.CircleImageView;

import belnonix.com.tongliao.MainActivity;
import belnonix.com.tongliao.MyApplication;
import belnonix.com.tongliao.R;
import belnonix.com.tongliao.activity.LoginActivity;
import belnonix.com.tongliao.activity.MessageActivity;
import belnonix.com.tongliao.activity.SafeActivity;
import belnonix.com.tongliao.activity.SettingActivity;
import belnonix.com.tongliao.activity.UserInfoActivity;
import belnonix.com.tongliao.adapter.UserInfoAppAdapter;
import belnonix.com.tongliao.model.HomeBooth;
import belnonix.com.tongliao.model.PersonInfoBean;
import belnonix.com.tongliao.net.RetrofitUtils;
import belnonix.com.tongliao.net.RxApiManager;
import belnonix.com.tongliao.utils.TextUtil;
import belnonix.com.tongliao.utils.ToastUtils;

import java.io.File;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class UserInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code whose result is compressed with Luban into sdFile before it is shown.
     */
    private static final int REQUEST_SELECT_AVATAR = 992;

    ImageView mImMessage;
    ImageView mImSetting;
    CircleImageView mImUserPic;
    LinearLayout mLlLogin;
    TextView mTvUserName;
    TextView mTvRealName;

    RecyclerView mUserinfoRecyclerView;

    LinearLayout llUserinfo;

    LinearLayout layoutPerson;
    LinearLayout layoutSafe;

    TextView tvStatus;


    UserInfoAppAdapter mUserInfoAppAdapter;

    /**
     * Directory on external storage for compressed avatar copies; onActivityResult creates it if
     * it is missing.
     */
    private String sdFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ay_image/";

    /**
     * Keys under which the requests are registered with RxApiManager, so onDestroyView can cancel
     * them; they differ from the home tab's keys, since a key holds one request at a time.
     */
    private static int TAG_GETHOMEBOOTH = 1004;
    private static int TAG_GETPERSONINFO = 1005;

    @Override
    protected int provideContentViewId() {
        return  R.layout.fragment_userinfo;
    }

    @Override
    protected void initView(View view) {
        initOnclickListen();
    }

    @Override
    public void requestData() {
        // Loads the list entries, passing "我的" to the API; the subscriber handles the result or
        // shows the error as a toast.
        Subscription subscription = RetrofitUtils.getInstance(getActivity()).createBaseApi().getHomeBooth(new Subscriber<List<HomeBooth>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtils.showError(e);
            }

            @Override
            public void onNext(List<HomeBooth> result) {
                // A null or empty list leaves the RecyclerView as it was; only a non-empty list
                // builds an adapter.
                if (result==null||result.size()==0){

                }else {
                    initUserInfoApp(result);
                }
            }
        },"我的");
        // Registered under its key so onDestroyView can cancel a response that is still pending.
        RxApiManager.getInstance().add(TAG_GETHOMEBOOTH,subscription);
    }


    /**
     * Registered with RxApiManager, so onDestroyView cancels it before the views are unbound.
     */
    private void getPersonInfo() {
        Subscription subscription = RetrofitUtils.getInstance(getActivity()).createBaseApi().getPersonMessage(new Subscriber<PersonInfoBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtils.showError(e);
            }

            @Override
            public void onNext(PersonInfoBean result) {
                // A null response leaves the header unchanged.
                if (result!=null){
                    mTvUserName.setText(result.getDisplayName());

                    mTvRealName.setVisibility(View.VISIBLE);
                    // Auth levels 1 and 2 each choose a suffix, and any other level gives the
                    // processed name with no suffix. For example, level 2 gives the
                    // TextUtil.replaceNameX result followed by "（实人认证）".
                    if (result.isHasAuthc()){
                        String authSuffix="";
                        if (1==result.getAuthLevel()){
                            authSuffix="（实名认证）";
                        }else if (2==result.getAuthLevel()){
                            authSuffix="（实人认证）";
                        }
                        mTvRealName.setText(TextUtil.replaceNameX(result.getRealName()) +authSuffix);
                    }else {
                        mTvRealName.setText("未实名");
                    }
                }
            }
        });
        RxApiManager.getInstance().add(TAG_GETPERSONINFO, subscription);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header reflects a login or logout made on another screen.
        initUserInfo();
    }

    /**
     * When logged in, this shows the message icon and leaves the name lines to the response of
     * getPersonInfo.
     */
    private void initUserInfo() {
        // Logged-out state: prompt text, no real-name line, and the message icon hidden but still
        // taking up its space; a login shows the icon again.
        if (MyApplication.getApplication().getUserInfo()!=null){
            mImMessage.setVisibility(View.VISIBLE);
            getPersonInfo();
        }else{
            mTvUserName.setText("登录/注册");
            mTvRealName.setVisibility(View.GONE);
            mImMessage.setVisibility(View.INVISIBLE);
        }
    }

    private void initUserInfoApp(List<HomeBooth> result) {
        // Each successful load replaces both the adapter and the layout manager instead of
        // updating the existing adapter.
        mUserInfoAppAdapter = new UserInfoAppAdapter(getActivity(), result);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());//默认纵向
        layoutManager.setOrientation(RecyclerView.VERTICAL);//设置为纵向
        mUserinfoRecyclerView.setLayoutManager(layoutManager);
        mUserinfoRecyclerView.setAdapter(mUserInfoAppAdapter);
    }
    private void initOnclickListen() {
        mImUserPic.setOnClickListener(this);//用户头像
        mLlLogin.setOnClickListener(this);
        mImMessage.setOnClickListener(this);//消息
        mImSetting.setOnClickListener(this);//设置
        layoutPerson.setOnClickListener(this);
        layoutSafe.setOnClickListener(this);
    }

    //点击监听
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Assumes the host is MainActivity; every navigation below goes through its enterActivity.
        MainActivity activity = (MainActivity) getActivity();
        switch (v.getId()) {
            // The name area does something only when logged out; a logged-in tap does nothing.
            case R.id.ll_name:
                if (MyApplication.getApplication().getUserInfo() == null) {
                    activity.enterActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.im_user_pic://相册选取图片放入头像处
                if (MyApplication.getApplication().getUserInfo() == null) {
                    activity.enterActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    // When logged in, opens a single-image picker without the camera and with
                    // preview; the result comes back under PHOTO_REQUEST_CODE.
                    ImageSelector.builder()
                            .useCamera(false)
                            .setSingle(true)
                            .setMaxSelectCount(1)
                            .canPreview(true)
                            .start(this, PHOTO_REQUEST_CODE);
                }
                break;
            case R.id.im_message:
                if (MyApplication.getApplication().getUserInfo() == null) {
                    activity.enterActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    activity.enterActivity(new Intent(getActivity(), MessageActivity.class));
                }
                break;
            case R.id.im_setting:
                // Settings opens whether or not the user is logged in, unlike the other entries.
                activity.enterActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.layout_person:
                if (MyApplication.getApplication().getUserInfo() == null) {
                    activity.enterActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    activity.enterActivity(new Intent(getActivity(), UserInfoActivity.class));
                }
                break;
            case R.id.layout_safe:
                if (MyApplication.getApplication().getUserInfo() == null) {
                    activity.enterActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    activity.enterActivity(new Intent(getActivity(), SafeActivity.class));
                }
                break;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled before unbind so a late response cannot write into views whose fields are
        // about to be set to null.
        RxApiManager.getInstance().cancel(TAG_GETHOMEBOOTH);
        RxApiManager.getInstance().cancel(TAG_GETPERSONINFO);
        unbinder.unbind();
    }
    /**
     * Request code the avatar picker is started with; its result is shown without compression.
     */
    int PHOTO_REQUEST_CODE = 345;//选择相册

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view returned by the base class, and keeps the unbinder for
        // onDestroyView.
        unbinder= ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
//基础头像选择
        if (requestCode == REQUEST_SELECT_AVATAR && resultCode == Activity.RESULT_OK) {
            // The picker returns its paths under "select_result"; only the first path is used.
            List<String> picPathList = data.getStringArrayListExtra("select_result");
            String picPath = picPathList.get(0);
            // The target directory is created first, because Luban writes its output into sdFile.
            File file = new File(sdFile);
            if (!file.exists()) {//判断文件目录是否存在
                file.mkdirs();
            }
//压缩方法
            Luban.with(getActivity())
                    .load(picPath)//资源
                    .ignoreBy(10)
                    .setTargetDir(sdFile)
                    .setRenameListener(new OnRenameListener() {
                @Override
                public String rename(String filePath) {
                    // A timestamp name gives each compressed copy a new file instead of
                    // overwriting an earlier one.
                    return System.currentTimeMillis() + ".jpg";
                }
            })//命名方法
                    .setCompressListener(new OnCompressListener() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    Log.d("sd", file.getAbsolutePath());
                    // Shows the compressed file in the avatar view.
                    Glide.with(getActivity()).load(file.getAbsoluteFile()).into(mImUserPic);
                }

                @Override
                public void onError(Throwable e) {
                    System.out.println("错误信息： " + e.getMessage());
                }
            }).launch();//启动压缩
        } else if (requestCode == PHOTO_REQUEST_CODE && data != null) {
            List<String> picPathList = data.getStringArrayListExtra("select_result");
            Glide.with(getActivity()).load(picPathList.get(0)).into(mImUserPic);
        }
    }

}
