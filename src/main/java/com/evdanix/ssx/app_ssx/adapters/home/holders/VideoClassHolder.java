/*
 * Shows a vertical list of at most three free video courses under a header icon and a free-video
 * icon. Both icons, and each course row, open VideoListActivity; a row tap also reports the chosen
 * course through AppInfo.onVideoCourseClick. bind copies the incoming list and attaches a new
 * private adapter each time. That adapter caps its count at three, so later courses are never
 * bound. VideoItemHolder only caches the row views, and the adapter fills them in.
 */
package com.evdanix.ssx.app_ssx.adapters.home.holders;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.app_ssx.ui.video.VideoListActivity;
import com.evdanix.ssx.lib_common.ssx.AppInfo;
import com.evdanix.ssx.lib_common.ssx.bean.VideoCourses;
import com.evdanix.ssx.lib_common.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoClassHolder extends AbsHolder<List<VideoCourses>> {
    private ImageView freeVideoIcon;
    private RecyclerView videoList;
    private ImageView headIcon;

    public VideoClassHolder(View itemView) {
        super(itemView);
        freeVideoIcon= itemView.findViewById(R.id.ssx_iv_free_video);
        headIcon = itemView.findViewById(R.id.ssx_iv_item_free_video_head);
        videoList = itemView.findViewById(R.id.ssx_rv_item_free_video);
        // The free icon and the header icon open the same list screen, with no extras.
        freeVideoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               itemView.getContext().startActivity(new Intent(itemView.getContext(), VideoListActivity.class));
            }
        });
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemView.getContext().startActivity(new Intent(itemView.getContext(), VideoListActivity.class));
            }
        });
        videoList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    public void bind(Context context, List<VideoCourses> data) {
        // Copying the list means later changes to the caller's list do not reach this adapter. A
        // null list throws in the ArrayList constructor.
        VideoClassAdapter adapter = new VideoClassAdapter(context, new ArrayList<VideoCourses>(data));
        videoList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    static class VideoItemHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout itemLayout;
        private TextView titleText;
        private ImageView coverImage;
        private TextView infoText;
        private TextView attentionText;
        private View dividerView;

        VideoItemHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ssx_cl_item_free_video_item);
            titleText = itemView.findViewById(R.id.ssx_tv_item_free_video_title);
            coverImage = itemView.findViewById(R.id.ssx_iv_item_free_video_cover);
            infoText = itemView.findViewById(R.id.ssx_tv_item_free_video_information);
            attentionText = itemView.findViewById(R.id.ssx_tv_item_free_video_attentions);
            dividerView = itemView.findViewById(R.id.ssx_v_item_free_video_divider);
        }
    }

    private static class VideoClassAdapter extends RecyclerView.Adapter<VideoItemHolder> {
        ArrayList<VideoCourses> courses;
        private Context context;

        VideoClassAdapter(Context context, ArrayList<VideoCourses> data) {
            this.context = context;
            this.courses = data;
        }

        @Override
        public VideoItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoItemHolder(LayoutInflater.from(context)
                    .inflate(R.layout.ssx_item_free_video_home, parent, false));
        }

        @Override
        public void onBindViewHolder(final VideoItemHolder holder, final int position) {
            holder.titleText.setText(courses.get(position).getTitle());
            // The student count and the chapter and lecture counts are formatted into fixed labels
            // with Locale.CHINA.
            holder.attentionText.setText(String.format(Locale.CHINA,"%d人参与", courses.get(position).getStudentsNum()));
            holder.infoText.setText(String.format(Locale.CHINA,"%d章%d节", courses.get(position).getChapterNum(), courses.get(position).getLectureNum()));
            // The cover path is expanded to a full URL first. dontAnimate skips Glide's
            // transition, and the placeholder shows until the image loads.
            Glide.with(holder.coverImage)
                    .load(UrlUtils.getFullUrl(courses.get(position).getCoverUrl()))
                    .dontAnimate()
                    .placeholder(R.drawable.ssx_video_pla)
                    .into(holder.coverImage);
            // The divider is hidden on the last displayed row, not the last course. With five
            // courses, getItemCount() is 3, so position 2 hides it. INVISIBLE keeps the divider's
            // space, so every row keeps the same height.
            if (position == getItemCount() - 1) {
                holder.dividerView.setVisibility(View.INVISIBLE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.getContext().startActivity(new Intent(v.getContext(), VideoListActivity.class));
                    // This runs after startActivity and reports the course at the position
                    // captured when this row was bound.
                    AppInfo.onVideoCourseClick(context,courses.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Caps the list at three rows. With fewer courses, all of them show, and an empty list
            // shows none.
            return Math.min(courses.size(), 3);
        }
    }


}
