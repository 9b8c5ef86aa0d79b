/*
 * Shows the signed-in user's feedback entries as a paged, pull-to-refresh list, and opens a detail
 * screen for a tapped entry. The refresh layout's callbacks set pageNum and call loadData, which
 * posts uid, pageNum and a page size of 10 to the feedback list API. The subscriber then finishes
 * the refresh or load-more animation, merges the returned items into feedbackItemList and notifies
 * the adapter, which shares that same list. A failed, empty or skipped load-more rolls pageNum
 * back by one, so the next attempt asks for the same page again.
 */
package belnonix.com.tongliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import belnonix.com.tongliao.BaseActivity;
import belnonix.com.tongliao.MyApplication;
import belnonix.com.tongliao.R;
import belnonix.com.tongliao.adapter.FeedbackListAdapter;
import belnonix.com.tongliao.model.FeedbackModel;
import belnonix.com.tongliao.net.RetrofitUtils;
import belnonix.com.tongliao.net.RxApiManager;
import belnonix.com.tongliao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class UserFeedbackListActivity extends BaseActivity {
    ImageView imBack;
    TextView tvAddfeedback;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    ImageView emptyView;

    /**
     * One-based index of the last page requested; refresh resets it to 1 and load-more raises it
     * before the request is sent.
     */
    private int pageNum = 1;
    FeedbackListAdapter feedbackListAdapter;
    /**
     * Handed to the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<FeedbackModel.FeedbackItem> feedbackItemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userfeedbacklist);
        // Must run after setContentView, because the binding looks the views up in the inflated
        // layout; every view field is null before this line.
        ButterKnife.bind(this);
        feedbackListAdapter = new FeedbackListAdapter(this, feedbackItemList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(feedbackListAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        setRefreshAndLoad();
        feedbackListAdapter.setOnItemClickListener(new FeedbackListAdapter.ListenClick() {
            @Override
            public void onItemClickPosition(int position) {
                Intent intent = new Intent(UserFeedbackListActivity.this, UserFeedbackPreviewActivity.class);
                // The preview screen reads this entry back with getSerializableExtra under the
                // same key, so the two key strings must match.
                intent.putExtra("feedbackItem", feedbackItemList.get(position));
                enterActivity(intent);
            }
        });

        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outActivity();
            }
        });

        tvAddfeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterActivity(new Intent(UserFeedbackListActivity.this, UserFeedbackActivity.class));
            }
        });
        setRefreshAndLoad();
    }

    private void setRefreshAndLoad() {
        // Starts the initial refresh; auto load-more is turned off, so further pages are requested
        // only when the user pulls up.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setEnableAutoLoadmore(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request so loadData sends the next page; the failure and
                // empty branches in loadData undo this step. For example, from page 2 a load-more
                // asks for page 3, and an empty answer returns pageNum to 2.
                pageNum++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                loadData();
            }
        });
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        // Without a logged-in user no request is sent, but the pending animation is still finished
        // below and a load-more increment is undone.
        if(MyApplication.getApplication().getUserInfo() != null) {
            map.put("uid", MyApplication.getApplication().getUserInfo().getUid());
            map.put("pageNum", pageNum);
            map.put("length", 10);
            Subscription subscription = RetrofitUtils.getInstance(this).createBaseApi().getFeedBackList(map, new Subscriber<FeedbackModel>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    ToastUtils.showError(e);

                    // pageNum tells which gesture started the request: 1 means a refresh, anything
                    // higher a load-more.
                    if (pageNum == 1) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        pageNum--;
                        smartRefreshLayout.finishLoadmore();
                    }
                }

                @Override
                public void onNext(FeedbackModel feedbackModel) {
                    // A null model is handled like an empty page: the empty image on the first
                    // page, and on later pages a toast saying there is no more content.
                    if (feedbackModel == null) {
                        if (pageNum == 1) {
                            smartRefreshLayout.finishRefresh(true);
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            pageNum--;
                            smartRefreshLayout.finishLoadmore(true);
                            ToastUtils.show("没有更多内容了");
                        }
                    } else {
                        List<FeedbackModel.FeedbackItem> list = feedbackModel.getList();
                        if (pageNum == 1) {
                            // A first-page response replaces the list instead of appending to it,
                            // so a refresh never duplicates entries already shown.
                            feedbackItemList.clear();
                            smartRefreshLayout.finishRefresh(true);
                        } else {
                            smartRefreshLayout.finishLoadmore(true);
                        }
                        if (list != null) {
                            feedbackItemList.addAll(list);
                        }
                        // Shown again in case an earlier empty first page hid it.
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        feedbackListAdapter.notifyDataSetChanged();
                        // An empty first page switches back to the empty image after the
                        // unconditional show above; an empty later page rolls pageNum back so the
                        // same page is retried on the next pull.
                        if (list == null || list.size() == 0) {
                            if (pageNum == 1) {
                                smartRefreshLayout.finishRefresh(true);
                                recyclerView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                pageNum--;
                                smartRefreshLayout.finishLoadmore(true);
                                ToastUtils.show("没有更多内容了");
                            }
                        }
                    }
                }
            });
            // Registered under a fixed key so that onDestroy can cancel an in-flight request.
            RxApiManager.getInstance().add("feedbacklistsub", subscription);
        } else {
            if(pageNum == 1){
                smartRefreshLayout.finishRefresh();
            }else{
                pageNum--;
                smartRefreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the list request by the key used in loadData, so its subscriber does not touch
        // views after the activity is gone.
        RxApiManager.getInstance().cancel("feedbacklistsub");
    }
}
