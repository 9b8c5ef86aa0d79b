/*
 * Changes the user's display name. The upload button builds a request from the uid and the trimmed
 * text and hands it to updateInfo. On success, updateInfo writes the new name into the cached user
 * info and then shows a confirmation dialog. The back icon and the dialog's button both leave
 * through outActivity. The pending request is registered under a tag so onDestroy can cancel it.
 */
package belnonix.com.tongliao.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import belnonix.com.tongliao.BaseActivity;
import belnonix.com.tongliao.MyApplication;
import belnonix.com.tongliao.R;
import belnonix.com.tongliao.model.UserInfo;
import belnonix.com.tongliao.net.BaseResponse;
import belnonix.com.tongliao.net.RetrofitUtils;
import belnonix.com.tongliao.net.RxApiManager;
import belnonix.com.tongliao.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

//修改昵称
public class UpdateUserinfoActvitiy extends BaseActivity {

    TextView mTvUserinfoKey;
    EditText mEtUserinfoValue;
    Button mBtUpload;
    ImageView mImback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeuserinfo);
        ButterKnife.bind(this);

        mBtUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is built only when the cached user info has a uid; otherwise the tap
                // does nothing.
                if (MyApplication.getApplication().getUserInfo().getUid() != null) {
                    Map map = new HashMap<>();
                    map.put("uid", MyApplication.getApplication().getUserInfo().getUid());
                    // The text is trimmed first, so input of only spaces counts as empty and gets
                    // the prompt, and "  Tom " is sent as "Tom".
                    if (!TextUtils.isEmpty(mEtUserinfoValue.getText().toString().trim())) {
                        map.put("displayName", mEtUserinfoValue.getText().toString().trim());
                        // The map carries both the new value and a tag naming displayName as the
                        // field being changed.
                        map.put("tag", "displayName");
                        updateInfo(map);
                    } else {
                        ToastUtils.show("请填写昵称");
                    }

                }
            }
        });
        mImback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outActivity();
            }
        });
    }

    /**
     * 用户修改个人信息
     */
    private void updateInfo(Map<String, Object> map) {
        Subscription subscription = RetrofitUtils.getInstance(this).createBaseApi().updateInfo(map, new Subscriber<BaseResponse>() {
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
                if (baseResponse.isOk()) {
                    ToastUtils.show(baseResponse.getMessage());
                    // The local copy is updated only if user info is still present. setUserInfo
                    // stores the edited object back in the application.
                    if (MyApplication.getApplication().getUserInfo() != null) {
                        UserInfo userInfo = MyApplication.getApplication().getUserInfo();
                        // The name is read from the field again when the response arrives, trimmed
                        // the same way as when it was sent.
                        userInfo.setDisplayName(mEtUserinfoValue.getText().toString().trim());
                        MyApplication.getApplication().setUserInfo(userInfo);
                    }
                    final AlertDialog.Builder normalDialog =
                            new AlertDialog.Builder(UpdateUserinfoActvitiy.this);
                    normalDialog.setTitle("修改成功");
                    // Because the dialog is cancelable, back or an outside tap closes it without
                    // leaving the screen; only its button calls outActivity.
                    normalDialog.setCancelable(true);
                    normalDialog.setNegativeButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    outActivity();
                                }
                            });
                    normalDialog.show();
                } else {
                    ToastUtils.show(baseResponse.getMessage());
                }
            }
        });
        // onDestroy cancels the request by this same tag.
        RxApiManager.getInstance().add("updateInfosub", subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxApiManager.getInstance().cancel("updateInfosub");
    }
}
