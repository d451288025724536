// Stand-in for the Paper API, written from what MoneyGame calls.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;

/**
 * Bukkit's Inventory is an interface made by Bukkit.createInventory; this stub is a plain class
 * built with new.
 */
public class Inventory {

    private final InventoryHolder holder;
    private final Component title;
    private final ItemStack[] items;

    public Inventory(InventoryHolder holder, int size, Component title) {
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public Component getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /** Removes every stack of the given type. */
    public void remove(Material type) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null && items[i].getType() == type) {
                items[i] = null;
            }
        }
    }
}
