// Stand-in for the Bukkit API: a world.
package org.bukkit;

public interface World {

    int getWeatherDuration();

    void setWeatherDuration(int duration);
}
