// Stand-in for the Paper API, written from what MoneyGame calls.
package io.papermc.paper.command.brigadier;

import java.util.Map;

/** Registers commands into the server's command map. */
public class Commands {

    private final Map<String, BasicCommand> commands;

    public Commands(Map<String, BasicCommand> commands) {
        this.commands = commands;
    }

    public void register(String label, String description, BasicCommand command) {
        commands.put(label.toLowerCase(), command);
    }
}
