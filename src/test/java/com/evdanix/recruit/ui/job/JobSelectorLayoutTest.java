package com.evdanix.recruit.ui.job;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SelectorJobEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.util.List;

/** The inline job picker: a direction first, then one of its jobs, which is reported. */
@RunWith(RobolectricTestRunner.class)
public class JobSelectorLayoutTest {

    @Test
    public void directionThenJobIsReported() throws Exception {
        List<SelectorJobEntity> jobs = new Gson().fromJson(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("job.json"), "UTF-8"),
                new TypeToken<List<SelectorJobEntity>>() { }.getType());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JobSelectorLayout layout = new JobSelectorLayout(activity);
        activity.setContentView(layout);
        final String[] picked = new String[1];
        layout.setOnSelectListener(new OnSelectListener() {
            public void onSelect(SelectorJobEntity main, SelectorJobEntity.JobEntity job) {
                picked[0] = main.getName() + "/" + job.getName();
            }

            public void viewGone() { }
        });
        layout.setData(jobs);
        layout.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
        ListView list = layout.findViewById(R.id.lv_job_content);
        list.performItemClick(null, 1, 0);
        assertEquals("请先选择您应聘的职位", ((TextView) layout.findViewById(R.id.tv_job_title)).getText());
        list.performItemClick(null, 1, 0);
        assertEquals("人力资源/招聘专员", picked[0]);
        assertEquals(View.GONE, layout.getVisibility());
    }
}
