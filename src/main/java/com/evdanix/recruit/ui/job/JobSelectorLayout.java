/*
 * Embeds the same two-level job picker as a view inside a layout instead of a dialog. Visibility
 * drives it: becoming visible resets it to the direction list, and a pick hides the view with
 * GONE, which in turn sends viewGone to the listener. init inflates and wires the views during
 * construction, so setData only has to run before the view next becomes visible.
 */
package com.evdanix.recruit.ui.job;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SelectorJobEntity;
import com.evdanix.recruit.ui.job.adapter.JobMainListAdapter;
import com.evdanix.recruit.ui.job.adapter.JobSubListAdapter;

import java.util.ArrayList;
import java.util.List;

public class JobSelectorLayout extends FrameLayout {
	private TextView tv_job_title, tv_job_footer;
	private ListView lv_job_content;
	private Context context;
	private List<SelectorJobEntity> mainData = new ArrayList<>();
	private OnSelectListener onSelectListener;
	private SelectorJobEntity mainEntity;

	public JobSelectorLayout(@NonNull Context context) {
		super(context);
		init(context);
	}

	public JobSelectorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public JobSelectorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// Inflating with this FrameLayout as parent makes the picker's views its children.
		LayoutInflater.from(getContext()).inflate(R.layout.recruit_dialog_jobselector_layout, this);
		tv_job_title = findViewById(R.id.tv_job_title);
		tv_job_footer = findViewById(R.id.tv_job_footer);
		lv_job_content = findViewById(R.id.lv_job_content);
		tv_job_footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMain();
			}
		});
	}

	public void setData(List<SelectorJobEntity> list) {
		mainData = list;
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	@Override
	protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// This also fires when an ancestor's visibility changes. Any value other than VISIBLE,
		// whether INVISIBLE or GONE, counts as hidden and sends viewGone.
		if (visibility == VISIBLE) {
			showMain();
		} else if (onSelectListener != null) {
			onSelectListener.viewGone();
		}
	}

	private void showMain() {
		tv_job_title.setText("请先选择您的求职方向");
		tv_job_footer.setVisibility(View.GONE);
		final JobMainListAdapter adapter = new JobMainListAdapter(context, mainData);
		lv_job_content.setAdapter(adapter);
		lv_job_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mainEntity = mainData.get(position);
				if (mainEntity != null) {
					// Id -1 marks a direction picked as a whole; its first job is reported, so its
					// job list needs at least one entry.
					if (mainEntity.getId() == -1) {
						if (onSelectListener != null) {
							onSelectListener.onSelect(mainEntity, mainEntity.getDatas().get(0));
						}
						// Hiding triggers onVisibilityChanged, so the listener gets viewGone right
						// after onSelect.
						setVisibility(GONE);
					} else {
						adapter.notifyChanged(position);
						showSub();
					}
				}
			}
		});
		lv_job_content.setSelection(adapter.getSelectIndex());
	}

	private void showSub() {
		// Cancelability is not involved here, so an empty job list just shows an empty second
		// level with the footer.
		final List<SelectorJobEntity.JobEntity> datas = mainEntity.getDatas();
		tv_job_title.setText("请先选择您应聘的职位");
		tv_job_footer.setVisibility(View.VISIBLE);
		JobSubListAdapter adapter = new JobSubListAdapter(context, datas);
		lv_job_content.setAdapter(adapter);
		lv_job_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SelectorJobEntity.JobEntity jobEntity = datas.get(position);
				if (onSelectListener != null) {
					onSelectListener.onSelect(mainEntity, jobEntity);
				}
				setVisibility(GONE);
			}
		});
	}

	@Override
	public boolean onInterceptHoverEvent(MotionEvent event) {
		// While the view is shown, hover events stop here and never reach its children.
		if (getVisibility() == VISIBLE) {
			return true;
		}
		return super.onInterceptHoverEvent(event);
	}
}
