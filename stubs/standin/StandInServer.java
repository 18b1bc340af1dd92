// Stand-in of a Bukkit server and its console, not a real server: it loads the plug-in that plugin.yml names and runs
// the console lines that the README lists.
package standin;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, ScoreboardManager, CommandSender {
	
	private final PrintStream out;
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private final JavaPlugin plugin;
	
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out);
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) if(!server.run(in.nextLine())) return;
		server.run("stop");
	}
	
	/**
	 * Reads plugin.yml, creates the class that its main names, hands it this server, a logger printing to out and its
	 * declared commands, and enables it.
	 */
	@SuppressWarnings("unchecked")
	public StandInServer(PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		for(String name: ((Map<String, Object>) description.get("commands")).keySet()) commands.put(name, new PluginCommand(name));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		Logger logger = new Logger(null, null) {
			@Override
			public void log(LogRecord record) {
				out.println(record.getMessage());
			}
		};
		plugin.init(this, logger, commands);
		plugin.onEnable();
	}
	
	/**
	 * Runs one console line; false after stop, which disables the plug-in.
	 */
	public boolean run(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		StandInPlayer player = players.get(words.length > 1 ? words[1] : "");
		if(player == null && Arrays.asList("perm", "op", "quit", "kick", "cmd").contains(words[0])) {
			out.println("No such player");
			return true;
		}
		switch(words[0]) {
		case "join":
			player = new StandInPlayer(words[1]);
			player.permissions.addAll(Arrays.asList(words).subList(2, words.length));
			players.put(player.name, player);
			callEvent(new PlayerJoinEvent(player));
			break;
		case "perm":
			player.permissions.add(words[2]);
			break;
		case "op":
			player.permissions.add("op");
			break;
		case "kick":
			callEvent(new PlayerKickEvent(player));
			// a kicked player quits too
		case "quit":
			callEvent(new PlayerQuitEvent(player));
			players.remove(player.name);
			break;
		case "cmd":
			command(player, Arrays.copyOfRange(words, 2, words.length));
			break;
		case "list":
			for(Player online: players.values()) {
				Team team = online.getScoreboard() == null ? null : online.getScoreboard().getEntryTeam(online.getName());
				out.println(online.getName() + " " + (team == null ? "none" : team.getName() + " " + team.getPrefix()
						+ (team.getColor() == null ? "" : team.getColor().name())));
			}
			break;
		case "stop":
			plugin.onDisable();
			return false;
		default:
			command(this, words);
		}
		return true;
	}
	
	private void command(CommandSender sender, String[] words) {
		PluginCommand command = commands.get(words[0].toLowerCase());
		if(command == null) sender.sendMessage("Unknown command");
		else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	
	/**
	 * Hands the event to each method of a registered listener that carries @EventHandler and takes the event's class.
	 */
	public void callEvent(Object event) throws ReflectiveOperationException {
		for(Listener listener: listeners) {
			for(Method method: listener.getClass().getMethods()) {
				// Bukkit runs handlers in order of their EventPriority. This stub ignores priority
				// and calls them in registration and reflection order.
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
			}
		}
	}
	
	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}
	
	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}
	
	@Override
	public ScoreboardManager getScoreboardManager() {
		return this;
	}
	
	@Override
	public PluginManager getPluginManager() {
		return this;
	}
	
	@Override
	public Scoreboard getNewScoreboard() {
		return new StandInScoreboard();
	}
	
	/** The console holds every permission. */
	@Override
	public boolean hasPermission(String name) {
		return true;
	}
	
	@Override
	public Server getServer() {
		return this;
	}
	
	@Override
	public void sendMessage(String message) {
		out.println(message);
	}
	
	private class StandInPlayer implements Player {
		
		private final String name;
		/** op among them makes the player an operator. */
		private final Set<String> permissions = new HashSet<>();
		/**
		 * A new player has a null board in this stub. In Bukkit, a player starts on the main
		 * scoreboard.
		 */
		private Scoreboard scoreboard;
		
		StandInPlayer(String name) {
			this.name = name;
		}
		
		/** Nodes that no plug-in declares default to operators. */
		@Override
		public boolean hasPermission(String name) {
			return isOp() || permissions.contains(name);
		}
		
		@Override
		public Server getServer() {
			return StandInServer.this;
		}
		
		@Override
		public void sendMessage(String message) {
			out.println(name + ": " + message);
		}
		
		@Override
		public String getName() {
			return name;
		}
		
		@Override
		public boolean isOp() {
			return permissions.contains("op");
		}
		
		@Override
		public Scoreboard getScoreboard() {
			return scoreboard;
		}
		
		@Override
		public void setScoreboard(Scoreboard scoreboard) {
			this.scoreboard = scoreboard;
		}
		
	}
	
	/** An entry belongs to one team of a board at most: entries maps it to that team. */
	private static class StandInScoreboard implements Scoreboard {
		
		private final Map<String, Team> teams = new HashMap<>();
		private final Map<String, Team> entries = new HashMap<>();
		
		@Override
		public Team registerNewTeam(String name) {
			if(teams.containsKey(name)) throw new IllegalArgumentException("Team " + name + " already exists");
			Team team = new StandInTeam(name);
			teams.put(name, team);
			return team;
		}
		
		@Override
		public Team getTeam(String name) {
			return teams.get(name);
		}
		
		@Override
		public Team getEntryTeam(String entry) {
			return entries.get(entry);
		}
		
		private class StandInTeam implements Team {
			
			private final String name;
			private ChatColor color;
			private String prefix = "";
			
			StandInTeam(String name) {
				this.name = name;
			}
			
			@Override
			public String getName() {
				return name;
			}
			
			@Override
			public ChatColor getColor() {
				return color;
			}
			
			@Override
			public void setColor(ChatColor color) {
				if(color.compareTo(ChatColor.WHITE) > 0) throw new IllegalArgumentException(color.name() + " is a format, not a color");
				this.color = color;
			}
			
			@Override
			public String getPrefix() {
				return prefix;
			}
			
			@Override
			public void setPrefix(String prefix) {
				this.prefix = prefix;
			}
			
			@Override
			public void addEntry(String entry) {
				entries.put(entry, this);
			}
			
			@Override
			public boolean removeEntry(String entry) {
				return entries.remove(entry, this);
			}
			
		}
		
	}
	
}
