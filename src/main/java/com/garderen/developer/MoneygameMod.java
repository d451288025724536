/*
 * Plugin entry point. On enable it writes the default config, loads messages in the configured
 * language (default "en"), creates the game manager and registers the listener with both. It also
 * declares the moneygame.command permission, granted to operators by default. onDisable calls
 * shutdown, so a running round restores game modes and removes displays.
 */
package com.garderen.developer;

import org.bukkit.Server;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.plugin.java.JavaPlugin;

public class MoneygameMod extends JavaPlugin {

    /**
     * Static copies set in onEnable; they are null before it runs.
     */
    public static JavaPlugin plugin;
    public static Server server;
    public static MoneyGameManager gameManager;
    public static Messages messages;

    private MoneyGameManager manager;
    private Messages messagesInstance;

    @Override
    public void onEnable() {
        plugin = this;
        server = getServer();

        // Yapılandırmayı kaydet ve dili yükle
        saveDefaultConfig();
        // Messages is built before the manager and listener that take it.
        this.messagesInstance = new Messages(getConfig().getString("language", "en"));
        MoneygameMod.messages = this.messagesInstance;

        // Oyun yöneticisini oluştur
        this.manager = new MoneyGameManager(this, this.messagesInstance);
        MoneygameMod.gameManager = this.manager;

        // Olay dinleyicilerini kaydet
        getServer().getPluginManager().registerEvents(
                new MoneyGameListener(this.manager, this.messagesInstance), this);

        // İzin tanımla
        getServer().getPluginManager().addPermission(new Permission(
                "moneygame.command", PermissionDefault.OP));
    }

    @Override
    public void onDisable() {
        // Çalışan bir oyun kalmışsa sekme listesini temizle ve durumu sıfırla
        if (this.manager != null) {
            this.manager.shutdown();
        }
    }
}
