// Stand-in for the Paper server: loads a plug-in as Paper does, runs its ticks and turns what players do
// into events. No registry serves Paper, so the console and the tests run MoneyGame on this.
package standin;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.plugin.bootstrap.BootstrapContext;
import io.papermc.paper.plugin.bootstrap.PluginBootstrap;
import io.papermc.paper.plugin.lifecycle.event.registrar.ReloadableRegistrarEvent;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.damage.DamageSource;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    private final Server server = new Server();
    private final File folder;
    /** Every player who ever joined, by name, so that a rejoin is the same player. */
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, BasicCommand> commands = new HashMap<>();
    private JavaPlugin plugin;

    public StandInServer(File folder) {
        this.folder = folder;
        Bukkit.setServer(server);
    }

    public Server getServer() {
        return server;
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    public Collection<String> getCommands() {
        return commands.keySet();
    }

    /** Reads paper-plugin.yml, runs the bootstrapper and its COMMANDS handlers, then enables the main class. */
    public void start() throws IOException, ReflectiveOperationException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("paper-plugin.yml")) {
            if (in == null) {
                throw new IOException("No paper-plugin.yml on the class path");
            }
            description = new Yaml().load(in);
        }
        BootstrapContext context = new BootstrapContext();
        if (description.get("bootstrapper") != null) {
            ((PluginBootstrap) create(loader, description.get("bootstrapper"))).bootstrap(context);
        }
        context.getLifecycleManager().fire(LifecycleEvents.COMMANDS, new ReloadableRegistrarEvent<>(new Commands(commands)));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) create(loader, description.get("main"));
        plugin.init(server, name, new File(folder, "plugins/" + name));
        plugin.onEnable();
    }

    private static Object create(ClassLoader loader, Object className) throws ReflectiveOperationException {
        return Class.forName((String) className, true, loader).getConstructor().newInstance();
    }

    public void stop() {
        plugin.onDisable();
    }

    public void tick() {
        server.getScheduler().tick();
    }

    public void ticks(int count) {
        for (int i = 0; i < count; i++) {
            tick();
        }
    }

    /** A joined player, online or not. */
    public Player player(String name) {
        Player player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("No player " + name);
        }
        return player;
    }

    public Player join(String name) {
        Player player = players.computeIfAbsent(name,
                n -> new Player(server, n, new Location(server.getWorld("world"), 0, 64, 0)));
        if (!player.isOnline()) {
            server.setOnline(player, true);
            fire(new PlayerJoinEvent(player));
        }
        return player;
    }

    public void quit(String name) {
        Player player = player(name);
        if (player.isOnline()) {
            fire(new PlayerQuitEvent(player));
            player.closeInventory();
            server.setOnline(player, false);
        }
    }

    /** Runs a command line such as "moneygame start 60"; false when no command has that label. */
    public boolean dispatch(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split(" +");
        BasicCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            return false;
        }
        command.execute(new CommandSourceStack(sender), Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    /** What the command suggests for the line; a trailing space starts a new, empty argument. */
    public Collection<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ", -1);
        BasicCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            throw new IllegalArgumentException("Unknown command: " + words[0]);
        }
        return command.suggest(new CommandSourceStack(sender), Arrays.copyOfRange(words, 1, words.length));
    }

    public void attack(Player attacker, Player victim, double damage) {
        damage(attacker, attacker, victim, damage);
    }

    /** The attacker shoots an arrow that hits the victim. */
    public void shoot(Player attacker, Player victim, double damage) {
        damage(new Projectile(attacker), attacker, victim, damage);
    }

    private void damage(Entity damager, Player attacker, Player victim, double damage) {
        if (fire(new EntityDamageByEntityEvent(damager, victim)).isCancelled()) {
            return;
        }
        victim.setHealth(Math.max(victim.getHealth() - damage, 0));
        if (victim.getHealth() <= 0) {
            die(victim, attacker);
        }
    }

    /** The player dies, killed by killer or, when it is null, by nobody; then respawns at full health. */
    public void die(Player player, Player killer) {
        fire(new PlayerDeathEvent(player, new DamageSource(killer)));
        player.setHealth(Player.MAX_HEALTH);
    }

    /** A right click in the air with the item in hotbar slot 0. */
    public void use(Player player) {
        fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getInventory().getItem(0)));
    }

    /** A click on a raw slot of the open menu; null when none is open. */
    public InventoryClickEvent click(Player player, int rawSlot) {
        InventoryView view = player.getOpenInventory();
        return view == null ? null : fire(new InventoryClickEvent(view, rawSlot, player));
    }

    private <T extends Event> T fire(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }
}
