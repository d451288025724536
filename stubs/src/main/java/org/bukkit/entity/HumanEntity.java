// Stand-in for the Paper API, written from what MoneyGame calls.
package org.bukkit.entity;

public abstract class HumanEntity extends Entity {
}
