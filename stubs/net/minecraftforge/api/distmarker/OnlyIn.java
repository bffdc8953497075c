// Stand-in for Forge 47 (not the real Forge): marks code for one side.
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
