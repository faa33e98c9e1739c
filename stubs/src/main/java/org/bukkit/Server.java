// Stand-in for a Minecraft server: loads one plug-in jar and takes typed lines for joins, quits and commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final Map<String, Player> players = new HashMap<>();
	final PluginManager pluginManager = new PluginManager();
	final PrintStream out;
	private final Set<String> ops = new HashSet<>();
	private final CommandSender console;
	private final Path played;
	private final Map<String, Map<String, Object>> commands;
	private final JavaPlugin plugin;

	// Reads plugin.yml from the jar (or classes folder), creates its main class with plugins/<name>/ in folder as data folder, and enables it
	@SuppressWarnings("unchecked")
	public Server(File folder, Path jar, PrintStream out) throws Exception {
		Bukkit.server = this;
		this.out = out;
		console = message -> out.println("[console] " + message);
		played = new File(folder, "played.txt").toPath();
		ClassLoader loader = new URLClassLoader(new URL[] { jar.toUri().toURL() }, Server.class.getClassLoader());
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		commands = (Map<String, Map<String, Object>>) yml.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + yml.get("name")));
		plugin.onEnable();
	}

	// Runs one typed line; false for stop
	public boolean handle(String line) throws Exception {
		String[] words = line.trim().split(" +");
		String second = words.length > 1 ? words[1] : "";
		if (words[0].equals("stop"))
			return false;
		else if (words[0].equals("op"))
			ops.add(second.toLowerCase());
		else if (words[0].equals("join"))
			join(second);
		else if (words[0].equals("quit") && Bukkit.getPlayerExact(second) != null)
			quit(Bukkit.getPlayerExact(second));
		else if (words[0].startsWith("/"))
			command(console, words);
		else if (Bukkit.getPlayerExact(words[0]) != null && second.startsWith("/"))
			command(Bukkit.getPlayerExact(words[0]), Arrays.copyOfRange(words, 1, words.length));
		else
			console.sendMessage("Unknown command.");
		return true;
	}

	public void stop() {
		plugin.onDisable();
	}

	private void join(String name) throws Exception {
		// Whether a player has played before comes only from exact names listed in played.txt,
		// whereas Bukkit goes by the player's saved data.
		boolean before = Files.exists(played) && Files.readAllLines(played).contains(name);
		if (!before)
			Files.writeString(played, name + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		Player p = new Player(name, before, ops, out);
		players.put(name.toLowerCase(), p);
		PlayerJoinEvent event = new PlayerJoinEvent(p, ChatColor.YELLOW + name + " joined the game");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null)
			Bukkit.broadcastMessage(event.getJoinMessage());
	}

	private void quit(Player p) throws Exception {
		PlayerQuitEvent event = new PlayerQuitEvent(p, ChatColor.YELLOW + p.getName() + " left the game");
		pluginManager.callEvent(event);
		if (event.getQuitMessage() != null)
			Bukkit.broadcastMessage(event.getQuitMessage());
		players.remove(p.getName().toLowerCase());
	}

	// words: "/<command>" and its arguments; a false from the plug-in answers with the usage from plugin.yml
	private void command(CommandSender sender, String[] words) {
		String label = words[0].substring(1).toLowerCase();
		Map<String, Object> declared = commands.get(label);
		if (declared == null)
			sender.sendMessage("Unknown command.");
		else if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 1, words.length)))
			sender.sendMessage(String.valueOf(declared.get("usage")).replace("<command>", label));
	}

	// Starts the plug-in jar named first, in this folder, and reads lines until stop or the end of input
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), Path.of(args[0]), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && server.handle(line))
			;
		server.stop();
	}
}
