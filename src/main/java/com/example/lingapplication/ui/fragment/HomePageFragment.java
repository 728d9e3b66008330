/*
 * Builds the home screen: a banner, six course tiles, a free-videos grid and an entry to
 * ZouziActivity. onCreateView runs initView, inView, getUserInfo and initListen in that order.
 * inView fires six category requests through setCourseVideoList, and each stores its rows in the
 * list picked by its sign. It also fires one request through setFreeVideoList, which fills the
 * grid. A tile tap passes its list to jiaoXueTiaoZhuan2, which checks the pay flag and VIP state
 * and opens DetailsActivity on the list's first video. All responses land asynchronously in fields
 * of this fragment, so a tile tapped before its response arrives finds an empty list.
 */
package com.example.lingapplication.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.lingapplication.R;
import com.example.lingapplication.config.InitAdConfig;
import com.example.lingapplication.ui.activity.DetailsActivity;
import com.example.lingapplication.ui.activity.NoVipActivity;
import com.example.lingapplication.ui.activity.ZouziActivity;
import com.example.lingapplication.ui.adapter.FreeAdapter;
import com.example.lingapplication.ui.adapter.RecommendAdapter;
import com.example.lingapplication.utils.EmptyUtils;
import com.example.lingapplication.utils.GlideImageLoader;
import com.example.lingapplication.utils.ResponseUtils;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.AdBean;
import com.zsxf.framework.bean.AdMaterialBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqGetAdListBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespAdBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetAdList;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class HomePageFragment extends Fragment implements View.OnClickListener  {

    private static final String SECTION_STRING = "fragment_string";

    /**
     * Stores sectionString in the argument bundle under SECTION_STRING.
     */
    public static HomePageFragment newInstance(String sectionString){
        HomePageFragment homePageFragment=new HomePageFragment();
        Bundle bundle=new Bundle();
        bundle.putString(SECTION_STRING,sectionString);
        homePageFragment.setArguments(bundle);
        return homePageFragment;

    }
    private String TAG="HomePageFragment";
    private Banner banner ;
    private RecyclerView rvFree;

    private PromptDialog promptDialog;
    private RecommendAdapter mAdapter;
    private FreeAdapter freeAdapter;
    /**
     * Six course tiles; onClick binds each to one of the homeVoidBeans lists and a title.
     */
    private LinearLayout home_layout1,home_layout2,home_layout3,home_layout4,home_layout5,home_layout6;
    private String getTitles = "course_ teaching";

    /**
     * Rows for the tiles, filled by setCourseVideoList for signs 1 to 6. They start empty, so a
     * tap before the matching response reaches jiaoXueTiaoZhuan2 with no element 0.
     */
    private List<VideoInfoBean> homeVoidBeans = new ArrayList<>();
    private List<VideoInfoBean> homeVoidBeans2 = new ArrayList<>();
    private List<VideoInfoBean> homeVoidBeans3 = new ArrayList<>();
    private List<VideoInfoBean> homeVoidBeans4 = new ArrayList<>();
    private List<VideoInfoBean> homeVoidBeans5 = new ArrayList<>();
    private List<VideoInfoBean> homeVoidBeans6 = new ArrayList<>();
    /**
     * At most two rows for the free grid. It is cleared and refilled in place because freeAdapter
     * was built with this list and the click listener reads positions from it.
     */
    private List<VideoInfoBean> freeList = new ArrayList<>();
    private boolean loadFlag = true;
    private boolean showMore = true;
    /**
     * Stays 1 in this class, so each request asks for the first page and each response replaces
     * its list instead of appending.
     */
    private int pageIndex = 1;//默认显示页数
    private int pageSize = 10;//默认每页显示数量
    //总条数
    private int total=0;
    //总页数
    private int totalPage=1;
    //分类id
    private String categoryId="";
    private View view;

    private List<AdMaterialBean> bannerList = new ArrayList<>();
    /**
     * Typed as Object so local drawable resource ids can be handed to the banner's image loader.
     */
    private List<Object> imageUrlData=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmentone, container, false);
        initView(view); //为视图设置资源
        // inView must run before initListen because it creates freeAdapter, and initListen
        // registers a listener on that adapter.
        inView();
        //同步一下用户数据
        getUserInfo();
        //监听接口
        initListen();
        return view;
    }

    /**
     * Opens DetailsActivity for a free item. It reads the item from freeList at the clicked
     * position and passes the link, cover, title, vote count, duration, category id and position
     * as extras. Unlike the tiles, this path has no pay or VIP check.
     */
    private void initListen() {
        freeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                VideoInfoBean itemBean = freeList.get(position);
                Intent intent = new Intent(requireActivity(), DetailsActivity.class);
                intent.putExtra("sourceUrl", itemBean.getLink());
                intent.putExtra("coverImage", itemBean.getCoverImage());
                intent.putExtra("sourceTitle", itemBean.getTitle());
                intent.putExtra("sourceViews", itemBean.getUpVote());
                intent.putExtra("sourceDuration", itemBean.getDuration());
                intent.putExtra("sourceItemId", itemBean.getCategoryId());
                intent.putExtra("current_position", position);//教学专用层次的标号
                intent.putExtra("topTitle", "免费专区");
                startActivity(intent);
            }
        });
    }

    /**
     * Binds the banner, the free grid and the six tile views, then routes the tiles and the
     * relative_zouzi entry to this fragment's onClick.
     */
    private void initView(View view) {
       banner = view.findViewById(R.id.banner);
        rvFree = view.findViewById(R.id.rv_free);

        home_layout1=view.findViewById(R.id.home_layout1);
        home_layout2=view.findViewById(R.id.home_layout2);
        home_layout3=view.findViewById(R.id.home_layout3);
        home_layout4=view.findViewById(R.id.home_layout4);
        home_layout5=view.findViewById(R.id.home_layout5);
        home_layout6=view.findViewById(R.id.home_layout6);

        home_layout1.setOnClickListener(this);
        home_layout2.setOnClickListener(this);
        home_layout3.setOnClickListener(this);
        home_layout4.setOnClickListener(this);
        home_layout5.setOnClickListener(this);
        home_layout6.setOnClickListener(this);
        view.findViewById(R.id.relative_zouzi).setOnClickListener(this);

        //banner
        setBannerData(banner);
    }

    /**
     * Falls back to two bundled images while imageUrlData is empty, as it is on first creation, so
     * the banner has something to show before it starts.
     */
    private void setBannerData(Banner banner) {
        //没有图片时使用默认的本地图片
        if(imageUrlData==null||imageUrlData.size()==0){
            imageUrlData.add(R.mipmap.home_banner1);
            imageUrlData.add(R.mipmap.home_banner2);
        }

        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageUrlData);
        banner.setIndicatorGravity(7);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

    }

    /**
     * Creates the prompt dialog and starts one request per course category, each tagged with the
     * sign that picks its target list. It then sets up the free grid and its adapter before
     * requesting the free rows, so the adapter exists when that response calls
     * notifyDataSetChanged.
     */
    private void inView() {
        promptDialog = new PromptDialog(getActivity());

        setCourseVideoList("738","1");
        setCourseVideoList("737","2");
        setCourseVideoList("739","3");
        setCourseVideoList("556","4");
        setCourseVideoList("557","5");
        setCourseVideoList("555","6");
        //免费专区RecyclerView
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 2);
        rvFree.setLayoutManager(gridLayoutManager);
        freeAdapter=new FreeAdapter(R.layout.item_free,freeList);
        rvFree.setAdapter(freeAdapter);

        setFreeVideoList("3462");
    }

    /**
     * Works only with a stored login. It fetches the user's record with the saved token and copies
     * the type, end date, name and avatar back through the ResponseUtils setters. A reply that
     * fails isSuccess leaves the stored values as they were.
     */
    private void getUserInfo() {
        try {
            if (ResponseUtils.isLogin()) {//登录状态下同步用户信息
                ReqUser reqUser = new ReqUser();
                reqUser.setToken(ResponseUtils.getUserToken());
                reqUser.setAppId("chess3");
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error says nothing of the token, so the login stays.
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String result = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(result)) {
                            RespUserInfoBean respUserInfoBean = new Gson().fromJson(result, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfoBean = respUserInfoBean.getData();
                            ResponseUtils.setUserType(userInfoBean.getUserType());
                            ResponseUtils.setExpiresDate(userInfoBean.getEndDate());
                            ResponseUtils.setUserName(userInfoBean.getUserName());
                            ResponseUtils.setUserAvatar(userInfoBean.getAvatar());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens DetailsActivity on the first video of courseList, with position 0 and the tile's
     * title. When InitAdConfig reports the pay flag on, only a VIP user gets there and everyone
     * else is sent to NoVipActivity; with the flag off, any user does. If courseList is still
     * empty, get(0) throws IndexOutOfBoundsException, and the catch turns it into the
     * network-error toast. An empty list here means that category's request has not succeeded yet.
     */
    public void jiaoXueTiaoZhuan2(List<VideoInfoBean> courseList, String topTitle) {
        if (InitAdConfig.isOpenPayFlag()) {
            if (ResponseUtils.isVipUser()) {
                try {
                    Intent intent = new Intent(getActivity(), DetailsActivity.class);
                    VideoInfoBean itemBean = (VideoInfoBean) courseList.get(0);
                    intent.putExtra("sourceUrl", itemBean.getLink());
                    intent.putExtra("coverImage", itemBean.getCoverImage());
                    intent.putExtra("sourceTitle", itemBean.getTitle());
                    intent.putExtra("sourceViews", itemBean.getUpVote());
                    intent.putExtra("sourceDuration", itemBean.getDuration());
                    intent.putExtra("sourceItemId", itemBean.getCategoryId());
                    intent.putExtra("current_position", 0);//教学专用层次的标号
                    intent.putExtra("topTitle", topTitle);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "网络错误，请检查网络是否通畅", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } else {
                startActivity(new Intent(requireActivity(), NoVipActivity.class));
            }
        } else {
            try {
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                VideoInfoBean itemBean = (VideoInfoBean) courseList.get(0);
                intent.putExtra("sourceUrl", itemBean.getLink());
                intent.putExtra("coverImage", itemBean.getCoverImage());
                intent.putExtra("sourceTitle", itemBean.getTitle());
                intent.putExtra("sourceViews", itemBean.getUpVote());
                intent.putExtra("sourceDuration", itemBean.getDuration());
                intent.putExtra("sourceItemId", itemBean.getCategoryId());
                intent.putExtra("current_position", 0);//教学专用层次的标号
                intent.putExtra("topTitle", topTitle);
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(getActivity(), "网络错误，请检查网络是否通畅", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }

    }
    /**
     * Requests pageSize videos of one category, ordered by 1, and stores the rows in the
     * homeVoidBeans list chosen by sign; a sign outside 1 to 6 drops them. A page-1 response
     * replaces the list with the parsed list itself, and later pages would be appended. Errors are
     * only logged, so the target list keeps its previous contents.
     */
    public void setCourseVideoList(String courseCategoryId,String sign) {
        try {
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setCategoryId(courseCategoryId);
            reqVideoBean.setPageSize(String.valueOf(pageSize));
            reqVideoBean.setPageIndex(String.valueOf(pageIndex));
            reqVideoBean.setAppId("chess3");
            reqVideoBean.setOrderBy("1");
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "TAG 网络错误:"+e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String result = ResponseBaseUtils.getRealResponse(response);

                    if (ResponseUtils.isSuccess(result)) {
                        RespVideoBean bean = new Gson().fromJson(result, RespVideoBean.class);
                        if (bean != null && "0".equals(bean.getCode())) {
                            // Total pages is a ceiling division: a total of 25 with pageSize 10
                            // gives 2 + 1 = 3, while a total of 20 gives exactly 2.
                            if (EmptyUtils.isNotEmpty(bean.getTotal()) && pageIndex == 1) {
                                total = Integer.valueOf(bean.getTotal());
                                //计算总页数
                                totalPage=total/pageSize+(total%pageSize>0?1:0);
                            }
                            loadFlag = true;
                            //设置数据
                            if (bean.getRows() != null) {
                                if ("1".equals(sign)) {
                                    if (pageIndex == 1) {
                                        homeVoidBeans = bean.getRows();
                                    } else {
                                        homeVoidBeans.addAll(bean.getRows());
                                    }

                                } else if ("2".equals(sign)) {
                                    if (pageIndex == 1) {
                                        homeVoidBeans2 = bean.getRows();
                                    } else {
                                        homeVoidBeans2.addAll(bean.getRows());
                                    }
                                } else if ("3".equals(sign)) {
                                    if (pageIndex == 1) {
                                        homeVoidBeans3 = bean.getRows();
                                    } else {
                                        homeVoidBeans3.addAll(bean.getRows());
                                    }
                                } else if ("4".equals(sign)) {
                                    if (pageIndex == 1) {
                                        homeVoidBeans4 = bean.getRows();
                                    } else {
                                        homeVoidBeans4.addAll(bean.getRows());
                                    }
                                } else if ("5".equals(sign)) {
                                    if (pageIndex == 1) {
                                        homeVoidBeans5 = bean.getRows();
                                    } else {
                                        homeVoidBeans5.addAll(bean.getRows());
                                    }
                                } else if ("6".equals(sign)) {
                                    if (pageIndex == 1) {
                                        homeVoidBeans6 = bean.getRows();
                                    } else {
                                        homeVoidBeans6.addAll(bean.getRows());
                                    }
                                }
                            }


                        }
                    }
                }
            });
        } catch(Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Fetches one category and keeps only its first two rows in freeList, clearing the old ones
     * first so repeated calls do not pile up. With 5 rows returned, rows 0 and 1 are shown and the
     * rest are skipped; with 1 row, only that one is shown.
     */
    public void setFreeVideoList(String courseCategoryId) {
        try {
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setCategoryId(courseCategoryId);
            reqVideoBean.setPageSize(String.valueOf(pageSize));
            reqVideoBean.setPageIndex(String.valueOf(pageIndex));
            reqVideoBean.setAppId("chess3");
            reqVideoBean.setOrderBy("1");
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "TAG 网络错误:"+e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String result = ResponseBaseUtils.getRealResponse(response);

                    if (ResponseUtils.isSuccess(result)) {
                        RespVideoBean bean = new Gson().fromJson(result, RespVideoBean.class);
                        if (bean != null && "0".equals(bean.getCode())) {
                            //免费专区只显示前两条
                            freeList.clear();
                            for (int i = 0; i < bean.getRows().size(); i++) {
                                if (i < 2) {
                                    freeList.add(bean.getRows().get(i));
                                }
                            }
                            freeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        } catch(Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public void onClick(View v) {
        // Maps each tile id to its row list and top title. The relative_zouzi entry opens
        // ZouziActivity without any extras.
        switch (v.getId()) {
            case R.id.home_layout1:
                jiaoXueTiaoZhuan2(homeVoidBeans, "象棋绝杀技巧");
                break;
            case R.id.home_layout2:
                jiaoXueTiaoZhuan2(homeVoidBeans2, "象棋之古时残局");
                break;
            case R.id.home_layout3:
                jiaoXueTiaoZhuan2(homeVoidBeans3, "象棋反套路攻杀");
                break;
            case R.id.home_layout4:
                jiaoXueTiaoZhuan2(homeVoidBeans4, "象棋之实战对局");
                break;
            case R.id.home_layout5:
                jiaoXueTiaoZhuan2(homeVoidBeans5, "象棋实战铁滑车");
                break;
            case R.id.home_layout6:
                jiaoXueTiaoZhuan2(homeVoidBeans6, "象棋之现代攻略");
                break;
            case R.id.relative_zouzi://走子
                startActivity(new Intent(getContext(), ZouziActivity.class));
                break;

                default:break;

        }
    }
    /**
     * 获取banner广告数据
     */
    public void setBannerList(String adCode) {
        // Requests the ad list for adCode. When the list has entries, it keeps them in bannerList
        // and passes their cover image URLs, in the same order, to banner.update, replacing the
        // local images. An empty, failed or rejected reply leaves the banner showing what it
        // already had.
        try {
            ReqGetAdListBean reqGetAdListBean = new ReqGetAdListBean();
            reqGetAdListBean.setCode(adCode);//广告位编码
            reqGetAdListBean.setAppId("chess3");
            RequestGetAdList.getData(reqGetAdListBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    String result = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(result)) {
                        RespAdBean bean = new Gson().fromJson(result, RespAdBean.class);
                        if (bean != null && "0".equals(bean.getCode())) {
                            if (bean.getData() != null) {
                                AdBean adbean = bean.getData();
                                if (adbean.getDataList() != null && adbean.getDataList().size() > 0) {
                                    bannerList = adbean.getDataList();
                                    List<String> stringList = new ArrayList<>();
                                    for (AdMaterialBean data : bannerList) {
                                        stringList.add(data.getCoverImage());
                                    }
                                    //创建banner广告内容
                                    banner.update(stringList);
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
