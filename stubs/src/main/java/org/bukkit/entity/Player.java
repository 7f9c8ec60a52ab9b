// Stand-in for the Bukkit API: a player.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

    String getName();

    World getWorld();

    boolean hasPermission(String permission);
}
