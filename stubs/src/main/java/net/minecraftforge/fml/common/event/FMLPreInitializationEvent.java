// Stand-in for Forge 1.12.2 (stubs/), not Forge.
package net.minecraftforge.fml.common.event;

public class FMLPreInitializationEvent {
}
