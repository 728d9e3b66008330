/*
 * Runs the video side of the app under Robolectric: the home course list, the QiPu lists by
 * category, the video screen with its speed control and bilibili rows, the pay gate that sends
 * users to NoVipActivity, and the Zouzi screen. start writes the videos, config, ad codes,
 * bilibili addresses and products into the data folder, signs in through RequestLogin and only
 * then starts and agrees, so MainActivity starts with a token already stored. playing reads the
 * player's private mUrl field to check which address a tap loaded. A fixed w360dp-h780dp screen
 * gives every test the same layout.
 */
package com.example.lingapplication.courses;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.lingapplication.AppDriver;
import com.example.lingapplication.MainActivity;
import com.example.lingapplication.R;
import com.example.lingapplication.eventbus.MessageEvent;
import com.example.lingapplication.ui.activity.DetailsActivity;
import com.example.lingapplication.ui.activity.NoVipActivity;
import com.example.lingapplication.ui.activity.ZouziActivity;
import com.example.lingapplication.ui.fragment.QiPuFragment;
import com.example.lingapplication.view.StandardVideoController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Home, QiPu, the video screen and Zouzi, on a signed-in user and videos served from a data folder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class CoursesTest {

    /**
     * Five videos: two in category 738 and three in 3462. Video 2 has an empty link and the source
     * link BV-two, so its address has to come from bilibili.json.
     */
    private static final String VIDEOS = "["
            + video("1", "738", "入门一：棋盘", "", "https://example.org/v/1.mp4", "")
            + "," + video("2", "738", "入门二：将军", "bilibili", "", "BV-two")
            + "," + video("3", "3462", "免费一：开局", "", "https://example.org/v/3.mp4", "")
            + "," + video("4", "3462", "免费二：残局", "", "https://example.org/v/4.mp4", "")
            + "," + video("5", "3462", "免费三：中局", "", "https://example.org/v/5.mp4", "")
            + "]";

    /**
     * Values are pasted into the JSON as they are, without escaping, so none of them may contain a
     * quote; upVote simply repeats the id.
     */
    private static String video(String id, String category, String title, String author, String link, String sourceLink) {
        return "{\"videoId\":\"" + id + "\",\"categoryId\":\"" + category + "\",\"title\":\"" + title
                + "\",\"author\":\"" + author + "\",\"link\":\"" + link + "\",\"sourceLink\":\"" + sourceLink
                + "\",\"upVote\":\"" + id + "\"}";
    }

    /** Starts the app on a user signed in through the backend, with the pay switch as given. */
    private static MainActivity start(String payType) throws Exception {
        return start(payType, VIDEOS);
    }

    private static MainActivity start(String payType, String videos) throws Exception {
        Map<String, String> files = new HashMap<>();
        files.put("videos.json", videos);
        // payType "1" lets the videos play, while "0" sends the user to NoVipActivity.
        files.put("config.json", "{\"app.ad.switch\":[{\"configValue\":\"1\",\"payType\":\"" + payType + "\"}]}");
        // Maps the two ad codes to categories: index_rules to 738 and index_skill to 3462.
        files.put("ads.json", "{\"index_rules\":{\"itemsId\":\"738\"},\"index_skill\":{\"itemsId\":\"3462\"}}");
        files.put("bilibili.json", "{\"BV-two\":\"https://example.org/bili/2.mp4\"}");
        files.put("products.json", "[{\"productId\":\"1\",\"productCode\":\"comment\",\"name\":\"会员\",\"price\":98.0,\"salePrice\":68.0,\"signType\":0}]");
        AppDriver.reset(files);
        // Signing in before startAndAgree means the token is already stored when the screens first
        // ask for the user.
        AppDriver.signIn("tester");
        return (MainActivity) AppDriver.startAndAgree();
    }

    private static String playing(DetailsActivity details) throws Exception {
        // mUrl is private in BaseVideoView, so reflection is the only way to read the address the
        // player was given.
        Field url = xyz.doikki.videoplayer.player.BaseVideoView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        return (String) url.get(details.findViewById(R.id.player));
    }

    /** Records the last speed posted over EventBus, beside the screen's own subscriber. */
    public static class SpeedListener {
        /**
         * Holds the speed from the most recent MessageEvent; it stays 0 if nothing was posted
         * while the listener was registered.
         */
        float speed;

        @Subscribe
        public void onMessageEvent(MessageEvent event) {
            speed = event.getSpeed();
        }
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void homeListsCoursesAndTwoFreeItemsAndOpensTheirVideos() throws Exception {
        MainActivity main = start("1");
        List<String> texts = AppDriver.texts(root(main));
        for (String course : new String[]{"象棋绝杀技巧", "象棋之古时残局", "象棋反套路攻杀", "象棋之实战对局", "象棋实战铁滑车", "象棋之现代攻略"}) {
            assertTrue(course, texts.contains(course));
        }
        // The home page shows the first two videos of category 3462, so the third must be missing.
        assertTrue(texts.toString(), texts.contains("免费一：开局") && texts.contains("免费二：残局"));
        assertFalse(texts.contains("免费三：中局"));

        AppDriver.tap(root(main), "象棋绝杀技巧");
        DetailsActivity details = (DetailsActivity) AppDriver.next();
        // The first course opens the first video of category 738.
        assertEquals("https://example.org/v/1.mp4", playing(details));
        // the controller's speed text steps through its speeds and posts each to the screen's subscriber
        View player = details.findViewById(R.id.player);
        Field controller = xyz.doikki.videoplayer.player.BaseVideoView.class.getDeclaredField("mVideoController");
        controller.setAccessible(true);
        ((StandardVideoController) controller.get(player)).show();
        SpeedListener posted = new SpeedListener();
        EventBus.getDefault().register(posted);
        try {
            AppDriver.click(player, "1.0x");
            // Each tap moves the speed on by one step: 1.0x becomes 1.25x and then 1.5x, and the
            // last value posted is 1.5.
            AppDriver.click(player, "1.25x");
        } finally {
            // Unregistering in finally keeps the default EventBus from holding this listener into
            // later tests, even if a click fails.
            EventBus.getDefault().unregister(posted);
        }
        assertTrue(AppDriver.texts(player).contains("1.5x"));
        assertEquals(1.5f, posted.speed, 0f);
        // The screen's own subscriber stays registered beside the test's listener.
        assertTrue(EventBus.getDefault().isRegistered(details));
        assertTrue(AppDriver.texts(root(details)).contains("入门二：将军"));
        // a bilibili row plays the address the backend resolves for its source link
        AppDriver.tap(root(details), "入门二：将军");
        // The bilibili row plays the address that bilibili.json gives for BV-two, not its empty
        // link.
        assertEquals("https://example.org/bili/2.mp4", playing(details));

        // Main is still live behind the details screen, so its free rows can be tapped directly.
        AppDriver.tap(root(main), "免费二：残局");
        assertEquals("https://example.org/v/4.mp4", playing((DetailsActivity) AppDriver.next()));
    }

    @Test
    public void qiPuListsTheCategoriesOfItsAdCodes() throws Exception {
        MainActivity main = start("1");
        // bottom_linear4 is the tab that switches to the QiPu page; idling lets that page's lists
        // load.
        main.findViewById(R.id.bottom_linear4).performClick();
        AppDriver.idle(500);
        View qipu = main.findViewById(R.id.rv);
        assertTrue(AppDriver.texts(qipu).toString(), AppDriver.texts(qipu).contains("入门一：棋盘"));
        AppDriver.tap(qipu, "入门二：将军");
        assertEquals("https://example.org/bili/2.mp4", playing((DetailsActivity) AppDriver.next()));

        // The 象棋战术 tab swaps the list to category 3462, so rows from 738 must be gone.
        AppDriver.click(root(main), "象棋战术");
        List<String> skill = AppDriver.texts(qipu);
        assertTrue(skill.toString(), skill.contains("免费三：中局") && !skill.contains("入门一：棋盘"));
    }

    @Test
    public void aQiPuTabTappedBeforeItsListsAnswerShowsOnlyItsOwnRows() throws Exception {
        // tab 2's rows show once they arrive
        List<String> rows = AppDriver.texts(qiPuWithTabTappedEarly("象棋战术",
                "{\"index_rules\":{\"itemsId\":\"738\"},\"index_skill\":{\"itemsId\":\"3462\"}}"));
        assertTrue(rows.toString(), rows.contains("免费三：中局") && !rows.contains("入门一：棋盘"));
        // tab 2 has no list: tab 1's rows, arriving later, stay out of it
        rows = AppDriver.texts(qiPuWithTabTappedEarly("象棋战术", "{\"index_rules\":{\"itemsId\":\"738\"}}"));
        assertFalse(rows.toString(), rows.contains("入门一：棋盘"));
    }

    /** Opens the main screen and taps the QiPu page's tab as soon as the page shows, before its lists answer. */
    private static View qiPuWithTabTappedEarly(String tab, String ads) throws Exception {
        Map<String, String> files = new HashMap<>();
        files.put("videos.json", VIDEOS);
        files.put("ads.json", ads);
        AppDriver.reset(files);
        // The activity is only created at this point, so the callback is registered before any
        // fragment view exists.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment fragment, View view, Bundle state) {
                if (fragment instanceof QiPuFragment) {
                    // Runs as soon as QiPuFragment's view is created; since the looper has not
                    // idled yet, no list has answered.
                    AppDriver.find(view, tab).performClick();
                }
            }
        }, false);
        // The idle after resume is what lets the ad-code and video requests answer after the early
        // tab tap.
        controller.start().postCreate(null).resume().visible();
        AppDriver.idle(500);
        return controller.get().findViewById(R.id.rv);
    }

    @Test
    public void payOnSendsUnpaidUserToNoVip() throws Exception {
        // With payType "0" and a signed-in user who is not VIP, both the home course and a QiPu
        // row lead to NoVipActivity.
        MainActivity main = start("0");
        AppDriver.tap(root(main), "象棋绝杀技巧");
        assertTrue(AppDriver.next() instanceof NoVipActivity);
        main.findViewById(R.id.bottom_linear4).performClick();
        AppDriver.idle(500);
        AppDriver.tap(main.findViewById(R.id.rv), "入门一：棋盘");
        assertTrue(AppDriver.next() instanceof NoVipActivity);
    }

    @Test
    public void emptyCourseEntryToastsInsteadOfOpening() throws Exception {
        // An empty video list leaves the course with nothing to open, so no activity starts and
        // the network-error toast shows.
        MainActivity main = start("1", "[]");
        AppDriver.tap(root(main), "象棋之现代攻略");
        assertNull(AppDriver.next());
        assertEquals("网络错误，请检查网络是否通畅", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zouziShowsTheTappedPiecesText() throws Exception {
        MainActivity main = start("1");
        AppDriver.tap(root(main), "去看看");
        ZouziActivity zouzi = (ZouziActivity) AppDriver.next();
        // Tapping zouzi_ma fills tv_des with that piece's text, which contains 马走日.
        zouzi.findViewById(R.id.zouzi_ma).performClick();
        String des = ((TextView) zouzi.findViewById(R.id.tv_des)).getText().toString();
        assertTrue(des, des.contains("马走日"));
    }
}
