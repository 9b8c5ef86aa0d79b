package belnonix.com.tongliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * A vlayout section of count rows of one layout, all of one view type; callers fill the rows by
 * overriding onBindViewHolder. T is only named by callers; every holder is a BaseViewHolder.
 */
public class BaseDelegateAdapter<T> extends DelegateAdapter.Adapter<BaseViewHolder> {

    /**
     * count and viewType are fixed here; a section that needs another row count needs a new
     * adapter.
     */
    private Context context;
    private LayoutHelper layoutHelper;
    private int layoutId;
    private int count;
    private int viewType;

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewType) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutId = layoutId;
        this.count = count;
        this.viewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent, without attaching it, keeps the layout params of layoutId's
        // root.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    /**
     * Left empty on purpose: rows show the bare layout unless a subclass fills them here.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        // Every row of the section reports the same view type.
        return viewType;
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
