/*
 * Account-security screen with a back button and two rows, one opening ChangePasswordActivity and
 * the other UpdatePhoneActivity. Clicks reach onViewClicked through the OnClick binding made by
 * ButterKnife.bind.
 */
package belnonix.com.tongliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import belnonix.com.tongliao.R;

public class SafeActivity extends AppCompatActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.rl_register_title)
    RelativeLayout rlRegisterTitle;
    @BindView(R.id.layout_change_password)
    LinearLayout layoutChangePassword;
    @BindView(R.id.layout_change_phone)
    LinearLayout layoutChangePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe);
        // Binding must follow setContentView, since it finds the views in the inflated layout and
        // attaches the click handlers to them.
        ButterKnife.bind(this);
    }

    /**
     * All three ids share this handler. Back calls finish, and the two rows start their screens
     * without extras or a result request.
     */
    @OnClick({R.id.im_back, R.id.layout_change_password, R.id.layout_change_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.layout_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.layout_change_phone:
                startActivity(new Intent(this,UpdatePhoneActivity.class));
                break;
        }
    }
}
