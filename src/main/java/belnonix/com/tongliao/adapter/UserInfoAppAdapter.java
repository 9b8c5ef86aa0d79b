/*
 * Lists booths, each booth becoming one row that holds a nested RecyclerView of its apps.
 * getItemViewType maps the booth's style string to a number, and onCreateViewHolder picks the row
 * layout and holder from that number. onBindViewHolder dispatches on the holder class to fill the
 * nested list: a horizontal HotItemAdapter for style 7, and a vertical UserInfoAppAdapterNine for
 * the rest. Styles without their own holder fall back to the vertical style-9 row, so they still
 * render as a vertical app list.
 */
package belnonix.com.tongliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import belnonix.com.tongliao.R;
import belnonix.com.tongliao.activity.WebviewAcitivity;
import belnonix.com.tongliao.model.AppItem;
import belnonix.com.tongliao.model.HomeBooth;

import java.util.ArrayList;
import java.util.List;

public class UserInfoAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    LayoutInflater inflater;
    private Context mContext;
    /**
     * Never null after construction, because a null argument is replaced by an empty list.
     */
    private List<HomeBooth> homeBooths;
    /**
     * Numeric view types, one per style string from "style1" to "style10". Only 7, 9 and 10 have
     * their own case in onCreateViewHolder.
     */
    private static final int style1 = 1;
    private static final int style2 = 2;
    private static final int style3 = 3;
    private static final int style4 = 4;
    private static final int style5 = 5;
    private static final int style6 = 6;
    private static final int style7 = 7;
    private static final int style8 = 8;
    private static final int style9 = 9;
    private static final int style10 = 10;

    public UserInfoAppAdapter(Context mContext, List<HomeBooth> homeBooths) {
        this.mContext = mContext;
        if (homeBooths == null) {
            this.homeBooths = new ArrayList<>();
        } else {
            this.homeBooths = homeBooths;
        }
        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getItemViewType(int position) {
        // A style string with no matching case leaves type at 0. onCreateViewHolder handles 0 like
        // every other type it has no case for.
        int type = 0;
        String style = homeBooths.get(position).getStyle();
        switch (style) {
            case "style1":
                type = style1;
                break;
            case "style2":
                type = style2;
                break;
            case "style3":
                type = style3;
                break;
            case "style4":
                type = style4;
                break;
            case "style5":
                type = style5;
                break;
            case "style6":
                type = style6;
                break;
            case "style7":
                type = style7;
                break;
            case "style8":
                type = style8;
                break;
            case "style9":
                type = style9;
                break;
            case "style10":
                type = style10;
                break;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Starts null so that any type without a case below can be detected and given the default
        // row.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case style7:
                View view = inflater.inflate(R.layout.recycleview_homebooth_item_horizatal, parent, false);
                holder = new ViewHolderSeven(view);
                break;
            case style9:
                view = inflater.inflate(R.layout.recycleview_homebooth_item_vertical, parent, false);
                holder = new ViewHolderNine(view);
                break;
            case style10:
                view = inflater.inflate(R.layout.recycleview_homebooth_item_vertical, parent, false);
                holder = new ViewHolderTen(view);
                break;
            default:
                break;
        }
        // Fallback for every type except 7, 9 and 10. For example, "style3" gives type 3, which
        // gets the vertical layout with ViewHolderNine and is then bound as a style-9 list.
        if (holder == null) {
            View view = inflater.inflate(R.layout.recycleview_homebooth_item_vertical, parent, false);
            holder = new ViewHolderNine(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolderSeven) {
            //七样
            ViewHolderSeven viewHolderSeven = (ViewHolderSeven) holder;
            // The style goes to HotItemAdapter as the string "style7", whereas setNine receives
            // the int constant.
            setSeven(viewHolderSeven, position, "style7");
        } else if (holder instanceof ViewHolderNine) {
            //九样
            ViewHolderNine viewHolderNine = (ViewHolderNine) holder;
            // Style-9 rows and every fallback row reach this branch.
            setNine(viewHolderNine, position, style9);
        } else if (holder instanceof ViewHolderTen) {
            //十样
            ViewHolderTen viewHolderTen = (ViewHolderTen) holder;
            // The inner list binds no rows of its own for style 10, so its apps show as style 9.
            viewHolderTen.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // No orientation is set here, so LinearLayoutManager uses its default vertical layout,
            // matching setNine.
            viewHolderTen.recyclerView.setAdapter(new UserInfoAppAdapterNine(mContext, homeBooths.get(position).getAppList(), style9));
        }
    }

    /**
     * 七样
     *
     * @param viewHolder
     * @param position
     */
    private void setSeven(ViewHolderSeven viewHolder, int position, String style) {
        // Final so the click listener can read app names. The listener's position is an index into
        // this booth's app list and shadows the row position.
        final List<AppItem> appItems = homeBooths.get(position).getAppList();
        HotItemAdapter hotItemAdapter = new HotItemAdapter(mContext, appItems, style);
        // HotItemAdapter passes back the tapped index and page URL. The title is taken from the
        // same index in appItems.
        hotItemAdapter.setOnItemClickListener(new HotItemAdapter.ListenClick() {
            @Override
            public void onItemClickPosition(int position, String pageUrl) {
                Intent intent = new Intent(mContext, WebviewAcitivity.class);
                intent.putExtra("pageUrl", pageUrl);
                intent.putExtra("pageTitle", appItems.get(position).getName());
                mContext.startActivity(intent);
            }
        });
        // A new adapter and layout manager are created on every bind, so a recycled row always
        // shows the apps of the booth now bound to it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.horecycleview.setLayoutManager(linearLayoutManager);
        viewHolder.horecycleview.setAdapter(hotItemAdapter);
    }

    /**
     * 九样/十样
     *
     * @param viewHolder
     * @param position
     */
    private void setNine(ViewHolderNine viewHolder, int position, int style) {
        // The app list may be null here. UserInfoAppAdapterNine turns a null list into an empty
        // one, so the row then shows no apps.
        UserInfoAppAdapterNine userInfoAppAdapterNine = new UserInfoAppAdapterNine(mContext, homeBooths.get(position).getAppList(), style);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        viewHolder.recyclerView.setAdapter(userInfoAppAdapterNine);
    }

    @Override
    public int getItemCount() {
        return homeBooths == null ? 0 : homeBooths.size();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Row holder for style 7, wrapping the horizontal nested list.
     */
    public class ViewHolderSeven extends RecyclerView.ViewHolder {
        RecyclerView horecycleview;

        public ViewHolderSeven(View view) {
            super(view);
            horecycleview = view.findViewById(R.id.horecycleview);
        }

    }

    /**
     * Row holder for style 9 and for every style that has no holder of its own. ViewHolderTen
     * looks up the same view id in the same layout.
     */
    public class ViewHolderNine extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public ViewHolderNine(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.vertrecycleview);
        }

    }

    public class ViewHolderTen extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public ViewHolderTen(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.vertrecycleview);
        }

    }
}
