// Stand-in for the Paper API, written from what MoneyGame calls.
package org.bukkit.inventory.meta;

import org.bukkit.entity.Player;

public class SkullMeta extends ItemMeta {

    private Player owningPlayer;

    public void setOwningPlayer(Player owner) {
        this.owningPlayer = owner;
    }
}
