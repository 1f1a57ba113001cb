// Stand-in for Minecraft's LocalPlayer: the client's own player, sharing its id with the server's player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level) { super(level); }

    @Override public boolean m_5833_() { return false; }
}
