/*
 * Runs one money-based elimination round on a Bukkit/Paper server. startGame gives every online
 * player a random balance, saves their game mode and starts two repeating tasks. The first is a
 * once-per-second tick that counts down, turns on PvP after the grace period, and refreshes the
 * tab list and compass targets. The second runs every server tick and keeps each player's floating
 * text display above their head. The public handlers react to kills, quits, joins and menu clicks,
 * and a kill moves the victim's whole balance to the killer. The money map doubles as the
 * participant set, and endGame or shutdown restore game modes and tear everything down.
 */
package com.garderen.developer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.title.Title;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Display;
import org.bukkit.entity.Player;
import org.bukkit.entity.TextDisplay;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * MoneyGame oyun yaşam döngüsünü yönetir:
 * geri sayım, para takibi, PvP açma, kazanan ilanı, baş üstü göstergeler ve pusula/sekme güncellemeleri.
 */
public class MoneyGameManager {

    /**
     * Bounds for the random starting balance. nextInt's upper bound is exclusive, so startGame
     * adds 1 to make 2000 reachable.
     */
    private static final int MIN_MONEY = 10;
    private static final int MAX_MONEY = 2000;
    // Para göstergesinin oyuncu konumunun ne kadar üstünde duracağı
    private static final double HEAD_OFFSET_Y = 2.35;

    private final JavaPlugin plugin;
    private final Messages messages;
    private final MiniMessage mm = MiniMessage.miniMessage();
    /**
     * Key under which playerHead stores the target's UUID string in each head's persistent data,
     * read back by handleInventoryClick.
     */
    private final NamespacedKey targetKey;

    /**
     * Gates every handler and the tick. endGame and shutdown clear it before anything else, so
     * repeated calls return early.
     */
    private boolean running = false;
    private boolean pvpActive = false;
    private int remainingSeconds = 0;
    /**
     * Remaining-seconds value at which tick turns PvP on; e.g. a 300-second game with a 60-second
     * grace period gives 240.
     */
    private int pvpEnabledAt = 0;

    /**
     * Handles of the repeating tasks, kept so cancelTasks can stop them; null while no round runs.
     */
    private BukkitTask timerTask = null;
    private BukkitTask followTask = null;

    /**
     * Balances keyed by UUID. Having an entry here is what makes a player a participant, and kills
     * and quits remove it.
     */
    private final Map<UUID, Integer> money = new HashMap<>();
    /**
     * Game mode each participant had at start, restored by endGame and shutdown, or by
     * onPlayerQuit for one who leaves first.
     */
    private final Map<UUID, GameMode> previousGamemodes = new HashMap<>();
    /**
     * One text display entity per participant, spawned by spawnDisplay and moved every tick by
     * followDisplays.
     */
    private final Map<UUID, TextDisplay> displays = new HashMap<>();

    public MoneyGameManager(JavaPlugin plugin, Messages messages) {
        this.plugin = plugin;
        this.messages = messages;
        this.targetKey = new NamespacedKey(plugin, "moneygame_target");
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isPvpActive() {
        return pvpActive;
    }

    public boolean isParticipant(Player player) {
        return money.containsKey(player.getUniqueId());
    }

    public int getMoney(Player player) {
        // Anyone without an entry, including eliminated players, reads as 0.
        return money.getOrDefault(player.getUniqueId(), 0);
    }

    // ------------------------------------------------------------------ //
    // Oyunu başlat / durdur
    // ------------------------------------------------------------------ //

    public boolean startGame(int seconds) {
        // Refuses a second concurrent round and rounds with fewer than two online players,
        // returning false so the caller knows nothing started.
        if (running) {
            broadcast(messages.get("game_already_running"));
            return false;
        }
        if (Bukkit.getOnlinePlayers().size() < 2) {
            broadcast(messages.get("need_2_players"));
            return false;
        }

        // Grace period comes from the config key grace-period (default 60) and is clamped to zero
        // or more.
        int graceSeconds = Math.max(plugin.getConfig().getInt("grace-period", 60), 0);

        this.running = true;
        // Duration is at least 1 second and pvpEnabledAt is at least 1, so the PvP check in tick
        // fires on or before the final tick; e.g. a 30-second game with a 60-second grace gets
        // pvpEnabledAt 1.
        this.remainingSeconds = Math.max(seconds, 1);
        this.pvpEnabledAt = Math.max(this.remainingSeconds - graceSeconds, 1);
        this.pvpActive = false;
        // State from any previous round is dropped; endGame and shutdown have already removed the
        // old display entities.
        this.money.clear();
        this.previousGamemodes.clear();
        this.displays.clear();

        // Every online player joins, whatever their mode: each is switched to survival, healed to
        // max health, fed and given a compass.
        for (Player player : Bukkit.getOnlinePlayers()) {
            money.put(player.getUniqueId(), ThreadLocalRandom.current().nextInt(MIN_MONEY, MAX_MONEY + 1));
            previousGamemodes.put(player.getUniqueId(), player.getGameMode());
            player.setGameMode(GameMode.SURVIVAL);
            player.setHealth(player.getAttribute(Attribute.MAX_HEALTH).getValue());
            player.setFoodLevel(20);
            // giveCompass overwrites hotbar slot 0, replacing whatever was there.
            giveCompass(player);
            player.sendMessage(messages.get("compass_given"));
            // Spawns the head display and sets the tab name, action bar and tab header/footer for
            // this player.
            updateDisplays(player);
        }

        broadcast(messages.get("game_started"));
        broadcast(messages.get("game_started_time", "time", String.valueOf(remainingSeconds)));
        broadcast(messages.get("game_started_money"));
        broadcast(messages.get("game_started_goal"));
        broadcast(messages.get("game_started_pvp_off", "time", String.valueOf(graceSeconds)));
        updateHeaderFooter();

        // tick runs every 20 server ticks (about once per second) starting after one second;
        // followDisplays runs every tick so the display keeps up with movement.
        timerTask = plugin.getServer().getScheduler().runTaskTimer(plugin, this::tick, 20L, 20L);
        followTask = plugin.getServer().getScheduler().runTaskTimer(plugin, this::followDisplays, 1L, 1L);
        return true;
    }

    public void stopGame() {
        if (!running) {
            broadcast(messages.get("no_game"));
            return;
        }
        broadcast(messages.get("game_stopped"));
        endGame();
    }

    // ------------------------------------------------------------------ //
    // Olaylar
    // ------------------------------------------------------------------ //

    public void onPlayerKill(Player victim, Player killer) {
        // Ignores kills outside a round and victims with no entry, such as a player already
        // eliminated.
        if (!running || !money.containsKey(victim.getUniqueId())) {
            return;
        }

        // The entry is removed first, so countAlive below already excludes the victim.
        int victimMoney = money.remove(victim.getUniqueId());
        victim.setGameMode(GameMode.SPECTATOR);
        victim.getInventory().remove(Material.COMPASS);
        removeDisplay(victim);
        // removeDisplay deletes the floating entity, and resetDisplay puts back the plain tab-list
        // name.
        resetDisplay(victim);

        broadcast(messages.get("eliminated", "player", escape(victim.getName())));
        victim.sendMessage(messages.get("eliminated_you", "money", String.valueOf(victimMoney)));

        // The balance goes to the killer only if the killer is a different player who still has an
        // entry. Suicides, kills with no player killer and kills by eliminated players lose the
        // money.
        if (killer != null && !killer.equals(victim) && money.containsKey(killer.getUniqueId())) {
            // merge adds to the killer's balance, e.g. 500 + 320 = 820.
            money.merge(killer.getUniqueId(), victimMoney, Integer::sum);
            broadcast(messages.get("kill_reward",
                    "killer", escape(killer.getName()),
                    "victim", escape(victim.getName()),
                    "money", String.valueOf(victimMoney)));
            updateDisplays(killer);
        } else if (victimMoney > 0) {
            broadcast(messages.get("money_lost"));
        }
        updateHeaderFooter();

        // A kill that leaves one or no alive participant ends the round immediately rather than on
        // the next tick.
        if (countAlive() <= 1) {
            endGame();
        }
    }

    public void onPlayerQuit(Player player) {
        // endGame only reaches online players, so a participant who leaves, alive or eliminated,
        // gets their game mode back now.
        GameMode previous = previousGamemodes.remove(player.getUniqueId());
        if (previous != null) {
            player.setGameMode(previous);
        }
        // Eliminated players have no money entry, so they stop here after their mode is restored;
        // only alive participants are announced and dropped.
        if (!running || !money.containsKey(player.getUniqueId())) {
            return;
        }
        // The leaver's balance is discarded, not given to anyone.
        money.remove(player.getUniqueId());
        removeDisplay(player);
        broadcast(messages.get("quit", "player", escape(player.getName())));
        updateHeaderFooter();
        if (countAlive() <= 1) {
            endGame();
        }
    }

    public void onPlayerJoin(Player player) {
        if (!running) {
            return;
        }
        // Only players who still have a money entry get their tab name, header and action bar
        // back, and spectators get no floating display.
        if (money.containsKey(player.getUniqueId())) {
            if (player.getGameMode() != GameMode.SPECTATOR) {
                spawnDisplay(player);
            }
            updateDisplays(player);
            sendHeaderFooter(player);
        }
    }

    // ------------------------------------------------------------------ //
    // Döngü
    // ------------------------------------------------------------------ //

    private void tick() {
        if (!running) {
            return;
        }
        // Decrement comes first, so a 300-second game shows 299 after the first tick and ends on
        // the tick that reaches 0.
        remainingSeconds--;

        // Checked before the end test, so PvP is announced even on the tick that ends the game.
        if (!pvpActive && remainingSeconds <= pvpEnabledAt) {
            enablePvp();
        }

        if (remainingSeconds <= 0) {
            endGame();
            return;
        }

        updateHeaderFooter();
        updateCompasses();

        // Also catches the alive count dropping without a kill or quit event, such as a
        // participant switched to spectator mode some other way.
        if (countAlive() <= 1) {
            endGame();
        }
    }

    private void enablePvp() {
        pvpActive = true;
        broadcast(messages.get("pvp_enabled"));
        for (Player player : Bukkit.getOnlinePlayers()) {
            player.showTitle(title(messages.get("title_pvp"), messages.get("title_pvp_sub")));
        }
    }

    // Göstergeleri her tick oyuncunun başının üstüne taşır
    private void followDisplays() {
        for (Map.Entry<UUID, TextDisplay> entry : displays.entrySet()) {
            Player player = Bukkit.getPlayer(entry.getKey());
            TextDisplay display = entry.getValue();
            // Displays whose player is offline or whose entity is no longer valid are skipped but
            // left in the map.
            if (player == null || !player.isOnline() || !display.isValid()) {
                continue;
            }

            Location target = player.getLocation().add(0.0, HEAD_OFFSET_Y, 0.0);
            // The world check comes first because Location.distanceSquared throws when the worlds
            // differ. Moves under 0.1 blocks (squared distance 0.01) are skipped to avoid needless
            // teleports.
            if (display.getWorld() == player.getWorld() && display.getLocation().distanceSquared(target) <= 0.01) {
                continue;
            }

            display.teleport(target);
        }
    }

    // ------------------------------------------------------------------ //
    // Pusula
    // ------------------------------------------------------------------ //

    private void giveCompass(Player player) {
        ItemStack compass = new ItemStack(Material.COMPASS);
        ItemMeta meta = compass.getItemMeta();
        // Without meta the compass is still given, just without the name, lore and glint.
        if (meta != null) {
            meta.displayName(messages.get("compass_name"));
            meta.lore(List.of(messages.get("compass_lore")));
            meta.setEnchantmentGlintOverride(true);
            compass.setItemMeta(meta);
        }
        player.getInventory().setItem(0, compass);
    }

    // ------------------------------------------------------------------ //
    // Oyuncu seçim arayüzü
    // ------------------------------------------------------------------ //

    public void openPlayerSelect(Player player) {
        // Only alive participants may open the menu.
        if (!running || !isAlive(player)) {
            return;
        }

        List<Player> targets = new ArrayList<>();
        for (UUID uuid : money.keySet()) {
            Player other = Bukkit.getPlayer(uuid);
            // Offline participants, eliminated players and the opener are left out.
            if (other != null && !other.equals(player) && isAlive(other)) {
                targets.add(other);
            }
        }

        if (targets.isEmpty()) {
            player.sendMessage(messages.get("no_players"));
            return;
        }

        // Size rounds up to whole rows of 9, with at least one row and at most 54 slots; e.g. 10
        // targets give 2 rows, so 18 slots.
        int rows = (int) Math.ceil(targets.size() / 9.0);
        int size = Math.max(9, Math.min(rows * 9, 54));
        // The holder type is what handleInventoryClick uses to recognise this menu, not its title.
        PlayerSelectHolder holder = new PlayerSelectHolder();
        Inventory inventory = Bukkit.createInventory(holder, size, messages.get("select_player_title"));
        holder.setInventory(inventory);
        for (int i = 0; i < targets.size(); i++) {
            inventory.setItem(i, playerHead(targets.get(i)));
        }
        player.openInventory(inventory);
    }

    public void handleInventoryClick(InventoryClickEvent event) {
        Inventory top = event.getView().getTopInventory();
        if (!(top.getHolder() instanceof PlayerSelectHolder)) {
            return;
        }
        // Every click is cancelled while this menu is the top inventory, including clicks in the
        // player's own inventory, so heads cannot be taken out.
        event.setCancelled(true);

        // Raw slots at or above the top inventory's size belong to the player's own inventory.
        if (event.getRawSlot() >= top.getSize()) {
            return;
        }
        if (!(event.getWhoClicked() instanceof Player clicker)) {
            return;
        }

        ItemStack item = event.getCurrentItem();
        if (item == null || item.getType() != Material.PLAYER_HEAD) {
            return;
        }

        // The round may have ended, or the clicker been eliminated, while the menu was open.
        if (!running || !isAlive(clicker)) {
            clicker.closeInventory();
            return;
        }

        ItemMeta meta = item.getItemMeta();
        if (meta == null) {
            return;
        }
        // The target comes from the UUID stored on the head, not from its display name.
        String targetUuid = meta.getPersistentDataContainer().get(targetKey, PersistentDataType.STRING);
        if (targetUuid == null) {
            return;
        }

        clicker.closeInventory();
        Player target = Bukkit.getPlayer(UUID.fromString(targetUuid));
        // The target may have died or left since the menu was opened.
        if (target == null || !target.isOnline() || !isAlive(target)) {
            clicker.sendMessage(messages.get("player_offline"));
            return;
        }

        Location location = target.getLocation();
        // Distance is rounded to the nearest whole block, e.g. 12.5 becomes 13.
        int distance = (int) Math.round(clicker.getLocation().distance(location));
        clicker.sendMessage(messages.get("player_location",
                "player", escape(target.getName()),
                "x", String.valueOf(location.getBlockX()),
                "y", String.valueOf(location.getBlockY()),
                "z", String.valueOf(location.getBlockZ()),
                "distance", String.valueOf(distance)));
    }

    /**
     * The head shows the target's skin and name and carries their UUID under targetKey.
     */
    private ItemStack playerHead(Player target) {
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        if (meta != null) {
            meta.setOwningPlayer(target);
            meta.displayName(Component.text(target.getName()));
            meta.getPersistentDataContainer().set(targetKey, PersistentDataType.STRING, target.getUniqueId().toString());
            head.setItemMeta(meta);
        }
        return head;
    }

    // ------------------------------------------------------------------ //
    // Pusula hedefleri
    // ------------------------------------------------------------------ //

    private void removeCompasses() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            // Removes every compass from each online player, not only the one giveCompass handed
            // out.
            player.getInventory().remove(Material.COMPASS);
        }
    }

    private void updateCompasses() {
        for (UUID uuid : money.keySet()) {
            Player player = Bukkit.getPlayer(uuid);
            if (player == null || !isAlive(player)) {
                continue;
            }

            // Players with no alive opponent in their world keep their previous compass target.
            Player nearest = findNearest(player);
            if (nearest == null) {
                continue;
            }

            player.setCompassTarget(nearest.getLocation());
        }
    }

    private Player findNearest(Player player) {
        Player nearest = null;
        // Compares squared distances, which rank the same as real ones without a square root. Only
        // alive opponents in the same world count, and the result is null if there are none.
        double bestDistance = Double.MAX_VALUE;

        for (UUID uuid : money.keySet()) {
            if (uuid.equals(player.getUniqueId())) {
                continue;
            }

            Player other = Bukkit.getPlayer(uuid);
            if (other == null || !isAlive(other) || other.getWorld() != player.getWorld()) {
                continue;
            }

            double distance = other.getLocation().distanceSquared(player.getLocation());
            if (distance < bestDistance) {
                bestDistance = distance;
                nearest = other;
            }
        }

        return nearest;
    }

    // ------------------------------------------------------------------ //
    // Baş üstü göstergeler
    // ------------------------------------------------------------------ //

    private void spawnDisplay(Player player) {
        // At most one display per player; a repeat call leaves the existing one in place.
        if (displays.containsKey(player.getUniqueId())) {
            return;
        }
        Location location = player.getLocation().add(0.0, HEAD_OFFSET_Y, 0.0);
        TextDisplay display = player.getWorld().spawn(location, TextDisplay.class, d -> {
            d.setBillboard(Display.Billboard.CENTER);
            // Not persistent, so the entity is not saved with the chunk.
            d.setPersistent(false);
            d.setViewRange(128.0F);
            // A 2-tick teleport interpolation smooths the per-tick moves from followDisplays, and
            // alpha 0 makes the background transparent.
            d.setTeleportDuration(2);
            d.setBackgroundColor(Color.fromARGB(0, 0, 0, 0));
            d.setShadowed(true);
            d.setAlignment(TextDisplay.TextAlignment.CENTER);
        });
        display.text(displayComponent(player));
        displays.put(player.getUniqueId(), display);
    }

    private void removeDisplay(Player player) {
        // Removed from the map as well as the world, so followDisplays no longer visits it.
        TextDisplay display = displays.remove(player.getUniqueId());
        if (display != null) {
            display.remove();
        }
    }

    private void removeAllDisplays() {
        for (TextDisplay display : displays.values()) {
            if (display.isValid()) {
                display.remove();
            }
        }
        displays.clear();
    }

    private Component displayComponent(Player player) {
        // The name is escaped so MiniMessage tags in a player name show literally; the text reads
        // like "Steve - $820".
        return mm.deserialize("<yellow>" + escape(player.getName()) + " <dark_gray>- <green>$" + getMoney(player));
    }

    private void updateDisplays(Player player) {
        // Outside a round nothing is spawned, so a late call cannot leave a display behind.
        if (!running) {
            return;
        }
        if (!displays.containsKey(player.getUniqueId())) {
            spawnDisplay(player);
        }
        player.playerListName(displayComponent(player));
        TextDisplay display = displays.get(player.getUniqueId());
        if (display != null && display.isValid()) {
            display.text(displayComponent(player));
        }
        player.sendActionBar(messages.get("actionbar_money", "money", String.valueOf(getMoney(player))));
        sendHeaderFooter(player);
    }

    private void resetDisplay(Player player) {
        player.playerListName(Component.text(player.getName()));
    }

    // ------------------------------------------------------------------ //
    // Bitiş
    // ------------------------------------------------------------------ //

    private void endGame() {
        // Makes endGame safe to call twice, since kills, quits and the tick can each trigger it.
        if (!running) {
            return;
        }
        running = false;
        pvpActive = false;
        // Tasks are cancelled first, so no tick runs during teardown.
        cancelTasks();

        Player winner = null;
        // Starting at -1 lets an alive player with 0 still win. On a tie, the first player in
        // online-player order keeps the win, because only a strictly larger balance replaces it.
        int winnerMoney = -1;
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (!isAlive(player)) {
                continue;
            }
            int playerMoney = money.getOrDefault(player.getUniqueId(), 0);
            if (playerMoney > winnerMoney) {
                winnerMoney = playerMoney;
                winner = player;
            }
        }

        // No alive online participant means no winner, e.g. when the last two left close together.
        if (winner == null) {
            broadcast(messages.get("game_over"));
            broadcast(messages.get("no_winner"));
        } else {
            broadcast(messages.get("game_over"));
            broadcast(messages.get("winner_1", "player", escape(winner.getName())));
            broadcast(messages.get("winner_2", "money", String.valueOf(winnerMoney)));
            for (Player player : Bukkit.getOnlinePlayers()) {
                player.showTitle(title(messages.get("title_winner"),
                        messages.get("title_winner_sub",
                                "player", escape(winner.getName()),
                                "money", String.valueOf(winnerMoney))));
            }
        }

        // Sekme listesini temizle, oyun öncesi moduna dön
        for (Player player : Bukkit.getOnlinePlayers()) {
            player.sendPlayerListHeaderAndFooter(Component.empty(), Component.empty());
            // Players who left during the round are not online here; onPlayerQuit has already
            // restored their mode.
            GameMode previous = previousGamemodes.get(player.getUniqueId());
            if (previous != null) {
                player.setGameMode(previous);
            }
            resetDisplay(player);
        }
        removeAllDisplays();
        removeCompasses();
        money.clear();
        previousGamemodes.clear();
    }

    /** Eklenti kapatılırken çağrılır. */
    public void shutdown() {
        // Same teardown as endGame but without choosing or announcing a winner, for plugin
        // disable.
        if (running) {
            running = false;
            pvpActive = false;
            cancelTasks();
            for (Player player : Bukkit.getOnlinePlayers()) {
                player.sendPlayerListHeaderAndFooter(Component.empty(), Component.empty());
                GameMode previous = previousGamemodes.get(player.getUniqueId());
                if (previous != null) {
                    player.setGameMode(previous);
                }
                resetDisplay(player);
            }
            removeAllDisplays();
            removeCompasses();
            money.clear();
            previousGamemodes.clear();
        }
    }

    private void cancelTasks() {
        // Handles are nulled after cancelling, so calling this twice is harmless.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (followTask != null) {
            followTask.cancel();
            followTask = null;
        }
    }

    // ------------------------------------------------------------------ //
    // Yardımcılar
    // ------------------------------------------------------------------ //

    private void updateHeaderFooter() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            // Only participants are refreshed, so eliminated players keep their last header until
            // the round ends.
            if (money.containsKey(player.getUniqueId())) {
                player.playerListName(displayComponent(player));
                player.sendActionBar(messages.get("actionbar_money", "money", String.valueOf(getMoney(player))));
                sendHeaderFooter(player);
            }
        }
    }

    private void sendHeaderFooter(Player player) {
        Component header = messages.get("tab_header",
                "time", String.valueOf(Math.max(remainingSeconds, 0)));
        Component footer = messages.get("tab_footer",
                "money", String.valueOf(getMoney(player)),
                "alive", String.valueOf(countAlive()));
        player.sendPlayerListHeaderAndFooter(header, footer);
    }

    private boolean isAlive(Player player) {
        // All three must hold: an entry in money, online, and not a spectator.
        return money.containsKey(player.getUniqueId())
                && player.isOnline()
                && player.getGameMode() != GameMode.SPECTATOR;
    }

    private int countAlive() {
        int count = 0;
        // Participants whose player is not online are not counted.
        for (UUID uuid : money.keySet()) {
            Player player = Bukkit.getPlayer(uuid);
            if (player != null && isAlive(player)) {
                count++;
            }
        }
        return count;
    }

    private void broadcast(Component message) {
        Bukkit.broadcast(message);
    }

    private String escape(String name) {
        // Escapes MiniMessage tags so names are inserted as plain text.
        return mm.escapeTags(name);
    }

    private Title title(Component title, Component subtitle) {
        return Title.title(
                title,
                subtitle,
                Title.Times.times(Duration.ofMillis(500), Duration.ofSeconds(5), Duration.ofMillis(1000)));
    }
}
