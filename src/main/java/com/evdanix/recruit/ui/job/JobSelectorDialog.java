/*
 * Shows a two-level job picker in a dialog: first a list of job directions, then the jobs under
 * the chosen direction, both in the same ListView. showMain and showSub swap the title, footer
 * visibility, adapter and click handler, and mainEntity carries the chosen direction from the
 * first level to the second. A pick is reported through OnSelectListener and the dialog then
 * dismisses. setData must run before the first show, because onCreate builds the first list from
 * mainData.
 */
package com.evdanix.recruit.ui.job;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SelectorJobEntity;
import com.evdanix.recruit.ui.job.adapter.JobMainListAdapter;
import com.evdanix.recruit.ui.job.adapter.JobSubListAdapter;
import com.evdanix.recruit.utils.RecruitUtils;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class JobSelectorDialog extends Dialog {
	private TextView tv_job_title, tv_job_footer;
	private ListView lv_job_content;
	private Context context;
	private List<SelectorJobEntity> mainData = new ArrayList<>();
	private OnSelectListener onSelectListener;
	/**
	 * Direction picked on the first level; showSub reads its job list, and the second-level click
	 * reports it together with the job.
	 */
	private SelectorJobEntity mainEntity;

	public JobSelectorDialog(Context context) {
		super(context, R.style.MySelectorDialog);
		init(context);
	}

	protected JobSelectorDialog(Context context, int themeResId) {
		super(context, themeResId);
		init(context);
	}

	protected JobSelectorDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A transparent window background leaves only the inflated layout's own background
		// visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(LayoutInflater.from(context).inflate(R.layout.recruit_dialog_jobselector_layout, null));
		initView();
	}

	/**
	 * Not called from onCreate, so callers apply it themselves; it sizes whatever window the
	 * dialog holds at that moment.
	 */
	public void initWindow() {
		WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
		// Half the screen height, e.g. 1920 gives 960; the int cast drops any fraction.
		p.height = (int) (RecruitUtils.getScreenHeight() / 2);     //高度设置为屏幕的0.5
		p.width = (WindowManager.LayoutParams.MATCH_PARENT);    //宽度铺满屏幕
		getWindow().setAttributes(p);     //设置生效
		getWindow().setGravity(Gravity.CENTER);
	}

	private void initView() {
		tv_job_title = findViewById(R.id.tv_job_title);
		tv_job_footer = findViewById(R.id.tv_job_footer);
		lv_job_content = findViewById(R.id.lv_job_content);
		// The footer acts as a back button from the job level to the direction level.
		tv_job_footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMain();
			}
		});
		// Each time onCreate runs, the dialog opens on the direction level.
		showMain();
	}

	public void setData(List<SelectorJobEntity> list) {
		// Stores the reference, not a copy, so later changes to the list show up when showMain
		// next builds its adapter.
		mainData = list;
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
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
					// Id -1 marks a direction that is picked as a whole. It reports its first job
					// with no second level, so its job list needs at least one entry or get(0)
					// throws.
					if (mainEntity.getId() == -1) {
						if (onSelectListener != null) {
							onSelectListener.onSelect(mainEntity, mainEntity.getDatas().get(0));
						}
						dismiss();
					} else {
						// The clicked position goes to the main adapter before the list switches
						// to jobs.
						adapter.notifyChanged(position);
						showSub();
					}
				}
			}
		});
		// Scrolls to the row the adapter reports as selected.
		lv_job_content.setSelection(adapter.getSelectIndex());
	}

	private void showSub() {
		final List<SelectorJobEntity.JobEntity> datas = mainEntity.getDatas();
		// With an empty job list, back and outside touches can't cancel the dialog, which leaves
		// the footer as the way out of this level.
		setCancelable(!CommonUtils2.isEmpty(datas));
		tv_job_title.setText("请先选择您应聘的职位");
		tv_job_footer.setVisibility(View.VISIBLE);
		JobSubListAdapter adapter = new JobSubListAdapter(context, datas);
		lv_job_content.setAdapter(adapter);
		lv_job_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The listener captures datas, so each position indexes the same list the adapter
				// shows.
				SelectorJobEntity.JobEntity jobEntity = datas.get(position);
				if (onSelectListener != null) {
					onSelectListener.onSelect(mainEntity, jobEntity);
				}
				dismiss();
			}
		});
	}
}
