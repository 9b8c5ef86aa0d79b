/*
 * Shows fifteen placeholder strings in a four-column grid whose items can be reordered by
 * dragging. onCreate binds the views, fills mData, then builds the adapter, so the list already
 * exists when the adapter and drag helper are created. A long press starts the drag through an
 * ItemTouchHelper driven by CallbackWrap, for every item except the last.
 */
package belnonix.com.tongliao.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.Button;

import butterknife.ButterKnife;

import belnonix.com.tongliao.BaseActivity;
import belnonix.com.tongliao.R;
import belnonix.com.tongliao.adapter.MyProgramAdapter;
import belnonix.com.tongliao.listener.CallbackWrap;
import belnonix.com.tongliao.listener.OnTouchListener;

import java.util.ArrayList;

public class MyProgramConfigurationActivity extends BaseActivity {

    RecyclerView recyclerView;
    ArrayList<String> mData;
    Button list;
    Button grid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_myprogramconfiguration);
        ButterKnife.bind(this);
        initView();
        initData();
        bindData();
    }

    /**
     * Reuses an existing list by clearing it, so calling this again yields the same fifteen
     * entries "this0" to "this14" rather than thirty.
     */
    private void initData(){
        if(mData == null){
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        for (int i=0;i<15;i++){
            mData.add("this"+i);
        }
    }

    private void initView(){

    }

    /**
     * 绑定数据
     */
    private void bindData(){
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        final MyProgramAdapter adapter = new MyProgramAdapter(this,mData);
        recyclerView.setAdapter(adapter);
        // Dragging is started by hand from the long-press listener below rather than by the helper
        // on its own.
        final ItemTouchHelper helper = new ItemTouchHelper(new CallbackWrap(adapter));
        helper.attachToRecyclerView(recyclerView);

        recyclerView.addOnItemTouchListener(new OnTouchListener(recyclerView) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // The last position is never dragged; with fifteen items that is position 14,
                // compared using the layout position of the pressed holder.
                if(vh.getLayoutPosition()!=mData.size()-1){
                    helper.startDrag(vh);
                }
            }
        });
    }
}
