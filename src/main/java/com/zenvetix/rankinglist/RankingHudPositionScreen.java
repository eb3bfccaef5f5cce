/*
 * Lets the player place and style the ranking HUD over a live preview. Buttons cycle the anchor
 * and nudge the position in 5-pixel steps, two sliders set alpha and scale, and dragging the
 * preview moves it directly. Every control writes straight through RankingListClient static
 * methods, so the screen itself keeps only drag bookkeeping and the status line. Rendering drives
 * the drag: each frame first polls the mouse button, then draws the backdrop, the widgets, the
 * preview and the current HUD description. Closing returns to the screen passed to the
 * constructor.
 */
package com.zenvetix.rankinglist;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class RankingHudPositionScreen extends class_437 {
	/**
	 * These widths fill the 220-pixel column. Three 68-wide buttons at centerX - 110, centerX - 34
	 * and centerX + 42 make the move row, and the right one ends at centerX + 110. Two 106-wide
	 * buttons with an 8-pixel gap make the bottom row.
	 */
	private static final int THIRD_BUTTON = 68;
	private static final int HALF_BUTTON = 106;
	private static final int FULL_BUTTON = 220;

	private final class_437 parent;
	private boolean draggingHud;
	private int dragOffsetX;
	private int dragOffsetY;
	/**
	 * Holds the button state from the previous frame, so a drag starts only on the press edge, not
	 * when a held button slides onto the preview.
	 */
	private boolean wasMouseDown;
	/**
	 * Starts empty, and render skips it while its text is blank.
	 */
	private class_2561 statusMessage = class_2561.method_43473();

	public RankingHudPositionScreen(class_437 parent) {
		super(class_2561.method_43471("screen.rankinglist.position"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		this.method_37067();

		int centerX = this.field_22789 / 2;
		// Every row is laid out from 164 pixels above the bottom edge, so the controls stay
		// attached to the bottom at any screen height.
		int baseY = this.field_22790 - 164;

		this.method_37063(class_4185.method_46430(anchorLabel(), button -> {
			RankingListClient.cycleAnchor();
			// The label is rebuilt after cycling because the button keeps the text it was built
			// with.
			button.method_25355(anchorLabel());
			this.setStatus(class_2561.method_43471("screen.rankinglist.status_anchor"));
		}).method_46434(centerX - 110, baseY, FULL_BUTTON, 20).method_46431());

		// Each slider takes its starting position from the current config value when it is
		// constructed.
		this.method_37063(new ValueSlider(
			centerX - 110,
			baseY + 28,
			FULL_BUTTON,
			20,
			SliderKind.ALPHA
		));

		this.method_37063(new ValueSlider(
			centerX - 110,
			baseY + 52,
			FULL_BUTTON,
			20,
			SliderKind.SCALE
		));

		this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.rankinglist.move_up"), button -> {
			this.nudgeAndStatus(0, -5);
		}).method_46434(centerX - (THIRD_BUTTON / 2), baseY + 82, THIRD_BUTTON, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.rankinglist.move_left"), button -> {
			this.nudgeAndStatus(-5, 0);
		}).method_46434(centerX - 110, baseY + 104, THIRD_BUTTON, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.rankinglist.move_down"), button -> {
			this.nudgeAndStatus(0, 5);
		}).method_46434(centerX - (THIRD_BUTTON / 2), baseY + 104, THIRD_BUTTON, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.rankinglist.move_right"), button -> {
			this.nudgeAndStatus(5, 0);
		}).method_46434(centerX + 42, baseY + 104, THIRD_BUTTON, 20).method_46431());

		this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.rankinglist.reset_position"), button -> {
			RankingListClient.resetHudPosition();
			this.setStatus(class_2561.method_43471("screen.rankinglist.status_position_reset"));
		}).method_46434(centerX - (HALF_BUTTON + 4), baseY + 132, HALF_BUTTON, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> this.method_25419())
			.method_46434(centerX + 4, baseY + 132, HALF_BUTTON, 20)
			.method_46431());
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		// The drag is handled before anything is drawn, so the preview below already shows this
		// frame's move.
		this.handleDrag(mouseX, mouseY);

		graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xD0101318);
		graphics.method_25294(12, 12, this.field_22789 - 12, this.field_22790 - 12, 0x80161B22);

		super.method_25394(graphics, mouseX, mouseY, partialTick);

		int centerX = this.field_22789 / 2;
		graphics.method_27534(this.field_22793, this.field_22785, centerX, 18, 0xFFFFFFFF);
		graphics.method_27534(this.field_22793, class_2561.method_43471("screen.rankinglist.position_hint"), centerX, 32, 0xFFAAB7C7);

		RankingListClient.renderHudPreview(graphics, this.field_22789, this.field_22790, true, true);

		graphics.method_27534(this.field_22793, class_2561.method_43471("screen.rankinglist.drag_hint"), centerX, this.field_22790 - 136, 0xFFAAB7C7);
		graphics.method_27534(this.field_22793, class_2561.method_43470(RankingListClient.describeHudState()), centerX, this.field_22790 - 150, 0xFFD7DDE7);

		if (!this.statusMessage.getString().isBlank()) {
			graphics.method_27534(this.field_22793, this.statusMessage, centerX, this.field_22790 - 164, 0xFFB8E1FF);
		}
	}

	@Override
	public void method_25419() {
		class_310.method_1551().method_1507(this.parent);
	}

	private void handleDrag(int mouseX, int mouseY) {
		// The button state is read from the mouse each frame, independent of click events.
		boolean mouseDown = class_310.method_1551().field_1729.method_1608();
		RankingListClient.HudBounds bounds = RankingListClient.currentHudBounds(this.field_22789, this.field_22790);

		// A press that starts inside the HUD records where it was grabbed. For example, bounds at
		// (100, 40) clicked at (130, 50) give an offset of (30, 10); moving the mouse to (200, 80)
		// then places the HUD at (170, 70).
		if (mouseDown && !this.wasMouseDown && bounds.contains(mouseX, mouseY)) {
			this.draggingHud = true;
			this.dragOffsetX = mouseX - bounds.x();
			this.dragOffsetY = mouseY - bounds.y();
		}

		// Releasing anywhere ends the drag. While the button is held, the HUD's top-left corner
		// follows the pointer minus the grab offset.
		if (!mouseDown) {
			this.draggingHud = false;
		} else if (this.draggingHud) {
			RankingListClient.setHudPosition(mouseX - this.dragOffsetX, mouseY - this.dragOffsetY);
			this.setStatus(class_2561.method_43471("screen.rankinglist.status_position"));
		}

		this.wasMouseDown = mouseDown;
	}

	private void nudgeAndStatus(int dx, int dy) {
		RankingListClient.nudgeHud(dx, dy);
		this.setStatus(class_2561.method_43471("screen.rankinglist.status_position"));
	}

	private void setStatus(class_2561 message) {
		this.statusMessage = message;
	}

	/**
	 * Formats the anchor key with the selected anchor's own translated name as its argument.
	 */
	private static class_2561 anchorLabel() {
		return class_2561.method_43469(
			"screen.rankinglist.anchor",
			class_2561.method_43471(RankingListClient.selectedAnchor().translationKey())
		);
	}

	/**
	 * Each kind maps between the slider's 0..1 value and one config setting. readCurrentValue and
	 * apply are inverse linear maps, and labelFor shows the same rounded integer that apply
	 * stores.
	 */
	private enum SliderKind {
		ALPHA {
			@Override
			double readCurrentValue() {
				// Alpha spans 40 to 200. A stored alpha of 120 gives (120 - 40) / 160 = 0.5, and
				// 0.5 maps back to 40 + 80 = 120.
				return (RankingListClient.config().alpha() - 40.0D) / 160.0D;
			}

			@Override
			class_2561 labelFor(double value) {
				return class_2561.method_43469("screen.rankinglist.alpha", 40 + (int)Math.round(value * 160.0D));
			}

			@Override
			void apply(double value) {
				RankingListClient.setHudAlpha(40 + (int)Math.round(value * 160.0D));
			}
		},
		SCALE {
			@Override
			double readCurrentValue() {
				// Scale spans 25 to 150 percent. A stored 100 gives 75 / 125 = 0.6, and 0.6 maps
				// back to 25 + 75 = 100.
				return (RankingListClient.config().scalePercent() - 25.0D) / 125.0D;
			}

			@Override
			class_2561 labelFor(double value) {
				return class_2561.method_43469("screen.rankinglist.scale", 25 + (int)Math.round(value * 125.0D));
			}

			@Override
			void apply(double value) {
				RankingListClient.setScalePercent(25 + (int)Math.round(value * 125.0D));
			}
		};

		abstract double readCurrentValue();
		abstract class_2561 labelFor(double value);
		abstract void apply(double value);
	}

	private static final class ValueSlider extends class_357 {
		private final SliderKind kind;

		private ValueSlider(int x, int y, int width, int height, SliderKind kind) {
			// An empty message goes to the superclass, and the real label is set only after kind
			// is assigned, because labelFor needs kind.
			super(x, y, width, height, class_2561.method_43473(), kind.readCurrentValue());
			this.kind = kind;
			this.method_25346();
		}

		@Override
		protected void method_25346() {
			this.method_25355(this.kind.labelFor(this.field_22753));
		}

		@Override
		protected void method_25344() {
			// On each value change the setting is written first, then the label is refreshed from
			// the same value.
			this.kind.apply(this.field_22753);
			this.method_25346();
		}
	}
}
