package com.nortevel.potionoverhaul.mixin;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets any potion, splash or lingering potion mix with any brewing ingredient,
 * not just the predefined recipe combinations.
 */
@Mixin(PotionBrewing.class)
public abstract class BrewingRecipeRegistryMixin {

	/**
	 * Runs before the vanilla check so any listed ingredient on a potion, splash or lingering
	 * bottle counts as a valid mix.
	 */
	@Inject(method = "hasMix", at = @At("HEAD"), cancellable = true)
	private void potionoverhaul$allowDirectBrewing(ItemStack potionSlot, ItemStack ingredientSlot,
	                                                CallbackInfoReturnable<Boolean> cir) {
		// An empty ingredient slot falls through to the vanilla answer.
		if (ingredientSlot.isEmpty()) return;

		// If the base is a potion item and the ingredient is any potion ingredient,
		// allow the brew regardless of whether it matches a predefined recipe
		if (potionSlot.is(Items.POTION) || potionSlot.is(Items.SPLASH_POTION) || potionSlot.is(Items.LINGERING_POTION)) {
			PotionBrewing self = (PotionBrewing) (Object) this;
			// Only items already registered as brewing ingredients are accepted, so arbitrary
			// items still cannot be brewed.
			if (self.isIngredient(ingredientSlot)) {
				cir.setReturnValue(true);
			}
		}
	}
}
