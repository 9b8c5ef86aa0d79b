/*
 * Registration screen that collects a phone number, SMS code, password, identity number, real name
 * and user type, checks them in a fixed order and submits them to the server. Clicks from every
 * interactive view go through one onClick switch. The two pickers are popups rebuilt on each tap,
 * and the user-type choice is kept in the type field, which both the checks and register() read.
 * An SMS code is requested by getVerificationCode with purpose "REGISTER". A successful register
 * stores the returned user, logs in and leaves with RESULT_OK, and both network subscriptions are
 * tagged so onDestroy can cancel them.
 */
package belnonix.com.tongliao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import belnonix.com.tongliao.BaseActivity;
import belnonix.com.tongliao.MyApplication;
import belnonix.com.tongliao.R;
import belnonix.com.tongliao.common.UserInstance;
import belnonix.com.tongliao.model.UserInfo;
import belnonix.com.tongliao.net.BaseResponse;
import belnonix.com.tongliao.net.RetrofitUtils;
import belnonix.com.tongliao.net.RxApiManager;
import belnonix.com.tongliao.utils.TextUtil;
import belnonix.com.tongliao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * Handles clicks itself through View.OnClickListener; ButterKnife here only fills the view fields.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The activity itself, set in onCreate and passed wherever an explicit Context is needed, such
     * as intents and RetrofitUtils.getInstance.
     */
    Context context;

    /**
     * Bound views are package-private because RegisterActivity_ViewBinding, in the same package,
     * assigns them directly.
     */
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_getverification_code)
    TextView tvGetverificationCode;
    @BindView(R.id.et_registerphonenum)
    EditText etRegisterPhonenum;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_confirm)
    EditText etPasswordConfirm;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.btn_nextstep)
    Button btnNextStep;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.layout_type)
    LinearLayout layoutType;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rlUserAgreement;
    @BindView(R.id.rl_register_title)
    RelativeLayout rlRegisterTitle;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_company_code)
    EditText etCompanyCode;
    @BindView(R.id.layout_company)
    LinearLayout layoutCompany;
    @BindView(R.id.layout_input)
    LinearLayout layoutInput;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_company_type)
    TextView tvCompanyType;
    /**
     * Sent as "userType" in register(); set to the position picked in the type popup, the prompt
     * counting as the personal type it starts with.
     */
    private int type = 1;
    /**
     * Labels for the user-type popup. Index 0 is a prompt, 1 the personal type and 2 the
     * legal-person type, and the picked index becomes the type field.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * Company-category labels for the second popup; register() sends the chosen label text as
     * companyType, not its index.
     */
    private List<String> typeNameList = new ArrayList<>();
    /**
     * Shared by both popup builders; each build replaces it and typeAdapter, so they hold
     * whichever popup was built last.
     */
    private ListView mTypeLv;
    private ArrayAdapter<String> typeAdapter;
    /**
     * Rebuilt on each tap of tvType by initSelectTypePopup; the item listener dismisses the popup
     * through this field.
     */
    private PopupWindow typeSelectPopup;
    /**
     * Rebuilt the same way for tvCompanyType by initNameSelectTypePopup.
     */
    private PopupWindow typeNameSelectPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the fields up in it and
        // throws if a required view is missing.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        context = this;

        // Each of these listeners lands in onClick, which dispatches on the view id.
        imBack.setOnClickListener(this);
        tvGetverificationCode.setOnClickListener(this);
        tvUserAgreement.setOnClickListener(this);
        btnNextStep.setOnClickListener(this);
        tvType.setOnClickListener(this);
        tvCompanyType.setOnClickListener(this);

        // Order matters: the position picked in the popup is turned into the userType sent to the
        // server.
        typeList.add("选择用户类型");
        typeList.add("个人用户");
        typeList.add("法人用户");

        typeNameList.add("企业");
        typeNameList.add("机关事业单位");
        typeNameList.add("社团组织");
        typeNameList.add("个体工商");
        typeNameList.add("其他单位组织");
        tvUserAgreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The popup opens below tvType at the same left edge, shifted 30 pixels down.
            case R.id.tv_type:
                initSelectTypePopup();
                if (typeSelectPopup != null && !typeSelectPopup.isShowing()) {
                    typeSelectPopup.showAsDropDown(tvType, 0, 30);
                }
                break;
            case R.id.tv_company_type:
                initNameSelectTypePopup();
                if (typeNameSelectPopup != null && !typeNameSelectPopup.isShowing()) {
                    typeNameSelectPopup.showAsDropDown(tvCompanyType, 0, 30);
                }
                break;
            case R.id.im_back:
                outActivity();
                break;
            case R.id.tv_getverification_code:

                // The number must be non-empty and pass TextUtil.isPhone before a code is
                // requested. When isPhone fails, this method returns without a toast of its own.
                if (TextUtils.isEmpty(etRegisterPhonenum.getText().toString())) {
                    ToastUtils.show("请输入手机号码");
                    return;
                }
                if (!TextUtil.isPhone(this, etRegisterPhonenum.getText().toString())) {
                    return;
                }
                getVerificationCode(etRegisterPhonenum.getText().toString(), "REGISTER");
                break;
            case R.id.tv_user_agreement:
                // Opens the privacy page URL from RetrofitUtils in WebviewAcitivity, passed under
                // the extra key pageUrl.
                Intent intent=new Intent(context,WebviewAcitivity.class);
                intent.putExtra("pageUrl", RetrofitUtils.PRIVACY);
                startActivity(intent);
                break;
            case R.id.btn_nextstep:
                // Checks run top to bottom, and the first failure shows a message and returns, so
                // each tap reports at most one error. For an empty field, the message is that
                // field's hint text from the layout.
                String phone = null, verificationCode = null, password = null, passwordConfirm = null, cardNum = null, name = null;

                if (etRegisterPhonenum.getText() == null || "".equals(etRegisterPhonenum.getText().toString())) {
                    ToastUtils.show(etRegisterPhonenum.getHint().toString());
                    return;
                }
                // Emptiness is tested on the raw text while the stored phone is trimmed; the SMS
                // code below is handled the same way.
                phone = etRegisterPhonenum.getText().toString().trim();

                if (etVerificationCode.getText() == null || "".equals(etVerificationCode.getText().toString())) {
                    ToastUtils.show(etVerificationCode.getHint().toString());
                    return;
                }
                verificationCode = etVerificationCode.getText().toString().trim();

                if (etPassword.getText() == null || "".equals(etPassword.getText().toString())) {
                    ToastUtils.show(etPassword.getHint().toString());
                    return;
                }
                // TextUtil.isPassword decides the allowed format; on false this method returns
                // without a toast of its own.
                if (!TextUtil.isPassword(this, etPassword.getText().toString())) {
                    return;
                }
                // The password is kept untrimmed, so spaces count as characters both here and in
                // the confirm comparison.
                password = etPassword.getText().toString();

                if (etPasswordConfirm.getText() == null || "".equals(etPasswordConfirm.getText().toString())) {
                    ToastUtils.show(etPasswordConfirm.getHint().toString());
                    return;
                }
                passwordConfirm = etPasswordConfirm.getText().toString();
                // Compared on the raw text of both fields, so the confirmation must match exactly,
                // spaces included.
                if (!etPassword.getText().toString().equals(etPasswordConfirm.getText()
                        .toString())) {
                    ToastUtils.show("两次密码输入不一致");
                    return;
                }
                // The company fields only count for the legal-person type, whose row shows them.
                if (type == 2 && !TextUtil.validateEditText(this, etCompanyName, etCompanyCode)) {
                    return;
                }
                if (TextUtils.isEmpty(etCardNum.getText().toString())) {
                    ToastUtils.show(etCardNum.getHint().toString());
                    return;
                }
                // IDCardValidate returns the string YES for a valid number; any other result is
                // itself the message shown to the user.
                String validateResult = TextUtil.IDCardValidate(etCardNum.getText().toString());

                if (!"YES".equals(validateResult)) {
                    Toast.makeText(this, validateResult, Toast.LENGTH_SHORT).show();
                    return;
                }
                cardNum = etCardNum.getText().toString();

                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.show(etName.getHint().toString());
                    return;
                }
                name = etName.getText().toString();

                // The agreement box is checked last, only after every field check has passed.
                if (!cbAgree.isChecked()) {
                    ToastUtils.show("请先同意用户协议");
                    return;
                }
                // Only these five values are passed; register() reads type and the company views
                // itself.
                register(phone, password, verificationCode, cardNum, name);

                break;
            default:
                break;
        }
    }

    /**
     * Builds the user-type popup over typeList. With a background drawable set and outside touch
     * enabled, a tap outside the popup closes it.
     */
    private void initSelectTypePopup() {
        mTypeLv = new ListView(this);
        typeAdapter = new ArrayAdapter<>(this, R.layout.popup_text_item, typeList);
        mTypeLv.setAdapter(typeAdapter);
        mTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String text = typeList.get(position);

                tvType.setText(text);
                // Worked example: position 0 (the prompt) gives max(0,1)=1, position 1 gives 1 and
                // position 2 gives 2. When the prompt is picked, tvType still shows the prompt
                // text.
                type = Math.max(position, 1);

                typeSelectPopup.dismiss();
                // Only position 2 reveals the company fields, matching the type == 2 checks in
                // onClick and register(). Picking the prompt or the personal type hides them
                // again.
                if (position > 1) {
                    layoutCompany.setVisibility(View.VISIBLE);
                } else {
                    layoutCompany.setVisibility(View.GONE);

                }
            }
        });
        // The final true makes the popup focusable; its width matches the parent and its height
        // wraps the list.
        typeSelectPopup = new PopupWindow(mTypeLv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Drawable bgDrawable = ContextCompat.getDrawable(this, R.drawable.bg_corner);
        typeSelectPopup.setBackgroundDrawable(bgDrawable);
        typeSelectPopup.setFocusable(true);
        typeSelectPopup.setOutsideTouchable(true);
        typeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeSelectPopup.dismiss();
            }
        });
    }

    /**
     * Built the same way as initSelectTypePopup, but over typeNameList; picking an item only
     * changes tvCompanyType's text and closes the popup.
     */
    private void initNameSelectTypePopup() {
        mTypeLv = new ListView(this);
        typeAdapter = new ArrayAdapter<>(this, R.layout.popup_text_item, typeNameList);
        mTypeLv.setAdapter(typeAdapter);
        mTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String text = typeNameList.get(position);

                tvCompanyType.setText(text);

                typeNameSelectPopup.dismiss();
            }
        });
        typeNameSelectPopup = new PopupWindow(mTypeLv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Drawable bgDrawable = ContextCompat.getDrawable(this, R.drawable.bg_corner);
        typeNameSelectPopup.setBackgroundDrawable(bgDrawable);
        typeNameSelectPopup.setFocusable(true);
        typeNameSelectPopup.setOutsideTouchable(true);
        typeNameSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeNameSelectPopup.dismiss();
            }
        });
    }

    /**
     * Requests an SMS code for the given purpose. The subscription is stored under a tag so that
     * onDestroy can cancel it.
     */
    private void getVerificationCode(String mobile, String smsType) {
        // The request body holds only the mobile number and the purpose string supplied by the
        // caller.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("smsType", smsType);
        // onNext shows the server's message without checking whether it reports success, and
        // onError hands the throwable to ToastUtils.showError.
        Subscription subscription = RetrofitUtils.getInstance(context).createBaseApi().getVerificationCode(params, new Subscriber<BaseResponse>() {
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
                if (baseResponse != null) {
                    ToastUtils.show(baseResponse.getMessage());
                }
            }
        });
        RxApiManager.getInstance().add("verificationtag", subscription);
    }

    /**
     * Submits registration with smsType "REGISTER", matching the type used when requesting the
     * code, and userType taken from the type field; a legal person sends the company fields too.
     */
    private void register(String mobile, String password, String smsCode, String identityNumber, String realName) {
        // userType is 1 or 2, as set through the popup. The company keys are added only for 2, so
        // a personal request carries none of them.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("smsCode", smsCode);
        params.put("identityNumber", identityNumber);
        params.put("realName", realName);
        params.put("userType", type);
        params.put("smsType", "REGISTER");
        if (type == 2) {
            // companyType is the label currently shown in tvCompanyType, so if no item was picked
            // it is whatever text the layout gives that view.
            params.put("companyType", tvCompanyType.getText().toString());
            params.put("companyName", etCompanyName.getText().toString().trim());
            params.put("companyCode", etCompanyCode.getText().toString().trim());
        }

        // The response is parsed as UserInfo; a null value counts as failure and only shows a
        // toast.
        Subscription subscription = RetrofitUtils.getInstance(context).createBaseApi().register(params, new Subscriber<UserInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtils.showError(e);
            }

            @Override
            public void onNext(UserInfo userInfo) {
                if (userInfo != null) {
                    // The user is stored on the application object and passed to
                    // UserInstance.login. setResult comes before outActivity so the starting
                    // activity can receive RESULT_OK.
                    MyApplication.getApplication().setUserInfo(userInfo);
                    UserInstance.getInstance().login(userInfo);
                    setResult(RESULT_OK);
                    outActivity();
                } else {
                    ToastUtils.show("注册失败");
                }
            }
        });
        RxApiManager.getInstance().add("registertag", subscription);
    }

    @Override
    protected void onDestroy() {
        // Cancels, through RxApiManager, the subscriptions stored under the two tags this class
        // uses in getVerificationCode and register.
        super.onDestroy();
        RxApiManager.getInstance().cancel("verificationtag");
        RxApiManager.getInstance().cancel("registertag");
    }
}
