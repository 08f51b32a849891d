// Stand-in for Forge's SimpleChannel (net.minecraftforge.network.simple), written for the nortarex mod.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * A channel of indexed messages between the local client (Minecraft's player) and the
 * integrated server. Each message is encoded to a FriendlyByteBuf, decoded on the other side and
 * handed to its handler at once.
 */
public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder,
                                      BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        for (Message<?> m : messages.values()) {
            if (m.index == index) {
                throw new IllegalArgumentException("Duplicate message index " + index + " on channel " + name);
            }
        }
        if (messages.containsKey(messageType)) {
            throw new IllegalArgumentException("Message " + messageType.getName() + " already registered on channel " + name);
        }
        messages.put(messageType, new Message<>(index, encoder, decoder, messageConsumer));
    }

    /** Client to server; the server handles it with the local player's ServerPlayer as sender. Dropped when not connected. */
    public <MSG> void sendToServer(MSG message) {
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (local == null || server == null) {
            return;
        }
        ServerPlayer sender = server.getPlayer(local.m_20148_());
        if (sender != null) {
            deliver(message, sender);
        }
    }

    /** Server to clients; only a player who is Minecraft's local player has a client to receive it. */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        for (ServerPlayer player : target.players()) {
            LocalPlayer local = Minecraft.m_91087_().f_91074_;
            if (local != null && local.m_20148_().equals(player.m_20148_())) {
                deliver(message, null);
            }
        }
    }

    /** Number of registered messages (host-only). */
    public int messageCount() {
        return messages.size();
    }

    @SuppressWarnings("unchecked")
    private <MSG> void deliver(MSG message, ServerPlayer sender) {
        Message<MSG> m = (Message<MSG>) messages.get(message.getClass());
        if (m == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        m.encoder.accept(message, buf);
        MSG received = m.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        m.handler.accept(received, () -> context);
    }
}
