/*
 * Changes the account's phone number in two steps: the user enters a number and requests an SMS
 * code, then submits the number and the code. onCreate only inflates and binds; the binding class
 * routes clicks on the back icon, the code link and the confirm button to onViewClicked.
 * Requesting a code also starts a 60-second countdown that locks the code link. Both network calls
 * register their subscriptions under string tags, and onDestroy cancels those along with the
 * timer.
 */
package belnonix.com.tongliao.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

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

//重置手机
public class UpdatePhoneActivity extends AppCompatActivity {

    ImageView imBack;
    RelativeLayout rlForgetpasswordTitle;
    TextView tvGetverificationCode;
    EditText etRegisterphonenum;
    LinearLayout rlRegisterPhone;
    EditText etVerificationCode;
    Button btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);
        ButterKnife.bind(this);

    }

    /**
     * 获取验证码
     */
    private void getVerificationCode(String mobile, String smsType) {
        // The request carries the number and the SMS purpose; this screen always passes
        // "CHANGEPHONE" as the purpose.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("smsType", smsType);

        Subscription subscription = RetrofitUtils.getInstance(this)
                .createBaseApi()
                .getVerificationCode(map, new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Any non-null reply is shown as a toast, whether it reports success or
                        // failure, and the countdown keeps running either way.
                        if (response != null) {
                            ToastUtils.show(response.getMessage());
                        }
                    }
                });
        // The subscription is registered under this tag so onDestroy can cancel the request if the
        // screen closes first.
        RxApiManager.getInstance().add("verificationtag", subscription);
    }

    /**
     * 修改手机号码
     */
    private void updatePhone(String phone,String smsCode){
        Map<String, Object> map = new HashMap<>();
        map.put("mobile",phone);
        map.put("smsCode",smsCode);
        // smsType matches the purpose used when the code was requested.
        map.put("smsType", "CHANGEPHONE");

        Subscription subscription = RetrofitUtils.getInstance(this)
                .createBaseApi()
                .updatePhone(map, new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Only a successful reply closes the screen; otherwise the server message
                        // is shown and the inputs stay for another try.
                        if (response.isOk()) {
                            ToastUtils.show(response.getMessage());
                            UpdatePhoneActivity.this.finish();
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                    }
                });
        RxApiManager.getInstance().add("setPasswordSub",subscription);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                UpdatePhoneActivity.this.finish();
                break;
            case R.id.tv_getverification_code:
                // The empty check runs before the format check so each case gets its own message.
                if (TextUtils.isEmpty(etRegisterphonenum.getText().toString())) {
                    ToastUtils.show("请输入手机号码");
                }else if(!TextUtil.isPhone(this,etRegisterphonenum.getText().toString())) {
                    ToastUtils.show("请输入正确的手机号码");
                }else{
                    //获取验证码
                    getVerificationCode(etRegisterphonenum.getText().toString(),"CHANGEPHONE");
                    // Cancelling before starting makes the countdown restart from the full 60
                    // seconds.
                    timer.cancel();
                    timer.start();
                }
                break;
            case R.id.btn_confirm:
                // validateEditText decides whether both fields are acceptable; a false result
                // stops here and nothing is sent.
                if(!TextUtil.validateEditText(this,etRegisterphonenum,etVerificationCode)){
                    return;
                }
                updatePhone(etRegisterphonenum.getText().toString(),etVerificationCode.getText().toString());
                break;
        }

    }

    //设置CountDownTimer
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // While the countdown ticks, the code link ignores taps, so a new code can't be
            // requested until onFinish.
            tvGetverificationCode.setClickable(false);
            // Integer division gives whole seconds: 45500 ms left shows "45s".
            tvGetverificationCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            tvGetverificationCode.setClickable(true);
            tvGetverificationCode.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        // onFinish is called directly because cancel does not invoke it; the call restores the
        // link text and makes it clickable again.
        timer.onFinish();
        // Both tags match the ones passed to add in the two request methods.
        RxApiManager.getInstance().cancel("verificationtag");
        RxApiManager.getInstance().cancel("setPasswordSub");
    }
}
