/*
 * Runs network tasks on a shared fixed-size thread pool. Each addTask method wraps a TaskInterface
 * in a Thread subclass that calls one of its request methods. That object goes to the pool as a
 * plain Runnable, so it runs on a pool thread and is never started itself. The constructor creates
 * the pool and destroyTaskPool shuts it down. The next addTask call then lazily builds a new pool,
 * with creation guarded by the methods being synchronized.
 */
package com.fennotec.androidsdk.network;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;

/**
 * 请求任务管理器
 */
public class TaskManager {

    //每个CPU对应的线程数
    private final int THREAD_POOL_SIZE = 5;
    /**
     * Null only after destroyTaskPool; every addTask method checks it and rebuilds the pool.
     */
    private ExecutorService mTaskPool;	//线程池

    /**
     * The field is always null at this point, so each TaskManager creates its own pool.
     */
    public TaskManager() {
        if (mTaskPool == null) {
            mTaskPool = getExecutorService();
        }
    }

    /**
     * 推出,销毁线程
     */
    public void destroyTaskPool() {
        if (mTaskPool != null) {
            mTaskPool.shutdown();
            try {
                // Queued and running tasks get up to 60 seconds to finish, after which shutdownNow
                // interrupts them; the caller blocks for that time.
                if (!mTaskPool.awaitTermination(60, TimeUnit.SECONDS)) {
                    mTaskPool.shutdownNow();
                }
            } catch (InterruptedException e) {
                mTaskPool.shutdownNow();
                // Restores the interrupt flag so callers further up can still see the
                // interruption.
                Thread.currentThread().interrupt();
            }
        }
        // Cleared even when shutdown timed out, so the next addTask builds a fresh pool.
        mTaskPool = null;
    }

    /**获取一个线程池服务
     */
    private ExecutorService getExecutorService() {
        /**
         * 获取CPU个数以得到线程池中线程的数量
         */
        int cpuNums = Runtime.getRuntime().availableProcessors();

        // 根据CPU 数目初始化线程池
        if (cpuNums <= 0) {
            cpuNums = 1;
        }

        // Five threads per processor; for example, 4 processors give a pool of 20 threads.
        return Executors.newFixedThreadPool(cpuNums * THREAD_POOL_SIZE);
    }

    /**
     * 添加任务到任务池,自动进行任务的分配
     * @param task
     * @param Suffix
     * @param list
     */
    public synchronized boolean addTask2(TaskInterface task,String Suffix, List<NameValuePair> list) {
        // For a null task nothing is queued and false is returned; the list is passed along as
        // given.
        boolean ret = false;
        if (task != null) {
            if (mTaskPool == null) {
                mTaskPool = getExecutorService();
            }
            // execute runs TaskThread2's run method on a pool thread, where it posts the list to
            // Suffix.
            mTaskPool.execute(new TaskThread2(task,Suffix,list));
            ret = true;
        }
        return ret;
    }

    /**
     * 添加任务到任务池,自动进行任务的分配
     * @param task
     * @param Suffix
     */
    public synchronized boolean addTask1(TaskInterface task,String Suffix) {
        boolean ret = false;
        if (task != null) {
            if (mTaskPool == null) {
                mTaskPool = getExecutorService();
            }
            // TaskThread1 and TaskThread4 both call requestGet, so addTask1 and addTask4 queue the
            // same work.
            mTaskPool.execute(new TaskThread1(task,Suffix));
            ret = true;
        }
        return ret;
    }

    /**
     * 添加任务到任务池,自动进行任务的分配
     * @param task
     * @param Suffix
     */
    public synchronized boolean addTask4(TaskInterface task,String Suffix) {
        boolean ret = false;
        if (task != null) {
            if (mTaskPool == null) {
                mTaskPool = getExecutorService();
            }
            mTaskPool.execute(new TaskThread4(task,Suffix));
            ret = true;
        }
        return ret;
    }

    /**
     * 添加任务到任务池,自动进行任务的分配
     * @param task 接口
     * @param type 参数
     */
    public synchronized boolean addTask3(TaskInterface task,String type) {
        boolean ret = false;
        if (task != null) {
            if (mTaskPool == null) {
                mTaskPool = getExecutorService();
            }
            // The type string is handed to request unchanged; its meaning is left to the task.
            mTaskPool.execute(new TaskThread3(task,type));
            ret = true;
        }
        return ret;
    }



    /**任务线程类,
     * 执行任务的网络访问
     */
    class TaskThread3 extends Thread {
        private TaskInterface mTask;
        private String type;
        public TaskThread3(TaskInterface task,String Suffix) {
            mTask = task;
            type = Suffix;
        }

        @Override
        public void run() {
            // With no target Runnable, Thread.run does nothing, so the work is only the task call
            // after it.
            super.run();
            mTask.request(type);
        }

    }

    class TaskThread2 extends Thread {
        private TaskInterface mTask;
        private String Suffix;
        private List<NameValuePair> list;
        public TaskThread2(TaskInterface task, String Suffix, List<NameValuePair>list) {
            mTask = task;
            this.Suffix = Suffix;
            this.list = list;
        }

        @Override
        public void run() {
            super.run();
            mTask.requestPost(Suffix,list);
        }

    }

    class TaskThread4 extends Thread {
        private TaskInterface mTask;
        private String Suffix;
        public TaskThread4(TaskInterface task, String Suffix) {
            mTask = task;
            this.Suffix = Suffix;
        }

        @Override
        public void run() {
            super.run();
            mTask.requestGet(Suffix);
        }

    }


    class TaskThread1 extends Thread {
        private TaskInterface mTask;
        private String Suffix;
        public TaskThread1(TaskInterface task, String Suffix) {
            mTask = task;
            this.Suffix = Suffix;
        }

        @Override
        public void run() {
            super.run();
            mTask.requestGet(Suffix);
        }

    }


}
