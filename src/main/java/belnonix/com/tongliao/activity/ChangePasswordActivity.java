/*
 * Screen where a signed-in user changes the password using the old password, a new one and an SMS
 * code. onCreate binds the views and wires three clicks: back; request a code, which restarts the
 * 60-second countdown in timer and calls getVerificationCode; and submit, which validates the
 * fields and calls changePassword. A successful change clears the stored user info, logs out and
 * closes the screen. onDestroy stops the countdown, restores the code link and cancels the pending
 * change request by its tag. The view fields stay null until ButterKnife.bind fills them, so
 * binding must come before any listener is set.
 */
package belnonix.com.tongliao.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import belnonix.com.tongliao.BaseActivity;
import belnonix.com.tongliao.MyApplication;
import belnonix.com.tongliao.R;
import belnonix.com.tongliao.common.UserInstance;
import belnonix.com.tongliao.net.BaseResponse;
import belnonix.com.tongliao.net.RetrofitUtils;
import belnonix.com.tongliao.net.RxApiManager;
import belnonix.com.tongliao.utils.TextUtil;
import belnonix.com.tongliao.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class ChangePasswordActivity extends BaseActivity {
    ImageView imBack;
    EditText etOldPassword;
    EditText etNewPassword;
    Button btnChangePassword;
    RelativeLayout rlChangepasswordTitle;
    TextView tvPhone;
    EditText etPhone;
    TextView tvCode;
    EditText etCode;
    TextView tvGetverificationCode;
    TextView tvOldPassword;
    RelativeLayout rlOldPassword;
    TextView tvNewPassword;
    RelativeLayout rlNewPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        // Fills the view fields through ChangePasswordActivity_ViewBinding; without it the
        // setOnClickListener calls below would throw a NullPointerException.
        ButterKnife.bind(this);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outActivity();
            }
        });
        btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each guard returns early, so the first failing check stops the submit; the code
                // field is checked last and shows a toast of its own.
                if (!TextUtil.validateEditText(ChangePasswordActivity.this, etOldPassword, etNewPassword)) {
                    return;
                }
                if (!TextUtil.isPassword(ChangePasswordActivity.this, etNewPassword.getText().toString().trim())) {
                    return;
                }
                // Only emptiness is checked here, and changePassword later sends the untrimmed
                // code text as smsCode.
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                String oldPassword = etOldPassword.getText().toString().trim();
                String newPassword = etNewPassword.getText().toString().trim();
                changePassword(oldPassword, newPassword);
            }
        });
        tvGetverificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only after isPhone passes; cancel followed by start restarts
                // a full 60-second run even if one was already counting.
                if (TextUtil.isPhone(ChangePasswordActivity.this, etPhone.getText().toString())) {
                    timer.cancel();
                    timer.start();
                    getVerificationCode(etPhone.getText().toString(), "CHANGEPASSWORD");
                }
            }
        });
    }

    /**
     * Sends mobile and smsType as a map. Any non-null reply only has its message shown as a toast,
     * whatever its status, and nothing else changes.
     */
    private void getVerificationCode(String mobile, String smsType) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", mobile);
        map.put("smsType", smsType);
        RetrofitUtils.getInstance(this).createBaseApi().getVerificationCode(map, new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The error is printed and passed to ToastUtils.showError; the countdown started
                // by the click keeps running.
                e.printStackTrace();
                ToastUtils.showError(e);


            }

            @Override
            public void onNext(BaseResponse baseResponse) {
              if (baseResponse!=null){
                  ToastUtils.show(baseResponse.getMessage());
              }
            }
        });
    }

    /**
     * Counts down 60000 ms in 1000 ms steps. onTick shows the whole seconds left and blocks
     * clicks, so 42500 ms left shows "42s" because integer division truncates. onFinish restores
     * the original label and makes the link clickable again.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetverificationCode.setClickable(false);
            tvGetverificationCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            tvGetverificationCode.setClickable(true);
            tvGetverificationCode.setText("获取验证码");
        }
    };

    /**
     * The request is built only when MyApplication holds a user; otherwise the click does nothing.
     * The new password fills both password and confirmPassword, and the SMS code is read from
     * etCode at this moment.
     */
    private void changePassword(String oldPsw, String newPsw) {
        if (MyApplication.getApplication().getUserInfo() != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", MyApplication.getApplication().getUserInfo().getUid());
            map.put("originalPassword", oldPsw);
            map.put("confirmPassword", newPsw);
            map.put("password", newPsw);
            map.put("smsType", "CHANGEPASSWORD");
            map.put("smsCode", etCode.getText().toString());
            Subscription changePassWSub = RetrofitUtils.getInstance(this).createBaseApi().changePassword(map, new Subscriber<BaseResponse>() {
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
                    // On an OK reply the stored user info is deleted and UserInstance is logged
                    // out before finish, so no session data is left once the screen closes.
                    if (baseBean.isOk()) {
                        ToastUtils.show(baseBean.getMessage());
                        MyApplication.getApplication().deleteUserInfo();
                        UserInstance.getInstance().logout();
                        finish();
                    } else {
                        ToastUtils.show(baseBean.getMessage());
                    }
                }
            });

            // Registered under a fixed tag, so onDestroy can cancel it by that tag.
            RxApiManager.getInstance().add("changePassWSub", changePassWSub);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onFinish is called by hand after cancel so the label and clickability are put back;
        // cancel alone would leave the last "Ns" text showing.
        timer.cancel();
        timer.onFinish();
        RxApiManager.getInstance().cancel("changePassWSub");
    }
}
