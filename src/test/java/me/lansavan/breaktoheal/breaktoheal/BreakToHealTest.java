/*
 * Plays the plug-in through a StandInServer, which loads it by its plugin.yml from the test class
 * path and adds every printed line to out. Each test resets the plug-in's static fields, types
 * joins, commands and actions, then checks how often a receiver was told a text or what a player's
 * latest status line shows.
 */
package me.lansavan.breaktoheal.breaktoheal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.lansavan.breaktoheal.breaktoheal.commands.setHeal;
import me.lansavan.breaktoheal.breaktoheal.events.playerEnterPortalEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

class BreakToHealTest {
    private final List<String> out = new ArrayList<>();
    private StandInServer server;

    @BeforeEach
    void load() throws Exception {
        // Static fields outlive each test and server; without this reset a speedrunner, heal
        // amount or portal location would carry into the next test.
        BreakToHeal.speedRunner = null;
        setHeal.heal = 1.0f;
        playerEnterPortalEvent.speedrunnerNetherPortalLoc = null;
        server = new StandInServer(getClass().getClassLoader(), out::add);
    }

    private void play(String... lines) {
        for (String line : lines) {
            server.run(line);
        }
    }

    /** Alice, an operator, names bob the speedrunner; carl hunts. */
    private void start(String... lines) {
        play("alice join", "alice op", "bob join", "carl join", "alice /speedrunner bob");
        play(lines);
    }

    private void said(int times, String who, String text) {
        // Counts whole lines after the server strips colour codes, so said(1, ...) also fails if
        // the text came twice.
        assertEquals(times, Collections.frequency(out, who + ": [BreakToHeal] " + text), text);
    }

    private void shows(String name, String text) {
        play("status");
        // out keeps every earlier status, so the last match is the current one; get() throws if
        // the name never joined.
        String status = out.stream().filter(line -> line.startsWith(name + " world")).reduce((a, b) -> b).get();
        assertTrue(status.contains(text), status);
    }

    @Test
    void loadsAndAnswersItsCommands() {
        play("console /speedrunner", "console /sethealing", "console /setup");
        said(1, "console", "enabling plugin");
        said(1, "console", "plugin enabled");
        said(1, "console", "you must be a player to use this command");
        said(1, "console", "command usage: /sethealing <1-20>");
        said(1, "console", "use /speedrunner <player> to set a speedrunner");
    }

    @Test
    void speedrunnerIsNamedByAnOperatorOnly() {
        start("carl /speedrunner carl", "console /speedrunner carl", "alice /speedrunner");
        said(1, "carl", "the speedrunner is bob");
        said(1, "console", "the speedrunner is bob");
        said(1, "carl", "you do not have permission to use this command");
        said(1, "console", "you must be a player to use this command");
        assertEquals("bob", BreakToHeal.speedRunner.getName());
        play("alice /speedrunner dave");
        said(2, "alice", "player not found");
    }

    @Test
    void healAmountTakesOneToTwenty() {
        start("alice /sethealing 5", "bob damage 10", "bob break");
        said(1, "alice", "heal amount has been set to 5.0");
        // 20 less 10 damage, plus 5 healed, gives 15.
        shows("bob", "health 15.0");
        play("alice /sethealing 0", "alice /sethealing 21", "alice /sethealing abc", "alice /sethealing",
                "alice /sethealing ", "carl /sethealing 3");
        // The trailing space passes one empty argument; carl is refused for permission instead of
        // getting the usage text.
        said(5, "alice", "command usage: /sethealing <1-20>");
        said(1, "carl", "you do not have the permission to use this command");
        assertEquals(5.0f, setHeal.heal);
    }

    @Test
    void setupResetsEveryoneAndArmsTheHunters() {
        // The first /setup has no speedrunner yet, the second has only one player online, and bob
        // is no operator.
        play("alice join", "alice op", "alice /setup", "alice /speedrunner alice", "alice /setup", "bob join",
                "bob /setup");
        said(1, "alice", "use /speedrunner <player> to set a speedrunner");
        said(1, "alice", "there has to be at least two players in the server to start");
        said(1, "bob", "you do not have the permission to use this command");
        // Only bob, the hunter, ends with a compass; alice is the speedrunner.
        play("alice give DIRT", "bob damage 3", "bob give COMPASS", "alice /setup");
        shows("alice", "health 20.0 food 20 saturation 20.0 compass null inventory []");
        shows("bob", "health 20.0 food 20 saturation 20.0 compass null inventory [1 COMPASS]");
    }

    @Test
    void speedrunnerHealsOnBreakUpToTwenty() {
        start("alice /sethealing 4", "bob damage 5", "bob break");
        shows("bob", "health 19.0");
        // From 19, damage 1 gives 18 and each break then caps at 20; carl's break heals nothing.
        play("bob damage 1", "bob break", "bob break", "carl damage 5", "carl break");
        shows("bob", "health 20.0");
        shows("carl", "health 15.0");
    }

    @Test
    void hunterCompassPointsAtTheSpeedrunnerInTheOverworld() {
        // carl clicks before bob moves and the left click sets nothing, so his target stays at 0
        // 64 0.
        start("alice /setup", "carl rightclick", "bob move 5 64 5", "carl leftclick", "bob give COMPASS",
                "bob rightclick", "dave join", "dave give COMPASS 2", "dave rightclick");
        said(1, "carl", "pointing towards bob");
        shows("carl", "compass world 0.0 64.0 0.0 ");
        shows("bob", "compass null ");
        shows("dave", "compass null ");
        play("carl portal", "carl rightclick");
        said(1, "carl", "compass only works in the overworld!");
        play("alice /speedrunner nobody", "alice rightclick");
        // An exception from the click would show as a line starting with cannot.
        assertTrue(out.stream().noneMatch(line -> line.startsWith("cannot")), out.toString());
    }

    @Test
    void compassPointsAtThePortalWhileTheSpeedrunnerIsAway() {
        // carl's portal is not the speedrunner's, so alice still points at bob.
        start("alice /setup", "carl move 50 64 50", "carl portal", "alice rightclick");
        shows("alice", "compass world 0.0 64.0 0.0 ");
        // In the nether the target is where bob entered the portal, not where he is.
        play("bob move 100 64 -20", "bob portal", "bob move 7 70 7", "alice rightclick");
        shows("alice", "compass world 100.0 64.0 -20.0 ");
        play("bob portal", "alice rightclick");
        shows("alice", "compass world 7.0 70.0 7.0 ");
    }

    @Test
    void deathDropsNoCompass() {
        start("alice /setup", "carl give DIRT 3", "carl die");
        // Drops print after the death event, so the compass setup gave carl has been removed.
        assertTrue(out.contains("carl dropped [3 DIRT]"));
    }
}
