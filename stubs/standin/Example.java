// Stand-in host example: starts the game with the nortarex mod (game dir ./run), opens a world with
// one operator player named Dev, ticks it 20 times a second in the background and runs each line of
// standard input as Dev's chat command, printing what Dev is told (formatting codes removed).
// `stop` or the end of input stops it.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class Example {
    private static int serverSeen;
    private static int clientSeen;
    private static volatile boolean running = true;

    public static void main(String[] args) throws IOException, InterruptedException {
        Host host = Host.start(Path.of("run"));
        ServerPlayer dev = host.join("Dev", true);
        print(dev);

        Thread ticker = new Thread(() -> {
            try {
                while (running) {
                    synchronized (host) {
                        host.tick();
                        print(dev);
                    }
                    Thread.sleep(50);
                }
            } catch (InterruptedException e) {
                // stopped
            }
        }, "ticker");
        ticker.setDaemon(true);
        ticker.start();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            if (line.isBlank()) {
                continue;
            }
            synchronized (host) {
                host.command(dev, line.trim());
                print(dev);
            }
        }
        running = false;
        ticker.join();
    }

    /** Prints the messages Dev's server and client players got since the last call. */
    private static void print(ServerPlayer dev) {
        serverSeen = printNew(dev.receivedMessages, serverSeen);
        Player local = Minecraft.m_91087_().f_91074_;
        if (local != null) {
            clientSeen = printNew(local.receivedMessages, clientSeen);
        }
    }

    private static int printNew(List<Component> messages, int seen) {
        for (int i = seen; i < messages.size(); i++) {
            System.out.println(messages.get(i).getString().replaceAll("§.", ""));
        }
        return messages.size();
    }
}
