package me.galrania.listeners;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;

// Starts this module's plug-in in the server stand-in, as the start command does, in a fresh folder
abstract class ServerTest {

	static final String STEVE = UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes(UTF_8)).toString();

	@TempDir
	File folder;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	// Types the lines and gives what they printed; a line after stop starts the server anew
	String type(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			if (server == null)
				server = new Server(folder, Path.of("target/classes"), new PrintStream(out, true, UTF_8));
			if (!server.handle(line)) {
				server.stop();
				server = null;
			}
		}
		return out.toString(UTF_8);
	}

	String file(String name) throws Exception {
		return Files.readString(folder.toPath().resolve("plugins/XJoinMsg/" + name));
	}
}
