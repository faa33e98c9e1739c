package me.galrania.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LeaveTest extends ServerTest {

	@Test
	void playerLeaveMessageIsStoredAndReplacesDefault() throws Exception {
		type("op Alex", "join Alex", "join Steve");
		// The stored text keeps a trailing space after the last word, and &c is echoed as §c.
		assertEquals("[Alex] §eXJoinMsg - QuitMessage for Steve is now:\n[Alex] §cBye <player> \n",
				type("Alex /setplayerleavemsg Steve &cBye <player>"));
		// The stored text is keyed by Steve's offline-mode UUID, not his name, and it keeps &c
		// untranslated.
		assertTrue(file("playerleavemsg.yml").contains(STEVE + ": '&cBye <player> '"));
		assertEquals("[broadcast] §cBye Steve \n", type("quit Steve"));
	}

	@Test
	void toggleLeaveMessageLastsAcrossRestart() throws Exception {
		type("op Alex", "join Alex", "join Steve", "Alex /setplayerleavemsg Steve Bye");
		// stop disables the plug-in, and the next typed line starts a new server in the same
		// folder, so the toggle has to come back from disk.
		assertTrue(type("Alex /toggleleavemsg", "stop").contains("Leave message is now §c§ldisabled"));
		// split drops the first printed line, which is the broadcast for Steve's join, and keeps
		// only the quit line.
		assertEquals("[broadcast] §eSteve left the game\n", type("join Steve", "quit Steve").split("\n", 2)[1]);
		assertTrue(type("op Alex", "join Alex", "Alex /toggleleavemsg").contains("Leave message is now §a§lenabled"));
		assertEquals("[broadcast] Bye \n", type("join Steve", "quit Steve").split("\n", 2)[1]);
	}

	@Test
	void refusals() throws Exception {
		type("op Alex", "join Alex");
		assertEquals("[console] §eXJoinMsg - §cOnly players can use this command\n", type("/setplayerleavemsg Alex Hi"));
		assertEquals("[Alex] §eXJoinMsg - Usage: §a/setplayerleavemsg <playername> <message>\n", type("Alex /setplayerleavemsg"));
		assertEquals("[Alex] §eXJoinMsg - §cThis command only works on players that are currently online.\n",
				type("Alex /setplayerleavemsg Bob Hi"));
		// None of the refused commands stored a message, so the file holds an empty map.
		assertEquals("{}\n", file("playerleavemsg.yml"));
	}
}
