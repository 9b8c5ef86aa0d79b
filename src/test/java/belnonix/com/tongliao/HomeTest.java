/*
 * Tests the home tab of MainActivity: what its RecyclerView shows from the backend's banners,
 * booths and notices, what each tap opens, how login changes entries, and how pull-to-refresh
 * rebuilds the list. row() scrolls to a position and waits for its view. withText searches a view
 * tree for a text, and target() climbs from that text to the nearest view with a click listener.
 * tap() clicks and returns the started intent, or null, and assertPage checks it for
 * WebviewAcitivity with its pageUrl and pageTitle extras.
 */
package belnonix.com.tongliao;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import belnonix.com.tongliao.activity.LoginActivity;
import belnonix.com.tongliao.activity.RegisterActivity;
import belnonix.com.tongliao.activity.WebviewAcitivity;
import belnonix.com.tongliao.fragment.ShouYeWinManFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestCase {

    /**
     * Base of every page URL the home tab opens. Each check appends a path to it.
     */
    private static final String V6 = "http://localhost:8089/v6/";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private View home;
    private RecyclerView list;

    /**
     * Opens the app on the home tab, paused once while its first requests run (as the permission
     * request does), and waits until the banners, booths and notices are shown.
     */
    private void launch() {
        // the stand-in answers no request while its lock is held
        synchronized (backend) {
            controller = Robolectric.buildActivity(MainActivity.class).setup().pause().resume();
        }
        activity = controller.get();
        // The home fragment is found by type. If none matches, home stays null and the next line
        // fails.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShouYeWinManFragment) {
                home = fragment.getView();
            }
        }
        list = home.findViewById(R.id.recyclerview);
        // banner, marquee, 5 titled booth sections (1 + 1 + 3 + 6 + 3 rows), the untitled style8
        // grid (6), 最新公告 and 5 notices
        await(() -> list.getAdapter().getItemCount() == 33 && pages() == 3 && marquee().getChildCount() == 5);
    }

    private View row(int position) {
        list.scrollToPosition(position);
        // A row scrolled into range has no holder until layout runs, so this waits for it.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int pages() {
        // Counts banner pages through the pager's adapter, 3 once the banners have arrived.
        return ((MZBannerView) row(0).findViewById(R.id.banner)).getViewPager().getAdapter().getCount();
    }

    private MarqueeView marquee() {
        return row(1).findViewById(R.id.marqueeView);
    }

    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(text((TextView) view))) {
            return (TextView) view;
        }
        // Depth-first search: the view itself, then each child in order, so the first match in
        // layout order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first row showing the text. */
    private int position(String text) {
        // Rows are scanned from the top, so a text shown in several rows resolves to the earliest
        // one.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (withText(row(i), text) != null) {
                return i;
            }
        }
        throw new AssertionError(text);
    }

    /** The view that takes a tap on the first entry showing the text. */
    private View target(String text) {
        View view = withText(row(position(text)), text);
        // Climbs from the text view through its parents until it reaches the view whose click
        // listener takes the tap.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private Intent tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        // Returns null when the tap started nothing, as the blank-cell check relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertPage(Intent next, String url, String title) {
        assertEquals(WebviewAcitivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("pageUrl"));
        assertEquals(title, next.getStringExtra("pageTitle"));
    }

    private static void assertOpens(Intent next, Class<?> screen) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void homeShowsBannersBoothSectionsByStyleAndNotices() {
        launch();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Section titles are the rows that are bare TextViews. Other rows are containers.
            if (row(i) instanceof TextView) {
                titles.add(text((TextView) row(i)));
            }
        }
        assertEquals(Arrays.asList("通辽要闻", "热门服务", "便民服务", "警种服务", "生活缴费", "最新公告"), titles);

        // 通辽要闻's body is a single image, while 热门服务's body is a nested list of 4 entries.
        assertTrue(row(position("通辽要闻") + 1) instanceof ImageView);
        RecyclerView row = (RecyclerView) row(position("热门服务") + 1);
        assertEquals(4, row.getAdapter().getItemCount());
        assertEquals("社保查询", text(row.getChildAt(0).findViewById(R.id.tv_name)));
        int width = list.getWidth();
        // Entry widths reveal the column count for each style: full width, halves, thirds and
        // quarters, each within 1 px. For example, a 1080 px list gives 360 px for 水费.
        assertEquals(width, target("办事指南").getWidth(), 1);
        assertEquals(width / 2.0, target("户政业务").getWidth(), 1);
        assertEquals(width / 3.0, target("水费").getWidth(), 1);
        assertEquals(width / 4.0, target("投诉建议").getWidth(), 1);

        MarqueeView marquee = marquee();
        assertEquals("关于端午节放假安排的公告", text((TextView) marquee.getChildAt(0)));
        assertEquals("社保缴费基数调整公示", text((TextView) marquee.getChildAt(4)));
        View notice = row(position("最新公告") + 1);
        assertEquals("关于端午节放假安排的公告", text(notice.findViewById(R.id.title)));
        assertEquals("2021/06/17", text(notice.findViewById(R.id.time)));
    }

    @Test
    public void entriesOpenTheirPagesOrLoginWhenNeeded() {
        launch();
        // Tapping the image row itself opens the news page.
        assertPage(tap(row(position("通辽要闻") + 1)), V6 + "special/item/1", "通辽要闻");
        assertPage(tap(target("户政业务")), V6 + "police/huzheng", "户政业务");
        // While no one is logged in, these entries open LoginActivity.
        // loginHidesLinksAndOpensLoginOnlyEntries shows them opening their pages once logged in.
        assertOpens(tap(target("社保查询")), LoginActivity.class);
        assertOpens(tap(target("水费")), LoginActivity.class);
        // the blank cell filling the last grid row opens nothing
        assertNull(tap(row(position("治安业务") + 1)));

        // Marquee child 1 is the second notice and links to article 2.
        assertPage(tap(marquee().getChildAt(1)), V6 + "article/detail/2", "通辽市政务服务中心延时服务公告");
        // The 最新公告 title row is followed by the notices, so +3 is the third notice, article 3.
        assertPage(tap(row(position("最新公告") + 3)), V6 + "article/detail/3", "关于开展网上办事满意度调查的公告");
    }

    @Test
    public void searchTitlesAndLinksOpenTheirScreens() {
        launch();
        // The search box opens the search page with an empty keyword.
        assertPage(tap(home.findViewById(R.id.et_search)), V6 + "search?keyword=", "搜索");
        assertPage(tap(home.findViewById(R.id.iv_search)), V6 + "xiaoXiZhongXin", "消息");
        assertPage(tap(target("最新公告")), V6 + "article/list/1", "最新公告");
        assertPage(tap(target("更多")), V6 + "article/list/1", "我要看");
        assertPage(tap(target("警种服务")), V6 + "casePoliceList", "警种服务");
        assertPage(tap(target("热门服务")), V6 + "special/item/0", "热门服务");
        assertOpens(tap(home.findViewById(R.id.tv_login)), LoginActivity.class);
        assertOpens(tap(home.findViewById(R.id.tv_register)), RegisterActivity.class);
    }

    @Test
    public void loginHidesLinksAndOpensLoginOnlyEntries() {
        launch();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_register).getVisibility());

        login(MOBILE, PASSWORD);
        // login() stores the user outside the screen. A pause/resume cycle then lets the tab pick
        // up the change.
        controller.pause().resume();
        assertEquals(View.GONE, home.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_register).getVisibility());
        assertPage(tap(target("社保查询")), V6 + "service/shebao", "社保查询");
        assertPage(tap(target("水费")), V6 + "pay/water", "水费");
    }

    @Test
    public void pullToRefreshRebuildsOnceAndEndsOnEmptyReplyOrFailure() {
        launch();
        SmartRefreshLayout refresh = home.findViewById(R.id.smart_refresh_layout);
        // Keeps the row-2 view so the wait below can tell that the list was rebuilt with new
        // views.
        View title = row(2);
        assertTrue(refresh.autoRefresh());
        assertTrue(refresh.isRefreshing());
        // rebuilt from new replies, with neither the banners nor the notices doubled
        await(() -> !refresh.isRefreshing() && row(2) != title && list.getAdapter().getItemCount() == 33
                && pages() == 3 && marquee().getChildCount() == 5);
        assertEquals("通辽要闻", text((TextView) row(2)));

        // With the home booths cleared, the refresh ends but the list keeps its 33 rows instead of
        // emptying.
        backend.clearBooths("首页");
        assertTrue(refresh.autoRefresh());
        await(() -> !refresh.isRefreshing());
        assertEquals(33, list.getAdapter().getItemCount());

        // With the server stopped, the refresh fails with a 连接失败 toast and again leaves the list
        // intact.
        backend.stop();
        assertTrue(refresh.autoRefresh());
        awaitToast("连接失败");
        await(() -> !refresh.isRefreshing());
        assertEquals(33, list.getAdapter().getItemCount());
    }
}
