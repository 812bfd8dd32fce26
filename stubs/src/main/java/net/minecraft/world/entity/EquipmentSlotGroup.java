// Stand-in for Minecraft's EquipmentSlotGroup (host, not rebuilt).
package net.minecraft.world.entity;

public enum EquipmentSlotGroup { MAINHAND }
