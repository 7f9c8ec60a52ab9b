/*
 * Runs a player vote to end rain early and an admin command that flips the weather countdown.
 * onEnable loads the rain-message settings, registers the weather listener and creates the vote
 * table. The listener keeps isRaining and the table in step with the world. onCommand stores each
 * player's latest vote and, once yes votes exceed half of the players online, clears the table and
 * cuts the weather to one tick.
 */
package norratia.brightvote;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class BrightVote extends JavaPlugin {

    /**
     * Set from config and read by the listener, which also writes isRaining; votes maps a player
     * name to that player's latest choice, with true meaning yes.
     */
    public boolean useRainMessage;
    public String rainMessage;
    public boolean isRaining;
    public Hashtable<String, Boolean> votes;
    private final Logger Log = Logger.getLogger("Minecraft");

    public void onEnable() {
        // Generating default config files
        if(!checkFile("config.yml"))
        {
            // The bundled config is written only when none exists on disk, so an existing file
            // keeps its edits and gains any missing default keys.
            this.saveDefaultConfig();
        }
        else
        {
            this.getConfig().options().copyDefaults(true);
        }

        useRainMessage = this.getConfig().getBoolean("enablerainmessage");
        rainMessage = this.getConfig().getString("rainmessage");
        this.getServer().getPluginManager().registerEvents(new WeatherListener(this), this);
        votes = new Hashtable<>();
     }
    
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Basic variables to interact with
        Player p;
        // Checking console
        if (sender instanceof Player) {
            p = (Player) sender;
        } else {
            sender.sendMessage("You need to be online to use this command.");
            // Returning false makes Bukkit show the command's usage text.
            return false;
        }
        // /bvote
        if (cmd.getName().equalsIgnoreCase("bvote")) {
            if(!p.hasPermission("brightvote.vote"))
            {
                p.sendMessage(ChatColor.DARK_RED + "You don't have enough permissions to use this command!");
                return true;
            }
            // Vote command
            if(args.length<=0)
            {
                sender.sendMessage("Not enough arguments");
                return false;
            }
            boolean vote;
            // Any word other than yes, in any case, counts as a no vote.
            if(args[0].equalsIgnoreCase("yes"))
                vote = true;
            else
                vote = false;
            if(isRaining)
            {
                // Votes are keyed by name, so each player holds one vote, and repeating the same
                // choice changes nothing.
                if(votes.containsKey(p.getName()))
                {
                    if(votes.get(p.getName()) == vote)
                    {
                        p.sendMessage("Your vote is the same as before!");
                    }
                    else
                    {
                        p.sendMessage("Your vote has been changed.");
                        votes.put(p.getName(), vote);
                    }
                }
                else
                {
                    p.sendMessage("Your vote has been counted.");
                    votes.put(p.getName(), vote);
                }
                Player[] onlinePlayers = getServer().getOnlinePlayers();
                float yesVotes = getYesVotes();
                Log.info("Yes Votes: " + yesVotes + " on " + onlinePlayers.length/2.0f + " needed.");
                // This needs a strict majority of everyone online: with 5 online, 3 yes votes pass
                // (3 > 2.5); with 4 online, 2 fail (2 > 2 is false), so 3 are needed.
                if(yesVotes > onlinePlayers.length / 2.0f)
                {
                    votes.clear();
                    // A one-tick duration makes the current weather expire almost at once, which
                    // fires the listener.
                    p.getWorld().setWeatherDuration(1);
                    getServer().broadcastMessage("Rain has been stopped following public vote!");
                }
            }
            else
            {
                p.sendMessage("It's not even raining!");
            }
        }
        else if(cmd.getName().equalsIgnoreCase("togglerain"))
        {
            if(p.hasPermission("brightvote.togglerain"))
            {
                // A zero duration gets a countdown of 10000 ticks; any other value is cut to one
                // tick so the current weather ends.
                if(p.getWorld().getWeatherDuration() == 0)
                    p.getWorld().setWeatherDuration(10000);
                else
                    p.getWorld().setWeatherDuration(1);
            }
            else
                p.sendMessage(ChatColor.DARK_RED + "You don't have enough permissions to use this command!");
        }
        return true;
    }

    /**
     * Counts the names whose stored vote is true; no votes are walked but never add to the count.
     */
    int getYesVotes() {
        int voteCount = 0;
        String currentName;
        Enumeration e = votes.keys();
        while(e.hasMoreElements())
        {
            currentName = (String) e.nextElement();
            Log.info("Counted " + currentName);
            if(votes.get(currentName).equals(true))
                voteCount += 1;
        }
        return voteCount;
    }

    private boolean checkFile(String sFileName) {
        boolean success = true;
        // The path is relative to the server's working directory; the result only reports whether
        // the file already exists.
        File file = new File("plugins/BrightVote/", sFileName);
        Log.info("Checking " + sFileName + "...");
        if (!file.exists()) {
            success = false;
        } else {
            Log.info("Found file " + sFileName + ".");
        }
        return success;
    }
}
