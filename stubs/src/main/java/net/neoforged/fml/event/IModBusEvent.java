// Stand-in for FML's IModBusEvent (host, not rebuilt): marks the events of a mod's own bus.
package net.neoforged.fml.event;

public interface IModBusEvent {}
