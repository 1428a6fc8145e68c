// Stand-in for Minecraft (net.minecraft.util.thread.ReentrantBlockableEventLoop): only what configapi calls.
package net.minecraft.util.thread;

public abstract class ReentrantBlockableEventLoop<R extends Runnable> extends BlockableEventLoop<R> {
    protected ReentrantBlockableEventLoop(String name) {
        super(name);
    }
}
