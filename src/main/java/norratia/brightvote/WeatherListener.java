/*
 * Mirrors each weather change into the plugin: it stores whether rain is starting, broadcasts the
 * configured message when enabled, and clears all votes so none carry into the next rain.
 */
package norratia.brightvote;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

public class WeatherListener implements Listener {

    BrightVote plugin;

    WeatherListener(BrightVote pluginLink)
    {
        plugin = pluginLink;
    }

    @EventHandler
    void onWeatherChange(WeatherChangeEvent e)
    {
        plugin.isRaining = e.toWeatherState();
        if(plugin.useRainMessage && plugin.isRaining)
            Bukkit.getServer().broadcastMessage(plugin.rainMessage);
        plugin.votes.clear();
    }





}
