// Stand-in for the Paper API, written from what MoneyGame calls.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
