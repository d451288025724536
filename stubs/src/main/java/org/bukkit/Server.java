// Stand-in for the Paper API, written from what MoneyGame calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** What the server holds: online players in join order, worlds, scheduler and plug-in manager. */
public class Server {

    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final List<Player> onlinePlayers = new ArrayList<>();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    /** Takes each line that a player or the console is sent, as "[NAME] text". */
    private Consumer<String> echo = line -> { };
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(Component message) {
            echo("console", plain(message));
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    public static String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return Collections.unmodifiableList(onlinePlayers);
    }

    public void setOnline(Player player, boolean online) {
        onlinePlayers.remove(player);
        if (online) {
            onlinePlayers.add(player);
        }
    }

    public Player getPlayer(UUID uniqueId) {
        return onlinePlayers.stream().filter(p -> p.getUniqueId().equals(uniqueId)).findFirst().orElse(null);
    }

    /** The world of that name, made when first asked for. */
    public World getWorld(String name) {
        // Never returns null, unlike Bukkit, which gives null for a name with no loaded world.
        return worlds.computeIfAbsent(name, World::new);
    }

    public Collection<World> getWorlds() {
        return worlds.values();
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public void setEcho(Consumer<String> echo) {
        this.echo = echo;
    }

    public void echo(String who, String text) {
        echo.accept("[" + who + "] " + text);
    }
}
