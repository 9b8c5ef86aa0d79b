/*
 * Displays one feedback entry passed in by the list screen: its text, and the reply panel only
 * when the entry has been replied to.
 */
package belnonix.com.tongliao.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import belnonix.com.tongliao.BaseActivity;
import belnonix.com.tongliao.R;
import belnonix.com.tongliao.adapter.GridImageAdapter;
import belnonix.com.tongliao.model.FeedbackModel;

public class UserFeedbackPreviewActivity extends BaseActivity {
    ImageView imBack;
    TextView tvFeedbackContent;
    RecyclerView mRecyclerView;
    TextView tvReplyContext;
    RelativeLayout rlFeedbackReply;
    GridImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userfeedbackperview);
        ButterKnife.bind(this);
        if(getIntent() != null){
           // Reads the entry that the list screen's item click stored with putExtra under the same
           // key.
           FeedbackModel.FeedbackItem  feedbackItem = (FeedbackModel.FeedbackItem) getIntent().getSerializableExtra("feedbackItem");
           // A null content or reply leaves the text defined in the layout in place instead of
           // clearing it.
           if(feedbackItem.getContent() != null){
               tvFeedbackContent.setText(feedbackItem.getContent());
           }
           // The reply panel's visibility is set on both branches, so it follows isReplied
           // whatever the layout's default is.
           if(feedbackItem.isReplied()){
               rlFeedbackReply.setVisibility(View.VISIBLE);
               if(feedbackItem.getReplyContent() != null){
                   tvReplyContext.setText(feedbackItem.getReplyContent());
               }
           }else{
               rlFeedbackReply.setVisibility(View.GONE);
           }
        }
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outActivity();
            }
        });

    }

}
