// Stand-in for the Paper API, written from what MoneyGame calls.
package org.bukkit.attribute;

public enum Attribute {
    MAX_HEALTH
}
