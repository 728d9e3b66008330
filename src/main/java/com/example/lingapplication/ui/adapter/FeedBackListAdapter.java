/*
 * Displays FeedBackBean entries in item_feedback_list rows. Each row shows a partly hidden phone
 * number, the creation time, the opinion text and, only when one exists, the reply. Binding reads
 * each bean from mList and sets every field, then shows or removes the reply block for that row.
 * updateData replaces the list contents and addData appends. Both redraw all rows and act on the
 * caller's list, which the constructor keeps as the backing list.
 */
package com.example.lingapplication.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lingapplication.R;
import com.example.lingapplication.utils.EmptyUtils;
import com.example.lingapplication.view.JustifyTextView;
import com.zsxf.framework.bean.FeedBackBean;

import java.util.List;

public class FeedBackListAdapter extends RecyclerView.Adapter<FeedBackListAdapter.RecyclerViewHolder> {

    private Activity mActivity;

    private List<FeedBackBean> mList;

    private int currentPosition = -1;

    private OnItemClickListener onItemClickListener;

    private String TAG="FeedBackListAdapter";

    public interface OnItemClickListener {
        void onItemClick(int position);

    }

    public FeedBackListAdapter(Activity activity, List<FeedBackBean> d) {
        Log.d("TAG--", d.size() + "");
        mActivity = activity;
        mList = d;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the item root's layout attributes are not applied as LayoutParams.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_feedback_list, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }//onCreateViewHolder

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // An exception during binding is printed, and the row keeps its earlier content.
        try {
            FeedBackBean feedBackBean = mList.get(position);
            String phone=feedBackBean.getPhone();
            holder.phone_txt.setText(getPhoneString(phone));
            holder.create_time_txt.setText(feedBackBean.getCreateTime());
            holder.opinion_txt.setText(feedBackBean.getOpinion());
            String reply=feedBackBean.getReply();
            // Both branches are needed because holders are reused here. Without the GONE branch, a
            // row with no reply could show a reply bound earlier to the same holder. GONE also
            // takes the block out of the layout rather than leaving a blank gap.
            if(EmptyUtils.isNotEmpty(reply)){
                holder.reply_container.setVisibility(View.VISIBLE);
                holder.reply_txt.setText(feedBackBean.getReply());
            }else{
                holder.reply_container.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//onBindViewHolder

    /**
     * Replaces all rows and redraws, and the old entries are dropped from the caller's list too.
     */
    public void updateData(List<FeedBackBean> d) {
        mList.clear();
        mList.addAll(d);
        notifyDataSetChanged();
    }

    public void addData(List<FeedBackBean> d) {
        mList.addAll(d);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return mList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView phone_txt;
        private TextView create_time_txt;
        private JustifyTextView opinion_txt;
        private JustifyTextView reply_txt;
        private LinearLayout opinion_container;
        private LinearLayout reply_container;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            opinion_container=itemView.findViewById(R.id.opinion_container);
            reply_container=itemView.findViewById(R.id.reply_container);
            phone_txt=itemView.findViewById(R.id.phone_txt);
            create_time_txt=itemView.findViewById(R.id.create_time_txt);
            opinion_txt=itemView.findViewById(R.id.opinion_txt);
            reply_txt=itemView.findViewById(R.id.reply_txt);
        }
    }

    /**
     * Keeps the first three and last two characters around six asterisks, so 13812345678 becomes
     * 138******78. Any input of six or more characters comes out 11 characters long, so 123456
     * becomes 123******56 and its fourth character is dropped. Shorter strings, and ones
     * EmptyUtils reports as empty, come back unchanged.
     */
    private String getPhoneString(String phone){
        if(EmptyUtils.isNotEmpty(phone)&&phone.length()>=6) {
            String prefix = phone.substring(0, 3);
            String suffix = phone.substring(phone.length() - 2);
            String hiddenPart = "******";
            // 使用StringBuilder拼接操作
            StringBuilder sb = new StringBuilder();
            sb.append(prefix);
            sb.append(hiddenPart);
            sb.append(suffix);
            String result = sb.toString();
            return result;
        }
        return phone;

    }



}
