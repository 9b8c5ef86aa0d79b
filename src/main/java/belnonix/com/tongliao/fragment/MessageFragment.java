/*
 * Shows the signed-in user's messages as a paged list with pull-to-refresh and load-more, or a
 * login button when no user is signed in. initView wires up the adapter, the row clicks and the
 * refresh listener. Each refresh or load-more sets pageNum and calls loadData, whose reply
 * replaces or extends messageModelList and switches between the list and the empty view. Tapping a
 * row calls savenotify to mark that message read on the server, then opens a web page. onResume
 * switches between the logged-in and logged-out views, and onDestroyView removes both requests by
 * their tags.
 */
package belnonix.com.tongliao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import belnonix.com.tongliao.MainActivity;
import belnonix.com.tongliao.MyApplication;
import belnonix.com.tongliao.R;
import belnonix.com.tongliao.activity.LoginActivity;
import belnonix.com.tongliao.activity.WebviewAcitivity;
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

public class MessageFragment extends BaseFragment {

    // Views are bound by MessageFragment_ViewBinding
    RelativeLayout mRlMessageTitle;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerViewMessage;
    Button btLogin;
    ImageView imBackground;
    ImageView emptyView;
    /**
     * Page requested by the next loadData call, starting at 1. A refresh resets it to 1 and a
     * load-more raises it; every path that gets no new rows lowers it again, so the next load-more
     * asks for the same page.
     */
    int pageNum = 1;

    MessageListAdapter messageListAdapter;

    /**
     * Backing list handed to messageListAdapter. It is changed in place (cleared, appended, rows
     * marked read) and never reassigned, so the adapter always sees the current contents.
     */
    List<MessageModel.MessageItem> messageModelList = new ArrayList<>();

    MainActivity mainActivity;


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {

        // The cast assumes the host activity is MainActivity, whose enterActivity is used below to
        // open other screens.
        mainActivity = (MainActivity) getActivity();

        messageListAdapter = new MessageListAdapter(messageModelList,mainActivity );
        LinearLayoutManager layoutManager = new LinearLayoutManager(mainActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewMessage.setLayoutManager(layoutManager);
        recyclerViewMessage.setAdapter(messageListAdapter);
        recyclerViewMessage.addItemDecoration(new DividerItemDecoration(mainActivity, DividerItemDecoration.VERTICAL));
        recyclerViewMessage.setItemAnimator(new DefaultItemAnimator());

        messageListAdapter.setOnItemClickListener(new MessageListAdapter.ListenClick() {
            @Override
            public void onItemClickPosition(int position) {
                // Marks the tapped message read before opening the page; the page opens without
                // waiting for that request's reply.
                savenotify(position, messageModelList.get(position).getId());
                Intent intent = new Intent(mainActivity, WebviewAcitivity.class);
                // Every row opens the same page, built from the v6 base URL; the position only
                // selects which message is marked read.
                intent.putExtra("pageUrl", RetrofitUtils.baseUrl_v6 + "xiaoXiZhongXin");
                intent.putExtra("pageTitle", "消息");
                mainActivity.enterActivity(intent);
            }

        });

        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainActivity.enterActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        setRefreshAndLoad();

    }

    private void setRefreshAndLoad() {
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setEnableAutoLoadmore(false);//关闭列表滚动到底部自动加载更多

        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pages 1 and 2 shown, pageNum becomes 3 here; if page 3 fails or
                // comes back empty, loadData moves it back to 2.
                pageNum++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to 1 tells the reply in loadData to clear the list instead of
                // appending to it.
                pageNum = 1;
                loadData();
            }
        });
    }


    private void loadData() {

        Map<String, Object> map = new HashMap<>();
        // With no signed-in user no request is sent. The pending refresh or load-more is simply
        // closed so its indicator stops, and a load-more gives back the page number it added.
        if (MyApplication.getApplication().getUserInfo() == null) {
            if (pageNum == 1) {
                smartRefreshLayout.finishRefresh();
            } else {
                pageNum--;
                smartRefreshLayout.finishLoadmore();
            }
        } else {
            map.put("uid", MyApplication.getApplication().getUserInfo().getUid());
            map.put("pageNum", pageNum);
            // Pages are requested ten rows at a time.
            map.put("length", 10);
            Subscription messagelist = RetrofitUtils.getInstance(mainActivity).createBaseApi().getMessageList(map, new Subscriber<MessageModel>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    ToastUtils.showError(e);
                    // A failed first page only stops the refresh and keeps the old rows on screen;
                    // a failed later page gives its number back.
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
                        List<MessageModel.MessageItem> list = messageModel.getList();
                        if (pageNum == 1) {
                            // The list is cleared only once a first-page reply arrives, so the old
                            // rows stay visible while a refresh is running.
                            messageModelList.clear();
                            smartRefreshLayout.finishRefresh(true);
                        } else {
                            smartRefreshLayout.finishLoadmore(true);
                        }
                        // A null list adds nothing but still reaches the checks below, so it is
                        // treated like an empty page.
                        if (list != null) {
                            messageModelList.addAll(list);
                        }
                        // Shown again in case an earlier empty first page hid it.
                        recyclerViewMessage.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        messageListAdapter.notifyDataSetChanged();
                        // Example: a refresh that returns zero rows hides the list and shows
                        // emptyView. A load-more that returns zero rows leaves the list as it is,
                        // steps pageNum back and shows a no-more-content toast.
                        if (list == null || list.size() == 0) {
                            if (pageNum == 1) {
                                smartRefreshLayout.finishRefresh(true);
                                recyclerViewMessage.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                pageNum--;
                                smartRefreshLayout.finishLoadmore(true);
                                ToastUtils.show("没有更多内容了");
                            }
                        }
                    } else {
                        // A null reply is handled the same way as an empty page.
                        if (pageNum == 1) {
                            smartRefreshLayout.finishRefresh(true);
                            recyclerViewMessage.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            pageNum--;
                            smartRefreshLayout.finishLoadmore(true);
                            ToastUtils.show("没有更多内容了");
                        }
                    }

                }
            });
            // Registered under this tag so onDestroyView can remove it; the tag string there must
            // match exactly.
            RxApiManager.getInstance().add("getmessagelist", messagelist);
        }

    }


    /**
     * position is captured at click time; the reply marks that row only while it still holds the
     * same message, since a refresh may have replaced the list meanwhile.
     */
    private void savenotify(final int position, final String id) {

        Map<String, Object> map = new HashMap<>();
        // Without a signed-in user no request is made and the row keeps its unread state.
        if (MyApplication.getApplication().getUserInfo() != null) {
            map.put("uid", MyApplication.getApplication().getUserInfo().getUid());
            // Only the single tapped message id is sent.
            map.put("notifyIds", id);
            Subscription saveNotify = RetrofitUtils.getInstance(mainActivity).createBaseApi().saveNotify(map, new Subscriber<BaseResponse>() {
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
                    if (baseResponse.isOk() && position < messageModelList.size()
                            && id.equals(messageModelList.get(position).getId())) {

                        messageModelList.get(position).setRead(true);
                        messageListAdapter.notifyItemChanged(position);

                    }
                }
            });
            // This tag, with its spelling, must match the one removed in onDestroyView.
            RxApiManager.getInstance().add("savenotity", saveNotify);
        }


    }


    /**
     * Login state is rechecked on every resume, since login happens in another activity; a list
     * hidden while logged out is loaded once it shows again.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (MyApplication.getApplication().getUserInfo() != null) {
            // Checked before the layout is set to VISIBLE below. After that the check would always
            // fail, and a list hidden while logged out would not reload after a login.
            if (smartRefreshLayout.getVisibility() != View.VISIBLE) {
                smartRefreshLayout.autoRefresh();
            }
            btLogin.setVisibility(View.GONE);
            imBackground.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            mRlMessageTitle.setVisibility(View.VISIBLE);
        } else {
            btLogin.setVisibility(View.VISIBLE);
            imBackground.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            mRlMessageTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the same two tags that loadData and savenotify register.
        RxApiManager.getInstance().remove("getmessagelist");
        RxApiManager.getInstance().remove("savenotity");
    }

    /**
     * Left empty: this fragment loads through the refresh listener and onResume instead.
     */
    @Override
    public void requestData() {

    }
}
