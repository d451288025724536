// Stand-in for the Paper API, written from what MoneyGame calls.
package org.bukkit.entity;

import org.bukkit.Color;

public class Display extends Entity {

    public enum Billboard {
        CENTER
    }

    private Billboard billboard;
    private float viewRange;
    private int teleportDuration;
    private Color backgroundColor;
    private boolean shadowed;

    /**
     * These setters only store values that nothing reads; Paper gives each one a getter.
     */
    public void setBillboard(Billboard billboard) {
        this.billboard = billboard;
    }

    public void setViewRange(float viewRange) {
        this.viewRange = viewRange;
    }

    public void setTeleportDuration(int teleportDuration) {
        this.teleportDuration = teleportDuration;
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setShadowed(boolean shadowed) {
        this.shadowed = shadowed;
    }
}
