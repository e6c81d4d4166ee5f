package net.minecraft.server;

/** Stand-in for the integrated server: it runs each task at once, as its own thread would. */
public class MinecraftServer {
    public void execute(Runnable task) {
        task.run();
    }
}
