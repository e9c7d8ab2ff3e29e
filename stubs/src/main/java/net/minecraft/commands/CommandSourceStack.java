// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import com.mojang.logging.*;

import java.util.function.*;

import net.minecraft.network.chat.*;

import org.slf4j.*;

public class CommandSourceStack {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final int permissionLevel;
    private final Consumer<Component> output;

    /**
     * Minecraft's takes the source, position, level and server instead of a message consumer.
     */
    public CommandSourceStack(int permissionLevel, Consumer<Component> output) {
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    // sendSuccess; broadcast also tells the other ops, here the log
    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        Component text = message.get();
        output.accept(text);
        if (broadcast) {
            LOGGER.info("[Server: {}]", text.getString());
        }
    }
}
