/*
 * Butter Knife view binding for WeChartFragment: the constructor fills the fragment's webview
 * field from the root view and routes back-button clicks, through a debouncing listener, to the
 * fragment's onViewClicked. unbind clears the field and the listener and works once; after that
 * target is null and a further call throws IllegalStateException.
 */
package belnonix.com.tongliao.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import belnonix.com.tongliao.R;

public class WeChartFragment_ViewBinding<T extends WeChartFragment> implements Unbinder {
    protected T target;

    private View imBackView;

    public WeChartFragment_ViewBinding(final T target, View view) {
        this.target = target;

        target.webview = Utils.findRequiredViewAsType(view, R.id.webview, "field 'webview'",WebView.class);

        view=Utils.findRequiredView(view,R.id.im_Back,"method 'onViewClicked'");
        imBackView=view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webview=null;

        // Removing the listener drops the button's hold on the anonymous class, which captures the
        // fragment.
        imBackView.setOnClickListener(null);
        imBackView=null;

        this.target = null;
    }
}
