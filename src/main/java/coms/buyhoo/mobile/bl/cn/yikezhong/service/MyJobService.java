/*
 * Schedules a periodic job that starts LocalService and RemoteService each time it runs. startJob
 * registers the job, and onStartJob does the work.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 定时任务：周期性地把被杀掉的LocalService/RemoteService重新启动
 */
public class MyJobService extends JobService {

    private static final int JOB_ID = 1;

    public static void startJob(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // 15 * 60 * 1000 ms is 15 minutes, the shortest period the platform accepts. Scheduling
        // again with JOB_ID replaces the earlier job.
        scheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, MyJobService.class))
                .setPeriodic(15 * 60 * 1000)
                .build());
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            startService(new Intent(this, LocalService.class));
            startService(new Intent(this, RemoteService.class));
        } catch (IllegalStateException e) {
            // 应用在后台时系统不允许启动服务，等下次任务
        }
        // Returning false marks the work as done at once, so jobFinished is never needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
