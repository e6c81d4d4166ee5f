package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's brewing table: its own list of potion mixes. */
public class PotionBrewing {
    /** A base potion that the ingredient turns into another. */
    private record Mix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {}

    private final List<Mix> mixes = new ArrayList<>();

    public void addMix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {
        mixes.add(new Mix(from, ingredient, to));
    }

    /**
     * Only potion mixes count here, whereas Minecraft also checks container mixes, such as potion
     * to splash potion.
     */
    public boolean isIngredient(ItemStack stack) {
        return mixes.stream().anyMatch(mix -> stack.is(mix.ingredient()));
    }

    public boolean hasMix(ItemStack bottle, ItemStack ingredient) {
        PotionContents contents = bottle.get(DataComponents.POTION_CONTENTS);
        return contents != null && mixes.stream()
            .anyMatch(mix -> contents.potion().equals(Optional.of(mix.from())) && ingredient.is(mix.ingredient()));
    }
}
