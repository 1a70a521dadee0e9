package com.example.charmed.block;

import com.example.charmed.CharmedPowers;
import com.mojang.serialization.MapCodec;

import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_9062;

/** A lectern for the Book of Shadows or The Grimoire. Right-click with the book to place it, right-click again to read, sneak-right-click to retrieve it. */
public class BookLecternBlock extends class_2383 {
	public static final MapCodec<BookLecternBlock> CODEC = method_54094(settings -> new BookLecternBlock(settings, false));

	public static final class_2746 HAS_BOOK = class_2746.method_11825("has_book");

	private static final class_265 SHAPE = class_259.method_17786(method_9541(2.0, 0.0, 2.0, 14.0, 2.0, 14.0), method_9541(5.0, 2.0, 5.0, 11.0, 11.0, 11.0), method_9541(0.0, 10.0, 0.0, 16.0, 16.0, 16.0));

	/**
	 * Client-only hook which opens the page viewer for this lectern's work. This common class must never reference a client-only class, so the action is passed in as a function.
	 */
	public static Consumer<Boolean> clientOpener = demonic -> {
	};

	private final boolean demonic;

	public BookLecternBlock(class_4970.class_2251 settings, boolean demonic) {
		super(settings);
		this.demonic = demonic;
		// Default state faces north with no book.
		this.method_9590(this.method_9595().method_11664().method_11657(field_11177, class_2350.field_11043).method_11657(HAS_BOOK, false));
	}

	@Override
	protected MapCodec<? extends class_2383> method_53969() {
		return CODEC;
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(field_11177, HAS_BOOK);
	}

	@Override
	public class_2680 method_9605(class_1750 ctx) {
		// Faces opposite the direction the placement context reports. A new lectern always starts
		// empty.
		return this.method_9564().method_11657(field_11177, ctx.method_8042().method_10153()).method_11657(HAS_BOOK, false);
	}

	@Override
	protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
		return state.method_11657(field_11177, rotation.method_10503(state.method_11654(field_11177)));
	}

	@Override
	protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
		return state.method_26186(mirror.method_10345(state.method_11654(field_11177)));
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// One fixed shape for every facing.
		return SHAPE;
	}

	private class_1799 bookStack() {
		return new class_1799(demonic ? CharmedPowers.GRIMOIRE : CharmedPowers.BOOK_OF_SHADOWS);
	}

	/**
	 * Place the work on the lectern by hand.
	 */
	@Override
	protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		// Only this lectern's own work is accepted: The Grimoire on a demonic lectern, the Book of
		// Shadows otherwise. It is accepted only while the lectern is empty.
		if (!state.method_11654(HAS_BOOK) && stack.method_31574(bookStack().method_7909())) {
			if (!world.field_9236) {
				// Flag 3 updates neighbours and sends the new state to clients.
				world.method_8652(pos, state.method_11657(HAS_BOOK, true), 3);

				// Creative players keep the book they placed.
				if (!player.method_7337())
					stack.method_7934(1);

				world.method_8396(null, pos, class_3417.field_17482, class_3419.field_15245, 1.0f, 1.0f);
			}

			// Both sides take this branch, so client and server agree the use was handled.
			return class_9062.method_55644(world.field_9236);
		}

		// Any other stack, or a lectern that already holds a book, defers to the empty-hand use
		// below.
		return class_9062.field_47731;
	}

	/**
	 * Right-click reads the work; sneak-right-click takes it back off.
	 */
	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
		if (state.method_11654(HAS_BOOK)) {
			if (player.method_5715()) {
				if (!world.field_9236) {
					world.method_8652(pos, state.method_11657(HAS_BOOK, false), 3);

					// Only a boolean records the book, so retrieval hands back a fresh stack.
					// Nothing from the placed stack survives.
					class_1799 book = bookStack();

					// With a full inventory, the book drops on the block above instead.
					if (!player.method_7270(book))
						class_2248.method_9577(world, pos.method_10084(), book);

					world.method_8396(null, pos, class_3417.field_17481, class_3419.field_15245, 1.0f, 0.8f);
				}

				return class_1269.method_29236(world.field_9236);
			}

			// Reading happens only on the client, through the hook. The server does nothing for a
			// plain right-click.
			if (world.field_9236)
				clientOpener.accept(demonic);

			return class_1269.method_29236(world.field_9236);
		}

		// An empty lectern only tells the player which book it takes.
		if (!world.field_9236)
			player.method_7353(class_2561.method_43470(demonic ? "This lectern holds The Grimoire." : "This lectern holds the Book of Shadows."), true);

		return class_1269.method_29236(world.field_9236);
	}

	/**
	 * Breaking the lectern frees the book too.
	 */
	@Override
	public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
		// Creative breakers get no book back. Anyone else gets a fresh copy dropped at the
		// lectern.
		if (!world.field_9236 && state.method_11654(HAS_BOOK) && !player.method_7337())
			class_2248.method_9577(world, pos, bookStack());

		// The book is settled here, so the removal that follows drops no second copy.
		if (!world.field_9236 && state.method_11654(HAS_BOOK))
			world.method_8652(pos, state.method_11657(HAS_BOOK, false), 4);

		return super.method_9576(world, pos, state, player);
	}

	/**
	 * Any other removal, such as an explosion or a replacing block, drops the held book.
	 */
	@Override
	protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
		if (!world.field_9236 && state.method_11654(HAS_BOOK) && !state.method_27852(newState.method_26204()))
			class_2248.method_9577(world, pos, bookStack());

		super.method_9536(state, world, pos, newState, moved);
	}
}
