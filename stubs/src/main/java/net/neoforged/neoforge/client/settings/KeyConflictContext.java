// Stand-in for NeoForge's KeyConflictContext (host, not rebuilt).
package net.neoforged.neoforge.client.settings;

public enum KeyConflictContext { IN_GAME }
