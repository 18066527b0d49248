// Stand-in of the host (see README).
package net.minecraft.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.FileNotFoundException;
import java.io.InputStream;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.multiplayer.PlayerController;
import net.minecraft.client.renderer.FirstPersonRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;
import net.minecraft.profiler.IProfiler;
import net.minecraft.resources.IResourceManager;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

/**
 * The client; its world and player are set while it is connected.
 */
public class Minecraft {
    private static Minecraft instance;

    public World field_71441_e; // world
    public AbstractClientPlayerEntity field_71439_g; // player
    public final PlayerController field_71442_b = new PlayerController(this);
    public RayTraceResult field_71476_x; // objectMouseOver
    public Entity field_147125_j; // pointedEntity
    private final IProfiler profiler = new IProfiler() {
    };
    // Reads assets/<namespace>/<path> from the classpath
    private final IResourceManager resourceManager = location -> {
        InputStream in = Minecraft.class.getClassLoader().getResourceAsStream("assets/" + location.func_110624_b() + "/" + location.func_110623_a());
        if (in == null) throw new FileNotFoundException(location.toString());
        return () -> in;
    };
    private final TextureManager textureManager = new TextureManager(resourceManager);
    private final FirstPersonRenderer firstPersonRenderer = new FirstPersonRenderer();

    public Minecraft() {
        instance = this;
        RenderSystem.initRenderThread();
    }

    // getInstance
    public static Minecraft func_71410_x() {
        return instance;
    }

    // getRenderViewEntity
    public Entity func_175606_aa() {
        // Always the player here; the game returns the set render-view entity, which may be
        // another.
        return field_71439_g;
    }

    // getProfiler
    public IProfiler func_213239_aq() {
        return profiler;
    }

    // getTextureManager
    public TextureManager func_110434_K() {
        return textureManager;
    }

    // getResourceManager
    public IResourceManager func_195551_G() {
        return resourceManager;
    }

    // getFirstPersonRenderer
    public FirstPersonRenderer func_175597_ag() {
        return firstPersonRenderer;
    }
}
