// Stand-in for Forge 47 (not the real Forge): a channel between this client and the server in
// one process; each message is encoded, decoded and handled on the other side.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Registration<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> clientAccepts;
    private final Predicate<String> serverAccepts;
    private final Map<Class<?>, Registration<?>> registrations = new HashMap<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        this.name = name;
        this.version = version;
        this.clientAccepts = clientAccepts;
        this.serverAccepts = serverAccepts;
    }

    /** A client and a server of this build join when each side's acceptor takes the other's version. */
    public boolean accepts() {
        return clientAccepts.test(version.get()) && serverAccepts.test(version.get());
    }

    public ResourceLocation getName() {
        return name;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        registrations.put(type, new Registration<>(id, encoder, decoder, handler));
    }

    public <M> void sendToServer(M message) {
        deliver(message, Minecraft.m_91087_().f_91074_.serverPlayer);
    }

    /**
     * The target is ignored; the message reaches the client-side handler with a null sender.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        deliver(message, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        Registration<M> registration = (Registration<M>) registrations.get(message.getClass());
        // The message is encoded and decoded through one in-process buffer and handled at once on
        // the calling thread, rather than sent over a connection as in Forge.
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeByte(registration.id());
        registration.encoder().accept(message, buf);
        int id = buf.readByte();
        if (id != registration.id()) {
            throw new IllegalStateException("Unknown message id " + id);
        }
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        registration.handler().accept(registration.decoder().apply(buf), () -> context);
    }
}
