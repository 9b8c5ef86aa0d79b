/*
 * Butter Knife view binding for WeChartFragmentV6: the constructor looks up the web view and the
 * title text view in the given root view and stores them in the fragment's fields, then sends
 * back-button clicks, through a debouncing listener, to the fragment's onViewClicked. unbind
 * reverses all of this and can run only once.
 */
package belnonix.com.tongliao.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import belnonix.com.tongliao.R;

public class WeChartFragmentV6_ViewBinding<T extends WeChartFragmentV6> implements Unbinder {
    protected T target;

    private View imBackView;

    public WeChartFragmentV6_ViewBinding(final T target, View view) {
        this.target = target;

        target.webview = Utils.findRequiredViewAsType(view, R.id.webview, "field 'webview'",WebView.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'",TextView.class);

        // The view parameter is reused for the back button, and imBackView keeps it so unbind can
        // detach the listener later.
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
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webview=null;
        target.title=null;

        imBackView.setOnClickListener(null);
        imBackView=null;

        this.target = null;
    }
}
