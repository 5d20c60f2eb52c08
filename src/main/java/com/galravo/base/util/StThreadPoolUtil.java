/*
 * Holds one shared instance with two thread pools: execute() sends tasks to the general pool and
 * heartExecute() to the heart pool. Because the pools are separate, busy general tasks do not
 * occupy the threads that heart tasks run on. Both pools have the same settings.
 */
package com.galravo.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class StThreadPoolUtil {
    private final ExecutorService executorService;
    private final ExecutorService heartExecutorService;

    /**
     * 使用静态内部类实现单例模式
     */
    private static class SingleHolder {
        private static final StThreadPoolUtil INSTANCE = new StThreadPoolUtil();
    }

    public static StThreadPoolUtil getInstance() {
        return StThreadPoolUtil.SingleHolder.INSTANCE;
    }

    private StThreadPoolUtil() {
        // 在封装自定义线程池。基本参数为：4，100，10，SECONDS，new SynchronousQueue<>()，defaultThreadFactory()，new ThreadPoolExecutor.DiscardPolicy())
        executorService = new ThreadPoolExecutor(4, 100//设置最大线程数
                , 10//表示空闲线程类时间，超过此时间将被销毁
                , TimeUnit.SECONDS//单位秒
                , new SynchronousQueue<>()//工作队列
                , Executors.defaultThreadFactory() //用于设置创建线程的工厂
                , new ThreadPoolExecutor.DiscardPolicy());//拒绝策略

        heartExecutorService = new ThreadPoolExecutor(4, 100//设置最大线程数
                , 10//表示空闲线程类时间，超过此时间将被销毁
                , TimeUnit.SECONDS//单位秒
                , new SynchronousQueue<>()//工作队列
                , Executors.defaultThreadFactory() //用于设置创建线程的工厂
                , new ThreadPoolExecutor.DiscardPolicy());//拒绝策略
    }

    /**
     * SynchronousQueue holds no tasks, so each task needs an idle or new thread. When all 100
     * threads are busy, DiscardPolicy drops the task without any exception.
     */
    public void execute(Runnable run) {
        executorService.execute(run);
    }

    /**
     * heart
     *
     * @param run
     */
    public void heartExecute(Runnable run) {
        heartExecutorService.execute(run);
    }
}
