// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeProvider;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

/** A flat world: ground up to y 63, plains wherever no other biome was laid. */
public abstract class World {
    public List<Entity> field_72996_f = new ArrayList<>();
    private Map<Long, Biome> biomes = new HashMap<>();
    private GameRules gameRules = new GameRules();
    protected long worldTime;
    private final BiomeProvider biomeProvider = new BiomeProvider(this);

    protected World() {
    }

    /** A view sharing another world's entities, biomes and rules. */
    protected World(World shared) {
        this.field_72996_f = shared.field_72996_f;
        this.biomes = shared.biomes;
        this.gameRules = shared.gameRules;
    }

    public GameRules func_82736_K() {
        return gameRules;
    }

    public long func_72820_D() {
        return worldTime;
    }

    public void func_72877_b(long time) {
        worldTime = time;
    }

    public BiomeProvider func_72959_q() {
        return biomeProvider;
    }

    public Biome func_180494_b(BlockPos pos) {
        Biome biome = biomes.get(chunkKey(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4));
        return biome != null ? biome : Biome.PLAINS;
    }

    /** Lays a biome over one chunk. */
    public void setBiome(int chunkX, int chunkZ, Biome biome) {
        biomes.put(chunkKey(chunkX, chunkZ), biome);
    }

    private static long chunkKey(int chunkX, int chunkZ) {
        return ((long) chunkX << 32) ^ (chunkZ & 0xFFFFFFFFL);
    }

    public boolean func_72838_d(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity))) return false;
        entity.field_70170_p = this;
        field_72996_f.add(entity);
        return true;
    }

    /** Updates every entity that Forge's updateBlocked does not hold. */
    public void func_72939_s() {
        for (Entity entity : new ArrayList<>(field_72996_f)) {
            if (!entity.updateBlocked) entity.func_70071_h_();
        }
    }
}
