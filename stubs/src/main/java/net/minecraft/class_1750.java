// Stand-in for Minecraft's ItemPlacementContext (the game is not served by any registry reached here);
// canPlace tells whether the spot takes the block.
package net.minecraft;

public class class_1750 {
    private final class_1937 world;
    private final class_1657 player;
    final boolean canPlace;

    public class_1750(class_1937 world, class_1657 player, boolean canPlace) {
        this.world = world;
        this.player = player;
        this.canPlace = canPlace;
    }

    public class_1937 method_8045() {
        return world;
    }

    public class_1657 method_8036() {
        return player;
    }
}
