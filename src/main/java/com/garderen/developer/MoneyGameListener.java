/*
 * Routes Bukkit events to the game manager. Deaths, grace-period damage and compass right-clicks
 * are handled only while the manager reports a running game. Join, quit and inventory-click events
 * are forwarded unconditionally, leaving any filtering to the manager. During the grace period, it
 * cancels damage that one participant deals to another, whether directly or with a projectile.
 */
package com.garderen.developer;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class MoneyGameListener implements Listener {

    private final MoneyGameManager manager;
    private final Messages messages;

    public MoneyGameListener(MoneyGameManager manager, Messages messages) {
        this.manager = manager;
        this.messages = messages;
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        if (!manager.isRunning()) return;

        Player victim = event.getEntity();
        Player killer = null;

        // The causing entity is checked rather than the direct one, so a shot arrow still credits
        // its shooter. Deaths with no player cause pass a null killer.
        if (event.getDamageSource() != null && event.getDamageSource().getCausingEntity() instanceof Player p) {
            killer = p;
        }

        manager.onPlayerKill(victim, killer);
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        // Nothing is cancelled once PvP is active, so this handler only enforces the grace period.
        if (!manager.isRunning() || manager.isPvpActive()) return;

        if (!(event.getEntity() instanceof Player victim)) return;
        if (!manager.isParticipant(victim)) return;

        Player attacker = null;
        if (event.getDamager() instanceof Player p) {
            attacker = p;
        } else if (event.getDamager() instanceof Projectile proj && proj.getShooter() instanceof Player p) {
            attacker = p;
        }

        // Both sides must be participants, so mobs and non-participants can still hurt
        // participants during the grace period.
        if (attacker != null && manager.isParticipant(attacker)) {
            event.setCancelled(true);
            attacker.sendMessage(messages.get("pvp_hint"));
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        manager.onPlayerQuit(event.getPlayer());
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        manager.onPlayerJoin(event.getPlayer());
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        if (!manager.isRunning()) return;

        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        Player player = event.getPlayer();
        if (!manager.isParticipant(player)) return;

        ItemStack item = event.getItem();
        // Only the item type is checked, so any compass qualifies. Cancelling stops the normal
        // right-click use before the selection menu opens.
        if (item != null && item.getType() == Material.COMPASS) {
            event.setCancelled(true);
            manager.openPlayerSelect(player);
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        manager.handleInventoryClick(event);
    }
}
