// Stand-in for the Paper API, written from what MoneyGame calls.
package org.bukkit.event.entity;

import org.bukkit.damage.DamageSource;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Unlike Paper's event, carries no drops or death message.
 */
public class PlayerDeathEvent extends Event {

    private final Player player;
    private final DamageSource damageSource;

    public PlayerDeathEvent(Player player, DamageSource damageSource) {
        this.player = player;
        this.damageSource = damageSource;
    }

    public Player getEntity() {
        return player;
    }

    public DamageSource getDamageSource() {
        return damageSource;
    }
}
