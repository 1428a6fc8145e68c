// Stand-in for Minecraft (net.minecraft.util.thread.BlockableEventLoop): only what configapi calls.
package net.minecraft.util.thread;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

// A task queue bound to the thread that created it: tasks from that thread run at once, others wait for runAllTasks().
public abstract class BlockableEventLoop<R extends Runnable> implements Executor {
    private final String name;
    private final Thread runningThread = Thread.currentThread();
    private final Queue<Runnable> pendingRunnables = new ConcurrentLinkedQueue<>();

    protected BlockableEventLoop(String name) {
        this.name = name;
    }

    protected Thread getRunningThread() {
        return this.runningThread;
    }

    public boolean isSameThread() {
        return Thread.currentThread() == this.getRunningThread();
    }

    @Override
    public void execute(Runnable runnable) {
        if (this.isSameThread()) {
            runnable.run();
        } else {
            this.pendingRunnables.add(runnable);
        }
    }

    public void runAllTasks() {
        Runnable task;
        while ((task = this.pendingRunnables.poll()) != null) {
            task.run();
        }
    }

    @Override
    public String toString() {
        return this.name;
    }
}
