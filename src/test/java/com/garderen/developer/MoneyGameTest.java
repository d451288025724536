/*
 * Runs the whole plug-in through StandInServer. Each test starts a server on a fresh temporary
 * folder and joins Alice as an operator and Bob as a plain player. It then acts by dispatching
 * commands, advancing ticks, and firing attacks, shots, deaths, joins, quits and inventory clicks.
 * Results are read back from the players' recorded messages, game modes, health, inventories and
 * list names, from the entities in each world, and from the static MoneygameMod.gameManager. Time
 * runs at twenty ticks per second, so a grace or game length of n seconds ends on tick 20 × n, as
 * the countdown test shows.
 */
package com.garderen.developer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.entity.TextDisplay;
import org.bukkit.inventory.Inventory;
import org.bukkit.permissions.PermissionDefault;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Runs MoneyGame on the stand-in server as Paper loads it, with players who join and act through it. */
class MoneyGameTest {

    /**
     * Each test gets a new temporary folder, so every server starts without a config.yml and
     * writes its defaults to plugins/MoneyGame under it.
     */
    @TempDir
    File folder;
    StandInServer server;
    World world;
    Player alice;
    Player bob;

    @BeforeEach
    void start() throws Exception {
        server = new StandInServer(folder);
        server.start();
        world = server.getServer().getWorld("world");
        alice = server.join("Alice");
        // Only Alice is op, so she alone passes the moneygame.command check, whose default is OP.
        alice.setOp(true);
        bob = server.join("Bob");
    }

    private void alice(String command) {
        assertTrue(server.dispatch(alice, command));
    }

    /**
     * Gives the most recent message or title the player received, and throws
     * IndexOutOfBoundsException if none has arrived yet.
     */
    private static String last(Player player) {
        return player.received().get(player.received().size() - 1);
    }

    private static int money(Player player) {
        // Balances live in the static MoneygameMod.gameManager, not on the Player.
        return MoneygameMod.gameManager.getMoney(player);
    }

    private void grace(int seconds) {
        // Changes grace-period on the loaded config; every test that calls it does so before the
        // start command.
        server.getPlugin().getConfig().set("grace-period", seconds);
    }

    private Player third(String name) {
        Player player = server.join(name);
        // Places the newcomer 10 blocks along Z from Alice's spot at 0, 64, 0.
        player.teleport(new Location(world, 0, 64, 10));
        return player;
    }

    @Test
    void loadingRegistersCommandsConfigAndOpPermission() throws Exception {
        // Both the full label and the short label must be registered.
        assertTrue(server.getCommands().containsAll(List.of("moneygame", "mg")));
        String config = Files.readString(new File(folder, "plugins/MoneyGame/config.yml").toPath());
        // The defaults must be on disk after the first load; the config text serves as the failure
        // message.
        assertTrue(config.contains("language: en") && config.contains("grace-period: 60"), config);
        assertEquals(PermissionDefault.OP,
                server.getServer().getPluginManager().getPermission("moneygame.command").getDefault());
    }

    @Test
    void startPreparesEveryOnlinePlayer() {
        // Creative mode and 3 health show that start actually resets the mode and heals the
        // player, rather than the defaults simply staying in place.
        bob.setGameMode(GameMode.CREATIVE);
        bob.setHealth(3);
        alice("moneygame start 60");
        for (Player player : List.of(alice, bob)) {
            assertEquals(GameMode.SURVIVAL, player.getGameMode());
            assertEquals(20.0, player.getHealth());
            // Only the bounds 10 to 2000 are checked, so any starting balance in that range
            // passes.
            assertTrue(money(player) >= 10 && money(player) <= 2000);
            assertEquals(Material.COMPASS, player.getInventory().getItem(0).getType());
            // The list name carries the balance, for example "Bob - $250" for a balance of 250.
            assertEquals(player.getName() + " - $" + money(player), Server.plain(player.playerListName()));
        }
        // There is one display per player, and the first in the world's list shows Alice's name
        // and balance.
        assertEquals(2, world.getEntities().size());
        assertEquals("Alice - $" + money(alice), Server.plain(((TextDisplay) world.getEntities().get(0)).text()));
    }

    @Test
    void startRefusals() {
        server.dispatch(bob, "mg start 60");
        assertEquals("You don't have permission to use this command!", last(bob));
        // With no subcommand, the reply is help text whose first line begins with the start usage.
        alice("mg");
        assertTrue(last(alice).startsWith("/moneygame start <seconds> |"));
        alice("mg start");
        assertEquals("Usage: /moneygame start <seconds>", last(alice));
        alice("mg start abc");
        assertEquals("Please enter a valid number of seconds!", last(alice));
        // Zero parses as a number but is rejected, because the minimum duration is 1 second.
        alice("mg start 0");
        assertEquals("The duration must be at least 1 second!", last(alice));
        // With Bob gone, only Alice is online, one short of the two players a game needs.
        server.quit("Bob");
        alice("mg start 60");
        assertEquals("At least 2 players are needed to start the game!", last(alice));
        server.join("Bob");
        // The first start succeeds; the second is refused while that game runs.
        alice("mg start 60");
        alice("mg start 60");
        assertEquals("The game is already running!", last(bob));
    }

    @Test
    void stopAnnouncesRichestAndRestores() {
        bob.setGameMode(GameMode.CREATIVE);
        alice("mg start 60");
        // A tie counts as Alice's win in this check, so 500 against 500 expects "Winner: Alice".
        String winner = money(alice) >= money(bob) ? "Alice" : "Bob";
        alice("mg stop");
        assertTrue(bob.received().contains("Winner: " + winner));
        // Bob returns to the creative mode he had before start; Alice, who was in survival, stays
        // there.
        assertEquals(GameMode.CREATIVE, bob.getGameMode());
        assertEquals(GameMode.SURVIVAL, alice.getGameMode());
        assertNull(alice.getInventory().getItem(0));
        assertTrue(world.getEntities().isEmpty());
        // The list name drops its " - $money" suffix again.
        assertEquals("Bob", Server.plain(bob.playerListName()));
        alice("mg stop");
        assertEquals("There is no game running right now.", last(alice));
    }

    @Test
    void languageIsSwitchedSavedAndReadBack() throws Exception {
        alice("mg language");
        assertEquals("Usage: /moneygame language <en|tr|de>", last(alice));
        // "lang" is accepted for "language", and "fr" is not among the three codes.
        alice("mg lang fr");
        assertEquals("Invalid language! Available: en, tr, de", last(alice));
        // Upper-case DE is accepted and the reply is already in German, so the switch applies at
        // once.
        alice("mg lang DE");
        assertEquals("Sprache eingestellt: de", last(alice));
        assertTrue(Files.readString(new File(folder, "plugins/MoneyGame/config.yml").toPath()).contains("language: de"));
        // Stopping and then building a new server on the same folder checks that the choice is
        // read back from config.yml.
        server.stop();

        server = new StandInServer(folder);
        server.start();
        alice = server.join("Alice");
        alice.setOp(true);
        // With no game running, stop gives the German no-game message, which shows that the saved
        // language was loaded.
        alice("mg stop");
        assertEquals("Es läuft gerade kein Spiel.", last(alice));
    }

    @Test
    void tabCompletion() {
        // A trailing space asks for the next argument: subcommands after the label, seconds after
        // start, and language codes after lang.
        assertEquals(List.of("start", "stop", "language"), server.tabComplete(alice, "mg "));
        assertEquals(List.of("60", "120", "180", "300", "600"), server.tabComplete(alice, "moneygame start "));
        assertEquals(List.of("en", "tr", "de"), server.tabComplete(alice, "mg lang "));
        // stop takes no argument, so nothing is offered.
        assertEquals(List.of(), server.tabComplete(alice, "mg stop "));
    }

    @Test
    void countdownEnablesPvpPointsCompassesAndEnds() {
        Player carol = third("Carol");
        Player dave = server.join("Dave");
        grace(2);
        alice("mg start 5");
        // Bob is moved 20 blocks away after start, Carol sits at 10, and Dave is in the nether 1
        // block from the join point. The compass must therefore pick Carol, even though Dave would
        // be nearest if worlds were ignored.
        bob.teleport(new Location(world, 0, 64, 20));
        dave.teleport(new Location(server.getServer().getWorld("nether"), 0, 64, 1));
        // 39 ticks is one tick short of the 2s grace (40 ticks); one full second has passed, so 5
        // - 1 = 4s are left.
        server.ticks(39);
        assertFalse(MoneygameMod.gameManager.isPvpActive());
        assertEquals("=== MONEYGAME ===\nTime left: 4s", Server.plain(alice.getPlayerListHeader()));
        assertEquals(carol.getLocation().toString(), alice.getCompassTarget().toString());
        // Tick 40 ends the grace period and enables PvP, with a title that Bob receives.
        server.ticks(1);
        assertTrue(MoneygameMod.gameManager.isPvpActive());
        assertTrue(bob.received().contains("title: PvP ENABLED! / Fight for the money!"));
        server.ticks(59);
        assertTrue(MoneygameMod.gameManager.isRunning());
        // Ticks 40 + 59 + 1 = 100 make 5 seconds, and the game ends on exactly that tick.
        server.ticks(1);
        assertFalse(MoneygameMod.gameManager.isRunning());
        assertTrue(alice.received().contains("======== GAME OVER ========"));
    }

    @Test
    void gracePeriodCancelsHitsBetweenParticipantsOnly() {
        grace(1);
        alice("mg start 60");
        // Carol joins after start, so she is not a participant.
        Player carol = server.join("Carol");
        server.attack(bob, alice, 5);
        assertEquals("PvP is disabled during the grace period!", last(bob));
        server.shoot(bob, alice, 5);
        assertEquals(20.0, alice.getHealth());
        // The shot is cancelled too and sends the same warning, making two.
        assertEquals(2, bob.received().stream().filter(m -> m.startsWith("PvP is disabled")).count());
        server.attack(alice, carol, 5);
        // Hits on a non-participant are not cancelled: 20 - 5 = 15.
        assertEquals(15.0, carol.getHealth());
        // One second ends the 1s grace, after which the same shot deals its 5 damage.
        server.ticks(20);
        server.shoot(bob, alice, 5);
        assertEquals(15.0, alice.getHealth());
    }

    @Test
    void killMovesMoneyAndLastOneStandingWins() {
        Player carol = third("Carol");
        grace(0);
        alice("mg start 60");
        // With grace 0, twenty ticks are enough for PvP to be on.
        server.ticks(20);
        // The victim's whole balance goes to the killer, for example 300 + 700 = 1000.
        int expected = money(alice) + money(bob);
        // 20 damage equals Bob's full health, so this hit is a kill.
        server.attack(alice, bob, 20);
        assertEquals(GameMode.SPECTATOR, bob.getGameMode());
        assertNull(bob.getInventory().getItem(0));
        // Bob's display is removed, leaving Alice's and Carol's.
        assertEquals(2, world.getEntities().size());
        assertEquals(expected, money(alice));
        // A death with no killer (null) loses Carol's money; Alice is the last one standing, so
        // she wins and the game ends.
        server.die(carol, null);
        assertTrue(alice.received().contains("The money was lost!"));
        assertFalse(MoneygameMod.gameManager.isRunning());
        assertTrue(carol.received().contains("Winner: Alice"));
        // Ending the game brings the eliminated Bob back from spectator to survival.
        assertEquals(GameMode.SURVIVAL, bob.getGameMode());
    }

    @Test
    void quitLeavesTheGameAndLateJoinersAreNotParticipants() {
        Player carol = third("Carol");
        alice("mg start 60");
        server.quit("Carol");
        // Leaving mid-game removes Carol from the participants and tells the others.
        assertEquals("Carol left the game!", last(alice));
        assertFalse(MoneygameMod.gameManager.isParticipant(carol));
        // Dave joins after start, so he is not a participant and does not keep the game alive.
        Player dave = server.join("Dave");
        assertFalse(MoneygameMod.gameManager.isParticipant(dave));
        assertTrue(MoneygameMod.gameManager.isRunning());
        // Bob's leaving makes Alice the last participant, so she wins even though Dave is still
        // online.
        server.quit("Bob");
        assertFalse(MoneygameMod.gameManager.isRunning());
        // The winner is announced to non-participants too.
        assertTrue(dave.received().contains("Winner: Alice"));
    }

    @Test
    void compassMenuLocatesOtherParticipants() {
        third("Carol");
        // Bob at 3, 64, 4 is √(3² + 4²) = 5 blocks from Alice at 0, 64, 0, since y is equal, which
        // gives the 5m in the message below.
        bob.teleport(new Location(world, 3, 64, 4));
        alice("mg start 60");
        server.use(alice);
        // The test finds which of slots 0 and 1 holds Bob's head by its display name.
        Inventory menu = alice.getOpenInventory().getTopInventory();
        assertInstanceOf(PlayerSelectHolder.class, menu.getHolder());
        assertEquals(9, menu.getSize());
        // Heads come in no fixed order.
        int bobSlot = "Bob".equals(Server.plain(menu.getItem(0).getItemMeta().displayName())) ? 0 : 1;
        assertEquals(Material.PLAYER_HEAD, menu.getItem(1 - bobSlot).getType());
        // Slot 20 lies outside the 9-slot menu, yet the click is still cancelled.
        assertTrue(server.click(alice, 20).isCancelled());
        assertTrue(server.click(alice, bobSlot).isCancelled());
        // Clicking Bob's head reports his block coordinates and distance, then closes the menu.
        assertEquals("Bob is at X: 3, Y: 64, Z: 4 (5m away)", last(alice));
        assertNull(alice.getOpenInventory());

        server.use(alice);
        server.quit("Bob");
        // The menu opened before Bob quit is still open, so clicking his head now finds him
        // offline.
        server.click(alice, bobSlot);
        assertEquals("The player is no longer available!", last(alice));
        // With Bob gone and Carol a spectator, no one is selectable, and using the compass gives
        // only a message.
        server.player("Carol").setGameMode(GameMode.SPECTATOR);
        server.use(alice);
        assertEquals("There are no players to select!", last(alice));
    }

    @Test
    void headDisplaysFollowTheirPlayer() {
        alice("mg start 60");
        alice.teleport(new Location(world, 5, 70, 5));
        // One tick moves the display to the player's position plus 2.35 in y: 70 + 2.35 = 72.35.
        server.tick();
        assertEquals("world 5.0 72.35 5.0", world.getEntities().get(0).getLocation().toString());
        World nether = server.getServer().getWorld("nether");
        alice.teleport(new Location(nether, 1, 30, 1));
        server.tick();
        assertEquals("nether 1.0 32.35 1.0", nether.getEntities().get(0).getLocation().toString());
        // The display moves into the nether's entity list, so only Bob's stays in world.
        assertEquals(1, world.getEntities().size());
    }

    @Test
    void disablingDuringAGameRestoresPlayers() {
        bob.setGameMode(GameMode.ADVENTURE);
        alice("mg start 60");
        // Stopping the server disables the plug-in mid-game, which must undo start just as the
        // stop command would.
        server.stop();
        assertEquals(GameMode.ADVENTURE, bob.getGameMode());
        assertNull(bob.getInventory().getItem(0));
        assertTrue(world.getEntities().isEmpty());
        // The tab-list header is cleared to empty text.
        assertEquals("", Server.plain(bob.getPlayerListHeader()));
    }
}
