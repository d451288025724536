// Stand-in for the Paper server's console: each line typed (or piped) in is run between ticks,
// which run by themselves 20 times a second; see README.md for the lines it takes.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.kyori.adventure.text.Component;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TextDisplay;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class Console {

    private static final long TICK_NANOS = 50_000_000L;

    private final StandInServer server;

    private Console(StandInServer server) {
        this.server = server;
    }

    /** Starts the server in the given folder (the current one by default) and reads lines from stdin. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "."));
        server.getServer().setEcho(System.out::println);
        server.start();
        System.out.println("Server started with " + server.getPlugin().getName() + " enabled; type 'stop' to stop it.");

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException e) {
                System.out.println("Console input failed: " + e);
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();

        Console console = new Console(server);
        long nextTick = System.nanoTime();
        while (true) {
            String line = lines.poll(nextTick - System.nanoTime(), TimeUnit.NANOSECONDS);
            try {
                if (line == null) {
                    nextTick += TICK_NANOS;
                    server.tick();
                } else if (!console.run(line.stripLeading())) {
                    break;
                }
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        server.stop();
        System.out.println("Server stopped.");
    }

    /** Runs one console line, whose trailing spaces count for tab; false for stop. */
    private boolean run(String line) {
        String[] w = line.split("\\s+");
        switch (w[0]) {
            case "" -> { }
            case "stop" -> {
                return false;
            }
            // Paper's console has no join, quit, attack, shoot, die, use, click, show or entities
            // command; these act out what a connected client would do, or print state.
            case "join" -> server.join(w[1]);
            case "quit" -> server.quit(w[1]);
            case "op" -> server.player(w[1]).setOp(true);
            case "gamemode" -> server.player(w[2]).setGameMode(GameMode.valueOf(w[1].toUpperCase(Locale.ROOT)));
            case "tp" -> {
                Player player = server.player(w[1]);
                World world = w.length > 5 ? server.getServer().getWorld(w[5]) : player.getWorld();
                // Vanilla tp takes no world argument; here an optional fifth word names one, else
                // the player's own world is kept.
                player.teleport(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
            }
            case "tab" -> System.out.println(server.tabComplete(server.player(w[1]), line.split("\\s+", 3)[2]));
            case "attack" -> server.attack(server.player(w[1]), server.player(w[2]), w.length > 3 ? Double.parseDouble(w[3]) : 5);
            case "shoot" -> server.shoot(server.player(w[1]), server.player(w[2]), w.length > 3 ? Double.parseDouble(w[3]) : 5);
            case "die" -> server.die(server.player(w[1]), null);
            case "use" -> server.use(server.player(w[1]));
            case "click" -> {
                if (server.click(server.player(w[1]), Integer.parseInt(w[2])) == null) {
                    System.out.println(w[1] + " has no open inventory.");
                }
            }
            case "show" -> show(server.player(w[1]));
            case "entities" -> {
                for (World world : server.getServer().getWorlds()) {
                    for (Entity entity : world.getEntities()) {
                        String text = entity instanceof TextDisplay display ? " \"" + Server.plain(display.text()) + "\"" : "";
                        System.out.println(entity.getClass().getSimpleName() + text + " at " + entity.getLocation());
                    }
                }
            }
            default -> {
                // "NAME: /COMMAND ARGS" is typed by a player, anything else at the console.
                boolean byPlayer = w[0].endsWith(":") && w.length > 1 && w[1].startsWith("/");
                // Paper's console runs commands only as itself; this prefix lets a line run a
                // command as the named player.
                String command = byPlayer ? line.substring(w[0].length()).trim() : line;
                if (!server.dispatch(byPlayer ? server.player(w[0].substring(0, w[0].length() - 1))
                        : server.getServer().getConsoleSender(), command)) {
                    System.out.println("Unknown command: " + command);
                }
            }
        }
        return true;
    }

    private void show(Player player) {
        System.out.println(player.getName() + (player.isOnline() ? "" : " (offline)") + ": " + player.getGameMode()
                + ", health " + player.getHealth() + ", food " + player.getFoodLevel() + ", at " + player.getLocation());
        System.out.println("  tab name: " + text(player.playerListName()));
        System.out.println("  tab header: " + text(player.getPlayerListHeader()) + " | footer: " + text(player.getPlayerListFooter()));
        System.out.println("  action bar: " + text(player.actionBar()));
        System.out.println("  inventory: " + items(player.getInventory()));
        System.out.println("  compass target: " + player.getCompassTarget());
        if (player.getOpenInventory() != null) {
            Inventory menu = player.getOpenInventory().getTopInventory();
            System.out.println("  open inventory: " + text(menu.getTitle()) + " " + items(menu));
        }
    }

    private static String text(Component component) {
        return Server.plain(component).replace("\n", " / ");
    }

    private static List<String> items(Inventory inventory) {
        List<String> items = new ArrayList<>();
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                Component name = item.getItemMeta().displayName();
                items.add(slot + ": " + item.getType() + (name != null ? " \"" + Server.plain(name) + "\"" : ""));
            }
        }
        return items;
    }
}
