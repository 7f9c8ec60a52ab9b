// Stand-in for a Minecraft server and its one world, played from console lines (see the README).
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * The server is itself its one world here, unlike Bukkit, where Server and World are separate
 * types.
 */
public class Server implements World {

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Set<String> operators = new HashSet<>();
    private final Map description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
    private int weatherDuration = 12000;
    private boolean raining;

    public PluginManager getPluginManager() { return pluginManager; }

    public Player[] getOnlinePlayers() { return players.values().toArray(new Player[0]); }

    /**
     * Returns nothing here, unlike Bukkit, which returns the number of recipients.
     */
    public void broadcastMessage(String message) {
        for (Player player : players.values())
            player.sendMessage(message);
        System.out.println(message);
    }

    public int getWeatherDuration() { return weatherDuration; }

    public void setWeatherDuration(int duration) { weatherDuration = duration; }

    // As in the game, a spent countdown gets a new length.
    private void tick() throws ReflectiveOperationException {
        if (weatherDuration == 0)
            weatherDuration = 12000;
        else if (--weatherDuration == 0) {
            raining = !raining;
            pluginManager.callEvent(() -> raining);
        }
    }

    private Player join(String name) {
        return new Player() {
            public String getName() { return name; }

            public World getWorld() { return Server.this; }

            // plugin.yml's default: true for every player, op for operators.
            public boolean hasPermission(String permission) {
                // A permission missing from plugin.yml throws here, unlike Bukkit, which grants it
                // to operators only.
                Object setting = ((Map) ((Map) description.get("permissions")).get(permission)).get("default");
                return setting.equals(true) || setting.equals("op") && operators.contains(name);
            }

            public void sendMessage(String message) { System.out.println(name + ": " + message); }
        };
    }

    public static void main(String[] args) throws Exception {
        Server server = Bukkit.server = new Server();
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) server.description.get("main")).newInstance();
        plugin.init(new File("plugins", (String) server.description.get("name")));
        plugin.onEnable();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); server.tick()) {
            String[] words = in.nextLine().trim().split("\\s+");
            int at = words[0].startsWith("/") ? 0 : 1;
            if (words.length <= at)
                continue;
            if (words[0].equals("op")) {
                server.operators.add(words[1]);
                continue;
            }
            CommandSender sender = at == 0 ? System.out::println : server.players.computeIfAbsent(words[0], server::join);
            String label = words[at].substring(1);
            Map command = (Map) ((Map) server.description.get("commands")).get(label);
            if (command != null && !plugin.onCommand(sender, () -> label, label, Arrays.copyOfRange(words, at + 1, words.length)))
                sender.sendMessage(((String) command.getOrDefault("usage", "/<command>")).replace("<command>", label));
        }
    }
}
