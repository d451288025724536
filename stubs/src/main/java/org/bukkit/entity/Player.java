// Stand-in for the Paper API, written from what MoneyGame calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.title.Title;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.projectiles.ProjectileSource;

public class Player extends HumanEntity implements CommandSender, ProjectileSource {

    public static final double MAX_HEALTH = 20.0;

    private final Server server;
    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private boolean op;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = MAX_HEALTH;
    private int foodLevel = 20;
    private final Inventory inventory = new Inventory(null, 36, Component.text("Inventory"));
    private InventoryView openInventory;
    private Location compassTarget;
    private Component playerListName;
    private Component playerListHeader = Component.empty();
    private Component playerListFooter = Component.empty();
    private Component actionBar = Component.empty();
    /** Plain text of every chat message and title received, in order. */
    private final List<String> received = new ArrayList<>();

    public Player(Server server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.playerListName = Component.text(name);
        teleport(location);
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public boolean isOnline() {
        return server.getOnlinePlayers().contains(this);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public boolean hasPermission(String permissionName) {
        Permission permission = server.getPluginManager().getPermission(permissionName);
        return (permission == null ? PermissionDefault.OP : permission.getDefault()).getValue(op);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public double getHealth() {
        return health;
    }

    /**
     * Stores any value, with no range check and no death at 0, unlike Bukkit, which throws outside
     * 0 to max health.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        // Ignores which attribute is asked for and always gives 20, unlike Bukkit, where each
        // attribute has its own instance.
        return new AttributeInstance(MAX_HEALTH);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public InventoryView openInventory(Inventory top) {
        openInventory = new InventoryView(top, inventory);
        return openInventory;
    }

    /**
     * Only drops the view, firing no InventoryCloseEvent as Bukkit does.
     */
    public void closeInventory() {
        openInventory = null;
    }

    /** The open menu, or null while the player sees only their own inventory. */
    public InventoryView getOpenInventory() {
        // Bukkit never returns null here; it gives the player's own inventory view when no menu is
        // open.
        return openInventory;
    }

    public Location getCompassTarget() {
        return compassTarget;
    }

    public void setCompassTarget(Location target) {
        this.compassTarget = target.clone();
    }

    public Component playerListName() {
        return playerListName;
    }

    public void playerListName(Component name) {
        this.playerListName = name;
    }

    public Component getPlayerListHeader() {
        return playerListHeader;
    }

    public Component getPlayerListFooter() {
        return playerListFooter;
    }

    public Component actionBar() {
        return actionBar;
    }

    public List<String> received() {
        return received;
    }

    @Override
    public void sendMessage(Component message) {
        receive(Server.plain(message));
    }

    @Override
    public void showTitle(Title title) {
        receive("title: " + Server.plain(title.title()) + " / " + Server.plain(title.subtitle()));
    }

    @Override
    public void sendActionBar(Component message) {
        this.actionBar = message;
    }

    @Override
    public void sendPlayerListHeaderAndFooter(Component header, Component footer) {
        this.playerListHeader = header;
        this.playerListFooter = footer;
    }

    private void receive(String text) {
        received.add(text);
        server.echo(name, text);
    }
}
