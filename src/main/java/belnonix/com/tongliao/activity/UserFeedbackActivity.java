/*
 * Checks the typed text, posts it with the stored uid through feedbackSave, and closes the screen
 * once the reply succeeds. The request is kept in RxApiManager under one tag, so onDestroy can
 * cancel a reply that is still pending. A failed call leaves the screen open and shows the error.
 */
package belnonix.com.tongliao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import belnonix.com.tongliao.BaseActivity;
import belnonix.com.tongliao.MyApplication;
import belnonix.com.tongliao.R;
import belnonix.com.tongliao.net.RetrofitUtils;
import belnonix.com.tongliao.net.RxApiManager;
import belnonix.com.tongliao.utils.TextUtil;
import belnonix.com.tongliao.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * New feedback: sends the typed content for the logged-in user and closes once it is saved.
 */
public class UserFeedbackActivity extends BaseActivity {

    EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedback);
        etContent = findViewById(R.id.et_feedback_content);
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outActivity();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty content shows the field's hint and sends nothing.
                if (TextUtil.validateEditText(UserFeedbackActivity.this, etContent)) {
                    // The value sent is the same trimmed text that passed the check, so leading
                    // and trailing spaces never reach the server.
                    submit(etContent.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Does nothing when no user is stored, since uid comes from the stored user info.
     */
    private void submit(String content) {
        if (MyApplication.getApplication().getUserInfo() != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", MyApplication.getApplication().getUserInfo().getUid());
            map.put("content", content);
            // onNext runs only when the reply's code is 1. A server error code or a network
            // failure arrives in onError instead, and every callback runs on the main thread.
            Subscription subscription = RetrofitUtils.getInstance(this).createBaseApi().feedbackSave(map, new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    ToastUtils.showError(e);
                }

                @Override
                public void onNext(String s) {
                    ToastUtils.show("提交成功");
                    // Closing the screen runs onDestroy, which cancels the tag entry of this
                    // request, which has already finished.
                    finish();
                }
            });
            // A second tap before the reply comes replaces this entry, so onDestroy then cancels
            // only the latest request.
            RxApiManager.getInstance().add("feedbacksavesub", subscription);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling a tag that has no entry, as when nothing was submitted, does nothing.
        RxApiManager.getInstance().cancel("feedbacksavesub");
    }
}
