/*
 * Drives the plugin end to end: run feeds lines to Server.main as standard input and returns all
 * it printed. Each run builds a new server, so operators, players and weather reset, while
 * config.yml persists until the @Before step deletes it.
 */
package norratia.brightvote;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Server;
import org.junit.*;

public class BrightVoteTest {

    static final String RAIN = "It's raining! /bvote yes votes it away.\n";
    final File config = new File("plugins/BrightVote/config.yml");

    @Before
    public void removeConfig() {
        config.delete();
    }

    String run(String... lines) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        Server.main(null);
        return printed.toString("UTF-8");
    }

    @Test
    public void enableWritesDefaultConfigOrFollowsTheEditedOne() throws Exception {
        // One broadcast to the sole player appears twice: prefixed for admin, then bare on the
        // console.
        assertEquals("admin: " + RAIN + RAIN, run("op admin", "admin /togglerain"));
        // saveDefaultConfig leaves an existing file alone, so the second run reads this edited
        // one.
        Files.write(config.toPath(), "enablerainmessage: false".getBytes());
        assertEquals("", run("op admin", "admin /togglerain"));
    }

    @Test
    public void voteStopsRainOnStrictMajorityOfYesVotes() throws Exception {
        // Join order is a, admin, b, c; with four online, two yes votes do nothing, and b's switch
        // to a third brings the broadcast, told to a first.
        String out = run("/bvote yes", "a /bvote", "op admin", "admin /togglerain", "a /bvote yes",
                "a /bvote yes", "b /bvote no", "c /bvote yes", "b /bvote yes");
        assertTrue(out.startsWith("You need to be online to use this command.\n/bvote <yes|no>\na: Not enough arguments\na: /bvote <yes|no>\n")
                && out.contains("same as before!\nb: Your vote has been counted.\nc: Your vote has been counted.\nb: Your vote has been changed.\na: Rain"));
    }

    @Test
    public void togglerainIsForOperatorsAndEachWeatherChangeEmptiesTally() throws Exception {
        // a's last vote counts as new, not "same as before", because the weather changed twice
        // after its first vote.
        String out = run("op admin", "admin /togglerain", "a /bvote yes", "a /togglerain", "admin /togglerain", "a /bvote yes",
                "admin /togglerain", "a /bvote yes");
        assertTrue(out.endsWith("a: \u00a74You don't have enough permissions to use this command!\na: It's not even raining!\n"
                + "admin: " + RAIN + "a: " + RAIN + RAIN + "a: Your vote has been counted.\n"));
    }
}
