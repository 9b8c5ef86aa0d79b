package belnonix.com.tongliao.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates the subclass's layout. Subclasses bind their views in onCreateView after calling
 * super, so initView and requestData run only in onViewCreated, once that binding is done.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int provideContentViewId();

    protected abstract void initView(View view);

    public abstract void requestData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(provideContentViewId(), container, false);
    }

    /**
     * requestData runs every time the view is recreated, for example on return from the back
     * stack, and always after initView has set the views up.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        requestData();
    }
}
