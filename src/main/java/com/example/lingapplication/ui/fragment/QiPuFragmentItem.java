/*
 * Shows one entry of a video's extra rows: it reads videoId and position from the fragment
 * arguments, sends a request for that video, and when the answer is a success shows the link of
 * the row at position as text and loads the same link as an image with Glide. The request is
 * asynchronous, so the views stay empty until the callback fills them, and the row list and its
 * size field are replaced by each successful answer.
 */
package com.example.lingapplication.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.example.lingapplication.R;
import com.example.lingapplication.utils.ResponseUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoExtBean;
import com.zsxf.framework.bean.req.ReqVideoExtBean;
import com.zsxf.framework.bean.resp.RespVideoExtBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class QiPuFragmentItem extends Fragment {

    private String TAG = "QiPuFragmentItem";


    private ImageView imageView;
    private String videoId;
    private int size;
    private List<VideoExtBean> videoInfoList = new ArrayList<>();
    private TextView tv1;
    private int position;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qipu_item, container, false);

        Bundle data = getArguments();
        // Arguments must be set before the view is created; with none, getArguments() returns null
        // and this line throws. A missing position key reads as 0.
        videoId = data.getString("videoId");
        position = data.getInt("position");
        initView(view,position);

        return view;

    }

    private void initView(View view, int position) {
        tv1 = view.findViewById(R.id.tv1);
        imageView = view.findViewById(R.id.image_1);
        getData(view,position);
    }


    /**
     * The try block covers only building and sending the request; exceptions raised later inside
     * the callback are not caught here.
     */
    private void getData(View view, int position) {
        try
        {

            ReqVideoExtBean reqVideoExtBean = new ReqVideoExtBean();
            reqVideoExtBean.setVideoId(videoId);
            reqVideoExtBean.setAppId("chess3");
            reqVideoExtBean.setStatus(0);


            RequestGetVideo.geVideoExt(reqVideoExtBean,new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.d(TAG, "网络错误:" + e.getMessage());

                }

                @Override
                public void onResponse(String response, int id) {
                    String data = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "h返回:" + data);
                    // A fragment detached before the answer has no activity to load the image for.
                    if (ResponseUtils.isSuccess(data) && getActivity() != null) {
                        Gson gson = new Gson();
                        RespVideoExtBean respVideoBeans = gson.fromJson(data, RespVideoExtBean.class);
                        // A success answer with no rows leaves the views unchanged.
                        if(respVideoBeans.getRows() != null){
                            videoInfoList = respVideoBeans.getRows();
                            size = videoInfoList.size();
                            // position must be below the number of rows, or get() throws;
                            // concatenating with an empty string turns a null link into the text
                            // null.
                            tv1.setText(videoInfoList.get(position).getLink()+"");
                            Glide.with(getActivity()).load(videoInfoList.get(position).getLink()).fitCenter().into(imageView);
                        }

                    }
                }
            });

        } catch (Exception e) {
            Log.e(TAG,"h返回:" +e);
        }


    }

}
