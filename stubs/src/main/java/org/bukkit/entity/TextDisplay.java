// Stand-in for the Paper API, written from what MoneyGame calls.
package org.bukkit.entity;

import net.kyori.adventure.text.Component;

public class TextDisplay extends Display {

    public enum TextAlignment {
        CENTER
    }

    private Component text = Component.empty();
    private TextAlignment alignment;

    public Component text() {
        return text;
    }

    public void text(Component text) {
        this.text = text;
    }

    public void setAlignment(TextAlignment alignment) {
        this.alignment = alignment;
    }
}
