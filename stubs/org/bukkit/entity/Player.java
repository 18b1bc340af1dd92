// Stand-in of the Bukkit API: a player online on the server.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends CommandSender {
	
	String getName();
	
	boolean isOp();
	
	Scoreboard getScoreboard();
	
	void setScoreboard(Scoreboard scoreboard);
	
}
