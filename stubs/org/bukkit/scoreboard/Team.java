// Stand-in of the Bukkit API: a team of a scoreboard, whose entries take its color and prefix.
package org.bukkit.scoreboard;

import org.bukkit.ChatColor;

public interface Team {
	
	String getName();
	
	ChatColor getColor();
	
	void setColor(ChatColor color);
	
	String getPrefix();
	
	void setPrefix(String prefix);
	
	void addEntry(String entry);
	
	boolean removeEntry(String entry);
	
}
