/*
 * Checks Messages in Turkish: named placeholders are filled from alternating name and value
 * arguments, an unknown or null language code falls back to English, and an unknown key comes back
 * as its own text.
 */
package com.garderen.developer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class MessagesTest {

    @Test
    void placeholdersLanguagesAndUnknownKeys() {
        Messages messages = new Messages("tr");
        assertEquals("Alice Bob'i öldürdü ve $15 kazandı!",
                Server.plain(messages.get("kill_reward", "money", "15", "victim", "Bob", "killer", "Alice")));
        assertEquals(Messages.Language.EN, new Messages("xx").getLanguage());
        assertEquals(Messages.Language.EN, new Messages(null).getLanguage());
        assertEquals("no_such_key", Server.plain(messages.get("no_such_key")));
    }
}
