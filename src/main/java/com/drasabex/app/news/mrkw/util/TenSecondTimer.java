/*
 * Runs a given task on one daemon background thread, once at once and then every ten seconds,
 * until stop is called. The constructor only builds the scheduler, start schedules the repeating
 * run, and stop shuts the scheduler down. Start must therefore come before stop, and after stop
 * the timer cannot run again.
 */
package com.drasabex.app.news.mrkw.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TenSecondTimer {
    private final ScheduledExecutorService scheduler;

    @NotNull
    private final Function0<Unit> task;

    public TenSecondTimer(@NotNull Function0<Unit> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        this.task = task;
        // 创建单线程调度器
        this.scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "TenSecondTimer-Thread");
                t.setDaemon(true); // 设置为守护线程，不阻止JVM退出
                t.setPriority(Thread.NORM_PRIORITY);
                return t;
        });
    }

    // 开始定时执行，每10秒执行一次
    public final void start() {
        // Fixed rate on one thread: a run longer than ten seconds delays the next one, and runs
        // never overlap. Each call to start adds another schedule, and a call after stop throws
        // RejectedExecutionException.
        scheduler.scheduleAtFixedRate(
                () -> {
                    // Catching Exception keeps later runs scheduled, because a run that throws
                    // cancels the schedule; an Error is not caught and still does.
                    try {
                        task.invoke();
                    } catch (Exception e) {
                        // 防止任务异常中断调度器
                        String message = "任务执行异常: " + e.getMessage();
                        System.out.println(message);
                    }

                },
                0,
                10,
                TimeUnit.SECONDS
        );
    }

    // 停止定时执行并清理资源
    public final void stop() {
        scheduler.shutdown();
        try {
            // 等待最多1秒钟，如果任务仍在运行，强制中断
            if (!scheduler.awaitTermination(1, TimeUnit.SECONDS)) {
                scheduler.shutdownNow();
            }
        } catch (InterruptedException e) {
            // 如果当前线程被中断，强制关闭调度器
            scheduler.shutdownNow();
        }

    }
}
