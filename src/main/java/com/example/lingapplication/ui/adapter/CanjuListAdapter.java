/*
 * Fills a list of VideoInfoBean rows with a cover loaded through Glide and a title, and a tap
 * opens ShowCanjuActivity with that row's title, cover URL and link. Callers build it with an item
 * layout id and pass each result page to updateData. updateData replaces the whole list, redraws
 * every row and hands the same list to DataUtil. Row taps start the activity from mContext, so on
 * API 21 and above that context must be an Activity.
 */
package com.example.lingapplication.ui.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.lingapplication.R;
import com.example.lingapplication.ui.activity.ShowCanjuActivity;
import com.example.lingapplication.utils.DataUtil;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CanjuListAdapter extends RecyclerView.Adapter<CanjuListAdapter.RecyclerViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts empty and is only refilled in place by updateData, never replaced by another list.
     */
    private List<VideoInfoBean> mDataList = new ArrayList<>();
    private int mLayout;
    private String keyword;
    private int page_index;

    public CanjuListAdapter(Context context, LayoutInflater inflater, int layout, String keyword) {
        mContext = context;
        mInflater = inflater;
        mLayout = layout;
        this.keyword = keyword;
    }

    public void updateData(List<VideoInfoBean> d, int page) {
        mDataList.clear();
        mDataList.addAll(d);
        notifyDataSetChanged();
        // DataUtil receives the adapter's list object itself rather than a new list.
        DataUtil.setmSearchDataList(mDataList);
        page_index = page;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the layout's own size attributes
        // apply while RecyclerView does the attaching.
        View view = mInflater.inflate(mLayout, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // A non-recyclable holder is not put back in RecyclerView's pool for reuse at another
        // position; the click lambda below captures the bound position as a fixed int.
        holder.setIsRecyclable(false);
        Glide.with(mContext).load(mDataList.get(position).getCoverImage()).into(holder.imageView);
        holder.tv_name.setText(mDataList.get(position).getTitle());

        // The title, cover URL and link are sent under the keys name, image and void, with the
        // link under void.
        holder.card_view.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ShowCanjuActivity.class);
            intent.putExtra("name", mDataList.get(position).getTitle());
            intent.putExtra("image", mDataList.get(position).getCoverImage());
            intent.putExtra("void", mDataList.get(position).getLink());
            // Pairs the cover view with the transition name image, so a view with that transition
            // name in the started activity can animate from it.
            android.util.Pair<View, String> pair = new android.util.Pair<>(holder.imageView, "image");
            // Scene transitions exist from Lollipop (API 21), and below that the activity starts
            // without the options bundle. The cast to Activity throws ClassCastException if
            // mContext is, for example, the application context.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            {
                mContext.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) mContext, pair).toBundle());
            } else
            {
                mContext.startActivity(intent);
            }
        });
    }//onBindViewHolder

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }


    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView tv_name;
         CardView card_view;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            tv_name = itemView.findViewById(R.id.tv_name);

            card_view = itemView.findViewById(R.id.card_view);
        }
    }

}
