// Stand-in for the Paper API, written from what MoneyGame calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

    private Location location;
    private boolean valid = true;
    private boolean persistent = true;

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    /** Moves the entity, into the entity list of another world when the world changes. */
    public boolean teleport(Location to) {
        if (location != null && location.getWorld() != to.getWorld() && getWorld().getEntities().remove(this)) {
            to.getWorld().getEntities().add(this);
        }
        location = to.clone();
        return true;
    }

    public void remove() {
        valid = false;
        getWorld().getEntities().remove(this);
    }

    public boolean isValid() {
        return valid;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }
}
