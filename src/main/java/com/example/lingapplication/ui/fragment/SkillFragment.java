/*
 * Shows four game entries and opens the matching game screen when one is tapped. A tap first
 * requires login; entries two to four may then require a VIP user when the pay flag is open,
 * sending others to NoVipActivity. Each entry reads its own book asset on a worker thread the
 * first time and then starts its game activity on the UI thread, passing the entry number as extra
 * a. The loaded flags are static, so later taps in any instance skip the read and start the game
 * at once.
 */
package com.example.lingapplication.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.lingapplication.R;
import com.example.lingapplication.config.InitAdConfig;
import com.example.lingapplication.game.Position;
import com.example.lingapplication.ui.activity.NoVipActivity;
import com.example.lingapplication.ui.activity.clessui.ClessUiActivity;
import com.example.lingapplication.ui.activity.clessui.ClessUiActivity2;
import com.example.lingapplication.ui.activity.clessui.ClessUiActivity3;
import com.example.lingapplication.ui.activity.clessui.ClessUiActivity4;
import com.example.lingapplication.utils.CMUtil;
import com.example.lingapplication.utils.ResponseUtils;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

public class SkillFragment extends Fragment implements View.OnClickListener{
    private View view;
    /**
     * Argument key under which newInstance stores its string.
     */
    private static final String SECTION_STRING="fragment_string";
    /**
     * Entry number, 1 to 4, set on a tap and read when the game activity is started, possibly
     * later from the UI-thread callback.
     */
    private String value;
    private FrameLayout banner_guanggao;
    /**
     * Static, so a set flag lasts for the process and every instance; each is set on a worker
     * thread only after its book is read without an exception.
     */
    private static boolean mDataLoaded = false,mDataLoaded2 = false, mDataLoaded3 = false, mDataLoaded4 = false;

    public SkillFragment() {
    }

    public static SkillFragment newInstance(String s){
        SkillFragment frament=new SkillFragment();
        Bundle bundle=new Bundle();
        bundle.putString(SECTION_STRING,s);
        frament.setArguments(bundle);
        return frament;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragmentthree, container, false);

        vsonclick(view);
        return view;

    }




    /**
     * Wires the four entry views to this fragment's onClick and keeps the ad container view.
     */
    private void vsonclick(View view) {

        RelativeLayout vs_skill1 = view.findViewById(R.id.vs_item1);
        RelativeLayout vs_skill2 = view.findViewById(R.id.vs_item2);
        RelativeLayout vs_skill3 = view.findViewById(R.id.vs_item3);
        RelativeLayout vs_skill4 = view.findViewById(R.id.vs_item4);
        banner_guanggao = view.findViewById(R.id.express_container);

        vs_skill1.setOnClickListener(SkillFragment.this);
        vs_skill2.setOnClickListener(SkillFragment.this);
        vs_skill3.setOnClickListener(SkillFragment.this);
        vs_skill4.setOnClickListener(SkillFragment.this);

    }


    @Override
    public void onClick(View v) {

        // A tap while logged out only starts a guest login and returns, so no game opens and the
        // anti-addiction call at the end is skipped.
        if (!CMUtil.isLogin){
            YSDKApi.login(ePlatform.Guest);
            return;
        }else{
        switch (v.getId()){
            case R.id.vs_item1:
                value="1";
                if (mDataLoaded) {
                    startGame();
                } else {
                    loadBookAndStartGame();
                }
                break;


            case R.id.vs_item2:
                // Pay flag on and VIP: play; pay flag on and not VIP: NoVipActivity; pay flag off:
                // play whatever the VIP state.
                if(InitAdConfig.isOpenPayFlag()){
                    if(ResponseUtils.isVipUser()){
                        play2();
                    }else {
                        Intent to_vip = new Intent(getActivity(), NoVipActivity.class);
                        startActivity(to_vip);
                    }
                }else {
                    play2();
                }

                break;
            case R.id.vs_item3:
                // Same rule as entry two in one test: only a non-VIP user with the pay flag open
                // is sent to NoVipActivity.
                if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag()){
                    Intent to_vip = new Intent(getActivity(), NoVipActivity.class);
                    startActivity(to_vip);
                }else {
                    value="3";
                    if (mDataLoaded3) {
                        startGame3();
                    } else {
                        loadBookAndStartGame3();
                    }
                }
                break;
            case R.id.vs_item4:
                if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag()){
                    Intent to_vip = new Intent(getActivity(), NoVipActivity.class);
                    startActivity(to_vip);
                }else {
                    value="4";
                    if (mDataLoaded4) {
                        startGame4();
                    } else {
                        loadBookAndStartGame4();
                    }
                }
                break;
        }
        }
        // Runs after every logged-in tap, including ones that opened NoVipActivity instead of a
        // game.
        YSDKApi.setAntiAddictGameStart();
    }

    private void play2() {
        value="2";

        if (mDataLoaded2) {
            startGame2();
        } else {
            loadBookAndStartGame2();
        }
    }

    /**
     * Entries one and four start through ActivityUtils, entries two and three through the
     * fragment's own startActivity.
     */
    private void startGame() {
        Intent intent = new Intent(getContext(), ClessUiActivity.class);
        intent.putExtra("a", value);
        ActivityUtils.startActivity(intent);
    }

    private void loadBookAndStartGame() {
        // The book asset is read on a worker thread, and the game screen is then opened on the UI
        // thread, unless the fragment has left its activity by then. The activity is taken on the
        // UI thread, while the fragment is surely attached.
        final Activity activity = getActivity();
        new Thread() {
            public void run() {
                try {
                    Position.loadBook(activity.getAssets().open("book.dat"));

                    // Reached only if loadBook returned without throwing; a failed read leaves the
                    // flag false, so the next tap reads again.
                    mDataLoaded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted whether or not the read succeeded, so the game screen opens either way;
                // isAdded() keeps a fragment that left its activity from starting it.
                activity.runOnUiThread(() -> {
                    if (isAdded()) {
                        startGame();
                    }

                });
            }
        }.start();
    }

    private void startGame2() {
        Intent intent = new Intent(getContext(), ClessUiActivity2.class);
        intent.putExtra("a", value);
        startActivity(intent);
    }

    /**
     * Same pattern as loadBookAndStartGame, reading book2.dat and opening ClessUiActivity2; the
     * activity is taken before the thread starts.
     */
    private void loadBookAndStartGame2() {
        final Activity activity = getActivity();
        new Thread() {
            public void run() {
                try {
                    Position.loadBook(activity.getAssets().open("book2.dat"));

                    mDataLoaded2 = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.runOnUiThread(() -> {
                    if (isAdded()) {
                        startGame2();
                    }

                });
            }
        }.start();
    }

    private void startGame3() {
        Intent intent = new Intent(getContext(), ClessUiActivity3.class);
        intent.putExtra("a", value);
        startActivity(intent);
    }

    /**
     * Same pattern for book3.dat and ClessUiActivity3.
     */
    private void loadBookAndStartGame3() {
        final Activity activity = getActivity();
        new Thread() {
            public void run() {
                try {
                    Position.loadBook(activity.getAssets().open("book3.dat"));

                    mDataLoaded3 = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.runOnUiThread(() -> {
                    if (isAdded()) {
                        startGame3();
                    }

                });
            }
        }.start();
    }
    private void startGame4() {
        Intent intent = new Intent(getContext(), ClessUiActivity4.class);
        intent.putExtra("a", value);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Same pattern for book4.dat and ClessUiActivity4, with mDataLoaded4 as its flag.
     */
    private void loadBookAndStartGame4() {
        final Activity activity = getActivity();
        new Thread() {
            public void run() {
                try {
                    Position.loadBook(activity.getAssets().open("book4.dat"));

                    mDataLoaded4 = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.runOnUiThread(() -> {
                    if (isAdded()) {
                        startGame4();
                    }

                });
            }
        }.start();
    }

}
