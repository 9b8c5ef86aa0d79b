/*
 * Screen that resets a forgotten password using a phone number and an SMS code, without needing a
 * signed-in user. The code link validates the number and calls getVerificationCode with the type
 * FORGETPASSWORD. The confirm button validates all three fields and calls setPassword, which
 * closes the screen once the server replies OK. Both requests are registered with RxApiManager
 * under fixed tags, and onDestroy cancels the reset request by its tag.
 */
package belnonix.com.tongliao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import belnonix.com.tongliao.BaseActivity;
import belnonix.com.tongliao.R;
import belnonix.com.tongliao.net.BaseResponse;
import belnonix.com.tongliao.net.RetrofitUtils;
import belnonix.com.tongliao.net.RxApiManager;
import belnonix.com.tongliao.utils.TextUtil;
import belnonix.com.tongliao.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class ForgetPassActivity extends BaseActivity {
    ImageView mImBack;
    EditText mEtRegisterphonenum;
    TextView mTvGetverificationCode;
    EditText mEtVerificationCode;
    EditText mEtPassword;
    Button mBtnConfirm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);
        ButterKnife.bind(this);
        mTvGetverificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty number gets its own toast before isPhone runs. No countdown is started
                // here, so the link stays clickable between requests.
                if (TextUtils.isEmpty(mEtRegisterphonenum.getText().toString())) {
                    ToastUtils.show("请输入手机号码");
                } else {
                    if (TextUtil.isPhone(ForgetPassActivity.this, mEtRegisterphonenum.getText().toString())) {
                        getVerificationCode(mEtRegisterphonenum.getText().toString(), "FORGETPASSWORD");
                    }
                }
            }
        });

        mImBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outActivity();
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards run in order and stop at the first failure: all three fields must be
                // filled, then the phone format is checked, then the password rules. The trimmed
                // values are the ones sent.
                if (!TextUtil.validateEditText(ForgetPassActivity.this, mEtRegisterphonenum, mEtVerificationCode, mEtPassword)) {
                    return;
                }
                if (!TextUtil.isPhone(ForgetPassActivity.this, mEtRegisterphonenum.getText().toString().trim())) {
                    return;
                }
                if (!TextUtil.isPassword(ForgetPassActivity.this, mEtPassword.getText().toString().trim())) {
                    return;
                }
                String phone = mEtRegisterphonenum.getText().toString().trim();
                String password = mEtPassword.getText().toString().trim();
                String verificationCode = mEtVerificationCode.getText().toString().trim();
                setPassword(phone, password, verificationCode);
            }
        });
    }

    /**
     * Sends mobile and smsType and shows the server's message for any non-null reply; the
     * subscription is registered under the tag verificationtag.
     */
    private void getVerificationCode(String mobile, String smsType) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", mobile);
        map.put("smsType", smsType);
        Subscription subscription = RetrofitUtils.getInstance(this).createBaseApi().getVerificationCode(map, new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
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
        RxApiManager.getInstance().add("verificationtag", subscription);
    }

    /**
     * The single password entry is sent as both password and confirmPassword, together with the
     * smsCode and the fixed type FORGETPASSWORD, which matches the type used when the code was
     * requested.
     */
    private void setPassword(String mobile, String password, String smsCode) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("confirmPassword", password);
        map.put("smsCode", smsCode);
        map.put("smsType", "FORGETPASSWORD");
        Subscription setPasswordSub = RetrofitUtils.getInstance(this).createBaseApi().setPassword(map, new Subscriber<BaseResponse>() {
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
                // Only an OK reply closes the screen. Any other reply shows the server's message
                // and leaves the input in place for another try.
                if (baseBean.isOk()) {
                    ToastUtils.show(baseBean.getMessage());
                    finish();
                } else {
                    ToastUtils.show(baseBean.getMessage());
                }
            }
        });
        RxApiManager.getInstance().add("setPasswordSub", setPasswordSub);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the reset request registered under setPasswordSub when the screen is destroyed.
        RxApiManager.getInstance().cancel("setPasswordSub");
    }
}
