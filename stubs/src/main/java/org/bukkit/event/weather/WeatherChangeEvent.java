// Stand-in for the Bukkit API: rain starts or stops.
package org.bukkit.event.weather;

public interface WeatherChangeEvent {

    boolean toWeatherState();
}
