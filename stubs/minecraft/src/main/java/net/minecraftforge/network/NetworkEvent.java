// Stand-in for Forge's NetworkEvent: Context is what a message handler gets, to run work on the receiving side's main thread.
package net.minecraftforge.network;

import java.util.concurrent.Executor;

public class NetworkEvent {
    public static class Context {
        private final Executor mainThread;

        public Context(Executor mainThread) { this.mainThread = mainThread; }

        public void enqueueWork(Runnable work) { mainThread.execute(work); }
        public void setPacketHandled(boolean handled) {}
    }
}
