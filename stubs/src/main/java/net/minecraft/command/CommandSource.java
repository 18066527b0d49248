// Stand-in of the host (see README).
package net.minecraft.command;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.StringTextComponent;

public class CommandSource {
    private final MinecraftServer server;
    private final Entity entity;
    private final int permissionLevel;
    public final List<String> feedback = new ArrayList<>();

    /**
     * A player's source, or the console's when the entity is null.
     */
    public CommandSource(MinecraftServer server, Entity entity, int permissionLevel) {
        this.server = server;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    // hasPermissionLevel
    public boolean func_197034_c(int level) {
        return permissionLevel >= level;
    }

    // getServer
    public MinecraftServer func_197028_i() {
        return server;
    }

    // asPlayer
    public ServerPlayerEntity func_197035_h() throws CommandSyntaxException {
        if (!(entity instanceof ServerPlayerEntity)) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return (ServerPlayerEntity) entity;
    }

    // sendFeedback
    public void func_197030_a(StringTextComponent message, boolean allowLogging) {
        // Only records the text and ignores allowLogging, while the game sends it to the source
        // and may relay it to operators.
        feedback.add(message.getString());
    }
}
