// Stand-in for the Bukkit API: a chat colour code.
package org.bukkit;

public enum ChatColor {
    DARK_RED;

    public String toString() { return "\u00a74"; }
}
