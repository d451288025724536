/*
 * Keeps a fixed table of chat templates for three languages and turns a looked-up template into an
 * Adventure Component. The static initializer fills one map per Language before any instance
 * exists, and each Messages instance holds only the selected Language and a MiniMessage parser.
 * Lookup goes through raw, which falls back from the active language to EN and then to the key
 * itself. get then applies {name} placeholder pairs to that string before parsing the MiniMessage
 * tags. A setLanguage call changes the output of every later call on the same instance.
 */
package com.garderen.developer;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

/**
 * Holds the built-in chat strings for every supported language and renders
 * them as MiniMessage components.
 */
public class Messages {

    /** Supported languages: EN, TR and DE. */
    public enum Language {
        /**
         * The string given to each constant is the code that fromCode matches. Adding a language
         * needs a constant here, a table filled in the static block, and the hard-coded code
         * checks in MoneyGameCommand.
         */
        EN("en"),
        TR("tr"),
        DE("de");

        private final String code;

        Language(String code) {
            this.code = code;
        }

        /** The short code for this language (e.g. "en"). */
        public String code() {
            return code;
        }

        /** Parses a language code, falling back to EN for unknown values. */
        public static Language fromCode(String code) {
            // Linear scan over the three constants. equalsIgnoreCase returns false for null, so a
            // null code also ends at EN. Matching ignores case, so "DE" and "de" both give DE.
            for (Language language : values()) {
                if (language.code.equalsIgnoreCase(code)) {
                    return language;
                }
            }
            // Unknown codes such as "fr" map to EN without any error, so a caller that must reject
            // bad input has to check before calling.
            return EN;
        }
    }

    /** All message texts, keyed first by language. */
    private static final Map<Language, Map<String, String>> MESSAGES = new EnumMap<>(Language.class);

    static {
        // Each language gets its own map under the same keys. raw looks text up by these keys, so
        // a key missing from TR or DE is served from the EN entry instead.
        Map<String, String> en = new LinkedHashMap<>();
        en.put("game_started", "<gold><bold>========= MONEYGAME =========");
        // Curly-brace names such as {time} are placeholders filled by get from the caller's pairs.
        // A name the caller does not pass stays in the output literally, braces included.
        en.put("game_started_time", "<yellow>The game has started! Duration: <white>{time} <yellow>seconds");
        // The 10 and 2000 are part of the text itself, not placeholders, so no argument to get
        // changes them.
        en.put("game_started_money", "<yellow>Every player received a random amount of money between <white>10 <yellow>and <white>2000<yellow>!");
        en.put("game_started_goal", "<yellow>Kill your rivals and take their money! The game ends when the time runs out or only one player remains.");
        en.put("game_started_pvp_off", "<aqua>Grace period is active for <white>{time} <aqua>seconds! <red>PvP is disabled.");
        en.put("pvp_enabled", "<red><bold>PvP is now ENABLED! Good luck!");
        en.put("eliminated", "<red>{player} <gray>was eliminated!");
        // In ${money} only {money} is a placeholder and the dollar sign stays, so a money value of
        // "150" renders as "$150".
        en.put("eliminated_you", "<red>You were eliminated! Your remaining money: <white>${money}");
        // Three placeholders in one template are replaced in turn. get("kill_reward", "killer",
        // "A", "victim", "B", "money", "40") yields "A killed B and earned $40!" with the colour
        // tags applied.
        en.put("kill_reward", "<yellow>{killer} <green>killed <yellow>{victim} <green>and earned <white>${money}<green>!");
        en.put("money_lost", "<gray>The money was lost!");
        en.put("pvp_hint", "<red>PvP is disabled during the grace period!");
        en.put("quit", "<gray>{player} <yellow>left the game!");
        en.put("game_over", "<gold><bold>======== GAME OVER ========");
        en.put("winner_1", "<yellow>Winner: <white>{player}");
        en.put("winner_2", "<yellow>Money: <green>${money}");
        en.put("no_winner", "<red>The game ended, but there is no winner!");
        en.put("game_already_running", "<red>The game is already running!");
        en.put("need_2_players", "<red>At least 2 players are needed to start the game!");
        en.put("no_game", "<gray>There is no game running right now.");
        en.put("game_stopped", "<yellow>The game was stopped by an operator!");
        en.put("usage", "<yellow>/moneygame start <seconds> <dark_gray>| <yellow>/moneygame stop <dark_gray>| <yellow>/moneygame language <en|tr|de>");
        en.put("usage_start", "<red>Usage: /moneygame start <seconds>");
        en.put("invalid_number", "<red>Please enter a valid number of seconds!");
        en.put("min_seconds", "<red>The duration must be at least 1 second!");
        en.put("no_permission", "<red>You don't have permission to use this command!");
        en.put("not_ready", "<red>The plugin is not ready yet!");
        en.put("language_usage", "<red>Usage: /moneygame language <en|tr|de>");
        en.put("language_set", "<green>Language set to: <white>{lang}");
        en.put("language_invalid", "<red>Invalid language! Available: en, tr, de");
        // The \n is a Java newline inside the template, so the rendered header spans two lines.
        en.put("tab_header", "<gold><bold>=== MONEYGAME ===\n<yellow>Time left: <white>{time}s");
        en.put("tab_footer", "<green>Your money: <white>${money} <dark_gray>| <yellow>Alive: <white>{alive}");
        en.put("actionbar_money", "<green>Your money: <white>${money}");
        en.put("compass_name", "<green>Player Finder");
        en.put("compass_given", "<green>You received a Player Finder compass! It points to the nearest player.");
        en.put("compass_lore", "<gray>Right-click to locate a player");
        en.put("select_player_title", "<dark_gray><bold>Select a Player");
        en.put("no_players", "<red>There are no players to select!");
        en.put("player_offline", "<red>The player is no longer available!");
        // Coordinates and distance arrive as whatever strings the caller passes. No rounding or
        // number formatting happens in this class.
        en.put("player_location", "<green>{player} <white>is at <yellow>X: {x}, Y: {y}, Z: {z} <gray>({distance}m away)");
        en.put("title_winner", "<gold><bold>WINNER");
        en.put("title_winner_sub", "<yellow>{player} <dark_gray>- <green>${money}");
        en.put("title_pvp", "<red><bold>PvP ENABLED!");
        en.put("title_pvp_sub", "<yellow>Fight for the money!");
        en.put("title_grace", "<aqua><bold>GRACE PERIOD");
        en.put("title_grace_sub", "<gray>PvP is disabled for {time} seconds");
        // raw falls back to this EN table whenever the active language lacks a key.
        MESSAGES.put(Language.EN, en);

        // TR keeps the same keys and placeholder names as EN. Only the wording and tag placement
        // differ.
        Map<String, String> tr = new LinkedHashMap<>();
        tr.put("game_started", "<gold><bold>========= MONEYGAME =========");
        tr.put("game_started_time", "<yellow>Oyun başladı! Süre: <white>{time} <yellow>saniye");
        tr.put("game_started_money", "<yellow>Her oyuncuya <white>10 <yellow>ile <white>2000 <yellow>arasında rastgele para verildi!");
        tr.put("game_started_goal", "<yellow>Rakiplerini öldür ve paralarını kap! Oyun, süre bitince ya da tek oyuncu kalınca biter.");
        tr.put("game_started_pvp_off", "<aqua>Hazırlık süresi <white>{time} <aqua>saniye! <red>PvP kapalı.");
        tr.put("pvp_enabled", "<red><bold>PvP AÇILDI! İyi şanslar!");
        tr.put("eliminated", "<red>{player} <gray>oyundan elendi!");
        tr.put("eliminated_you", "<red>Elendin! Kalan paran: <white>${money}");
        tr.put("kill_reward", "<yellow>{killer} <green>{victim}'i öldürdü ve <white>${money} <green>kazandı!");
        tr.put("money_lost", "<gray>Paralar kayboldu!");
        tr.put("pvp_hint", "<red>Hazırlık süresince PvP kapalı!");
        tr.put("quit", "<gray>{player} <yellow>oyundan ayrıldı!");
        tr.put("game_over", "<gold><bold>======== OYUN BİTTİ ========");
        tr.put("winner_1", "<yellow>Kazanan: <white>{player}");
        tr.put("winner_2", "<yellow>Para: <green>${money}");
        tr.put("no_winner", "<red>Oyun bitti ama kazanan yok!");
        tr.put("game_already_running", "<red>Oyun zaten devam ediyor!");
        tr.put("need_2_players", "<red>Oyunu başlatmak için en az 2 oyuncu gerekli!");
        tr.put("no_game", "<gray>Şu anda devam eden bir oyun yok.");
        tr.put("game_stopped", "<yellow>Oyun oynatıcı tarafından durduruldu!");
        tr.put("usage", "<yellow>/moneygame start <saniye> <dark_gray>| <yellow>/moneygame stop <dark_gray>| <yellow>/moneygame language <en|tr|de>");
        tr.put("usage_start", "<red>Kullanım: /moneygame start <saniye>");
        tr.put("invalid_number", "<red>Lütfen geçerli bir saniye değeri girin!");
        tr.put("min_seconds", "<red>Süre en az 1 saniye olmalı!");
        tr.put("no_permission", "<red>Bu komutu kullanma iznin yok!");
        tr.put("not_ready", "<red>Plugin henüz hazır değil!");
        tr.put("language_usage", "<red>Kullanım: /moneygame language <en|tr|de>");
        tr.put("language_set", "<green>Dil ayarlandı: <white>{lang}");
        tr.put("language_invalid", "<red>Geçersiz dil! Seçenekler: en, tr, de");
        tr.put("tab_header", "<gold><bold>=== MONEYGAME ===\n<yellow>Kalan Süre: <white>{time}s");
        tr.put("tab_footer", "<green>Paran: <white>${money} <dark_gray>| <yellow>Hayatta: <white>{alive}");
        tr.put("actionbar_money", "<green>Paran: <white>${money}");
        tr.put("compass_name", "<green>Oyuncu Bulucu");
        tr.put("compass_given", "<green>Oyuncu Bulucu pusulası aldın! En yakın oyuncuyu gösterir.");
        tr.put("compass_lore", "<gray>Oyuncu bulmak için sağ tıkla");
        tr.put("select_player_title", "<dark_gray><bold>Oyuncu Seç");
        tr.put("no_players", "<red>Seçilecek oyuncu yok!");
        tr.put("player_offline", "<red>Oyuncu artık müsait değil!");
        tr.put("player_location", "<green>{player} <white>şu konumda: <yellow>X: {x}, Y: {y}, Z: {z} <gray>({distance}m uzaklıkta)");
        tr.put("title_winner", "<gold><bold>KAZANAN");
        tr.put("title_winner_sub", "<yellow>{player} <dark_gray>- <green>${money}");
        tr.put("title_pvp", "<red><bold>PvP AÇILDI!");
        tr.put("title_pvp_sub", "<yellow>Para için savaş!");
        tr.put("title_grace", "<aqua><bold>HAZIRLIK SÜRESİ");
        tr.put("title_grace_sub", "<gray>{time} saniye boyunca PvP kapalı");
        MESSAGES.put(Language.TR, tr);

        // DE follows the same key set and placeholder names as EN and TR.
        Map<String, String> de = new LinkedHashMap<>();
        de.put("game_started", "<gold><bold>========= MONEYGAME =========");
        de.put("game_started_time", "<yellow>Das Spiel hat begonnen! Dauer: <white>{time} <yellow>Sekunden");
        de.put("game_started_money", "<yellow>Jeder Spieler hat zufällig Geld zwischen <white>10 <yellow>und <white>2000 <yellow>erhalten!");
        de.put("game_started_goal", "<yellow>Töte deine Gegner und nimm ihr Geld! Das Spiel endet, wenn die Zeit abläuft oder nur noch ein Spieler übrig ist.");
        de.put("game_started_pvp_off", "<aqua>Schutzzeit aktiv für <white>{time} <aqua>Sekunden! <red>PvP ist deaktiviert.");
        de.put("pvp_enabled", "<red><bold>PvP ist jetzt AKTIVIERT! Viel Glück!");
        de.put("eliminated", "<red>{player} <gray>wurde eliminiert!");
        de.put("eliminated_you", "<red>Du wurdest eliminiert! Dein verbleibendes Geld: <white>${money}");
        de.put("kill_reward", "<yellow>{killer} <green>hat <yellow>{victim} <green>getötet und <white>${money} <green>verdient!");
        de.put("money_lost", "<gray>Das Geld ist verloren!");
        de.put("pvp_hint", "<red>PvP ist während der Schutzzeit deaktiviert!");
        de.put("quit", "<gray>{player} <yellow>hat das Spiel verlassen!");
        de.put("game_over", "<gold><bold>======== SPIEL BEENDET ========");
        de.put("winner_1", "<yellow>Gewinner: <white>{player}");
        de.put("winner_2", "<yellow>Geld: <green>${money}");
        de.put("no_winner", "<red>Das Spiel ist beendet, aber es gibt keinen Gewinner!");
        de.put("game_already_running", "<red>Das Spiel läuft bereits!");
        de.put("need_2_players", "<red>Mindestens 2 Spieler werden benötigt, um das Spiel zu starten!");
        de.put("no_game", "<gray>Es läuft gerade kein Spiel.");
        de.put("game_stopped", "<yellow>Das Spiel wurde von einem Operator gestoppt!");
        de.put("usage", "<yellow>/moneygame start <sekunden> <dark_gray>| <yellow>/moneygame stop <dark_gray>| <yellow>/moneygame language <en|tr|de>");
        de.put("usage_start", "<red>Verwendung: /moneygame start <sekunden>");
        de.put("invalid_number", "<red>Bitte gib eine gültige Sekundenzahl ein!");
        de.put("min_seconds", "<red>Die Dauer muss mindestens 1 Sekunde betragen!");
        de.put("no_permission", "<red>Du hast keine Berechtigung, diesen Befehl zu verwenden!");
        de.put("not_ready", "<red>Das Plugin ist noch nicht bereit!");
        de.put("language_usage", "<red>Verwendung: /moneygame language <en|tr|de>");
        de.put("language_set", "<green>Sprache eingestellt: <white>{lang}");
        de.put("language_invalid", "<red>Ungültige Sprache! Verfügbar: en, tr, de");
        de.put("tab_header", "<gold><bold>=== MONEYGAME ===\n<yellow>Verbleibende Zeit: <white>{time}s");
        de.put("tab_footer", "<green>Dein Geld: <white>${money} <dark_gray>| <yellow>Lebend: <white>{alive}");
        de.put("actionbar_money", "<green>Dein Geld: <white>${money}");
        de.put("compass_name", "<green>Spielerfinder");
        de.put("compass_given", "<green>Du hast einen Spielerfinder-Kompass erhalten! Er zeigt zum nächsten Spieler.");
        de.put("compass_lore", "<gray>Rechtsklick, um einen Spieler zu orten");
        de.put("select_player_title", "<dark_gray><bold>Spieler auswählen");
        de.put("no_players", "<red>Es gibt keine Spieler zur Auswahl!");
        de.put("player_offline", "<red>Der Spieler ist nicht mehr verfügbar!");
        de.put("player_location", "<green>{player} <white>befindet sich bei <yellow>X: {x}, Y: {y}, Z: {z} <gray>({distance}m entfernt)");
        de.put("title_winner", "<gold><bold>GEWINNER");
        de.put("title_winner_sub", "<yellow>{player} <dark_gray>- <green>${money}");
        de.put("title_pvp", "<red><bold>PvP AKTIVIERT!");
        de.put("title_pvp_sub", "<yellow>Kämpfe um das Geld!");
        de.put("title_grace", "<aqua><bold>SCHUTZZEIT");
        de.put("title_grace_sub", "<gray>PvP ist für {time} Sekunden deaktiviert");
        MESSAGES.put(Language.DE, de);
    }

    /**
     * MiniMessage.miniMessage() returns the library's default parser, which handles the standard
     * colour and decoration tags used in the tables.
     */
    private final MiniMessage mm = MiniMessage.miniMessage();
    /**
     * EN is only the initial value, because the constructor overwrites it immediately through
     * setLanguage.
     */
    private Language language = Language.EN;

    public Messages(String languageCode) {
        // Routing through setLanguage means an unknown or null code given at construction still
        // yields a usable language (EN).
        setLanguage(languageCode);
    }

    /** Switches the active language in memory (no file IO). */
    public void setLanguage(String code) {
        // Only the resolved enum is stored, not the string, so after an invalid code getLanguage
        // reports EN rather than the code that was passed.
        this.language = Language.fromCode(code);
    }

    public Language getLanguage() {
        return language;
    }

    /** Returns the raw MiniMessage template for a key (no placeholders applied). */
    public String raw(String key) {
        // MESSAGES.get(language) cannot be null here, because the static block adds a table for
        // all three Language constants. Only the inner key lookup can miss.
        String msg = MESSAGES.get(language).get(key);
        if (msg == null) {
            // With language TR and a key present only in EN, this second lookup supplies the
            // English text.
            msg = MESSAGES.get(Language.EN).get(key);
        }
        // A key unknown in both tables returns the key itself, so raw("foo") gives "foo" and get
        // renders it as plain text instead of failing.
        return msg != null ? msg : key;
    }

    /**
     * Returns the message component for a key with placeholders replaced.
     *
     * @param key       the message key
     * @param placeholders replacements as key/value pairs (e.g. "player", "Steve")
     */
    public Component get(String key, String... placeholders) {
        String msg = raw(key);
        // Placeholders are read as name/value pairs, and i + 1 < length stops before a trailing
        // unpaired name. With three arguments the third is ignored, and with none the loop does
        // not run.
        for (int i = 0; i + 1 < placeholders.length; i += 2) {
            // String.replace swaps every occurrence of the braced name and does nothing if the
            // template lacks it. Substitution happens on the raw string before parsing, so tag
            // syntax inside a value is parsed as MiniMessage too.
            msg = msg.replace("{" + placeholders[i] + "}", placeholders[i + 1]);
        }
        // Parsing last means each placeholder value takes the colour of the tags around it. For
        // example, the player name in "eliminated" appears red.
        return mm.deserialize(msg);
    }
}
