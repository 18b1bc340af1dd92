// Stand-in of the Bukkit API: the server a plug-in runs in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {
	
	Collection<? extends Player> getOnlinePlayers();
	
	ScoreboardManager getScoreboardManager();
	
	PluginManager getPluginManager();
	
}
