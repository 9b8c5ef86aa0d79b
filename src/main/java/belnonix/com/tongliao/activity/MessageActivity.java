/*
 * Shows the signed-in user's messages as a paged list, fetched ten at a time through a
 * pull-to-refresh layout. Tapping a row asks the server to mark that message read and opens a web
 * page. pageNum and messageModelList are shared by the refresh listener, the network callbacks and
 * the adapter. A refresh resets pageNum to 1, a pull-up raises it, and a failed or empty later
 * page lowers it again so the next pull retries the same page. Both requests are registered with
 * RxApiManager under fixed keys, and onDestroy cancels those keys.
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

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import belnonix.com.tongliao.BaseActivity;
import belnonix.com.tongliao.MyApplication;
import belnonix.com.tongliao.R;
import belnonix.com.tongliao.adapter.MessageListAdapter;
import belnonix.com.tongliao.model.MessageModel;
import belnonix.com.tongliao.net.BaseResponse;
import belnonix.com.tongliao.net.RetrofitUtils;
import belnonix.com.tongliao.net.RxApiManager;
import belnonix.com.tongliao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class MessageActivity extends BaseActivity {

    /**
     * These four views stay null until ButterKnife.bind in onCreate fills them through the
     * generated binding class.
     */
    RecyclerView recyclerViewMessage;
    SmartRefreshLayout smartRefreshLayout;
    ImageView imBack;
    ImageView emptyView;

    MessageListAdapter messageListAdapter;
    /**
     * One-based page index sent to the server; it rises above 1 only through load-more, and every
     * path that gives up on a later page lowers it again.
     */
    int pageNum=1;

    /**
     * The same list object is handed to the adapter when the adapter is built, and this class only
     * changes it in place (clear, addAll, setRead) before notifying the adapter.
     */
    List<MessageModel.MessageItem> messageModelList =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Must run before the view fields below are touched, since they are null until binding.
        ButterKnife.bind(this);
        messageListAdapter= new MessageListAdapter(messageModelList,this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewMessage.setLayoutManager(linearLayoutManager);
        recyclerViewMessage.setAdapter(messageListAdapter);
        recyclerViewMessage.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        recyclerViewMessage.setItemAnimator(new DefaultItemAnimator());

        setRefreshAndLoad();
        //跳转详情页面
        messageListAdapter.setOnItemClickListener(new MessageListAdapter.ListenClick() {
            @Override
            public void onItemClickPosition(int position) {
                // Marking the item read is sent before leaving the screen; the reply updates the
                // row at that position while it still holds the same message.
                savenotify(position, messageModelList.get(position).getId());
                Intent intent =new Intent(MessageActivity.this, WebviewAcitivity.class);
                intent.putExtra("pageUrl", RetrofitUtils.baseUrl_v6 + "xiaoXiZhongXin");
                intent.putExtra("pageTitle", "消息");
                enterActivity(intent);
            }
        });
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outActivity();
            }
        });
    }

    private void setRefreshAndLoad(){
        // Requests the opening refresh; the first page itself is fetched by onRefresh below.
        smartRefreshLayout.autoRefresh();
        // With automatic load-more off, later pages load only when the user pulls up.
        smartRefreshLayout.setEnableAutoLoadmore(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum =1;
                loadData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request is sent, so each failure path below has
                // to undo it.
                pageNum++;
                loadData();
            }
        });
    }
    /**
     * Sends uid, pageNum and a page length of 10. Example: after two pull-ups pageNum is 3; if
     * page 3 comes back empty it drops to 2 and a toast says there is nothing more.
     */
    private void loadData(){
        Map<String,Object> map = new HashMap<>();
        if(MyApplication.getApplication().getUserInfo()!=null) {
            map.put("uid", MyApplication.getApplication().getUserInfo().getUid());
            map.put("pageNum", pageNum);
            map.put("length", 10);
            Subscription messagelist = RetrofitUtils.getInstance(this).createBaseApi().getMessageList(map, new Subscriber<MessageModel>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    ToastUtils.showError(e);
                    // A failed first page only stops the spinner and leaves the previous rows on
                    // screen; a failed later page also undoes the increment.
                    if (pageNum == 1) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        pageNum--;
                        smartRefreshLayout.finishLoadmore();
                    }
                }

                @Override
                public void onNext(MessageModel messageModel) {
                    if (messageModel != null) {
                        List<MessageModel.MessageItem> tmp = messageModel.getList();
                        // Page 1 replaces the list, while any later page appends to it.
                        if (pageNum == 1) {
                            messageModelList.clear();
                            smartRefreshLayout.finishRefresh(true);
                        }else {
                            smartRefreshLayout.finishLoadmore(true);
                        }
                        if (tmp != null) {
                            messageModelList.addAll(tmp);
                        }
                        // Shown again in case an earlier empty first page hid it.
                        recyclerViewMessage.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        messageListAdapter.notifyDataSetChanged();
                        // An empty first page swaps the list for the empty view; an empty later
                        // page undoes the increment, so the next pull asks for the same page
                        // again.
                        if(tmp == null || tmp.size() == 0) {
                            if(pageNum ==1){
                                smartRefreshLayout.finishRefresh(true);
                                recyclerViewMessage.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                pageNum --;
                                smartRefreshLayout.finishLoadmore(true);
                                ToastUtils.show("没有更多内容了");
                            }
                        }
                    } else {
                        // A null reply is handled exactly like an empty page.
                        if(pageNum ==1){
                            smartRefreshLayout.finishRefresh(true);
                            recyclerViewMessage.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            pageNum --;
                            smartRefreshLayout.finishLoadmore(true);
                            ToastUtils.show("没有更多内容了");
                        }
                    }
                }
            });
            // Registered under the key that onDestroy cancels, so a list request still pending
            // when the screen closes is dropped.
            RxApiManager.getInstance().add("messagelisttag", messagelist);
        } else {
            if(pageNum ==1){
                smartRefreshLayout.finishRefresh();
            } else {
                pageNum --;
                smartRefreshLayout.finishLoadmore();
            }
        }
    }

    /**
     * Sends the user id with a single message id as notifyIds. On a successful reply the row is
     * marked read only if that position still holds the same id. Example: the user taps row 3,
     * then a refresh reorders the list before the reply arrives; row 3 now has another id, so
     * nothing changes.
     */
    private void savenotify(final int position, final String notifyIds) {
        Map<String, Object> map = new HashMap<>();
        // Without user info no request is sent, and the row stays unread.
        if (MyApplication.getApplication().getUserInfo() != null) {
            map.put("uid", MyApplication.getApplication().getUserInfo().getUid());
            map.put("notifyIds", notifyIds);
            Subscription net = RetrofitUtils.getInstance(this).createBaseApi().saveNotify(map,new Subscriber<BaseResponse>() {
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
                    // The size check covers a list that shrank after a refresh, and the id check
                    // covers a list that was reordered.
                    if (baseResponse.isOk() && position < messageModelList.size()
                            && notifyIds.equals(messageModelList.get(position).getId())) {
                        messageModelList.get(position).setRead(true);
                        messageListAdapter.notifyItemChanged(position);
                    }
                }
            });
            // The request is stored under a fixed key so it can be cancelled when the screen is
            // destroyed.
            RxApiManager.getInstance().add("savenotity", net);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Besides cancelling both requests, the activity removes itself from the application's
        // activity list.
        MyApplication.getApplication().removeActivity(this);
        RxApiManager.getInstance().cancel("savenotity");
        RxApiManager.getInstance().cancel("messagelisttag");
    }
}
