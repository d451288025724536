// Stand-in for the Paper API, written from what MoneyGame calls.
package org.bukkit.event;

public interface Listener {
}
