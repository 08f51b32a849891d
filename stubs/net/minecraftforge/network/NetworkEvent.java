// Stand-in for Forge's NetworkEvent (net.minecraftforge.network), written for the nortarex mod.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;
import org.jetbrains.annotations.Nullable;

/** Network events; Context is what a message handler gets. */
public class NetworkEvent extends Event {
    /** The receiving side's view of one message. */
    public static class Context {
        @Nullable
        private final ServerPlayer sender;
        private boolean packetHandled;

        /** Host-only: sender is the player who sent it (on the server), null on the client. */
        public Context(@Nullable ServerPlayer sender) {
            this.sender = sender;
        }

        /** The sending player when handled on the server, null on the client. */
        @Nullable
        public ServerPlayer getSender() {
            return sender;
        }

        /** Runs the work on the game thread; here, at once. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}
