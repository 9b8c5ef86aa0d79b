/*
 * Login screen. login sends the phone number and password as username and password; on an OK reply
 * it parses the data into a UserInfo, stores it in MyApplication and UserInstance, and leaves
 * through outActivity. A single onClick dispatches by view id to log in, open registration for a
 * result, clear the phone field, close the screen, or open the forgotten-password screen. A
 * registration that returns RESULT_OK also leaves the screen, and the toggle switches the password
 * field between masked and plain text.
 */
package belnonix.com.tongliao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.cloudwalk.libproject.Builder;
import cn.cloudwalk.libproject.util.FileUtil;
import cn.cloudwalk.libproject.util.Util;

import com.google.gson.Gson;

import belnonix.com.tongliao.BaseActivity;
import belnonix.com.tongliao.MyApplication;
import belnonix.com.tongliao.R;
import belnonix.com.tongliao.common.UserInstance;
import belnonix.com.tongliao.model.UserInfo;
import belnonix.com.tongliao.net.BaseResponse;
import belnonix.com.tongliao.net.RetrofitUtils;
import belnonix.com.tongliao.net.RxApiManager;
import belnonix.com.tongliao.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    ImageView ivBack;
    RelativeLayout layoutHead;
    ImageView logo;
    EditText editPhone;
    ImageView ivClose;
    EditText editPassword;
    ToggleButton togglePwd;
    RelativeLayout layoutInput;
    LinearLayout linearPhone;
    LinearLayout linearPsd;
    Button btnLogin;
    TextView tvForgetPassword;
    TextView tvRegister;
    /**
     * activity and context both hold this screen, set in onCreate; context is used to build the
     * Intents in onClick.
     */
    Activity activity;
    Context context;
    private String publicFilePath;
    Unbinder unbinder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        activity = this;
        context = this;
        unbinder = ButterKnife.bind(activity);
        btnLogin.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // Checked shows the password as plain text and unchecked masks it; the listener runs only
        // when the toggle's state changes.
        togglePwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    private void login() {
        // An empty field shows that field's own hint as the toast, so the message follows the
        // layout's hint text. The phone and password are sent untrimmed.
        if (editPhone.getText() == null || "".equals(editPhone.getText().toString())) {
            ToastUtils.show(editPhone.getHint().toString());
            return;
        }
        String phone = editPhone.getText().toString();
        if (editPassword.getText() == null || "".equals(editPassword.getText().toString())) {
            ToastUtils.show(editPassword.getHint().toString());
            return;
        }
        String password = editPassword.getText().toString();

        HashMap<String, Object> map = new HashMap<>();
        map.put("username", phone);
        map.put("password", password);
        Subscription loginsubscription = RetrofitUtils.getInstance(this).createBaseApi().login(map, new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtils.showError(e);
            }

            @Override
            public void onNext(BaseResponse baseBean) {
                if (baseBean.isOk()) {
                    // The reply's data is turned into a string and parsed by Gson into a UserInfo,
                    // which is saved in both MyApplication and UserInstance before the screen
                    // exits.
                    UserInfo user = new Gson().fromJson(baseBean.getData().toString(), UserInfo.class);
                    MyApplication.getApplication().setUserInfo(user);
                    UserInstance.getInstance().login(user);
                    outActivity();
                } else {
                    ToastUtils.show(baseBean.getMessage());
                }
            }
        });
        // Registered under loginsubscription so onDestroy can cancel the request by that tag.
        RxApiManager.getInstance().add("loginsubscription",loginsubscription);
    }

    /**
     * 将人脸采集结果写入以时间命名的目录，并通知媒体库扫描。
     */
    private void getFaceInfo(byte[] bestFace, String bestFaceInfo, byte[] nextFace, String nextFaceInfo,
                             byte[] clipedBestFace) {
        // The folder name is the current time as twelve digits, two each for year, month, day,
        // hour, minute and second, so calls within the same second reuse the folder and overwrite
        // its files.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHHmmss");
        publicFilePath = Util.getPackageFileBaseDir(this) + File.separator + "cloudwalk" + File.separator
                + "live" + File.separator + simpleDateFormat.format(new Date());
        FileUtil.mkDir(publicFilePath);
        // The folder path is stored in Builder's static publicFilePath as well as in this screen's
        // field.
        Builder.publicFilePath = publicFilePath;
        List<String> allFilePath = new ArrayList<>();
        // Each image is written only if its array is non-empty, and its path joins the scan list
        // only if the file exists afterwards, so a write that produced no file is not scanned. The
        // text info files are written but never added to the list.
        if (null != bestFace && bestFace.length > 0) {
            FileUtil.writeByteArrayToFile(bestFace, publicFilePath + File.separator + "bestface.jpg");
            if (new File(publicFilePath + File.separator + "bestface.jpg").exists()) {
                allFilePath.add(publicFilePath + File.separator + "bestface.jpg");
            }
            if (!TextUtils.isEmpty(bestFaceInfo)) {
                FileUtil.writeByteArrayToFile(bestFaceInfo.getBytes(), publicFilePath + File.separator + "bestfaceInfo.txt");
            }
        }
        if (null != nextFace && nextFace.length > 0) {
            FileUtil.writeByteArrayToFile(nextFace, publicFilePath + File.separator + "nextface.jpg");
            if (new File(publicFilePath + File.separator + "nextface.jpg").exists()) {
                allFilePath.add(publicFilePath + File.separator + "nextface.jpg");
            }
            if (!TextUtils.isEmpty(nextFaceInfo)) {
                FileUtil.writeByteArrayToFile(nextFaceInfo.getBytes(), publicFilePath + File.separator + "nextfaceInfo.txt");
            }
        }
        if (null != clipedBestFace && clipedBestFace.length > 0) {
            FileUtil.writeByteArrayToFile(clipedBestFace, publicFilePath + File.separator + "clipedbestface.jpg");
            if (new File(publicFilePath + File.separator + "clipedbestface.jpg").exists()) {
                allFilePath.add(publicFilePath + File.separator + "clipedbestface.jpg");
            }
        }
        // The scanner is called only when at least one image file exists; with none, only the
        // folder broadcast below is sent.
        if (!allFilePath.isEmpty()) {
            String[] paths = new String[allFilePath.size()];
            for (int i = 0; i < allFilePath.size(); i++) {
                paths[i] = new File(allFilePath.get(i)).getAbsolutePath();
            }
            MediaScannerConnection.scanFile(MyApplication.getApplication(), paths, null, null);

        }

        Uri data = Uri.fromFile(new File(publicFilePath));
        // The broadcast for the whole folder is sent even when no files were written, and only
        // receivers holding permission.ALLOW_INCOMING get it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data), "permission.ALLOW_INCOMING");
    }

    @Override
    public void onBackPressed() {
        // The back key leaves through outActivity, the same exit used after a successful login,
        // instead of the default behaviour.
        outActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                Intent intent =new Intent(context,RegisterActivity.class);
                // Request code 100 is not checked on return; onActivityResult reacts to the result
                // code alone.
                startActivityForResult(intent,100);
                break;
            case R.id.iv_close:
                editPhone.setText("");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_forgetpassword:
                enterActivity(new Intent(context,ForgetPassActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
      // Only the result code is checked, so any screen started for a result that returns
      // RESULT_OK, such as registration, also ends this screen.
      if (resultCode==Activity.RESULT_OK){
          outActivity();
      }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a login still in flight by the tag set in login.
        RxApiManager.getInstance().cancel("loginsubscription");

    }
}
