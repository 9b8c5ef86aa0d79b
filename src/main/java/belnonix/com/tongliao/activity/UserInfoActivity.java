/*
 * Shows the signed-in user's profile and runs face liveness verification for real-name
 * authentication. onResume requests the user's details with the stored uid and fills the labels,
 * and onPause cancels that request, so the details are fetched again each time the screen returns
 * to the foreground. Tapping the authentication label starts the face SDK through startLive. When
 * a live face is captured, its cropped image is Base64-encoded and sent to the photo
 * authentication API, and the SDK is told the outcome.
 */
package belnonix.com.tongliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cloudwalk.libproject.Builder;
import cn.cloudwalk.libproject.LiveStartActivity;
import cn.cloudwalk.libproject.callback.FrontDetectCallback;
import cn.cloudwalk.libproject.util.Base64Util;

import belnonix.com.tongliao.BaseActivity;
import belnonix.com.tongliao.MyApplication;
import belnonix.com.tongliao.R;
import belnonix.com.tongliao.model.UserInfoItem;
import belnonix.com.tongliao.net.RetrofitUtils;
import belnonix.com.tongliao.net.RxApiManager;
import belnonix.com.tongliao.utils.TextUtil;
import belnonix.com.tongliao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    private static final String MALE = "1";
    private static final String FEMALE = "2";

    ImageView imBack;
    RecyclerView recyclerViewUserinfo;
    RelativeLayout mRlNickname;
    TextView mTvNicknameValue;
    TextView mTvNameValue;
    TextView mTvIdcardValue;
    TextView mTvMobilenumValue;
    TextView mTvGenderValue;
    TextView tvRenzhengValue;

    public static String licence = "YOUR_CLOUDWALK_LICENCE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        ButterKnife.bind(this);
        // One listener serves all these views; onClick tells them apart by view id.
        imBack.setOnClickListener(this);
        mRlNickname.setOnClickListener(this);
        mTvMobilenumValue.setOnClickListener(this);
        tvRenzhengValue.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, Object> maps = new HashMap<>();
        // The request is skipped when the stored uid is null, which leaves the labels as they
        // were.
        if (MyApplication.getApplication().getUserInfo().getUid() != null) {
            maps.put("uid", MyApplication.getApplication().getUserInfo().getUid());
            Subscription subscription = RetrofitUtils.getInstance(UserInfoActivity.this).createBaseApi().getDetailInfo(maps, new Subscriber<UserInfoItem>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    ToastUtils.showError(e);
                }

                @Override
                public void onNext(UserInfoItem userInfoItem) {
                    if (userInfoItem == null)
                        return;
                    if (userInfoItem.getIdentityNumber() != null) {
                        // Identity number and mobile pass through TextUtil before display. Each
                        // label is set only when its value is non-null, so a missing field keeps
                        // the previous text.
                        mTvIdcardValue.setText(TextUtil.hideId(userInfoItem.getIdentityNumber()));
                    }
                    if (userInfoItem.getDisplayName() != null) {
                        mTvNicknameValue.setText(userInfoItem.getDisplayName());
                    }
                    if (userInfoItem.getUsername() != null) {
                        mTvNameValue.setText(userInfoItem.getUsername());
                    }
                    if (userInfoItem.getMobile() != null) {
                        mTvMobilenumValue.setText(TextUtil.hidePhoneNum(userInfoItem.getMobile()));
                    }

                    // Counts as authenticated only when the flag is set and the level equals 2.
                    // Any other combination, such as the flag set at level 1, shows the prompt and
                    // keeps the label clickable so startLive can run.
                    if(userInfoItem.getHasAuthc() && 2 == userInfoItem.getAuthLevel()){
                        tvRenzhengValue.setText("已认证");
                        tvRenzhengValue.setClickable(false);
                    }else{
                        tvRenzhengValue.setText("去认证");
                        tvRenzhengValue.setClickable(true);
                    }

                }
            });
            RxApiManager.getInstance().add("getDetailInfoSub", subscription);
        }
    }

    private void startLive() {

        // A single liveness action code is requested; setLives below receives this list.
        ArrayList<Integer> lives = new ArrayList<>(1);
        lives.add(1004);
        Builder bulider = new Builder();
        bulider.setLicence(licence)
                .setFrontDetectCallback(new FrontDetectCallback() {
                    @Override
                    public void onLivenessSuccess(byte[] bestFace, String bestFaceInfo, byte[] nextFace, String nextFaceInfo, byte[] clipedBestFace) {
                        // Only the cropped best-face image is uploaded; the other frames and info
                        // strings given to the callback are not used.
                        String encode = Base64Util.encode(clipedBestFace);

                        HashMap<String,Object> maps = new HashMap<>();
                        maps.put("photo",encode);
                        maps.put("ywlx","实人认证");
                        maps.put("fsdCode","150600");
                        // bulider is captured by these nested callbacks, so it must stay
                        // effectively final.
                        RetrofitUtils.getInstance(UserInfoActivity.this).createBaseApi().authPhoto(maps,new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed upload and a failed liveness check report the same
                                // result pair to the SDK and show the same retry toast.
                                bulider.setFaceLiveResult(UserInfoActivity.this, 9, 9);
                                ToastUtils.show("认证失败，请重试");
                            }

                            @Override
                            public void onNext(String authPhotoModel) {
                                // On success the label is updated locally without a re-fetch; the
                                // next onResume reloads the state from the server.
                                bulider.setFaceLiveResult(UserInfoActivity.this, 10, 10);
                                tvRenzhengValue.setText("已认证");
                                tvRenzhengValue.setClickable(false);
                            }
                        });
                    }

                    @Override
                    public void onLivenessFail(int errorCode) {
                        bulider.setFaceLiveResult(UserInfoActivity.this, 9, 9);
                        ToastUtils.show("认证失败，请重试");
                    }

                    // Cancelling leaves the label and the authentication state unchanged.
                    @Override
                    public void onLivenessCancel() {

                    }
                })
                .isServerLive(true)
                .isFrontHack(false)
                .isResultPage(false)
                .setLives(lives, 1, true, false, Builder.liveLevel)
                .setLiveTime(10).startActivity(this, LiveStartActivity.class);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids without a case here fall through and do nothing.
        switch (id) {
            case R.id.im_back:
                outActivity();
                break;
            case R.id.rl_nickname:
                enterActivity(new Intent(this, UpdateUserinfoActvitiy.class));
                break;
            case R.id.tv_renzheng_value:
                startLive();
                break;


        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the request started in onResume, so a paused screen does not receive and
        // apply a late response.
        RxApiManager.getInstance().cancel("getDetailInfoSub");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxApiManager.getInstance().cancel("getDetailInfoSub");
    }
}
