/*
 * Registers the "strangeideasoulsand" command tree with three subcommands: reload, reset and set
 * <amount>. The reset and set subcommands act on the player running the command and go through
 * StrangeIdeasHandler.setAmount, so the stored amount, the attribute modifiers and the client
 * broadcast stay in step. The reload subcommand hands a value from the command source to
 * StrangeIdeasLoader.reload. Each subcommand replies with a text message and returns 0.
 */
package com.teldalin.strangeideas.commands;

import com.teldalin.strangeideas.common.StrangeIdeasHandler;
import com.teldalin.strangeideas.json.StrangeIdeasLoader;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.server.ServerWorld;

public class StrangeIdeasCommand {
    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        dispatcher.register(Commands.func_197057_a("strangeideasoulsand")
            .requires(s -> s.func_197034_c(2))
            .then(Commands.func_197057_a("reload").executes((context) -> {
                return reload(context.getSource());
            }))
            .then(Commands.func_197057_a("reset").executes((context) -> {
                return reset(context.getSource());
            }))
            .then(Commands.func_197057_a("set").then(Commands.func_197056_a("amount", IntegerArgumentType.integer()).executes((context) -> {
                return set(context.getSource(), context.getArgument("amount", Integer.class));
            })))
        );
    }

    private static int reload(CommandSource source) throws CommandSyntaxException {
        StrangeIdeasLoader.reload(source.func_197028_i());
        source.func_197030_a(new StringTextComponent("StrangeIdeas Config Reloaded"), true);
        return 0;
    }

    private static int reset(CommandSource source) throws CommandSyntaxException {
        ServerPlayerEntity player = source.func_197035_h();
        // Resetting writes 0 through setAmount rather than clearing the saved entry, so the
        // modifiers are recomputed at level 0 and the new value is broadcast.
        StrangeIdeasHandler.setAmount(player, ((ServerWorld) player.field_70170_p), 0);
        source.func_197030_a(new StringTextComponent("You have been reset"), true);
        return 0;
    }

    private static int set(CommandSource source, Integer amount) throws CommandSyntaxException {
        ServerPlayerEntity player = source.func_197035_h();
        StrangeIdeasHandler.setAmount(player, ((ServerWorld) player.field_70170_p),amount);
        // %s prints the boxed Integer, for example "Your amount has been set to 5".
        source.func_197030_a(new StringTextComponent(String.format("Your amount has been set to %s", amount)), true);
        return 0;
    }
}
