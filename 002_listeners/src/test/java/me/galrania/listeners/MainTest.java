package me.galrania.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

// Join messages; 001 runs these too, against its own Main
class MainTest extends ServerTest {

	@Test
	void joinShowsWelcomeThenJoinMessage() throws Exception {
		// Steve's first join in this fresh folder gets the welcome message. After quitting, his
		// next join counts as a returning one.
		assertEquals("[broadcast] §aWelcome to the server, Steve!\n", type("join Steve"));
		type("quit Steve");
		assertEquals("[broadcast] §eWelcome back, Steve!\n", type("join Steve"));
	}

	@Test
	void setJoinAndWelcomeMessages() throws Exception {
		type("op Alex", "join Alex");
		// Arguments are joined with a trailing space, and &b is shown as §b.
		assertEquals("[Alex] §eXJoinMsg - First join welcome message has been changed to:\n[Alex] §bHi <player> \n",
				type("Alex /setwelcomemsg &bHi <player>"));
		// Steve has not joined in this folder yet, so the new welcome message applies to him.
		assertEquals("[broadcast] §bHi Steve \n", type("join Steve"));
		assertEquals("[Alex] §eXJoinMsg - Joinmessage has been changed to:\n[Alex] Back <player> \n",
				type("Alex /setjoinmsg Back <player>"));
		// Steve must quit and rejoin to count as returning and get the changed join message.
		type("quit Steve");
		assertEquals("[broadcast] Back Steve \n", type("join Steve"));
	}

	@Test
	void togglesSwitchMessagesOffAndOn() throws Exception {
		// Steve joins and quits once so that his next join counts as returning.
		type("op Alex", "join Alex", "join Steve", "quit Steve");
		assertTrue(type("Alex /togglejoinmsg").contains("Join message is now §c§ldisabled"));
		// With the join message off, the server's default line is broadcast instead.
		assertEquals("[broadcast] §eSteve joined the game\n", type("join Steve"));
		assertTrue(type("quit Steve", "Alex /togglejoinmsg").contains("Join message is now §a§lenabled"));
		assertEquals("[broadcast] §eWelcome back, Steve!\n", type("join Steve"));
		assertTrue(type("Alex /togglewelcomemsg").contains("Welcome message is now §c§ldisabled"));
		// Bob and Eve are new names, so each of their joins tests the welcome toggle.
		assertEquals("[broadcast] §eBob joined the game\n", type("join Bob"));
		assertTrue(type("Alex /togglewelcomemsg").contains("Welcome message is now §a§lenabled"));
		assertEquals("[broadcast] §aWelcome to the server, Eve!\n", type("join Eve"));
	}

	@Test
	void playerJoinMessageIsStoredAndReplacesJoinMessage() throws Exception {
		type("op Alex", "join Alex", "join Steve");
		assertEquals("[Alex] §eXJoinMsg - Joinmessage for Steve is now:\n[Alex] §aHi <player> \n",
				type("Alex /setplayerjoinmsg Steve &aHi <player>"));
		// Per-player join messages go to players.yml, keyed by UUID.
		assertTrue(file("players.yml").contains(STEVE + ": '&aHi <player> '"));
		type("quit Steve");
		assertEquals("[broadcast] §aHi Steve \n", type("join Steve"));
	}

	@Test
	void settingsAndMessagesLastAcrossRestart() throws Exception {
		// Everything is set before stop, so the checks after it can only pass if the restarted
		// server reads these settings back from the same folder.
		type("op Alex", "join Alex", "join Steve", "Alex /setjoinmsg Back", "Alex /togglewelcomemsg",
				"Alex /setplayerjoinmsg Alex Me", "stop");
		assertEquals("[broadcast] Back \n", type("join Steve"));
		// Alex's own message wins over the changed join message.
		assertEquals("[broadcast] Me \n", type("join Alex"));
		// Bob is new, and the welcome message was switched off before the restart, so the default
		// line shows.
		assertEquals("[broadcast] §eBob joined the game\n", type("join Bob"));
	}

	@Test
	void refusals() throws Exception {
		type("op Alex", "join Alex", "join Steve");
		// The console refusal is worded differently here than for the per-player command: it has a
		// full stop and no XJoinMsg prefix.
		assertEquals("[console] §cOnly players can use this command.\n", type("/setjoinmsg Hi"));
		assertEquals("[console] §eXJoinMsg - §cOnly players can use this command\n", type("/setplayerjoinmsg Steve Hi"));
		assertEquals("[Alex] §eXJoinMsg - Usage: §a/setwelcomemsg <message>\n", type("Alex /setwelcomemsg"));
		assertEquals("[Steve] §cYou do not have permission to use this command.\n", type("Steve /togglejoinmsg"));
		assertEquals("[Alex] §eXJoinMsg - §cThis command only works on players that are currently online.\n",
				type("Alex /setplayerjoinmsg Bob Hi"));
		assertEquals("{}\n", file("players.yml"));
	}
}
