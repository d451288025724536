/*
 * Handles the /moneygame command. On every call it reads the shared game manager, message table
 * and plugin from static fields of MoneygameMod, and refuses to act until all three are set and
 * the sender has the moneygame.command permission. It then dispatches on the first argument.
 * "start" validates a positive whole number of seconds before passing it to the manager, "stop"
 * delegates directly, and "language" switches the Messages instance and writes the code to the
 * plugin config. suggest returns fixed tab-completion lists.
 */
package com.garderen.developer;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.command.brigadier.CommandSourceStack;

import java.util.Collection;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class MoneyGameCommand implements BasicCommand {

    @Override
    public void execute(CommandSourceStack source, String[] args) {
        CommandSender sender = source.getSender();
        MoneyGameManager gameManager = MoneygameMod.gameManager;
        Messages messages = MoneygameMod.messages;
        JavaPlugin plugin = MoneygameMod.plugin;

        if (gameManager == null || messages == null || plugin == null) {
            // messages can itself be null at this point, so a plain fallback component is sent
            // when it is missing.
            sender.sendMessage(messages != null ? messages.get("not_ready") : Component.text("Plugin is not ready yet!"));
            return;
        }

        if (!sender.hasPermission("moneygame.command")) {
            sender.sendMessage(messages.get("no_permission"));
            return;
        }

        if (args.length == 0) {
            sender.sendMessage(messages.get("usage"));
            return;
        }

        switch (args[0].toLowerCase()) {
            case "start" -> {
                if (args.length < 2) {
                    sender.sendMessage(messages.get("usage_start"));
                    return;
                }
                int seconds;
                try {
                    // parseInt throws for non-digits and for values beyond int range, such as
                    // 3000000000, so both cases end at invalid_number.
                    seconds = Integer.parseInt(args[1]);
                } catch (NumberFormatException e) {
                    sender.sendMessage(messages.get("invalid_number"));
                    return;
                }
                if (seconds < 1) {
                    sender.sendMessage(messages.get("min_seconds"));
                    return;
                }
                gameManager.startGame(seconds);
            }
            case "stop" -> gameManager.stopGame();
            case "language", "lang" -> {
                if (args.length < 2) {
                    sender.sendMessage(messages.get("language_usage"));
                    return;
                }
                String code = args[1].toLowerCase();
                // This check is needed because Language.fromCode silently maps unknown codes to
                // EN. Without it, "fr" would switch to English and also write "fr" to the config.
                boolean valid = code.equals("en") || code.equals("tr") || code.equals("de");
                if (!valid) {
                    sender.sendMessage(messages.get("language_invalid"));
                    return;
                }
                messages.setLanguage(code);
                plugin.getConfig().set("language", code);
                plugin.saveConfig();
                // The language is switched first, so the confirmation already uses the new table:
                // "lang tr" replies in Turkish.
                sender.sendMessage(messages.get("language_set", "lang", code));
            }
            default -> sender.sendMessage(messages.get("usage"));
        }
    }

    @Override
    public Collection<String> suggest(CommandSourceStack source, String[] args) {
        if (args.length == 1) {
            return List.of("start", "stop", "language");
        }
        if (args.length == 2) {
            return switch (args[0].toLowerCase()) {
                case "start" -> List.of("60", "120", "180", "300", "600");
                case "language", "lang" -> List.of("en", "tr", "de");
                default -> List.of();
            };
        }
        return List.of();
    }
}
