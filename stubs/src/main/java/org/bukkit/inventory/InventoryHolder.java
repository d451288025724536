// Stand-in for the Paper API, written from what MoneyGame calls.
package org.bukkit.inventory;

public interface InventoryHolder {

    Inventory getInventory();
}
