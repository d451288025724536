// Stand-in for the Paper API, written from what MoneyGame calls.
package org.bukkit;

public record Color(int alpha, int red, int green, int blue) {

    public static Color fromARGB(int alpha, int red, int green, int blue) {
        return new Color(alpha, red, green, blue);
    }
}
